/*
 * Holds ten string values for one row through plain accessors; no limit or relation among the
 * values is enforced here.
 */
package com.tordazo.bean.dailysales;

public class SettingBean {
	/**
	 * agent_id and user_id are separate fields; setting one leaves the other unchanged.
	 */
	private String agent_id;
	/**
	 * agent_cnum is not checked against agent_cmaxnum, nor cmin against cmax; all are strings, so
	 * any numeric comparison is the caller's job.
	 */
	private String agent_cmaxnum;
	private String agent_cnum;
	private String cmax;
	private String cmin;
	private String ctime;
	/**
	 * ordercycle, ctime and set_time are raw strings with no format enforced.
	 */
	private String ordercycle;
	private String real_name;
	private String set_time;
	private String user_id;

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getAgent_cmaxnum() {
		return agent_cmaxnum;
	}

	public void setAgent_cmaxnum(String agent_cmaxnum) {
		this.agent_cmaxnum = agent_cmaxnum;
	}

	public String getAgent_cnum() {
		return agent_cnum;
	}

	public void setAgent_cnum(String agent_cnum) {
		this.agent_cnum = agent_cnum;
	}

	public String getCmax() {
		return cmax;
	}

	public void setCmax(String cmax) {
		this.cmax = cmax;
	}

	public String getCmin() {
		return cmin;
	}

	public void setCmin(String cmin) {
		this.cmin = cmin;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getOrdercycle() {
		return ordercycle;
	}

	public void setOrdercycle(String ordercycle) {
		this.ordercycle = ordercycle;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSet_time() {
		return set_time;
	}

	public void setSet_time(String set_time) {
		this.set_time = set_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
