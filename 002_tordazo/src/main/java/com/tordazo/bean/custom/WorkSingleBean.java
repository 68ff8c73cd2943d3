/*
 * Holds eleven text values describing one record, each written and read through a setter and
 * getter pair that stores the value as given, null included.
 */
package com.tordazo.bean.custom;

/**
 * Inherits equals and hashCode from Object, so two instances with identical field values are still
 * unequal and cannot serve as value-keyed map entries.
 */
public class WorkSingleBean {

	
private String wcId;
private String wcName;
private String parantNode;
private String wcType;
private String wcDesc;
private String wcEmpId;
/**
 * Stored as a String, so no date format is enforced here; any text is accepted and parsing is left
 * to whoever reads it.
 */
private String wcDate;
private String wcTemplate;
private String wcTable;
private String wcClassId;
private String wcFlowId;



public String getWcId() {
	return wcId;
}
public void setWcId(String wcId) {
	this.wcId = wcId;
}
public String getWcName() {
	return wcName;
}
public void setWcName(String wcName) {
	this.wcName = wcName;
}
public String getParantNode() {
	return parantNode;
}
public void setParantNode(String parantNode) {
	this.parantNode = parantNode;
}
public String getWcType() {
	return wcType;
}
public void setWcType(String wcType) {
	this.wcType = wcType;
}
public String getWcDesc() {
	return wcDesc;
}
public void setWcDesc(String wcDesc) {
	this.wcDesc = wcDesc;
}
public String getWcEmpId() {
	return wcEmpId;
}
public void setWcEmpId(String wcEmpId) {
	this.wcEmpId = wcEmpId;
}
public String getWcDate() {
	return wcDate;
}
public void setWcDate(String wcDate) {
	this.wcDate = wcDate;
}
public String getWcTemplate() {
	return wcTemplate;
}
public void setWcTemplate(String wcTemplate) {
	this.wcTemplate = wcTemplate;
}
public String getWcTable() {
	return wcTable;
}
public void setWcTable(String wcTable) {
	this.wcTable = wcTable;
}
public String getWcClassId() {
	return wcClassId;
}
public void setWcClassId(String wcClassId) {
	this.wcClassId = wcClassId;
}
public String getWcFlowId() {
	return wcFlowId;
}
public void setWcFlowId(String wcFlowId) {
	this.wcFlowId = wcFlowId;
}
	


	
	
}
