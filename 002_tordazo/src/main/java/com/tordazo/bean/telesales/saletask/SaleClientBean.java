/*
 * Holds one client row for a call or revisit task: ids, phone, two states, and the task and batch
 * it belongs to with their names, plus a row count, all as Strings.
 */
package com.tordazo.bean.telesales.saletask;

/**
 * 回访/外呼客户信息
 * @ClassName: SaleClientBean 
 */
public class SaleClientBean {
	/**
	 * These fields are public, so direct field access and the getters and setters reach the same
	 * value; the accessors add nothing beyond plain assignment.
	 */
	public String cid;//客户ID
	public String telephone;//联系电话
	public String cstate;//状态
	/**
	 * cstate and ctempstate are separate fields; setting one leaves the other as it was.
	 */
	public String ctempstate;//客户状态
	public String cimptask;//任务编号
	public String cimpbatch;//批次ID
	public String client_no;//客户编号
	public String cimptaskname;//任务名称
	public String cimpbatchname;//批次名称
	/**
	 * Text like the rest, so an unset value reads back as null.
	 */
	public String rowcount;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getCstate() {
		return cstate;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public String getCtempstate() {
		return ctempstate;
	}
	public void setCtempstate(String ctempstate) {
		this.ctempstate = ctempstate;
	}
	public String getCimptask() {
		return cimptask;
	}
	public void setCimptask(String cimptask) {
		this.cimptask = cimptask;
	}
	public String getCimpbatch() {
		return cimpbatch;
	}
	public void setCimpbatch(String cimpbatch) {
		this.cimpbatch = cimpbatch;
	}
	public String getClient_no() {
		return client_no;
	}
	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}
	public String getCimptaskname() {
		return cimptaskname;
	}
	public void setCimptaskname(String cimptaskname) {
		this.cimptaskname = cimptaskname;
	}
	public String getCimpbatchname() {
		return cimpbatchname;
	}
	public void setCimpbatchname(String cimpbatchname) {
		this.cimpbatchname = cimpbatchname;
	}
	public String getRowcount() {
		return rowcount;
	}
	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}
	
	
	
}
