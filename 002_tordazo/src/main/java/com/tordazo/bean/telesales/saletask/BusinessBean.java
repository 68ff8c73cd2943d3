/*
 * Holds one sales-opportunity record as a Serializable bean of String fields, each with a getter
 * and setter that only store and return the value, with no validation, trimming or defaults. Going
 * by the existing field notes, the fields cover descriptive data about the opportunity and its
 * client, follow-up and assignment data, and a block of per-stage counts. Because every field is a
 * String, an unset one reads back as null, including the counts and dates.
 */
package com.tordazo.bean.telesales.saletask;

import java.io.Serializable;

/**
 * @Description: 商机类
 */
public class BusinessBean implements Serializable{
	/**
	 * None of these fields is transient, so Java serialization writes all of them; String is
	 * itself serializable, so an instance can be written whole.
	 */
	private String id;//ID
    private String buname;//商机名称
    /**
     * cstate and cstatename are set independently and neither setter touches the other, so a
     * caller that changes the state id must also set the name or the two will disagree.
     */
    private String cstate;//商机状态ID
    private String cstatename;//商机状态
    private String clientname;//客户名称
    /**
     * The same id-and-name split applies to clientid and clientname, conperson and conpersonname,
     * and productid and productname: each pair is filled separately.
     */
    private String clientid;//客户ID
    private String expid;//人员ID
    private String hid;//录入机构ID
    /**
     * telphone and contactnumber are separate fields; setting one leaves the other unchanged, so
     * code that reads one will not see a number written only to the other.
     */
    private String telphone;//联系电话
    /**
     * Dates and times such as creattim, abtime, visittime and lasttime are plain text; their
     * format is whatever the filler supplies, and no ordering or range check is done.
     */
    private String creattim;//创建日期
    private String email;//电子邮件
    private String keyword;//跟踪情况（关键字）
    private String content;//跟踪情况（内容）
    private String conperson;//关联客户ID
    private String conpersonname;//关联客户名称
    private String abtime;//客户生日
    private String conbusiness;//关联保单ID
    private String visittime;//客户回访日期
    private String thealltime;//商机时间
    private String productid;//意向产品id
    private String productname;//意向产品名称
    private String possbusiness;//成交可能
    private String initialtime;//首次进线时间
    private String lasttime;//跟踪时间
    private String remark;//商机备注
    private String sid;//业务员id
    private String bid;//所属员工id
    private String contactnumber;//联系电话(冗余)
    private String orders;//商机
    /**
     * msid and userid are distinct fields with no link between them in this class.
     */
    private String msid;//用户id	
    private String type;//客户类型
    private String typeid;//客户类型种类id
    private String sourceid;//来源类型
    private String sourceidtype;//来源父类型
    /**
     * The only camelCase field; its accessors sit at the end of the class, and JavaBeans
     * introspection exposes it as the property sourceTypeName.
     */
    private String sourceTypeName;
    private String userid;
    private String username;//业务员名称 
    private String rwid;//批次id
    private String wstate;//任务id
    /**
     * With the getSu_id accessor, introspection names this property su_id, matching the field; the
     * same holds for oper_user_id and oper_time.
     */
    private String su_id;//业务id
    /**
     * The counts from clienttotal through endSum are Strings, not numbers: summing or comparing
     * them needs parsing first, and an unset count is null rather than 0.
     */
    private String clienttotal;//待处理商机数（利用）
    private String oper_user_id;//操作人id
    private String oper_time;//操作时间
    /**
     * Each stage count is stored as given; the bean does not compute any of them from the others.
     */
    private String undistributed;//未派资商机数
    private String nocontact;//未接通商机数
    private String followupof;//待跟踪商机数
    private String transaction;//达成交易商机数
    private String refusal;//拒绝受理商机数
    private String endSum;//已结束商机数
    
    
    /**
     * Getters and setters throughout are plain field access, so the bean holds no derived state
     * and the order of setter calls does not matter.
     */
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
     * Returns the state id only; the display text is in cstatename.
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

    /**
     * Returns only what was set through setContactnumber; it does not fall back to telphone when
     * null.
     */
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

    /**
     * Returns the stored name without deriving it from cstate.
     */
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

	/**
	 * Returns the count as text exactly as set, or null if it was never set.
	 */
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
	 * Like the other counts, endSum comes back as text, so a caller that needs a number has to
	 * parse it.
	 */
	public String getEndSum() {
		return endSum;
	}

	public void setEndSum(String endSum) {
		this.endSum = endSum;
	}

	/**
	 * Accessors for sourceTypeName, declared apart from sourceid and sourceidtype but otherwise
	 * the same plain form.
	 */
	public String getSourceTypeName() {
		return sourceTypeName;
	}

	public void setSourceTypeName(String sourceTypeName) {
		this.sourceTypeName = sourceTypeName;
	}
	
	
}
