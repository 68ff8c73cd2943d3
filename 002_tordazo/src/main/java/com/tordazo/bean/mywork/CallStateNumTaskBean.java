package com.tordazo.bean.mywork;

/**
 * 任务呼叫状态统计
 */
public class CallStateNumTaskBean {
	/**
	 * tid and aid have no default and stay null until set, unlike the counters below.
	 */
	private String tid;
	private String aid;
  	/**
  	 * Each counter starts as the string "0", so a bean that is never filled still reads as zero
  	 * rather than null. The counters are Strings, so callers must parse them before adding, and a
  	 * setter can still store null or non-numeric text.
  	 */
  	private String tasksum="0";
  	private String notcontactsum="0";
  	private String notonsum="0";
  	private String commsum="0";
  	private String followsum="0";
  	private String rejectsum="0";
  	private String ordersum="0";
  	private String othersum="0";
  	/**
  	 * commagentsum is a separate counter. Nothing here keeps it, or any other sum, consistent with
  	 * tasksum.
  	 */
  	private String commagentsum="0";
  	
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
	 * @return the commsum
	 */
	public String getCommsum() {
		return commsum;
	}
	/**
	 * @param commsum the commsum to set
	 */
	public void setCommsum(String commsum) {
		this.commsum = commsum;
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
	 * @return the commagentsum
	 */
	public String getCommagentsum() {
		return commagentsum;
	}
	/**
	 * @param commagentsum the commagentsum to set
	 */
	public void setCommagentsum(String commagentsum) {
		this.commagentsum = commagentsum;
	}
	
  	
}
