/*
 * Holds two ints and two strings with plain accessors.
 */
package com.tordazo.bean.zshare;

public class ChartParamBean {
	private int max;
	/**
	 * name and num start as empty strings rather than null, while max and count start at 0; the
	 * setters can still store null.
	 */
	private String name = "";
	private String num = "";
	private int count;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
