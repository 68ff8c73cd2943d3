/*
 * Holds five string values for one record; setters store exactly what they get and getters return
 * it unchanged.
 */
package com.tordazo.bean.crawler;

public class CrawlerKeywordBean {
	private String id;
	private String keyword;
	/**
	 * state is free text here; any meaning given to its values lives with the callers.
	 */
	private String state;
	private String creater;
	private String ctime;

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
