/*
 * Holds one work-order record as a mutable bean, with one getter and one setter per field and no
 * checks or conversion, so any value, null included, is stored and returned unchanged. Only id and
 * pro_tid are Integer. The other 45 fields are Strings, so any numeric or date meaning in their
 * values is neither parsed nor checked here. Some fields come in same-stem groups, such as ywtype
 * and ywtypename, or repeat the post_ fields of ZWorkpostBean, and nothing in the class keeps them
 * consistent.
 */
package com.tordazo.bean.zworkorder;

/**
 * 工单记录表
 */
public class ZWorkorderBean {
	/**
	 * Integer rather than int, so a bean whose setId was never called returns null from getId, not
	 * 0. Callers that unbox it must handle that.
	 */
	private Integer id;
	/**
	 * Also an Integer with the same null default as id; it is the only other non-String field.
	 */
	private Integer pro_tid;
	/**
	 * ywtype, wttype and gdstatus each have a same-stem ...name field further down. Each setter
	 * writes only its own field, so setting ywtype leaves ywtypename as it was.
	 */
	private String ywtype;
	private String wttype;
	private String zxcontext;
	private String dfcontext;
	private String qdtype;
	private String hftype;
	private String clientid;
	private String clientname;
	private String telno;
	private String mobile;
	private String fax;
	private String email;
	private String ffstat;
	/**
	 * Stored as a String, like ssmonery and rate, so no numeric parsing, rounding or range check
	 * happens here; a value such as "12.50" comes back exactly as set.
	 */
	private String ffmonery;
	private String isfp;
	private String create_use;
	/**
	 * create_time and the other time fields are Strings, so their format is whatever the caller
	 * set; nothing here compares or parses them.
	 */
	private String create_time;
	private String create_dept;
	private String gdstatus;
	private String hfstat;
	private String hfdeptid;
	private String hflimtime;
	private String zbstat;
	private String zbdeptid;
	private String zblimtime;
	private String zbcontext;
	/**
	 * temp1 to temp5 have plain accessors like the rest, and the class gives them no meaning of
	 * its own.
	 */
	private String temp1;
	private String temp2;
	private String temp3;
	private String temp4;
	private String temp5;
	private String tclid;
	/**
	 * postyj, post_use, post_time, post_dept and gdstatus also appear on ZWorkpostBean. This class
	 * holds its own copies and moves nothing to or from that bean.
	 */
	private String post_use;
	private String post_time;
	private String post_dept;
	private String ssmonery;
	private String incomeperson;
	private String ywtypename;
	private String wttypename;
	private String gdstatusname;
	private String fftime;
	private String postyj;
	private String rate;
	private String address;
	private String real_name;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getPostyj() {
		return postyj;
	}

	public void setPostyj(String postyj) {
		this.postyj = postyj;
	}

	public String getFftime() {
		return fftime;
	}

	public void setFftime(String fftime) {
		this.fftime = fftime;
	}

	public String getIncomeperson() {
		return incomeperson;
	}

	public void setIncomeperson(String incomeperson) {
		this.incomeperson = incomeperson;
	}
	// 实收金额
	public String getSsmonery() {
		return ssmonery;
	}

	public void setSsmonery(String ssmonery) {
		this.ssmonery = ssmonery;
	}
	// 置邮人
	public String getPost_use() {
		return post_use;
	}

	public void setPost_use(String post_use) {
		this.post_use = post_use;
	}
	// 置邮时间
	public String getPost_time() {
		return post_time;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	// 置邮部门
	public String getPost_dept() {
		return post_dept;
	}

	public void setPost_dept(String post_dept) {
		this.post_dept = post_dept;
	}
	// 呼入交换机
	public String getTclid() {
		return tclid;
	}

	public void setTclid(String tclid) {
		this.tclid = tclid;
	}
	// 回访部门
	public String getHfdeptid() {
		return hfdeptid;
	}

	public void setHfdeptid(String hfdeptid) {
		this.hfdeptid = hfdeptid;
	}
	// 回访期限
	public String getHflimtime() {
		return hflimtime;
	}

	public void setHflimtime(String hflimtime) {
		this.hflimtime = hflimtime;
	}
	// 指办部门
	public String getZbdeptid() {
		return zbdeptid;
	}

	public void setZbdeptid(String zbdeptid) {
		this.zbdeptid = zbdeptid;
	}
	// 指办期限
	public String getZblimtime() {
		return zblimtime;
	}

	public void setZblimtime(String zblimtime) {
		this.zblimtime = zblimtime;
	}
	// 指办内容
	public String getZbcontext() {
		return zbcontext;
	}

	public void setZbcontext(String zbcontext) {
		this.zbcontext = zbcontext;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Accepts null, which clears the id; no check against pro_tid or any other field is made.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPro_tid() {
		return pro_tid;
	}

	public void setPro_tid(Integer pro_tid) {
		this.pro_tid = pro_tid;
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
	// 在线接听
	public String getZxcontext() {
		return zxcontext;
	}

	public void setZxcontext(String zxcontext) {
		this.zxcontext = zxcontext;
	}
	// 电访接听
	public String getDfcontext() {
		return dfcontext;
	}

	public void setDfcontext(String dfcontext) {
		this.dfcontext = dfcontext;
	}
	// 签单类型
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

	public String getFfstat() {
		return ffstat;
	}

	public void setFfstat(String ffstat) {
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

	public String getCreate_use() {
		return create_use;
	}

	public void setCreate_use(String create_use) {
		this.create_use = create_use;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_dept() {
		return create_dept;
	}

	public void setCreate_dept(String create_dept) {
		this.create_dept = create_dept;
	}

	public String getGdstatus() {
		return gdstatus;
	}

	public void setGdstatus(String gdstatus) {
		this.gdstatus = gdstatus;
	}

	public String getHfstat() {
		return hfstat;
	}

	public void setHfstat(String hfstat) {
		this.hfstat = hfstat;
	}

	public String getZbstat() {
		return zbstat;
	}

	public void setZbstat(String zbstat) {
		this.zbstat = zbstat;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public String getTemp4() {
		return temp4;
	}

	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}

	public String getTemp5() {
		return temp5;
	}

	public void setTemp5(String temp5) {
		this.temp5 = temp5;
	}

	/**
	 * Returns only what setYwtypename stored; it is not derived from ywtype, so the two can
	 * disagree.
	 */
	public String getYwtypename() {
		return ywtypename;
	}

	public void setYwtypename(String ywtypename) {
		this.ywtypename = ywtypename;
	}

	public String getWttypename() {
		return wttypename;
	}

	public void setWttypename(String wttypename) {
		this.wttypename = wttypename;
	}

	public String getGdstatusname() {
		return gdstatusname;
	}

	/**
	 * Like every other setter, this one replaces the field with no validation.
	 */
	public void setGdstatusname(String gdstatusname) {
		this.gdstatusname = gdstatusname;
	}

}
