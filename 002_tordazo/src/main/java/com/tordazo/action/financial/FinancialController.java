/*
 * Manages receipt rows in tot_financial: it prefills a new-receipt form from a linked record,
 * shows one receipt for editing or viewing, saves, deletes, and lists receipts with filters and a
 * total. Service type "2" links a receipt to a prt_order row by djbh, and "3" links it to a
 * z_workorder row by id. Saves and deletes move that row's income columns by the receipt amount.
 * The form carries bemoney_num, the amount stored before an edit, so a save adds the new amount
 * and takes off the old one. Text filters are escaped with escapeSqlString and concatenated into
 * SQL, while inserts, updates and deletes use bound parameters.
 */
package com.tordazo.action.financial;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.financial.CoContactorBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.SpringDaoUtis;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class FinancialController {

	/**
	 * Prefix joined to each view name these handlers return.
	 */
	private final String baseurl = "/module/financial/";
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private IContactRecordDao contactRecordDaoImpl;
	
	@Autowired
	private ZLogDao zLogImpl;
	
	/**
	 * 财务管理 - 新增收款单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/financial/FinancialDocNew.ehtm")
	public String financialdocnew(HttpServletRequest request,ModelMap model) {
		// service_type picks the source record; service_id is an order djbh for "2" or a
		// work-order id for "3".
		String service_type = request.getParameter("service_type");
		String service_id = request.getParameter("service_id");
		String customer_id = request.getParameter("customer_id");
		ReceiptsBean formBean = new ReceiptsBean();
		
		OrderTyBean obean = new OrderTyBean();
		
		if(service_type!=null&&!"".equals(service_type)){
		if("2".equals(service_type)){
			 // The request's customer_id is replaced only when the order is found and has a cid; a
			 // null or empty factincome is shown as "0".
			 obean = (OrderTyBean)udao.getBeanBySql("select * from prt_order where djbh='"+escapeSqlString(service_id)+"'",OrderTyBean.class);
			if(obean!=null&&obean.getCid()!=null){
				formBean.setCustomer_name(obean.getCname());
				customer_id = obean.getCid();
				if(obean.getFactincome()!=null&&!"".equals(obean.getFactincome())){
					formBean.setFactincome(obean.getFactincome());
				}else{
					formBean.setFactincome("0");
				}
			}
		}else if("3".equals(service_type)){
			ZWorkorderBean wbean = (ZWorkorderBean)udao.getBeanBySql("select * from z_workorder where id='"+escapeSqlString(service_id)+"'",ZWorkorderBean.class);
			if(wbean!=null&&wbean.getClientid()!=null){
				formBean.setCustomer_name(wbean.getClientname());
				customer_id = wbean.getClientid();
				if(wbean.getSsmonery()!=null && !"".equals(wbean.getSsmonery())){
					formBean.setFactincome(wbean.getSsmonery());
				}else{
					formBean.setFactincome("0");
				}
			}
			// Set even when the lookup gave null; the work-order view reads it.
			request.setAttribute("wbean", wbean);
		}}else{service_type="";}
		if(service_id==null){service_id="";}
		// Lists existing receipts for the same service. With both values blank it matches receipts
		// stored with an empty type and id. On a query failure the trace is printed and rlist is
		// left unset.
		String sql = "select id,service_type,service_id,customer_name,customer_id,money_num," +
				"document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user" +
				" from tot_financial where service_type='"+escapeSqlString(service_type)+"' and service_id='"+escapeSqlString(service_id)+"'";
		try{
			List<ReceiptsBean> list=udao.getListBySql(sql,ReceiptsBean.class);
			request.setAttribute("rlist", list);
		}catch(Exception e){
			e.printStackTrace();
		}
		formBean.setService_type(service_type);
		formBean.setService_id(service_id);
		formBean.setCustomer_id(customer_id);
		// "0" here means nothing was stored before, so a later save adds the full money_num and
		// subtracts nothing.
		formBean.setBemoney_num("0");
		model.addAttribute("formBean", formBean);
		// Work orders get their own view; every other type, including blank, gets the order view
		// with obean, which may be empty or null.
		if("3".equals(service_type)){
			return baseurl+"FinancialDocNewService";
		}else{
			request.setAttribute("obean", obean);
			return baseurl+"FinancialDocNew";
		}
	}
	
	/**
	 * 财务管理 - 修改收款单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/financial/FinancialDocUpdate.ehtm")
	public String financialdocUpdate(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		ReceiptsBean receiptsbeanl = new ReceiptsBean();
		// With no id, an empty ReceiptsBean reaches the view.
		if (id != null && !"".equals(id)) {
			String sql = "select id,service_type,service_id,customer_name,"
					+ "customer_id,money_num,document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user "
					+ "from tot_financial where id='" + escapeSqlString(id) + "'  limit 1";
			try {
				// If this returns null, bemoney_num is skipped and null is put in the model.
				receiptsbeanl = (ReceiptsBean) udao.getBeanBySql(sql, ReceiptsBean.class);
				if(receiptsbeanl!=null){
				if(receiptsbeanl.getMoney_num()!=null&&!"".equals(receiptsbeanl.getMoney_num())){
					// Keeps the stored amount so the save can reverse it. For example, stored 100
					// and edited to 150 raises the order's factincome by 150-100 = 50.
					receiptsbeanl.setBemoney_num(receiptsbeanl.getMoney_num());
				}else{
					receiptsbeanl.setBemoney_num("0");
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		model.addAttribute("formBean", receiptsbeanl);
		
		String type = request.getParameter("type");
		// type=query shows the read-only detail page with the linked order or work order; beans
		// stay empty when the type is blank or unmatched.
		if(type!=null&&"query".equals(type)){
			OrderTyBean obean = new OrderTyBean();
			ZWorkorderBean wbean = new ZWorkorderBean();
			if(receiptsbeanl!=null&&receiptsbeanl.getService_type()!=null&&!"".equals(receiptsbeanl.getService_type())){
				if("2".equals(receiptsbeanl.getService_type())){
					obean = (OrderTyBean)udao.getBeanBySql("select * from prt_order where djbh='"+escapeSqlString(receiptsbeanl.getService_id())+"'",OrderTyBean.class);
				}else if("3".equals(receiptsbeanl.getService_type())){
					wbean = (ZWorkorderBean)udao.getBeanBySql("select * from z_workorder where id='"+escapeSqlString(receiptsbeanl.getService_id())+"'",ZWorkorderBean.class);
				}
			}
			request.setAttribute("obean", obean);
			request.setAttribute("wbean", wbean);
			return baseurl + "FinancialDocDetail";
		}
		return baseurl + "FinancialDocEdit";
	}

	/**
	 * 财务管理 - 保存收款单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/financial/FinancialDocSave.ehtm")
	public String financialdocsave(HttpServletRequest request, @ModelAttribute("formBean") ReceiptsBean formBean, ModelMap model) {
		String id = formBean.getId();
		String service_type = formBean.getService_type();
		String service_id = formBean.getService_id();
		String customer_name = formBean.getCustomer_name();
		String money_num = formBean.getMoney_num();
		String document_number = formBean.getDocument_number();
		String bill_is = formBean.getBill_is();
		String rec_time = formBean.getRec_time();
		String explain_e = formBean.getExplain_e();
		String bank_name = formBean.getBank_name();
		String bank_number = formBean.getBank_number();
		// Time and user are overwritten with the current ones on both insert and update.
		String create_time = DateTs.currDateTime();
		UserBean cuser = udao.getUserInfo(request);
		String create_user = cuser.getReal_name();
		String customer_id = formBean.getCustomer_id();
		// Keeps the submitted service_id for the contact record before service_id may be replaced
		// below.
		String calloutlogflag=formBean.getService_id();
		
		// A non-empty id means an edit of an existing row; otherwise a new row is inserted.
		if (id != null && !"".equals(id)) {
			String inssql = "update tot_financial set service_type=?," + 
					"service_id=?,customer_name=?," + 
					"customer_id=?,money_num=?," + 
					"document_number=?,bill_is=?," + 
					"rec_time=?,explain_e=?," + 
					"bank_name=?,bank_number=?," + 
					"create_time=?,create_user=? " + 
					" where id = ? ";
			sjt.update(inssql, new Object[] {service_type,service_id,customer_name,customer_id,money_num,document_number,bill_is,
				rec_time,explain_e,bank_name,bank_number,create_time,create_user,id});
		}else{
			// The generated key is passed to the contact record as a string.
			int keyvalue = SpringDaoUtis.insertReturningKey(sjt,
					"insert into tot_financial (service_type,service_id,customer_name,customer_id,money_num,document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { service_type,service_id,customer_name,customer_id,money_num,document_number,bill_is,
							rec_time,explain_e,bank_name,bank_number,create_time,create_user });
			//系统操作记录添加
			if(service_id==null||"".equals(service_id)){
				// With no linked service, an id is built from the current date-time with colons,
				// spaces and dashes removed, followed by the user id. Later updates also match on
				// this value.
				service_id = DateTs.currDateTime().replaceAll(":| |-", "")+udao.getUserInfo(request).getUser_id();
				}
			// Operation log of type27 records the customer and the amount received.
			zLogImpl.insert(new ZLogBean(customer_id + "", zLogImpl.getCName(customer_id + ""), udao.getUserInfo(request).getUser_id(),udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type27.getId(),"新增收款单,收款金额:"+money_num+"。"));
			//历史联系单添加
			contactRecordDaoImpl.saveRecord(calloutlogflag,service_id,"billing",String.valueOf(keyvalue),customer_id,udao.getUserInfo(request).getUser_id()); 

		}
		// Blank bemoney_num from the form counts as 0.
		String bemoney_num = formBean.getBemoney_num();
		if(bemoney_num==null||"".equals(bemoney_num)){bemoney_num="0";}
		// Invoiced amount: only when bill_is is "已开" does it equal money_num. Otherwise it is "0",
		// and financiaincome changes only by minus bemoney_num.
		String bill_num = "0";
		if(bill_is!=null&&"已开".equals(bill_is)){bill_num = money_num;}
		if(service_type!=null&&!"".equals(service_type)){
		if("2".equals(service_type)){
			// The arithmetic runs in SQL on the bound string values. For a new receipt of 200 with
			// bill_is "已开", factincome and financiaincome each grow by 200-0 = 200.
			sjt.update("update prt_order set factincome=factincome+?-?,"
					+ "financiaincome=financiaincome+?-?,"
					+ "incomeperson=?"
					+ " where djbh=?", money_num, bemoney_num, bill_num, bemoney_num, cuser.getReal_name(), service_id);
		}else if("3".equals(service_type)){
			// Work orders track only ssmonery, adjusted by the same new-minus-old amount.
			sjt.update("update z_workorder set ssmonery=ssmonery+?-?,"
					+ "incomeperson=?"
					+ " where id=?", money_num, bemoney_num, cuser.getReal_name(), service_id);
		}}
		// "1" tells the view an edit was saved and "2" an insert.
		String returnstr="";
		if (id != null && !"".equals(id)) {
			returnstr="1";
		}else{
			returnstr="2";
		}
		request.setAttribute("returnstr", returnstr);
		return baseurl + "FinancialDocNew";
	}

	/**
	 * 财务管理 - 删除收款单
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping("/module/financial/FinancialDocDelete.ehtm")
	public String financialdocdelete(HttpServletRequest request) {
		String id = request.getParameter("id");
		String service_type = request.getParameter("service_type");
		String service_id = request.getParameter("service_id");
		String money_num = request.getParameter("money_num");
		// The amount passes through FormatUtil.isNullString with "0" as the fallback.
		money_num = FormatUtil.isNullString(money_num, "0");
		
		System.out.println("update wst_askorder set factincome=factincome-"+money_num+" where id='"+service_id+"'");
		if (id != null && !"".equals(id)) {
			// The stored row supplies type, service and amount, so the reversal uses what was
			// saved rather than the request values.
			List<ReceiptsBean> storedRows = sjt.query("select id,service_type,service_id,money_num from tot_financial where id=?",
					ParameterizedBeanPropertyRowMapper.newInstance(ReceiptsBean.class), id);
			ReceiptsBean stored = storedRows.isEmpty() ? null : storedRows.get(0);
			if (stored != null) {
				service_type = stored.getService_type();
				service_id = stored.getService_id();
				money_num = FormatUtil.isNullString(stored.getMoney_num(), "0");
			} else {
				// Without a stored row, no order or work order is changed.
				service_type = null;
			}
			String inssql = "delete from  tot_financial  where id = ? ";
			int count = sjt.update(inssql, new Object[] { id });
			// Reverses the amount only when a row was actually deleted, so a repeated delete does
			// not subtract twice.
			if(count>0){
				if(service_type!=null&&!"".equals(service_type)){
				if("2".equals(service_type)){
					sjt.update("update prt_order set factincome=factincome-? where djbh=?", money_num, service_id);
				}else if("3".equals(service_type)){
					sjt.update("update z_workorder set ssmonery=ssmonery-? where id=?", money_num, service_id);
				}}
			}
		}
		// Redirects to the list so that a reload does not repeat the delete.
		return "redirect:/module/financial/FinancialDocList.ehtm";
	}

	/**
	 * 财务管理 - 查询收款单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/financial/FinancialDocList.ehtm")
	public String financialdoclist(HttpServletRequest request,
			@ModelAttribute("formBean") ReceiptsBean formBean,ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// " where 1=1 " lets every filter start with " and".
			String str = " where 1=1 ";

			if (formBean.getCustomer_name() != null
					&& !"".equals(formBean.getCustomer_name())) {
				str = str + " and customer_name like '%"
						+ escapeSqlString(formBean.getCustomer_name()) + "%'";
			}
			if (formBean.getDocument_number() != null
					&& !"".equals(formBean.getDocument_number())) {
				str = str + " and document_number like '%"
						+ escapeSqlString(formBean.getDocument_number()) + "%'";
			}
			if (formBean.getService_id() != null
					&& !"".equals(formBean.getService_id())) {
				// Filtering by service also limits the results to order receipts (type 2).
				str = str + " and service_id='"
						+ escapeSqlString(formBean.getService_id()) + "' and service_type=2 ";
			}
			if (formBean.getExplain_e() != null && !"".equals(formBean.getExplain_e())) {
				str = str + " and explain_e like '%"
						+ escapeSqlString(formBean.getExplain_e()) + "%'";
			}
			// stime and etime are day strings with the day's first or last second appended, so the
			// end date covers that whole day.
			if (formBean.getStime() != null
					&& !"".equals(formBean.getStime())) {
				str = str
						+ " and create_time>=date_format('"
						+ escapeSqlString(formBean.getStime())
						+ " 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			if (formBean.getEtime() != null
					&& !"".equals(formBean.getEtime())) {
				str = str
						+ " and create_time<=date_format('"
						+ escapeSqlString(formBean.getEtime())
						+ " 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			// Matching is on real_name, the same value that saves write into create_user.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			//剔出坐席的数据，坐席仅仅只查看本人的数据
			if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
				str = str + " and  create_user='"+escapeSqlString(userCTIBean.getReal_name())+"'";
			}
			String cid = request.getParameter("cid");
			if(cid!=null&&!"".equals(cid)){
				str = str+" and  customer_id='"+escapeSqlString(cid)+"'";
				request.setAttribute("cid", cid);
			}
			
			String sql = "select id,customer_id,service_type,service_id,customer_name,money_num,document_number,bill_is,rec_time,explain_e," +
					"bank_name,bank_number,create_time," +
					" create_user " +
					" from tot_financial "+str;
			// Rows are ordered by create_time through addListToPage, and mnum sums only the rows
			// in the list it returns.
			List<ReceiptsBean> receiptList = udao.addListToPage(page, sql, ReceiptsBean.class, "create_time", true);
			//求和
			BigDecimal mnum = BigDecimal.ZERO;
			if(receiptList!=null&&receiptList.size()>0){
				for(ReceiptsBean bean:receiptList){					
					// Non-numeric amounts are skipped so that new BigDecimal does not throw.
					if(bean.getMoney_num()!=null && !"".equals(bean.getMoney_num()) && isNumeric(bean.getMoney_num()))mnum=mnum.add(new BigDecimal(bean.getMoney_num()));
				}
			}
			request.setAttribute("mnum", mnum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String defaultCname = request.getParameter("defaultCname");
		if(defaultCname!=null){
		}
		model.addAttribute("formBean", formBean);
		return baseurl + "FinancialDocList";
	}
	
	/**判断是否是数字*/
	public static boolean isNumeric(String str){
	  // Allows digits with an optional fraction part and no sign or exponent. "12.5" and ".5"
	  // match, "-3" and "1e2" do not, and the empty string also matches.
	  Pattern pattern = Pattern.compile("[0-9]*(\\.[0-9]+)?");
	  return pattern.matcher(str).matches(); 
	}

	/**转义SQL字符串常量中的特殊字符*/
	private static String escapeSqlString(String value){
		if(value == null){
			return null;
		}
		// Backslashes are doubled and single quotes doubled so that the value stays inside a
		// quoted SQL literal: O'Brien\ becomes O''Brien\\. Null is returned unchanged.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 财务管理 - 查询联系人
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping("/module/financial/CoContactorList.ehtm")
	public String cocontactorlist(HttpServletRequest request){
		// Lists other contacts of the same company, leaving out the one given by cccid. The query
		// runs only when theircompany is given; otherwise an empty list is shown.
		String theircompany_l = request.getParameter("theircompany");
		String cid_l = request.getParameter("cccid");
		List<CoContactorBean> list = new ArrayList<CoContactorBean>();
		String sql = "SELECT cid,theircompany,cname,telephone,unitsrole,chomeaddress FROM cmt_client_expend where 1=1 ";
		if(cid_l!=null&&!"".equals(cid_l)){
			sql += " and cid<>'"+escapeSqlString(cid_l)+"'";
		}
		if(theircompany_l!=null&&!"".equals(theircompany_l)){
			sql += " and theircompany='"+escapeSqlString(theircompany_l)+"'";
			try{
				list = udao.getListBySql(sql, CoContactorBean.class);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		request.setAttribute("list", list);
		return baseurl + "CoContactorList";
		
	}
	
}
