package com.tordazo.action.knowledge;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.knowledge.SerachKeyBean;
import com.tordazo.bean.knowledge.VinbasicBean;
import com.tordazo.bean.knowledge.VinrepBean;
import com.tordazo.bean.knowledge.VinrepOperateBean;
import com.tordazo.bean.repository.RepBean;
import com.tordazo.cdao.knowledge.CnToSpellDao;
import com.tordazo.cdao.knowledge.IGBKUTF;
import com.tordazo.cdao.knowledge.JClobDao;
import com.tordazo.cdao.service.worksingle.ICustomDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;
import com.tordazo.util.SpringDaoUtis;
import com.tordazo.util.SysUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring keeps one instance of this controller for all requests; no handler assigns a field, so
 * every per-request value lives in locals or in request, session and model attributes.
 */
@Controller
public class VepController {

	private Class c = RepBean.class;
	private final String baseurl = "/module/knowledge/";
	/**
	 * Prefix for the two map-search handlers at the end of the class, whose views sit in the
	 * mapsearch folder.
	 */
	private final String mapbaseurl = "/module/knowledge/mapsearch/";
	/**
	 * Generic DAO for bean and list queries, count and string lookups, paging and deletes by id;
	 * every SQL string it receives is fully built by this class.
	 */
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private ICustomDao custDao;

	private final Log logger = LogFactory.getLog(getClass());


	/**
	 * Runs updates, counts and batch statements; some calls bind parameters with ?, the rest
	 * receive finished SQL text.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Supplies the full spelling (getFullSpell) stored in the name_py, keywords_py and content_py
	 * columns and used to convert search keywords when a search runs against those columns.
	 */
	@Autowired
	private CnToSpellDao CnToSpellImpl;
	/**
	 * Reads and writes large text columns addressed by table, column, key column and key value;
	 * updateContent writes through it and getEditHtmlCode reads CONTENT and DEPICT through it.
	 */
	@Autowired
	private JClobDao JClobImpl;
	
	@Autowired
	private IGBKUTF IGBKUTFImpl;
	
	/**
	 * Source of the raw JDBC connections used by updateContent and the three row-map builders;
	 * each use opens its own connection and closes it in a finally block.
	 */
	@Autowired
	@Qualifier("dataSource")
	private DataSource dataSource;
	
	
	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(ModelMap model, HttpServletRequest request) {
		// The three entry pages share one view and differ only in prostr ("0" here, "1" and "2"
		// below). getRecordList adds the c.examine_type=1 filter only for prostr "0", so lists
		// opened from this entry show examined records only.
		request.setAttribute("prostr", "0");
		return baseurl + ("index");
	}
	
	@RequestMapping(value = baseurl + "windex.ehtm")
	public String windex(ModelMap model, HttpServletRequest request) {
		request.setAttribute("prostr", "1");
		return baseurl + ("index");
	}

	@RequestMapping(value = baseurl + "exameindex.ehtm")
	public String exameindex(ModelMap model, HttpServletRequest request) {
		request.setAttribute("prostr", "2");
		return baseurl + ("index");
	}


	@RequestMapping(value = baseurl + "left.ehtm")
	public String tree(ModelMap model, HttpServletRequest request) {
		// Loads every library row from knt_repsort without a filter for the left tree; prostr is
		// passed through so the tree's links keep the caller's mode.
		String prostr = request.getParameter("prostr");
		List beans = SpringDaoUtis.queryList(request,
				"select id,pid,name,template,rtable from knt_repsort ",
				RepBean.class);
		
		request.setAttribute("prostr", prostr);
		request.setAttribute("beans", beans);
		return baseurl + ("left");
	}
	
