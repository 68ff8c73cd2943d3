/*
 * Groups eleven string attributes, each read and written through plain accessors. Nothing here
 * ties the attributes together: fieldLen is not checked against fieldType, and fieldPrimaryKey or
 * fieldNull can hold any text, including null.
 */
package com.tordazo.bean.custom;

public class WorkBasicBean {
	private String fieldArea;
	private String fieldChName;
	private String fieldCodeId;
	private String fieldEnName;
	/**
	 * fieldLen is text, so a caller needing a number must parse it and handle null or non-numeric
	 * values itself.
	 */
	private String fieldLen;
	/**
	 * fieldNull, fieldPrimaryKey and fieldShow are strings rather than booleans; the accepted
	 * spellings are set by callers, not here.
	 */
	private String fieldNull;
	private String fieldPrimaryKey;
	private String fieldShow;
	private String fieldType;
	private String formType;
	/**
	 * tabName is kept alongside the field attributes but is not used by any method in this class.
	 */
	private String tabName;

	public String getFieldArea() {
		return fieldArea;
	}

	public void setFieldArea(String fieldArea) {
		this.fieldArea = fieldArea;
	}

	public String getFieldChName() {
		return fieldChName;
	}

	public void setFieldChName(String fieldChName) {
		this.fieldChName = fieldChName;
	}

	public String getFieldCodeId() {
		return fieldCodeId;
	}

	public void setFieldCodeId(String fieldCodeId) {
		this.fieldCodeId = fieldCodeId;
	}

	public String getFieldEnName() {
		return fieldEnName;
	}

	public void setFieldEnName(String fieldEnName) {
		this.fieldEnName = fieldEnName;
	}

	public String getFieldLen() {
		return fieldLen;
	}

	public void setFieldLen(String fieldLen) {
		this.fieldLen = fieldLen;
	}

	public String getFieldNull() {
		return fieldNull;
	}

	public void setFieldNull(String fieldNull) {
		this.fieldNull = fieldNull;
	}

	public String getFieldPrimaryKey() {
		return fieldPrimaryKey;
	}

	public void setFieldPrimaryKey(String fieldPrimaryKey) {
		this.fieldPrimaryKey = fieldPrimaryKey;
	}

	public String getFieldShow() {
		return fieldShow;
	}

	public void setFieldShow(String fieldShow) {
		this.fieldShow = fieldShow;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
}
