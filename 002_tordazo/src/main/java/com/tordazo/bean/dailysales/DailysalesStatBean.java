/*
 * Extends ImpCallsBean with per-agent summary figures, adding text counters that start at "0", so
 * an untouched bean reports zero rather than null. The inherited call fields stay private in
 * ImpCallsBean and are reached only through its accessors. Neither class overrides equals, so
 * instances compare by identity.
 */
package com.tordazo.bean.dailysales;

public class DailysalesStatBean extends ImpCallsBean{
	
	/**
	 * Unlike the counters below, these four identity fields have no default and read null until
	 * set.
	 */
	private String assign_agent;
	private String agent_name;
	private String dept_id;
	private String dept_name;
	/**
	 * Defaults apply only at construction: for a new bean getMax_client_sum() returns "0", but
	 * after setMax_client_sum(null) it returns null, and any text, numeric or not, is stored
	 * unchanged.
	 */
	private String max_client_sum="0";
	private String owner_sum="0";
	private String app_sum="0";
	private String assignMaxCount="0";
	private String assignFactCount="0";
	private String assignOtherCount="0";
	
	/**
	 * Counters are Strings, so adding them needs parsing; with the "0" defaults, succ_num "0" plus
	 * fail_num "0" parses to 0, while a non-numeric value set later would make Integer.parseInt
	 * throw.
	 */
	private String contactCount="0";
	private String allnum="0";
	private String newnum="0";
	private String assign_num="0";
	private String contact_client_num="0";
	private String agent_num="0";
	/**
	 * DailysalesAssignBean has no field named follow_num, though it shares allnum, newnum,
	 * assign_num, contact_client_num, agent_num, succ_num and fail_num; the classes are unrelated,
	 * so values are copied one by one.
	 */
	private String follow_num="0";
	private String succ_num="0";
	private String fail_num="0";
	
	
	
	
	
	public String getAssign_agent() {
		return assign_agent;
	}
	public void setAssign_agent(String assign_agent) {
		this.assign_agent = assign_agent;
	}
	public String getAgent_name() {
		return agent_name;
	}
	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}
	public String getDept_id() {
		return dept_id;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getMax_client_sum() {
		return max_client_sum;
	}
	public void setMax_client_sum(String max_client_sum) {
		this.max_client_sum = max_client_sum;
	}
	public String getOwner_sum() {
		return owner_sum;
	}
	public void setOwner_sum(String owner_sum) {
		this.owner_sum = owner_sum;
	}
	public String getApp_sum() {
		return app_sum;
	}
	public void setApp_sum(String app_sum) {
		this.app_sum = app_sum;
	}
	public String getAssignMaxCount() {
		return assignMaxCount;
	}
	public void setAssignMaxCount(String assignMaxCount) {
		this.assignMaxCount = assignMaxCount;
	}
	public String getAssignFactCount() {
		return assignFactCount;
	}
	public void setAssignFactCount(String assignFactCount) {
		this.assignFactCount = assignFactCount;
	}
	public String getAssignOtherCount() {
		return assignOtherCount;
	}
	public void setAssignOtherCount(String assignOtherCount) {
		this.assignOtherCount = assignOtherCount;
	}
	public String getContactCount() {
		return contactCount;
	}
	public void setContactCount(String contactCount) {
		this.contactCount = contactCount;
	}
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
	public String getNewnum() {
		return newnum;
	}
	public void setNewnum(String newnum) {
		this.newnum = newnum;
	}
	public String getAssign_num() {
		return assign_num;
	}
	public void setAssign_num(String assign_num) {
		this.assign_num = assign_num;
	}
	public String getContact_client_num() {
		return contact_client_num;
	}
	public void setContact_client_num(String contact_client_num) {
		this.contact_client_num = contact_client_num;
	}
	public String getAgent_num() {
		return agent_num;
	}
	public void setAgent_num(String agent_num) {
		this.agent_num = agent_num;
	}
	public String getFollow_num() {
		return follow_num;
	}
	public void setFollow_num(String follow_num) {
		this.follow_num = follow_num;
	}
	public String getSucc_num() {
		return succ_num;
	}
	public void setSucc_num(String succ_num) {
		this.succ_num = succ_num;
	}
	public String getFail_num() {
		return fail_num;
	}
	public void setFail_num(String fail_num) {
		this.fail_num = fail_num;
	}
	
	
	
	
}
