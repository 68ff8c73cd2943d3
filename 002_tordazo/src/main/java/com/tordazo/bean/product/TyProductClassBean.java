/*
 * Holds six String properties, spid, spbh, spmch, beactive, proclass_id and proclass_name, each
 * set and read independently.
 */
package com.tordazo.bean.product;

public class TyProductClassBean {
	private String spid;
	private String spbh;
	private String spmch;
	/**
	 * beactive is a String rather than a boolean, so callers compare it to whatever marker they
	 * store. A null value means it was never set.
	 */
	private String beactive;
	private String proclass_id;
	private String proclass_name;

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getSpbh() {
		return spbh;
	}

	public void setSpbh(String spbh) {
		this.spbh = spbh;
	}

	public String getSpmch() {
		return spmch;
	}

	public void setSpmch(String spmch) {
		this.spmch = spmch;
	}

	public String getBeactive() {
		return beactive;
	}

	public void setBeactive(String beactive) {
		this.beactive = beactive;
	}

	public String getProclass_id() {
		return proclass_id;
	}

	public void setProclass_id(String proclass_id) {
		this.proclass_id = proclass_id;
	}

	public String getProclass_name() {
		return proclass_name;
	}

	public void setProclass_name(String proclass_name) {
		this.proclass_name = proclass_name;
	}
}
