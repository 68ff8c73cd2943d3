/*
 * Serves the order screens and mobile order endpoints of the web app, working directly against the
 * order tables (prt_order headers and prt_order_info lines) and the client, city and shopping-cart
 * tables. The entry form is built by addTyOrder from client, cart and custom-field data and saved
 * by saveTyOrder, which can first create or update the client through saveClient. Listing handlers
 * build SQL text with getQueryTyStr, getQueryProduct or getQueryStr, narrow it by the session
 * user's role and page it through the utility DAO. Session attributes carry state between
 * requests: recordFile stores the call id that saveTyOrder reads, and listTyOrder stores the
 * unpaged list that expOrderInfo exports. View names and request paths share the baseurl prefix.
 */
package com.tordazo.action.service.order;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.CityCodeBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.service.order.OrderBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstWorkOrderReportBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.product.ShoppingCartDao;
import com.tordazo.cdao.service.order.IOrderDao;
import com.tordazo.cdao.system.ISystemLogsDao;
import com.tordazo.cdao.telesales.saletask.IBusinessDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.ImySqlDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;
import com.tordazo.util.ExportExclHelper;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.StringUtils;
import com.tordazo.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

@Controller
public class OrderController {
	
	private final String baseurl="/module/service/order/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IOrderDao orderDao;	
	/**
	 * Template qualified as "jt"; addTyOrder and getAddress read client and city-code data through
	 * it, while most other queries and updates go through sjt.
	 */
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt1;	
	
	@Autowired
	private IBusinessDao businessdaoimpl;
	@Autowired
	private ISystemLogsDao systemLogsDaoImpl;
	@Autowired
	private IContactRecordDao contactRecordDaoImpl;
	
	@Autowired
	private ShoppingCartDao shoppingCartDaoImpl;
	private final Log logger=LogFactory.getLog(this.getClass());
	
	@Autowired
	private ZLogDao zLogImpl;
	
	@Autowired
	private ImySqlDao ImySqlDaoImpl;
	
	/**
	 * Binds an empty OrderBean as "dform" and shows the distinctBusiness view, which is also where
	 * save returns after orderDao.saveorder.
	 */
	@RequestMapping(baseurl+"addOrder.ehtm")
     public String add(HttpServletRequest request,ModelMap model){
		OrderBean obean = new OrderBean();	
		model.addAttribute("dform", obean);
		return baseurl+"distinctBusiness";
	 }
	
