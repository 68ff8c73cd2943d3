/*
 * Holds one user's extension, contact, mail, signature-card and upload data on top of whatever
 * UserBean supplies, as private fields that each have a plain getter and setter. The MultipartFile
 * fields take uploaded files from a multipart request, and user_role is a String array, so it can
 * hold several values at once. Exactly four fields start with fixed non-null values and all the
 * others start as null. No method checks, trims or converts input, and every setter overwrites the
 * stored value, null included.
 */
package com.tordazo.bean.author;

import java.io.Serializable;

import org.springframework.web.multipart.MultipartFile;

/**
 * 用户对象
 */
@SuppressWarnings("serial")
public class UserCTIBean extends UserBean implements Serializable {
	// 用户编号
	private String user_no;
	/**
	 * Starts as an empty string rather than null, so a test for null alone treats it as set before
	 * setStrServer runs; test for emptiness too.
	 */
	private String strServer = "";
	private String strExtNum;
	/**
	 * getStrExtPswd returns this fixed starting value until setStrExtPswd replaces it; setting
	 * null clears it, and nothing restores the starting value.
	 */
	private String strExtPswd = "1234";
	private String type;
	/**
	 * Follows the same pattern: strWgpsNum starts empty and strWgpsPswd starts with a fixed value.
	 * Their setters replace both without checks.
	 */
	private String strWgpsNum = "";
	private String strWgpsPswd = "111111";
	private String agentDN;
	private String resource;
	private String isbz;
	private String isdm;
	/**
	 * 部门
	 */
	private String corp_id;
	/**
	 * 部门级别
	 */
	private String dept_level;
	//人员类型
	private String user_type;
	//坐席权限
	private String[] user_role;
	private String is_not;
	//技能
	private String skill_level;
	//技能组
	private String group_number;
	/**
	 * The contact fields from telephone down to dptnum are free text; no format, such as digits
	 * only for a phone number, is enforced here.
	 */
	private String telephone;//手机号码
	private String qq;
	private String wxnum;//微信
	private String otherlxtype;//其他联系方式
	private String email;//邮箱
	private String eaccount;
	private String epass;
	private String esmtp;
	private String epop;
	private String dphone;//DID电话
	private String dptnum;
	//用户头像
	private String imageurl;
	/**
	 * imgfile, imgfile1 and imgfile2 hold only MultipartFile references; nothing in this class
	 * reads their content or fills any String field from them, so code that stores an upload must
	 * set any related field itself.
	 */
	private MultipartFile imgfile;
	//公共呼叫
	private String callpub;
	//其他部门呼叫
	private String callother;
	//终端机器
	private String clientnum;
	/**
	 * status is a plain String, not an enum, so any text, or null, can be stored and read back.
	 */
	private String status;
	//我的名片
	private String signature_image;
	private String signature_bgcolor;
	private String signature_username;
	private String signature_slogan;
	private String signature_mobile;
	private MultipartFile imgfile1;
	private MultipartFile imgfile2;
	//wx码
	private String wxid;
	private String wxpass;
	
