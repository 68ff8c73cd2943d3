package com.tordazo.bean.mywork;

/**
 * 电销代表每天工作项目
 */
public class TaskDayWorkStatBean {
	/**
	 * rid, gid, aid and tdate have no default and stay null until set.
	 */
	private String rid;
	private String gid;
	private String aid;
	private String tdate;
	/**
	 * Each count starts as "0", so a day without data reads as zero, not null.
	 */
	private String chnum="0"; //放弃代理 已下线
	private String fllownum="0"; //继续跟进 未下线
	private String onum="0"; //已下单 已下单
	/**
	 * tasknum is stored separately, and notrunnum, runnum and finishnum are not summed into it
	 * here. For example, values of 2, 3 and 5 only match a tasknum of "10" if the caller sets it
	 * that way.
	 */
	private String tasknum="0";//分配的任务
	private String notrunnum="0";//未进行任务
	private String runnum="0";//进行中的任务
	private String finishnum="0";//已完成任务
	/**
	 * notassignnum is declared last but its accessors come first. The order does not matter,
	 * because bean properties are reached by name.
	 */
	private String notassignnum="0"; //未分配
	/**
	 * @return the notassignnum
	 */
	public String getNotassignnum() {
		return notassignnum;
	}
	/**
	 * @param notassignnum the notassignnum to set
	 */
	public void setNotassignnum(String notassignnum) {
		this.notassignnum = notassignnum;
	}
	/**
	 * @return the rid
	 */
	public String getRid() {
		return rid;
	}
	/**
	 * @param rid the rid to set
	 */
	public void setRid(String rid) {
		this.rid = rid;
	}
	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}
	/**
	 * @param gid the gid to set
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}
	/**
	 * @return the aid
	 */
	public String getAid() {
		return aid;
	}
	/**
	 * @param aid the aid to set
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}
	/**
	 * @return the tdate
	 */
	public String getTdate() {
		return tdate;
	}
	/**
	 * @param tdate the tdate to set
	 */
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	/**
	 * @return the chnum
	 */
	public String getChnum() {
		return chnum;
	}
	/**
	 * @param chnum the chnum to set
	 */
	public void setChnum(String chnum) {
		this.chnum = chnum;
	}
	/**
	 * @return the fllownum
	 */
	public String getFllownum() {
		return fllownum;
	}
	/**
	 * @param fllownum the fllownum to set
	 */
	public void setFllownum(String fllownum) {
		this.fllownum = fllownum;
	}
	/**
	 * @return the onum
	 */
	public String getOnum() {
		return onum;
	}
	/**
	 * @param onum the onum to set
	 */
	public void setOnum(String onum) {
		this.onum = onum;
	}
	/**
	 * @return the tasknum
	 */
	public String getTasknum() {
		return tasknum;
	}
	/**
	 * @param tasknum the tasknum to set
	 */
	public void setTasknum(String tasknum) {
		this.tasknum = tasknum;
	}
	/**
	 * @return the notrunnum
	 */
	public String getNotrunnum() {
		return notrunnum;
	}
	/**
	 * @param notrunnum the notrunnum to set
	 */
	public void setNotrunnum(String notrunnum) {
		this.notrunnum = notrunnum;
	}
	/**
	 * @return the runnum
	 */
	public String getRunnum() {
		return runnum;
	}
	/**
	 * @param runnum the runnum to set
	 */
	public void setRunnum(String runnum) {
		this.runnum = runnum;
	}
	/**
	 * @return the finishnum
	 */
	public String getFinishnum() {
		return finishnum;
	}
	/**
	 * @param finishnum the finishnum to set
	 */
	public void setFinishnum(String finishnum) {
		this.finishnum = finishnum;
	}
	
}
