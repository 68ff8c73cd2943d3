/*
 * Carries one notification: notifyTitle, notifyContent, notifyType, the start, end and send times,
 * recipients in toWho and towhoname, an agent, and an optional uploaded file with its path and
 * names. The MultipartFile in filePath arrives with a request, while path, real_name and
 * notifyEnclosure are Strings a caller can fill. Nothing in this class links them, so the caller
 * must keep them consistent.
 */
package com.tordazo.bean.notify;

import org.springframework.web.multipart.MultipartFile;

public class NotifyBean {
	private String agentID;
	private String agentName;
	/**
	 * count is a String, so using it as a number needs parsing, and "" or null fails at that
	 * point.
	 */
	private String count;
	/**
	 * Despite its name, filePath holds a Spring MultipartFile, not a path string; getFilePath
	 * returns that upload object, and path is the separate String field.
	 */
	private MultipartFile filePath;
	private String flag;
	private String notifyContent;
	private String notifyEnclosure;
	/**
	 * notifyStartTime, notifyEndTime and notifySendTime are Strings, so comparing them as text
	 * puts "9:00" after "10:00". Parse them before checking a time window.
	 */
	private String notifyEndTime;
	private String notifySendTime;
	private String notifyStartTime;
	private String notifyTitle;
	private String notifyType;
	/**
	 * opentype is an int, so it reads 0 until set, unlike the String fields, which read null.
	 */
	private int opentype;
	private String path;
	private String real_name;
	private String remark;
	/**
	 * toWho and towhoname differ in letter case, giving the accessors getToWho and getTowhoname.
	 * Binding by property name must match each spelling.
	 */
	private String toWho;
	private String notifyID;
	private String towhoname;

	public String getAgentID() {
		return agentID;
	}

	public void setAgentID(String agentID) {
		this.agentID = agentID;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public MultipartFile getFilePath() {
		return filePath;
	}

	public void setFilePath(MultipartFile filePath) {
		this.filePath = filePath;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getNotifyContent() {
		return notifyContent;
	}

	public void setNotifyContent(String notifyContent) {
		this.notifyContent = notifyContent;
	}

	public String getNotifyEnclosure() {
		return notifyEnclosure;
	}

	public void setNotifyEnclosure(String notifyEnclosure) {
		this.notifyEnclosure = notifyEnclosure;
	}

	public String getNotifyEndTime() {
		return notifyEndTime;
	}

	public void setNotifyEndTime(String notifyEndTime) {
		this.notifyEndTime = notifyEndTime;
	}

	public String getNotifySendTime() {
		return notifySendTime;
	}

	public void setNotifySendTime(String notifySendTime) {
		this.notifySendTime = notifySendTime;
	}

	public String getNotifyStartTime() {
		return notifyStartTime;
	}

	public void setNotifyStartTime(String notifyStartTime) {
		this.notifyStartTime = notifyStartTime;
	}

	public String getNotifyTitle() {
		return notifyTitle;
	}

	public void setNotifyTitle(String notifyTitle) {
		this.notifyTitle = notifyTitle;
	}

	public String getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}

	public int getOpentype() {
		return opentype;
	}

	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getToWho() {
		return toWho;
	}

	public void setToWho(String toWho) {
		this.toWho = toWho;
	}

	public String getNotifyID() {
		return notifyID;
	}

	public void setNotifyID(String notifyID) {
		this.notifyID = notifyID;
	}

	public String getTowhoname() {
		return towhoname;
	}

	public void setTowhoname(String towhoname) {
		this.towhoname = towhoname;
	}
}
