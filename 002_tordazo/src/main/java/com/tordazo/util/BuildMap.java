/*
 * Turns client, consultation order, complaint and order beans into maps whose keys are field names
 * wrapped in dollar signs, such as "$cname$". Each method copies the bean's getters into a new raw
 * TreeMap, so keys iterate in alphabetical order and no state is kept between calls. Only the
 * consultation order map replaces null values with empty strings; the others store whatever the
 * getters return.
 */
package com.tordazo.util;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;

import java.util.TreeMap;

public class BuildMap {

	/**
	 * Stateless, so any instance gives the same results.
	 */
	public BuildMap() {

	}
	/**
	 * Each client field maps to a key named after its getter, so "$cname$" holds getCname(); a
	 * null field is stored as a null value.
	 */
	public TreeMap getCustomerMap(ClientBean cb){
		TreeMap tm = new TreeMap();
		tm.put("$cid$", cb.getCid());
		tm.put("$csex$", cb.getCsex());
		tm.put("$cname$", cb.getCname());
		tm.put("$telephone$", cb.getTelephone());
		tm.put("$homephone$", cb.getHomephone());
		tm.put("$phone$", cb.getPhone());
		tm.put("$birthdate$", cb.getBirthdate());
		tm.put("$qq$", cb.getQq());
		tm.put("$unitsrole$", cb.getUnitsrole());
		tm.put("$post$", cb.getPost());
		tm.put("$msn$", cb.getMsn());
		tm.put("$birthplace$", cb.getBirthplace());
		tm.put("$nation$", cb.getNation());
		tm.put("$cidcardno$", cb.getCidcardno());
		tm.put("$email$", cb.getEmail());
		tm.put("$website$", cb.getWebsite());
		tm.put("$fax$", cb.getFax());
		tm.put("$theircompany$", cb.getTheircompany());
		tm.put("$chomeaddress$", cb.getChomeaddress());
		tm.put("$corpaddress$", cb.getCorpaddress());
		tm.put("$cremark$", cb.getCremark());
		return tm;
	}
	/**
	 * Every value passes through a null check, so a bean with no mobile yields "$mobile$" mapped
	 * to "" rather than null.
	 */
	public TreeMap getAskOrderuMap(WstAskorderBean cb){
		TreeMap tm = new TreeMap();
		tm.put("$id$", cb.getId()==null?"":cb.getId());
		tm.put("$zxcontext$", cb.getZxcontext()!=null?cb.getZxcontext():"");
		tm.put("$dfcontext$",  cb.getDfcontext()!=null?cb.getDfcontext():"");
		tm.put("$hftype$",  cb.getHftype()!=null?cb.getHftype():"");
		tm.put("$qdtype$",  cb.getQdtype()!=null?cb.getQdtype():"");
		tm.put("$clientid$",  cb.getClientid()!=null?cb.getClientid():"");
		tm.put("$clientname$",  cb.getClientname()!=null?cb.getClientname():"");
		tm.put("$telno$",  cb.getTelno()!=null?cb.getTelno():"");
		tm.put("$mobile$",  cb.getMobile()!=null?cb.getMobile():"");
		tm.put("$email$",  cb.getEmail()!=null?cb.getEmail():"");
		tm.put("$ywtype$",  cb.getYwtype()!=null?cb.getYwtype():"");
		tm.put("$wttype$",  cb.getWttype()!=null?cb.getWttype():"");
		tm.put("$fax$",  cb.getFax()!=null?cb.getFax():"");
		return tm;
	}
	/**
	 * Complaint maps carry "$name$" as well as "$clientname$", each from its own getter, and
	 * values are stored without null checks.
	 */
	public TreeMap getcomplatntMap(WstComplaintBean cb){
		TreeMap tm = new TreeMap();
		tm.put("$id$", cb.getId());
		tm.put("$dept$", cb.getDept());
		tm.put("$zxcontext$",  cb.getZxcontext());
		tm.put("$dfcontext$",  cb.getDfcontext());
		tm.put("$clientid$",  cb.getClientid());
		tm.put("$sex$",  cb.getSex());
		tm.put("$telno$",  cb.getTelno());
		tm.put("$mobile$",  cb.getMobile());
		tm.put("$name$",  cb.getName());
		tm.put("$clientname$",  cb.getClientname());
		tm.put("$address$",  cb.getAddress());
		tm.put("$postcode$",  cb.getPostcode());
		tm.put("$empid$",  cb.getEmpid());
		tm.put("$tsfs$",  cb.getTsfs());
		tm.put("$ywtype$",  cb.getYwtype());
		tm.put("$clremark$",  cb.getClremark());
		return tm;
	}
	/**
	 * Order maps hold both the customer fields and their to_ counterparts, for example "$mobile$"
	 * and "$to_mobile$", so the two sets of contact details stay under distinct keys.
	 */
	public TreeMap getorderTyMap(OrderTyBean order){
		TreeMap tm = new TreeMap();
		tm.put("$cname$", order.getCname());
		tm.put("$csex$", order.getCsex());
		tm.put("$birthday$", order.getBirthday());
		tm.put("$mobile$", order.getMobile());
		tm.put("$postalcode$", order.getPostalcode());
		tm.put("$provincial$",  order.getProvincial());
		tm.put("$address$",  order.getAddress());
		tm.put("$inv_remark$",  order.getInv_remark());
		tm.put("$homephone$",  order.getHomephone());
		tm.put("$city$",  order.getCity());
		tm.put("$to_custname$",  order.getTo_custname());
		tm.put("$to_homephone$",  order.getTo_homephone());
		tm.put("$to_mobile$",  order.getTo_mobile());
		tm.put("$phone$",  order.getPhone());
		tm.put("$to_postalcode$",  order.getTo_postalcode());
		tm.put("$to_provincial$",  order.getTo_provincial());
		tm.put("$to_address$",  order.getTo_address());
		tm.put("$pay_type$",  order.getPay_type());
		tm.put("$to_city$",  order.getTo_city());
		tm.put("$logistics$",  order.getLogistics());
		tm.put("$wuliu$",  order.getWuliu());
		tm.put("$crm_deal_type$",  order.getCrm_deal_type());
		return tm;
	}
}
