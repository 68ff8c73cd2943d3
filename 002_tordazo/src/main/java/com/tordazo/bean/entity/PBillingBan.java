/*
 * Stores eight string values for one record through plain accessors; nothing is computed or
 * validated.
 */
package com.tordazo.bean.entity;

public class PBillingBan {
	private String id;
	private String create_user;
	private String create_time;
	/**
	 * update_time is not set from create_time or checked to come after it; both are raw text.
	 */
	private String update_time;

	/**
	 * bill_value1 and bill_value2 are strings, so comparing or summing them requires parsing by
	 * the caller.
	 */
	private String bill_value1;
	private String bill_value2;
	/**
	 * flag and type accept any text; allowed values are not defined here.
	 */
	private String flag;
	private String type;

	public String getBill_value1() {
		return bill_value1;
	}

	public void setBill_value1(String bill_value1) {
		this.bill_value1 = bill_value1;
	}

	public String getBill_value2() {
		return bill_value2;
	}

	public void setBill_value2(String bill_value2) {
		this.bill_value2 = bill_value2;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
