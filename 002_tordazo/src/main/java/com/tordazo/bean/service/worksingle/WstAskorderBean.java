/*
 * Gathers one consultation order and its customer's details into a single mutable object. It
 * covers business and question types, content, channel, contact numbers and addresses, identity
 * data, creation fields, recording link, distribution fields and planner assignment. Every field
 * but pro_tid is a String; pro_tid is an int. Each setter stores its argument unchanged and each
 * getter returns it, so no field depends on another and an unset String reads as null.
 */
package com.tordazo.bean.service.worksingle;

public class WstAskorderBean {
	private String id;             //工单id
	private String ywtype;         //业务类型
	private String wttype;         //咨询问题
	private String zxcontext;      //咨询描述
	private String dfcontext;      //代分
	private String qdtype;         //渠道来源
	private String hftype;         //回访方式
	private String clientid;       //客户id
	/**
	 * Separate from name further down; setting one leaves the other untouched, so code must pick
	 * the field it means.
	 */
	private String clientname;     //客户名称
	/**
	 * Kept exactly as passed, with no trimming or digit check.
	 */
	private String telno;    	  //住宅电话
	private String mobile;		  //移动电话
	private String fax;			   //传真
	private String email; 		   //邮件信箱
	/**
	 * A primitive int, so it reads 0 before setPro_tid is called and cannot hold null; a caller
	 * needing "no value" has only 0 to test for.
	 */
	private int pro_tid;	       //地址_省/直辖市
	private String birthdate;	   //出生日期
	private String csex;		   //性别
	private String telephone;	   //联系电话
	private String chomeaddress;   //联系地址
	/**
	 * One of five phone fields (telno, mobile, telephone, phone, homephone); each has its own
	 * accessors and none falls back to another when empty.
	 */
	private String phone;		   //系统默认 电话
	private String birthplace;	   //籍贯
	private String unitsrole;	   //身份/职位
	private String qq;			  //QQ
	private String post;		  //邮编
	private String nation;		  //国籍
	private String corpaddress;   //公司地址
	private String theircompany;  //就职单位
	private String msn;			  //MSN
	/**
	 * Independent of clientid; nothing here makes the two agree.
	 */
	private String hcid;		  //系统默认 客户ID
	private String website;		  //公司网址
	/**
	 * Stored as a plain String with no length or format check.
	 */
	private String cidcardno;	  //证件号码
	/**
	 * Kept apart from clientname; the bean never copies between them.
	 */
	private String name;          //客户名称
	private String empid;		  //系统默认 操作人员id
	private String tsfs;          //索赔方式
	private String clremark;      //备注
	/**
	 * Holds whatever the caller passes; the bean adds no current time itself and does no format
	 * check.
	 */
	private String create_time;   //系统当前时间
	/**
	 * Differs from create_user by one letter but is a separate field with its own
	 * getCreate_use/setCreate_use pair, so a value set through one is not seen through the other.
	 */
	private String create_use;    //操作人
	private String homephone;     //联系电话2(家庭)
	/**
	 * No inline note; read through getCreate_user, not getCreate_use.
	 */
	private String create_user;
	private String  calloutlogflag; //录音id
	private String ffstat; 		//分发否
	/**
	 * Held as text; the bean applies no numeric or sign check.
	 */
	private String ffmonery;    //金额
	/**
	 * Stored as given with no link to tclid, so tclid may be set while this is not, or the
	 * reverse.
	 */
	private String isfp;       //是否分配理财师
	private String tclid;      //分配理财师id
	
	public String getTclid() {
		return tclid;
	}
	public void setTclid(String tclid) {
		this.tclid = tclid;
	}
	public String getCalloutlogflag() {
		return calloutlogflag;
	}
	public void setCalloutlogflag(String calloutlogflag) {
		this.calloutlogflag = calloutlogflag;
	}
	public String getHomephone() {
		return homephone;
	}
	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}
	public String getCreate_use() {
		return create_use;
	}
	public void setCreate_use(String create_use) {
		this.create_use = create_use;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getYwtype() {
		return ywtype;
	}
	public void setYwtype(String ywtype) {
		this.ywtype = ywtype;
	}
	public String getWttype() {
		return wttype;
	}
	public void setWttype(String wttype) {
		this.wttype = wttype;
	}
	public String getZxcontext() {
		return zxcontext;
	}
	public void setZxcontext(String zxcontext) {
		this.zxcontext = zxcontext;
	}
	public String getDfcontext() {
		return dfcontext;
	}
	public void setDfcontext(String dfcontext) {
		this.dfcontext = dfcontext;
	}
	public String getQdtype() {
		return qdtype;
	}
	public void setQdtype(String qdtype) {
		this.qdtype = qdtype;
	}
	public String getHftype() {
		return hftype;
	}
	public void setHftype(String hftype) {
		this.hftype = hftype;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getClientname() {
		return clientname;
	}
	public void setClientname(String clientname) {
		this.clientname = clientname;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getPro_tid() {
		return pro_tid;
	}
	/**
	 * Stores any int, including negatives; no range check is made.
	 */
	public void setPro_tid(int pro_tid) {
		this.pro_tid = pro_tid;
	}
	public String getBirthdate() {
		return birthdate;
	}
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}
	public String getCsex() {
		return csex;
	}
	public void setCsex(String csex) {
		this.csex = csex;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getChomeaddress() {
		return chomeaddress;
	}
	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getBirthplace() {
		return birthplace;
	}
	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}
	public String getUnitsrole() {
		return unitsrole;
	}
	public void setUnitsrole(String unitsrole) {
		this.unitsrole = unitsrole;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getCorpaddress() {
		return corpaddress;
	}
	public void setCorpaddress(String corpaddress) {
		this.corpaddress = corpaddress;
	}
	public String getTheircompany() {
		return theircompany;
	}
	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}
	public String getMsn() {
		return msn;
	}
	public void setMsn(String msn) {
		this.msn = msn;
	}
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getCidcardno() {
		return cidcardno;
	}
	public void setCidcardno(String cidcardno) {
		this.cidcardno = cidcardno;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getTsfs() {
		return tsfs;
	}
	public void setTsfs(String tsfs) {
		this.tsfs = tsfs;
	}
	public String getClremark() {
		return clremark;
	}
	public void setClremark(String clremark) {
		this.clremark = clremark;
	}
	
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getCreate_user() {
		return create_user;
	}
	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
	public String getFfstat() {
		return ffstat;
	}
	public void setFfstat(String ffstat) {
		// No check against allowed values; any String, or null, is kept.
		this.ffstat = ffstat;
	}
	public String getFfmonery() {
		return ffmonery;
	}
	public void setFfmonery(String ffmonery) {
		this.ffmonery = ffmonery;
	}
	public String getIsfp() {
		return isfp;
	}
	public void setIsfp(String isfp) {
		this.isfp = isfp;
	}
	
}
