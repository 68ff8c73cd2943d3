/*
 * Carries the fields of one receipt record: bank, customer, document, money amounts, service and
 * time data, plus create_user and create_time. Every field is a String passed unchanged through
 * its getter and setter.
 */
package com.tordazo.bean.financial;

public class ReceiptsBean {
	private String bank_name;
	private String bank_number;
	/**
	 * bemoney_num, money_num and factincome are Strings rather than numeric types, so no
	 * arithmetic, rounding or range check happens here. A caller that sums or compares them must
	 * parse them first, and an unparsable or null value fails only at that point.
	 */
	private String bemoney_num;
	/**
	 * bill_is is kept as free text rather than a boolean, so whatever marker the caller stores is
	 * returned unchanged.
	 */
	private String bill_is;
	private String customer_id;
	private String customer_name;
	private String document_number;
	/**
	 * etime, rec_time, stime and create_time are also plain Strings. Comparing them as they are
	 * compares text, not moments in time, unless the caller parses them.
	 */
	private String etime;
	private String explain_e;
	private String id;
	private String money_num;
	private String rec_time;
	private String service_id;
	private String service_type;
	private String stime;
	private String factincome;
	/**
	 * Accessor names keep the underscores of the fields, for example getCreate_user. This matters
	 * to any mapping that binds by property name.
	 */
	private String create_time;
	private String create_user;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_number() {
		return bank_number;
	}

	public void setBank_number(String bank_number) {
		this.bank_number = bank_number;
	}

	public String getBemoney_num() {
		return bemoney_num;
	}

	public void setBemoney_num(String bemoney_num) {
		this.bemoney_num = bemoney_num;
	}

	public String getBill_is() {
		return bill_is;
	}

	public void setBill_is(String bill_is) {
		this.bill_is = bill_is;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getDocument_number() {
		return document_number;
	}

	public void setDocument_number(String document_number) {
		this.document_number = document_number;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getExplain_e() {
		return explain_e;
	}

	public void setExplain_e(String explain_e) {
		this.explain_e = explain_e;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMoney_num() {
		return money_num;
	}

	public void setMoney_num(String money_num) {
		this.money_num = money_num;
	}

	public String getRec_time() {
		return rec_time;
	}

	public void setRec_time(String rec_time) {
		this.rec_time = rec_time;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getFactincome() {
		return factincome;
	}

	public void setFactincome(String factincome) {
		this.factincome = factincome;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
}
