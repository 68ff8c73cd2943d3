/*
 * Groups the fields describing one operation on a work order as a flat mutable object: who acted,
 * which order and category, the flow step and action, and the state that followed. It also carries
 * follow-up, hand-off, consultation and amount fields. Every field is a String except ifFlowEnd, a
 * boolean read through isIfFlowEnd. Most setters store their argument unchanged, but setWdate and
 * setZblimtime cut any value longer than 19 characters to its first 19. Fields start as null,
 * except isendzb, which starts as "0", and ifFlowEnd, which starts as false.
 */
package com.tordazo.bean.service.worksingle;

public class WorkSingleOperateBean {
	/**
	 * Has no inline note and is independent of wjid and wcid; nothing here fills or checks it.
	 */
	private String id;
	private String wcid;    //工单类别ID
    private String wjid;    //工单ID
    private String empid;   //操作人员ID
    private String empname; //操作人员姓名
    private String deptid;  //部门ID
    private String wdate;   //操作时间
    private String wcName;  //工单类别名称
    private String wcFlowId;   //工单类别流程ID
    private String stepId;				//步骤id
    private String step;    	//步骤名称     	
	private String actionId;
	private String action;                 //操作名称
	private String actionState;     //操作状态	
	/**
	 * A primitive boolean, so it reads false until setIfFlowEnd(true) is called and can never be
	 * null, unlike the String fields around it.
	 */
	private boolean ifFlowEnd; //判断是否流程结束
    private String wstate;      //操作后的工单状态
    private String wstateName;  //状态名称
    private String zbstat;		    //转办标识
    private String hfstat;		//回访标识
    private String hfstatename;//回访标识名称
    private String hflimtime;	//回访截至时间
    
    private String zbremark;	//转办附言
    private String zblimtime;	//时间截至时间
    private String zbdeptid;    //转办部门  记录被转办部门
    /**
     * Starts as "0" rather than null, so a bean whose setIsendzb was never called still returns
     * "0"; passing null to setIsendzb replaces that default with null.
     */
    private String isendzb = "0";	//是否结束转办
    private String isendzbn;        //是否结束转办接收意见
    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String count;       //数量
    private String statid;    	//工单状态id
    private String providetimelen;    //提供时限
    private String expecttimelen;     //期望时限
    private String calloutlogflag;  //录音id
    private String ywtype;   //业务类型
    private String wttype;   //咨询类型
    private String zxcontext;  //咨询问题
    private String realname;   //真实姓名
    /**
     * Held as a String with no numeric check, so any text, including an empty string, is stored.
     */
    private String ffmonery;   //分发金额
    private String ffstat;     //分发标识
    private String clientid;    //客户id
    private String factincome;   //实际收益
    private String  clientname;  //客户姓名
    private String incomeperson; //实收姓名
    /**
     * The underscore in the field name gives the accessor pair getCreate_use and setCreate_use.
     */
    private String create_use;  //创建人
    /**
     * Has no inline note; unlike wdate, setCreate_time stores the value without any length cut.
     */
    private String create_time;
    

	public String getCreate_use() {
		return create_use;
	}

	public void setCreate_use(String create_use) {
		this.create_use = create_use;
	}

	public String getClientname() {
		return clientname;
	}

	public void setClientname(String clientname) {
		this.clientname = clientname;
	}

	public String getIncomeperson() {
		return incomeperson;
	}

