/*
 * Serves the SMS module's pages under /module/sms/ and a shared /recivesmslist.ehtm entry point.
 * Compose handlers load a message template and replace its $field$ placeholders with values from a
 * work order, complaint, order or client record. They pass the text, phone and placeholder map to
 * the setMes view as request attributes. Send handlers split the phone list, deliver through an
 * HTTP gateway, SendMessage or a SOAP service depending on the handler and, for uploads, the dxtd
 * channel. The outcome is stored through ISMSDao as recode "00" for success or "01" otherwise. The
 * remaining handlers page, show and export sent and received logs as views, jqGrid JSON or Excel,
 * and read or update the sms_config row.
 */
package com.tordazo.action.sms;

import com.tordazo.action.sms.client.KLTX_WebserviceSoap;
import com.tordazo.action.sms.client.KLTX_WebserviceSoapProxy;
import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;
import com.tordazo.bean.sms.SMModelBean;
import com.tordazo.bean.sms.SMSBean;
import com.tordazo.bean.sms.SMTypeBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.sms.ISMSDao;
import com.tordazo.cdao.sms.SMDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.export.poi.ExportColumnDefinition;
import com.tordazo.service.export.poi.ExportDefinitions;
import com.tordazo.service.export.poi.ExportOperator;
import com.tordazo.util.BuildMap;
import com.tordazo.util.DateTs;
import com.tordazo.util.RandomUtils;
import com.tordazo.util.SendMessage;
import com.tordazo.util.SimpleXMLWorkShop;
import com.tordazo.util.FileUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

/**
 * 功能模块:短信管理
 *
 */
@Controller
public class SMSController {

	/**
	 * Prefix shared by the request mappings and by the view names the handlers return.
	 */
	private final String baseurl = "/module/sms/";
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Generic DAO used here for SQL-to-bean queries, code lookups, paging, file upload, sequences
	 * and the current user.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Supplies the SMS configuration properties, type lists, log saving and the received-message
	 * count and list queries.
	 */
	@Autowired
	private ISMSDao SMSDaoImpl;

	/**
	 * Supplies templates by id through selModel, SMS types by id and clients by cid.
	 */
	@Autowired
	private SMDao SMDaoImpl;

	/**
	 * Used only by smsConfigUpdate for its parameterised update.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Backs isInt; the star means the empty string matches too.
	 */
	private Pattern intPattern = Pattern.compile("[0-9]*");

	/**
	 * Writes the audit entry recorded after saveSMS1.
	 */
	@Autowired
	private ZLogDao zLogImpl;
	/**
	 * Stores the contact record created by saveSMS1.
	 */
	@Autowired
	private ICalloutDao calloutDaoImpl;



