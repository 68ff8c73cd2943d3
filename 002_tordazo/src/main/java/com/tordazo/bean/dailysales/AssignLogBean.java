/*
 * Keeps twelve string values for one record, each written and read through plain accessors. Fields
 * are declared in a different order from their accessors, which has no effect on behaviour;
 * nothing is computed or validated.
 */
package com.tordazo.bean.dailysales;

public class AssignLogBean {
	private String log_id;
	private String operaterDept;
	/**
	 * operaterId and operater are set independently; nothing here keeps them in step.
	 */
	private String operaterId;
	private String operate_remark;
	/**
	 * etime, stime and operate_time are raw strings, with no enforced format and no check that
	 * stime comes before etime.
	 */
	private String etime;
	private String operate_type;
	private String operater;
	private String stime;
	/**
	 * operate_agentcount and operate_clientcount are text; callers must parse them and handle null
	 * or non-numeric values.
	 */
	private String operate_agentcount;
	private String operate_clientcount;
	private String operate_id;
	private String operate_time;

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getOperate_type() {
		return operate_type;
	}

	public void setOperate_type(String operate_type) {
		this.operate_type = operate_type;
	}

	public String getOperater() {
		return operater;
	}

	public void setOperater(String operater) {
		this.operater = operater;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getOperate_agentcount() {
		return operate_agentcount;
	}

	public void setOperate_agentcount(String operate_agentcount) {
		this.operate_agentcount = operate_agentcount;
	}

	public String getOperate_clientcount() {
		return operate_clientcount;
	}

	public void setOperate_clientcount(String operate_clientcount) {
		this.operate_clientcount = operate_clientcount;
	}

	public String getOperate_id() {
		return operate_id;
	}

	public void setOperate_id(String operate_id) {
		this.operate_id = operate_id;
	}

	public String getOperate_time() {
		return operate_time;
	}

	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}

	public String getLog_id() {
		return log_id;
	}

	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}

	public String getOperaterDept() {
		return operaterDept;
	}

	public void setOperaterDept(String operaterDept) {
		this.operaterDept = operaterDept;
	}

	public String getOperaterId() {
		return operaterId;
	}

	public void setOperaterId(String operaterId) {
		this.operaterId = operaterId;
	}

	public String getOperate_remark() {
		return operate_remark;
	}

	public void setOperate_remark(String operate_remark) {
		this.operate_remark = operate_remark;
	}
}
