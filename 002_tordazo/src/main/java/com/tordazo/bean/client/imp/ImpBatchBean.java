/*
 * Carries the data of one import batch between layers: its identity and name, counts, times, state
 * codes, file paths and the uploaded file. It also holds query inputs such as a start row and a
 * time range. Every value except the uploaded file is a String, so counts and times arrive as
 * text. Callers must parse them, because comparing them as text puts "10" before "9". No field has
 * a default or a check, so each getter returns null until its setter has run. Which fields are set
 * depends on the caller.
 */
package com.tordazo.bean.client.imp;

import org.springframework.web.multipart.MultipartFile;

public class ImpBatchBean {

	private String bid; //批次ID
	private String bname; //批次名称
	private String batchtotal; //批次总数
	private String mintime; //批次最早导入时间
	private String maxtime; //批次中客户最新导入时间
	private String bexportNum; //批次导出历史客户数量
	private String sucNum; //批次成功导入历史客户数量
	private String bugNum; //批次导入历史客户异常数量
	private String imptime; //批次导入时间
	/**
	 * Held as text, so callers test it against "0" to "3" with equals rather than as numbers; the
	 * setter stores any other string unchanged.
	 */
	private String filterstate; //过滤状态 0:导入成功,1:导出历史客户, 2:批次导入成功, 3:批次导入异常
	private String than_flag; //批次名是否有重复情况
	/**
	 * Only "0" and "1" are described; nothing here rejects another value.
	 */
	private String btype; //批次状态0:有效批次,1:无效批次
	private String tid; //批次导入类型
	/**
	 * Kept as a String, so a row offset must be parsed to a number before any arithmetic or
	 * comparison.
	 */
	private String startRowId;	//查询起始ROW_ID
	private String origin;	//来源
	/**
	 * The only field that is not a String. As a Spring MultipartFile it holds the upload itself,
	 * not a path, and Spring can fill it by binding a multipart form part named bfile.
	 */
	private MultipartFile bfile;	//导入文件
	private String oldpath; //导入文件路径
	private String newpath; //导入文件路径
	private String impEmpId; //导入员工entryId
	private String sumNum;
	private String bfailfilepath;	//上次导入失败的xls文件路径
	private String bfiletotal;	//文件原始导入数量
	private String phone_type;	//录入类型
	private String is_direct;	//是否直销
	/**
	 * The range bounds are stored as raw text; their order and date format are left to whoever
	 * reads them.
	 */
	private String stime; //导入时间开始
	private String etime; //导入时间结束
	private String failglsum;//不合格客户广联系数
	private String pastatus;//批次核查进度
	private String sucglsum;//非重复广联系数
	
	
	
	public String getSucglsum() {
		return sucglsum;
	}
	public void setSucglsum(String sucglsum) {
		this.sucglsum = sucglsum;
	}
	public String getPastatus() {
		return pastatus;
	}
	public void setPastatus(String pastatus) {
		this.pastatus = pastatus;
	}
	public String getIs_direct() {
		return is_direct;
	}
	public void setIs_direct(String is_direct) {
		this.is_direct = is_direct;
	}
	public String getPhone_type() {
		return phone_type;
	}
	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}
	public String getSumNum() {
		return sumNum;
	}
	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}
	public String getOldpath() {
		return oldpath;
	}
	public void setOldpath(String oldpath) {
		this.oldpath = oldpath;
	}
	public String getNewpath() {
		return newpath;
	}
	public void setNewpath(String newpath) {
		this.newpath = newpath;
	}
	public String getImpEmpId() {
		return impEmpId;
	}
	public void setImpEmpId(String impEmpId) {
		this.impEmpId = impEmpId;
	}
	public MultipartFile getBfile() {
		return bfile;
	}
	/**
	 * Stores the reference as given; the previous upload object is neither closed nor copied here.
	 */
	public void setBfile(MultipartFile bfile) {
		this.bfile = bfile;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getBtype() {
		return btype;
	}
	public void setBtype(String btype) {
		this.btype = btype;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getStartRowId() {
		return startRowId;
	}
	public void setStartRowId(String startRowId) {
		this.startRowId = startRowId;
	}
	public String getFilterstate() {
		return filterstate;
	}
	public void setFilterstate(String filterstate) {
		this.filterstate = filterstate;
	}
	public String getImptime() {
		return imptime;
	}
	public void setImptime(String imptime) {
		this.imptime = imptime;
	}
	public String getMintime() {
		return mintime;
	}
	public void setMintime(String mintime) {
		this.mintime = mintime;
	}
	public String getMaxtime() {
		return maxtime;
	}
	public void setMaxtime(String maxtime) {
		this.maxtime = maxtime;
	}
	public String getBexportNum() {
		return bexportNum;
	}
	public void setBexportNum(String bexportNum) {
		this.bexportNum = bexportNum;
	}
	public String getSucNum() {
		return sucNum;
	}
	public void setSucNum(String sucNum) {
		this.sucNum = sucNum;
	}
	public String getBugNum() {
		return bugNum;
	}
	public void setBugNum(String bugNum) {
		this.bugNum = bugNum;
	}
	
	public String getBatchtotal() {
		return batchtotal;
	}
	public void setBatchtotal(String batchtotal) {
		this.batchtotal = batchtotal;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getBname() {
		return bname;
	}
	public void setBname(String bname) {
		this.bname = bname;
	}
	public String getBfailfilepath() {
		return bfailfilepath;
	}
	public void setBfailfilepath(String bfailfilepath) {
		this.bfailfilepath = bfailfilepath;
	}
	public String getThan_flag() {
		return than_flag;
	}
	public void setThan_flag(String than_flag) {
		this.than_flag = than_flag;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getBfiletotal() {
		return bfiletotal;
	}
	public void setBfiletotal(String bfiletotal) {
		this.bfiletotal = bfiletotal;
	}
	/**
	 * Like the other counts, returned as the stored text, or null when it was never set.
	 */
	public String getFailglsum() {
		return failglsum;
	}
	public void setFailglsum(String failglsum) {
		this.failglsum = failglsum;
	}
}
