/*
 * Serves the mobile product pages: a paged product list, product and client detail, a per-client
 * draft inquiry basket, order detail, a product home page with usage counts, three filtered query
 * pages, and entry of payment receipts. Each handler reads request parameters, falling back to the
 * session attribute MobileCLientSession for the client id and reading the logged-in user from
 * m_userinfo. Reads are SQL strings with quoted values passed through sqlEscape or sqlInList and
 * run by udao; most writes go through sjt with bound parameters. Results are set as request
 * attributes, and the handler returns a view path, mostly under baseurl. The basket handlers find
 * the client's first draft basket (pay_state=0), create it if missing, add or increment its lines
 * in z_shopping_more, then fix the header totals and re-read the basket for display.
 */
package com.tordazo.action.mobile.product;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.cdao.mobile.MoClientDao;
import com.tordazo.cdao.mobile.MoLoginDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 手机 商品控制层。
 * 
 */
@Controller
public class MoProductController {

	/**
	 * Prefix shared by the request mappings and most returned view names; a few handlers return
	 * literal paths that do not follow it.
	 */
	final private String baseurl = "/mobile/product/";
	/**
	 * Runs the SQL reads in this controller (bean, list, int and string results) and supplies the
	 * type map and the current user used below.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used for the bound-parameter inserts and updates, including the batch updates in turn_bj.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Only used to build the paging bean from a count query in productList.
	 */
	@Autowired
	private MoLoginDao mobileDao;
	/**
	 * Its list methods put the attention, inquiry and order lists for the query pages and
	 * productIndex on the request.
	 */
	@Autowired
	private MoClientDao clientDao;

