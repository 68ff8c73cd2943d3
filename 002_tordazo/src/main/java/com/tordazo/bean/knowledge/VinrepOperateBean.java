/*
 * Records one operation entry as five Strings, empid, recordid, sortid, vfid and wdate, each
 * stored and returned unchanged.
 */
package com.tordazo.bean.knowledge;

public class VinrepOperateBean {
	private String empid;
	private String recordid;
	private String sortid;
	private String vfid;
	/**
	 * wdate is a String, so its format is whatever the caller writes; nothing here parses or
	 * checks it.
	 */
	private String wdate;

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getVfid() {
		return vfid;
	}

	public void setVfid(String vfid) {
		this.vfid = vfid;
	}

	public String getWdate() {
		return wdate;
	}

	public void setWdate(String wdate) {
		this.wdate = wdate;
	}
}
