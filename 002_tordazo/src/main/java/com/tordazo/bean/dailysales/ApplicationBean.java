/*
 * Holds fifteen text values for one record, stored and returned unchanged by plain accessor pairs
 * with no checks, conversions or derived values. Every field starts null, and equals and hashCode
 * come from Object, so instances compare by identity.
 */
package com.tordazo.bean.dailysales;

public class ApplicationBean {
	
	
	private String aid;
	private String atype;
	/**
	 * Stored as text even when it holds a number; parsing it is left to the reader.
	 */
	private String anum;
	private String astate;
	private String agent_id;
	/**
	 * atime and atimex are separate Strings; setting one leaves the other untouched, and neither
	 * is parsed or compared against the other, so no ordering between them is enforced.
	 */
	private String atime;
	private String atimex;
	private String aeid;
	private String aclient;
	private String singleApp;
	private String batchApp;
	private String user_id;
	private String user_name;
	/**
	 * Same field names as in DailysalesAssignBean, but the two classes share no type, so values
	 * move between them only by explicit getter-to-setter copying.
	 */
	private String assign_usefullifes;
	private String assign_usefullifee;
	
	
	
	public String getAtimex() {
		return atimex;
	}
	public void setAtimex(String atimex) {
		this.atimex = atimex;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getAtype() {
		return atype;
	}
	public void setAtype(String atype) {
		this.atype = atype;
	}
	public String getAnum() {
		return anum;
	}
	public void setAnum(String anum) {
		this.anum = anum;
	}
	public String getAstate() {
		return astate;
	}
	public void setAstate(String astate) {
		this.astate = astate;
	}
	public String getAgent_id() {
		return agent_id;
	}
	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}
	public String getAtime() {
		return atime;
	}
	public void setAtime(String atime) {
		this.atime = atime;
	}
	public String getAeid() {
		return aeid;
	}
	public void setAeid(String aeid) {
		this.aeid = aeid;
	}
	
	public String getAclient() {
		return aclient;
	}
	public void setAclient(String aclient) {
		this.aclient = aclient;
	}
	public String getSingleApp() {
		return singleApp;
	}
	public void setSingleApp(String singleApp) {
		this.singleApp = singleApp;
	}
	public String getBatchApp() {
		return batchApp;
	}
	public void setBatchApp(String batchApp) {
		this.batchApp = batchApp;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getAssign_usefullifes() {
		return assign_usefullifes;
	}
	public void setAssign_usefullifes(String assign_usefullifes) {
		this.assign_usefullifes = assign_usefullifes;
	}
	public String getAssign_usefullifee() {
		return assign_usefullifee;
	}
	public void setAssign_usefullifee(String assign_usefullifee) {
		this.assign_usefullifee = assign_usefullifee;
	}
	
}
