/*
 * Holds one phone-number change log entry: the number before and after, who made the change and
 * when. All values are Strings with plain getters and setters and no checks.
 */
package com.tordazo.bean.system;

public class LogEditPhoneBean {
	private String id;//ID
	private String be_phone;//修改前的电话
    private String now_phone;//修改后的电话
    private String editperson;//修改操作人
    /**
     * Kept as text, so its format is set by whoever fills the bean, and an unset value reads back
     * as null.
     */
    private String edittime;//修改时间
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBe_phone() {
		return be_phone;
	}
	public void setBe_phone(String be_phone) {
		this.be_phone = be_phone;
	}
	public String getNow_phone() {
		return now_phone;
	}
	public void setNow_phone(String now_phone) {
		this.now_phone = now_phone;
	}
	public String getEditperson() {
		return editperson;
	}
	public void setEditperson(String editperson) {
		this.editperson = editperson;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	} 
}
