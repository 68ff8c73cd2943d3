/*
 * Holds four Strings, wid, wtype, create_time and create_user, with plain accessors. The
 * underscore names carry into getCreate_time and getCreate_user.
 */
package com.tordazo.bean.service.worksingle;

public class WstWorkOrderReportBean {
	private String create_time;
	private String create_user;
	/**
	 * wid and wtype are unchecked text, so any id or type value is accepted.
	 */
	private String wid;
	private String wtype;

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getWtype() {
		return wtype;
	}

	public void setWtype(String wtype) {
		this.wtype = wtype;
	}
}
