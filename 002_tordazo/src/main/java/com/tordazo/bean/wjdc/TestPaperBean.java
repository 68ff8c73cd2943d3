/*
 * Carries one record about a test paper as plain string properties, with no logic beyond getting
 * and setting each value. Nothing here parses, checks or defaults a value, so every field stays
 * null until its setter runs.
 */
package com.tordazo.bean.wjdc;

public class TestPaperBean {
	/**
	 * id and paperid are separate fields; setting one does not fill the other.
	 */
	private String id;
	private String paperid;
	private String paper_name;
	/**
	 * Counts, times and lengths are text like every other field, so any sorting or arithmetic on
	 * them must convert first.
	 */
	private String testcount;
	private String testtime;
	private String testperson;
	private String testtimelength;
	private String testplan;
	private String testprocess;
	/**
	 * teststate and isproblem are free strings here; what values they may take is not limited by
	 * this class.
	 */
	private String teststate;
	private String isproblem;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	

	public String getPaperid() {
		return paperid;
	}

	public void setPaperid(String paperid) {
		this.paperid = paperid;
	}

	public String getPaper_name() {
		return paper_name;
	}

	public void setPaper_name(String paper_name) {
		this.paper_name = paper_name;
	}

	public String getTestcount() {
		return testcount;
	}

	public void setTestcount(String testcount) {
		this.testcount = testcount;
	}

	public String getTesttime() {
		return testtime;
	}

	public void setTesttime(String testtime) {
		this.testtime = testtime;
	}

	public String getTestperson() {
		return testperson;
	}

	public void setTestperson(String testperson) {
		this.testperson = testperson;
	}

	public String getTesttimelength() {
		return testtimelength;
	}

	public void setTesttimelength(String testtimelength) {
		this.testtimelength = testtimelength;
	}

	public String getTestplan() {
		return testplan;
	}

	public void setTestplan(String testplan) {
		this.testplan = testplan;
	}

	public String getTestprocess() {
		return testprocess;
	}

	public void setTestprocess(String testprocess) {
		this.testprocess = testprocess;
	}

	public String getTeststate() {
		return teststate;
	}

	public void setTeststate(String teststate) {
		this.teststate = teststate;
	}

	public String getIsproblem() {
		return isproblem;
	}

	public void setIsproblem(String isproblem) {
		this.isproblem = isproblem;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
