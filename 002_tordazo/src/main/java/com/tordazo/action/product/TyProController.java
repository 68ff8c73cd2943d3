/*
 * Handlers for browsing product classes and products, and for a selection flow that picks a
 * product into a calling form. The class tree comes from prt_proclass and product lists from
 * prt_product. Products are filtered by a class id whose length of 2, 4 or 6 characters decides
 * how many leading characters of spbh must match. Each query goes to udao.addListToPage together
 * with a PageBean bound to the request. The sel* handlers pass openid, name, cls, clsname, price
 * and medica through to their views. bsSelectProduct lists products for an id taken from the
 * session attribute st_tid or the id parameter; deleteProduct calls the DAO delete and then
 * re-renders through bsSelectProduct.
 */
package com.tordazo.action.product;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.bean.product.TyProductClassBean;
import com.tordazo.cdao.product.ProductDao;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 体验产品分类
 *
 */
@Controller
public class TyProController {
	/**
	 * baseurl prefixes the mappings and the browsing views, while jspurl prefixes the views of the
	 * selection flow.
	 */
	private final String baseurl= "/module/product/";
	private final String jspurl = "/module/service/order/selectproduct/";
	private  Class<ProductClassBean> productClassBeanClass = ProductClassBean.class;
	private  Class<ProductBean> productBeanClass = ProductBean.class;
	private  Class<ProductPriceBean> productPriceBeanClass = ProductPriceBean.class;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private ProductDao productDaoImpl;
	
