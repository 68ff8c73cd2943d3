/*
 * Holds two string values, name and description, each set and read through plain accessors.
 */
package com.tordazo.bean.entity;

public class CodeBean {
	private String description;
	private String name;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
