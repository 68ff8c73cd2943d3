package com.tordazo.bean.mywork;

/**
 * 任务呼叫统计
 */
public class TaskCalloutStatDay {
	/**
	 * tdate, tid and pid have no default and stay null until set.
	 */
	private String tdate;    //日期
	private String tid;      //任务编号
	private String pid;      //项目编号
  	/**
  	 * Call counts default to "0" and are not tied together here. callallnum is not computed from
  	 * nocallnum plus callnum, and callnum is not computed from outnum plus innum, so each one must
  	 * be set on its own.
  	 */
  	private String callallnum="0";// 代理呼叫总数
  	private String nocallnum="0";// 未呼叫
  	private String callnum="0";// 已呼叫
  	private String outnum="0";//呼出
  	private String innum="0";//呼入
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
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}
	/**
	 * @param tid the tid to set
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @return the callallnum
	 */
	public String getCallallnum() {
		return callallnum;
	}
	/**
	 * @param callallnum the callallnum to set
	 */
	public void setCallallnum(String callallnum) {
		this.callallnum = callallnum;
	}
	/**
	 * @return the nocallnum
	 */
	public String getNocallnum() {
		return nocallnum;
	}
	/**
	 * @param nocallnum the nocallnum to set
	 */
	public void setNocallnum(String nocallnum) {
		this.nocallnum = nocallnum;
	}
	/**
	 * @return the callnum
	 */
	public String getCallnum() {
		return callnum;
	}
	/**
	 * @param callnum the callnum to set
	 */
	public void setCallnum(String callnum) {
		this.callnum = callnum;
	}
	/**
	 * @return the outnum
	 */
	public String getOutnum() {
		return outnum;
	}
	/**
	 * @param outnum the outnum to set
	 */
	public void setOutnum(String outnum) {
		this.outnum = outnum;
	}
	/**
	 * @return the innum
	 */
	public String getInnum() {
		return innum;
	}
	/**
	 * @param innum the innum to set
	 */
	public void setInnum(String innum) {
		this.innum = innum;
	}
  	
}
