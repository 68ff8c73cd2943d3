/*
 * Describes a whole workflow: its id, text, modes, times, state and counts, plus arrays of its
 * steps and actions. StepBean extends this class and ActionBean extends StepBean, so every element
 * of those arrays is itself a WorkflowBean with its own arrays, which stay null unless set. Only
 * the two counts are ints; every other field is a string left null until set.
 */
package com.tordazo.bean.workflow;

public class WorkflowBean {
	/**
	 * StepBean overrides these accessors, so on a step or any subclass this private field is not
	 * reached through them.
	 */
	private String wf_flow_tid;
	private String wf_flow_id;// val
	private String wf_flow_text;// desc
	private String wf_flow_mode;
	private String wf_flow_startTime;
	private String wf_flow_endTime;
	private String wf_flow_createtime;
	private String wf_flow_ifMonitor;
	private String wf_flow_runMode;
	private String wf_flow_noteMode;
	/**
	 * The counts default to 0 and are set separately from the arrays, so nothing keeps them equal
	 * to the array lengths.
	 */
	private int wf_flow_stepcount;
	private int wf_flow_actioncount;
	private String wf_flow_state;
	/**
	 * Both arrays are null until set; callers must check for null before reading the length.
	 */
	private StepBean[] stepBeans;
	private ActionBean[] actionBeans;

	public String getWf_flow_tid() {
		return wf_flow_tid;
	}

	public void setWf_flow_tid(String wf_flow_tid) {
		this.wf_flow_tid = wf_flow_tid;
	}

	public String getWf_flow_id() {
		return wf_flow_id;
	}

	public void setWf_flow_id(String wf_flow_id) {
		this.wf_flow_id = wf_flow_id;
	}

	public String getWf_flow_text() {
		return wf_flow_text;
	}

	public void setWf_flow_text(String wf_flow_text) {
		this.wf_flow_text = wf_flow_text;
	}

	public String getWf_flow_mode() {
		return wf_flow_mode;
	}

	public void setWf_flow_mode(String wf_flow_mode) {
		this.wf_flow_mode = wf_flow_mode;
	}

	public String getWf_flow_startTime() {
		return wf_flow_startTime;
	}

	public void setWf_flow_startTime(String wf_flow_startTime) {
		this.wf_flow_startTime = wf_flow_startTime;
	}

	public String getWf_flow_endTime() {
		return wf_flow_endTime;
	}

	public void setWf_flow_endTime(String wf_flow_endTime) {
		this.wf_flow_endTime = wf_flow_endTime;
	}

	public String getWf_flow_createtime() {
		return wf_flow_createtime;
	}

	public void setWf_flow_createtime(String wf_flow_createtime) {
		this.wf_flow_createtime = wf_flow_createtime;
	}

	public String getWf_flow_ifMonitor() {
		return wf_flow_ifMonitor;
	}

	public void setWf_flow_ifMonitor(String wf_flow_ifMonitor) {
		this.wf_flow_ifMonitor = wf_flow_ifMonitor;
	}

	public String getWf_flow_runMode() {
		return wf_flow_runMode;
	}

	public void setWf_flow_runMode(String wf_flow_runMode) {
		this.wf_flow_runMode = wf_flow_runMode;
	}

	public String getWf_flow_noteMode() {
		return wf_flow_noteMode;
	}

	public void setWf_flow_noteMode(String wf_flow_noteMode) {
		this.wf_flow_noteMode = wf_flow_noteMode;
	}

	public int getWf_flow_stepcount() {
		return wf_flow_stepcount;
	}

	public void setWf_flow_stepcount(int wf_flow_stepcount) {
		this.wf_flow_stepcount = wf_flow_stepcount;
	}

	public int getWf_flow_actioncount() {
		return wf_flow_actioncount;
	}

	public void setWf_flow_actioncount(int wf_flow_actioncount) {
		this.wf_flow_actioncount = wf_flow_actioncount;
	}

	public String getWf_flow_state() {
		return wf_flow_state;
	}

	public void setWf_flow_state(String wf_flow_state) {
		this.wf_flow_state = wf_flow_state;
	}

	public StepBean[] getStepBeans() {
		return stepBeans;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later changes to its elements show through
	 * getStepBeans.
	 */
	public void setStepBeans(StepBean[] stepBeans) {
		this.stepBeans = stepBeans;
	}

	public ActionBean[] getActionBeans() {
		return actionBeans;
	}

	/**
	 * Like setStepBeans, keeps the given array by reference; getActionBeans returns that same
	 * array.
	 */
	public void setActionBeans(ActionBean[] actionBeans) {
		this.actionBeans = actionBeans;
	}
}
