/*
 * Mutable carrier of eight string properties with pass-through getters and setters; nothing is
 * parsed, validated or derived, and every field starts null.
 */
package com.tordazo.bean.telesales.saletask;

public class TaskBatchBean {
	private String tid;
	private String tname;
	private String ctime;
	/**
	 * tsum is text, not a number: compared as strings, "100" sorts before "99", so callers must
	 * parse it for numeric use.
	 */
	private String tsum;
	private String bid;
	private String bname;
	/**
	 * filterstate and than_flag accept any string; no allowed values are enforced here.
	 */
	private String filterstate;
	private String than_flag;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getTsum() {
		return tsum;
	}

	public void setTsum(String tsum) {
		this.tsum = tsum;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getFilterstate() {
		return filterstate;
	}

	public void setFilterstate(String filterstate) {
		this.filterstate = filterstate;
	}

	public String getThan_flag() {
		return than_flag;
	}

	public void setThan_flag(String than_flag) {
		this.than_flag = than_flag;
	}
}
