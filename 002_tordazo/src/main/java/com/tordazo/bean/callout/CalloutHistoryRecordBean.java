/*
 * Holds one call-out history row as nine String properties, each with a plain getter and setter
 * and no checks or derived values, so a fresh instance has every field null. wtime is text, so any
 * ordering of rows by it happens in the caller.
 */
package com.tordazo.bean.callout;

public class CalloutHistoryRecordBean {
	private String clientid;
	
	private String clientnm;
	
	private String wstate;
	private String cstate;
	private String rwname;
	/**
	 * recordlog is stored whole with no trimming or length limit, so its size is bounded only by
	 * what the caller sets.
	 */
	private String recordlog;
	private String wtime;
	private String username;
	private String telephone;

	
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getClientnm() {
		return clientnm;
	}

	public void setClientnm(String clientnm) {
		this.clientnm = clientnm;
	}

	public String getWstate() {
		return wstate;
	}

	public void setWstate(String wstate) {
		this.wstate = wstate;
	}

	public String getCstate() {
		return cstate;
	}

	public void setCstate(String cstate) {
		this.cstate = cstate;
	}

	public String getRwname() {
		return rwname;
	}

	public void setRwname(String rwname) {
		this.rwname = rwname;
	}

	public String getRecordlog() {
		return recordlog;
	}

	public void setRecordlog(String recordlog) {
		this.recordlog = recordlog;
	}

	public String getWtime() {
		return wtime;
	}

	public void setWtime(String wtime) {
		this.wtime = wtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
	
}
