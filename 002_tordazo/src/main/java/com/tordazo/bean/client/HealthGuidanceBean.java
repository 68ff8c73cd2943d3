/*
 * Holds five String values (id, user_id, in_time, expert_id and exp_name) behind getter/setter
 * pairs with no logic, and all of them start null.
 */
package com.tordazo.bean.client;

public class HealthGuidanceBean {
	private String id;
	private String user_id;
	private String in_time;
	/**
	 * expert_id and exp_name are set independently, so nothing keeps the name in step with the id.
	 */
	private String expert_id;
	private String exp_name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getIn_time() {
		return in_time;
	}
	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}
	public String getExpert_id() {
		return expert_id;
	}
	public void setExpert_id(String expert_id) {
		this.expert_id = expert_id;
	}
	public String getExp_name() {
		return exp_name;
	}
	public void setExp_name(String exp_name) {
		this.exp_name = exp_name;
	}
}
