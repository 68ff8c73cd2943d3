/*
 * Holds one complaint record as an int id plus five text fields, each behind a plain getter and
 * setter.
 */
package com.tordazo.bean.dailysales;

public class QualityComplain {
	
	/**
	 * As a primitive int, an unset id reads 0, which cannot be told apart from an id explicitly
	 * set to 0.
	 */
	private int id;
	/**
	 * Same name as a field in ImpCallsBean, but no type links the two; matching their values is up
	 * to callers.
	 */
	private String tclid;
	private String complainname;
	private String complaintime;
	private String complainbeizhu;
	private String complainRealName;
	
	
	
	public String getComplainRealName() {
		return complainRealName;
	}
	public void setComplainRealName(String complainRealName) {
		this.complainRealName = complainRealName;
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
	public String getComplainname() {
		return complainname;
	}
	public void setComplainname(String complainname) {
		this.complainname = complainname;
	}
	public String getComplaintime() {
		return complaintime;
	}
	public void setComplaintime(String complaintime) {
		this.complaintime = complaintime;
	}
	public String getComplainbeizhu() {
		return complainbeizhu;
	}
	public void setComplainbeizhu(String complainbeizhu) {
		this.complainbeizhu = complainbeizhu;
	}
	
}
