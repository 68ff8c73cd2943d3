/*
 * Carries one person's contact and record details as plain strings. Every field is a private
 * String with a matching getter and setter, and there is no validation or conversion. Callers fill
 * it with setters and read it back in any order, and a field never set reads as null. Each method
 * touches only its own field, so setting one value never changes another.
 */
package com.tordazo.bean.client;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and has to be filled through setters.
 */
public class PersonBean {
	/**
	 * unique_id, id and cid are three separate fields that the class never keeps in step, so only
	 * the one a caller sets holds a value.
	 */
	private String unique_id;
	private String com_tel;
	private String email;
	private String com_name;
	private String position;
	private String home_address;
	private String remark;
	private String assign_agent;
	private String beizhu;
	/**
	 * birthdate and c_time are held as raw strings, so no date format is checked or normalised
	 * here; whatever text is set is returned unchanged.
	 */
	private String birthdate;
	private String c_time;
	private String chomeaddress;
	private String cid;
	private String ctype;
	private String home_tel;
	private String id;
	private String identify_id;
	private String mobile;
	private String name;
	private String sex;
	private String state;
	private String telephone;
	private String temp1;
	private String temp2;
	private String temp5;
	/**
	 * where is stored and returned like any other field; nothing in this class reads it or
	 * combines it with the other fields.
	 */
	private String where;

	public String getAssign_agent() {
		return assign_agent;
	}

	/**
	 * Setters store the reference as given, including null or an empty string, and do no trimming.
	 */
	public void setAssign_agent(String assign_agent) {
		this.assign_agent = assign_agent;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getC_time() {
		return c_time;
	}

	public void setC_time(String c_time) {
		this.c_time = c_time;
	}

	public String getChomeaddress() {
		return chomeaddress;
	}

	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getHome_tel() {
		return home_tel;
	}

	public void setHome_tel(String home_tel) {
		this.home_tel = home_tel;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentify_id() {
		return identify_id;
	}

	public void setIdentify_id(String identify_id) {
		this.identify_id = identify_id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getTemp5() {
		return temp5;
	}

	public void setTemp5(String temp5) {
		this.temp5 = temp5;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	public String getCom_tel() {
		return com_tel;
	}

	public void setCom_tel(String com_tel) {
		this.com_tel = com_tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCom_name() {
		return com_name;
	}

	public void setCom_name(String com_name) {
		this.com_name = com_name;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getHome_address() {
		return home_address;
	}

	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