	public MultipartFile getImgfile2() {
		return imgfile2;
	}
	public void setImgfile2(MultipartFile imgfile2) {
		this.imgfile2 = imgfile2;
	}
	public MultipartFile getImgfile1() {
		return imgfile1;
	}
	public void setImgfile1(MultipartFile imgfile1) {
		this.imgfile1 = imgfile1;
	}
	public String getSignature_image() {
		return signature_image;
	}
	public void setSignature_image(String signature_image) {
		this.signature_image = signature_image;
	}
	public String getSignature_bgcolor() {
		return signature_bgcolor;
	}
	public void setSignature_bgcolor(String signature_bgcolor) {
		this.signature_bgcolor = signature_bgcolor;
	}
	public String getSignature_username() {
		return signature_username;
	}
	public void setSignature_username(String signature_username) {
		this.signature_username = signature_username;
	}
	public String getSignature_slogan() {
		return signature_slogan;
	}
	public void setSignature_slogan(String signature_slogan) {
		this.signature_slogan = signature_slogan;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getClientnum() {
		return clientnum;
	}
	public void setClientnum(String clientnum) {
		this.clientnum = clientnum;
	}
	public String getCallpub() {
		return callpub;
	}
	public void setCallpub(String callpub) {
		this.callpub = callpub;
	}
	public String getCallother() {
		return callother;
	}
	public void setCallother(String callother) {
		this.callother = callother;
	}
	public MultipartFile getImgfile() {
		return imgfile;
	}
	public void setImgfile(MultipartFile imgfile) {
		this.imgfile = imgfile;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEaccount() {
		return eaccount;
	}
	public void setEaccount(String eaccount) {
		this.eaccount = eaccount;
	}
	public String getEpass() {
		return epass;
	}
	public void setEpass(String epass) {
		this.epass = epass;
	}
	public String getEsmtp() {
		return esmtp;
	}
	public void setEsmtp(String esmtp) {
		this.esmtp = esmtp;
	}
	public String getEpop() {
		return epop;
	}
	public void setEpop(String epop) {
		this.epop = epop;
	}
	public String getDphone() {
		return dphone;
	}
	public void setDphone(String dphone) {
		this.dphone = dphone;
	}
	public String getDptnum() {
		return dptnum;
	}
	public void setDptnum(String dptnum) {
		this.dptnum = dptnum;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getWxnum() {
		return wxnum;
	}
	public void setWxnum(String wxnum) {
		this.wxnum = wxnum;
	}
	public String getOtherlxtype() {
		return otherlxtype;
	}
	public void setOtherlxtype(String otherlxtype) {
		this.otherlxtype = otherlxtype;
	}
	public String getSkill_level() {
		return skill_level;
	}
	public void setSkill_level(String skill_level) {
		this.skill_level = skill_level;
	}
	public String getGroup_number() {
		return group_number;
	}
	public void setGroup_number(String group_number) {
		this.group_number = group_number;
	}
	public String getUser_no() {
		return user_no;
	}
	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}
	public String getStrServer() {
		return strServer;
	}
	public void setStrServer(String strServer) {
		this.strServer = strServer;
	}
	public String getStrExtNum() {
		return strExtNum;
	}
	public void setStrExtNum(String strExtNum) {
		this.strExtNum = strExtNum;
	}
	public String getStrExtPswd() {
		return strExtPswd;
	}
	public void setStrExtPswd(String strExtPswd) {
		this.strExtPswd = strExtPswd;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStrWgpsNum() {
		return strWgpsNum;
	}
	public void setStrWgpsNum(String strWgpsNum) {
		this.strWgpsNum = strWgpsNum;
	}
	public String getStrWgpsPswd() {
		return strWgpsPswd;
	}
	public void setStrWgpsPswd(String strWgpsPswd) {
		this.strWgpsPswd = strWgpsPswd;
	}
	public String getIsbz() {
		return isbz;
	}
	public void setIsbz(String isbz) {
		this.isbz = isbz;
	}
	public String getIsdm() {
		return isdm;
	}
	public void setIsdm(String isdm) {
		this.isdm = isdm;
	}
	/**
	 * corp_id is held as text and is not checked against any department's ID.
	 */
	public String getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}
	/**
	 * This dept_level is a separate field from the one in DeptBean; nothing keeps the two in step.
	 */
	public String getDept_level() {
		return dept_level;
	}
	public void setDept_level(String dept_level) {
		this.dept_level = dept_level;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	/**
	 * Returns the stored array itself, not a copy, so a change a caller makes to its elements is
	 * seen by this bean; returns null if never set.
	 */
	public String[] getUser_role() {
		return user_role;
	}
	/**
	 * Keeps the caller's array reference, so later edits to that array also change this bean's
	 * user_role.
	 */
	public void setUser_role(String[] user_role) {
		this.user_role = user_role;
	}
	public String getAgentDN() {
		return agentDN;
	}
	public void setAgentDN(String agentDN) {
		this.agentDN = agentDN;
	}
	public String getResource() {
		return resource;
	}
	public void setResource(String resource) {
		this.resource = resource;
	}
	public String getIs_not() {
		return is_not;
	}
	public void setIs_not(String is_not) {
		this.is_not = is_not;
	}
	public String getSignature_mobile() {
		return signature_mobile;
	}
	public void setSignature_mobile(String signature_mobile) {
		this.signature_mobile = signature_mobile;
	}
	public String getWxid() {
		return wxid;
	}
	public void setWxid(String wxid) {
		this.wxid = wxid;
	}
	public String getWxpass() {
		return wxpass;
	}
	public void setWxpass(String wxpass) {
		this.wxpass = wxpass;
	}

}
