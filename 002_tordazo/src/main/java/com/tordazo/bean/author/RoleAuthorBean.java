/*
 * Mutable holder of four properties with plain getters and setters.
 */
package com.tordazo.bean.author;

public class RoleAuthorBean {
	/**
	 * author_id and operation_id are primitive ints that read 0 when unset, while id and role_id
	 * are Strings that read null.
	 */
	private int author_id;
	private int operation_id;
	private String id;
	private String role_id;

	public int getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(int author_id) {
		this.author_id = author_id;
	}

	public int getOperation_id() {
		return operation_id;
	}

	public void setOperation_id(int operation_id) {
		this.operation_id = operation_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}
}
