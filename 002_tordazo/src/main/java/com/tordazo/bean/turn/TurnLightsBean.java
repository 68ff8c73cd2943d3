/*
 * Three string properties with plain getters and setters; value, id and userRole are stored
 * unchecked and start null.
 */
package com.tordazo.bean.turn;

public class TurnLightsBean {
	private String value;
	private String id;
	private String userRole;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
}
