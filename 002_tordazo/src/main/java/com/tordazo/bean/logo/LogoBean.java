/*
 * Pairs an uploaded Spring MultipartFile with String metadata such as name, type, keytype,
 * address, account and catetime. One object can therefore carry both the upload and its
 * description from a multipart request.
 */
package com.tordazo.bean.logo;

import org.springframework.web.multipart.MultipartFile;

public class LogoBean {
	/**
	 * address is stored separately from bfile, so nothing in this class keeps the two consistent.
	 */
	private String address;
	/**
	 * bfile holds the MultipartFile reference itself, not its bytes. Spring ties multipart storage
	 * to the request, so the content must be read or saved while that request is still being
	 * handled.
	 */
	private MultipartFile bfile;
	private String account;
	private String catetime;
	private String type;
	private String id;
	private String name;
	private String keytype;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public MultipartFile getBfile() {
		return bfile;
	}

	public void setBfile(MultipartFile bfile) {
		this.bfile = bfile;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCatetime() {
		return catetime;
	}

	public void setCatetime(String catetime) {
		this.catetime = catetime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getKeytype() {
		return keytype;
	}

	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}
}
