/*
 * Holds one sales task as a mutable bean of mostly string fields, with three Spring MultipartFile
 * slots for uploaded attachments and a few import-result figures. Setters store whatever they are
 * given. Only the start, end and creation date getters reshape the stored text, cutting it to a
 * fixed prefix on the way out, so the value read back can be shorter than the value set. The type
 * field starts at "0"; every other field starts as null.
 */
package com.tordazo.bean.telesales.saletask;

import org.springframework.web.multipart.MultipartFile;

public class SaletaskBean {
	private String st_tid;
	private String st_name;
	private String st_sdatetime;
	private String st_edatetime;	
	private String st_content;
	private String st_remark;
	private String st_channel;
	private String st_state;
	private String st_principal;
	private String st_project;
	private String st_expectCall;
	private String st_createdate;
	private String st_creator;
	private String st_address;
	private String st_costBudget;
	private String st_actualCosts;
	private String st_attachment;
	private String st_attachName;
	private String st_saleMode;
	private String st_keyword;
	/**
	 * Upload slots bound as Spring multipart files; they sit beside the string fields
	 * st_attachment and st_attachName, and nothing in this class copies a file's name or content
	 * into those strings.
	 */
	private MultipartFile attachFile;
	private MultipartFile attachFile2;
	private MultipartFile attachFile3;
	private String st_project_name;
	private String st_curve;
	private String st_callmode;
	private String st_tdid;
	private String st_tdname;
	private String st_id;

	/**
	 * The three import figures are held as text, so a caller must parse them before doing
	 * arithmetic or comparing them as numbers.
	 */
	private String impsucc; //导入成功条数
	private String mintime; //导入最短时间
	private String maxtime; //导入最长时间

	
	
	
	public String getMintime() {
		return mintime;
	}
	public void setMintime(String mintime) {
		this.mintime = mintime;
	}
	public String getMaxtime() {
		return maxtime;
	}
	public void setMaxtime(String maxtime) {
		this.maxtime = maxtime;
	}
	public String getImpsucc() {
		return impsucc;
	}
	public void setImpsucc(String impsucc) {
		this.impsucc = impsucc;
	}
	/**
	 * temp1 to temp3 are plain pass-through strings; nothing in this class reads or writes them
	 * except their own accessors.
	 */
	private String temp1;
	private String temp2;
	private String temp3;
	
	private String st_marketing;
	
