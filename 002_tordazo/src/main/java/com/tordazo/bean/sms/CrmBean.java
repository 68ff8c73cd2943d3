/*
 * Mutable carrier of five string properties with plain getters and setters; fields start null and
 * setters store any value given, null or empty included.
 */
package com.tordazo.bean.sms;

public class CrmBean {
	private String crmname;
	private String crmorder;
	private String crmurl;
	private String crmurl_mo;
	private String id;

	public String getCrmname() {
		return crmname;
	}

	public void setCrmname(String crmname) {
		this.crmname = crmname;
	}

	public String getCrmorder() {
		return crmorder;
	}

	public void setCrmorder(String crmorder) {
		this.crmorder = crmorder;
	}

	public String getCrmurl() {
		return crmurl;
	}

	public void setCrmurl(String crmurl) {
		this.crmurl = crmurl;
	}

	/**
	 * Accessor names keep the underscore, so name-based binding must spell the property crmurl_mo
	 * as written.
	 */
	public String getCrmurl_mo() {
		return crmurl_mo;
	}

	public void setCrmurl_mo(String crmurl_mo) {
		this.crmurl_mo = crmurl_mo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
