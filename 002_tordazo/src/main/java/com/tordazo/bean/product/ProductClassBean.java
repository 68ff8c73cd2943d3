/*
 * Carries product-category columns (the pcls_ fields) together with order and count statistics and
 * a pro_name, all as strings defaulting to null. ProductBean extends it and overrides the pro_name
 * accessors. Every method only stores or returns one field; no count, scale or money value is
 * derived from another.
 */
package com.tordazo.bean.product;

public class ProductClassBean {
	private String pcls_tid;
	private String pcls_name;
	/**
	 * pcls_islast is a string rather than a boolean, so no value is checked or normalized here.
	 */
	private String pcls_islast;
	private String pcls_remark;
	/**
	 * pcls_parentId is just a stored id; nothing here links it to another ProductClassBean
	 * instance.
	 */
	private String pcls_parentId;
	private String pro_id;
	private String orders;
	
	private String ynum;
	private String cynum;
	private String thnum;
	private String sunum;
	private String pnum;
	/**
	 * tnumscale and tNumScale are two different fields, as are ynumscale and yNumScale; setting
	 * one leaves the other unchanged. Under JavaBeans naming, getTnumscale gives property
	 * "tnumscale" while getTNumScale gives "TNumScale", because two leading capitals keep their
	 * case, so property-based binding treats them separately.
	 */
	private String tnumscale;
	private String ynumscale;
	private String yNumScale;
	private String tNumScale;
	private String ordermoney;
	/**
	 * tordermonery and sordermonery keep this spelling in the fields and accessors, so their
	 * property names follow it and differ from ordermoney.
	 */
	private String tordermonery;
	private String sordermonery;
	private String pro_name;

	/**
	 * ProductBean overrides this pair, so on a ProductBean instance these bodies do not run and
	 * this class's pro_name stays null.
	 */
	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getYnum() {
		return ynum;
	}

	public void setYnum(String ynum) {
		this.ynum = ynum;
	}

	public String getCynum() {
		return cynum;
	}

	public void setCynum(String cynum) {
		this.cynum = cynum;
	}

	public String getThnum() {
		return thnum;
	}

	public void setThnum(String thnum) {
		this.thnum = thnum;
	}

	public String getSunum() {
		return sunum;
	}

	public void setSunum(String sunum) {
		this.sunum = sunum;
	}

	public String getPnum() {
		return pnum;
	}

	public void setPnum(String pnum) {
		this.pnum = pnum;
	}

	public String getYNumScale() {
		return yNumScale;
	}

	/**
	 * The parameter numScale has a different name from the field, so the unqualified assignment
	 * writes yNumScale; setTNumScale below does the same for tNumScale.
	 */
	public void setYNumScale(String numScale) {
		yNumScale = numScale;
	}

	public String getTNumScale() {
		return tNumScale;
	}

	public void setTNumScale(String numScale) {
		tNumScale = numScale;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPcls_tid() {
		return pcls_tid;
	}

	public void setPcls_tid(String pcls_tid) {
		this.pcls_tid = pcls_tid;
	}

	public String getPcls_name() {
		return pcls_name;
	}

	public void setPcls_name(String pcls_name) {
		this.pcls_name = pcls_name;
	}

	public String getPcls_islast() {
		return pcls_islast;
	}

	public void setPcls_islast(String pcls_islast) {
		this.pcls_islast = pcls_islast;
	}

	public String getPcls_remark() {
		return pcls_remark;
	}

	public void setPcls_remark(String pcls_remark) {
		this.pcls_remark = pcls_remark;
	}

	public String getPcls_parentId() {
		return pcls_parentId;
	}

	public void setPcls_parentId(String pcls_parentId) {
		this.pcls_parentId = pcls_parentId;
	}

	/**
	 * This getter reads tnumscale, not tNumScale; the two accessor pairs are easy to confuse
	 * because their names differ only in case.
	 */
	public String getTnumscale() {
		return tnumscale;
	}

	public void setTnumscale(String tnumscale) {
		this.tnumscale = tnumscale;
	}

	public String getYnumscale() {
		return ynumscale;
	}

	public void setYnumscale(String ynumscale) {
		this.ynumscale = ynumscale;
	}

	public String getOrdermoney() {
		return ordermoney;
	}

	public void setOrdermoney(String ordermoney) {
		this.ordermoney = ordermoney;
	}

	public String getTordermonery() {
		return tordermonery;
	}

	public void setTordermonery(String tordermonery) {
		this.tordermonery = tordermonery;
	}

	public String getSordermonery() {
		return sordermonery;
	}

	public void setSordermonery(String sordermonery) {
		this.sordermonery = sordermonery;
	}
}
