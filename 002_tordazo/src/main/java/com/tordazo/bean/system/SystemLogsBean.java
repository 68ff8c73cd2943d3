/*
 * Four string properties with pass-through getters and setters; values are stored unchecked and
 * start null.
 */
package com.tordazo.bean.system;

public class SystemLogsBean {
	/**
	 * ctime is kept as text, so ordering by it only matches time order if every value shares one
	 * fixed-width format.
	 */
	private String ctime;
	private String cuser;
	private String stype;
	private String typeid;

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getCuser() {
		return cuser;
	}

	public void setCuser(String cuser) {
		this.cuser = cuser;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}
