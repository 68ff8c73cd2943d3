/*
 * Spring MVC controller for a client's disease history records, tied to one client through the
 * session attribute "clientid". view stores that id in the session, and detaillist, infoQuery,
 * infoEdit, detail and save then read it, so view must run first in a session. Paged listings go
 * through udao.addListToPage, either with a fixed client filter or with SQL built by getSqlStr.
 * Single-row reads go through the queryFirstValue, queryFirstId and queryBean helpers on
 * SimpleJdbcTemplate. save inserts a new row stamped with the session client id, the current time
 * and the logged-in user's name.
 */
package com.tordazo.action.client.diseasehistroy;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.DiseaseHistroyBean;
import com.tordazo.cdao.methods.Methods;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

@Controller
public class DiseaseHistroyController {
	/**
	 * udao provides paging, inserts and current-user lookup; sjt runs the bound-parameter queries
	 * in the private helpers.
	 */
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private Methods methods;
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Every query maps rows into this bean by matching column names to property names through
	 * ParameterizedBeanPropertyRowMapper.
	 */
	private Class beanClass = DiseaseHistroyBean.class;
	/**
	 * baseurl prefixes both the request mappings and the returned view names, so changing it moves
	 * URLs and templates together.
	 */
	private final String baseurl = "/module/client/diseasehistroy/";
	private final String tbaseurl = "/module/client/tanping/";
	/*
	 * 查询
	 */
	@RequestMapping(value = baseurl + "diseasehistroy.ehtm")
	public String view(@RequestParam("cid") String cid, HttpServletRequest request, ModelMap model) throws Exception {
		// Only the request-scoped attribute is cleared here; the session copy that the other
		// handlers read is replaced just below.
		request.removeAttribute("clientid");
		 
		// The session always ends up holding a string: the given cid, or "" when it is empty,
		// which later handlers treat as having no client.
		if(cid != null && !"".equals(cid)){
			request.getSession().setAttribute("clientid", cid);
		}else{
			request.getSession().setAttribute("clientid", "");
		}
		// A missing sign parameter becomes "", so the view never receives null.
		String sign = request.getParameter("sign");
		if(sign == null || "".equals(sign)){
			sign = "";
		}
		model.addAttribute("sign", sign);
		return baseurl + "diseasehistroy";
	}
	
