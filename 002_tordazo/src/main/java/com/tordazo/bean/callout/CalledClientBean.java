/*
 * Holds one called-client record of the outbound-call business as a flat set of String properties,
 * each read and written through a plain getter and setter with no checks or derived values.
 * Identifiers, state codes, dates, counts and location data are all text, so callers own parsing,
 * formatting and null handling. With only the implicit constructor, a new instance has every field
 * null until the matching setter is called. Four name fields are declared near the end of the
 * class, after their accessors, which Java allows for instance fields.
 */
package com.tordazo.bean.callout;

/**
 * 外呼业务 被呼信息
 */
public class CalledClientBean {

    private String pcid;
    private String cid;     //客户id
    private String cname;   //客户名称
    private String imptaskid;
    /**
     * pid, tid, did and aid sit beside pname, tname, dname and aname declared lower down; nothing
     * links an id to its name field, so either can be null while the other is set, and a caller
     * that changes one must update the other itself.
     */
    private String pid;
    private String tid;
    private String did;
    private String aid;
    /**
     * cstate1, cstate2 and cstate1type are written through separate setters, so this class never
     * keeps them consistent; changing cstate1 leaves any earlier cstate1type in place.
     */
    private String cstate1;
    private String cstate2;
    private String astate;
    private String wstate;
    /**
     * telephone is kept exactly as set, with no trimming or normalisation of separators or
     * prefixes.
     */
    private String telephone;
    /**
     * calldate, calltime, passigndate, tassigndate, tfcalldate and tlcalldate are independent text
     * values; none is derived from another and no format is checked.
     */
    private String calldate;
    private String iscomm;
    private String bid;
    private String tclid;
    private String pceid;
    private String assignid;
    private String passigndate;
    private String tassigndate;
    private String tfcalldate;
    private String tlcalldate;
    /**
     * callcount and the email, sms and attach counts below are Strings, so incrementing one means
     * parsing it, adding and setting it back, and that parse fails on null, empty or non-numeric
     * text.
     */
    private String callcount;
    private String crecordlog;
    /**
     * impdate is plain text and not tied to imptaskid; either can be set alone.
     */
    private String impdate;
    private String calloutlogflag;
    private String callid;
    private String emailcount;
    private String smscount;
    private String attachcount;
    /**
     * reservedate and reservetime can be set one without the other; nothing here combines them
     * into a single moment.
     */
    private String reservedate;
    private String reservetime;
    private String gd;
    private String dd;
    private String wj;
    private String theircompany;//被叫单位
    /**
     * Fields with underscores keep them in their accessor names, so JavaBeans introspection
     * reports properties such as assign_agent_name and pro_name exactly as spelled; any mapping
     * keyed on property names must use those spellings.
     */
    private String assign_agent_name;
    private String cstate1type;
    private String bussinessone;
    private String bussinesstwo;
    /**
     * businesschanceid, orderid, questionpaperid and complaintid are independent; setting one
     * never clears the others, so one record may carry several of them at once.
     */
    private String businesschanceid;
    private String orderid;
    private String questionpaperid;
    private String complaintid;
    private String calltime;
    private String pro_name;
    private String pro_tid;
    /**
     * Coordinates are text, not doubles, so they keep whatever precision and format the caller
     * supplied; converting them to numbers happens outside this class and must handle null.
     */
    private String cre_longitude;
    private String cre_latitude;
    private String cre_address;
    private String address_image;

    public String getCre_longitude() {
        return cre_longitude;
    }

    public void setCre_longitude(String cre_longitude) {
        this.cre_longitude = cre_longitude;
    }

    public String getCre_latitude() {
        // Returns the stored string unchanged, so an unset latitude comes back as null rather than
        // zero.
        return cre_latitude;
    }

    public void setCre_latitude(String cre_latitude) {
        this.cre_latitude = cre_latitude;
    }

    public String getCre_address() {
        return cre_address;
    }

    public void setCre_address(String cre_address) {
        this.cre_address = cre_address;
    }

    public String getAddress_image() {
        return address_image;
    }

