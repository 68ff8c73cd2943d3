/*
 * Mutable carrier that mixes text fields, one int and one uploaded file, so a single instance can
 * hold both bound form values and a multipart upload. Every accessor only reads or writes its own
 * field; nothing is validated, parsed or derived.
 */
package com.tordazo.bean.sms;

import org.springframework.web.multipart.MultipartFile;

public class SMSBean {
	private String cid;
	/**
	 * ctime and ctimex are held as raw strings; no date format is parsed or checked here.
	 */
	private String ctime;
	private String ctimex;
	private String dxtd;
	private String isstart;
	private String modeid;
	private String msgid;
	private String partname;
	private String recode;
	private String result;
	/**
	 * Besides tclid, the only field that is not text: it keeps the MultipartFile reference handed
	 * to the setter, so it is non-null only when a caller or request binding supplied a file.
	 */
	private MultipartFile senMessageTel;
	/**
	 * Primitive int, so it reads 0 rather than null before any set; code cannot tell an unset
	 * value from a real 0.
	 */
	private int tclid;
	private String userid;
	private String text;
	private String sid;
	private String telephone;
	/**
	 * sresult and result are separate fields; setting one leaves the other unchanged.
	 */
	private String sresult;
	private String cname;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getCtimex() {
		return ctimex;
	}

	public void setCtimex(String ctimex) {
		this.ctimex = ctimex;
	}

	public String getDxtd() {
		return dxtd;
	}

	public void setDxtd(String dxtd) {
		this.dxtd = dxtd;
	}

	public String getIsstart() {
		return isstart;
	}

	public void setIsstart(String isstart) {
		this.isstart = isstart;
	}

	public String getModeid() {
		return modeid;
	}

	public void setModeid(String modeid) {
		this.modeid = modeid;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getPartname() {
		return partname;
	}

	public void setPartname(String partname) {
		this.partname = partname;
	}

	public String getRecode() {
		return recode;
	}

	public void setRecode(String recode) {
		this.recode = recode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public MultipartFile getSenMessageTel() {
		return senMessageTel;
	}

	public void setSenMessageTel(MultipartFile senMessageTel) {
		this.senMessageTel = senMessageTel;
	}

	public int getTclid() {
		return tclid;
	}

	public void setTclid(int tclid) {
		this.tclid = tclid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getSresult() {
		return sresult;
	}

	public void setSresult(String sresult) {
		this.sresult = sresult;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
