/*
 * Holds one custom query group record as plain strings. Besides the group's own fields and its
 * qsql, it keeps the id, name and SQL of a linked query_builder row. Every field is independent
 * and reads null until set. Setting qb_id does not fill qbname or qb_sql.
 */
package com.tordazo.bean.client.customquery;

//自定义查询实体类
public class QueryGroupBean
{
	private String id;
	private String pid;
	private String lid;
	private String name;
	private String permissions;
	private String qdate;
	private String other;
	private String qbname;     //query_builder表中的名字
	private String qb_sql;     //query_builder表中的sql
	private String userid;
	private String type_id;
	/**
	 * qb_id, qbname and qb_sql describe the same linked row only when the caller fills them
	 * together. The underscores in qb_id and qb_sql carry through to their JavaBeans property
	 * names.
	 */
	private String qb_id;
	/**
	 * The group's qsql is separate from qb_sql, and neither is derived from the other.
	 */
	private String qsql;
	
	public String getQb_id() {
		return qb_id;
	}
	public void setQb_id(String qb_id) {
		this.qb_id = qb_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getQb_sql() {
		return qb_sql;
	}
	public void setQb_sql(String qb_sql) {
		this.qb_sql = qb_sql;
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
	public String getQbname() {
		return qbname;
	}
	public void setQbname(String qbname) {
		this.qbname = qbname;
	}
	public String getQsql() {
		return qsql;
	}
	public void setQsql(String qsql) {
		this.qsql = qsql;
	}
	
	
}
