/*
 * Holds one entry with an int id, a String pid and six other String attributes. Each is passed
 * unchanged through its getter and setter.
 */
package com.tordazo.bean.knowledge;

public class VinrepBean {
	private String contenttag;
	private String depict;
	/**
	 * id is the only primitive here: it reads 0 before setId is called, so 0 cannot be told apart
	 * from unset, while pid, being a String, reads null. Comparing id with pid needs a conversion
	 * such as Integer.toString(id).
	 */
	private int id;
	private String knt_grada;
	private String name;
	private String pid;
	private String sign;
	private String sort_id;

	public String getContenttag() {
		return contenttag;
	}

	public void setContenttag(String contenttag) {
		this.contenttag = contenttag;
	}

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKnt_grada() {
		return knt_grada;
	}

	public void setKnt_grada(String knt_grada) {
		this.knt_grada = knt_grada;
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

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}
}
