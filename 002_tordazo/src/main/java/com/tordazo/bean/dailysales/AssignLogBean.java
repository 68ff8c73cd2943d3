package com.tordazo.bean.dailysales;

public class AssignLogBean {
	private String etime;
	private String operate_type;
	private String operater;
	private String stime;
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
}
