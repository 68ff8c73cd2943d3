/*
 * Holds three String values read and written through paired getters and setters; none has a
 * default, so each reads null until set, and setters accept any value unchecked.
 */
package com.tordazo.bean.telesales.whtask;

public class MitTaskGxcBean {


	private String task_id;
	private String gxcnum;
	private String gxcrest;
	
	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getGxcnum() {
		return gxcnum;
	}
	public void setGxcnum(String gxcnum) {
		this.gxcnum = gxcnum;
	}
	public String getGxcrest() {
		return gxcrest;
	}
	public void setGxcrest(String gxcrest) {
		this.gxcrest = gxcrest;
	}
}
