/*
 * Holds one work-order log entry as ten String properties with direct get/set pairs. No setter
 * checks or changes its argument and each getter returns the stored value, so unset properties
 * read back as null.
 */
package com.tordazo.bean.service.worksingle;

public class WorkorderLogBean {
	/**
	 * Starts null like every field here; the bean creates no identifier itself.
	 */
	private String logid;
	private String workordertypeid;
	/**
	 * Kept apart from workordertypeid; setting one never fills or clears the other.
	 */
	private String workordertypename;
	private String workorderid;
	private String worker;
	private String workername;
	/**
	 * A String, not a date type, so the bean applies no format and does no parsing or trimming.
	 */
	private String workdatetime;
	private String workremark;
	private String worktelephone;
	private String workrecordpath;
	public String getLogid() {
		return logid;
	}
	public void setLogid(String logid) {
		this.logid = logid;
	}
	public String getWorkordertypeid() {
		return workordertypeid;
	}
	public void setWorkordertypeid(String workordertypeid) {
		this.workordertypeid = workordertypeid;
	}
	public String getWorkorderid() {
		return workorderid;
	}
	public void setWorkorderid(String workorderid) {
		this.workorderid = workorderid;
	}
	public String getWorker() {
		return worker;
	}
	public void setWorker(String worker) {
		this.worker = worker;
	}
	public String getWorkdatetime() {
		return workdatetime;
	}
	public void setWorkdatetime(String workdatetime) {
		this.workdatetime = workdatetime;
	}
	public String getWorkername() {
		return workername;
	}
	public void setWorkername(String workername) {
		this.workername = workername;
	}
	public String getWorkremark() {
		return workremark;
	}
	public void setWorkremark(String workremark) {
		this.workremark = workremark;
	}
	public String getWorktelephone() {
		return worktelephone;
	}
	public void setWorktelephone(String worktelephone) {
		this.worktelephone = worktelephone;
	}
	public String getWorkrecordpath() {
		return workrecordpath;
	}
	public void setWorkrecordpath(String workrecordpath) {
		this.workrecordpath = workrecordpath;
	}
	public String getWorkordertypename() {
		return workordertypename;
	}
	public void setWorkordertypename(String workordertypename) {
		this.workordertypename = workordertypename;
	}
	
}
