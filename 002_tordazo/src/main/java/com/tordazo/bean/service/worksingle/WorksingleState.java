/*
 * Holds six counters as Strings, each starting at "0" so an unfilled object still reports zero for
 * every count. Setters overwrite the value as given, so passing null replaces the "0" with null.
 */
package com.tordazo.bean.service.worksingle;

public class WorksingleState {
	/**
	 * Kept as text rather than an int, so summing two counters needs Integer.parseInt or similar
	 * on each first.
	 */
	private String noAudit = "0";
	private String noSecondAudit ="0";
	private String noReplay ="0";
	private String noTalkback ="0";
	private String asksingleCount ="0";
	private String complaintCount ="0";

	public String getNoAudit() {
		return noAudit;
	}
	public void setNoAudit(String noAudit) {
		this.noAudit = noAudit;
	}
	public String getNoSecondAudit() {
		return noSecondAudit;
	}
	public void setNoSecondAudit(String noSecondAudit) {
		this.noSecondAudit = noSecondAudit;
	}
	public String getNoReplay() {
		return noReplay;
	}
	public void setNoReplay(String noReplay) {
		this.noReplay = noReplay;
	}
	public String getNoTalkback() {
		return noTalkback;
	}
	public void setNoTalkback(String noTalkback) {
		this.noTalkback = noTalkback;
	}
	public String getAsksingleCount() {
		return asksingleCount;
	}
	public void setAsksingleCount(String asksingleCount) {
		this.asksingleCount = asksingleCount;
	}
	public String getComplaintCount() {
		return complaintCount;
	}
	public void setComplaintCount(String complaintCount) {
		this.complaintCount = complaintCount;
	}
	

	
}
