/*
 * Builds SQL text and runs JDBC statements for a product catalogue: product classes kept as a
 * parent/child tree, products with prices, sales channels, competitor entries, recommendation
 * flags, assigned users, and order statistics by class and by product. Some methods only return a
 * SQL string assembled from HTTP request parameters and session attributes and leave running it to
 * the caller, while others run statements through the injected SimpleJdbcTemplate and hand results
 * back as request attributes for the page. Text typed by the user enters string-built SQL through
 * sqlStr, and numeric bounds through sqlNum, while the remaining statements bind values as JDBC
 * placeholders. The four statistics methods share one pattern: date and class filters are built
 * once, spliced into a UNION of per-group rows and a total row, and the date arguments are
 * repeated to match each place they appear. getXmlTree loads a flat list of department and user
 * rows and walks it recursively into nested item elements.
 */
package com.tordazo.cdao.product;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.bean.product.TyProductClassBean;
import com.tordazo.dao.IUtilsDao;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 产品Dao实现
 * 
 */
@Service
public class ProductDaoImpl implements ProductDao {

	/**
	 * Used only by getProductBean, which hands it a finished SQL string and the bean class to map
	 * the single result row onto.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Runs every parameterised query and update in this class; getChdProductClass reaches through
	 * it to the underlying JdbcOperations for a single-column list.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Returns the class-tree query without running it, and echoes pcls_islast back to the request
	 * so the page can keep the user's choice.
	 */
	@Override
	public String getTreeSql(HttpServletRequest request) {
		String clsidString = request.getParameter("pcls_tid");
		String brandidString = request.getParameter("pcls_parentId");
		String pcls_islast = request.getParameter("pcls_islast");
		String _sqlString = "select pcls_tid,pcls_name,pcls_islast,pcls_remark,pcls_parentId from pdt_class where 1=1 ";
		String is_delte = request.getParameter("is_delte");
		// When is_delte is "0" only the class whose pcls_tid equals the pcls_parentId parameter is
		// selected; for any other value, or when absent, the parent and id filters are applied
		// independently, so sending both narrows to one class that must also be a child of the
		// given parent.
		if (is_delte != null && "0".equals(is_delte)) {
			_sqlString = _sqlString + " and pcls_tid = " + brandidString;
		} else {
			if (clsidString != null && !"".equals(clsidString)) {
				_sqlString = _sqlString + " and pcls_parentId = '" + sqlStr(clsidString) + "'";
			}
			if (brandidString != null && !"".equals(brandidString)) {
				_sqlString = _sqlString + " and pcls_tid = '" + sqlStr(brandidString) + "'";
			}
		}
		// Any non-empty pcls_islast, whatever its text, adds the same restriction to rows whose
		// pcls_islast is 0.
		if (pcls_islast != null && !"".equals(pcls_islast)) {
			_sqlString = _sqlString + " and pcls_islast=0 ";
		}
		// 排序
		String _orderString = " order by pcls_islast";
		// Ascending order on pcls_islast puts rows with the lower flag value ahead of the others.
		_sqlString = _sqlString + _orderString;
		System.out.println(_sqlString);
		request.setAttribute("pcls_islast", pcls_islast);
		return _sqlString;
	}

