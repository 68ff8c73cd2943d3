/*
 * Holds five string values, including rid, with accessors that do no validation.
 */
package com.tordazo.bean.dailysales;

public class RemarkZanBean {
	private String id;
	/**
	 * rid is not checked against any other record; it keeps whatever string it is given, null
	 * included.
	 */
	private String rid;
	private String uname;
	private String ztime;
	private String imageurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getZtime() {
		return ztime;
	}

	public void setZtime(String ztime) {
		this.ztime = ztime;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
