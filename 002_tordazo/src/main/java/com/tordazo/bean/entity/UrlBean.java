/*
 * Holds nine String properties for one entry, among them a name, a url, an id and a p_id. Every
 * accessor simply stores or returns the value, so nothing here ties p_id to an existing id.
 */
package com.tordazo.bean.entity;

public class UrlBean {
	private String name;
	/**
	 * Underscore names such as p_id and url_1 carry into the accessor names getP_id and getUrl_1.
	 * Property-based binding will look for those names.
	 */
	private String p_id;
	private String temp2;
	private String url;
	private String id;
	private String px;
	/**
	 * temp1, temp2 and temp3 are plain String slots, handled exactly like the other fields.
	 */
	private String temp1;
	private String temp3;
	private String url_1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getP_id() {
		return p_id;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPx() {
		return px;
	}

	public void setPx(String px) {
		this.px = px;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public String getUrl_1() {
		return url_1;
	}

	public void setUrl_1(String url_1) {
		this.url_1 = url_1;
	}
}
