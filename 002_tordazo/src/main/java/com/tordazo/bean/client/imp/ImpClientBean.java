/*
 * Flat mutable record of forty fields: personal details, several phone and address fields, ten
 * numbered temp slots, and values such as cimpbatch, cimptask, impdate and origin. Every field
 * except cid is a String and starts null. cid is a primitive int that starts at 0. There is no
 * constructor logic, validation or cross-field rule, so a value read back is exactly the last one
 * set. ClientTypeBean and CmtClientFieldTempBean hold cid as a String, so copying between them and
 * this class needs Integer.parseInt or String.valueOf.
 */
package com.tordazo.bean.client.imp;

public class ImpClientBean {
	/**
	 * birthdate and impdate are plain Strings, so no date format is checked on the way in or out.
	 */
	private String birthdate;
	private String birthplace;
	private String chomeaddress;
	/**
	 * cid is the only primitive field here, so an unset instance returns 0. A String id from
	 * another bean must be parsed first: Integer.parseInt("17") gives 17, while null or blank text
	 * throws NumberFormatException.
	 */
	private int cid;
	private String cidcardno;
	/**
	 * cimpbatch and cimptask are separate Strings. Nothing in this class links them to each other
	 * or to ImpTaskBean's tid.
	 */
	private String cimpbatch;
	private String cimptask;
	private String cname;
	private String corpaddress;
	private String cremark;
	private String csex;
	private String email;
	private String fax;
	/**
	 * homephone, otherphone, phone and telephone are four independent phone fields, and setting
	 * one never fills another. phone_type is not checked against any of them.
	 */
	private String homephone;
	private String impdate;
	private String msn;
	private String nation;
	private String otherphone;
	private String phone;
	private String phone_type;
	private String post;
	private String qq;
	private String szd;
	private String telephone;
	/**
	 * temp01 to temp10 use the same zero-padded suffixes as CmtClientFieldTempBean, so values can
	 * be copied slot by slot by name: getTemp07 feeds setTemp07.
	 */
	private String temp01;
	private String temp02;
	private String temp03;
	private String temp04;
	private String temp05;
	private String temp06;
	private String temp07;
	private String temp08;
	private String temp09;
	private String temp10;
	private String theircompany;
	private String unitsrole;
	/**
	 * user_id keeps its underscore while most other fields run words together, so reflective
	 * mapping sees the property as user_id.
	 */
	private String user_id;
	private String website;
	/**
	 * ceid and origin are declared last. Like the other String fields, they hold any text and
	 * default to null.
	 */
	private String ceid;
	private String origin;

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getChomeaddress() {
		return chomeaddress;
	}

	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}

	/**
	 * Returns the primitive, so a caller never sees null. A result of 0 means either unset or a
	 * real zero.
	 */
	public int getCid() {
		return cid;
	}

	/**
	 * Takes an int, so passing a null Integer throws NullPointerException during unboxing, before
	 * the method body runs.
	 */
	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getCidcardno() {
		return cidcardno;
	}

	public void setCidcardno(String cidcardno) {
		this.cidcardno = cidcardno;
	}

	public String getCimpbatch() {
		return cimpbatch;
	}

	public void setCimpbatch(String cimpbatch) {
		this.cimpbatch = cimpbatch;
	}

	public String getCimptask() {
		return cimptask;
	}

	public void setCimptask(String cimptask) {
		this.cimptask = cimptask;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCorpaddress() {
		return corpaddress;
	}

	public void setCorpaddress(String corpaddress) {
		this.corpaddress = corpaddress;
	}

	public String getCremark() {
		return cremark;
	}

	public void setCremark(String cremark) {
		this.cremark = cremark;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getHomephone() {
		return homephone;
	}

	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}

	public String getImpdate() {
		return impdate;
	}

	public void setImpdate(String impdate) {
		this.impdate = impdate;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getOtherphone() {
		return otherphone;
	}

	public void setOtherphone(String otherphone) {
		this.otherphone = otherphone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSzd() {
		return szd;
	}

	public void setSzd(String szd) {
		this.szd = szd;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTemp01() {
		return temp01;
	}

	public void setTemp01(String temp01) {
		this.temp01 = temp01;
	}

	public String getTemp02() {
		return temp02;
	}

	public void setTemp02(String temp02) {
		this.temp02 = temp02;
	}

	public String getTemp03() {
		return temp03;
	}

	public void setTemp03(String temp03) {
		this.temp03 = temp03;
	}

	public String getTemp04() {
		return temp04;
	}

	public void setTemp04(String temp04) {
		this.temp04 = temp04;
	}

	public String getTemp05() {
		return temp05;
	}

	public void setTemp05(String temp05) {
		this.temp05 = temp05;
	}

	public String getTemp06() {
		return temp06;
	}

	public void setTemp06(String temp06) {
		this.temp06 = temp06;
	}

	public String getTemp07() {
		return temp07;
	}

	public void setTemp07(String temp07) {
		this.temp07 = temp07;
	}

	public String getTemp08() {
		return temp08;
	}

	public void setTemp08(String temp08) {
		this.temp08 = temp08;
	}

	public String getTemp09() {
		return temp09;
	}

	public void setTemp09(String temp09) {
		this.temp09 = temp09;
	}

	public String getTemp10() {
		return temp10;
	}

	public void setTemp10(String temp10) {
		this.temp10 = temp10;
	}

	public String getTheircompany() {
		return theircompany;
	}

	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}

	public String getUnitsrole() {
		return unitsrole;
	}

	public void setUnitsrole(String unitsrole) {
		this.unitsrole = unitsrole;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getCeid() {
		return ceid;
	}

	public void setCeid(String ceid) {
		this.ceid = ceid;
	}

	/**
	 * Last accessor pair. Like every String getter here, it returns the same reference the setter
	 * stored.
	 */
	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}
}
