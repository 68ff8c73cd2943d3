/*
 * Pairs a sales task id with a script id under its own key, holding all three as strings with
 * plain accessors.
 */
package com.tordazo.bean.telesales.saletask;

public class SaletaskSpeakSkillBean {
	private String stss_tid; //主键
	private String st_tid; //销售任务id
	private String ss_tid; //话术id
	public String getStss_tid() {
		return stss_tid;
	}
	public void setStss_tid(String stss_tid) {
		this.stss_tid = stss_tid;
	}
	public String getSt_tid() {
		return st_tid;
	}
	public void setSt_tid(String st_tid) {
		this.st_tid = st_tid;
	}
	public String getSs_tid() {
		return ss_tid;
	}
	public void setSs_tid(String ss_tid) {
		this.ss_tid = ss_tid;
	}
}
