/*
 * Holds one auto-increment ID as a String, read and written only through its getter and setter.
 */
package com.tordazo.bean.client.imp;

public class AutoincrementBean {
	//Auto_increment自增ID
	private String auto_increment;

	public String getAuto_increment() {
		return auto_increment;
	}

	public void setAuto_increment(String auto_increment) {
		this.auto_increment = auto_increment;
	}
}
