package com.tordazo.bean.statistics;

public class StatisticsBean {
	private String a1;
	private String a2;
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
}
