/*
 * Mutable carrier of fifteen String fields, among them six identifier-named fields: id, classid,
 * client_id, pid, batch_id and agent_id. Every field is stored and returned unchanged by plain
 * accessors with no logic.
 */
package com.tordazo.bean.client.classification;

public class ClassificationBean {
	private String id;
	private String other;
	/**
	 * agent and agent_id are stored separately, and changing one does not update the other.
	 */
	private String agent;
	private String agent_id;
	/**
	 * isapp and isassign are Strings, not booleans, so callers decide which text means yes. The
	 * bean accepts any value, null included.
	 */
	private String isapp;
	private String isassign;
	/**
	 * num and num1 to num3 are also Strings, so arithmetic needs parsing first. For example, "3" +
	 * "4" concatenates to "34" instead of adding to 7.
	 */
	private String num1;
	private String num2;
	private String num3;
	private String classid;
	private String client_id;
	private String name;
	private String num;
	private String pid;
	private String batch_id;

	/**
	 * The client_id accessors come first and the id accessors later, and this ordering has no
	 * effect on behaviour.
	 */
	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getBatch_id() {
		return batch_id;
	}

	public void setBatch_id(String batch_id) {
		this.batch_id = batch_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getIsapp() {
		return isapp;
	}

	public void setIsapp(String isapp) {
		this.isapp = isapp;
	}

	public String getIsassign() {
		return isassign;
	}

	public void setIsassign(String isassign) {
		this.isassign = isassign;
	}

	public String getNum1() {
		return num1;
	}

	public void setNum1(String num1) {
		this.num1 = num1;
	}

	public String getNum2() {
		return num2;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public String getNum3() {
		return num3;
	}

	public void setNum3(String num3) {
		this.num3 = num3;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}
}
