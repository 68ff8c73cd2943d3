/*
 * Carries one record's text fields plus one uploaded file, with a getter and setter for each field
 * and no logic between them. Every value except namefile is a String, so dates such as rdate or
 * kntcreattime and identifiers such as pid or classid arrive unparsed and unchecked. Fields stay
 * null until set, and nothing in the class keeps related fields, such as namefile and kntnamefile,
 * in step.
 */
package com.tordazo.bean.repository;

import org.springframework.web.multipart.MultipartFile;

public class RepBean{
	//编号，名称，类型，说明
	private String id;
	private String name;
	/**
	 * The four ids share one declaration but are independent fields, each with its own accessor
	 * pair; none is derived from id.
	 */
	private String pid,empid,classid,flowid;
	private String type;
	private String depict;
	private String rdate;
	
	//表格模版
	private String template;
	private String rtable;
	
	//知识文件
	private MultipartFile namefile;
	//知识名称
	private String kntname;
	//内容
	private String kntcontent;
	//知识文件名称
	private String kntnamefile;
	//知识说明
	private String kntdepict;
	//知识创建时间
	private String kntcreattime;
	//知识有效时间
	private String kntavailabletime;
	//知识创建人
	private String kntcreatperson;
	//关键字
	private String kntkeywords;
	//知识编号
	private String kntid;
	
	/**
	 * Its accessors are getKntsotr_id and setKntsotr_id, so its bean property name is kntsotr_id,
	 * not a camel-case form.
	 */
	private String kntsotr_id;
	
	/**
	 * Separate from kntkeywords: setting one leaves the other unchanged.
	 */
	private String keywords;
	
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public MultipartFile getNamefile() {
		return namefile;
	}
	/**
	 * Stores the reference itself, so the bean and the caller share one upload object.
	 */
	public void setNamefile(MultipartFile namefile) {
		this.namefile = namefile;
	}
	public String getKntsotr_id() {
		return kntsotr_id;
	}
	public void setKntsotr_id(String kntsotr_id) {
		this.kntsotr_id = kntsotr_id;
	}
	public String getDepict() {
		return depict;
	}
	public void setDepict(String depict) {
		this.depict = depict;
	}
	public String getRdate() {
		return rdate;
	}
	/**
	 * Stores the text as passed with no format enforced, so parse values before comparing or
	 * sorting them.
	 */
	public void setRdate(String rdate) {
		this.rdate = rdate;
	}
	public String getRtable() {
		return rtable;
	}
	public void setRtable(String rtable) {
		this.rtable = rtable;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public String getFlowid() {
		return flowid;
	}
	public void setFlowid(String flowid) {
		this.flowid = flowid;
	}
	public String getKntavailabletime() {
		return kntavailabletime;
	}
	public void setKntavailabletime(String kntavailabletime) {
		this.kntavailabletime = kntavailabletime;
	}
	public String getKntcontent() {
		return kntcontent;
	}
	public void setKntcontent(String kntcontent) {
		this.kntcontent = kntcontent;
	}
	public String getKntcreatperson() {
		return kntcreatperson;
	}
	public void setKntcreatperson(String kntcreatperson) {
		this.kntcreatperson = kntcreatperson;
	}
	public String getKntcreattime() {
		return kntcreattime;
	}
	public void setKntcreattime(String kntcreattime) {
		this.kntcreattime = kntcreattime;
	}
	public String getKntdepict() {
		return kntdepict;
	}
	public void setKntdepict(String kntdepict) {
		this.kntdepict = kntdepict;
	}
	public String getKntid() {
		return kntid;
	}
	public void setKntid(String kntid) {
		this.kntid = kntid;
	}
	public String getKntkeywords() {
		return kntkeywords;
	}
	public void setKntkeywords(String kntkeywords) {
		this.kntkeywords = kntkeywords;
	}
	public String getKntname() {
		return kntname;
	}
	public void setKntname(String kntname) {
		this.kntname = kntname;
	}
	public String getKntnamefile() {
		return kntnamefile;
	}
	public void setKntnamefile(String kntnamefile) {
		this.kntnamefile = kntnamefile;
	}

}
