/*
 * Carries one pmt_user row, with dept_name filled from pmt_dept by the join in
 * UtilsDaoImpl.initUserBean. BeanPropertyRowMapper fills the fields by matching column names to
 * these underscored property names. The signed-in user's instance is kept in the session under
 * userinfo, and the class is Serializable, as session attributes may need to be.
 */
package com.tordazo.bean.author;

import java.io.Serializable;

/**
 * 系统用户（pmt_user）
 */
public class UserBean implements Serializable {
	private String birthday;
	private String dept_id;
	/**
	 * Comes from pmt_dept.dept_name through initUserBean's join.
	 */
	private String dept_name;
	private String hobby;
	private String nation;
	private String pass_word;
	private String real_name;
	private String remark;
	private String sex;
	/**
	 * Kept as text even where the column is numeric; initUserBean reloads the user by this value.
	 */
	private String user_id;
	private String user_name;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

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

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getPass_word() {
		return pass_word;
	}

	public void setPass_word(String pass_word) {
		this.pass_word = pass_word;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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
}
