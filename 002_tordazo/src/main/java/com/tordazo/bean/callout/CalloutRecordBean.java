package com.tordazo.bean.callout;

/**
 * Mutable holder for one record of text values, with a private String field and a plain getter and
 * setter for every property and no logic between them. Accessors appear in a different order from
 * the fields, which has no effect on behaviour.
 */
public class CalloutRecordBean {
	/**
	 * taskName and taskID are separate fields; setting one does not look up or change the other.
	 */
	private String taskName;
	private String num2;
	private String takenumber;
	private String secrecy;
	/**
	 * The ...Sum fields hold numbers as text and read null when unset, not 0. For example, joining
	 * getCallSum() "12" and getConnSum() "5" with + yields "125", not 17, so parse them first and
	 * handle null and empty strings.
	 */
	private String agentTakeSum;
	private String assignSum;
	private String callSum;
	private String connAllSum;
	private String connSum;
	private String failSum;
	private String followupSum;
	/**
	 * n1 to n14 are fourteen independent fields, not an array, so there is no index-based access;
	 * JavaBeans maps getN1 to getN14 to properties n1 to n14.
	 */
	private String n1;
	private String n10;
	private String n11;
	private String n12;
	private String n13;
	private String n14;
	private String n2;
	private String n3;
	private String n4;
	private String n5;
	private String n6;
	private String n7;
	private String n8;
	private String n9;
	private String noConnSum;
	private String notOnSum;
	private String orderSum;
	private String otherSum;
	/**
	 * getTaskID maps to the JavaBeans property taskID because only the first letter is lowercased,
	 * so binders and expressions must use that exact casing.
	 */
	private String taskID;
	private String taskSum;
	/**
	 * The underscore stays in the accessor names, giving the property names user_name and
	 * real_name.
	 */
	private String user_name;
	private String real_name;

	public String getAssignSum() {
		return assignSum;
	}

	public void setAssignSum(String assignSum) {
		this.assignSum = assignSum;
	}

	public String getCallSum() {
		return callSum;
	}

	public void setCallSum(String callSum) {
		this.callSum = callSum;
	}

	public String getConnAllSum() {
		return connAllSum;
	}

	public void setConnAllSum(String connAllSum) {
		this.connAllSum = connAllSum;
	}

	public String getConnSum() {
		return connSum;
	}

	public void setConnSum(String connSum) {
		this.connSum = connSum;
	}

	public String getFailSum() {
		return failSum;
	}

	public void setFailSum(String failSum) {
		this.failSum = failSum;
	}

	public String getFollowupSum() {
		return followupSum;
	}

	public void setFollowupSum(String followupSum) {
		this.followupSum = followupSum;
	}

	public String getN1() {
		return n1;
	}

	public void setN1(String n1) {
		this.n1 = n1;
	}

	public String getN10() {
		return n10;
	}

	public void setN10(String n10) {
		this.n10 = n10;
	}

	public String getN11() {
		return n11;
	}

	public void setN11(String n11) {
		this.n11 = n11;
	}

	public String getN12() {
		return n12;
	}

	public void setN12(String n12) {
		this.n12 = n12;
	}

	public String getN13() {
		return n13;
	}

	public void setN13(String n13) {
		this.n13 = n13;
	}

	public String getN2() {
		return n2;
	}

	public void setN2(String n2) {
		this.n2 = n2;
	}

	public String getN3() {
		return n3;
	}

	public void setN3(String n3) {
		this.n3 = n3;
	}

	public String getN4() {
		return n4;
	}

	public void setN4(String n4) {
		this.n4 = n4;
	}

	public String getN5() {
		return n5;
	}

	public void setN5(String n5) {
		this.n5 = n5;
	}

	public String getN6() {
		return n6;
	}

	public void setN6(String n6) {
		this.n6 = n6;
	}

	public String getN7() {
		return n7;
	}

	public void setN7(String n7) {
		this.n7 = n7;
	}

	public String getN8() {
		return n8;
	}

	public void setN8(String n8) {
		this.n8 = n8;
	}

	public String getN9() {
		return n9;
	}

	public void setN9(String n9) {
		this.n9 = n9;
	}

	public String getNoConnSum() {
		return noConnSum;
	}

	public void setNoConnSum(String noConnSum) {
		this.noConnSum = noConnSum;
	}

	public String getNotOnSum() {
		return notOnSum;
	}

	public void setNotOnSum(String notOnSum) {
		this.notOnSum = notOnSum;
	}

	public String getOrderSum() {
		return orderSum;
	}

	public void setOrderSum(String orderSum) {
		this.orderSum = orderSum;
	}

	public String getOtherSum() {
		return otherSum;
	}

	public void setOtherSum(String otherSum) {
		this.otherSum = otherSum;
	}

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getTaskSum() {
		return taskSum;
	}

	public void setTaskSum(String taskSum) {
		this.taskSum = taskSum;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getN14() {
		return n14;
	}

	public void setN14(String n14) {
		this.n14 = n14;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getNum2() {
		return num2;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public String getTakenumber() {
		return takenumber;
	}

	public void setTakenumber(String takenumber) {
		this.takenumber = takenumber;
	}

	public String getSecrecy() {
		return secrecy;
	}

	public void setSecrecy(String secrecy) {
		this.secrecy = secrecy;
	}

	public String getAgentTakeSum() {
		return agentTakeSum;
	}

	public void setAgentTakeSum(String agentTakeSum) {
		this.agentTakeSum = agentTakeSum;
	}
}
