/*
 * Holds eight String columns for one row: tname, cname, aname, calltime, astate, cstate2,
 * crecordlog and telephone. Each is copied in and out unchanged by its accessors.
 */
package com.tordazo.bean.mywork;

public class CalloutMyWorkBean {
	private String tname;
	private String cname;
	private String aname;
	/**
	 * calltime is a String, so its format and time zone are whatever the caller supplies.
	 */
	private String calltime;
	private String astate;
	private String cstate2;
	/**
	 * crecordlog can hold text of any length; this class imposes no limit.
	 */
	private String crecordlog;
	private String telephone;

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAname() {
		return aname;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public String getCalltime() {
		return calltime;
	}

	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}

	public String getAstate() {
		return astate;
	}

	public void setAstate(String astate) {
		this.astate = astate;
	}

	public String getCstate2() {
		return cstate2;
	}

	public void setCstate2(String cstate2) {
		this.cstate2 = cstate2;
	}

	public String getCrecordlog() {
		return crecordlog;
	}

	public void setCrecordlog(String crecordlog) {
		this.crecordlog = crecordlog;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
