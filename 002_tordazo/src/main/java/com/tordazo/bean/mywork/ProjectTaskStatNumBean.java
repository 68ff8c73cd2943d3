package com.tordazo.bean.mywork;

public class ProjectTaskStatNumBean {
  	/**
  	 * Per-task statistics within a project, keyed by pid and tid. Every count and every rate is a
  	 * String.
  	 */
  	private String pid;
  	private String tid;
  	private String tname;   //项目具体任务名称
  	/**
  	 * Counts start at "0", so a task with no rows still reports zero instead of null.
  	 */
  	private String tasksum="0";
  	private String notcontactsum="0";  //未联系人数
  	/**
  	 * The sums are independent, and nothing keeps their total equal to tasksum.
  	 */
  	private String notonsum="0";      //未下线人数
  	private String followsum="0";     //继续跟进
  	private String rejectsum="0";     //拒绝下单
  	private String ordersum="0";      //已下单
  	private String othersum="0";      //放弃代理
  	/**
  	 * The rate fields are stored, not computed, because this class never divides one sum by
  	 * another. A caller that changes a sum must recompute its rate. For example, 3 orders out of
  	 * 12 tasks is 25%, but whether that is written as "25" or "0.25" is left to the caller.
  	 */
  	private String contactsumrate="0";    //联系数占比
  	private String tonsumrate="0";        //未下线占比
  	private String bnumrate="0";          //已代理占比
  	private String ordersumrate="0";      //已下单占比
  	/**
  	 * The st_ fields have no default and are null until set. Start and end times are Strings, so
  	 * nothing here checks that the start comes before the end.
  	 */
  	private String st_sdatetime;
  	private String st_edatetime;
  	private String st_principal;
  	private String st_tdid;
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
	 * @return the tname
	 */
	public String getTname() {
		return tname;
	}
	/**
	 * @param tname the tname to set
	 */
	public void setTname(String tname) {
		this.tname = tname;
	}
	/**
	 * @return the tasksum
	 */
	public String getTasksum() {
		return tasksum;
	}
	/**
	 * @param tasksum the tasksum to set
	 */
	public void setTasksum(String tasksum) {
		this.tasksum = tasksum;
	}
	/**
	 * @return the notcontactsum
	 */
	public String getNotcontactsum() {
		return notcontactsum;
	}
	/**
	 * @param notcontactsum the notcontactsum to set
	 */
	public void setNotcontactsum(String notcontactsum) {
		this.notcontactsum = notcontactsum;
	}
	/**
	 * @return the notonsum
	 */
	public String getNotonsum() {
		return notonsum;
	}
	/**
	 * @param notonsum the notonsum to set
	 */
	public void setNotonsum(String notonsum) {
		this.notonsum = notonsum;
	}
	/**
	 * @return the followsum
	 */
	public String getFollowsum() {
		return followsum;
	}
	/**
	 * @param followsum the followsum to set
	 */
	public void setFollowsum(String followsum) {
		this.followsum = followsum;
	}
	/**
	 * @return the rejectsum
	 */
	public String getRejectsum() {
		return rejectsum;
	}
	/**
	 * @param rejectsum the rejectsum to set
	 */
	public void setRejectsum(String rejectsum) {
		this.rejectsum = rejectsum;
	}
	/**
	 * @return the ordersum
	 */
	public String getOrdersum() {
		return ordersum;
	}
	/**
	 * @param ordersum the ordersum to set
	 */
	public void setOrdersum(String ordersum) {
		this.ordersum = ordersum;
	}
	/**
	 * @return the othersum
	 */
	public String getOthersum() {
		return othersum;
	}
	/**
	 * @param othersum the othersum to set
	 */
	public void setOthersum(String othersum) {
		this.othersum = othersum;
	}
	/**
	 * @return the contactsumrate
	 */
	public String getContactsumrate() {
		return contactsumrate;
	}
	/**
	 * @param contactsumrate the contactsumrate to set
	 */
	public void setContactsumrate(String contactsumrate) {
		this.contactsumrate = contactsumrate;
	}
	/**
	 * @return the tonsumrate
	 */
	public String getTonsumrate() {
		return tonsumrate;
	}
	/**
	 * @param tonsumrate the tonsumrate to set
	 */
	public void setTonsumrate(String tonsumrate) {
		this.tonsumrate = tonsumrate;
	}
	/**
	 * @return the bnumrate
	 */
	public String getBnumrate() {
		return bnumrate;
	}
	/**
	 * @param bnumrate the bnumrate to set
	 */
	public void setBnumrate(String bnumrate) {
		this.bnumrate = bnumrate;
	}
	/**
	 * @return the ordersumrate
	 */
	public String getOrdersumrate() {
		return ordersumrate;
	}
	/**
	 * @param ordersumrate the ordersumrate to set
	 */
	public void setOrdersumrate(String ordersumrate) {
		this.ordersumrate = ordersumrate;
	}
	/**
	 * @return the st_sdatetime
	 */
	public String getSt_sdatetime() {
		return st_sdatetime;
	}
	/**
	 * @param st_sdatetime the st_sdatetime to set
	 */
	public void setSt_sdatetime(String st_sdatetime) {
		this.st_sdatetime = st_sdatetime;
	}
	/**
	 * @return the st_edatetime
	 */
	public String getSt_edatetime() {
		return st_edatetime;
	}
	/**
	 * @param st_edatetime the st_edatetime to set
	 */
	public void setSt_edatetime(String st_edatetime) {
		this.st_edatetime = st_edatetime;
	}
	/**
	 * @return the st_principal
	 */
	public String getSt_principal() {
		return st_principal;
	}
	/**
	 * @param st_principal the st_principal to set
	 */
	public void setSt_principal(String st_principal) {
		this.st_principal = st_principal;
	}
	/**
	 * @return the st_tdid
	 */
	public String getSt_tdid() {
		return st_tdid;
	}
	/**
	 * @param st_tdid the st_tdid to set
	 */
	public void setSt_tdid(String st_tdid) {
		this.st_tdid = st_tdid;
	}
  	
}
