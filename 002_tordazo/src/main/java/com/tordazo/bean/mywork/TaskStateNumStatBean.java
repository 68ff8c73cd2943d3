/*
 * Holds one set of task counters as text, each count field starting at "0" so a freshly built bean
 * reads as zero instead of null before any setter runs. The identifiers tid, aid and pid and the
 * date tdate have no default and stay null until set. Each getter returns its field unchanged and
 * each setter overwrites it without parsing or checking, so null or non-numeric text passes
 * straight through to whoever reads the bean.
 */
package com.tordazo.bean.mywork;

public class TaskStateNumStatBean {
	private String tid;
	private String aid;
	/**
	 * Counts are held as strings, so any sum or comparison needs parsing first; joining two of
	 * them with + gives text, e.g. "3" + "4" yields "34", not 7.
	 */
	private String tasksum="0";//任务总数
	private String notcontactsum="0";//未联系数
	private String notonsum="0";//未处理数
	private String commsum="0";//已处理数
	private String followsum="0";//跟踪数
	private String rejectsum="0";//已打回数
	private String ordersum="0";//交易成功数
	private String othersum="0";//交易失败数
	private String commagentsum="0";//完全提成总数
	/**
	 * chnum and agentcount have no explanatory comment here; like the commented counters they
	 * start at "0".
	 */
	private String chnum="0";
	private String contactsum="0";//联系总数
	/**
	 * pid and tdate, unlike the counters, have no initial value and read null until their setters
	 * are called.
	 */
	private String pid;
	private String tdate;
	private String agentcount="0";
	private String datenum="0";//请假需要时间
	public String getTdate() {
		return tdate;
	}
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getTasksum() {
		return tasksum;
	}
	/**
	 * Passing null replaces the "0" default, so a later getTasksum returns null rather than "0";
	 * the same holds for every counter setter below.
	 */
	public void setTasksum(String tasksum) {
		this.tasksum = tasksum;
	}
	public String getNotcontactsum() {
		return notcontactsum;
	}
	public void setNotcontactsum(String notcontactsum) {
		this.notcontactsum = notcontactsum;
	}
	public String getNotonsum() {
		return notonsum;
	}
	public void setNotonsum(String notonsum) {
		this.notonsum = notonsum;
	}
	public String getCommsum() {
		return commsum;
	}
	public void setCommsum(String commsum) {
		this.commsum = commsum;
	}
	public String getFollowsum() {
		return followsum;
	}
	public void setFollowsum(String followsum) {
		this.followsum = followsum;
	}
	public String getRejectsum() {
		return rejectsum;
	}
	public void setRejectsum(String rejectsum) {
		this.rejectsum = rejectsum;
	}
	public String getOrdersum() {
		return ordersum;
	}
	public void setOrdersum(String ordersum) {
		this.ordersum = ordersum;
	}
	public String getOthersum() {
		return othersum;
	}
	public void setOthersum(String othersum) {
		this.othersum = othersum;
	}
	public String getCommagentsum() {
		return commagentsum;
	}
	public void setCommagentsum(String commagentsum) {
		this.commagentsum = commagentsum;
	}
	public String getChnum() {
		return chnum;
	}
	public void setChnum(String chnum) {
		this.chnum = chnum;
	}
	public String getContactsum() {
		return contactsum;
	}
	public void setContactsum(String contactsum) {
		this.contactsum = contactsum;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getAgentcount() {
		return agentcount;
	}
	public void setAgentcount(String agentcount) {
		this.agentcount = agentcount;
	}
	public String getDatenum() {
		return datenum;
	}
	public void setDatenum(String datenum) {
		this.datenum = datenum;
	}
}
