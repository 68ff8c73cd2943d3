/*
 * Holds thirteen String properties in one object: contect_state, clientstr, startime, endtime, ct
 * and n1 through n8. Each has its own getter and setter, nothing is derived from another field,
 * and any that is never set reads as null.
 */
package com.tordazo.bean.mobile;

public class ClientStaticBean {
	private String contect_state;
	private String ct;
	/**
	 * n1 to n8 are declared in two groups around clientstr and endtime, but declaration order has
	 * no effect on the accessors. All eight are plain Strings, so any totals over them must be
	 * parsed by the caller.
	 */
	private String n1;
	private String n2;
	private String n3;
	private String n4;
	private String clientstr;
	private String endtime;
	private String n5;
	private String n6;
	private String n7;
	private String n8;
	/**
	 * The spelling startime and its getter getStartime do not follow the pattern of endtime.
	 * Property-based binding must use them exactly as written.
	 */
	private String startime;

	public String getContect_state() {
		return contect_state;
	}

	public void setContect_state(String contect_state) {
		this.contect_state = contect_state;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public String getN1() {
		return n1;
	}

	public void setN1(String n1) {
		this.n1 = n1;
	}

	public String getN2() {
		return n2;
	}

	public void setN2(String n2) {
		this.n2 = n2;
	}

	public String getN3() {
		return n3;
	}

	public void setN3(String n3) {
		this.n3 = n3;
	}

	public String getN4() {
		return n4;
	}

	public void setN4(String n4) {
		this.n4 = n4;
	}

	public String getClientstr() {
		return clientstr;
	}

	public void setClientstr(String clientstr) {
		this.clientstr = clientstr;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getN5() {
		return n5;
	}

	public void setN5(String n5) {
		this.n5 = n5;
	}

	public String getN6() {
		return n6;
	}

	public void setN6(String n6) {
		this.n6 = n6;
	}

	public String getN7() {
		return n7;
	}

	public void setN7(String n7) {
		this.n7 = n7;
	}

	public String getN8() {
		return n8;
	}

	public void setN8(String n8) {
		this.n8 = n8;
	}

	public String getStartime() {
		return startime;
	}

	public void setStartime(String startime) {
		this.startime = startime;
	}
}
