/*
 * Maintains custom query entries (cmt_cust_list) and the category tree that groups them
 * (cmt_cust_type), and serves the pickers for query indicators and client groups. After a change,
 * most handlers call list with flag 1, so the reply is the refreshed entry list of the affected
 * category, and refresh is set for the page. list filters entries by category and by the
 * permissions request parameter, and passes both through quote first. selectQB and selectCustom
 * only read tree data, and selectCustom also derives a sign code from the flag parameter.
 */
package com.tordazo.action.client.customquery;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.classification.ClassificationBean;
import com.tordazo.bean.client.customquery.QueryGroupBean;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every query here maps its rows into QueryGroupBean through beanClass, except the client-group
 * tree in selectCustom.
 */
@Controller
public class QueryGroupController {
	/**JavaBean类对应的Class*/
	private Class beanClass = QueryGroupBean.class;
	/**JSP页面的基本路径*/
	private final String baseurl = "/module/client/customquery/customsort/";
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
		return baseurl+"index";
	}
	
	@RequestMapping(value=baseurl+"save.ehtm")
	public String save(@ModelAttribute("dform") QueryGroupBean dform, 
			HttpServletRequest request, ModelMap model) {
		try {
			// A failed save is printed and then rethrown, so list is never reached.
			this.udao.save("cmt_cust_list", dform, "id");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// The reply lists the entries of the category named by the type_id request parameter.
		return this.list(request.getParameter("type_id"), 1, request);
	}
	
	/**
	 * Any value that contains a backslash is rejected with IllegalArgumentException. Single quotes
	 * are doubled, so a'b becomes a''b. Null is returned as null, and string concatenation then
	 * writes the text null.
	 */
	private static String quote(String s) {
		if (s != null && s.indexOf('\\') >= 0) {
			throw new IllegalArgumentException("invalid value");
		}
		return s == null ? null : s.replace("'", "''");
	}
	/**
	 * list列表
	 * @param id 客户类别id
	 * @return
	 */
	@RequestMapping(value=baseurl+"list.ehtm")
	public String list(@RequestParam("id") String id,@RequestParam("flag") int flag, 
			HttpServletRequest request) {
		try {
			// Only flag 1 loads rows; any other value sets rs and flag to "0" and loads nothing.
			if(flag==1){
				PageBean page=new PageBean();
				page.setRequest(request);
				// The permissions value comes straight from the request, so each caller of list
				// decides which permission set is shown.
				this.udao.addListToPage(page, "select * from cmt_cust_list where type_id='"+quote(id)+"' " +
						"and permissions = '"+quote(request.getParameter("permissions"))+"' ", beanClass, 
						"qdate", false);
				request.setAttribute("typeid", id);
				request.setAttribute("rs", "1");
				request.setAttribute("flag", "1");
			}else{
				request.setAttribute("rs", "0");
				request.setAttribute("flag", "0");
			}
		} catch (Exception e) {
			// Exceptions here, including the one quote throws, are printed, and the list view is
			// rendered anyway.
			e.printStackTrace();
		}
		return baseurl+"list";
	}
	
	/**
	 * 编辑客户分类
	 * @param id 记录id
	 * @return
	 */
	@RequestMapping(value=baseurl+"edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		try {
			// id is bound as an int, so only digits are joined into this SQL.
			model.addAttribute("dform", 
					this.udao.getBeanBySql("select * from cmt_cust_list where id="+id, beanClass));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"edit";
	}
	/**
	 * 删除
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value=baseurl+"delete.ehtm")
	public String delete(HttpServletRequest request) throws Exception{
		String id=request.getParameter("id");	
		// The id is passed as a bind parameter; the list that follows is for the type_id request
		// parameter.
		this.sjt.update("delete from cmt_cust_list where id=?", new Object[]{id});
		request.setAttribute("refresh", "1");
		return list(request.getParameter("type_id"),1,request);
	}
	
	/**
	 * 添加客户类别
	 * @param dform 表单对象
	 * @param model 数据模型
	 * @return
	 */
	@RequestMapping(value=baseurl+"saveTree.ehtm")
	public String saveTree(@ModelAttribute("dform") QueryGroupBean dform, 
			HttpServletRequest request, ModelMap model) {
		// If save throws, i stays 0 and the list is requested for category "0".
		int i=0;
		try {
			// The value returned by save is used as the category id for the list that follows.
			i=this.udao.save("cmt_cust_type", dform, "id");
			request.setAttribute("refresh", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.list(String.valueOf(i),1,request);
	}
	/**
	 * 编辑客户类别
	 * @param id 客户类别id
	 * @return
	 */
	@RequestMapping(value=baseurl+"editTree.ehtm")
	public String editTree(@RequestParam("id") int id, ModelMap model) {
		try {
			model.addAttribute("dform", 
					this.udao.getBeanBySql("select id,name,other from cmt_cust_type where " +
							"id="+id, beanClass));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"editTree";
	}
	
	/*
	 * 保存客户类别
	 * */
	@RequestMapping(value=baseurl+"updateTree.ehtm")
	public String updateTree(@ModelAttribute("dform")QueryGroupBean dform,
			HttpServletRequest request, ModelMap model) throws Exception{
		this.sjt.update("update cmt_cust_type set name=?,other=? where id=?", 
			new Object[]{dform.getName(),dform.getOther(),dform.getId()});
		request.setAttribute("refresh", "1");
		// The updated category's own id selects which entries are listed afterwards.
		return this.list(dform.getId(), 1,request);
	}
	
	/**
	 * 删除客户分类
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value=baseurl+"deleteTree.ehtm")
	public String deleteTree(HttpServletRequest request) throws Exception{
		String id=request.getParameter("id");
		String sql="select count(*) from cmt_cust_list where type_id = ?";
		// A category is removed only when no query entry still has its id as type_id.
		int v = this.sjt.queryForInt(sql, id);
		if(v == 0) {
			this.sjt.update("delete from cmt_cust_type where id=?", new Object[]{id});
			this.sjt.update("delete from cmt_cust_list where id=" +
					"(select id from cmt_cust_list where type_id=?)", new Object[]{id});
		}
		// refresh is "1" after a deletion and "0" when entries blocked it; the list view is
		// returned directly, with no rows loaded.
		if(v == 0) {
			request.setAttribute("refresh", "1");
		} else {
			request.setAttribute("refresh", "0");
		}
		
		return baseurl+"list";
	}
	
	
	
	/**
	 * 左侧树
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value=baseurl+"left.ehtm")
	public String left(HttpServletRequest request) throws Exception{
		// Only the category tree is loaded here; entry names are fetched separately through list.
		List qb =sjt.query("select id,pid,name from cmt_cust_type", 
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		request.setAttribute("tree", qb);
		return baseurl+"left";
	}
	
	//选用查询模块
	@RequestMapping(value=baseurl+"selectQB.ehtm")
	public String selectQB(HttpServletRequest request) throws Exception{
		List qb =sjt.query("select id,pid,name from cmt_qb_type", 
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		// All columns are fetched but only those matching QueryGroupBean properties are filled.
		List qbname = sjt.query("select * from cmt_qb_list", 
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		request.setAttribute("QBtree", qb);
		request.setAttribute("QBname", qbname);
		return baseurl+"selectQB";
	}

	//选用查询模块
		@RequestMapping(value=baseurl+"selectCustom.ehtm")
		public String selectCustom(HttpServletRequest request) throws Exception{
			//查询指标
			List qb =sjt.query("select id,pid,name from cmt_qb_type", 
					ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
			List qbname = sjt.query("select * from cmt_qb_list", 
					ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
			request.setAttribute("QBtree", qb);
			request.setAttribute("QBname", qbname);
			//查询客户分组
			List customqb =sjt.query("select id,pid,name,client_id from cmt_client_class", 
					ParameterizedBeanPropertyRowMapper.newInstance(ClassificationBean.class));
			request.setAttribute("customtree", customqb);
			String flag = request.getParameter("flag");
			String type = "";
			String sign = "";
			// The sign comes from the flag prefix: taskImpA gives type taskImpA and sign 2. Any
			// other non-empty flag gives that type and an empty sign, and a null or empty flag
			// leaves both empty.
			if(null!=flag && !"".equals(flag)){
				type = flag;
				if(flag.startsWith("proImp")){
					sign = "1";
				}else if(flag.startsWith("taskImp")){
					sign = "2";
				}else if(flag.startsWith("whTaskImp")){
					sign = "3";
				}
			}
			request.setAttribute("type", type);
			request.setAttribute("sign", sign);
			// flag is passed on raw, so it can be null here even though type is never null.
			request.setAttribute("flag", flag);
			return baseurl+"selectCustom";
		}
}
