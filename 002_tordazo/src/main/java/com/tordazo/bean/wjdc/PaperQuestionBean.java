/*
 * Seven string properties with plain getters and setters; it carries the paper name and group name
 * as text alongside the question fields and does no lookup of its own.
 */
package com.tordazo.bean.wjdc;

public class PaperQuestionBean {
	private String paper_name;
	private String question_title;
	/**
	 * sort is text, so ordering by it without parsing gives "10" before "2".
	 */
	private String sort;
	private String question_type;
	private String group_name;
	/**
	 * id and question_id are separate fields; setting one never fills the other.
	 */
	private String id;
	private String question_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getPaper_name() {
		return paper_name;
	}

	public void setPaper_name(String paper_name) {
		this.paper_name = paper_name;
	}

	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
}
