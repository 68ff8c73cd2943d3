/*
 * Holds one mutable String name, read and replaced through a getter and setter.
 */
package com.tordazo.bean.entity;

public class StudentBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
