/*
 * Holds four String settings, chatname, ip, port and projectname, that a caller sets and reads
 * back unchanged. port is text and must be parsed before any numeric use.
 */
package com.tordazo.bean.imserver;

public class ImWebChatBean {
	private String chatname;
	private String ip;
	private String port;
	private String projectname;

	public String getChatname() {
		return chatname;
	}

	public void setChatname(String chatname) {
		this.chatname = chatname;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
}
