/*
 * Holds one answer option as six strings and orders options by answer_sign alone through
 * compareTo.
 */
package com.tordazo.bean.wjdc;

/** 问卷中一个问题的选项及选后跳转的问题，按选项字母排序 */
public class PQAnswerBean implements Comparable<PQAnswerBean> {
	private String answer_id;
	private String answer_sign;
	private String answer_name;
	private String pq_id;
	private String next_question_id;
	private String remark;

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getAnswer_sign() {
		return answer_sign;
	}

	public void setAnswer_sign(String answer_sign) {
		this.answer_sign = answer_sign;
	}

	public String getAnswer_name() {
		return answer_name;
	}

	public void setAnswer_name(String answer_name) {
		this.answer_name = answer_name;
	}

	public String getPq_id() {
		return pq_id;
	}

	public void setPq_id(String pq_id) {
		this.pq_id = pq_id;
	}

	public String getNext_question_id() {
		return next_question_id;
	}

	public void setNext_question_id(String next_question_id) {
		this.next_question_id = next_question_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Uses String.valueOf, so a null sign becomes the text "null" instead of throwing: the signs
	 * "B", null, "A" sort as A, B, null. The order is case-sensitive text order, and two options
	 * with the same sign compare as 0 even when their other fields differ.
	 */
	public int compareTo(PQAnswerBean o) {
		return String.valueOf(answer_sign).compareTo(String.valueOf(o.answer_sign));
	}
}
