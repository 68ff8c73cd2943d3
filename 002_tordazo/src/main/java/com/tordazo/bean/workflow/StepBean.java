/*
 * Describes one workflow step as string properties and extends WorkflowBean, so a step object also
 * carries a full set of flow fields and its own step and action arrays. Its wf_flow_tid accessors
 * override the parent ones, so on a StepBean or any subclass they read and write this class's
 * field, and the parent's private wf_flow_tid is never reached through these accessors.
 */
package com.tordazo.bean.workflow;

public class StepBean extends WorkflowBean {
	/**
	 * The row id and the step value are distinct fields; setting one leaves the other null.
	 */
	private String wf_step_tid;
	private String wf_step_id;// val
	private String wf_step_type;// type
	private String wf_step_text;// desc
	private String wf_step_role;
	/**
	 * This field hides WorkflowBean's private field of the same name; the overriding accessors
	 * below use this one.
	 */
	private String wf_flow_tid;
	private String wf_step_model;
	/**
	 * The time limit is text; WorkflowApplicationBean declares its own field of this name and
	 * overrides these accessors.
	 */
	private String wf_step_timelimit;
	public String getWf_step_tid() {
		return wf_step_tid;
	}
	public void setWf_step_tid(String wf_step_tid) {
		this.wf_step_tid = wf_step_tid;
	}
	
	public String getWf_step_id() {
		return wf_step_id;
	}
	public void setWf_step_id(String wf_step_id) {
		this.wf_step_id = wf_step_id;
	}
	public String getWf_step_type() {
		return wf_step_type;
	}
	public void setWf_step_type(String wf_step_type) {
		this.wf_step_type = wf_step_type;
	}
	public String getWf_step_text() {
		return wf_step_text;
	}
	public void setWf_step_text(String wf_step_text) {
		this.wf_step_text = wf_step_text;
	}
	public String getWf_step_role() {
		return wf_step_role;
	}
	public void setWf_step_role(String wf_step_role) {
		this.wf_step_role = wf_step_role;
	}
	/**
	 * Overrides WorkflowBean.getWf_flow_tid, so a call through a WorkflowBean reference to a step
	 * returns this field.
	 */
	public String getWf_flow_tid() {
		return wf_flow_tid;
	}
	public void setWf_flow_tid(String wf_flow_tid) {
		this.wf_flow_tid = wf_flow_tid;
	}
	public String getWf_step_model() {
		return wf_step_model;
	}
	public void setWf_step_model(String wf_step_model) {
		this.wf_step_model = wf_step_model;
	}
	public String getWf_step_timelimit() {
		return wf_step_timelimit;
	}
	public void setWf_step_timelimit(String wf_step_timelimit) {
		this.wf_step_timelimit = wf_step_timelimit;
	}

}
