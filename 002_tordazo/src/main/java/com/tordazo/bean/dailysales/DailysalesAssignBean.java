/*
 * Extends ClientBean with text fields describing one assignment record and its tallies, each held
 * in a private field behind a getter and setter that store the value as given. No method computes
 * or checks anything. Counts such as succ_num and fail_num are Strings that start null, so they
 * are not kept consistent with one another, and a caller summing them must parse each one and
 * handle null. DailysalesStatBean defaults its counters to "0"; this class does not.
 */
package com.tordazo.bean.dailysales;

import com.tordazo.bean.client.ClientBean;

/**
 * Any getter or setter here with the same signature as one in ClientBean overrides it, so code
 * holding a ClientBean reference to this object reaches the fields declared here.
 */
public class DailysalesAssignBean extends ClientBean{

	
	private String assign_id;
	private String assign_name;
	private String assign_remark;
	private String assign_time;
	/**
	 * The end value is stored independently of assign_time; nothing here requires it to come after
	 * the start or to follow any format.
	 */
	private String assign_timeend;
	private String assign_clientsum;
	private String assign_agentsum;
	private String assigner;
	
	private String assign_usefullifes;
	private String assign_usefullifee;
	private String assign_rule;
	
	/**
	 * Code that binds by property name must use assgin_type exactly as written here, matching
	 * getAssgin_type and setAssgin_type.
	 */
	private String assgin_type;
	
	private String assign_num;
	private String contact_num;
	private String agent_num;
	private String contact_client_num;
	/**
	 * succ_num and fail_num are independent strings; nothing here makes them add up to assign_num
	 * or to any other total.
	 */
	private String succ_num;
	private String fail_num;
	private String assign_agent;
	/**
	 * user_name and dept_name are stored as given, not looked up from user_id or dept_id.
	 */
	private String user_name;
	private String dept_name;
	private String allnum;
	private String newnum;
	
	private String user_id;
	private String dept_id;
	/**
	 * stime and etime are free text with no ordering check between them; calltime and type
	 * likewise accept any string.
	 */
	private String stime;
    private String etime;
    private String calltime;
    private String type;
    /**
     * Set and read independently of assign_agent; the bean does not relate the two.
     */
    private String dst_agentid;
    
	public String getDst_agentid() {
		return dst_agentid;
	}
	public void setDst_agentid(String dst_agentid) {
		this.dst_agentid = dst_agentid;
	}
	public String getAssign_agent() {
		return assign_agent;
	}
	public void setAssign_agent(String assign_agent) {
		this.assign_agent = assign_agent;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
	public String getNewnum() {
		return newnum;
	}
	public void setNewnum(String newnum) {
		this.newnum = newnum;
	}
	public String getAssign_num() {
		return assign_num;
	}
	public void setAssign_num(String assign_num) {
		this.assign_num = assign_num;
	}
	public String getContact_num() {
		return contact_num;
	}
	public void setContact_num(String contact_num) {
		this.contact_num = contact_num;
	}
	public String getContact_client_num() {
		return contact_client_num;
	}
	public void setContact_client_num(String contact_client_num) {
		this.contact_client_num = contact_client_num;
	}
	public String getSucc_num() {
		return succ_num;
	}
	public void setSucc_num(String succ_num) {
		this.succ_num = succ_num;
	}
	public String getFail_num() {
		return fail_num;
	}
	public void setFail_num(String fail_num) {
		this.fail_num = fail_num;
	}
	public String getAssign_id() {
		return assign_id;
	}
	public void setAssign_id(String assign_id) {
		this.assign_id = assign_id;
	}
	public String getAssign_name() {
		return assign_name;
	}
	public void setAssign_name(String assign_name) {
		this.assign_name = assign_name;
	}
	public String getAssign_remark() {
		return assign_remark;
	}
	public void setAssign_remark(String assign_remark) {
		this.assign_remark = assign_remark;
	}
	public String getAssign_time() {
		return assign_time;
	}
	public void setAssign_time(String assign_time) {
		this.assign_time = assign_time;
	}
	public String getAssign_clientsum() {
		return assign_clientsum;
	}
	public void setAssign_clientsum(String assign_clientsum) {
		this.assign_clientsum = assign_clientsum;
	}
	public String getAssign_agentsum() {
		return assign_agentsum;
	}
	public void setAssign_agentsum(String assign_agentsum) {
		this.assign_agentsum = assign_agentsum;
	}
	public String getAssigner() {
		return assigner;
	}
	public void setAssigner(String assigner) {
		this.assigner = assigner;
	}
	public String getAssign_timeend() {
		return assign_timeend;
	}
	public void setAssign_timeend(String assign_timeend) {
		this.assign_timeend = assign_timeend;
	}
	public String getAssign_usefullifes() {
		return assign_usefullifes;
	}
	public void setAssign_usefullifes(String assign_usefullifes) {
		this.assign_usefullifes = assign_usefullifes;
	}
	public String getAssign_usefullifee() {
		return assign_usefullifee;
	}
	public void setAssign_usefullifee(String assign_usefullifee) {
		this.assign_usefullifee = assign_usefullifee;
	}
	public String getAssign_rule() {
		return assign_rule;
	}
	public void setAssign_rule(String assign_rule) {
		this.assign_rule = assign_rule;
	}
	public String getAssgin_type() {
		return assgin_type;
	}
	public void setAssgin_type(String assgin_type) {
		this.assgin_type = assgin_type;
	}
	public String getAgent_num() {
		return agent_num;
	}
	public void setAgent_num(String agent_num) {
		this.agent_num = agent_num;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getDept_id() {
		return dept_id;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getCalltime() {
		return calltime;
	}
	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	

	/**
	 * cid, cname, telephone, impdate and ctype are declared down here, after the other accessors;
	 * field order has no effect in Java, so they behave like the fields above.
	 */
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	private String cname;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	/**
	 * Kept as a String, so leading zeros and symbols survive, but no format is checked.
	 */
	private String telephone;

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	private String impdate;

	public String getImpdate() {
		return impdate;
	}

	public void setImpdate(String impdate) {
		this.impdate = impdate;
	}

	private String ctype;

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}
}
