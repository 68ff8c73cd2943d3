/*
 * Holds the statistics for one batch: identity fields, averaged times, counts and rates, all as
 * strings. Unlike the beans with "0" defaults, no field here is initialized, so every value reads
 * null until its setter runs. The accessors only store and return; the rate and remainder fields
 * are supplied already computed and none is derived from the counts inside this class, so updating
 * a count leaves any related rate as it was.
 */
package com.tordazo.bean.operations;

public class ImportMonitoringBean {

	private String pcxz; // 批次性质
	/**
	 * The averaged start and end times are kept as text in whatever format the caller supplies;
	 * nothing here parses or orders them.
	 */
	private String stattime; // 平均接入时间
	private String endtime; // 平均结束时间
	private String sumuser; // 接入人数
	private String tsum; // 接入次数
	private String bid; // 批次编码
	private String ipbatch; // 批次
	/**
	 * clienttotal and usetotal are independent strings; no check keeps usetotal at or below
	 * clienttotal.
	 */
	private String clienttotal;// 客户总数
	private String usetotal; // 已使用客户数
	private String answer_sum; // 用户联系总数
	private String ordersum; // 有效订单总数
	private String qualitysum;// 余单总数
	private String qualityordersum; // 余效订单总数
	/**
	 * Rates are stored as given, so changing answer_sum or clienttotal does not refresh this
	 * value; each must be set separately to stay consistent.
	 */
	private String answer_sumrate; // 用户联系率
	private String commagentsumrate; // 代理提成率
	private String ordersumrate; // 订单达成数
	private String upordersumrate; // 余单达成数
	/**
	 * nousesum is not computed here as clienttotal minus usetotal; it holds whatever value the
	 * setter last received.
	 */
	private String nousesum; // 未使用客户数
	private String noanswersum; // 未使用客户联系数
	private String noordersum; // 未使用有效订单数
	private String noupordersum; // 未使用余单数

	/**
	 * bname sits apart from the other fields but is an ordinary property like them, read and
	 * written through getBname and setBname.
	 */
	private String bname; // 批次名称
	public String getPcxz() {
		return pcxz;
	}

	public void setPcxz(String pcxz) {
		this.pcxz = pcxz;
	}

	public String getStattime() {
		return stattime;
	}

	public void setStattime(String stattime) {
		this.stattime = stattime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getSumuser() {
		return sumuser;
	}

	public void setSumuser(String sumuser) {
		this.sumuser = sumuser;
	}

	public String getTsum() {
		return tsum;
	}

	public void setTsum(String tsum) {
		this.tsum = tsum;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getIpbatch() {
		return ipbatch;
	}

	public void setIpbatch(String ipbatch) {
		this.ipbatch = ipbatch;
	}

	public String getClienttotal() {
		return clienttotal;
	}

	public void setClienttotal(String clienttotal) {
		this.clienttotal = clienttotal;
	}

	public String getUsetotal() {
		return usetotal;
	}

	public void setUsetotal(String usetotal) {
		this.usetotal = usetotal;
	}

	public String getAnswer_sum() {
		return answer_sum;
	}

	/**
	 * The parameter name differs from the field, so the unqualified assignment still writes the
	 * field; the property name stays "answer_sum" through getAnswer_sum.
	 */
	public void setAnswer_sum(String answerSum) {
		answer_sum = answerSum;
	}

	public String getOrdersum() {
		return ordersum;
	}

	public void setOrdersum(String ordersum) {
		this.ordersum = ordersum;
	}

	public String getQualitysum() {
		return qualitysum;
	}

	public void setQualitysum(String qualitysum) {
		this.qualitysum = qualitysum;
	}

	public String getQualityordersum() {
		return qualityordersum;
	}

	public void setQualityordersum(String qualityordersum) {
		this.qualityordersum = qualityordersum;
	}

	public String getAnswer_sumrate() {
		return answer_sumrate;
	}

	/**
	 * Same pattern as setAnswer_sum: answerSumrate is the parameter and answer_sumrate the field
	 * it writes.
	 */
	public void setAnswer_sumrate(String answerSumrate) {
		answer_sumrate = answerSumrate;
	}

	public String getCommagentsumrate() {
		return commagentsumrate;
	}

	public void setCommagentsumrate(String commagentsumrate) {
		this.commagentsumrate = commagentsumrate;
	}

	public String getOrdersumrate() {
		return ordersumrate;
	}

	public void setOrdersumrate(String ordersumrate) {
		this.ordersumrate = ordersumrate;
	}

	public String getUpordersumrate() {
		return upordersumrate;
	}

	public void setUpordersumrate(String upordersumrate) {
		this.upordersumrate = upordersumrate;
	}

	public String getNousesum() {
		return nousesum;
	}

	public void setNousesum(String nousesum) {
		this.nousesum = nousesum;
	}

	public String getNoanswersum() {
		return noanswersum;
	}

	public void setNoanswersum(String noanswersum) {
		this.noanswersum = noanswersum;
	}

	public String getNoordersum() {
		return noordersum;
	}

	public void setNoordersum(String noordersum) {
		this.noordersum = noordersum;
	}

	public String getNoupordersum() {
		return noupordersum;
	}

	public void setNoupordersum(String noupordersum) {
		this.noupordersum = noupordersum;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

}
