/*
 * Holds call-distribution settings as six String fields with plain accessors. It is Serializable,
 * and the coded values noted for each field are stored as text with no check that they fall in the
 * listed set.
 */
package com.tordazo.bean.telesales.saletask;

import java.io.Serializable;

public class CallModelBean implements Serializable{
	private String TID;//ID
    private String assigntype;//分配类型 1顺序 2随机
    /**
     * A count held as text, so no range is enforced; "0" or a negative string is stored as is.
     */
    private String takenumber;//领取任务个数
    private String secrecy;//客户信息保密 1是 2否
    private String callmode;// 语音呼叫/短信呼叫
    private String assignrule;// 分配规则;0-主动,1-被动
    public String getAssignrule() {
		return assignrule;
	}

	public void setAssignrule(String assignrule) {
		this.assignrule = assignrule;
	}

	public String getCallmode() {
		return callmode;
	}

	public void setCallmode(String callmode) {
		this.callmode = callmode;
	}

	public String getAssigntype() {
		return assigntype;
	}

	public void setAssigntype(String assigntype) {
		this.assigntype = assigntype;
	}

	public String getSecrecy() {
		return secrecy;
	}

	public void setSecrecy(String secrecy) {
		this.secrecy = secrecy;
	}

	public String getTakenumber() {
		return takenumber;
	}

	public void setTakenumber(String takenumber) {
		this.takenumber = takenumber;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tid) {
		TID = tid;
	}
    
}
