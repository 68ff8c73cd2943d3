/*
 * Mutable holder of six String properties for one node, each with a plain getter and setter. id
 * and pid are both text, so linking nodes means comparing them with equals.
 */
package com.tordazo.bean.author;

public class TreeBean {
	private String id;
	private String name;
	private String pid;
	private String sign;
	private String type;
	private String dept_level;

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDept_level() {
		return dept_level;
	}

	public void setDept_level(String dept_level) {
		this.dept_level = dept_level;
	}
}
