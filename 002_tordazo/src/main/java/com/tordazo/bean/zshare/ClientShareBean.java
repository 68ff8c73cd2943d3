/*
 * Five string properties with pass-through getters and setters; no check ties fromid, toid or cid
 * to anything, and all start null.
 */
package com.tordazo.bean.zshare;

public class ClientShareBean {
	private String cid;
	private String fromid;
	private String id;
	/**
	 * sharetime is raw text with no date format enforced.
	 */
	private String sharetime;
	private String toid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSharetime() {
		return sharetime;
	}

	public void setSharetime(String sharetime) {
		this.sharetime = sharetime;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}
}
