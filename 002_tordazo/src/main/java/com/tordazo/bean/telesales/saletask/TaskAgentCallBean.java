/*
 * Holds a task's outbound-dialing parameters as int fields with working defaults, plus the task id
 * they apply to. A fresh instance starts at a call velocity of 1, agent rate 100, a 10-second
 * wait, 60 for both initial ringing and session lengths, abandon rate 2 and velocity factor 0. The
 * four strategy and limit fields start at 0. Setters accept any int with no range check.
 */
package com.tordazo.bean.telesales.saletask;

/**
 * 任务维度参数
 * 
 */
public class TaskAgentCallBean {
	private int maxCallVelocity = 1;// 允许的最大外呼速率。
	private int agentRate = 100;// 坐席使用率
	private int maxWait = 10;// 最长等待时间（秒）
	private int initAlertingTimeLen = 60;// "初始振。 每个会话的已振铃时间，呼叫者在完成呼叫之前的最长等待时间。"
	private int initDurationTimeLen = 60;// "初始会话时长，会话被提前释放前的最长等待时间。"
	/**
	 * On the per-thousand scale, the default of 2 means 0.2 percent of calls abandoned; setting 5
	 * would mean 0.5 percent.
	 */
	private int abandonRate = 2;// "放弃率 。"即放弃呼叫次数在总呼入呼叫次数中的所占比例。 默认：千分之二。
	private int velocityFactor = 0;// 外呼速率微调。为加快外呼速度，可以指定一定数量趋动因子。与外呼速率正相关。 默认趋动因子为0
	/**
	 * Being primitives, these strategy fields cannot be null, so an unset value reads as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int callCount;//综合策略计划参数-外呼次数最高
	private int reCallIntervalTime;//综合策略计划参数-间隔时间
	private int noAnswerTime;//综合策略计划参数-无应答
	private int callInLimitCount;//呼入限制
	
	public int getMaxCallVelocity() {
		return maxCallVelocity;
	}
	public void setMaxCallVelocity(int maxCallVelocity) {
		this.maxCallVelocity = maxCallVelocity;
	}
	public int getAgentRate() {
		return agentRate;
	}
	public void setAgentRate(int agentRate) {
		this.agentRate = agentRate;
	}
	public int getMaxWait() {
		return maxWait;
	}
	public void setMaxWait(int maxWait) {
		this.maxWait = maxWait;
	}
	public int getInitAlertingTimeLen() {
		return initAlertingTimeLen;
	}
	public void setInitAlertingTimeLen(int initAlertingTimeLen) {
		this.initAlertingTimeLen = initAlertingTimeLen;
	}
	public int getInitDurationTimeLen() {
		return initDurationTimeLen;
	}
	public void setInitDurationTimeLen(int initDurationTimeLen) {
		this.initDurationTimeLen = initDurationTimeLen;
	}
	public int getAbandonRate() {
		return abandonRate;
	}
	public void setAbandonRate(int abandonRate) {
		this.abandonRate = abandonRate;
	}
	public int getVelocityFactor() {
		return velocityFactor;
	}
	public void setVelocityFactor(int velocityFactor) {
		this.velocityFactor = velocityFactor;
	}
	
	/**
	 * st_tid is the only String field here and the only one that starts as null.
	 */
	private String st_tid;
	
	public String getSt_tid() {
		return st_tid;
	}
	public void setSt_tid(String st_tid) {
		this.st_tid = st_tid;
	}
	public int getCallCount() {
		return callCount;
	}
	public void setCallCount(int callCount) {
		this.callCount = callCount;
	}
	public int getReCallIntervalTime() {
		return reCallIntervalTime;
	}
	public void setReCallIntervalTime(int reCallIntervalTime) {
		this.reCallIntervalTime = reCallIntervalTime;
	}
	public int getNoAnswerTime() {
		return noAnswerTime;
	}
	public void setNoAnswerTime(int noAnswerTime) {
		this.noAnswerTime = noAnswerTime;
	}
	public int getCallInLimitCount() {
		return callInLimitCount;
	}
	public void setCallInLimitCount(int callInLimitCount) {
		this.callInLimitCount = callInLimitCount;
	}
}
