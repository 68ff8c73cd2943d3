/*
 * Four string properties with plain accessors and no logic; fields start null.
 */
package com.tordazo.bean.wjdc;

public class PCBean {
	private String status;
	/**
	 * sum_count is a string, so numeric use such as totals or sorting needs parsing by the caller.
	 */
	private String sum_count;
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSum_count() {
		return sum_count;
	}

	public void setSum_count(String sum_count) {
		this.sum_count = sum_count;
	}
}
