/*
 * Serves a customer follow-up screen whose rows are each client with contact state 1 joined to
 * that client's latest callout log entry of call type 2 and state 1 equal to 2. The screen can be
 * fetched as a server-rendered list, as paged jqGrid JSON, or as an Excel export. getQueryString
 * builds the base SQL, and generatorQueryString adds the filter, ordering and limit.
 * getCountQueryString wraps the same base SQL, with the same filter, to count the rows. The JSON
 * handler runs the count first, then the page query, and hands both to jqgridjsonmapwrap so the
 * page total and row numbers agree.
 */
package com.tordazo.action.dailysales;

import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.export.poi.ExportColumnDefinition;
import com.tordazo.service.export.poi.ExportDefinitions;
import com.tordazo.service.export.poi.ExportOperator;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 
 * @ClassName: DailysalesABCQueryController
 * @Description: 客户状态查询action
 */

@Controller
public class DailysalesABCQueryController {
	/**
	 * Every handler is mapped to the same .ehtm path and is chosen only by the ehtm_page
	 * parameter, which must equal this prefix plus a fixed suffix.
	 */
	private static final String baseurl = "/module/dailysales/cstate1typequery/";
	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private IUtilsDao udao;

	/**
	 * Runs the SQL built below with named parameters, so the :cstate1type placeholder is filled
	 * from the params map each handler passes in.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * 将查询结果包装为jqGrid分页JSON，并为每行添加序号system_xh
	 * 
	 * @param page
	 * @param pagenum
	 * @param datalist
	 * @param count
	 */

	private JSONObject jqgridjsonmapwrap(String page, String pagenum, List<Map<String, Object>> datalist, long count) {
		// The page total is a ceiling division, so count 45 with pagenum 20 gives (45 + 19) / 20 =
		// 3 pages, and count 0 gives 0. A non-numeric or zero pagenum makes parseLong or the
		// division throw.
		Map<String, Object> jsonresult = new HashMap<String, Object>();
		jsonresult.put("page", page);
		jsonresult.put("total", (count + Long.parseLong(pagenum) - 1) / Long.parseLong(pagenum));
		jsonresult.put("records", count);

		List<Map<String, Object>> temprows = new ArrayList<Map<String, Object>>();
		// Numbers rows across pages, so page 3 with 20 rows per page starts at (3 - 1) * 20 + 1 =
		// 41. The caller's row maps get the system_xh key added in place.
		long system_xh = ((Long.parseLong(page) - 1) * Long.parseLong(pagenum)) + 1;
		Map<String, Object> _tempMap = null;

		for (int i = 0; i < datalist.size(); i++) {
			_tempMap = datalist.get(i);
			_tempMap.put("system_xh", system_xh);
			temprows.add(_tempMap);

			system_xh++;
		}

		jsonresult.put("rows", temprows);

		return new JSONObject(jsonresult);
	}

	/**
	 * 查询客户最近一次预约回访记录
	 * 
	 * @param cstate1type
	 *               客户状态类型，以命名参数:cstate1type绑定
	 * @param sign
	 *               预约日期范围：1 当天，2 本周，3 本月
	 * @param agent_id
	 * @return
	 * 
	 */

	private String getQueryString(String cstate1type, String sign, String agent_id) {
		StringBuffer query = new StringBuffer();

		// The outer select puts the follow-up columns from mtc in front of every client column
		// from aa. sign1, sign2 and sign3 are constant flags on every row.
		query.append("select mtc.reservedate,mtc.reservetime,mtc.calltime,mtc.cstate1type,mtc.sign1,mtc.sign2,mtc.sign3,aa.* from (");

		query.append("select pu.user_name,pu.real_name,pu.dept_id,pd.dept_name,c.assign_agent,c.cid,ce.cname,ce.telephone,c.state,c.contect_state,ce.impdate,c.cimptask,(select name from tot_e_code where p_id=1254 and value=ce.trader_years) trader_years,(select name from tot_e_code where p_id=1255 and value=ce.trader_style) trader_style,ce.investment investment,ce.cremark ");
		query.append("from cmt_client_expend ce,cmt_client c ");
		query.append(" left join pmt_user pu on pu.user_id = c.assign_agent ");
		query.append("left join pmt_dept pd on pd.dept_id = pu.dept_id ");
		query.append("where c.cid=ce.cid and c.contect_state= 1 ");

		// Every handler in this class passes an empty agent_id, so both agent clauses are left out
		// and all assigned agents are included.
		if (!"".equals(agent_id)) {
			query.append(" and c.assign_agent='").append(agent_id).append("' ");
		}

		// The derived table t2 keeps only the highest tclid per client among matching log rows.
		// Joining it back to t1 gives exactly one latest log row per client.
		query.append(
				") aa ,(select t1.calltime,t1.cid,t1.reservedate,t1.reservetime,t1.cstate1type,'1' sign1,'0' sign2,'0' sign3 from (select max(t.tclid) tclid2 from mit_task_calloutlogextend t where t.calltype = 2 and t.cstate1=2 ");

		// The named parameter is added only when a type is given. Callers always put cstate1type
		// in the params map, and the entry is simply unused when this clause is absent.
		if (!"".equalsIgnoreCase(cstate1type)) {
			query.append(" and t.cstate1type = :cstate1type ");
		}

		if (!"".equals(agent_id)) {
			query.append(" and t.aid=").append(agent_id);
		}

		query.append(
				" group by t.cid) t2,mit_task_calloutlogextend t1 where t1.tclid=t2.tclid2) mtc  where mtc.cid=aa.cid ");

		// Any sign other than 1, 2 or 3, including empty, adds no date restriction, so every
		// reservation date is returned.
		if ("1".equals(sign)) {
			query.append(" and mtc.reservedate = date_format(now(),'%Y-%m-%d')");
		} else if ("2".equals(sign)) {
			query.append(" and yearweek(mtc.reservedate) = yearweek(now())");
		} else if ("3".equals(sign)) {
			query.append(" and year(mtc.reservedate) = year(now()) ").append(" and month(mtc.reservedate) = month(now()) ");
		}

		return query.toString();
	}

