/*
 * Holds three string properties with plain getters and setters; nothing is validated, and each
 * field stays null until set.
 */
package com.tordazo.bean.sms;

public class SMTypeBean {
	private String content;
	private String id;
	private String smtemtype;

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

	public String getSmtemtype() {
		return smtemtype;
	}

	public void setSmtemtype(String smtemtype) {
		this.smtemtype = smtemtype;
	}
}
