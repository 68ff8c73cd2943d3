/*
 * Three string properties, group_id, group_name and remark, with pass-through getters and setters;
 * no validation, and all are null until set.
 */
package com.tordazo.bean.wjdc;

public class GroupBean {
	private String group_id;
	private String group_name;
	private String remark;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
