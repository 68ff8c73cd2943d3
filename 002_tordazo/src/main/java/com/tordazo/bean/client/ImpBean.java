/*
 * Holds one import result as Strings, each behind a plain getter and setter that store the value
 * unchanged.
 */
package com.tordazo.bean.client;

public class ImpBean {
     private String id;
     private String imptime;//当前日期（导入日期）
     /**
      * Success and failure counts are text, so a total such as "3" plus "2" needs parsing first,
      * and nothing ties the two counts to each other.
      */
     private String sucnum;//导入成功个数
     private String failnum;//导入失败个数
     private String impempid;//当前操作人
     private String failfile;
     
	public String getFailfile() {
		return failfile;
	}
	public void setFailfile(String failfile) {
		this.failfile = failfile;
	}
	public String getFailnum() {
		return failnum;
	}
	public void setFailnum(String failnum) {
		this.failnum = failnum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImpempid() {
		return impempid;
	}
	public void setImpempid(String impempid) {
		this.impempid = impempid;
	}
	public String getImptime() {
		return imptime;
	}
	public void setImptime(String imptime) {
		this.imptime = imptime;
	}
	public String getSucnum() {
		return sucnum;
	}
	public void setSucnum(String sucnum) {
		this.sucnum = sucnum;
	}
}