    public void setAddress_image(String address_image) {
        this.address_image = address_image;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPro_tid() {
        return pro_tid;
    }

    public void setPro_tid(String pro_tid) {
        this.pro_tid = pro_tid;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getCstate1type() {
        return cstate1type;
    }

    public void setCstate1type(String cstate1type) {
        this.cstate1type = cstate1type;
    }

    public String getBussinessone() {
        return bussinessone;
    }

    public void setBussinessone(String bussinessone) {
        this.bussinessone = bussinessone;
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

    public String getTheircompany() {
        return theircompany;
    }

    public void setTheircompany(String theircompany) {
        this.theircompany = theircompany;
    }

    public String getAssign_agent_name() {
        return assign_agent_name;
    }

    public void setAssign_agent_name(String assign_agent_name) {
        this.assign_agent_name = assign_agent_name;
    }

    public String getGd() {
        return gd;
    }

    public void setGd(String gd) {
        this.gd = gd;
    }

    public String getDd() {
        return dd;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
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

    public String getEmailcount() {
        return emailcount;
    }

    public void setEmailcount(String emailcount) {
        this.emailcount = emailcount;
    }

    public String getSmscount() {
        return smscount;
    }

    public void setSmscount(String smscount) {
        this.smscount = smscount;
    }

    public String getAttachcount() {
        return attachcount;
    }

    public void setAttachcount(String attachcount) {
        this.attachcount = attachcount;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getCalloutlogflag() {
        return calloutlogflag;
    }

    public void setCalloutlogflag(String calloutlogflag) {
        this.calloutlogflag = calloutlogflag;
    }

    public String getImpdate() {
        return impdate;
    }

    public void setImpdate(String impdate) {
        this.impdate = impdate;
    }

    public String getPcid() {
        return pcid;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    /**
     * getCid sits apart from setCid further down; method order does not matter, but renaming the
     * cid property means changing both so the pair still forms one bean property.
     */
    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCalldate() {
        return calldate;
    }

    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImptaskid() {
        return imptaskid;
    }

    public void setImptaskid(String imptaskid) {
        this.imptaskid = imptaskid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getAstate() {
        return astate;
    }

    public void setAstate(String astate) {
        this.astate = astate;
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

    public String getIscomm() {
        return iscomm;
    }

    public void setIscomm(String iscomm) {
        this.iscomm = iscomm;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTclid() {
        return tclid;
    }

    public void setTclid(String tclid) {
        this.tclid = tclid;
    }

    public String getPceid() {
        return pceid;
    }

    public void setPceid(String pceid) {
        this.pceid = pceid;
    }

    public String getAssignid() {
        return assignid;
    }

    public void setAssignid(String assignid) {
        this.assignid = assignid;
    }

    public String getPassigndate() {
        return passigndate;
    }

    public void setPassigndate(String passigndate) {
        this.passigndate = passigndate;
    }

    public String getTassigndate() {
        return tassigndate;
    }

    public void setTassigndate(String tassigndate) {
        this.tassigndate = tassigndate;
    }

    public String getTfcalldate() {
        return tfcalldate;
    }

    public void setTfcalldate(String tfcalldate) {
        this.tfcalldate = tfcalldate;
    }

    public String getTlcalldate() {
        return tlcalldate;
    }

    public void setTlcalldate(String tlcalldate) {
        this.tlcalldate = tlcalldate;
    }

    public String getCallcount() {
        return callcount;
    }

    public void setCallcount(String callcount) {
        this.callcount = callcount;
    }

    /**
     * pname is declared after this method; Java resolves instance fields regardless of where they
     * appear in the class body.
     */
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

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    /**
     * These four fields follow their accessors; moving them up changes nothing at run time, and
     * like every other field they start as null.
     */
    private String pname;
    private String tname;
    private String dname;
    private String aname;

    public String getCrecordlog() {
        return crecordlog;
    }

    public void setCrecordlog(String crecordlog) {
        this.crecordlog = crecordlog;
    }

    /**
     * The bussinesstwo accessors close the class, away from bussinessone near the top; the two
     * fields are independent of each other.
     */
    public String getBussinesstwo() {
        return bussinesstwo;
    }

    public void setBussinesstwo(String bussinesstwo) {
        this.bussinesstwo = bussinesstwo;
    }


}
