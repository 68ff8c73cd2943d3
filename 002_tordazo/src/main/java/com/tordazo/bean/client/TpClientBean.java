/*
 * Stores six numbered pairs of String values, tpindex1 to tpindex6 and tpname1 to tpname6, each
 * with its own getter and setter. Nothing ties index N to name N, so a caller that treats them as
 * pairs must set both. There is no array or indexed accessor. Reading slot 4 means calling
 * getTpindex4 and getTpname4 by name.
 */
package com.tordazo.bean.client;

public class TpClientBean {
	/**
	 * Numbering starts at 1 and is not padded, so the last slot is tpindex6. A loop counting from
	 * 0 must add one before building an accessor name: i = 5 maps to tpindex6.
	 */
	private String tpindex1;
	private String tpindex2;
	private String tpindex3;
	private String tpindex4;
	private String tpindex5;
	private String tpindex6;
	/**
	 * The name slots follow the same 1-to-6 numbering as the index slots, and start null like
	 * them.
	 */
	private String tpname1;
	private String tpname2;
	private String tpname3;
	private String tpname4;
	private String tpname5;
	private String tpname6;

	public String getTpindex1() {
		return tpindex1;
	}

	public void setTpindex1(String tpindex1) {
		this.tpindex1 = tpindex1;
	}

	public String getTpindex2() {
		return tpindex2;
	}

	public void setTpindex2(String tpindex2) {
		this.tpindex2 = tpindex2;
	}

	public String getTpindex3() {
		return tpindex3;
	}

	public void setTpindex3(String tpindex3) {
		this.tpindex3 = tpindex3;
	}

	public String getTpindex4() {
		return tpindex4;
	}

	public void setTpindex4(String tpindex4) {
		this.tpindex4 = tpindex4;
	}

	public String getTpindex5() {
		return tpindex5;
	}

	public void setTpindex5(String tpindex5) {
		this.tpindex5 = tpindex5;
	}

	public String getTpindex6() {
		return tpindex6;
	}

	public void setTpindex6(String tpindex6) {
		this.tpindex6 = tpindex6;
	}

	public String getTpname1() {
		return tpname1;
	}

	public void setTpname1(String tpname1) {
		this.tpname1 = tpname1;
	}

	public String getTpname2() {
		return tpname2;
	}

	public void setTpname2(String tpname2) {
		this.tpname2 = tpname2;
	}

	public String getTpname3() {
		return tpname3;
	}

	public void setTpname3(String tpname3) {
		this.tpname3 = tpname3;
	}

	public String getTpname4() {
		return tpname4;
	}

	public void setTpname4(String tpname4) {
		this.tpname4 = tpname4;
	}

	public String getTpname5() {
		return tpname5;
	}

	public void setTpname5(String tpname5) {
		this.tpname5 = tpname5;
	}

	public String getTpname6() {
		return tpname6;
	}

	public void setTpname6(String tpname6) {
		this.tpname6 = tpname6;
	}
}
