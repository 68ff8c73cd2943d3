/*
 * Carries one department record as twenty String fields, each with a plain getter and setter, so
 * callers fill it field by field and read the values back exactly as stored. No field has an
 * initial value, so every getter returns null until its setter runs. No method checks, trims or
 * converts its input. Values that look numeric, such as the level, extension length and maximum
 * extension count, are held as text, so any arithmetic or comparison must parse them first.
 */
package com.tordazo.bean.author;

/**
 * 部门
 */
@SuppressWarnings("serial")
public class DeptBean {
	/**
	 * 部门ID
	 */
	private String dept_id;
	/**
	 * 部门编号
	 */
	private String dept_no;
	/**
	 * 部门名称
	 */
	private String dept_name;
	/**
	 * 描述
	 */
	private String remark;
	/**
	 * 父部门ID
	 */
	private String parent_id;
	/**
	 * 级别
	 */
	private String dept_level;
	/**
	 * 部门标识
	 */
	private String dept_identify; 
	/**
	 * 部门热线
	 */
	private String dept_phone;
	/**
	 * 状态
	 */
	private String dept_state;
	/**
	 * 地区代码
	 */
	private String dept_areacode;
	
	/**
	 * 所属地区
	 */
	private String dept_area;
	
	/**
	 * 分机号长度
	 */
	private String dept_extlen;
	
	/**
	 * CTI服务器
	 */
	private String cti_server;
	
	/**
	 * SIP服务器
	 */
	private String sip_server;
	
	/**
	 * 部门类型
	 */
	private String dept_type;
	/**
	 * 部门最大分机数
	 */
	private String maxExtCount;
	/**
	 * 部门级别字符串
	 */
	private String dept_str;
	/**
	 * 上级部门名称
	 */
	private String pname;
	/**
	 * 上上级部门名称
	 */
	private String ppname;
	/**
	 * 部门合作商
	 */
	private String dept_partner;
	public String getDept_id() {
		return dept_id;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public String getDept_no() {
		return dept_no;
	}
	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	/**
	 * parent_id points at another department only by value; nothing here looks it up or checks
	 * that it differs from dept_id.
	 */
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * dept_level is text, so String comparison puts "10" before "9"; parse it before comparing or
	 * sorting by level.
	 */
	public String getDept_level() {
		return dept_level;
	}
	public void setDept_level(String dept_level) {
		this.dept_level = dept_level;
	}
	public String getDept_identify() {
		return dept_identify;
	}
	public void setDept_identify(String dept_identify) {
		this.dept_identify = dept_identify;
	}
	public String getDept_phone() {
		return dept_phone;
	}
	public void setDept_phone(String dept_phone) {
		this.dept_phone = dept_phone;
	}
	public String getDept_state() {
		return dept_state;
	}
	public void setDept_state(String dept_state) {
		this.dept_state = dept_state;
	}
	public String getDept_areacode() {
		return dept_areacode;
	}
	public void setDept_areacode(String dept_areacode) {
		this.dept_areacode = dept_areacode;
	}
	public String getDept_area() {
		return dept_area;
	}
	public void setDept_area(String dept_area) {
		this.dept_area = dept_area;
	}
	/**
	 * A caller that needs the length as a number must parse it, for example "4" to 4, and handle
	 * null or non-numeric text itself.
	 */
	public String getDept_extlen() {
		return dept_extlen;
	}
	public void setDept_extlen(String dept_extlen) {
		this.dept_extlen = dept_extlen;
	}
	public String getCti_server() {
		return cti_server;
	}
	public void setCti_server(String cti_server) {
		this.cti_server = cti_server;
	}
	public String getSip_server() {
		return sip_server;
	}
	public void setSip_server(String sip_server) {
		this.sip_server = sip_server;
	}
	public String getDept_type() {
		return dept_type;
	}
	public void setDept_type(String dept_type) {
		this.dept_type = dept_type;
	}
	/**
	 * Unset, this returns null, and Integer.parseInt(null) or Integer.parseInt("") throws
	 * NumberFormatException, so guard before converting.
	 */
	public String getMaxExtCount() {
		return maxExtCount;
	}
	public void setMaxExtCount(String maxExtCount) {
		this.maxExtCount = maxExtCount;
	}
	public String getDept_partner() {
		return dept_partner;
	}
	public void setDept_partner(String dept_partner) {
		this.dept_partner = dept_partner;
	}
	/**
	 * dept_str, pname and ppname are independent of parent_id; setting parent_id fills neither
	 * name, so the code that builds the bean must set them together.
	 */
	public String getDept_str() {
		return dept_str;
	}
	public void setDept_str(String dept_str) {
		this.dept_str = dept_str;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getPpname() {
		return ppname;
	}
	public void setPpname(String ppname) {
		this.ppname = ppname;
	}
	
	
}
