/*
 * Mutable holder of ten string properties for one crawled page match, with plain getters and
 * setters and no validation, conversion or defaults, so every field starts out null.
 */
package com.tordazo.service.reaver;

public class CrawlerBean {
	/**
	 * content and hcontent are independent here; setting one leaves the other untouched.
	 */
	private String content;
	private String fax;
	private String hcontent;
	private String keyword;
	/**
	 * linktime is kept as raw text; nothing here parses or checks its format.
	 */
	private String linktime;
	private String linkurl;
	private String mail;
	private String mobile;
	private String telephone;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getHcontent() {
		return hcontent;
	}

	public void setHcontent(String hcontent) {
		this.hcontent = hcontent;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLinktime() {
		return linktime;
	}

	public void setLinktime(String linktime) {
		this.linktime = linktime;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
