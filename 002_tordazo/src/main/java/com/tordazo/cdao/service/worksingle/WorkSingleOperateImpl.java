/*
 * Serves the work-order screens: it builds SQL strings for the list, monitor and history queries,
 * renders HTML fragments for forms and processing records, and writes transfer, deferral, close
 * and step-removal changes through an injected SimpleJdbcTemplate and DAOs. An order is identified
 * by the pair wcid and wjid, and many queries reduce it to its newest wst_worksingleoperate row by
 * joining on max(id) grouped by that pair. Form rendering runs buildTableHtml, then
 * getWorkValueList for stored values, then getHtmlCode, whose three area-keyed maps buildTableHtml
 * lays out for the chosen template. Results reach the views mainly as request attributes, and the
 * HTTP session carries the logged-in user, the last caller number and a client id between
 * requests.
 */
package com.tordazo.cdao.service.worksingle;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.entity.PropertyBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.bean.service.worksingle.HistoryWorkBean;
import com.tordazo.bean.service.worksingle.WftFlowActionsBean;
import com.tordazo.bean.service.worksingle.WorkDeferLog;
import com.tordazo.bean.service.worksingle.WorkSingleCategory;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.service.worksingle.WorkStateBean;
import com.tordazo.bean.workflow.WorkflowApplicationBean;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.cdao.workflow.WorkflowAppDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps no per-call state in fields: the fields are injected collaborators and a logger, and each
 * method works only from its arguments, the request and the session.
 */
@Service
/**
 * 增删改查 操作类
 *
 */
public class WorkSingleOperateImpl implements IWorkSingleOperate {

	/**
	 * Main JDBC helper for most reads and writes; its queryForObject calls throw when the query
	 * yields zero rows or more than one row, so the methods that use it expect exactly one match.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Gives getWorkValueList a raw JDBC connection, which lets it read column names from
	 * result-set metadata when the joined table differs per category.
	 */
	@Autowired
	@Qualifier("dataSource")
	private DataSource dataSource;
	/**
	 * Supplies the code lists (value and name pairs) that become radio buttons, checkboxes and, in
	 * update mode, select options.
	 */
	@Autowired
	private ICustomDao custDao;
	/**
	 * Shared utility DAO: reads the current user from the request, returns sorted code maps, runs
	 * single-value and array queries, and saves beans into named tables.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used by workCallback and workClose to find an order's current workflow step and the steps
	 * before it.
	 */
	@Autowired
	private WorkflowAppDao workflowAppDaoImpl;

	/**
	 * Used only for the bmmc filter in getWorkSingleOptionSql, where it turns the user's type into
	 * a list of user ids.
	 */
	@Autowired
	private DailysalesDao dailysalesDaoImpl;
	
	/**
	 * Log for this class
	 */
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 使用JDBC 执行sql返回一个List<Map>
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getWorkValueList(String tabName, String wcid, String wjid) {
		// Joins every wst_worksingleoperate row of the order to the row with the same id in the
		// category table and returns one map per joined row, keyed by column name. Several
		// operation rows for one order give several maps; callers here read only the first. An
		// empty list means no match, and null means a SQLException occurred.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List colsList = new ArrayList();
		List rowsList = new ArrayList();
		// The table name is spliced into the text because JDBC can bind only values, not
		// identifiers; it is lowercased so it matches a lowercase table name, while wcid and wjid
		// are bound as parameters.
		String sql = "select a.wcid,a.empid,a.wdate,b.* from wst_worksingleoperate a," + tabName.toLowerCase() + " b where a.wjid=b.id and a.wcid=? and b.id=?";
		System.out.println(sql);
		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, wcid);
			stmt.setString(2, wjid);
			rs = stmt.executeQuery();
			ResultSetMetaData metadata = rs.getMetaData();

			// Column names are read once from the metadata so every row map gets the same keys,
			// including the b.* columns that vary by table. If b repeats a name such as empid, the
			// HashMap keeps one entry, and JDBC's getObject by name returns the first column with
			// that name.
			for (int i = 1; i <= metadata.getColumnCount(); i++) {
				String cols = metadata.getColumnName(i);
				colsList.add(cols);
			}

