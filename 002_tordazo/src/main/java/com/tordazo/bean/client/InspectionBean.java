/*
 * Four-field String holder for d_id, item, type and val, with plain accessors and null defaults.
 */
package com.tordazo.bean.client;

public class InspectionBean {
	private String d_id;
	private String item;
	private String type;
	/**
	 * val is kept as text even when it looks numeric, so any parsing falls to callers.
	 */
	private String val;

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
