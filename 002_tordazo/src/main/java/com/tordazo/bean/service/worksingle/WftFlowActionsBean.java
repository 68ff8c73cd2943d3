/*
 * Holds one transition as four Strings: wf_action_id, the step ids wf_action_fromstepid and
 * wf_action_tostepid, and wf_flow_tid.
 */
package com.tordazo.bean.service.worksingle;

public class WftFlowActionsBean {
	/**
	 * Nothing here stops wf_action_fromstepid and wf_action_tostepid from being equal or null, so
	 * a self-loop or an incomplete transition is accepted.
	 */
	private String wf_action_fromstepid;
	private String wf_action_id;
	private String wf_action_tostepid;
	private String wf_flow_tid;

	public String getWf_action_fromstepid() {
		return wf_action_fromstepid;
	}

	public void setWf_action_fromstepid(String wf_action_fromstepid) {
		this.wf_action_fromstepid = wf_action_fromstepid;
	}

	public String getWf_action_id() {
		return wf_action_id;
	}

	public void setWf_action_id(String wf_action_id) {
		this.wf_action_id = wf_action_id;
	}

	public String getWf_action_tostepid() {
		return wf_action_tostepid;
	}

	public void setWf_action_tostepid(String wf_action_tostepid) {
		this.wf_action_tostepid = wf_action_tostepid;
	}

	public String getWf_flow_tid() {
		return wf_flow_tid;
	}

	public void setWf_flow_tid(String wf_flow_tid) {
		this.wf_flow_tid = wf_flow_tid;
	}
}
