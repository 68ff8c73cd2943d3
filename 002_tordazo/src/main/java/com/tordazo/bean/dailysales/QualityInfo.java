/*
 * Stores nine string values for one record, read and written through plain accessors with no
 * checks or conversions.
 */
package com.tordazo.bean.dailysales;

public class QualityInfo {
	/**
	 * byqualityer, qualityer and qualityerName are independent strings; changing one never updates
	 * another.
	 */
	private String byqualityer;
	private String cid;
	private String id;
	private String qualityer;
	private String qualityerName;
	private String qualitylog;
	/**
	 * qualitytime is kept as text in whatever format the caller supplies, and qualitytype accepts
	 * any value.
	 */
	private String qualitytime;
	private String qualitytype;
	/**
	 * tclid is a String here, while EmailSendBean holds a field of the same name as an int, so
	 * copying between them needs a conversion by the caller.
	 */
	private String tclid;

	public String getByqualityer() {
		return byqualityer;
	}

	public void setByqualityer(String byqualityer) {
		this.byqualityer = byqualityer;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQualityer() {
		return qualityer;
	}

	public void setQualityer(String qualityer) {
		this.qualityer = qualityer;
	}

	public String getQualityerName() {
		return qualityerName;
	}

	public void setQualityerName(String qualityerName) {
		this.qualityerName = qualityerName;
	}

	public String getQualitylog() {
		return qualitylog;
	}

	public void setQualitylog(String qualitylog) {
		this.qualitylog = qualitylog;
	}

	public String getQualitytime() {
		return qualitytime;
	}

	public void setQualitytime(String qualitytime) {
		this.qualitytime = qualitytime;
	}

	public String getQualitytype() {
		return qualitytype;
	}

	public void setQualitytype(String qualitytype) {
		this.qualitytype = qualitytype;
	}

	public String getTclid() {
		return tclid;
	}

	public void setTclid(String tclid) {
		this.tclid = tclid;
	}
}
