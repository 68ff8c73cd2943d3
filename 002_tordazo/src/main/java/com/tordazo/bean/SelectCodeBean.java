/*
 * Mutable holder of seven properties, each read and written through a plain getter and setter with
 * no checks. Values are stored exactly as passed.
 */
package com.tordazo.bean;

public class SelectCodeBean {
	private String description;
	/**
	 * id, p_id and pc are primitive ints, so an unset value reads as 0 and cannot be null, unlike
	 * the String fields.
	 */
	private int id;
	private String name;
	private int p_id;
	private int pc;
	private String sign;
	private String value;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getP_id() {
		return p_id;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public int getPc() {
		return pc;
	}

	public void setPc(int pc) {
		this.pc = pc;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
