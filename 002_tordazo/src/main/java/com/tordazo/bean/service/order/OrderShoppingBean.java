/*
 * Holds six String values for one entry, each behind a getter and setter that store and return the
 * value unchanged, with null until set.
 */
package com.tordazo.bean.service.order;

public class OrderShoppingBean {
	private String pluKindCode,pluCode,pluSname,pluBidBond,pluMarket,pluProCount;

	public String getPluKindCode() {
		return pluKindCode;
	}

	public void setPluKindCode(String pluKindCode) {
		this.pluKindCode = pluKindCode;
	}

	public String getPluCode() {
		return pluCode;
	}

	public void setPluCode(String pluCode) {
		this.pluCode = pluCode;
	}

	public String getPluSname() {
		return pluSname;
	}

	public void setPluSname(String pluSname) {
		this.pluSname = pluSname;
	}

	public String getPluBidBond() {
		return pluBidBond;
	}

	public void setPluBidBond(String pluBidBond) {
		this.pluBidBond = pluBidBond;
	}

	public String getPluMarket() {
		return pluMarket;
	}

	public void setPluMarket(String pluMarket) {
		this.pluMarket = pluMarket;
	}

	/**
	 * pluProCount is text, so parse it before any arithmetic; Integer.parseInt("") throws
	 * NumberFormatException, so check for null or blank first.
	 */
	public String getPluProCount() {
		return pluProCount;
	}

	public void setPluProCount(String pluProCount) {
		this.pluProCount = pluProCount;
	}  
	
}
