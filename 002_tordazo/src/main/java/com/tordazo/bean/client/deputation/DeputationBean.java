/*
 * Holds six String values that pair department fields (dept_id, dept_name, parent_id) with user
 * fields (user_id, user_name, real_name). The accessors store and return them unchanged.
 */
package com.tordazo.bean.client.deputation;

public class DeputationBean {
	private String dept_id;
	private String dept_name;
	/**
	 * parent_id is plain text with no reference to another bean. Walking up a hierarchy means
	 * looking the parent up by its id.
	 */
	private String parent_id;
	private String user_id;
	/**
	 * user_name and real_name are independent fields, and neither is derived from the other.
	 */
	private String user_name;
	private String real_name;

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
