package com.tordazo.bean.phonearea;

public class PhoneAreaBean {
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
}
