/*
 * Holds temp_id, create_date and callernum as Strings with no logic. create_date is never parsed,
 * so any date text passes through unchanged.
 */
package com.tordazo.bean.client;

public class PopupKillerBean {
	private String temp_id;
	private String create_date;
	private String callernum;
	public String getTemp_id() {
		return temp_id;
	}
	public void setTemp_id(String temp_id) {
		this.temp_id = temp_id;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getCallernum() {
		return callernum;
	}
	public void setCallernum(String callernum) {
		this.callernum = callernum;
	}
}
