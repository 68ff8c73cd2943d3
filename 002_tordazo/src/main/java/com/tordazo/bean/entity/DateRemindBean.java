/*
 * Keeps seven string values for one record through plain accessors; fields start null and nothing
 * is checked.
 */
package com.tordazo.bean.entity;

public class DateRemindBean {
	private String content;
	/**
	 * receive_time and create_time are raw strings, so their format and any ordering between them
	 * are up to the caller.
	 */
	private String receive_time;
	/**
	 * status accepts any text; the set of valid values is not defined here.
	 */
	private String status;

	private String id;
	private String title;
	private String create_time;
	private String create_user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(String receive_time) {
		this.receive_time = receive_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
