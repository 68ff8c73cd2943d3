/*
 * Carries four string values with plain accessors that store and return them unchanged.
 */
package com.tordazo.bean.email;

public class EmailModelBean {
	private String content;
	private String id;
	private String modeltype;
	/**
	 * is_stop is a String, not a boolean, so the values callers treat as on or off are decided
	 * elsewhere.
	 */
	private String is_stop;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModeltype() {
		return modeltype;
	}

	public void setModeltype(String modeltype) {
		this.modeltype = modeltype;
	}

	public String getIs_stop() {
		return is_stop;
	}

	public void setIs_stop(String is_stop) {
		this.is_stop = is_stop;
	}
}