	/**
	 * Returns a product listing query without running it; every filter is optional and is added
	 * only for a non-empty parameter, and the whole statement ends up wrapped so the computed
	 * sales columns can be filtered and sorted.
	 */
	@Override
	public String getProductSql(HttpServletRequest request) {
		String isFlag = request.getParameter("isFlag");
		String _sqlString = "";

		// isFlag 4 or 5 switches to the attention-record query, where the derived table pro joins
		// pdt_product with pdt_client_atten and so yields one row per attention record rather than
		// one per product; every other value uses the plain product query.
		if (isFlag != null && ("4".equals(isFlag) || "5".equals(isFlag))) {
			UserCTIBean userbean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			String userFilter = "";
			// A session user whose user_type is "0" sees only records they created; any other
			// type, or no user in the session, leaves the list unrestricted.
			if (userbean != null && "0".equals(userbean.getUser_type())) {
				userFilter = " and  a.createperson='" + userbean.getUser_id() + "' ";
			}

			// Inside the derived table createperson is replaced by the creator's real name, while
			// the outer select exposes the client's name under cid and the raw id under ccid; shl
			// is the floor of the summed order quantities and shl1 the number of order lines with
			// a non-null shl.
			_sqlString = "select pro.pro_tid,pro_title,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,pro_filepath,pro_quantity,pro_brandName,pro_clsName,pro_madeOrigin,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,pro_recommend,pro_saleservice,pro_recommservice,pro_putawaydate,pro_consulte,shl,shl1,"
					+ " pri.pri_tid,pri.pri_wholesale,pri.pri_market,pri.pri_lowest,(select cname from cmt_client_expend c where c.cid=pro.cid) cid,cid ccid,createtime,createperson,atten_id"
					+ " from  (select a.id atten_id,a.cid,a.createtime,(select real_name from pmt_user p where p.user_id=a.createperson ) createperson, "
					+ "pro.pro_tid,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,"
					+ "pro_filepath,pro_quantity,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_brandId) as pro_brandName,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_clsId) as pro_clsName,pro_clsId,pro_color,pro_title,pro_unitprice,pro_summary,pro_details,pro_madeOrigin,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,"
					+ "pro_recommend,pro_saleservice,pro_recommservice,date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte, (select floor(sum(shl)) from prt_order_info inf where inf.spid=pro.PRO_TID) shl  ,(select count(shl) from prt_order_info inf where inf.spid=pro.PRO_TID) shl1  from pdt_product pro,pdt_client_atten a  where a.pro_tid=pro.pro_tid "+userFilter+") pro"
					+ " left join pdt_price pri on pro.pro_tid = pri.pri_productId where 1=1  ";
		} else {
			// Left join with pdt_price keeps products that have no price row, with null price
			// columns.
			_sqlString = "select pro_tid,pro_name,pro_no,pro_agren,pro_imageurl,pro_recomm,pro_brandId,pro_salemode,"
					+ "pro_filepath,pro_quantity,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_brandId) as pro_brandName,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_clsId) as pro_clsName,pro_clsId,pro_color,pro_title,pro_unitprice,pro_summary,pro_details,pro_madeOrigin,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,"
					+ "pro_recommend,pro_saleservice,pro_recommservice,date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte,"
					+ "pri.pri_tid,pri.pri_wholesale,pri.pri_market,pri.pri_lowest ,(select floor(sum(shl)) from prt_order_info inf where inf.spid=pro.PRO_TID) shl  ,(select count(shl) from prt_order_info inf where inf.spid=pro.PRO_TID) shl1  from pdt_product pro"
					+ " left join pdt_price pri on pro.pro_tid = pri.pri_productId where 1=1  ";
		}

		// Applied against the cid column of whichever base query was chosen above.
		String cid = request.getParameter("cid");
		if (cid != null && !"".equals(cid)) {
			_sqlString = _sqlString + " and cid = '" + sqlStr(cid) + "'";
		}

		String _classString = "";
		String _brandString = "";
		// Under isFlag 4 only request parameters count; otherwise a missing parameter falls back
		// to the session attribute of the same name, but an empty parameter is not null, so it
		// overrides the stored value and turns that filter off.
		if (isFlag != null && "4".equals(isFlag)) {
			_classString = request.getParameter("pcls_tid");
			_brandString = request.getParameter("pcls_parentId");
		} else {
			_classString = request.getParameter("pcls_tid") == null ? (String) request
					.getSession().getAttribute("pcls_tid") : request
					.getParameter("pcls_tid");
			_brandString = request.getParameter("pcls_parentId") == null ? (String) request
					.getSession().getAttribute("pcls_parentId") : request
					.getParameter("pcls_parentId");
		}

		// "-1" is treated like an empty value and adds no brand filter; the class filter below
		// follows the same rule.
		if (_brandString != null && !"".equals(_brandString)
				&& !"-1".equals(_brandString)) {
			_sqlString = _sqlString + " and pro_brandId = '" + sqlStr(_brandString)
					+ "'";
		}
		if (_classString != null && !"".equals(_classString)
				&& !"-1".equals(_classString)) {
			_sqlString = _sqlString + " and pro_clsId = '" + sqlStr(_classString) + "'";
		}
		String _protid = request.getParameter("pro_tid");
		// A pro_tid of "0000" is swapped for the session's pro_tid_edit, but only while that
		// attribute exists; without it the literal "0000" is used as the filter.
		if (request.getSession().getAttribute("pro_tid_edit") != null
				&& _protid != null) {
			_protid = request.getParameter("pro_tid").equals("0000") ? (String) request
					.getSession().getAttribute("pro_tid_edit") : request
					.getParameter("pro_tid");
		}
		if (_protid != null && !"".equals(_protid)) {
			_sqlString = _sqlString + " and pro_tid = '" + sqlStr(_protid) + "'";
		}
		String _pro_recommend = request.getParameter("pro_recommend");
		if (_pro_recommend != null && !"".equals(_pro_recommend)) {
			_sqlString = _sqlString + " and pro_recomm = '" + sqlStr(_pro_recommend) + "'";
		}
		// The term is escaped once and reused in ten LIKE tests joined by OR, so a match in any
		// one of those columns keeps the row.
		String _searchQ = request.getParameter("searchQ");
		if (_searchQ != null && !"".equals(_searchQ)) {
			_searchQ = sqlStr(_searchQ);
			_sqlString = _sqlString + " and (pro_no like '%" + _searchQ
					+ "%' or pro_name like '%" + _searchQ
					+ "%' or pro_title like '%" + _searchQ
					+ "%' or pro_details like '%" + _searchQ
					+ "%' or pro_warranty like '%" + _searchQ
					+ "%' or pro_present like '%" + _searchQ
					+ "%' or pro_standard like '%" + _searchQ
					+ "%' or pro_saleservice like '%" + _searchQ
					+ "%' or pro_recommservice like '%" + _searchQ
					+ "%' or pro_consulte like '%" + _searchQ + "%' ) ";
		}
		String productName = request.getParameter("productName");
		String pro_name = request.getParameter("pro_name");
		// pro_name wins over productName when both are set; for example productName=abc with
		// pro_name=xyz filters on '%xyz%' and stores xyz as the productName attribute for the
		// page.
		if ((productName != null && !"".equals(productName))
				|| (pro_name != null && !"".equals(pro_name))) {
			if (pro_name != null && !"".equals(pro_name)) {
				productName = pro_name;
			}
			_sqlString = _sqlString + " and pro.pro_name like '%" + sqlStr(productName)
					+ "%'";
			request.setAttribute("productName", productName);
		}

		String pro_title = request.getParameter("pro_title");
		if (pro_title != null && !"".equals(pro_title)) {
			_sqlString = _sqlString + " and pro.pro_title like '%" + sqlStr(pro_title)
					+ "%'";
		}

		String productColor = request.getParameter("productColor");
		if (productColor != null && !"".equals(productColor)) {
			_sqlString = _sqlString + " and pro.pro_color like '%"
					+ sqlStr(productColor) + "%'";
			request.setAttribute("productColor", productColor);
		}

		// sqlNum parses the bound as a BigDecimal, so " 12.50 " becomes 12.50 and "1E+3" becomes
		// 1000, while non-numeric text throws NumberFormatException and the whole method fails
		// instead of returning SQL.
		String pri_market = request.getParameter("pri_market");
		if (pri_market != null && !"".equals(pri_market)) {
			_sqlString = _sqlString + " and pri.pri_market >=" + sqlNum(pri_market);
		}
		String pri_market1 = request.getParameter("pri_market1");
		if (pri_market1 != null && !"".equals(pri_market1)) {
			_sqlString = _sqlString + " and pri.pri_market <=" + sqlNum(pri_market1);
		}

		String pri_wholesale = request.getParameter("pri_wholesale");
		if (pri_wholesale != null && !"".equals(pri_wholesale)) {
			_sqlString = _sqlString + " and pri.pri_wholesale >="
					+ sqlNum(pri_wholesale);
		}
		String pri_wholesale1 = request.getParameter("pri_wholesale1");
		if (pri_wholesale1 != null && !"".equals(pri_wholesale1)) {
			_sqlString = _sqlString + " and pri.pri_wholesale <="
					+ sqlNum(pri_wholesale1);
		}

		// pro_putawaydate1 is the lower date bound and pro_putawaydate the upper one; both sides
		// are reduced to year-month-day before comparing.
		String pro_putawaydate1 = request.getParameter("pro_putawaydate1");
		if (pro_putawaydate1 != null && !"".equals(pro_putawaydate1)) {
			_sqlString = _sqlString
					+ " and date_format(pro_putawaydate,'%Y-%m-%d') >=date_format('"
					+ sqlStr(pro_putawaydate1) + "','%Y-%m-%d')";
		}

		String pro_putawaydate = request.getParameter("pro_putawaydate");
		if (pro_putawaydate != null && !"".equals(pro_putawaydate)) {
			_sqlString = _sqlString
					+ " and date_format(pro_putawaydate,'%Y-%m-%d') <=date_format('"
					+ sqlStr(pro_putawaydate) + "','%Y-%m-%d')";
		}

		// Matches clients whose name contains the text and keeps rows whose cid is one of theirs.
		String cname = request.getParameter("cname");
		if (cname != null && !"".equals(cname)) {
			_sqlString = _sqlString
					+ " and  cid in (select cid from cmt_client_expend where cname like '%"
					+ sqlStr(cname) + "%')";
		}

		// Keeps rows whose createperson equals the real_name given, looked up through pmt_user.
		String uname = request.getParameter("uname");
		if (uname != null && !"".equals(uname)) {
			_sqlString = _sqlString
					+ " and  createperson = (select real_name from pmt_user where real_name ='"
					+ sqlStr(uname) + "')";
		}

		// Quantity bounds are compared as quoted literals, unlike the price bounds, which are
		// inserted as bare numbers.
		String pro_quantity = request.getParameter("pro_quantity");
		if (pro_quantity != null && !"".equals(pro_quantity)) {
			_sqlString = _sqlString + " and  pro_quantity >='" + sqlStr(pro_quantity)
					+ "'";
		}
		String pro_quantity1 = request.getParameter("pro_quantity1");
		if (pro_quantity1 != null && !"".equals(pro_quantity1)) {
			_sqlString = _sqlString + " and  pro_quantity <='" + sqlStr(pro_quantity1)
					+ "'";
		}
		// shl and shl1 are aliases of computed subqueries, which a WHERE clause at their own level
		// cannot refer to, so these filters are collected separately and applied in the outer
		// wrapper.
		String shlFilter = "";
		String shl = request.getParameter("shl");
		if (shl != null && !"".equals(shl)) {
			shlFilter = shlFilter + " and  shl >=" + sqlNum(shl);
		}
		String shl1 = request.getParameter("shl1");
		if (shl1 != null && !"".equals(shl1)) {
			shlFilter = shlFilter + " and  shl<=" + sqlNum(shl1);
		}
		// Set even when the parameters are absent, so the page receives null for an unused search
		// box.
		request.setAttribute("cname", cname);
		request.setAttribute("uname", uname);
		// Wrapping the statement as derived table a makes shl an ordinary column, so the shl
		// bounds and the descending sales order can use it.
		_sqlString = "select * from (" + _sqlString + ") a where 1=1 "
				+ shlFilter + " order by shl desc ";
		return _sqlString;
	}

	/**
	 * 推荐产品的方法
	 * 
	 * @param request
	 *            products：逗号分隔的产品Id
	 */
	@Override
	public boolean saveRecommend(HttpServletRequest request) throws Exception {
		// products is a comma-separated id list; each non-empty piece gets its own update, and the
		// result is true once at least one update has been issued, regardless of how many rows it
		// matched. For example "3,,7" issues two updates and returns true.
		boolean bflag = false;
		String products = request.getParameter("products");
		if (products != null && !"".equals(products)) {
			String[] productArray = products.split(",");
			int j = productArray.length;
			for (int i = 0; i < j; i++) {
				if (productArray[i] != null && !"".equals(productArray[i])) {
					sjt
							.update("update pdt_product set  pro_recomm = 1  where pro_tid = ?",
									productArray[i]);
					bflag = true;
				}
			}
		}
		return bflag;
	}

	/**
	 * 删除推荐产品的方法
	 * 
	 * @param request
	 *            productTid：产品Id
	 */
	@Override
	public boolean delProductRecomm(HttpServletRequest request) throws Exception {
		// Clears the recommendation flag by setting pro_recomm to null for the one product named
		// by productTid; an empty or missing id runs nothing.
		boolean bflag = false;
		String product_id = request.getParameter("productTid");
		if (product_id != null && !"".equals(product_id)) {
			sjt
					.update("update pdt_product set  pro_recomm = null  where pro_tid = ?",
							product_id);
		}
		return bflag;
	}

	/**
	 * 查出：产品Bean，价格Bean
	 */
	@Override
	public ProductPriceBean getProductBean(String brandId, String clsId,
			String proId) {
		// The inner join with pdt_price means a product without a price row produces no result;
		// each non-empty argument narrows by brand, class or product id, and udao maps the first
		// matching row onto ProductPriceBean.
		String _sqlString = "select pro_tid,pro_name,pro_no,pro_imageurl,pro_brandId,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_brandId) as pro_brandName,(select pcls_name from pdt_class pcls where pcls.pcls_tid=pro_clsId) as pro_clsName,pro_clsId,pro_color,pro_title,pro_unitprice,pro_summary,pro_details,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,pro_supplier,pro_makefirm,"
				+ "pro_recommend,pro_saleservice,pro_recommservice,date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte,"
				+ "pri.pri_market,pri.pri_lowest from pdt_product pro,pdt_price pri where pro.pro_tid = pri.pri_productId ";
		if (brandId != null && !"".equals(brandId)) {
			_sqlString = _sqlString + " and pro.pro_brandId = " + brandId;
		}
		if (clsId != null && !"".equals(clsId)) {
			_sqlString = _sqlString + " and pro.pro_clsId = " + clsId;
		}
		if (proId != null && !"".equals(proId)) {
			_sqlString = _sqlString + " and pro.pro_tid = " + proId;
		}
		return (ProductPriceBean) udao
				.getBeanBySql(_sqlString, ProductPriceBean.class);
	}

