/*
 * Holds a daily dialing-curve setting as a flat set of String fields with plain accessors. Fields
 * with the sc_ prefix describe the curve itself: name, client-type business, remark, and on- and
 * off-duty times. Fields with the ss_ prefix hold maximum daily calls, the intervals, the state
 * after the interval, client state, intent, remark and a set flag. Both groups sit in one bean, so
 * an instance carries curve fields and ss_ fields side by side, with no check between them.
 */
package com.tordazo.bean.telesales.saletask;

/**
 * 销售日拨打曲线设置Bean
 * @ClassName: SaleCurveSetBean 
 */
public class SaleCurveSetBean {
	private String  sc_tid;//id
	private String sc_name;//曲线名称
	private String sc_type_service;//客户类型业务
	private String sc_remark;//备注
	/**
	 * Both duty times are kept as text with no parsing, so nothing here checks that the on-duty
	 * time comes before the off-duty time.
	 */
	private String sc_ondutytime;//早上上班时间
	private String sc_offdutytime;//下午下班时间
	/**
	 * ss_tid is the key of the ss_ group and is a separate field from sc_tid; no setter ties the
	 * two together.
	 */
	private String ss_tid;//主键
	/**
	 * A maximum held as text; no numeric check or limit is applied here.
	 */
	private String ss_maxcallcount;//日最大可拨打次数
	/**
	 * The interval fields, second through fifth plus other, are independent; none is derived from
	 * another, and any of them may be null if unset.
	 */
	private String ss_secondInterval;//第几次拨打
	private String ss_thirdInterval;//第几次拨打
	private String ss_forthInterval;//第几次拨打
	private String ss_fifthInterval;//第几次拨打
	private String ss_otherInterval;//第几次拨打
	private String ss_salesurve_tid;//曲线id
	/**
	 * Each id-and-name pair here, the call state and the client state, is set separately, so the
	 * name is not looked up from the id.
	 */
	private String ss_callstate_tid;//间隔后状态id
	private String ss_callstate_name;//间隔后状态名称
	private String ss_client_stid;//客户状态id
	private String ss_client_stname;//客户状态名称
	private String ss_wish_tid;//意向id
	private String ss_remark;//备注
	/**
	 * The flag is stored as text; nothing here rejects values other than "1" or "0", and an unset
	 * field is null rather than "0".
	 */
	private String ss_state;//1已设定客户状态   0 未设置
	
	public String getSc_tid() {
		return sc_tid;
	}
	public void setSc_tid(String sc_tid) {
		this.sc_tid = sc_tid;
	}
	public String getSc_name() {
		return sc_name;
	}
	public void setSc_name(String sc_name) {
		this.sc_name = sc_name;
	}
	public String getSc_type_service() {
		return sc_type_service;
	}
	public void setSc_type_service(String sc_type_service) {
		this.sc_type_service = sc_type_service;
	}
	public String getSc_remark() {
		return sc_remark;
	}
	public void setSc_remark(String sc_remark) {
		this.sc_remark = sc_remark;
	}
	public String getSc_ondutytime() {
		return sc_ondutytime;
	}
	public void setSc_ondutytime(String sc_ondutytime) {
		this.sc_ondutytime = sc_ondutytime;
	}
	public String getSc_offdutytime() {
		return sc_offdutytime;
	}
	public void setSc_offdutytime(String sc_offdutytime) {
		this.sc_offdutytime = sc_offdutytime;
	}
	public String getSs_tid() {
		return ss_tid;
	}
	public void setSs_tid(String ss_tid) {
		this.ss_tid = ss_tid;
	}
	public String getSs_maxcallcount() {
		return ss_maxcallcount;
	}
	public void setSs_maxcallcount(String ss_maxcallcount) {
		this.ss_maxcallcount = ss_maxcallcount;
	}
	public String getSs_secondInterval() {
		return ss_secondInterval;
	}
	public void setSs_secondInterval(String ss_secondInterval) {
		this.ss_secondInterval = ss_secondInterval;
	}
	public String getSs_thirdInterval() {
		return ss_thirdInterval;
	}
	public void setSs_thirdInterval(String ss_thirdInterval) {
		this.ss_thirdInterval = ss_thirdInterval;
	}
	public String getSs_forthInterval() {
		return ss_forthInterval;
	}
	public void setSs_forthInterval(String ss_forthInterval) {
		this.ss_forthInterval = ss_forthInterval;
	}
	public String getSs_fifthInterval() {
		return ss_fifthInterval;
	}
	public void setSs_fifthInterval(String ss_fifthInterval) {
		this.ss_fifthInterval = ss_fifthInterval;
	}
	public String getSs_otherInterval() {
		return ss_otherInterval;
	}
	public void setSs_otherInterval(String ss_otherInterval) {
		this.ss_otherInterval = ss_otherInterval;
	}
	public String getSs_salesurve_tid() {
		return ss_salesurve_tid;
	}
	public void setSs_salesurve_tid(String ss_salesurve_tid) {
		this.ss_salesurve_tid = ss_salesurve_tid;
	}
	public String getSs_callstate_tid() {
		return ss_callstate_tid;
	}
	public void setSs_callstate_tid(String ss_callstate_tid) {
		this.ss_callstate_tid = ss_callstate_tid;
	}
	public String getSs_callstate_name() {
		return ss_callstate_name;
	}
	public void setSs_callstate_name(String ss_callstate_name) {
		this.ss_callstate_name = ss_callstate_name;
	}
	public String getSs_wish_tid() {
		return ss_wish_tid;
	}
	public void setSs_wish_tid(String ss_wish_tid) {
		this.ss_wish_tid = ss_wish_tid;
	}
	public String getSs_client_stid() {
		return ss_client_stid;
	}
	public void setSs_client_stid(String ss_client_stid) {
		this.ss_client_stid = ss_client_stid;
	}
	public String getSs_client_stname() {
		return ss_client_stname;
	}
	public void setSs_client_stname(String ss_client_stname) {
		this.ss_client_stname = ss_client_stname;
	}
	public String getSs_remark() {
		return ss_remark;
	}
	public void setSs_remark(String ss_remark) {
		this.ss_remark = ss_remark;
	}
	/**
	 * Returns null when never set, so a test such as "0".equals(getSs_state()) is false for a bean
	 * whose flag was never filled.
	 */
	public String getSs_state() {
		return ss_state;
	}
	public void setSs_state(String ss_state) {
		this.ss_state = ss_state;
	}
	
	
	
	

	
	
}
