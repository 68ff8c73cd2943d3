/*
 * Carries one record of fourteen string values and one int, each with a plain getter and setter.
 * Nothing is parsed, split or checked: address fields keep whatever text is set, and no relation
 * between from_address and from_email is enforced.
 */
package com.tordazo.bean.email;

public class EmailSendBean {
	/**
	 * cc_address and to_address are single strings; if several addresses are packed in, splitting
	 * them is left to the caller.
	 */
	private String cc_address;
	private String from_address;
	private String from_email;
	private String from_username;
	/**
	 * if_attch and if_read are strings, not booleans, so the values that mean yes or no are fixed
	 * by callers.
	 */
	private String if_attch;
	private String mail_content;
	private String mail_project;
	private String mail_time;
	private String to_address;
	private String creatperson;
	private String creattime;
	/**
	 * modelid is text and is not checked against any EmailModelBean id.
	 */
	private String modelid;
	/**
	 * tclid is the only primitive here: it defaults to 0 rather than null, so an unset value
	 * cannot be told apart from a real 0.
	 */
	private int tclid;
	private String id;
	private String if_read;

	public String getCc_address() {
		return cc_address;
	}

	public void setCc_address(String cc_address) {
		this.cc_address = cc_address;
	}

	public String getFrom_address() {
		return from_address;
	}

	public void setFrom_address(String from_address) {
		this.from_address = from_address;
	}

	public String getFrom_email() {
		return from_email;
	}

	public void setFrom_email(String from_email) {
		this.from_email = from_email;
	}

	public String getFrom_username() {
		return from_username;
	}

	public void setFrom_username(String from_username) {
		this.from_username = from_username;
	}

	public String getIf_attch() {
		return if_attch;
	}

	public void setIf_attch(String if_attch) {
		this.if_attch = if_attch;
	}

	public String getMail_content() {
		return mail_content;
	}

	public void setMail_content(String mail_content) {
		this.mail_content = mail_content;
	}

	public String getMail_project() {
		return mail_project;
	}

	public void setMail_project(String mail_project) {
		this.mail_project = mail_project;
	}

	public String getMail_time() {
		return mail_time;
	}

	public void setMail_time(String mail_time) {
		this.mail_time = mail_time;
	}

	public String getTo_address() {
		return to_address;
	}

	public void setTo_address(String to_address) {
		this.to_address = to_address;
	}

	public String getCreatperson() {
		return creatperson;
	}

	public void setCreatperson(String creatperson) {
		this.creatperson = creatperson;
	}

	public String getCreattime() {
		return creattime;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public String getModelid() {
		return modelid;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}

	public int getTclid() {
		return tclid;
	}

	public void setTclid(int tclid) {
		this.tclid = tclid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIf_read() {
		return if_read;
	}

	public void setIf_read(String if_read) {
		this.if_read = if_read;
	}
}
