package com.tordazo.bean.wjdc;

public class PaperQuestionBean {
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
}
