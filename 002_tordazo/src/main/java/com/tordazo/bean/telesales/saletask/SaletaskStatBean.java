/*
 * Extends the task bean with per-task statistics: client, seat and call counts plus a few rate and
 * staffing figures, all held as strings. Because it inherits SaletaskBean, it also carries every
 * task field and the date getters that cut start, end and creation values to fixed lengths.
 * Nothing here computes or cross-checks the counts; they are stored exactly as set.
 */
package com.tordazo.bean.telesales.saletask;

public class SaletaskStatBean extends SaletaskBean{
	private String tdate; //任务日期
	private String asid;
	private String pid;
	/**
	 * tid and tname are separate from the inherited st_tid and st_name; setting one pair leaves
	 * the other untouched, so callers must fill whichever pair their consumer reads.
	 */
	private String tid;
	private String tname;
	private String agtGrpId;	//供应商ID
	private String aid;
	/**
	 * Counts are strings, so comparing them as text misorders numbers, for example "9" sorts after
	 * "10"; parse them before summing or comparing.
	 */
	private String cnum; // 待呼叫客户
	private String chnum; // 正在呼叫客户数
	private String callnum; // 非正在呼叫客户数
	private String onum; // 已经拨打客户数
	private String wcallnum; // 取消正常拨打客户数
	private String bnum; // 企业blacklist客户数
	/**
	 * clienttotal, assignedtotal and noassigntotal are set independently; the class does not
	 * require assigned plus unassigned to equal the total, so values 100, 60 and 30 are accepted
	 * as they are.
	 */
	private String clienttotal; // 客户总数
	private String assignedtotal; // 分配客户数
	private String noassigntotal; //未分配客户数
	/**
	 * The seat totals follow the same rule: agenttotal need not equal asagenttotal plus
	 * noagenttotal.
	 */
	private String agenttotal;//座席总数
	private String asagenttotal;//被分配座席数
	private String noagenttotal;//未分配座席数
	/**
	 * noconnsum and commtotal are independent strings; nothing ties them to onum or to each other.
	 */
	private String noconnsum;			//未连接数
	private String commtotal;			//接通数
	
	/**
	 * These four figures are likewise plain text with no unit or range check, returned as they
	 * were set.
	 */
	private String fact_amount;  // 实时坐席
	private String stock_amount;  //库存客户
	private String manpower_amount; //需求人力
	private String callout_amount;//外呼速率
	
	public String getTdate() {
		return tdate;
	}
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	public String getCommtotal() {
		return commtotal;
	}
	public void setCommtotal(String commtotal) {
		this.commtotal = commtotal;
	}
	public String getAgtGrpId() {
		return agtGrpId;
	}
	public void setAgtGrpId(String agtGrpId) {
		this.agtGrpId = agtGrpId;
	}
	public String getNoconnsum() {
		return noconnsum;
	}
	public void setNoconnsum(String noconnsum) {
		this.noconnsum = noconnsum;
	}
	public String getAsagenttotal() {
		return asagenttotal;
	}
	public void setAsagenttotal(String asagenttotal) {
		this.asagenttotal = asagenttotal;
	}
	public String getNoagenttotal() {
		return noagenttotal;
	}
	public void setNoagenttotal(String noagenttotal) {
		this.noagenttotal = noagenttotal;
	}
	public String getAgenttotal() {
		return agenttotal;
	}
	public void setAgenttotal(String agenttotal) {
		this.agenttotal = agenttotal;
	}
	public String getAsid() {
		return asid;
	}
	public void setAsid(String asid) {
		this.asid = asid;
	}
	public String getAssignedtotal() {
		return assignedtotal;
	}
	public void setAssignedtotal(String assignedtotal) {
		this.assignedtotal = assignedtotal;
	}
	public String getClienttotal() {
		return clienttotal;
	}
	public void setClienttotal(String clienttotal) {
		this.clienttotal = clienttotal;
	}
	public String getNoassigntotal() {
		return noassigntotal;
	}
	public void setNoassigntotal(String noassigntotal) {
		this.noassigntotal = noassigntotal;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTname() {
		return tname;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public String getCnum() {
		return cnum;
	}
	public void setCnum(String cnum) {
		this.cnum = cnum;
	}
	public String getChnum() {
		return chnum;
	}
	public void setChnum(String chnum) {
		this.chnum = chnum;
	}
	public String getCallnum() {
		return callnum;
	}
	public void setCallnum(String callnum) {
		this.callnum = callnum;
	}
	public String getOnum() {
		return onum;
	}
	public void setOnum(String onum) {
		this.onum = onum;
	}
	public String getWcallnum() {
		return wcallnum;
	}
	public void setWcallnum(String wcallnum) {
		this.wcallnum = wcallnum;
	}
	public String getBnum() {
		return bnum;
	}
	public void setBnum(String bnum) {
		this.bnum = bnum;
	}
	public String getFact_amount() {
		return fact_amount;
	}
	public void setFact_amount(String fact_amount) {
		this.fact_amount = fact_amount;
	}
	public String getStock_amount() {
		return stock_amount;
	}
	public void setStock_amount(String stock_amount) {
		this.stock_amount = stock_amount;
	}
	public String getManpower_amount() {
		return manpower_amount;
	}
	public void setManpower_amount(String manpower_amount) {
		this.manpower_amount = manpower_amount;
	}
	public String getCallout_amount() {
		return callout_amount;
	}
	public void setCallout_amount(String callout_amount) {
		this.callout_amount = callout_amount;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
}
