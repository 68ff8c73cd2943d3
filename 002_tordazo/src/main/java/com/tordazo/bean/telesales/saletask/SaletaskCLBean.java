/*
 * Carries a state id and name together with a policy's id, description, time and state as six
 * independent strings with plain accessors; nothing links the state pair to the policy fields or
 * checks their format.
 */
package com.tordazo.bean.telesales.saletask;

public class SaletaskCLBean {
	private String yw_state_id;
	private String yw_state_name;
	private String policy_id;
	private String policy_depict;
	/**
	 * policy_time is held as text, so any ordering or arithmetic on it needs parsing by the
	 * caller.
	 */
	private String policy_time;
	private String policy_state;
	public String getYw_state_id() {
		return yw_state_id;
	}
	public void setYw_state_id(String yw_state_id) {
		this.yw_state_id = yw_state_id;
	}
	public String getYw_state_name() {
		return yw_state_name;
	}
	public void setYw_state_name(String yw_state_name) {
		this.yw_state_name = yw_state_name;
	}
	public String getPolicy_id() {
		return policy_id;
	}
	public void setPolicy_id(String policy_id) {
		this.policy_id = policy_id;
	}
	public String getPolicy_depict() {
		return policy_depict;
	}
	public void setPolicy_depict(String policy_depict) {
		this.policy_depict = policy_depict;
	}
	public String getPolicy_time() {
		return policy_time;
	}
	public void setPolicy_time(String policy_time) {
		this.policy_time = policy_time;
	}
	public String getPolicy_state() {
		return policy_state;
	}
	public void setPolicy_state(String policy_state) {
		this.policy_state = policy_state;
	}
}
