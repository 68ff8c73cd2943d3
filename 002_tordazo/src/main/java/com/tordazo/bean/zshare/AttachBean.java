/*
 * Seven properties with pass-through accessors: six strings and one int id.
 */
package com.tordazo.bean.zshare;

public class AttachBean {
	private String cid;
	/**
	 * fadd and fname are separate strings; neither is derived from the other.
	 */
	private String fadd;
	private String fname;
	/**
	 * id is a primitive int, so it is 0 until set, unlike the string fields, which start null.
	 */
	private int id;
	private String tclid;
	/**
	 * ultime is kept as text with no date parsing.
	 */
	private String ultime;
	private String userid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFadd() {
		return fadd;
	}

	public void setFadd(String fadd) {
		this.fadd = fadd;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTclid() {
		return tclid;
	}

	public void setTclid(String tclid) {
		this.tclid = tclid;
	}

	public String getUltime() {
		return ultime;
	}

	public void setUltime(String ultime) {
		this.ultime = ultime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
