/*
 * Mutable holder of three String properties, each with a plain getter and a setter that overwrites
 * it without checks.
 */
package com.tordazo.bean.author;

public class RoleBean {
	private String role_id;
	private String role_identify;
	private String role_name;

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getRole_identify() {
		return role_identify;
	}

	public void setRole_identify(String role_identify) {
		this.role_identify = role_identify;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
}
