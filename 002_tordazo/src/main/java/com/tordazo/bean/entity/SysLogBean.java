/*
 * Carries five String values of one log entry between layers. Each is set and read on its own
 * through its setter and getter. None is checked, converted or defaulted, so any that is never set
 * stays null.
 */
package com.tordazo.bean.entity;

public class SysLogBean {
	/**
	 * ctime is a String rather than a date type, so whatever text the caller stores is returned
	 * unchanged, in whatever format it was written.
	 */
	private String ctime;
	private String logurl;
	private String modetype;
	private String operateid;
	private String logid;

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getLogurl() {
		return logurl;
	}

	public void setLogurl(String logurl) {
		this.logurl = logurl;
	}

	public String getModetype() {
		return modetype;
	}

	public void setModetype(String modetype) {
		this.modetype = modetype;
	}

	public String getOperateid() {
		return operateid;
	}

	public void setOperateid(String operateid) {
		this.operateid = operateid;
	}

	public String getLogid() {
		return logid;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}
}
