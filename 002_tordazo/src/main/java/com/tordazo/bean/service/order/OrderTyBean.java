/*
 * Carries the data of one order form as a plain mutable holder: customer and recipient contacts,
 * payment, invoice, cancellation and rejection details, income records, line-item arrays and an
 * uploaded file. Each value is stored as given by its setter and returned unchanged by its getter,
 * with no checks, conversion or derived values. Amounts, dates and flags therefore stay strings,
 * and callers parse them. Every instance field starts as null, because none has an initializer and
 * the class uses the implicit no-argument constructor. Accessor names follow the JavaBean pattern,
 * so property-based tools see names such as pay_type exactly as written.
 */
package com.tordazo.bean.service.order;

import java.io.Serializable;

import org.springframework.web.multipart.MultipartFile;

/**
 * Has no logic linking fields: setting one never changes another, so callers must keep related
 * values such as ordermoney, total_price and totalmoney consistent.
 */
public class OrderTyBean implements Serializable {
	/**
	 * Fixed at 1; if it changes, instances serialized earlier fail to deserialize with an
	 * InvalidClassException.
	 */
	private final static long serialVersionUID = 1l;
	private String djbh;// 单据编号
	private String rq;// 日期
	private String dwbh;// 单位编号
	/**
	 * Separate from dwbh; the bean never copies one into the other, so a caller reading one must
	 * know which one the writer filled.
	 */
	private String danwbh;
	private String dwmch;// 单位名称
	private String dzh;// 帐号
	private String dianh;// 电话
	private String shouji;// 手机
	private String lxr;// 联系人
	private String lxrdh;// 联系人电话
	private String shdz;// 地址
	private String lx;// 类型
	private String is_zx;// 属性
	private String fkfs;// 付款方式
	private String ddzt;// 订单状态
	private String ddcc;// 订单出处
	private String cctime;// 出处时间
	/**
	 * Held as text like every amount in this class; a value of "12.50" comes back exactly as
	 * "12.50". Turning it into a number, including handling null or blank input, is the caller's
	 * job.
	 */
	private String ordermoney;// 订单金额
	/**
	 * Flags such as is_sk and is_zx are plain strings, not booleans, so any value is accepted;
	 * callers decide which values mean yes or no.
	 */
	private String is_sk;// 是否收款
	private String wlprice;// 物流价格
	private String calltype;// 呼叫流水号
	private String calltypeid;// 呼叫流水ID
	private String spmch;
	private String spid;// 商品ID
	private String shl;// 数量
	private String dj;// 单价
	/**
	 * Kept apart from dj and shl; nothing here multiplies them or checks them against each other.
	 */
	private String je;
	private String creatperson;// 添加人
	private String cname;
	private String csex;
	private String birthday;
	private String homephone;
	private String mobile;
	private String postalcode;
	private String address;
	private String to_custname;
	private String to_homephone;
	private String to_mobile;
	private String pay_type;
	/**
	 * Independent of homephone, mobile, dianh and shouji; filling one leaves the others null.
	 */
	private String phone;
	private String to_postalcode;
	private String to_address;
	private String inv_remark;
	private String wuliu;
	private String logistics;
	private String crm_deal_type;
	private String product_name;
	private String create_user;
	private String create_time;
	private String create_timex;
	/**
	 * These six arrays are separate references with no link kept between them. Any pairing by
	 * index, such as element 0 of each describing the same item, and any agreement in length is up
	 * to the code that fills and reads them. Each array stays null until its setter is called.
	 */
	private String[] pluName;
	private String[] hpnPrice;
	private String[] saleCount;
	private String[] totalPrice;
	private String[] rebates;
	private String[] pluClassCode;
	private String cid;
	/**
	 * A single value separate from the totalPrice array and from totalmoney; none of them is
	 * summed from the others here.
	 */
	private String total_price;
	/**
	 * Independent of the rebates array; it is not computed from that array's elements.
	 */
	private String rebate;
	private String callid;

	/**
	 * The cancellation and rejection fields are independent strings. Setting cancel does not fill
	 * cancel_user or cancel_time, and nothing stops cancel and rejected from both being set on one
	 * instance.
	 */
	private String cancel;
	private String rejected;
	private String cancel_user;
	private String cancel_time;
	private String rejected_user;
	private String rejected_time;

	/**
	 * Stored as given; no count or total is computed from the line-item arrays.
	 */
	private String order_sum;
	private String product_sum;

