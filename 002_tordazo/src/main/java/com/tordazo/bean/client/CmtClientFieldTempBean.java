/*
 * Carries two identifiers, cid and id, plus ten numbered String slots, temp01 through temp10. Each
 * value is set and read on its own, with no link between them. Every value starts null, and each
 * setter stores whatever reference it gets, null included.
 */
package com.tordazo.bean.client;

public class CmtClientFieldTempBean {
	private String cid;
	private String id;
	/**
	 * The two-digit suffix is part of each slot's name, so a caller mapping a position to an
	 * accessor must zero-pad it: slot 3 is temp03, while slot 10 is temp10.
	 */
	private String temp01;
	private String temp02;
	private String temp03;
	private String temp04;
	private String temp05;
	private String temp06;
	private String temp07;
	private String temp08;
	private String temp09;
	private String temp10;

	/**
	 * cid and id are separate fields, and setting one never changes the other.
	 */
	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemp01() {
		return temp01;
	}

	public void setTemp01(String temp01) {
		this.temp01 = temp01;
	}

	public String getTemp02() {
		return temp02;
	}

	public void setTemp02(String temp02) {
		this.temp02 = temp02;
	}

	public String getTemp03() {
		return temp03;
	}

	public void setTemp03(String temp03) {
		this.temp03 = temp03;
	}

	public String getTemp04() {
		return temp04;
	}

	public void setTemp04(String temp04) {
		this.temp04 = temp04;
	}

	public String getTemp05() {
		return temp05;
	}

	public void setTemp05(String temp05) {
		this.temp05 = temp05;
	}

	public String getTemp06() {
		return temp06;
	}

	public void setTemp06(String temp06) {
		this.temp06 = temp06;
	}

	public String getTemp07() {
		return temp07;
	}

	public void setTemp07(String temp07) {
		this.temp07 = temp07;
	}

	public String getTemp08() {
		return temp08;
	}

	public void setTemp08(String temp08) {
		this.temp08 = temp08;
	}

	public String getTemp09() {
		return temp09;
	}

	public void setTemp09(String temp09) {
		this.temp09 = temp09;
	}

	public String getTemp10() {
		return temp10;
	}

	/**
	 * temp10 is the last slot and there is no indexed or array form. Adding a slot means adding a
	 * field with both accessors.
	 */
	public void setTemp10(String temp10) {
		this.temp10 = temp10;
	}
}