	/**
	 * Doubles backslashes and single quotes so a value can sit inside '...' in concatenated SQL,
	 * e.g. O'Bri\en becomes O''Bri\\en. A null input returns null, and concatenating it gives the
	 * text null between the quotes.
	 */
	private static String sqlEscape(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Turns a comma list into a quoted SQL IN list: each item is trimmed, one surrounding pair of
	 * single quotes is removed if present, the rest is escaped and re-quoted. Example: 12,
	 * '34',a'b becomes '12','34','a''b'. String.split drops trailing empty items, so "1,2," gives
	 * '1','2', but a leading comma yields an empty '' entry. The caller must not pass null.
	 */
	private static String sqlInList(String values) {
		StringBuilder sb = new StringBuilder();
		for (String item : values.split(",")) {
			String v = item.trim();
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append('\'').append(sqlEscape(v)).append('\'');
		}
		return sb.toString();
	}

	/**
	 * Lists products one page at a time, filtered by product id or name, by an order number, or by
	 * orders the current user created.
	 */
	@RequestMapping(value = baseurl + "productList.ehtm")
	public String productList(HttpServletRequest request) {
		// 产品编号
		String pid = request.getParameter("pid");
		// Either parameter adds an extra condition; both may apply together.
		String orderid = request.getParameter("orderid");
		String clientstr = request.getParameter("clientstr");

		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");

		String str = "";
		if (pid != null && !"".equals(pid)) {
			// pid is matched against either the product id or the product name, so one input box
			// serves both lookups.
			str += " and (pro.pro_tid = '"+sqlEscape(pid)+"' or pro.pro_name='"+sqlEscape(pid)+"') ";
		}
		// Keeps only products that appear as spid in the lines of order djbh.
		if (orderid != null && !"".equals(orderid)) {
			str += " and pro.pro_tid in (select spid from prt_order_info where djbh='"
					+ sqlEscape(orderid) + "' ) ";
		}
		// Only the presence of clientstr matters; its value is not used. Because && checks left to
		// right, the session user is only dereferenced when clientstr is non-empty. Users of type
		// "0" are then limited to products from orders whose create_user equals their real name.
		if (clientstr != null && !"".equals(clientstr)&& "0".equals(loginUserCTIBean.getUser_type())) {
			str += " and pro.pro_tid in (select spid from prt_order_info a,prt_order b  where a.djbh=b.djbh  and b.create_user='"
				+ sqlEscape(loginUserCTIBean.getReal_name())+ "' ) ";
		}

		// The count query reuses the same filter string, so the page bean's totals match the rows
		// fetched below.
		String countsql = "select count(1) from pdt_product pro where 1=1  "+ str;

		// The page bean supplies the start and size values that go into the LIMIT clause of the
		// row query.
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		List<ProductBean> prolist  = new ArrayList<ProductBean>();
		try {

			// MySQL reads LIMIT a,b as offset a and row count b, so getEndpage acts as the page
			// size here. shl is the floored total quantity ordered for each product, and shl1 is
			// the number of order lines for it. Brand and class names come from pdt_class.
			String sql = "select pro_tid,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,pro_filepath,pro_quantity,pro_clsId,pro_color,pro_title,"
				+ "pro_unitprice,pro_summary,pro_details,pro_madeOrigin,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_brandId) as pro_brandName,"
				+ "(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_clsId) as pro_clsName,"
				+ "pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,pro_recommend,pro_saleservice,pro_recommservice,"
				+ "date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte,"
				+ "pri.pri_tid,pri.pri_wholesale,pri.pri_market,pri.pri_lowest ,"
				+ "(select floor(sum(shl)) from prt_order_info inf where inf.spid=pro.PRO_TID) shl  ,"
				+ "(select count(shl) from prt_order_info inf where inf.spid=pro.PRO_TID) shl1  "
				+ " from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId where 1=1  "
				+ str
				+ " order by pro_tid desc limit "
				+ bean.getStartpage()
				+ "," + bean.getEndpage() + " ";
		
		 // If the query throws, the catch leaves prolist as the empty list created above, so the
		 // view still gets a list.
		 prolist = udao.getListBySql(sql,ProductBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The type map for code 1714 is passed to the view as stStateMap.
		TreeMap<String, String> _stStateMap = udao
				.getTypeByECode("1714", false);
		
		request.setAttribute("stStateMap",_stStateMap);
		
		
		request.setAttribute("pid", pid);
		request.setAttribute("prolist", prolist);

		// djbh and clientid are only echoed to the view. clientid falls back to the session client
		// when the parameter is absent or empty.
		String djbh = request.getParameter("djbh");
		String clientid = request.getParameter("clientid");
		if (clientid ==null ||"".equals(clientid)) {
			clientid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}
		request.setAttribute("djbh",djbh);
		request.setAttribute("clientid",clientid);
		
		return baseurl + "productList";
	}
	/**
	 * Loads the client summary and the product's name, market price and quantity for the
	 * single-product page. Either bean stays empty when its id is missing.
	 */
	@RequestMapping(value =baseurl+"detail_product.ehtm")
	public String detail_product(HttpServletRequest request){
		// Same client-id fallback as the other handlers: request parameter first, then the
		// MobileCLientSession attribute.
		String cid = request.getParameter("cid");
		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}
		ClientBean cbean= new ClientBean();
		if(cid!=null&&!"".equals(cid)){
			String sql = "select cname,telephone,cid,theircompany from cmt_client_expend where cid='"+sqlEscape(cid)+"'";
			cbean = (ClientBean)udao.getBeanBySql(sql,ClientBean.class);
		}
		
		String pro_tid = request.getParameter("pro_tid");
		ProductBean pbean = new ProductBean();
		if(pro_tid!=null&&!"".equals(pro_tid)){
			// The left join keeps a product that has no pdt_price row, leaving pri_market empty in
			// the bean.
			String sql ="select pro.pro_tid,pro.pro_name,pri.pri_market,pro_quantity from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId  where pro_tid='"+sqlEscape(pro_tid)+"'";
			pbean= (ProductBean)udao.getBeanBySql(sql,ProductBean.class);
		}
		request.setAttribute("pbean",pbean);
		request.setAttribute("cbean",cbean);
		return baseurl+"detail_product";
	}
	/**
	 * Adds one unit of pro_tid to the client's draft basket, creating the basket if needed, then
	 * shows the basket with its lines. When tag is non-empty the basket is only displayed. With no
	 * client id at all, only the view choice at the end runs.
	 */
	@RequestMapping(value =baseurl+"detail_bj.ehtm")
	public String detail_bj(HttpServletRequest request){
		String cid = request.getParameter("cid");
		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}
		// Everything up to the view selection depends on a client id, because the basket is looked
		// up by cid.
		if(cid!=null&&!"".equals(cid)){
			ClientBean cbean= new ClientBean();
			if(cid!=null&&!"".equals(cid)){
				String sql = "select cname,telephone,cid,theircompany from cmt_client_expend where cid='"+sqlEscape(cid)+"'";
				cbean = (ClientBean)udao.getBeanBySql(sql,ClientBean.class);
			}
			
			String pro_tid = request.getParameter("pro_tid");
			ProductBean pbean = new ProductBean();
			if(pro_tid!=null&&!"".equals(pro_tid)){
				String sql ="select pro.pro_tid,pro.pro_name,pri.pri_market,pro_quantity from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId  where pro_tid='"+sqlEscape(pro_tid)+"'";
				pbean= (ProductBean)udao.getBeanBySql(sql,ProductBean.class);
			}
			request.setAttribute("pbean",pbean);
			request.setAttribute("cbean",cbean);
			
			//定义登录用户
			UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("m_userinfo");
			//根据客户id，和状态为草稿状态，查询询价单
			String sql = "select cid,sid, create_time ," +
					"(select real_name from pmt_user a where a.user_name=b.pay_uname) uname," +
					"(select cname from cmt_client_expend c where c.cid=b.cid ) cname," +
					"(select theircompany from cmt_client_expend c where c.cid=b.cid ) theircompany," +
					" bj_zje,bj_count,pay_state,bj_zk,bj_je from z_shopping b where 1=1 and  cid='"+sqlEscape(cid)+"' and pay_state=0  limit 0,1 ";
			// The same sql string is reused below to re-read the basket after each write, so it
			// must stay the draft-basket query.
			ZShoppingBean zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
			
			//处理询价单
			String tag = request.getParameter("tag");
			
			// An empty tag means modify the basket; any other value skips straight to display.
			if(tag==null||"".equals(tag))
			{	
				//询价单存在
				if(zsbean!=null&&zsbean.getSid()>0){
					//查询询价单是否已询产品
					String sqlcount="select count(1) from z_shopping_more where sid='"+zsbean.getSid()+"' and pro_tid='"+sqlEscape(pro_tid)+"'";
					int count = udao.queryFoInt(sqlcount); 
					// Only with a product id are the line and the header changed. The header
					// update after this block adds one to bj_count and the price to bj_zje. It
					// sets bj_je from bj_zk*(old bj_zje+price)/100, because bj_je is assigned
					// before bj_zje. Example: bj_zk 90, bj_zje 200, price 50 gives bj_je 225 and
					// bj_zje 250.
					if(pro_tid!=null&&!"".equals(pro_tid)){
					
						//已存在
						if(count>0){
							//数量加一，金额增加
							String sqlAdd="update z_shopping_more set count=count+1,pro_sum=pro_sum+? ";
							sqlAdd+=" where sid=? and pro_tid=?";
							sjt.update(sqlAdd, new Object[]{pbean.getPri_market(), zsbean.getSid(), pro_tid});
						}
						//不存在
						else{
							//添加产品
							String sqlAdd="insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values(";
							// A new line starts at count 1, with pro_price and pro_sum both set to
							// the market price.
							sqlAdd+="?,?,1,now(),?";
							sqlAdd+=",?,?,?)";
							sjt.update(sqlAdd, new Object[]{zsbean.getSid(), pro_tid, loginUserCTIBean.getUser_name(),
									pbean.getPro_name(), pbean.getPri_market(), pbean.getPri_market()});
						}
					
						//修改询价单产品总数，总价格
						count = sjt.update("update z_shopping set bj_count=bj_count+1,bj_je=bj_zk*(bj_zje+"+pbean.getPri_market()+")/100,bj_zje=bj_zje+"+pbean.getPri_market()+
								" where sid='"+zsbean.getSid()+"'", new Object[]{});
					}
					
					//查询询价单信息，订单信息
					zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
				}				 
				//询价单不存在
				else if(pro_tid!=null&&!"".equals(pro_tid)){
					//添加询价单
					String sqlAdd="insert into z_shopping(cid,pay_state,create_time,edit_time,pay_time,pay_uname,bj_zk,bj_je,bj_count,bj_zje) values(";
					sqlAdd+="?,0,now(),now(),'',?,'100',";
					sqlAdd+="?,1,?)";
					sjt.update(sqlAdd, new Object[]{cid, loginUserCTIBean.getUser_name(), pbean.getPri_market(), pbean.getPri_market()});
					//添加询价单后查询询价单信息
					zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
					//添加产品
					String sqlAddProduct="insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values(";
					sqlAddProduct+="?,?,1,now(),?";
					sqlAddProduct+=",?,?,?)";
					// The sid comes from re-reading the basket just inserted, so this insert
					// relies on that re-read finding the new row for this cid.
					sjt.update(sqlAddProduct, new Object[]{zsbean.getSid(), pro_tid, loginUserCTIBean.getUser_name(),
							pbean.getPro_name(), pbean.getPri_market(), pbean.getPri_market()});
				}
			}
			// Recomputes bj_je for display as bj_zje*bj_zk/100. Example: bj_zje 250 and bj_zk 90
			// give 225, formatted "225.0". With the "#.0" pattern, 0.5 is shown as ".5" and 0 as
			// ".0". If zsbean is null or bj_zk is not an integer string, the exception is caught
			// and no morelist attribute is set.
			try{
			Float ft = 0f;
			int bjcount = 0;
			int bjzk = 0;
			if(zsbean.getBj_count()!=null&&!"".equals(zsbean.getBj_count()))
			{
				bjcount = Integer.parseInt(zsbean.getBj_count());
			}
			if(zsbean.getBj_zk()!=null&&!"".equals(zsbean.getBj_zk()))
			{
				bjzk = Integer.parseInt(zsbean.getBj_zk());
			}
			if(zsbean.getBj_zje()!=null&&!"".equals(zsbean.getBj_zje()))
			{
				ft = (Float.parseFloat(zsbean.getBj_zje())*bjzk)/100;
			}
			
			 DecimalFormat df=new DecimalFormat("#.0");
			 zsbean.setBj_je(df.format(ft));
			//查询询价单信息
			sql = "select  a.pro_name,a.count,a.sid,a.pro_price,a.pro_tid from z_shopping_more a  where sid='"+zsbean.getSid()+"'";
			List<ZShoppingBean> morelist = udao.getListBySql(sql, ZShoppingBean.class);
			request.setAttribute("morelist", morelist);
		}catch(Exception e){
			e.printStackTrace();
		}
			request.setAttribute("zsbean",zsbean);		
							
		}
		// The view choice runs even when no client id was found; isorder=1 selects the order_bj
		// page instead of detail_bj.
		String isorder = request.getParameter("isorder");
		if(isorder!=null&&"1".equals(isorder))
			return "/mobile/product/order_bj";
		else 
			return baseurl+"detail_bj";
	} 
	
	/**
	 * Adds several products at once from a comma list in pro_tidStr. Products already in the
	 * basket gain one unit each; the others are inserted with count 1. The header totals are then
	 * recomputed from the line sums.
	 */
	@RequestMapping(value = baseurl + "turn_bj.ehtm")
	public String turn_bj(HttpServletRequest request,HttpServletResponse response, ModelMap model) {
		//客户编号
		String cid = request.getParameter("cid");
		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}
		ClientBean cbean= new ClientBean();
		if(cid!=null&&!"".equals(cid)){
			String sql = "select cname,telephone,cid,theircompany from cmt_client_expend where cid='"+sqlEscape(cid)+"'";
			cbean = (ClientBean)udao.getBeanBySql(sql,ClientBean.class);
		}
		
		//产品编号字符串
		String pro_tidStr = request.getParameter("pro_tidStr");
		List<ProductBean> pbeanlist= new ArrayList<ProductBean>();
		// Products are fetched with an IN list, so an id repeated in pro_tidStr is returned, and
		// added, only once.
		if(pro_tidStr!=null&&!"".equals(pro_tidStr)){
			try {
				String sql ="select pro.pro_tid,pro.pro_name,pri.pri_market,pro_quantity from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId  where pro_tid in ("+sqlInList(pro_tidStr)+")";
				pbeanlist= udao.getListBySql(sql, ProductBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		request.setAttribute("cbean",cbean);
		
		//定义登录用户
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		//根据客户id，和状态为草稿状态，查询询价单
		String sql = "select cid,sid, create_time ," +
				"(select real_name from pmt_user a where a.user_name=b.pay_uname) uname," +
				"(select cname from cmt_client_expend c where c.cid=b.cid ) cname," +
				"(select theircompany from cmt_client_expend c where c.cid=b.cid ) theircompany," +
				" bj_zje,bj_count,pay_state,bj_zk,bj_je from z_shopping b where 1=1 and  cid='"+sqlEscape(cid)+"' and pay_state=0  limit 0,1 ";
		 ZShoppingBean zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
		

		//处理询价单
		String tag = request.getParameter("tag");
		int count=0;
		// As in detail_bj, a non-empty tag only displays the basket.
		if(tag==null||"".equals(tag))
		{	
			//查询询价单产品
			List<ZShoppingBean> zlist = new ArrayList<ZShoppingBean>();
			try {
				if(zsbean!=null&&zsbean.getSid()>0){
					 // Distinct product ids already in the basket; stays empty when there is no
					 // basket or the query fails.
					 zlist = udao.getListBySql("select pro_tid from z_shopping_more where sid='"+zsbean.getSid()+"' group by pro_tid", ZShoppingBean.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//产品编号去除已询价的单
			List<ProductBean> bhlist = new ArrayList<ProductBean>();
			// nolist starts as a copy of all fetched products. Each product found in the basket
			// moves to bhlist, leaving in nolist only the products new to the basket.
			List<ProductBean> nolist = new ArrayList<ProductBean>();
			nolist.addAll(pbeanlist);
			// pcount is the number of products fetched, used as the starting bj_count for a new
			// basket.
			int pcount = pbeanlist.size();
			for(ProductBean prbean:pbeanlist){
				for(ZShoppingBean zbean:zlist){
					if(prbean.getPro_tid().equals(String.valueOf(zbean.getPro_tid()))){
						bhlist.add(prbean);
						nolist.remove(prbean);
					}
				}
			}
			
			//询价单存在
			if(zsbean!=null&&zsbean.getSid()>0){
				//修改已询
				List updateArgs= new ArrayList<Object[]>();
				// One batch statement adds a unit and one market price to each existing line.
				if(bhlist!=null&&bhlist.size()>0){
					for(ProductBean prbean:bhlist){
						Object[] object = new Object[] { prbean.getPri_market(), zsbean.getSid(),prbean.getPro_tid() };
						updateArgs.add(object);
					}
					//批量修改询价单产品
					sjt.batchUpdate("update z_shopping_more set count=count+1,pro_sum=pro_sum+? where sid=? and pro_tid=?", updateArgs);
				}
				
				//添加未询
				List insertArgs = new ArrayList<Object[]>();
				// One batch insert for all new lines, each with count 1 and pro_price equal to
				// pro_sum, both set to the market price.
				if(nolist!=null&&nolist.size()>0){
					for(ProductBean prbean:nolist){
						Object[] object = new Object[] { zsbean.getSid(),prbean.getPro_tid(),loginUserCTIBean.getUser_name(),
								prbean.getPro_name(),prbean.getPri_market(),prbean.getPri_market() };
						insertArgs.add(object);
					}
					//批量添加询价单产品
					sjt.batchUpdate("insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values(?,?,1,now(),?,?,?,?)", insertArgs);
				}
				
				//修改询价单总金额
				ZShoppingBean marketBean = (ZShoppingBean)udao.getBeanBySql("select sum(pro_sum) pro_sum,sum(count) count from z_shopping_more where sid='"+zsbean.getSid()+"'",ZShoppingBean.class);
				// Totals are recomputed from the lines, not incremented. Example: lines with
				// counts 2 and 1 and sums 100 and 30 give bj_count 3 and bj_zje 130; with bj_zk
				// 90, bj_je is 117.
				count = sjt.update("update z_shopping set bj_count="+marketBean.getCount()+
						",bj_zje="+marketBean.getPro_sum()+",bj_je=bj_zk*"+marketBean.getPro_sum()+"/100 where sid='"+zsbean.getSid()+"'", new Object[]{});
				
				//查询询价单
				zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
				System.out.println(sql);
			}				 
			//询价单不存在
			else{
				//添加询价单
				String sqlAdd = "insert into z_shopping(cid,pay_state,create_time,edit_time,pay_time,pay_uname,bj_zk,bj_je,bj_count,bj_zje) values(";
				sqlAdd += "?,0,now(),now(),'',?"
					+ ",'100','0',?,'0')";
				sjt.update(sqlAdd, new Object[] { cid, loginUserCTIBean.getUser_name(), pcount });
				//添加询价单后查询询价单信息
				zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);
				
				//批量添加产品
				List insertArgs = new ArrayList<Object[]>();
				// With no basket, zlist is empty, so nolist holds every fetched product.
				if(nolist!=null&&nolist.size()>0){
					for(ProductBean prbean:nolist){
						Object[] object = new Object[] { zsbean.getSid(),prbean.getPro_tid(),loginUserCTIBean.getUser_name(),
								prbean.getPro_name(),prbean.getPri_market(),prbean.getPri_market() };
						insertArgs.add(object);
					}
					//批量添加询价单产品
					sjt.batchUpdate("insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values(?,?,1,now(),?,?,?,?)", insertArgs);
				}
				// The new basket is at bj_zk 100, so bj_je and bj_zje are both set to the plain
				// sum of the line amounts.
				String market = udao.queryFoString("select sum(pro_sum) from z_shopping_more where sid='"+zsbean.getSid()+
						"'");
				count = sjt.update("update z_shopping set bj_je="+market+
						",bj_zje="+market+" where sid='"+zsbean.getSid()+"'" , new Object[]{});
				System.out.println(sql);
				//查询询价单
				zsbean = (ZShoppingBean)udao.getBeanBySql(sql,ZShoppingBean.class);				
			}
		}
		
		// Same display recomputation as detail_bj, but String.valueOf gives e.g. "117.0" or "0.5"
		// instead of the "#.0" format.
		try{
			Float ft = 0f;
			int bjcount = 0;
			int bjzk = 0;
			if(zsbean.getBj_count()!=null&&!"".equals(zsbean.getBj_count()))
			{
				bjcount = Integer.parseInt(zsbean.getBj_count());
			}
			if(zsbean.getBj_zk()!=null&&!"".equals(zsbean.getBj_zk()))
			{
				bjzk = Integer.parseInt(zsbean.getBj_zk());
			}
			if(zsbean.getBj_zje()!=null&&!"".equals(zsbean.getBj_zje()))
			{
				ft = (Float.parseFloat(zsbean.getBj_zje())*bjzk)/100;
			}
			zsbean.setBj_je(String.valueOf(ft));		
			//查询询价单信息
			sql = "select  a.pro_name,a.count,a.sid,a.pro_price,a.pro_tid from z_shopping_more a  where sid='"+zsbean.getSid()+"'";
			List<ZShoppingBean> morelist = udao.getListBySql(sql, ZShoppingBean.class);
			request.setAttribute("morelist", morelist);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("zsbean",zsbean);
		return baseurl+"detail_bj";
	}
		
	/**
	 * Shows one order with its lines, plus client and product summaries. iswx=1 switches to the
	 * weixin view and passes wxaccount and wxid through.
	 */
	@RequestMapping(value =baseurl+"detail_order.ehtm")
	public String detail_order(HttpServletRequest request){
		String cid = request.getParameter("cid");
		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}
		ClientBean cbean= new ClientBean();
		if(cid!=null&&!"".equals(cid)){
			String sql = "select cname,telephone,cid,theircompany from cmt_client_expend where cid='"+sqlEscape(cid)+"'";
			cbean = (ClientBean)udao.getBeanBySql(sql,ClientBean.class);
		}
		
		//产品Id
		String pro_tid = request.getParameter("pro_tid");
		ProductBean pbean = new ProductBean();
		if(pro_tid!=null&&!"".equals(pro_tid)){
			String sql ="select pro.pro_tid,pro.pro_name,pri.pri_market,pro_quantity from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId  where pro_tid='"+sqlEscape(pro_tid)+"'";
			pbean= (ProductBean)udao.getBeanBySql(sql,ProductBean.class);
		}
		request.setAttribute("pbean",pbean);
		request.setAttribute("cbean",cbean);
		
		//定义登录用户
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		//根据单据编号查询订单及订单明细
		String orderId = request.getParameter("orderId");
		
		// The order is read by its document number djbh. Its lines, with the product name as
		// spmch, are only read when the header was found.
		if(orderId!=null&&!"".equals(orderId))
		{
			String sql = "select * from prt_order where djbh='"+sqlEscape(orderId)+"'";
			OrderTyBean obean = (OrderTyBean)udao.getBeanBySql(sql, OrderTyBean.class);
			if(obean!=null&&obean.getDjbh()!=null&&!"".equals(obean.getDjbh())){
				sql = "select a.*,(select pro_name from pdt_product b where b.pro_tid=a.spid) spmch from prt_order_info a  where djbh='"+sqlEscape(obean.getDjbh())+"'";
				try {
					List<OrderTyBean> morelist = udao.getListBySql(sql, OrderTyBean.class);
					request.setAttribute("morelist", morelist);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			request.setAttribute("obean", obean);
			request.setAttribute("orderId", orderId);
		}
		
		String iswx =  request.getParameter("iswx");
		String wxaccount =  request.getParameter("wxaccount");
		String wxid =  request.getParameter("wxid");
		if(iswx!=null&&"1".equals(iswx))
		{
			request.setAttribute("wxaccount", wxaccount);
			request.setAttribute("wxid", wxid);
			return "/weixin/detail_order";
		}else{
			return baseurl+"detail_order";
		}
	}
	
	/******************** 产品首 页*****************/
	@RequestMapping(value = baseurl + "productIndex.ehtm")
	public String productIndex(HttpServletRequest request) {
		// 产品编号
		String pro_tid = request.getParameter("pro_tid");
		// cid and djbh are only passed back to the view.
		String cid = request.getParameter("cid");
		String djbh = request.getParameter("djbh");
		
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");

		ProductBean pbean = new ProductBean();
		
		// Loads the full product record, with the same derived columns as productList, for one
		// pro_tid. A missing pro_tid is sent as the text null in the quotes.
		try {

			String sql = "select pro_tid,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,pro_filepath,pro_quantity,pro_clsId,pro_color,pro_title,"
				+ "pro_unitprice,pro_summary,pro_details,pro_madeOrigin,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_brandId) as pro_brandName,"
				+ "(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_clsId) as pro_clsName,"
				+ "pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,pro_recommend,pro_saleservice,pro_recommservice,"
				+ "date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte,"
				+ "pri.pri_tid,pri.pri_wholesale,pri.pri_market,pri.pri_lowest ,"
				+ "(select floor(sum(shl)) from prt_order_info inf where inf.spid=pro.PRO_TID) shl  ,"
				+ "(select count(shl) from prt_order_info inf where inf.spid=pro.PRO_TID) shl1  "
				+ " from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId where 1=1 and pro.pro_tid='"+sqlEscape(pro_tid)+"'";
			 pbean = (ProductBean)udao.getBeanBySql(sql,ProductBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		TreeMap<String, String> _stStateMap = udao
				.getTypeByECode("1714", false);
		
		request.setAttribute("stStateMap",_stStateMap);
		
		request.setAttribute("pbean",pbean);
		
		// n2 counts attention records for the product, n3 counts baskets holding it, and n4 counts
		// orders with a line for it.
		String countSql = "select count(1) from pdt_client_atten where pro_tid='"+sqlEscape(pro_tid)+"'";
		int attenCount = udao.queryFoInt(countSql);
		
		countSql = "select count(1) from z_shopping where sid in (select sid from z_shopping_more where pro_tid='"+sqlEscape(pro_tid)+"')";
		int shoppingCount = udao.queryFoInt(countSql);
		
		countSql = "select count(1) from prt_order where djbh in (select djbh from prt_order_info where spid='"+sqlEscape(pro_tid)+"' )";
		int orderCount = udao.queryFoInt(countSql);
		request.setAttribute("n2",attenCount);
		request.setAttribute("n3",shoppingCount);
		request.setAttribute("n4",orderCount);
		
		
		// listtag 1 to 3 ask clientDao to fill the matching list on the request; 4 and 5 are
		// accepted but load nothing.
		String listtag = request.getParameter("listtag");
		if (listtag != null&&!"".equals(listtag)) {
			if ("1".equals(listtag)) {
				clientDao.attenList(request);
			}else if("2".equals(listtag)){
				clientDao.probjList(request);
			}else if("3".equals(listtag)){
				clientDao.orderList(request);
			}else if("4".equals(listtag)){
			}else if("5".equals(listtag)){
			}
		}
		request.setAttribute("listtag", listtag);
		request.setAttribute("cid", cid);
		request.setAttribute("djbh", djbh);
		
		return baseurl + "productIndex";
	}

	/**
	 * Fills the attention list through clientDao, then sets the filter form values: client and
	 * product names for the given ids, and the date range.
	 */
	@RequestMapping(value = baseurl + "attenQuery.ehtm")
	public String attenQuery(HttpServletRequest request) {
		clientDao.attenList(request);
		// 客户编号
		String cid = request.getParameter("cid");
		// 产品编号
		String pro_tid = request.getParameter("pro_tid");
		// 开始时间
		String starttime = request.getParameter("starttime");
		// 结束时间
		String endtime = request.getParameter("endtime");
		String gjtype = request.getParameter("gjtype");

		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}

		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		
		String str = "";
		// real_name is set again below for every user type, so the view gets the login user's real
		// name in all cases.
		if (loginUserCTIBean!=null&&!"1".equals(loginUserCTIBean.getUser_type())) {
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}

		// The client name is shown only when the client exists; cid is set to "" when no id is
		// known, so the view never receives null for it.
		if (cid != null && !"".equals(cid)) {
			String sql = "select cname from cmt_client_expend a where cid='"
				+ sqlEscape(cid) + "'";
			ClientBean cbean = (ClientBean) udao.getBeanBySql(sql,
				ClientBean.class);
			
			if (cbean != null && cbean.getCname() != null) {
				request.setAttribute("cname", cbean.getCname());
			}
			request.setAttribute("cid", cid);
		}else{
			request.setAttribute("cid", "");
		}
		if (pro_tid != null && !"".equals(pro_tid)) {
			String sql = "select pro_name from pdt_product a where pro_tid='"
				+ sqlEscape(pro_tid) + "'";
			ProductBean pbean = (ProductBean) udao.getBeanBySql(sql,
				ProductBean.class);
			
			if (pbean != null && pbean.getPro_name() != null) {
				request.setAttribute("pro_name", pbean.getPro_name());
			}
			request.setAttribute("pro_tid", pro_tid);
		}else{
			request.setAttribute("pro_tid", "");
		}
		// gjtype=1 replaces the requested dates with DateUtil.getFirstDay of the current date
		// through the current date.
		if (gjtype != null && "1".equals(gjtype)) {
			starttime = DateUtil.getFirstDay(DateTs.currDate());
			endtime = DateTs.currDate();
		}

		request.setAttribute("starttime", starttime);
		request.setAttribute("endtime", endtime);
		request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		
		return baseurl + "attenQuery"; // 返回列表页 。
	}
	/**
	 * Same form handling as attenQuery, with the list filled by clientDao.orderList.
	 */
	@RequestMapping(value = baseurl + "orderQuery.ehtm")
	public String orderQuery(HttpServletRequest request) {
		clientDao.orderList(request);
		// 客户编号
		String cid = request.getParameter("cid");
		// 产品编号
		String pro_tid = request.getParameter("pro_tid");
		// 开始时间
		String starttime = request.getParameter("starttime");
		// 结束时间
		String endtime = request.getParameter("endtime");
		String gjtype = request.getParameter("gjtype");

		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}

		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");

		if (loginUserCTIBean!=null&&!"1".equals(loginUserCTIBean.getUser_type())) {
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}
		if (cid != null && !"".equals(cid)) {
			String sql = "select cname from cmt_client_expend a where cid='"
				+ sqlEscape(cid) + "'";
			ClientBean cbean = (ClientBean) udao.getBeanBySql(sql,
				ClientBean.class);
			
			if (cbean != null && cbean.getCname() != null) {
				request.setAttribute("cname", cbean.getCname());
			}
			request.setAttribute("cid", cid);
		}else{
			request.setAttribute("cid", "");
		}
		if (pro_tid != null && !"".equals(pro_tid)) {
			String sql = "select pro_name from pdt_product a where pro_tid='"
				+ sqlEscape(pro_tid) + "'";
			ProductBean pbean = (ProductBean) udao.getBeanBySql(sql,
				ProductBean.class);

			if (pbean != null && pbean.getPro_name() != null) {
				request.setAttribute("pro_name", pbean.getPro_name());
			}
			request.setAttribute("pro_tid", pro_tid);
		}else{
			request.setAttribute("pro_tid", "");
		}
		if (gjtype != null && "1".equals(gjtype)) {
			starttime = DateUtil.getFirstDay(DateTs.currDate());
			endtime = DateTs.currDate();
			
		}

		request.setAttribute("starttime", starttime);
		request.setAttribute("endtime", endtime);
		request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());

		return baseurl + "orderQuery"; // 返回列表页 。
	}
	
	/**
	 * Same form handling as attenQuery, with the inquiry list filled by clientDao.probjList.
	 */
	@RequestMapping(value = baseurl + "bjQuery.ehtm")
	public String bjQuery(HttpServletRequest request) {
		clientDao.probjList(request);
		// 客户编号
		String cid = request.getParameter("cid");
		// 产品编号
		String pro_tid = request.getParameter("pro_tid");
		// 开始时间
		String starttime = request.getParameter("starttime");
		// 结束时间
		String endtime = request.getParameter("endtime");
		String gjtype = request.getParameter("gjtype");

		if (cid ==null ||"".equals(cid)) {
			cid =(String) request.getSession()
			.getAttribute("MobileCLientSession");
		}

		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		if (loginUserCTIBean!=null&&!"1".equals(loginUserCTIBean.getUser_type())) {
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}
		if (cid != null && !"".equals(cid)) {
			String sql = "select cname from cmt_client_expend a where cid='"
				+ sqlEscape(cid) + "'";
			ClientBean cbean = (ClientBean) udao.getBeanBySql(sql,
				ClientBean.class);
			
			if (cbean != null && cbean.getCname() != null) {
				request.setAttribute("cname", cbean.getCname());
			}
			request.setAttribute("cid", cid);
		}else{
			request.setAttribute("cid", "");
		}
		if (pro_tid != null && !"".equals(pro_tid)) {
			String sql = "select pro_name from pdt_product a where pro_tid='"
				+ sqlEscape(pro_tid) + "'";
			ProductBean pbean = (ProductBean) udao.getBeanBySql(sql,
				ProductBean.class);
			
			if (pbean != null && pbean.getPro_name() != null) {
				request.setAttribute("pro_name", pbean.getPro_name());
			}
			request.setAttribute("pro_tid", pro_tid);
		}else{
			request.setAttribute("pro_tid", "");
		}
		if (gjtype != null && "1".equals(gjtype)) {
			starttime = DateUtil.getFirstDay(DateTs.currDate());
			endtime = DateTs.currDate();
		}

		request.setAttribute("starttime", starttime);
		request.setAttribute("endtime", endtime);
		request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		return baseurl + "bjQuery"; // 返回列表页 。
	}
	
/*******************************************添加收款单*****************************/	
	
	@RequestMapping(value = baseurl + "addFinancial.ehtm")
	public String addFinancial(HttpServletRequest request, ModelMap model) {
		// servicetype 、service_id、customer_id
		String service_type = request.getParameter("service_type");
		String service_id = request.getParameter("service_id");
		String customer_id = request.getParameter("customer_id");
		ReceiptsBean formBean = new ReceiptsBean();
		OrderTyBean obean = new OrderTyBean();
		
		if(service_type!=null&&!"".equals(service_type)){
			// For an order, the customer id from the order replaces the customer_id parameter.
			// factincome defaults to "0" when empty.
			if("2".equals(service_type)){//订单
				obean = (OrderTyBean)udao.getBeanBySql("select * from prt_order where djbh='"+sqlEscape(service_id)+"'",OrderTyBean.class);
				if(obean!=null&&obean.getCid()!=null){
					formBean.setCustomer_name(obean.getCname());		
					customer_id = obean.getCid();
					if(obean.getFactincome()!=null&&!"".equals(obean.getFactincome())){
						formBean.setFactincome(obean.getFactincome());
					}else{
						formBean.setFactincome("0");
					}
				}
			} else if("3".equals(service_type)){ //工单
				// For a work order, the income comes from ssmonery. The work order bean goes to
				// the view even when it was not found.
				ZWorkorderBean wbean = (ZWorkorderBean)udao.getBeanBySql("select * from z_workorder where id='"+sqlEscape(service_id)+"'",ZWorkorderBean.class);
				if(wbean!=null&&wbean.getClientid()!=null){
					formBean.setCustomer_name(wbean.getClientname());
					customer_id = wbean.getClientid();
					if(wbean.getSsmonery()!=null&&!"".equals(wbean.getSsmonery())){
						formBean.setFactincome(wbean.getSsmonery());
					}else{
						formBean.setFactincome("0");
					}
				}
				request.setAttribute("wbean", wbean);
			}
		}else{
			//默认
			service_type = "";
		}
		// Empty defaults keep the receipts query below from comparing against the text null.
		if(service_id==null){
			service_id = "";
		}
		

		
		String sql = "select id,service_type,service_id,customer_name,customer_id,money_num," +
				"document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user " +
				"from tot_financial where service_type='"+sqlEscape(service_type)+"' and service_id='"+sqlEscape(service_id)+"'";
		
		try {

			List<ReceiptsBean> list = udao.getListBySql(sql,
					ReceiptsBean.class);

			request.setAttribute("rlist", list);

		} catch (Exception e) {
			e.printStackTrace();
		}
		formBean.setService_type(service_type);
		formBean.setService_id(service_id);
		formBean.setCustomer_id(customer_id);
		// bemoney_num starts at "0" for a new receipt; saveFinancial subtracts it when it applies
		// the amount.
		formBean.setBemoney_num("0");
		model.addAttribute("form1", formBean);
		
		 // Work orders get their own form view; every other type gets the order form with obean.
		 if("3".equals(service_type)){
			 return "/mobile/product/FinancialDocNewService";
			
		 }else{
			 request.setAttribute("obean", obean);
		 	return baseurl+"addFinancial";
		 }
		
	}
		
	/**
	 * Stores a receipt in tot_financial with bound parameters, then applies the amount to the
	 * order or work order. The response is a JSON array holding one object with flag.
	 */
	@RequestMapping(value = baseurl + "saveFinancial.ehtm")
	public void saveFinancial(HttpServletRequest request, ModelMap model, HttpServletResponse response) {
		// 服务单据类型，服务单据编号
		String service_type = FormatUtil.isNullString(request.getParameter("service_type"), "");
		String service_id = FormatUtil.isNullString(request.getParameter("service_id"), "");
		
		// 客户名称 money_num document_number
		String customer_name = FormatUtil.isNullString(request.getParameter("customer_name"), "");
		// money_num, document_number and bank_number default to "0"; the text fields default to
		// "".
		String money_num = FormatUtil.isNullString(request.getParameter("money_num"), "0");//发票金额
		String document_number = FormatUtil.isNullString(request.getParameter("document_number"), "0");//发票号
		String bill_is = FormatUtil.isNullString(request.getParameter("bill_is"), "");//是否开票
		String rec_time = FormatUtil.isNullString(request.getParameter("rec_time"), "");//收单时间
		String explain_e = FormatUtil.isNullString(request.getParameter("explain_e"), "");//备注
		String bank_name = FormatUtil.isNullString(request.getParameter("bank_name"), "");//开户行
		String bank_number = FormatUtil.isNullString(request.getParameter("bank_number"), "0");//开户行账号

		String create_time = DateTs.currDateTime();
		String create_user = "";
		// 获取当前用户
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		// The creator is recorded by real name, not by user name.
		create_user = loginUserCTIBean.getReal_name();
		
		String customer_id = FormatUtil.isNullString(request.getParameter("customer_id"), "");
		FormatUtil.isNullString(request.getParameter("calloutlogflag"), "");
		
		// 插入数据库
		String sql = "insert into tot_financial (service_type,service_id,customer_name,customer_id,money_num," +
		"document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user" +
		") values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
		sjt.update(sql, new Object[] { service_type,service_id,customer_name,customer_id,money_num,
				document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time,create_user});
		
		udao.queryFoInt("select max(id) from tot_financial");
		// This runs after the insert, so the stored receipt keeps its empty service_id. The
		// generated value (current date-time with colons, spaces and hyphens removed, plus the
		// user id) is only used as the key in the updates below.
		if (service_id == null || "".equals(service_id)) {
			// 无服务单据编号时，以当前时间和用户编号生成
			service_id = DateTs.currDateTime().replaceAll(":| |-", "") + udao.getUserInfo(request).getUser_id();
		}
		
		// bemoney_num is the amount recorded before. Each update adds money_num minus bemoney_num,
		// so re-saving replaces the old amount instead of counting it twice. Example: factincome
		// 500, money_num 300, bemoney_num 200 gives 600.
		String bemoney_num = FormatUtil.isNullString(request.getParameter("bemoney_num"), "0");
		if(bemoney_num==null||"".equals(bemoney_num))
				bemoney_num = "0";
		String bill_num = "0";
		// The invoiced total moves only when bill_is is 已开 (issued); otherwise bill_num is 0, and
		// financiaincome only loses bemoney_num.
		if(bill_is!=null&&"已开".equals(bill_is))
			bill_num = money_num;
		int count=0;
		boolean flag = false;
		if (service_type!=null&&!"".equals(service_type)) {
			if("2".equals(service_type)){//订单修改	实际收入	和	实际发票金额 
				// Orders get both actual income and invoiced income updated, and the current
				// user's real name as incomeperson.
				count = sjt.update("update prt_order set factincome=factincome+?-?,financiaincome=financiaincome+?-?,incomeperson=? where djbh=?",
						new Object[] { money_num, bemoney_num, bill_num, bemoney_num, loginUserCTIBean.getReal_name(), service_id });
			}else if("3".equals(service_type)){//工单修改 实际收入
				count = sjt.update("update z_workorder set ssmonery=ssmonery+?-?,incomeperson=? where id=?",
						new Object[] { money_num, bemoney_num, loginUserCTIBean.getReal_name(), service_id });
			}
		}
		// flag is true only if an order or work-order row changed. A receipt with no matching
		// source is still inserted but reports false.
		if(count>0){
			flag = true;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
		    PrintWriter out = response.getWriter();
		    jsonObject.put("flag",flag);
			jsonArray.put(jsonObject);
			// The body is e.g. [{"flag":true}]; the content type is not set here.
			out.print(jsonArray.toString());
		} catch (IOException e) {
		    e.printStackTrace();
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	}
	
	
}
