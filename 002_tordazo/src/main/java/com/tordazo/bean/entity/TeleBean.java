/*
 * Groups a contact's name, telephone, mobile, company and email with its id, create_person and
 * group_id as plain String properties. Callers fill it through setters and read it back through
 * getters, with no checks in between.
 */
package com.tordazo.bean.entity;

public class TeleBean {
	private String id;
	private String name;
	private String telephone;
	private String mobile;
	private String company;
	private String email;

	/**
	 * The two fields below use underscore names, so their accessors are getCreate_person and
	 * getGroup_id rather than camel case. Any code that binds by property name must use these
	 * exact spellings.
	 */
	private String create_person;
	private String group_id;

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
