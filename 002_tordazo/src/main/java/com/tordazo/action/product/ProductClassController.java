/*
 * Manages the product class tree stored in pdt_class and passes the statistics pages through to
 * ProductDao. The tree and edit screens get their SQL from productDaoImpl.getTreeSql(request), so
 * the same request parameters choose which node is listed or loaded. save and remove end by
 * calling editIndex or edit with the same request and model, which repeats the lookup and rebuilds
 * the form. checkClsCount and deleteCls write a one-element JSON array straight to the response
 * instead of returning a view name.
 */
package com.tordazo.action.product;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.cdao.product.ProductDao;
import com.tordazo.dao.IUtilsDao;

import java.io.IOException;
import java.io.PrintWriter;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 商品分类管理
 * 
 */
@Controller
public class ProductClassController {
	/** url */
	private final String					baseurl						= "/module/product/brandclass/";
	/**
	 * Class literal passed to udao to map query rows onto ProductClassBean.
	 */
	private Class<ProductClassBean>		productClassBeanClass	= ProductClassBean.class;
	private Class<ProductBean>				productBeanClass			= ProductBean.class;
	private Class<ProductPriceBean>		productPriceBeanClass	= ProductPriceBean.class;

	@Autowired
	private SimpleJdbcTemplate				sjt;
	@Autowired
	private IUtilsDao							udao;
	@Autowired
	private ProductDao						productDaoImpl;

	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		return baseurl + "index";
	}

	@RequestMapping(value = baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			// 品牌分类
			PageBean page = new PageBean();
			page.setRequest(request);
			// "pcls_tid" and false are passed through to addListToPage with the tree SQL.
			udao.addListToPage(page, productDaoImpl.getTreeSql(request), productClassBeanClass, "pcls_tid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tree";
	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(HttpServletRequest request, ModelMap modelMap) {
		ProductClassBean _productClassBean = new ProductClassBean();
		String treeSqlString = productDaoImpl.getTreeSql(request);
		// The freshly created bean is replaced by the lookup result, which is null when no row
		// matches.
		_productClassBean = (ProductClassBean) udao.getBeanBySql(treeSqlString, productClassBeanClass);

		// A non-empty islast at the end of this method means the form is shown for a new child
		// class.
		String islast = request.getParameter("islast");
		if (_productClassBean == null) {
			_productClassBean = new ProductClassBean();
			_productClassBean.setPcls_parentId(request.getParameter("clsid"));
			String is_delte = request.getParameter("is_delte");
			// With no row found, is_delte "0" forces islast to "0".
			if (is_delte != null && "0".equals(is_delte)) {
				islast = "0";
			}
			_productClassBean.setPcls_islast(islast);
		} else {
			String is_delte = request.getParameter("is_delte");
			if (is_delte != null && "0".equals(is_delte)) {
				// With a row found, is_delte "0" copies that row's pcls_islast.
				islast = _productClassBean.getPcls_islast();
			}
		}
		//新建分类，父节点为选中的节点
		if (islast != null && !"".equals(islast)) {
			_productClassBean = new ProductClassBean();
			_productClassBean.setPcls_parentId(request.getParameter("clsid"));
		}
		// Class map read by code "1011" and exposed to the view as clsMap.
		TreeMap<String, String> prodCls = udao.getTypeByECode("1011", false);
		request.setAttribute("clsMap", prodCls);
		request.setAttribute("islast", islast);
		modelMap.addAttribute("productClassBean", _productClassBean);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "editIndex.ehtm")
	public String editIndex(HttpServletRequest request, ModelMap modelMap) {
		// The same lookup and islast rules as edit; only the returned view differs.
		ProductClassBean _productClassBean = new ProductClassBean();
		String treeSqlString = productDaoImpl.getTreeSql(request);
		_productClassBean = (ProductClassBean) udao.getBeanBySql(treeSqlString, productClassBeanClass);

		String islast = request.getParameter("islast");
		if (_productClassBean == null) {
			_productClassBean = new ProductClassBean();
			_productClassBean.setPcls_parentId(request.getParameter("clsid"));
			String is_delte = request.getParameter("is_delte");
			if (is_delte != null && "0".equals(is_delte)) {
				islast = "0";
			}
			_productClassBean.setPcls_islast(islast);
		} else {
			String is_delte = request.getParameter("is_delte");
			if (is_delte != null && "0".equals(is_delte)) {
				islast = _productClassBean.getPcls_islast();
			}
		}
		//新建分类，父节点为选中的节点
		if (islast != null && !"".equals(islast)) {
			_productClassBean = new ProductClassBean();
			_productClassBean.setPcls_parentId(request.getParameter("clsid"));
		}
		TreeMap<String, String> prodCls = udao.getTypeByECode("1011", false);
		request.setAttribute("clsMap", prodCls);
		request.setAttribute("islast", islast);
		modelMap.addAttribute("productClassBean", _productClassBean);
		return baseurl + "editIndex";
	}

	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("productClassBean") ProductClassBean prdclsBean, HttpServletRequest request, ModelMap modelMap) {
		// A non-empty islast_in marks a new class. It is inserted with that value and the parent
		// id taken from the bound bean.
		String islast = request.getParameter("islast_in");
		if (islast != null && !"".equals(islast)) {
			//添加新分类
			String sql = "insert into pdt_class (pcls_name,pcls_islast,pcls_remark,pcls_parentid) values (?,?,?,?)";
			sjt.update(sql, prdclsBean.getPcls_name(), islast, prdclsBean.getPcls_remark(), prdclsBean.getPcls_parentId());
		} else {
			// Otherwise the bean goes through udao.save keyed on pcls_tid, with an empty or null
			// islast defaulted to "0".
			if (prdclsBean.getPcls_islast() == null || "".equals(prdclsBean.getPcls_islast())) {
				//设置默认值为0
				prdclsBean.setPcls_islast("0");
			}
			// 数据库保存
			udao.save("pdt_class", prdclsBean, "pcls_tid");
		}

		// Sets the issave flag, then editIndex re-reads the node using the same request
		// parameters.
		request.setAttribute("issave", "1");
		return editIndex(request, modelMap);
	}

	@RequestMapping(value = baseurl + "remove.ehtm")
	public String remove(@ModelAttribute("productClassBean") ProductClassBean prdclsBean, HttpServletRequest request, ModelMap modelMap) {
		// Deletion is left to ProductDao. edit then rebuilds the form from the same request.
		productDaoImpl.removeProductClass(prdclsBean);
		return edit(request, modelMap);
	}

	/** 商品分类汇总  */
	@RequestMapping(value = baseurl + "pro_class_sum.ehtm")
	public String proClassSum(HttpServletRequest request, HttpServletResponse response) {

		try {
			productDaoImpl.proClassSum(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "pro_class_sum";
	}

	/** 订单商品分类统计（按下单） */
	@RequestMapping(value = baseurl + "orders_tatics.ehtm")
	public String ordersTatics(HttpServletRequest request, HttpServletResponse response) {
		// Stays null if the DAO throws, and the view then receives a null orders attribute.
		List<ProductClassBean> orders = null;
		try {
			orders = productDaoImpl.ordersTatics(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("orders", orders);
		return baseurl + "orders_tatics";
	}
	/** 商品重复统计（按下单） */
	@RequestMapping(value = baseurl + "orders_pro_tatics.ehtm")
	public String ordersProTatics(HttpServletRequest request, HttpServletResponse response) {

		try {
			productDaoImpl.ordersProTatics(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "orders_pro_tatics";
	}
	/** 订单商品分类统计（按回款） */
	@RequestMapping(value = baseurl + "orders_taticsmonery.ehtm")
	public String ordersTaticsmonery(HttpServletRequest request, HttpServletResponse response) {
		List<ProductClassBean> orders = null;
		try {
			orders = productDaoImpl.ordersTaticsmonery(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("orders", orders);
		return baseurl + "orders_taticsmonery";
	}
	/** 商品重复统计（按回款） */
	@RequestMapping(value = baseurl + "orders_pro_tatmonery.ehtm")
	public String ordersProTatMonery(HttpServletRequest request, HttpServletResponse response) {
		try {
			productDaoImpl.ordersProTatMonery(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "orders_pro_tatmonery";
	}

	/** 验证该节点下是否存在子节点 */
	@RequestMapping(value = baseurl + "checkClsCount.ehtm")
	public void checkClsCount(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		String clsid = request.getParameter("clsid");
		// -1 marks that no clsid was given, which keeps it apart from a real count of 0.
		int count = -1;
		if (clsid != null && !"".equals(clsid)) {
			//查询子节点数
			count = sjt.queryForInt("select count(1) from pdt_class where pcls_parentId=?", clsid);
			if (count == 0) {
				//没有子节点，查看该节点是否被商品使用
				count = sjt.queryForInt("select count(1) from pdt_product where pro_clsid=?", clsid);
			}
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("count", count);
			jsonArray.put(jsonObject);
			// Writes text such as [{"count":3}]. No content type is set here.
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@RequestMapping(value = baseurl + "deleteCls.ehtm")
	public void deleteCls(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		String clsid = request.getParameter("clsid");
		boolean flag = false;
		if (clsid != null && !"".equals(clsid)) {
			// One statement removes the node and its direct children only; rows further down keep
			// their parent ids. flag becomes true when at least one row was deleted.
			int i = sjt.update("delete from pdt_class where pcls_parentId=? or pcls_tid=?", clsid, clsid);
			if (i > 0) {
				flag = true;
			}
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
