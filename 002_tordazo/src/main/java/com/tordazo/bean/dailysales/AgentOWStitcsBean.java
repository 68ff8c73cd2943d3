/*
 * Holds one row of per-user figures as fourteen text fields, each set and read through a plain
 * getter and setter pair. Count-like fields such as askordercount are Strings with no initializer,
 * so an unset field reads as null, unlike the "0" defaults in DailysalesStatBean. Callers doing
 * arithmetic must parse each value and handle null themselves.
 */
package com.tordazo.bean.dailysales;

public class AgentOWStitcsBean {
	/**
	 * Held as text, so the setter accepts any string; Integer.parseInt on a null or non-numeric
	 * value here would throw NumberFormatException.
	 */
	private String rodercount;
	private String puserid;
	private String pusername;
	private String real_name;
	private String pddeptid;
	private String pddeptname;
	private String ctime;
	private String askordercount;
	private String complaintcount;
	private String contact_client_num;
	private String contact_num;
	/**
	 * Three time values kept beside ctime, each independent of the others; setting one never
	 * changes another, and none is parsed or ordered.
	 */
	private String ctime1;
	private String ctime2;
	private String ctime3;
	
	public String getCtime1() {
		return ctime1;
	}
	public void setCtime1(String ctime1) {
		this.ctime1 = ctime1;
	}
	public String getCtime2() {
		return ctime2;
	}
	public void setCtime2(String ctime2) {
		this.ctime2 = ctime2;
	}
	public String getCtime3() {
		return ctime3;
	}
	public void setCtime3(String ctime3) {
		this.ctime3 = ctime3;
	}
	public String getRodercount() {
		return rodercount;
	}
	public void setRodercount(String rodercount) {
		this.rodercount = rodercount;
	}
	public String getPuserid() {
		return puserid;
	}
	public void setPuserid(String puserid) {
		this.puserid = puserid;
	}
	public String getPusername() {
		return pusername;
	}
	public void setPusername(String pusername) {
		this.pusername = pusername;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getPddeptid() {
		return pddeptid;
	}
	public void setPddeptid(String pddeptid) {
		this.pddeptid = pddeptid;
	}
	public String getPddeptname() {
		return pddeptname;
	}
	public void setPddeptname(String pddeptname) {
		this.pddeptname = pddeptname;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getAskordercount() {
		return askordercount;
	}
	public void setAskordercount(String askordercount) {
		this.askordercount = askordercount;
	}
	public String getComplaintcount() {
		return complaintcount;
	}
	public void setComplaintcount(String complaintcount) {
		this.complaintcount = complaintcount;
	}
	public String getContact_client_num() {
		return contact_client_num;
	}
	public void setContact_client_num(String contact_client_num) {
		this.contact_client_num = contact_client_num;
	}
	public String getContact_num() {
		return contact_num;
	}
	public void setContact_num(String contact_num) {
		this.contact_num = contact_num;
	}
}
