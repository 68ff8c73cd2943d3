/*
 * Holds five string values, id, filename, fileurl, serviceid and receiveid, through plain
 * accessors.
 */
package com.tordazo.bean.email;

public class EmailFileBean {
	private String id;
	private String filename;
	/**
	 * fileurl is stored as given; nothing here checks it against filename.
	 */
	private String fileurl;
	private String serviceid;
	private String receiveid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	public String getReceiveid() {
		return receiveid;
	}

	public void setReceiveid(String receiveid) {
		this.receiveid = receiveid;
	}
}
