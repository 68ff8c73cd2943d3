/*
 * Bundles six string values with plain accessors that store and return them unchanged, doing no
 * parsing.
 */
package com.tordazo.bean.dailysales;

public class SellBean {
	private String agent_user;
	/**
	 * date_end_time is not compared with date_start_time, so an end earlier than the start is
	 * accepted.
	 */
	private String date_end_time;
	private String date_start_time;
	/**
	 * sellmonth, sellyear and weeks are text; a caller needing numbers must parse them and handle
	 * null.
	 */
	private String sellmonth;
	private String sellyear;
	private String weeks;

	public String getAgent_user() {
		return agent_user;
	}

	public void setAgent_user(String agent_user) {
		this.agent_user = agent_user;
	}

	public String getDate_end_time() {
		return date_end_time;
	}

	public void setDate_end_time(String date_end_time) {
		this.date_end_time = date_end_time;
	}

	public String getDate_start_time() {
		return date_start_time;
	}

	public void setDate_start_time(String date_start_time) {
		this.date_start_time = date_start_time;
	}

	public String getSellmonth() {
		return sellmonth;
	}

	public void setSellmonth(String sellmonth) {
		this.sellmonth = sellmonth;
	}

	public String getSellyear() {
		return sellyear;
	}

	public void setSellyear(String sellyear) {
		this.sellyear = sellyear;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}
}
