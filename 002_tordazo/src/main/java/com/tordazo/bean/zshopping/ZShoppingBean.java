/*
 * Models a sales record together with one of its detail rows: fields for the main z_shopping table
 * and the z_shopping_more detail table live in one object. Alongside them are quote figures and
 * display names for the customer, product category and payee. Nothing is computed or checked.
 * Amounts and times are Strings exactly as set by callers, while ids, payment state and count are
 * ints that default to 0.
 */
package com.tordazo.bean.zshopping;

/**
 * 销售管理
 */

public class ZShoppingBean {

	/**
	 * mid is commented as the detail table's id, so one instance can hold a main row's sid
	 * together with one detail row's mid under these two table names.
	 */
	public static final String tableName1 = "z_shopping"; //销售管理主表
	public static final String tableName2 = "z_shopping_more";  //详情表
	
	private int sid;
	private int cid; //客户id
	/**
	 * Defaults to 0, so a new bean reads as unpaid until this is set; values other than 0 and 1
	 * are not rejected.
	 */
	private int pay_state; //付款状态    0 未付款  1已付款
	private String create_time; //创建时间
	private String edit_time; //修改时间
	private String pay_time;  //付款时间
	/**
	 * pay_uname and pay_rname are both commented as the payee; they are set independently, and
	 * this class keeps no link between them.
	 */
	private String pay_uname; //收款人
	private int mid;    //详情表 表ID
	private int pro_tid; //产品分类
	private int count; 	//数量
	private String edit_more_time; //编辑详情次数时间
	private String uname;  //回款人
	/**
	 * Money and quote values such as price, bj_je and bj_zje are Strings, so any arithmetic needs
	 * parsing by the caller. This class never relates bj_zje to bj_sj or bj_count.
	 */
	private String price; //回款
	private String pro_name;//产品分类名称
	private String cname; //客户名称
	private String bj_zk;  //报价折扣
	private String bj_je; //报价金额
	private String bj_count; //报价数量
	private String bj_sj; //报价售价
	private String bj_zje; //报价总金额
	private String pro_price; //产品价格
	private String pro_sum; 
	private String pay_rname; //收款人名字
	/**
	 * Also present in ZLogBean, where its comment describes splitting the user's name from the
	 * customer's owner; here it is only stored and returned.
	 */
	private String theircompany;
	
	
	public String getTheircompany() {
		return theircompany;
	}
	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}
	public String getPay_rname() {
		return pay_rname;
	}
	public void setPay_rname(String pay_rname) {
		this.pay_rname = pay_rname;
	}
	public String getPro_price() {
		return pro_price;
	}
	public void setPro_price(String pro_price) {
		this.pro_price = pro_price;
	}
	public String getPro_sum() {
		return pro_sum;
	}
	public void setPro_sum(String pro_sum) {
		this.pro_sum = pro_sum;
	}
	public String getBj_zje() {
		return bj_zje;
	}
	public void setBj_zje(String bj_zje) {
		this.bj_zje = bj_zje;
	}
	public String getBj_zk() {
		return bj_zk;
	}
	public void setBj_zk(String bj_zk) {
		this.bj_zk = bj_zk;
	}
	public String getBj_je() {
		return bj_je;
	}
	public void setBj_je(String bj_je) {
		this.bj_je = bj_je;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getPro_name() {
		return pro_name;
	}
	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}
	public int getSid() {
		return sid;
	}
	public void setSid(int sid) {
		this.sid = sid;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public int getPay_state() {
		return pay_state;
	}
	public void setPay_state(int pay_state) {
		this.pay_state = pay_state;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getEdit_time() {
		return edit_time;
	}
	public void setEdit_time(String edit_time) {
		this.edit_time = edit_time;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPay_uname() {
		return pay_uname;
	}
	public void setPay_uname(String pay_uname) {
		this.pay_uname = pay_uname;
	}
	public int getMid() {
		return mid;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public int getPro_tid() {
		return pro_tid;
	}
	public void setPro_tid(int pro_tid) {
		this.pro_tid = pro_tid;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getEdit_more_time() {
		return edit_more_time;
	}
	public void setEdit_more_time(String edit_more_time) {
		this.edit_more_time = edit_more_time;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getBj_count() {
		return bj_count;
	}
	public void setBj_count(String bj_count) {
		this.bj_count = bj_count;
	}
	public String getBj_sj() {
		return bj_sj;
	}
	public void setBj_sj(String bj_sj) {
		this.bj_sj = bj_sj;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	
}
