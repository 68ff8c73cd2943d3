package com.tordazo.bean.entity;

public class PBillingBan {
	private String bill_value1;
	private String bill_value2;
	private String flag;
	private String type;

	public String getBill_value1() {
		return bill_value1;
	}

	public void setBill_value1(String bill_value1) {
		this.bill_value1 = bill_value1;
	}

	public String getBill_value2() {
		return bill_value2;
	}

	public void setBill_value2(String bill_value2) {
		this.bill_value2 = bill_value2;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
