/*
 * Holds three String values behind plain getters and setters; nothing is checked, defaulted or
 * derived, so null passes straight through.
 */
package com.tordazo.bean.client;

public class ClientH1Bean {
	private String cb;
	private String qz;
	private String cj;
	public String getCb() {
		return cb;
	}
	public void setCb(String cb) {
		this.cb = cb;
	}
	public String getCj() {
		return cj;
	}
	public void setCj(String cj) {
		this.cj = cj;
	}
	public String getQz() {
		return qz;
	}
	public void setQz(String qz) {
		this.qz = qz;
	}
}
