/*
 * Carries one business-opportunity record and its display labels as fifty String fields, each with
 * a plain getter and setter, and can be serialized. Every field starts as null and no method
 * checks, converts or derives anything. ID fields and the matching name fields, such as cstate and
 * cstatename or productid and productname, are set separately, so the code that builds the bean
 * must fill both. Counts, amounts and times are all text, so totals, sorting and date comparisons
 * need parsing first.
 */
package com.tordazo.bean.bussiness;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
@SuppressWarnings("serial")
public class BusinessBean implements Serializable{
	
	//商机ID
	private String id; 
	//套餐名称
	private String buname; 
	//客户状态
	private String cstate; 
	//客户状态
	private String cstatename; 
	//客户名称
	private String clientname; 
	 //客户ID
	private String clientid; 
	//支持扩展
	private String expid; 
	
	//断定商机创建时间所在星期几
	private String hid;
	//联系电话
	private String telphone; 
	//商机创建时间
	private String creattim;
	//邮箱
	private String email;
	//关键词
	private String keyword; 
	//描述
	private String content; 
	//联系人
	private String conperson;
	//联系人
	private String conpersonname;
	//可联系时段
	private String abtime;
	//联系商机
	private String conbusiness;
	//拜访时间
	private String visittime;
	//拜访总耗时
	private String thealltime;
	 //商机所属产品
	private String productid;
	//商机所属产品
	private String productname;
	//可能性商机
	private String possbusiness;
	//商机初始日期
	private String initialtime;
	//回访日期
	private String lasttime;
	//备注
	private String remark;
	//措施ID
	private String sid;
	//报价单ID
	private String bid;
	//通话本次联系电话
	private String contactnumber;
	//订单
	private String orders;
	
	private String msid;//推送外网任务单ID
	/**
	 * type and typeid are set independently; setting one leaves the other as it was.
	 */
	private String type;//客户类别  
	private String typeid;
	private String sourceid;
	/**
	 * sourceidtype and sourceTypeName are not linked; filling the type does not produce its name,
	 * so both must be set by whoever builds the bean.
	 */
	private String sourceidtype;
	
	//来源类型名称
	private String sourceTypeName;
	/**
	 * userid and username are likewise independent; changing one does not update the other.
	 */
	private String userid;
	private String username; 
	private String rwid;
	
	private String wstate;
	
	private String su_id;//是否为暂时分配用户
	
	/**
	 * A count held as text: compared as Strings, "12" sorts before "9", so parse to a number
	 * before sorting or adding.
	 */
	private String clienttotal;
	
	
	//操作人ID
	private String oper_user_id;
	//操作时间
	private String oper_time;
	//未分配
	private String undistributed;
	//未联系
	private String nocontact;
	//跟进
	private String followupof;
	//成交
	private String transaction;
	//拒绝
	private String refusal;
	/**
	 * Both amounts are text. To total them, parse each one, for example new BigDecimal("1200.50")
	 * plus new BigDecimal("300") gives 1500.50, and guard against null first, since an unset field
	 * returns null and new BigDecimal(null) throws NullPointerException.
	 */
	private String endSum;//该商机对应的合同总额
	/**
	 * bssum is not computed from endSum or from anything else here; each one holds only what its
	 * setter stored.
	 */
	private String bssum;//商机总额
	public String getBssum() {
		return bssum;
	}
	public void setBssum(String bssum) {
		this.bssum = bssum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBuname() {
		return buname;
	}
	public void setBuname(String buname) {
		this.buname = buname;
	}
	/**
	 * setCstate does not change cstatename, so a bean can hold a state code with a stale or
	 * missing name.
	 */
	public String getCstate() {
		return cstate;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public String getClientname() {
		return clientname;
	}
	public void setClientname(String clientname) {
		this.clientname = clientname;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getExpid() {
		return expid;
	}
	public void setExpid(String expid) {
		this.expid = expid;
	}
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	/**
	 * Time fields such as creattim, initialtime, lasttime and oper_time are plain text; comparing
	 * them as Strings orders them correctly only when all values share one zero-padded format.
	 */
	public String getCreattim() {
		return creattim;
	}
	public void setCreattim(String creattim) {
		this.creattim = creattim;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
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
	/**
	 * conperson and conpersonname are stored separately; this getter returns only the value given
	 * to setConperson.
	 */
	public String getConperson() {
		return conperson;
	}
	public void setConperson(String conperson) {
		this.conperson = conperson;
	}
	public String getAbtime() {
		return abtime;
	}
	public void setAbtime(String abtime) {
		this.abtime = abtime;
	}
	public String getConbusiness() {
		return conbusiness;
	}
	public void setConbusiness(String conbusiness) {
		this.conbusiness = conbusiness;
	}
	public String getVisittime() {
		return visittime;
	}
	public void setVisittime(String visittime) {
		this.visittime = visittime;
	}
	public String getThealltime() {
		return thealltime;
	}
	public void setThealltime(String thealltime) {
		this.thealltime = thealltime;
	}
	/**
	 * productid and productname are not kept in step; setting the ID leaves the name null until it
	 * is set as well.
	 */
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getPossbusiness() {
		return possbusiness;
	}
	public void setPossbusiness(String possbusiness) {
		this.possbusiness = possbusiness;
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
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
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
	public String getMsid() {
		return msid;
	}
	public void setMsid(String msid) {
		this.msid = msid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getSourceid() {
		return sourceid;
	}
	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
	public String getSourceidtype() {
		return sourceidtype;
	}
	public void setSourceidtype(String sourceidtype) {
		this.sourceidtype = sourceidtype;
	}
	public String getCstatename() {
		return cstatename;
	}
	public void setCstatename(String cstatename) {
		this.cstatename = cstatename;
	}
	public String getConpersonname() {
		return conpersonname;
	}
	public void setConpersonname(String conpersonname) {
		this.conpersonname = conpersonname;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	public String getWstate() {
		return wstate;
	}
	public void setWstate(String wstate) {
		this.wstate = wstate;
	}
	public String getSu_id() {
		return su_id;
	}
	public void setSu_id(String su_id) {
		this.su_id = su_id;
	}
	public String getClienttotal() {
		return clienttotal;
	}
	public void setClienttotal(String clienttotal) {
		this.clienttotal = clienttotal;
	}
	public String getOper_user_id() {
		return oper_user_id;
	}
	public void setOper_user_id(String oper_user_id) {
		this.oper_user_id = oper_user_id;
	}
	public String getOper_time() {
		return oper_time;
	}
	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * undistributed, nocontact, followupof, transaction and refusal are five independent text
	 * counts; the class neither totals them nor checks that they add up to clienttotal.
	 */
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
	/**
	 * Returns null until setEndSum runs; an empty string and null are stored as different values.
	 */
	public String getEndSum() {
		return endSum;
	}
	public void setEndSum(String endSum) {
		this.endSum = endSum;
	}
	/**
	 * Returns only what setSourceTypeName stored; it is never looked up from sourceidtype.
	 */
	public String getSourceTypeName() {
		return sourceTypeName;
	}
	public void setSourceTypeName(String sourceTypeName) {
		this.sourceTypeName = sourceTypeName;
	}

}
