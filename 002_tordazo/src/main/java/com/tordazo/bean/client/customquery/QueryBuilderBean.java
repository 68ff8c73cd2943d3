/*
 * Carries one saved custom query definition as plain strings. It holds identifiers, owner and
 * type, the table, field, relation and value text chosen while building the query, and the
 * resulting query text in qsql. Each field starts as null and is only read or replaced through its
 * accessor, with no checks. Whatever qsql holds is exactly what a caller last stored.
 */
package com.tordazo.bean.client.customquery;

//自定义查询实体类
public class QueryBuilderBean
{
	private String id;
	private String pid;
	private String lid;
	private String name;
	private String tname;
	private String twork;
	private String tvalue;
	private String tnames;
	private String trelation;
	private String tradio;
	private String tfieldtable;
	/**
	 * qsql is free-form text and is not assembled here from tname, tfield, trelation or tvalue. If
	 * only some of these are updated, qsql and those fields can describe different queries.
	 */
	private String qsql;
	private String permissions;
	private String qdate;
	private String other;
	private String com;
	private String userid;
	/**
	 * type_id keeps its underscore, so getType_id and setType_id expose a JavaBeans property named
	 * type_id, which matches the field.
	 */
	private String type_id;
	private String tfield;
	private String tfields;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getPermissions() {
		return permissions;
	}
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}
	public String getQdate() {
		return qdate;
	}
	public void setQdate(String qdate) {
		this.qdate = qdate;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getTname() {
		return tname;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public String getTvalue() {
		return tvalue;
	}
	public void setTvalue(String tvalue) {
		this.tvalue = tvalue;
	}
	public String getTwork() {
		return twork;
	}
	public void setTwork(String twork) {
		this.twork = twork;
	}
	public String getQsql() {
		return qsql;
	}
	/**
	 * Stores the text unchanged, including null or an empty string. No quoting or escaping is
	 * applied.
	 */
	public void setQsql(String qsql) {
		this.qsql = qsql;
	}
	public String getTfieldtable() {
		return tfieldtable;
	}
	public void setTfieldtable(String tfieldtable) {
		this.tfieldtable = tfieldtable;
	}
	public String getTnames() {
		return tnames;
	}
	public void setTnames(String tnames) {
		this.tnames = tnames;
	}
	public String getTradio() {
		return tradio;
	}
	public void setTradio(String tradio) {
		this.tradio = tradio;
	}
	public String getTrelation() {
		return trelation;
	}
	public void setTrelation(String trelation) {
		this.trelation = trelation;
	}
	public String getTfield() {
		return tfield;
	}
	public void setTfield(String tfield) {
		this.tfield = tfield;
	}
	public String getTfields() {
		return tfields;
	}
	public void setTfields(String tfields) {
		this.tfields = tfields;
	}
	
	
	
}
