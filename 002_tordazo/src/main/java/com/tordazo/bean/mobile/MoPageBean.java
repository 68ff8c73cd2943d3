/*
 * Holds two int bounds, startpage and endpage, which default to 0 and are never checked against
 * each other, so a start greater than the end is accepted.
 */
package com.tordazo.bean.mobile;

public class MoPageBean {
	private int endpage;
	private int startpage;

	public int getEndpage() {
		return endpage;
	}

	public void setEndpage(int endpage) {
		this.endpage = endpage;
	}

	public int getStartpage() {
		return startpage;
	}

	public void setStartpage(int startpage) {
		this.startpage = startpage;
	}
}
