/*
 * Mutable carrier for one question: eight strings plus two lists, with getters and setters that
 * pass every value straight through.
 */
package com.tordazo.bean.wjdc;

import java.util.List;

public class QuestionBean {
	private String remark;
	private String sort;
	/**
	 * count and sort are strings; numeric comparison needs parsing, because as text "10" precedes
	 * "9".
	 */
	private String count;
	private String question_id;
	private String question_title;
	private String question_type;
	private String sj_id;
	/**
	 * Typed list of AnswerBean; the reference is stored and returned without copying and is null
	 * until set.
	 */
	private List<AnswerBean> answers;
	private String group_id;
	/**
	 * Raw List: no element type is checked, so anything can be added and readers must cast each
	 * element; it is independent of answers.
	 */
	private List pqanswers;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}

	public String getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}

	public String getSj_id() {
		return sj_id;
	}

	public void setSj_id(String sj_id) {
		this.sj_id = sj_id;
	}

	public List<AnswerBean> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnswerBean> answers) {
		this.answers = answers;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public List getPqanswers() {
		return pqanswers;
	}

	public void setPqanswers(List pqanswers) {
		this.pqanswers = pqanswers;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