	public void setIncomeperson(String incomeperson) {
		this.incomeperson = incomeperson;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getZxcontext() {
		return zxcontext;
	}

	public void setZxcontext(String zxcontext) {
		this.zxcontext = zxcontext;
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

	public String getCalloutlogflag() {
		return calloutlogflag;
	}

	public void setCalloutlogflag(String calloutlogflag) {
		this.calloutlogflag = calloutlogflag;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getZbdeptid() {
		return zbdeptid;
	}

	public void setZbdeptid(String zbdeptid) {
		this.zbdeptid = zbdeptid;
	}

	public String getZbstat() {
		return zbstat;
	}

	public void setZbstat(String zbstat) {
		this.zbstat = zbstat;
	}

	public String getIsendzbn() {
		return isendzbn;
	}

	public void setIsendzbn(String isendzbn) {
		this.isendzbn = isendzbn;
	}

	public String getHfstat() {
		return hfstat;
	}

	public void setHfstat(String hfstat) {
		this.hfstat = hfstat;
	}

	public String getHflimtime() {
		return hflimtime;
	}

	public void setHflimtime(String hflimtime) {
		this.hflimtime = hflimtime;
	}

	public String getWcFlowId() {
		return wcFlowId;
	}

	public void setWcFlowId(String wcFlowId) {
		this.wcFlowId = wcFlowId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWcid() {
		return wcid;
	}

	public void setWcid(String wcid) {
		this.wcid = wcid;
	}

	public String getWjid() {
		return wjid;
	}

	public void setWjid(String wjid) {
		this.wjid = wjid;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getWdate() {
		return wdate;
	}

	public void setWdate(String wdate) {
		// Null skips the length check and is stored as null. A non-null value over 19 characters
		// is replaced by its first 19, so a 23-character input keeps characters 0 to 18 and drops
		// 4. A value of 19 characters or fewer, including an empty string, is stored as given.
		if(null!=wdate) 
			if(wdate.length() > 19){
				wdate = wdate.substring(0, 19);
			}
        // Runs for every input: the unbraced nested if only guards the substring call, not this
        // assignment.
        this.wdate = wdate;
	}

	public String getWcName() {
		return wcName;
	}

	public void setWcName(String wcName) {
		this.wcName = wcName;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getStepId() {
		return stepId;
	}

	public void setStepId(String stepId) {
		this.stepId = stepId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	/**
	 * The "is" prefix follows the JavaBean rule for boolean getters, so the property name stays
	 * ifFlowEnd.
	 */
	public boolean isIfFlowEnd() {
		return ifFlowEnd;
	}

	public void setIfFlowEnd(boolean ifFlowEnd) {
		this.ifFlowEnd = ifFlowEnd;
	}

	public String getActionState() {
		return actionState;
	}

	public void setActionState(String actionState) {
		this.actionState = actionState;
	}

	public String getWstate() {
		return wstate;
	}

	public void setWstate(String wstate) {
		this.wstate = wstate;
	}

	public String getZbremark() {
		return zbremark;
	}

	public void setZbremark(String zbremark) {
		this.zbremark = zbremark;
	}

	public String getZblimtime() {
		return zblimtime;
	}

	public void setZblimtime(String zblimtime) {
		// Same rule as setWdate: null stays null, a value of 19 characters or fewer stays whole,
		// and a 25-character value keeps only its first 19.
		if(null!=zblimtime) 
			if(zblimtime.length() > 19){
				zblimtime = zblimtime.substring(0, 19);
			}
        // Reached whatever the length checks decide, so the stored value is the argument after any
        // cut.
        this.zblimtime = zblimtime;
	}

	public String getIsendzb() {
		return isendzb;
	}

	public void setIsendzb(String isendzb) {
		// Overwrites the "0" default outright; the value is not checked against any set of allowed
		// codes.
		this.isendzb = isendzb;
	}

	public String getStatid() {
		return statid;
	}

	public void setStatid(String statid) {
		this.statid = statid;
	}

	public String getWstateName() {
		return wstateName;
	}

	public void setWstateName(String wstateName) {
		this.wstateName = wstateName;
	}

	public String getProvidetimelen() {
		return providetimelen;
	}

	public void setProvidetimelen(String providetimelen) {
		this.providetimelen = providetimelen;
	}

	public String getExpecttimelen() {
		return expecttimelen;
	}

	public void setExpecttimelen(String expecttimelen) {
		this.expecttimelen = expecttimelen;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}

	public String getHfstatename() {
		return hfstatename;
	}

	public void setHfstatename(String hfstatename) {
		this.hfstatename = hfstatename;
	}

	public String getFfmonery() {
		return ffmonery;
	}

	public void setFfmonery(String ffmonery) {
		this.ffmonery = ffmonery;
	}

	public String getFfstat() {
		return ffstat;
	}

	public void setFfstat(String ffstat) {
		this.ffstat = ffstat;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getFactincome() {
		return factincome;
	}

	public void setFactincome(String factincome) {
		this.factincome = factincome;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
