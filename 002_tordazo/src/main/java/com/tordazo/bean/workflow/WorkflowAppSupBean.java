/*
 * Adds a client id and a per-step count, both as text, to a workflow application record.
 */
package com.tordazo.bean.workflow;

public class WorkflowAppSupBean extends WorkflowApplicationBean {
	private String wcid;// 客户ID
	private String countOnStep;
	public String getCountOnStep() {
		return countOnStep;
	}
	public void setCountOnStep(String countOnStep) {
		this.countOnStep = countOnStep;
	}
	public String getWcid() {
		return wcid;
	}
	public void setWcid(String wcid) {
		this.wcid = wcid;
	}
}