	@RequestMapping(value = baseurl + "leftQue.ehtm")
	public String leftQue(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String tname = request.getParameter("tname");
		String flag = request.getParameter("flag");
		String prostr = request.getParameter("prostr");
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// Integer.parseInt rejects a missing or non-numeric id with an exception; the catch
			// below prints it, and the page still renders with the other attributes but without
			// vbean.
			String sql = "select id,pid,name,sort_id,contenttag,knt_grada from knt_repository where sort_id="
					+ Integer.parseInt(id) + " order by knt_grada";
			List<VinrepBean> vbean = udao.getListBySql(sql,VinrepBean.class);
			request.setAttribute("vbean", vbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("id", id);
		request.setAttribute("tname", tname);
		request.setAttribute("flag", flag);
		request.setAttribute("prostr", prostr);
		return baseurl + ("leftQue");
	}
	
	@RequestMapping(value = baseurl + "selectTree.ehtm")
	public String selectTree(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String tname = request.getParameter("tname");
		String flag = request.getParameter("flag");
		String prostr = request.getParameter("prostr");
		String parentId = request.getParameter("parentId");
		// The category named by parentId is left out of the list; with no parentId the value "0"
		// is used, so the id != 0 clause keeps every category with a nonzero id.
		if(parentId==null||"".equals(parentId)){
			parentId="0";
		}
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			String sql = "select id,pid,name,sort_id,contenttag,knt_grada from knt_repository where sort_id="
					+ id + " and id !="+parentId+" order by knt_grada";
			List<VinrepBean> vbean = udao.getListBySql(sql,VinrepBean.class);
			request.setAttribute("vbean", vbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("id", id);
		request.setAttribute("tname", tname);
		request.setAttribute("flag", flag);
		request.setAttribute("prostr", prostr);
		return baseurl + ("selectTree");
	}

	@RequestMapping(value = baseurl + "selectTransfer.ehtm")
	public String selectTransfer(ModelMap model, HttpServletRequest request) {
		PageBean page = new PageBean();
		page.setRequest(request);
		String sort_id = request.getParameter("sort_id");
		try {
			String sql = "select id,pid,name,sort_id,contenttag,knt_grada from knt_repository where sort_id="
				+ sort_id + "  order by knt_grada";
			List<VinrepBean> vbean = udao.getListBySql(sql,
				VinrepBean.class);
			request.setAttribute("vbean", vbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("sort_id",sort_id);
		// sort_id "15" is labelled 知识库 and any other value 问题库, the same pairing edit uses between
		// knt_zhinnan ("15") and knt_wenti ("16").
		if("15".equals(sort_id)) {
			request.setAttribute("tablename", "知识库");
		} else {
			request.setAttribute("tablename", "问题库");
		}
		
		return baseurl + ("selectTransfer");
	}

	@RequestMapping(value = baseurl + "index1.ehtm")
	public String index1(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String tname = request.getParameter("tname");
		String template = request.getParameter("template");
		String flag = request.getParameter("flag");
		String prostr = request.getParameter("prostr");
		// A missing or empty prostr becomes "0" and a missing flag "0"; id, tname and template
		// pass to the view unchecked and may be null.
		if (prostr == null || "".equals(prostr)) {
			prostr = "0";
		}
		if (prostr == null || "".equals(prostr)) {
			prostr = "1";
		}
		if (flag == null || "".equals(flag)) {
			flag = "0";
		}
		request.setAttribute("flag", flag);
		request.setAttribute("id", id);
		request.setAttribute("tname", tname);
		request.setAttribute("template", template);
		request.setAttribute("prostr", prostr);
		return baseurl + ("index1");
	}

	@RequestMapping(value = baseurl + "newIndex.ehtm")
	public String newIndex(ModelMap model, HttpServletRequest request) {
		// userid comes from the parameter, else from the session, else ""; the result is written
		// back to the session so later handlers that fall back to the session, such as indexQue,
		// see the same value.
		String userid = request.getParameter("userid");
		if (userid == null || "".equals(userid)) {
			userid = (String) request.getSession().getAttribute("userid");
			if (userid == null || "".equals(userid)) {
				userid = "";
			}
		}
		request.getSession().setAttribute("userid", userid);
		String keywords=request.getParameter("keywords");
		if(keywords==null){
			keywords="";
		}
		String sql = "select count(1) from knt_user where userid=?";
		// The bound query counts knt_user rows for this userid; the banner view receives count "1"
		// when at least one row exists and "0" otherwise, including for the empty userid.
		int i = sjt.queryForInt(sql, userid);
		if (i > 0) {
			request.setAttribute("count", "1");
		} else {
			request.setAttribute("count", "0");
		}
		request.setAttribute("keywords", keywords);
		return "/module/banner/newbanner";
	}
	
	@RequestMapping(value = baseurl + "newRep.ehtm")
	public String newRep(ModelMap model, HttpServletRequest request) {
		// Same userid and keywords handling as newIndex, without the knt_user lookup, rendered by
		// the newIndex view.
		String userid = request.getParameter("userid");
		if (userid == null || "".equals(userid)) {
			userid = (String) request.getSession().getAttribute("userid");
			if (userid == null || "".equals(userid)) {
				userid = "";
			}
		}
		request.getSession().setAttribute("userid", userid);
		String keywords=request.getParameter("keywords");
		if(keywords==null){
			keywords="";
		}
		request.setAttribute("keywords", keywords);
		return baseurl + ("newIndex");
	}

	@RequestMapping(value = baseurl + "indexQue.ehtm")
	public String indexQue(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String tname = request.getParameter("tname");
		String template = request.getParameter("template");
		String flag = request.getParameter("flag");
		String prostr = request.getParameter("prostr");
		String username = request.getParameter("username");
		String userid = request.getParameter("userid");
		// Unlike userid, username has no session fallback: a request without it stores "" as the
		// session username, and saveque later writes that value into the link row's empid.
		if (username == null || "".equals(username)) {
			username = "";
		}
		if (userid == null || "".equals(userid)) {
			userid = (String) request.getSession().getAttribute("userid");
			if (userid == null) {
				userid = "";
			}
		}

		request.getSession().setAttribute("userid", userid);
		request.getSession().setAttribute("username", username);
		if (prostr == null || "".equals(prostr)) {
			prostr = "0";
		}
		if (prostr == null || "".equals(prostr)) {
			prostr = "1";
		}
		if (flag == null || "".equals(flag)) {
			flag = "0";
		}
		request.setAttribute("flag", flag);
		request.setAttribute("id", id);
		request.setAttribute("tname", tname);
		request.setAttribute("template", template);
		request.setAttribute("prostr", prostr);
		return baseurl + ("indexQue");
	}

	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(ModelMap model, HttpServletRequest request) {

		// sign is the knt_repsort id of the library and id the knt_repository id of the category
		// whose records are listed; an id of "0" lists the whole library.
		String sign = request.getParameter("sign");
		String id = request.getParameter("id");
		String repname = request.getParameter("repname");
		String prostr = request.getParameter("prostr");
		String contenttag=request.getParameter("contenttag");
		if (repname == null || "".equals(repname)) {
			repname = "";
		}
		// Links can carry the literal text null; any letter case of "null", as well as null and
		// "", becomes "0" here.
		if (contenttag == null || "".equals(contenttag) || "null".equals(contenttag.toLowerCase())) {
			contenttag = "0";
		}
		// sign must name an existing knt_repsort row: this lookup and the getters below sit
		// outside the try block, so a missing row ends the request with an exception.
		String sql = "select name,rtable,template from knt_repsort where id="
				+ sign;
		RepBean repsort = (RepBean) udao.getBeanBySql(sql, RepBean.class);
		String name = repsort.getName();
		String rtable = repsort.getRtable();
		String template = repsort.getTemplate();
		try {
			// Only knt_workbasic fields with fieldshow=0 for this library's record table are
			// handed to the view as list columns.
			List beans = udao.getListBySql(
					"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName  and a.fieldshow=0 and b.id="
							+ sign, WorkBasicBean.class);
			request.setAttribute("beans", beans);

			// type "1" lists many records, so the id argument "1" is not applied as a record
			// filter; search parameters in the request (quetype, keywords, thesearch and so on)
			// narrow the list inside getRecordList.
			List<Map<String, Object>> relist = getRecordList(rtable, sign, id,
					"1", "1", prostr, request);
			request.setAttribute("itemlistbeans", relist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String treename = "";
		String depict = "";

		// The breadcrumb is built only for a real category. For library L and category C under B
		// under root A, getHeadstr returns A-->B-->C and headstr becomes L-->A-->B-->C. A
		// non-numeric id throws in Integer.parseInt.
		if (id != null && !"".equals(id) && Integer.parseInt(id) != 0) {
			String repositorySql = "select name,depict from knt_repository where id="
					+ id;
			VinrepBean repository = (VinrepBean) udao.getBeanBySql(repositorySql,
					VinrepBean.class);
			treename = repository.getName();
			depict = repository.getDepict();

			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = name + "-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		String delt = request.getParameter("delt");
		// delete redirects here with delt=1 when the category still has records; the view then
		// receives the failure message text.
		if ("1".equals(delt)) {
			model.addAttribute("delt", "该分类下有数据，删除失败！");
		}

		model.addAttribute("treename", treename);
		model.addAttribute("depict", depict);
		model.addAttribute("repname", repname);

		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		// pid repeats id; add.ehtm and addque read a pid parameter as the parent of new categories
		// and records.
		model.addAttribute("pid", id);
		model.addAttribute("prostr", prostr);
		model.addAttribute("contenttag", contenttag);
		String flag = request.getParameter("flag");
		// flag "1" chooses the proedit view, any other value the plain edit view.
		if ("1".equals(flag)) {
			return baseurl + ("proedit");
		} else {
			return baseurl + ("edit");
		}

	}

	@RequestMapping(value = baseurl + "listQue.ehtm")
	public String listQue(ModelMap model, HttpServletRequest request) {
		String sign = request.getParameter("sign");
		String id = request.getParameter("id");
		String repname = request.getParameter("repname");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		if (repname == null || "".equals(repname)) {
			repname = "";
		}
		// Only the exact spellings "null" and "NULL" are mapped here, so a mixed-case "Null" is
		// kept as given.
		if (contenttag == null || "".equals(contenttag) || "null".equals(contenttag)|| "NULL".equals(contenttag)) {
			contenttag = "0";
		}

		String sql = "select name,rtable,template from knt_repsort where id="
				+ sign;
		RepBean repsort = (RepBean) udao.getBeanBySql(sql, RepBean.class);
		String name = repsort.getName();
		String rtable = repsort.getRtable();
		String template = repsort.getTemplate();

		try {

			List<Map<String, Object>> relist = getRecordList(rtable, sign, id,
					"1", "1", prostr, request);
			request.setAttribute("itemlistbeans", relist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String treename = "";
		String depict = "";

		if (id != null && !"".equals(id) && Integer.parseInt(id) != 0) {
			String repositorySql = "select name,depict from knt_repository where id="
					+ id;
			VinrepBean repository = (VinrepBean) udao.getBeanBySql(repositorySql,
					VinrepBean.class);
			treename = repository.getName();
			depict = repository.getDepict();

			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = name + "-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		String delt = request.getParameter("delt");
		if ("1".equals(delt)) {
			model.addAttribute("delt", "该分类下有数据，删除失败！");
		}

		model.addAttribute("treename", treename);
		model.addAttribute("depict", depict);
		model.addAttribute("repname", repname);

		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		model.addAttribute("pid", id);
		model.addAttribute("prostr", prostr);
		String flag = request.getParameter("flag");
		model.addAttribute("contenttag", contenttag);

		// id "0" takes precedence over flag: the library's home view is shown whatever flag says.
		if ("0".equals(id)) {
			return baseurl + ("homeQue");
		} else if ("1".equals(flag)) {
			return baseurl + ("proeditQue");
		} else {
			return baseurl + ("editQue");
		}

	}

	@RequestMapping(value = baseurl + "batchtoDelete.ehtm")
	public void batchtoDelete(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Answers with a one-element JSON array such as [{"flag":true}]; the body is written
			// through the response writer instead of a view.
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();

			// The userId values are record ids, one per selected record; sort_id chooses which
			// record table batchAdjustUser deletes from.
			String[] userIdArray = request.getParameterValues("userId");
			String sort_id = request.getParameter("sort_id");
			boolean flag = batchAdjustUser(userIdArray, sort_id);
			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@RequestMapping(value = baseurl + "batchtoTransfer.ehtm")
	public void batchtoTransfer(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();

			String[] userIdArray = request.getParameterValues("userId");
			// targetGroup is the destination category id; each selected record's link row within
			// sort_id is repointed to it by batchTransferUser.
			String targetGroupID = request.getParameter("targetGroup");
			String sort_id = request.getParameter("sort_id");
			boolean flag = batchTransferUser(userIdArray, targetGroupID,
					sort_id);
			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@RequestMapping(value = baseurl + "indexRep.ehtm")
	public String indexRep(ModelMap model, HttpServletRequest request) {

		// The library is fixed to sign "15" and the category to "0", so the whole library is
		// listed and the breadcrumb block below is skipped; prostr "0" limits the list to examined
		// records.
		String sign = "15";
		String id = "0";
		request.getParameter("id");
		String repname = request.getParameter("repname");
		String prostr = "0";
		// This local contenttag only reaches the model; getRecordList reads its own contenttag
		// from the request parameters.
		String contenttag = "0";
		request.getParameter("contenttag");
		if (repname == null || "".equals(repname)) {
			repname = "";
		}
		if (contenttag == null || "".equals(contenttag) || "null".equals(contenttag)|| "NULL".equals(contenttag)) {
			contenttag = "0";
		}

		String sql = "select name,rtable,template from knt_repsort where id="
				+ sign;
		RepBean repsort = (RepBean) udao.getBeanBySql(sql, RepBean.class);
		String name = repsort.getName();
		String rtable = repsort.getRtable();
		String template = repsort.getTemplate();
		try {
			List beans = udao.getListBySql(
					"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName  and a.fieldshow=0 and b.id="
							+ sign, WorkBasicBean.class);
			request.setAttribute("beans", beans);

			List<Map<String, Object>> relist = getRecordList(rtable, sign, id,
					"1", "1", prostr, request);
			request.setAttribute("itemlistbeans", relist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String treename = "";
		String depict = "";

		if (id != null && !"".equals(id) && Integer.parseInt(id) != 0) {
			String repositorySql = "select name,depict from knt_repository where id="
					+ id;
			VinrepBean repository = (VinrepBean) udao.getBeanBySql(repositorySql,
					VinrepBean.class);
			treename = repository.getName();
			depict = repository.getDepict();

			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = name + "-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		String delt = request.getParameter("delt");
		if ("1".equals(delt)) {
			model.addAttribute("delt", "该分类下有数据，删除失败！");
		}

		model.addAttribute("treename", treename);
		model.addAttribute("depict", depict);
		model.addAttribute("repname", repname);

		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		model.addAttribute("pid", id);
		model.addAttribute("prostr", prostr);

		String flag = request.getParameter("flag");
		model.addAttribute("contenttag", contenttag);

		return baseurl + ("indexRep");

	}
	@RequestMapping(value = baseurl + "newPutOut.ehtm")
	public String newPutOut(ModelMap model, HttpServletRequest request) {
		
		// Same preparation as list, rendered by the newPutOut view; getRecordList reads the
		// newPutOut request parameter, where "1" and "2" restrict the list to recently examined
		// records and order them by examine time or read count.
		String sign = request.getParameter("sign");
		String id = request.getParameter("id");
		String repname = request.getParameter("repname");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		if (repname == null || "".equals(repname)) {
			repname = "";
		}
		if (contenttag == null || "".equals(contenttag) || "null".equals(contenttag)|| "NULL".equals(contenttag)) {
			contenttag = "0";
		}
		
		String sql = "select name,rtable,template from knt_repsort where id="
				+ sign;
		RepBean repsort = (RepBean) udao.getBeanBySql(sql, RepBean.class);
		String name = repsort.getName();
		String rtable = repsort.getRtable();
		String template = repsort.getTemplate();
		try {
			List beans = udao.getListBySql(
					"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName  and a.fieldshow=0 and b.id="
							+ sign, WorkBasicBean.class);
			request.setAttribute("beans", beans);
			
			List<Map<String, Object>> relist = getRecordList(rtable, sign, id,
					"1", "1", prostr, request);
			request.setAttribute("itemlistbeans", relist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String treename = "";
		String depict = "";
		
		if (id != null && !"".equals(id) && Integer.parseInt(id) != 0) {
			String repositorySql = "select name,depict from knt_repository where id="
					+ id;
			VinrepBean repository = (VinrepBean) udao.getBeanBySql(repositorySql,
					VinrepBean.class);
			treename = repository.getName();
			depict = repository.getDepict();
			
			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = name + "-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		String delt = request.getParameter("delt");
		if ("1".equals(delt)) {
			model.addAttribute("delt", "该分类下有数据，删除失败！");
		}
		
		model.addAttribute("treename", treename);
		model.addAttribute("depict", depict);
		model.addAttribute("repname", repname);
		
		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		model.addAttribute("pid", id);
		model.addAttribute("prostr", prostr);
		
		String flag = request.getParameter("flag");
		model.addAttribute("contenttag", contenttag);
		
		return baseurl + ("newPutOut");
		
	}

	@RequestMapping(value = baseurl + "listRep.ehtm")
	public String listRep(ModelMap model, HttpServletRequest request) {
		String sign = request.getParameter("sign");
		String id = request.getParameter("id");
		String repname = request.getParameter("repname");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		if (repname == null || "".equals(repname)) {
			repname = "";
		}
		if (contenttag == null || "".equals(contenttag) || "null".equals(contenttag)|| "NULL".equals(contenttag)) {
			contenttag = "0";
		}

		String sql = "select name,rtable,template from knt_repsort where id="
				+ sign;
		RepBean repsort = (RepBean) udao.getBeanBySql(sql, RepBean.class);
		String name = repsort.getName();
		String rtable = repsort.getRtable();
		String template = repsort.getTemplate();
		try {

			// Two lists from the same library and category: newpot "1" orders recent records by
			// examine time and "2" by read count, both with knt_prime first. getListRepList
			// filters on the category's own link rows, not on its sub-categories.
			List<Map<String, Object>> relist = getListRepList(rtable, sign, id,
					"1", "1", prostr, request, "1");
			request.setAttribute("itemlistbeans", relist);
			List<Map<String, Object>> itemRepList = getListRepList(rtable, sign, id,
					"1", "1", prostr, request, "2");
			request.setAttribute("itemrep", itemRepList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String treename = "";
		String depict = "";

		if (id != null && !"".equals(id) && Integer.parseInt(id) != 0) {
			String repositorySql = "select name,depict from knt_repository where id="
					+ id;
			VinrepBean repository = (VinrepBean) udao.getBeanBySql(repositorySql,
					VinrepBean.class);
			treename = repository.getName();
			depict = repository.getDepict();

			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = name + "-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		String delt = request.getParameter("delt");
		if ("1".equals(delt)) {
			model.addAttribute("delt", "该分类下有数据，删除失败！");
		}

		model.addAttribute("treename", treename);
		model.addAttribute("depict", depict);
		model.addAttribute("repname", repname);

		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		model.addAttribute("pid", id);
		model.addAttribute("prostr", prostr);

		String flag = request.getParameter("flag");
		model.addAttribute("contenttag", contenttag);

		return baseurl + ("listRep");

	}

	@RequestMapping(value = baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		// Builds an empty category form bound as dform; save.ehtm inserts when the posted dform id
		// is 0 and updates otherwise.
		VinrepBean cf = new VinrepBean();
		String pid = request.getParameter("pid");
		cf.setContenttag(request.getParameter("contenttag"));
		cf.setPid(pid);
		cf.setSort_id(request.getParameter("sort_id"));
		cf.setSign(request.getParameter("sign"));

		model.addAttribute("rtable", request.getParameter("rtable"));
		model.addAttribute("dform", cf);
		// tag "0" here and tag "1" in edit let the shared addsort view tell a new category from an
		// existing one.
		request.setAttribute("tag", "0");
		return baseurl + ("addsort");
	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, ModelMap model,
			HttpServletRequest request) {
		// id is bound as an int by @RequestParam, so a non-numeric id is rejected before this SQL
		// is built.
		String sql = "select * from knt_repository where id=" + id;
		VinrepBean vbean = (VinrepBean) udao.getBeanBySql(sql, VinrepBean.class);
		String rtable = request.getParameter("rtable");
		try {
			model.addAttribute("dform", vbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String fatherid = "";
		String fathername = "";
		String sort_id = "";
		String tname = "";
		if (vbean != null) {
			fatherid = vbean.getPid();

			// A root category (pid "0") has no parent row, so its parent label comes from rtable:
			// 知识库 for knt_zhinnan, 问题库 for knt_wenti, and "" for any other table.
			if ("0".equals(fatherid)) {
				if ("knt_zhinnan".equals(rtable)) {
					fathername = "知识库";
				} else if ("knt_wenti".equals(rtable)) {
					fathername = "问题库";
				}
			} else {
				// Other categories need their parent row; when it is missing faBean is null and
				// getName throws.
				VinrepBean faBean = (VinrepBean) udao.getBeanBySql(
						"select * from knt_repository where id=" + fatherid,
						VinrepBean.class);
				fathername = faBean.getName();
			}
		}
		// sort_id and tname are derived from rtable, not read from the row: knt_zhinnan gives
		// "15", knt_wenti "16", and any other rtable leaves both empty.
		if ("knt_zhinnan".equals(rtable)) {
			sort_id = "15";
			tname = "知识库";
		} else if ("knt_wenti".equals(rtable)) {
			sort_id = "16";
			tname = "问题库";
		}
		model.addAttribute("rtable", request.getParameter("rtable"));
		request.setAttribute("sort_id", sort_id);
		request.setAttribute("tname", tname);
		request.setAttribute("tag", "1");
		// The addsort form posts fatherid back; save compares it with the form's pid to decide
		// whether the category moved to a new parent.
		request.setAttribute("fatherid", fatherid);
		request.setAttribute("fathername", fathername);

		return baseurl + ("addsort");
	}

	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String sort_id = request.getParameter("sort_id");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");

		// The category is deleted only when no link row in knt_vinrepoperate points at it for this
		// library; otherwise the user is sent back to listQue with delt=1. Only link rows with
		// vfid equal to this id are counted.
		int i = udao.queryFoInt("select count(*)  from  knt_vinrepoperate where sortid="+sort_id+" and vfid=" + id);
		
		if(i > 0) {
			return "redirect:/module/knowledge/listQue.ehtm?id="+ id + "&sign=" + sort_id+ "&delt=1&prostr="+prostr+"&contenttag="+contenttag;
		}
		
		udao.delByID("knt_repository", "id", Integer.parseInt(id));
		return baseurl + ("suc");
	}
 
	@RequestMapping(value = baseurl + "batchDel.ehtm")
	public String batchDel(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String sort_id = request.getParameter("sort_id");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		// Deletes the knt_zhinnan records linked under library 15 to the category, its children or
		// its grandchildren. For id 5 the category set is: id 5, rows with pid 5, and rows whose
		// pid is the id of a child of 5.
		sjt.update("delete from knt_zhinnan where id in (select recordid from knt_vinrepoperate t where  sortid=15 and vfid in ( select id  from knt_repository where sort_id = 15 and (id = "
				+ id + " or pid = "+ id +" or pid in (select id from knt_repository where pid = "+ id +" and sort_id = 15)))) ");
		// The link rows go second because the first statement finds the records through them; in
		// the opposite order the record delete would match nothing.
		sjt.update("delete from knt_vinrepoperate where  sortid=15 and vfid in ( select id  from knt_repository where sort_id = 15 and (id = "
				+ id + " or pid = "+ id +" or pid in (select id from knt_repository where pid = "+ id +" and sort_id = 15)))");
		return "redirect:/module/knowledge/listQue.ehtm?id="+ id + "&sign=" + sort_id+"&prostr="+prostr+"&contenttag="+contenttag;
	}
	
	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") VinrepBean dform,
			HttpServletRequest request) {
		// knt_grada orders categories in the tree queries; an empty value defaults to "0", and a
		// non-numeric value throws in Integer.parseInt on the update paths.
		String knt_grada = dform.getKnt_grada();
		if (knt_grada == null || "".equals(knt_grada)) {
			knt_grada = "0";
		}
		if (dform.getId() == 0) {
			// Only name and depict are bound; sort_id, sign, pid and knt_grada are pasted into the
			// SQL text as numbers and contenttag inside quotes, so they must hold numbers or
			// quote-free text.
			String sql = "INSERT INTO knt_repository(sort_id,name,depict,sign,pid,contenttag,knt_grada) VALUES ("
					+ dform.getSort_id()
					+ ",?,?,"
					+ dform.getSign()
					+ ","
					+ dform.getPid()
					+ ",'"
					+ dform.getContenttag() + "'," + knt_grada + ")";
			sjt.update(sql, dform.getName(), dform.getDepict());
		} else {
			// fatherid must be posted on edits, since a null value throws on equals. When it
			// equals the stored pid the category keeps its parent and only its text and order
			// change.
			String fatherid = request.getParameter("fatherid");
			if (fatherid.equals(dform.getPid())) {

				sjt.update(
					"update knt_repository set name=?,depict=?,knt_grada=? where id=?",
					new Object[] { dform.getName(), dform.getDepict(),
							Integer.parseInt(knt_grada), dform.getId() });
			} else {
				// moving a category also moves the records attached to its old parent
				sjt.update(
					"update knt_repository set name=?,depict=?,knt_grada=?,pid=? where id=?",
					new Object[] { dform.getName(), dform.getDepict(),
							Integer.parseInt(knt_grada), fatherid,
							dform.getId() });
				sjt.update(
					"update knt_vinrepoperate set vfid=? where sortid=15 and vfid=?",
					new Object[] { fatherid, dform.getPid() });
			}
		}
		request.setAttribute("sign", request.getParameter("sign"));
		return baseurl + ("suc");
	}

	@RequestMapping(value = baseurl + "addque.ehtm")
	public String addque(ModelMap model, HttpServletRequest request,
			@RequestParam("sort_id") String sort_id,
			@RequestParam("pid") String pid) {
		try {

			// Loads the library row and all knt_workbasic fields of its record table, hidden ones
			// included, plus the SysUtil mapTab and mapType maps, and shows the suc view.
			String sql = "select * from knt_repsort where id=" + sort_id;
			RepBean repbean = (RepBean) udao.getBeanBySql(sql, RepBean.class);
			List addbeans = udao
					.getListBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName and b.id="
									+ sort_id, WorkBasicBean.class);
			model.addAttribute("pid", pid);
			model.addAttribute("addbeans", addbeans);
			model.addAttribute("repbean", repbean);
			model.addAttribute("formBean", new WorkBasicBean());
			model.addAttribute("mapTab", SysUtil.mapTab);
			model.addAttribute("mapType", SysUtil.mapType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + ("suc");
	}

	@RequestMapping(value = baseurl + "gotoedit.ehtm")
	public String gotoedit(ModelMap model, HttpServletRequest request,
			@RequestParam("id") String id) {
		// Renders the record form in one of two modes: type "add" builds empty controls, any other
		// type loads record idname from rtable and prefills them. id is the category node shown as
		// treeid, pid its parent in the links.
		String sortid = request.getParameter("sortid");
		String pid = request.getParameter("pid");
		String rtable = request.getParameter("rtable");
		String type = request.getParameter("type");
		String template = request.getParameter("template");
		String idname = request.getParameter("idname");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		String examine_type = request.getParameter("examine_type");
		String username = (String) request.getSession().getAttribute("username");
		UserBean userBean = udao.getUserInfo(request);
		if (idname == null || "".equals(idname)) {
			idname = "";
		}
		// Only "1" keeps the question and answer labels in getAddHtmlCode; every other value, null
		// included, becomes "0".
		if (!"1".equals(contenttag)) {
			contenttag = "0";
		}
		request.setAttribute("contenttag",contenttag);
		// number of standard form areas for each template; higher areas go to the custom block
		int tempadd = 0;
		if ("1".equals(template)) {
			tempadd = 14;
		} else if ("2".equals(template)) {
			tempadd = 6;
		} else if ("3".equals(template)) {
			tempadd = 8;
		} else if ("4".equals(template)) {
			tempadd = 4;
		} else if ("5".equals(template)) {
			tempadd = 9;
		} else if ("6".equals(template)) {
			tempadd = 12;
		} else {
			tempadd = 0;
		}
		// sortid selects both the library row and, through b.rtable=a.tabName, the knt_workbasic
		// fields of the library's record table.
		RepBean repbean = (RepBean) udao.getBeanBySql(
				"select * from knt_repsort where id=" + sortid, RepBean.class);
		try {
			List wBasicList = udao
					.getListBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName  and b.id="
									+ sortid, WorkBasicBean.class);
			if ("add".equals(type)) {
				// Each getAddHtmlCode call rebuilds all three maps and resets tableHtmlStr; index
				// 0 holds controls of the template's standard areas, 1 the labels, 2 the controls
				// whose area exceeds tempadd.
				model.addAttribute("htmlFormMap", getAddHtmlCode(model,
						wBasicList, tempadd,contenttag)[0]);
				model.addAttribute("chNameMap", getAddHtmlCode(model,
						wBasicList, tempadd,contenttag)[1]);
				model.addAttribute("customMap", getAddHtmlCode(model,
						wBasicList, tempadd,contenttag)[2]);
				// A new record starts with downloads "0" and the current date and time; saveque
				// uses the posted downloads and creattime when the DOWNLOADS and CREATTIME fields
				// arrive empty.
				model.addAttribute("downloads", "0");
				model.addAttribute("curDateTime", DateTs.currDateTime());
			} else {
				// vbbean supplies values the form shows beside the field maps: creattime,
				// downloads and keywords go to the model, creatperson replaces the session
				// username, and adjunct becomes the link text of file fields.
				VinbasicBean vbbean = (VinbasicBean) udao.getBeanBySql(
						"select adjunct,creattime,downloads,keywords,creatperson from "
								+ rtable + " where id=" + idname,
						VinbasicBean.class);
				String adjunct = vbbean.getAdjunct();
				String creattime = vbbean.getCreattime();
				String downloads = vbbean.getDownloads();
				String keywords = vbbean.getKeywords();
				username = vbbean.getCreatperson();
				// type "2" selects c.* for the single record idname under category pid, so
				// getEditHtmlCode receives one row whose columns it matches to the field names.
				List<Map<String, Object>> rowsList = getRecordList(rtable,
						sortid, pid, idname, "2", "", request);
				model.addAttribute("curDateTime", creattime);
				model.addAttribute("downloads", downloads);
				model.addAttribute("keywords", keywords);
				getEditHtmlCode(wBasicList, rowsList, model, tempadd, adjunct,
						rtable, id);
			}
			model.addAttribute("examine_type", examine_type);
			model.addAttribute("repbean", repbean);
			model.addAttribute("treeid", id);
			model.addAttribute("pid", pid);
			model.addAttribute("idname", idname);
			model.addAttribute("prostr", prostr);
			model.addAttribute("sortid", sortid);
			// The displayed username is the logged-in user's real name, with null turned into "".
			if(userBean.getReal_name() == null || "".equals(userBean.getReal_name())) {
				userBean.setReal_name("");
			}
			model.addAttribute("username", userBean.getReal_name());
			model.addAttribute("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + ("addque");
	}

	@RequestMapping(value = baseurl + "saveque.ehtm")
	public String saveque(@ModelAttribute("datasForm") RepBean repbean,
			HttpServletRequest request) {
		// The form posts the library id as "id" (kept in sort_id) and, when editing, the record id
		// as idname; an empty idname means a new record is inserted.
		String rtable = request.getParameter("rtable");
		String sort_id = request.getParameter("id");
		String pid = request.getParameter("pid");
		String prostr = request.getParameter("prostr");
		String idname = request.getParameter("idname");

		// size, format and fileurl stay empty, so SIZES, FORMAT and file fields (form type 7) are
		// stored as "" when nothing is posted for them.
		String size = "";
		String format = "";
		String fileurl = "";
		String creattime = request.getParameter("creattime");
		String downloads = request.getParameter("downloads");
		String contenttag=request.getParameter("contenttag");
		String examine_type=request.getParameter("examine_type");
		String type=request.getParameter("type");
		if(examine_type==null){
			examine_type="";
		}
		String contentstr="";
		String CONTENT=request.getParameter("CONTENT");
		
		String depictstr="";
		String content_py="";
		String name_py="";
		String depict_py="";
		String keywords_py="";

		String seqname = "";
		String seqid = "";
		try {
			// The field flagged fieldprimarykey=1 names the key column used in the update's where
			// clause and in the max() lookup for knt_pubnotice; the fields with fieldprimarykey=0
			// are the columns written. A missing key field makes getFieldEnName throw, caught
			// below.
			WorkBasicBean seqbean = (WorkBasicBean) udao
					.getBeanBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName and a.fieldprimarykey=1 and b.id="
									+ sort_id, WorkBasicBean.class);
			seqname = seqbean.getFieldEnName();
			List addbeans = udao
					.getListBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName and a.fieldprimarykey=0 and b.id="
									+ sort_id, WorkBasicBean.class);
			Iterator it = addbeans.iterator();
			String[] values = new String[addbeans.size()];
			int i = 0;
			String quotedValues = "";
			String columnNames = "";
			String setAssignments = "";
			int fieldCount = addbeans.size();
			// collect the value of every configured field for the insert / update statement
			while (it.hasNext()) {
				WorkBasicBean wbbean = (WorkBasicBean) it.next();
				// A field with no posted value gets a value derived from its name: DOWNLOADS and
				// CREATTIME from the hidden inputs, EXAMINE_TIME today's date when examine_type is
				// "1", CONTENT and DEPICT a single space, other fields "".
				if (request.getParameter(wbbean.getFieldEnName()) == null
						|| request.getParameter(wbbean.getFieldEnName()).equals(
								"")) {
					if (!wbbean.getFormType().equals("7")) {
							if(wbbean.getFieldEnName().equals("SIZES")){
								values[i] = size;
							}else if(wbbean.getFieldEnName().equals("FORMAT")){
								values[i] = format;
							}else if(wbbean.getFieldEnName().equals("ADJUNCT")){
								values[i] = "";
							}else if(wbbean.getFieldEnName().equals("DOWNLOADS")){
								values[i] = downloads;
							}else if(wbbean.getFieldEnName().equals("CREATTIME")){
								values[i] = creattime;
							}else if(wbbean.getFieldEnName().equals("EXAMINE_TIME")){
								// examine_type "1" means the record is saved as already examined,
								// so EXAMINE_TIME is filled with today's date; any other value
								// leaves the time empty.
								if("1".equals(examine_type)){
									values[i] = DateTs.currDate();
								}else{
									values[i]="";
								}
								
							}else if (wbbean.getFieldEnName().equals("CONTENT") || wbbean.getFieldEnName().equals("DEPICT")){
								if (request.getParameter(wbbean.getFieldEnName()) == null || "".equals(request.getParameter(wbbean.getFieldEnName()))){
									values[i] = " ";
								} else{
									values[i] =request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\"");
								}
							}else{
								if (request.getParameter(wbbean.getFieldEnName()) == null || "".equals(request.getParameter(wbbean.getFieldEnName()))) {
									values[i] = "";
								}else{
									values[i] = request.getParameter(wbbean.getFieldEnName());
								}
						}
					} else {
						values[i] = fileurl;
					}
				} else {
					// Posted values have each single quote turned into a double quote before
					// entering the SQL text, so a NAME of It's is stored as It"s. CONTENT, NAME,
					// DEPICT and KEYWORDS also get their full spelling for the _py columns.
					if (request.getParameter(wbbean.getFieldEnName()) != null
							&& !"".equals(request
									.getParameter(wbbean.getFieldEnName()))) {
						if (wbbean.getFieldEnName().equals("CONTENT")) {
							 contentstr = request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\"");
							 content_py = CnToSpellImpl.getFullSpell(request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\""));
						}
						if (wbbean.getFieldEnName().equals("NAME")) {
							 name_py = CnToSpellImpl.getFullSpell(
							 request.getParameter(
							 wbbean.getFieldEnName())
							 .replaceAll("'", "\""));

						}
						if (wbbean.getFieldEnName().equals("DEPICT")) {
							depictstr = request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\"");
							depict_py = CnToSpellImpl.getFullSpell(request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\""));
						}
						if (wbbean.getFieldEnName().equals("KEYWORDS")) {
							keywords_py = CnToSpellImpl.getFullSpell(request
									.getParameter(wbbean.getFieldEnName())
									.replaceAll("'", "\""));

						}
						values[i] =new StringBuilder(request.getParameter(wbbean.getFieldEnName()).replaceAll("'","\"")).toString();
					} else {
						values[i] = " ";
					}
				}
				// After two fields NAME=Q and KEYWORDS=k the three strings are 'Q','k', and
				// NAME,KEYWORDS, and NAME='Q',KEYWORDS='k', each ending in a comma that the update
				// follows with name_py= and the inserts cut off with substring.
				quotedValues = quotedValues + "'" + values[i] + "',";
				columnNames = columnNames + wbbean.getFieldEnName() + ",";
				setAssignments = setAssignments + wbbean.getFieldEnName() + "='" + values[i]
						+ "',";
				i++;
			}

			VinrepOperateBean vinrepbean = new VinrepOperateBean();
			String sqlurl = "";
			if (idname != null && !"".equals(idname)) {
				// An empty examine_type leaves the stored examine_type as it was; any other value
				// sets it to 1 on edit. The key column named by seqname is compared with idname
				// parsed as an int.
				if("".equals(examine_type)){
					sqlurl = "update " + rtable + " set "
							+ setAssignments + "name_py='" + name_py + "',keywords_py='" + keywords_py + "',content_py='" + content_py + "'  where "
							+ seqname + "=" + Integer.parseInt(idname);
				}else{
					sqlurl = "update " + rtable + " set "
							+ setAssignments + "name_py='" + name_py + "',keywords_py='" + keywords_py + "',content_py='" + content_py + "',examine_type=1  where "
							+ seqname + "=" + Integer.parseInt(idname);
				}
				sjt.update(sqlurl);
			} else {
				// knt_pubnotice rows take keywords from the bound RepBean and get none of the
				// extra columns; every other table also receives name_py, keywords_py, content_py,
				// knt_prime (starting at 0) and the posted examine_type.
				if ("knt_pubnotice".equals(rtable.trim())) {
					String keywords = repbean.getKeywords();
					// substring drops the trailing comma; with no configured fields both strings
					// are empty and substring throws, caught below, so nothing is inserted.
					String sql = "INSERT INTO "
							+ rtable
							+ "("
							+ (columnNames.substring(0, columnNames.length() - 1))
							+ ",keywords)"
							+ " VALUES ("
							+ (quotedValues.substring(0, quotedValues.length() - 1))
							+ ",'" + keywords + "'"+ ")";
					sjt.update(sql);
					// The new key is read back as the largest key value in the table, which relies
					// on each insert producing the largest key.
					seqid = Integer.toString(sjt.queryForInt(
							"select max(" + seqname + ") from knt_pubnotice", new Object[0]));
				} else {

					String sql = "INSERT INTO "
							+ rtable
							+ "("
							+ (columnNames.substring(0, columnNames.length() - 1))
							+ ",name_py,keywords_py,content_py,knt_prime,examine_type) "
							+ "VALUES ("
							+ (quotedValues.substring(0, quotedValues.length() - 1))
							+ ",'"
							+ name_py
							+ "','"
							+ keywords_py
							+ "','"
							+ content_py
							+ "',0,'"+examine_type+"')";
					sjt.update(sql);

					// Only knt_zhinnan and knt_wenti read back their new id; for other tables
					// seqid stays "" when the link row below is built.
					if ("knt_zhinnan".equals(rtable.trim())) {
						seqid = Integer.toString(sjt.queryForInt(
								"select max(id) from knt_zhinnan", new Object[0]));
					} 
					else if ("knt_wenti".equals(rtable.trim())) {
						seqid = Integer.toString(sjt.queryForInt(
								"select max(id) from knt_wenti", new Object[0]));
					} 
				}

				// Each new record gets one link row tying it to library sort_id and category pid;
				// the list queries join through these rows, so a record is listed only once its
				// link row exists.
				vinrepbean.setRecordid(seqid);
				vinrepbean.setSortid(sort_id);
				vinrepbean.setVfid(pid);
				vinrepbean.setWdate(DateTs.currDateTime());
				// empid is the session username stored by indexQue, or "" when none is stored.
				String username = (String) request.getSession().getAttribute("username");
				if (username == null || "".equals(username)) {
					username = "";
				}
				vinrepbean.setEmpid(username);
				sjt.update("INSERT INTO knt_vinrepoperate(SORTID,VFID,RECORDID,EMPID) VALUES ("
								+ vinrepbean.getSortid()
								+ ","
								+ vinrepbean.getVfid()
								+ ","
								+ vinrepbean.getRecordid()
								+ ",'" + vinrepbean.getEmpid() + "'" + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both the insert and the update path, and also a caught failure, return to the category's
		// listQue page with the posted prostr and contenttag.
		return "redirect:/module/knowledge/listQue.ehtm?id="+ pid + "&sign=" + sort_id + "&repname=&prostr="+prostr+"&contenttag="+contenttag;
		 
	}

	@RequestMapping(value = baseurl + "editque.ehtm")
	public String editque(HttpServletRequest request) {
		String rtable = request.getParameter("rtable");
		String id = request.getParameter("id");
		String pid = request.getParameter("pid");
		String sort_id = request.getParameter("sort_id");

		// Deletes the record, then every link row with that recordid whatever its library, and
		// redirects to list.ehtm rather than listQue.
		udao.delByID(rtable, "id", Integer.parseInt(id));
		udao.delByID("knt_vinrepoperate", "recordid", Integer.parseInt(id));

		return "redirect:/module/knowledge/list.ehtm?id=" + pid + "&sign="+ sort_id;
	}

	@RequestMapping(value = baseurl + "delque.ehtm")
	public String delque(HttpServletRequest request) {
		String rtable = request.getParameter("rtable");
		String id = request.getParameter("id");
		String sort_id = request.getParameter("sortid");
		String pid = request.getParameter("pid");
		String contenttag = request.getParameter("contenttag");

		// Only the link row of this record in this library and category is deleted, then the
		// record itself by id from rtable.
		String sql = "delete from knt_vinrepoperate where recordid=" + id
				+ " and sortid=" + sort_id + " and vfid=" + pid;
		String prostr = request.getParameter("prostr");
		sjt.update(sql);
		udao.delByID(rtable, "id", Integer.parseInt(id));

		return "redirect:/module/knowledge/listQue.ehtm?id=" + pid + "&sign="
				+ sort_id + "&prostr=" + prostr + "&contenttag="+contenttag;
	}
	
	@RequestMapping(value = baseurl + "examineque.ehtm")
	public String examineque(HttpServletRequest request) {
		String id = request.getParameter("id");
		String pid = request.getParameter("pid");
		String sort_id = request.getParameter("sortid");
		String rtable = request.getParameter("rtable");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		DateTs nowdate = new DateTs();
		String nowtime = DateTs.currDateTime();
		// examine_type 1 marks the record as examined, which prostr "0" lists and keyword searches
		// require; examine_time takes the current date and time.
		String sql=  "update "+rtable+" set examine_type =1 ,examine_time='"+nowtime+"'  where id="+Integer.parseInt(id);
		// The update runs only when rtable is the record table of some library in knt_repsort,
		// checked with a bound parameter; otherwise the redirect happens without a change.
		if (sjt.queryForInt("select count(*) from knt_repsort where rtable=?", rtable) > 0) {
			sjt.update(sql);
		}
		return "redirect:/module/knowledge/listQue.ehtm?id=" + pid + "&sign="
				+ sort_id + "&prostr=" + prostr+ "&contenttag="+contenttag;
	}
   
	@RequestMapping(value = baseurl + "primeAdd.ehtm")
	public String primeAdd(HttpServletRequest request) {
		String id = request.getParameter("id");
		String pid = request.getParameter("pid");
		String sort_id = request.getParameter("sortid");
		String rtable = request.getParameter("rtable");
		String prostr = request.getParameter("prostr");
		String contenttag = request.getParameter("contenttag");
		String primeadd=request.getParameter("primeadd");
		DateTs nowdate = new DateTs();
		String nowtime = DateTs.currDateTime();
		String sql="";
		// primeadd carries the current state: "0" raises knt_prime to 1, any other value resets it
		// to 0. The list orders sort on knt_prime descending, so flagged records come first.
		if("0".equals(primeadd)){
			sql=  "update "+rtable+" set knt_prime =1   where id="+id;
		}else{
			sql=  "update "+rtable+" set knt_prime =0   where id="+id;
		}
		
		sjt.update(sql);
		return "redirect:/module/knowledge/listQue.ehtm?id=" + pid + "&sign="
				+ sort_id + "&prostr=" + prostr+ "&contenttag="+contenttag;
	}
	

	@RequestMapping(value = baseurl + "query.ehtm")
	public String query(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String template = request.getParameter("template");
		model.addAttribute("template", template);
		model.addAttribute("id", id);
		return baseurl + ("vinquery");
	}
	
	// rewrites every not yet converted CONTENT clob and marks the row as converted
	@RequestMapping(value = baseurl + "updateContent.ehtm")
	public String updateContent(HttpServletRequest request) {
		// Rows whose downloads is null have not been processed; setting downloads to 1 after each
		// rewrite keeps later runs from selecting the row again. Newest rows by creattime are
		// processed first.
		String sql = "select t.id, t.content from knt_zhinnan t where t.downloads is null  order by t.creattime desc";
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String rtn = "";
		List<String> colsList = new ArrayList<String>();
		Clob clob = null;
		try {
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			ResultSetMetaData metadata = rs.getMetaData();
			// Column labels are collected once from the metadata, here ID and CONTENT.
			for (int i = 1; i <= metadata.getColumnCount(); i++) {
				String cols = metadata.getColumnLabel(i);
				colsList.add(cols);
			}
			Date startDate = new Date();
			long startTime = startDate.getTime();

			int count = 0;
			while (rs.next()) {
				for (String column : colsList) {
					String clobText = "";
					// seqid is read for every column of every row, but only the CONTENT column
					// triggers the read and write-back.
					String seqid = Integer.toString(rs.getInt("ID"));
					if ("CONTENT".equals(column)) {
						clob = rs.getClob("CONTENT");

						// A null CONTENT skips the rewrite and leaves downloads null, so that row
						// is selected again on every later run.
						if (clob != null) {
							Reader input = clob.getCharacterStream();
							int len = (int) clob.length();
							// clob.length() is cast to int and sizes a buffer of exactly that many
							// chars; the loop keeps reading because one read may return fewer
							// chars than asked. For 10,000 chars a first read of 8,192 leaves off
							// at 8,192 and the next read fills the remaining 1,808.
							char[] by = new char[len];
							if (len > 0) {
								int n;
								int off = 0;
								while (off < len && (n = input.read(by, off, len - off)) != -1) {
									off += n;
								}
							}
							clobText = new String(by);
							JClobImpl.write("knt_zhinnan", "CONTENT", "ID", seqid, clobText);
							sjt.update("update knt_zhinnan set downloads=1 where id="
									+ seqid);
						}
					}
				}

				// count counts rows, including those whose CONTENT was null.
				count++;
			}
			Date endDate = new Date();
			long endTime = endDate.getTime();
			// Elapsed time in whole seconds: 4,500 ms gives 4.
			request.setAttribute("time", (endTime - startTime) / 1000);

			request.setAttribute("count", count);
		} catch (SQLException e) {
			e.printStackTrace();
			// A database error returns a null view name; an IOException falls through to the
			// updateContent view with whatever attributes were set before it.
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return baseurl + ("updateContent");
	}

	@RequestMapping(value = baseurl + "vinquery.ehtm")
	public String vinquery(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		// id is a library id here, and its rtable is the table getSql searches; the page object
		// receives the request before addListToPage runs the paged query.
		String rtable = udao
		.queryFoString("select rtable from knt_repsort where id=" + id);
		String template = request.getParameter("template");
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			List beans = udao.addListToPage(page, getSql(rtable, request),
					VinbasicBean.class, "id", false);
			int num = beans.size();
			model.addAttribute("itemlist", beans);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("id", id);
		return baseurl + ("vinquery");
	}

	@RequestMapping(value = baseurl + "vinqueryQue.ehtm")
	public String vinqueryQue(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String rtable = udao
				.queryFoString("select rtable from knt_repsort where id=" + id);
		String template = request.getParameter("template");
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			List beans = udao.addListToPage(page, getSql(rtable, request),
					VinbasicBean.class, "id", false);
			int num = beans.size();
			model.addAttribute("itemlist", beans);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("id", id);
		// After building the paged list it hands over to listQue, which needs a sign parameter in
		// the same request and sets rtable, template and id in the model again, replacing the
		// values set here.
		return listQue(model, request);
	}
	@RequestMapping(value = baseurl + "details.ehtm")
	public String details(ModelMap model, HttpServletRequest request) {
		String sortid = request.getParameter("sortid");
		String id = request.getParameter("id");
		String rtable = request.getParameter("rtable");
		String template = request.getParameter("template");
		String pid = request.getParameter("pid");
		// nochange_key is the search text as typed, passed on to getHtmlCode for highlighting.
		String nochange_key=request.getParameter("nochange_key");
		if(nochange_key!=null&&!"".equals(nochange_key)){
			nochange_key=nochange_key.trim();
		}
		// With no pid the category is looked up from the record's link row in this library, and
		// the returned vfid becomes the text pid.
		if (pid == null || "".equals(pid)) {
			pid = Integer.toString(udao.queryFoInt("select vfid from knt_vinrepoperate where sortid="
							+ sortid + " and recordid=" + id));
		}

		// Same area limits per template as gotoedit; getHtmlCode uses them to split the standard
		// fields from the custom ones.
		int tempadd = 0;
		if ("1".equals(template)) {
			tempadd = 14;
		} else if ("2".equals(template)) {
			tempadd = 6;
		} else if ("3".equals(template)) {
			tempadd = 8;
		} else if ("4".equals(template)) {
			tempadd = 4;
		} else if ("5".equals(template)) {
			tempadd = 9;
		} else if ("6".equals(template)) {
			tempadd = 12;
		} else {
			tempadd = 0;
		}
		
		// The breadcrumb is built for pid, the record's category, and prefixed with the library
		// name as on the list pages.
		String name = udao.queryFoString("select name from knt_repsort where id="+ sortid);
		String treename = udao.queryFoString("select name from knt_repository where id="+pid);
		int j = getSum(id);
		String headstr = getHeadstr(request, treename, pid, j);
		headstr = name + "-->" + headstr;
		model.addAttribute("headstr", headstr);


		try {
			RepBean repbean = (RepBean) udao.getBeanBySql(
					"select * from knt_repsort where id=" + sortid,
					RepBean.class);
			List wBasicList = udao
					.getListBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName and b.id="
									+ sortid, WorkBasicBean.class);
			// type "2" with pid as vfid returns the record only if it is linked under pid or its
			// sub-categories; an empty result makes getHtmlCode throw on get(0), caught below, and
			// the field maps stay unset.
			List<Map<String, Object>> rowsList = getRecordList(rtable, sortid,
					pid, id, "2", "", request);

			getHtmlCode(wBasicList, rowsList, model, tempadd, rtable, id, nochange_key,request);
			
			// Each details view adds one to readcount, which the default list order and newPutOut
			// "2" sort by.
			sjt.update("update  " + rtable + " set readcount=readcount+1 where id="+ id );
			String creattime = udao.queryFoString("select creattime from "+ rtable +" where id="+ id);
			model.addAttribute("repbean", repbean);
			model.addAttribute("curDate", DateTs.currDate());
			model.addAttribute("curDateTime", creattime);
			if (wBasicList != null && !wBasicList.isEmpty()) {
				model.addAttribute("listSize", wBasicList.size());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// userType is set only when the session holds a userinfo bean.
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean!=null){
			request.setAttribute("userType", userCTIBean.getUser_type());
		}
		return baseurl + ("details");
	}

	@RequestMapping(value = baseurl + "selectque.ehtm")
	public String selectque(ModelMap model, HttpServletRequest request) {
		String sign = request.getParameter("sign");
		String id = request.getParameter("id");
		// rtable and template are looked up from the library row instead of taken from the
		// request; only knt_workbasic fields whose fieldlen compares below '200' become list
		// columns.
		String rtable = udao
				.queryFoString("select rtable from knt_repsort where id=" + sign);
		String template = udao
				.queryFoString("select template from knt_repsort where id="
						+ sign);

		try {
			List beans = udao
					.getListBySql(
							"select a.* from knt_workbasic a,knt_repsort b where b.rtable=a.tabName  and a.fieldlen<'200' and b.id="
									+ sign, WorkBasicBean.class);
			request.setAttribute("beans", beans);
			List<Map<String, Object>> relist = getRecordList(rtable, sign, id,
					"1", "1", "", request);
			request.setAttribute("itemlist", relist);
		} catch (Exception e) {
			e.printStackTrace();
		}

		model.addAttribute("rtable", rtable);
		model.addAttribute("template", template);
		model.addAttribute("sort_id", sign);
		model.addAttribute("id", id);
		model.addAttribute("pid", id);
		return baseurl + ("selectque");
	}
	
	@RequestMapping(value = baseurl + "banner.ehtm")
	public String banner(ModelMap model, HttpServletRequest request) {
		String userid = request.getParameter("userid");
		// Unlike newIndex, a missing userid becomes "" and overwrites the session value with no
		// session fallback; the userid is quoted into the count SQL text.
		if (userid == null) {
			userid = "";
		}
		String sql = "select count(1) from knt_user where userid='" + userid
				+ "'";
		int i = udao.queryFoInt(sql);
		request.getSession().setAttribute("userid", userid);
		if (i > 0) {
			request.setAttribute("count", "1");
		} else {
			request.setAttribute("count", "0");
		}
		return "/module/banner/banner";
	}

	/**
	 * Lists records of table tabName linked to library sortid, optionally limited to category vfid
	 * and its sub-categories, as one map per row keyed by column label. type "1" lists, type "2"
	 * fetches the single record id with all columns. Search criteria come from the request, and
	 * is_py, searchTab, nochange_key and pptype are set back as request attributes for the view.
	 */
	public List<Map<String, Object>> getRecordList(String tabName,
			String sortid, String vfid, String id, String type,
			String prostr, HttpServletRequest request) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String sql = "";
		List<String> colsList = new ArrayList();
		List<Map<String, Object>> rowsList = new ArrayList();
		String quetype = request.getParameter("quetype");
		String nameTitle = request.getParameter("nameTitle");
		String creattime1 = request.getParameter("creattime1");
		String creattime2 = request.getParameter("creattime2");
		String pptype = request.getParameter("pptype");
		String creatperson = request.getParameter("creatperson");
		String thesearch = request.getParameter("thesearch");
		String searchTab = request.getParameter("searchTab");
		String contenttag = request.getParameter("contenttag");
		String is_py=request.getParameter("is_py");
		request.setAttribute("is_py",is_py);
		// searchTab "1" (the default) searches name, content and keywords together in full-text
		// mode; "2", "3" and "4" narrow the search to name, content or keywords.
		if (searchTab == null || "".equals(searchTab)) {
			searchTab = "1";
		}
		request.setAttribute("searchTab", searchTab);
		String keywords = request.getParameter("keywords");
		String nochange_key = "";
		
		// isCh starts true so a missing keywords value skips toLowerCase. Keywords without any
		// ideograph are lowercased and matched against Lower(...) columns, so a Latin search
		// ignores case.
		boolean isCh=true;
		if (keywords != null && !"".equals(keywords)) {
			keywords = keywords.trim();
			nochange_key = keywords.trim();
			isCh=isContainsChinese(keywords);
		}
		request.setAttribute("nochange_key", nochange_key);
		// pptype defaults to "2", which joins the terms with or; any other value joins them with
		// and.
		if (pptype == null || "".equals(pptype)) {
			pptype = "2";
		}
		if(!isCh){
			keywords=keywords.toLowerCase();
		}
		
		String[] karry = null;
		String[] nochange_karry = null;
		String sqlstr = "";
		request.setAttribute("pptype", pptype);
		if ("1".equals(quetype)) {
			if (keywords != null && !"".equals(keywords)) {
				// With is_py "1" the keywords are replaced by their full spelling and matched
				// against the _py columns.
				if ("1".equals(is_py)) {
					keywords = CnToSpellImpl.getFullSpell(keywords).trim();
				}
				// Full-width commas and spaces both become term separators: "ab，cd ef" splits into
				// ab, cd and ef, and nochange_key gets the same separators so highlighting can use
				// the same terms.
				int count = keywords.indexOf("，");
				if (count != -1) {
					keywords = keywords.replace("，", ",");
					nochange_key = nochange_key.replaceAll("，", ",");
				}
				int spaceIndex = keywords.indexOf(" ");
				if (spaceIndex != -1) {
					keywords = keywords.replace(" ", ",");
					nochange_key = nochange_key.replaceAll(" ", ",");
				}
				// split drops trailing empty strings, so keywords made only of separators, such as
				// ",", give an empty array and the " and 1=0 " branch returns no rows; an inner
				// empty term, as in "a,,b", becomes like '%%' and matches every non-null value.
				karry = keywords != null ? keywords.split(",") : null;
				nochange_karry = nochange_key != null ? nochange_key.split(",") : null;
				String ksql = "";
				String tsql = "";

				if (karry != null) {
					if (karry.length != 0) {
						// thesearch "1" builds the full-text clause tsql, which also covers
						// content; any other value builds ksql over keywords and name only.
						if ("1".equals(thesearch)) {
							tsql = tsql + " and (";
						} else {
							ksql = ksql + " and (";
						}
						String ppt = "";
						if (pptype.equals("2"))
							ppt = "or";
						else
							ppt = "and";

						for (int i = 0; i < karry.length; i++) {
							// Each term passes through noQuote before it is placed between the
							// single quotes of a like pattern.
							karry[i] = noQuote(karry[i]);
							if ("1".equals(thesearch)) {
								if ("1".equals(is_py)) {
									if(!isCh){
										if ("2".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.name_py) like '%" + karry[i] + "%')";
										} else if ("3".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.content_py) like '%" + karry[i] + "%')";
										} else if ("4".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.keywords_py) like '%" + karry[i] + "%')";
										} else {
											tsql = tsql + "(Lower(c.keywords_py) like '%" + karry[i] + "%' or Lower(c.name_py) like '%" + karry[i] + "%' or Lower(c.content_py) like '%" + karry[i] + "%')";
										}
									}else{
										if ("2".equals(searchTab)) {
											tsql = tsql + "  (c.name_py like '%" + karry[i] + "%')";
										} else if ("3".equals(searchTab)) {
											tsql = tsql + "  (c.content_py like '%" + karry[i] + "%')";
										} else if ("4".equals(searchTab)) {
											tsql = tsql + "  (c.keywords_py like '%" + karry[i] + "%')";
										} else {
											tsql = tsql + "(c.keywords_py like '%" + karry[i] + "%' or c.name_py like '%" + karry[i] + "%' or c.content_py like '%" + karry[i] + "%')";
										}
									}
								} else {
									if(!isCh){
										if ("2".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.name) like '%" + karry[i] + "%')";
										} else if ("3".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.content) like '%" + karry[i] + "%')";
										} else if ("4".equals(searchTab)) {
											tsql = tsql + "  (Lower(c.keywords) like '%" + karry[i] + "%')";
										} else {
											tsql = tsql + "(Lower(c.keywords) like '%" + karry[i] + "%' or Lower(c.name) like '%" + karry[i] + "%' or Lower(c.content) like '%" + karry[i] + "%')";
										}
									}else{
										
										if ("2".equals(searchTab)) {
											tsql = tsql + "  (c.name like '%" + karry[i] + "%')";
										} else if ("3".equals(searchTab)) {
											tsql = tsql + "  (c.content like '%" + karry[i] + "%')";
										} else if ("4".equals(searchTab)) {
											tsql = tsql + "  (c.keywords like '%" + karry[i] + "%')";
										} else {
											tsql = tsql + "(c.keywords like '%" + karry[i] + "%' or c.name like '%" + karry[i] + "%' or c.content like '%" + karry[i] + "%')";
										}
									}
								}
							} else {
								// title and keywords: pinyin against the _py columns, as in the full-text branch above
								if (!"1".equals(is_py)) {
									if(!isCh){
										ksql = ksql + "(Lower(c.keywords) like '%" + karry[i] + "%' or Lower(c.name) like'%" + karry[i] + "%')";
									}else{
										ksql = ksql + "(c.keywords like '%"+ karry[i]+ "%' or c.name like '%"+ karry[i]+ "%')";
									}
								} else {
									if(!isCh){
										ksql = ksql + "(Lower(c.keywords_py) like '%" + karry[i] + "%' or Lower(c.name_py) like'%" + karry[i] + "%')";
									}else{
										ksql = ksql + "(c.keywords_py like '%"+ karry[i]+ "%' or c.name_py like '%"+ karry[i]+ "%')";
									}
								}
							}
							// Separators go between terms only. For terms a and b, pptype "2" and
							// thesearch not "1", the clause becomes " and ((c.keywords like '%a%'
							// or c.name like '%a%') or (c.keywords like '%b%' or c.name like
							// '%b%') )".
							if (i == karry.length - 1) {

							} else {
								if ("1".equals(thesearch)) {
									tsql = tsql + " " + ppt + " ";
								} else {
									ksql = ksql + " " + ppt + " ";
								}
							}
						}
						if ("1".equals(thesearch)) {
							tsql = tsql + "  )";
						} else {
							ksql = ksql + " )";
						}
						sqlstr += ksql;
						sqlstr += tsql;
					} else {
						sqlstr += " and 1=0 ";
					}

				}
			}
			// Any quetype "1" request is limited to examined records, even when no keywords were
			// given.
			sqlstr += " and c.examine_type=1 ";
		}

		String kntsql = "";
		// type "2" selects every column; otherwise a fixed list is used, which includes CONTENT
		// only when contenttag is "1".
		if (type.equals("2")) {
			kntsql = " c.* ";
		} else if("1".equals(contenttag)){
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
						",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT" +
						",c.CONTENT,c.KNT_PRIME ";
		}else{
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
					",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT" +
					",c.KNT_PRIME ";
		}
		// a is the link row, b the category and c the record; a.sortid fixes the library, and viid
		// and viname carry the id and name of the record's category.
		sql = "select a.sortid,a.empid,a.wdate,b.id viid,b.name viname ,"
				+ kntsql
				+ " from knt_vinrepoperate a,knt_repository b,"
				+tabName+" c where a.vfid=b.id and a.recordid=c.id and a.sortid="
				+sortid+"";
		// With vfid 5 and sortid 15 the appended clause reads: and ( a.vfid=5 or  pid=5 or pid in
		// (select id from knt_repository where pid=5 and sort_id=15 ) and sort_id=15 ).
		if (!"0".equals(vfid)) {
			// include records of the category, its children and grandchildren
			String vfidstr = " or  pid="
				+ vfid
				+ " or "
				+ "pid in (select id from knt_repository where pid="
				+ vfid
				+ " and sort_id="
				+ sortid
				+ " ) and sort_id="
				+ sortid
				+ " )";

			sql = sql+ " and ( a.vfid=" + vfid + vfidstr;
		}
		// For a single record the key filter is added alongside the category filter, so the record
		// must still be linked inside that subtree.
		if (type.equals("2")) {
			sql += " and c.id=" + id;
		}
		// prostr "0" restricts the list to examined records, whatever the search criteria.
		if("0".equals(prostr)){
			sql += " and c.examine_type=1 ";
		}
		
		sql += sqlstr;
		
		// newPutOut "1" and "2" keep records whose examine_time is on or after the day returned by
		// moveDay(today, -300), ordered by examine time or by read count; otherwise records sort
		// by examine_type, then knt_prime, then readcount, then examine_time, all descending.
		String newPutOut = request.getParameter("newPutOut");
		DateTs nowdate = new DateTs();
		DateUtil du = new DateUtil();
		String timelimit = "";
		try {
			timelimit = du.moveDay(nowdate.currDate(), -300);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if("1".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00' order by  c.examine_time desc";
		}else if("2".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00'  order by c.readcount desc";
		}else{
			sql=sql+" order by c.examine_type desc, knt_prime desc, c.readcount desc,c.examine_time desc ";
		}
		
		List recordidList = new ArrayList();
		Map recordidMap = new HashMap();
		try {
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			ResultSetMetaData metadata = rs.getMetaData();
			for (int i = 1; i <= metadata.getColumnCount(); i++) {
				// the name the query gives the column (its alias where it has one)
				String cols = metadata.getColumnLabel(i);
				colsList.add(cols);
			}
			while (rs.next()) {
				Map<String, Object> valMap = new HashMap();
				for (String column : colsList) {
					// NAME, DEPICT and KEYWORDS are highlighted only when keywords were given: the
					// whole nochange_key first, else each comma-separated term. nochange_key keeps
					// the case as typed, so a lowercase term does not highlight ABC even though
					// Lower() let the row match.
					if (column.equals("NAME") || column.equals("DEPICT")|| column.equals("KEYWORDS")) {
						Object getStr = rs.getObject(column);
						if (getStr != null && !"".equals(getStr)&&keywords != null && !"".equals(keywords) ) {
							if(getStr.toString().indexOf(nochange_key)!=-1){
								valMap.put(column,getStr.toString().replace(nochange_key,"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+nochange_key+"</SPAN>"));
							}else if (nochange_karry != null && nochange_karry.length > 0) {
								String highlighted = rs.getObject(column).toString();
								for (int k = 0; k < nochange_karry.length; k++) {
									if (rs.getObject(column).toString().indexOf(nochange_karry[k]) != -1) {
										highlighted = highlighted.replace(nochange_karry[k],
												"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"
														+ nochange_karry[k] + "</SPAN>");
									}
								}
								valMap.put(column, highlighted);
							}else{
								valMap.put(column, rs.getObject(column));
							}
						} else {
							valMap.put(column, getStr);
						}
					} else if (column.equals("CONTENT")) {
						// CONTENT is highlighted only when pptype is null or empty, and then only
						// for the whole search text.
						Object contentValue = rs.getObject(column);
						if (contentValue != null && !"".equals(contentValue)
								&& keywords != null && !"".equals(keywords)
								&& (pptype == null||"".equals(pptype))) {
							if(contentValue.toString().indexOf(nochange_key)!=-1){
								valMap.put(column,contentValue.toString().replace(nochange_key,"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+nochange_key+"</SPAN>"));
							}else{
								valMap.put(column, rs.getObject(column));
							}
							
						} else {
							valMap.put(column, contentValue);
						}

					} else {
						// Other null columns become "" so the views print blank cells instead of
						// null.
						if (rs.getObject(column) == null) {
							valMap.put(column, "");
						} else {
							valMap.put(column, rs.getObject(column));
						}
					}
				}
				rowsList.add(valMap);
			}
			// The list is returned from inside the try; the finally block still closes the result
			// set, statement and connection, and an SQLException leads to the null below.
			return rowsList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Variant of getRecordList for the listRep page: keywords are always converted to full
	 * spelling and matched only against the _py columns, vfid selects a single category without
	 * its sub-categories, and newpot chooses the date window instead of a request parameter.
	 */
	public List<Map<String, Object>> getListRepList(String tabName, String sortid, String vfid, String id,String type, String prostr, HttpServletRequest request ,String newpot) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String sql = "";
		List<String> colsList = new ArrayList();
		List<Map<String, Object>> rowsList = new ArrayList();

		String quetype = request.getParameter("quetype");
		String nameTitle = request.getParameter("nameTitle");
		String creattime1 = request.getParameter("creattime1");
		String creattime2 = request.getParameter("creattime2");
		String pptype = request.getParameter("pptype");
		String creatperson = request.getParameter("creatperson");
		String thesearch = request.getParameter("thesearch");
		String searchTab = request.getParameter("searchTab");
		String contenttag = request.getParameter("contenttag");
		
		if (searchTab == null || "".equals(searchTab)) {
			searchTab = "1";
		}
		request.setAttribute("searchTab", searchTab);
		String keywords = request.getParameter("keywords");
		String nochange_key = "";
		if (keywords != null && !"".equals(keywords)) {
			keywords = keywords.trim();
			nochange_key = keywords.trim();
		}
		request.setAttribute("nochange_key", nochange_key);
		String[] karry = null;
		String sqlstr = "";
		if ("1".equals(quetype)) {
			if (keywords != null && !"".equals(keywords)) {
					// noQuote runs once on the whole spelled keyword string, before it is split
					// into terms.
					keywords = noQuote(CnToSpellImpl.getFullSpell(keywords).trim());
					// Only searchTab "1" splits the keywords into terms; tabs "2" to "4" match the
					// whole spelled string as one like clause on name_py, content_py or
					// keywords_py.
					if ("1".equals(searchTab)) {
						int count = keywords.indexOf("，");
						if (count != -1) {
							keywords = keywords.replace("，", ",");
						}
						int spaceIndex = keywords.indexOf(" ");
						if (spaceIndex != -1) {
							keywords = keywords.replace(" ", ",");
						}
						karry = keywords != null ? keywords.split(",") : null;
						String ksql = "";
						String tsql = "";
		
						if (karry != null) {
							if (karry.length != 0) {
								if ("1".equals(thesearch)) {
									tsql = tsql + " and (";
								} else {
									ksql = ksql + " and (";
								}
								String ppt = "";
								// pptype "2" joins terms with or and any other value with and;
								// here pptype is not given a default first.
								if (pptype.equals("2"))
									ppt = "or";
								else
									ppt = "and";
		
								for (int i = 0; i < karry.length; i++) {
									if ("1".equals(thesearch)) {
										tsql = tsql + "(c.keywords_py like '%"
												+ karry[i]
												+ "%' or c.name_py like '%"
												+ karry[i]
												+ "%' or c.content_py like '%"
												+ karry[i] + "%')";
									} else {
										ksql = ksql + "(c.keywords_py like '%"
												+ karry[i]
												+ "%' or c.name_py like '%"
												+ karry[i] + "%')";
									}
									if (i == karry.length - 1) {
		
									} else {
										if ("1".equals(thesearch)) {
											tsql = tsql + " " + ppt + " ";
										} else {
											ksql = ksql + " " + ppt + " ";
										}
									}
								}
								if ("1".equals(thesearch)) {
									tsql = tsql + "  )";
								} else {
									ksql = ksql + " )";
								}
								sqlstr += ksql;
								sqlstr += tsql;
							} else {
								sqlstr += " and 1=0 ";
							}
							
						}
					}
					if ("2".equals(searchTab)) {
						sqlstr += " and c.name_py like '%" + keywords + "%'";
					}
					if ("3".equals(searchTab)) {
						sqlstr += " and c.content_py like '%" + keywords + "%'";
					}
					if ("4".equals(searchTab)) {
						sqlstr += " and c.keywords_py like '%" + keywords + "%'";
					}
	
			}
			sqlstr += " and c.examine_type=1";
		}
		
		String kntsql = "";
		if (type.equals("2")) {
			kntsql = " c.* ";
		} else if("1".equals(contenttag)){
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
						",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT" +
						",c.CONTENT,c.KNT_PRIME ";
		}else{
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
					",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT" +
					",c.KNT_PRIME ";
		}
		sql = "select a.sortid,a.empid,a.wdate,b.id viid,b.name viname ,"
				+ kntsql
				+ " from knt_vinrepoperate a,knt_repository b,"
				+tabName+" c where a.vfid=b.id and a.recordid=c.id and a.sortid="
				+sortid+"";
		// Only records linked directly to category vfid are listed; vfid "0" lists the whole
		// library.
		if (!"0".equals(vfid)) {
			sql =sql + " and a.vfid=" + vfid;
		}
		if (type.equals("2")) {
			sql += " and c.id=" + id;
		}
		if("0".equals(prostr)){
			sql += " and c.examine_type=1 ";
		}
		
		sql += sqlstr;
		
		
		String newPutOut = newpot;
		DateTs nowdate = new DateTs();
		DateUtil du = new DateUtil();
		String timelimit = "";
		try {
			timelimit = du.moveDay(nowdate.currDate(), -300);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The date window starts at moveDay(today, -300), and knt_prime leads every ordering, so
		// flagged records come first in all three cases.
		if("1".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00' order by knt_prime desc,  c.examine_time desc ";
		}else if("2".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00'  order by knt_prime desc, c.readcount desc";
		}else{
			sql=sql+" order by knt_prime desc,c.readcount desc,c.examine_time desc ";
		}
		
		List clobIdList = new ArrayList();
		Map recordidMap = new HashMap();
		try {
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			ResultSetMetaData metadata = rs.getMetaData();
			for (int i = 1; i <= metadata.getColumnCount(); i++) {
				String cols = metadata.getColumnLabel(i);
				colsList.add(cols);
			}
			while (rs.next()) {
				Map<String, Object> valMap = new HashMap();
				for (String column : colsList) {
					// The spelled terms in karry are highlighted, so text is marked only where it
					// contains the spelled form itself; with searchTab other than "1" karry stays
					// null and values are stored unmarked.
					if (column.equals("NAME") ||	column.equals("CONTENT") ||column.equals("DEPICT") ||column.equals("KEYWORDS") 	) {
						if (rs.getObject(column) != null && !"".equals(rs.getObject(column))
								&& keywords != null && !"".equals(keywords)) {
							if (karry != null && karry.length > 0) {
								Object hl = rs.getObject(column);
								for (int k = 0; k < karry.length; k++) {
									if (rs.getObject(column).toString().indexOf(karry[k]) != -1) {
										hl = hl.toString().replace(karry[k],
												"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"
														+ karry[k] + "</SPAN>");
									}
								}
								valMap.put(column, hl);
							} else {
								valMap.put(column, rs.getObject(column));
							}
						} else {
							valMap.put(column, rs.getObject(column));
						}
					} else {
						if (rs.getObject(column) == null) {
							valMap.put(column, "");
						} else {
							valMap.put(column, rs.getObject(column));
						}
					}
				}
				rowsList.add(valMap);
				String readstr = "";
				if("1".equals(contenttag)){
					if(rs.getObject("CONTENT")!= null ){
						clobIdList.add(rs.getObject("ID").toString());
					} 
				}
			}
			return rowsList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
					stmt = null;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
					conn = null;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
	
	
	/**
	 * Fixed-parameter variant: quetype "1", pptype "2", thesearch "1", searchTab "1" and
	 * contenttag "0" are set in code, so given keywords are spelled, split, and each term matched
	 * with or against keywords_py, name_py and content_py, and only examined records are returned.
	 */
	public List<Map<String, Object>> getIndexRepList(String tabName, String sortid, String vfid, String id,String type, String prostr, HttpServletRequest request) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String sql = "";
		List<String> colsList = new ArrayList();
		List<Map<String, Object>> rowsList = new ArrayList();

		String quetype = "1";
		String nameTitle = request.getParameter("nameTitle");
		String creattime1 = request.getParameter("creattime1");
		String creattime2 = request.getParameter("creattime2");
		String pptype = "2";
		String creatperson = request.getParameter("creatperson");
		String thesearch = "1";
		String searchTab = "1";
		String contenttag = "0";
		
		if (searchTab == null || "".equals(searchTab)) {
			searchTab = "1";
		}
		request.setAttribute("searchTab", searchTab);
		String keywords = request.getParameter("keywords");
		String nochange_key = "";
		if (keywords != null && !"".equals(keywords)) {
			keywords = keywords.trim();
			nochange_key = keywords.trim();
		}
		request.setAttribute("nochange_key", nochange_key);
		
		String sqlstr = "";
		if ("1".equals(quetype)) {
			if (keywords != null && !"".equals(keywords)) {
					keywords = noQuote(CnToSpellImpl.getFullSpell(keywords).trim());
					if ("1".equals(searchTab)) {
						int count = keywords.indexOf("，");
						if (count != -1) {
							keywords = keywords.replace("，", ",");
						}
						int spaceIndex = keywords.indexOf(" ");
						if (spaceIndex != -1) {
							keywords = keywords.replace(" ", ",");
						}
						String[] karry = keywords != null ? keywords.split(",") : null;
						String ksql = "";
						String tsql = "";
		
						if (karry != null) {
							if (karry.length != 0) {
								if ("1".equals(thesearch)) {
									tsql = tsql + " and (";
								} else {
									ksql = ksql + " and (";
								}
								String ppt = "";
								if (pptype.equals("2"))
									ppt = "or";
								else
									ppt = "and";
		
								for (int i = 0; i < karry.length; i++) {
									if ("1".equals(thesearch)) {
										tsql = tsql + "(c.keywords_py like '%"
												+ karry[i]
												+ "%' or c.name_py like '%"
												+ karry[i]
												+ "%' or c.content_py like '%"
												+ karry[i] + "%')";
									} else {
										ksql = ksql + "(c.keywords_py like '%"
												+ karry[i]
												+ "%' or c.name_py like '%"
												+ karry[i] + "%')";
									}
									if (i == karry.length - 1) {
		
									} else {
										if ("1".equals(thesearch)) {
											tsql = tsql + " " + ppt + " ";
										} else {
											ksql = ksql + " " + ppt + " ";
										}
									}
								}
								if ("1".equals(thesearch)) {
									tsql = tsql + "  )";
								} else {
									ksql = ksql + " )";
								}
								sqlstr += ksql;
								sqlstr += tsql;
							} else {
								sqlstr += " and 1=0 ";
							}
							
						}
					}
					if ("2".equals(searchTab)) {
						sqlstr += " and c.name_py like '%" + keywords + "%'";
					}
					if ("3".equals(searchTab)) {
						sqlstr += " and c.content_py like '%" + keywords + "%'";
					}
					if ("4".equals(searchTab)) {
						sqlstr += " and c.keywords_py like '%" + keywords + "%'";
					}
	
			}
			sqlstr += " and c.examine_type=1";
		} else {
			if("0".equals(prostr)){
				sqlstr += " and 1=0 ";
			}
		}
		
		String kntsql = "";
		if (type.equals("2")) {
			kntsql = " c.* ";
		} else if("1".equals(contenttag)){
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
						",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT" +
						",c.CONTENT ,c.KNT_PRIME ";
		}else{
			kntsql = " c.ID,c.NAME,c.KEYWORDS" +
					",c.KEYWORDS,c.EXAMINE_TYPE,c.EXAMINE_TIME,c.READCOUNT ,c.KNT_PRIME ";
		}
		sql = "select a.sortid,a.empid,a.wdate,b.id viid,b.name viname ,"
				+ kntsql
				+ " from knt_vinrepoperate a,knt_repository b,"
				+tabName+" c where a.vfid=b.id and a.recordid=c.id and a.sortid="
				+sortid+"";
		if (!"0".equals(vfid)) {
			sql =sql + " and a.vfid=" + vfid;
		}
		if (type.equals("2")) {
			sql += " and c.id=" + id;
		}
		if("0".equals(prostr)){
			sql += " and c.examine_type=1 ";
		}
		
		sql += sqlstr;
		
		
		String newPutOut = request.getParameter("newPutOut");
		DateTs nowdate = new DateTs();
		DateUtil du = new DateUtil();
		String timelimit = "";
		try {
			// The recent windows here start at moveDay(today, -30), not -300 as in the other two
			// list builders.
			timelimit = du.moveDay(nowdate.currDate(), -30);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if("1".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00' order by  c.examine_time desc";
		}else if("2".equals(newPutOut)){
			sql=sql+" and c.examine_time>='"+timelimit+" 00:00:00'  order by c.readcount desc";
		}else{
			sql=sql+" order by c.knt_prime desc,  c.readcount desc,c.examine_time desc ";
		}
		
		Map recordidMap = new HashMap();
		List clobIdList = new ArrayList();
		try {
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			ResultSetMetaData metadata = rs.getMetaData();
			for (int i = 1; i <= metadata.getColumnCount(); i++) {
				String cols = metadata.getColumnLabel(i);
				colsList.add(cols);
			}
			while (rs.next()) {
				Map<String, Object> valMap = new HashMap();
				for (String column : colsList) {
					// Only the whole search text as typed is highlighted here, not the individual
					// terms.
					if (column.equals("NAME") ||	column.equals("CONTENT") ||column.equals("DEPICT") ||column.equals("KEYWORDS") 	) {
						if (rs.getObject(column) != null && !"".equals(rs.getObject(column))
								&& keywords != null && !"".equals(keywords)) {
							if(rs.getObject(column).toString().indexOf(nochange_key)!=-1){
								valMap.put(column,rs.getObject(column).toString().replace(nochange_key,"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+nochange_key+"</SPAN>"));
							}else{
								valMap.put(column, rs.getObject(column));
								
							}
						} else {
							valMap.put(column, rs.getObject(column));
						}
					} else {
						if (rs.getObject(column) == null) {
							valMap.put(column, "");
						} else {
							valMap.put(column, rs.getObject(column));
						}
					}
				}
				rowsList.add(valMap);
				String readstr = "";
				if("1".equals(contenttag)){
					if(rs.getObject("CONTENT")!= null ){
						clobIdList.add(rs.getObject("ID").toString());
					} 
				}
			}
			return rowsList;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
	/**
	 * Builds the controls of an empty record form from knt_workbasic field definitions, each keyed
	 * by its fieldArea: areas up to num go to map 0 for the template's fixed layout, higher ones
	 * to map 2, and map 1 holds the labels. With num 6 (template "2"), area "8" lands in map 2 and
	 * in a tableHtmlStr row, area "3" in map 0.
	 */
	public Map<String, String>[] getAddHtmlCode(ModelMap model, List wBasicList,
			int num, String contenttag) {
		Map<String, String>[] arrMap = new Map[3];
		arrMap[0] = new HashMap<String, String>();
		arrMap[1] = new HashMap<String, String>();
		arrMap[2] = new HashMap<String, String>();
		for (Object object : wBasicList) {
			WorkBasicBean wBasicBean = (WorkBasicBean) object;
			String enNameString = wBasicBean.getFieldEnName();
			String htmlStr = "";
			// Form types: 1 text input with field-specific variants, 2 hidden input plus editor
			// iframe, 3 radios, 4 checkboxes, 5 select, 6 password, 7 file input, 8 hidden input,
			// 9 empty label; any other value gives a plain text input.
			if ("1".equals(wBasicBean.getFormType())) {
				if ("AVAILABLETIME".equals(wBasicBean.getFieldEnName())) {
					htmlStr = "<input type='text' name='"
							+ enNameString
							+ "' value='' class='table-Qbg' size='20' onclick='javasript:setday(this)'/>";
				} else if ("READCOUNT".equals(wBasicBean.getFieldEnName())) {
					htmlStr = "<input type='text' name='"
						+ enNameString
						+ "' value='0' class='table-Qbg' size='20' readonly='true'/>";
				} else if ("EXAMINE_TIME".equals(wBasicBean.getFieldEnName())) {
					htmlStr = "<input type='hidden' name='"
						+ enNameString
						+ "' value='' class='table-Qbg' size='20' readonly='true'/>";
				} else if ("NAME".equals(wBasicBean.getFieldEnName())) {
					htmlStr = "<input type='text' name='" + enNameString + "' value='' class='table-Qbg' size='50' />";
				} else {
					htmlStr = "<input type='text' name='" + enNameString + "' value='' class='table-Qbg' size='20' />";
				}

			} else if ("2".equals(wBasicBean.getFormType())) {
				// The hidden input carries the field name that the editor iframe is given in its
				// id parameter; CONTENT uses iframe id eWebEditor1 and the other editor fields
				// eWebEditor2.
				if ("CONTENT".equals(enNameString)) {
					htmlStr = "<input type='hidden' name='"
							+ enNameString
							+ "' value=''>"
							+ "<iframe ID='eWebEditor1' "
							+ "src='/InfoCRM-SM/module/ewebeditor/ewebeditor.htm?id="
							+ enNameString + "&style=popup' "
							+ "frameborder=0 scrolling=no width='100%' HEIGHT='250'></iframe>";
				} else {
					htmlStr = "<input type='hidden' name='"
							+ enNameString
							+ "' value=''>"
							+ "<iframe ID='eWebEditor2' "
							+ "src='/InfoCRM-SM/module/ewebeditor/ewebeditor.htm?id="
							+ enNameString + "&style=popup' "
							+ "frameborder=0 scrolling=no width='100%' HEIGHT='250'></iframe>";
				}

			} else if ("3".equals(wBasicBean.getFormType())) {
				// Code lists load through custDao by fieldCodeId, one radio per code; a null or
				// "0" id gives a single radio labelled 无 with an empty value.
				if (wBasicBean.getFieldCodeId() != null
						&& !"0".equals(wBasicBean.getFieldCodeId())) {
					List<SelectCodeBean> selList = custDao
							.getSelectCodeList(wBasicBean.getFieldCodeId());
					for (SelectCodeBean selectCodeBean : selList) {
						htmlStr += "<input type='radio' name='"
								+ enNameString
								+ "' value='"
								+ selectCodeBean.getValue()
								+ "'\tclass='table-Qbg' />"
								+ selectCodeBean.getName() + "&nbsp;";
					}
				} else {
					htmlStr = "<input type='radio' name='" + enNameString
							+ "' value=''\tclass='table-Qbg' />无";
				}

			} else if ("4".equals(wBasicBean.getFormType())) {
				if (wBasicBean.getFieldCodeId() != null
						&& !"0".equals(wBasicBean.getFieldCodeId())) {
					List<SelectCodeBean> selList = custDao
							.getSelectCodeList(wBasicBean.getFieldCodeId());
					for (SelectCodeBean selectCodeBean : selList) {
						htmlStr += "<input type='checkbox' name='"
								+ enNameString
								+ "' value='"
								+ selectCodeBean.getValue()
								+ "'\tclass='table-Qbg' />"
								+ selectCodeBean.getName() + "&nbsp;";
					}
				} else {
					htmlStr = "<input type='checkbox' name='" + enNameString
							+ "' value='' class='table-Qbg' />无";
				}

			} else if ("5".equals(wBasicBean.getFormType())) {
				htmlStr = "<select name='" + enNameString
						+ "' class='table-Qbg' >";
				// Only a null fieldCodeId gives the placeholder option 选择; "0" is passed to
				// getSelectCodeList like any other id.
				if (wBasicBean.getFieldCodeId() != null) {
					List<SelectCodeBean> selList = custDao
							.getSelectCodeList(wBasicBean.getFieldCodeId());
					for (SelectCodeBean selectCodeBean : selList) {
						htmlStr += "<option value='" + selectCodeBean.getValue()
								+ "'>" + selectCodeBean.getName() + "</option>";
					}
				} else {
					htmlStr += "<option value=''>选择</option>";
				}
				htmlStr += "</select>";
			} else if ("6".equals(wBasicBean.getFormType())) {
				htmlStr = "<input type='password' name='" + enNameString
						+ "' class='table-Qbg' size='20' />";
			} else if ("7".equals(wBasicBean.getFormType())) {
				// File inputs are always named namefile, not after the field; when the field's own
				// parameter is empty, saveque stores fileurl ("") for form type 7.
				htmlStr = "<input type='file' name='namefile' class='table-Qbg' size='20' />";
			} else if ("8".equals(wBasicBean.getFormType())) {
				htmlStr = "<input type='hidden' name='" + enNameString + "' />";
			} else if ("9".equals(wBasicBean.getFormType())) {
				htmlStr = "<label title='" + enNameString
						+ "' ></label>";
			} else {
				htmlStr = "<input type='text' name='" + enNameString
						+ "' value='' class='table-Qbg' size='20' />";
			}

			// A null or empty area skips parseInt and lands in map 0 under that key; a non-numeric
			// area throws NumberFormatException. Two fields with the same area overwrite each
			// other.
			if (wBasicBean.getFieldArea() != null
					&& !"".equals(wBasicBean.getFieldArea())
					&& Integer.parseInt(wBasicBean.getFieldArea()) > num) {
				arrMap[2].put(wBasicBean.getFieldArea(), htmlStr);
			} else {
				arrMap[0].put(wBasicBean.getFieldArea(), htmlStr);
			}
			
			// With contenttag "1" the field labelled 标题 is shown as 问题： and the one labelled 内容 as
			// 答案：; other labels get a full-width colon appended.
			if("1".equals(contenttag)){
				if("标题".equals(wBasicBean.getFieldChName())){
					arrMap[1].put(wBasicBean.getFieldArea(),"问题：");
				}else if("内容".equals(wBasicBean.getFieldChName())){
					arrMap[1].put(wBasicBean.getFieldArea(),"答案：");
				}else{
					arrMap[1].put(wBasicBean.getFieldArea(),wBasicBean.getFieldChName()+"：");
				}
			}else{
				arrMap[1].put(wBasicBean.getFieldArea(),wBasicBean.getFieldChName()+ "：");
			}
		}

		StringBuffer htmlBuf = new StringBuffer();
		Map customMap = arrMap[2];
		// HashMap keys come back in no fixed order, so the custom rows are not sorted by area
		// number.
		if (customMap != null && !customMap.isEmpty()) {
			Iterator ite = customMap.keySet().iterator();
			while (ite.hasNext()) {
				String key = (String) ite.next();
				htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
				htmlBuf.append("<TD width=14% class=table-Sbg > "
						+ arrMap[1].get(key) + "&nbsp;</TD>\n\t");
				htmlBuf.append("<TD colspan=3 > " + customMap.get(key)
						+ "&nbsp;</TD>\n");
				htmlBuf.append("</TR>");
			}
		}
		model.addAttribute("tableHtmlStr", htmlBuf.toString());

		return arrMap;
	}

	/**
	 * Fills the read-only detail view: for each field definition it finds the matching column of
	 * the first row, ignoring case, and wraps the value in a label. Search text from nochange_key
	 * is highlighted in CONTENT, DEPICT, KEYWORDS and NAME; a field without a matching column gets
	 * "".
	 */
	public void getHtmlCode(List wBasicList, List<Map<String, Object>> rowsList,
			ModelMap model, int num, String rtable, String id,String nochange_key,HttpServletRequest request) {
		Map<String, String>[] arrMap = new Map[3];
		arrMap[0] = new HashMap<String, String>();
		arrMap[1] = new HashMap<String, String>();
		arrMap[2] = new HashMap<String, String>();
		// rowsList must hold at least one row; get(0) throws on an empty list.
		Map<String, Object> rowMap = rowsList.get(0);
		for (Object object : wBasicList) {
			WorkBasicBean wBasicBean = (WorkBasicBean) object;
			String enNameString = wBasicBean.getFieldEnName();
			String htmlStr = "";
			String url = "";
			for (Iterator iterator = rowMap.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				if (enNameString.equalsIgnoreCase(key)) {
					// Stored code values of radio, checkbox and select fields are turned into
					// display names by getRepSelCodeValueList, which expects exactly one matching
					// code row.
					if ("3".equals(wBasicBean.getFormType()) || "4".equals(wBasicBean.getFormType()) || "5".equals(wBasicBean.getFormType())) {
						String nameString = getRepSelCodeValueList(wBasicBean
								.getTabName(), wBasicBean.getFieldEnName(),
								rowMap.get(key).toString());
						htmlStr = "<label id='" + enNameString + "' title='' >"
								+ nameString + "</label>";
					} else if ("7".equals(wBasicBean.getFormType()) || "8".equals(wBasicBean.getFormType())) {
						// File and hidden fields show the raw stored value.
						htmlStr = new StringBuilder().append(rowMap.get(key)).toString();
					} else {
						String[] nochange_karry=null;
						if(enNameString.equals("CONTENT") || enNameString.equals("DEPICT")){
							// readstr must hold a String; each comma-separated term of the search
							// text is wrapped in a SPAN, or the whole text when there is only one
							// term.
							String readstr = (String) rowMap.get(key);
							System.out.println("readstr:"+readstr);
							System.out.println("nochange_key:"+nochange_key);
							if(!"".equals(nochange_key)&& nochange_key!=null){
								int count = nochange_key.indexOf("，");
								if (count != -1) {
									// The rewritten nochange_key carries over to later fields, so
									// after a CONTENT or DEPICT field the NAME and KEYWORDS
									// highlighting compares against the comma-separated form.
									nochange_key = nochange_key.replaceAll("，", ",");
								}
								int spaceIndex = nochange_key.indexOf(" ");
								if (spaceIndex != -1) {
									nochange_key = nochange_key.replaceAll(" ", ",");
								}
								nochange_karry = nochange_key != null ? nochange_key.split(",") : null;
								if (nochange_karry != null && nochange_karry.length > 0) {
									for (int k = 0; k < nochange_karry.length; k++) {
										if (readstr.indexOf(nochange_karry[k]) != -1) {
											readstr = readstr.replace(nochange_karry[k],
													"<SPAN lang=EN-US style=' BACKGROUND: #46f000; mso-highlight: lime'>"
															+ nochange_karry[k] + "</SPAN>");
										}
									}
								} else {
									if(readstr.indexOf(nochange_key)!=-1){
										readstr = readstr.replace(nochange_key,
												"<SPAN lang=EN-US style=' BACKGROUND: #46f000; mso-highlight: lime'>"
												+ nochange_key + "</SPAN>");
									}
								}
							}
							htmlStr = "<label id='" + enNameString + "' title='' >" + readstr + "</label>";
						}else if( enNameString.equals("KEYWORDS") || enNameString.equals("NAME")){
							if(enNameString.equals("NAME")){
								// The record's NAME value also goes to the request as titleName.
								request.setAttribute("titleName", rowMap.get(key));
							}
							String fieldText="";
							if(rowMap.get(key)!=null){
								fieldText=rowMap.get(key).toString();
							}
							if(!"".equals(nochange_key)&&nochange_key!=null){
								if(fieldText.indexOf(nochange_key)!=-1){
									fieldText=fieldText.replace(nochange_key,"<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"	+ nochange_key + "</SPAN>");
								}
							}
							htmlStr ="<label id='" + enNameString + "' title='' >"+fieldText+ "</label>";
						}else{
							htmlStr = "<label id='" + enNameString + "' title='' >" + rowMap.get(key) + "</label>";
						}
					}
					// The first matching column ends the search, so each field uses one column.
					break;
				} 
			}
			
			if (wBasicBean.getFieldArea() != null && !"".equals(wBasicBean.getFieldArea()) && Integer.parseInt(wBasicBean.getFieldArea()) > num) {
				arrMap[2].put(wBasicBean.getFieldArea(), htmlStr);
			} else {
				arrMap[0].put(wBasicBean.getFieldArea(), htmlStr);
			}
			
			arrMap[1].put(wBasicBean.getFieldArea(), wBasicBean.getFieldChName() + "：");
		}
		
		model.addAttribute("htmlFormMap", arrMap[0]);
		model.addAttribute("chNameMap", arrMap[1]);
		model.addAttribute("customMap", arrMap[2]);

		StringBuffer htmlBuf = new StringBuffer();
		Map customMap = arrMap[2];
		if (customMap != null && !customMap.isEmpty()) {
			Iterator ite = customMap.keySet().iterator();
			while (ite.hasNext()) {
				String key = (String) ite.next();
				htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
				htmlBuf.append("<TD width=14% class=table-Sbg > "
						+ arrMap[1].get(key) + "&nbsp;</TD>\n\t");
				htmlBuf.append("<TD colspan=3 > " + customMap.get(key)
						+ "&nbsp;</TD>\n");
				htmlBuf.append("</TR>");
			}
		}

		model.addAttribute("tableHtmlStr", htmlBuf.toString());
		// The row map is keyed by column labels as the driver reports them, so these two lookups
		// need labels spelled empid and wdate exactly, while the fields above match ignoring case.
		model.addAttribute("wempid", rowMap.get("empid"));
		model.addAttribute("wdate", rowMap.get("wdate"));

	}

	/**
	 * Edit-mode counterpart of getAddHtmlCode: controls are prefilled from the first row of
	 * rowsList, matched to field names ignoring case. CONTENT and DEPICT editors are filled from
	 * JClobImpl.read_old using the id argument, and file fields show a link labelled adjunct, a
	 * hidden addnamefile and an upload block.
	 */
	public void getEditHtmlCode(List wBasicList,
			List<Map<String, Object>> rowsList, ModelMap model, int num,
			String adjunct, String rtable, String id) {
		Map<String, String>[] arrMap = new Map[3];
		arrMap[0] = new HashMap<String, String>();
		arrMap[1] = new HashMap<String, String>();
		arrMap[2] = new HashMap<String, String>();
		Map<String, Object> rowMap = rowsList.get(0);
		for (Object object : wBasicList) {
			WorkBasicBean wBasicBean = (WorkBasicBean) object;
			String enNameString = wBasicBean.getFieldEnName();
			String htmlStr = "";
			for (Iterator iterator = rowMap.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				if (enNameString.equalsIgnoreCase(key)) {
					if ("1".equals(wBasicBean.getFormType())) {
						if ("AVAILABLETIME".equals(wBasicBean.getFieldEnName())) {
							htmlStr = "<input type='text' name='"
									+ enNameString
									+ "' value='"
									+ rowMap.get(key)
									+ "' class='table-Qbg' size='20' onclick='javasript:setday(this)'/>";
						} else if ("READCOUNT".equals(wBasicBean.getFieldEnName())) {
							htmlStr = "<input type='text' name='"
								+ enNameString
								+ "' value='"
								+ rowMap.get(key)
								+ "' class='table-Qbg' size='20' readonly='true'/>";
						} else if ("EXAMINE_TIME".equals(wBasicBean.getFieldEnName())) {
							// examine_time must be a String value; a null or empty one renders as
							// an empty read-only input.
							String examine_time = (String)rowMap.get(key);
							if(examine_time==null||"".equals(examine_time)){
								examine_time="";
							}
							htmlStr = "<input type='text' name='"
								+ enNameString
								+ "' value='"
								+ examine_time
								+ "' class='table-Qbg' size='20' readonly='true'/>";
						}  else if ("NAME".equals(wBasicBean.getFieldEnName())) {
							htmlStr = "<input type='text' name='" + enNameString
										+ "' value='" + rowMap.get(key)
										+ "' class='table-Qbg' size='50' />";
							
						}else {
							// null, "" and the text "null" all render as an empty value.
							if (rowMap.get(key) == null|| "".equals(rowMap.get(key))|| "null".equals(rowMap.get(key))) {
								htmlStr = "<input type='text' name='" + enNameString
										+ "' value='' class='table-Qbg' size='20'/>";
							} else {
								htmlStr = "<input type='text' name='" + enNameString
										+ "' value='" + rowMap.get(key)
										+ "' class='table-Qbg' size='20'/>";
							}
							
						}

					} else if ("2".equals(wBasicBean.getFormType())) {
						if(enNameString.equals("CONTENT") || enNameString.equals("DEPICT")){
							// CONTENT and DEPICT are read again from the table by the id argument
							// instead of taken from the row map; other editor fields use the row
							// value.
							String readstr=JClobImpl.read_old(rtable, enNameString, "ID", id);
							htmlStr = "<input type='hidden' name='"
							+ enNameString
							+ "' value='"
							+ readstr
							+ "'>"
							+ "<iframe ID='eWebEditor1' "
							+ "src='/InfoCRM-SM/module/ewebeditor/ewebeditor.htm?id="
							+ enNameString + "&style=popup' "
							+ "frameborder=0 scrolling=no width='100%' HEIGHT='250'></iframe>";
							
						}else{
							htmlStr = "<input type='hidden' name='"
								+ enNameString
								+ "' value='"
								+ rowMap.get(key)
								+ "'>"
								+ "<iframe ID='eWebEditor1' "
								+ "src='/InfoCRM-SM/module/ewebeditor/ewebeditor.htm?id="
								+ enNameString + "&style=popup' "
								+ "frameborder=0 scrolling=no width='100%' HEIGHT='250'></iframe>";
						}
						

					} else if ("3".equals(wBasicBean.getFormType())) {
						if (wBasicBean.getFieldCodeId() != null
								&& !"0".equals(wBasicBean.getFieldCodeId())) {
							List<SelectCodeBean> selList = custDao
									.getSelectCodeList(wBasicBean
											.getFieldCodeId());
							for (SelectCodeBean selectCodeBean : selList) {
								htmlStr += "<input type='radio' name='"
										+ enNameString
										+ "' value='"
										+ selectCodeBean.getValue()
										+ "'\tclass='table-Qbg' />"
										+ selectCodeBean.getName() + "&nbsp;";
							}
							// This break leaves the column loop after the radios are built, the
							// same effect as the break at the end of the match.
							break;
						} else {
							htmlStr = "<input type='radio' name='" + enNameString
									+ "' value=''\tclass='table-Qbg' />无";
							break;
						}

					} else if ("4".equals(wBasicBean.getFormType())) {
						if (wBasicBean.getFieldCodeId() != null
								&& !"0".equals(wBasicBean.getFieldCodeId())) {
							List<SelectCodeBean> selList = custDao
									.getSelectCodeList(wBasicBean
											.getFieldCodeId());
							for (SelectCodeBean selectCodeBean : selList) {
								htmlStr += "<input type='checkbox' name='"
										+ enNameString
										+ "' value='"
										+ selectCodeBean.getValue()
										+ "'\tclass='table-Qbg' />"
										+ selectCodeBean.getName() + "&nbsp;";
							}
							break;
						} else {
							htmlStr = "<input type='checkbox' name='"
									+ enNameString
									+ "' value='' class='table-Qbg' />无";
							break;
						}

					} else if ("5".equals(wBasicBean.getFormType())) {
						htmlStr = "<select name='" + enNameString
								+ "' class='table-Qbg' >";
						if (wBasicBean.getFieldCodeId() != null
								&& !"0".equals(wBasicBean.getFieldCodeId())) {
							List<SelectCodeBean> selList = custDao
									.getSelectCodeList(wBasicBean
											.getFieldCodeId());
							for (SelectCodeBean selectCodeBean : selList) {
								htmlStr += "<option value='"
										+ selectCodeBean.getValue() + "'>"
										+ selectCodeBean.getName() + "</option>";
							}
						} else {
							htmlStr += "<option value=''>选择</option>";
						}
						htmlStr += "</select>";
					} else if ("6".equals(wBasicBean.getFormType())) {
						htmlStr = "<input type='password' name='" + enNameString
								+ "' class='table-Qbg' size='20' />";
					}else if ("7".equals(wBasicBean.getFormType())) {
						htmlStr = "<a style='cursor: hand;text-decoration: underline'  href='"
										+ rowMap.get(key)
										+ "'>"
										+ adjunct
										+ "<a/><input type='hidden' name='addnamefile' value='"
										+ rowMap.get(key)
										+ "'><input type='button' name='eImage' value='上传' onclick='showEattchImage();' />"
										+ "<div id='dAttchImage' style='display: none;'>"
										+ "<input type='file' name='namefile'  size='30'>"
										+ "<input type='button' id='removeImage' name='removeImage' value='移除' onclick='removeImageA();' /></div>";
					}else if ("8".equals(wBasicBean.getFormType())) {
						htmlStr = "<input type='hidden' value="
										+ rowMap.get(key) + " name='"+enNameString+"' />";
					} else if ("9".equals(wBasicBean.getFormType())) {
						htmlStr = "<label id='" + enNameString
								+ "' title='"+rowMap.get(key)+"' >"
								+ rowMap.get(key) + "</label>";
					} else {
						if (rowMap.get(key) == null
								|| "".equals(rowMap.get(key))
								|| "null".equals(rowMap.get(key))) {
							htmlStr = "<input type='text' name='" + enNameString
									+ "' value='' class='table-Qbg' size='20' />";
						} else {
							htmlStr = "<input type='text' name='" + enNameString
									+ "' value='" + rowMap.get(key)
									+ "' class='table-Qbg' size='20' />";
						}

					}

					break;
				}
			}

			// Same area rule as in getAddHtmlCode: areas above num go to the custom map and the
			// tableHtmlStr rows.
			if (wBasicBean.getFieldArea() != null
					&& !"".equals(wBasicBean.getFieldArea())
					&& Integer.parseInt(wBasicBean.getFieldArea()) > num) {
				arrMap[2].put(wBasicBean.getFieldArea(), htmlStr);
			} else {
				arrMap[0].put(wBasicBean.getFieldArea(), htmlStr);
			}
			arrMap[1].put(wBasicBean.getFieldArea(), wBasicBean
					.getFieldChName()
					+ "：");
		}

		model.addAttribute("htmlFormMap", arrMap[0]);
		model.addAttribute("chNameMap", arrMap[1]);
		model.addAttribute("customMap", arrMap[2]);
		model.addAttribute("wempid", rowMap.get("empid"));
		model.addAttribute("wdate", rowMap.get("wdate"));

		StringBuffer htmlBuf = new StringBuffer();
		Map customMap = arrMap[2];
		if (customMap != null && !customMap.isEmpty()) {
			Iterator ite = customMap.keySet().iterator();
			while (ite.hasNext()) {
				String key = (String) ite.next();
				htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
				htmlBuf.append("<TD width=14% class=table-Sbg > "
						+ arrMap[1].get(key) + "&nbsp;</TD>\n\t");
				htmlBuf.append("<TD colspan=3 > " + customMap.get(key)
						+ "&nbsp;</TD>\n");
				htmlBuf.append("</TR>");
			}
		}

		model.addAttribute("tableHtmlStr", htmlBuf.toString());
	}

	@Transactional
	private int runInsertSql(String workSqlStr, List<String> propSqlStr) {
		try {
			int i = sjt.queryForInt(workSqlStr + " select @@identity aa",
					new Object[0]);
			for (String prop : propSqlStr) {
				if (!"".equals(prop))
					sjt.update(prop);
			}
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Returns one column of the row with the given id from table ratale; the column and table
	 * names are pasted into the SQL text.
	 */
	public String getField(String field, String ratale, String id) {
		return udao
				.queryFoString("select " + field + " from " + ratale
						+ " where id=" + id);
	}

	/**
	 * Counts knt_repository rows with this id, so for a unique id the result is 0 or 1.
	 */
	public int getSum(String id) {
		return udao
				.queryFoInt("select count(*)  from knt_repository where id="
						+ id);
	}

	// builds the breadcrumb path from the root category down to the given one
	public String getHeadstr(HttpServletRequest request, String treename,
			String id, int i) {
		// The walk starts at the category id and prepends each ancestor's name: for C (id 12, pid
		// 7), B (id 7, pid 3) and A (id 3, pid 0) it returns A-->B-->C. treename is returned only
		// when the lookup fails.
		String pidname = "";
		String pid = id;
		String headstr = treename;
		// gongsi becomes "1" when "74" is the category id or the id of any ancestor met on the
		// walk; it is set as a request attribute only when the walk succeeds.
		String gongsi = "0";
		if ("74".equals(pid)) {
			gongsi = "1";
		}
		PageBean page = new PageBean();
		page.setRequest(request);

		try {
			VinrepBean vbean = (VinrepBean) udao.getBeanBySql(
					"select id,pid,name from knt_repository where id=" + pid,
					VinrepBean.class);
			String getpid = vbean.getPid();
			pidname = vbean.getName();
			if ("74".equals(getpid)) {
				gongsi = "1";
			}
			// The loop stops only at a pid of "0"; a missing row makes vbean null and throws,
			// caught below.
			while (!getpid.equals("0")) {
				vbean = (VinrepBean) udao.getBeanBySql(
						"select id,pid,name from knt_repository where id="
								+ getpid, VinrepBean.class);
				getpid = vbean.getPid();
				if ("74".equals(getpid)) {
					gongsi = "1";
				}
				pidname =  vbean.getName() + "-->" + pidname;
			}

			headstr = pidname;
			request.setAttribute("gongsi", gongsi);
			return headstr;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return headstr;
	}

	/**
	 * Builds the search SQL for vinquery over one record table: the keyword clause, then a like or
	 * equals clause for each non-empty named parameter, always ending with examine_type=1. For
	 * example telphone=123 adds " and telphone like '%123%'".
	 */
	public String getSql(String rtable, HttpServletRequest request) {
		String sql = "select * from " + rtable + " where 1=1 ";
		String name = request.getParameter("name");
		String adjunct = request.getParameter("adjunct");
		String content = request.getParameter("content");
		String telphone = request.getParameter("telphone");
		String fax = request.getParameter("fax");
		String postal = request.getParameter("postal");
		String weburl = request.getParameter("weburl");
		String crmphone = request.getParameter("crmphone");
		String reference = request.getParameter("reference");
		String reftime = request.getParameter("reftime");
		String refyear = request.getParameter("refyear");
		String refunit = request.getParameter("refunit");
		String refword = request.getParameter("refword");
		String acceptunit = request.getParameter("acceptunit");
		String alrefword = request.getParameter("alrefword");
		String altitle = request.getParameter("altitle");
		String keywords = request.getParameter("keywords");
		int count = keywords != null ? keywords.indexOf("，") : -1;
		if (count != -1) {
			keywords = keywords.replace("，", ",");
		}
		int spaceIndex = keywords != null ? keywords.indexOf(" ") : -1;
		if (spaceIndex != -1) {
			keywords = keywords.replace(" ", ",");
		}

		// karry is null only when keywords is absent; an empty keywords string splits into one
		// empty term, which matches every row.
		String karry[] = keywords != null ? noQuote(keywords).split(",") : null;
		String creatperson = request.getParameter("creatperson");
		String creattime1 = request.getParameter("creattime1");
		String creattime2 = request.getParameter("creattime2");
		String pptype = request.getParameter("pptype");
		String thesearch = request.getParameter("thesearch");

		String ksql = "";
		String tsql = "";

		if (karry != null) {
			if (karry.length != 0) {
				if ("1".equals(thesearch)) {
					tsql = tsql + " and (";
				} else {
					ksql = ksql + " and (";
				}
				String ppt = "";
				// pptype must be sent with keywords, since equals is called on it; "2" joins the
				// terms with or, other values with and.
				if (pptype.equals("2"))
					ppt = "or";
				else
					ppt = "and";

				for (int i = 0; i < karry.length; i++) {
					if ("1".equals(thesearch)) {
						tsql = tsql + "(keywords like '%" + karry[i]
								+ "%' or name like '%" + karry[i]
								+ "%' or content like '%" + karry[i] + "%')";
					} else {
						ksql = ksql + "(keywords like '%" + karry[i]
								+ "%' or name like '%" + karry[i] + "%')";
					}
					if (i == karry.length - 1) {

					} else {
						if ("1".equals(thesearch)) {
							tsql = tsql + " " + ppt + " ";
						} else {
							ksql = ksql + " " + ppt + " ";
						}
					}
				}
				if ("1".equals(thesearch)) {
					tsql = tsql + "  )";
				} else {
					ksql = ksql + " )";
				}
				sql += ksql;
				sql += tsql;
			} else {
				sql += " and 1=0 ";
			}

		}
		if (name != null && !name.equals(""))
			sql = sql + " and name like '%" + noQuote(name) + "%'";
		if (adjunct != null && !adjunct.equals(""))
			sql = sql + " and adjunct like '%" + noQuote(adjunct) + "%'";
		if (content != null && !content.equals(""))
			sql = sql + " and content like '%" + noQuote(content) + "%'";
		if (creatperson != null && !creatperson.equals(""))
			sql = sql + " and creatperson like '%" + noQuote(creatperson) + "%'";
		if (creattime1 != null && !creattime1.equals(""))
			sql = sql + " and creattime >='" + noQuote(creattime1) + "'";
		if (creattime2 != null && !creattime2.equals(""))
			sql = sql + " and creattime <='" + noQuote(creattime2) + "'";

		if (telphone != null && !telphone.equals(""))
			sql = sql + " and telphone like '%" + noQuote(telphone) + "%'";
		if (fax != null && !fax.equals(""))
			sql = sql + " and fax like '%" + noQuote(fax) + "%'";
		if (postal != null && !postal.equals(""))
			sql = sql + " and postal like '%" + noQuote(postal) + "%'";
		if (weburl != null && !weburl.equals(""))
			sql = sql + " and weburl like '%" + noQuote(weburl) + "%'";
		if (crmphone != null && !crmphone.equals(""))
			sql = sql + " and crmphone like '%" + noQuote(crmphone) + "%'";

		if (reference != null && !reference.equals(""))
			sql = sql + " and reference like '%" + noQuote(reference) + "%'";
		if (reftime != null && !reftime.equals(""))
			sql = sql + " and reftime ='" + noQuote(reftime) + "'";
		if (refyear != null && !refyear.equals(""))
			sql = sql + " and refyear = '" + noQuote(refyear) + "'";
		if (refunit != null && !refunit.equals(""))
			sql = sql + " and refunit like '%" + noQuote(refunit) + "%'";
		if (refword != null && !refword.equals(""))
			sql = sql + " and refword like '%" + noQuote(refword) + "%'";

		if (acceptunit != null && !acceptunit.equals(""))
			sql = sql + " and acceptunit like '%" + noQuote(acceptunit) + "%'";
		if (alrefword != null && !alrefword.equals(""))
			sql = sql + " and alrefword like '%" + noQuote(alrefword) + "%'";
		if (altitle != null && !altitle.equals(""))
			sql = sql + " and altitle like '%" + noQuote(altitle) + "%'";

		// Only examined records are searchable; the finished SQL is logged before it is returned.
		sql = sql + " and examine_type=1 ";

		logger.info("知识库查询: " + sql);
		return sql;
	}

	// encodes every non-ASCII character as a three-byte UTF-8 sequence
	public static String gbToUtf8(String text) throws UnsupportedEncodingException {
		// Characters up to code 128 are copied; others are encoded with the "Unicode" charset,
		// which Java writes as a two-byte marker followed by big-endian UTF-16, so the loop below
		// starts at index 2.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			String s = text.substring(i, i + 1);
			if(s.charAt(0) > 128) {
				byte[] bytes = s.getBytes("Unicode");
				String binaryStr = "";
				// For each byte pair it appends the eight bits of byte j+1 and then those of byte
				// j, giving a 16-bit string for one char.
				for (int j = 2; j < bytes.length; j += 2) {
					String hexStr = getHexString(bytes[j + 1]);
					String binStr = getBinaryString(Integer.valueOf(hexStr, 16));
					binaryStr += binStr;
					hexStr = getHexString(bytes[j]);
					binStr = getBinaryString(Integer.valueOf(hexStr, 16));
					binaryStr += binStr;
				}
				// The 16 bits are split 4/6/6 behind the lead pattern 1110 and the continuation
				// pattern 10, the layout of a three-byte UTF-8 sequence, and the three bytes are
				// decoded back into a String.
				String byte1Bits = "1110" + binaryStr.substring(0, 4);
				String byte2Bits = "10" + binaryStr.substring(4, 10);
				String byte3Bits = "10" + binaryStr.substring(10, 16);
				byte[] bs = new byte[3];
				bs[0] = Integer.valueOf(byte1Bits, 2).byteValue();
				bs[1] = Integer.valueOf(byte2Bits, 2).byteValue();
				bs[2] = Integer.valueOf(byte3Bits, 2).byteValue();
				String utf8Char = new String(bs, "UTF-8");
				sb.append(utf8Char);
			} else {
				sb.append(s);	
			}
		}
		return sb.toString();
	}

	private static String getHexString(byte b) {
		// Integer.toHexString sign-extends negative bytes, so -114 gives ffffff8e; keeping the
		// last two digits yields 8e, and a single digit such as a is padded to 0a.
		String hexStr = Integer.toHexString(b);
		int length = hexStr.length();
		if (length < 2) {
			hexStr = "0" + hexStr;
		} else {
			hexStr = hexStr.substring(length - 2);
		}
		return hexStr;
	}

	private static String noQuote(String s) {
		// Doubles each backslash and turns each single quote into a double quote, so O'Brien\x
		// becomes O"Brien\\x and the text placed inside the callers' '...' literals holds no
		// single quote; null stays null.
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\"");
	}

	private static String getBinaryString(int i) {
		// Left-pads to eight digits, so 5 gives 00000101; values above 255 keep all their digits.
		String binaryStr = Integer.toBinaryString(i);
		int length = binaryStr.length();
		for (int l = 0; l < 8 - length; l++) {
			binaryStr = "0" + binaryStr;
		}
		return binaryStr;
	}
	
	public boolean isContainsChinese(String text) 
	{
		// True as soon as one character falls in U+4E00..U+9FA5; full-width punctuation such as ，
		// lies outside that range and does not count.
		Pattern pat =Pattern.compile("[\u4e00-\u9fa5]");
		Matcher mat=pat.matcher(text); 
		boolean flg=false; 
		if(mat.find())
		{
			flg=true; 
		} 
		return flg;
	}
	
	
	public boolean batchAdjustUser(String[] userIDArr, String sort_id) {
	
			// Builds one parameter row per record id for each delete. sort_id "16" deletes from
			// knt_wenti and any other value from knt_zhinnan, records before link rows. The result
			// is true whenever at least one id was given, since batchUpdate returns one count per
			// row whether or not a row existed.
			List<Object[]> batchList = new ArrayList<Object[]>();
			List<Object[]> operateList = new ArrayList<Object[]>();
			Object[] userIDobjArr;
			for (int i = 0; i < userIDArr.length; i++) {
				System.out.println(i + ":" + userIDArr[i]);
				userIDobjArr = new Object[] { userIDArr[i] };
				batchList.add(userIDobjArr);
				operateList.add(new Object[] { sort_id, userIDArr[i] });
			}
			String tname="";
			if("16".equals(sort_id)){
				tname="knt_wenti";
			}else{
				tname="knt_zhinnan";
			}
			int[] count = sjt.batchUpdate("delete from "+tname+" where id=?", batchList);
			sjt.batchUpdate("delete from knt_vinrepoperate where sortid=? and recordid=?", operateList);
			if (count.length != 0) {
				return true;
			} else {
				return false;
			}		
	}
	
	public boolean batchTransferUser(String[] userIDArr, String targetGroupID, String sort_id) {

			// Each record id becomes a (targetGroup, sort_id, id) parameter row for the bound
			// update; as in batchAdjustUser the result is true for any non-empty id list.
			List<Object[]> batchList = new ArrayList<Object[]>();
			Object[] userIDobjArr;
			for (int i = 0; i < userIDArr.length; i++) {
				userIDobjArr = new Object[] { targetGroupID, sort_id, userIDArr[i] };
				batchList.add(userIDobjArr);
			}
			int[] count = sjt.batchUpdate("update knt_vinrepoperate set vfid = ? where sortid=? and recordid = ?",
							batchList);
			if (count.length != 0) {
				return true;
			} else {
				return false;
			}
	}
	
	public String getRepSelCodeValueList(String tabName, String enName,
			String value) {
		// Two lookups: the field's code list id from knt_workbasic, only where fieldCodeId<>0,
		// then the name of the code in tot_e_code with that p_id, the given value and sign=1.
		// queryForObject throws when a query returns no row or more than one, so each step needs
		// exactly one match.
		String sql = "select fieldCodeId from knt_workbasic where fieldCodeId<>0 and tabName='"
				+ tabName
				+ "' and fieldEnName='"
				+ enName
				+ "'";
		String codeid = sjt.queryForObject(sql, String.class,
				new Object[] {});
		sql = "select name from tot_e_code where p_id=" + codeid
				+ " and [value]='" + value + "' and sign=1 order by pc";
		return sjt.queryForObject(sql, String.class, new Object[] {});
	}

	
	@RequestMapping(value = mapbaseurl + "serachmap.ehtm")
	public String serachmap(ModelMap model, HttpServletRequest request) throws Exception{
		
		// Lists up to 30 distinct search keys of this map type, drawn from the keys ordered newest
		// first, and picks the view by serachtab: 1 local, 2 transit, 3 driving, 4 nearby; any
		// other value returns null.
		String serachtab=request.getParameter("serachtab");
		String staddress = request.getParameter("staddress");
		String endaddress = request.getParameter("endaddress");
		
		List<SerachKeyBean> list = new ArrayList<SerachKeyBean>();
		String sql="select distinct mapkey from "+
				"(select mapkey,maptime from mit_serachkey where maptype='"+noQuote(serachtab)+"' order by maptime desc) a limit 30";
		
		list= udao.getListBySql(sql, SerachKeyBean.class);
		
		request.setAttribute("list", list);
		request.setAttribute("staddress", staddress);
		request.setAttribute("endaddress", endaddress);
		
		if("1".equals(serachtab)){
			return mapbaseurl+("local");
		}else if("2".equals(serachtab)){
			return mapbaseurl+("transit");
		}else if("3".equals(serachtab)){
			return mapbaseurl+("driving");
		}else if("4".equals(serachtab)){
			return mapbaseurl+("nearby");
		}
		return null;
	}
	@RequestMapping(value = mapbaseurl + "insertmapkey.ehtm")
	public void insertmapkey(HttpServletRequest request, HttpServletResponse response,ModelMap model){
		
		// data stays empty unless a start address and map type are given; then the start and, when
		// present, the end address are inserted as rows sharing one timestamp. The response body
		// is "1" after an insert and an empty line otherwise.
		int[] data=new int[0];
		
		String startAddress = request.getParameter("startAddress");
		String endAddress = request.getParameter("endAddress");
		String maptype = request.getParameter("maptype");
		
		List<Object[]> batch = new ArrayList<Object[]>();

		if (startAddress != null && !"".equals(startAddress) && maptype != null && !"".equals(maptype)) {
			String maptime = DateTs.currDateTime();
			Object[] values = new Object[] { startAddress, maptype, maptime };
			batch.add(values);
			if (endAddress != null && !"".equals(endAddress)) {
				values = new Object[] { endAddress, maptype, maptime };
				batch.add(values);
			}
			data = sjt
					.batchUpdate(
							"insert into mit_serachkey(mapkey,maptype,maptime) values(?,?,?)",
							batch);
		}
		
		String result = "";
		if(data.length>0)
			result = "1";
		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			out.flush();
			out.close();
		}
		
	} 


}
