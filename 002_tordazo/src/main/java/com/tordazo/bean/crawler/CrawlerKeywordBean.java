package com.tordazo.bean.crawler;

public class CrawlerKeywordBean {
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
}