	@RequestMapping(value = baseurl + "tyindex"+".ehtm")
	public String tyindex(HttpServletRequest request) {
		return baseurl + "tyindex";
	}
	
	
	@RequestMapping(value = baseurl + "getTyTree"+".ehtm")
	public String getTyTree(HttpServletRequest request) {
		String type = request.getParameter("type");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Loads the whole prt_proclass table with no filter; the tree view is built from this
			// list.
			udao.addListToPage(page,"select * from prt_proclass  ", TyProductClassBean.class, "spid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.setAttribute("type", type);
		return baseurl + "tytree";
	}
	
	@RequestMapping(value = baseurl + "tyList"+".ehtm")
	public String tyList(HttpServletRequest request) {
		String proclass_id =request.getParameter("proclass_id");
		// By default only rows whose beactive column equals the literal given here are listed.
		String sqlstr=" where  1=1 and beactive='是' ";
		if(proclass_id!=null&&!"".equals(proclass_id)){
			proclass_id=proclass_id.trim();
			// The class id's length picks the spbh prefix to compare; for example, "0102" adds
			// trim(substr(spbh,0,4)) = '0102'. Any other length adds no class filter, so every
			// active product is listed.
			if(proclass_id.length()==2){
				sqlstr+=" and trim(substr(spbh,0,2))= '"+escapeSql(proclass_id)+"'";
			}else if(proclass_id.length()==4){
				sqlstr+=" and trim(substr(spbh,0,4))= '"+escapeSql(proclass_id)+"'";
			}else if(proclass_id.length()==6){
				sqlstr+=" and trim(substr(spbh,0,6))= '"+escapeSql(proclass_id)+"'";
			}
		}else{
			// With no class id the condition "1=0" matches no rows, so the list stays empty until
			// a class is chosen.
			sqlstr=" where  1=0 ";
		}
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page,"select * from prt_product "+sqlstr,TyProductClassBean.class, "spid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tylist";
	}
	/**
	 * Not mapped to a URL; it builds a class query in which the pcls_tid parameter is matched
	 * against column pcls_parentId and the pcls_parentId parameter against column pcls_tid.
	 */
	public String getTyTreeSql(HttpServletRequest request){
		String clsidString = request.getParameter("pcls_tid");
		String brandidString = request.getParameter("pcls_parentId");
		String _sqlString = "select * from prt_proclass where 1=1" ;
		if(clsidString !=null && !clsidString.equals("")){
			_sqlString += " and pcls_parentId = '" + escapeSql(clsidString) + "'";
		}
		if(brandidString!=null && !brandidString.equals("")){
			_sqlString += " and pcls_tid = '" + escapeSql(brandidString) + "'";
		}
		return _sqlString;
	}
	
	/**
	 * 获取交易产品信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "bsTyProduct"+".ehtm")
	public String bsSelectProduct(HttpServletRequest request) {
		String flag = null;
		try {
			flag = request.getParameter("flag");
			// A non-empty id parameter takes precedence over the st_tid held in the session.
			String st_tid = (String) request.getSession().getAttribute("st_tid");
			String id =request.getParameter("id");
			if(id!=null&&!"".equals(id)){
				st_tid=id;
			}
			String mid  = request.getParameter("mid");
			// Two lists are prepared: the products from getTyProduct for this id and mid, and a
			// paged list built from getTyProSql.
			request.setAttribute("products", productDaoImpl.getTyProduct(request,st_tid,mid));
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, productDaoImpl.getTyProSql(request), TyProductClassBean.class, "spid", false);
			request.setAttribute("mid", mid);
			request.setAttribute("id", id);  
			request.setAttribute("isFlag",request.getParameter("isFlag"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// flag is read inside the try, so the choice of view still follows it even when a later
		// step throws; "1" selects tyProductTask, and anything else selects bsTyProductTask.
		if(flag!=null&&"1".equals(flag)){
			return baseurl+"tyProductTask";
		}
		return baseurl+"bsTyProductTask";
	}
	
	@RequestMapping(value = baseurl + "deleteBsProduct"+".ehtm")
	public String deleteProduct(HttpServletRequest request,HttpServletResponse response) {
		String st_tid = (String) request.getSession().getAttribute("st_tid");
		String opid  = request.getParameter("opid");
		try {
			String mid  = request.getParameter("mid");
			// A missing mid falls back to "248" for the delete call only; bsSelectProduct later
			// reads mid from the parameter again, so its view never sees this default.
			if(mid==null||"".equals(mid)){
				mid = "248";
			}
			String id = request.getParameter("id");
			if(id!=null&&!"".equals(id)){
				st_tid =id;
			}
			productDaoImpl.deleteProduct(request, st_tid, opid,mid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rebuilds the listing with the same precedence between the id parameter and the session
		// st_tid that was used for the delete.
		return bsSelectProduct(request);
	}
	
	/**
	 * 体验产品交易
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl+"seltyindex"+".ehtm")
	public String seltyindex(HttpServletRequest request,ModelMap model) {
		// Ignores its parameters and only returns the entry view of the selection flow.
		return jspurl+"indexty";
	}
	@RequestMapping(value = baseurl + "selTyTree"+".ehtm")
	public String selTyTree(HttpServletRequest request) {
		String type = request.getParameter("type");
		String openid = request.getParameter("openid");
		String name = request.getParameter("name");
		String cls = request.getParameter("cls");
		String clsname = request.getParameter("clsname");
		String price = request.getParameter("price");
		String medica = request.getParameter("medica");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page,"select * from prt_proclass  ", TyProductClassBean.class, "spid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.setAttribute("type", type);
		request.setAttribute("openid",openid );
		request.setAttribute("name",name );
		request.setAttribute("cls",cls );
		request.setAttribute("clsname", clsname);
		request.setAttribute("price",price );
		request.setAttribute("medica",medica );
		return jspurl + "treety";
	}
	@RequestMapping(value = baseurl + "seltyList"+".ehtm")
	public String seltyList(HttpServletRequest request) {
		String proclass_id =request.getParameter("proclass_id");
		String openid = request.getParameter("openid");
		String name = request.getParameter("name");
		String cls = request.getParameter("cls");
		String clsname = request.getParameter("clsname");
		String price = request.getParameter("price");
		String medica = request.getParameter("medica");
		// Uses the same filtering rules as tyList; only the view and the attributes passed through
		// differ.
		String sqlstr=" where  1=1 and beactive='是' ";
		if(proclass_id!=null&&!"".equals(proclass_id)){
			proclass_id=proclass_id.trim();
			if(proclass_id.length()==2){
				sqlstr+=" and trim(substr(spbh,0,2))= '"+escapeSql(proclass_id)+"'";
			}else if(proclass_id.length()==4){
				sqlstr+=" and trim(substr(spbh,0,4))= '"+escapeSql(proclass_id)+"'";
			}else if(proclass_id.length()==6){
				sqlstr+=" and trim(substr(spbh,0,6))= '"+escapeSql(proclass_id)+"'";
			}
		}else{
			sqlstr=" where  1=0 ";
		}
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page,"select * from prt_product "+sqlstr,TyProductClassBean.class, "spid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("openid",openid );
		request.setAttribute("name",name );
		request.setAttribute("cls",cls );
		request.setAttribute("clsname",clsname);
		request.setAttribute("price",price );
		request.setAttribute("medica",medica );
		return jspurl+"sellistty";
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes only, so a'b becomes a''b; backslashes are left as they are,
		// unlike the escape in ShoppingCartController.
		return value.replace("'", "''");
	}

}
