/*
 * Holds a single string id with a plain getter and setter; it is null until set.
 */
package com.tordazo.bean.weixin;

public class WxClientBean {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
