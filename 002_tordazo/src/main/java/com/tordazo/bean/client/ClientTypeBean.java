package com.tordazo.bean.client;

public class ClientTypeBean {
	private String cid;
	private String id;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
