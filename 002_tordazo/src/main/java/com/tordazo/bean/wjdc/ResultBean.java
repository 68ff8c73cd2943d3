/*
 * Six string properties with plain getters and setters; values are stored as given and start null.
 */
package com.tordazo.bean.wjdc;

public class ResultBean {
	/**
	 * answer_sign is free text; nothing here matches it against an option list.
	 */
	private String answer_sign;
	/**
	 * create_time and end_time are raw strings, so comparing them as times only works if both
	 * share one fixed format.
	 */
	private String create_time;
	private String end_time;
	private String question_id;
	private String result_id;
	private String user_name;

	public String getAnswer_sign() {
		return answer_sign;
	}

	public void setAnswer_sign(String answer_sign) {
		this.answer_sign = answer_sign;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getResult_id() {
		return result_id;
	}

	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
