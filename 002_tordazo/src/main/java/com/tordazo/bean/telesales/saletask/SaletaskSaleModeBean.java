/*
 * Represents one row that ties a sales task to a sales mode through string ids, each with a plain
 * getter and setter.
 */
package com.tordazo.bean.telesales.saletask;

/**
 * 销售任务销售模式中间表
 */
public class SaletaskSaleModeBean {
	
	private String sm_tid;
	public String getSm_tid() {
		return sm_tid;
	}
	public void setSm_tid(String sm_tid) {
		this.sm_tid = sm_tid;
	}
	public String getSaletask_tid() {
		return saletask_tid;
	}
	public void setSaletask_tid(String saletask_tid) {
		this.saletask_tid = saletask_tid;
	}
	public String getSalemode_tid() {
		return salemode_tid;
	}
	public void setSalemode_tid(String salemode_tid) {
		this.salemode_tid = salemode_tid;
	}
	public String getSalemode_recordid() {
		return salemode_recordid;
	}
	public void setSalemode_recordid(String salemode_recordid) {
		this.salemode_recordid = salemode_recordid;
	}
	/**
	 * The three link fields are declared after the accessors that use them, which Java allows;
	 * each starts as null.
	 */
	private String saletask_tid;
	private String salemode_tid;
	private String salemode_recordid;
}
