/*
 * Eight String fields, among them field, tables, type, flag and primary_flag, stored and returned
 * unchanged by plain accessors.
 */
package com.tordazo.bean.client.customquery;

public class TargetBean {
	private String field;
	private String id;
	private String name;
	/**
	 * tables is a single String. If it holds several names, splitting them is left to the caller.
	 */
	private String tables;
	private String type;
	private String u_id;
	/**
	 * flag and primary_flag are Strings, not booleans. Any text is accepted, and callers define
	 * which values count as set.
	 */
	private String flag;
	private String primary_flag;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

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

	public String getTables() {
		return tables;
	}

	public void setTables(String tables) {
		this.tables = tables;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getU_id() {
		return u_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPrimary_flag() {
		return primary_flag;
	}

	public void setPrimary_flag(String primary_flag) {
		this.primary_flag = primary_flag;
	}
}
