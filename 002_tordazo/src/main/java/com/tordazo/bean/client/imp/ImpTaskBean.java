/*
 * Holds fourteen String values keyed by tid, including tname, tlevel, state, filterstate, opType,
 * clientType, exportNum, batchtotal and three time fields. All of them sit behind plain accessors
 * with no logic or checks.
 */
package com.tordazo.bean.client.imp;

public class ImpTaskBean {
	private String clientType;
	/**
	 * etime, stime and ctime are Strings, so text order matches time order only when they share
	 * one fixed-width format. For example, "9:00" sorts after "10:00" as text.
	 */
	private String etime;
	private String explains;
	/**
	 * exportNum and batchtotal look numeric but are stored as text. Parse them before doing
	 * arithmetic, since adding two Strings concatenates them.
	 */
	private String exportNum;
	private String opType;
	/**
	 * state and filterstate are separate fields, and updating one leaves the other as it was.
	 */
	private String state;
	private String stime;
	private String tid;
	private String tlevel;
	private String tname;
	private String batchtotal;
	private String ctime;
	/**
	 * employeeId uses camelCase while several sibling beans use the user_id style, so mapping code
	 * must use this exact name.
	 */
	private String employeeId;
	private String filterstate;

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getExplains() {
		return explains;
	}

	public void setExplains(String explains) {
		this.explains = explains;
	}

	public String getExportNum() {
		return exportNum;
	}

	public void setExportNum(String exportNum) {
		this.exportNum = exportNum;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTlevel() {
		return tlevel;
	}

	public void setTlevel(String tlevel) {
		this.tlevel = tlevel;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getBatchtotal() {
		return batchtotal;
	}

	public void setBatchtotal(String batchtotal) {
		this.batchtotal = batchtotal;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getFilterstate() {
		return filterstate;
	}

	public void setFilterstate(String filterstate) {
		this.filterstate = filterstate;
	}
}
