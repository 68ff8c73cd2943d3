/*
 * Adds four statistic strings to a workflow application record, a stat id and three sums, so one
 * object carries both the application and its counts. The sums are text, so callers convert before
 * doing arithmetic.
 */
package com.tordazo.bean.workflow;

public class WorkflowAppStatBean extends WorkflowApplicationBean {
	private String wf_flow_statid;
	/**
	 * None of the three sums is computed or checked here; each holds whatever its setter was
	 * given.
	 */
	private String wf_flow_stepsum;
	private String wf_flow_appingsum;
	private String wf_flow_appedsum;
	public String getWf_flow_statid() {
		return wf_flow_statid;
	}
	public void setWf_flow_statid(String wf_flow_statid) {
		this.wf_flow_statid = wf_flow_statid;
	}
	public String getWf_flow_stepsum() {
		return wf_flow_stepsum;
	}
	public void setWf_flow_stepsum(String wf_flow_stepsum) {
		this.wf_flow_stepsum = wf_flow_stepsum;
	}
	public String getWf_flow_appingsum() {
		return wf_flow_appingsum;
	}
	public void setWf_flow_appingsum(String wf_flow_appingsum) {
		this.wf_flow_appingsum = wf_flow_appingsum;
	}
	public String getWf_flow_appedsum() {
		return wf_flow_appedsum;
	}
	public void setWf_flow_appedsum(String wf_flow_appedsum) {
		this.wf_flow_appedsum = wf_flow_appedsum;
	}
	
}
