/*
 * Pairs an exlColumn value with dbColumn, dbType, dbLength and sort text, plus an int id and a
 * long userId. All of them are set and read through plain accessors.
 */
package com.tordazo.bean.client.imp;

public class DBRelationBean {
	private String dbColumn;
	/**
	 * dbLength is a String, not a number, so callers must parse it. Integer.parseInt throws
	 * NumberFormatException on a null or non-numeric value.
	 */
	private String dbLength;
	private String exlColumn;
	/**
	 * id is a primitive int, so an unset bean reports 0, which cannot be told apart from a real id
	 * of 0.
	 */
	private int id;
	private String sort;
	private String temp;
	private String dbType;
	/**
	 * userId is a long that defaults to 0. An int argument widens automatically, so setUserId(42)
	 * stores 42L.
	 */
	private long userId;

	public String getDbColumn() {
		return dbColumn;
	}

	public void setDbColumn(String dbColumn) {
		this.dbColumn = dbColumn;
	}

	public String getDbLength() {
		return dbLength;
	}

	public void setDbLength(String dbLength) {
		this.dbLength = dbLength;
	}

	public String getExlColumn() {
		return exlColumn;
	}

	public void setExlColumn(String exlColumn) {
		this.exlColumn = exlColumn;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
