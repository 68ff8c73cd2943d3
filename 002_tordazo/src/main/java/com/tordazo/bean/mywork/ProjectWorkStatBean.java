package com.tordazo.bean.mywork;

/**
 * 项目工作状态统计
 */
public class ProjectWorkStatBean {
	/**
	 * rid and tdate are null until set. tdate is a String in whatever format the caller uses.
	 */
	private String rid;
	private String tdate;
	/**
	 * Counts default to "0", so a day with no data reads as zero. notrunnum, runnum and finishnum
	 * are set separately, so nothing here keeps their sum equal to tasknum.
	 */
	private String pronum="0";     //项目数
	private String tasknum="0";    //任务数
	private String notassignnum="0";  //未分配人员
	private String notrunnum="0";     //未进行任务数
	private String runnum="0";        //进行中的任务数
	private String finishnum="0";     //已完成的任务数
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
	 * @return the pronum
	 */
	public String getPronum() {
		return pronum;
	}
	/**
	 * @param pronum the pronum to set
	 */
	public void setPronum(String pronum) {
		this.pronum = pronum;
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
