/*
 * Holds one entry with an Integer id, an Integer gdid and five String fields, each with a plain
 * getter and setter and no checks, so nulls pass through. Its field names repeat those on
 * ZWorkorderBean, but nothing here copies values between the two.
 */
package com.tordazo.bean.zworkorder;

/**
 * 工单置邮表
 */
public class ZWorkpostBean {
	private Integer id;
	/**
	 * Integer, so an unset gdid is null; no link to any ZWorkorderBean id is checked here.
	 */
	private Integer gdid;
	private String gdstatus;
	private String postyj;
	private String post_use;
	private String post_time;
	private String post_dept;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getGdid() {
		return gdid;
	}

	public void setGdid(Integer gdid) {
		this.gdid = gdid;
	}

	public String getGdstatus() {
		return gdstatus;
	}

	public void setGdstatus(String gdstatus) {
		this.gdstatus = gdstatus;
	}

	public String getPostyj() {
		return postyj;
	}

	public void setPostyj(String postyj) {
		this.postyj = postyj;
	}

	public String getPost_use() {
		return post_use;
	}

	public void setPost_use(String post_use) {
		this.post_use = post_use;
	}

	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	public String getPost_dept() {
		return post_dept;
	}

	public void setPost_dept(String post_dept) {
		this.post_dept = post_dept;
	}
}
