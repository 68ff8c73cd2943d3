/*
 * Links a person id to a work order and its category, plus its own id, as four String fields with
 * direct accessors.
 */
package com.tordazo.bean.service.worksingle;

public class WorksingleRecordBean {
	/**
	 * No inline note; within this class it is set and read only through setId and getId.
	 */
	private String id;
	private String recid;   //人员id
	private String wjid;	//工单id
    private String wcid;	//工单类别ID
    public String getRecid() {
		return recid;
	}
	public void setRecid(String recid) {
		this.recid = recid;
	}
	public String getWjid() {
		return wjid;
	}
	public void setWjid(String wjid) {
		this.wjid = wjid;
	}
	public String getWcid() {
		return wcid;
	}
	public void setWcid(String wcid) {
		this.wcid = wcid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
