/*
 * Runs stored custom customer queries and shows their results. index keeps the requested type in
 * the session. left loads the query categories and the query names for the side tree. list runs
 * one stored query with paging, and statistics counts the rows of every stored query in one
 * category. Before either runs, the stored qb_sql text is rewritten: each "|" becomes a single
 * quote and each "^" becomes "%".
 */
package com.tordazo.action.client.customquery;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.customquery.QueryBean;
import com.tordazo.bean.client.customquery.QueryGroupBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both injected helpers work on the same database; every query here maps its rows into QueryBean
 * through beanClass.
 */
@Controller
public class QueryCustomerController {

	/**JavaBean类对应的Class*/
	private Class beanClass = QueryBean.class;
	/**JSP页面的基本路径*/
	private final String baseurl = "/module/client/customquery/queryCustomer/";
	/**公用的Dao*/
	@Autowired
	private IUtilsDao udao;
	/**日志*/
	private final Log logger = LogFactory.getLog(getClass());
	/**Spring使用的JDBC模板*/
	@Autowired
	private SimpleJdbcTemplate sjt;
	 
	@RequestMapping(value=baseurl+"index.ehtm")
	public String index(HttpServletRequest request, ModelMap model) {
		model.addAttribute("", new QueryGroupBean());
		// The type parameter stays in the session under queryType for later requests, and is null
		// when the parameter is absent.
		request.getSession().setAttribute("queryType", request.getParameter("type"));
		return baseurl+"index";
	}
	//左侧树
	@RequestMapping(value=baseurl+"left.ehtm")
	public String left(HttpServletRequest request) throws Exception{
		// Each column is mapped to the QueryBean property of the same name; category rows give the
		// id/pid tree, and query rows point to their category through type_id.
		List qc =sjt.query("select id,pid,name from cmt_cust_type", 
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		List qcname = sjt.query("select id,type_id,name from cmt_cust_list", 
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		request.setAttribute("tree", qc);
		request.setAttribute("name", qcname);
		return baseurl+"left";
	}
	/**
	 * list列表
	 * @param id 查询id
	 * @return
	 */
	@RequestMapping(value=baseurl+"list.ehtm")
	public String list(@RequestParam("id") int id,@RequestParam("title")String title, HttpServletRequest request) {
		try {
			PageBean page=new PageBean();
			page.setRequest(request);
			// queryForObject expects exactly one row, so an unknown id throws, and the catch below
			// logs it and rethrows it.
			QueryBean bean=(QueryBean) this.sjt.queryForObject("select * from cmt_cust_list where id='"+id+"'", 
					ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
			// The stored SQL is made runnable before paging, so name like |^a^| becomes name like
			// '%a%'.
			this.udao.addListToPage(page, bean.getQb_sql().replace("|", "'").replace("^","%"), beanClass, 
					"cid", false);
			request.setAttribute("title", title);
		} catch (Exception e) {
			logger.error("custom query list failed, id=" + id, e);
			// Wrapping in RuntimeException makes the request fail instead of rendering an empty
			// list.
			throw new RuntimeException(e);
		}
		return baseurl+"list";
	}
	/**
	 * 统计计数
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"statistics.ehtm")
	public String statistics(@RequestParam("id") int id, HttpServletRequest request){
		//查询类别 
				try {
					List listquery=new ArrayList();
					List lcust=this.sjt.query("select * from cmt_cust_list where type_id='"+id+"'",
							ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
					for(Iterator it=lcust.iterator();it.hasNext();){
						// A fresh bean carries only the count, name and id to the view, not the
						// SQL text.
						QueryBean bean=new QueryBean();
						QueryBean b=(QueryBean) it.next();
						// The stored query is wrapped as a derived table, so select * from t is
						// run as select count(*) from (select * from t) s.
						bean.setCount(String.valueOf(this.sjt.queryForInt(
								"select count(*) from ("+b.getQb_sql().replace("|", "'").replace("^","%")+") s")
								));
						bean.setName(b.getName());
						bean.setId(b.getId());
						listquery.add(bean);
					}
					request.setAttribute("itemlist", listquery);
					request.setAttribute("titleName", request.getParameter("name"));
					return baseurl+"statistics";
				} catch (Exception e) {
					// On any failure the trace is printed and the statistics view is still
					// returned, possibly without itemlist.
					e.printStackTrace();
				}
				return baseurl+"statistics";
	}
}