	/**
	 * 在查询语句后追加过滤条件、排序和分页；max为-1时不分页
	 * 
	 * @param start
	 * @param max
	 * @param queryString
	 * @param filterString
	 * @param orderBy
	 * @return
	 */
	private String generatorQueryString(int start, int max, String queryString, String filterString, String orderBy) {
		StringBuffer _stb = new StringBuffer(queryString);
		// The filter is appended raw after the base WHERE clause, so it must begin with its own "
		// and ...". It is dropped when FormatUtil.isPlainFilter rejects it.
		if (!"".equals(filterString) && FormatUtil.isPlainFilter(filterString)) {
			_stb.append(filterString);
		}

		// When the order text is empty or fails the check, the default order puts the latest
		// reservation date and time first.
		if ("".equals(orderBy) || !FormatUtil.isPlainOrder(orderBy)) {
			orderBy = " order by concat(mtc.reservedate,' ',mtc.reservetime) desc ";
		}

		_stb.append(orderBy);

		// MySQL limit takes offset then row count, so start 40 and max 20 return rows 41 to 60.
		if (max != -1) {
			_stb.append(" limit ");
			_stb.append(start);
			_stb.append(",");
			_stb.append(max);
		}

		return _stb.toString();
	}

	/**
	 * 统计查询结果总数
	 * 
	 * @param cstate1type
	 * @param sign
	 * @param agent_id
	 * @param filterString
	 * @return
	 */
	private String getCountQueryString(String cstate1type, String sign, String agent_id, String filterString) {
		String _queryString = getQueryString(cstate1type, sign, agent_id);
		StringBuffer _stb = new StringBuffer(_queryString);

		if (!"".equals(filterString) && FormatUtil.isPlainFilter(filterString)) {
			_stb.append(filterString);
		}
		// The count uses the same base query and filter as the page query but no order or limit,
		// so it gives the total behind jqGrid's records and total fields.
		return "select count(1) num from ( " + _stb.toString() + ") temp";
	}

