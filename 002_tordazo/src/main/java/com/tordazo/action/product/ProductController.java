/*
 * Spring MVC handlers for the product module: the product class tree, paged product lists with
 * chart data, product detail, edit and save with price rows and uploads, client-to-product
 * attention records, stock in/out records and per-period order counts. Most handlers get SQL from
 * ProductDao or build it inline, run it through IUtilsDao or SimpleJdbcTemplate, copy results into
 * request attributes and return a view name under baseurl. Session attributes carry state between
 * requests: pcls_tid and pcls_parentId prefill new products, pro_tid_edit stands in for the id
 * "0000", and attenClientBean remembers the client on attention pages. Several handlers finish by
 * calling another handler to render its view.
 */
package com.tordazo.action.product;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.product.ProStorageBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.entity.IEntityDao;
import com.tordazo.cdao.product.ProductDao;
import com.tordazo.cdao.telesales.saletask.IBusinessDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DownloadUtil;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.RandomUtils;
import com.tordazo.util.FileUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

/**
 * One singleton controller serves every request, so its fields hold only injected collaborators
 * and constants; per-request state lives in request and session attributes.
 */
@Controller
public class ProductController {
	private final String baseurl = "/module/product/";
	/**
	 * These class tokens tell the row mappers behind udao and queryList which bean type to fill
	 * from each result row.
	 */
	private Class<ProductClassBean> productClassBeanClass = ProductClassBean.class;
	private Class<ProductBean> productBeanClass = ProductBean.class;
	private Class<ProductPriceBean> productPriceBeanClass = ProductPriceBean.class;
	/**
	 * Supplies paging (addListToPage), code-table lookups (getTypeByECode), unpaged and single-row
	 * queries, generic saves, uploads and the current user.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Runs the parameterized SQL in this class directly, with values bound to ? placeholders in
	 * argument order.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IBusinessDao businessdaoimpl;
	@Autowired
	private ProductDao productDaoImpl;
	@Autowired
	private IClientDao clientDaoImpl;
	@Autowired
	private ZLogDao zLogImpl;
	@Autowired
	private IEntityDao entityDaoImpl;
	
	/**
	 * Maps each row to a new instance of type by matching column labels to bean properties, so SQL
	 * aliases such as "in_time" or "highbp" must equal property names; args bind to the ?
	 * placeholders in order.
	 */
	private <T> List<T> queryList(String sql, Class<T> type, Object... args){
		return sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(type), args);
	}
	
	/**
	 * Returns the first mapped row, or null when the query yields none; further rows are ignored,
	 * and callers cast the result to the type they passed.
	 */
	private Object queryBean(String sql, Class<?> type, Object... args){
		List<?> result = queryList(sql, type, args);
		return (result == null || result.isEmpty()) ? null : result.get(0);
	}
	
	@RequestMapping(value=baseurl+"index.ehtm")
	public String index(HttpServletRequest request){
		return baseurl + "index";
	}
	
	/**
	 * Only echoes isFlag, isquery and pro_name into the request so the view can keep the caller's
	 * mode and search text.
	 */
	@RequestMapping(value=baseurl+"manageIndex.ehtm")
	public String manageIndex(HttpServletRequest request){
		String isFlag=request.getParameter("isFlag");
		request.setAttribute("isFlag", isFlag);
		String isquery=request.getParameter("isquery");
		request.setAttribute("isquery", isquery);
		request.setAttribute("pro_name", request.getParameter("pro_name"));
		return baseurl + "manageIndex";
	}
	
	@RequestMapping(value=baseurl+"getTree.ehtm")
	public String getTree(HttpServletRequest request){
		String type=request.getParameter("type");
		// Loads the product class rows for the tree into a page keyed by pcls_tid; a failure is
		// printed and the tree view still renders, with type set after the try so the view always
		// gets it.
		try {
			PageBean page=new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, productDaoImpl.getTreeSql(request), productClassBeanClass, "pcls_tid", false);
			String isFlag=request.getParameter("isFlag");
			request.setAttribute("isFlag", isFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("type", type);
		return baseurl + "tree";
	}
	
	/**
	 * Renders the product list for the current class plus chart data (cpb1, count) and ten date
	 * bounds (begin1..end5), then picks a view by isFlag; saveRecommend, delProductRecomm and
	 * deleteProduct also render through this method.
	 */
	@RequestMapping(value=baseurl+"mProductIndex.ehtm")
	public String mProductIndex(@ModelAttribute("productForm")
			ProductBean productBean,HttpServletRequest request,ModelMap modelMap){
		// The class id is stored in the session only when the parameter is non-empty, so a request
		// without it keeps the previous class; detailsBase reads both session values to prefill a
		// new product.
		String pid=request.getParameter("pcls_tid");
		if(pid!=null & !"".equals(pid)){
			request.getSession().setAttribute("pcls_tid", pid);
		}
		// Unlike pcls_tid, a missing or empty pcls_parentId resets the session value to "-1"
		// rather than keeping the old one.
		pid=request.getParameter("pcls_parentId");
		if(pid!=null & !"".equals(pid)){
			request.getSession().setAttribute("pcls_parentId", pid);
		}else{
			request.getSession().setAttribute("pcls_parentId", "-1");
		}
		
		try{
			String temp=null;
			String sql=null;
			
			PageBean page=new PageBean();
			page.setRequest(request);
			// The same SQL is run twice: paged into page for the list, and again unpaged at the
			// chart step so the chart covers every matching product, not just the current page.
			sql=productDaoImpl.getProductSql(request);
			System.out.println(sql);
			udao.addListToPage(page, sql, productBeanClass, "pro_tid", false);
			
			TreeMap<String, String> colorMap = new TreeMap<String, String>();
			colorMap=udao.getTypeByECode("267", true);
			
			request.setAttribute("colorMap", colorMap);
			modelMap.addAttribute("productForm", new ProductBean());
			
			// statType stays 0 when the parameter is missing or not a number, because the parse
			// exception is swallowed.
			int statType=0;
			temp=request.getParameter("statType");
			try{statType=Integer.parseInt(temp);}catch(Exception e){}
			request.setAttribute("statType", statType);
			
			
			List<ProductBean> lpb=udao.getListBySql(sql, ProductBean.class);
			ChartParamBean cpb=new ChartParamBean();
			String count="";
			// statType 0 draws one bar per product: name collects product names, num collects each
			// product's shl (or "0" when empty), and count collects the product ids, all comma
			// separated in list order.
			if(statType==0){
				for(int i=0;lpb!=null && i<lpb.size();i++){
					ProductBean pb=lpb.get(i);
					if(i!=0){
						cpb.setName(cpb.getName() + ",");
					}
					cpb.setName(cpb.getName() + pb.getPro_name());
					count=count+","+pb.getPro_tid();
					
					// Every value after the first is preceded by a comma, keeping num aligned with
					// name; if num is still empty at that point the slot is written as "0,".
					if(i!=0){
						if(cpb.getNum()!=null && !"".equals(cpb.getNum())){
							cpb.setNum(cpb.getNum() + ",");
						}else{
							cpb.setNum("0,");
						}
					}
					if(pb.getShl()!=null && !"".equals(pb.getShl())){
						cpb.setNum(cpb.getNum() + pb.getShl());
					}else{
						cpb.setNum(cpb.getNum() + "0");
					}
					// A non-numeric or missing shl parses to 0 and never raises max.
					int num=0;
					try{
						num=Integer.parseInt(pb.getShl());
					}catch(Exception e){}
					// max is rounded up so the axis splits into four even steps: shl 10 gives 10%4
					// = 2, so max becomes 12; shl 8 gives remainder 0 and still adds 4, so max
					// becomes 12. Later values are compared with the already rounded max.
					if(cpb.getMax()<num){
						if(num>0){
							int a=num%4;
							num=num+(4-a);
						}
						cpb.setMax(num);	
					}
					cpb.setCount(lpb.size());
				}
			}
			else if(statType==1){
				TreeMap<String, String> _stStateMap =udao.getTypeByECode("1714", true);
				_stStateMap.remove("");
				String[] keys=_stStateMap.keySet().toArray(new String[_stStateMap.size()]);
				int[] nums=new int[keys.length];
				for(String s:keys){
					if(!"".equals(cpb.getName())){
						cpb.setName(cpb.getName()+",");
					}
					cpb.setName(cpb.getName()+_stStateMap.get(s));
				}
				// Each product is counted under the first key equal to its pro_saleMode; a product
				// whose mode matches no key is not counted anywhere.
				for(int i=0;lpb!=null && i<lpb.size();i++){
					ProductBean pb=lpb.get(i);
					for(int j=0;j<keys.length;j++){
						String s=keys[j];
						if(s.equals(pb.getPro_saleMode())){
							nums[j]++;
							break;
						}
					}
				}
				// count here is the number of sale-mode keys, not the number of products, so it
				// matches the number of entries in name and num.
				cpb.setCount(keys.length);
				for(int i=0;i<nums.length;i++){
					if(i!=0){
						if(cpb.getNum()!=null && !"".equals(cpb.getNum())){
							cpb.setNum(cpb.getNum() + ",");
						}else{
							cpb.setNum("0,");
						}
					}
					if(nums[i]>0){
						cpb.setNum(cpb.getNum() + nums[i]);
					}else{
						cpb.setNum(cpb.getNum() + "0");
					}

					// Same round-up to a multiple of four as above; nums[i] itself is overwritten
					// with the rounded value, but num was already written from it.
					if(cpb.getMax()<nums[i]){
						if(nums[i]>0){
							int a=nums[i]%4;
							nums[i]=nums[i]+(4-a);
						}
						cpb.setMax(nums[i]);	
					}
	
				}
			}
			request.setAttribute("cpb1", cpb);
			

			// count is built with a leading comma for every id, so ",5,7" becomes "5,7"; when
			// there are no products it stays empty.
			if(count!=null &&!"".equals(count)){
				count=count.substring(1);
			}
			
			request.setAttribute("count", count);
			// begin1/end1 through begin5/end5 give the view ready-made ranges for today, a week,
			// the month, the quarter and the year.
			SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");
			Calendar now=Calendar.getInstance();
			
			// Both day bounds are today's date, so the day range covers one day.
			String dayBegin=sdf.format(now.getTime());
			String dayEnd=sdf.format(now.getTime());
			request.setAttribute("begin1", dayBegin);
			request.setAttribute("end1", dayEnd);
			
			now=Calendar.getInstance();
			// weekBegin is a Monday, and weekEnd is seven days after it because one WEEK_OF_MONTH is
			// added.
			now.set(Calendar.DATE, 1);
			now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			
			String weekBegin=sdf.format(now.getTime());
			now.add(Calendar.WEEK_OF_MONTH, 1);
			String weekEnd=sdf.format(now.getTime());
			request.setAttribute("begin2", weekBegin);
			request.setAttribute("end2", weekEnd);
			
			now=Calendar.getInstance();
			// Month and day are not zero-padded here, unlike dayBegin and weekBegin. In March, for
			// example, monthBegin is year-3-01 and monthEnd is year-3-31.
			String monthBegin=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-01";
			String monthEnd=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-"+now.getActualMaximum(Calendar.DAY_OF_MONTH);
			request.setAttribute("begin3", monthBegin);
			request.setAttribute("end3", monthEnd);
			
			now=Calendar.getInstance();
			// Snaps to the first month of the quarter: month index 4 (May) becomes 3 (April). quarterEnd
			// then moves two months on to the quarter's last month and its last day.
			now.set(Calendar.DATE, 1);
			now.set(Calendar.MONTH, now.get(Calendar.MONTH)/3*3);
			
			String quarterBegin=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-01";
			now.add(Calendar.MONTH, 2);
			String quarterEnd=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-"+now.getActualMaximum(Calendar.DAY_OF_MONTH);
			request.setAttribute("begin4", quarterBegin);
			request.setAttribute("end4", quarterEnd);
			
			now=Calendar.getInstance();
			// The year range is fixed to the first and last calendar day of the current year.
			String yearBegin=now.get(Calendar.YEAR)+"-01-01";
			String yearEnd=now.get(Calendar.YEAR)+"-12-31";
			request.setAttribute("begin5", yearBegin);
			request.setAttribute("end5", yearEnd);
			

		}catch(Exception e){
			e.printStackTrace();
		}
		String isFlag=request.getParameter("isFlag");
		request.setAttribute("isFlag", isFlag);
		String isquery=request.getParameter("isquery");
		request.setAttribute("isquery", isquery);
		String cid=request.getParameter("cid");
		request.setAttribute("cid", cid);
		String svalue=request.getParameter("svalue");
		request.setAttribute("svalue", svalue);
		// isFlag picks the view: "1" productRecommend, "2" or "3" productList, "4" pro_attenList,
		// "5" pro_attenDetail, anything else mProductIndex.
		if(isFlag!=null && "1".equals(isFlag)){
			return baseurl + "productRecommend";
		}else if(isFlag!=null && ("2".equals(isFlag) || "3".equals(isFlag))){
			return baseurl + "productList";
		}else if(isFlag!=null && "4".equals(isFlag)){
			return baseurl + "pro_attenList";
		}else if(isFlag!=null && "5".equals(isFlag)){
			return baseurl + "pro_attenDetail";
		}
		return baseurl + "mProductIndex";
	}
	/**
	 * Shows order-count statistics for one product over a period chosen by statType, plus the
	 * orders that contain it; stat1 puts name, num, max and count into the request.
	 */
	@RequestMapping(value=baseurl+"mProductQS.ehtm")
	public String mProductQS(HttpServletRequest request,HttpServletResponse response){
		// statType defaults to 1, the daily chart, when the parameter is missing or not a number.
		int statType=1;
		String temp=request.getParameter("statType");
		try{statType=Integer.parseInt(temp);}catch(Exception e){}
		request.setAttribute("statType", statType);
		
		// spid stays 0 when pro_tid is missing or not a number; stat1 then adds no product filter,
		// since it filters only when spid is above 0.
		int spid=0;
		temp=request.getParameter("pro_tid");
		try{spid=Integer.parseInt(temp);}catch(Exception e){}
		request.setAttribute("pro_tid", spid);
		
		stat1(request,response,statType,"create_time", spid);
		
		try{
			// Lists prt_order rows whose djbh appears on an order line for this product, so an
			// order with several such lines still appears once.
			List<OrderTyBean> clist=udao.getListBySql("select * from prt_order where djbh in (select djbh from prt_order_info where spid='"+spid+"')",OrderTyBean.class);
			request.setAttribute("itemlist", clist);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("tag", request.getParameter("tag"));
		return baseurl+"mProductQS";
	}
	
	/**
	 * Without atten_id every attention row of the client cid is deleted and the client list is
	 * shown; with atten_id only that row goes, then the view depends on pro_tid.
	 */
	@RequestMapping(value=baseurl+"deleteProAtten.ehtm")
	public String deleteProAtten(HttpServletRequest request,HttpServletResponse response){
		String atten_id=request.getParameter("atten_id");
		String cid=request.getParameter("cid");
		String pro_tid=request.getParameter("pro_tid");
		String pro_name=request.getParameter("pro_name");
		if(atten_id==null || "".equals(atten_id)){
			sjt.update("delete from pdt_client_atten where cid=?", cid);
			return "redirect:/module/product/select.ehtm";
		}else{
			sjt.update("delete from pdt_client_atten where id=?", atten_id);
		}
		// With no product the browser is redirected to the product list in attention-list mode
		// (isFlag=4) for the same client; otherwise pro_atten renders directly using this
		// request's parameters.
		if(pro_tid==null || "".equals(pro_tid)){
			return "redirect:/module/product/mProductIndex.ehtm?" + 
					"allpro=1" +
					"&pro_name="+
					"&isquery="+
					"&isFlag=4"+
					"&cid="+cid;
		}else{
			return pro_atten(request,response);
		}
	}
	
	@RequestMapping(value=baseurl+"pro_attenDetail.ehtm")
	public String pro_attenDetail(HttpServletRequest request,HttpServletResponse response){
		return baseurl+"pro_attenDetail";
	}
	
	/**
	 * Shows a product's stock movements with running totals and a form bean prefilled with the
	 * product and the logged-in user's real name; the session must hold userinfo.
	 */
	@RequestMapping(value=baseurl+"pro_storage.ehtm")
	public String pro_storage(HttpServletRequest request,HttpServletResponse response){
		String pro_tid=FormatUtil.isNullString(request.getParameter("pro_tid"),"");
		String pro_name=FormatUtil.isNullString(request.getParameter("pro_name"),"");
		
		UserCTIBean userbean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		ProStorageBean psbbean=new ProStorageBean();
		psbbean.setPro_id(pro_tid);
		psbbean.setPro_name(pro_name);
		psbbean.setStorage_person(userbean.getReal_name());
		request.setAttribute("productBean", psbbean);
		
		TreeMap<String, String> bzMap=udao.getTypeByECode("1915", true);
		
		int incount=0;
		int outcount=0;
		int count=0;
		try{
			// The remark column is replaced by the name of the code-table 1915 entry whose value
			// equals the stored remark, and createperson by the creator's real name; rows are
			// newest first.
			List<ProStorageBean> clist=queryList("select "+
			"storage_type,pro_id,storage_count,storage_time,storage_person,(select name from " +
			"tot_e_code t where p_id=1915 and t.value=a.remark) remark,createtime,(select real_name " +
			"from pmt_user where user_id=createperson) createperson from prt_storage a where pro_id=? order by createtime desc ",ProStorageBean.class, pro_tid);
			// Type "0" rows add to incount and type "1" rows to outcount; other types are ignored.
			// For movements in 10, in 5 and out 3, incount is 15, outcount 3 and count 12.
			for(ProStorageBean bean:clist){
				if("0".equals(bean.getStorage_type())){
					incount+=Integer.parseInt(bean.getStorage_count());
				}else if("1".equals(bean.getStorage_type())){
					outcount+=Integer.parseInt(bean.getStorage_count());
				}
			}
			count=incount-outcount;
			request.setAttribute("itemlist", clist);
		}catch(Exception e){
			e.printStackTrace();
		}
		String tag=request.getParameter("tag");
		// tag falls back to "" so the view gets an empty string instead of null.
		if(tag==null){
			tag="";
		}
		request.setAttribute("tag", tag);
		request.setAttribute("bzMap", bzMap);
		request.setAttribute("nowtime", DateTs.currDateTime());
		request.setAttribute("incount", incount);
		request.setAttribute("outcount", outcount);
		request.setAttribute("count", count);
		return baseurl+"pro_storage";
	}
	
	/**
	 * Shows the attention records of one product and every product the current client attends;
	 * deleteProAtten also renders through here.
	 */
	@RequestMapping(value=baseurl+"pro_atten.ehtm")
	public String pro_atten(HttpServletRequest request,HttpServletResponse response){
		String pro_name=FormatUtil.isNullString(request.getParameter("pro_name"),"");
		String pro_tid=FormatUtil.isNullString(request.getParameter("pro_tid"),"");
		String cname="";
		// The client comes from the session's clientid when that loads a row with a cid; the
		// loaded bean is then remembered as attenClientBean.
		String cid=(String) request.getSession().getAttribute("clientid");
		ClientBean cbean=new ClientBean();
		String telephone="";
		if(cid!=null && !"".equals(cid)){
			cbean=(ClientBean) queryBean("select a.*,b.* from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.cid=?",ClientBean.class, cid);
		}
		// When clientid is absent, or its query finds no row (queryBean returns null), the client
		// remembered by an earlier request, such as pro_attenSave, is used instead.
		if(cbean!=null && cbean.getCid()!=null && !"".equals(cbean.getCid())){
			request.getSession().setAttribute("attenClientBean", cbean);
		}else{
			cbean=(ClientBean) request.getSession().getAttribute("attenClientBean");
		}
		if(cbean!=null){
			cname=cbean.getCname();
			cid=cbean.getCid();
			telephone=cbean.getTelephone();
		}
		try{
		UserCTIBean userbean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		String str="";
		List<Object> args=new ArrayList<Object>();
		args.add(pro_tid);
		// For user type "0" only attention rows the user created are listed; pro_tid is added to
		// args first so the arguments match the order of the ? placeholders.
		if("0".equals(userbean.getUser_type())){
			str=" and b.createperson=?";
			args.add(userbean.getUser_id());
		}
		List<ClientBean> list=new ArrayList<ClientBean>();
		List<ProductBean> listpro=new ArrayList<ProductBean>();
		// Both lists load only when a client is known; otherwise they stay empty.
		if(cid!=null && !"".equals(cid)){
			// These attention rows are filtered by product (and creator for type "0"), not by the
			// current client, and carry the row id, client name, phone, assigned agent's name and
			// the time as in_time.
			list=queryList("select b.id, a.cid, a.cname,a.telephone,(select real_name from pmt_user p where .p.user_id=c.assign_agent) assign_agent,b.createtime in_time from cmt_client c,cmt_client_expend a,pdt_client_atten b where a.cid=c.cid and a.cid=b.cid and b.pro_tid=? "+str,ClientBean.class,args.toArray());
			// One row per attention record of client cid, so a product attended twice appears
			// twice; each row has the product, its price via left join, shl as the floored sum and
			// shl1 as the count of its order lines, sorted by shl descending.
			listpro=queryList("SELECT * FROM (SELECT pro.pro_tid,pro_title,pro_name,pro_no,pro_agren"
					+ ",pro_imageurl,pro_recomm,pro_brandId,pro_salemode,pro_filepath"
					+ ",pro_quantity,pro_brandName,pro_clsName,pro_madeOrigin,pro_warranty,pro_present"
					+ ",pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,pro_recommend"
					+ ",pro_saleservice,pro_recommservice,pro_putawaydate,pro_consulte,shl,shl1"
					+ ", pri.pri_tid,pri.pri_wholesale,pri.pri_market,pri.pri_lowest,(SELECT cname FROM cmt_client_expend c WHERE c.cid=pro.cid) cid,cid ccid"
					+ ",createtime,createperson,atten_id FROM  (SELECT a.id atten_id,a.cid,a.createtime,(SELECT real_name FROM pmt_user p WHERE p.user_id=a.createperson ) createperson"
					+ ", pro.pro_tid,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,pro_filepath,pro_quantity,(SELECT pcls_name FROM pdt_class pcls WHERE pcls.pcls_tid=pro_brandId) AS pro_brandName"
					+ ",(SELECT pcls_name FROM pdt_class pcls WHERE pcls.pcls_tid=pro_clsId) AS pro_clsName,pro_clsId,pro_color,pro_title,pro_unitprice,pro_summary,pro_details"
					+ ",pro_madeOrigin,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,pro_recommend"
					+ ",pro_saleservice,pro_recommservice,DATE_FORMAT(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte, (SELECT FLOOR(SUM(shl)) FROM prt_order_info inf WHERE inf.spid=pro.PRO_TID) shl "
					+ " ,(SELECT COUNT(shl) FROM prt_order_info inf WHERE inf.spid=pro.PRO_TID) shl1 "
					+ " FROM pdt_product pro,pdt_client_atten a  WHERE a.pro_tid=pro.pro_tid ) pro LEFT JOIN pdt_price pri ON pro.pro_tid = pri.pri_productId WHERE 1=1  "
					+ " AND cid = ?) a WHERE 1=1  "
					+ "ORDER BY shl DESC ",ProductBean.class, cid);
		}
		request.setAttribute("listpro", listpro);
		request.setAttribute("itemlist", list);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("pro_name", pro_name);
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("cname", cname);
		request.setAttribute("cid", cid);
		request.setAttribute("telephone", telephone);
		return baseurl+"pro_atten";
	}
	
	/**
	 * Lists clients that have attention records, each with its attended products merged into one
	 * row; deleteProAtten redirects here after removing all of a client's records.
	 */
	@RequestMapping(value=baseurl+"select.ehtm")
	public String select(HttpServletRequest request,HttpServletResponse response){
		try{
		UserCTIBean userbean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		String str="";
		List<Object> args=new ArrayList<Object>();
		// User type "0" sees only rows it created; other users may filter by the creator's real
		// name in uname.
		if("0".equals(userbean.getUser_type())){
			str=str+" and b.createperson=?";
			args.add(userbean.getUser_id());
		}else{
			String uname=request.getParameter("uname");
			if(uname!=null && !"".equals(uname)){
				str=str+" and b.createperson in (select user_id from pmt_user where real_name=?)";
				args.add(uname);
			}
		}
		// The client filter is an exact name match, not a partial one.
		String cname=request.getParameter("cname");
		if(cname!=null && !"".equals(cname)){
			str=str+" and a.cname =?";
			args.add(cname);
		}
		// The same str and args feed both queries, so their placeholders line up in each; this
		// query returns one row per client, most recent first.
		List<ClientBean> list=queryList("select a.cid, a.cname "+
		" from cmt_client_expend a,pdt_client_atten b where "+
		" a.cid=b.cid "+str+" group by a.cid,a.cname order by b.createtime desc ",ClientBean.class,args.toArray());
		List<ClientBean> attentionList=new ArrayList<ClientBean>();
		// Returns every attention row, with the product id aliased to highbp, the product name to
		// lowbp and the creation time to in_time.
		attentionList=queryList("select a.cid, a.cname,b.pro_tid highbp,(select pro_name from "+
		"pdt_product c where c.pro_tid=b.pro_tid ) lowbp,b.createtime in_time  "+ 
		" from cmt_client_expend a,pdt_client_atten b where "+
		" a.cid=b.cid "+str,ClientBean.class,args.toArray());
		List<ClientBean> mergedClientList=new ArrayList<ClientBean>();
		if(list!=null && list.size()>0){
			for(ClientBean cbean:list){
				String productNames="";
				String productIds="";
				// Each client scans the whole attention list, so the work grows with clients times
				// rows; substring(0, 10) keeps the date part of in_time and needs at least ten
				// characters.
				for(ClientBean attenBean:attentionList){
					if(cbean.getCid().equals(attenBean.getCid())){
						productNames=productNames+","+attenBean.getLowbp()+"("+attenBean.getIn_time().substring(0, 10)+")";
						productIds=productIds+","+attenBean.getHighbp();
					}
				}
				// waistline becomes "name(yyyy-MM-dd),..." and highbp the matching product ids,
				// both in the order of attentionList.
				if(!"".equals(productNames)){
					cbean.setWaistline(productNames.substring(1));
				}
				if(!"".equals(productNames)){
					cbean.setHighbp(productIds.substring(1));
				}
				mergedClientList.add(cbean);
			}
		}
		request.setAttribute("itemlist", mergedClientList);
		}catch(Exception e){
			e.printStackTrace();
		}
		return baseurl+"select";
	}
	
	/**
	 * Lists clients for picking one to attach to pro_tid; the client DAO builds the query and
	 * element [0] of the returned SQL array is the one run.
	 */
	@RequestMapping(value=baseurl+"clientchoose.ehtm")
	public String clientchoose(@ModelAttribute("perform")PersonBean perform, HttpServletRequest request,ModelMap model){
		String pro_tid=request.getParameter("pro_tid");
		List<ClientBean> lcb =new ArrayList<ClientBean>();
		try{
			lcb=udao.getListBySql(clientDaoImpl.getPersonBaseQuerySql(perform, request,new ClientTypeBean("个人综合客户维护","cmv_p_query"),model)[0],ClientBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("lcb", lcb);
		request.setAttribute("pro_tid", pro_tid);
		return baseurl+"clientchoose";
	}

	/**
	 * Records that a client attends a product and answers with JSON instead of a view; the insert
	 * and log run outside any try, so their failures propagate out of the handler.
	 */
	@RequestMapping(value=baseurl+"pro_attenSave.ehtm")
	public void pro_attenSave(HttpServletRequest request,HttpServletResponse response,ModelMap model){
		String cid=request.getParameter("cid");
		String pro_tid=request.getParameter("pro_tid");
		// The remembered client is dropped first and replaced below with one built from this
		// request, so pro_atten then shows this client.
		request.getSession().removeAttribute("attenClientBean");
		String cname=FormatUtil.isNullString(request.getParameter("cname"),"");
		String telephone=FormatUtil.isNullString(request.getParameter("telephone"),"");
		boolean flag=false;
		// The creator is the user from m_userinfo when it has a user id, otherwise the one in
		// userinfo.
		UserBean bean=(UserBean) request.getSession().getAttribute("m_userinfo");
		if(bean==null || bean.getUser_id()==null || "".equals(bean.getUser_id())){
			bean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		}
		int i=0;
			i=sjt.update("insert into pdt_client_atten (cid,pro_tid,createtime,createperson)"+
			 " values(?,?,now(),?)", cid, pro_tid, bean.getUser_id());
			// Writes a log entry of type21 for the client with the current user and a message
			// containing the product id.
			zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid),udao.getUserInfo(request).getUser_id(), 
					udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type21.getId(), "新增关注[" + 
					pro_tid + "]。"));

		ClientBean cbean=new ClientBean();
		cbean.setCid(cid);
		cbean.setCname(cname);
		cbean.setTelephone(telephone);
		request.getSession().setAttribute("attenClientBean", cbean);
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		PrintWriter out;
		try {
			out = response.getWriter();
			// The body is a one-element array, [{"flag": i}], where i is the insert's affected row
			// count, 1 when a row was added.
			jsonObject.put("flag", i);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {		
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Answers with [{"flag": n, "count": m}]: n counts this client's attention rows for the
	 * product created today and m counts all of them.
	 */
	@RequestMapping(value=baseurl+"pro_attenCount.ehtm")
	public void pro_attenCount(HttpServletRequest request,HttpServletResponse response,ModelMap model){
		String cid=request.getParameter("cid");
		String pro_tid=request.getParameter("pro_tid");
		int i=0;
		// Today is matched by the first ten characters of createtime and now(), the yyyy-MM-dd
		// date part; with two rows today and one earlier, flag is 2 and count 3.
		i=sjt.queryForInt("select count(1) from pdt_client_atten where cid=? and pro_tid=? and substr(createtime,1,10)=substr(now(),1,10)", cid, pro_tid);
		int count=sjt.queryForInt("select count(1) from pdt_client_atten where cid=? and pro_tid=?", cid, pro_tid);
	  	JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		PrintWriter out;
		try {
			out = response.getWriter();
			jsonObject.put("flag", i);
			jsonObject.put("count", count);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {		
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Records a stock movement and adjusts the product's stored quantity to match; storage_count
	 * defaults to "0" when absent.
	 */
	@RequestMapping(value=baseurl+"updaProStorage.ehtm")
	public String updaProStorage(HttpServletRequest request,HttpServletResponse response){
		String storage_type=FormatUtil.isNullString(request.getParameter("storage_type"),"");
		String pro_id=FormatUtil.isNullString(request.getParameter("pro_id"),"");
		String storage_count=FormatUtil.isNullString(request.getParameter("storage_count"),"0");
		String storage_time=FormatUtil.isNullString(request.getParameter("storage_time"),"");
		String storage_person=FormatUtil.isNullString(request.getParameter("storage_person"),"");
		String remark=FormatUtil.isNullString(request.getParameter("remark"),"");
		int i=sjt.update("insert into prt_storage (storage_type,pro_id,storage_count,storage_time,storage_person,remark,createtime,createperson) "+
		" values (?,?,?,?,?,?,now(),?)", storage_type, pro_id, storage_count, storage_time, storage_person, remark, udao.getUserInfo(request).getUser_id());
		// The quantity is changed only when the insert added a row: type "0" adds the count and
		// type "1" subtracts it, so quantity 20 and an out of 5 give 15; ifnull treats an empty
		// quantity as 0.
		if(i>0){
			if("0".equals(storage_type)){
				sjt.update("update pdt_product set pro_quantity=ifnull(pro_quantity,'0')+? where pro_tid=?", storage_count, pro_id);
			}else if("1".equals(storage_type)){
				sjt.update("update pdt_product set pro_quantity=ifnull(pro_quantity,'0')-? where pro_tid=?", storage_count, pro_id);
			}
		}
		// The success view is returned whatever the storage type, including types that change no
		// quantity.
		return baseurl+"success";
	}
	
	/**
	 * Counts order lines per time bucket over the range from getDateSpan and lays the counts on
	 * the axis from createXScale, putting comma lists name and num, plus max and count, into the
	 * request.
	 */
	private void stat1(HttpServletRequest request,
			HttpServletResponse response,int statType,String sqlorder,int spid) {
		
		String columnWhere=sqlorder;
		String sqlOrder=sqlorder;
		String sqlGroup="";

		String str="";
		
		// The bucket expression per statType: 1 the date part (yyyy-MM-dd), 2 MySQL week number in
		// mode 3 (weeks start Monday, week 1 has at least four days), 3 month number, 4
		// year-quarter as "year-q", 5 year.
		switch(statType)
		{
			case 1:
				sqlGroup = "substr(" + sqlOrder + ",1,10)";
				break;
			case 2:
				sqlGroup = "week(" + sqlOrder + ",3)";
				break;
			case 3:
				sqlGroup = "month(" + sqlOrder + ")";
				break;
			case 4:
				sqlGroup = "concat(year(" + sqlOrder + "),'-',quarter(" + sqlOrder + "))";
				break;
			case 5:
				sqlGroup = "year(" + sqlOrder + ")";
				break;
		}
		
		String[] dateSpan = getDateSpan(statType);
		
		Map<String,List<String>> xScale = createXScale(dateSpan,statType);
		
		// The product filter is added only for a positive spid, so spid 0 counts every product.
		if(spid>0){
			str=" and spid='"+spid+"'";
		}
		
		// count(1) counts joined order lines, not orders; the upper bound gets " 23:59:59" so the
		// whole end day is included. The results map to ClientBean's temp01 (count) and temp02
		// (bucket key).
		String sql=
			"select count(1) temp01," + sqlGroup + " temp02" +
			" from prt_order o,prt_order_info i" +
			" where o.DJBH=i.DJBH" +
			" and " +
			columnWhere + ">="+
			"'" + dateSpan[0] + "'" +
			" and " +
			columnWhere + "<="+
			"'" + dateSpan[1] + " 23:59:59'"+str+
			" group by " +
			sqlGroup +
			" order by " +
			sqlOrder;
			System.out.println(sql);
		
		List<ClientBean> statList=new ArrayList<ClientBean>();		
		try{
			// On a query failure statList stays empty, so every axis point below gets 0.
			statList=udao.getListBySql(sql,ClientBean.class);		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		
		String name="";
		String num="";
		int max=0;
		int count=0;
		if (xScale != null)
		{			
			// keyList holds bucket keys in the SQL's own format and valueList the matching labels;
			// the two are the same length and in the same order.
			List<String> keyList = xScale.get("key");
			List<String> valueList = xScale.get("value");
			
			int lastNum = 0;
			
			for(int i = 0; i < valueList.size(); i++)
			{
				// lastNum is reset per key so a bucket with no orders shows 0 instead of the
				// previous bucket's count.
				lastNum = 0;
				if (!name.equals(""))
				{

					name += ",";
				}
				name += valueList.get(i);
				// For keys "1","2","3" and one row with temp02 "2" and temp01 "5", num becomes
				// "0,5,0", max 5 and count 3.
				for (int j = 0; j < statList.size(); j++)
				{					
					if (keyList.get(i).equals(statList.get(j).getTemp02())) 
					{
						lastNum = Integer.parseInt(statList.get(j).getTemp01());
					}
				}
				if (!num.equals(""))
				{
				
					num += ",";
				}
				
				num += lastNum;
				
				if (lastNum > max)
				{
					max = lastNum;
				}
			}			
			count=valueList.size();
		}
		
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/*
	 * 获取时间范围
	 */
	private  String[] getDateSpan(int statType)
	{
		// Element 0 is the start and element 1 the end, both yyyy-MM-dd; the end is always today.
		String[] dateSpan = new String[2];
		
		SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式     
		Calendar now=Calendar.getInstance();
		
		switch(statType)
		{
			case 1:
				// Daily stats span about a month: on the 20th the start is the 1st of this month,
				// on the 10th it is the 16th of the previous month.
				if (now.get(Calendar.DATE)>= 15)
				{
					dateSpan[0] = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) +1) + "-" + "01";	
				}
				else
				{					
					Calendar lastMonth=Calendar.getInstance();//15日以前，则从上月16日开始

					lastMonth.add(Calendar.MONTH, -1);

					dateSpan[0] = lastMonth.get(Calendar.YEAR) + "-" + (lastMonth.get(Calendar.MONTH) + 1) + "-" + "16";
				}
				break;
			case 2:
				
				// Weekly stats start on the Monday of the week, by the default locale's week
				// rules, that contains the first day of the month two months back.
				Calendar lastlastMonth=Calendar.getInstance();
				lastlastMonth.add(Calendar.MONTH, -2);
				lastlastMonth.set(Calendar.DATE,1);
				lastlastMonth.set(Calendar.WEEK_OF_YEAR, lastlastMonth.get(Calendar.WEEK_OF_YEAR));	

				lastlastMonth.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
				dateSpan[0] = lastlastMonth.get(Calendar.YEAR) + "-" + (lastlastMonth.get(Calendar.MONTH) + 1) + "-" + lastlastMonth.get(Calendar.DATE);
				break;
				
		
			case 3:
				/*
				 * 下半年从今年1月1日开始，上半年从去年7月1日开始
				 */
				if (now.get(Calendar.MONTH)+1>=7)
				{					
					dateSpan[0] = now.get(Calendar.YEAR) + "-" + "01"+ "-" + "01";	
				}
				else
				{
					Calendar lastYear=Calendar.getInstance();
		
					lastYear.add(Calendar.YEAR, -1);
		
					dateSpan[0] = lastYear.get(Calendar.YEAR) + "-" + "07" + "-" + "01";
				}				
				break;
			case 4:
				// Quarterly stats start on 1 January of the previous year, so the axis covers its
				// four quarters and this year's quarters so far.
				Calendar lastYear=Calendar.getInstance();
						
				lastYear.add(Calendar.YEAR, -1);
				dateSpan[0] = lastYear.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
				break;
			case 5:
				// Counting back nine years plus the current one gives ten yearly buckets.
				Calendar nineYearsAgo=Calendar.getInstance();
				
				nineYearsAgo.add(Calendar.YEAR, -9);
				dateSpan[0] = nineYearsAgo.get(Calendar.YEAR) + "-" + "01" + "-" + "01";	
				break;
		}
		
		// The end date is built without zero padding, as in year-3-5.
		dateSpan[1] =  now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH)+1) + "-" + now.get(Calendar.DATE);	
		
		
		// Parsing and formatting again zero-pads each date, so year-3-5 becomes year-03-05, the
		// form the SQL compares against and createXScale parses.
		try {
			dateSpan[0] = sdf.format(sdf.parse(dateSpan[0]));
			} catch (ParseException e) {e.printStackTrace();
		}
		try {
			dateSpan[1] = sdf.format(sdf.parse(dateSpan[1]));
			} catch (ParseException e) {e.printStackTrace();
		}
		return dateSpan;
	}
	
	/**
	 * Builds the x axis as parallel lists under "key" and "value": keys match the bucket strings
	 * stat1's SQL produces for the same statType, values are the labels shown.
	 */
	private  Map<String,List<String>> createXScale(String[] dateSpan,int statType)
	{		
		List<String> keyList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();			
		SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");
	    Calendar startCal = Calendar.getInstance();
	    Calendar endCal = Calendar.getInstance();
	    // Monday as first day and four minimal days make WEEK_OF_YEAR follow the same week
	    // numbering as the SQL's week(col, 3), so week keys match the query's buckets.
	    startCal.setFirstDayOfWeek(Calendar.MONDAY);//一周从星期一开始
	    endCal.setFirstDayOfWeek(Calendar.MONDAY);
	    startCal.setMinimalDaysInFirstWeek(4);
	    endCal.setMinimalDaysInFirstWeek(4);
	    try {
			startCal.setTime(sdf.parse(dateSpan[0]));
		} catch (ParseException e) {
			e.printStackTrace();
		}	
	    try {
			endCal.setTime(sdf.parse(dateSpan[1]));
		} catch (ParseException e) {
			e.printStackTrace();
		}	    
	    String value = "";
	    Calendar lastMonth=Calendar.getInstance();
	    Calendar lastYear=Calendar.getInstance();
		switch(statType)
		{
			case 1:
				// A start day-of-month below today's means the span lies in this month, so one key
				// per day is added; the label is just the day number.
				if(startCal.get(Calendar.DATE) < endCal.get(Calendar.DATE)){
					for(int i=startCal.get(Calendar.DATE);i<=endCal.get(Calendar.DATE);i++){
						startCal.set(Calendar.DATE,i);
						keyList.add(new StringBuilder().append(sdf.format(startCal.getTime()).substring(0,10)).toString());
						valueList.add(new StringBuilder().append(i).toString());
					}
				}else{
					lastMonth=Calendar.getInstance();
					lastMonth.add(Calendar.MONTH, -1);
					
					for (int i = 16; i <= lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
						lastMonth.set(Calendar.DATE, i);
						keyList.add(new StringBuilder().append(sdf.format(lastMonth.getTime()).substring(0, 10))
								.toString());
						valueList.add(new StringBuilder().append(i).toString());
					}

					for (int i = 1; i <= endCal.get(Calendar.DATE); i++) {
						endCal.set(Calendar.DATE, i);
						keyList.add(new StringBuilder().append(sdf.format(endCal.getTime()).substring(0, 10)).toString());
						valueList.add(new StringBuilder().append(i).toString());
					}
				}
				break;
			case 2:
				// Keys are bare week numbers, matching week(col, 3); when the start week is not
				// below this week the span crosses a year boundary and is built in two parts.
				if(startCal.get(Calendar.WEEK_OF_YEAR)<endCal.get(Calendar.WEEK_OF_YEAR)){
					for(int i=startCal.get(Calendar.WEEK_OF_YEAR);i<=endCal.get(Calendar.WEEK_OF_YEAR);i++){
						value="";
						startCal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
						value = (startCal.get(Calendar.MONTH)+1) + "月" + startCal.get(Calendar.DATE) + "日";
						startCal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
						value += "-" + (startCal.get(Calendar.MONTH)+1) + "月" + startCal.get(Calendar.DATE) + "日";
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append("第").append(i).append("周").toString());
					}
				}else{
					lastYear=Calendar.getInstance();
					lastYear.setFirstDayOfWeek(Calendar.MONDAY);
					lastYear.setMinimalDaysInFirstWeek(4);
					lastYear.add(Calendar.YEAR, -1);
					// The last week of last year is read from 31 December; if that day already
					// falls in week 1 of the new year, the week a week earlier is used instead,
					// giving 52 or 53.
					lastYear.set(Calendar.DAY_OF_YEAR, lastYear.getActualMaximum(Calendar.DAY_OF_YEAR));
					int lastWeekOfLastYear=lastYear.get(Calendar.WEEK_OF_YEAR);
					if(lastWeekOfLastYear==1){
						lastYear.add(Calendar.DATE, -7);
						lastWeekOfLastYear=lastYear.get(Calendar.WEEK_OF_YEAR);
					}
					for(int i=startCal.get(Calendar.WEEK_OF_YEAR);i<=lastWeekOfLastYear;i++){
						value="";
						startCal.set(Calendar.WEEK_OF_YEAR, i);
						startCal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
						value = (startCal.get(Calendar.MONTH)+1) + "月" + startCal.get(Calendar.DATE) + "日";
						startCal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
						value += "-" + (startCal.get(Calendar.MONTH)+1) + "月" + startCal.get(Calendar.DATE) + "日";
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append("第").append(i).append("周").toString());
					}
					for(int i=1;i<=endCal.get(Calendar.WEEK_OF_YEAR);i++){
						value="";
						endCal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
						value = (endCal.get(Calendar.MONTH)+1) + "月" + endCal.get(Calendar.DATE) + "日";
						endCal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
						value += "-" + (endCal.get(Calendar.MONTH)+1) + "月" + endCal.get(Calendar.DATE) + "日";
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append("第").append(i).append("周").toString());
					}	
				}

				break;
			case 3:
				// Months within one year run from the start month to this month; otherwise July to
				// December of last year, then January to this month, matching getDateSpan's
				// half-year rule.
				if(startCal.get(Calendar.YEAR)==endCal.get(Calendar.YEAR)){
					for(int i=startCal.get(Calendar.MONTH)+1;i<=endCal.get(Calendar.MONTH)+1;i++){
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append(i).append("月").toString());
					}
				}else{
					for(int i=7;i<=12;i++){
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append(i).append("月").toString());
					}
					for(int i=1;i<=endCal.get(Calendar.MONTH)+1;i++){
						keyList.add(new StringBuilder().append(i).toString());
						valueList.add(new StringBuilder().append(i).append("月").toString());
					}
	
				}
				break;
			case 4:
				
				// Four quarter keys for the start year, then this year's quarters so far; keys use
				// "year-q" to match concat(year, '-', quarter).
				for(int i=1;i<=4;i++){
					keyList.add(new StringBuilder().append(startCal.get(Calendar.YEAR)).append("-").
							append(i).toString());
					valueList.add(new StringBuilder().append(startCal.get(Calendar.YEAR)).append("年").
							append(i).append("季").toString());
				}
				int thisMonth=endCal.get(Calendar.MONTH)+1;
				// Quarter from month: 5 gives 5/3 + 1 = 2, 6 gives 6/3 = 2, 12 gives 4.
				int thisJi=thisMonth%3==0?thisMonth/3:thisMonth/3+1;
				for(int i=1;i<=thisJi;i++){
					keyList.add(new StringBuilder().append(endCal.get(Calendar.YEAR)).append("-").
							append(i).toString());
					valueList.add(new StringBuilder().append(endCal.get(Calendar.YEAR)).append("年").
							append(i).append("季").toString());
				}

				break;
			case 5:
				// One key per year from the start year to this year inclusive.
				for(int i=startCal.get(Calendar.YEAR);i<=endCal.get(Calendar.YEAR);i++){
					keyList.add(new StringBuilder().append(i).toString());
					valueList.add(new StringBuilder().append(i).append("年").toString());
				}
				
				
				break;
		}		
		
		Map<String,List<String>> xScale = new HashMap<String,List<String>>();
		xScale.put("key", keyList);
		xScale.put("value", valueList);
				
		return xScale;
	}
	
	/**
	 * 保存推荐产品
	 *
	 */
	@RequestMapping(value = baseurl + "saveRecommend.ehtm")
	public String saveRecommend(HttpServletRequest request,ModelMap modelMa,HttpServletResponse response) {
		try {
			// The DAO reads what to recommend from the request; any failure is printed and the
			// list is rendered regardless.
			productDaoImpl.saveRecommend(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Re-renders through mProductIndex with a fresh form bean and this request, so its
		// parameters such as isFlag still pick the view.
		return  mProductIndex(new ProductBean(),request,modelMa);
	}
	/**
	 * 取消推荐
	 *
	 */
	@RequestMapping(value = baseurl + "delProductRecomm.ehtm")
	public String delProductRecomm(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap){
		try {
			// Same pattern as saveRecommend: the DAO reads the request, failures are printed, and
			// mProductIndex renders the result.
			productDaoImpl.delProductRecomm(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mProductIndex(new ProductBean(),request,modelMap);
	}
	/**
	 * 获取产品分类信息
	 * 
	 */
	@RequestMapping(value = baseurl + "productIndex.ehtm")
	public String productIndex(HttpServletRequest request) {
		String pid=request.getParameter("pcls_tid");
		// As in mProductIndex, the class and parent ids are stored in the session only when
		// present; here a missing parent id leaves the old session value.
		if(pid!=null & !"".equals(pid)){
			request.getSession().setAttribute("pcls_tid", pid);
		}
		String parentId=request.getParameter("pcls_parentId");
		if(parentId!=null & !"".equals(parentId)){
			request.getSession().setAttribute("pcls_parentId", parentId);
		}
		// The class header is null when pcls_tid is missing or matches no row.
		ProductClassBean productBean=(ProductClassBean) queryBean("select pcls_name,pcls_remark from pdt_class t where t.pcls_tid=?", productClassBeanClass, pid);
		request.setAttribute("productBean", productBean);
		return baseurl + "productIndex";
	}
	/**
	 * 推荐产品列表
	 * 
	 */
	@RequestMapping(value = baseurl + "recommendList.ehtm")
	public String recommendList(HttpServletRequest request){
		try{
			PageBean page=new PageBean();
			page.setRequest(request);
			// Same paged product query as list and search; only the view differs.
			udao.addListToPage(page, productDaoImpl.getProductSql(request), productBeanClass, "pro_tid", false);
		}catch(Exception e){
			e.printStackTrace();
		}
		return  baseurl + "recommendList";
	}
	/**
	 * 产品列表
	 * 
	 */
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request){
		try{
			PageBean page=new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, productDaoImpl.getProductSql(request), productBeanClass, "pro_tid", false);
		}catch(Exception e){
			e.printStackTrace();
		}
		return  baseurl + "list";
	}
	
	/**
	 * 获取产品列表
	 * 
	 */
	@RequestMapping(value = baseurl + "search.ehtm")
	public String search(@ModelAttribute("productForm")
			ProductBean productBean,HttpServletRequest request,ModelMap modelMap) {
		try{
			PageBean page=new PageBean();
			page.setRequest(request);
			// Loads the paged list, the colour code map and a fresh form bean; failures are
			// printed and a view is still chosen.
			udao.addListToPage(page, productDaoImpl.getProductSql(request), productBeanClass, "pro_tid", false);
			TreeMap<String, String> colorMap = new TreeMap<String, String>();
			colorMap=udao.getTypeByECode("267", true);
			request.setAttribute("colorMap", colorMap);
			modelMap.addAttribute("productForm", new ProductBean());
		}catch(Exception e){
			e.printStackTrace();
		}
		String pcls_tid=request.getParameter("pcls_tid");
		request.setAttribute("pcls_tid", pcls_tid);
		// The class id "-1" switches to the query_search view.
		if(pcls_tid!=null &&"-1".equals(pcls_tid)){
			return baseurl + "query_search";
		}else{
			return baseurl + "search";
		}
	}
	
	/**
	 * 跳详细页面
	 * 
	 */
	@RequestMapping(value = baseurl + "detailsIndex.ehtm")
	public String detailsIndex(HttpServletRequest request,HttpServletResponse response) {
		String pro_tid = request.getParameter("pro_tid");
		request.setAttribute("pro_tid", pro_tid);
		return baseurl + "detailsIndex";
	}
	
	@RequestMapping(value = baseurl + "editIndex.ehtm")
	public String editIndex(HttpServletRequest request,HttpServletResponse response) {
		String pro_tid = request.getParameter("pro_tid");
		// pro_tid is set to "" when absent so the view never sees null.
		if(pro_tid!=null && !"".equals(pro_tid)){
			request.setAttribute("pro_tid", pro_tid);
		}else{
			request.setAttribute("pro_tid", "");
		}
		
		return baseurl + "editIndex";
	}
	
	/**
	 * 获取产品基本信息
	 * 
	 */
	@RequestMapping(value = baseurl + "detailsBase.ehtm")
	public String detailsBase(HttpServletRequest request) {
		
		// type "edit" switches to the editable view; any other value, or none, shows the read-only
		// one.
		String targetString="detailsBase";
		String type=request.getParameter("type");
		if(type!=null && !"".equals(type) &&type.equals("edit")){
			targetString="editBase";
		}
		UserCTIBean  userCTIBean=(UserCTIBean ) request.getSession().getAttribute("userinfo");
		request.setAttribute("luser", userCTIBean);
		String is_flag = request.getParameter("is_flag");
		String pro_tid=request.getParameter("pro_tid");
		request.setAttribute("is_flag", is_flag);
		// Clearing pro_tid_edit means a later "0000" lookup resolves to nothing until saveProduct
		// stores a new id.
		request.getSession().removeAttribute("pro_tid_edit");
		ProductPriceBean productBean=new ProductPriceBean();
		try {
			// With an id the product and price row load through getProductSql and pro_readcount
			// rises by one on each detail or edit view; without one a new bean is prefilled from
			// the session's class and parent ids.
			if(pro_tid!=null && !"".equals(pro_tid)){
				productBean=(ProductPriceBean) udao.getBeanBySql(productDaoImpl.getProductSql(request), productPriceBeanClass);
				sjt.update("update pdt_product set pro_readcount=pro_readcount+1 where pro_tid=?", pro_tid);
			}else{
				String pcls_tid=(String) request.getSession().getAttribute("pcls_tid");
				String pcls_brandId=(String) request.getSession().getAttribute("pcls_parentId");
				productBean.setPro_clsId(pcls_tid);
				productBean.setPro_brandId(pcls_brandId);
			}
			request.setAttribute("productBean", productBean);
			// The extra form fields for entity class "19" come as HTML, read-only for the detail
			// view and editable for the edit view.
			if("detailsBase".equals(targetString)){
				request.setAttribute("formHtmlStr", entityDaoImpl.getHtmlByClassID_view("19", pro_tid));
			}else{
				request.setAttribute("formHtmlStr", entityDaoImpl.getHtmlByClassID("19", pro_tid));
			}

			TreeMap<String, String> _stStateMap=udao.getTypeByECode("1714", true);
			request.setAttribute("stStateMap", _stStateMap);
			// attachment is the last path segment of pro_filepath, so "a/b/c.pdf" gives "c.pdf".
			if(productBean!=null && productBean.getPro_filepath()!=null && !"".equals(productBean.getPro_filepath())){
				String[] attachment=productBean.getPro_filepath().split("/");
				request.setAttribute("attachment", attachment[attachment.length-1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + targetString;
	}
	
	@RequestMapping(value = baseurl + "detailsPrice.ehtm")
	public String detailsPrice(HttpServletRequest request){
		
		// Read-only or editable price view, chosen by type as in detailsBase.
		String targetString="detailsPrice";
		String type=request.getParameter("type");
		if(type!=null && !"".equals(type) && type.equals("edit")){
			targetString="editPrice";
		}
		try{
			ProductPriceBean _productPriceBean=(ProductPriceBean) udao.getBeanBySql(productDaoImpl.getProductPriceSql(request), productPriceBeanClass);
			// With no price row yet, a new bean is linked to the product: the id comes from
			// pro_tid, or from the session's pro_tid_edit when pro_tid is "0000".
			if(_productPriceBean==null){
				_productPriceBean=new ProductPriceBean();
				String pro_tid=request.getParameter("pro_tid").equals("0000")? (String) request.getSession().getAttribute("pro_tid_edit") :request.getParameter("pro_tid");
				_productPriceBean.setPro_tid(pro_tid);
				_productPriceBean.setPri_productid(pro_tid);
			}
			
			String pro_tid="0000".equals(request.getParameter("pro_tid"))? (String) request.getSession().getAttribute("pro_tid_edit") :request.getParameter("pro_tid");
            ProductPriceBean bean=(ProductPriceBean) queryBean("select pro_name,pro_title from pdt_product where pro_tid=?", ProductPriceBean.class, pro_tid);
            // A non-empty name or title from pdt_product overrides the price bean's values.
            if(bean!=null){
            	if(bean.getPro_name()!=null && !"".equals(bean.getPro_name())){
            		_productPriceBean.setPro_name(bean.getPro_name());
            	}
            	if(bean.getPro_title()!=null && !"".equals(bean.getPro_title())){
            		_productPriceBean.setPro_title(bean.getPro_title());
            	}
            }
			productDaoImpl.getProductPrice(request,_productPriceBean.getPri_productid());
			// An empty market price is shown as "0".
			if(_productPriceBean.getPri_market()==null||"".equals(_productPriceBean.getPri_market())){
				_productPriceBean.setPri_market("0");
			}
			request.setAttribute("productPrice",_productPriceBean);
		}catch(Exception e){
			e.printStackTrace();
		}
		return baseurl + targetString;
	}
	
	
	/**
	 * 产品分类树
	 */
	@RequestMapping(value = baseurl + "productClass.ehtm")
	public String productClass(HttpServletRequest request, HttpServletResponse response)
	{
		PageBean page = new PageBean();
		page.setRequest(request);
		try
		{
			udao.addListToPage(page, productDaoImpl.getTreeSql(request), productClassBeanClass, "pcls_tid", false);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return baseurl + "productClass";
	}
	/**
	 * 用户选择
	 */
	@RequestMapping(value = baseurl + "userxml.ehtm")
	public String userxml(HttpServletRequest request){
		
		// "0000" stands for the product just created by saveProduct, whose id is held in the
		// session as pro_tid_edit.
		String pro_tid=request.getParameter("pro_tid").equals("0000")? (String) request.getSession().getAttribute("pro_tid_edit") :request.getParameter("pro_tid");
		String type=request.getParameter("type");
		String xmlTree=productDaoImpl.getXmlTree(pro_tid,type,null);
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("type", type);
		request.setAttribute("xmltree", xmlTree);
		return baseurl+"userxml";
	}
	/**
	 * 显示已选择用户
	 */
	@RequestMapping(value = baseurl + "userTaskList.ehtm")
	public String userTaskList(HttpServletRequest request){
		// Resolves "0000" to the session's pro_tid_edit, as in userxml, before loading the
		// assigned users.
		String pro_tid=request.getParameter("pro_tid").equals("0000")? (String) request.getSession().getAttribute("pro_tid_edit") :request.getParameter("pro_tid");
		request.setAttribute("itemlist",productDaoImpl.getUserTaskList(pro_tid));
		return baseurl+"userTaskList";
	}
	/**
	 * 保存选择的用户
	 */
	@RequestMapping(value = baseurl + "saveuser.ehtm")
	public String saveuser(HttpServletRequest request){
		String usersid=request.getParameter("users");
		String pro_tid=request.getParameter("pro_tid").equals("0000")? (String) request.getSession().getAttribute("pro_tid_edit") :request.getParameter("pro_tid");
		String type=request.getParameter("type");
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("type", type);
		// Saves the chosen user ids for the product and shows the userchoice view with the same
		// pro_tid and type.
		productDaoImpl.saveUserTask(pro_tid,usersid);
		return baseurl+"userchoice";
	}
	/**
	 * 用户选择
	 */
	@RequestMapping(value = baseurl + "userchoice.ehtm")
	public String userchoice(HttpServletRequest request, HttpServletResponse response){
		String pro_tid=request.getParameter("pro_tid");
		String type=request.getParameter("type");
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("type", type);
		return baseurl + "userchoice";
	}
	
	/**
	 * 保存产品
	 */
	@RequestMapping(value = baseurl + "saveProduct.ehtm")
	public String saveProduct(@ModelAttribute("productBean")
			ProductPriceBean productBean,HttpServletRequest request,HttpServletResponse response){
		String target=baseurl + "editBase";
		String pro_tid=productBean.getPro_tid();
		// An empty pro_tid marks a new product, and issuc tells the view so.
		if(pro_tid==null||"".equals(pro_tid)){
			request.setAttribute("issuc", "1");
		}
		MultipartFile productAttFile = productBean.getProductImage();
		String format="";
		String imageUrlString=null;
		if(productAttFile!=null&&productAttFile.getOriginalFilename()!=null&&!"".equals(productAttFile.getOriginalFilename())){
			// format is everything after the last dot: "x.war" gives "war". Returning the edit view
			// here skips the rest of the save.
			format=productAttFile.getOriginalFilename().substring(productAttFile.getOriginalFilename().lastIndexOf(".")+1);
			// A rejected extension returns the edit view with a failure message before anything is
			// written to the database; an image already accepted stays uploaded if the attachment
			// is then rejected.
			if(FileUtils.runsOnServer(format.trim())){
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return target;
			}
			// Upload names get a "proimg" or "profile" prefix plus RandomUtils.createTimeNo().
			imageUrlString = udao.upLoadFile(productAttFile,"product",request,"proimg"+RandomUtils.createTimeNo());
		}	
		MultipartFile filePath = productBean.getFilePath();
		String pro_filepath=null;
		if(filePath!=null&&filePath.getOriginalFilename()!=null&&!"".equals(filePath.getOriginalFilename())){
			format=filePath.getOriginalFilename().substring(filePath.getOriginalFilename().lastIndexOf(".")+1);
			if(FileUtils.runsOnServer(format.trim())){
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return target;
			}	
			pro_filepath = udao.upLoadFile(filePath,"product",request,"profile"+RandomUtils.createTimeNo());		
		}	
		// Both fields are set even when nothing was uploaded, leaving them null in that case.
		productBean.setPro_imageurl(imageUrlString);
		productBean.setPro_filepath(pro_filepath);
		String pro_idString=productBean.getPri_productid();

		// Empty price fields default to "0" before any save.
		if(productBean.getPri_wholesale()==null || "".equals(productBean.getPri_wholesale())){
			productBean.setPri_wholesale("0");
		}
		if(productBean.getPri_maxretail()==null || "".equals(productBean.getPri_maxretail())){
			productBean.setPri_maxretail("0");
		}
		if(productBean.getPri_minretail()==null || "".equals(productBean.getPri_minretail())){
			productBean.setPri_minretail("0");
		}
		if(productBean.getPri_maxwholesale()==null || "".equals(productBean.getPri_maxwholesale())){
			productBean.setPri_maxwholesale("0");
		}
		if(productBean.getPri_minwholesale()==null || "".equals(productBean.getPri_minwholesale())){
			productBean.setPri_minwholesale("0");
		}
		// A non-empty pri_productid marks an existing product: a price row is saved, the DAO
		// updates the product from the request, and the view comes from detailsPrice.
		if(pro_idString!=null&&!"".equals(pro_idString))
		{
			int pri_tid=udao.save("pdt_price", productBean, "pri_tid");
			productBean.setPri_tid(pri_tid+"");
			try {
				productDaoImpl.saveProducts(request);
			} catch (Exception e) {
				e.printStackTrace();
			}		

			target=detailsPrice(request);
		}else{
			
			// For a new product the int udao.save returns becomes the product id, links the price
			// row to it and keys the entity class "19" form fields saved from the request.
			int pdtId=udao.save("pdt_product", productBean, "pro_tid");
			
			productBean.setPri_productid(pdtId+"");
			productBean.setPro_tid(pdtId+"");
			int pri_tid=udao.save("pdt_price", productBean, "pri_tid");
			productBean.setPri_tid(pri_tid+"");
			entityDaoImpl.editEntity(request,"19", String.valueOf(pdtId));
			request.setAttribute("formHtmlStr", entityDaoImpl.getHtmlByClassID("19", String.valueOf(pdtId)));
			// The new id is kept as pro_tid_edit, so later requests with pro_tid "0000" resolve to
			// this product.
			request.getSession().setAttribute("pro_tid_edit", String.valueOf(pdtId));
		}
		
		TreeMap<String, String> _stStateMap=udao.getTypeByECode("1714", true);
		request.setAttribute("stStateMap", _stStateMap);
		// When this save uploaded no attachment, the stored path is read back so the view can
		// still show the existing attachment's name.
		if(productBean.getPro_filepath()==null||"".equals(productBean.getPro_filepath())){
			ProductBean product=(ProductBean) queryBean("select p.pro_filepath pro_filepath from pdt_product p where p.pro_tid=?",ProductBean.class,productBean.getPro_tid());
			if(product!=null && product.getPro_filepath()!=null && !"".equals(product.getPro_filepath())) productBean.setPro_filepath(product.getPro_filepath());
		}
		if(productBean.getPro_filepath()!=null && !"".equals(productBean.getPro_filepath())){
			String[] attachment=productBean.getPro_filepath().split("/");
			request.setAttribute("attachment", attachment[attachment.length-1]);
		}
		request.setAttribute("result", "保存成功");
		return target;
	}
	/*文件下载*/
	@SuppressWarnings("unused")
	@RequestMapping(value = baseurl + "downFiles.ehtm")
	public String downFiles(HttpServletRequest request, HttpServletResponse response) {
		// DownloadUtil reads from the request what to send and writes it to the response; any
		// failure is printed.
		DownloadUtil util = new DownloadUtil();
		boolean bflag = false;
		try {
			bflag = util.downFiles(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 对产品进行代理商分配
	 * 
	 */
	
	@RequestMapping(value = baseurl + "productAgren.ehtm")
	public String productAgren(HttpServletRequest request,HttpServletResponse response){
		// The product id arrives as proTid here, not pro_tid; after the DAO call the recommend
		// list is rendered with this request.
		String pro_tid=request.getParameter("proTid");
		String pro_agren=request.getParameter("pro_agren");
		try {
			productDaoImpl.productAgren(pro_tid, pro_agren,request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendList(request);
	}
	
	@RequestMapping(value = baseurl + "asynGetProduct.ehtm")
	public void asynGetProduct(HttpServletRequest request,HttpServletResponse response){
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			
		// The encoding is set before getWriter is called, since the servlet API applies it only to
		// writers obtained afterwards.
		response.setCharacterEncoding("utf-8");
		PrintWriter out = response.getWriter();
		ProductPriceBean productBean=(ProductPriceBean) udao.getBeanBySql(productDaoImpl.getProductSql(request), productPriceBeanClass);
		
		jsonObject.put("pro_clsName", productBean.getPro_clsName());
		jsonObject.put("pro_brandName",productBean.getPro_brandName());
		jsonObject.put("pro_name",productBean.getPro_name());
		jsonObject.put("pro_market",productBean.getPri_market());
		
		jsonArray.put(jsonObject);
		System.out.println(jsonObject.toString());
		out.print(jsonArray.toString());
		} catch (IOException e) {		
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@RequestMapping(value = baseurl + "selectIndex.ehtm")
	public String selectIndex(HttpServletRequest request){	
		return baseurl + "selectIndex";
	
	}
	@RequestMapping(value = baseurl + "getSelectTree.ehtm")
	public String getSelectTree(HttpServletRequest request){
		try {
			PageBean page=new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, productDaoImpl.getTreeSql(request), productClassBeanClass, "pcls_tid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "selectTree";
	}
	
	//删除产品
	@RequestMapping(value = baseurl + "deleteProduct.ehtm")
	public String deleteProduct(HttpServletRequest request,ModelMap modelMap){
		// The same fresh bean goes to the DAO delete and then to mProductIndex, which re-renders
		// the list.
		String pro_tidString=request.getParameter("pro_tid_del");
		ProductBean productBean = new ProductBean();
		productDaoImpl.deleteProduct(productBean,pro_tidString);
		return mProductIndex(productBean,request,modelMap);
	}
	
	/**
	 * 获取业务模块选择线索页面
	 * 
	 */
	@RequestMapping(value = baseurl + "bsSelectProduct.ehtm")
	public String bsSelectProduct(HttpServletRequest request){
		String flag = null;
		try{
			flag = request.getParameter("flag");
			// The task id comes from the session's st_tid unless a non-empty id parameter
			// overrides it.
			String st_tid = (String) request.getSession().getAttribute("st_tid");
			String id = request.getParameter("id");
			if(id!=null && !"".equals(id)){
				st_tid = id;
			}
			String mid = request.getParameter("mid");
			request.setAttribute("products", productDaoImpl.getSelectProduct(request, st_tid,mid));
			
			PageBean page=new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, productDaoImpl.getProductSql(request), productBeanClass, "pro_tid",false);
			
			request.setAttribute("mid", mid);
			request.setAttribute("id", id);
			request.setAttribute("isFlag", request.getParameter("isFlag"));
		}catch (Exception e) {
			e.printStackTrace();
		}	
		// flag "1" selects the selectProduct view; everything else gets bsSelectProduct.
		if(flag!=null && "1".equals(flag)){
			return baseurl + "selectProduct";
		}
		return baseurl + "bsSelectProduct";
	}
	
	/**
	 * 选择信息页面查询产品相关信息
	 * 
	 */
	@RequestMapping(value = baseurl + "saSelectProduct.ehtm")
	public String saSelectProduct(HttpServletRequest request,HttpServletResponse response){
		String st_tid = (String) request.getSession().getAttribute("st_tid");
		try{
			String mid = request.getParameter("mid");
			// mid falls back to "248" when absent; a non-numeric mid makes parseInt throw, the
			// exception is printed and no products are set.
			if(mid==null||"".equals(mid)){
				mid="248";
			}
			businessdaoimpl.saTaskContent(request,st_tid,Integer.parseInt(mid));
			request.setAttribute("products", productDaoImpl.getTyProduct(request, st_tid,mid));
			request.setAttribute("mid", mid);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "bsTyProductTask";
	}
	
	@RequestMapping(value = baseurl + "csSelectProduct.ehtm")
	public String csSelectProduct(HttpServletRequest request,HttpServletResponse response){
		// Unlike saSelectProduct, the task id comes from the st_tid request parameter, not the
		// session.
		String st_tid = request.getParameter("st_tid");
		try{
			String mid = request.getParameter("mid");
			if(mid==null||"".equals(mid)){
				mid="248";
			}
			request.setAttribute("products", productDaoImpl.getTyProduct(request, st_tid,mid));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "csSelectProduct";
	}
	
}
