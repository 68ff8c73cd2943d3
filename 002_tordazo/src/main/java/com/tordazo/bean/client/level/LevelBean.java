/*
 * Holds three string values, id, name and p_id, each set and read through a matching accessor with
 * no checks.
 */
package com.tordazo.bean.client.level;

public class LevelBean {
	private String id;
	private String name;
	private String p_id;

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

	public String getP_id() {
		return p_id;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}
}