	@RequestMapping(value = "/dailysalesABCQuery.ehtm", params = "ehtm_page=" + baseurl + "dailysalesABCQueryList")
	public String dailysalesABCQuery(@RequestParam("ehtm_page") String ehtm_page, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {

		
        // Fills the department drop-down with the children of one fixed parent department, ordered
        // by id.
        String _queryString = "select dept_id,dept_name from pmt_dept where parent_id = '100115' order by dept_id asc";
        List<Map<String,Object>> _deptname =  sjt.queryForList(_queryString, new HashMap<String, Object>());
        
		model.put("deptnamelist", _deptname);
		return ehtm_page;
	}

	@RequestMapping(value = "/dailysalesABCQuery.ehtm", params = "ehtm_page=" + baseurl + "list")
	public String list(@RequestParam("ehtm_page") String ehtm_page, HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {

		String cstate1type = StringUtils.trimToEmpty(request.getParameter("cstate1type"));
		String sign = StringUtils.trimToEmpty(request.getParameter("sign"));
		String agent_id = "";
		
		// Loads every matching row with no filter, default order and no limit (max -1), so
		// totalRows is the full result size.
		String queryString = getQueryString(cstate1type, sign, agent_id);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cstate1type", cstate1type);

		List<Map<String, Object>> datalist = sjt.queryForList(generatorQueryString(0, -1, queryString, "", ""), params);

		model.addAttribute("itemlist", datalist);
		model.addAttribute("totalRows", datalist.size());
		return ehtm_page;
	}

	@RequestMapping(value = "/dailysalesABCQuery.ehtm", params = "ehtm_page=" + baseurl + "dailysalesABCQueryJSON")
	public void dailysalesABCQueryJSON(@RequestParam("ehtm_page") String ehtm_page, HttpServletRequest request,
			HttpServletResponse response) throws UnsupportedEncodingException {

		String isinit = StringUtils.trimToEmpty(request.getParameter("isinit"));

		// jqGrid's initial request sends isinit=true. That request gets an empty response with no
		// query run.
		if (!"true".equalsIgnoreCase(isinit)) {
			
			String cstate1type = StringUtils.trimToEmpty(request.getParameter("cstate1type"));
			String sign = StringUtils.trimToEmpty(request.getParameter("sign"));
			String agent_id = "";

			String page = StringUtils.trimToEmpty(request.getParameter("page"));
			String pagenum = StringUtils.trimToEmpty(request.getParameter("rows"));

			// A page below 1 is clamped to offset 0, and page 3 with rows 20 gives start 40 and
			// end 60. The limit passed on is end - start, which is the rows value.
			int start = Integer.parseInt(page) - 1;
			start = (start >= 0) ? start * Integer.parseInt(pagenum) : 0;
			int end = start + Integer.parseInt(pagenum);

			String filterString = StringUtils.trimToEmpty(request.getParameter("filterString"));
			String orderString = StringUtils.trimToEmpty(request.getParameter("orderString"));

			String sidx = StringUtils.trimToEmpty(request.getParameter("sidx"));
			String sord = StringUtils.trimToEmpty(request.getParameter("sord"));

			// A sortable column from jqGrid replaces any orderString. It must be a plain name, and
			// "id" is ignored. The direction is desc only when sord says so, otherwise asc.
			if (!"".equalsIgnoreCase(sidx) && !"id".equalsIgnoreCase(sidx) && sidx.matches("[A-Za-z0-9_.]+")) {
				orderString = new StringBuilder(" order by ").append(sidx).append(" ").append("desc".equalsIgnoreCase(sord) ? "desc" : "asc").append(" ").toString();
			}
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cstate1type", cstate1type);

			// The count is taken before the page is fetched. Both use the same cstate1type, sign
			// and filter, so the reported total matches the rows paged through.
			long count = sjt.queryForLong(getCountQueryString(cstate1type, sign, agent_id, filterString),
					params);
			
			String queryString = getQueryString(cstate1type, sign, agent_id);

			List<Map<String, Object>> datalist = sjt.queryForList(generatorQueryString(start, end - start, queryString,
					filterString, orderString), params);

			JSONObject _jsonob = jqgridjsonmapwrap(page, pagenum, datalist, count);

			// The JSON is sent as GBK with caching disabled, so each grid reload queries again.
			response.setContentType("text/json;charset=GBK");
			response.setHeader("Cache-Control", "no-cache,must-revalidate");
			PrintWriter _out;
			try {
				_out = response.getWriter();
				_out.write(_jsonob.toString());
				_out.flush();
				_out.close();
				_out = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	@RequestMapping(value = "/dailysalesABCQuery.ehtm", params = "ehtm_page=" + baseurl + "dailysalesABCQueryEXPORT")
	public void dailysalesABCQueryExport(@RequestParam("ehtm_page") String ehtm_page, HttpServletRequest request,
			HttpServletResponse response) throws UnsupportedEncodingException {

		String isinit = StringUtils.trimToEmpty(request.getParameter("isinit"));
		
		String cstate1type = StringUtils.trimToEmpty(request.getParameter("cstate1type"));
		String sign = StringUtils.trimToEmpty(request.getParameter("sign"));
		String agent_id = "";
		

		int start = 0;
		int end = -1;

		String filterString = StringUtils.trimToEmpty(request.getParameter("filterString"));
		String orderString = StringUtils.trimToEmpty(request.getParameter("orderString"));

		// postparams is a JSON object from the grid's posted state. Its non-empty filterString,
		// cstate1type, sign and isinit values override the plain request parameters. Unparsable
		// JSON is only printed, and the plain parameters stay in use.
		String postparams = StringUtils.trimToEmpty(request.getParameter("postparams"));
		if (!"".equals(postparams)) {
			JSONObject json;
			try {
				json = new JSONObject(postparams);

				if (json.has("filterString")) {
					String pfilterString = (String) json.get("filterString");
					if (!"".equals(pfilterString)) {
						filterString = pfilterString;
					}
				}

				if (json.has("cstate1type")) {
					String pcstate1type = (String) json.get("cstate1type");
					if (!"".equals(pcstate1type)) {
						cstate1type = pcstate1type;
					}

				}

				if (json.has("sign")) {
					String psign = json.getString("sign");
					if (!"".equals(psign)) {
						sign = psign;
					}
				}
				if (json.has("isinit")) {
					String pisinit = json.getString("isinit");
					if (!"".equals(pisinit)) {
						isinit = pisinit;
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// With isinit true nothing is queried or written, the same as in the JSON handler.
		if (!"true".equalsIgnoreCase(isinit)) {
			String sidx = StringUtils.trimToEmpty(request.getParameter("sidx"));
			String sord = StringUtils.trimToEmpty(request.getParameter("sord"));

			if (!"".equalsIgnoreCase(sidx) && !"id".equalsIgnoreCase(sidx) && sidx.matches("[A-Za-z0-9_.]+")) {
				// Unlike the JSON handler, this keeps only the column and direction. " order by "
				// is prefixed when the query is built below.
				orderString = new StringBuilder(" ").append(sidx).append(" ").append("desc".equalsIgnoreCase(sord) ? "desc" : "asc").append(" ").toString();
			}

			String exporttype = StringUtils.trimToEmpty(request.getParameter("exporttype"));
			String exportdefinition = StringUtils.trimToEmpty(request.getParameter("exportdefinition"));
			
			String queryString = getQueryString(cstate1type, sign, agent_id);

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("cstate1type", cstate1type);

			// Export reads every matching row. max -1 skips the limit, so the file holds all
			// filtered rows and not just the current page.
			List<Map<String, Object>> datalist = sjt.queryForList(generatorQueryString(start, -1, queryString, filterString,
					"".equals(orderString) ? "" : new StringBuilder(" order by  ").append(orderString).toString()), params);

			List _colNames = new ArrayList();
			List<Map> _colModels = new ArrayList<Map>();
			JSONObject json;
			try {
				// exportdefinition carries the grid's colNames and colModel. If it fails to parse,
				// the error is printed, both lists stay empty, and the workbook has no columns.
				json = new JSONObject(exportdefinition);

				JSONArray _jcolNames = json.optJSONArray("colNames");

				for (int i = 0; i < _jcolNames.length(); i++) {
					String _tcolname = _jcolNames.getString(i);
					_colNames.add(_tcolname);
				}

				JSONArray _jcolModels = json.optJSONArray("colModel");
				for (int i = 0; i < _jcolModels.length(); i++) {
					JSONObject _tcolModel = _jcolModels.getJSONObject(i);
					Map _tcolModelmap = new HashMap();

					Iterator _keys = _tcolModel.keys();
					String _key = "";
					while (_keys.hasNext()) {
						_key = ObjectUtils.toString(_keys.next());
						_tcolModelmap.put(_key, _tcolModel.get(_key));
					}

					_colModels.add(_tcolModelmap);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			ExportDefinitions exportdef = new ExportDefinitions();

			exportdef.setFileExt("xls");
			exportdef.setFileName("系统导出文件");
			exportdef.setTitle("系统导出文件");

			int _i = 0;
			int columnlength = _colNames.size();

			List<ExportColumnDefinition> exportColumnDefs = new ArrayList<ExportColumnDefinition>();
			String _name = "";
			// _i counts every colModel entry, hidden ones included, so header names are matched by
			// position in colNames. For colModel [a hidden, b] and colNames [A, B], column b is
			// titled B. A model past the end of colNames gets an empty title.
			for (Object _colModel : _colModels) {
				String _ishidden = ObjectUtils.toString(((Map) _colModel).get("hidden"), "false");
				if (!"true".equalsIgnoreCase(_ishidden)) {
					_name = "";
					if (_i < columnlength) {
						_name = ObjectUtils.toString(_colNames.get(_i));
					}

					ExportColumnDefinition exportColumnDef = new ExportColumnDefinition();
					exportColumnDef.setColumnId(ObjectUtils.toString(((Map) _colModel).get("name")));
					exportColumnDef.setColumnName(_name);
					// The grid's width value is turned into an Integer for the column width.
					exportColumnDef.setColumnWidth(NumberUtils.createInteger(ObjectUtils.toString(((Map) _colModel).get("width"))));

					exportColumnDefs.add(exportColumnDef);
				}
				_i++;
			}

			exportdef.setColumnDef(exportColumnDefs);

			ExportOperator export = new ExportOperator();
			response.setContentType("application/vnd.ms-excel;charset=UTF-8");
			response.setBufferSize(1000000);
			// The file name is URL-encoded as UTF-8 so the non-ASCII name survives the header, and
			// the .xls extension is added after encoding.
			response.setHeader("Content-Disposition",
					new StringBuilder("attachment; filename=").append(URLEncoder.encode(exportdef.getFileName(), "UTF-8"))
							.append(".xls").toString());
			try {
				// The workbook is written straight to the response stream. An IOException is only
				// printed, so the client may get a truncated file.
				export.buildExcel(datalist, exportdef, response.getOutputStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
