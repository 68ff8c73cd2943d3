/*
 * Describes one workflow action, a move from one step to another, as string properties. It extends
 * StepBean and so also carries the step and flow fields, letting one object hold an action
 * together with the step and flow it belongs to.
 */
package com.tordazo.bean.workflow;

public class ActionBean extends StepBean {
	/**
	 * wf_action_tid and wf_action_id are separate fields; the bean keeps both and copies neither
	 * into the other.
	 */
	private String wf_action_tid;
	private String wf_action_id;// val
	private String wf_action_text;// desc
	/**
	 * The from and to step ids are plain text; nothing here checks them against any StepBean.
	 */
	private String wf_action_fromstepid;// from
	private String wf_action_tostepid;// to
	/**
	 * State and type are stored as text with no value set enforced by this class.
	 */
	private String wf_action_state;
	private String wf_action_type;
	public String getWf_action_tid() {
		return wf_action_tid;
	}
	public void setWf_action_tid(String wf_action_tid) {
		this.wf_action_tid = wf_action_tid;
	}
	public String getWf_action_id() {
		return wf_action_id;
	}
	public void setWf_action_id(String wf_action_id) {
		this.wf_action_id = wf_action_id;
	}
	public String getWf_action_text() {
		return wf_action_text;
	}
	public void setWf_action_text(String wf_action_text) {
		this.wf_action_text = wf_action_text;
	}
	public String getWf_action_fromstepid() {
		return wf_action_fromstepid;
	}
	public void setWf_action_fromstepid(String wf_action_fromstepid) {
		this.wf_action_fromstepid = wf_action_fromstepid;
	}
	public String getWf_action_tostepid() {
		return wf_action_tostepid;
	}
	public void setWf_action_tostepid(String wf_action_tostepid) {
		this.wf_action_tostepid = wf_action_tostepid;
	}
	public String getWf_action_state() {
		return wf_action_state;
	}
	public void setWf_action_state(String wf_action_state) {
		this.wf_action_state = wf_action_state;
	}
	public String getWf_action_type() {
		return wf_action_type;
	}
	public void setWf_action_type(String wf_action_type) {
		this.wf_action_type = wf_action_type;
	}
	
}
