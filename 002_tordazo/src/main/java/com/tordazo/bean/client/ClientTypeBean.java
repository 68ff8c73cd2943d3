package com.tordazo.bean.client;

public class ClientTypeBean {
	private String cid;
	private String id;
	private String name;

	public ClientTypeBean() {
	}

	/** 客户类型名称与其查询视图 */
	public ClientTypeBean(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
