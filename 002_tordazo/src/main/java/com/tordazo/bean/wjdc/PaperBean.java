/*
 * Five string properties with pass-through accessors; nothing is checked or derived, and fields
 * start null.
 */
package com.tordazo.bean.wjdc;

public class PaperBean {
	private String paper_name;
	private String remark;
	private String check_type;
	private String paper_id;
	/**
	 * state and check_type take any string; no fixed set of values is enforced here, so callers
	 * decide which values are meaningful.
	 */
	private String state;

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPaper_name() {
		return paper_name;
	}

	public void setPaper_name(String paper_name) {
		this.paper_name = paper_name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCheck_type() {
		return check_type;
	}

	public void setCheck_type(String check_type) {
		this.check_type = check_type;
	}
}
