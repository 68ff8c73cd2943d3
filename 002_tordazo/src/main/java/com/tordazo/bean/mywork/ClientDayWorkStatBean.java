/*
 * Carries one row of daily statistics as a mutable bean: four String identifiers (rid, gid, aid,
 * tdate) plus ten counters, all held as Strings and exposed through plain getter and setter pairs
 * with no validation or arithmetic.
 */
package com.tordazo.bean.mywork;

/**
 * 代理工作日统计
 */
public class ClientDayWorkStatBean {
	private String rid;
	private String gid;
	private String aid;
	/**
	 * tdate is an unparsed String; no date format is checked or enforced here.
	 */
	private String tdate;
	/**
	 * Every counter starts as the string "0", so a bean whose counter setters are never called
	 * reports zero instead of null; a setter can still replace it with null or any non-numeric
	 * text, since nothing is parsed.
	 */
	private String cnum = "0";// 总联系人员数量 默认为零
	private String nocontnum = "0";// 未联系人员数量
	private String fllownum = "0";// 跟进人员数量
	private String bnum = "0";// 放弃代理数量
	private String onum = "0";// 下单代理数量
	private String refusenum = "0";// 拒绝下单的代理数量
	private String notassignnum = "0";// 未分配人员数
	/**
	 * callallnum, nocallnum and callnum are stored independently; nothing here keeps callallnum
	 * equal to nocallnum plus callnum.
	 */
	private String callallnum = "0";// 代理呼叫总数
	private String nocallnum = "0";// 未呼叫
	private String callnum = "0";// 已呼叫

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTdate() {
		return tdate;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}

	public String getCnum() {
		return cnum;
	}

	public void setCnum(String cnum) {
		this.cnum = cnum;
	}

	public String getNocontnum() {
		return nocontnum;
	}

	public void setNocontnum(String nocontnum) {
		this.nocontnum = nocontnum;
	}

	public String getFllownum() {
		return fllownum;
	}

	public void setFllownum(String fllownum) {
		this.fllownum = fllownum;
	}

	public String getBnum() {
		return bnum;
	}

	public void setBnum(String bnum) {
		this.bnum = bnum;
	}

	public String getOnum() {
		return onum;
	}

	public void setOnum(String onum) {
		this.onum = onum;
	}

	public String getRefusenum() {
		return refusenum;
	}

	public void setRefusenum(String refusenum) {
		this.refusenum = refusenum;
	}

	public String getCallallnum() {
		return callallnum;
	}

	public void setCallallnum(String callallnum) {
		this.callallnum = callallnum;
	}

	public String getNocallnum() {
		return nocallnum;
	}

	public void setNocallnum(String nocallnum) {
		this.nocallnum = nocallnum;
	}

	public String getCallnum() {
		return callnum;
	}

	public void setCallnum(String callnum) {
		this.callnum = callnum;
	}

	public String getNotassignnum() {
		return notassignnum;
	}

	public void setNotassignnum(String notassignnum) {
		this.notassignnum = notassignnum;
	}

}