	/**
	 * Chooses the view: setMes by default, and setSms when a non-empty tel is passed (tel is then
	 * echoed back) or when cid is "group". The modeltype parameter, empty if absent, selects which
	 * SMS types getSmType returns as "tm".
	 */
	@RequestMapping(value = baseurl + "setSms.ehtm")
	public String setSms(ModelMap model, HttpServletRequest request) {
		String viewName = baseurl + "setMes";
		String modeltype = "";
		if(request.getParameter("modeltype")!=null&&!"".equals(request.getParameter("modeltype"))){
			modeltype = request.getParameter("modeltype");
		}
		SMSBean sMSBeanForm = new SMSBean();
		if (request.getParameter("tel") != null
				&& !"".equals(request.getParameter("tel"))) {
			request.setAttribute("tel", request.getParameter("tel"));
			viewName = baseurl + "setSms";
		}
		TreeMap tm = SMSDaoImpl.getSmType(modeltype);
		request.setAttribute("tm", tm);
		String cid = request.getParameter("cid");
		model.addAttribute("sMSBeanForm", sMSBeanForm);
		if ("group".equals(cid)) {
			viewName = baseurl + "setSms";
		}
		return viewName;

	}
	/**
	 * Fills template "3" with fields of the wst_askorder row whose id is wjid. The template marks
	 * fields as $name$. Splitting on "$" puts the field names at odd indices, e.g. "Dear $name$,
	 * ok" gives ["Dear ", "name", ", ok"], so index 1 becomes the key "$name$" looked up in the
	 * map from getAskOrderuMap. Missing keys are replaced by an empty string. Without wjid the map
	 * is built from an empty bean and the text keeps its placeholders.
	 */
	@RequestMapping(value = baseurl + "AskModelSms.ehtm")
	public String AskModelSms(ModelMap model, HttpServletRequest request,HttpServletResponse response) {
		 String responseText = "";
		 BuildMap bm = new BuildMap();
		StringBuffer sql = new StringBuffer();
		TreeMap tm = new TreeMap();
		SMModelBean smtype = SMDaoImpl.selModel("3");
		String[] splitText = null ;
		// If the template or its content is absent, responseText stays empty and splitText null,
		// so the substitution loop below is skipped.
		if(smtype!=null&&smtype.getModel_content()!=null){
			responseText = smtype.getModel_content();
			splitText = responseText.split("\\$");
			}
		// Single quotes become double quotes and CRLF becomes <br>, so the view receives text with
		// HTML line breaks. This runs after splitText was taken from the raw template.
		responseText = responseText.replaceAll("'", "\"");
		responseText = responseText.replaceAll("\\r\\n", "<br>");
		WstAskorderBean cb = new WstAskorderBean();
		if (request.getParameter("wjid") != null
				&& !"".equals(request.getParameter("wjid"))) {
			sql.append("select * ");
			sql.append(" from wst_askorder where id="+sqlLiteral(request.getParameter("wjid")));
			cb = (WstAskorderBean) udao.getBeanBySql(sql.toString(),
					WstAskorderBean.class);
			TreeMap yw = udao.getTypeByECode("1304", true);
			TreeMap wt = udao.getTypeByECode("1514", true);
			TreeMap qd = udao.getTypeByECode("101", true);
			TreeMap hf = udao.getTypeByECode("1309", true);
			// Each stored code is replaced by the value mapped to it in the map returned for its
			// code group. This happens before the bean becomes the placeholder map, so
			// placeholders show the mapped text rather than the raw code.
			if(cb.getYwtype()!=null){
				cb.setYwtype(yw.get(cb.getYwtype()).toString());
			}
			
			if(cb.getWttype()!=null){
				cb.setWttype(wt.get(cb.getWttype()).toString());
			}
			if(cb.getQdtype()!=null){
				cb.setQdtype(qd.get(cb.getQdtype()).toString());
			}
			if(cb.getHftype()!=null){
				cb.setHftype(hf.get(cb.getHftype()).toString());
			}
			tm = bm.getAskOrderuMap(cb);
			
			if(splitText!=null){
			// The test is simply "j is odd". Only odd positions lie between a pair of "$", so
			// literal text at even positions is never treated as a field name.
			for (int j = 0; j < splitText.length; j++) {
				if(j>0&&j%2!=0){
					String res = (tm.get("$"+splitText[j]+"$")==null?"":tm.get("$"+splitText[j]+"$")).toString();
					responseText = responseText.replace("$"+splitText[j]+"$",res );
				}
			}
			}
		}else{
			tm = bm.getAskOrderuMap(cb);
		}
		request.setAttribute("responseText",responseText);
		// The printed mobile comes from the request, while the tel given to the view is the mobile
		// stored on the loaded record, which is null when no wjid was sent.
		System.out.println("电话："+request.getParameter("mobile"));
		request.setAttribute("tel", cb.getMobile());
		request.setAttribute("tm", tm);
		request.setAttribute("tmcount", tm.size());
		return baseurl + "setMes";
		
	}
	/**
	 * Same flow as AskModelSms, using template "4" and the WST_COMPLAINT row whose id is wjid.
	 * Before getcomplatntMap builds the placeholder values, tsfs, ywtype and sex are mapped
	 * through their code groups.
	 */
	@RequestMapping(value = baseurl + "complatntModelSms.ehtm")
	public String complatntModelSms(ModelMap model, HttpServletRequest request) {
		 String responseText = "";
		 BuildMap bm = new BuildMap();
		StringBuffer sql = new StringBuffer();
		TreeMap tm = new TreeMap();
		SMModelBean smtype = SMDaoImpl.selModel("4");
		String[] splitText = null ;
		if(smtype!=null&&smtype.getModel_content()!=null){
			responseText = smtype.getModel_content();
			splitText = responseText.split("\\$");
			}
		responseText = responseText.replaceAll("'", "\"");
		responseText = responseText.replaceAll("\\r\\n", "<br>");
		WstComplaintBean wstCom = new WstComplaintBean();
		if (request.getParameter("wjid") != null
				&& !"".equals(request.getParameter("wjid"))) {
			sql.append("select * ");
			sql.append(" from WST_COMPLAINT where id="+sqlLiteral(request.getParameter("wjid")));
			System.out.println("投诉单sql:"+sql.toString());
			wstCom = (WstComplaintBean) udao.getBeanBySql(sql.toString(),
					WstComplaintBean.class);
			TreeMap yw = udao.getTypeByECode("1236", true);
			TreeMap wt = udao.getTypeByECode("1233", true);
			TreeMap hf = udao.getTypeByECode("2", true);
			if(wstCom.getTsfs()!=null){
				wstCom.setTsfs(yw.get(wstCom.getTsfs()).toString());
			}
			if(wstCom.getYwtype()!=null){
				wstCom.setYwtype(wt.get(wstCom.getYwtype()).toString());
			}
			if(wstCom.getSex()!=null){
				wstCom.setSex(hf.get(wstCom.getSex()).toString());
			}
			tm = bm.getcomplatntMap(wstCom);
			
			if(splitText!=null){
			for (int j = 0; j < splitText.length; j++) {
				if(j>0&&j%2!=0){
					String res = (tm.get("$"+splitText[j]+"$")==null?"":tm.get("$"+splitText[j]+"$")).toString();
					responseText = responseText.replace("$"+splitText[j]+"$",res );
				}
			}
			}
		}else{
			tm = bm.getcomplatntMap(wstCom);
		}
		request.setAttribute("tm", tm);
		request.setAttribute("tmcount", tm.size());
		request.setAttribute("responseText",responseText);
		request.setAttribute("tel", wstCom.getMobile());
		return baseurl + "setMes";
		
	}
	/**
	 * Same flow with template "5", keyed by the prt_order bill number DJBH taken from billNo;
	 * pay_type and csex are mapped. Without billNo, iscsex=1 is passed through to the view.
	 */
	@RequestMapping(value = baseurl + "TyOrderModelSms.ehtm")
	public String TyOrderModelSms(ModelMap model, HttpServletRequest request) {
		 String responseText = "";
		 BuildMap bm = new BuildMap();
		StringBuffer sql = new StringBuffer();
		TreeMap tm = new TreeMap();
		SMModelBean smtype = SMDaoImpl.selModel("5");
		String[] splitText = null ;
		if(smtype!=null&&smtype.getModel_content()!=null){
			responseText = smtype.getModel_content();
			splitText = responseText.split("\\$");
			}
		responseText = responseText.replaceAll("'", "\"");
		responseText = responseText.replaceAll("\\r\\n", "<br>");
		OrderTyBean orderTy = new OrderTyBean();
		if (request.getParameter("billNo") != null
				&& !"".equals(request.getParameter("billNo"))) {
			sql.append("select * ");
			sql.append(" from prt_order where DJBH="+sqlLiteral(request.getParameter("billNo")));
			System.out.println("订单sql:"+sql.toString());
			orderTy = (OrderTyBean) udao.getBeanBySql(sql.toString(),
					OrderTyBean.class);
			TreeMap yw = udao.getTypeByECode("1873", true);
			TreeMap wt = udao.getTypeByECode("2", true);
			if(orderTy.getPay_type()!=null){
				orderTy.setPay_type(yw.get(orderTy.getPay_type()).toString());
			}
			if(orderTy.getCsex()!=null){
				orderTy.setCsex(wt.get(orderTy.getCsex()).toString());
			}
			tm = bm.getorderTyMap(orderTy);
			if(splitText!=null){
				for (int j = 0; j < splitText.length; j++) {
					if(j>0&&j%2!=0){
						String res = (tm.get("$"+splitText[j]+"$")==null?"":tm.get("$"+splitText[j]+"$")).toString();
						responseText = responseText.replace("$"+splitText[j]+"$",res );
					}
				}
				}
		}else{
			tm = bm.getorderTyMap(orderTy);
			if(request.getParameter("iscsex")!=null&&"1".equals(request.getParameter("iscsex"))){
				request.setAttribute("iscsex", "1");
			}
		}
		request.setAttribute("tm", tm);
		request.setAttribute("tmcount", tm.size());
		request.setAttribute("responseText",responseText);
		request.setAttribute("tel", orderTy.getMobile());
		return baseurl + "setMes";
		
	}
	/**
	 * Uses template "2" when modeltype is "wh" and template "1" otherwise, and fills it from the
	 * client loaded by cid. The qq field is replaced only when the code map holds an entry for it,
	 * so other values keep their stored text; csex is always mapped. Unlike the other compose
	 * handlers, tel comes from the ctelephone parameter and tclid is passed through.
	 */
	@RequestMapping(value = baseurl + "CommonModelSms.ehtm")
	public String CommonModelSms(ModelMap model, HttpServletRequest request) {
		String responseText = "";
		BuildMap bm = new BuildMap();
		StringBuffer sql = new StringBuffer();
		TreeMap tm = new TreeMap();
		SMModelBean smtype = new SMModelBean();
		String[] splitText = null ;
		if(request.getParameter("modeltype")!=null&&"wh".equals(request.getParameter("modeltype"))){
			smtype = SMDaoImpl.selModel("2");//传参进入维护模板
		}else{
			smtype = SMDaoImpl.selModel("1");
		}
		if(smtype!=null&&smtype.getModel_content()!=null){
		responseText = smtype.getModel_content();
		splitText = responseText.split("\\$");
		}
		System.out.println("responseText:"+responseText);
		responseText = responseText.replaceAll("'", "\"");
		responseText = responseText.replaceAll("\\r\\n", "<br>");
		ClientBean client = new ClientBean();
		if (request.getParameter("cid") != null
				&& !"".equals(request.getParameter("cid"))) {
			client = SMDaoImpl.getClient(request.getParameter("cid"));
			TreeMap wt = udao.getTypeByECode("2", true);
			TreeMap customer_type = udao.getTypeByECode("1819", true);
			if(client.getCsex()!=null){
				client.setCsex(wt.get(client.getCsex()).toString());
			}
			if(client.getQq()!=null&&customer_type.get(client.getQq())!=null){
				client.setQq(customer_type.get(client.getQq()).toString());
			}
			tm = bm.getCustomerMap(client);
			if(splitText!=null){
			for (int j = 0; j < splitText.length; j++) {
				if(j>0&&j%2!=0){
					String res = (tm.get("$"+splitText[j]+"$")==null?"":tm.get("$"+splitText[j]+"$")).toString();
					responseText = responseText.replace("$"+splitText[j]+"$",res );
				}
			}
			}
		}else{
			tm = bm.getCustomerMap(client);
			if(request.getParameter("iscsex")!=null&&"1".equals(request.getParameter("iscsex"))){
				request.setAttribute("iscsex", "1");
			}
		}
		request.setAttribute("tm", tm);
		request.setAttribute("tmcount", tm.size());
		request.setAttribute("tel", request.getParameter("ctelephone"));
		request.setAttribute("responseText",responseText);
		request.setAttribute("tclid",request.getParameter("tclid"));
		return baseurl + "setMes";
	}
	
