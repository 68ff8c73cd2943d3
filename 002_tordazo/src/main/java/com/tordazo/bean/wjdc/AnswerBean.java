/*
 * Holds one answer's fields as strings on top of what QuestionBean provides, and works out a
 * two-decimal percentage of counts out of counts1 each time it is read.
 */
package com.tordazo.bean.wjdc;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AnswerBean extends QuestionBean {
	private String answer_id;
	private String answer_sign;
	private String answer_name;
	private String question_id;
	private String remark;
	/**
	 * Both counts and counts1 are kept as decimal text and parsed to floats only inside
	 * getPercentF.
	 */
	private String counts;
	private String counts1;
	private String percentF;
	
	private String next_question_id;

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getAnswer_name() {
		return answer_name;
	}

	public void setAnswer_name(String answer_name) {
		this.answer_name = answer_name;
	}

	public String getAnswer_sign() {
		return answer_sign;
	}

	public void setAnswer_sign(String answer_sign) {
		this.answer_sign = answer_sign;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNext_question_id() {
		return next_question_id;
	}

	public void setNext_question_id(String next_question_id) {
		this.next_question_id = next_question_id;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public String getCounts1() {
		return counts1;
	}

	public void setCounts1(String counts1) {
		this.counts1 = counts1;
	}

	// percentage of counts in counts1, two decimals
	public String getPercentF() {
		// This is an exact text match, so counts1 must be non-null or a NullPointerException is
		// thrown here.
		if (counts1.equals("0")) {
			return "0.00";
		}
		NumberFormat nf1 = null;
		// The "0.00" pattern prints a leading zero: counts 1 of counts1 200 gives 0.5, formatted
		// "0.50".
		nf1 = new DecimalFormat("0.00");
		float f1 = 0f;
		// Text that is not a number makes Float.parseFloat throw NumberFormatException.
		f1 = Float.parseFloat(counts);
		float f2 = 0f;
		f2 = Float.parseFloat(counts1);
		String strF = "";
		// With counts 3 and counts1 8, this is 3 / 8 * 100 = 37.5, formatted "37.50"; with counts
		// 1 and counts1 3, 33.333… is rounded to "33.33".
		strF = nf1.format(f1 / f2 * 100);
		// A zero result formats as "0.00", matching the shortcut.
		return strF;
	}

	public void setPercentF(String percentF) {
		this.percentF = percentF;
	}
}
