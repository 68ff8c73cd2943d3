/*
 * Describes one workflow application entry: who acted, on which customer, with which action, from
 * which step to which, when, and in what state. It sits at the bottom of the chain WorkflowBean,
 * StepBean, ActionBean, so one object carries flow, step, action and application fields together.
 * Every field is a string and none is computed or checked here. Its wf_step_timelimit accessors
 * override StepBean's, so callers through any type in the chain read this class's field.
 */
package com.tordazo.bean.workflow;

public class WorkflowApplicationBean extends ActionBean {
	/**
	 * wf_app_tid is this entry's own id; the flow and action ids below are separate references
	 * kept as text.
	 */
	private String wf_app_tid;
	private String wf_app_flowid;
	/**
	 * These from and to step ids belong to the application entry and are separate fields from the
	 * inherited wf_action_fromstepid and wf_action_tostepid.
	 */
	private String wf_app_fromstepid;// from
	private String wf_app_tostepid;
	/**
	 * Validity, customer type and customer ids are text; no link to other beans is made here.
	 */
	private String wf_app_tostepvalidity;
	private String wf_app_customertypeid;
	private String wf_app_customerid;
	private String wf_app_actionid;
	private String wf_app_content;// desc
	/**
	 * wf_app_user and wf_app_username are set independently; filling one does not fill the other.
	 */
	private String wf_app_user;// user
	private String wf_app_username;// username
	private String wf_app_datetime;
	/**
	 * Done state, flow state and the app state further down are three separate fields with no
	 * ordering between them enforced here.
	 */
	private String wf_app_donestate;
	private String wf_app_flowstate;
	/**
	 * The log id, overdue flag and record file are plain text references; nothing here opens or
	 * parses them.
	 */
	private String wf_app_logid;
	private String wf_app_ifoverdue;
	private String wf_app_recordfile;
	private String wf_app_userrole;
	private String wf_app_userdept;
	private String wf_app_state;// state
	/**
	 * A count kept as text, so sorting or summing it needs conversion first.
	 */
	private String wf_app_typeCount;

	/**
	 * A done-flag kept as text like the state fields; no allowed values are fixed here.
	 */
	private String wf_app_ifstepdone;

