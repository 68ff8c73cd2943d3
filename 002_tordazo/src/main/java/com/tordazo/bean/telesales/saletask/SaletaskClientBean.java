/*
 * Links one client to one task through string ids and records its availability, assignment and
 * work status codes; setters accept any text, so the codes listed on the fields are not enforced
 * here.
 */
package com.tordazo.bean.telesales.saletask;

public class SaletaskClientBean {
	private String rwid;//任务ID
	private String clentid;//客户ID
	private String cstate;//可用状态
	/**
	 * Although noted as numeric, sc_id is held as a String and passed through unchanged.
	 */
	private String sc_id;//id number型
	private String fpstate;//分配状态(0:已分配 1:未分配 2:已回收)
	private String wstate;//工作状态(0:已经完成 1:正在处理)
	
	public String getWstate() {
		return wstate;
	}
	public void setWstate(String wstate) {
		this.wstate = wstate;
	}
	
	public String getFpstate() {
		return fpstate;
	}
	public void setFpstate(String fpstate) {
		this.fpstate = fpstate;
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	public String getClentid() {
		return clentid;
	}
	public void setClentid(String clentid) {
		this.clentid = clentid;
	}
	public String getCstate() {
		return cstate;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public String getSc_id() {
		return sc_id;
	}
	public void setSc_id(String sc_id) {
		this.sc_id = sc_id;
	}
}