	/**
	 * 拼出产品价格查询SQL，并把当前产品ID放入request
	 */
	@Override
	public String getProductPriceSql(HttpServletRequest request) {

		// Returns the price query for one product and records which product was resolved under
		// click_pro_id; the pro_tid parameter must be present, since equals is called on it
		// directly.
		String _sqlString = "select pri_tid,pri_wholesale,pri_maxretail,pri_minretail,pri_maxwholesale,pri_minwholesale,pri_productId,pri_bystages,pri_market,pri_tiptop,pri_lowest,"
				+ "pri_lowest,pri_chuanhuo,pri_stock,pri_taobao,pri_xingye,pri_zhongxin,pri_jianshe,pri_xindan,pri_jingdong,pri_paopao,pri_taipingyang,"
				+ "pri_taobaob2c,pri_taobaoc2c from pdt_price where 1=1 ";
		String pro_tid = request.getParameter("pro_tid").equals("0000") ? (String) request
				.getSession().getAttribute("pro_tid_edit")
				: request.getParameter("pro_tid");
		// Only an empty result falls back to pri_productid; when "0000" resolves to a missing
		// session attribute the value is null, no fallback happens and no product filter is added.
		if ("".equals(pro_tid)) {
			pro_tid = request.getParameter("pri_productid");
		}
		if (pro_tid != null && !"".equals(pro_tid)) {
			_sqlString = _sqlString + " and pri_productId = '" + sqlStr(pro_tid) + "'";
		}
		request.setAttribute("click_pro_id", pro_tid);
		System.out.println("price:" + _sqlString);
		return _sqlString;
	}

	/**
	 * Loads the sales-channel rows and then the competitor rows for one product, both mapped onto
	 * ProductPriceBean, and publishes them as proChnanels and proCompetitors; the returned list is
	 * the competitor list, or null when the query is skipped.
	 */
	@Override
	public List<ProductPriceBean> getProductPrice(HttpServletRequest request,
			String product_id) throws Exception {
		List<ProductPriceBean> productPrices = null;
		// The literal 自动生成 marks a product that has no stored id yet, so nothing is queried for
		// it.
		if (product_id != null && !"自动生成".equals(product_id)) {
			// The CASE reports a null or non-positive channel price as 0; the competitor query
			// below does the same for comp_price.
			String querySql = "select chnanel_id, channel,(case when  channel_pice>0 then  channel_pice else 0 end) channel_pice, channel_mark, product_id from pdt_channel where 1=1 and product_id=?";
			productPrices = sjt.query(querySql,
					ParameterizedBeanPropertyRowMapper
							.newInstance(ProductPriceBean.class), product_id);
			request.setAttribute("proChnanels", productPrices);
			querySql = "select compet_id, competitors, comp_product,(case when  comp_price>0 then  comp_price else 0 end) comp_price, comp_mark, product_id from pdt_compet where 1=1 and product_id=?";
			productPrices = sjt.query(querySql,
					ParameterizedBeanPropertyRowMapper
							.newInstance(ProductPriceBean.class), product_id);
			request.setAttribute("proCompetitors", productPrices);
		}
		return productPrices;
	}

	/**
	 * Saves the channel and competitor grids of one product from parallel request arrays, where
	 * index i of every array belongs to the same grid row.
	 */
	@Override
	public boolean saveProducts(HttpServletRequest request) throws Exception {
		boolean bflag = false;
		String pri_productid = request.getParameter("pri_productid");
		// -------------------------------------sales channel start

		String[] chnanel_id = request.getParameterValues("chnanel_id");
		String[] channel = request.getParameterValues("channel");
		String[] channel_pice = request.getParameterValues("channel_pice");
		String[] channel_mark = request.getParameterValues("channel_mark");
		// A non-empty chnanel_id updates that existing row, and an empty one inserts a new row
		// tied to pri_productid; for example chnanel_id ["12", ""] updates row 12 and adds one new
		// channel. The value arrays must be at least as long as the id array or indexing them
		// throws.
		if (chnanel_id != null && !"".equals(chnanel_id)) {
			int j = chnanel_id.length;
			for (int i = 0; i < j; i++) {
				if (chnanel_id[i] != null && !"".equals(chnanel_id[i])) {

					sjt.update("update pdt_channel set channel=?"
							+ ",channel_pice= ?"
							+ ",channel_mark= ?"
							+ " where chnanel_id=?", channel[i],
							channel_pice[i], channel_mark[i], chnanel_id[i]);
				} else {
					sjt.update("insert into pdt_channel"
							+ " (channel, channel_pice, channel_mark, product_id) values"
							+ " (?, ?, ?, ?)", channel[i], channel_pice[i],
							channel_mark[i], pri_productid);
				}
			}
		}
		// -------------------------------------sales channel
		// end-------------------------------------------------
		// ---------------------------------------Competitors
		// start-----------------------------------------------

		String[] compet_id = request.getParameterValues("compet_id");
		String[] competitors = request.getParameterValues("competitors");
		String[] comp_product = request.getParameterValues("comp_product");
		String[] comp_price = request.getParameterValues("comp_price");
		String[] comp_mark = request.getParameterValues("comp_mark");
		// Competitor rows follow the same rule as channels: a non-empty compet_id is an update, an
		// empty one an insert for pri_productid.
		if (compet_id != null && !"".equals(compet_id)) {
			int j = compet_id.length;
			for (int i = 0; i < j; i++) {
				if (compet_id[i] != null && !"".equals(compet_id[i])) {

					sjt.update("update pdt_compet set competitors = ?"
							+ ", comp_product = ?"
							+ ", comp_price = ?"
							+ ",comp_mark = ?"
							+ " where compet_id =?", competitors[i],
							comp_product[i], comp_price[i], comp_mark[i],
							compet_id[i]);
				} else {
					sjt.update("insert into pdt_compet"
							+ " (competitors, comp_product, comp_price, comp_mark, product_id) values"
							+ " (?, ?, ?, ?, ?)", competitors[i],
							comp_product[i], comp_price[i], comp_mark[i],
							pri_productid);
				}
			}
		}
		return bflag;
	}

	/**
	 * Builds the assignment tree for one product: the top department comes from its own query,
	 * every department and user row comes from a second query, and getXmlStr turns them into
	 * nested item elements.
	 */
	@Override
	public String getXmlTree(String product_id, String type, String stdid) {
		String topsqlString = "select  dept_id  id,dept_name name, parent_id  pid,0 type,0 sign from pmt_dept t where 1=1 ";
		Object[] topArgs = new Object[0];

		// With stdid the top node is that department; otherwise it is the department whose
		// parent_id is 0. queryForObject needs exactly one row, and Spring throws when there are
		// none or several.
		if (stdid != null && !"".equals(stdid)) {
			topsqlString = topsqlString + " and t.dept_id = ?";
			topArgs = new Object[] { stdid };
		} else {
			topsqlString = topsqlString + " and t.parent_id = 0 ";
		}
		TreeBean topBean = sjt.queryForObject(topsqlString,
				ParameterizedBeanPropertyRowMapper
						.newInstance(TreeBean.class), topArgs);
		StringBuffer sb = new StringBuffer();
		// Users carry type 1 and a sign equal to how many pdt_user links they have to this
		// product; departments carry type 0 and sign 0. Both halves skip dept_level 4 and keep
		// only dept_type 1.
		String sql = "SELECT  t.user_id  id,t.user_name name, t.dept_id  pid,1 type, (select count(*)  from pdt_user z where z.productid=?"
				+ " and z.userid=t.user_id) sign from pmt_user t,pmt_dept p "
				+ " where  p.dept_id = t.dept_id and p.dept_type =1 "
				+ " and p.dept_level != 4 "
				+ " union select  dept_id  id,dept_name name,"
				+ " parent_id   pid,0 type,0 sign "
				+ "from pmt_dept t where 1=1 and dept_level != 4  and t.dept_type =1 ";

		// Ordering by type and name places departments before users, and because getBeansById
		// keeps list order, each folder lists its sub-departments first and then its users, each
		// group by name.
		List rows = sjt.query(sql + " order by type,name ",
				ParameterizedBeanPropertyRowMapper
						.newInstance(TreeBean.class), product_id);
		getXmlStr(rows, topBean, sb);
		return sb.toString();

	}