	private String wf_app_flowmodel;
	/**
	 * The expected time is text; nothing compares it with wf_app_datetime or the time limit.
	 */
	private String wf_expecttime; 
	private String wf_app_customertypename;
	/**
	 * Hides StepBean's private field of the same name; the overriding accessors below use this
	 * one.
	 */
	private String wf_step_timelimit;
	/**
	 * Accessors follow their own order, not field order; this has no effect.
	 */
	public String getWf_app_ifoverdue() {
		return wf_app_ifoverdue;
	}
	public void setWf_app_ifoverdue(String wf_app_ifoverdue) {
		this.wf_app_ifoverdue = wf_app_ifoverdue;
	}
	public String getWf_app_recordfile() {
		return wf_app_recordfile;
	}
	public void setWf_app_recordfile(String wf_app_recordfile) {
		this.wf_app_recordfile = wf_app_recordfile;
	}
	public String getWf_app_userrole() {
		return wf_app_userrole;
	}
	public void setWf_app_userrole(String wf_app_userrole) {
		this.wf_app_userrole = wf_app_userrole;
	}
	public String getWf_app_userdept() {
		return wf_app_userdept;
	}
	public void setWf_app_userdept(String wf_app_userdept) {
		this.wf_app_userdept = wf_app_userdept;
	}
	public String getWf_app_state() {
		return wf_app_state;
	}
	public void setWf_app_state(String wf_app_state) {
		this.wf_app_state = wf_app_state;
	}
	public String getWf_app_tid() {
		return wf_app_tid;
	}
	public void setWf_app_tid(String wf_app_tid) {
		this.wf_app_tid = wf_app_tid;
	}
	public String getWf_app_flowid() {
		return wf_app_flowid;
	}
	public void setWf_app_flowid(String wf_app_flowid) {
		this.wf_app_flowid = wf_app_flowid;
	}
	public String getWf_app_fromstepid() {
		return wf_app_fromstepid;
	}
	public void setWf_app_fromstepid(String wf_app_fromstepid) {
		this.wf_app_fromstepid = wf_app_fromstepid;
	}
	public String getWf_app_tostepid() {
		return wf_app_tostepid;
	}
	public void setWf_app_tostepid(String wf_app_tostepid) {
		this.wf_app_tostepid = wf_app_tostepid;
	}
	public String getWf_app_tostepvalidity() {
		return wf_app_tostepvalidity;
	}
	public void setWf_app_tostepvalidity(String wf_app_tostepvalidity) {
		this.wf_app_tostepvalidity = wf_app_tostepvalidity;
	}
	public String getWf_app_customertypeid() {
		return wf_app_customertypeid;
	}
	public void setWf_app_customertypeid(String wf_app_customertypeid) {
		this.wf_app_customertypeid = wf_app_customertypeid;
	}
	public String getWf_app_customerid() {
		return wf_app_customerid;
	}
	public void setWf_app_customerid(String wf_app_customerid) {
		this.wf_app_customerid = wf_app_customerid;
	}
	public String getWf_app_actionid() {
		return wf_app_actionid;
	}
	public void setWf_app_actionid(String wf_app_actionid) {
		this.wf_app_actionid = wf_app_actionid;
	}
	public String getWf_app_content() {
		return wf_app_content;
	}
	public void setWf_app_content(String wf_app_content) {
		this.wf_app_content = wf_app_content;
	}
	public String getWf_app_user() {
		return wf_app_user;
	}
	public void setWf_app_user(String wf_app_user) {
		this.wf_app_user = wf_app_user;
	}
	public String getWf_app_username() {
		return wf_app_username;
	}
	public void setWf_app_username(String wf_app_username) {
		this.wf_app_username = wf_app_username;
	}
	public String getWf_app_datetime() {
		return wf_app_datetime;
	}
	public void setWf_app_datetime(String wf_app_datetime) {
		this.wf_app_datetime = wf_app_datetime;
	}
	public String getWf_app_typeCount() {
		return wf_app_typeCount;
	}
	public void setWf_app_typeCount(String wf_app_typeCount) {
		this.wf_app_typeCount = wf_app_typeCount;
	}
	public String getWf_app_ifstepdone() {
		return wf_app_ifstepdone;
	}
	public void setWf_app_ifstepdone(String wf_app_ifstepdone) {
		this.wf_app_ifstepdone = wf_app_ifstepdone;
	}
	public String getWf_app_flowmodel() {
		return wf_app_flowmodel;
	}
	public void setWf_app_flowmodel(String wf_app_flowmodel) {
		this.wf_app_flowmodel = wf_app_flowmodel;
	}
	public String getWf_expecttime() {
		return wf_expecttime;
	}
	public void setWf_expecttime(String wf_expecttime) {
		this.wf_expecttime = wf_expecttime;
	}
	public String getWf_app_customertypename() {
		return wf_app_customertypename;
	}
	public void setWf_app_customertypename(String wf_app_customertypename) {
		this.wf_app_customertypename = wf_app_customertypename;
	}
	/**
	 * Overrides StepBean.getWf_step_timelimit, so a call through a StepBean or WorkflowBean
	 * reference to this object returns this class's field, not the one set through StepBean's own
	 * code.
	 */
	public String getWf_step_timelimit() {
		return wf_step_timelimit;
	}
	public void setWf_step_timelimit(String wf_step_timelimit) {
		this.wf_step_timelimit = wf_step_timelimit;
	}
	public String getWf_app_donestate() {
		return wf_app_donestate;
	}
	public void setWf_app_donestate(String wf_app_donestate) {
		this.wf_app_donestate = wf_app_donestate;
	}
	public String getWf_app_flowstate() {
		return wf_app_flowstate;
	}
	public void setWf_app_flowstate(String wf_app_flowstate) {
		this.wf_app_flowstate = wf_app_flowstate;
	}
	public String getWf_app_logid() {
		return wf_app_logid;
	}
	public void setWf_app_logid(String wf_app_logid) {
		this.wf_app_logid = wf_app_logid;
	}
	
}
