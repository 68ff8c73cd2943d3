/*
 * Holds nine string values for one record, read and written through plain accessors that do no
 * parsing.
 */
package com.tordazo.bean.email;

public class EmailServiceBean {
	private String fromaddress;
	private String id;
	/**
	 * if_true is a String, so which values count as true is decided by callers.
	 */
	private String if_true;
	private String mailserverhost;
	private String mailserverpop;
	/**
	 * mailserverport is text; a caller needing a number must parse it and handle null or
	 * non-numeric input.
	 */
	private String mailserverport;
	/**
	 * password is stored and returned exactly as set; this class does nothing else with it.
	 */
	private String password;
	/**
	 * receivetime is plain text with no format enforced.
	 */
	private String receivetime;
	private String username;

	public String getFromaddress() {
		return fromaddress;
	}

	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIf_true() {
		return if_true;
	}

	public void setIf_true(String if_true) {
		this.if_true = if_true;
	}

	public String getMailserverhost() {
		return mailserverhost;
	}

	public void setMailserverhost(String mailserverhost) {
		this.mailserverhost = mailserverhost;
	}

	public String getMailserverpop() {
		return mailserverpop;
	}

	public void setMailserverpop(String mailserverpop) {
		this.mailserverpop = mailserverpop;
	}

	public String getMailserverport() {
		return mailserverport;
	}

	public void setMailserverport(String mailserverport) {
		this.mailserverport = mailserverport;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReceivetime() {
		return receivetime;
	}

	public void setReceivetime(String receivetime) {
		this.receivetime = receivetime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
