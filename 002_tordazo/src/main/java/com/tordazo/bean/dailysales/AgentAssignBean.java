/*
 * Holds nine string values for one row, set and read through plain accessors with no arithmetic or
 * checks.
 */
package com.tordazo.bean.dailysales;

public class AgentAssignBean {
	/**
	 * agent_name and real_name are separate fields; setting one leaves the other unchanged.
	 */
	private String agent_id;
	private String agent_name;
	/**
	 * assign_count is not derived from failure_count, follow_count, noconn_count or success_count;
	 * each is set on its own, and all are text, so a caller must parse them and handle null or
	 * non-numeric values.
	 */
	private String assign_count;
	private String dept_id;
	private String failure_count;
	private String follow_count;
	private String noconn_count;
	private String real_name;
	private String success_count;

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public String getAssign_count() {
		return assign_count;
	}

	public void setAssign_count(String assign_count) {
		this.assign_count = assign_count;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getFailure_count() {
		return failure_count;
	}

	public void setFailure_count(String failure_count) {
		this.failure_count = failure_count;
	}

	public String getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}

	public String getNoconn_count() {
		return noconn_count;
	}

	public void setNoconn_count(String noconn_count) {
		this.noconn_count = noconn_count;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSuccess_count() {
		return success_count;
	}

	public void setSuccess_count(String success_count) {
		this.success_count = success_count;
	}
}
