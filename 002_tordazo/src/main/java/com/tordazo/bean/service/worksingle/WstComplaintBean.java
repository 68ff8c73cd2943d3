/*
 * Holds one complaint or consultation record as a mutable bean. Each private field has a getter
 * and setter that only store and return the value, with no validation or copying. All fields
 * except pro_tid are Strings, so an unset one reads back as null, while pro_tid reads back as 0.
 */
package com.tordazo.bean.service.worksingle;

/**
 * No constructor is declared, so the compiler's no-argument one creates an instance with every
 * field unset, to be filled through the setters.
 */
public class WstComplaintBean {
	private String  id;//id
	private String name;//姓名
	private String mobile;//手机
	private String dept;//部门
	private String telno;//电话
	/**
	 * Consultation text and reply text are separate fields; setting one never changes the other.
	 */
	private String zxcontext;//咨询内容
	private String dfcontext;//答复内容
	private String sex;//性别
	/**
	 * clientid and clientname are stored independently, so nothing here keeps a name in step with
	 * its id.
	 */
	private String clientid;//客户ID
	private String empid;//员工ID
	private String tsfs;//投诉方式
	private String postcode;//邮编
	private String clientname;//客户名称
	private String address;//联系地址
	private String ywtype;//业务类型
	private String clremark;//投诉内容
	/**
	 * The only primitive field; an unset value is 0, so a stored zero cannot be told apart from
	 * never having been set.
	 */
	private int pro_tid;
	private String chomeaddress;
	/**
	 * Kept as text rather than a date type, so no parsing or range check happens; its format is
	 * whatever the caller supplies.
	 */
	private String create_time;
	private String create_use;
	private String homephone;
	private String email;
	public String getHomephone() {
		return homephone;
	}
	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}
	public String getCreate_use() {
		return create_use;
	}
	public void setCreate_use(String create_use) {
		this.create_use = create_use;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public String getZxcontext() {
		return zxcontext;
	}
	public void setZxcontext(String zxcontext) {
		this.zxcontext = zxcontext;
	}
	public String getDfcontext() {
		return dfcontext;
	}
	public void setDfcontext(String dfcontext) {
		this.dfcontext = dfcontext;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getTsfs() {
		return tsfs;
	}
	public void setTsfs(String tsfs) {
		this.tsfs = tsfs;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getClientname() {
		return clientname;
	}
	public void setClientname(String clientname) {
		this.clientname = clientname;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getYwtype() {
		return ywtype;
	}
	public void setYwtype(String ywtype) {
		this.ywtype = ywtype;
	}
	public String getClremark() {
		return clremark;
	}
	public void setClremark(String clremark) {
		this.clremark = clremark;
	}
	public int getPro_tid() {
		return pro_tid;
	}
	public void setPro_tid(int pro_tid) {
		this.pro_tid = pro_tid;
	}
	public String getChomeaddress() {
		return chomeaddress;
	}
	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}
	/**
	 * Stored exactly as given; no format check is made on the address.
	 */
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
}
