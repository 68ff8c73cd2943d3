/*
 * Stores and reads sales orders using request parameters and Spring's SimpleJdbcTemplate. One save
 * path writes a header to tcesalehead and product lines to tcesalebody. The other writes to
 * prt_order and prt_order_info, builds an order_no, puts the new id in the session and increments
 * call-statistics counters. The cancel and audit saves add a history row and then rewrite the
 * tcesalehead status. The get methods only return SQL text for a caller to run. initOrder
 * pre-fills a form from a record picked by callType, and toNumber turns parameters into BigDecimal
 * values for numeric columns.
 */
package com.tordazo.cdao.service.order;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.service.order.OrderBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring singleton bean, so both injected collaborators are shared by every request that reaches
 * these methods.
 */
@Service
public class OrderDaoImpl implements IOrderDao{
	

	/**
	 * Runs every insert and update here with positional ? parameters, so argument order must match
	 * the placeholder order.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Supplies sequence and counter values, the logged-in user and row-to-bean mapping.
	 */
	@Autowired
	private IUtilsDao  udao;
	
	/**
	 * 新增tcesale操作
	 */
	@Override
	public void saveorder(HttpServletRequest request) {
		
		// Each field is read straight from the form; a missing parameter stays null and is bound
		// as null unless defaulted below.
		String custSource=request.getParameter("custSource");//客户来源
		
		// Incoming priNo and billNo are ignored for new orders, because both are replaced by
		// sequence values.
		String priNo=request.getParameter("priNo");
		String billNo=request.getParameter("billNo");//订单id
		String numtable=request.getParameter("numtable");//数据条数
		String clientid=request.getParameter("clientid");//客户id
		String expid=request.getParameter("expid");//员工id
		String enterTime=request.getParameter("enterTime");//进入时间
		String custName=request.getParameter("custName");//签收人
		String birthday=request.getParameter("birthday");//生日
		String telphone=request.getParameter("telphone");//电话
		String mobile=request.getParameter("mobile");
		
		String postalcode=request.getParameter("postalcode");
		String address=request.getParameter("address");//邮寄地址
		String toCustname=request.getParameter("toCustname");//收件人
		String toTelphone=request.getParameter("toTelphone");//收件人电话
		String toMobile=request.getParameter("toMobile");
		
		String toAddress=request.getParameter("toAddress");//收件人地址
		String toPostalcode=request.getParameter("toPostalcode");//邮政编码
		String invIsOut=request.getParameter("invIsOut");//邮寄发票
		String payType=request.getParameter("payType");//支付类型
		String crmDealType=request.getParameter("crmDealType");//状态
		
		String invStatus=request.getParameter("invStatus");
		String invStyle=request.getParameter("invStyle");//发票类型
		String invHead=request.getParameter("invHead");//发票抬头
		String invContent=request.getParameter("invContent");//发票内容
		String invRemark=request.getParameter("invRemark");//备注
		
		String logistics=request.getParameter("logistics");//物流费用
		String moneySum=request.getParameter("moneySum");//订单金额
		String life_state=request.getParameter("life_state");
		String seatscode=request.getParameter("seatscode");
		String editOrder=request.getParameter("editOrder");
		
		// An empty amount defaults to "0" so toNumber yields zero instead of null; for example
		// moneySum "" is stored as 0.
		if(moneySum==null || "".equals(moneySum)){
			moneySum="0";
		}
		if(logistics==null || "".equals(logistics)){
			logistics="0";
		}
		// When editOrder is "1" the method writes nothing at all.
		if(!"1".equals(editOrder)){
		
		// priNo is the key that links the header to its body rows, and billNo is the separate
		// order number; both come from database sequences selected from dual.
		priNo=Integer.toString(udao.queryFoInt("select seq_tcesalehead.nextval from  dual"));
		billNo=Integer.toString(udao.queryFoInt("select seq_billno.nextval from  dual"));
		
	// Lists 29 columns, and the appended groups supply 3+3+7+3+3+3+3+4 = 29 placeholders; payType
	// fills crmpaytype and life_state fills ismember by position.
	StringBuilder insHeadstr=new StringBuilder("insert into tcesalehead");
	insHeadstr.append("(prino, custsource, billno, entertime,seatscode,custname,address,mobile, ");
	insHeadstr.append(" crmpaytype, invstatus, crmdealtype,invhead,postalcode,birthday,tocustname,totelphone,tomobile,toaddress,topostalcode,telphone,invcontent,invstyle,invremark,clientid,invisout,expid,moneysum,ismember,logistics) ");
	insHeadstr.append(" VALUES (?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?, ?, ?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?, ?)");
	
	// Prints the SQL text to standard output on every save.
	System.out.println(insHeadstr.toString());
	// update returns the affected-row count, which gates the detail inserts below.
	int ordersum=sjt.update(insHeadstr.toString(),
			toNumber(priNo), custSource, billNo,
			enterTime, seatscode, custName,
			address, mobile, payType, invStatus, crmDealType, invHead, postalcode,
			birthday, toCustname, toTelphone,
			toMobile, toAddress, toPostalcode,
			telphone, invContent, invStyle,
			invRemark, clientid, invIsOut,
			expid, toNumber(moneySum), life_state, toNumber(logistics));
	//保存订单明细
	if(ordersum > 0){
		// numtable is parsed on every pass; a null or non-numeric value throws
		// NumberFormatException after the header is already inserted.
		for(int  i=0;i<Integer.parseInt(numtable);i++){
			// Line fields carry a 1-based suffix, so numtable "2" reads pluCode1 and pluCode2.
			String pluClassCode1=request.getParameter("pluClassCode"+(i+1));
			
			String pluCode1=request.getParameter("pluCode"+(i+1));
			String pluName1=request.getParameter("pluName"+(i+1));
			String saleCount1=request.getParameter("saleCount"+(i+1));
			String hpnPrice1=request.getParameter("hpnPrice"+(i+1));
			
			String totalPrice1=request.getParameter("totalPrice"+(i+1));
			String rebate1=request.getParameter("rebate"+(i+1));
			String realacpttotal1=request.getParameter("realacpttotal"+(i+1));
			// A line with a blank realacpttotal is skipped, so empty form rows produce no body
			// record.
			if(realacpttotal1!=null && !"".equals(realacpttotal1)){
			StringBuilder insBody=new StringBuilder("insert into tcesalebody (prino, pluclass, plucode, pluname, hpnprice,salecount,realacpttotal,discounttotal,rebate) ");
			insBody.append("values (?, ?, ?, ?, ?, ?, ");
			insBody.append("?, ?, ?)");
			// Values bind by position, so totalPrice fills realacpttotal, realacpttotal fills
			// discounttotal, and priNo is passed as text.
			sjt.update(insBody.toString(), priNo, pluClassCode1, pluCode1, pluName1, hpnPrice1, saleCount1,
					toNumber(totalPrice1), toNumber(realacpttotal1), toNumber(rebate1));
			
			}
			
		}
		}
	}	
	}



