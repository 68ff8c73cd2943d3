/*
 * Plain holder of five string properties, each with a getter and setter and no validation; all
 * start null and accept null.
 */
package com.tordazo.bean.sms;

public class SMModelBean {
	private String id;
	private String model_content;
	private String model_name;
	private String model_type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModel_content() {
		return model_content;
	}

	public void setModel_content(String model_content) {
		this.model_content = model_content;
	}

	public String getModel_name() {
		return model_name;
	}

	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}

	public String getModel_type() {
		return model_type;
	}

	public void setModel_type(String model_type) {
		this.model_type = model_type;
	}

	/**
	 * is_stop is declared after the other accessors but works like every other field: text is
	 * stored as given, with no restriction to any set of values.
	 */
	private String is_stop;

	public String getIs_stop() {
		return is_stop;
	}

	public void setIs_stop(String is_stop) {
		this.is_stop = is_stop;
	}
}
