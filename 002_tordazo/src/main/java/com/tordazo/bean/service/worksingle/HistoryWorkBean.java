/*
 * Holds a clientname and a telno as two Strings with plain accessors; telno keeps any leading zero
 * or plus sign.
 */
package com.tordazo.bean.service.worksingle;

public class HistoryWorkBean {
	private String clientname;
	private String telno;

	public String getClientname() {
		return clientname;
	}

	public void setClientname(String clientname) {
		this.clientname = clientname;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}
}