	/*
	 * 单个客户信息list
	 */
	@RequestMapping(value = baseurl + "detaillist.ehtm")
	public String detaillist(HttpServletRequest request, ModelMap model){
		// The list stays empty when the client has no history, so the view gets an empty list
		// rather than null.
		List<DiseaseHistroyBean> list = new ArrayList();
			String clientid = (String)request.getSession().getAttribute("clientid");
			// A missing or empty client id becomes "0", so the queries bind a value instead of
			// null.
			if("".equals(clientid) ||  clientid == null){
				clientid = "0";
			}

			// This is an existence probe: queryFirstId returns 0 when no row matches, and the full
			// query runs only when the result is positive.
			int cl = queryFirstId("select id from cmt_disease_history where cid=? and rownum <=1 order by history_time desc", clientid);
			if(cl>0){
				// The inner query sorts by history_time descending, and the outer rownum limit
				// keeps at most the four newest records.
				list = sjt.query("select * from (select a.* from cmt_disease_history a where a.cid=? order by a.history_time desc) where rownum <=4",ParameterizedBeanPropertyRowMapper.newInstance(beanClass), clientid);
				// Flags are OR-ed across the rows: each attribute is set to "1" if any fetched
				// record has "1" in that field. Attributes that are never set stay absent from the
				// model. For example, dy values "0", "1", "0" give dy = "1".
				for(int i=0 ; i<list.size();i++){
					if("1".equals(list.get(i).getDy())){
						model.addAttribute("dy", "1");
					}
					if("1".equals(list.get(i).getDs())){
						model.addAttribute("ds", "1");
					}
					if("1".equals(list.get(i).getDn())){
						model.addAttribute("dn", "1");
					}
					if("1".equals(list.get(i).getXs())){
						model.addAttribute("xs", "1");
					}
					if("1".equals(list.get(i).getYk())){
						model.addAttribute("yk", "1");
					}
					if("1".equals(list.get(i).getFz())){
						model.addAttribute("fz", "1");
					}
					if("1".equals(list.get(i).getXbqp())){
						model.addAttribute("xbqp", "1");
					}
					if("1".equals(list.get(i).getSzmm())){
						model.addAttribute("szmm", "1");
					}
					if("1".equals(list.get(i).getBm())){
						model.addAttribute("bm", "1");
					}
					if("1".equals(list.get(i).getFx())){
						model.addAttribute("fx", "1");
					}
					if("1".equals(list.get(i).getYw())){
						model.addAttribute("yw", "1");
					}
					if("1".equals(list.get(i).getPfct())){
						model.addAttribute("pfct", "1");
					}
					if("1".equals(list.get(i).getTfz())){
						model.addAttribute("tfz", "1");
					}
					if("1".equals(list.get(i).getDh())){
						model.addAttribute("dh", "1");
					}
					if("1".equals(list.get(i).getYj())){
						model.addAttribute("yj", "1");
					}
					if("1".equals(list.get(i).getFwb())){
						model.addAttribute("fwb", "1");
					}
					if("1".equals(list.get(i).getSlxj())){
						model.addAttribute("slxj", "1");
					}
					if("1".equals(list.get(i).getSwmh())){
						model.addAttribute("swmh", "1");
					}
					if("1".equals(list.get(i).getCy())){
						model.addAttribute("cy", "1");
					}
					if("1".equals(list.get(i).getMsfl())){
						model.addAttribute("msfl", "1");
					}
					if("1".equals(list.get(i).getJt())){
						model.addAttribute("jt", "1");
					}
					if("1".equals(list.get(i).getGjcdhgm())){
						model.addAttribute("gjcdhgm", "1");
					}
					if("1".equals(list.get(i).getPl())){
						model.addAttribute("pl", "1");
					}
					if("1".equals(list.get(i).getWysy())){
						model.addAttribute("wysy", "1");
					}
					if("1".equals(list.get(i).getPfsy())){
						model.addAttribute("pfsy", "1");
					}
					if("1".equals(list.get(i).getFl())){
						model.addAttribute("fl", "1");
					}
					if("1".equals(list.get(i).getSmi())){
						model.addAttribute("smi", "1");
					}
					if("1".equals(list.get(i).getGxy())){
						model.addAttribute("gxy", "1");
					}
					if("1".equals(list.get(i).getGxz())){
						model.addAttribute("gxz", "1");
					}
					if("1".equals(list.get(i).getGxb())){
						model.addAttribute("gxb", "1");
					}
					if("1".equals(list.get(i).getZfg())){
						model.addAttribute("zfg", "1");
					}
					if("1".equals(list.get(i).getNxs())){
						model.addAttribute("nxs", "1");
					}
					// jzs is set when any of the five fields is exactly the empty string; null
					// values do not trigger it.
					if("".equals(list.get(i).getTnbl()) || "".equals(list.get(i).getGxyl()) || "".equals(list.get(i).getZfl()) || "".equals(list.get(i).getGxbl()) || "".equals(list.get(i).getTfl())){
						model.addAttribute("jzs", "1");
					}
				}
			}

		model.addAttribute("list", list);
		return baseurl + "detaillist";
	}
	
	/*
	 * 单个客户信息list
	 */
	@RequestMapping(value = baseurl + "infoQuery.ehtm")
	public String infoQuery(HttpServletRequest request, ModelMap model){
		DiseaseHistroyBean dhBean = new DiseaseHistroyBean();
		String clientid = (String)request.getSession().getAttribute("clientid");
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);

