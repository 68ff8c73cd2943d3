/*
 * Holds one record of seven text values, each behind a plain getter and setter pair with no
 * validation, defaulting or conversion, so every field stays null until its setter runs.
 */
package com.tordazo.bean.range;

public class RangeBean{
	private String id;
	private String name;
	/**
	 * Bean property names follow the accessors: getRan_type decapitalizes Ran_type to ran_type, so
	 * binders and mappers must use the underscore form, not ranType.
	 */
	private String ran_type;
	private String work_range;
	private String fun;
	private String fun_num;
	private String fun_path;

	public String getWork_range() {
		return work_range;
	}
	public void setWork_range(String work_range) {
		this.work_range = work_range;
	}
	public String getFun() {
		return fun;
	}
	public void setFun(String fun) {
		this.fun = fun;
	}
	public String getFun_num() {
		return fun_num;
	}
	public void setFun_num(String fun_num) {
		this.fun_num = fun_num;
	}
	public String getFun_path() {
		return fun_path;
	}
	public void setFun_path(String fun_path) {
		this.fun_path = fun_path;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRan_type() {
		return ran_type;
	}
	public void setRan_type(String ran_type) {
		this.ran_type = ran_type;
	}

}