	@Override
	public void saveTyorder(HttpServletRequest request) {
		
		
		// Reads the same form as saveorder, except the customer ids arrive as ceid and cid and go
		// to dwbh and danwbh.
		String custSource=request.getParameter("custSource");//客户来源
		
		
		String billNo=request.getParameter("billNo");//订单id
		String numtable=request.getParameter("numtable");//数据条数
		String ceid=request.getParameter("ceid");//客户id
		String clientid=request.getParameter("cid");//客户id
		String expid=request.getParameter("expid");//员工id
		String enterTime=request.getParameter("enterTime");//进入时间
		String custName=request.getParameter("custName");//签收人
		String birthday=request.getParameter("birthday");//生日
		String telphone=request.getParameter("telphone");//电话
		String mobile=request.getParameter("mobile");
		
		String postalcode=request.getParameter("postalcode");
		String address=request.getParameter("address");//邮寄地址
		String toCustname=request.getParameter("toCustname");//收件人
		String toTelphone=request.getParameter("toTelphone");//收件人电话
		String toMobile=request.getParameter("toMobile");
		
		String toAddress=request.getParameter("toAddress");//收件人地址
		String toPostalcode=request.getParameter("toPostalcode");//邮政编码
		String invIsOut=request.getParameter("invIsOut");//邮寄发票
		String payType=request.getParameter("payType");//支付类型
		String crmDealType=request.getParameter("crmDealType");//状态
		
		String invStatus=request.getParameter("invStatus");
		String invStyle=request.getParameter("invStyle");//发票类型
		String invHead=request.getParameter("invHead");//发票抬头
		String invContent=request.getParameter("invContent");//发票内容
		String invRemark=request.getParameter("invRemark");//备注
		
		String logistics=request.getParameter("logistics");//物流费用
		String moneySum=request.getParameter("moneySum");//订单金额
		String life_state=request.getParameter("life_state");
		String seatscode=request.getParameter("seatscode");
		String editOrder=request.getParameter("editOrder");
		
		
		// The new UserBean is replaced at once; creatperson stays "" when no user is returned.
		UserBean ubean=new UserBean();
		ubean=udao.getUserInfo(request);
		String creatperson="";
		if(ubean!=null){
			creatperson=ubean.getUser_name();
		}
		// Every order saved here gets these fixed lx and is_zx values.
		String lx="1";
		String is_zx="否";
		
		if(moneySum==null || "".equals(moneySum)){
			moneySum="0";
		}
		if(logistics==null || "".equals(logistics)){
			logistics="0";
		}
		// As in saveorder, edit mode ("1") performs no writes.
		if(!"1".equals(editOrder)){
		String callType=request.getParameter("callType");//拨打的类型
		String callTypeId=request.getParameter("callTypeId");//自编号
		String iframeId=request.getParameter("iframeId");
		// Null call info becomes "", so the later checks only need to compare against the empty
		// string.
		if(callType==null){
			callType="";
		}
		if(callTypeId==null){
			callTypeId="";
		}
		
		// The order number comes from the named counter "prt_order", not from the form.
		billNo=String.valueOf(udao.getNextValueByName("prt_order"));
		
		String order_no="";//生成拼接的订单id
		
		//日期
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Today's date as yyyyMMdd, later split into year digits and month-day.
		String yeear=sdf.format(new Date());
		String value="";
		String end_value="";
		// value always ends up three characters and end_value holds the last digit; billNo "57"
		// gives value "005" and end "7", and "123456" gives "345" and "6", so higher digits are
		// dropped.
		if(billNo.length()==1){
			value="000";
			end_value=billNo;
		}else if(billNo.length()==2){
			value="00"+billNo.substring(0,billNo.length()-1);
			end_value=billNo.substring(billNo.length()-1);
		}else if(billNo.length()==3){
			value="0"+billNo.substring(0,billNo.length()-1);
			end_value=billNo.substring(billNo.length()-1);
		}else if(billNo.length()==4){
			value=billNo.substring(0,billNo.length()-1);;
			end_value=billNo.substring(billNo.length()-1);
		}else if(billNo.length()>4){
			value=billNo.substring(billNo.length()-4,billNo.length()-1);;
			end_value=billNo.substring(billNo.length()-1);
		}
		
		// Concatenates "800", the last two year digits, value, MMdd and end_value; billNo 57 gives
		// "800"+yy+"005"+MMdd+"7", 13 characters in all.
		order_no="800"+yeear.substring(yeear.length()-6,yeear.length()-4)+value+yeear.substring(yeear.length()-4)+end_value;
		
	// A missing status defaults to "05" before it is stored in ddzt.
	if(crmDealType==null || "".equals(crmDealType)){
		crmDealType="05";
	}	
	// Lists 25 columns but only 24 placeholders, because is_sk is written as the literal 0 inside
	// the SQL.
	StringBuilder insHeadstr=new StringBuilder("insert into prt_order");
	insHeadstr.append("(djbh,rq,dwbh,danwbh,dwmch,dzh,dianh,shouji,lxr,lxrdh,shdz,lx,is_zx,fkfs,ordermoney,is_sk,wlprice,calltype,calltypeid,creatperson,ddzt,order_no,totelphone,topostalcode,invremark) ");
	insHeadstr.append("values(?, ?, ?");
	insHeadstr.append(", ?, ?, ?");
	insHeadstr.append(", ?, ?, ?, ?, ?, ?, ?");
	insHeadstr.append(", ?, ?, 0, ?");
	insHeadstr.append(", ?, ?, ?, ?, ?");
	insHeadstr.append(", ?, ?, ?)");
	
	// djbh takes billNo as a number, and the same value keys the detail rows and the session
	// attribute.
	int ordersum=sjt.update(insHeadstr.toString(),
			toNumber(billNo), enterTime, ceid,
			clientid, custName, address,
			telphone, mobile, toCustname, toMobile, toAddress, lx, is_zx,
			toNumber(payType), toNumber(moneySum), toNumber(logistics),
			callType, callTypeId, creatperson, crmDealType, order_no,
			toTelphone, toPostalcode, invRemark);
	
	//将订单id放入到session
	request.getSession().setAttribute("orderId",billNo);
	
	//修改句柄对应的表的内容
	if(!"".equals(callType) && !"".equals(callTypeId)){
		// Runs only when both call values are present; if no matching bid/calltype row exists, the
		// update changes nothing.
		sjt.update("update  mit_sale_chance_stais set orders= orders+1 where bid=? and calltype=?", toNumber(callTypeId), toNumber(callType));
	}
	//修改句柄对应的表的内容，处理特殊任务拨号
	if(iframeId!=null && !"".equals(iframeId)){
		// The session keys are suffixed with iframeId and overwrite the request's call values; a
		// missing attribute becomes null through toNumber.
		callType=(String)request.getSession().getAttribute("SessionTaskType"+iframeId);
		callTypeId=(String)request.getSession().getAttribute("SessionTask_id"+iframeId);
		// Counts first so that an existing statistics row is incremented and a missing one is
		// inserted.
		int count=sjt.queryForInt("select count(-1) from mit_sale_chance_stais where CALLTYPE=? and BID=?", toNumber(callType), toNumber(callTypeId));
		if (count>0) {
			sjt.update("update  mit_sale_chance_stais set orders= orders+1 where bid=? and calltype=?", toNumber(callTypeId), toNumber(callType));
		} else {
			// The insert relies on the table's column order: the next sequence value, bid, the
			// literals 0 and 1, then calltype.
			sjt.update("insert into mit_sale_chance_stais values (seq_mit_sale_chance_stais.nextval, "
					+ "?, 0, 1, ?)", toNumber(callTypeId), toNumber(callType));
		}
	}
	
	//保存订单明细
	if(ordersum > 0){
		// Same numbered-line loop as saveorder, but rows are keyed by billNo and keep only the
		// class code, count, price and realacpttotal.
		for(int  i=0;i<Integer.parseInt(numtable);i++){
			String pluClassCode1=request.getParameter("pluClassCode"+(i+1));
			
			String pluCode1=request.getParameter("pluCode"+(i+1));
			String pluName1=request.getParameter("pluName"+(i+1));
			String saleCount1=request.getParameter("saleCount"+(i+1));
			String hpnPrice1=request.getParameter("hpnPrice"+(i+1));
			
			String totalPrice1=request.getParameter("totalPrice"+(i+1));
			String rebate1=request.getParameter("rebate"+(i+1));
			String realacpttotal1=request.getParameter("realacpttotal"+(i+1));
			if(realacpttotal1!=null && !"".equals(realacpttotal1)){
			StringBuilder insBody=new StringBuilder("insert into prt_order_info (djbh,spid,shl,dj,je) ");
			insBody.append("values(?, ?, ?, ?, ?)");
			sjt.update(insBody.toString(), toNumber(billNo), pluClassCode1, toNumber(saleCount1), toNumber(hpnPrice1), toNumber(realacpttotal1));
			}
			
		}
		}
	}
	}
	
	
	
	
	
