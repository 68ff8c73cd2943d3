/*
 * Carries the details of one call as String properties, such as ids, state codes with their
 * display names, reservation date and time, business codes and linked record ids, each behind a
 * plain getter and setter. Nothing here computes or checks a value: a code field and its name
 * field are set independently, and every field is null until set, since only the implicit
 * constructor exists.
 */
package com.tordazo.bean.callout;

/**
 * 通话信息
 */
public class ConnStateBean {

    private String tclid;
    private String tid;
    private String cid;
    private String aid;
    private String calltime;
    /**
     * astate, cstate1 and cstate2 hold codes while astatename, cstatename1 and cstatename2 further
     * down hold names; no setter updates the other half of a pair, so a caller that changes a code
     * must also reset its name or the two will disagree.
     */
    private String astate;
    private String cstate1;
    /**
     * cstate1type is separate from cstate1, so changing cstate1 leaves any earlier type value in
     * place.
     */
    private String cstate1type;
    private String cstate2;
    /**
     * reservedate and reservetime are independent text fields; either may be null while the other
     * is set, and no format is enforced.
     */
    private String reservedate;
    private String reservetime;
    private String crecordlog;
    private String callid;
    private String telephone;
    private String bussinessone;        //业务编码One
    private String bussinesstwo;        //业务编码Two
    /**
     * callType and callTypeId are set separately; nothing checks that an id is present when a type
     * is, or the reverse.
     */
    private String callType;            //通话类型
    private String callTypeId;          //通话类型对应单据ID
    /**
     * relationId stands beside businesschanceid, orderid and questionpaperid with no rule linking
     * them, so any number of them may be set at once.
     */
    private String relationId;
    private String businesschanceid;
    private String orderid;
    private String questionpaperid;
    private String astatename;
    private String cstatename1;
    private String cstatename2;
    /**
     * call_date and calltime are separate strings with no derivation between them; the underscore
     * stays in the accessor names, so bean introspection reports the property as call_date.
     */
    private String call_date;

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public String getAstatename() {
        return astatename;
    }

    public void setAstatename(String astatename) {
        this.astatename = astatename;
    }

    public String getCstatename1() {
        return cstatename1;
    }

    public void setCstatename1(String cstatename1) {
        this.cstatename1 = cstatename1;
    }

    public String getCstatename2() {
        return cstatename2;
    }

    public void setCstatename2(String cstatename2) {
        this.cstatename2 = cstatename2;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAstate() {
        return astate;
    }

    public void setAstate(String astate) {
        this.astate = astate;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallTypeId() {
        return callTypeId;
    }

    public void setCallTypeId(String callTypeId) {
        this.callTypeId = callTypeId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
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

    public String getCstate1type() {
        return cstate1type;
    }

    public void setCstate1type(String cstate1type) {
        this.cstate1type = cstate1type;
    }
}
