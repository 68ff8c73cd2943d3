/*
 * Maps a coded lookup row as six String properties. The setters can assign the upper-case fields
 * without this because the lower-case parameter names do not shadow them.
 */
package com.tordazo.bean.telesales.saletask;

public class BankBean {
	
	private String CODE_ID;
    private String CODE_TYPE;
    private String CODE_NO;
    private String CODE_DESC;
    private String DISABLE_IND;
    private String BANK;
	/**
	 * Under JavaBeans introspection, a name whose first two letters after get are capitals keeps
	 * its case, so this getter exposes the property CODE_ID.
	 */
	public String getCODE_ID() {
		return CODE_ID;
	}
	public void setCODE_ID(String code_id) {
		CODE_ID = code_id;
	}
	public String getCODE_TYPE() {
		return CODE_TYPE;
	}
	public void setCODE_TYPE(String code_type) {
		CODE_TYPE = code_type;
	}
	public String getCODE_NO() {
		return CODE_NO;
	}
	public void setCODE_NO(String code_no) {
		CODE_NO = code_no;
	}
	public String getCODE_DESC() {
		return CODE_DESC;
	}
	public void setCODE_DESC(String code_desc) {
		CODE_DESC = code_desc;
	}
	public String getDISABLE_IND() {
		return DISABLE_IND;
	}
	public void setDISABLE_IND(String disable_ind) {
		DISABLE_IND = disable_ind;
	}
	public String getBANK() {
		return BANK;
	}
	public void setBANK(String bank) {
		BANK = bank;
	}
	
	
}