	//查询订单信息
	@Override
	public String getOrder(String billNo) {
		// Returns query text only; billNo is placed between quotes exactly as given.
		return "select * from tcesalehead  where billNo='"+billNo+"'";
	}

	
	//查询商品信息
	@Override
	public String getOrderPrice(String billNo) {
		// Joins the body to the header on prino; billNo is appended without quotes, so it must be
		// numeric text.
		return "select b.* from tcesalehead h,tcesalebody b "
				+ " where h.prino = b.prino and  h.billNo ="+billNo;
	}


	//获取取消原因
	@Override
	public String getOrderCancel(String billNo) {
		// Cancellation reasons come back oldest first by cancel_time.
		String cancelstr="select cancel_conent from ordercancel where order_id='"+billNo+"' order by cancel_time";
		
		return cancelstr;
	}


	//获取审核结果
	@Override
	public String getOrderAduit(String billNo) {
		
		// Aliases rename the columns to sendtype, remark and billno, and rows are ordered newest
		// audit first.
		return "select audit_state sendtype,audit_conent remark ,order_id billno from orderaduit where order_id ='"+billNo+"'  order by audit_time desc";
	}


	@Override
	public void saveCancel(HttpServletRequest request) {
		
		// The key comes from the "ordercancel" counter.
		String cancel_id=String.valueOf(udao.getNextValueByName("ordercancel"));//主键id
		String cancel_content=request.getParameter("cancel_content");//内容
		String order_id=request.getParameter("order_id");//订单id
		// getUserInfo is dereferenced directly, so a missing user throws before anything is
		// written.
		String cancel_person=udao.getUserInfo(request).getUser_name();//操作人
		// Timestamp text as produced by DateTs, stored in cancel_time.
		String cancel_time=DateTs.currDateTime();//时间
		
		String sql="insert into ordercancel(cancel_id,cancel_conent,cancel_person,cancel_time,order_id) values ("
				+"?, ?, ?, ?, ?)";
			
		sjt.update(sql, toNumber(cancel_id), cancel_content, cancel_person, cancel_time, order_id);
	
		// Marks the order with status '15' in tcesalehead, matching order_id against billno;
		// prt_order is not touched.
		String sqlstr="update tcesalehead  set crmdealtype='15' where billno=?";
		sjt.update(sqlstr, order_id);
	}


