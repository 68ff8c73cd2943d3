/*
 * Mutable holder of string values that are set and read one by one through paired accessors;
 * nothing is computed, checked or derived here. Fields start null and keep whatever the setters
 * receive, including null or empty text.
 */
package com.tordazo.bean.client.program;

public class ProgramBean {
	/**
	 * etime, stime and in_time are plain strings with no enforced format, so any parsing,
	 * comparing or ordering of them is up to the caller.
	 */
	private String etime;
	private String exp_id;
	private String exp_name;
	private String id;
	private String in_time;
	private String stime;
	private String user_id;
	/**
	 * The id-style fields below are independent strings; nothing here links them to one another or
	 * to id.
	 */
	private String bor_id;
	private String cid;
	private String dis_id;
	private String doc_id;
	private String med_id;
	private String oldid;
	private String sel_id;

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getExp_id() {
		return exp_id;
	}

	public void setExp_id(String exp_id) {
		this.exp_id = exp_id;
	}

	public String getExp_name() {
		return exp_name;
	}

	public void setExp_name(String exp_name) {
		this.exp_name = exp_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBor_id() {
		return bor_id;
	}

	public void setBor_id(String bor_id) {
		this.bor_id = bor_id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getDis_id() {
		return dis_id;
	}

	public void setDis_id(String dis_id) {
		this.dis_id = dis_id;
	}

	public String getDoc_id() {
		return doc_id;
	}

	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}

	public String getMed_id() {
		return med_id;
	}

	public void setMed_id(String med_id) {
		this.med_id = med_id;
	}

	public String getOldid() {
		return oldid;
	}

	public void setOldid(String oldid) {
		this.oldid = oldid;
	}

	public String getSel_id() {
		return sel_id;
	}

	public void setSel_id(String sel_id) {
		this.sel_id = sel_id;
	}
	/**
	 * type and content are declared after the earlier accessors but behave the same way: plain
	 * storage with no checks.
	 */
	private String type;
	private String content;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * cname is independent of cid; setting one never changes the other.
	 */
	private String cname;
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
}
