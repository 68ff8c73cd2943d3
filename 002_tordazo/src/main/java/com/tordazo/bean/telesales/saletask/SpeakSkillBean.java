/*
 * Flattens a script header and one of its detail entries into a single bean: ss_ fields describe
 * the script, and ssd_ fields describe one detail entry with its title, ask, answer, their
 * speakers and a sequence number. It extends SpeakSkillTypeBean, so instances also carry whatever
 * that class holds. All fields declared here are strings with plain accessors and start as null.
 */
package com.tordazo.bean.telesales.saletask;

public class SpeakSkillBean extends SpeakSkillTypeBean{
	private String ss_tid;
	private String ss_openquestions;
	private String ss_name;
	/**
	 * ss_type and ss_ptype are kept as given with no check against any set of codes.
	 */
	private String ss_type;
	private String ss_ptype;
	private String ss_remark;
	
	/**
	 * Header and detail fields are independent; ssd_sstid is stored separately from ss_tid and no
	 * code here keeps them in step, so a caller joining rows must set both.
	 */
	private String ssd_tid;
	private String ssd_title;
	
	private String ssd_asker;
	private String ssd_ask;
	private String ssd_answerer;
	private String ssd_answer;
	private String ssd_remark;
	private String ssd_sstid;
	/**
	 * ssd_seqno is text, so sorting by it as a string places "10" before "2"; parse it to order
	 * entries numerically.
	 */
	private String ssd_seqno;
	
	public String getSs_tid() {
		return ss_tid;
	}
	public void setSs_tid(String ss_tid) {
		this.ss_tid = ss_tid;
	}
	public String getSs_name() {
		return ss_name;
	}
	public void setSs_name(String ss_name) {
		this.ss_name = ss_name;
	}
	public String getSs_openquestions() {
	
		return ss_openquestions;
	}
	public void setSs_openquestions(String ss_openquestions) {
		this.ss_openquestions = ss_openquestions;
	}
	public String getSs_remark() {
		return ss_remark;
	}
	public void setSs_remark(String ss_remark) {
		this.ss_remark = ss_remark;
	}
	public String getSsd_tid() {
		return ssd_tid;
	}
	public void setSsd_tid(String ssd_tid) {
		this.ssd_tid = ssd_tid;
	}
	public String getSsd_title() {
		return ssd_title;
	}
	public void setSsd_title(String ssd_title) {
		this.ssd_title = ssd_title;
	}
	public String getSsd_ask() {
		return ssd_ask;
	}
	public void setSsd_ask(String ssd_ask) {
		this.ssd_ask = ssd_ask;
	}
	public String getSsd_answer() {
		return ssd_answer;
	}
	public void setSsd_answer(String ssd_answer) {
		this.ssd_answer = ssd_answer;
	}
	public String getSsd_remark() {
		return ssd_remark;
	}
	public void setSsd_remark(String ssd_remark) {
		this.ssd_remark = ssd_remark;
	}
	public String getSsd_sstid() {
		return ssd_sstid;
	}
	public void setSsd_sstid(String ssd_sstid) {
		this.ssd_sstid = ssd_sstid;
	}
	
	public String getSs_type() {
		return ss_type;
	}
	public void setSs_type(String ss_type) {
		this.ss_type = ss_type;
	}
	public String getSs_ptype() {
		return ss_ptype;
	}
	public void setSs_ptype(String ss_ptype) {
		this.ss_ptype = ss_ptype;
	}
	public String getSsd_asker() {
		return ssd_asker;
	}
	public void setSsd_asker(String ssd_asker) {
		this.ssd_asker = ssd_asker;
	}
	public String getSsd_answerer() {
		return ssd_answerer;
	}
	public void setSsd_answerer(String ssd_answerer) {
		this.ssd_answerer = ssd_answerer;
	}
	public String getSsd_seqno() {
		return ssd_seqno;
	}
	public void setSsd_seqno(String ssd_seqno) {
		this.ssd_seqno = ssd_seqno;
	}
}
