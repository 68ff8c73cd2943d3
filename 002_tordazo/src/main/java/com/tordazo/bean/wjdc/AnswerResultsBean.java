/*
 * Carrier for one answer-sheet result row plus related display data: sixteen strings, a PersonBean
 * and a list. Every accessor only returns or replaces its own field, so any joining of related
 * values is done by whoever fills the bean.
 */
package com.tordazo.bean.wjdc;

import com.tordazo.bean.client.PersonBean;

import java.util.List;

/** 问卷答卷结果 (qut_wj_result) */
public class AnswerResultsBean {
	private String id;
	private String paper_id;
	private String unique_id;
	private String st_tid;
	/**
	 * tclid is a String here, while SMSBean keeps a field of the same name as int, so copying
	 * between the two needs conversion.
	 */
	private String tclid;
	private String user_name;
	private String real_name;
	private String comments;
	private String status;
	/**
	 * create_time and end_time are raw text; no date parsing and no ordering between them is
	 * enforced.
	 */
	private String create_time;
	private String end_time;
	private String pjt_name;
	private String st_tname;
	private String cname;
	private String csex;
	private String mobile;
	/**
	 * Holds the PersonBean reference as given; the setter does not copy it, so later changes to
	 * that object show through this bean.
	 */
	private PersonBean personBean;
	/**
	 * The same applies to flist: getter and setter pass the list reference through, so a caller
	 * that mutates the returned list changes this bean's content; it is null until set.
	 */
	private List<String> flist;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	public String getSt_tid() {
		return st_tid;
	}

	public void setSt_tid(String st_tid) {
		this.st_tid = st_tid;
	}

	public String getTclid() {
		return tclid;
	}

	public void setTclid(String tclid) {
		this.tclid = tclid;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPjt_name() {
		return pjt_name;
	}

	public void setPjt_name(String pjt_name) {
		this.pjt_name = pjt_name;
	}

	public String getSt_tname() {
		return st_tname;
	}

	public void setSt_tname(String st_tname) {
		this.st_tname = st_tname;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public PersonBean getPersonBean() {
		return personBean;
	}

	public void setPersonBean(PersonBean personBean) {
		this.personBean = personBean;
	}

	public List<String> getFlist() {
		return flist;
	}

	public void setFlist(List<String> flist) {
		this.flist = flist;
	}
}
