/*
 * Mutable holder of six String values that is built either empty or from a name and an id. The
 * remaining four values are filled and read through plain accessors, with no checks or conversion.
 */
package com.tordazo.bean.client;

public class ClientTypeBean {
	private String cname;
	private String telephone;
	private String impdate;
	private String cid;
	private String id;
	private String name;

	/**
	 * The no-argument form leaves every field null until its setter runs.
	 */
	public ClientTypeBean() {
	}

	/** 客户类型名称与其查询视图 */
	public ClientTypeBean(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getImpdate() {
		return impdate;
	}

	public void setImpdate(String impdate) {
		this.impdate = impdate;
	}
}
