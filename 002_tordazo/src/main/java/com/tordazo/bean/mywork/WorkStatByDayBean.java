/*
 * Carries one record of per-day counters keyed by rid, gid, aid and tdate, with plain getters and
 * setters and no logic between them. The seven count fields start as the string "0" while the four
 * keys start as null, so an unpopulated bean shows zero counts but no key.
 */
package com.tordazo.bean.mywork;

public class WorkStatByDayBean {

	private String rid;
	private String gid;
	private String aid;
	private String tdate;
	/**
	 * Counts are text; each setter stores whatever string it receives, including null or an empty
	 * string, with no validation.
	 */
	private String outnum="0";
	private String innum="0";
	private String leavenum="0";
	private String faxnum="0";
	private String emailnum="0";
	private String notenum="0";
	private String webnum="0";
	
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
	public String getOutnum() {
		return outnum;
	}
	public void setOutnum(String outnum) {
		this.outnum = outnum;
	}
	public String getInnum() {
		return innum;
	}
	public void setInnum(String innum) {
		this.innum = innum;
	}
	public String getLeavenum() {
		return leavenum;
	}
	public void setLeavenum(String leavenum) {
		this.leavenum = leavenum;
	}
	public String getFaxnum() {
		return faxnum;
	}
	public void setFaxnum(String faxnum) {
		this.faxnum = faxnum;
	}
	public String getEmailnum() {
		return emailnum;
	}
	public void setEmailnum(String emailnum) {
		this.emailnum = emailnum;
	}
	public String getNotenum() {
		return notenum;
	}
	public void setNotenum(String notenum) {
		this.notenum = notenum;
	}
	public String getWebnum() {
		return webnum;
	}
	public void setWebnum(String webnum) {
		this.webnum = webnum;
	}
	
}
