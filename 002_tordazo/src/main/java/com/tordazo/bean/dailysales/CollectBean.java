/*
 * Holds six string values for one record, including parentid and lev, through plain accessors that
 * store and return them unchanged.
 */
package com.tordazo.bean.dailysales;

public class CollectBean {
	private String id;
	private String userid;
	private String username;
	/**
	 * parentid is plain text; nothing here checks that it differs from id or relates to lev.
	 */
	private String parentid;
	private String lev;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getLev() {
		return lev;
	}

	public void setLev(String lev) {
		this.lev = lev;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
