/*
 * Mutable record of eight String fields, keyed by id and cid. Each field is read and written
 * through a getter/setter pair that neither trims, checks nor converts the value.
 */
package com.tordazo.bean.client;

public class ContactBean {
	private String id;
	private String contact;
	private String professional;
	/**
	 * sex, tel and professional are plain Strings, and nothing restricts their content or length.
	 */
	private String sex;
	private String tel;
	private String cid;
	/**
	 * in_time and user_id keep their underscores in the accessor names too (getIn_time,
	 * getUser_id). JavaBeans introspection therefore reports the properties as in_time and
	 * user_id, not inTime.
	 */
	private String in_time;
	private String user_id;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
