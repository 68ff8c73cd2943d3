/*
 * Holds one storage record: pro_id and pro_name, storage count, type, person and time, a remark,
 * and creation info. All are Strings passed unchanged through getters and setters.
 */
package com.tordazo.bean.product;

public class ProStorageBean {
	/**
	 * storage_count is a String, so adding or subtracting stock needs parsing; joining "5" and "3"
	 * as Strings gives "53", not 8.
	 */
	private String storage_count;
	private String storage_type;
	/**
	 * pro_id and pro_name are stored side by side with no link between them, so a renamed product
	 * leaves older pro_name values exactly as they were set.
	 */
	private String pro_id;
	private String pro_name;
	private String storage_person;
	private String storage_time;
	private String remark;
	private String createtime;
	private String createperson;

	public String getStorage_count() {
		return storage_count;
	}

	public void setStorage_count(String storage_count) {
		this.storage_count = storage_count;
	}

	public String getStorage_type() {
		return storage_type;
	}

	public void setStorage_type(String storage_type) {
		this.storage_type = storage_type;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getStorage_person() {
		return storage_person;
	}

	public void setStorage_person(String storage_person) {
		this.storage_person = storage_person;
	}
	public String getStorage_time() {
		return storage_time;
	}

	public void setStorage_time(String storage_time) {
		this.storage_time = storage_time;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreateperson() {
		return createperson;
	}

	public void setCreateperson(String createperson) {
		this.createperson = createperson;
	}
}
