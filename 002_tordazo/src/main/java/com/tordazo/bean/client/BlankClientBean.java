/*
 * Mutable holder of eleven String properties, each with a plain getter and a setter that
 * overwrites it without validation. Because every value is text, including ids and times, an unset
 * property reads as null and callers do any parsing or comparison themselves.
 */
package com.tordazo.bean.client;

public class BlankClientBean {
	/**
	 * bid and cbid are distinct fields with distinct accessors; neither is filled from the other.
	 */
	private String bid;
	private String examinetype;
	private String cbid;
	private String clevel;
	private String client_id;
	private String client_name;
	private String cname;
	/**
	 * createtime and createtime1 are two independent Strings; neither setter touches the other
	 * field, and no ordering between them is checked.
	 */
	private String createtime;
	private String createtime1;
	private String csex;
	private String telephone;

	public String getCbid() {
		return cbid;
	}

	public void setCbid(String cbid) {
		this.cbid = cbid;
	}

	public String getClevel() {
		return clevel;
	}

	public void setClevel(String clevel) {
		this.clevel = clevel;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreatetime1() {
		return createtime1;
	}

	public void setCreatetime1(String createtime1) {
		this.createtime1 = createtime1;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getExaminetype() {
		return examinetype;
	}

	public void setExaminetype(String examinetype) {
		this.examinetype = examinetype;
	}
}
