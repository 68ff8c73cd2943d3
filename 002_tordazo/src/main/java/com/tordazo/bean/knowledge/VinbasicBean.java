/*
 * Holds five String attributes of one item: adjunct, creatperson, creattime, downloads and
 * keywords, each stored and returned unchanged.
 */
package com.tordazo.bean.knowledge;

public class VinbasicBean {
	private String adjunct;
	private String creatperson;
	private String creattime;
	/**
	 * downloads is a String, so incrementing it means parsing, adding and setting it back. "41"
	 * becomes "42" only through caller code.
	 */
	private String downloads;
	private String keywords;

	public String getAdjunct() {
		return adjunct;
	}

	public void setAdjunct(String adjunct) {
		this.adjunct = adjunct;
	}

	public String getCreatperson() {
		return creatperson;
	}

	public void setCreatperson(String creatperson) {
		this.creatperson = creatperson;
	}

	public String getCreattime() {
		return creattime;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public String getDownloads() {
		return downloads;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
