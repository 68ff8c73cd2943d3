/*
 * Pairs an entry (st_tid, st_name and a start and end time) with a project's id, name and date
 * range, plus four counters, all as strings. The counters default to "0" and every other field to
 * null. Accessors only store and return values, so nothing here checks that an end follows its
 * start.
 */
package com.tordazo.bean.mywork;

public class WorkingTaskStatBean {

	/**
	 * Underscore names carry into JavaBean properties: getSt_tid maps to property "st_tid", since
	 * only the first letter after "get" is lowercased.
	 */
	private String st_tid;
	private String st_name;
	private String st_sdatetime;
	private String st_edatetime;
	private String project_id;
	private String project_name;
	private String start_date;
	private String end_date;
	/**
	 * The four counters start at "0" so a bean filled only with entry and project fields still
	 * reports zero counts.
	 */
	private String notassignnum="0";
	private String nocontnum="0";
	/**
	 * fllownum is spelled this way in the field and both accessors, so its property name is
	 * "fllownum".
	 */
	private String fllownum="0";
	/**
	 * bnum likewise defaults to "0" and is set independently of the other counts.
	 */
	private String bnum="0";
	
	public String getSt_tid() {
		return st_tid;
	}

	public void setSt_tid(String st_tid) {
		this.st_tid = st_tid;
	}

	public String getSt_name() {
		return st_name;
	}

	public void setSt_name(String st_name) {
		this.st_name = st_name;
	}

	public String getSt_sdatetime() {
		return st_sdatetime;
	}

	public void setSt_sdatetime(String st_sdatetime) {
		this.st_sdatetime = st_sdatetime;
	}

	public String getSt_edatetime() {
		return st_edatetime;
	}

	public void setSt_edatetime(String st_edatetime) {
		this.st_edatetime = st_edatetime;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getNotassignnum() {
		return notassignnum;
	}

	public void setNotassignnum(String notassignnum) {
		this.notassignnum = notassignnum;
	}

	public String getNocontnum() {
		return nocontnum;
	}

	public void setNocontnum(String nocontnum) {
		this.nocontnum = nocontnum;
	}

	public String getFllownum() {
		return fllownum;
	}

	public void setFllownum(String fllownum) {
		this.fllownum = fllownum;
	}

	public String getBnum() {
		return bnum;
	}

	public void setBnum(String bnum) {
		this.bnum = bnum;
	}
	
}
