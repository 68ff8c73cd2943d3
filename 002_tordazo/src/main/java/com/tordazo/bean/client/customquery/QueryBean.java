package com.tordazo.bean.client.customquery;

public class QueryBean {
	private String id;
	private String name;
	private String qb_sql;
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
}
