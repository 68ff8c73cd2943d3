/*
 * Holds one call-related record as thirty-six text fields, with a getter and setter pair for each
 * that stores and returns the value unchanged. DailysalesStatBean extends it, and because every
 * field is private the subclass reaches them only through these accessors. Nothing is validated or
 * derived, and every field starts null. equals and hashCode are inherited from Object, so two
 * records with the same values are still distinct.
 */
package com.tordazo.bean.dailysales;

public class ImpCallsBean {
	
	
	private String tclid;
	private String pid;
	private String pname;
	private String cid;
	private String cname;
	private String tid;
	private String tname;
	private String dptId;
	private String dptName;
	private String aid;
	private String aname;
	/**
	 * calltime, reservedate and reservetime are plain text with no enforced format; the date and
	 * time of a reservation sit in two fields that nothing here combines.
	 */
	private String calltime;
	private String wstate;
	private String astate;
	/**
	 * cstate1 and cstate2 are independent; setting one never touches the other, astate or wstate.
	 */
	private String cstate1;
	private String cstate2;
	private String crecordlog;
	private String reservedate;
	private String reservetime;
	/**
	 * callid and rcallid are stored separately, with no link enforced between them.
	 */
	private String callid;
	private String rcallid;
	
	/**
	 * Kept as a String, so leading zeros survive, but no format is checked.
	 */
	private String telephone;
	/**
	 * duration is text, so a caller totalling durations must parse each value and handle null for
	 * unset rows.
	 */
	private String duration ;
	private String impdate;
	
	/**
	 * Each of these identifiers may be null independently; nothing requires a record to carry
	 * exactly one of them.
	 */
	private String businesschanceid;
	private String orderid;
	private String questionpaperid;
	private String complaintid;
	private String qualitytype;
	private String complaintype;
	private String complaindepict;
	
	/**
	 * account and compid are declared last in this block but their accessors open the class;
	 * accessor order has no effect on behaviour.
	 */
	private String account;
	private String compid;
	
	public String getCompid() {
		return compid;
	}
	public void setCompid(String compid) {
		this.compid = compid;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getQualitytype() {
		return qualitytype;
	}
	public void setQualitytype(String qualitytype) {
		this.qualitytype = qualitytype;
	}
	public String getComplaintype() {
		return complaintype;
	}
	public void setComplaintype(String complaintype) {
		this.complaintype = complaintype;
	}
	public String getComplaindepict() {
		return complaindepict;
	}
	public void setComplaindepict(String complaindepict) {
		this.complaindepict = complaindepict;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getImpdate() {
		return impdate;
	}
	public void setImpdate(String impdate) {
		this.impdate = impdate;
	}
	public String getWstate() {
		return wstate;
	}
	public void setWstate(String wstate) {
		this.wstate = wstate;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getTclid() {
		return tclid;
	}
	public void setTclid(String tclid) {
		this.tclid = tclid;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	
	public String getCalltime() {
		return calltime;
	}
	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}
	public String getAstate() {
		return astate;
	}
	public void setAstate(String astate) {
		this.astate = astate;
	}
	public String getCstate1() {
		return cstate1;
	}
	public void setCstate1(String cstate1) {
		this.cstate1 = cstate1;
	}
	public String getCstate2() {
		return cstate2;
	}
	public void setCstate2(String cstate2) {
		this.cstate2 = cstate2;
	}
	public String getCrecordlog() {
		return crecordlog;
	}
	public void setCrecordlog(String crecordlog) {
		this.crecordlog = crecordlog;
	}
	public String getReservedate() {
		return reservedate;
	}
	public void setReservedate(String reservedate) {
		this.reservedate = reservedate;
	}
	public String getReservetime() {
		return reservetime;
	}
	public void setReservetime(String reservetime) {
		this.reservetime = reservetime;
	}
	public String getCallid() {
		return callid;
	}
	public void setCallid(String callid) {
		this.callid = callid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getDptId() {
		return dptId;
	}
	public void setDptId(String dptId) {
		this.dptId = dptId;
	}
	
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getTname() {
		return tname;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}
	public String getDptName() {
		return dptName;
	}
	public void setDptName(String dptName) {
		this.dptName = dptName;
	}
	public String getAname() {
		return aname;
	}
	public void setAname(String aname) {
		this.aname = aname;
	}
	public String getRcallid() {
		return rcallid;
	}
	public void setRcallid(String rcallid) {
		this.rcallid = rcallid;
	}
	/**
	 * These three fields are declared after most of the accessors; Java allows fields anywhere in
	 * a class body, so they behave like the others and also start null.
	 */
	private String bussinessone;
	private String bussinesstwo;
	private String zone;
	public String getBussinessone() {
		return bussinessone;
	}
	public void setBussinessone(String bussinessone) {
		this.bussinessone = bussinessone;
	}
	public String getBussinesstwo() {
		return bussinesstwo;
	}
	public void setBussinesstwo(String bussinesstwo) {
		this.bussinesstwo = bussinesstwo;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	/**
	 * cid and cname here are independent of the fields with the same names in
	 * DailysalesAssignBean; the classes share no type.
	 */
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getBusinesschanceid() {
		return businesschanceid;
	}
	public void setBusinesschanceid(String businesschanceid) {
		this.businesschanceid = businesschanceid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getQuestionpaperid() {
		return questionpaperid;
	}
	public void setQuestionpaperid(String questionpaperid) {
		this.questionpaperid = questionpaperid;
	}
	public String getComplaintid() {
		return complaintid;
	}
	public void setComplaintid(String complaintid) {
		this.complaintid = complaintid;
	}

}
