package com.tordazo.bean.entity;

public class LaborcBean {
	private String dept_name;

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
}