	/**
	 * Writes one item element for the given node and recurses into its children before closing it,
	 * so the nesting of the output follows the parent_id links; those links must form a tree,
	 * since a cycle would recurse without end.
	 */
	private void getXmlStr(List allBean, TreeBean bean, StringBuffer sb) {
		// Departments are written as open folders, users as leaves; a user is pre-checked whenever
		// sign is anything other than "0", so a count of 1 or 2 both produce checked="1".
		if (bean.getType().equals("0")) {
			// Names go through xmlText so quotes and angle brackets cannot end the attribute or
			// element early.
			sb.append("<item id=\"" + bean.getId() + "\" text=\""
					+ xmlText(bean.getName()) + "\" "
					+ "open=\"1\" im0=\"folderClosed.gif\" im1=\"folderOpen.gif\" im2=\"folderClosed.gif\">\n");
		} else {
			if (bean.getSign().equals("0")) {
				sb.append("<item id=\"" + bean.getId() + "\" text=\""
						+ xmlText(bean.getName())
						+ "\" im0=\"book_titel.gif\" im1=\"book.gif\" im2=\"book_titel.gif\">\n");
			} else {
				sb.append("<item id=\"" + bean.getId() + "\" text=\""
						+ xmlText(bean.getName())
						+ "\" checked=\"1\" im0=\"book_titel.gif\" im1=\"book.gif\" im2=\"book_titel.gif\">\n");
			}
		}

		// only departments (type 0) have children; a user whose id equals a department id is a leaf
		List children = bean.getType().equals("0") ? getBeansById(allBean, bean.getId(), sb) : new ArrayList();

		Iterator it = children.iterator();
		while (it.hasNext()) {
			TreeBean subbean = (TreeBean) it.next();

			// Each child receives the same full row list, so every level rescans all rows to find
			// its own children.
			getXmlStr(allBean, subbean, sb);

		}
		// The closing tag comes after all descendants, which is what makes child items nest inside
		// their parent.
		sb.append("</item>\n");
	}

	/**
	 * Collects the rows whose pid equals the given id by a linear scan, preserving the query's
	 * order; a node with no children yields an empty list, which ends that branch of the
	 * recursion.
	 */
	private List getBeansById(List sbean, String id, StringBuffer sb) {
		List<TreeBean> list = new ArrayList<TreeBean>();

		Iterator it = sbean.iterator();

		while (it.hasNext()) {
			TreeBean bean = (TreeBean) it.next();

			if (bean.getPid().equals(id)) {
				list.add(bean);

			}
		}
		return list;
	}

	/**
	 * 本方法取出某个产品所有能接受任务的人员
	 * 
	 * @param productid
	 *            产品id
	 * @return 能接收任务人员的list
	 */
	@Override
	public List<UserBean> getUserTaskList(String productid) {
		// Returns the users linked to the product through pdt_user, joined with their department
		// name and sorted by department id.
		String sqlString = "select a.user_id,a.user_name,a.dept_id,b.dept_name,a.real_name from pmt_user a,pmt_dept b,pdt_user c where a.dept_id=b.dept_id and a.user_id=c.userid and c.productid=?"
				+ " order by a.dept_id ";
		return sjt.query(sqlString, ParameterizedBeanPropertyRowMapper
				.newInstance(UserBean.class), productid);
	}

	/**
	 * 本方法保存各产品相应的接受任务人员
	 * 
	 * @param prodcutid
	 *            产品id
	 * @param users
	 *            能接收任务人员
	 * @return flag boolean
	 */
	@Override
	public boolean saveUserTask(String prodcutid, String users) {
		// Replaces the product's assignments: all existing pdt_user rows for it are deleted, then
		// one row is inserted per comma-separated user id with today's date as yyyy-MM-dd. For
		// example users "5,9" leaves exactly two links. An empty product id or user list changes
		// nothing.
		boolean bflag = false;
		if (prodcutid != null && !"".equals(prodcutid) && users != null
				&& !"".equals(users)) {
			sjt
					.update("delete from pdt_user where productid=?", prodcutid);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String[] userArray = users.split(",");
			int j = userArray.length;
			for (int i = 0; i < j; i++) {
				sjt
						.update("insert into pdt_user (userid, productid, ctime) values "
								+ " (?, ?, ?)",
								userArray[i],
								prodcutid,
								sdf.format(new Date()));

			}
		}

		return bflag;
	}

	@Override
	public boolean productAgren(String pro_tid, String pro_agren,
			HttpServletRequest requset) throws Exception {
		// Writes pro_agren for one product, passing the value through as given, so a null argument
		// stores NULL.
		boolean bflag = false;
		if (pro_tid != null && !"".equals(pro_tid)) {
			sjt
					.update("update pdt_product set pro_agren=?"
							+ " where pro_tid=?", pro_agren, pro_tid);
		}
		return bflag;
	}

