/*
 * Holds one record of 17 String properties with a plain getter and setter each and no checks or
 * conversion, so null and any text pass through unchanged. Unlike the two other beans here, it
 * implements Serializable and uses a String id.
 */
package com.tordazo.bean.zworkorder;

import java.io.Serializable;

public class ZWorkorderCustomBean implements Serializable{
	/**
	 * Because it is fixed at 1L, adding or removing a field does not change the stream identifier,
	 * and fields absent from an older stream deserialize as null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String be_cname;
	private String now_cname;
	private String table_name;
	private String field_name;
	private String show_type;
	private String choice_type;
	/**
	 * tr_num, td_num, td_total and td_length are Strings despite their names. Any arithmetic on
	 * them needs parsing by the caller, which must cope with null or non-digit text.
	 */
	private String tr_num;
	private String td_num;
	private String td_total;
	/**
	 * must_select and is_readonly are String values, not booleans, and this class does not define
	 * which strings count as set.
	 */
	private String must_select;
	private String td_length;
	private String is_readonly;
	private String dbtype;
	private String choice_name;
	private String tpindex;
	private String tpname;
	
	public String getTpindex() {
		return tpindex;
	}

	public void setTpindex(String tpindex) {
		this.tpindex = tpindex;
	}

	public String getTpname() {
		return tpname;
	}

	public void setTpname(String tpname) {
		this.tpname = tpname;
	}

	public String getDbtype() {
		return dbtype;
	}

	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}

	public String getChoice_name() {
		return choice_name;
	}

	public void setChoice_name(String choice_name) {
		this.choice_name = choice_name;
	}

	public String getIs_readonly() {
		return is_readonly;
	}

	public void setIs_readonly(String is_readonly) {
		this.is_readonly = is_readonly;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBe_cname() {
		return be_cname;
	}

	public void setBe_cname(String be_cname) {
		this.be_cname = be_cname;
	}

	public String getNow_cname() {
		return now_cname;
	}

	public void setNow_cname(String now_cname) {
		this.now_cname = now_cname;
	}

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public String getShow_type() {
		return show_type;
	}

	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}

	public String getChoice_type() {
		return choice_type;
	}

	public void setChoice_type(String choice_type) {
		this.choice_type = choice_type;
	}

	public String getTr_num() {
		return tr_num;
	}

	public void setTr_num(String tr_num) {
		this.tr_num = tr_num;
	}

	public String getTd_num() {
		return td_num;
	}

	public void setTd_num(String td_num) {
		this.td_num = td_num;
	}

	public String getTd_total() {
		return td_total;
	}

	public void setTd_total(String td_total) {
		this.td_total = td_total;
	}

	public String getMust_select() {
		return must_select;
	}

	public void setMust_select(String must_select) {
		this.must_select = must_select;
	}

	public String getTd_length() {
		return td_length;
	}

	public void setTd_length(String td_length) {
		this.td_length = td_length;
	}

}
