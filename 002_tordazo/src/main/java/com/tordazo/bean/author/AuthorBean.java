/*
 * Mutable holder of seven String properties with a plain getter and setter each and no logic
 * between fields. Identifier-like values such as node_id, parent_node_id and user_id are text, so
 * they must be compared with equals rather than ==, and an unset one reads as null.
 */
package com.tordazo.bean.author;

public class AuthorBean {
	private String id;
	private String node_id;
	private String node_name;
	private String operation_id;
	private String parent_node_id;
	private String user_id;
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNode_id() {
		return node_id;
	}

	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	public String getNode_name() {
		return node_name;
	}

	public void setNode_name(String node_name) {
		this.node_name = node_name;
	}

	public String getOperation_id() {
		return operation_id;
	}

	public void setOperation_id(String operation_id) {
		this.operation_id = operation_id;
	}

	public String getParent_node_id() {
		return parent_node_id;
	}

	public void setParent_node_id(String parent_node_id) {
		this.parent_node_id = parent_node_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