	/**
	 * The plain fields and the to_ fields form two independent address sets, matching the split
	 * between address and to_address; callers copy one set into the other if needed.
	 */
	private String provincial;
	private String city;
	private String to_provincial;
	private String to_city;

	private String email;

	private String calloutlogflag;
	private String tclid;

	private String remark;
	private String order_zk;
	private String invstyle;
	private String invhead;
	private String invcontent;
	private String sendtype;
	private String totalmoney;
	private String orderprovision;

	/**
	 * Holds only the reference passed to setBfile. The bean neither reads the file's content nor
	 * fills fileurl, oldfilename or newfliename from it.
	 */
	private MultipartFile bfile; // 订单excel文件
	private String fileurl;
	private String oldfilename;
	/**
	 * The property name is newfliename exactly as spelled, in the field, getter and setter alike,
	 * so anything that looks it up by name must use that spelling.
	 */
	private String newfliename;
	private String moneysum;
	/**
	 * Distinct from inv_remark; the two fields are never synchronized, so one can be set while the
	 * other stays null.
	 */
	private String invremark;

	private String factincome;// 实收金额
	private String incometime;// 到账时间
	private String incomeperson;// 到账实际人
	private String rate;// 返点

	private String deal_id;//  销售机会id  
	/**
	 * deal_stime and deal_etime are separate strings, with no check that the start comes before
	 * the end.
	 */
	private String deal_stime;//  销售机会生成开始时间  
	private String deal_name;//  销售机会名称  
	private String deal_etime;//  销售机会生成结束时间  
	private String deal_time;//  导入时间
	private String order_mark;//  订单号
	
	private String financiaincome;//  上次回款时间  
	
	private String tempname;//  临时用户名  
	private String theircompany;//  对方公司  
	private String otherphone;//  对方电话  
	/**
	 * No relation to factincome or totalmoney is computed here; the unreceived amounts are
	 * whatever the caller sets.
	 */
	private String noincome;//  未到账金额  	
	private String nototalincome;//  总金额未到账金额   
	
	private String pay_typename;  // 支付方式名称
	
	private String sign_time;
	
	
	
	

	/**
	 * Returns the stored string, or null if the setter was never called; no time formatting is
	 * applied, as with every getter here.
	 */
	public String getSign_time() {
		return sign_time;
	}

	/**
	 * Accepts any string, including null or blank, and overwrites the previous value without
	 * checks; every setter in the class behaves this way.
	 */
	public void setSign_time(String sign_time) {
		this.sign_time = sign_time;
	}

	public String getPay_typename() {
		return pay_typename;
	}

	public void setPay_typename(String pay_typename) {
		this.pay_typename = pay_typename;
	}

	public String getTempname() {
		return tempname;
	}

	public void setTempname(String tempname) {
		this.tempname = tempname;
	}

