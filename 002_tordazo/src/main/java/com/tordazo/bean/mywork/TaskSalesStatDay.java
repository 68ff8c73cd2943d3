package com.tordazo.bean.mywork;

/**
 * 销售代表项目项目任务记录
 */
public class TaskSalesStatDay {
	/**
	 * tdate, tid and pid are null until set.
	 */
	private String tdate;    //日期
	private String tid;      //任务编号
	private String pid;      //项目编号
  	/**
  	 * Figures default to "0", so an empty day reads as zero. All of them are Strings, and
  	 * salemoney is not limited to whole numbers, so an integer parse of it can fail.
  	 */
  	private String  cnum="0";    //联系人
  	private String  ordernum="0"; //订单数
  	private String  salemoney="0";//销售金额
  	/**
  	 * salenum and ordernum are separate counts, and neither is derived from the other here.
  	 */
  	private String  salenum="0";//销售数量
  	private String  busnum="0";//新建商机
	/**
	 * @return the tdate
	 */
	public String getTdate() {
		return tdate;
	}
	/**
	 * @param tdate the tdate to set
	 */
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	/**
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}
	/**
	 * @param tid the tid to set
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @return the cnum
	 */
	public String getCnum() {
		return cnum;
	}
	/**
	 * @param cnum the cnum to set
	 */
	public void setCnum(String cnum) {
		this.cnum = cnum;
	}
	/**
	 * @return the ordernum
	 */
	public String getOrdernum() {
		return ordernum;
	}
	/**
	 * @param ordernum the ordernum to set
	 */
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	/**
	 * @return the salemoney
	 */
	public String getSalemoney() {
		return salemoney;
	}
	/**
	 * @param salemoney the salemoney to set
	 */
	public void setSalemoney(String salemoney) {
		this.salemoney = salemoney;
	}
	/**
	 * @return the salenum
	 */
	public String getSalenum() {
		return salenum;
	}
	/**
	 * @param salenum the salenum to set
	 */
	public void setSalenum(String salenum) {
		this.salenum = salenum;
	}
	/**
	 * @return the busnum
	 */
	public String getBusnum() {
		return busnum;
	}
	/**
	 * @param busnum the busnum to set
	 */
	public void setBusnum(String busnum) {
		this.busnum = busnum;
	}
  	
}
