/*
 * Holds one historical call record as String properties, such as names, state names, call type,
 * time, telephone, ids and log text, each behind a plain getter and setter with no logic, so every
 * field is null until set.
 */
package com.tordazo.bean.callout;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization, and every field is a String, which is
 * serializable too. No serialVersionUID is declared, so the runtime computes one from the class
 * structure; adding, removing or renaming members changes it, and objects written before such a
 * change no longer deserialize.
 */
public class HistoryCallRecordBean implements Serializable {
    private String cname;
    private String cid;
    private String user_name;
    /**
     * Only the three state names are held here, with no code fields beside them, so anything keyed
     * on a state code cannot be done from this object alone.
     */
    private String astate_name;
    private String cstate1_name;
    private String cstate2_name;
    private String calltype;
    private String calltypeid;
    /**
     * calltime is kept as text, so any sort on it compares characters rather than time values
     * unless the caller parses it first.
     */
    private String calltime;
    private String telephone;
    private String tid;
    private String crecordlog;
    private String numberId;        //归属地Id, 号码Id(来电弹屏)
    private String sourceName;      //渠道
    private String callid;
    private String tclid;
    private String qualitytype;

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

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAstate_name() {
        return astate_name;
    }

    public void setAstate_name(String astate_name) {
        this.astate_name = astate_name;
    }

    public String getCstate1_name() {
        return cstate1_name;
    }

    public void setCstate1_name(String cstate1_name) {
        this.cstate1_name = cstate1_name;
    }

    public String getCstate2_name() {
        return cstate2_name;
    }

    public void setCstate2_name(String cstate2_name) {
        this.cstate2_name = cstate2_name;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getCalltypeid() {
        return calltypeid;
    }

    public void setCalltypeid(String calltypeid) {
        this.calltypeid = calltypeid;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCrecordlog() {
        return crecordlog;
    }

    public void setCrecordlog(String crecordlog) {
        this.crecordlog = crecordlog;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