	public String getTheircompany() {
		return theircompany;
	}

	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}

	public String getOtherphone() {
		return otherphone;
	}

	public void setOtherphone(String otherphone) {
		this.otherphone = otherphone;
	}

	public String getNoincome() {
		return noincome;
	}

	public void setNoincome(String noincome) {
		this.noincome = noincome;
	}

	
	
	
	
	public String getNototalincome() {
		return nototalincome;
	}

	public void setNototalincome(String nototalincome) {
		this.nototalincome = nototalincome;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public String getDeal_stime() {
		return deal_stime;
	}

	public void setDeal_stime(String deal_stime) {
		this.deal_stime = deal_stime;
	}

	public String getDeal_name() {
		return deal_name;
	}

	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}

	public String getDeal_etime() {
		return deal_etime;
	}

	public void setDeal_etime(String deal_etime) {
		this.deal_etime = deal_etime;
	}

	public String getDeal_time() {
		return deal_time;
	}

	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}

	public String getOrder_mark() {
		return order_mark;
	}

	public void setOrder_mark(String order_mark) {
		this.order_mark = order_mark;
	}

	public String getFinanciaincome() {
		return financiaincome;
	}

	public void setFinanciaincome(String financiaincome) {
		this.financiaincome = financiaincome;
	}

	public String getIncometime() {
		return incometime;
	}

	public void setIncometime(String incometime) {
		this.incometime = incometime;
	}

	public String getIncomeperson() {
		return incomeperson;
	}

	public void setIncomeperson(String incomeperson) {
		this.incomeperson = incomeperson;
	}

	public String getFactincome() {
		return factincome;
	}

	public void setFactincome(String factincome) {
		this.factincome = factincome;
	}

	public String getMoneysum() {
		return moneysum;
	}

	public void setMoneysum(String moneysum) {
		this.moneysum = moneysum;
	}

	public String getOrder_zk() {
		return order_zk;
	}

	public void setOrder_zk(String order_zk) {
		this.order_zk = order_zk;
	}

	public String getInvstyle() {
		return invstyle;
	}

	public void setInvstyle(String invstyle) {
		this.invstyle = invstyle;
	}

	public String getInvhead() {
		return invhead;
	}

	public void setInvhead(String invhead) {
		this.invhead = invhead;
	}

	public String getInvcontent() {
		return invcontent;
	}

	public void setInvcontent(String invcontent) {
		this.invcontent = invcontent;
	}

	public String getSendtype() {
		return sendtype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getOrderprovision() {
		return orderprovision;
	}

	public void setOrderprovision(String orderprovision) {
		this.orderprovision = orderprovision;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTclid() {
		return tclid;
	}

	public void setTclid(String tclid) {
		this.tclid = tclid;
	}

	public String getCalloutlogflag() {
		return calloutlogflag;
	}

	public void setCalloutlogflag(String calloutlogflag) {
		this.calloutlogflag = calloutlogflag;
	}

	public String getTo_provincial() {
		return to_provincial;
	}

	public void setTo_provincial(String to_provincial) {
		this.to_provincial = to_provincial;
	}

	public String getTo_city() {
		return to_city;
	}

	public void setTo_city(String to_city) {
		this.to_city = to_city;
	}

	public String getProvincial() {
		return provincial;
	}

	public void setProvincial(String provincial) {
		this.provincial = provincial;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getOrder_sum() {
		return order_sum;
	}

	public void setOrder_sum(String order_sum) {
		this.order_sum = order_sum;
	}

	public String getProduct_sum() {
		return product_sum;
	}

	public void setProduct_sum(String product_sum) {
		this.product_sum = product_sum;
	}

	/**
	 * Separate from create_time; neither is derived from the other.
	 */
	public String getCreate_timex() {
		return create_timex;
	}

	public void setCreate_timex(String create_timex) {
		this.create_timex = create_timex;
	}

	public String getCallid() {
		return callid;
	}

	public void setCallid(String callid) {
		this.callid = callid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHomephone() {
		return homephone;
	}

	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTo_custname() {
		return to_custname;
	}

	public void setTo_custname(String to_custname) {
		this.to_custname = to_custname;
	}

	public String getTo_homephone() {
		return to_homephone;
	}

	public void setTo_homephone(String to_homephone) {
		this.to_homephone = to_homephone;
	}

	public String getTo_mobile() {
		return to_mobile;
	}

	public void setTo_mobile(String to_mobile) {
		this.to_mobile = to_mobile;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTo_postalcode() {
		return to_postalcode;
	}

	public void setTo_postalcode(String to_postalcode) {
		this.to_postalcode = to_postalcode;
	}

	public String getTo_address() {
		return to_address;
	}

	public void setTo_address(String to_address) {
		this.to_address = to_address;
	}

	public String getInv_remark() {
		return inv_remark;
	}

	public void setInv_remark(String inv_remark) {
		this.inv_remark = inv_remark;
	}

	public String getWuliu() {
		return wuliu;
	}

	public void setWuliu(String wuliu) {
		this.wuliu = wuliu;
	}

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

	public String getCrm_deal_type() {
		return crm_deal_type;
	}

	public void setCrm_deal_type(String crm_deal_type) {
		this.crm_deal_type = crm_deal_type;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing an element through the result
	 * changes this bean's data; the other array getters behave the same way.
	 */
	public String[] getPluName() {
		return pluName;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through this bean.
	 */
	public void setPluName(String[] pluName) {
		this.pluName = pluName;
	}

	public String[] getHpnPrice() {
		return hpnPrice;
	}

	public void setHpnPrice(String[] hpnPrice) {
		this.hpnPrice = hpnPrice;
	}

	public String[] getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String[] saleCount) {
		this.saleCount = saleCount;
	}

	public String[] getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String[] totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String[] getRebates() {
		return rebates;
	}

	public void setRebates(String[] rebates) {
		this.rebates = rebates;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCreatperson() {
		return creatperson;
	}

	public void setCreatperson(String creatperson) {
		this.creatperson = creatperson;
	}

	public String getDj() {
		return dj;
	}

	public void setDj(String dj) {
		this.dj = dj;
	}

	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}

	public String getShl() {
		return shl;
	}

	public void setShl(String shl) {
		this.shl = shl;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getSpmch() {
		return spmch;
	}

	public void setSpmch(String spmch) {
		this.spmch = spmch;
	}

	public String getCalltype() {
		return calltype;
	}

	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}

	public String getCalltypeid() {
		return calltypeid;
	}

	public void setCalltypeid(String calltypeid) {
		this.calltypeid = calltypeid;
	}

	public String getCctime() {
		return cctime;
	}

	public void setCctime(String cctime) {
		this.cctime = cctime;
	}

	public String getDanwbh() {
		return danwbh;
	}

	public void setDanwbh(String danwbh) {
		this.danwbh = danwbh;
	}

	public String getDdcc() {
		return ddcc;
	}

	public void setDdcc(String ddcc) {
		this.ddcc = ddcc;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDianh() {
		return dianh;
	}

	public void setDianh(String dianh) {
		this.dianh = dianh;
	}

	public String getDjbh() {
		return djbh;
	}

	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}

	public String getDwbh() {
		return dwbh;
	}

	public void setDwbh(String dwbh) {
		this.dwbh = dwbh;
	}

	public String getDwmch() {
		return dwmch;
	}

	public void setDwmch(String dwmch) {
		this.dwmch = dwmch;
	}

	public String getDzh() {
		return dzh;
	}

	public void setDzh(String dzh) {
		this.dzh = dzh;
	}

	public String getFkfs() {
		return fkfs;
	}

	public void setFkfs(String fkfs) {
		this.fkfs = fkfs;
	}

	public String getIs_sk() {
		return is_sk;
	}

	public void setIs_sk(String is_sk) {
		this.is_sk = is_sk;
	}

	public String getIs_zx() {
		return is_zx;
	}

	public void setIs_zx(String is_zx) {
		this.is_zx = is_zx;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrdh() {
		return lxrdh;
	}

	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}

	public String getOrdermoney() {
		return ordermoney;
	}

	public void setOrdermoney(String ordermoney) {
		this.ordermoney = ordermoney;
	}

	public String getRq() {
		return rq;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public String getShdz() {
		return shdz;
	}

	public void setShdz(String shdz) {
		this.shdz = shdz;
	}

	public String getShouji() {
		return shouji;
	}

	public void setShouji(String shouji) {
		this.shouji = shouji;
	}

	public String getWlprice() {
		return wlprice;
	}

	public void setWlprice(String wlprice) {
		this.wlprice = wlprice;
	}

	public String[] getPluClassCode() {
		return pluClassCode;
	}

	public void setPluClassCode(String[] pluClassCode) {
		this.pluClassCode = pluClassCode;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getCancel() {
		return cancel;
	}

	public void setCancel(String cancel) {
		this.cancel = cancel;
	}

	public String getRejected() {
		return rejected;
	}

	public void setRejected(String rejected) {
		this.rejected = rejected;
	}

	public String getCancel_user() {
		return cancel_user;
	}

	public void setCancel_user(String cancel_user) {
		this.cancel_user = cancel_user;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public String getRejected_user() {
		return rejected_user;
	}

	public void setRejected_user(String rejected_user) {
		this.rejected_user = rejected_user;
	}

	public String getRejected_time() {
		return rejected_time;
	}

	public void setRejected_time(String rejected_time) {
		this.rejected_time = rejected_time;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Static accessor for the constant, so it needs no instance and always returns 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns null until setBfile has been called.
	 */
	public MultipartFile getBfile() {
		return bfile;
	}

	public void setBfile(MultipartFile bfile) {
		this.bfile = bfile;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getOldfilename() {
		return oldfilename;
	}

	public void setOldfilename(String oldfilename) {
		this.oldfilename = oldfilename;
	}

	public String getNewfliename() {
		return newfliename;
	}

	public void setNewfliename(String newfliename) {
		this.newfliename = newfliename;
	}

	

	public String getInvremark() {
		return invremark;
	}

	public void setInvremark(String invremark) {
		this.invremark = invremark;
	}

	/**
	 * Returns the stored text as given; no percentage or number conversion happens here.
	 */
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	

}
