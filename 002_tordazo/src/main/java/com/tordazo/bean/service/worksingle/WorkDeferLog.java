/*
 * Holds one entry with an id, an empid and three time Strings, ctime, dhtime and dqtime, each set
 * and read independently.
 */
package com.tordazo.bean.service.worksingle;

public class WorkDeferLog {
	/**
	 * dhtime and dqtime are Strings, so checking one against the other needs parsing in the
	 * caller.
	 */
	private String dhtime;
	private String id;
	private String ctime;
	private String dqtime;
	private String empid;

	public String getDhtime() {
		return dhtime;
	}

	public void setDhtime(String dhtime) {
		this.dhtime = dhtime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getDqtime() {
		return dqtime;
	}

	public void setDqtime(String dqtime) {
		this.dqtime = dqtime;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}
}
