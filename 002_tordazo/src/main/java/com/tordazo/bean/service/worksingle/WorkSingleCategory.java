/*
 * Holds one work-order category record as eleven String properties. Each has a get/set pair that
 * reads or writes the field directly, with no checks, conversion or defaults. No method reads
 * another field, so the object keeps no rule between properties, and a property never set reads
 * back as null.
 */
package com.tordazo.bean.service.worksingle;

public class WorkSingleCategory {
	private String wcid;	    	         //工单类别ID
	private String wcname;	         //工单类别名称
	/**
	 * The field is spelled parantnode, so its accessors are getParantnode and setParantnode;
	 * renaming it means changing all three names together.
	 */
	private String parantnode;	     //父节点
	private String wctype;	         //工单类别类型
	private String wcdesc;	         //工单类别描述
	private String wcempid;	         //类别创建人员ID
	private String wcdate;	         //类别创建日期
	private String wctemplate;	 //模板
	private String wctable;	     //类别表单列表
	private	String wcclassid;		 //类别流程IDs
	/**
	 * The only field without an inline note; like the rest it starts null and is stored exactly as
	 * passed.
	 */
	private String wcflowid;

	public String getWcid() {
		return wcid;
	}
	public void setWcid(String wcid) {
		this.wcid = wcid;
	}
	public String getWcname() {
		return wcname;
	}
	public void setWcname(String wcname) {
		this.wcname = wcname;
	}
	public String getParantnode() {
		return parantnode;
	}
	public void setParantnode(String parantnode) {
		this.parantnode = parantnode;
	}
	public String getWctype() {
		return wctype;
	}
	public void setWctype(String wctype) {
		this.wctype = wctype;
	}
	public String getWcdesc() {
		return wcdesc;
	}
	public void setWcdesc(String wcdesc) {
		this.wcdesc = wcdesc;
	}
	public String getWcempid() {
		return wcempid;
	}
	public void setWcempid(String wcempid) {
		this.wcempid = wcempid;
	}
	public String getWcdate() {
		return wcdate;
	}
	public void setWcdate(String wcdate) {
		this.wcdate = wcdate;
	}
	public String getWctemplate() {
		return wctemplate;
	}
	public void setWctemplate(String wctemplate) {
		this.wctemplate = wctemplate;
	}
	public String getWctable() {
		return wctable;
	}
	public void setWctable(String wctable) {
		this.wctable = wctable;
	}
	public String getWcclassid() {
		return wcclassid;
	}
	public void setWcclassid(String wcclassid) {
		this.wcclassid = wcclassid;
	}
	public String getWcflowid() {
		return wcflowid;
	}
	public void setWcflowid(String wcflowid) {
		this.wcflowid = wcflowid;
	}
	
}