	@Override
	public void saveAduit(HttpServletRequest request) {
// The audit key comes from the "seq_orderaduit" counter.
String audit_id=String.valueOf(udao.getNextValueByName("seq_orderaduit"));//主键id
		
		String audit_state=request.getParameter("audit_state");//标记
		String audit_content=request.getParameter("audit_content");//内容
		String order_id=request.getParameter("order_id");//订单id
		
		String moneySum=request.getParameter("moneySum");//订单金额
		String client_id=request.getParameter("client_id");//客户id
		String crmPayType=request.getParameter("crmPayType");
		String tagType=request.getParameter("tagType");

		// A blank moneySum defaults to "0", as in the save methods.
		if(moneySum==null || "".equals(moneySum)){
			moneySum="0";
		}
		
		// As in saveCancel, a null user causes an exception before the insert.
		String audit_person=udao.getUserInfo(request).getUser_name();//操作人
		String audit_time=DateTs.currDateTime();//时间
		
		String sql="insert into orderaduit(audit_id,audit_state,audit_conent,order_id,audit_person,audit_time) values ("
				+"?, ?, ?, ?, ?, ?)";
			
		// The status update runs only when the audit row was inserted, so the header's crmdealtype
		// stays in step with the latest audit_state.
		int i=sjt.update(sql, toNumber(audit_id), audit_state, audit_content, order_id, audit_person, audit_time);
		if(i>0){
			String sqlstr="update tcesalehead  set crmdealtype=? where billno=?";
			sjt.update(sqlstr, audit_state, order_id);
		}
		
	}



