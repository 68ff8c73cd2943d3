/*
 * Describes one custom field entry as Strings with plain accessors: its table and column, its
 * display and choice settings, its layout position, its required and read-only flags and its
 * database type. It implements Serializable so instances can be written and read with Java
 * serialization. It computes nothing itself, so every flag and number must be interpreted by the
 * code that reads it.
 */
package com.tordazo.bean.client;

import java.io.Serializable;

//个人档案新增项字段维护
public class CmtClientCustomBean implements Serializable {
	/**
	 * Fixed at 1L, so a stream written before fields are added or removed still deserializes, and
	 * any field absent from the stream comes back null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;	//关键字
	private String be_cname;	//中文名
	private String now_cname;	//自定义中文名（修改）
	private String table_name;	//表名
	private String field_name;	//字段名
	private String show_type;	//显示类型
	private String choice_type;	//选项类型
	/**
	 * Row, column, cells-per-row and display length are kept as text, so layout code must parse
	 * them and cope with null or non-numeric values.
	 */
	private String tr_num;	//行数
	private String td_num;	//列数
	private String td_total;	//每行单元格数
	/**
	 * Flags such as must_select, is_readonly and dbtype are Strings, so tests must use equals on
	 * "1" or "0" rather than a numeric comparison, and any unexpected value is stored as given.
	 */
	private String must_select;	//必填项，选 1 ，不选 0
	private String td_length;	//单元格展示长度
	private String is_readonly;	//是否可修改  0可以修改   1不能
	private String dbtype;	//数据库字段类型  0是varchar 1是数值 2是日期
	private String choice_name;	//下拉框名字
	private String tpindex;//对上导入的序号
	private String tpname;//对上导入的码表
	/**
	 * Held as a String like every other field here, and no relation to dbtype is enforced.
	 */
	private String db_length;
	private String if_exp;//是否根据参数判断是否必填
	
	public String getIf_exp() {
		return if_exp;
	}
	public void setIf_exp(String if_exp) {
		this.if_exp = if_exp;
	}
	public String getDb_length() {
		return db_length;
	}
	public void setDb_length(String db_length) {
		this.db_length = db_length;
	}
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
