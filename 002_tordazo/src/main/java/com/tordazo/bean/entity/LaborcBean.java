/*
 * Holds fourteen string values for one row, set and read through plain accessors. None of the
 * values are derived from the others: month_moery is not computed from working_day or mnultiple,
 * and dept_name is not looked up from dept_id.
 */
package com.tordazo.bean.entity;

public class LaborcBean {
	private String id;
	private String roleid;
	private String rolename;
	/**
	 * working_day and mnultiple are text, so any arithmetic on them needs the caller to parse them
	 * and handle null or non-numeric values.
	 */
	private String working_day;
	private String mnultiple;
	/**
	 * user_id and suerid are separate fields with no link kept between them.
	 */
	private String user_id;
	private String user_name;
	private String real_name;
	private String dept_id;
	private String suerid;
	private String month_moery;
	/**
	 * laborc_month and loborc_day differ in spelling; their accessors follow the field names
	 * exactly, so code that sets them by name must use each spelling as it stands.
	 */
	private String laborc_month;
	private String loborc_day;

	private String dept_name;

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getWorking_day() {
		return working_day;
	}

	public void setWorking_day(String working_day) {
		this.working_day = working_day;
	}

	public String getMnultiple() {
		return mnultiple;
	}

	public void setMnultiple(String mnultiple) {
		this.mnultiple = mnultiple;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getSuerid() {
		return suerid;
	}

	public void setSuerid(String suerid) {
		this.suerid = suerid;
	}

	public String getMonth_moery() {
		return month_moery;
	}

	public void setMonth_moery(String month_moery) {
		this.month_moery = month_moery;
	}

	public String getLaborc_month() {
		return laborc_month;
	}

	public void setLaborc_month(String laborc_month) {
		this.laborc_month = laborc_month;
	}

	public String getLoborc_day() {
		return loborc_day;
	}

	public void setLoborc_day(String loborc_day) {
		this.loborc_day = loborc_day;
	}
}