			while (rs.next()) {
				Map valMap = new HashMap();
				for (Iterator iterator = colsList.iterator(); iterator.hasNext();) {
					String string = (String) iterator.next();
					valMap.put(string, rs.getObject(string));
				}
				rowsList.add(valMap);
			}
			return rowsList;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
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
	}

	/**
	 * 根据表名字段名和值返回字段值
	 */
	public String getWorkSelCodeValueList(String tabName, String enName, String value) {
		// Two-step lookup: first the code-table id configured for the field in wst_workbasic, then
		// the display name of the given value inside that code table, limited to rows with sign=1.
		// Each step uses queryForObject, so an unconfigured field, an unknown value or duplicate
		// matches throw instead of returning null.
		String sql = "select fieldCodeId from wst_workbasic where fieldCodeId<>0 and tabName='" + tabName + "' and fieldEnName='" + enName + "'";
		String codeid = sjt.queryForObject(sql, String.class);
		sql = "select name from tot_e_code where p_id=" + codeid + " and value='" + value + "' and sign=1 order by pc";
		return sjt.queryForObject(sql, String.class);
	}

	/**
	 * 根据传入的配置信息显示在客户信息列表下
	 */
	public void buildTableHtml(WorkSingleBean wSingleBean, List wBasicList, HttpServletRequest request, String type) {
		// Fills arrMap from getHtmlCode according to type; preview takes no stored row, while
		// details and update first load the saved values. The type must be one of preview, details
		// or update, because any other value leaves arrMap null and the map unpacking below throws
		// NullPointerException. The finished table goes to the request as tableHtmlStr together
		// with wcTemplate.
		Map<String, String>[] arrMap = (Map[]) null;
		Map rowMap = null;
		/**
		 * preview: 受理 details : 详细
		 */
		if ("preview".equals(type)) { // 受理
			arrMap = getHtmlCode(wBasicList, null, wSingleBean, type,request);
		} else if ("details".equals(type) || "update".equals(type)) {
			// The wjid parameter can be replaced by the second element of workParams, but only
			// when that comma list has exactly three parts; for example "x,105,y" selects wjid
			// 105, while a two-part list leaves the wjid parameter in effect.
			String wjid = request.getParameter("wjid");
			/* 根据传入参数选择显示的内容的ID或电话进行查询 */
			String workParams = request.getParameter("workParams");
			if (workParams != null && !"".equals(workParams)) {
				String[] workParam = workParams.split(",");
				if (workParam.length == 3) {
					wjid = workParam[1];
				}
			}
			// details,update
			List rowsList = getWorkValueList(wSingleBean.getWcTable(), wSingleBean.getWcId(), wjid);
			if (rowsList != null) {
				// 查询的是唯一的值（id是唯一的）
				if (rowsList.equals("[]")) {
				}
			}
			arrMap = getHtmlCode(wBasicList, rowsList, wSingleBean, type,request);
		}

		// Index 0 holds the form markup per area number, index 1 the label per area, and index 2
		// the markup of areas beyond the template's limit, which is laid out as extra rows after
		// the template block.
		Map<String, String> htmlFormMap = arrMap[0];
		Map<String, String> chNameMap = arrMap[1];
		Map<String, String> customMap = arrMap[2];

		List<DeptBean> listDept = getDeptList();

		StringBuffer htmlBuf = new StringBuffer();
		htmlBuf.append("<TABLE cellSpacing=1  cellPadding=0 width=100% align=center  border=0>\n");
		// Template 1 lays out areas 3 to 7 in fixed cells; every area is looked up by its string
		// number, so an area with no configured field yields a null map value, which string
		// concatenation prints as the text null.
		if ("1".equals(wSingleBean.getWcTemplate())) {
			htmlBuf.append("<TR >\n\t");
			htmlBuf.append("<TD width=15% class=table-Sbg >" + chNameMap.get("3") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36%> " + htmlFormMap.get("3") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=16% class=table-Sbg >" + chNameMap.get("4") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36%>" + htmlFormMap.get("4") + "&nbsp;<img alt='拨打......' style='text-decoration: underline;cursor: hand' src='"
					+ request.getContextPath() + "/images/tel.gif' onclick='' ></TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR >\n\t");
			htmlBuf.append("<TD width=14% class=table-Sbg >" + chNameMap.get("5") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=86% colspan=3> " + htmlFormMap.get("5") + " &nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR >\n\t");
			htmlBuf.append("<TD width=14% class=table-Sbg >" + chNameMap.get("6") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36%> " + htmlFormMap.get("6") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=14% class=table-Sbg >" + chNameMap.get("7") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36%>" + htmlFormMap.get("7") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");
		} else if ("2".equals(wSingleBean.getWcTemplate())) {
			// Template 2 lays out areas 3 to 14. The links next to areas 3 and 4 open the editors
			// for the two code tables, and the dial icons read the elements with ids telno and
			// mobile, which getHtmlCode gives only to fields whose English names are exactly telno
			// and mobile.
			String upywtype = "<a onclick=\"new_window11('/InfoCRM-SM/module/entity/selectcode/index_ywtype.jsp','1000','600')\" title='修改业务类型代码表'>"
					+ "<img src='/InfoCRM-SM/images/ico/40.png' border='0' align='top' /></a>";
			String upwttype = "<a onclick=\"new_window11('/InfoCRM-SM/module/entity/selectcode/index_wttype.jsp','1000','600')\" title='修改问题类型代码表'>"
					+ "<img src='/InfoCRM-SM/images/ico/40.png' border='0' align='top' /></a>";

			htmlBuf.append("<TR>\n\t");
			htmlBuf.append("<TD width=15%  bgcolor='#ffffff'>" + chNameMap.get("3") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'> " + htmlFormMap.get("3") + " &nbsp;<span style=\"color:red;\">*</span>" + upywtype + "</TD>\n\t");
			htmlBuf.append("<TD width=16%  bgcolor='#ffffff'>" + chNameMap.get("4") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'>" + htmlFormMap.get("4") + "&nbsp;<span style=\"color:red;\">*</span>" + upwttype + "</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("5") + "&nbsp;</TD>\n\t");
			// The knowledge-base link is offered when creating or viewing an order, but not in
			// update mode.
			String zskstr = "<a href='JavaScript:tanzsk();'> <img src='/InfoCRM-SM/images/newdian5.gif' border='0' alt='知识库'> </a>";
			if ("update".equals(type)) {
				zskstr = "";
			}
			htmlBuf.append("<TD width=86% colspan=3 bgcolor='#ffffff'> " + htmlFormMap.get("5") + " &nbsp;" + zskstr + "</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("6") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=86% colspan=3 bgcolor='#ffffff'> " + htmlFormMap.get("6") + " &nbsp;<span style=\"color:red;\">*</span></TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("7") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'> " + htmlFormMap.get("7") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("8") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'>" + htmlFormMap.get("8") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("9") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'> " + htmlFormMap.get("9") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("10") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'>" + htmlFormMap.get("10") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("11") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'> " + htmlFormMap.get("11") + "&nbsp;<img alt='拨打......' "
					+ "style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
					+ "/images/tel.gif' onclick=\"window.opener.top.MakeCall(document.getElementById('telno').value,'','');\" ></TD>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("12") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'>" + htmlFormMap.get("12") + "&nbsp;<img alt='拨打......' "
					+ "style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
					+ "/images/tel.gif' onclick=\"window.opener.top.MakeCall(document.getElementById('mobile').value,'','');\" >");

			// The text-message icon is shown only outside update mode, matching the knowledge-base
			// link above.
			if (!"update".equals(type)) {
				htmlBuf.append("&nbsp;<img alt='发短信......' style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
						+ "/images/mobile.gif' onclick='sendMes();' ></TD>\n");
			}
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("13") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'> " + htmlFormMap.get("13") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=14%  bgcolor='#ffffff'>" + chNameMap.get("14") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=36% bgcolor='#ffffff'>" + htmlFormMap.get("14") + "&nbsp;&nbsp;<img alt='发邮件......' style='text-decoration: underline;cursor: hand' src='"
					+ request.getContextPath() + "/images/email.gif' onclick='sendEmail();' ></TD>\n");
			htmlBuf.append("</TR>\n");
		} else if ("3".equals(wSingleBean.getWcTemplate())) { // 投诉
			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=7% rowspan=3 align=center >投<br>诉<br>人</TD>\n\t");
			htmlBuf.append("<TD width=20% class=table-Sbg >" + chNameMap.get("3") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=30%> " + htmlFormMap.get("3") + " &nbsp;<span style=\"color:red\">*</span></TD>\n\t");
			htmlBuf.append("<TD width=16% class=table-Sbg >" + chNameMap.get("4") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=3>" + htmlFormMap.get("4") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");

			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");

			htmlBuf.append("<TD width=10% class=table-Sbg >" + chNameMap.get("6") + "&nbsp;</TD>\n\t");
			// In this template the dial icons call MakeCall on top directly rather than on
			// window.opener.top as template 2 does, so the page is expected inside a frame rather
			// than a popup.
			htmlBuf.append("<TD width=25%> " + htmlFormMap.get("6") + "<img alt='拨打......' "
					+ "style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
					+ "/images/tel.gif' onclick=\"top.MakeCall(document.getElementById('telno').value,'','');\" ></TD>\n\t");
			htmlBuf.append("<TD width=10% class=table-Sbg >" + chNameMap.get("7") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=3>" + htmlFormMap.get("7") + "&nbsp;<img alt='拨打......' "
					+ "style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
					+ "/images/tel.gif' onclick=\"top.MakeCall(document.getElementById('mobile').value,'','');\" >");
			if (!"update".equals(type)) {
				htmlBuf.append("&nbsp;<img alt='发短信......' style='text-decoration: underline;cursor: hand' src='" + request.getContextPath()
						+ "/images/mobile.gif' onclick='sendMes();' ></TD>\n");
			}
			htmlBuf.append("</TR>\n");

			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=18% class=table-Sbg >" + chNameMap.get("5") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=5>" + htmlFormMap.get("5") + "&nbsp;&nbsp;<img alt='发邮件......' style='text-decoration: "
					+ "underline;cursor: hand' src='" + request.getContextPath() + "/images/email.gif' onclick='sendEmail();' ></TD>\n");
			htmlBuf.append("</TR>\n");

			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD  colspan=2 class=table-Sbg >被投诉人" + chNameMap.get("10") + "</TD>\n\t");
			htmlBuf.append("<TD  colspan=2> " + htmlFormMap.get("10") + " &nbsp;</TD>\n");
			htmlBuf.append("<TD width=10% class=table-Sbg >" + chNameMap.get("11") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=2>" + htmlFormMap.get("11") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");

			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=7% rowspan=4 align=center >投<br>诉<br>内<br>容</TD>\n\t");
			htmlBuf.append("<TD width=12% class=table-Sbg >" + chNameMap.get("13") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=20%> " + htmlFormMap.get("13") + " &nbsp;</TD>\n\t");
			htmlBuf.append("<TD width=12% class=table-Sbg >" + chNameMap.get("14") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=3>" + htmlFormMap.get("14") + "&nbsp;<span style=\"color:red;\">*</span></TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=12% class=table-Sbg >" + chNameMap.get("15") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=5><textarea name='zxcontext' rows='2' cols='70' class='table-Qbg'></textarea>&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");
			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=12% class=table-Sbg >" + chNameMap.get("16") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=5>" + htmlFormMap.get("16") + "&nbsp;</TD>\n");
			htmlBuf.append("</TR>\n");

			htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
			htmlBuf.append("<TD width=10% class=table-Sbg >" + chNameMap.get("17") + "&nbsp;</TD>\n\t");
			htmlBuf.append("<TD colspan=5>" + htmlFormMap.get("17") + "&nbsp;<span style=\"color:red;\">*</span></TD>\n");
			htmlBuf.append("</TR>\n");
		}
		// 超出模板区域的自定义字段逐行显示
		if (customMap != null && !customMap.isEmpty()) {
			Iterator ite = customMap.keySet().iterator();
			while (ite.hasNext()) {
				String key = (String) ite.next();
				htmlBuf.append("<TR bgcolor=#F7FBFF>\n\t");
				htmlBuf.append("<TD width=14% class=table-Sbg > " + chNameMap.get(key) + "&nbsp;</TD>\n\t");
				htmlBuf.append("<TD colspan=10 > " + customMap.get(key) + "&nbsp;</TD>\n");
				htmlBuf.append("</TR>");
			}
		}
		htmlBuf.append("\n");
		htmlBuf.append("\n</TABLE>");

		request.setAttribute("wcTemplate", wSingleBean.getWcTemplate());
		request.setAttribute("tableHtmlStr", htmlBuf.toString());
	}

	/**
	 * 根据字段配置构造空表单
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String>[] getHtmlCode(List wBasicList, WorkSingleBean wSingleBean) {
		// Builds blank inputs per field without any stored values, using the same three-map layout
		// and area limits as the five-argument overload. formType selects the control: 1 text, 2
		// textarea, 3 radio, 4 checkbox, 5 select, 6 password, 7 file, 8 hidden, 9 label; any
		// other value falls back to a text box.
		Map<String, String>[] arrMap = new Map[3];
		arrMap[0] = new HashMap<String, String>();
		arrMap[1] = new HashMap<String, String>();
		arrMap[2] = new HashMap<String, String>();

		/* 根据传来的字段构造出显示的属性名称、表单和值。显示在前台 */
		for (Iterator iterator = wBasicList.iterator(); iterator.hasNext();) {
			WorkBasicBean wBasicBean = (WorkBasicBean) iterator.next();

			String enNameString = wBasicBean.getFieldEnName();

			String htmlStr = "";
			if ("1".equals(wBasicBean.getFormType())) { // 文本
				htmlStr = "<input type='text' name='" + enNameString + "' value='' class='table-Qbg' size='18' />";
			} else if ("2".equals(wBasicBean.getFormType())) { // 多行文本
				htmlStr = "<textarea name='" + enNameString + "' rows='4' cols='50' class='table-Qbg'></textarea>";
			} else if ("3".equals(wBasicBean.getFormType())) { // 单选
				// Options come from the code table only when fieldCodeId is set and is not "0";
				// otherwise a single empty-valued choice labelled 无 is rendered so the field name
				// still exists on the form.
				if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
					List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
					for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
						SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
						htmlStr += "<input type='radio' name='" + enNameString + "' value='" + selectCodeBean.getValue() + "'\tclass='table-Qbg' />"
								+ selectCodeBean.getName() + "&nbsp;";
					}
				} else {
					htmlStr = "<input type='radio' name='" + enNameString + "' value=''\tclass='table-Qbg' />无";
				}

			} else if ("4".equals(wBasicBean.getFormType())) { // 多选
				if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
					List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
					for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
						SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
						htmlStr += "<input type='checkbox' name='" + enNameString + "' value='" + selectCodeBean.getValue() + "'\tclass='table-Qbg' />"
								+ selectCodeBean.getName() + "&nbsp;";
					}
				} else {
					htmlStr = "<input type='checkbox' name='" + enNameString + "' value='' class='table-Qbg' />无";
				}
			} else if ("5".equals(wBasicBean.getFormType())) { // 列表
				htmlStr = "<select name='" + enNameString + "' class='table-Qbg' >";
				if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
					boolean bot = false;
					// The boolean passed to getTypeByECode is true only for the fields named
					// ywtype and wttype. The returned TreeMap orders options by key as strings, so
					// keys "10" and "2" appear as 10 before 2.
					if ("ywtype".equals(enNameString) || "wttype".equals(enNameString)) {
						bot = true;
					}
					TreeMap<String, String> map = udao.getTypeByECode(wBasicBean.getFieldCodeId(), bot);
					Iterator ite = map.keySet().iterator();
					while (ite.hasNext()) {
						String key = (String) ite.next();
						htmlStr += "<option value='" + key + "'>" + map.get(key) + "</option>";
					}
				} else {
					htmlStr += "<option value=''>选择</option>";
				}
				htmlStr += "</select>";
			} else if ("6".equals(wBasicBean.getFormType())) { // 密码
				htmlStr = "<input type='password' name='" + enNameString + "' class='table-Qbg' size='20' />";
			} else if ("7".equals(wBasicBean.getFormType())) { // 附件
				htmlStr = "<input type='file' name='" + enNameString + "' class='table-Qbg' size='20' />";
			} else if ("8".equals(wBasicBean.getFormType())) { // 隐藏
				htmlStr = "<input type='hidden' name='" + enNameString + "' />";
			} else if ("9".equals(wBasicBean.getFormType())) { // 只读
				/* 只读这里只写了基本的，可根据需要加工它的获得值 */
				htmlStr = "<label title='" + enNameString + "' ></label>";
			} else { // 类型错误默认给普通文本框
				htmlStr = "<input type='text' name='" + enNameString + "' value='' class='table-Qbg' size='20' />";
			}

			/*******************************************************************
			 * 限制显示列数，区域号大于模板指定数的字段放到自定义区域显示
			 */
			int areaInt = 0;
			// The area limit depends on the template: 1 gives 7, 2 gives 14, 3 gives 17, and
			// anything else gives 0. For example, with template 2 a field in area "15" goes to the
			// extra-rows map because 15 > 14, while area "14" stays in the template map; with an
			// unknown template every positive area becomes an extra row.
			if ("1".equals(wSingleBean.getWcTemplate())) { // 普通模式
				areaInt = 7;
			} else if ("2".equals(wSingleBean.getWcTemplate())) { // 话务
				areaInt = 14;
			} else if ("3".equals(wSingleBean.getWcTemplate())) { // 投诉
				areaInt = 17;
			} else {
				areaInt = 0;
			}
			// A non-numeric area makes Integer.parseInt throw NumberFormatException. A null or
			// empty area skips the parse and is stored in map 0 under that key. Two fields with
			// the same area overwrite each other in all three maps, so the later one in the list
			// wins.
			if (wBasicBean.getFieldArea() != null && !"".equals(wBasicBean.getFieldArea()) && Integer.parseInt(wBasicBean.getFieldArea()) > areaInt) {
				arrMap[2].put(wBasicBean.getFieldArea(), htmlStr);
			} else {
				arrMap[0].put(wBasicBean.getFieldArea(), htmlStr);
			}

			arrMap[1].put(wBasicBean.getFieldArea(), wBasicBean.getFieldChName() + "：");
		}
		return arrMap;
	}

	/**
	 * 根据类型（受理、详细、修改）构造表单
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String>[] getHtmlCode(List wBasicList, List<Map<String, Object>> rowsList, WorkSingleBean wSingleBean, String type,HttpServletRequest request) {
		// Renders each configured field for preview (new order, optionally prefilled with client
		// data), details (read-only labels) or update (editable inputs holding stored values). It
		// uses the first row of rowsList when one exists. Routing into the three maps follows the
		// same area limits as the two-argument overload.
		Map<String, String>[] arrMap = new Map[3];
		arrMap[0] = new HashMap<String, String>();
		arrMap[1] = new HashMap<String, String>();
		arrMap[2] = new HashMap<String, String>();

		/**
		 * 在此要对通道处理接受到号码以及在查询客户表中能筛选出一个客户号码时在受理页面中 填充好客户信息，注意修改标签时以下属性不要改。 属性以下属性名称不要改
		 */
		String telno = request.getParameter("telno");
		if (telno != null && !"".equals(telno)) {
			request.getSession().setAttribute("telno", telno);
		}else{
			telno = (String) request.getSession().getAttribute("telno");
		}
		
		// Client lookup prefers an explicit clientId and falls back to matching telno against
		// phone, homephone or telephone. Any failure, including no row or several rows for the id,
		// leaves isBean false, and the form then renders without client data.
		String clientid = request.getParameter("clientId");
		
		ClientBean cBean = null;
		boolean isBean = false;
		String sql;
		if (clientid != null && !"".equals(clientid)) {
			sql = "select c.cid,ce.cname,ce.telephone,ce.fax,ce.email,ce.phone,ce.homephone";
			sql += " from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and c.cid = ?";
			try {
				cBean = sjt.queryForObject(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), clientid);
				isBean = true;
			} catch (Exception ex) {
				isBean = false;
			}
		} else if (telno != null && !"".equals(telno)) {
			sql = "select c.cid,ce.cname,ce.telephone,ce.fax,ce.email,ce.phone,ce.homephone";
			// limit 0,1 keeps at most one row, so several clients sharing a number do not make
			// queryForObject throw; the client returned is whichever row the database yields
			// first.
			sql += " from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and (ce.phone = ? or ce.homephone=? or ce.telephone=?) limit 0,1 ";
			try {
				cBean = sjt.queryForObject(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), telno, telno, telno);
				isBean = true;
			} catch (Exception ex) {
				isBean = false;
			}
		}
		
		for (Iterator iterator = wBasicList.iterator(); iterator.hasNext();) {
			WorkBasicBean wBasicBean = (WorkBasicBean) iterator.next();

			String enNameString = wBasicBean.getFieldEnName();

			String htmlStr = "";
			if ("preview".equals(type)) {

				if ("1".equals(wBasicBean.getFormType())) { // 文本
					// isType marks phone-like fields; those render as password inputs, so the
					// number is masked on screen while the form still submits it.
					boolean isType = false;
					String tValue = "";
					if (telno != null && !"".equals(telno)) {
						boolean ismobile = false;
						// A caller number starting with 1 is treated as mobile and fills the
						// mobile field; any other number fills telno. For example, a number
						// beginning with 0 goes to telno and leaves mobile empty.
						if (telno.startsWith("1")) {
							ismobile = true;
						}
						if ("telno".equals(enNameString) && !ismobile) {
							tValue = telno == null ? "" : telno;
							isType = true;
						}
						if ("mobile".equals(enNameString) && ismobile) {
							tValue = telno == null ? "" : telno;
							isType = true;
						}
						if (isBean) {
							// Because && binds tighter than ||, the !ismobile test applies only to
							// the name telephone. Whenever a client was found, the mobile and
							// telno fields take the client's telephone, replacing the caller
							// number set just above.
							if ("mobile".equalsIgnoreCase(enNameString) || "telno".equalsIgnoreCase(enNameString) || "telephone".equalsIgnoreCase(enNameString) && !ismobile) {
								tValue = cBean.getTelephone() == null ? "" : cBean.getTelephone();
								isType = true;
							}
							if ("homephone".equalsIgnoreCase(enNameString) && ismobile) {
								tValue = cBean.getHomephone() == null ? "" : cBean.getHomephone();
								isType = true;
							}

							// Client id and name are filled without setting isType, so they render
							// as plain visible text rather than masked inputs.
							if ("clientid".equalsIgnoreCase(enNameString)) { // 客户编号
								tValue = cBean.getCid();
							}
							if ("clientname".equalsIgnoreCase(enNameString)) { // 客户名称
								tValue = cBean.getCname();
							}
							/* 以下字段可能会添加到客户基本信息中 */
							if ("fax".equalsIgnoreCase(enNameString)) { // 传真
								tValue = cBean.getFax() == null ? "" : cBean.getFax();
								isType = true;
							}
							if ("email".equalsIgnoreCase(enNameString)) { // email
								tValue = cBean.getEmail() == null ? "" : cBean.getEmail();
							}
							if ("areaservice".equalsIgnoreCase(enNameString)) { // 区域服务中心
								tValue = cBean.getTemp2() == null ? "" : cBean.getTemp2();
							}
							if ("accountnum".equalsIgnoreCase(enNameString)) { // 金账户
								tValue = cBean.getTemp1() == null ? "" : cBean.getTemp1();
							}
							if ("peoplename".equalsIgnoreCase(enNameString)) { // 联系人
								tValue = cBean.getTemp3() == null ? "" : cBean.getTemp3();
							}
						}
					} else {
						if (isBean) {
							if ("mobile".equalsIgnoreCase(enNameString) || "telno".equalsIgnoreCase(enNameString) || "telephone".equalsIgnoreCase(enNameString)) {
								tValue = cBean.getTelephone();
								isType = true;
							}
							if ("homephone".equalsIgnoreCase(enNameString)) {
								tValue = cBean.getHomephone();
								isType = true;
							}
							if ("CUST_NO".equalsIgnoreCase(enNameString) || "clientid".equalsIgnoreCase(enNameString)) { // 客户编号
								tValue = cBean.getCid();
							}
							if ("CUST_NAME".equalsIgnoreCase(enNameString) || "clientname".equalsIgnoreCase(enNameString)) { // 客户名称
								tValue = cBean.getCname();
							}
							/* 以下字段可能会添加到客户基本信息中 */
							if ("fax".equalsIgnoreCase(enNameString)) { // 传真
								tValue = cBean.getFax() == null ? "" : cBean.getFax();
								isType = true;
							}
							if ("email".equalsIgnoreCase(enNameString)) { // email
								tValue = cBean.getEmail() == null ? "" : cBean.getEmail();
							}
							if ("areaservice".equalsIgnoreCase(enNameString)) { // 区域服务中心
								tValue = cBean.getTemp2() == null ? "" : cBean.getTemp2();
							}
							if ("accountnum".equalsIgnoreCase(enNameString)) { // 金账户
								tValue = cBean.getTemp1() == null ? "" : cBean.getTemp1();
							}
							if ("peoplename".equalsIgnoreCase(enNameString)) { // 联系人
								tValue = cBean.getTemp3() == null ? "" : cBean.getTemp3();
							}
						}
					}
					String typeInput = isType ? "password" : "text"; // 密码类型

					// The clientid field is rendered read-only so the looked-up client cannot be
					// changed on the preview form.
					if ("clientid".equals(enNameString)) {
						htmlStr = "<input type='text' name='clientid' id=name='clientid'  value='" + tValue + "'  size='10' readonly='readonly'/>";
					} else {
						htmlStr = "<input type='" + typeInput + "' name='" + enNameString + "' id='" + enNameString + "' value='" + escapeHtml(tValue)
								+ "'  size='15' />";
					}
				} else if ("2".equals(wBasicBean.getFormType())) { // 多行文本
					htmlStr = "<textarea name='" + enNameString + "' id='" + enNameString + "' rows='3' cols='60' ></textarea>";
				} else if ("3".equals(wBasicBean.getFormType())) { // 单选
					if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
						List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
						for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
							SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
							htmlStr += "<input type='radio' name='" + enNameString + "' id='" + enNameString + "' value='" + selectCodeBean.getValue()
									+ "'\tclass='table-Qbg' />" + selectCodeBean.getName() + "&nbsp;";
						}
					} else {
						htmlStr = "<input type='radio' name='" + enNameString + "' id='" + enNameString + "' id='" + enNameString
								+ "' value=''\tclass='table-Qbg' />无";
					}
				} else if ("4".equals(wBasicBean.getFormType())) { // 多选
					if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
						List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
						for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
							SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
							htmlStr += "<input type='checkbox' name='" + enNameString + "' id='" + enNameString + "' value='" + selectCodeBean.getValue()
									+ "'\tclass='table-Qbg' />" + selectCodeBean.getName() + "&nbsp;";
						}
					} else {
						htmlStr = "<input type='checkbox' name='" + enNameString + "' value='' class='table-Qbg' />无";
					}
				} else if ("5".equals(wBasicBean.getFormType())) { // 列表
					htmlStr = "<select name='" + enNameString + "'  >";
					if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
						boolean bot = false;
						if ("ywtype".equals(enNameString) || "wttype".equals(enNameString)) {
							bot = true;
						}
						TreeMap<String, String> map = udao.getTypeByECode(wBasicBean.getFieldCodeId(), bot);
						Iterator ite = map.keySet().iterator();

						while (ite.hasNext()) {
							String key = (String) ite.next();
							// The option whose label is 电话外呼 is preselected; when no label
							// matches, the browser shows the first option.
							String selected = ""; // 默认选中"电话外呼"
							if (map.get(key).equals("电话外呼")) {
								selected = "selected";
							}
							htmlStr += "<option value='" + key + "' " + selected + ">" + map.get(key) + "</option>";
						}
					} else {
						htmlStr += "<option value=''>选择</option>";
					}
					htmlStr += "</select>";
				} else if ("6".equals(wBasicBean.getFormType())) { // 密码
					htmlStr = "<input type='password' name='" + enNameString + "' class='table-Qbg' size='20' />";
				} else if ("7".equals(wBasicBean.getFormType())) { // 附件
					htmlStr = "<input type='file' name='" + enNameString + "' class='table-Qbg' size='20' />";
				} else if ("8".equals(wBasicBean.getFormType())) { // 隐藏
					htmlStr = "<input type='hidden' name='" + enNameString + "' />";
				} else if ("9".equals(wBasicBean.getFormType())) { // 只读
					/* 只读这里只写了基本的，可根据需要加工它的获得值 */
					htmlStr = "<label title='" + enNameString + "' ></label>";
				} else {
					htmlStr = "<input type='text' name='" + enNameString + "' value='' class='table-Qbg' size='20' />";
				}
			} else if ("details".equals(type)) {
				// Details mode reads the first stored row, or an empty map when none exists, in
				// which case no column matches and the field's markup stays an empty string.
				Map rowMap = (rowsList == null || rowsList.isEmpty()) ? new HashMap() : (Map) rowsList.get(0);
				for (Iterator keyIterator = rowMap.keySet().iterator(); keyIterator.hasNext();) {
					String key = (String) keyIterator.next();
					String rowMaps = "";
					// 因为字段是通过对表结构查询后得到的，无法控制字段名称的大小写，为了匹配这里只能用忽略大小写来判断。
					if (rowMap.get(key) == null) {
						rowMaps = "";
					} else {
						rowMaps = escapeHtml(String.valueOf(rowMap.get(key)));
					}
					if (enNameString.equalsIgnoreCase(key)) {
						// Code-backed fields display the code name found through
						// getWorkSelCodeValueList, while the raw stored value goes into the title
						// attribute. An empty value skips the lookup, which would otherwise throw
						// because no code matches.
						if("3".equals(wBasicBean.getFormType()) || "4".equals(wBasicBean.getFormType()) || "5".equals(wBasicBean.getFormType())){
							System.out.println(wBasicBean.getTabName()+":"+wBasicBean.getFieldEnName()+":"+rowMaps);
							String nameString = "";
							if(!"".equals(rowMaps)){
								nameString = getWorkSelCodeValueList(wBasicBean.getTabName(), wBasicBean.getFieldEnName(), rowMap.get(key).toString());
							}
							htmlStr = "<label name='" + enNameString + "' title='"+rowMaps+"' >" + escapeHtml(nameString) + "</label>";
							break; 
						}else if ("2".equals(wBasicBean.getFormType())) { // 多行文本
							htmlStr = "<label style='height: 60px;' name='"
									+ enNameString + "' title='" + rowMaps + "' >"
									+ rowMaps + "</label>";
							break;
						}else if ("1".equals(wBasicBean.getFormType())) {
							String tValue = rowMap.get(key) == null ? ""
									: rowMap.get(key).toString();
							String displayValue = tValue;
							if ("mobile".equals(enNameString)) {
								displayValue = StringUtils.replacePassword(tValue);
							}
							if ("telno".equals(enNameString)) { // 电话
								displayValue = StringUtils.replacePassword(tValue);
							}
							if ("fax".equals(enNameString)) { // 传真
								displayValue = StringUtils.replacePassword(tValue);
							}
							htmlStr = "<label name='" + enNameString + "' >"+escapeHtml(displayValue)+"</label>"+
								"<input name='" + enNameString + "' type='hidden' value='"+escapeHtml(tValue)+"' />";
							break;
						}else {
							htmlStr = "<label name='" + enNameString + "' title='"+rowMaps+"' >" + rowMaps + "</label>";
							break;
						}
					}
				}
			} else if ("update".equals(type)) {
				// Update mode prefills editable controls from the first stored row, matching
				// columns to field names case-insensitively and stopping at the first match.
				Map rowMap = (rowsList == null || rowsList.isEmpty()) ? new HashMap() : (Map) rowsList.get(0);
				for (Iterator keyIterator = rowMap.keySet().iterator(); keyIterator.hasNext();) {
					String key = (String) keyIterator.next();
					String rowMaps = "";
					if (rowMap.get(key) == null) {
						rowMaps = "";
					} else {
						rowMaps = escapeHtml(String.valueOf(rowMap.get(key)));
					}
					if (enNameString.equalsIgnoreCase(key)) {
						if ("1".equals(wBasicBean.getFormType())) { // 文本
							htmlStr = "<input type='text' name='" + enNameString + "' value='" + rowMaps + "' class='table-Qbg' size='18' />";
						} else if ("2".equals(wBasicBean.getFormType())) { // 多行文本
							htmlStr = "<textarea name='" + enNameString + "' rows='4' cols='50' class='table-Qbg'>" + rowMaps + "</textarea>";
						} else if ("3".equals(wBasicBean.getFormType())) { // 单选
							if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
								List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
								for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
									SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
									// A radio or checkbox is marked checked when its code value
									// equals the stored value, ignoring case, so only one code can
									// match a stored value.
									htmlStr += "<input type='radio' name='" + enNameString + "' "
											+ (selectCodeBean.getValue().equalsIgnoreCase(rowMap.get(key).toString()) ? "checked" : "") + " value='"
											+ selectCodeBean.getValue() + "'\tclass='table-Qbg' />" + selectCodeBean.getName() + "&nbsp;";
								}
							} else {
								htmlStr = "<input type='radio' name='" + enNameString + "' value=''\tclass='table-Qbg' />无";
							}
						} else if ("4".equals(wBasicBean.getFormType())) { // 多选
							if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
								List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
								for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
									SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
									htmlStr += "<input type='checkbox' name='" + enNameString + "' "
											+ (selectCodeBean.getValue().equalsIgnoreCase(rowMap.get(key).toString()) ? "checked" : "") + " value='"
											+ selectCodeBean.getValue() + "'\tclass='table-Qbg' />" + selectCodeBean.getName() + "&nbsp;";
								}
							} else {
								htmlStr = "<input type='checkbox' name='" + enNameString + "' value='' class='table-Qbg' />无";
							}
						} else if ("5".equals(wBasicBean.getFormType())) { // 列表
							htmlStr = "<select name='" + enNameString + "' class='table-Qbg' >";
							if (wBasicBean.getFieldCodeId() != null && !"0".equals(wBasicBean.getFieldCodeId())) {
								List<SelectCodeBean> selList = custDao.getSelectCodeList(wBasicBean.getFieldCodeId());
								for (Iterator selIter = selList.iterator(); selIter.hasNext();) {
									SelectCodeBean selectCodeBean = (SelectCodeBean) selIter.next();
									// The select branch turns a null stored value into an empty
									// string before comparing, so no option is marked selected and
									// the browser shows the first one.
									htmlStr += "<option " + (selectCodeBean.getValue().equalsIgnoreCase(rowMap.get(key) == null ? "" : rowMap.get(key).toString()) ? "selected" : "") 
											+ " value='" + selectCodeBean.getValue() + "'>" + selectCodeBean.getName() + "</option>";
								}
							} else {
								htmlStr += "<option value=''>选择</option>";
							}
							htmlStr += "</select>";
						} else if ("6".equals(wBasicBean.getFormType())) { // 密码
							htmlStr = "<input type='password' name='" + enNameString + "' value='" + escapeHtml(String.valueOf(rowMap.get(key))) + "' class='table-Qbg' size='20' />";
						} else if ("7".equals(wBasicBean.getFormType())) { // 附件
							htmlStr = "<input type='file' name='" + enNameString + "' value='" + escapeHtml(String.valueOf(rowMap.get(key))) + "' class='table-Qbg' size='20' />";
						} else if ("8".equals(wBasicBean.getFormType())) { // 隐藏
							htmlStr = "<input type='hidden' name='" + enNameString + "' value='" + escapeHtml(String.valueOf(rowMap.get(key))) + "' />";
						} else if ("9".equals(wBasicBean.getFormType())) { // 只读
							/* 只读这里只写了基本的，可根据需要加工它的获得值 */
							htmlStr = "<label title='" + enNameString + "' ></label>";
						} else {
							htmlStr = "<input type='text' name='" + enNameString + "' value='" + escapeHtml(String.valueOf(rowMap.get(key))) + "' class='table-Qbg' size='20' />";
						}
						break;
					}
				}
			}

			/*******************************************************************
			 * 限制显示列数，区域号大于模板指定数的字段放到自定义区域显示
			 */
			int areaInt = 0;
			if ("1".equals(wSingleBean.getWcTemplate())) { // 普通模式
				areaInt = 7;
			} else if ("2".equals(wSingleBean.getWcTemplate())) { // 话务
				areaInt = 14;
			} else if ("3".equals(wSingleBean.getWcTemplate())) { // 投诉
				areaInt = 17;
			} else {
				areaInt = 0;
			}
			if (wBasicBean.getFieldArea() != null && !"".equals(wBasicBean.getFieldArea()) && Integer.parseInt(wBasicBean.getFieldArea()) > areaInt) {
				arrMap[2].put(wBasicBean.getFieldArea(), htmlStr);
			} else {
				arrMap[0].put(wBasicBean.getFieldArea(), htmlStr);
			}
			arrMap[1].put(wBasicBean.getFieldArea(), wBasicBean.getFieldChName() + "：");
		}
		return arrMap;
	}

	/**
	 * 根据分类ID取自定义属性的值和显示名称
	 */
	public Map<String, String>[] setHtmlClassCode(WorkSingleBean wSingleBean) {
		// Loads the custom attributes of the order's class from e_property. Each row's p_position
		// names the column that holds its value: the first four characters are kept and the rest
		// is parsed as an integer, so a position such as text05 reads column p_text5. Both maps
		// are TreeMaps keyed by p_name, so the result is sorted by name whatever order the query
		// gives.
		Map<String, String>[] arrMap = new Map[2];
		Map rowMap = new TreeMap();
		Map rowNameMap = new TreeMap();
		// 查询自定义表分类名称、显示名称、定义的列
		String sql = "select t.p_name,t.p_label,t.p_position,t.p_cid from e_property t where t.p_cid=" + wSingleBean.getWcClassId() + " order by p_pc desc ";
		try {
			List<PropertyBean> propList = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(PropertyBean.class));
			for (Iterator iterator = propList.iterator(); iterator.hasNext();) {
				PropertyBean propertyBean = (PropertyBean) iterator.next();
				String wCol = propertyBean.getP_position();
				if (wCol != null && !"".equals(wCol)) {

					String zsCol = "p_" + wCol.substring(0, 4) + Integer.parseInt(wCol.substring(4, wCol.length()));
					String tempSql = "select " + zsCol + " from e_property where p_name='" + propertyBean.getP_name() + "' and p_position='" + wCol
							+ "' and p_cid=" + wSingleBean.getWcClassId();
					// A second query reads that derived column for the same property. A position
					// shorter than four characters, a non-numeric suffix or a query failure is
					// caught below, and the returned array then holds null in any slot not yet
					// assigned.
					String tempVal = sjt.queryForObject(tempSql, String.class);
					rowMap.put(propertyBean.getP_name(), tempVal);
					rowNameMap.put(propertyBean.getP_name(), propertyBean.getP_label() + "：");
				}
			}

			arrMap[0] = rowMap;
			arrMap[1] = rowNameMap;

			return arrMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrMap;
	}

	/**
	 * Maps an action code to the title shown above the action form; df and zbhf share one title,
	 * as do hf and talkBack, and an unknown code yields an empty string.
	 */
	public String getTitleByWType(String type) {
		String title = "";
		if ("zb".equals(type)) {
			title = "转办审核";
		} else if ("sp".equals(type)) {
			title = "审核";
		} else if ("df".equals(type) || "zbhf".equals(type)) {
			title = "答复";
		} else if ("qr".equals(type)) {
			title = "确认";
		} else if ("hf".equals(type)) {
			title = "回复";
		} else if ("query".equals(type)) {
			title = "查询";
		}else if("talkBack".equals(type)){
			title="回复";
		}else if ("cb".equals(type)) {
			title = "催办";
		} else if ("db".equals(type)) {
			title = "督办";
		} else if ("wh".equals(type)) {
			title = "维护";
		} else if ("fh".equals(type)) {
			title = "复核";
		} else if ("daida".equals(type)) {
			title = "代答";
		}
		return title;
	}

	/**
	 * 档案列表查询语句
	 */
	@SuppressWarnings("unchecked")
	public String getWorkSingleOptionSql(HttpServletRequest request) {
		// 得到系统用户信息
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		// The session's userinfo must hold a UserCTIBean, since its name, id, type and department
		// all feed the filters below. The SQL is an outer select over a derived table opened by
		// "from (" and closed by ") t1" or ") t<i>" at the end. Filters collect in sqlWhEnd, while
		// conMap records the values shown back on the search form.
		String user_name = userBean.getUser_name();
		String role = getRole(userBean.getUser_id(), "select");
		String type = request.getParameter("type");

		String sqlString = "select id,wcid,wjid,wdate,wcname,isendzb,hfstat";
		sqlString += ",zxcontext";
		sqlString += ",(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptid";
		// An order with zbstat = 1 (transferred) reports whether isendzb marks it finished; any
		// other zbstat reports that it was not transferred.
		sqlString += ", (case when zbstat = 1 then if(isendzb='0','未完成','已完成') else '不转办' end) isendzbn";
		sqlString += ", (select name from tot_e_code where p_id = 1594 and wstate=value) wstateName, wstate, zbstat,hflimtime, (case when hfstat='0' then '不回复' when hfstat='1' then '未回复' when hfstat='2' then '已回复' end) hfstatename,wcstate,(select real_name from pmt_user where user_name=empid) realname,empid,(select name from tot_e_code where p_id=1233 and value=ywtype) ywtype,(select name from tot_e_code where p_id=1514 and value=wttype) wttype,(select dept_name from pmt_dept where dept_id=deptid) deptid,DATE_FORMAT(zblimtime,'%m-%d %H:%i') zblimtime ";

		sqlString += "from ";
		// The empid column is a scalar subquery over the order's operations with wstate 0 or 1, so
		// it must find at most one user; MySQL raises an error when the subquery returns more than
		// one row.
		sqlString += "(select distinct a.id,a.wcid,a.wjid, DATE_FORMAT(c.ctime,'%m-%d %H:%i') wdate,b.wcName,a.wstate,c.zbstat,c.hfstat,c.wcstate,hflimtime,isendzb, (select user_name from pmt_user pu where pu.user_id in (select empid from wst_worksingleoperate wso where wso.wcid= c.wcid and wso.wjid=c.wjid and wso.wstate in (0,1))) empid ";
		// Joining on max(id) per (wcid, wjid) keeps only the newest operation of each order.
		// wst_askorder is joined by id = WJID, so an order without a matching wst_askorder row
		// drops out of the list.
		sqlString += ",a.ywtype,a.wttype,a.deptid,a.zblimtime,a.zxcontext,a.zbdeptid,a.clientid  from (select ws.*,za.ywtype,za.wttype,za.zxcontext,za.clientid  from wst_worksingleoperate ws, (select max(id) tid from wst_worksingleoperate group by wcid,wjid) t ,wst_askorder za where t.tid=ws.id and za.id=ws.WJID ";
		sqlString += ") a,wst_workcategory b,wst_stateoperate c ";

		String whereSql = "";
		/* 查询条件 */
		String empid = sqlStr(request.getParameter("empid"));
		String wstate = sqlStr(request.getParameter("wstate"));

		String stime = sqlStr(request.getParameter("stime"));
		String etime = sqlStr(request.getParameter("etime"));

		// 日历控件
		String isnow = request.getParameter("isnow");
		// With isnow=1 the range becomes one month before today through today. Calendar.add clamps
		// the day, so from the 31st of a month whose previous month has 30 days the start date
		// becomes the 30th.
		if (isnow != null && "1".equals(isnow)) {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				cal.setTime(sdf.parse(DateTs.currDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			cal.add(Calendar.MONTH, -1);

			stime = sdf.format(cal.getTime());
			etime = DateTs.currDate();
		}

		String telno = request.getParameter("telno");
		String clientname = request.getParameter("cname");
		String accountnum = request.getParameter("accountnum");
		String areaservice = request.getParameter("areaservice");
		String peoplename = request.getParameter("peoplename");
		String keywords = request.getParameter("keywords");
		String wjid = sqlStr(request.getParameter("wjid"));
		String cid = sqlStr(request.getParameter("cid"));
		String user_type = userBean.getUser_type();

		Map<String, String> conMap = new TreeMap<String, String>();
		Map<String, String> wssCondMap = new TreeMap<String, String>();

		StringBuffer sqlWhEnd = new StringBuffer();
		// 待查询条件电话和合同号
		String queryparam = request.getParameter("queryparam");
		if (queryparam != null && !"".equals(queryparam)) {
			sqlWhEnd.append(" and (1=1");
			sqlWhEnd.append(" or (gdt.telno like '%" + sqlStr(telno) + "' or gdt.mobile like '%" + sqlStr(telno) + "')");
			sqlWhEnd.append(" or c.empid = (select user_id from pmt_user where user_name = '" + empid + "')");
			sqlWhEnd.append(" or c.wjid='" + wjid + "'");
			sqlWhEnd.append(")");
		}
		// 类型
		if ("wh".equals(type)) { // 维护查询
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in (0,1) ");
			}
			System.out.println("user_type:" + user_type);
			// 此处根据员工类型来确定查看全部还是个人工单，若是个人工单即Employee需要加此限制
			if (user_type.equals("0")) {
				sqlWhEnd.append(" and c.empid = " + userBean.getUser_id());
			}
		} else if ("sp".equals(type)) { // 审批查询
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate = 1");
				conMap.put("wstate", "");
			}
		} else if ("df".equals(type)) { // 答复查询
			// 如果此处管理员查询全部，而非个人的查看权限可以这样加。
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'  and a.isendzb = 0 ");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in (22,23,24) and a.isendzb = 0 ");
			}
			if (user_type.equals("0")) {
				sqlWhEnd.append("and a.zbdeptid = " + userBean.getDept_id());
			}
		} else if ("qr".equals(type)) { // 确认查询
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in ('4')");
			}
		} else if ("hf".equals(type)) { // 回复查询 hfstat
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in (5)");
			}

			if (user_type.equals("0")) {
				sqlWhEnd.append(" and (select empid from wst_worksingleoperate wso1 where wso1.wcid=c.wcid and wso1.wjid=c.wjid and wso1.wstate = 1)=(select user_id from pmt_user where user_name = '"
						+ user_name + "')");
			}
		} else if ("query".equals(type) || "wh".equals(type)) {
			if ("query".equals(type)) { // 电子档案查询
				if (wstate != null && !"".equals(wstate)) {
					sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
					conMap.put("wstate", wstate);
				} else {
					sqlWhEnd.append(" and a.wstate >=1 ");
				}
			}
			if (user_type.equals("0")) {
				sqlWhEnd.append(" and c.empid = " + userBean.getUser_id());
			}
		} else if ("talkBack".equals(type)) { // 话务回复触发的并且没有回复的
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and c.hfstat = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and c.hfstat =1 and a.wstate in (1) ");
			}
			if (user_type.equals("0")) {
				sqlWhEnd.append(" and (select empid from wst_worksingleoperate wso2 where wso2.wcid=c.wcid and wso2.wjid=c.wjid and wso2.wstate=1 ) = "
						+ userBean.getUser_id());
			}
		} else if ("fh".equals(type)) { // 待复核质检
			// 如果此处管理员查询全部，而非个人的查看权限可以这样加。
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "' and a.isendzb = 1");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in ('24') and a.isendzb = 1");
			}
		} else if ("daida".equals(type)) { // 代答
			if (wstate != null && !"".equals(wstate)) {
				sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
				conMap.put("wstate", wstate);
			} else {
				sqlWhEnd.append(" and a.wstate in ('7')");
			}
		}
		// The flag is escaped with sqlStr and compared as a quoted literal against
		// a.calloutlogflag.
		String querycalloutlogflag = sqlStr(request.getParameter("querycalloutlogflag"));
		if (querycalloutlogflag != null && !"".equals(querycalloutlogflag)) {
			sqlWhEnd.append(" and a.calloutlogflag='" + querycalloutlogflag + "' ");
		}

		String wcid = sqlStr(request.getParameter("wcid"));
		if (wcid != null && !"".equals(wcid)) {
			sqlWhEnd.append(" and a.wcid='" + wcid + "'");
			conMap.put("wcid", wcid);
		}
		if (empid != null && !"".equals(empid)) {
			sqlWhEnd.append(" and c.empid = " + "(select user_id from pmt_user where user_name = '" + empid + "')");
			conMap.put("empid", empid);
		}
		// Without a client id the creation time is limited to whole days, defaulting to today from
		// 00:00:00 to 23:59:59. With a client id no date limit applies, so all of that client's
		// orders are listed.
		if (cid == null || "".equals(cid)) {
			if (stime != null && !"".equals(stime)) {
				sqlWhEnd.append(" and c.ctime>='" + stime + " 00:00:00'");
				conMap.put("stime", stime);
			} else {
				sqlWhEnd.append(" and c.ctime>='" + DateTs.currDate() + " 00:00:00'");
				conMap.put("stime", DateTs.currDate());
			}
		}
		if (cid == null || "".equals(cid)) {
			if (etime != null && !"".equals(etime)) {
				sqlWhEnd.append(" and c.ctime<='" + etime + " 23:59:59'");
				conMap.put("etime", etime);
			} else {
				sqlWhEnd.append(" and c.ctime<='" + DateTs.currDate() + " 23:59:59'");
				conMap.put("etime", DateTs.currDate());
			}
		}

		if (wjid != null && !"".equals(wjid)) {
			sqlWhEnd.append(" and c.wjid='" + wjid + "'");
		}
		if (wstate != null && !"".equals(wstate)) {
			sqlWhEnd.append(" and a.wstate = '" + wstate + "'");
		}
		if (cid != null && !"".equals(cid)) {
			sqlWhEnd.append(" and a.clientid = '" + cid + "'");
			request.setAttribute("cid", cid);
		}
		// bmmc=1 limits rows to the operators whose ids dailysalesDaoImpl returns for the current
		// user's type. Any exception there is printed and the filter is skipped, so the query
		// falls back to the unfiltered list.
		String bmmc = request.getParameter("bmmc");
		try {
			if(!"".equals(bmmc)&& bmmc!=null && bmmc.equals("1")){
				String userType = userBean.getUser_type();
				String userIds = dailysalesDaoImpl.getUserIdByType(userType);
				sqlWhEnd.append(" and c.empid in (").append(userIds).append(")");
				System.out.println(" ("+userIds+") ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		/* 自动填充时查询对应编号下工单 clientId是map调用时传参，clientid是申告a标签传入 */
		String clientid = sqlStr(request.getParameter("clientid"));
		// Any client-related search term switches to a UNION over every category table with
		// parantnode=1, each joined as gdt. Each branch repeats the base select with all filters
		// and closes its derived table as t0, t1 and so on; UNION also removes duplicate rows.
		// With no such category the SQL becomes an empty string.
		if ((telno != null && !"".equals(telno)) || (clientname != null && !"".equals(clientname)) || (accountnum != null && !"".equals(accountnum))
				|| (areaservice != null && !"".equals(areaservice)) || (peoplename != null && !"".equals(peoplename)) || (keywords != null && !"".equals(keywords))
				|| (clientid != null && !"".equals(clientid))) {
			// 查询所有自定义工单表，加入union中查询。
			String sql = "select wcid,wcname,wctable from wst_workcategory where parantnode=1";
			List<WorkSingleBean> wsBeanList = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));
			int row = wsBeanList.size();
			StringBuffer sqlHw = new StringBuffer();
			for (int i = 0; i < row; i++) {
				// 在where之后增加按电话，合同，客户名称等查询
				WorkSingleBean workSingleBean = wsBeanList.get(i);
				sqlHw.append(sqlString + "," + workSingleBean.getWcTable() + " gdt ");
				sqlHw.append(" where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid ");
				StringBuffer sqlWh = new StringBuffer(" and a.wjid = gdt.id and a.wcid = " + workSingleBean.getWcId());
				if (telno != null && !"".equals(telno)) {
					// The number is matched as a suffix ('%' only in front), so a search for 5678
					// finds both telno and mobile values ending in those digits.
					sqlWh.append(" and (gdt.telno like '%" + sqlStr(telno) + "' or gdt.mobile like '%" + sqlStr(telno) + "')");
					conMap.put("telno", telno);
				}
				if (clientname != null && !"".equals(clientname)) {
					sqlWh.append(" and gdt.clientname like '%" + sqlStr(clientname) + "%'");
					conMap.put("cname", clientname);
				}
				if (accountnum != null && !"".equals(accountnum)) {
					sqlWh.append(" and gdt.accountnum like '%" + sqlStr(accountnum) + "%'");
					conMap.put("accountnum", accountnum);
				}
				if (areaservice != null && !"".equals(areaservice)) {
					sqlWh.append(" and gdt.areaservice like '%" + sqlStr(areaservice) + "%'");
					conMap.put("areaservice", areaservice);
				}
				if (peoplename != null && !"".equals(peoplename)) {
					sqlWh.append(" and gdt.peoplename like '%" + sqlStr(peoplename) + "%'");
					conMap.put("peoplename", peoplename);
				}
				if (keywords != null && !"".equals(keywords)) {
					sqlWh.append(" and gdt.zxcontext || gdt.dfcontext like '%" + sqlStr(keywords) + "%'");
					conMap.put("keywords", keywords);
				}
				if (clientid != null && !"".equals(clientid)) {
					sqlWh.append(" and gdt.clientid = '" + clientid + "'");
					request.setAttribute("clientid", clientid);
				}
				// Branches are joined by " union " after every table except the last, so two
				// categories produce "... ) t0 union ... ) t1".
				sqlWh.append(" order by c.ctime desc ) t" + i);
				if (i < row - 1) {
					sqlWh.append(" union ");
				}
				sqlHw.append(sqlWhEnd);
				sqlHw.append(sqlWh);
			}
			sqlString = sqlHw.toString();
		} else {
			// Without client terms a single derived table t1 is queried, sorted by newest creation
			// time; whereSql is an empty string here.
			sqlString += " where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid " + whereSql + sqlWhEnd.toString() +" order by c.ctime desc ) t1"; 
		}

		// The categories with wctype=1 are published as stateMaps, keyed by wcid, for the category
		// drop-down of the list page.
		Map<String, String> stateMaps = new TreeMap<String, String>();

		StringBuffer sql = new StringBuffer();
		sql.append("select wcid,wcname,wctable,wcflowid from wst_workcategory ");
		sql.append(" where parantnode = 1 and wctype=1");

		List<WorkSingleBean> singleBeanList = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));
		for (WorkSingleBean workSingleBean : singleBeanList) {
			stateMaps.put(workSingleBean.getWcId(), workSingleBean.getWcName());
		}
		request.setAttribute("stateMaps", stateMaps);

		System.out.println(sqlString);

		request.setAttribute("conMap", conMap);

		return sqlString;
	}

	/**
	 * Returns the departments offered as transfer targets: dept_type 1, below the top levels
	 * (dept_id not 1 and parent_id above 1), and not at dept_level 4.
	 */
	public List<DeptBean> getDeptList() {
		String sqlDept = "select dept_id,dept_name from pmt_dept ";
		sqlDept += " where dept_id !=1 and parent_id>1 ";
		sqlDept += " and  dept_level != 4 and dept_type = 1 ";
		return sjt.query(sqlDept, ParameterizedBeanPropertyRowMapper.newInstance(DeptBean.class));
	}

	/**
	 * 删除案件
	 */
	@SuppressWarnings("unchecked")
	@Transactional
	public int delWorkSingleInfo(String wcTable, String wjid, String wcid) {
		// The category's table name comes from wst_workcategory rather than the wcTable argument.
		// queryForObject throws for an unknown wcid before anything is deleted. Under Spring's
		// transaction proxy a runtime exception in any later delete rolls back the earlier ones,
		// so operations, state rows and the main record go together.
		String sqlStr = "select wcId,wcTable from wst_workcategory where wcId = " + wcid;

		System.out.println(sqlStr);
		WorkSingleBean wsBean = sjt.queryForObject(sqlStr,
				ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));

		// 删除工单主档下的操作信息
		sqlStr = "delete from wst_worksingleoperate where wcid=" + wcid + " and wjid = " + wjid;
		System.out.println(sqlStr);
		sjt.update(sqlStr);
		// 删除工单下的操作权限信息
		sqlStr = "delete from wst_stateoperate where wcid=" + wcid + " and wjid = " + wjid;
		System.out.println(sqlStr);
		sjt.update(sqlStr);
		// 删除主档工单
		String sql = "delete from " + wsBean.getWcTable() + " where id=" + wjid;
		System.out.println(sqlStr);
		return sjt.update(sql);
	}

	/* *************************工单流程操作 */
	public int updWorkSingleInfo(String wcTable, String wjid, String wcid, String zbState, HttpServletRequest request) {
		// Records a transfer decision. The department is kept only when zbState is "1"; otherwise
		// it is stored as null while the time limit and remark stay empty strings. The returned
		// value is always 0, whatever the update counts.
		UserBean userBean = udao.getUserInfo(request);
		String wstate = "";
		String setSql = "";
		wstate = "1"; // 审批状态
		String deptid = "";
		String limttime = "";
		String zbcontext = "";
		if (zbState != null && !"".equals(zbState)) {
			if (zbState.equals("1")) {
				deptid = request.getParameter("zbdeptid");
				limttime = request.getParameter("zblimtime");
				zbcontext = request.getParameter("zbcontext");
			} else {
				deptid = null;
			}
		} else {
			deptid = null;
		}
		// Bind values are added in the same order as the placeholders: the four transfer values,
		// the two reply values only when hfstat is 1, and finally wcid and wjid for the WHERE
		// clause.
		List<Object> setArgs = new ArrayList<Object>();
		setSql = ",zbstat = ?,zbdeptid = ?,zblimtime = ?,zbcontext = ? ";
		setArgs.add(zbState);
		setArgs.add(deptid);
		setArgs.add(limttime);
		setArgs.add(zbcontext);
		if ("1".equals(request.getParameter("hfstat"))) {
			setSql += ", hfdeptid = ?, hflimtime = ? ";
			setArgs.add(request.getParameter("hfdeptid"));
			setArgs.add(request.getParameter("hflimtime"));
		}
		setArgs.add(wcid);
		setArgs.add(wjid);
		String updateSql = "update wst_stateoperate set wcstate = null " + setSql + " where wcid=? and wjid=?";
		sjt.update(updateSql, setArgs.toArray());
		// MySQL's UPDATE ... ORDER BY id LIMIT 1 changes only the lowest-id (first) operation row
		// of the order, setting it to state 1 with the current user, time, remark and time limit.
		updateSql = "update wst_worksingleoperate set wstate =" + wstate + ",empid=?, wdate=?,"
				+ "zbremark=?," + "zblimtime=? where wcid=? and wjid=? order by id limit 1";
		sjt.update(updateSql, userBean.getUser_id(), DateTs.currDateTime(), request.getParameter("zbcontext"),
				request.getParameter("zblimtime"), wcid, wjid);
		return 0;
	}

	/**
	 * 构造工单处理记录的HTML
	 */
	public String buildWorkRecordHtml(String wcid, String wjid,
			HttpServletRequest request) {
		// Renders the order's operations oldest first, each as its own table; the header row
		// carries a +/- toggle, and four detail rows with ids TRGroupCode_n_1 to _4 start hidden
		// for the page's Expand and ExpandAll scripts. Numbering starts at 1, so the third
		// operation uses TRGroupCode_3. The HTML is both stored as workRecordHtml and returned.
		String sql = "select id,wcid,wjid, (select user_name from pmt_user where user_id=empid) empid, (select real_name from pmt_user where user_id=empid) empname, wdate,wstate,zbremark,zblimtime,isendzb, (select DEPT_NAME from pmt_dept u where DEPT_ID=a.deptid) deptid, (select DEPT_NAME from pmt_dept u where DEPT_ID=a.zbdeptid) zbdeptid  from wst_worksingleoperate a where wcid="
				+ wcid + " and wjid = " + wjid + " order by id asc";
		List<WorkSingleOperateBean> wsBeanList = sjt.query(sql,
				ParameterizedBeanPropertyRowMapper
						.newInstance(WorkSingleOperateBean.class));
		StringBuffer htmlBuf = new StringBuffer();
		htmlBuf.append("<input type=\"checkbox\" onClick=\"ExpandAll()\" id=\"chkExpandAll\">全部展开");
		int i = 0;
		for (WorkSingleOperateBean workSingleOperateBean : wsBeanList) {
			htmlBuf
					.append("<div class=\"eXtremeTable\" align=\"center\" width=\"720px;\">");
			htmlBuf
					.append("<table id=\"ec_table\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"tableRegion\" width=\"100%\">");
			htmlBuf.append("<tbody><tr id=\"TRGroupCode_" + (i + 1) + "\">");
			htmlBuf.append("<td colspan=\"3\" class=\"tableHeader\" style=\"text-align: left;\">");
			htmlBuf
					.append("<a id=\"TDGroupCode_"
							+ (i + 1)
							+ "\" "
							+ "onclick=\"Expand('TRGroupCode_"
							+ (i + 1)
							+ "','TDGroupCode_"
							+ (i + 1)
							+ "')\" style=\"cursor: hand\">+</a>"
							+ getWorkSingleOptionName(workSingleOperateBean
									.getWstate()) + "："
							+ workSingleOperateBean.getWdate() + "&nbsp;&nbsp;处理人："
							+ workSingleOperateBean.getEmpid()
							+ "&nbsp;&nbsp;处理部门："
							+ workSingleOperateBean.getDeptid());
			htmlBuf.append("</td></tr>");

			htmlBuf.append("<tr class=\"odd\" id=\"TRGroupCode_" + (i + 1)
					+ "_1\" style=\"display: none\">");
			htmlBuf.append("<td width=\"15%\" >处理部门：</td><td colSpan=2>"
					+ workSingleOperateBean.getDeptid() + "</td></tr>");
			htmlBuf.append("<tr class=\"even\" id=\"TRGroupCode_" + (i + 1)
					+ "_2\" style=\"display: none\">");
			htmlBuf
					.append("<td>意见：</td><TD colSpan=2 height=\"50\">"
							+ escapeHtml(workSingleOperateBean.getZbremark()) + "</TD></TR>");

			htmlBuf.append("<TR class=\"odd\" id=\"TRGroupCode_" + (i + 1)
					+ "_3\" style=\"display: none\">");
			htmlBuf.append("<TD>处理时间：</TD><TD>"
					+ workSingleOperateBean.getWdate() + "</td><td>时限："
					+ workSingleOperateBean.getZblimtime() + "</td></tr>");

			htmlBuf.append("<tr class=\"even\" id=\"TRGroupCode_" + (i + 1)
					+ "_4\" style=\"display: none\">");
			htmlBuf.append("<td>处理人编号：</td><td>"
					+ workSingleOperateBean.getEmpid() + "</td><td>处理人名称： "
					+ workSingleOperateBean.getEmpname()
					+ "</td></tr></tbody></table>");
			i++;
		}
		request.setAttribute("workRecordHtml", htmlBuf.toString());
		return htmlBuf.toString();
	}

	/**
	 * Maps an operation's state code to its label: 0, 1, 5 and 22 each have their own label, 6 and
	 * 7 share 回复, 23 and 24 share 答复, and any other code yields an empty string.
	 */
	public String getWorkSingleOptionName(String wstate) {
		String stName = "";
		if ("0".equals(wstate)) {
			stName += "暂存";
		} else if ("1".equals(wstate)) {
			stName += "受理";
		} else if ("5".equals(wstate)) {
			stName += "复核";
		} else if ("6".equals(wstate)) {
			stName += "回复";
		} else if ("7".equals(wstate)) {
			stName += "回复";
		} else if ("22".equals(wstate)) {
			stName += "转办";
		} else if ("24".equals(wstate)) {
			stName += "答复";
		} else if ("23".equals(wstate)) {
			stName += "答复";
		}
		return stName;
	}

	/**
	 * 各类操作下面部门，时限，特殊处理意见
	 */
	@SuppressWarnings("unchecked")
	public String buildWorkZbInfoHtml(String type, HttpServletRequest request) {
		// Renders the action form for the given type. zb and zbhf first read the order's state row
		// (exactly one must exist) to prefill the department, time limit and remark. The common
		// header built first is kept by df, qr and hf, while zb, sp and fh start a new buffer with
		// their own header. qr adds only the header, and an unknown type gives a header with an
		// empty title.
		String wstate = request.getParameter("wstate");
		StringBuffer htmlBuf = new StringBuffer();
		String zbdeptid = "";
		String zblimitime = DateTs.currDateTime();
		String zbremark = "";

		if ("zb".equals(type) || "zbhf".equals(type)) {
			String wcid = request.getParameter("id");
			String wjid = request.getParameter("wjid");
			String sql = "select * from wst_stateoperate where wjid = ? and wcid = ?";
			WorkStateBean wsBean = sjt.queryForObject(sql,
					ParameterizedBeanPropertyRowMapper
							.newInstance(WorkStateBean.class), wjid, wcid);
			zbdeptid = wsBean.getZbdeptid();
			zblimitime = wsBean.getZblimtime();
			zbremark = wsBean.getZbcontext();
		}

		List<DeptBean> deptList = getDeptList();
		htmlBuf.append("<TABLE cellSpacing=1 borderColorDark=#a5d4fe cellPadding=1 width=100% align=center borderColorLight=#a5d4fe border=1>\n");
		htmlBuf.append("<TR bgcolor='#F7FBFF'><td colspan='4' align='left'>");
		htmlBuf.append("<font size=3><b>" + getTitleByWType(type)
				+ "：</b></font></td></tr>");
		/** 转办审核时工作流使用到的表单 */
		UserBean userBean = udao.getUserInfo(request);
		if ("zb".equals(type)) { // 转办审核

			htmlBuf = new StringBuffer(
					"<TABLE cellSpacing=1 borderColorDark=#a5d4fe cellPadding=1 width=100% align=center borderColorLight=#a5d4fe border=1>\n");
			htmlBuf.append("<TR bgcolor='#F7FBFF'><td colspan='4' align='left'>");
			htmlBuf.append("<font size=3><b>" + getTitleByWType(type)
					+ "：</b></font></td></tr>");
			htmlBuf.append("<tr><TD width='14%' >转办目标：</TD>");
			htmlBuf.append("<TD width='36%'><select name='zbdeptid'>");
			for (DeptBean deptBean : deptList) {
				String seled = "";
				if (zbdeptid != null && deptBean.getDept_id().equals(zbdeptid)) {
					seled = "selected";
				}
				htmlBuf.append("<option " + seled + " value='"
						+ deptBean.getDept_id() + "'>" + deptBean.getDept_name()
						+ "</option>");
			}
			htmlBuf
					.append("</select></TD><TD width='14%' class=table-Sbg>处理期限：</TD>");

			// The editable time limit defaults to now plus one day from getZhbDate, while the
			// stored limit loaded above appears only in the read-only wf_app_tostepvalidity field.
			String zbdate = getZhbDate("Date", 1); // 默认时间
			htmlBuf.append("<TD><input type='text' size='22' name='zblimtime' value='"
					+ zbdate
					+ "' "
					+ "onfocus=\"WdatePicker({dateFmt:'yyyy-MM-dd HH:mm:ss',isShowWeek:true});\" class='Wdate' ></TD></TR>");

			htmlBuf
					.append("<tr><TD width='14%' class=table-Sbg>处理意见：</TD>");
			htmlBuf
					.append("<TD colspan='3'><textarea name='zbremark' rows='4' cols='50'>"
							+ zbremark + "</textarea></TD></TR>");
			htmlBuf
					.append("<TR bgcolor='#F7FBFF'><TD>处理时间：</TD><TD><input readonly='readonly' "
							+ "type='text' name='wf_app_datetime' value='"
							+ DateTs.currDateTime()
							+ "'/></TD><TD>处理时限：</TD><TD><input type='text' readonly='readonly' name='wf_app_tostepvalidity' value='"
							+ zblimitime + "'/></TD></TR>");
			htmlBuf.append("<TR bgcolor='#F7FBFF'><TD>员工编号：</TD><TD><input "
					+ "type='text' class=stylebtn readonly='readonly' name='wf_app_user' value='"
					+ userBean.getUser_name() + "'/></TD><TD>员工姓名：</TD><TD>"
					+ userBean.getReal_name() + "</TD></TR>");

		} else if ("sp".equals(type)) { // 审核
			// When the order is only saved as a draft (wstate 0), the review form collapses to an
			// empty <TABLE></TABLE>, so no action fields are submitted.
			if (wstate != null && "0".equals(wstate)) { // 受理是暂存不做表单提交
				htmlBuf = new StringBuffer("<TABLE>");
			} else {
				htmlBuf = new StringBuffer(
						"<TABLE cellSpacing=1 borderColorDark=#a5d4fe cellPadding=1 width=100% align=center borderColorLight=#a5d4fe border=1>\n");
				htmlBuf
						.append("<TR bgcolor='#F7FBFF'><td colspan='4' align='left'>");
				htmlBuf.append("<font size=3><b>" + getTitleByWType(type)
						+ "：</b></font></td></tr>");
				htmlBuf
						.append("<tr><TD width='14%' class=table-Sbg>处理意见：</TD>");
				htmlBuf
						.append("<TD colspan='3'><textarea name='zbremark' rows='4' cols='50'>"
								+ zbremark + "</textarea></TD></TR>");
				htmlBuf
						.append("<TR bgcolor='#F7FBFF'><TD>处理时间：</TD><TD><input "
								+ "readonly='readonly' type='text' name='wf_app_datetime' value='"
								+ DateTs.currDateTime()
								+ "'/></TD><TD>处理时限：</TD><TD><input type='text' "
								+ "readonly='readonly' name='wf_app_tostepvalidity' "
								+ "value='" + DateTs.currDateTime()
								+ "'/></TD></TR>");
				htmlBuf.append("<TR bgcolor='#F7FBFF'><TD>员工编号：</TD><TD><input "
						+ "type='text' class=stylebtn readonly='readonly' name='wf_app_user' value='"
						+ userBean.getUser_name()
						+ "'/></TD><TD>员工姓名：</TD><TD>"
						+ userBean.getReal_name() + "</TD></TR>");
			}
		} else if ("df".equals(type)) { // 答复
			htmlBuf.append("<tr><TD width='14%' class=table-Sbg>转办目标：</TD>");
			htmlBuf.append("<TD width='36%'><select name='zbdeptid'>");
			for (DeptBean deptBean : deptList) {
				String seled = "";
				if (zbdeptid != null && deptBean.getDept_id().equals(zbdeptid)) {
					seled = "selected";
				}
				htmlBuf.append("<option " + seled + " value='"
						+ deptBean.getDept_id() + "'>" + deptBean.getDept_name()
						+ "</option>");
			}
			htmlBuf
					.append("</select></TD><TD width='14%' class=table-Sbg>处理期限：</TD>");
			htmlBuf.append("<TD><input type='text' size='22' name='zblimtime' value='"
					+ zblimitime
					+ "' "
					+ "onfocus=\"WdatePicker({dateFmt:'yyyy-MM-dd HH:mm:ss',isShowWeek:true});\" class='Wdate' ></TD></TR>");
			htmlBuf.append("<tr><TD width='14%' class=table-Sbg>处理意见：</TD>");
			htmlBuf
					.append("<TD colspan='3' ><textarea name='zbremark' rows='4' cols='50'>"
							+ zbremark + "</textarea></TD></TR>");
			// The finish checkbox starts checked, so a reply submits isendzb=1 unless the user
			// unticks it.
			htmlBuf.append("<tr><TD colspan='4' >是否结束：<input type='checkbox' "
					+ "checked name='isendzb' value='1' /></TD></TR>");
		} else if ("qr".equals(type)) { // 确认
			// 无处理意见等

		} else if ("hf".equals(type)) { // 回复
			htmlBuf
					.append("<tr><TD width='14%' class=table-Sbg>处理意见：</TD>");
			htmlBuf
					.append("<TD colspan='3' ><textarea name='zbremark' rows='4' cols='50'>"
							+ zbremark + "</textarea></TD></TR>");
			htmlBuf.append("<TR bgcolor='#F7FBFF'><TD>员工编号：</TD><TD><input type='text' "
					+ "class=stylebtn readonly='readonly' name='wf_app_user' value='"
					+ userBean.getUser_name()
					+ "'/></TD><TD>员工姓名：</TD><TD>"
					+ userBean.getReal_name() + "</TD></TR>");
		} else if ("fh".equals(type)) { // 复核

			htmlBuf = new StringBuffer(
					"<TABLE cellSpacing=1 borderColorDark=#a5d4fe cellPadding=1 width=100% align=center borderColorLight=#a5d4fe border=1>");
			htmlBuf.append("<TR bgcolor='#F7FBFF'>");
			htmlBuf
					.append("<td colspan='4' align='left'><font size=3><b>复核：</b></font></td></tr>");
			htmlBuf.append("<tr><TD width='14%' class=table-Sbg>转办目标：</TD>");
			htmlBuf.append("<TD width='36%'><select name='zbdeptid'>");
			for (DeptBean deptBean : deptList) {
				String seled = "";
				if (zbdeptid != null && deptBean.getDept_id().equals(zbdeptid)) {
					seled = "selected";
				}
				htmlBuf.append("<option " + seled + " value='"
						+ deptBean.getDept_id() + "'>" + deptBean.getDept_name()
						+ "</option>");
			}
			htmlBuf
					.append("</select></TD><TD width='14%' class=table-Sbg>处理期限：</TD>");
			htmlBuf.append("<TD><input type='text' size='22' name='zblimtime' value='"
					+ zblimitime
					+ "' "
					+ "onfocus=\"WdatePicker({dateFmt:'yyyy-MM-dd HH:mm:ss',isShowWeek:true});\" class='Wdate' ></TD></TR>");
			htmlBuf
					.append("<tr><TD width='14%' class=table-Sbg>复核意见：</TD>");
			// The review remark starts empty even when a transfer remark was loaded.
			htmlBuf
					.append("<TD colspan='3' ><textarea name='zbremark' rows='4' cols='50'></textarea></TD></TR>");
			htmlBuf.append("<TR bgcolor='#F7FBFF'><TD>员工编号：</TD><TD><input type='text' "
					+ "class=stylebtn readonly='readonly' name='wf_app_user' value='"
					+ userBean.getUser_name()
					+ "'/></TD><TD>员工姓名：</TD><TD>"
					+ userBean.getReal_name() + "</TD></TR>");
		}

		htmlBuf.append("</TABLE>");
		return htmlBuf.toString();
	}

	/**
	 * 根据传入的操作类型返回工单监控查询语句
	 */
	@SuppressWarnings("unchecked")
	public String getWorkSingleMonitorSql(HttpServletRequest request) {
		/* 查询条件 */
		String empid = sqlStr(request.getParameter("empid"));
		// Builds the monitor query over orders whose newest operation is in state 21 to 24, joined
		// to their state rows. providetimelen is the minutes from the operation date to the time
		// limit, and expecttimelen is the minutes from now to the limit; both are 0 when isendzb
		// is '1'. For example, a limit of 10:00 checked at 11:30 gives expecttimelen -90.
		String wstate = sqlStr(request.getParameter("wstate"));// wstate
		String wcid = request.getParameter("wcid");

		String stime = sqlStr(request.getParameter("stime"));
		String etime = sqlStr(request.getParameter("etime"));
		String type = request.getParameter("type");
		Map<String, String> conMap = new TreeMap<String, String>();
		Map<String, String> stateMap = new TreeMap<String, String>();

		StringBuffer sql = new StringBuffer();
		sql.append("select wcid,wcname,wctable,wcflowid from wst_workcategory");
		sql
				.append(" where parantnode=1 and wctype=1");

		List<WorkSingleBean> singleBeanList = sjt.query(sql.toString(),
				ParameterizedBeanPropertyRowMapper
						.newInstance(WorkSingleBean.class));
		for (WorkSingleBean workSingleBean : singleBeanList) {
			stateMap.put(workSingleBean.getWcId(), workSingleBean.getWcName());
		}
		// stateMap is published here holding the category names, and is set again at the end after
		// the status labels have been added to the same map.
		request.setAttribute("stateMap", stateMap);

		String sqlString = "select a.id,a.wcid,a.wjid, (select user_name from pmt_user u where u.user_id=a.empid) empid, (select wcname from wst_workcategory u where u.wcid=a.wcid ) wcname, "
				+ "(select dept_name zbdeptid from pmt_dept p where p.dept_id=a.zbdeptid ) zbdeptid, "
				+ "(select name from tot_e_code where p_id =1594 and value = a.wstate) wstatename, "
				+ "a.wstate,a.wdate,s.ctime,zbstat,s.zblimtime, hfstat, "
				+ "(case when a.isendzb = '1' then 0  when a.isendzb != '1' then  "
				+ "timestampdiff(minute, a.wdate, s.zblimtime) else  0 end) providetimelen, "
				+ "(case when a.isendzb='1' then 0  when a.isendzb!='1'  then timestampdiff(minute, now(), s.zblimtime)  else 0 end) expecttimelen  "
				+ "from wst_worksingleoperate a,"
				+ "(select max(id) tid  from wst_worksingleoperate group by wcid,wjid) t,"
				+ "wst_stateoperate s where t.tid=a.id and a.wstate in ('21','22','23','24') and s.wcid=a.wcid and s.wjid=a.wjid ";


		if (wstate != null && !"".equals(wstate)) {
			sqlString += " and a.wstate = '" + wstate + "'";
			conMap.put("wstate", wstate);
		}
		if (empid != null && !"".equals(empid)) {
			sqlString += " and a.empid = '" + empid + "'";
			conMap.put("empid", empid);
		}
		if (stime != null && !"".equals(stime)) {
			sqlString += " and s.ctime>='" + stime + " 00:00:00'";
			conMap.put("stime", stime);
		}
		if (etime != null && !"".equals(etime)) {
			sqlString += " and s.ctime<='" + etime + " 23:59:59'";
			conMap.put("etime", etime);
		}
		
		// The status labels share their key space with category ids, so a category whose wcid is
		// 2, 3 or 4 has its name replaced by the status label in the published map.
		stateMap.put("2", "已转办");
		stateMap.put("3", "已答复(未完成)");
		if ("db".equals(type)) {
			sqlString += " and s.zblimtime<now() and a.wstate in ('2','3') ";
		}else{
			stateMap.put("4", "已办结");
		}
		request.setAttribute("conMap", conMap);
		request.setAttribute("stateMap", stateMap);

		return sqlString;
	}

	/**
	 * 根据表名、字段名和值从 knt_workbasic 配置中取代码名称
	 */
	public String getRepSelCodeValueList(String tabName, String enName, String value) {
		// Same two-step code-name lookup as getWorkSelCodeValueList, but the field configuration
		// is read from knt_workbasic. Both steps use queryForObject and throw when the count is
		// not exactly one.
		String sql = "select fieldCodeId from knt_workbasic where fieldCodeId<>0 and tabName='" + tabName + "' and fieldEnName='" + enName + "'";
		String codeid = sjt.queryForObject(sql, String.class);
		sql = "select name from tot_e_code where p_id=" + codeid + " and [value]='" + value + "' and sign=1 order by pc";
		return sjt.queryForObject(sql, String.class);
	}
	
	/**
	 * 按任务和流程查询【操作份数】
	 * starttaskId
	 */
	@SuppressWarnings("unchecked")
	public List<WorkSingleOperateBean> getApprovals(HttpServletRequest request, String st_tid) throws Exception {
		// Returns null when no task id is given; otherwise it lists the newest operation of each
		// order linked to that task through mit_taskoperation with mid 270, newest first.
		List<WorkSingleOperateBean> workSingleOperates = null;
		if (st_tid != null && !"".equals(st_tid)) {
			String querySql = "select distinct a.id, a.wcid, a.wjid, c.ctime wdate, b.wcName, a.wstate,c.zbstat,c.hfstat from "
					+ "(select * from wst_worksingleoperate ws,(select max(id) tid from wst_worksingleoperate group by wcid, wjid) t "
					+ "where t.tid = ws.id) a, wst_workcategory b,wst_stateoperate c,mit_taskoperation m where a.wcid = b.wcid and"
					+ " c.wjid = a.wjid and c.wcid = a.wcid and a.id = m.opid "
					+ "and m.tid="+st_tid+" and m.mid=270 order by c.ctime desc";

			workSingleOperates = sjt.query(querySql, ParameterizedBeanPropertyRowMapper
					.newInstance(WorkSingleOperateBean.class));
		}
		return workSingleOperates;
	}
	
	/**
	 * 向工单的最后处理人发送通知
	 * @param request 参数
	 */
	public int sendWorkMonitorMess(HttpServletRequest request){
		String type = request.getParameter("type");
		String wcid = request.getParameter("id");
		String wjid = request.getParameter("wjid");
		String notifytitle = request.getParameter("notifytitle");
		String notifycontent = request.getParameter("notifycontent");
		// wst_stateoperate is joined without a condition, so the newest operation repeats once per
		// state row and limit 1 keeps one copy; an empty wst_stateoperate table therefore makes
		// queryForObject throw.
		String sqlstr = "select a.* from wst_worksingleoperate a,(select max(id) tid from wst_worksingleoperate where wcid=? and wjid=? group by wcid,wjid) t," +
				"wst_stateoperate s where t.tid=a.id limit 1 ";
		WorkSingleOperateBean wsBean = sjt.queryForObject(sqlstr,ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleOperateBean.class), wcid,wjid);
		// The notice goes to the user who performed the order's newest operation, whose user_name
		// is looked up from that operation's empid. The sender comes from the user_id and
		// user_name request parameters, and the method always returns 1 once the save completes.
		NotifyBean notifyBean = new NotifyBean();
		notifyBean.setNotifySendTime(DateTs.currDateTime());
		notifyBean.setAgentID(request.getParameter("user_id"));
		notifyBean.setAgentName(request.getParameter("user_name"));
		notifyBean.setNotifyTitle(notifytitle);
		notifyBean.setNotifyContent(notifycontent);
		notifyBean.setNotifyType("1");
		notifyBean.setToWho(sjt.queryForObject("select user_name from pmt_user where user_id=?", String.class, wsBean.getEmpid()));
		udao.save("tot_notifylog", notifyBean, "notifyID");
		return 1;
	}
	
	
	/**
	 * Returns the order's newest operation row using the same query as sendWorkMonitorMess, so it
	 * has the same need for at least one wst_stateoperate row.
	 */
	public WorkSingleOperateBean getEndOperateBean(String wcid,String wjid){
		String sqlstr = "select a.* from wst_worksingleoperate a,(select max(id) tid from wst_worksingleoperate where wcid=? and wjid=? group by wcid,wjid) t," +
				"wst_stateoperate s where t.tid=a.id limit 1 ";
		return sjt.queryForObject(sqlstr,ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleOperateBean.class), wcid,wjid);
	}
	
	
	/**
	 * Extends an order's time limit. The old limit from the newest operation is kept as dqtime and
	 * the requested dhtime becomes the new limit on that operation and on the state row. The
	 * deferral log is saved only when the operation update changed a row; the two updates are not
	 * grouped in one transaction here.
	 */
	public int workDeferUpdate(HttpServletRequest request){	
		String wcid = request.getParameter("id");
		String wjid = request.getParameter("wjid");
		
		UserBean userBean = udao.getUserInfo(request);
		String user_name = userBean.getUser_name();
		
		WorkSingleOperateBean bean = getEndOperateBean(wcid, wjid);		
		
		WorkDeferLog logBean = new WorkDeferLog();
		logBean.setCtime(DateTs.currDateTime());
		logBean.setEmpid(userBean.getUser_name());
		logBean.setDhtime(request.getParameter("dhtime"));
		logBean.setDqtime(bean.getZblimtime());
		
		StringBuffer sql = new StringBuffer(); 
		sql.append("update wst_worksingleoperate set zblimtime = ? where id = ?");
		
		int i = sjt.update(sql.toString(),logBean.getDhtime(),bean.getId());
		sjt.update("update wst_stateoperate set zblimtime = ? where wcid = ? and wjid = ?", logBean.getDhtime(), wcid, wjid);

		if(i>0){
			udao.save("wst_deferLog", logBean);
		}
		return i;
	}
	
	/**
	 * Removes the workflow application rows of the steps before the order's current step. Ids are
	 * collected as ",11,12" and the leading comma is stripped, giving "in(11,12)". When there are
	 * no earlier steps the method returns 0 without deleting.
	 */
	public int workCallback(HttpServletRequest request){
		String wcid = request.getParameter("id");
		String wjid = request.getParameter("wjid");
		String flowid = request.getParameter("type"); // 包含流程
		
		// getUserInfo's result is cast to UserCTIBean, so the logged-in user must be of that type
		// or a ClassCastException follows.
		UserCTIBean userBean = (UserCTIBean) udao.getUserInfo(request);
		String user_name = userBean.getUser_name();	
		
		WorkflowApplicationBean workappBean = workflowAppDaoImpl.getStepByCustomerId(flowid, wcid, wjid,"","");
		List<WorkflowApplicationBean> list = workflowAppDaoImpl.getAboveStepList(request, flowid, workappBean.getWf_app_tostepid(), wcid, wjid);
		String tid = "";
		for (WorkflowApplicationBean workflowApplicationBean : list) {
			tid+=","+workflowApplicationBean.getWf_app_tid();
		}
		if ("".equals(tid)) {
			return 0;
		}
		StringBuffer sql = new StringBuffer(); 
		sql.append("delete from wft_flow_application where WF_APP_TID in("+tid.substring(1)+")");
		return sjt.update(sql.toString());
	}
	/**
	 * Closes an order in two writes: an operation row with state 9 and isendzb 1, then a workflow
	 * application row that moves to step 'end' with flow state 已回收.
	 */
	public int workClose(HttpServletRequest request){
		String wcid = request.getParameter("id");
		String wjid = request.getParameter("wjid");
		String flowid = request.getParameter("type");
		
		UserCTIBean userBean = (UserCTIBean) udao.getUserInfo(request);
		String user_name = userBean.getUser_name();
		
		WorkSingleOperateBean bean = new WorkSingleOperateBean();
		bean.setWcid(wcid);
		bean.setWjid(wjid);
		bean.setEmpid(userBean.getUser_name());
		bean.setWdate(DateTs.currDateTime());
		bean.setWstate("9");
		bean.setZbremark(request.getParameter("zbremark"));
		bean.setIsendzb("1");
		udao.save("wst_worksingleoperate", bean);
		
		WorkflowApplicationBean workappBean = workflowAppDaoImpl.getStepByCustomerId(flowid, wcid, wjid,"","");
		StringBuffer sql = new StringBuffer();
		// The flow model of the current step is spliced into the text. When no step is found,
		// concatenating null writes the word null, which SQL reads as a NULL value. The user's
		// first role fills wf_app_userrole, so a user with no roles makes the array access throw.
		sql.append("insert into wft_flow_application (wf_app_tid,wf_app_flowid,wf_app_fromstepid,wf_app_tostepid,wf_app_actionid,wf_app_customertypeid,wf_app_customerid,wf_app_content,wf_app_user,wf_app_datetime," +
				"wf_app_userdept,wf_app_userrole,wf_app_flowstate,wf_app_ifstepdone,wf_app_flowmodel) values (sql_wft_flow_application.nextval,?,'','end','',?,?,?,?,?,?,?,'已回收',1,"
				+ (workappBean == null ? null : workappBean.getWf_app_flowmodel()) + ")");

		return sjt.update(sql.toString(), flowid, wcid, wjid, request.getParameter("zbremark"), userBean.getUser_id(),
				DateTs.currDateTime(), userBean.getDept_id(), userBean.getUser_role()[0]);
	}
	
	/**
	 * 根据流程档案主ID查询流程信息
	 */
	public List<WorkStateBean> getWorkStepLogList(String wcid, String wjid) {
		// Lists every operation of an order oldest first, with state codes translated in SQL.
		// Codes without a CASE branch, such as 0, 6 or 23, come back as NULL, and 3 is labelled 审核
		// here, which differs from getWorkSingleOptionName's mapping.
		StringBuffer sql = new StringBuffer();
		sql.append("select id,wcid,wjid,empid, wdate,");
		sql.append("(case when wstate='1' then '受理' when wstate='3' then '审核' ");
		sql.append("when wstate='5' then '复核' when wstate='7' then '回复' ");
		sql.append("when wstate='22' then '转办' when wstate='24' then '答复' ");
		sql.append("end) wcstate,");
		sql.append("zbremark zbcontext,zblimtime,isendzb, (select dept_name from pmt_dept u where dept_id=a.zbdeptid) zbdeptid  ");
		sql.append("from wst_worksingleoperate a where wcid=? and wjid =? order by id asc");
		return sjt.query(sql.toString(),
				ParameterizedBeanPropertyRowMapper.newInstance(WorkStateBean.class), wcid, wjid);
	}

	@SuppressWarnings("unchecked")
	public List<WftFlowActionsBean> getWFActions(HttpServletRequest request, String where) {
		// Returns the actions that leave the BranchStartStep steps of the flow workorderflow; the
		// query text is fixed and does not change with request or where.
		List<WftFlowActionsBean> wfActions = null;
		// 查询流程
		String querySql = "select c.*  from wft_flow_steps t,wft_flow_actions c where t.wf_flow_id = 'workorderflow' and c.wf_flow_id='workorderflow' and t.wf_step_type = 'BranchStartStep' and t.wf_step_id = c.wf_action_fromstepid ";
		wfActions = sjt.query(querySql,ParameterizedBeanPropertyRowMapper.newInstance(WftFlowActionsBean.class));
		return wfActions;
	}

	@SuppressWarnings("unchecked")
	public String getRole(String user_id, String type) {
		// Joins the user's role ids into one string. A null type gives "3,7" and any non-null type
		// gives "'3','7'" for an SQL IN list; a user without roles yields an empty string.
		String queryRoleSqlString = "select role_id from pmt_user_role where user_id = " + user_id;
		String[] role_id = udao.queryForStringArray(queryRoleSqlString);

		String roleArr = "";
		for (int i = 0; i < role_id.length; i++) {
			if (i == role_id.length - 1) {
				if (type == null)
					roleArr += role_id[i];
				else
					roleArr += "'" + role_id[i] + "'";
			} else {
				if (type == null)
					roleArr += role_id[i] + ",";
				else
					roleArr += "'" + role_id[i] + "',";
			}
		}
		return roleArr;
	}

	@SuppressWarnings("unchecked")
	public int addWftFlowActions(HttpServletRequest request,List<WftFlowActionsBean> wfActions) {
		// Inserts one workflow application row per action, all with flow state 2, a fixed validity
		// text and the order's recid from wst_worksinglerecord. A null action list inserts
		// nothing, and the method returns 0 in every case.
		String wcid = request.getParameter("wcId");
		String wjid = request.getParameter("wjId");
		String stat = request.getParameter("statid");
		String typeStr = request.getParameter("typeStr");
		String isendzb = request.getParameter("isendzb");
		String wstate = request.getParameter("wstate");
		
		String wf_app_state = "2";//转办
		
		UserBean userBean = udao.getUserInfo(request);
		String user_name = userBean.getUser_name();
		
		String recid = udao.queryFoString("select recid from wst_worksinglerecord where wjid='"+sqlStr(wjid)+"' and wcid='"+sqlStr(wcid)+"'");
		// getRole is called with null, so the ids come unquoted, for example 3,7, and are stored
		// inside the quoted wf_app_userrole literal as the single text '3,7'.
		String role = getRole(userBean.getUser_id(), null);
		
		if (wfActions != null) {
			for (WftFlowActionsBean wfAction : wfActions) {
				String insertSql = "insert into wft_flow_application"
						+ " (wf_app_tid, wf_app_flowid, wf_app_fromstepid, wf_app_actionid,"
						+ " wf_app_tostepid, wf_app_tostepvalidity, wf_app_customertypeid,"
						+ " wf_app_customerid, wf_app_content, wf_app_user, wf_app_datetime,"
						+ " wf_app_ifoverdue, wf_app_recordfile,wf_app_userrole,wf_app_userdept,wf_app_flowstate) values"
						+ " ( sql_wft_flow_application.Nextval, '" + wfAction.getWf_flow_tid()+ "', '"
						+ wfAction.getWf_action_fromstepid() + "'," 
						+ " '" + wfAction.getWf_action_id() + "', '"+wfAction.getWf_action_tostepid() + "', '时限', "
						+ "?, ?, ?, ?, ?,"
						+ " '0', '" + recid + "','"+role+"','"+userBean.getDept_id()+"',"
							+wf_app_state+")";
				
				// The five placeholders bind in order to wf_app_customertypeid, wf_app_customerid,
				// wf_app_content, wf_app_user and wf_app_datetime, so the datetime column receives
				// the zblimtime request parameter.
				sjt.update(insertSql, wcid, wjid, request.getParameter("zbremark"), user_name, request.getParameter("zblimtime"));
				
			}
		}
		return 0;
	}

	/**
	 * 查询工单的状态操作信息
	 */
	@SuppressWarnings("unchecked")
	public List<WorkStateBean> getStateOperate(String wcid,String wjid) {
		// Returns the order's state rows as a list, which is empty rather than null when the order
		// has none.
		List<WorkStateBean> workState = null;
		String querySql ="select zbstat,wcstate,hfdeptid,zbdeptid,zblimtime,zbcontext,hflimtime from wst_stateoperate where wjid='" + sqlStr(wjid) + "' and wcid='"+ sqlStr(wcid) +"' " ;
		workState = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance(WorkStateBean.class));
		
		return workState;
	}

	/**
	 * 根据wjid、wcid 查询工单档案信息
	 */
	@SuppressWarnings("unchecked")
	public WorkSingleBean getWorkSingleBean(String wcid, String wjid) {
		// Returns the order's newest operation together with its operator's user_name as wcEmpId
		// and its date as wcDate. queryForObject throws unless exactly one row matches.
		WorkSingleBean workSing = null;
		String sql = "select *,"
				+ "(select user_name from pmt_user pu where "
				+ " pu.user_id=ws.empid) wcEmpId, ws.wdate wcDate "
				+ "from wst_worksingleoperate ws,"
				+ "(select max(id) tid  from wst_worksingleoperate group by wcid, wjid) t " + " where t.tid = ws.id and ws.wjid='" + sqlStr(wjid) + "' and wcid='" + sqlStr(wcid) + "'";
		workSing = sjt.queryForObject(sql, ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));
		return workSing;
	}

	/**
	 * 得到工单查询，语句是自定义表（没有结束时间）
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getWorkSql(HttpServletRequest request) {
		/* 查询条件 */
		String empid = request.getParameter("empid");
		// Builds an unfiltered list query over the newest operation per order, narrowed only by
		// the type parameter: sp keeps wcstate 1, df keeps 23 and 24 not finished, fh keeps
		// finished 24, and hf keeps 5. Categories go to the request as stateMap and conMap is
		// published empty.
		String wcid = request.getParameter("wcid");
		String stime = request.getParameter("stime");
		String etime = request.getParameter("etime");
		String type = request.getParameter("type");

		Map<String, String> conMap = new TreeMap<String, String>();// 条件列表
		Map<String, String> stateMap = new TreeMap<String, String>();

		StringBuffer sql = new StringBuffer();
		sql.append("select wcid,wcname,wctable,wcflowid  from wst_workcategory where parantnode=1");

		List<WorkSingleBean> singleBeanList = sjt.query(sql.toString(),
				ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));
		for (WorkSingleBean workSingleBean : singleBeanList) {
			stateMap.put(workSingleBean.getWcId(), workSingleBean.getWcName());
		}
		request.setAttribute("stateMap", stateMap);
		StringBuffer sqlString = new StringBuffer("select id,wcid,wjid,wdate,wcname, "
				+ "(select name from tot_e_code where p_id = 1594 and wstate=value) wstateName, wstate,zbstat,hfstat,wcstate,empid from "
				+ "(select distinct a.id,a.wcid,a.wjid,c.ctime wdate,b.wcName,a.wstate,c.zbstat,c.hfstat,c.wcstate,"
				+ "(select user_name from pmt_user pu where to_char(pu.user_id)=a.empid) empid from (select * from wst_worksingleoperate ws,(select max(id) tid from wst_worksingleoperate group by wcid,wjid) t "
				+ "where t.tid=ws.id) a,wst_workcategory b,wst_stateoperate c where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid) where 1=1 ");
		// 类型
		if ("sp".equals(type)) { // 审批查询
			sqlString.append(" and wcstate = 1 ");
		} else if ("df".equals(type)) { // 答复查询
			sqlString.append(" and wcstate in (23,24) and isendzb = 0");
		} else if ("fh".equals(type)) { // 复核
			sqlString.append(" and wcstate = 24 and isendzb = 1");
		} else if ("hf".equals(type)) { // 回复查询
			sqlString.append(" and wcstate = 5");
		}
		request.setAttribute("conMap", conMap);

		// 此处未加入具体的查询条件
		return sqlString.toString();
	}

	/**
	 * 由wcid得到对应的wcflowid
	 * 
	 * @param wcid
	 * @return workflowId
	 */
	public String getWorkflowIdByWcId(String wcid) {
		// wcid is spliced unquoted into the query, so it must be a numeric id string.
		String querySql = "select wcflowid from wst_workcategory where wcid=" + wcid;
		return udao.queryFoString(querySql);
	}
	
	/**
	 * 由客户编号或电话查询历史工单信息
	 * 
	 * @param telno 客户电话
	 * @return list
	 */
	@SuppressWarnings("unchecked")
	public List getHistoryWorkList(String telno,HttpServletRequest request) {
		// 查询所有自定义工单表
		String sql = "select wcid,wcName,wcTable from wst_workcategory where parantNode=1 and (select count(*) from information_schema.columns c"
				+ " where c.table_schema=database() and c.table_name=lower(wcTable) and c.column_name in ('mobile','clientid','clientname'))=3";
		// Uses only category tables that have all three columns mobile, clientid and clientname,
		// counted through information_schema for the current database. The session's clientid
		// applies only when no telno is given, and a clientid request parameter overrides both.
		String clientid = telno == null || "".equals(telno) ? (String) request.getSession().getAttribute("clientid") : null;
		if(request.getParameter("clientid")!=null && !"".equals(request.getParameter("clientid"))){
			clientid = request.getParameter("clientid");
		}
		List<HistoryWorkBean> hwAllList = new ArrayList<HistoryWorkBean>();
		List<WorkSingleBean> wsBeanList = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class));
		for (WorkSingleBean workSingleBean : wsBeanList) {
			String sqlMain = "select a.wcid,a.wjid,b.mobile telno,b.clientid,b.clientname,(select user_name from pmt_user p where p.user_id = a.empid) empid,a.ctime,"
					+ " (select wcname from wst_workcategory u where u.wcid=a.wcid ) wcname  from wst_stateoperate a,"
					+ workSingleBean.getWcTable().toLowerCase()+ " b "
					+ " where a.wjid=b.id and a.wcid=" + workSingleBean.getWcId() + " and ";
			List<Object> args = new ArrayList<Object>();
			// Per table, an exact clientid match wins; otherwise mobile is matched by suffix, so
			// telno 5678 finds any mobile ending in 5678. With neither value, 1=2 returns no rows.
			// Results are appended table by table, so ordering by ctime holds only within each
			// table.
			if (clientid != null && !"".equals(clientid)) {
				sqlMain += " b.clientid = ?";
				args.add(clientid);
			}else if (telno != null && !"".equals(telno)) {
				sqlMain += " b.mobile like ?";
				args.add("%" + telno);
			} else {
				sqlMain += " 1=2 ";
			}
			sqlMain+=" order by a.ctime desc ";
			List<HistoryWorkBean> hwList = sjt.query(sqlMain, ParameterizedBeanPropertyRowMapper.newInstance(HistoryWorkBean.class), args.toArray());
			
			if(hwAllList!=null && hwList!=null && !hwList.isEmpty()){
				hwAllList.addAll(hwList);
			}
		}
		return hwAllList;
	}
	
	/**
	 * 获取业务代码表信息
	 * @param workSingleCategory 工单实体类
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List getWorkCategory(WorkSingleCategory workSingleCategory) {
		// Returns the categories with parantnode 1 and wctype 1, or null when the query throws.
		try {
			String querySql = "select wcid,wcname,wctable from wst_workcategory where parantnode = 1 and wctype = 1";
			return udao.getListBySql(querySql, WorkSingleCategory.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 把业务代码表信息放进TreeMap 
	 * @param workSingleCategory 工单实体类
	 * @return workcateMap
	 */
	public TreeMap getWorkCategoryMap(WorkSingleCategory workSingleCategory) {
		// The null check inside the loop condition turns a failed category query into an empty
		// map; keys are wcid strings in TreeMap order.
		TreeMap workcateMap = new TreeMap<String, String>();
		List workcateList = getWorkCategory(workSingleCategory);
		for (int i = 0; workcateList != null && i < workcateList.size(); i++) {
			WorkSingleCategory workcate = (WorkSingleCategory) workcateList.get(i);
			workcateMap.put(workcate.getWcid(), workcate.getWcname());
		}
		return workcateMap;
	}
	
	/**
	 * 取当前时间加上指定年数或天数后的时间
	 * @param type Year/Date
	 * @param count 时间的数量
	 * @return
	 */
	public String getZhbDate( String type,int count ){
		// Returns the current time plus count years ("Year") or days ("Date") as yyyy-MM-dd
		// HH:mm:ss; any other type returns the current time. Date.setDate rolls over, so the 31st
		// plus one day becomes the 1st of the next month. A null type throws NullPointerException
		// inside the try, where it is caught, and the method returns null.
		try{
			Date todayDate = new Date();
			Date tomorrowDate = new Date();
			long currentTime = todayDate.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("",Locale.CHINESE);
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
			String timeStr = sdf.format(todayDate);
			if(type.equals("Year")){
				 todayDate.setYear(todayDate.getYear()+count);
			}else if(type.equals("Date")){
				 todayDate.setDate(todayDate.getDate()+count);
			}
			tomorrowDate = todayDate;
			timeStr = sdf.format(tomorrowDate);
			return timeStr ;
			}catch(RuntimeException e){
				e.printStackTrace();
			}
			return null ;
	}

	/**
	 * & is replaced first so the entities added afterwards are not escaped again; "a<b" becomes
	 * "a&lt;b", whereas replacing & last would turn it into "a&amp;lt;b". Null input returns null,
	 * which concatenation prints as null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
	}

	/**
	 * Doubles backslashes and single quotes for use inside a single-quoted SQL literal, so O'Brien
	 * becomes O''Brien and a\b becomes a\\b. It has effect only where the value is placed between
	 * quotes; null input returns null, which callers test for afterwards.
	 */
	private static String sqlStr(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public String getWorkRecid(String wcid, String wjid) {
		// Both ids are escaped and quoted; the value returned when no record row exists depends on
		// udao.queryFoString.
		return udao.queryFoString("select recid from wst_worksinglerecord where wcid='"+sqlStr(wcid)+"' and wjid='"+sqlStr(wjid)+"'");
	}
		
}
