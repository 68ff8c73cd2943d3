/*
 * Holds one search-key record as a mutable bean: an Integer id plus three String values, each read
 * and written through its own getter and setter.
 */
package com.tordazo.bean.knowledge;

public class SerachKeyBean {
	private Integer id;
	private String mapkey;
	private String maptype;
	/**
	 * maptime is a plain String, so no date format or parsing is applied to it here.
	 */
	private String maptime;
	public SerachKeyBean() {
		super();
	}
	public String getMaptime() {
		return maptime;
	
	}
	public void setMaptime(String maptime) {
		this.maptime = maptime;
	}
	public String getMapkey() {
		return mapkey;
	}
	public void setMapkey(String mapkey) {
		this.mapkey = mapkey;
	}
	public String getMaptype() {
		return maptype;
	}
	public void setMaptype(String maptype) {
		this.maptype = maptype;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

}