	/**
	 * Deletes a class together with its direct children, then the products whose class or brand
	 * equals the given id, then those products' price rows; the annotation runs the steps in one
	 * transaction, so a failure part way rolls back the earlier deletes.
	 */
	@Override
	@Transactional
	public boolean removeProductClass(ProductClassBean prdclsBean) {
		String sql = "delete from pdt_class where pcls_tid = ?"
				+ " or pcls_parentId=?";
		int count = sjt.update(sql, prdclsBean.getPcls_tid(),
				prdclsBean.getPcls_tid());
		// Returns false only when no class row was deleted; once a class is gone the method
		// returns true whether or not any product matched.
		if (count > 0) {
			// Product ids are read before the products are deleted, since afterwards they could no
			// longer be found to clean up pdt_price; the alias pri_productid lets ProductPriceBean
			// carry them.
			List<ProductPriceBean> pri_productIds = sjt.query(
					"select pro_tid pri_productid from pdt_product where pro_clsid=? or pro_brandId=?"
							+ " group by pro_tid",
					ParameterizedBeanPropertyRowMapper
							.newInstance(ProductPriceBean.class),
					prdclsBean.getPcls_tid(), prdclsBean.getPcls_tid());
			// Only the given id is matched here, not the ids of the child classes removed with it.
			count = sjt.update("delete from pdt_product where pro_clsid=? or pro_brandId=?",
					prdclsBean.getPcls_tid(), prdclsBean.getPcls_tid());
			if (count > 0) {
				for (ProductPriceBean pri_productId : pri_productIds) {
					count = sjt
							.update("delete from pdt_price where pri_productId =?",
									pri_productId.getPri_productid());
				}
				return true;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds two comma-joined chart series for a class and brand pair and stores them as request
	 * attributes; without pcls_tid all four attributes are empty strings.
	 */
	@Override
	public void proClassSum(HttpServletRequest request) throws Exception {
		String pcls_tid = request.getParameter("pcls_tid");
		String pcls_parentId = request.getParameter("pcls_parentId");
		String productClassName = "";
		String productNum = "";
		String productClassNameMo = "";
		String productNumMo = "";
		if (pcls_tid != null && !"".equals(pcls_tid)) {
			String querySql = "select pp.pro_name pcls_name,";
			// The left join keeps products with no orders, and count(poi.spid) reports 0 for them.
			querySql += "count(poi.spid)  orders from pdt_product pp left join prt_order_info poi on poi.spid = pp.pro_tid ";
			querySql += "where pp.pro_clsid =?"
					+ " and  pp.pro_brandId =?"
					+ " group by pp.pro_name";
			List<ProductClassBean> products = sjt
					.query(querySql, ParameterizedBeanPropertyRowMapper
							.newInstance(ProductClassBean.class), pcls_tid,
							pcls_parentId);
			if (products != null && products.size() > 0) {
				int i = 0;
				// Names are cut to their first four characters and joined with commas, with no
				// comma after the last row; rows ("Alpha Phone", 3) and ("TV", 0) give
				// productClassName "Alph,TV" and productNum "3,0". A row with a null name
				// contributes neither a name nor a count.
				for (ProductClassBean productClass : products) {
					if (i == products.size() - 1) {
						if (productClass.getPcls_name() != null) {
							if (productClass.getPcls_name().length() >= 4) {
								productClassName += productClass.getPcls_name()
										.substring(0, 4);
							} else {
								productClassName += productClass.getPcls_name();
							}
							productNum += productClass.getOrders();
						}
					} else {
						if (productClass.getPcls_name() != null) {
							if (productClass.getPcls_name().length() >= 4) {
								productClassName += productClass.getPcls_name()
										.substring(0, 4)
										+ ",";
							} else {
								productClassName += productClass.getPcls_name()
										+ ",";
							}
							productNum += productClass.getOrders() + ",";
						}
					}
					i++;
				}
			}
			// Second series: orders per year-month for products of the same class and brand, one
			// row per month label.
			querySql = "select date_format(po.rq,'%Y-%m') pcls_name,";
			querySql += "count(-1)  orders from prt_order po inner join prt_order_info poi on poi.djbh = po.djbh "
					+ "inner join pdt_product pp on pp.pro_tid = poi.spid and pp.pro_clsid =?"
					+ " and  pp.pro_brandId =?"
					+ " group by date_format(po.rq,'%Y-%m')";
			products = sjt
					.query(querySql, ParameterizedBeanPropertyRowMapper
							.newInstance(ProductClassBean.class), pcls_tid,
							pcls_parentId);
			if (products != null && products.size() > 0) {
				int i = 0;
				// Each month label is followed by a comma, while counts are comma-separated with
				// none after the last, so two months with 4 and 6 orders give productNumMo "4,6".
				for (ProductClassBean productClass : products) {
					if (i == products.size() - 1) {
						productClassNameMo += productClass.getPcls_name() + ",";
						productNumMo += productClass.getOrders();
					} else {
						productClassNameMo += productClass.getPcls_name() + ",";
						productNumMo += productClass.getOrders() + ",";
					}
					i++;
				}
			}
		}
		request.setAttribute("productClassName", productClassName);
		request.setAttribute("productNum", productNum);
		request.setAttribute("productClassNameMo", productClassNameMo);
		request.setAttribute("productNumMo", productNumMo);
	}

	/**
	 * 将产品分类ID作为参数，在数据库中查找该分类及其直接子类的ID，并返回一个String[]
	 */
	public String[] getChdProductClass(String proclass_id,
			HttpServletRequest request) throws Exception {
		// Returns null for an empty id and otherwise the matching ids, possibly an empty array;
		// the given class itself is included when it exists, ordered with its children by
		// pcls_islast.
		String[] chdArray = (String[]) null;
		if (proclass_id != null && !"".equals(proclass_id)) {
			List<?> chdList = sjt.getJdbcOperations().queryForList(
					"select pcls_tid  from pdt_class where 1=1  and (pcls_tid=?"
							+ " or pcls_parentid = ?"
							+ ") order by pcls_islast",
					new Object[] { proclass_id, proclass_id }, String.class);
			chdArray = chdList.toArray(new String[chdList.size()]);
		}
		return chdArray;
	}

	/**
	 * Produces one statistics row per product class plus a total row labelled 合计： (Total:): ynum
	 * counts order lines, cynum, thnum and sunum count those whose order status is '01', '02' and
	 * '12', and pnum counts inquiry records.
	 */
	@Override
	public List<ProductClassBean> ordersTatics(HttpServletRequest request)
			throws Exception {
		List<ProductClassBean> orders = null;
		String sqlWhereTime = "";
		String sqlWhereTime2 = "";
		List<Object> timeArgs = new ArrayList<Object>();
		String start_time = request.getParameter("start_time");
		// Each date bound is written twice, once against ww.wdate for the inquiry subqueries and
		// once against po.rq for the order queries, each with its own placeholder; the value is
		// recorded once in timeArgs and duplicated when the arguments are assembled.
		if (start_time != null && !"".equals(start_time)) {
			sqlWhereTime = " and date_format(ww.wdate,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = " and date_format(po.rq,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(start_time);
		}
		request.setAttribute("start_time", start_time);

		String end_time = request.getParameter("end_time");
		if (end_time != null && !"".equals(end_time)) {
			sqlWhereTime = sqlWhereTime
					+ " and date_format(ww.wdate,'%Y-%m%-%d') "
					+ "<=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = sqlWhereTime2
					+ " and date_format(po.rq,'%Y-%m%-%d')"
					+ "<=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(end_time);
		}
		request.setAttribute("end_time", end_time);

		String class_id = request.getParameter("class_id");
		String class_name = request.getParameter("class_name");
		// The class filter covers the chosen class and its direct children; ids read back from
		// pdt_class are inlined without quotes, for example class 7 with children 11 and 12 gives
		// "pro_clsid in (7,11,12)".
		String[] chdArray = getChdProductClass(class_id, request);
		String sqlWhereClassId = "";
		if (chdArray != null) {
			sqlWhereClassId = " and pp.pro_clsid in (";
			for (int i = 0; i < chdArray.length; i++) {
				if (i == chdArray.length - 1) {
					sqlWhereClassId = sqlWhereClassId + chdArray[i];
				} else {
					sqlWhereClassId = sqlWhereClassId + chdArray[i] + ",";
				}
			}
			sqlWhereClassId = sqlWhereClassId + ") ";
		}

		request.setAttribute("class_id", class_id);
		request.setAttribute("class_name", class_name);

		// ynumscale is ynum divided by the inquiry count, rounded to two places and set to 0 when
		// there are no inquiries; for example 6 orders and 4 inquiries give 1.50. tnumscale is
		// thnum over sunum in the same way, so 1 and 4 give 0.25.
		String querySql = "select  p.* from(select    p.pcls_name, p.ynum, p.cynum, p.thnum, p.sunum, case when p.ps is null then 0 else p.ps end pnum, ";
		querySql += "round( case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2 )  ynumscale, "
				+ "round(case when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end,2)  tnumscale  "
				+ "from (select p.*, "
				+ "(select count(*) from wst_askorder wa,wst_worksingleoperate ww, pdt_product pp where pp.pro_tid = wa.pro_tid  and ww.wcid=2 and ww.wjid = wa.id and p.pcls_tid = pp.pro_clsid "
				+ sqlWhereTime
				+ sqlWhereClassId
				+ " group by p.pcls_tid) ps "
				+ "from (select pc.pcls_name, pc.pcls_tid, count(-1) ynum,";
		// Each count(case ...) counts rows with the given status; the subquery only supplies a
		// non-null value for count to see, and rows of other statuses yield null and are skipped.
		querySql = querySql
				+ " count(case when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum, "
				+ "count(case when po.ddzt = '02' then "
				+ "(select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ "  count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum "
				+ "from prt_order  po, pdt_product pp, prt_order_info poi, pdt_class  pc";
		// The UNION appends the total row, built from the same joins and filters but without
		// grouping.
		querySql = querySql
				+ " where poi.djbh = po.djbh "
				+ "and  pp.pro_tid = poi.spid and pc.pcls_tid = pp.pro_clsid "
				+ sqlWhereClassId
				+ sqlWhereTime2
				+ " group by pc.pcls_name, pc.pcls_tid) p ) p) p union"
				+ " select p.* from (select  '合计：' pcls_name, p.ynum, p.cynum, p.thnum, p.sunum, case when p.ps is null then 0 else p.ps end pnum, round(case  "
				+ "when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2)  ynumscale, "
				+ "round(case when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end, 2) tnumscale"
				+ " from (select p.*, (select count(-1) from wst_askorder wa, pdt_product pp,wst_worksingleoperate ww, pdt_class pc "
				+ "where pp.pro_tid = wa.pro_tid and ww.WCID=2 and ww.wjid = wa.id and pc.pcls_tid = pp.pro_clsid  ";

		querySql = querySql + sqlWhereTime + sqlWhereClassId
				+ ") ps"
				+ "  from (select count(-1) ynum,  "
				+ "count(case  when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum, "
				+ "count(case  when po.ddzt = '02' then (select count(-1) from prt_order c  where c.ddzt = '02') end) thnum, "
				+ "count(case  when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum "
				+ "from prt_order  po, pdt_product  pp,  prt_order_info poi, pdt_class  pc where poi.djbh = po.djbh and  "
				+ "pp.pro_tid = poi.spid  and pc.pcls_tid = pp.pro_clsid ";

		querySql = querySql + sqlWhereClassId + sqlWhereTime2
				+ ") p) p) p order by ynum";

		// 时间条件在语句中依次出现四次
		List<Object> args = new ArrayList<Object>();
		// In text order the placeholders come from sqlWhereTime and sqlWhereTime2 in the per-class
		// half, then the same two in the total half, each holding start then end, so start only
		// gives 4 arguments and both bounds give 8: s,e,s,e,s,e,s,e.
		for (int i = 0; i < 4; i++) {
			args.addAll(timeArgs);
		}
		// The final order by ynum sorts the whole union ascending; the total counts every order
		// line the class rows count, so it sorts last or ties with the largest class.
		orders = sjt.query(querySql, ParameterizedBeanPropertyRowMapper
				.newInstance(ProductClassBean.class), args.toArray());
		return orders;
	}

	/**
	 * Same statistics as ordersTatics, but grouped by class and product name, with a blank product
	 * name on the total row.
	 */
	@Override
	public List<ProductClassBean> ordersProTatics(HttpServletRequest request)
			throws Exception {
		List<ProductClassBean> orders = null;
		String sqlWhereTime = "";
		String sqlWhereTime2 = "";
		List<Object> timeArgs = new ArrayList<Object>();
		String start_time = request.getParameter("start_time");
		if (start_time != null && !"".equals(start_time)) {
			sqlWhereTime = " and date_format(ww.wdate,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = " and date_format(po.rq,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(start_time);
		}
		request.setAttribute("start_time", start_time);

		String end_time = request.getParameter("end_time");
		if (end_time != null && !"".equals(end_time)) {
			sqlWhereTime = sqlWhereTime
					+ " and date_format(ww.wdate,'%Y-%m%-%d') "
					+ "<=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = sqlWhereTime2
					+ " and date_format(po.rq,'%Y-%m%-%d')"
					+ "<=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(end_time);
		}
		request.setAttribute("end_time", end_time);

		String class_id = request.getParameter("class_id");
		String class_name = request.getParameter("class_name");
		String[] chdArray = getChdProductClass(class_id, request);
		String sqlWhereClassId = "";
		if (chdArray != null) {
			sqlWhereClassId = " and pp.pro_clsid in (";
			for (int i = 0; i < chdArray.length; i++) {
				if (i == chdArray.length - 1) {
					sqlWhereClassId = sqlWhereClassId + chdArray[i];
				} else {
					sqlWhereClassId = sqlWhereClassId + chdArray[i] + ",";
				}
			}
			sqlWhereClassId = sqlWhereClassId + ") ";
		}

		request.setAttribute("class_id", class_id);
		request.setAttribute("class_name", class_name);

		String querySql = "select  p.* from "
				+ "(select p.pcls_name, p.pro_name, p.ynum, p.cynum, p.thnum, p.sunum,  case when p.ps is null then 0 else p.ps end pnum, "
				+ "round(case when ps <= 0 or ps is null then  0 else p.ynum / ps end, 2)   ynumscale,  round(case  "
				+ "when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end,2) tnumscale  "
				+ "from (select p.*, (select count(-1) from wst_askorder wa,wst_worksingleoperate ww, pdt_product pp where pp.pro_tid = wa.pro_tid "
				+ " and ww.wcid=2 and ww.wjid = wa.id and p.pcls_tid = pp.pro_clsid "
				+ sqlWhereTime
				+ sqlWhereClassId
				+ " group by p.pcls_tid) ps"
				+ "  from (select pc.pcls_name, pc.pcls_tid, count(-1) ynum,"
				+ "  count(case when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,  "
				+ "pp.pro_name, count(case when po.ddzt = '02' then (select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ "  count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum"
				+ "  from prt_order  po, pdt_product pp, prt_order_info poi, pdt_class  pc"
				+ "  where poi.djbh = po.djbh and "
				+ " pp.pro_tid  = poi.spid and pc.pcls_tid = pp.pro_clsid "
				+ sqlWhereClassId + sqlWhereTime2
				+ " group by pc.pcls_name, pp.pro_name, pc.pcls_tid) p ) p) "
				+ " p  union select p.* from ( select '合计：' pcls_name, ' ' pro_name, p.ynum,"
				+ "  p.cynum, p.thnum, p.sunum, case when p.ps is null then 0 else p.ps end pnum,"
				+ "  round(case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2)  ynumscale,"
				+ "  round(case when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end, 2) tnumscale  from "
				+ "(select p.*, (select count(-1) from wst_askorder wa, wst_worksingleoperate ww,"
				+ "pdt_product pp, pdt_class pc where pp.pro_tid = wa.pro_tid  and pc.pcls_tid = pp.pro_clsid "
				+ " and ww.wcid=2 and ww.wjid = wa.id "
				+ sqlWhereTime
				+ sqlWhereClassId
				+ ") ps from"
				+ " (select count(-1) ynum,  count(case when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,"
				+ "  count(case when po.ddzt = '02' then (select count(-1) from prt_order c where c.ddzt = '02')end) thnum,"
				+ "  count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum"
				+ "  from prt_order po, pdt_product pp, prt_order_info poi, pdt_class pc where poi.djbh = po.djbh and "
				+ " pp.pro_tid = poi.spid and pc.pcls_tid = pp.pro_clsid "
				+ sqlWhereClassId + sqlWhereTime2
				+ " ) p) p) p order by ynum";

		// 时间条件在语句中依次出现四次
		List<Object> args = new ArrayList<Object>();
		// Argument layout follows the same four-place order as in ordersTatics.
		for (int i = 0; i < 4; i++) {
			args.addAll(timeArgs);
		}
		orders = sjt.query(querySql, ParameterizedBeanPropertyRowMapper
				.newInstance(ProductClassBean.class), args.toArray());

		// Rows are grouped by class name for the page; LinkedHashMap keeps the first-seen order of
		// the sorted result, and the total row forms its own group under 合计：.
		Map<String, List<ProductClassBean>> hashMap = new LinkedHashMap<String, List<ProductClassBean>>();
		for (ProductClassBean order : orders) {
			if (hashMap.get(order.getPcls_name()) == null) {
				List<ProductClassBean> listCode = new ArrayList<ProductClassBean>();
				listCode.add(order);
				hashMap.put(order.getPcls_name(), listCode);
			} else {
				hashMap.get(order.getPcls_name()).add(order);
				hashMap.put(order.getPcls_name(), hashMap.get(order.getPcls_name()));
			}
		}
		request.setAttribute("orders", hashMap);

		return orders;
	}

	/**
	 * Class statistics like ordersTatics with amounts added: ordermoney sums order amounts, and
	 * tordermonery and sordermonery sum subquery amounts for rows of status '02' and '12'.
	 */
	@Override
	public List<ProductClassBean> ordersTaticsmonery(HttpServletRequest request)
			throws Exception {
		List<ProductClassBean> orders = null;
		String sqlWhereTime = "";
		String sqlWhereTime2 = "";
		List<Object> timeArgs = new ArrayList<Object>();
		String start_time = request.getParameter("start_time");
		if (start_time != null && !"".equals(start_time)) {
			sqlWhereTime = " and date_format(ww.wdate,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = " and date_format(po.rq,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(start_time);
		}
		request.setAttribute("start_time", start_time);

		String end_time = request.getParameter("end_time");
		if (end_time != null && !"".equals(end_time)) {
			sqlWhereTime = sqlWhereTime
					+ " and date_format(ww.wdate,'%Y-%m%-%d') "
					+ "<=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = sqlWhereTime2
					+ " and date_format(po.rq,'%Y-%m%-%d')"
					+ "<=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(end_time);
		}
		request.setAttribute("end_time", end_time);

		String class_id = request.getParameter("class_id");
		String class_name = request.getParameter("class_name");
		String[] chdArray = getChdProductClass(class_id, request);
		String sqlWhereClassId = "";
		if (chdArray != null) {
			sqlWhereClassId = " and pp.pro_clsid in (";
			for (int i = 0; i < chdArray.length; i++) {
				if (i == chdArray.length - 1) {
					sqlWhereClassId = sqlWhereClassId + chdArray[i];
				} else {
					sqlWhereClassId = sqlWhereClassId + chdArray[i] + ",";
				}
			}
			sqlWhereClassId = sqlWhereClassId + ") ";
		}

		request.setAttribute("class_id", class_id);
		request.setAttribute("class_name", class_name);

		String querySql = "select p.* from ( select p.pcls_name, ";
		
		// The outer CASE layer reports any null or negative count or amount as 0, including the
		// null that sum returns when no row matches.
		querySql+="case when p.ynum is null or p. ynum < 0 then 0 else p.ynum end ynum,";
		querySql+="case when p.cynum is null or p.cynum < 0 then 0 else p.cynum end cynum ,";
		querySql+="case when p. thnum is null or  p.thnum < 0 then 0 else p.thnum end thnum,";
		querySql+="case when p. sunum is null or p. sunum < 0 then 0 else p. sunum end sunum,";
		querySql+="case when p. ordermoney is null or p.ordermoney < 0 then 0 else p.ordermoney end ordermoney,";
		querySql+="case when p.tordermonery is null or p.tordermonery < 0 then 0 else p.tordermonery end tordermonery,";
		querySql+="case  when p.sordermonery is null or p.sordermonery < 0 then 0 else p.sordermonery end sordermonery,";
		querySql+="p.pnum, p. ynumscale, p. tnumscale from ( select p.pcls_name, p.ynum, p.cynum, p.thnum, p.sunum, p.ordermoney, p.tordermonery, ";
		querySql+="p.sordermonery, case when p.ps is null then 0 else p.ps end pnum, round(case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2) ynumscale,  ";
		querySql+="round(case when p.sunum <= 0 or p.sunum is null then 0  else  p.thnum / p.sunum end, 2) tnumscale  from (select p.*, (select count(-1) ";
		querySql+="from wst_askorder wa,wst_worksingleoperate ww, pdt_product pp where pp.pro_tid = wa.pro_tid and p.pcls_tid = pp.pro_clsid ";
		querySql+= " and ww.wcid=2 and ww.wjid = wa.id "
				+ sqlWhereTime
				+ sqlWhereClassId
				+ " group by p.pcls_tid) ps from (select pc.pcls_name, pc.pcls_tid, count(-1) ynum, sum(po.ordermoney) ordermoney,";
		querySql = querySql
				+ "  count(case  when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,"
				+ " count(case when po.ddzt = '02' then "
				+ "(select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ "  count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum,"
				+ " sum(case when po.ddzt = '02'  then (select sum(c.ordermoney) from prt_order c where c.ddzt = '02') end) tordermonery,"
				+" sum(case when po.ddzt = '12' then (select sum(c.ordermoney) from prt_order c where c.ddzt = '12') end) sordermonery"
				+" from prt_order  po, pdt_product  pp, prt_order_info poi, pdt_class  pc where poi.djbh = po.djbh and pp.pro_tid = poi.spid and pc.pcls_tid = pp.pro_clsid ";
		querySql = querySql
				+ sqlWhereClassId
				+ sqlWhereTime2
				+ " group by pc.pcls_name, pc.pcls_tid ) p ) p ) p ) p union select p.* from ( select '合计：' pcls_name,";
				querySql += " case when  p.ynum is null or  p.ynum<0 then 0 else  p.ynum end  ynum,";
				querySql += " case when p.cynum is null or p.cynum<0 then 0 else p.cynum end  cynum,";
				querySql += " case when p.thnum is null or p.thnum<0 then 0 else p.thnum end  thnum,";
				querySql += " case when p.sunum is null or p.sunum<0 then 0 else p.sunum end  sunum,";
				querySql += " case when  p.ordermoney is null or  p.ordermoney<0 then 0 else  p.ordermoney end  ordermoney,";
				querySql += " case when p.tordermonery is null or p.tordermonery<0 then 0 else p.tordermonery end  tordermonery,";
				querySql += " case when p.sordermonery is null or p.sordermonery<0 then 0 else p.sordermonery end  sordermonery,";
				querySql += " case when p.ps is null then 0 else p.ps end pnum, round(case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2) ynumscale,";
				querySql += " round(case when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end, 2) tnumscale";
				querySql += " from (select p.*, (select count(-1) from wst_askorder wa, pdt_product pp,wst_worksingleoperate ww, pdt_class pc where pp.pro_tid = wa.pro_tid and pc.pcls_tid = pp.pro_clsid ";
				querySql += " and ww.wcid=2 and ww.wjid = wa.id  ";
		querySql+=sqlWhereTime+sqlWhereClassId
				+") ps"
				+ " from (select count(-1) ynum, sum(po.ordermoney) ordermoney, count(case when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,"
				+ " count(case when po.ddzt = '02' then (select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ " count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum,"
				+" sum(case when po.ddzt = '02'  then (select sum(c.ordermoney) from prt_order c where c.ddzt = '02')"
				+" end) tordermonery, sum(case when po.ddzt = '12' then (select sum(c.ordermoney) from prt_order c where c.ddzt = '12') end) sordermonery from prt_order  po, pdt_product  pp, prt_order_info poi, pdt_class  pc where poi.djbh = po.djbh and  pp.pro_tid  = poi.spid and pc.pcls_tid = pp.pro_clsid ";

		querySql = querySql + sqlWhereClassId + sqlWhereTime2
				+ ") p) p)p  order by ynum";

		// 时间条件在语句中依次出现四次
		List<Object> args = new ArrayList<Object>();
		// Argument layout follows the same four-place order as in ordersTatics.
		for (int i = 0; i < 4; i++) {
			args.addAll(timeArgs);
		}
		orders = sjt.query(querySql, ParameterizedBeanPropertyRowMapper
				.newInstance(ProductClassBean.class), args.toArray());
		return orders;
	}
	
	/**
	 * Per-product version of ordersTaticsmonery, with amounts and clamping as there, and results
	 * regrouped by class name like ordersProTatics.
	 */
	@Override
	public List<ProductClassBean> ordersProTatMonery(HttpServletRequest request)
			throws Exception {
		List<ProductClassBean> orders = null;
		String sqlWhereTime = "";
		String sqlWhereTime2 = "";
		List<Object> timeArgs = new ArrayList<Object>();
		String start_time = request.getParameter("start_time");
		if (start_time != null && !"".equals(start_time)) {
			sqlWhereTime = " and date_format(ww.wdate,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = " and date_format(po.rq,'%Y-%m%-%d')"
					+ ">=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(start_time);
		}
		request.setAttribute("start_time", start_time);

		String end_time = request.getParameter("end_time");
		if (end_time != null && !"".equals(end_time)) {
			sqlWhereTime = sqlWhereTime
					+ " and date_format(ww.wdate,'%Y-%m%-%d') "
					+ "<=date_format(?,'%Y-%m%-%d') ";

			sqlWhereTime2 = sqlWhereTime2
					+ " and date_format(po.rq,'%Y-%m%-%d')"
					+ "<=date_format(?,'%Y-%m%-%d')";
			timeArgs.add(end_time);
		}
		request.setAttribute("end_time", end_time);

		String class_id = request.getParameter("class_id");
		String class_name = request.getParameter("class_name");
		String[] chdArray = getChdProductClass(class_id, request);
		String sqlWhereClassId = "";
		if (chdArray != null) {
			sqlWhereClassId = " and pp.pro_clsid in (";
			for (int i = 0; i < chdArray.length; i++) {
				if (i == chdArray.length - 1) {
					sqlWhereClassId = sqlWhereClassId + chdArray[i];
				} else {
					sqlWhereClassId = sqlWhereClassId + chdArray[i] + ",";
				}
			}
			sqlWhereClassId = sqlWhereClassId + ") ";
		}

		request.setAttribute("class_id", class_id);
		request.setAttribute("class_name", class_name);

		String querySql = "select p.* from ( select p.pcls_name,pro_name, ";
		
		querySql+="case when p.ynum is null or p. ynum < 0 then 0 else p.ynum end ynum,";
		querySql+="case when p.cynum is null or p.cynum < 0 then 0 else p.cynum end cynum ,";
		querySql+="case when p. thnum is null or  p.thnum < 0 then 0 else p.thnum end thnum,";
		querySql+="case when p. sunum is null or p. sunum < 0 then 0 else p. sunum end sunum,";
		querySql+="case when p. ordermoney is null or p.ordermoney < 0 then 0 else p.ordermoney end ordermoney,";
		querySql+="case when p.tordermonery is null or p.tordermonery < 0 then 0 else p.tordermonery end tordermonery,";
		querySql+="case  when p.sordermonery is null or p.sordermonery < 0 then 0 else p.sordermonery end sordermonery,";
		querySql+="p.pnum, p. ynumscale, p. tnumscale from ( select p.pcls_name, pro_name, p.ynum, p.cynum, p.thnum, p.sunum, p.ordermoney, p.tordermonery, ";
		querySql+="p.sordermonery, case when p.ps is null then 0 else p.ps end pnum, round(case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2) ynumscale,  ";
		querySql+="round(case when p.sunum <= 0 or p.sunum is null then 0  else  p.thnum / p.sunum end, 2) tnumscale  from (select p.*, (select count(-1) ";
		querySql+="from wst_askorder wa,wst_worksingleoperate ww, pdt_product pp where pp.pro_tid = wa.pro_tid and p.pcls_tid = pp.pro_clsid ";
		// Inquiry counts here are again per class, so every product of a class shares one pnum.
		querySql+= " and ww.wcid=2 and ww.wjid = wa.id "
				+ sqlWhereTime
				+ sqlWhereClassId
				+ " group by p.pcls_tid) ps from "
				+ "(select pc.pcls_name,pp.pro_name, pc.pcls_tid, count(-1) ynum, sum(po.ordermoney) ordermoney,";
		querySql = querySql
				+ "  count(case  when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,"
				+ " count(case when po.ddzt = '02' then "
				+ "(select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ "  count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum,"
				+ " sum(case when po.ddzt = '02'  then (select sum(c.ordermoney) from prt_order c where c.ddzt = '02') end) tordermonery,"
				+" sum(case when po.ddzt = '12' then (select sum(c.ordermoney) from prt_order c where c.ddzt = '12') end) sordermonery"
				+" from prt_order  po, pdt_product  pp, prt_order_info poi, pdt_class  pc where poi.djbh = po.djbh and pp.pro_tid = poi.spid and pc.pcls_tid = pp.pro_clsid  ";
		querySql = querySql
				+ sqlWhereClassId
				+ sqlWhereTime2
				+ " group by pc.pcls_name, pp.pro_name, pc.pcls_tid ) p ) p ) p ) p union ";
				querySql += "select p.* from ( select '合计：' pcls_name,' ' pro_name,";
				querySql += " case when  p.ynum is null or  p.ynum<0 then 0 else  p.ynum end  ynum,";
				querySql += " case when p.cynum is null or p.cynum<0 then 0 else p.cynum end  cynum,";
				querySql += " case when p.thnum is null or p.thnum<0 then 0 else p.thnum end  thnum,";
				querySql += " case when p.sunum is null or p.sunum<0 then 0 else p.sunum end  sunum,";
				querySql += " case when  p.ordermoney is null or  p.ordermoney<0 then 0 else  p.ordermoney end  ordermoney,";
				querySql += " case when p.tordermonery is null or p.tordermonery<0 then 0 else p.tordermonery end  tordermonery,";
				querySql += " case when p.sordermonery is null or p.sordermonery<0 then 0 else p.sordermonery end  sordermonery,";
				querySql += " case when p.ps is null then 0 else p.ps end pnum, round(case when ps <= 0 or ps is null then 0 else p.ynum / ps end, 2) ynumscale,";
				querySql += " round(case when p.sunum <= 0 or p.sunum is null then 0 else p.thnum / p.sunum end, 2) tnumscale";
				querySql += " from (select p.*, (select count(-1) from wst_askorder wa, pdt_product pp,wst_worksingleoperate ww, pdt_class pc where pp.pro_tid = wa.pro_tid and pc.pcls_tid = pp.pro_clsid ";
				querySql += " and ww.wcid=2 and ww.wjid = wa.id  ";
		querySql+=sqlWhereTime+sqlWhereClassId
				+" ) ps "
				+ " from (select count(-1) ynum, sum(po.ordermoney) ordermoney, count(case when po.ddzt = '01' then (select count(-1) from prt_order c where c.ddzt = '01') end) cynum,"
				+ " count(case when po.ddzt = '02' then (select count(-1) from prt_order c where c.ddzt = '02') end) thnum,"
				+ " count(case when po.ddzt = '12' then (select count(-1) from prt_order c where c.ddzt = '12') end) sunum,"
				+" sum(case when po.ddzt = '02'  then (select sum(c.ordermoney) from prt_order c where c.ddzt = '02')"
				+" end) tordermonery, sum(case when po.ddzt = '12' then (select sum(c.ordermoney) from prt_order c where c.ddzt = '12') end) sordermonery"
				+" from prt_order  po, pdt_product  pp, prt_order_info poi, pdt_class  pc where poi.djbh = po.djbh and  pp.pro_tid  = poi.spid and pc.pcls_tid = pp.pro_clsid  ";

		querySql = querySql + sqlWhereClassId + sqlWhereTime2
				+ " ) p) p)p  order by ynum";

		// 时间条件在语句中依次出现四次
		List<Object> args = new ArrayList<Object>();
		// Argument layout follows the same four-place order as in ordersTatics.
		for (int i = 0; i < 4; i++) {
			args.addAll(timeArgs);
		}
		orders = sjt.query(querySql, ParameterizedBeanPropertyRowMapper
				.newInstance(ProductClassBean.class), args.toArray());

		// Groups rows by class name in result order for the page, with the total row in its own
		// group.
		Map<String, List<ProductClassBean>> hashMap = new LinkedHashMap<String, List<ProductClassBean>>();
		for (ProductClassBean order : orders) {
			if (hashMap.get(order.getPcls_name()) == null) {
				List<ProductClassBean> listCode = new ArrayList<ProductClassBean>();
				listCode.add(order);
				hashMap.put(order.getPcls_name(), listCode);
			} else {
				hashMap.get(order.getPcls_name()).add(order);
				hashMap.put(order.getPcls_name(), hashMap.get(order.getPcls_name()));
			}
		}
		request.setAttribute("orders", hashMap);

		return orders;
	}
	
	/**
	 * 通过询单ID查询到相关产品的列表
	 * 
	 * @param request
	 * @param st_tid
	 *            询单ID
	 * @param mid
	 *            关系表中关联属性，为空时取248
	 * @throws Exception
	 */
	@Override
	public List<ProductBean> getSelectProduct(HttpServletRequest request,
			String st_tid, String mid) throws Exception {
		// Lists products linked to the inquiry record through mit_taskoperation rows whose mid and
		// tid match; returns null without querying when st_tid is empty. The inner join with
		// pdt_price drops products that have no price row, and distinct removes repeated links.
		List<ProductBean> products = null;
		if (mid == null || "".equals(mid)) {
			mid = "248";
		}
		String querySql = "select distinct pro_tid,pro_name, pro_no,pro_imageurl,pro_brandId,"
				+ "(select pcls_name from pdt_class pcls where pcls.pcls_tid = pro_brandId)  pro_brandName, "
				+ "(select pcls_name from pdt_class pcls where pcls.pcls_tid = pro_clsId)  pro_clsName,"
				+ "pro_clsId,pro_color,pro_title, pro_unitprice,pro_summary,pro_details, "
				+ "pro_madeOrigin,pro_warranty,pro_present,pro_standard,pro_weight,pro_bidbond,pro_state,"
				+ "pro_supplier,pro_makefirm,pro_recommend,pro_saleservice,pro_recommservice,"
				+ "date_format(pro_putawaydate,'%Y-%m-%d') pro_putawaydate,pro_consulte, "
				+ "pri.pri_tid,pri.pri_market,pri.pri_lowest "
				+ "from pdt_product pro, pdt_price pri,mit_taskoperation m "
				+ "where pro.pro_tid = pri.pri_productId and m.opid = pro.pro_tid  "
				+ "and m.mid=?" + " and m.tid=?";
		if (st_tid != null && !"".equals(st_tid)) {
			products = sjt.query(querySql.toString(),
					ParameterizedBeanPropertyRowMapper
							.newInstance(ProductBean.class), mid, st_tid);
		}
		return products;
	}

	/**
	 * 通过询单ID查询到相关产品的列表
	 * 
	 * @param request
	 * @param st_tid
	 *            询单ID
	 * @param mid
	 *            关系表中关联属性，为空时取248
	 * @throws Exception
	 */
	@Override
	public List<TyProductClassBean> getTyProduct(HttpServletRequest request,
			String st_tid, String mid) throws Exception {
		// Lists prt_product rows linked through mit_taskoperation, where spbh must equal the
		// link's opid and beactive must be '是' (yes); returns null when st_tid is empty.
		List<TyProductClassBean> products = null;
		if (mid == null || "".equals(mid)) {
			mid = "248";
		}

		String querySql = "select distinct pro.* from prt_product pro,mit_taskoperation m  where  "
				+ "1=1 and pro.spbh =m.opid and m.mid=?"
				+ " and  m.tid=?"
				+ " and  pro.beactive='是'";

		if (st_tid != null && !"".equals(st_tid)) {
			products = sjt.query(querySql.toString(),
					ParameterizedBeanPropertyRowMapper
							.newInstance(TyProductClassBean.class), mid, st_tid);

		}
		return products;
	}

	/**
	 * 按产品分类编号（2、4、6位前缀）拼出通用产品查询SQL
	 */
	@Override
	public String getTyProSql(HttpServletRequest request) throws Exception {
		// Returns the listing query for active prt_product rows whose spbh part, taken with substr
		// to the length of the given class code, equals the code; for example " 0102 " is trimmed
		// to "0102" and uses the four-character branch.
		StringBuffer querySql = new StringBuffer();
		String proclass_id = request.getParameter("proclass_id");
		String sqlstr = " where  1=1 and beactive='是' ";
		if (proclass_id != null && !"".equals(proclass_id)) {
			proclass_id = proclass_id.trim();
			// Codes of any length other than 2, 4 or 6 add no code filter and so list every active
			// product, while a missing code switches to "1=0", which returns no rows.
			if (proclass_id.length() == 2) {
				sqlstr += " and trim(substr(spbh,0,2))= '" + sqlStr(proclass_id) + "'";
			} else if (proclass_id.length() == 4) {
				sqlstr += " and trim(substr(spbh,0,4))= '" + sqlStr(proclass_id) + "'";
			} else if (proclass_id.length() == 6) {
				sqlstr += " and trim(substr(spbh,0,6))= '" + sqlStr(proclass_id) + "'";
			}

		} else {
			sqlstr = " where  1=0 ";
		}
		querySql.append("select * from prt_product " + sqlstr);
		return querySql.toString();
	}

	/**
	 * 通过询单和关系列表ID，与产品ID删除之间的关联关系。
	 */
	@Override
	public boolean deleteProduct(HttpServletRequest requset, String st_tid,
			String opid, String mid) throws Exception {
		// Removes the single link row between an inquiry, a link type and a product; mid and opid
		// are bound as given, and a null never equals anything in SQL, so a null argument deletes
		// nothing.
		boolean bflag = false;
		if (st_tid != null && !"".equals(st_tid)) {
			String delSql = "delete from mit_taskoperation where tid=?"
					+ " and mid=?" + " and opid= ?";
			sjt.update(delSql, st_tid, mid, opid);
		}
		return bflag;
	}

	@Override
	public boolean deleteProduct(ProductBean productBean, String product_id) {
		// Returns false only when an id is given but no product row matched; with no id nothing
		// runs and the result is true. Price rows of the product are left in place.
		if (product_id != null && !"".equals(product_id)) {
			String sql = "delete from pdt_product where pro_tid = ?";
			int count = sjt.update(sql, product_id);
			if (count > 0) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Doubles each backslash and each single quote so the value stays inside a quoted SQL literal;
	 * for example O'Brien\x becomes O''Brien\\x. Callers check for null first, since a null
	 * argument would throw.
	 */
	private static String sqlStr(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Normalises a numeric bound to plain decimal text, so "  2.5 " gives 2.5 and "1E+2" gives
	 * 100; text that is not a number throws NumberFormatException to the caller.
	 */
	private static String sqlNum(String s) {
		return new BigDecimal(s.trim()).toPlainString();
	}

	/**
	 * Ampersands are replaced first so the entities added by the later replacements are not
	 * escaped again; for example a<b becomes a&lt;b rather than a&amp;lt;b.
	 */
	private static String xmlText(String s) {
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
}
