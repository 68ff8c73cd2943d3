/*
 * Holds eleven string values for one record, each with a plain getter and setter that store and
 * return it unchanged.
 */
package com.tordazo.bean.entity;

public class PropertyBean {
	private String id;
	private String p_label;
	/**
	 * Nothing compares p_length with p_value or p_type; each is stored as given.
	 */
	private String p_length;
	private String p_name;
	/**
	 * p_position is a String; a caller ordering by it must parse it, since text order differs from
	 * numeric order, e.g. "10" sorts before "9".
	 */
	private String p_position;
	private String p_selectcode;
	private String p_type;
	private String p_value;
	private String p_cid;
	/**
	 * p_iskey is text, not a boolean; the values meaning yes are fixed by callers.
	 */
	private String p_iskey;
	private String p_pc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getP_label() {
		return p_label;
	}

	public void setP_label(String p_label) {
		this.p_label = p_label;
	}

	public String getP_length() {
		return p_length;
	}

	public void setP_length(String p_length) {
		this.p_length = p_length;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_position() {
		return p_position;
	}

	public void setP_position(String p_position) {
		this.p_position = p_position;
	}

	public String getP_selectcode() {
		return p_selectcode;
	}

	public void setP_selectcode(String p_selectcode) {
		this.p_selectcode = p_selectcode;
	}

	public String getP_type() {
		return p_type;
	}

	public void setP_type(String p_type) {
		this.p_type = p_type;
	}

	public String getP_value() {
		return p_value;
	}

	public void setP_value(String p_value) {
		this.p_value = p_value;
	}

	public String getP_cid() {
		return p_cid;
	}

	public void setP_cid(String p_cid) {
		this.p_cid = p_cid;
	}

	public String getP_iskey() {
		return p_iskey;
	}

	public void setP_iskey(String p_iskey) {
		this.p_iskey = p_iskey;
	}

	public String getP_pc() {
		return p_pc;
	}

	public void setP_pc(String p_pc) {
		this.p_pc = p_pc;
	}
}