	/**
	 * callType chooses the source record, and callTypeId is appended to its SQL; an empty or
	 * unknown type returns an empty OrderBean.
	 */
	@Override
	public OrderBean initOrder(String callTypeId, String callType,
			HttpServletRequest request) throws Exception {
		OrderBean orderBean=new OrderBean();
		String querySql="";
		if(callType!=null && !"".equals(callType)){
			// A non-numeric callType throws NumberFormatException.
			int type=Integer.parseInt(callType);
			switch (type) {
			// A sale-chance row, looked up by cid, fills both the bean and the request attributes.
			case 0:
				querySql="select * from mit_sale_chance where cid="+callTypeId;
				BusinessBean business=(BusinessBean)udao.getBeanBySql(querySql,BusinessBean.class);
				orderBean.setCustname(business.getClientname());
				orderBean.setTelphone(business.getTelphone());
				request.setAttribute("client_name", business.getClientname());
				request.setAttribute("mobile", business.getTelphone());
				request.setAttribute("client_id", business.getClientid());
				break;
			// A crawler log row, looked up by linkid, supplies only the telephone.
			case 1:
				querySql="select * from cmt_crawlerlog where linkid="+callTypeId;	
				CrawlerLogBean crawlerLog=(CrawlerLogBean)udao.getBeanBySql(querySql,CrawlerLogBean.class);
				orderBean.setTelphone(crawlerLog.getTelephone());
				request.setAttribute("mobile", crawlerLog.getTelephone());
				break;
			case 2:
				// Column aliases rename the joined client and client_expend columns so the row can
				// be read into PersonBean.
				querySql="select c.cid id,ce.cname cname,c.homephone home_tel,ce.chomeaddress chomeaddress, "
						+ "c.assingstate assingstate,ce.csex sex,telephone,cidcardno Identify_id, "
						+ "impdate c_time from cmt_client c, "
						+ "cmt_client_expend ce where c.cid = ce.cid and c.cid ="+callTypeId;	
				// This case fills only request attributes, so the returned bean stays empty.
				PersonBean person=(PersonBean)udao.getBeanBySql(querySql,PersonBean.class);
				request.setAttribute("mobile", person.getTelephone());
				request.setAttribute("client_name", person.getName());
				request.setAttribute("client_id", person.getId());
				request.setAttribute("bphone", person.getHome_tel());
				request.setAttribute("sex", person.getSex());
				request.setAttribute("address", person.getChomeaddress());
				break;
			default:
				break;
			}
			
			
		}
		return orderBean;
	}

	/**
	 * Null or blank input gives null, which is bound as a SQL null; otherwise the trimmed text is
	 * parsed, so " 12.50 " becomes 12.50, and non-numeric text throws NumberFormatException.
	 */
	private static BigDecimal toNumber(String value) {
		if (value == null || "".equals(value.trim())) {
			return null;
		}
		return new BigDecimal(value.trim());
	}

	
	
}