	/**
	 * Writes the raw content of the SMS type with the given id as UTF-8 text for the page to load;
	 * null content produces an empty line.
	 */
	@RequestMapping(value = baseurl + "selModelMes.ehtm")
	public void selModelMes(HttpServletRequest request, HttpServletResponse response) {
		PrintWriter out = null;
		String responseText = "";
		String result = "";
		BuildMap bm = new BuildMap();
		response.setCharacterEncoding("utf-8");
		String id = request.getParameter("id");
		SMTypeBean smb = SMDaoImpl.getSmById(id);
		responseText = smb.getContent();
		try {
			out = response.getWriter();
			if(responseText!=null){
				out.println(responseText.toString());
			}else{
				out.println("");
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one message to a comma-separated phone list through the HTTP gateway configured by
	 * sms.url, sms.user and sms.password. The result is logged with saveSMSes.
	 */
	@RequestMapping(value = baseurl + "saveSMS.ehtm")
	public String saveSMS(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String result = "";
		SMSBean smsBean = new SMSBean();
		String dxtd = request.getParameter("dxtd");
		String tel = request.getParameter("tel");
		String cid = request.getParameter("cid");
		String user_id = udao.getUserInfo(request).getUser_name();
		String date = DateTs.currDateTime();
		String msg = request.getParameter("msgTxt");
		// The segment count is a ceiling division by 70. A 150-character message gives 150/70 = 2
		// with remainder 10, so 3 segments: [0,70), [70,140) and [140,150). An empty message
		// yields no segments.
		int f = 70;//短信内容最大长度
		int length=msg.length()/f;//除以70，可以取出被分为几条短信
		int c=msg.length()%f;//余数不等于0，则length加1
		if(c!=0){
			length=length+1;
		}
		String msgArray[] = new String[length];//这里可以循环load区划分的数组了
		for(int d=0;d<length;d++){
			if((d+1)*f>msg.length()){
			msgArray[d] = msg.substring(d*f,msg.length()); 
			}else{
			msgArray[d] = msg.substring(d*f,(d+1)*f);
			}
		}
		List<Object[]> arrayList = new ArrayList<Object[]>();
		// An empty tel leaves arrayList empty, and tel goes into the URL as passed.
		if (tel == null || "".equals(tel)) {

		} else {
			// Rebuilds tel for the gateway: 12-character entries lose their first character, other
			// entries pass unchanged, and commas separate all but the last. For example, a leading
			// 0 plus 11 digits becomes the 11 digits. Each original entry is paired with the full
			// message for the per-phone log rows.
			String[] telephones = tel.split(",");
			tel = "";
			int i = 1;
			for (String telephone : telephones) {
				if (telephone.length() != 12) {
					if (i == telephones.length) {
						tel = tel + telephone;
					} else {
						tel = tel + telephone + ",";
					}
				} else {
					if (i == telephones.length) {
						tel = tel + telephone.substring(1);
					} else {
						tel = tel + telephone.substring(1) + ",";
					}
				}
				i++;
				Object array[] = new Object[] { telephone, msg };
				arrayList.add(array);
			
			for(String s:msgArray){
			}
			}
		}

		String recode = "";
		Properties prop = SMSDaoImpl.getSMSConfig();
		// Only the message is URL-encoded; the phone list and credentials go in as they are. The
		// sms.* keys come from getSMSConfig.
		String urlstr = prop.getProperty("sms.url") + "?username="
				+ prop.getProperty("sms.user") + "&password="
				+ prop.getProperty("sms.password") + "&message=" + urlEncode(msg)
				+ "&phone=" + tel + "&epid=170" + "&linkid=";
		URL url;
		try {
			url = new URL(urlstr);
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(url.openStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
			String line;
			StringBuffer responseBuf = new StringBuffer();
			try {
				// result holds everything read so far, with lines joined without separators. An
				// exception while opening or reading is printed and leaves result as read up to
				// that point, which can be empty.
				while ((line = dis.readLine()) != null) {
					responseBuf.append(line);
					result = responseBuf.toString();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			System.out.println(responseBuf);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		// Only a response exactly equal to "00" counts as success; anything else, including an
		// empty result, is stored as "01".
		if (result.equals("00")) {
			recode = "00";
		} else {
			recode = "01";
		}
		// A missing template id is stored as "0".
		String mid = request.getParameter("mid");
		if (mid == null || "".equals(mid)) {
			mid = "0";
		}
		smsBean.setCtime(date);
		smsBean.setUserid(user_id);
		smsBean.setText(msg);
		smsBean.setCid(cid);
		smsBean.setRecode(recode);
		smsBean.setResult(result);
		smsBean.setModeid(mid);
		int tclid = 0;
		// A missing or non-numeric tclid parameter is stored as 0.
		try{
			tclid=Integer.parseInt(request.getParameter("tclid"));
		}catch(Exception e){}
		smsBean.setTclid(tclid);
		request.setAttribute("result", recode);
		// The log bean carries the whole message and the raw gateway response; arrayList supplies
		// one row per original phone entry.
		SMSDaoImpl.saveSMSes(smsBean, arrayList);
		return baseurl + "success";

	}
	/**
	 * Variant used from the call screen. It sends through SendMessage to cmedia, records a contact
	 * entry with calloutDaoImpl, logs the SMS and a ZLog entry, and answers with a script. Here
	 * cid comes from unique_id. The tel list is processed as in saveSMS but only feeds the
	 * per-phone log rows.
	 */
	@RequestMapping(value = baseurl + "saveSMS1.ehtm")
	public void saveSMS1(@ModelAttribute(value = "dfrom") ConnStateBean connStateBean,HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String result = "";
		SMSBean smsBean = new SMSBean();
		String dxtd = request.getParameter("dxtd");
		String tel = request.getParameter("tel");
		String cid = request.getParameter("unique_id");
		String user_id = udao.getUserInfo(request).getUser_name();
		String date = DateTs.currDateTime();
		String msg = request.getParameter("msgTxt");
		int f = 70;//短信内容最大长度
		int length=msg.length()/f;//除以70，可以取出被分为几条短信
		int c=msg.length()%f;//余数不等于0，则length加1
		if(c!=0){
			length=length+1;
		}
		String msgArray[] = new String[length];//这里可以循环load区划分的数组了
		for(int d=0;d<length;d++){
			if((d+1)*f>msg.length()){
			msgArray[d] = msg.substring(d*f,msg.length()); 
			}else{
			msgArray[d] = msg.substring(d*f,(d+1)*f);
			}
		}
		List<Object[]> arrayList = new ArrayList<Object[]>();
		if (tel == null || "".equals(tel)) {

		} else {
			String[] telephones = tel.split(",");
			tel = "";
			int i = 1;
			for (String telephone : telephones) {
				if (telephone.length() != 12) {
					if (i == telephones.length) {
						tel = tel + telephone;
					} else {
						tel = tel + telephone + ",";
					}
				} else {
					if (i == telephones.length) {
						tel = tel + telephone.substring(1);
					} else {
						tel = tel + telephone.substring(1) + ",";
					}
				}
				i++;
				Object array[] = new Object[] { telephone, msg };
				arrayList.add(array);
			
			for(String s:msgArray){
			}
			}
		}

		String cmedia = request.getParameter("cmedia");
		// Nothing is sent unless cmedia is non-empty and the sms_config row has isstart "1";
		// partname from that row is passed to sendSMS. Otherwise result stays empty.
		if(cmedia!=null&&!"".equals(cmedia)){
			SMSBean smsConfig = (SMSBean) udao.getBeanBySql(
					"select * from sms_config", SMSBean.class);
			if(smsConfig!=null&&"1".equals(smsConfig.getIsstart())){
				SendMessage sendMessage = new SendMessage();
				result = sendMessage.sendSMS(cmedia, msg,smsConfig.getPartname());
			}
			
		}
		String recode = "";
		// The result must be a positive integer without a leading zero. For example, "2" is
		// success, while "0", "-1", "" and null all give "01".
		if (result != null && result.matches("[1-9][0-9]*")) {//网关返回发出的条数，大于0为发送成功
			recode = "00";
		} else {
			recode = "01";
		}
		String mid = request.getParameter("mid");
		if (mid == null || "".equals(mid)) {
			mid = "0";
		}
		smsBean.setCtime(date);
		smsBean.setUserid(user_id);
		smsBean.setText(msg);
		smsBean.setCid(cid);
		smsBean.setRecode(recode);
		smsBean.setResult(result);
		smsBean.setModeid(mid);
		int tclid = 0;
		// 增加通话记录
		
		String relationId = (String)request.getSession().getAttribute("relationId");
		// The contact record uses the session's relationId, or an empty string when none is
		// stored, and the message text as its log content. A failure here is printed and does not
		// stop the SMS log.
		connStateBean.setRelationId(relationId==null?"":relationId);
		connStateBean.setCrecordlog(msg);
		try {
			calloutDaoImpl.saveTypeRecord(connStateBean,request);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// tclid is read from a request attribute, not a parameter, and only after saveTypeRecord
		// has run with this request. If the attribute is missing or not numeric, it stays 0.
		try{
            tclid=Integer.parseInt(request.getAttribute("tclid").toString());
        }catch(Exception e){
        }
        smsBean.setTclid(tclid);
		
		
		request.setAttribute("result", recode);
		SMSDaoImpl.saveSMSes(smsBean, arrayList);
		
		//记录日志   参数：当前客户id、客户姓名、用户id、用户名称、日志类型、  详情
		int count =zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid+""),
				udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), 
				ZLogBean.typeEnum.type12.getId(), "新增短信发送记录[联系记录id:"+tclid+"]。"));
		// count is the value returned by the ZLog insert and is only printed.
		System.out.println("zq记录日志："+count);
		
		// The reply is GBK HTML whose script shows an alert and then closes the window; any
		// failure while writing it is swallowed.
		try {
			request.setCharacterEncoding("GBK");
			response.setCharacterEncoding("GBK");
			response.setContentType("text/html;charset=GBK");
			PrintWriter out = response.getWriter();
			out.println("<script>if(alert('发送成功')){}else{window.close();}</script>");
			out.flush();
			out.close();
	        
	      } catch (Exception e) {
	        
	      }

	}

	/**
	 * Builds the log query from the bean filled by the form: ctime lower bound, ctimex upper bound
	 * extended to 23:59:59 so the whole end day is included, user, status code and tclid. The
	 * tclid request parameter overrides the bean when it parses. Values pass through getObj, so
	 * null and "" both mean no filter. Results are paged by addListToPage on sid.
	 */
	@RequestMapping(value = baseurl + "smslistk.ehtm")
	public String smslistk(@ModelAttribute("dform") SMSBean bean, ModelMap model,
			HttpServletRequest request) {
		StringBuffer sql = new StringBuffer(
				"select * from tot_smslog t where 1=1 ");
		PageBean page = new PageBean();
		List<SMSBean> clist = null;
		if (bean == null) {
			bean = new SMSBean();
		}
		 String tclid=request.getParameter("tclid");
		 try{
			 bean.setTclid(Integer.parseInt(tclid));
		 }catch(Exception e){}
		if (!"".equals(getObj(bean.getCtime()))) {
			sql.append(" and ctime >" + sqlLiteral(getObj(bean.getCtime())));
		}
		if (!"".equals(getObj(bean.getCtimex()))) {
			sql.append(" and ctime <" + sqlLiteral(getObj(bean.getCtimex()) + " 23:59:59 "));
		}
		if (!"".equals(getObj(bean.getUserid()))) {
			sql.append(" and userid =" + sqlLiteral(getObj(bean.getUserid())));
		}
		if (!"".equals(getObj(bean.getRecode()))) {
			sql.append(" and recode =" + sqlLiteral(getObj(bean.getRecode())));
		}
		if (bean.getTclid() != 0) {
			sql.append(" and tclid ='" + bean.getTclid() + "'");
		}
		// Status options for the filter select: empty for any, "00" for success, "01" for failure.
		// These match the recode values the send handlers write.
		TreeMap<String, String> tree = new TreeMap<String, String>();
		tree.put("", "请选择");
		tree.put("00", "成功");
		tree.put("01", "失败");
		model.addAttribute("tree", tree);
		sql.append(" order by sid ");
		page.setRequest(request);
		try {
			clist = udao.addListToPage(page, sql.toString(), SMSBean.class,
					"sid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("clist", clist);
		return baseurl + "smslistk";
	}

	/**
	 * Loads a single log row by sid for the detail view.
	 */
	@RequestMapping(value = baseurl + "detail.ehtm")
	public String detail(HttpServletRequest request) {
		String sid = request.getParameter("sid");
		SMSBean bean = (SMSBean) udao.getBeanBySql(
				"select * from tot_smslog t where sid =" + sqlLiteral(sid),
				SMSBean.class);
		request.setAttribute("bean", bean);
		return baseurl + "detailsms";
	}

	/**
	 * Loads the code rows whose parent is 1806 as list1 and their children one level down as
	 * list2, plus an empty client form. The session attribute userinfo must hold a UserCTIBean.
	 * Any exception, including a missing one, is printed and the setSms view still renders.
	 */
	@RequestMapping(value = baseurl + "toSms.ehtm")
	public String toSms(@RequestParam("cid") String cid,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {
		try {
			String codeid = "1806";
			List topCodes = udao
					.getListBySql(
							"select id,p_id,name,value from tot_e_code where p_id="
									+ codeid, SelectCodeBean.class);
			List subCodes = udao
					.getListBySql(
							"select id,p_id,name,value from tot_e_code where p_id in(select id from tot_e_code where p_id="
									+ codeid + ")",
							SelectCodeBean.class);
			model.addAttribute("list1", topCodes);
			model.addAttribute("list2", subCodes);
			ClientBean cbean = new ClientBean();
			if (cid != null && !"".equals(cid)) {
				request.setAttribute("cid", cid);
			}
			model.addAttribute("perform", cbean);
			// 读取当前用户信息
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			request.setAttribute("userType", userCTIBean.getUser_type());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "setSms";

	}

	@RequestMapping(value = baseurl + "getClinetTel.ehtm")
	public void getClinetTel(HttpServletRequest request,
			HttpServletResponse response) {

	}

	/**
	 * Sends one message to every number listed in an uploaded text file, with the channel dxtd
	 * defaulting to "1". A file is rejected with fileFail when FileUtils.runsOnServer returns true
	 * for its extension. The stored path is resolved against the parent directory of the web root.
	 */
	@RequestMapping(value = baseurl + "saveSMSes.ehtm")
	public String saveSMSes(
			@ModelAttribute(value = "sMSBeanForm") SMSBean sMSBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap model) throws FileNotFoundException {
		String tel = request.getParameter("tel");
		String cid = request.getParameter("cid");
		String dxtd = request.getParameter("dxtd");
		if (dxtd == null || "".equals(dxtd)) {
			dxtd = "1";
		}
		String user_id = udao.getUserInfo(request).getUser_name();
		String date = DateTs.currDateTime();
		String msg = request.getParameter("msgTxt");
		MultipartFile filePath = sMSBean.getSenMessageTel();
		
		// The extension is the text after the last ".", lower-cased; a name without a dot yields
		// the whole name.
		String format = filePath.getOriginalFilename().substring(
				filePath.getOriginalFilename().lastIndexOf(".") + 1).toLowerCase();
		if (FileUtils.runsOnServer(format)) {
			request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
			return baseurl + "success";
		}
		// The stored file name is "msgfile" followed by the current timestamp with dashes, spaces
		// and colons removed.
		String msg_path = udao.upLoadFile(filePath, "senmessage", request,
				"msgfile"
						+ DateTs.currDateTime().replace("-", "")
								.replace(" ", "").replace(":", ""));

		String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
		File f = new File(webRoot);
		File file = new File(f.getParent() + msg_path);

		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			List<String> list = new ArrayList<String>();
			String temp = br.readLine();
			int z = 2;
			String lineText = "";
			/** 读取每一行的数据 **/
			if (temp != null && !("").equals(temp)
					&& isInt(temp)) {

				list.add(temp);
			}
			while ((lineText = br.readLine()) != null) {
				String telapp = "";
				if (lineText != null && !("").equals(lineText)
						&& isInt(lineText)) {
					list.add(lineText);

				}

				if (z % 3 == 0 && !list.isEmpty()) {
					for (String strr : list) {
						telapp = telapp + strr + ",";
					}
					// The joined batch, e.g. "A,B,C", is passed as the cid argument of
					// sentMessage, which looks clients up by it. removeAll(list) empties the list
					// for the next batch.
					telapp = telapp.substring(0, telapp.lastIndexOf(","));
					list.removeAll(list);
					sentMessage(request, user_id, telapp, date, msg, dxtd);
					System.out.println(telapp);
				}
				z++;
			}
			br.close();
			String tel_remain = "";
			// Numbers left after the last full batch are sent as one final group. Every path
			// returns the success view, including after an exception.
			if (list != null && list.size() > 0) {
				for (String str_remain : list) {
					tel_remain = tel_remain + str_remain + ",";
				}
				tel_remain = tel_remain.substring(0,
						tel_remain.lastIndexOf(","));
				System.out.println(tel_remain);
				list.removeAll(list);
				sentMessage(request, user_id, tel_remain, date, msg, dxtd);
				return baseurl + "success";
			} else {
				return baseurl + "success";
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return baseurl + "success";
	}

	/**
	 * True only for strings made entirely of digits. Because the empty string also matches,
	 * callers check for "" separately.
	 */
	boolean isInt(String num) {
		return intPattern.matcher(num).matches();
	}

	/**
	 * Looks up clients for the comma-separated value passed as cid and builds the phone list as
	 * saveSMS does. It then sends once through the channel dxtd selects and logs one bean plus a
	 * row per client with saveSMS.
	 */
	public void sentMessage(HttpServletRequest request, String user_id,
			String cid, String date, String msg, String dxtd) {
		List<Object[]> arrayList = new ArrayList<Object[]>();
		List<ClientBean> list = SMSDaoImpl.getClientByCid(cid);
		/** 客户的手机号以一个逗号分开 */
		String tel = "";
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ClientBean client = list.get(i);
				// Null clients and clients with an empty telephone are skipped.
				if (client == null) {
					continue;
				}
				if (client.getTelephone() == null
						|| "".equals(client.getTelephone())) {
					continue;
				}
				if (client.getTelephone().length() != 12) {
					if (i == list.size() - 1) {
						tel = tel + client.getTelephone();
					} else {
						tel = tel + client.getTelephone() + ",";
					}
				} else {
					if (i == list.size() - 1) {
						tel = tel + client.getTelephone().substring(1);
					} else {
						tel = tel + client.getTelephone().substring(1) + ",";
					}
				}
				// Each log row holds the client id, the stored telephone before trimming, and the
				// message.
				Object array[] = new Object[] { client.getCid(),
						client.getTelephone(), msg };
				arrayList.add(array);
			}
		}
		String recode = "";
		String result = "";
		SMSBean smsBean = new SMSBean();
		// Channel "1" calls the SOAP operation sendMessage at sms.ap_url through Axis, with seven
		// string parameters in the order of the temp array. The send time passed is the handler's
		// date. Only the reply "messageSuccess" is "00". A RemoteException or ServiceException is
		// printed and leaves recode empty.
		if ("1".equals(dxtd)) {
			Properties prop = SMSDaoImpl.getSMSConfig();
			String endpoint = prop.getProperty("sms.ap_url");
			String ApName,ApPassword,compcode,userCode;
			ApName = prop.getProperty("sms.ap_name");
			ApPassword = prop.getProperty("sms.ap_password");
			compcode = prop.getProperty("sms.ap_compcode");
			userCode = prop.getProperty("sms.ap_usercode");
			org.apache.axis.client.Service service = new org.apache.axis.client.Service();
			try {
				Call call = (Call) service.createCall();
				call.setTargetEndpointAddress(endpoint);
				call.setOperationName("sendMessage");
				// 设置服务方法的参数
				call.addParameter("ApName", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("ApPassword", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("compcode", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("userCode", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("calledNumber", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("sendTime", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				call.addParameter("content", org.apache.axis.encoding.XMLType.XSD_STRING,
						ParameterMode.IN);
				// 设置服务方法的返回类型
				call.setReturnType(org.apache.axis.encoding.XMLType.XSD_STRING);
				Object temp[] = { ApName, ApPassword, compcode, userCode, tel,
						date, msg };
				try {
						result = call.invoke(temp).toString();
						System.out.println("结果:" + result);
						if (result != null && result.equals("messageSuccess")) {
							recode = "00";
						} else {
							recode = "01";
						}
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			} catch (ServiceException e) {
				System.out.println("发送短信异常");
				e.printStackTrace();
			}
		} else if ("3".equals(dxtd)) {//新营销短信服务器
			try {
				smsBean.setDxtd("3");
				int msgid = udao.getNextValueByName("TOT_SENDMESSAGEID");//获取msgid的序列值
				smsBean.setMsgid(String.valueOf(msgid));
				Properties prop = SMSDaoImpl.getSMSConfig();
				KLTX_WebserviceSoap kltxProxy = new KLTX_WebserviceSoapProxy(prop.getProperty("sms.kltx_url"));
				recode = kltxProxy.sendSMS(prop.getProperty("sms.kltx_user"),prop.getProperty("sms.kltx_password"),tel,msg,String.valueOf(msgid),"");
				if(Integer.parseInt(recode)>0){//返回大于0则默认为发送成功
					recode = "00";
				}else{
					recode = "01";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A missing template id is stored as "0", as in saveSMS.
		String mid = request.getParameter("mid");
		if (mid == null || "".equals(mid)) {
			mid = "0";
		}
		smsBean.setCtime(date);
		smsBean.setUserid(user_id);
		smsBean.setText(msg);
		smsBean.setCid(cid);
		smsBean.setRecode(recode);
		smsBean.setResult(result);
		smsBean.setModeid(mid);
		// When an upload is sent in several batches, each call overwrites this attribute, so the
		// view sees the last batch's code.
		request.setAttribute("result", recode);
		SMSDaoImpl.saveSMS(smsBean, arrayList);
	}

	/**
	 * reciveSMSList and adminReciveSMSList only forward. Each params condition matches one exact
	 * ehtm_page value, which is returned as the view name.
	 */
	@RequestMapping(value = "/recivesmslist.ehtm", params = "ehtm_page=/module/sms/recivesmslist")
	public String reciveSMSList(@RequestParam("ehtm_page") String ehtm_page,
			HttpServletRequest request, HttpServletResponse response) {

		return ehtm_page;
	}

	@RequestMapping(value = "/recivesmslist.ehtm", params = "ehtm_page=/module/sms/adminrecivesmslist")
	public String adminReciveSMSList(@RequestParam("ehtm_page") String ehtm_page,
			HttpServletRequest request, HttpServletResponse response) {
		return ehtm_page;
	}
	
	
	/**
	 * Wraps rows in the jqGrid reader shape: page, total, records, rows. total is a ceiling
	 * division, so 45 records at 20 per page gives (45+19)/20 = 3. Each row map gets system_xh, a
	 * running number starting at (page-1)*pagenum+1, e.g. 21 for page 2 of 20; the maps are
	 * changed in place. Both page and pagenum must be numeric strings.
	 */
	private JSONObject jqgridjsonmapwrap(String page, String pagenum,
			List<Map<String, Object>> datalist, long count) {

		Map jsonresult = new HashMap();
		jsonresult.put("page", page);
		jsonresult.put("total", (count + Long.parseLong(pagenum) - 1) / Long.parseLong(pagenum));
		jsonresult.put("records", count);
		ArrayList temprows = new ArrayList();

		long system_xh = (Long.parseLong(page) - 1) * Long.parseLong(pagenum)
				+ 1;
		for (int i = 0; i < datalist.size(); i++) {

			Map _tempMap = datalist.get(i);
			_tempMap.put("system_xh", system_xh);
			temprows.add(_tempMap);
			system_xh++;
		}
		jsonresult.put("rows", temprows);
		return new JSONObject(jsonresult);
	}
	
	/**
	 * jqGrid data source for received messages. Page 3 with rows 20 gives start 40 and end 60;
	 * page 0 or below starts at 0. sidx and sord replace orderString unless sidx is empty or "id".
	 * filterString goes to the count and list queries as sent.
	 */
	@RequestMapping(value = "/recivesmslist.ehtm", params = "ehtm_page=/module/sms/recivesmsJSON")
	public void smsSearchJSON(
			@RequestParam("ehtm_page") String ehtm_page,
			HttpServletRequest request, HttpServletResponse response)
			throws UnsupportedEncodingException {
		String page = StringUtils.trimToEmpty(request.getParameter("page"));// 当前第几页
		String pagenum = StringUtils.trimToEmpty(request.getParameter("rows"));// 获取每页显示多少条
		int start = Integer.parseInt(page) - 1;
		start = start >= 0 ? start * Integer.parseInt(pagenum) : 0;
		int end = start + Integer.parseInt(pagenum);
		String filterString = StringUtils.trimToEmpty(request.getParameter("filterString"));
		// 存放查询条件
		String orderString = StringUtils.trimToEmpty(request.getParameter("orderString"));// 存放排序字段
		String sidx = StringUtils.trimToEmpty(request.getParameter("sidx"));// 排序字段名称
		String sord = StringUtils.trimToEmpty(request.getParameter("sord"));
		if (!"".equalsIgnoreCase(sidx) && !"id".equalsIgnoreCase(sidx)) {
			orderString = " " + sidx + " " + sord + " ";
		}
		long count=SMSDaoImpl.reciveSMSCount(filterString);
		List<Map<String,Object>> datalist = SMSDaoImpl.reciveSMSList(start, end, filterString,orderString);
		JSONObject _jsonob = jqgridjsonmapwrap(page, pagenum, datalist, count);
		// The JSON is written with a GBK content type and headers that stop caching.
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache," + "must-revalidate");
		try {
			PrintWriter _out = response.getWriter();
			_out.write(_jsonob.toString());
			_out.flush();
			_out.close();
			_out = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Exports all matching received messages to an .xls file; start 0 with end equal to the count
	 * fetches every row. Columns come from the exportdefinition JSON, whose colNames and colModel
	 * arrays are read by position.
	 */
	@RequestMapping(value = "/recivesmslist.ehtm", params = "ehtm_page=/module/sms/recivesmsEXPORT")
	public void smsSearchExport(
			@RequestParam("ehtm_page") String ehtm_page,
			HttpServletRequest request, HttpServletResponse response)
			throws UnsupportedEncodingException {
		int start = 0;
		int end = -1;
		String filterString = StringUtils.trimToEmpty(request
				.getParameter("filterString"));// 存放查询条件
		String orderString = StringUtils.trimToEmpty(request
				.getParameter("orderString"));// 存放排序字段
		String sidx = StringUtils.trimToEmpty(request.getParameter("sidx"));// 排序字段名称
		String sord = StringUtils.trimToEmpty(request.getParameter("sord"));
		if (!"".equalsIgnoreCase(sidx) && !"id".equalsIgnoreCase(sidx)) {
			orderString = " " + sidx + " " + sord + " ";
		}
		String exportType = StringUtils.trimToEmpty(request
				.getParameter("exporttype"));// 导出屏幕记录，还是导出所有记录
		String exportdefinition = StringUtils.trimToEmpty(request
				.getParameter("exportdefinition"));

		long count = SMSDaoImpl.reciveSMSCount(filterString);
		end = (int) count;
		List<Map<String, Object>> datalist = SMSDaoImpl.reciveSMSList(start,
				end, filterString, orderString);

		List _colNames = new ArrayList();
		List _colModels = new ArrayList();

		// A JSONException is printed and the export continues with whatever columns were read
		// before it.
		try {
			JSONObject json = new JSONObject(exportdefinition);
			JSONArray _jcolNames = json.optJSONArray("colNames");
			for (int i = 0; i < _jcolNames.length(); i++) {
				String _tcolname = _jcolNames.getString(i);
				_colNames.add(_tcolname);
			}

			JSONArray _jcolModels = json.optJSONArray("colModel");

			for (int i = 0; i < _jcolModels.length(); i++) {
				JSONObject _tcolModel = _jcolModels.getJSONObject(i);
				Map _tcolModelmap = new HashMap();
				Iterator _keys = _tcolModel.keys();
				while (_keys.hasNext()) {
					String _key = ObjectUtils.toString(_keys.next());
					_tcolModelmap.put(_key, _tcolModel.get(_key));
				}
				_colModels.add(_tcolModelmap);

			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// 获取导出定义
		ExportDefinitions exportdef = new ExportDefinitions();
		exportdef.setFileExt("xls");
		exportdef.setFileName("系统导出文件");
		exportdef.setTitle("系统导出文件");
		int _i = 0;
		int columnlength = _colNames.size();// 列显示的数量
		List<ExportColumnDefinition> exportColumnDefs = new ArrayList<ExportColumnDefinition>();

		// _i advances for hidden columns too, keeping names aligned with colModel positions. With
		// colNames [A,B,C] and the first model hidden, the second and third models export as B and
		// C. A model past the end of colNames gets an empty title. The width is parsed from the
		// model's width value.
		for (Object _colModel : _colModels) {

			String _ishidden = ObjectUtils.toString(
					((Map) _colModel).get("hidden"), "false"); // 列表行属性中的是否显示属性
			if (!"true".equalsIgnoreCase(_ishidden)) {// 当属性中显示为显示时再导出，否则不导出该列内容
				String _name = "";
				if (_i < columnlength) { // 列表中存在该列展现的列名
					_name = ObjectUtils.toString(_colNames.get(_i));
				}
				ExportColumnDefinition exportColumnDef = new ExportColumnDefinition();
				exportColumnDef.setColumnId(ObjectUtils.toString(((Map) _colModel)
						.get("name"))); // 字段名称
				exportColumnDef.setColumnName(_name); // 列显示
				exportColumnDef.setColumnWidth((NumberUtils.createInteger(ObjectUtils
						.toString(((Map) _colModel).get("width"))))); // 导出到列的宽度
				exportColumnDefs.add(exportColumnDef);

			}// 某一列展现内容结束

			_i++;
		}// 列循环结束
		exportdef.setColumnDef(exportColumnDefs);
		ExportOperator export = new ExportOperator();
		// The file name is URL-encoded as UTF-8 in Content-Disposition, and buildExcel streams the
		// rows straight to the response.
		response.setContentType("application/vnd.ms-excel;charset=GBK");
		response.setBufferSize(1000000);
		response.setHeader("Content-Disposition", "attachment; filename="
				+ URLEncoder.encode(exportdef.getFileName(), "UTF-8") + ".xls");
		try {
			export.buildExcel(datalist, exportdef, response.getOutputStream());
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * SMSDaoImpl.smsSearch returns two SQL strings: index 0 lists rows, paged by ctime, and index
	 * 1 counts them. ratesFill multiplies that count by the rates value in the tot_rates row with
	 * the highest id, e.g. 0.05 × 200 = 10.0; with no rate it stays 0. The status map uses the
	 * same "00"/"01" codes as the log.
	 */
	@RequestMapping(value=baseurl+"smsSearch.ehtm")
	public String smsSearch(HttpServletRequest request,HttpServletResponse response){
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		String[] sql = SMSDaoImpl.smsSearch(request);
		try {
			udao.addListToPage(pageBean, sql[0], SMSBean.class, "ctime",true);
			int count = udao.queryFoInt(sql[1]);
			String rates = udao.queryFoString("select rates from tot_rates where id = (select max(id) from tot_rates)");
			double ratesFill = 0;
			if(rates!=null&&!"".equals(rates)){
				ratesFill = Double.parseDouble(rates) * count;
			}
			
			request.setAttribute("ratesFill", ratesFill);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String,String> rstateMap = new HashMap<String, String>();
		rstateMap.put("", "请选择");
		rstateMap.put("00", "成功");
		rstateMap.put("01", "失败");
		request.setAttribute("rstateMap", rstateMap);
		return baseurl+"smsList";
	}
	
	
	/**
	 * Sends through the sms1.* HTTP gateway and returns the value of the first node of its XML
	 * reply. msgid is today's yyMMdd followed by RandomUtils.random(3). The message is UTF-8
	 * URL-encoded, while the phone and otime are inserted as they are. If the stream cannot be
	 * opened, dis stays null and the read loop is skipped.
	 */
	public String sendSMS1(String tel,String msg) throws IOException, JDOMException{
		String datetime = DateTs.currDateTime();
		String msgid = DateTs.dateToString(new Date(), "yyMMdd") + RandomUtils.random(3);
		try {
			msg = URLEncoder.encode(msg, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Properties prop = SMSDaoImpl.getSMSConfig();
		String urlstr = prop.getProperty("sms1.url") + "/SendSMS?uc="
				+ prop.getProperty("sms1.user") + "&pwd="
				+ prop.getProperty("sms1.password") + "&callee=" + tel + "&cont=" + msg 
				+ "&msgid=" + msgid
				+ "&otime="+ datetime;
		StringBuffer responseBuf = new StringBuffer();
		String line;
		try {
			URL url = new URL(urlstr);
			DataInputStream dis = null;
			try {
				dis = new DataInputStream(url.openStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				while (dis != null && (line = dis.readLine()) != null) {
					responseBuf.append(line);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Document doc = SimpleXMLWorkShop.str2Doc(responseBuf.toString());
		return doc.getContent(0).getValue();
	}
	
	/**
	 * Only returns the sendSms view; synchronized serialises calls on this controller instance.
	 */
	@RequestMapping(value=baseurl+"sendSms.ehtm")
	public synchronized String sendSms(HttpServletRequest request,HttpServletResponse response) {
		SendMessage test = new SendMessage();
		return baseurl+"sendSms";
	}

	/**
	 * Treats null and "" alike as "", which the query builders use to mean no filter.
	 */
	public String getObj(Object obj) {
		return (obj == null || "".equals(obj)) ? "" : obj.toString();
	}

	/**
	 * Falls back to the unencoded value if UTF-8 is reported unsupported.
	 */
	private static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Wraps the value in single quotes and doubles any embedded ones, so it's becomes 'it''s'. A
	 * null becomes the text 'null'.
	 */
	private String sqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	/**
	 * The sms_config row is read as an SMSBean; its isstart and partname govern whether and how
	 * saveSMS1 sends.
	 */
	@RequestMapping(value=baseurl+"smsConfigIndex.ehtm")
	public String smsConfigIndex(HttpServletRequest request){
		SMSBean smsConfig = (SMSBean) udao.getBeanBySql(
				"select * from sms_config", SMSBean.class);
		request.setAttribute("dform", smsConfig);
		
		return baseurl+"smsConfigIndex";
	}
	/**
	 * The update has no WHERE clause, so every sms_config row takes the submitted isstart and
	 * partname. The message reports whether at least one row changed, and the submitted bean is
	 * shown back.
	 */
	@RequestMapping(value=baseurl+"smsConfigUpdate.ehtm")
	public String smsConfigUpdate(@ModelAttribute(value = "dfrom") SMSBean smsbean,HttpServletRequest request){
		
		int i = sjt.update("update sms_config set isstart=?,partname=?", smsbean.getIsstart(), smsbean.getPartname());
		if(i>0){
			request.setAttribute("suc", "保存成功!");
		}else{
			request.setAttribute("suc", "保存失败!");
		}
		request.setAttribute("dform", smsbean);
		return baseurl+"smsConfigIndex";
	}
}
