/*
 * Mutable record of fourteen string properties with trivial getters and setters; the accessors
 * appear in a different order from the fields, but each reads or writes only its own field.
 */
package com.tordazo.bean.statistics;

public class StatisticsBean {
	/**
	 * The a- and c-prefixed fields are typed String, so numeric sorting or summing needs parsing
	 * by the caller; compared as text, "10" comes before "9".
	 */
	private String a1;
	private String a2;
	private String a3;
	private String a4;
	private String a5;
	private String c1;
	private String c2;
	private String c3;
	private String c4;
	/**
	 * calltime, endtime and stattime are plain strings too: no date or duration format is enforced
	 * here.
	 */
	private String calltime;
	private String endtime;
	private String stattime;
	private String userid;
	private String username;

	public String getA1() {
		return a1;
	}

	public void setA1(String a1) {
		this.a1 = a1;
	}

	public String getA2() {
		return a2;
	}

	public void setA2(String a2) {
		this.a2 = a2;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStattime() {
		return stattime;
	}

	public void setStattime(String stattime) {
		this.stattime = stattime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getA3() {
		return a3;
	}

	public void setA3(String a3) {
		this.a3 = a3;
	}

	public String getA4() {
		return a4;
	}

	public void setA4(String a4) {
		this.a4 = a4;
	}

	public String getA5() {
		return a5;
	}

	public void setA5(String a5) {
		this.a5 = a5;
	}

	public String getC1() {
		return c1;
	}

	public void setC1(String c1) {
		this.c1 = c1;
	}

	public String getC2() {
		return c2;
	}

	public void setC2(String c2) {
		this.c2 = c2;
	}

	public String getC3() {
		return c3;
	}

	public void setC3(String c3) {
		this.c3 = c3;
	}

	public String getC4() {
		return c4;
	}

	public void setC4(String c4) {
		this.c4 = c4;
	}

	public String getCalltime() {
		return calltime;
	}

	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}
}
