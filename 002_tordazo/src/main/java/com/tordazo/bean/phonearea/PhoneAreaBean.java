/*
 * Holds an id, a num, an area and a t value as Strings, each stored and returned unchanged.
 * Because num is not numeric, it keeps any leading zeros.
 */
package com.tordazo.bean.phonearea;

public class PhoneAreaBean {
	private String id;
	private String num;
	private String area;
	private String t;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
