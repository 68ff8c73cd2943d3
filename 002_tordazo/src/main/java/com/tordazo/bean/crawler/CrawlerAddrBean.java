/*
 * Stores six string values for one record, each written and read through plain accessors that do
 * no validation or conversion.
 */
package com.tordazo.bean.crawler;

public class CrawlerAddrBean {
	private String id;
	private String addrtitle;
	private String addrurl;
	/**
	 * state accepts any text; no allowed values are enforced here, so callers must agree on them.
	 */
	private String state;
	private String creater;
	private String ctime;

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddrtitle() {
		return addrtitle;
	}

	public void setAddrtitle(String addrtitle) {
		this.addrtitle = addrtitle;
	}

	public String getAddrurl() {
		return addrurl;
	}

	public void setAddrurl(String addrurl) {
		this.addrurl = addrurl;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