	/**
	 * Prepares the order-entry form: code maps, the client found by id or phone, the products from
	 * a single product id or a shopping cart, the custom fields, the show-name map and default
	 * numbers and dates.
	 */
	@RequestMapping(baseurl+"addTyOrder.ehtm")
	public String addTyOrder(HttpServletRequest request,ModelMap model){
		
		request.setAttribute("tclid", request.getParameter("tclid"));
		String isclose = request.getParameter("isclose");
		model.addAttribute("isclose", isclose);
		OrderBean obean = new OrderBean();	
		model.addAttribute("orderTyForm", obean);
		request.setAttribute("sex", this.udao.getTypeByECode("2", true));
		// Each getTypeByECode call loads one code list as a TreeMap for the form's drop-downs; the
		// boolean is passed through unchanged and is false only for tempMap.
		request.setAttribute("pay_type", this.udao.getTypeByECode("1873", true));
		request.setAttribute("invstyleMap", this.udao.getTypeByECode("1919", true));
		request.setAttribute("invcontentMap", this.udao.getTypeByECode("1920", true));
		request.setAttribute("sendtypeMap", this.udao.getTypeByECode("1921", true));	
		request.setAttribute("crm_deal_type", this.udao.getTypeByECode("1895", true));
		request.setAttribute("tempMap", this.udao.getTypeByECode("1202", false));
		String iframeId=request.getParameter("iframeId");
		
		
		// The client id is resolved in order: request parameter, then the session "clientid" set
		// by saveClient, and a non-empty iframeId replaces both with the session attribute
		// "SessionUnique_id" plus that id, even when that attribute is null.
		String clientid = request.getParameter("clientid");
		if(clientid == null || "".equals(clientid)){
			clientid = (String)request.getSession().getAttribute("clientid");
		}
		String callTypeId = request.getParameter("callTypeId");
		String callType = request.getParameter("callType");
		if(iframeId != null && !"".equals(iframeId)){
			clientid =(String) request.getSession().getAttribute("SessionUnique_id"+iframeId);
		}
		
		ClientBean cbean = new ClientBean();
		
		
		String citySql = "select id,name,logistics as temp1 from cmt_citycode ";
		List list = this.jt1.query(citySql, ParameterizedBeanPropertyRowMapper.newInstance(PersonBean.class));
		TreeMap<String,String> v = new TreeMap<String, String>();
		TreeMap<String,String> logMap = new TreeMap<String, String>();
		for(Iterator it = list.iterator();it.hasNext();){
			PersonBean sb = (PersonBean) it.next();
			v.put(sb.getId(), sb.getName());
			logMap.put(sb.getId(), sb.getTemp1());
		}
		
		String province = "";
		String city = "";
		String county = "";
		String address = "";
		String balance = "0";
		
		String state = "";
		request.setAttribute("state", state);
		
		String telephone = request.getParameter("telephone");
		String telno = request.getParameter("telno");
		// With a client id, queryForObject expects exactly one joined expend/fieldtemp row and
		// throws when there is none or more than one; a non-empty telephone narrows the match to
		// that client and number.
		if(clientid!=null && !"".equals(clientid)){
			String sql = new StringBuilder()
			.append("select  t.*,(select name from cmt_citycode cc where cc.id=province ) province_name,(select name from cmt_citycode cc where cc.id=city )")
			.append(" city_name,(select name from cmt_citycode cc where cc.id=county ) county_name,ccf.*  from cmt_client_expend t,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and t.cid=?")
			.toString();
			Object[] sqlArgs = new Object[]{clientid};
			if(telephone!=null && !"".equals(telephone) ){
				sql = new StringBuilder()
				.append("select  t.*,(select name from cmt_citycode cc where cc.id=province ) province_name,(select name from cmt_citycode cc where cc.id=city )")
				.append(" city_name,(select name from cmt_citycode cc where cc.id=county ) county_name,ccf.*  from cmt_client_expend t,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and ")
				.append(" t.cid=? and t.telephone=?")
				.toString();
				sqlArgs = new Object[]{clientid, telephone};
			}
			System.out.println(sql);
			cbean = this.jt1.queryForObject(sql, sqlArgs, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));
		}else if(telno!=null && !"".equals(telno)){
			String sql = new StringBuilder()
			.append("select  t.*,(select name from cmt_citycode cc where cc.id=province ) province_name,(select name from cmt_citycode cc where cc.id=city )")
			.append(" city_name,(select name from cmt_citycode cc where cc.id=county ) county_name,ccf.*  from cmt_client_expend t ,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and  ")
			.append(" (t.phone = ? or t.homephone=?")
			.append(" or t.telephone=?) limit 0,1 ")
			.toString();
			List<ClientBean> telList = this.jt1.query(sql, new Object[]{telno, telno, telno}, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));
			cbean = telList.isEmpty() ? null : telList.get(0);
		}
		
		
		String pro_tid = request.getParameter("pro_tid");
		String sid = request.getParameter("sid");
		// Defaults when the parameter is null or empty: discount "100", logistics "0", and empty
		// moneysum and bj_sj.
		String order_zk  = FormatUtil.isNullString(request.getParameter("order_zk"),"100");
		String moneysum = FormatUtil.isNullString(request.getParameter("moneysum"),"");
		String logistics = FormatUtil.isNullString(request.getParameter("logistics"),"0");
		String bj_sj = FormatUtil.isNullString(request.getParameter("bj_sj"),"");
		List<ProductBean> orderProductList = new ArrayList<ProductBean>();
		
		try{
			// A single pro_tid wins over any cart: it yields one line with quantity 1 and the
			// market price as both unit and line price, or 0 when the product has no price row
			// thanks to the left join.
			if(pro_tid!=null && !"".equals(pro_tid)){
				orderProductList = this.udao.getListBySql(
						"select pro_tid,pro_name,(CASE WHEN pri_market IS NULL THEN 0 ELSE pri_market END)  pri_market,1 shl,(case when pri_market is null then 0 else pri_market end)  pri_market1 from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productid where 1=1  and pro_tid='"
								+ pro_tid + "'", ProductBean.class);
			}else{
				// Without an explicit sid the client's first unpaid cart (pay_state=0) is used;
				// its bj_zk replaces the default discount when non-empty, e.g. a cart with bj_zk
				// "90" turns order_zk from "100" into "90".
				if(sid == null || "".equals(sid)){
					List<ZShoppingBean> zList = this.sjt.query("select sid,bj_zk from z_shopping where pay_state=0 and "+
							" cid=? limit 0,1", ParameterizedBeanPropertyRowMapper.newInstance(ZShoppingBean.class), new Object[]{clientid});
					ZShoppingBean zbean = zList.isEmpty() ? null : zList.get(0);
					if(zbean!=null && zbean.getSid()>0){
						sid = String.valueOf(zbean.getSid());
						if(zbean.getBj_zk()!=null && !"".equals(zbean.getBj_zk())){
							order_zk = zbean.getBj_zk();
						}
					}
				}
				if(sid!=null && !"".equals(sid)){
					// Cart lines come from z_shopping_more; a stored price equal to the text
					// 'null' becomes 0 for both the unit price and the line total.
					orderProductList = this.udao.getListBySql("select a.pro_tid,(select pro_name from pdt_product b where b.pro_tid=a.pro_tid ) pro_name,a.count shl,  (case when pro_price='null' then 0 else pro_price end) pri_market,"+
							"(case when pro_price='null' then 0 else pro_sum end) pri_market1 from z_shopping_more a where sid='"+sid +"'", ProductBean.class);
					// The cart header is read again by sid so a sid passed in the request also
					// supplies its own bj_zk discount.
					ZShoppingBean zbean  = (ZShoppingBean)this.udao.getBeanBySql("select sid,bj_zk from z_shopping where sid='"+sid +"'", ZShoppingBean.class);
					if(zbean!=null && zbean.getSid()>0){
						sid = String.valueOf(zbean.getSid());
						if(zbean.getBj_zk()!=null && !"".equals(zbean.getBj_zk())){
							order_zk = zbean.getBj_zk();
						}
					}
				}
			}
		}catch (Exception e) {
			// A failed product lookup is only printed, and the form then shows an empty product
			// list.
			e.printStackTrace();
		}
		request.setAttribute("listPlu", orderProductList);
		request.setAttribute("callType", callType);
		request.setAttribute("callTypeId", callTypeId);
		request.setAttribute("iframeId", iframeId);
		request.setAttribute("order_zk", order_zk);
		request.setAttribute("logistics", logistics);
		request.setAttribute("moneysum", moneysum);
		request.setAttribute("bj_sj", bj_sj);
		request.setAttribute("sid", sid);
		// The three region names are merged into province_name for display, only when a city name
		// exists; e.g. province "P", city "C" and a null county give "PC".
		if(cbean!=null&&cbean.getCity_name()!=null){
			if(cbean.getCounty_name()==null)
				cbean.setCounty_name("");
			cbean.setProvince_name(cbean.getProvince_name()+cbean.getCity_name()+cbean.getCounty_name());
		}
        // nowday is month and day in the "MM月dd日" pattern, e.g. the 7th of March gives "03月07日".
        SimpleDateFormat formatter =  new SimpleDateFormat("MM月dd日");
        try{
			request.setAttribute("nowday", formatter.format(new Date()));
		}catch(Exception e){
			e.printStackTrace();
			throw new IllegalArgumentException("日期转换成字符串失败:"+e);
		}
		//获取订单自定义字段
		if(cbean==null){
			// Never null past this point, so customField can read fields by reflection and the
			// view always finds a cbean attribute.
			cbean = new ClientBean();
		}
		customField(request, cbean);
	    request.setAttribute("cbean", cbean);
		//获取订单展示模板信息
		TreeMap<String, String> orderShowMap = getOrderShowMap(request);
		// Maps each prt_order_showcustom value to its display name, built by getOrderShowMap.
		request.setAttribute("orderShowMap", orderShowMap);
		//订单号 deal_id
		String deal_id = DateTs.currDateTime().replaceAll(":| |-","");
		// The proposed contract number is the current date-time with colons, spaces and hyphens
		// removed, so only its digits remain.
		request.setAttribute("deal_id", deal_id);
		String sign_time = DateTs.currDate();
		request.setAttribute("sign_time", sign_time);
		try {
			// The default contract end is one year after today, computed by DateUtil.moveYear; if
			// that throws, deal_etime is left unset and the page still renders.
			String deal_etime = DateUtil.moveYear(DateTs.currDate(),1);
			request.setAttribute("deal_etime", deal_etime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"addTyOrder";
	}
	
	//订单添加页面的自定义字段
	public void customField(HttpServletRequest request,ClientBean cbean){
		// Fills six custom-field slots ccb1 to ccb6 from prt_order_custom joined to
		// cmt_client_custom in tpindex order, copies each slot's current value from the client
		// bean into be_cname by reflection, and publishes a code map for slots shown as choices.
		CmtClientCustomBean customField1 = new CmtClientCustomBean();
		CmtClientCustomBean customField2 = new CmtClientCustomBean();
		CmtClientCustomBean customField3 = new CmtClientCustomBean();
		CmtClientCustomBean customField4 = new CmtClientCustomBean();
		CmtClientCustomBean customField5 = new CmtClientCustomBean();
		CmtClientCustomBean customField6 = new CmtClientCustomBean();
		try{
			List<CmtClientCustomBean> zdylist = this.udao.getListBySql("select a.*,b.show_type,b.choice_type from prt_order_custom a,cmt_client_custom b where a.field_name=b.field_name order by a.tpindex ",CmtClientCustomBean.class);
			//判断该企业是否存在自定义字段
			if(zdylist!=null && zdylist.size()>0){
				// Exactly the first six rows are used; with fewer than six, get throws at the
				// first missing index, the catch prints it, and the slots from that index on stay
				// as empty beans.
				customField1=zdylist.get(0);
				customField2=zdylist.get(1);
				customField3=zdylist.get(2);
				customField4=zdylist.get(3);
				customField5=zdylist.get(4);
				customField6=zdylist.get(5);
			}
		 } catch (Exception e1) {
			e1.printStackTrace();
		 }
		// getDeclaredFields covers only fields declared on the runtime class of cbean itself, not
		// inherited ones, so only those can match a slot's field_name.
		Class<?> classType = cbean.getClass();
		try {
			//获取所有属性
			 Field[] fields = classType.getDeclaredFields();
			 Method metd = null;
			 Object methodValue = "";
			 for (Field field : fields) {
				   String fieldName = field.getName();
				   if(fieldName==null||"".equals(fieldName)){
					   continue;
				   }
				   // Every slot must have a field_name; if any one lacks it, every field is
				   // skipped and no be_cname is filled for any slot.
				   if(customField1.getField_name()==null || "".equals(customField1.getField_name())
				     ||customField2.getField_name()==null || "".equals(customField2.getField_name())
				     ||customField3.getField_name()==null || "".equals(customField3.getField_name())
				     ||customField4.getField_name()==null || "".equals(customField4.getField_name())
				     ||customField5.getField_name()==null || "".equals(customField5.getField_name())
				     ||customField6.getField_name()==null || "".equals(customField6.getField_name())){
					   continue;
				   }
				   if(fieldName.equals(customField1.getField_name())){
					     // The getter name is "get" plus the capitalised field name, e.g. "cname"
					     // gives getCname; getMethod throws when no public no-arg getter exists,
					     // and the outer catch then ends the whole scan.
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
						        methodValue = metd.invoke(cbean, null);
							    // A null property becomes "" so be_cname is never set from a null
							    // toString.
							    methodValue = (methodValue == null) ? "" : methodValue;
					        }
						customField1.setBe_cname(methodValue.toString());
				   }
				   if(fieldName.equals(customField2.getField_name())){
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
					    	 methodValue = metd.invoke(cbean, null);
							 methodValue = (methodValue == null) ? "" : methodValue;
					     }
					     customField2.setBe_cname(methodValue.toString());
				   }
				   if(fieldName.equals(customField3.getField_name())){
					     System.out.println(customField3.getField_name());
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
					    	 methodValue = metd.invoke(cbean, null);
							 methodValue = (methodValue == null) ? "" : methodValue;
					     }
					     customField3.setBe_cname(methodValue.toString());
				   }
				   if(fieldName.equals(customField4.getField_name())){
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
					    	 methodValue = metd.invoke(cbean, null);
							 methodValue = (methodValue == null) ? "" : methodValue;
					     }
						customField4.setBe_cname(methodValue.toString());
				   }
				   if(fieldName.equals(customField5.getField_name())){
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
					    	 methodValue = metd.invoke(cbean, null);
							 methodValue = (methodValue == null) ? "" : methodValue;
					     }
						customField5.setBe_cname(methodValue.toString());
				   }
				   if(fieldName.equals(customField6.getField_name())){
					     metd = classType.getMethod("get" + change(fieldName), null);
					     if (metd != null) {// 方法存在，就调用（属性）
					    	 methodValue = metd.invoke(cbean, null);
							 methodValue = (methodValue == null) ? "" : methodValue;
					     }
						customField6.setBe_cname(methodValue.toString());
				   }
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A slot gets a lookup map only when now_cname is set and show_type is "1"; its
		// choice_type is the code passed to getTypeByECode and the map is stored as ccbtreeMap1 to
		// ccbtreeMap6.
		if(customField1!=null&& customField1.getNow_cname()!=null&&"1".equals(customField1.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField1.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap1", treeMap);
        }
		if(customField2!=null && customField2.getNow_cname()!=null&&"1".equals(customField2.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField2.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap2", treeMap);
		}
		if(customField3!=null && customField3.getNow_cname()!=null&&"1".equals(customField3.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField3.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap3", treeMap);
		}
		if(customField4!=null &&  customField4.getNow_cname()!=null&&"1".equals(customField4.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField4.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap4", treeMap);
		}
		if(customField5!=null && customField5.getNow_cname()!=null&&"1".equals(customField5.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField5.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap5", treeMap);
		}
		if(customField6!=null &&  customField6.getNow_cname()!=null&&"1".equals(customField6.getShow_type())){
        	TreeMap<String, String> treeMap = this.udao.getTypeByECode(customField6.getChoice_type(), false);
        	request.setAttribute("ccbtreeMap6", treeMap);
		}
		                             
		// All six slots are put on the request even when empty, so the view can always read ccb1
		// to ccb6.
		request.setAttribute("ccb1", customField1);
		request.setAttribute("ccb2", customField2);
		request.setAttribute("ccb3", customField3);
		request.setAttribute("ccb4", customField4);
		request.setAttribute("ccb5", customField5);
		request.setAttribute("ccb6", customField6);
		
	}
	//首字母大写，用于拼接getter方法名
	public static String  change(String src){ 
	        // Upper-cases only the first character, e.g. "email" gives "Email"; null returns null,
	        // and an empty string throws at charAt(0).
	        if (src != null){       
	                StringBuffer sb = new StringBuffer(src);       
	                sb.setCharAt(0,Character.toUpperCase(sb.charAt(0)));
	                 return sb.toString();       
	         }else{         
	                return null;
	         }
	 }
	// 转义字符串中的引号和反斜杠，防止拼接SQL时被注入
	private static String escapeSql(String value){
		// Doubles each backslash and each single quote so the value can sit inside a quoted SQL
		// literal, e.g. O'Neil becomes O''Neil; null stays null, and concatenating that null
		// yields the text null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Saves a new order or, when billNo is present, rewrites an existing one: header into
	 * prt_order, lines into prt_order_info, a contact record, then client totals, remark, cart
	 * state and a contract reminder.
	 */
	@RequestMapping(baseurl+"saveTyOrder.ehtm")
	public String saveTyOrder(@ModelAttribute("orderTyForm") OrderTyBean orderTyBean,HttpServletRequest request){
		int orderId = 0;
		try {
			// Both variables read the same "tclid" parameter; when it is empty a tclid is
			// generated from the current date-time digits plus the user id, while calloutlogflag
			// stays empty and is passed as such to saveRecord.
			String tclid = request.getParameter("tclid");
			String calloutlogflag = request.getParameter("tclid");
			if(calloutlogflag == null || "".equals(calloutlogflag)){
				tclid = DateTs.currDateTime().replaceAll(":| |-","")+udao.getUserInfo(request).getUser_id();
			}
			orderTyBean.setTclid(tclid);
			String[] pluName = orderTyBean.getPluName();
			String[] hpnPrice =orderTyBean.getHpnPrice();
			String[] saleCount =  orderTyBean.getSaleCount();
			String[] totalPrice = orderTyBean.getTotalPrice();
			String[] rebate = orderTyBean.getRebates();
			String[] pluClassCode = orderTyBean.getPluClassCode();
			// The order lines arrive as parallel arrays; every array is indexed by the position in
			// pluName, so each must have at least as many entries as pluName.
			String[] realacpttotal = request.getParameterValues("realacpttotal");
			//修改订单才会进入这里
			String billNo = request.getParameter("billNo");
			List<Object[]> objList = new ArrayList<Object[]>();
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			if(billNo != null && !"".equals(billNo)){
				// The edit path keeps the existing order number on the bean and flags isUpdate;
				// creation time, creator and client saving apply only to new orders.
				orderTyBean.setDjbh(billNo);
				request.setAttribute("isUpdate", "1");
			}else{
				orderTyBean.setCreate_time(DateTs.currDateTime());
				orderTyBean.setRq(DateTs.currDateTime());
				orderTyBean.setCreatperson(userCTIBean.getUser_name());
				orderTyBean.setCreate_user(userCTIBean.getReal_name());
				//保存基本信息到客户表
				String cid = saveClient(request); 
				// saveClient either updates the client named by the cid parameter or inserts a new
				// one, and returns the id stored on the order.
				orderTyBean.setCid(cid);
				// The call id comes from the session value that recordFile stores; "-9999" is used
				// when no call is recorded.
				String callid =  (String) request.getSession().getAttribute("CallidSession");
				if(callid == null || "".equals(callid)){
					callid = "-9999";
				}
				orderTyBean.setCallid(callid);
				
			}
			orderTyBean.setCalloutlogflag(tclid);
			MultipartFile namefile = orderTyBean.getBfile();
			if(namefile != null && !"".equals(namefile)){
				// The extension is the text after the last dot; when FileUtils.runsOnServer
				// accepts it the upload is refused and the success view shows fileFail without
				// saving the order.
				String repname = namefile.getOriginalFilename();
				if(repname != null && !"".equals(repname)){
					// The stored file name is the current date-time with dots, colons and spaces
					// removed, and it is also written as newfliename on the order.
					String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "");
					String format = namefile.getOriginalFilename().substring(namefile.getOriginalFilename().lastIndexOf(".")+1);
					if(FileUtils.runsOnServer(format)){
						request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
						return baseurl+"success";
					}
					String fileurl = udao.upLoadFile(namefile, "", request, path);
					orderTyBean.setOldfilename(FormatUtil.isNullString(repname, ""));//旧文件名
					orderTyBean.setNewfliename(FormatUtil.isNullString(path, ""));//新文件名 
					orderTyBean.setFileurl(fileurl);//存入连接
				}
			}
			//保存订单信息
			int salesum = 0;
			// product_sum is the sum of saleCount, e.g. ["2","3"] gives "5"; a non-integer count
			// throws NumberFormatException and the outer catch reports the save as failed.
			if(saleCount != null && saleCount.length>0){
				for(int i = 0;i<saleCount.length;i++){
					salesum = salesum + Integer.parseInt(saleCount[i]);
				}
				orderTyBean.setProduct_sum(String.valueOf(salesum));
			}
			// A blank deal type defaults to "05".
			if(orderTyBean.getCrm_deal_type() == null || "".equals(orderTyBean.getCrm_deal_type())){
				orderTyBean.setCrm_deal_type("05");
			}
			//保存到订单主表
			udao.save("prt_order", orderTyBean, "djbh");
			// When the bean carries a djbh after saving, that number is the order id; otherwise
			// the highest djbh in prt_order is taken as the id of the row just written.
			if(orderTyBean.getDjbh() != null && !"".equals(orderTyBean.getDjbh())){
				orderId = Integer.parseInt(orderTyBean.getDjbh());
			}else{
				orderId = this.sjt.queryForInt("select coalesce(max(djbh),0) from prt_order",new Object[]{});
			}
			
			//存入订单联系日志
			this.contactRecordDaoImpl.saveRecord(calloutlogflag,tclid,"orderid", String.valueOf(orderId), orderTyBean.getCid(),this.udao.getUserInfo(request).getUser_id());
				
			// Just before this check, the contact record ties the order id to tclid and the
			// client. New orders also get a wst_work_order_report row with wtype "6" and wid set
			// to the order id; edited orders do not.
			if(orderId!=-1){
				if(billNo==null || "".equals(billNo)){
					//统计中心登记订单
					WstWorkOrderReportBean wstStatiscReportBean = new WstWorkOrderReportBean();
					wstStatiscReportBean.setCreate_time(DateTs.currDateTime());
					wstStatiscReportBean.setCreate_user(userCTIBean.getUser_name());
					wstStatiscReportBean.setWid(String.valueOf(orderId));
					wstStatiscReportBean.setWtype("6");
					this.udao.save("wst_work_order_report", wstStatiscReportBean, "id");
				}
				// From here billNo is the order id as text, so the line rows below use the same
				// number for new and edited orders.
				billNo = String.valueOf(orderId);
				//订单详情
				String shopingFlag = request.getParameter("shopingFlag");
				for(int i=0;i<pluName.length;i++){
					// Column order must match the insert below: order number, product id,
					// quantity, unit price, amount, rebate, total price.
					Object [] objects = {billNo,pluClassCode[i],saleCount[i],hpnPrice[i],realacpttotal[i],rebate[i],totalPrice[i]};
					objList.add(objects);
					//如果是购物车过来的订单 则要进行逻辑删除
					if(shopingFlag!=null && !"".equals(shopingFlag)){
						// For orders placed from the cart, each ordered product is taken out of
						// the client's cart.
						shoppingCartDaoImpl.removeProFromCart(orderTyBean.getCid(), pluClassCode[i], request);
					}
				}
				//删除订单的商品 然后重新写入
				this.sjt.update("delete from prt_order_info where djbh='"+billNo+"'", new Object[]{});
				// All existing lines of the order are deleted and then batch-inserted again, so an
				// edit replaces the full product list instead of merging it.
				String  insBody="insert into prt_order_info (djbh,spid,shl,dj,je,rebate,total_price) values(?,?,?,?,?,?,?)";
				this.sjt.batchUpdate(insBody, objList);
			}
			request.setAttribute("result", "订单保存成功！！");
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("result", "订单保存失败！！");
			System.out.println("订单保存失败！！");
			return baseurl+"success";
		}
		//更新客户的 check_date、orderdate、moneysum、to_moneysum
		
		String cid = request.getParameter("cid");
		// Client totals are updated only when a cid request parameter is present; the id returned
		// by saveClient for a brand-new client is not used here.
		if(cid!=null && !"".equals(cid)){
			List<ClientBean> cbList = this.sjt.query("select orderdate from cmt_client where cid=?", ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), new Object[]{cid});
			ClientBean cb = cbList.isEmpty() ? null : cbList.get(0);
			String orderdate = "";
			if(cb!=null && cb.getOrderdate()!=null){
				orderdate = cb.getOrderdate();
			}
			String upsql = ""; 
			String datetime = DateTs.currDate();
			//更新备注和修改客户备注
			String invremark = orderTyBean.getInvremark();
			String str ="";
			// A non-blank invoice remark overwrites the client's beizhu and is also appended to
			// the cmt_remark history with the current user.
			if(invremark!=null && !"".equals(invremark.trim())){
				upsql = "update cmt_client_expend set beizhu=? where cid=?";
				this.sjt.update(upsql, new Object[]{invremark, cid});
				this.sjt.update("insert into  cmt_remark (cid,remark,createtime,userid,username,toname) values (?,?,?,?,?,'')",
						new Object[]{cid, invremark, DateTs.currDateTime(),
						this.udao.getUserInfo(request).getUser_id(), this.udao.getUserInfo(request).getUser_name()});
			}
			// moneysum always grows by this order's logistics value; to_moneysum keeps growing
			// only when the client's last order date (first ten characters) is today, and is
			// otherwise reset to this order's value, e.g. 200 plus 50 gives 250 on the same day
			// but just 50 on a later day.
			if(orderdate!=null && !"".equals(orderdate) && datetime.equals(orderdate.substring(0, 10))){
				upsql = "update cmt_client set check_date=?,moneysum=moneysum+?,orderdate=?,"+
				"to_moneysum=to_moneysum+? where cid=?";
				this.sjt.update(upsql, new Object[]{DateTs.currDateTime(), orderTyBean.getLogistics(), DateTs.currDateTime(), orderTyBean.getLogistics(), cid});
			}else{
				upsql = "update cmt_client set check_date=?,moneysum=moneysum+?,orderdate=?,"+
				"to_moneysum=? where cid=?";
				this.sjt.update(upsql, new Object[]{DateTs.currDateTime(), orderTyBean.getLogistics(), DateTs.currDateTime(), orderTyBean.getLogistics(), cid});
			}
			
			// Writes a client log entry of type9 naming the saved order number.
			int count = zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid+""), udao
					.getUserInfo(request).getUser_id(), udao.getUserInfo(request)
					.getUser_name(), ZLogBean.typeEnum.type9.getId(),
					"保存订单[订单号："+orderId+"]。"));
			System.out.println("zq记录日志："+count);
		}
		
		//更新购物车状态
		String sid = request.getParameter("sid");
		// The cart the order came from is marked paid with the current time, so addTyOrder no
		// longer picks it up as an unpaid cart.
		if(sid!=null && !"".equals(sid)){
			this.sjt.update("update z_shopping set pay_state=1,pay_time=now() where sid=?", new Object[]{sid});
		} 
		
		//处理预约信息
		if(orderTyBean.getDeal_etime()!=null&&!"".equals(orderTyBean.getDeal_etime())){
			// A contract end date creates a z_yuyuelog reminder of y_type 1 tied to the order, or
			// updates the existing one when the "update" parameter is set; the reminder name falls
			// back from deal_name to cname.
			String update = request.getParameter("update");
			String cname = orderTyBean.getDeal_name();
			if(cname==null || "".equals(cname)){
				cname = orderTyBean.getCname();
			}
			if(update!=null && !"".equals(update)){
				this.sjt.update("update z_yuyuelog set cname=?,ltime=? where orderid=? and y_type=1",
						new Object[]{cname, orderTyBean.getDeal_etime(), String.valueOf(orderId)});
			}else{
				this.sjt.update("insert into z_yuyuelog (cid,cname,uid,uname,ltime,yuyuetime,y_type,orderid) values(?,?,?,?,?,?,1,?)",
					 new Object[]{cid, cname, this.udao.getUserInfo(request).getUser_id(), this.udao.getUserInfo(request).getReal_name(),
					 DateTs.currDateTime(), orderTyBean.getDeal_etime(), String.valueOf(orderId)});
				zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid+""), udao
						.getUserInfo(request).getUser_id(), udao.getUserInfo(request)
						.getUser_name(), ZLogBean.typeEnum.type22.getId(),
						"新增合同提醒[提醒日期:"+orderTyBean.getDeal_etime()+"]。"));
			}
		}
		request.setAttribute("tagType", request.getParameter("tagType"));
		
		String update = request.getParameter("update");
		request.setAttribute("update", request.getParameter("update"));
		request.setAttribute("orderId", orderId);
		return baseurl+"success";
	}
	//保存客户信息到新的客户表中
	public String  saveClient(HttpServletRequest request){
		// Collects client fields from the request into a bean and, in parallel, a list of ",
		// column=?" fragments with their values, used only on the update path.
		ClientBean clientBean  = new ClientBean();
		StringBuffer querySql = new StringBuffer("");
		List<Object> queryParams = new ArrayList<Object>();
		
		String sax = request.getParameter("sax");
		// "sax" fills only the bean's fax and is not added to the update fragments; a non-empty
		// "fax" parameter replaces it and is.
		if(sax!=null && !"".equals(sax)){
			clientBean.setFax(sax);
		}
		String clientname = request.getParameter("cname");
		if(clientname!=null && !"".equals(clientname)){
			clientBean.setCname(clientname);
			querySql.append(",cname=?");
			queryParams.add(clientBean.getCname());
		}
		String telno = request.getParameter("homephone");
		if(telno!=null && !"".equals(telno)){
			clientBean.setHomephone(telno);
			querySql.append(",homephone=?");
			queryParams.add(clientBean.getHomephone());
		}
		String mobile = request.getParameter("mobile");
		if(mobile!=null && !"".equals(mobile)){
			clientBean.setTelephone(mobile);
			querySql.append(",telephone=?");
			queryParams.add(clientBean.getTelephone());
		}
		String fax = request.getParameter("fax");
		if(fax!=null && !"".equals(fax)){
			clientBean.setFax(fax);
			querySql.append(",fax=?");
			queryParams.add(clientBean.getFax());
		}
		String email = request.getParameter("email");
		if(email!=null && !"".equals(email)){
			clientBean.setEmail(email);
			querySql.append(",email=?");
			queryParams.add(clientBean.getEmail());
		}
		String sex = request.getParameter("csex");
		if(sex!=null && !"".equals(sex)){
			clientBean.setSex(sex);
			querySql.append(",csex=?");
			queryParams.add(clientBean.getSex());
		}
		String birthday = request.getParameter("birthday");
		if(birthday!=null && !"".equals(birthday)){
			clientBean.setBirthdate(birthday);
			querySql.append(",birthdate=?");
			queryParams.add(birthday);
		}
		String postalcode = request.getParameter("postalcode");
		if(postalcode!=null && !"".equals(postalcode)){
			clientBean.setZip(postalcode);
			querySql.append(",zip=?");
			queryParams.add(postalcode);
		}
		String address = request.getParameter("address");
		if(address!=null && !"".equals(address)){
			clientBean.setChomeaddress(address);
			querySql.append(",chomeaddress=?");
			queryParams.add(clientBean.getChomeaddress());
		}
		String cid = request.getParameter("cid");
		String typid = "131"; 
		clientBean.setCid(cid);
		// The leading "cid=?" lets every optional fragment start with a comma; arguments go cid,
		// fragment values, cid, e.g. with cname and email the SQL is "set cid=? ,cname=?,email=?
		// where cid=?" with four values.
		if(cid!=null && !"".equals(cid)){
			List<Object> args = new ArrayList<Object>();
			args.add(cid);
			args.addAll(queryParams);
			args.add(cid);
			this.sjt.update("update cmt_client_expend set cid=? "+querySql.toString() +" where cid=?", 
				 args.toArray());
		}else{
			// New clients: typid changes from "131" to "130", a sequence value is taken and
			// recorded in seq_cmt_client, then the key returned by saving cmt_client replaces it
			// as the cid.
			clientBean.setImpdate(DateTs.currDateTime());//导入时间
			typid = "130";
			String time = DateTs.currDateTime();
			cid= String.valueOf(this.udao.getNextValueByName("seq_cmt_client"));
			this.sjt.update("insert into seq_cmt_client(cid,ctime) values("+cid+",'"+time+"')", new Object[]{});
			cid =String.valueOf(this.ImySqlDaoImpl.save("cmt_client", clientBean, "cid")); //cmt_client
			clientBean.setIn_time(DateTs.currDateTime());
			clientBean.setCid(cid);
			if(request.getSession().getAttribute("userinfo") != null){
				UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
				clientBean.setUser_id(userCTIBean.getUser_name());
			}
			// The expend and fieldtemp rows are created under the same cid, because addTyOrder and
			// detailTyOrder read clients only through the join of these two tables.
			this.ImySqlDaoImpl.save("cmt_client_expend", clientBean, "ceid");
			this.sjt.update("insert into cmt_client_fieldtemp(cid) values(?)", cid);
			// Storing the new id as the session "clientid" lets addTyOrder, listone and
			// listOneTyOrder fall back to it when no clientid parameter is sent.
			request.getSession().setAttribute("clientid", cid);
		}
		//记录日志
		systemLogsDaoImpl.saveSystemLog(request, cid, typid);
		// The system log records the client id with typid "131" for an update or "130" for a new
		// client.
		return cid;
	}
	@RequestMapping(baseurl+"listTyOrder.ehtm")
	public String listTyOrder(HttpServletRequest request){
		// Starts from getQueryTyStr's filters, narrows by the user's role and the optional
		// statistics filter, pages the result and keeps the unpaged list in the session for
		// expOrderInfo.
		String sql = getQueryTyStr(request);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			request.setAttribute("user_type", userCTIBean.getUser_type());
			if(userCTIBean.getUser_type()!=null){
				// User type "0" sees only orders it created, type "1" may filter by any uname, and
				// type "2" sees the orders of every user in its own department.
				if("0".equals(userCTIBean.getUser_type())){
					sql+=" and creatperson='"+userCTIBean.getUser_name()+"'";
					request.setAttribute("uname", userCTIBean.getReal_name());
				}
				if("1".equals(userCTIBean.getUser_type())){
					String uname = request.getParameter("uname");
					if(uname!=null && !"".equals(uname)){
						sql+=" and creatperson='"+escapeSql(uname)+"'";
						request.setAttribute("uname", uname);
					}
				}
				if("2".equals(userCTIBean.getUser_type())){
					List<UserCTIBean> uList = this.sjt.query("select user_name from pmt_user u ,pmt_dept d where u.dept_id=d.dept_id and u.dept_id='"+userCTIBean.getDept_id()+"'",
							ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), new Object[]{});
					StringBuffer buffer = new StringBuffer();
					for(int i=0;i<uList.size();i++){
						buffer.append("'"+uList.get(i).getUser_name()+"',");
					}
					if(uList.size()>0){
						
						// Drops the trailing comma from the quoted name list, e.g. 'a','b',
						// becomes 'a','b' for the IN clause.
						buffer=new StringBuffer(buffer.substring(0,buffer.lastIndexOf(",")));
						if(buffer !=null && !"".equals(buffer)&& buffer.length()>1){
							sql += " and  creatperson in(" + buffer.toString()+ ")";
						}
					}
				}
			}
			String clientid = request.getParameter("clientid");
			if(clientid != null &&!"".equals(clientid)){
				sql+=" and cid='"+escapeSql(clientid)+"'";
			}
			String zstat=request.getParameter("zstat");
			request.setAttribute("zstat", zstat);
			String zstate=request.getParameter("zstate");
			String zc_time=request.getParameter("zc_time");
			String zc_time_end=request.getParameter("zc_time1");
			String ztype=request.getParameter("ztype");
			String zdept_level=request.getParameter("zdept_level");
			String zid=request.getParameter("zid");
			String zuid=request.getParameter("zuid");
			
			String date=DateTs.currDate();
			
			String createTimeFilter="";
			String userSubquery="";
			// A zstate switches on the statistics filter on create_time: "1" today, "2" this week,
			// "3" this month, "4" this quarter (each within the current year), "5" a custom range
			// that needs both bounds or else "1=0" returns no rows.
			if(zstate!=null){
				if("1".equals(zstate)){
					createTimeFilter+=" and substr(create_time,1,10)='"+date+"' ";
				}else if("2".equals(zstate)){
					createTimeFilter+=" and week(create_time)=week('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("3".equals(zstate)){
					createTimeFilter+=" and month(create_time)=month('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("4".equals(zstate)){
					createTimeFilter+=" and quarter(create_time)=quarter('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("5".equals(zstate)){
					if(zc_time!=null&&!"".equals(zc_time)){
						createTimeFilter+=" and substr(create_time,1,10)>='"+escapeSql(zc_time)+"' ";
					}
					if(zc_time_end!=null&&!"".equals(zc_time_end)){
						createTimeFilter+=" and substr(create_time,1,10)<='"+escapeSql(zc_time_end)+"'";
					}
					if(zc_time==null||"".equals(zc_time)||zc_time_end==null||"".equals(zc_time_end)){
						createTimeFilter+=" and 1=0";
					}
				} 
				// For ztype "0", department level "2" takes the department and its direct
				// children, "3" the department only, other levels match nothing, and "0" or "1"
				// add no restriction; ztype "1" picks one user and any other ztype matches
				// nothing.
				if("0".equals(ztype)){
					if(!"0".equals(zdept_level)&&!"1".equals(zdept_level)){
						if("2".equals(zdept_level)){
							userSubquery+=" and b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+escapeSql(zid)+"' or parent_id='"+escapeSql(zid)+"'))";
							// AND binds tighter than OR, so this clause widens the subquery to
							// also include the user with id zuid.
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}else if("3".equals(zdept_level)){
							userSubquery+=" and b.user_id in (select user_id from pmt_user where dept_id='"+escapeSql(zid)+"')";
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}else{
							userSubquery=" and 1=0";
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}
					}
				}else if("1".equals(ztype)){
					userSubquery+=" and b.user_id='"+escapeSql(zid)+"'";
				}else{
					userSubquery=" and 1=0";
				}
				// The subquery turns the selected user ids into user names, which are matched
				// against the order's creatperson.
				userSubquery="select user_name from pmt_user b WHERE 1=1 "+userSubquery;
				sql+=createTimeFilter;
				sql+=" and creatperson in ("+userSubquery+")";
			}
			//添加详细查询
			String cid = request.getParameter("cid");
			request.setAttribute("cid", cid);
			if(cid!=null && !"".equals(cid)){
				sql+=" and cid ='"+escapeSql(cid)+"'";
			}
			// The same SQL is paged for display and also run in full, newest first, into the
			// session list "orderListSession" that expOrderInfo exports.
			udao.addListToPage(page, sql,OrderTyBean.class,"DJBH",true);
			String str = sql + " order by djbh desc ";
			List<OrderTyBean> clist = this.udao.getListBySql(str, OrderTyBean.class);
			request.getSession().setAttribute("orderListSession", clist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tagType = request.getParameter("tagType");
		request.setAttribute("tagType", tagType);
		request.setAttribute("print", request.getParameter("print"));
		request.setAttribute("crm_deal_type", this.udao.getTypeByECode("1895", true));
		//查询某一联系记录下面的合同
		String querycalloutlogflag = request.getParameter("querycalloutlogflag");
		// The view depends on the request: a contact-log flag shows listtylxorder, print=1 shows
		// exptyorder, otherwise listtyorder.
		if(querycalloutlogflag!=null && !"".equals(querycalloutlogflag)){
			return baseurl+"listtylxorder";
		}
		String print = request.getParameter("print");
		if(print!=null&&"1".equals(print)){
			return baseurl+"exptyorder";
		}
		return baseurl+"listtyorder";
	}
	@RequestMapping(baseurl+"cancelTyOrder.ehtm")
	public String cancelTyOrder(HttpServletRequest request){
		String djbh = request.getParameter("djbh");
		DateTs dt = new DateTs();
		//先查询下是哪个任务对应的线索
		OrderTyBean orderTyBean = this.sjt.queryForObject("select calltype,calltypeid from prt_order where djbh=?",
				ParameterizedBeanPropertyRowMapper.newInstance(OrderTyBean.class), new Object[]{djbh});
		// queryForObject expects exactly one order; when it has both call fields, the matching
		// mit_sale_chance_stais row has its orders counter reduced by one, with bid taken from
		// calltype and calltype from calltypeid.
		if(orderTyBean!=null&& orderTyBean.getCalltype()!=null && orderTyBean.getCalltypeid()!=null){
			this.sjt.update("update  mit_sale_chance_stais set orders= orders-1 where bid="+orderTyBean.getCalltype()+" and calltype="+orderTyBean.getCalltypeid()+"", new Object[]{});
		}
		//标记订单已取消
		String sql = "update prt_order set ddcc=1,cctime=? where djbh=?";
		// The order is not deleted: ddcc=1 marks it cancelled with the time, and the list is
		// rebuilt from the same request parameters.
		this.sjt.update(sql, new Object[]{DateTs.currDateTime(), djbh});
		return listTyOrder(request);
	}
	@RequestMapping(baseurl+"updateOrder.ehtm")
    public String updateOrder(HttpServletRequest request){
		// Stores the crmDealType parameter in ddzt, stamps cctime and returns the refreshed order
		// list.
		String djbh = request.getParameter("djbh");
		String crmDealType = request.getParameter("crmDealType");
		String sql = "update prt_order set ddzt=?,cctime=? where djbh=?";
		this.sjt.update(sql, new Object[]{crmDealType, DateTs.currDateTime(), djbh});
		return listTyOrder(request);
	}
	@RequestMapping(baseurl+"detailTyOrder.ehtm")
	public String detailTyOrder(HttpServletRequest request){
		request.setAttribute("tclid", request.getParameter("tclid"));
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		request.setAttribute("user_name", userCTIBean.getUser_name());
		String djbh = request.getParameter("djbh");
		System.out.println("djbh:"+djbh);
		OrderTyBean otbean = new OrderTyBean();
		List<OrderTyBean> otList = this.sjt.query("select * from prt_order where djbh=?", ParameterizedBeanPropertyRowMapper.newInstance(OrderTyBean.class), new Object[]{djbh});
		// A missing order becomes an empty bean, so the page renders blank instead of failing.
		otbean = otList.isEmpty() ? null : otList.get(0);
		if(otbean==null){
			otbean = new OrderTyBean();
		}
		//查询订单产品
		try {
			// Each line gets its product name as spmch from pdt_product.
			List<OrderTyBean> list = this.sjt.query("select t.*, (select a.pro_name from pdt_product a where  a.pro_tid=t.spid) spmch from prt_order_info t where t.djbh=?", ParameterizedBeanPropertyRowMapper.newInstance(OrderTyBean.class), new Object[]{djbh});
			request.setAttribute("listPlu", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//订单详情展示
		request.setAttribute("otbean", otbean);
		String tagType = request.getParameter("tagType");
		request.setAttribute("tagType", tagType);
		// The code maps are loaded with true only for tagType "2", the edit view.
		boolean istrue = false;
		if(tagType!=null&& "2".equals(tagType)){
			istrue = true;
		}
		request.setAttribute("sex", this.udao.getTypeByECode("2", istrue));
		request.setAttribute("pay_type", this.udao.getTypeByECode("1873", istrue));
		request.setAttribute("crm_deal_type", this.udao.getTypeByECode("1895", istrue));
		request.setAttribute("invstyleMap", this.udao.getTypeByECode("1919", istrue));
		request.setAttribute("invcontentMap", this.udao.getTypeByECode("1920", istrue));
		request.setAttribute("sendtypeMap", this.udao.getTypeByECode("1921", istrue));
		
		String sql = new StringBuilder()
		.append("select  t.*,ccf.*  from cmt_client_expend t,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and t.cid='")
		.append(otbean.getCid()).append("'").toString();
		// The client is read through the expend/fieldtemp join by the order's cid; no match gives
		// an empty bean for the custom fields.
		ClientBean cbean=(ClientBean) this.udao.getBeanBySql(sql, ClientBean.class);
		if(cbean==null){
			cbean = new ClientBean();
		}
		//获取订单自定义字段
		customField(request, cbean);
		//获取订单展示模板信息
		TreeMap<String, String> orderShowMap = getOrderShowMap(request);
		request.setAttribute("orderShowMap", orderShowMap);
		// tagType "2" opens edittyorder, any other non-empty tagType opens cancelorder, and no
		// tagType opens detailtyorder with the tag parameter.
		if(tagType != null && !"".equals(tagType)){
			if("2".equals(tagType)){
				return baseurl+"edittyorder";
			}else{
				return baseurl+"cancelorder";
			}
		}else{
			request.setAttribute("tag", request.getParameter("tag"));
			return baseurl+"detailtyorder";
		}
		
	}
	
	@RequestMapping(baseurl+"doOrder.ehtm")
    public String doOrder(HttpServletRequest request){
		// Shows the state-change form for one order; the order number must exist, since a missing
		// row leaves otbean null and getRemark then throws.
		String djbh = request.getParameter("djbh");
		request.setAttribute("djbh", djbh);
		OrderTyBean otbean = new OrderTyBean();
		request.setAttribute("crm_deal_type", this.udao.getTypeByECode("1895", true));
		List<OrderTyBean> doList = this.sjt.query("select * from prt_order where djbh=?", ParameterizedBeanPropertyRowMapper.newInstance(OrderTyBean.class), new Object[]{djbh});
		otbean = doList.isEmpty() ? null : doList.get(0);
		String remark = otbean.getRemark();
		// A non-empty remark is prefixed with a line break so the form's text area starts on a new
		// line after it.
		if(remark!=null && !"".equals(remark)){
			otbean.setRemark(" \n\r"+otbean.getRemark());
		}
		request.setAttribute("otbean", otbean);
		return baseurl+"doOrder";
	}
	@RequestMapping(baseurl+"updateOrderState.ehtm")
	public String updateOrderState(HttpServletRequest request){
		// Saves a new deal type and a remark stamped with the user's real name and the current
		// date-time cut to 16 characters, then redisplays the form with a result message.
		String djbh = request.getParameter("djbh");
		String crm_deal_type = request.getParameter("crm_deal_type");
		String remark = request.getParameter("remark");
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if(remark != null && !"".equals(remark)){
			// The stamped text replaces the whole remark column, e.g. "Name(yyyy-MM-dd HH:mm)
			// :text" when the date-time uses that layout.
			remark = userCTIBean.getReal_name()+"(" +DateTs.currDateTime().substring(0, 16)+") :"+remark;
		}else{
			remark = userCTIBean.getReal_name() + "(" +DateTs.currDateTime().substring(0, 16)+") :";
		}
		int i = 0 ;
		if(djbh != null && !"".equals(djbh)){
			String sql = "update prt_order set crm_deal_type=?,remark=? where djbh=?";
			i =this.sjt.update(sql, new Object[]{crm_deal_type, remark, djbh});
		}
		if(i>0){
			request.setAttribute("tag", "保存成功!");
		}else{
			request.setAttribute("tag", "保存失败!");
		}
		return doOrder(request);
	}
	
	@RequestMapping(baseurl+"saveRemark.ehtm")
	public void saveRemark(HttpServletRequest request,HttpServletResponse response){
		// Updates deal type and remark, then answers with a script that closes the browser window
		// instead of rendering a view.
		String djbh = request.getParameter("djbh");
		String crmDealType = request.getParameter("crmDealType");
		String remark = request.getParameter("remark");
		String sql = "update prt_order set CRM_DEAL_TYPE=?,remark=? where djbh=?";
		this.sjt.update(sql, new Object[]{crmDealType, remark, djbh});
		try {
			PrintWriter out = response.getWriter();
			out.println("<script>");
			out.println("window.close();");
			out.println("</script>");
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@RequestMapping(baseurl+"cancelOrder.ehtm")
	public String cancelOrder(HttpServletRequest request,HttpServletResponse response){
		// tagType "3" cancels the order (deal type '01' plus cancel reason, user and time); any
		// other value records a return (deal type '02' plus rejected reason, user and time).
		String tagType = request.getParameter("tagType");
		String title = "取消";
		try {
		String billNo = request.getParameter("billNo");
		if(billNo != null && !"".equals(billNo)){
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			String sql = "update prt_order set ";
			List<Object> params = new ArrayList<Object>();
			if(tagType!=null && "3".equals(tagType)){
				sql += " crm_deal_type='01',cancel=?,cancel_user=?,cancel_time=?";
				params.add(request.getParameter("cancel"));
				params.add(userCTIBean.getUser_name());
				params.add(DateTs.currDateTime());
			}else{
				sql += " crm_deal_type='02',rejected=?,rejected_user=?,rejected_time=?";
				params.add(request.getParameter("rejected"));
				params.add(userCTIBean.getUser_name());
				params.add(DateTs.currDateTime());
				// title is set before the update runs, so the failure message names the chosen
				// action as well.
				title = "退货";
			}
			sql +=" where djbh=?";
			params.add(billNo);
			this.sjt.update(sql,params.toArray());
		}
		request.setAttribute("result", "订单"+ title + "成功！！");
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("result", "订单"+ title + "失败！！");
		}
		request.setAttribute("tagType", tagType);
		request.setAttribute("isUpdate", "1");
		return baseurl+"success";
	}
	//和订单相关
	@RequestMapping(baseurl+"listone.ehtm")
	public String listone(HttpServletRequest request){
		// Resolves the client id from the parameter or the session "clientid" and passes it to the
		// listone view.
		String clientid = request.getParameter("clientid");
		if(clientid == null || "".equals(clientid)){
			clientid = (String)request.getSession().getAttribute("clientid");
		}
		request.setAttribute("clientid", clientid);
		return baseurl+"listone";
	}
	@RequestMapping(baseurl+"listOneTyOrder.ehtm")
	public String listOneTyOrder(HttpServletRequest request){
		// Shows the client's three most recent orders; user type "0" sees its own and type "2" its
		// department's, matched on create_user.
		String clientid = request.getParameter("clientid");
		if(clientid == null || "".equals(clientid)){
		   clientid = (String)request.getSession().getAttribute("clientid");
		}
		
		try {
			if(clientid != null && !"".equals(clientid)){
				String sql = "";
				UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
				if(userCTIBean.getUser_type()!=null){
					if("0".equals(userCTIBean.getUser_type())){
						sql = " and create_user='"+userCTIBean.getUser_name()+"'";
					}
					if("2".equals(userCTIBean.getUser_type())){
						List<UserCTIBean> uList = this.sjt.query("select user_name from pmt_user u ,pmt_dept d where u.dept_id=d.dept_id and u.dept_id='"+userCTIBean.getDept_id()+"'",
								ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), new Object[]{});
						StringBuffer buffer = new StringBuffer();
						for(int i=0;i<uList.size();i++){
							buffer.append("'"+uList.get(i).getUser_name()+"',");
						}
						if(uList.size()>0){
							
							buffer=new StringBuffer(buffer.substring(0,buffer.lastIndexOf(",")));
							if(buffer !=null && !"".equals(buffer)&& buffer.length()>1){
								sql += " and  create_user in(" + buffer.toString()+ ")";
							}
						}
					}
				}
				List<OrderTyBean> list = this.udao.getListBySql("select * from prt_order where cid='"
						+ escapeSql(clientid) + "' " + sql + " order by djbh desc limit 0,3  ",
						OrderTyBean.class);
				request.setAttribute("list", list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"historyOrder";
	}
	@RequestMapping(baseurl+"listViewOrder.ehtm")
	public String listViewOrder(HttpServletRequest request){
		// Lists every order of the given client, newest first, with no role restriction.
		String clientid = request.getParameter("clientid");
		try {
			List<OrderTyBean> list = this.sjt.query("select * from prt_order where cid=?  order by djbh desc ",
					ParameterizedBeanPropertyRowMapper.newInstance(OrderTyBean.class), new Object[]{clientid});
			request.setAttribute("list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"listViewOrder";
	}
	
	
	@RequestMapping(baseurl+ "getAddress.ehtm")
	public String getAddress(HttpServletRequest request,ModelMap model){
		// The parameters are renamed for the view: openid becomes address, cls becomes wuliu and
		// clsname becomes logistics, each defaulting to "0".
		String address = request.getParameter("openid");
		String moneySum = request.getParameter("moneySum");
		String wuliu = request.getParameter("cls");
		String logistics = request.getParameter("clsname");
		if(moneySum == null || "".equals(moneySum)){
			moneySum = "0";
		}
		if(wuliu == null || "".equals(wuliu)){
			wuliu = "0";
		}
		if(logistics == null || "".equals(logistics)){
			logistics = "0";
		}
		// Provinces are rows with pid 0, cities are rows whose parent is a province, and counties
		// are rows with isend 1.
		List<CityCodeBean> provinceList = this.jt1.query("select id,name,pid,isend,logistics from cmt_citycode where pid=0"
				,ParameterizedBeanPropertyRowMapper.newInstance(CityCodeBean.class));
		List<CityCodeBean> cityList = this.jt1.query("select id,name,pid,isend,logistics from cmt_citycode where pid in "
				+ "(select id from cmt_citycode where pid=0)"
				,ParameterizedBeanPropertyRowMapper.newInstance(CityCodeBean.class));
		List<CityCodeBean> countyList = this.jt1.query("select id,name,pid,isend,logistics from cmt_citycode where isend = 1"
				,ParameterizedBeanPropertyRowMapper.newInstance(CityCodeBean.class));
		model.addAttribute("provinceList", provinceList);	
		model.addAttribute("cityList", cityList);
		model.addAttribute("countyList", countyList);
		model.addAttribute("provinceCount", provinceList.size());
		model.addAttribute("cityCount", cityList.size());
		model.addAttribute("countyCount", countyList.size());
		ClientBean cBean = new ClientBean();
		// "-1" in province, city and county marks that nothing is preselected in the drop-downs.
		cBean.setProvince("-1");
		cBean.setCity("-1");
		cBean.setCounty("-1");
		model.addAttribute("formBean", cBean);
		request.setAttribute("address", address);
		request.setAttribute("moneySum", moneySum);
		request.setAttribute("wuliu", wuliu);
		request.setAttribute("logistics", logistics);
		return baseurl+"getAddress";
	}
	
	
	@RequestMapping( baseurl+"listOrder.ehtm")
	public String listOrder(HttpServletRequest request){
		// Lists tcesalehead rows filtered by getQueryStr, paged without a sort column.
		String sql = getQueryStr(request);
		TreeMap orderMap = this.udao.getTypeByECode("1219", false);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, sql,OrderBean.class,"",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tagType = request.getParameter("tagType");
		request.setAttribute("orderMap", orderMap);
		request.setAttribute("tagType", tagType);
		return baseurl+"listorder";
	}
	
	
	@RequestMapping(baseurl+"bsListOrder.ehtm")
	public String bsListOrder(HttpServletRequest request){
		// Like listOrder, plus the sale heads of the task whose id is in the session "st_tid"; a
		// non-empty flag selects the mitListOrder view.
		String flag = request.getParameter("flag");
		String sql = getQueryStr(request);
		TreeMap orderMap = this.udao.getTypeByECode("1219", false);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			request.setAttribute("orders",udao.addListToPage(page, sql,OrderBean.class,"",false));
			//销售信息
			String st_tid = (String)request.getSession().getAttribute("st_tid");
			List<OrderBean> mitOrders = this.sjt.query(querySql(),
				ParameterizedBeanPropertyRowMapper.newInstance(OrderBean.class),
				new Object[] {st_tid});
			request.setAttribute("mitOrders", mitOrders);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tagType = request.getParameter("tagType");
		request.setAttribute("orderMap", orderMap);
		request.setAttribute("tagType", tagType);
		if(flag != null && !"".equals(flag))
			return baseurl+"mitListOrder";
		return baseurl+"bsListOrder";
	}
	
	// 销售信息
	@RequestMapping(baseurl+"saListOrder.ehtm")
	public String saListOrder(HttpServletRequest request){
		
		// Lets the business DAO prepare the task content for the session task id, then lists that
		// task's sale heads.
		String st_tid = (String)request.getSession().getAttribute("st_tid");
		
		try {
			
			businessdaoimpl.saTaskContent(request, st_tid, 272);
			
			List<OrderBean> mitOrders = this.sjt.query(querySql(),
					ParameterizedBeanPropertyRowMapper.newInstance(OrderBean.class),
					new Object[] {st_tid});
				request.setAttribute("mitOrders", mitOrders);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl+"bsListOrder";
	}
	
	@RequestMapping(baseurl+"csListOrder.ehtm")
	public String csListOrder(HttpServletRequest request){
		
		// Same listing as saListOrder, but the task id is taken from the request instead of the
		// session.
		String st_tid = request.getParameter("st_tid");
		
		try {
			List<OrderBean> mitOrders = this.sjt.query(querySql(),
					ParameterizedBeanPropertyRowMapper.newInstance(OrderBean.class),
					new Object[] {st_tid});
				request.setAttribute("mitOrders", mitOrders);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl+"csListOrder";
	}
	
	//任务id作为参数传入
	private String querySql(){
		// Expects one positional argument, the task id; distinct removes repeats when a sale head
		// has several matching task operations.
		return "select distinct t.* from tcesalehead t inner join mit_taskoperation m on m.opid = t.prino and m.tid=? order by t.prino";
	}
	
	@RequestMapping(baseurl+"saveOrder.ehtm")
	public String save(HttpServletRequest request){
		// The order DAO reads everything it needs from the request itself.
		orderDao.saveorder(request);
		return baseurl+"distinctBusiness";
	}
	
	@RequestMapping(baseurl+"detailOrder.ehtm")
	public String detail(HttpServletRequest request){
		// Loads a tcesalehead order, its payment lines and its cancel and audit records through
		// SQL built by orderDao; cancelcount and aduitcount are 1 when the record exists and 0
		// otherwise.
		OrderBean obean = new OrderBean();	
		String billNo = request.getParameter("billNo");
		String tagType = request.getParameter("tagType");
		String query = request.getParameter("query");
		obean = (OrderBean)this.udao.getBeanBySql(this.orderDao.getOrder(billNo), OrderBean.class);
		String sql = this.orderDao.getOrderPrice(billNo);
		List<OrderBean> orderlistPay = new ArrayList<OrderBean>();
		int cancelcount = 0 ;
		try {
			orderlistPay = this.udao.getListBySql(sql, OrderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TreeMap orderMap = this.udao.getTypeByECode("1219", false);
		String cancelstr = this.orderDao.getOrderCancel(billNo);
		OrderBean cancel = (OrderBean)this.udao.getBeanBySql(cancelstr, OrderBean.class);
		if(cancel != null && !"".equals(cancel)){
			cancelcount = 1;
		}else{
			cancelcount = 0;
		}
		request.setAttribute("cancel", cancel);
		request.setAttribute("cancelcount", cancelcount);
		String sqlstr = this.orderDao.getOrderAduit(billNo);
		OrderBean aduit = (OrderBean)this.udao.getBeanBySql(sqlstr, OrderBean.class);
		int aduitcount = 0;
		if(aduit != null && !"".equals(aduit)){
			aduitcount = 1;
		}else{
			aduitcount = 0;
		}
		request.setAttribute("aduit", aduit);
		request.setAttribute("aduitcount", aduitcount);
		request.setAttribute("query", query);
		request.setAttribute("tagType", tagType);
		request.setAttribute("orderMap", orderMap);
		request.setAttribute("obean", obean);
		request.setAttribute("orderlistPay", orderlistPay);
		return baseurl+"detailorder";
	}
	
	@RequestMapping(baseurl+"auditSave.ehtm")
	public String auditSave(HttpServletRequest request){
		// After the audit is stored, redirects to listOrder with the same tagType.
		String tagType = request.getParameter("tagType");
		this.orderDao.saveAduit(request);
		return "redirect:"+baseurl+"listOrder.ehtm?tagType="+tagType;
	}
	
	
	public String getQueryTyStr(HttpServletRequest request){
		Map<String,String> containsMap = new HashMap<String, String>();
		// The select adds noincome as factincome minus financiaincome, nototalincome as totalmoney
		// minus factincome, and pay_typename from the code table; containsMap echoes the applied
		// filters back to the view.
		String sql = "select a.*,(factincome-financiaincome) noincome ,(totalmoney-factincome) nototalincome, (select name  from tot_e_code tot where p_id=1873 and tot.value=a.pay_type) pay_typename from prt_order a where 1=1 ";
		String tagType = request.getParameter("tagType");
		String type = request.getParameter("type");
		String text = request.getParameter("text");
		String billNo = request.getParameter("billNo");
		String custName = request.getParameter("custName");
		String seatscode = request.getParameter("seatscode");
		String cid = request.getParameter("cid");
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		// text=1 forces the seat filter to the logged-in user.
		if(text != null&&text.equals("1")){
			seatscode = userCTIBean.getUser_name();
			request.setAttribute("text", text);
		}
		String tocustname = request.getParameter("tocustname");
		String beginOrderDate = request.getParameter("beginOrderDate");
		String endOrderDate = request.getParameter("endOrderDate");
		String crmDealType = request.getParameter("crmDealType");
		String clientid = request.getParameter("clientid");
		
		String defaultCname = request.getParameter("defaultCname");
		
		// defaultCname=1 only prefills custName in containsMap from the session formBean; it adds
		// nothing to the SQL.
		if(defaultCname != null && "1".equals(defaultCname)){
			ClientBean cBean = (ClientBean) request.getSession().getAttribute("formBean");
			if(cBean != null && cBean.getCname()!=null && !"".equals(cBean.getCname())){
				containsMap.put("custName", cBean.getCname());
			}
		}
		
		// rParams must be exactly "callTypeId,callType", e.g. "12,3" adds calltype='3' and
		// calltypeid='12'; other shapes are ignored, and rParams is then set to "0" for the view.
		String rParams = request.getParameter("rParams");
		if(rParams!=null && !"".equals(rParams)){
			String[] params = rParams.split(",");
			if(params.length==2){
				String callTypeId  = params[0];
				String callType = params[1];
				sql +=" and calltype='"+escapeSql(callType)+"' and calltypeid='"+escapeSql(callTypeId)+"'";
			}
			request.setAttribute("rParams", "0");
		}
		
		
		if(billNo != null && !billNo.equals("")){
			sql +=" and djbh ='"+escapeSql(billNo)+"'";
			containsMap.put("billNo", billNo);
		}
		if(custName != null && !custName.equals("")){
			sql +=" and cname like '%"+escapeSql(custName)+"%'";
			containsMap.put("custName", custName);
		}
		if(seatscode != null && !seatscode.equals("")){
			sql +=" and creatperson ='"+escapeSql(seatscode)+"'";
			containsMap.put("seatscode", seatscode);
		}
		if(tocustname != null && !tocustname.equals("")){
			sql +=" and to_custname like '%"+escapeSql(tocustname)+"%'";
			containsMap.put("tocustname", tocustname);
		}
		// With no start date and no cid the start is one month before today, e.g. the 15th of a
		// month gives the 15th of the previous month; the end date defaults to today, so an
		// unfiltered list shows the last month.
		if((beginOrderDate == null || beginOrderDate.equals("")) &&(cid == null || "".equals(cid)) ){
			Calendar cal = Calendar.getInstance();    
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");    
	        try {
				cal.setTime(sdf.parse(DateTs.currDate()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
	        cal.add(Calendar.MONTH, -1);
	        beginOrderDate=sdf.format(cal.getTime());
		}
		if(beginOrderDate != null && !beginOrderDate.equals("")){
			sql +=" and create_time >= '"+escapeSql(beginOrderDate)+" 00:00:00'";
			containsMap.put("beginOrderDate", beginOrderDate);
		}else{
			if(cid == null || "".equals(cid)){
				sql +=" and create_time >= '"+DateTs.currDate()+" 00:00:00'";
				containsMap.put("beginOrderDate", DateTs.currDate());
			}
		}
		if(endOrderDate != null && !endOrderDate.equals("")){
			sql +=" and create_time <='"+escapeSql(endOrderDate)+" 23:59:59'"	;
			containsMap.put("endOrderDate", endOrderDate);
		}else{
			if(cid == null || "".equals(cid)){
				sql +=" and create_time <='"+DateTs.currDate()+" 23:59:59'"	;
				containsMap.put("endOrderDate", DateTs.currDate());
			}
		}
		if(crmDealType != null && !crmDealType.equals("")&&!"-1".equals(crmDealType)){
			sql +=" and crm_deal_type ='"+escapeSql(crmDealType)+"'";
			containsMap.put("crmDealType", crmDealType);
		}
		//cid
		if(cid!=null && !"".equals(cid)){
			sql += " and cid = '"+escapeSql(cid)+"'";
			request.setAttribute("cid", cid);
		}
		
		
		String queryparam = request.getParameter("queryparam");
		// 加个or查询
		if (queryparam != null && !"".equals(queryparam)) {
			// The clause opens with "1=1" and is joined by OR, so it does not remove any rows.
			sql += " and (1=1";
			sql += " or djbh ='" + escapeSql(billNo) + "'";
			sql += " or cname like '%" + escapeSql(custName) + "%'";
			sql += " or create_user ='" + escapeSql(seatscode) + "'";
			sql += " or to_custname like '%" + escapeSql(tocustname) + "%'";
			sql += ")";
		}
		
		String querycalloutlogflag = request.getParameter("querycalloutlogflag");
		// A contact-log flag limits the list to orders saved under that tclid.
		if(querycalloutlogflag!=null && !"".equals(querycalloutlogflag)){
			sql += " and calloutlogflag='"+escapeSql(querycalloutlogflag)+"' ";
		}
		
		
		request.setAttribute("tagType", tagType);
		request.setAttribute("containsMap", containsMap);
		return sql;
	}
	@RequestMapping(baseurl+"listProduct.ehtm")
	public String listProduct(HttpServletRequest request){
		String sql = getQueryProduct(request);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			request.setAttribute("user_type", userCTIBean.getUser_type());
			if(userCTIBean.getUser_type()!=null){
				if("0".equals(userCTIBean.getUser_type())){
					// User type "0" is matched on creatperson here, while the other roles and the
					// statistics filter use create_user.
					sql+=" and creatperson='"+userCTIBean.getUser_name()+"'";
					request.setAttribute("uname", userCTIBean.getReal_name());
				}
				if("1".equals(userCTIBean.getUser_type())){
					String uname = request.getParameter("uname");
					if(uname!=null && !"".equals(uname)){
						sql+=" and create_user='"+escapeSql(uname)+"'";
						request.setAttribute("uname", uname);
					}
				}
				if("2".equals(userCTIBean.getUser_type())){
					List<UserCTIBean> uList = this.sjt.query("select user_name from pmt_user u ,pmt_dept d where u.dept_id=d.dept_id and u.dept_id='"+userCTIBean.getDept_id()+"'",
							ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), new Object[]{});
					StringBuffer buffer = new StringBuffer();
					for(int i=0;i<uList.size();i++){
						buffer.append("'"+uList.get(i).getUser_name()+"',");
					}
					if(uList.size()>0){
						
						buffer=new StringBuffer(buffer.substring(0,buffer.lastIndexOf(",")));
						if(buffer !=null && !"".equals(buffer)&& buffer.length()>1){
							sql += " and  create_user in(" + buffer.toString()+ ")";
						}
					}
				}
			}
			String clientid = request.getParameter("clientid");
			if(clientid != null &&!"".equals(clientid)){
				sql+=" and cid='"+escapeSql(clientid)+"'";
			}
			String zstat=request.getParameter("zstat");
			request.setAttribute("zstat", zstat);
			String zstate=request.getParameter("zstate");
			String zc_time=request.getParameter("zc_time");
			String zc_time_end=request.getParameter("zc_time1");
			String ztype=request.getParameter("ztype");
			String zdept_level=request.getParameter("zdept_level");
			String zid=request.getParameter("zid");
			String zuid=request.getParameter("zuid");
			
			String date=DateTs.currDate();
			
			String createTimeFilter="";
			String userSubquery="";
			if(zstate!=null){
				if("1".equals(zstate)){
					createTimeFilter+=" and substr(create_time,1,10)='"+date+"' ";
				}else if("2".equals(zstate)){
					createTimeFilter+=" and week(create_time)=week('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("3".equals(zstate)){
					createTimeFilter+=" and month(create_time)=month('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("4".equals(zstate)){
					createTimeFilter+=" and quarter(create_time)=quarter('"+date+"')" +" and year(create_time)=year('"+date+"')";
				}else if("5".equals(zstate)){
					if(zc_time!=null&&!"".equals(zc_time)){
						createTimeFilter+=" and substr(create_time,1,10)>='"+escapeSql(zc_time)+"' ";
					}
					if(zc_time_end!=null&&!"".equals(zc_time_end)){
						createTimeFilter+=" and substr(create_time,1,10)<='"+escapeSql(zc_time_end)+"'";
					}
					if(zc_time==null||"".equals(zc_time)||zc_time_end==null||"".equals(zc_time_end)){
						createTimeFilter+=" and 1=0";
					}
				} 
				if("0".equals(ztype)){
					if(!"0".equals(zdept_level)&&!"1".equals(zdept_level)){
						if("2".equals(zdept_level)){
							userSubquery+=" and b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+escapeSql(zid)+"' or parent_id='"+escapeSql(zid)+"'))";
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}else if("3".equals(zdept_level)){
							userSubquery+=" and b.user_id in (select user_id from pmt_user where dept_id='"+escapeSql(zid)+"')";
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}else{
							userSubquery=" and 1=0";
							userSubquery+=" or user_id='"+escapeSql(zuid)+"'";
						}
					}
				}else if("1".equals(ztype)){
					userSubquery+=" and b.user_id='"+escapeSql(zid)+"'";
				}else{
					userSubquery=" and 1=0";
				}
				userSubquery="select user_name from pmt_user b WHERE 1=1 "+userSubquery;
				sql+=createTimeFilter;
				sql+=" and create_user in ("+userSubquery+")";
			}
			
			udao.addListToPage(page, sql,OrderTyBean.class,"DJBH",true);
			String str = sql + " order by DJBH desc ";
			List<OrderTyBean> clist = this.udao.getListBySql(str, OrderTyBean.class);
			request.getSession().setAttribute("list", clist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tagType = request.getParameter("tagType");
		request.setAttribute("tagType", tagType);
		request.setAttribute("print", request.getParameter("print"));
		request.setAttribute("crm_deal_type", this.udao.getTypeByECode("1895", true));
		
		return baseurl+ "listProduct";
	}
	
	public String getQueryProduct(HttpServletRequest request){
		Map<String,String> containsMap = new HashMap<String, String>();
		// b is the order header and t one of its lines, so each result row is one ordered product
		// with its header columns.
		String sql = "select b.*,(select a.pro_name from pdt_product a where  a.pro_tid=t.spid) spmch,t.dj,t.shl,t.je,t.spid from prt_order b, prt_order_info t  where  t.djbh=b.djbh and 1=1 ";
		String tagType = request.getParameter("tagType");
		String type = request.getParameter("type");
		String text = request.getParameter("text");
		String billNo = request.getParameter("billNo");
		String custName = request.getParameter("custName");
		String seatscode = request.getParameter("seatscode");
		String cid = request.getParameter("cid");
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if(text != null&&text.equals("1")){
			seatscode = userCTIBean.getUser_name();
			request.setAttribute("text", text);
		}
		String tocustname = request.getParameter("tocustname");
		String beginOrderDate = request.getParameter("beginOrderDate");
		String endOrderDate = request.getParameter("endOrderDate");
		String crmDealType = request.getParameter("crmDealType");
		String clientid = request.getParameter("clientid");
		String spmch= request.getParameter("spmch");
		
		String defaultCname = request.getParameter("defaultCname");
		
		boolean isDefaultCname = false;
		
		// isDefaultCname is true only for the exact value "1".
		if(defaultCname != null){
			isDefaultCname = (("1".equals(defaultCname))?true:false);
		}
		
		String pro_tid= request.getParameter("pro_tid");
		if(pro_tid!=null && !"".equals(pro_tid)){
			sql +=" and t.spid='"+escapeSql(pro_tid)+"'";
			request.setAttribute("pro_tid", pro_tid);
		}
		if(billNo != null && !billNo.equals("")){
			sql +=" and b.djbh ='"+escapeSql(billNo)+"'";
			containsMap.put("billNo", billNo);
		}
		if(custName != null && !custName.equals("")){
			sql +=" and  b.cname like '%"+escapeSql(custName)+"%'";
			containsMap.put("custName", custName);
		}
		if(seatscode != null && !seatscode.equals("")){
			sql +=" and  b.create_user ='"+escapeSql(seatscode)+"'";
			containsMap.put("seatscode", seatscode);
		}
		if(tocustname != null && !tocustname.equals("")){
			sql +=" and  b.to_custname like '%"+escapeSql(tocustname)+"%'";
			containsMap.put("tocustname", tocustname);
		}
		// Applies whenever spmch is present and is not the literal "spmch"; an empty value still
		// adds the subquery, with a pattern that matches any non-null product name.
		if(spmch != null && !spmch.equals("spmch")){
			sql +=" and t.spid in (select a.pro_tid FROM pdt_product a where  a.pro_name like '%"+escapeSql(spmch)+"%' )";
			containsMap.put("spmch", spmch);
		}
		if((beginOrderDate == null || beginOrderDate.equals("")) &&(cid == null || "".equals(cid)) ){
			Calendar cal = Calendar.getInstance();    
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");    
	        try {
				cal.setTime(sdf.parse(DateTs.currDate()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
	        cal.add(Calendar.MONTH, -1);
	        beginOrderDate=sdf.format(cal.getTime());
		}
		// Date bounds follow the same defaults as getQueryTyStr: last month to today unless dates
		// or a cid are given.
		if(beginOrderDate != null && !beginOrderDate.equals("")){
			sql +=" and  b.create_time >= '"+escapeSql(beginOrderDate)+" 00:00:00'";
			containsMap.put("beginOrderDate", beginOrderDate);
		}else{
			if(cid == null || "".equals(cid)){
				sql +=" and  b.create_time >= '"+DateTs.currDate()+" 00:00:00'";
				containsMap.put("beginOrderDate", DateTs.currDate());
			}
		}
		if(endOrderDate != null && !endOrderDate.equals("")){
			sql +=" and  b.create_time <='"+escapeSql(endOrderDate)+" 23:59:59'"	;
			containsMap.put("endOrderDate", endOrderDate);
		}else{
			if(cid == null || "".equals(cid)){
				sql +=" and  b.create_time <='"+DateTs.currDate()+" 23:59:59'"	;
				containsMap.put("endOrderDate", DateTs.currDate());
			}
		}
		
		
		if(crmDealType != null && !crmDealType.equals("")&&!"-1".equals(crmDealType)){
			sql +=" and  b.crm_deal_type ='"+escapeSql(crmDealType)+"'";
			containsMap.put("crmDealType", crmDealType);
		}
		//cid
		if(cid!=null && !"".equals(cid)){
			sql += " and  b.cid = '"+escapeSql(cid)+"'";
			request.setAttribute("cid", cid);
		}
		
		
		String queryparam = request.getParameter("queryparam");
		// 加个or查询
		if (queryparam != null && !"".equals(queryparam)) {
			sql += " and (1=1";
			sql += " or djbh ='" + escapeSql(billNo) + "'";
			sql += " or cname like '%" + escapeSql(custName) + "%'";
			sql += " or create_user ='" + escapeSql(seatscode) + "'";
			sql += " or to_custname like '%" + escapeSql(tocustname) + "%'";
			sql += ")";
		}
		
		String querycalloutlogflag = request.getParameter("querycalloutlogflag");
		if(querycalloutlogflag!=null && !"".equals(querycalloutlogflag)){
			sql += " and calloutlogflag='"+escapeSql(querycalloutlogflag)+"' ";
		}
		
		
		request.setAttribute("tagType", tagType);
		request.setAttribute("containsMap", containsMap);
		return sql;
	}
	
	public String getQueryStr(HttpServletRequest request){
		// Filters tcesalehead by bill number, names, seat, entry-time range and deal type; each
		// value is escaped before being put into the SQL text.
		String sql = "select * from tcesalehead where 1=1 ";
		String type = request.getParameter("type");
		String billNo = request.getParameter("billNo");
		String custName = request.getParameter("custName");
		String seatscode = request.getParameter("seatscode");
		
		String tocustname = request.getParameter("tocustname");
		String beginOrderDate = request.getParameter("beginOrderDate");
		String endOrderDate = request.getParameter("endOrderDate");
		String crmDealType = request.getParameter("crmDealType");
		String tagType = request.getParameter("tagType");
		// type "1" adds "1=0", so the list comes back empty.
		if(("1").equals(type))
			sql += " and 1=0 ";
		
		if(billNo != null && !billNo.equals("")){
			sql +=" and billno ='"+escapeSql(billNo)+"'";
		}
		if(custName != null && !custName.equals("")){
			sql +=" and custname like '%"+escapeSql(custName)+"%'";
		}
		if(seatscode != null && !seatscode.equals("")){
			sql +=" and seatscode ='"+escapeSql(seatscode)+"'";
		}
		if(tocustname != null && !tocustname.equals("")){
			sql +=" and tocustname like '%"+escapeSql(tocustname)+"%'";
		}
		if(beginOrderDate != null && !beginOrderDate.equals("")){
			sql +=" and entertime >= '"+escapeSql(beginOrderDate)+" 00:00:00'";
		}
		if(endOrderDate != null && !endOrderDate.equals("")){
			sql +=" and entertime <='"+escapeSql(endOrderDate)+" 23:59:59'"	;
		}
		if(crmDealType != null && !crmDealType.equals("")&&!"-1".equals(crmDealType)){
			sql +=" and crmDealType ='"+escapeSql(crmDealType)+"'";
		}
		request.setAttribute("tagType", tagType);
		return sql;
	}
	//查询客户的订单编号
	@RequestMapping(baseurl+"getOrderCount.ehtm")
	public void getCountList(HttpServletRequest request,HttpServletResponse response){
		PrintWriter out = null;
		response.setCharacterEncoding("utf-8");
		String cid = request.getParameter("cid");
		// Writes the first order number of the client that has deal type '05' as plain text, or 0
		// when there is none; the body is that order number, not a count.
		List<Integer> djbhList = this.sjt.query("select djbh from prt_order a where  crm_deal_type ='05'  and cid=? limit 0,1", ParameterizedSingleColumnRowMapper.newInstance(Integer.class), new Object[]{cid});
		int count = (djbhList.isEmpty() || djbhList.get(0) == null) ? 0 : djbhList.get(0).intValue();
		try {
			out = response.getWriter();
			out.println(count);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@RequestMapping(baseurl+"orderMoneryByAgent.ehtm")
	public String orderMoneryByAgent(@ModelAttribute("dfrom")OrderTyBean bean,HttpServletRequest request,ModelMap model){
		// Builds per-user order statistics for a chart: order count, summed logistics and summed
		// product quantity, optionally limited by user and a create-date range.
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		List<OrderTyBean> list = new ArrayList<OrderTyBean>();
		try {
			// The inner query groups by logistics, djbh and create_user, so each order forms one
			// row with order_sum 1, its logistics (0 when null) and the total quantity of its
			// lines.
			String sql = "SELECT p.create_user,SUM(order_sum) order_sum,SUM(logistics) logistics, SUM(product_sum) product_sum  FROM " +
					"(SELECT create_user, COUNT(-1) order_sum," +
					"CASE WHEN LOGISTICS IS NULL THEN 0 ELSE LOGISTICS END  logistics,(SELECT SUM(i.shl) FROM prt_order_info i WHERE i.djbh = p.djbh) product_sum FROM prt_order p WHERE 1=1 " ;
			if (bean != null) {
				if (!"".equals(getObj(bean.getCreate_user()))) {
					sql += " AND create_user='"+ bean.getCreate_user()+"' ";
				}

				if (!"".equals(getObj(bean.getCreate_time()))) {
					sql += " AND DATE_FORMAT(create_time,'%Y-%m-%d')>=DATE_FORMAT('"
							+ bean.getCreate_time() + "','%Y-%m-%d') ";
				}
				if (!"".equals(getObj(bean.getCreate_timex()))) {
						sql += " AND  DATE_FORMAT(create_time,'%Y-%m-%d')<=DATE_FORMAT('"
							+ bean.getCreate_timex() + "','%Y-%m-%d') ";
				}
			}
		    // The outer query sums those rows per user, e.g. two orders with 30 and 20 logistics
		    // give order_sum 2 and logistics 50.
		    sql += " GROUP BY logistics, djbh, create_user) p  GROUP BY p.create_user ";
			// The UNION branch repeats the same inner query without GROUP BY on the outer level,
			// adding a single row of totals across all users.
			sql +=" UNION SELECT  create_user, SUM(order_sum) order_sum, SUM(logistics) logistics, SUM(product_sum) product_sum  FROM " +
					"(SELECT create_user, COUNT(-1) order_sum, CASE WHEN LOGISTICS IS NULL THEN 0 ELSE LOGISTICS END LOGISTICS," +
					"(SELECT SUM(i.shl) FROM prt_order_info i WHERE i.djbh = p.djbh) product_sum FROM prt_order p WHERE 1=1 " ;
			if (bean != null) {
				if (!"".equals(getObj(bean.getCreate_user()))) {
					sql += " AND create_user='"+ bean.getCreate_user()+"' ";
				}

				if (!"".equals(getObj(bean.getCreate_time()))) {
					sql += " AND DATE_FORMAT(create_time,'%Y-%m-%d')>=DATE_FORMAT('"
							+ bean.getCreate_time() + "','%Y-%m-%d') ";
				}
				if (!"".equals(getObj(bean.getCreate_timex()))) {
					sql += " AND  DATE_FORMAT(create_time,'%Y-%m-%d')<=DATE_FORMAT('"
							+ bean.getCreate_timex() + "','%Y-%m-%d') ";
				}
			}
			sql += "  GROUP BY logistics, djbh, create_user) p";

			list = this.udao.addListToPage(pageBean, sql.toString(), OrderTyBean.class, "DJBH", false);
			model.addAttribute("list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With three or more rows the last row is left out of the chart strings, taking it to be
		// the totals row; with one or two rows every row is used. E.g. users A(3), B(5) and a
		// total 8 give username "A,B", ordernum "3,5" and maxnum "5".
		if(list.size()>0){
			String username = "";
			String ordernum = "";
			if(list.size()>=3){
				for (int i = 0; i < list.size()-1; i++) {
					OrderTyBean cbean = list.get(i);
					if(i==list.size()-2){
						username +=cbean.getCreate_user();
						ordernum +=cbean.getOrder_sum();
					}else{
						username += cbean.getCreate_user() + ",";
						ordernum += cbean.getOrder_sum() + ",";
					}
				}
			}else{
				for (int i = 0; i < list.size(); i++) {
					OrderTyBean cbean = list.get(i);
					if(i==list.size()-1){
						username +=cbean.getCreate_user();
						ordernum +=cbean.getOrder_sum();
					}else{
						username += cbean.getCreate_user() + ",";
						ordernum += cbean.getOrder_sum() + ",";
					}
				}
			}
			request.setAttribute("username", username);
			request.setAttribute("ordernum", ordernum);
			request.setAttribute("maxnum", getNumByMax(ordernum));
		}
		request.setAttribute("count", list.size());
		return baseurl+"orderMoneryByAgent";
	}
	//把通话录音文件名记入会话
	@RequestMapping(baseurl+"recordFile.ehtm")
	public void getRecordFile(HttpServletRequest request, HttpServletResponse response){
		// Stores the recording file name as the session "CallidSession", which saveTyOrder later
		// saves as the order's call id.
		String fileName = request.getParameter("FileName");
		request.getSession().removeAttribute("CallidSession");
		request.getSession().setAttribute("CallidSession", fileName);
	}
	
	//导出合同信息Excel
	@RequestMapping(baseurl+"expOrderInfo.ehtm")
	public String expOrderInfo(HttpServletRequest request,HttpServletResponse response){
		// Writes the session list "orderListSession" to an .xls file and streams it as a download;
		// listTyOrder must have run in the same session first, or the null list makes the export
		// fail inside the try.
		response.setCharacterEncoding("GBK");
		String bid = request.getParameter("bid");
		ExportExclHelper pd = null;
		 /**
		  * request.getSession().getServletContext()是Application对象。
		  * 传空字符串即可取得web应用根目录的绝对路径
		  */
		 String realPath = "";
		 //绝对路径
		try {
			realPath = WebUtils.getRealPath(request.getSession().getServletContext(),"");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		File f  = new File(realPath);
		String filename="合同信息.xls";
		// The temporary file sits in the parent directory of the web root under a random UUID
		// name, so concurrent exports never share a file.
		String fileName =f .getParent()+"/"+java.util.UUID.randomUUID()+".xls";
		FileOutputStream fos = null;
		try {	
			 f = new File(fileName);
			 if(f.exists()){
				 f.delete();
			 }
			 String  [] tableHeader={"序号","合同名称","客户名称","行业","联系人","联系方式","邮箱","地域/城市","来源渠道","服务起始日期","服务截止日期","服务总月数",
						  "服务内容","合同金额","已确认收入总额","以前年度累计收入确认额","本年度应确认收入金额","本年度已确认收入金额",
						  "2015年1月","2015年2月","2015年3月","2015年4月","2015年5月","2015年6月","2015年7月","2015年8月","2015年9月","2015年10月","2015年11月","2015年12月",
						  "未提供服务总额","已开票金额","未开票金额","回款方式","回款金额","一期回款","回款日期","二期回款","回款日期","三期回款"
						  ,"回款日期","四期回款","回款日期","未回款金额","销售员","合同是否归档","备注"
						  };
			 
			 List<OrderTyBean> list = (List<OrderTyBean>)request.getSession().getAttribute("orderListSession");
			 // All order lines are loaded with their product names, unfiltered, and
			 // createExcelSheeet matches them to each order by number.
			 List<OrderTyBean> orderItemList = this.udao.getListBySql("select a.shl,b.pro_name spmch,a.djbh from prt_order_info a,pdt_product b where a.spid=b.pro_tid", OrderTyBean.class);
			 pd = new ExportExclHelper();
			 // The header and row helpers of ExportExclHelper are static and write to the shared
			 // demoSheet, so building and saving a sheet must not interleave with another export.
			 synchronized (ExportExclHelper.class) {
				 pd = createExcelSheeet(pd,tableHeader,list,orderItemList);
				 fos = new FileOutputStream (fileName);
				 pd.exportExcel(ExportExclHelper.demoSheet,fos);
			 }
			 //创建一个 BufferedInputStream 对象
			f = new File(fileName);
			if(f.exists()){
				BufferedInputStream br = new BufferedInputStream(new FileInputStream(f));
				try {
			    // The buffer is sized to the whole file, so the read loop normally completes in
			    // one pass.
			    byte[] buf = new byte[(int)f.length()];
			    int len = 0;
			    // URL-encoding turns the Chinese file name into ASCII percent escapes that can
			    // travel in the Content-Disposition header.
			    filename = URLEncoder.encode(filename, "UTF-8");
		        filename =new String(filename.getBytes("UTF-8"), "GBK");
		        // reset clears any headers and buffered output set earlier, before the Excel
		        // content type is declared.
		        response.reset();
		        response.setCharacterEncoding("GBK");
		        response.setContentType("application/vnd.ms-excel");// 定义输出类型
		        response.setHeader("Content-Disposition", "attachment; filename="+filename);
			    OutputStream out = response.getOutputStream();
			    while ((len = br.read(buf)) > 0)
			      out.write(buf, 0, len);
			    out.close();
				} finally {
					br.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// fos is null when the failure happened before the stream was opened; that
			// NullPointerException is caught, and the temp file is deleted on every path.
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			new File(fileName).delete();
		}
		// The response has already been written, so no view is rendered.
		return null;
	}
	
	
	/**
	 * 创建Excel
	 */
	public ExportExclHelper createExcelSheeet(ExportExclHelper pd,String [] tableHeader,List<OrderTyBean> list,List<OrderTyBean> list1){
		// Writes one Excel row per order with exactly 47 cells, matching the 47 header titles; any
		// change to the header needs the same change in the cell order here.
		String title = "合同信息";
		ExportExclHelper.createTableHeader(title, title, tableHeader);
		int rowIndex=1;
		int length = list.size();
		for(int i=0;i<length;i++){
			OrderTyBean bean = list.get(i); 
			List<String> fList = new ArrayList<String>();
			// The first cell is a 1-based sequence number, e.g. the third order gets "3".
			fList.add(String.valueOf((i+1)));
			fList.add(StringUtils.formatIsNotNull(bean.getDeal_id()));
			fList.add(StringUtils.formatIsNotNull(bean.getCname()));
			fList.add(StringUtils.formatIsNotNull(bean.getTempname()));
			//联系人
			fList.add(StringUtils.formatIsNotNull(bean.getTheircompany()));
			//联系方式
			fList.add(StringUtils.formatIsNotNull(bean.getMobile()));
			//邮箱
			fList.add(StringUtils.formatIsNotNull(bean.getEmail()));
			//地域城市
			fList.add(StringUtils.formatIsNotNull(bean.getProvincial()));
			//来源渠道
			fList.add(StringUtils.formatIsNotNull(bean.getOtherphone()));
			fList.add(StringUtils.formatIsNotNull(bean.getDeal_stime()));
			fList.add(StringUtils.formatIsNotNull(bean.getDeal_etime()));
			fList.add(StringUtils.formatIsNotNull(bean.getDeal_time()));
			boolean isnull = false;
			// The service-content cell lists this order's products with quantities, e.g. lines A×2
			// and B×1 give "A(2个)，B(1个)"; substring(1) drops the leading full-width comma.
			if(list1!=null && list1.size()>0){
				StringBuffer sf = new StringBuffer();
				for (Iterator iterator = list1.iterator(); iterator.hasNext();) {
					OrderTyBean obean = (OrderTyBean) iterator.next();
					if(obean.getDjbh().equals(bean.getDjbh())){
						isnull = true;
						sf.append("，"+StringUtils.formatIsNotNull(obean.getSpmch()+"("+obean.getShl()+"个)"));
					}
				}
				if(isnull){
					fList.add(sf.toString().substring(1));
				}else{
					fList.add(StringUtils.formatIsNotNull(""));
				}
			}else{
				fList.add(StringUtils.formatIsNotNull(""));
			}
			
			//合同金额
			fList.add(StringUtils.formatIsNotNull(bean.getTotalmoney()));
			// Seventeen empty cells cover the income, the twelve monthly columns and the
			// unserved-total column, keeping the invoiced amount under its own header.
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			//已开票金额
			fList.add(StringUtils.formatIsNotNull(bean.getFinanciaincome()));
			//未开票金额
			fList.add(StringUtils.formatIsNotNull(bean.getNoincome()));
			//回款方式
			fList.add(StringUtils.formatIsNotNull(bean.getPay_typename()));
			//回款金额
			fList.add(StringUtils.formatIsNotNull(bean.getFactincome()));
			//一期回款
			fList.add("");
			//回款日期
			fList.add("");
			
			// Six empty cells fill the second to fourth payment and date columns before the unpaid
			// amount.
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			fList.add("");
			//未回款金额
			fList.add(StringUtils.formatIsNotNull(bean.getNototalincome()));
			fList.add(StringUtils.formatIsNotNull(bean.getCreate_user()));
			fList.add(StringUtils.formatIsNotNull(""));
			fList.add(StringUtils.formatIsNotNull(bean.getOrder_mark()));
			// Data rows are written from index 1 upward, one per order; pd is returned unchanged
			// because the helper works through static methods.
			ExportExclHelper.createTableRow(fList,(short)rowIndex, null, null, null);
			rowIndex++;
		}
		return pd;
	}
	
	public String  getObj(Object  obj){
		// Returns "" for null or an empty string, otherwise the value's toString, so callers can
		// test one sentinel.
		return (obj != null && !"".equals(obj)) ? obj.toString() : "";
	}
	
	public String getNumByMax(String max){
		// Returns the largest number in a comma-separated list, compared as integers: "3,10,9"
		// gives "10", "7" gives "7" and "" gives "0"; a non-integer item throws
		// NumberFormatException.
		String []arr=new String[1];	
		String big = "0";
		if(max.length()>0){
			if(max.indexOf(",")<0){
				arr[0]=max;
			}else{
				arr=max.split(",");
			}
			for(int i=0;i<arr.length;i++){
				if(Integer.parseInt(big)<Integer.parseInt(arr[i])){
					big = arr[i];
				}
			}
			return big;
		}else{
			return big;
		}
	}
	@RequestMapping(baseurl+"indextab.ehtm")
	public String indextab(HttpServletRequest request,HttpServletResponse response){
		request.setAttribute("tab", request.getParameter("tab"));
		return baseurl+"indextab";
	}
	
	//订单展示自定义
		@RequestMapping(baseurl+"ordercustom.ehtm")
		public String clientstate(HttpServletRequest request){
			// Lists the order show-name settings for editing.
			try {
				List<SelectCodeBean> list = this.udao.getListBySql("select * from prt_order_showcustom", SelectCodeBean.class);
				request.setAttribute("statelist", list);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return baseurl+"ordercustom";
		}
		//修改订单展示自定义
				@RequestMapping(baseurl+"ordercustomUpdate.ehtm")
				public String clientstateUpdate(HttpServletRequest request){
					// Writes eight display names into prt_order_showcustom, clientstate1 to
					// clientstate8 going to values 0 to 7 in that order.
					String clientstate1 = request.getParameter("clientstate1");
					String clientstate2 = request.getParameter("clientstate2");
					String clientstate3 = request.getParameter("clientstate3");
					String clientstate4 = request.getParameter("clientstate4");
					String clientstate5 = request.getParameter("clientstate5");
					String clientstate6 = request.getParameter("clientstate6");
					String clientstate7 = request.getParameter("clientstate7");
					String clientstate8 = request.getParameter("clientstate8");
					List list = new ArrayList();
					Object[] userIDobjArr = {clientstate1,0};
					Object[] userIDobjArr1 = {clientstate2,1};
					Object[] userIDobjArr2 = {clientstate3,2};
					Object[] userIDobjArr3 = {clientstate4,3};
					Object[] userIDobjArr4 = {clientstate5,4};
					Object[] userIDobjArr5 = {clientstate6,5};
					Object[] userIDobjArr6 = {clientstate7,6};
					Object[] userIDobjArr7 = {clientstate8,7};
					list.add(userIDobjArr);
					list.add(userIDobjArr1);
					list.add(userIDobjArr2);
					list.add(userIDobjArr3);
					list.add(userIDobjArr4);
					list.add(userIDobjArr5);
					list.add(userIDobjArr6);
					list.add(userIDobjArr7);
					// count.length is the number of statements in the batch, eight here, so the
					// success text appears whenever the batch runs without an exception.
					int count[] =this.sjt.batchUpdate("update prt_order_showcustom set name=? where value=?", list);
					int i = count.length;
					if(i>0){
						request.setAttribute("suc", "保存成功!");
					}else{
						request.setAttribute("suc", "保存失败!");
					}
					try {
						List<SelectCodeBean> showCustomList = this.udao.getListBySql("select * from prt_order_showcustom", SelectCodeBean.class);
						request.setAttribute("statelist", showCustomList);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return baseurl+"ordercustom";
				}
		public TreeMap<String, String> getOrderShowMap(HttpServletRequest request){
			//获取订单展示自定义
			TreeMap<String, String> showNameMap = new TreeMap<String, String>();
			// Builds the value-to-name map used by addTyOrder and detailTyOrder; a failed query
			// leaves it empty.
			List<SelectCodeBean> result = new ArrayList<SelectCodeBean>();
			try {
				result = this.udao.getListBySql("select * from prt_order_showcustom", SelectCodeBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (Iterator it = result.iterator(); it.hasNext();) {
				SelectCodeBean sb = (SelectCodeBean) it.next();
				showNameMap.put(sb.getValue(), sb.getName());
			}
			return showNameMap;
		}
	//保存商品信息(二维码保存)
		@RequestMapping(baseurl+"saveMoOrder.ehtm")
		public void saveMoOrder(HttpServletRequest request,HttpServletResponse response,ModelMap model){
			// Mobile endpoint adding one product to an order: with an orderid it adds to that
			// order, without one it creates an order from the client's cart and the product. The
			// answer is a JSON array holding one object with flag and orderId.
			boolean flag = false;
			String orderid = request.getParameter("orderid");
			String cid = request.getParameter("cid");
			String pro_tid  = request.getParameter("pro_tid");
			String sid = request.getParameter("sid");
			
			String logistics = request.getParameter("logistics");
			String order_zk = request.getParameter("order_zk");
			String moneysum = request.getParameter("moneysum");
			String psum = request.getParameter("psum");
			String istemp = request.getParameter("istemp");
			
			OrderTyBean orderTyBean = new OrderTyBean();
			boolean isadd = false;
			int count  = 0;
			if(orderid!=null && !"".equals(orderid)){
				// For an existing order, pcount tells whether the product already has a line, and
				// pbean supplies its market price for a new line.
				orderTyBean = (OrderTyBean)this.udao.getBeanBySql("select * from prt_order where djbh='"+orderid+"'", OrderTyBean.class);
				int pcount = this.udao.queryFoInt("select count(1) from prt_order_info where djbh='"+orderid+"' and spid='"+pro_tid+"'");
				ProductBean pbean = (ProductBean) this.udao.getBeanBySql("select pri_productid pro_tid,pri_market from pdt_price where pri_productid='"+pro_tid+"'", ProductBean.class);
				if(pcount>0){
					
					// With istemp set, an existing line counts as success without changing its
					// quantity.
					if(istemp!=null && !"".equals(istemp)){
						count  = 1;
					}else{
						// Adds one unit at the stored unit price, e.g. quantity 2, price 30 and
						// amount 60 become quantity 3 and amount 90, with total_price also raised
						// by 30.
						count = this.sjt.update("update prt_order_info set shl=shl+1,je=je+dj,total_price=total_price+dj where djbh=? and spid=?", new Object[]{orderid, pro_tid});
					}
					
				}else{
					if(pbean!=null && pro_tid!=null && !"".equals(pro_tid)){
						String pmarkt = pbean.getPri_market();
						// A missing, empty or "null" market price is stored as "0"; the new line
						// has quantity 1 and rebate '100'.
						if(pmarkt==null || "".equals(pmarkt)||"null".equals(pmarkt))
							pmarkt = "0";
						count  = this.sjt.update("insert into prt_order_info (djbh,spid,shl,dj,je,rebate,total_price) values "
								+ "(?,?,'1',?,?,'100',?)", new Object[]{orderid, pro_tid, pmarkt, pmarkt, pmarkt});
					}else{
						flag = true;
					}
				}
			}else{
				
				// With istemp, the client's first unpaid cart supplies the sid and the totals:
				// bj_zje as logistics, bj_zk as discount, bj_je as amount and bj_count as product
				// count.
				if(istemp!=null && !"".equals(istemp)){
					//  查询购物车获取购物车ID
					ZShoppingBean zbean  = (ZShoppingBean)this.udao.getBeanBySql("select * from z_shopping where pay_state=0 and "+
							" cid='"+escapeSql(cid) +"' limit 0,1", ZShoppingBean.class);
					if(zbean!=null && !"".equals(zbean.getSid()) && !"".equals(zbean.getSid())){
						sid = String.valueOf(zbean.getSid());
						logistics = zbean.getBj_zje();
						order_zk = zbean.getBj_zk();
						moneysum = zbean.getBj_je();
						psum = zbean.getBj_count();
					}
				}
				//读取用户信息
				UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
				// The creator is the session "m_userinfo" or else the user whose wxid equals
				// workerAccouont; one of them must resolve, since getUser_name below is called
				// without a null check.
				if(userCTIBean==null||userCTIBean.getUser_id()==null){
					String workerAccouont = request.getParameter("workerAccouont");
					if(workerAccouont!=null && !"".equals(workerAccouont)){
						String sql = "select u.*,d.dept_name,d.dept_level  from pmt_user u,pmt_dept d where u.dept_id=d.dept_id and wxid=?";
						List<UserCTIBean> uList = this.sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), new Object[]{workerAccouont});
						userCTIBean = uList.isEmpty() ? null : uList.get(0);
					}
				}
				
				//读取客户信息
				String sql = new StringBuilder()
				.append("select  t.*,(select name from cmt_citycode cc where cc.id=province ) province_name,(select name from cmt_citycode cc where cc.id=city )")
				.append(" city_name,(select name from cmt_citycode cc where cc.id=county ) county_name,ccf.*  from cmt_client_expend t,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and t.cid='")
				.append(escapeSql(cid)).append("' limit 0,1 ")
				.toString();
				// The client must exist, because its fields are copied below without a null check;
				// region names are merged into province_name as in addTyOrder.
				ClientBean cbean=(ClientBean) this.udao.getBeanBySql(sql, ClientBean.class);
				if(cbean!=null&&cbean.getCity_name()!=null){
					if(cbean.getCounty_name()==null)
						cbean.setCounty_name("");
					cbean.setProvince_name(cbean.getProvince_name()+cbean.getCity_name()+cbean.getCounty_name());
				}
				//加入订单信息
				orderTyBean.setCreate_time(DateTs.currDateTime());
				orderTyBean.setRq(DateTs.currDateTime());
				orderTyBean.setCreatperson(userCTIBean.getUser_name());
				orderTyBean.setCreate_user(userCTIBean.getReal_name());
				
				// Client data fills both the buyer and the receiver fields; the address fields
				// take the client's website value.
				orderTyBean.setCid(cid);
				orderTyBean.setCname(FormatUtil.isNullString(cbean.getCname(), ""));
				orderTyBean.setTo_custname(FormatUtil.isNullString(cbean.getCname(), ""));
				orderTyBean.setCsex(FormatUtil.isNullString(cbean.getCsex(), ""));
				orderTyBean.setEmail(FormatUtil.isNullString(cbean.getEmail(), ""));
				orderTyBean.setHomephone(FormatUtil.isNullString(cbean.getHomephone(), ""));
				orderTyBean.setTo_homephone(FormatUtil.isNullString(cbean.getHomephone(), ""));
				orderTyBean.setMobile(FormatUtil.isNullString(cbean.getTelephone(), ""));
				orderTyBean.setTo_mobile(FormatUtil.isNullString(cbean.getTelephone(), ""));
				orderTyBean.setPostalcode(FormatUtil.isNullString(cbean.getZip(), ""));
				orderTyBean.setProvincial(FormatUtil.isNullString(cbean.getProvince_name(), ""));
				orderTyBean.setAddress(FormatUtil.isNullString(cbean.getWebsite(), ""));
				orderTyBean.setPhone(FormatUtil.isNullString(cbean.getPhone(), ""));
				//接收人信息
				orderTyBean.setTo_postalcode(FormatUtil.isNullString(cbean.getZip(), ""));
				orderTyBean.setTo_provincial(FormatUtil.isNullString(cbean.getProvince_name(), ""));
				orderTyBean.setTo_address(FormatUtil.isNullString(cbean.getWebsite(), ""));
				orderTyBean.setLogistics(FormatUtil.isNullString(logistics, ""));
				orderTyBean.setOrder_zk(FormatUtil.isNullString(order_zk, ""));
				orderTyBean.setMoneysum(FormatUtil.isNullString(moneysum, ""));
				orderTyBean.setTotalmoney(FormatUtil.isNullString(moneysum, ""));
				orderTyBean.setProduct_sum(FormatUtil.isNullString(psum, ""));
				orderTyBean.setPay_type("0");
				orderTyBean.setWuliu("0");
				if(istemp!=null && !"".equals(istemp)){
					orderTyBean.setCrm_deal_type("05");
				}
				//保存到订单主表
				this.udao.save("prt_order", orderTyBean, "djbh");
				// The highest order number is taken as the new order's id and used for all lines
				// below.
				orderid =String.valueOf(this.sjt.queryForInt("select coalesce(max(djbh),0) from prt_order",new Object[]{}));
				
				try {
					//获取购物车的商品
					List<ZShoppingBean> sidlist  = this.udao.getListBySql("select * from z_shopping_more where sid='"+sid+"'", ZShoppingBean.class);
					// Every cart line becomes an order line at its stored price and sum, with
					// "null" prices and sums turned into "0".
					List<Object[]> objList=new ArrayList<Object[]>();
					for (Iterator iterator = sidlist.iterator(); iterator.hasNext();) {
						ZShoppingBean zbean  = (ZShoppingBean) iterator.next();
						if(zbean.getPro_sum()==null||"null".equals(zbean.getPro_sum()))
							zbean.setPro_sum("0");
						if(zbean.getPro_price()==null||"null".equals(zbean.getPro_price()))
							zbean.setPro_price("0");
						Object [] objects = {orderid,zbean.getPro_tid(),zbean.getCount(),zbean.getPro_price(),zbean.getPro_sum(),"100",zbean.getPro_sum()};
						// When the scanned product is already in the cart its line is raised by
						// one unit, e.g. count 2, price 30 and sum 60 become 3 and 90; pro_tid
						// must not be null here.
						if(pro_tid.equals(String.valueOf(zbean.getPro_tid()))){
							isadd = true;
							zbean.setCount(zbean.getCount()+1);
							zbean.setPro_sum(String.valueOf(Integer.parseInt(zbean.getPro_sum())+Integer.parseInt(zbean.getPro_price())));
							objects = new Object[] {orderid,zbean.getPro_tid(),zbean.getCount(),zbean.getPro_price(),zbean.getPro_sum(),"100",zbean.getPro_sum()};
						}
						objList.add(objects);
					}
					// A product not found in the cart is appended with quantity 1 at its market
					// price; a product without a price row throws, the catch prints it, and no
					// lines are inserted.
					if(!isadd&&pro_tid!=null && !"".equals(pro_tid)){
						ProductBean pbean = (ProductBean) this.udao.getBeanBySql("select pri_productid pro_tid,pri_market from pdt_price where pri_productid='"+pro_tid+"'", ProductBean.class);
						Object [] objects = {orderid,pbean.getPro_tid(),"1",pbean.getPri_market(),pbean.getPri_market(),"100",pbean.getPri_market()};
						objList.add(objects);
					}
					String  insBody="insert into prt_order_info (djbh,spid,shl,dj,je,rebate,total_price) values(?,?,?,?,?,?,?)";
					// count becomes the number of line statements sent, 0 when the cart is empty
					// and no product is given; the cart is marked paid only after the insert
					// succeeds.
					int c[] = this.sjt.batchUpdate(insBody, objList);
					count = c.length;
					//修改购物车
					this.sjt.update("update z_shopping set pay_state=1,pay_time=now() where sid=?", new Object[]{sid});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Any positive count reports success; the order id in the reply is the one given or
			// the one just created.
			if(count>0){
				flag = true;
			}
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();  
			try {
				PrintWriter out = response.getWriter();
				// json格式   
				jsonObject.put("flag", flag);
				jsonObject.put("orderId", orderid);
				jsonArray.put(jsonObject);
				out.print(jsonArray.toString());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			//删除商品信息(二维码保存)
			@RequestMapping(baseurl+"delMoOrder.ehtm")
			public void delMoOrder(HttpServletRequest request,HttpServletResponse response,ModelMap model){
				// Removes an order header and all its lines; flag reports whether the header row
				// existed.
				String orderid = request.getParameter("orderid");
				int count = 0;
				boolean flag = false;
				if(orderid!=null && !"".equals(orderid)){
					count  = this.sjt.update("delete from prt_order where djbh=?", new Object[]{orderid});
					this.sjt.update("delete from prt_order_info where djbh=?", new Object[]{orderid});
				}
				if(count>0){
					flag = true;
				}
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();  
				try {
					PrintWriter out = response.getWriter();
					// json格式   
					jsonObject.put("flag", flag);
					jsonObject.put("orderId", orderid);
					jsonArray.put(jsonObject);
					out.print(jsonArray.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			//更新基本信息(二维码保存)
			@RequestMapping(baseurl+"updateMoOrder.ehtm")
			public void updateMoOrder(HttpServletRequest request,HttpServletResponse response,ModelMap model){
				// Applies a new discount and amount to an order (both totalmoney and moneysum) and
				// sets deal type '12'.
				boolean flag = false;
				String orderid = request.getParameter("orderid");
				String cid = request.getParameter("cid");
				String order_zk = request.getParameter("order_zk");
				String moneysum = request.getParameter("moneysum");
				int count = 0;
				if(orderid!=null && !"".equals(orderid)){
					count  = this.sjt.update("update prt_order set order_zk=?,totalmoney=?,moneysum=?,crm_deal_type='12' where "
							+ " djbh=?", new Object[]{order_zk, moneysum, moneysum, orderid});
				
				}
				//查询客户的联系状态 contect_state
				String contect_state = this.udao.queryFoString("select contect_state from cmt_client where cid='"+escapeSql(cid)+"'");
				// The client's contect_state is returned in the reply even when no orderid was
				// given.
				if(count>0){
					flag = true;
				}
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();  
				try {
					PrintWriter out = response.getWriter(); 
					// json格式   
					jsonObject.put("flag", flag);
					jsonObject.put("orderId", orderid);
					jsonObject.put("contect_state", contect_state);
					jsonArray.put(jsonObject);
					out.print(jsonArray.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	//更改商品信息(二维码接口调用)
			@RequestMapping(baseurl+"updatePro.ehtm")
			public void updatePro(HttpServletRequest request,HttpServletResponse response,ModelMap model){
				// Mobile endpoint changing the quantity of one product in an order; the "sid"
				// parameter carries the order number (djbh) here.
				String pro_tid  = request.getParameter("pro_tid");
				String procount = FormatUtil.isNullString(request.getParameter("procount"),"0");
				String pro_price = FormatUtil.isNullString(request.getParameter("pro_price"),"0");
				String sid = FormatUtil.isNullString(request.getParameter("sid"),"");
				int count = 0;
				boolean flag = false;
				// A non-numeric sid or a non-integer procount throws out of the handler; an empty
				// sid leaves flag false.
				if(!"".equals(sid)&&Integer.parseInt(sid)>0){
					// The line amount is quantity times price computed as a float, e.g. 3 × 2.5
					// gives "7.5" for both je and total_price.
					count =  this.sjt.update("update prt_order_info set shl="+procount+",je="+String.valueOf(Integer.parseInt(procount)*Float.parseFloat(pro_price))
							+","+" total_price="+String.valueOf(Integer.parseInt(procount)*Float.parseFloat(pro_price))
							+" where djbh='"+sid+"' and spid=?", new Object[]{pro_tid});
					
					//更新订单上的金额
					ZShoppingBean zbean = (ZShoppingBean) this.udao.getBeanBySql("select sum(shl) count,sum(je) pro_sum  from prt_order_info where djbh='"+sid+"'", ZShoppingBean.class);
					//order_zk 默认是百分百
					count = this.sjt.update("update prt_order set product_sum="+zbean.getCount()+",logistics="+zbean.getPro_sum()+","
							+ "moneysum='"+zbean.getPro_sum()+"',order_zk=100 where djbh='"+sid+"'", new Object[]{});
					// Afterwards the header totals are recomputed from all lines: product_sum is
					// the summed quantity, logistics and moneysum both get the summed amount, and
					// order_zk is reset to 100; flag reflects that header update.
					if(count>0){
						flag = true;
					}
				}
				
				
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				
				try {
					PrintWriter out = response.getWriter(); 
					// json格式   
					jsonObject.put("flag", flag);
					jsonArray.put(jsonObject);
					out.print(jsonArray.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	//删除商品信息(二维码接口调用)
			@RequestMapping(baseurl+"deletePro.ehtm")
			public void deletePro(HttpServletRequest request,HttpServletResponse response,ModelMap model){
				// Mobile endpoint removing one product line from an order; "sid" is again the
				// order number.
				boolean flag = false;
				int count = 0;
				String pro_tid  = request.getParameter("pro_tid");
				String sid = request.getParameter("sid");
				//订单只剩一个产品时不删除
				int i = this.udao.queryFoInt("select count(1) from prt_order_info where djbh='"+sid+"'");
				// An order with exactly one line keeps it and flag stays false; any other count,
				// including zero, lets the delete run.
				if(i!=1){
					count = this.sjt.update("delete from prt_order_info where djbh=? and spid=?", new Object[]{sid, pro_tid});
					//更新订单上的金额
					System.out.println("select sum(pro_sum) pro_sum,sum(count) count from prt_order_info  where djbh='"+sid+"'");
					// Totals are recomputed from the remaining lines the same way as in updatePro,
					// so header and lines stay consistent.
					ZShoppingBean zbean = (ZShoppingBean) this.udao.getBeanBySql("select sum(shl) count,sum(je) pro_sum  from prt_order_info where djbh='"+sid+"'", ZShoppingBean.class);
					//order_zk 默认是百分百
					count = this.sjt.update("update prt_order set product_sum="+zbean.getCount()+",logistics="+zbean.getPro_sum()+","
							+ "moneysum='"+zbean.getPro_sum()+"',order_zk=100 where djbh=?", new Object[]{sid});
					if(count>0){
						flag = true;
					}
				}
				
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				
				try {
					PrintWriter out = response.getWriter(); 
					// json格式   
					jsonObject.put("flag", flag);
					jsonArray.put(jsonObject);
					out.print(jsonArray.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
	//删除订单
			@RequestMapping(baseurl+"deleteOrder.ehtm")
			public String deleteOrder(HttpServletRequest request){
				
				// Deletes the order header and its lines outright, unlike cancelTyOrder, which
				// only flags the order.
				String djbh = request.getParameter("djbh");
				
				this.sjt.update("delete from prt_order where djbh=?", new Object[]{djbh});
				this.sjt.update("delete from prt_order_info where djbh=?", new Object[]{djbh});
				
				// Redirects to the order list with defaultCname=1, which prefills the customer
				// name from the session form bean.
				return "redirect:/module/service/order/listTyOrder.ehtm?type=1&tagType=0&defaultCname=1";
			} 
	
	
}
