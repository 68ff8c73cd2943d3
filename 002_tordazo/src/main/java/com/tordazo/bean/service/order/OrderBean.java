/*
 * Gathers fifty-four String fields for one order record, from deal and customer data through
 * invoice and item values, each with a getter and setter that store and return the value
 * unchanged. Because amounts, dates and flags are all text, this class performs no arithmetic,
 * parsing or validation, and callers that total or compare values must convert them first. Several
 * fields share one declaration, but each is independent and starts as null.
 */
package com.tordazo.bean.service.order;

public class OrderBean {
	/**
	 * deal_stime, deal_etime and deal_time are three independent strings; no accessor derives
	 * deal_time from the other two or checks their order.
	 */
	private String prino,deal_id,deal_name,deal_stime,deal_etime,deal_time,order_mark;
	/**
	 * The unprefixed contact fields (custname, telphone, mobile, address, postalcode) and the
	 * to-prefixed ones (tocustname, totelphone, tomobile, toaddress, topostalcode) hold separate
	 * values; nothing copies one group to the other.
	 */
	private String custsource,billno,entertime,seatscode,custname,postalcode,address,telphone,mobile,saletype,sendtype;
	/**
	 * discounttotal, saletotal, moneysum, totalMoney, hpnPrice, rebate and realacpttotal are all
	 * text, so no total is kept consistent with another; parse them with BigDecimal for exact
	 * decimal sums, since 0.1 + 0.2 as doubles gives 0.30000000000000004.
	 */
	private String crmpaytype,discounttotal,saletotal,invhead,invstyle,invstatus,remark,uploaddate,dealdate,status,
	crmdealtype,custsex,birthday;
	private String tocustname,totelphone,tomobile,toaddress,topostalcode,invcontent,invremark,clientid;
	/**
	 * ismember, isrefund and invistrue are Strings, so their getters are getIsmember, getIsrefund
	 * and getInvistrue rather than boolean is-accessors, and their bean property names keep the
	 * full lowercase spelling, such as ismember.
	 */
	private String invistrue,expid,moneysum,ismember,isrefund,logistics,cancel_content,cancel_conent,saleCount;
	/**
	 * These camel-case names give bean properties pluName, hpnPrice and totalMoney, unlike
	 * underscore names such as deal_id, so binders must match each spelling exactly.
	 */
	private String pluName,hpnPrice,totalMoney,rebate,realacpttotal,orderprovision;
	
	
	/**
	 * Property names come from the accessor after get: Deal_id decapitalizes to deal_id, so
	 * mappers and form fields must use deal_id, not dealId.
	 */
	public String getDeal_id() {
		return deal_id;
	}
	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}
	public String getDeal_name() {
		return deal_name;
	}
	public void setDeal_name(String deal_name) {
		this.deal_name = deal_name;
	}
	public String getDeal_stime() {
		return deal_stime;
	}
	public void setDeal_stime(String deal_stime) {
		this.deal_stime = deal_stime;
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
	public String getOrderprovision() {
		return orderprovision;
	}
	public void setOrderprovision(String orderprovision) {
		this.orderprovision = orderprovision;
	}
	/**
	 * cancel_conent and cancel_content are two separate fields with their own accessors; writing
	 * through setCancel_content leaves getCancel_conent returning its earlier value.
	 */
	public String getCancel_conent() {
		return cancel_conent;
	}
	public void setCancel_conent(String cancel_conent) {
		this.cancel_conent = cancel_conent;
	}
	public String getRealacpttotal() {
		return realacpttotal;
	}
	public void setRealacpttotal(String realacpttotal) {
		this.realacpttotal = realacpttotal;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBillno() {
		return billno;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	/**
	 * birthday and other date-like fields such as entertime, uploaddate and dealdate are stored
	 * unparsed, so sorting them as text follows date order only if they share one fixed-width
	 * layout.
	 */
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getCancel_content() {
		return cancel_content;
	}
	public void setCancel_content(String cancel_content) {
		this.cancel_content = cancel_content;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getCrmdealtype() {
		return crmdealtype;
	}
	public void setCrmdealtype(String crmdealtype) {
		this.crmdealtype = crmdealtype;
	}
	public String getCrmpaytype() {
		return crmpaytype;
	}
	public void setCrmpaytype(String crmpaytype) {
		this.crmpaytype = crmpaytype;
	}
	public String getCustname() {
		return custname;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public String getCustsex() {
		return custsex;
	}
	public void setCustsex(String custsex) {
		this.custsex = custsex;
	}
	public String getCustsource() {
		return custsource;
	}
	public void setCustsource(String custsource) {
		this.custsource = custsource;
	}
	public String getDealdate() {
		return dealdate;
	}
	public void setDealdate(String dealdate) {
		this.dealdate = dealdate;
	}
	public String getDiscounttotal() {
		return discounttotal;
	}
	public void setDiscounttotal(String discounttotal) {
		this.discounttotal = discounttotal;
	}
	public String getEntertime() {
		return entertime;
	}
	public void setEntertime(String entertime) {
		this.entertime = entertime;
	}
	public String getExpid() {
		return expid;
	}
	public void setExpid(String expid) {
		this.expid = expid;
	}
	public String getInvcontent() {
		return invcontent;
	}
	public void setInvcontent(String invcontent) {
		this.invcontent = invcontent;
	}
	public String getInvhead() {
		return invhead;
	}
	public void setInvhead(String invhead) {
		this.invhead = invhead;
	}
	public String getInvistrue() {
		return invistrue;
	}
	public void setInvistrue(String invistrue) {
		this.invistrue = invistrue;
	}
	public String getInvremark() {
		return invremark;
	}
	public void setInvremark(String invremark) {
		this.invremark = invremark;
	}
	/**
	 * invstatus, invstyle and invistrue are independent; setting one changes none of the others.
	 */
	public String getInvstatus() {
		return invstatus;
	}
	public void setInvstatus(String invstatus) {
		this.invstatus = invstatus;
	}
	public String getInvstyle() {
		return invstyle;
	}
	public void setInvstyle(String invstyle) {
		this.invstyle = invstyle;
	}
	public String getIsmember() {
		return ismember;
	}
	public void setIsmember(String ismember) {
		this.ismember = ismember;
	}
	public String getIsrefund() {
		return isrefund;
	}
	public void setIsrefund(String isrefund) {
		this.isrefund = isrefund;
	}
	public String getLogistics() {
		return logistics;
	}
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMoneysum() {
		return moneysum;
	}
	public void setMoneysum(String moneysum) {
		this.moneysum = moneysum;
	}
	public String getPostalcode() {
		return postalcode;
	}
	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}
	public String getPrino() {
		return prino;
	}
	public void setPrino(String prino) {
		this.prino = prino;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSaletotal() {
		return saletotal;
	}
	public void setSaletotal(String saletotal) {
		this.saletotal = saletotal;
	}
	public String getSaletype() {
		return saletype;
	}
	public void setSaletype(String saletype) {
		this.saletype = saletype;
	}
	public String getSeatscode() {
		return seatscode;
	}
	public void setSeatscode(String seatscode) {
		this.seatscode = seatscode;
	}
	public String getSendtype() {
		return sendtype;
	}
	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}
	/**
	 * setStatus accepts any String, including null; no set of allowed values is enforced.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public String getToaddress() {
		return toaddress;
	}
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}
	public String getTocustname() {
		return tocustname;
	}
	public void setTocustname(String tocustname) {
		this.tocustname = tocustname;
	}
	public String getTomobile() {
		return tomobile;
	}
	public void setTomobile(String tomobile) {
		this.tomobile = tomobile;
	}
	public String getTopostalcode() {
		return topostalcode;
	}
	public void setTopostalcode(String topostalcode) {
		this.topostalcode = topostalcode;
	}
	public String getTotelphone() {
		return totelphone;
	}
	public void setTotelphone(String totelphone) {
		this.totelphone = totelphone;
	}
	public String getUploaddate() {
		return uploaddate;
	}
	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}
	public String getHpnPrice() {
		return hpnPrice;
	}
	public void setHpnPrice(String hpnPrice) {
		this.hpnPrice = hpnPrice;
	}
	public String getPluName() {
		return pluName;
	}
	public void setPluName(String pluName) {
		this.pluName = pluName;
	}
	public String getRebate() {
		return rebate;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
	/**
	 * saleCount is text; Integer.parseInt throws NumberFormatException for null, blank or decimal
	 * text such as "1.5", so guard before multiplying it by a price.
	 */
	public String getSaleCount() {
		return saleCount;
	}
	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	
}
