/*
 * Holds one help document's help_title, help_content, app_id, listorder and creation info as
 * String properties. They are set and read through plain accessors with no validation.
 */
package com.tordazo.bean.helpdoc;

public class HelpDocBean {
	/**
	 * help_content is returned exactly as set; this class applies no length limit and no escaping.
	 */
	private String help_content;
	private String id;
	private String app_id;
	/**
	 * listorder is a String, so sorting by it without parsing puts "10" before "9".
	 */
	private String listorder;
	private String help_title;
	private String create_time;
	private String create_user;

	public String getHelp_content() {
		return help_content;
	}

	public void setHelp_content(String help_content) {
		this.help_content = help_content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getListorder() {
		return listorder;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public String getHelp_title() {
		return help_title;
	}

	public void setHelp_title(String help_title) {
		this.help_title = help_title;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
}
