/*
 * Stores five string values, including c_pid, through plain accessors with no checks.
 */
package com.tordazo.bean.entity;

public class ClassBean {
	private String c_name;
	/**
	 * c_pid is free text; nothing here stops it equalling id or naming a record that does not
	 * exist.
	 */
	private String c_pid;
	private String c_sign;
	private String id;
	private String c_desc;

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_pid() {
		return c_pid;
	}

	public void setC_pid(String c_pid) {
		this.c_pid = c_pid;
	}

	public String getC_sign() {
		return c_sign;
	}

	public void setC_sign(String c_sign) {
		this.c_sign = c_sign;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getC_desc() {
		return c_desc;
	}

	public void setC_desc(String c_desc) {
		this.c_desc = c_desc;
	}
}
