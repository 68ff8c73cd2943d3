/*
 * Holds one account's id, username, name, email, password and isstop as String properties with
 * plain accessors.
 */
package com.tordazo.bean.imserver;

public class ImUserBean {
	private String email;
	private String id;
	private String name;
	/**
	 * password is kept and returned as the exact String given; this class does no hashing or
	 * masking.
	 */
	private String password;
	private String username;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * isstop is declared after the other accessors but behaves like every other field. Because it
	 * is a String rather than a boolean, its getter is getIsstop, not isIsstop.
	 */
	private String isstop;

	public String getIsstop() {
		return isstop;
	}

	public void setIsstop(String isstop) {
		this.isstop = isstop;
	}
}
