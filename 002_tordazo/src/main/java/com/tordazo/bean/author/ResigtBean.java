/*
 * Mutable holder of ten String properties, each with a getter returning the stored value and a
 * setter that overwrites it without validation. No field is derived from another.
 */
package com.tordazo.bean.author;

public class ResigtBean {
	private String id;
	private String real_name;
	private String user_name;
	private String address;
	private String createtime;
	private String cname;
	/**
	 * longitude and latitude are kept as text and never parsed here, so code that needs numbers
	 * must parse them and handle null or malformed values itself.
	 */
	private String longitude;
	private String latitude;
	private String remark;
	private String address_image;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAddress_image() {
		return address_image;
	}
	public void setAddress_image(String address_image) {
		this.address_image = address_image;
	}
}
