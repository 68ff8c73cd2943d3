package com.tordazo.bean.mywork;

/**
 * 销售代表每日工作情况
 */
public class SalesDayWorkStatBean {
	/**
	 * The keys rid, gid, aid and tdate have no default and are null until set.
	 */
	private String rid;
	private String gid;
	private String aid;
	private String tdate;
	/**
	 * Every figure defaults to "0", so an idle day still reports zero rather than null.
	 */
	private String  calllognum="0";    //代理呼叫次数
	private String  newordernum="0";    //新增订单数
	private String  productsalenum="0"; //卖出产品数
	/**
	 * salemoney is a String like the counts, and nothing limits it to whole numbers. An integer
	 * parse of a value such as "12.50" throws, and no currency or scale is fixed here.
	 */
	private String  salemoney="0";      //销售金额
	private String  newbusnum="0";      //新增商机数
	private String  newclientnum="0";   //新增客户数
	/**
	 * @return the rid
	 */
	public String getRid() {
		return rid;
	}
	/**
	 * @param rid the rid to set
	 */
	public void setRid(String rid) {
		this.rid = rid;
	}
	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}
	/**
	 * @param gid the gid to set
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}
	/**
	 * @return the aid
	 */
	public String getAid() {
		return aid;
	}
	/**
	 * @param aid the aid to set
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}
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
	 * @return the calllognum
	 */
	public String getCalllognum() {
		return calllognum;
	}
	/**
	 * @param calllognum the calllognum to set
	 */
	public void setCalllognum(String calllognum) {
		this.calllognum = calllognum;
	}
	/**
	 * @return the newordernum
	 */
	public String getNewordernum() {
		return newordernum;
	}
	/**
	 * @param newordernum the newordernum to set
	 */
	public void setNewordernum(String newordernum) {
		this.newordernum = newordernum;
	}
	/**
	 * @return the productsalenum
	 */
	public String getProductsalenum() {
		return productsalenum;
	}
	/**
	 * @param productsalenum the productsalenum to set
	 */
	public void setProductsalenum(String productsalenum) {
		this.productsalenum = productsalenum;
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
	 * @return the newbusnum
	 */
	public String getNewbusnum() {
		return newbusnum;
	}
	/**
	 * @param newbusnum the newbusnum to set
	 */
	public void setNewbusnum(String newbusnum) {
		this.newbusnum = newbusnum;
	}
	/**
	 * @return the newclientnum
	 */
	public String getNewclientnum() {
		return newclientnum;
	}
	/**
	 * @param newclientnum the newclientnum to set
	 */
	public void setNewclientnum(String newclientnum) {
		this.newclientnum = newclientnum;
	}
	
}