			// With a client in the session, the list is limited to that cid, which is quoted
			// through literal. Otherwise a query that only matches id 0 still lets the page bean
			// be built.
			if(!"".equals(clientid) && clientid != null){
				udao.addListToPage(
						pageBean,
						"select a.hospital_doctors,a.id,a.cid,b.csex,a.user_id,a.history_time,b.cname from cmt_disease_history a,cmt_client_expend b where 1=1 and a.cid=b.cid  and a.cid="+literal(clientid),
						beanClass,
						"id", true);
			}else{
				udao.addListToPage(
						pageBean,
						"select * from cmt_disease_history where id in(0)",
						beanClass,
						"id", true);
				// This normalises a null client id to "" for the model.
				clientid = "";
			}
			
		} catch (Exception e) {
			// Failures are printed and swallowed, so the query view still renders with whatever
			// the page bean holds.
			e.printStackTrace();
		}
		String sign = request.getParameter("sign");
		if(sign == null || "".equals(sign)){
			sign = "";
		}
		model.addAttribute("sign", sign);
		model.addAttribute("cid", clientid);
		model.addAttribute("formBean", dhBean);
		return baseurl + "query";
		
	}
	
	
	/*
	 * 新增修改
	 */
	@RequestMapping(value = baseurl + "infoEdit.ehtm")
	public String main(HttpServletRequest request, ModelMap model)throws Exception {
		DiseaseHistroyBean dhBean = new DiseaseHistroyBean();
		String clientid = (String)request.getSession().getAttribute("clientid");
		if("".equals(clientid) ||  clientid == null){
			clientid = "0";
		}

		// The edit form is prefilled with the client's newest record by history_time; when none
		// exists, a blank bean is shown.
		int cl = queryFirstId("select id from cmt_disease_history where cid=? and rownum <=1 order by history_time desc", clientid);
		if(cl>0){
			dhBean = queryBean("select * from (select a.* from cmt_disease_history a where a.cid=? order by a.history_time desc) where rownum <=1", clientid);
		}
		model.addAttribute("formBean", dhBean);
		return baseurl + "edit";
	}

	/**
	 * 查询客户
	 */
	@RequestMapping(value = baseurl + "query.ehtm")
	public String query(@ModelAttribute("formBean") DiseaseHistroyBean cBean,
			HttpServletRequest request, ModelMap model) {
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// The SQL comes from getSqlStr, combining the cid request parameter with the bound
			// form fields.
			udao.addListToPage(
					pageBean,
					this.getSqlStr(request, cBean, model),
					beanClass,
					"id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike infoQuery, the cid shown here comes from the request parameter, not the session.
		String clientid = request.getParameter("cid");
		if("".equals(clientid) || clientid == null){
			clientid = "";
		}
		model.addAttribute("cid", clientid);
		model.addAttribute("formBean", cBean);
		return baseurl + "query";
	}
	
	@RequestMapping(value = baseurl + "detailPro.ehtm")
	public String detailPro(@RequestParam("id") String id,HttpServletRequest request, ModelMap model) {
		DiseaseHistroyBean dhBean = new DiseaseHistroyBean();
		// queryBean returns null when no row has this id, so a blank bean is substituted to keep
		// formBean non-null.
		dhBean = queryBean("select a.* from cmt_disease_history a where a.id=?", id);
		if(dhBean == null){
			dhBean = new DiseaseHistroyBean();
		}
		model.addAttribute("formBean", dhBean);
		return baseurl + "detail";
	}
	
	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("formBean") DiseaseHistroyBean formBean, HttpServletRequest request, ModelMap model) {			
		
		try {
			// These five values come from parameters prefixed with h and overwrite whatever
			// binding put into the same bean properties.
			String tnbl = request.getParameter("htnbl");
			String gxyl = request.getParameter("hgxyl");
			String zfl = request.getParameter("hzfl");
			String gxbl = request.getParameter("hgxbl");
			String tfl = request.getParameter("htfl");
			
			formBean.setTnbl(tnbl);
			formBean.setGxyl(gxyl);
			formBean.setZfl(zfl);
			formBean.setGxbl(gxbl);
			formBean.setTfl(tfl);
			
			// The client id is taken from the session set by view, not from the submitted form.
			formBean.setCid((String)request.getSession().getAttribute("clientid"));
			// in_time and history_time each call currDateTime separately, so the two stamps can
			// differ slightly.
			formBean.setIn_time(DateTs.currDateTime());
			
			formBean.setHistory_time(DateTs.currDateTime());
			// The user id stored is the logged-in user's name as returned by udao.getUserInfo.
			formBean.setUser_id(this.udao.getUserInfo(request).getUser_name());
			
			// The bean is written to cmt_disease_history, with "id" passed as the key column name.
			udao.save("cmt_disease_history", formBean, "id");
			
			
			Object websiteCidValue = queryFirstValue("select decode(a.website_cid, null,b.member_id,a.website_cid) website_cid from cmt_client a left join cmt_member b "+
					                               "on a.cid = b.cid "+
						                               "where a.cid = ?", formBean.getCid());
			String website_cid = websiteCidValue == null ? null : String.valueOf(websiteCidValue);
			if(website_cid != null){    			
				"".equals(website_cid);
			}
			
		} catch (Exception e) {
			// Rethrowing as unchecked lets Spring's error handling see the failure, and the
			// success view is not returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return baseurl + "success";
	}


	
	/*
	 * 根据查询条件拼接sql
	 */
	private String getSqlStr(HttpServletRequest request,
			DiseaseHistroyBean cBean, ModelMap model){
		// "where 1=1" lets every optional condition below be appended uniformly with " and ".
		String sql = "select a.hospital_doctors,a.id,a.cid,b.csex,a.user_id,a.history_time,b.cname from cmt_disease_history a,cmt_client_expend b where 1=1 and a.cid=b.cid ";
		if(request.getParameter("cid")!=null&&!"".equals(request.getParameter("cid"))){
			// cid is matched with wildcards on both sides; for example, "12" also matches "112"
			// and "123".
			sql+=" and a.cid like "+literal("%"+request.getParameter("cid")+"%");
		}
		if(cBean.getCsex()!=null&&!"".equals(cBean.getCsex())){
			sql+=" and b.csex = "+literal(cBean.getCsex());
		}
		if(cBean.getStarttime()!=null&&!"".equals(cBean.getStarttime())){
			// The start date gets " 00:00:00" and the end date gets " 23:59:59" appended, so both
			// boundary days are included in full.
			sql += " and a.history_time>=" + literal(cBean.getStarttime() + " 00:00:00");
		}
		if(cBean.getEndtime()!=null&&!"".equals(cBean.getEndtime())){
			sql += " and a.history_time<="+literal(cBean.getEndtime()+" 23:59:59");
		}
		return sql;
	}

	/**
	 * Single quotes are doubled and the value wrapped in quotes; for example, it's becomes
	 * 'it''s'. A null value throws NullPointerException, so callers check for null first.
	 */
	private static String literal(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * This returns the first value of the first row, or null when there are no rows or the row has
	 * no columns; callers pass single-column queries.
	 */
	private Object queryFirstValue(String sql, Object... args) {
		List<Map<String, Object>> rows = sjt.queryForList(sql, args);
		if (rows.isEmpty() || rows.get(0).isEmpty()) {
			return null;
		}
		return rows.get(0).values().iterator().next();
	}

	private int queryFirstId(String sql, Object... args) {
		Object value = queryFirstValue(sql, args);
		// Any non-number, including null, yields 0; numbers are truncated by intValue.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * This returns the first mapped row, or null when the query finds nothing.
	 */
	private DiseaseHistroyBean queryBean(String sql, Object... args) {
		List<DiseaseHistroyBean> rows = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(beanClass), args);
		return rows.isEmpty() ? null : rows.get(0);
	}
	@RequestMapping(value = baseurl + "detail.ehtm")
	public String detail(HttpServletRequest request, ModelMap model){
		DiseaseHistroyBean dhBean = new DiseaseHistroyBean();
		String clientid = (String)request.getSession().getAttribute("clientid");
		if("".equals(clientid) ||  clientid == null){
			clientid = "0";
		}

		// Unlike infoEdit, newest here means the highest id, not the latest history_time.
		int cl = queryFirstId("select id from cmt_disease_history where cid=? and rownum <=1 order by id desc", clientid);
		if(cl>0){
			dhBean = queryBean("select * from (select a.* from cmt_disease_history a where a.cid=? order by a.id desc) where rownum <=1", clientid);
		}
		request.getSession().removeAttribute("diseaseid");
		// dhBean is never null at this point, so the session gets the record's id, or the blank
		// bean's id when the client has no record.
		request.getSession().setAttribute("diseaseid", dhBean.getId());
		model.addAttribute("formBean", dhBean);
		return baseurl + "detail";
	}
	
	
	
	/*
	 * 单个客户信息
	 */
	@RequestMapping(value = baseurl + "detailinfo.ehtm")
	public String detailinfo(HttpServletRequest request, ModelMap model){
		// A missing id becomes "0" so the query binds a value instead of null.
		String id= request.getParameter("id");
		if(id == null || "".equals(id)){
			id = "0";
		}
		DiseaseHistroyBean dhBean = queryBean("select a.* from cmt_disease_history a where a.id=?", id);
		if(dhBean == null){
			dhBean = new DiseaseHistroyBean();
		}
		model.addAttribute("formBean", dhBean);
		return baseurl + "detail";
	}
	
}
