/*
 * Mutable holder of five String properties, each with a plain getter and a setter that stores the
 * value as passed.
 */
package com.tordazo.bean.client;

public class CityCodeBean {
	private String id;
	private String name;
	private String pid;
	private String isend;
	private String logistics;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getIsend() {
		return isend;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
}
