/*
 * Holds three int properties with plain accessors; because they are primitive, each reads 0 until
 * set, so an unset value and a stored 0 look the same.
 */
package com.tordazo.bean.telesales.saletask;

public class SaleTaskContent {
	private int mid;
	private int opid;
	private int tid;

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public int getOpid() {
		return opid;
	}

	public void setOpid(int opid) {
		this.opid = opid;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}
}
