/*
 * Mutable holder of eight String properties for an area record, each with a getter returning the
 * stored value and a setter that overwrites it without checks.
 */
package com.tordazo.bean.client;

public class AreaBean {
	private String id;
	private String name;
	private String logistics;
	private String fpid;
	/**
	 * isend is text, not a boolean, so callers must compare it with equals against the values
	 * their data uses; an unset value is null, and Boolean.parseBoolean would read it as false.
	 */
	private String isend;
	/**
	 * latitude and longitude are stored as text and never parsed here.
	 */
	private String latitude;
	private String longitude;
	private String pid;

	public String getFpid() {
		return fpid;
	}

	public void setFpid(String fpid) {
		this.fpid = fpid;
	}

	public String getIsend() {
		return isend;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
}
