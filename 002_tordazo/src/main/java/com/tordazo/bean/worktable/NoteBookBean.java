/*
 * Carries one personal note (title, content, remark, owner and record time) as Strings with
 * getters and setters, plus an end date that, per its comment, is used only when querying by time.
 */
package com.tordazo.bean.worktable;

public class NoteBookBean {
	//笔记ID 格式：YYYYMMDD-HH24MMSS-NNNNNNNN
	private String ntp_id;
	private String nt_title;//笔记标题
	/**
	 * nt_datetime and nt_datetime_e use different formats per their comments (compact digits
	 * versus a dashed date), so code comparing them must convert one side; this class does no
	 * conversion.
	 */
	private String nt_datetime;//记录时间 格式：YYYYMMDDHH24MISS
	private String nt_datetime_e;//记录时间 结束日期（查询用）格式：YYYY-MM-DD
	private String nt_content;//笔记内容
	private String nt_remark;//备注
	private String nt_ower;
	private String keyboard;
	
	
	public String getKeyboard() {
		return keyboard;
	}
	public void setKeyboard(String keyboard) {
		this.keyboard = keyboard;
	}
	public String getNt_remark() {
		return nt_remark;
	}
	public void setNt_remark(String nt_remark) {
		this.nt_remark = nt_remark;
	}
	public String getNtp_id() {
		return ntp_id;
	}
	public void setNtp_id(String ntp_id) {
		this.ntp_id = ntp_id;
	}
	public String getNt_title() {
		return nt_title;
	}
	public void setNt_title(String nt_title) {
		this.nt_title = nt_title;
	}
	public String getNt_datetime() {
		return nt_datetime;
	}
	public void setNt_datetime(String nt_datetime) {
		this.nt_datetime = nt_datetime;
	}
	public String getNt_content() {
		return nt_content;
	}
	public void setNt_content(String nt_content) {
		this.nt_content = nt_content;
	}
	public String getNt_ower() {
		return nt_ower;
	}
	public void setNt_ower(String nt_ower) {
		this.nt_ower = nt_ower;
	}
	public String getNt_datetime_e() {
		return nt_datetime_e;
	}
	public void setNt_datetime_e(String nt_datetime_e) {
		this.nt_datetime_e = nt_datetime_e;
	}
	
}
