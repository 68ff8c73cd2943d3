/*
 * Holds nine String properties of one order: cname, ctel, ctime, empid, tboid, wcid, wjid, deptid
 * and status. Each is stored and returned unchanged.
 */
package com.tordazo.bean.service.worksingle;

public class TalkBackOrderBean {
	private String cname;
	private String ctel;
	private String ctime;
	private String empid;
	/**
	 * tboid, wcid, wjid, empid and deptid are separate Strings, so no relation between them is
	 * checked here.
	 */
	private String tboid;
	private String wcid;
	private String wjid;
	private String deptid;
	/**
	 * status is free text rather than an enum, so any value a caller sets is accepted. A typo only
	 * shows up where the value is compared.
	 */
	private String status;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCtel() {
		return ctel;
	}

	public void setCtel(String ctel) {
		this.ctel = ctel;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getTboid() {
		return tboid;
	}

	public void setTboid(String tboid) {
		this.tboid = tboid;
	}

	public String getWcid() {
		return wcid;
	}

	public void setWcid(String wcid) {
		this.wcid = wcid;
	}

	public String getWjid() {
		return wjid;
	}

	public void setWjid(String wjid) {
		this.wjid = wjid;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
