/*
 * Carries nine String values, including qb_sql and count, with the later field declarations
 * interleaved between accessors. It holds text only and runs nothing.
 */
package com.tordazo.bean.client.customquery;

public class QueryBean {
	private String id;
	private String name;
	/**
	 * qb_sql is kept as raw text, and the bean neither validates nor executes it.
	 */
	private String qb_sql;
	/**
	 * count is a String, so a numeric total arrives as text and must be parsed before comparing.
	 * As text, "10" sorts before "9".
	 */
	private String count;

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

	public String getQb_sql() {
		return qb_sql;
	}

	public void setQb_sql(String qb_sql) {
		this.qb_sql = qb_sql;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * The fields from here down are declared between methods. Their placement has no effect, and
	 * each starts null.
	 */
	private String pid;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	private String type_id;

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	private String cname;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	private String telephone;

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
