/*
 * Holds one call-out state row as sixteen String properties, each with a plain getter and setter
 * and no checks, conversions or derived values. Only the implicit no-argument constructor exists,
 * so every field is null until its setter runs, and callers do all parsing and validation.
 */
package com.tordazo.bean.callout;

public class CallOutStateBean {
	private String rwid;
	
	private String clentid;
	
	/**
	 * whtime and assigntime are stored exactly as given; this class applies no date or time format
	 * and never compares them.
	 */
	private String whtime; 
	
	private String assigntime;
	
	private String whstate;
	private String wstate;
	private String cstate;
	private String userid;
	private String cmien;
	private String grade;
	/**
	 * cbDate and cbTime are separate fields with no link between them, so one can be set while the
	 * other stays null.
	 */
	private String cbDate;
	
	private String cbTime;
	private String wpri;
	
	/**
	 * lxsum and qxsum are text, not numbers, so adding to them means parsing and re-formatting in
	 * the caller, which must handle null or non-numeric values.
	 */
	private String lxsum;
	private String qxsum;
    private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name=name;
	}

	public String getWstate() {
		return wstate;
	}

	public void setWstate(String wstate) {
		this.wstate = wstate;
	}

	public String getCstate() {
		return cstate;
	}

	public void setCstate(String cstate) {
		this.cstate = cstate;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCmien() {
		return cmien;
	}

	public void setCmien(String cmien) {
		this.cmien = cmien;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCbDate() {
		return cbDate;
	}

	public void setCbDate(String cbDate) {
		this.cbDate = cbDate;
	}

	public String getCbTime() {
		return cbTime;
	}

	public void setCbTime(String cbTime) {
		this.cbTime = cbTime;
	}

	public String getWpri() {
		return wpri;
	}

	public void setWpri(String wpri) {
		this.wpri = wpri;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getClentid() {
		return clentid;
	}

	public void setClentid(String clentid) {
		this.clentid = clentid;
	}

	public String getWhtime() {
		return whtime;
	}

	public void setWhtime(String whtime) {
		this.whtime = whtime;
	}

	public String getAssigntime() {
		return assigntime;
	}

	public void setAssigntime(String assigntime) {
		this.assigntime = assigntime;
	}

	public String getWhstate() {
		return whstate;
	}

	public void setWhstate(String whstate) {
		this.whstate = whstate;
	}

	
	public String getLxsum() {
		return lxsum;
	}

	public void setLxsum(String lxsum) {
		this.lxsum = lxsum;
	}

	public String getQxsum() {
		return qxsum;
	}

	public void setQxsum(String qxsum) {
		this.qxsum = qxsum;
	}
	
	
	
}
