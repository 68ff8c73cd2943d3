/*
 * Holds one row of call statistics whose field names match the column aliases in
 * MonitorController's queries. Every field is a String, so numeric sums come in as text and null
 * when nothing was summed. The monitor page uses weihujiao, weijt, jujue, gengjin and chenggon for
 * the pie chart, and hours and total match the per-hour query.
 */
package com.tordazo.action.main;

public class PinZhuangBean {
	/**
	 * The hour of day taken from characters 12 to 13 of CALLTIME, such as "09".
	 */
	private String hours;
	//呼叫总量
	private String total;
	// 未呼叫
	private String weihujiao;
	// 未接通
	private String weijt;
	// 拒绝
	private String jujue;
	// 跟进
	private String gengjin;
	// 成功
	private String chenggon;

	public String getWeihujiao() {
		return weihujiao;
	}

	public void setWeihujiao(String weihujiao) {
		this.weihujiao = weihujiao;
	}

	public String getWeijt() {
		return weijt;
	}

	public void setWeijt(String weijt) {
		this.weijt = weijt;
	}

	public String getJujue() {
		return jujue;
	}

	public void setJujue(String jujue) {
		this.jujue = jujue;
	}

	public String getGengjin() {
		return gengjin;
	}

	public void setGengjin(String gengjin) {
		this.gengjin = gengjin;
	}

	public String getChenggon() {
		return chenggon;
	}

	public void setChenggon(String chenggon) {
		this.chenggon = chenggon;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
