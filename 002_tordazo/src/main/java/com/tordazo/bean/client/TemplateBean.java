/*
 * Six String fields (in_time, type, user_id, id, i_id and content) with plain accessors and null
 * defaults.
 */
package com.tordazo.bean.client;

public class TemplateBean {
	private String in_time;
	private String type;
	private String user_id;

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * These fields are declared after the methods above, which Java allows anywhere in a class
	 * body. All six fields start null regardless of where they are declared.
	 */
	private String id;
	/**
	 * i_id is a separate field from id, and neither is derived from the other.
	 */
	private String i_id;
	private String content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getI_id() {
		return i_id;
	}
	public void setI_id(String i_id) {
		this.i_id = i_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
