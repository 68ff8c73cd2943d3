/*
 * Carries seven String values, each behind a plain getter and setter that stores and returns it
 * unchanged, with no validation, default or derived value.
 */
package com.tordazo.bean.client;

public class CheckLogBean {
	private String opid;
	private String opuid;
	private String optime;
	private String opstep;
	/**
	 * The three sums are kept as text, so callers must parse them before any arithmetic, and
	 * nothing here keeps them consistent with one another.
	 */
	private String opsum;
	private String opsucsum;
	private String oplosesum;
	public String getOpid() {
		return opid;
	}
	public void setOpid(String opid) {
		this.opid = opid;
	}
	public String getOpuid() {
		return opuid;
	}
	public void setOpuid(String opuid) {
		this.opuid = opuid;
	}
	public String getOptime() {
		return optime;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public String getOpstep() {
		return opstep;
	}
	public void setOpstep(String opstep) {
		this.opstep = opstep;
	}
	public String getOpsum() {
		return opsum;
	}
	public void setOpsum(String opsum) {
		this.opsum = opsum;
	}
	public String getOpsucsum() {
		return opsucsum;
	}
	public void setOpsucsum(String opsucsum) {
		this.opsucsum = opsucsum;
	}
	public String getOplosesum() {
		return oplosesum;
	}
	public void setOplosesum(String oplosesum) {
		this.oplosesum = oplosesum;
	}
}
