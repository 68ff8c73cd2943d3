/*
 * Carries five text values for one record, set and read through plain accessors with no validation
 * or logic.
 */
package com.tordazo.bean.custom;

public class WorkAreaBean {

	
private String ardId;
private String ardName;
/**
 * Kept as text exactly as set; nothing here checks that it names an existing entry or stops a
 * record from pointing at itself.
 */
private String parantNode;
private String ardType;
private String showSum;

public String getArdId() {
	return ardId;
}
public void setArdId(String ardId) {
	this.ardId = ardId;
}
public String getArdName() {
	return ardName;
}
public void setArdName(String ardName) {
	this.ardName = ardName;
}
public String getParantNode() {
	return parantNode;
}
public void setParantNode(String parantNode) {
	this.parantNode = parantNode;
}
public String getArdType() {
	return ardType;
}
public void setArdType(String ardType) {
	this.ardType = ardType;
}
public String getShowSum() {
	return showSum;
}
public void setShowSum(String showSum) {
	this.showSum = showSum;
}	
	
	
	
}
