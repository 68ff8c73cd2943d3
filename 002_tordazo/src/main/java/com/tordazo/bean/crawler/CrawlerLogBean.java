/*
 * Carries one lead record found by a crawl: link id and url, title, keyword, content, and phone,
 * mobile, fax and mail fields. The same bean also holds claim, delete and status-change data. It
 * also holds client-stage and cssum values that the comments place under statistics. linkid is the
 * only Integer, and every other field is a String. No field has a default, so each getter returns
 * null until its setter has run. Because all fields live in one type, a bean may be filled as a
 * lead row or as a summary line, depending on which setters a caller uses.
 */
package com.tordazo.bean.crawler;

public class CrawlerLogBean {
	/**
	 * Boxed Integer, not int: it starts as null, so assigning getLinkid() to an int before it is
	 * set throws NullPointerException.
	 */
	private Integer linkid;
	private String linkurl;		//商标网线索url
	private String title;
	private String keyword;
	private String content;
	private String linktime;
	private String telephone;
	private String mobile;
	private String fax;
	private String mail;
	private String hcontent;
	private String linktime1;
	/**
	 * Claim state is kept as text, and this class defines no valid values for it.
	 */
	private String wstaet;		//领取状态
	
	
	private String wsname;		//记录领取人name
	private String isdel;		//记录删除操作
	private String del;			//用来分辨该公海客户是否删除
	
	//工作状态变更历史
	private String user_name;
	private String oper_time;
	
	private String expid;  //员工ID
		
		
	private String initialtime;//新增
	private String lasttime;//最近联系
		
		
		
	private String clientid;//客户ID
	private String clientname;//客户名称
	/**
	 * A count held as text; for example "12" must be parsed before it can be incremented or
	 * compared.
	 */
	private String contactnumber;//联系次数	
		
		
//		N未下单/订货，Y下单/订货
	private String orders;//是否下单
	private String thealltime;//来源
//		待分配：沉睡期未分配至个人的，来源：未转移
//		未联系：待分配后一月未联系上的，来源：待分配
//		沉睡期：分配后一月未联系上的，来源：未联系
	private String undistributed;   //待分配
	private String nocontact;       //未联系
	private String followupof;      //沉睡期
//		待分配：待分配不再跟踪，来源：待分配
//		成交客户：接单的，来源：成交
//		拒绝客户：拒绝接单的，来源：拒绝
//		伪客户：广联最终结果为伪客户的，来源：沉睡
	private String transaction;     //成交客户
	private String refusal;         //拒绝客户
	/**
	 * The class does not compute this sum from the other stage fields. A caller must set it, so it
	 * stays null even when those fields are filled.
	 */
	private String endSum;          //沉睡+伪客
		
//	统计
	private String cssum;	    //新增联系广联
		

	/**
	 * None of the accessors that follow validates or converts a value; each returns exactly what
	 * its setter last stored.
	 */
	public String getThealltime() {
		return thealltime;
	}

	public void setThealltime(String thealltime) {
		this.thealltime = thealltime;
	}
	
	
	
	public String getLinktime1() {
		return linktime1;
	}

	public void setLinktime1(String linktime1) {
		this.linktime1 = linktime1;
	}

	/**
	 * Returns the boxed value, which may be null.
	 */
	public Integer getLinkid() {
		return linkid;
	}

	public void setLinkid(Integer linkid) {
		this.linkid = linkid;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	

	public String getLinktime() {
		return linktime;
	}

	public void setLinktime(String linktime) {
		this.linktime = linktime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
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

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getHcontent() {
		return hcontent;
	}

	public void setHcontent(String hcontent) {
		this.hcontent = hcontent;
	}

	public String getWstaet() {
		return wstaet;
	}

	public void setWstaet(String wstaet) {
		this.wstaet = wstaet;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public String getDel() {
		return del;
	}

	public void setDel(String del) {
		this.del = del;
	}

	public String getWsname() {
		return wsname;
	}

	public void setWsname(String wsname) {
		this.wsname = wsname;
	}
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getOper_time() {
		return oper_time;
	}

	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}

	public String getInitialtime() {
		return initialtime;
	}

	public void setInitialtime(String initialtime) {
		this.initialtime = initialtime;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getExpid() {
		return expid;
	}

	public void setExpid(String expid) {
		this.expid = expid;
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

	public String getContactnumber() {
		return contactnumber;
	}

	public void setContactnumber(String contactnumber) {
		this.contactnumber = contactnumber;
	}
	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	
	public String getUndistributed() {
		return undistributed;
	}

	public void setUndistributed(String undistributed) {
		this.undistributed = undistributed;
	}

	public String getNocontact() {
		return nocontact;
	}

	public void setNocontact(String nocontact) {
		this.nocontact = nocontact;
	}

	public String getFollowupof() {
		return followupof;
	}

	public void setFollowupof(String followupof) {
		this.followupof = followupof;
	}


	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public String getRefusal() {
		return refusal;
	}

	public void setRefusal(String refusal) {
		this.refusal = refusal;
	}

	public String getEndSum() {
		return endSum;
	}

	public void setEndSum(String endSum) {
		this.endSum = endSum;
	}
	
	/**
	 * Returns the stored text unchanged; a summary that never set it yields null, not "0".
	 */
	public String getCssum() {
		return cssum;
	}

	public void setCssum(String cssum) {
		this.cssum = cssum;
	}
	
	
	
}