	public String getSt_id() {
		return st_id;
	}
	public void setSt_id(String st_id) {
		this.st_id = st_id;
	}
	public String getSt_tdid() {
		return st_tdid;
	}
	public void setSt_tdid(String st_tdid) {
		this.st_tdid = st_tdid;
	}
	public String getSt_callmode() {
		return st_callmode;
	}
	public void setSt_callmode(String st_callmode) {
		this.st_callmode = st_callmode;
	}
	public String getSt_curve() {
		return st_curve;
	}
	public void setSt_curve(String st_curve) {
		this.st_curve = st_curve;
	}
	public String getSt_tid() {
		return st_tid;
	}
	public void setSt_tid(String st_tid) {
		this.st_tid = st_tid;
	}
	public String getSt_name() {
		return st_name;
	}
	public void setSt_name(String st_name) {
		this.st_name = st_name;
	}
	/**
	 * Returns the first 10 characters when the value holds anything besides whitespace, so a
	 * 19-character value comes back as its 10-character leading part. Null and blank values come
	 * back unchanged. The cut is taken from the untrimmed text, so leading spaces count toward the
	 * 10, and a non-blank value shorter than 10 characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getSt_sdatetime() {
		if(st_sdatetime!=null && !st_sdatetime.trim().equals("")){
			return st_sdatetime.substring(0,10);
		}
		return st_sdatetime;
	}
	/**
	 * Stores the full text; truncation happens only in the getter, so reading a value and writing
	 * it back through this bean keeps only its first 10 characters.
	 */
	public void setSt_sdatetime(String st_sdatetime) {
		this.st_sdatetime = st_sdatetime;
	}
	/**
	 * Same rule as getSt_sdatetime: non-blank values are cut to their first 10 characters, null
	 * and blank pass through, and a non-blank value under 10 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getSt_edatetime() {
		if(st_edatetime!=null && !st_edatetime.trim().equals("")){
			return st_edatetime.substring(0,10);
		}
		return st_edatetime;
	}
	public void setSt_edatetime(String st_edatetime) {
		this.st_edatetime = st_edatetime;
	}
	public String getSt_content() {
		return st_content;
	}
	public void setSt_content(String st_content) {
		this.st_content = st_content;
	}
	public String getSt_remark() {
		return st_remark;
	}
	public void setSt_remark(String st_remark) {
		this.st_remark = st_remark;
	}
	public String getSt_channel() {
		return st_channel;
	}
	public void setSt_channel(String st_channel) {
		this.st_channel = st_channel;
	}
	public String getSt_state() {
		return st_state;
	}
	public void setSt_state(String st_state) {
		this.st_state = st_state;
	}
	public String getSt_principal() {
		return st_principal;
	}
	public void setSt_principal(String st_principal) {
		this.st_principal = st_principal;
	}
	public String getSt_project() {
		return st_project;
	}
	public void setSt_project(String st_project) {
		this.st_project = st_project;
	}
	/**
	 * Cuts the value to its first 19 characters, so a 21-character value drops its last 2. Unlike
	 * the other two date getters this check does not trim, so only null and the exact empty string
	 * pass through; a whitespace-only or other value shorter than 19 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getSt_createdate() {
		if(st_createdate!=null && !st_createdate.equals("")){
			return st_createdate.substring(0,19);
		}
		return st_createdate;
	}
	public void setSt_createdate(String st_createdate) {
		this.st_createdate = st_createdate;
	}
	public String getSt_creator() {
		return st_creator;
	}
	public void setSt_creator(String st_creator) {
		this.st_creator = st_creator;
	}
	public String getSt_address() {
		return st_address;
	}
	public void setSt_address(String st_address) {
		this.st_address = st_address;
	}
	public String getSt_costBudget() {
		return st_costBudget;
	}
	public void setSt_costBudget(String st_costBudget) {
		this.st_costBudget = st_costBudget;
	}
	public String getSt_actualCosts() {
		return st_actualCosts;
	}
	public void setSt_actualCosts(String st_actualCosts) {
		this.st_actualCosts = st_actualCosts;
	}
	public String getSt_attachment() {
		return st_attachment;
	}
	public void setSt_attachment(String st_attachment) {
		this.st_attachment = st_attachment;
	}
	public MultipartFile getAttachFile() {
		return attachFile;
	}
	public void setAttachFile(MultipartFile attachFile) {
		this.attachFile = attachFile;
	}
	public String getSt_saleMode() {
		return st_saleMode;
	}
	public void setSt_saleMode(String st_saleMode) {
		this.st_saleMode = st_saleMode;
	}
	public String getSt_keyword() {
		return st_keyword;
	}
	public void setSt_keyword(String st_keyword) {
		this.st_keyword = st_keyword;
	}
	public MultipartFile getAttachFile2() {
		return attachFile2;
	}
	public void setAttachFile2(MultipartFile attachFile2) {
		this.attachFile2 = attachFile2;
	}
	public MultipartFile getAttachFile3() {
		return attachFile3;
	}
	public void setAttachFile3(MultipartFile attachFile3) {
		this.attachFile3 = attachFile3;
	}
	public String getSt_attachName() {
		return st_attachName;
	}
	public void setSt_attachName(String st_attachName) {
		this.st_attachName = st_attachName;
	}
	public String getSt_project_name() {
		return st_project_name;
	}
	public void setSt_project_name(String st_project_name) {
		this.st_project_name = st_project_name;
	}
	public String getSt_expectCall() {
		return st_expectCall;
	}
	public void setSt_expectCall(String st_expectCall) {
		this.st_expectCall = st_expectCall;
	}
	public String getTemp1() {
		return temp1;
	}
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}
	public String getTemp2() {
		return temp2;
	}
	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}
	public String getTemp3() {
		return temp3;
	}
	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}
	
	private String st_htime;
	public String getSt_htime() {
		return st_htime;
	}
	public void setSt_htime(String st_htime) {
		this.st_htime = st_htime;
	}
	public String getSt_tdname() {
		return st_tdname;
	}
	public void setSt_tdname(String st_tdname) {
		this.st_tdname = st_tdname;
	}
	
	//客户分配方式 0:随机 1:固定
	private String st_assigntype;

	public String getSt_assigntype() {
		return st_assigntype;
	}
	public void setSt_assigntype(String st_assigntype) {
		this.st_assigntype = st_assigntype;
	}
	
	/* 任务类型 0:自动task, 1:手动task, 2:预览task */
	private String st_type = "0";

	/**
	 * Returns "0" on a fresh instance because the field is initialised that way; after setSt_type
	 * it returns whatever was passed, including null, with no check against the codes listed on
	 * the field.
	 */
	public String getSt_type() {
		return st_type;
	}

	public void setSt_type(String st_type) {
		this.st_type = st_type;
	}
	
	public String getSt_marketing() {
		return st_marketing;
	}
	public void setSt_marketing(String st_marketing) {
		this.st_marketing = st_marketing;
	}
	
	private String st_fptype;
	
	
	public String getSt_fptype() {
		return st_fptype;
	}
	public void setSt_fptype(String st_fptype) {
		this.st_fptype = st_fptype;
	}
	
	
	/**
	 * start_date and end_date are stored and returned as given, without the 10-character cut
	 * applied to st_sdatetime and st_edatetime.
	 */
	private String start_date;
	private String end_date;
	
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	
	
	
	/**
	 * These two figures are kept as text with no parsing or range check, so a caller gets back
	 * exactly the string it set.
	 */
	private String st_objsingvolume;
	private String st_billingmonery;
	
	
	public String getSt_objsingvolume() {
		return st_objsingvolume;
	}
	public void setSt_objsingvolume(String st_objsingvolume) {
		this.st_objsingvolume = st_objsingvolume;
	}
	public String getSt_billingmonery() {
		return st_billingmonery;
	}
	public void setSt_billingmonery(String st_billingmonery) {
		this.st_billingmonery = st_billingmonery;
	}
	

}
