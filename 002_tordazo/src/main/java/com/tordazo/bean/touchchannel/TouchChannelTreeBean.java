/*
 * Eight string properties for a channel node, each declared just above its getter and setter;
 * every accessor passes values through unchanged and fields start null.
 */
package com.tordazo.bean.touchchannel;

public class TouchChannelTreeBean {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String pid;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * sort_id is text, so ordering by it without parsing puts "10" before "9".
	 */
	private String sort_id;

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	private String sign;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * channel_type and channel_class are independent strings; setting one never changes the other.
	 */
	private String channel_type;

	public String getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	private String channel_class;

	public String getChannel_class() {
		return channel_class;
	}

	public void setChannel_class(String channel_class) {
		this.channel_class = channel_class;
	}

	/**
	 * url is stored as given; no format or scheme is checked.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
