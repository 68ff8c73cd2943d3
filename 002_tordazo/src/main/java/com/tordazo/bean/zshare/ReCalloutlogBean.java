/*
 * Maps one row of the z_re_calloutlog table, linking a call-out record by its int id to a customer
 * by string ID, with a flag marking the link as starred or followed.
 */
package com.tordazo.bean.zshare;

/**
 * 调出客户表中的星标客户与调出记录表关联
 * 
 */

public class ReCalloutlogBean {  
	public static final String tableName = "z_re_calloutlog";
    private int id; // 编号    
    private int tclid;   	//   调出记录表中的id
    private String reid; //      客户表中的cid

	/**
	 * Stored as a raw int and not limited to 1 or 0; a new object starts at 0, which reads as
	 * followed.
	 */
	private int retype;   //   1:星标 0:关注
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTclid() {
		return tclid;
	}
	public void setTclid(int tclid) {
		this.tclid = tclid;
	}
	public String getReid() {
		return reid;
	}
	public void setReid(String reid) {
		this.reid = reid;
	}
	public int getRetype() {
		return retype;
	}
	public void setRetype(int retype) {
		this.retype = retype;
	}
  
	
    
}
