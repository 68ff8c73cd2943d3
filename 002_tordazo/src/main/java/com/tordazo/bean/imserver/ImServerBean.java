/*
 * Holds connection settings as Strings: domain, ip, port, secret and groups, each stored and
 * returned unchanged.
 */
package com.tordazo.bean.imserver;

public class ImServerBean {
	private String domain;
	/**
	 * port is a String, so a caller that opens a connection must parse it. A value like "abc" or
	 * null fails only then.
	 */
	private String port;
	private String secret;
	private String groups;
	private String ip;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getGroups() {
		return groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
