/*
 * Spring MVC controller for a client's health-program records. The view handler stores the client,
 * expert and booking ids from the request in the HTTP session, and later handlers such as
 * infoEdit, save, program and infoQuery read them back, so view must run first in the same
 * session. The controller also gives the template tables cmt_health_temp and cmt_health_help their
 * own list, edit, save, detail and delete handlers. Single rows come through queryBean and paged
 * lists through udao.addListToPage. The query page builds its SQL in getSqlStr, which passes every
 * text value through literal.
 */
package com.tordazo.action.client.program;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.program.ProgramBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ProgramController {
	/**
	 * c is the row type for every mapper here, so selected columns are mapped onto ProgramBean
	 * properties by name.
	 */
	private Class c = ProgramBean.class;
	/**
	 * baseurl prefixes both the request mappings and the returned view names, so changing it moves
	 * URLs and views together.
	 */
	private final String baseurl = "/module/client/program/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;

	// 制定健康计划
	@RequestMapping(baseurl + "view.ehtm")
	public String view(HttpServletRequest request, ModelMap model) throws Exception {
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("exp_id");
		request.getSession().removeAttribute("border_id");
		// The id arrives as parameter cid but is stored as clientid, the name the other handlers
		// read. Under the servlet API, setting a null value removes the attribute, so a missing
		// parameter leaves that id unset.
		request.getSession().setAttribute("clientid", request.getParameter("cid"));
		request.getSession().setAttribute("exp_id", request.getParameter("exp_id"));
		request.getSession().setAttribute("border_id", request.getParameter("border_id"));
		return baseurl + "view";
	}

	// 信息编辑页面
	@RequestMapping(baseurl + "infoEdit.ehtm")
	public String infoEdit(@RequestParam("type") String type, HttpServletRequest request, ModelMap model)
			throws Exception {
		// Only type "1" does the lookups. Any other value, including the "2" that save passes,
		// skips them and sets sign to "1".
		if (type.equals("1")) {
			String clientid = (String) request.getSession().getAttribute("clientid");
			String border_id = (String) request.getSession().getAttribute("border_id");
			// The inner query sorts this client's programs newest first, and the outer rownum<=1
			// keeps that top row. The nesting matters because Oracle applies rownum before order
			// by within a single query level.
			String sql = "select * from (select * from cmt_program where cid=? order by in_time desc) where rownum<=1";
			ProgramBean pbean = (ProgramBean) queryBean(sql, clientid);
			if (pbean != null) {
				// oldid records the previous program so that save can link the new one to it. It
				// is an empty string when the client has no program yet.
				request.getSession().setAttribute("oldid", pbean.getId());
			} else {
				pbean = new ProgramBean();
				request.getSession().setAttribute("oldid", "");
			}
			// A program already stored for this booking makes the view get sign "1".
			sql = "select * from cmt_program where bor_id=?";
			ProgramBean borderProgram = (ProgramBean) queryBean(sql, border_id);
			if (borderProgram != null) {
				model.addAttribute("sign", "1");
			}
			model.addAttribute("hBean", pbean);

		} else {
			model.addAttribute("sign", "1");
		}
		// formBean is always a blank bean: the new program is typed from scratch, while hBean
		// carries the previous one for reference.
		model.addAttribute("formBean", new ProgramBean());

		model.addAttribute("health", udao.getTypeByECode("1635", true));
		return baseurl + "edit";

	}

	// 健康计划保存
	@RequestMapping(baseurl + "save.ehtm")
	public String save(@ModelAttribute("formBean") ProgramBean pbean, HttpServletRequest request, ModelMap model)
			throws Exception {
		String in_time = DateTs.currDateTime();
		// Every linking id comes from the session, not the form, so these values replace anything
		// posted for those fields.
		String clientid = (String) request.getSession().getAttribute("clientid");
		String exp_id = (String) request.getSession().getAttribute("exp_id");
		String oldid = (String) request.getSession().getAttribute("oldid");
		String border_id = (String) request.getSession().getAttribute("border_id");
		String diseaseid=(String) request.getSession().getAttribute("diseaseid");
		String doctorid=(String) request.getSession().getAttribute("doctorid");
		String sel_id=(String) request.getSession().getAttribute("selftestid");
		String cresid=(String) request.getSession().getAttribute("cresid");
		
		// The booking row is set to state 4 before the program row is inserted.
		sjt.update("update bpt_bespokeOrder set bp_state=4 where id=?", border_id);
		
		pbean.setCid(clientid);
		pbean.setExp_id(exp_id);
		pbean.setBor_id(border_id);
		pbean.setOldid(oldid);
		pbean.setDis_id(diseaseid);
		// user_id takes the expert id, the same value as exp_id.
		pbean.setUser_id(exp_id);
		pbean.setIn_time(in_time);
		pbean.setDoc_id(doctorid);
		pbean.setSel_id(sel_id);
		pbean.setMed_id(cresid);
		
		model.addAttribute("health", udao.getTypeByECode("1635", true));
		udao.save("cmt_program", pbean, "id");
		// Instead of redirecting, save renders the edit page through infoEdit with "2". The
		// response therefore has sign "1" and an empty formBean.
		return infoEdit("2", request, model);

	}

	// 健康计划模板列表
	@RequestMapping(baseurl + "temp.ehtm")
	public String temp(@RequestParam("type") String type, HttpServletRequest request, ModelMap model) {
		// Only the content column is selected, so every other property of the listed beans stays
		// unset.
		List list = sjt.query(
				"select content from cmt_health_temp where type=?",
				ParameterizedBeanPropertyRowMapper.newInstance(c), type);
		model.addAttribute("list", list);

		return baseurl + "templateDetail";

	}

	// 编辑健康计划模板内容
	@RequestMapping(baseurl + "tempEdit.ehtm")
	public String tempEdit(HttpServletRequest request, ModelMap model) throws Exception {
		String health_id = request.getParameter("id");
		ProgramBean hgBean = new ProgramBean();
		// A null or empty id opens a blank form for a new template. Otherwise the row is loaded,
		// and the form bean is null if no row has that id.
		if (health_id != null && !"".equals(health_id)) {
			String sql = "select * from cmt_health_temp where id=?";
			hgBean = (ProgramBean) queryBean(sql, health_id);
		} else {
			hgBean = new ProgramBean();
		}
		model.addAttribute("formBean", hgBean);
		model.addAttribute("health", udao.getTypeByECode("1635", true));
		return baseurl + "templateEdit";
	}

	// 健康计划模板saveTemp
	@RequestMapping(baseurl + "saveTemp.ehtm")
	public String saveTemp(@ModelAttribute("formBean") ProgramBean formBean, HttpServletRequest request, ModelMap model) {
		// A posted in_time is kept when editing. The current time is stamped only when the field
		// is blank.
		if (formBean.getIn_time() == null || formBean.getIn_time().equals("")) {
			formBean.setIn_time(DateTs.currDateTime());
		}
		// user_id is always overwritten with the logged-in user's name, whatever the form posted.
		formBean.setUser_id(udao.getUserInfo(request).getUser_name());
		udao.save("cmt_health_temp", formBean, "id");
		// Redirecting to the list means a reload of the result page does not post the form again.
		return "redirect:" + baseurl + "healthPlan.ehtm";
	}

	// 健康计划模板列表
	@RequestMapping(baseurl + "healthPlan.ehtm")
	public String healthPlan(HttpServletRequest request, ModelMap model) {
		String sql = "select a.id,a.type,a.user_id,a.in_time  from cmt_health_temp a  order by a.type";
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Query errors are printed and swallowed, so the list view still renders. The page
			// object is not added to the model here.
			udao.addListToPage(page, sql, ProgramBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("health", udao.getTypeByECode("1635", true));
		return baseurl + "healthPlan";
	}

	// 健康计划模板详情
	@RequestMapping(baseurl + "detailhealthPlan.ehtm")
	public String detailhealthPlan(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		String sql = "select a.id,a.type,a.user_id,a.in_time ,a.content from cmt_health_temp a where id=?"
				+ "  order by a.type";
		ProgramBean hgbean = new ProgramBean();
		hgbean = (ProgramBean) queryBean(sql, id);
		// An unknown or missing id gives an empty bean, so the view never gets null.
		if (hgbean == null) {
			hgbean = new ProgramBean();
		}
		model.addAttribute("health", udao.getTypeByECode("1635", true));
		model.addAttribute("hgbean", hgbean);
		return baseurl + "detailhealthPlan";
	}

	// 健康计划模板删除
	@RequestMapping(baseurl + "delhealthPlan.ehtm")
	public String delexpert(HttpServletRequest request, ModelMap model) {
		String health_id = request.getParameter("id");
		String sql = "delete from cmt_health_temp where id=?";
		sjt.update(sql, health_id);
		// After the delete, the list is rendered in the same request rather than through a
		// redirect.
		return healthPlan(request, model);
	}

	// 饮食起居列表
	@RequestMapping(baseurl + "selectedHelp.ehtm")
	public String selectedHelp(HttpServletRequest request, ModelMap model) {
		// This reads every help row, content only, with no paging or filter.
		List list = sjt.query("select content from cmt_health_help ",
				ParameterizedBeanPropertyRowMapper.newInstance(c));
		model.addAttribute("list", list);

		return baseurl + "selectedHelp";
	}

	// 健康教育模板删除
	@RequestMapping(baseurl + "delhealthHelp.ehtm")
	public String delhealthHelp(HttpServletRequest request, ModelMap model) {
		String health_id = request.getParameter("id");
		String sql = "delete from cmt_health_help where id=?";
		sjt.update(sql, health_id);
		// This mirrors delhealthPlan for the help table.
		return healthHelp(request, model);
	}

	// 饮食起居列表
	@RequestMapping(baseurl + "healthHelp.ehtm")
	public String healthHelp(HttpServletRequest request, ModelMap model) {
		String sql = "select a.id,a.type,a.user_id,a.in_time  from cmt_health_help a order by a.type";
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, sql, ProgramBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "healthHelp";
	}

	// 编辑饮食起居内容
	@RequestMapping(baseurl + "editHealthHelp.ehtm")
	public String editHelp(HttpServletRequest request, ModelMap model) throws Exception {
		String health_id = request.getParameter("id");
		ProgramBean hgBean = new ProgramBean();
		// This follows tempEdit, but against cmt_health_help and without adding the health type
		// list.
		if (health_id != null && !"".equals(health_id)) {
			String sql = "select * from cmt_health_help where id=?";
			hgBean = (ProgramBean) queryBean(sql, health_id);
		} else {
			hgBean = new ProgramBean();
		}
		model.addAttribute("formBean", hgBean);
		return baseurl + "editHealthHelp";
	}

	// 饮食起居详情
	@RequestMapping(baseurl + "detailhealthHelp.ehtm")
	public String detailhealthHelp(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		String sql = "select a.id,a.type,a.user_id,a.in_time ,a.content from cmt_health_help a where id=?"
				+ "  order by a.type";
		ProgramBean hgbean = new ProgramBean();
		hgbean = (ProgramBean) queryBean(sql, id);
		if (hgbean == null) {
			hgbean = new ProgramBean();
		}
		model.addAttribute("hgbean", hgbean);
		return baseurl + "detailhealthHelp";
	}

	// 饮食起居保存
	@RequestMapping(baseurl + "saveHealthPlan.ehtm")
	public String saveHealthPlan(@ModelAttribute("formBean") ProgramBean formBean, HttpServletRequest request,
			ModelMap model) {
		if (formBean.getIn_time() == null || formBean.getIn_time().equals("")) {
			formBean.setIn_time(DateTs.currDateTime());
		}
		formBean.setUser_id(udao.getUserInfo(request).getUser_name());
		udao.save("cmt_health_help", formBean, "id");
		return "redirect:" + baseurl + "healthHelp.ehtm";
	}

	// 查询详细健康计划信息
	@RequestMapping(baseurl + "detailPro.ehtm")
	public String detailPro(@RequestParam("id") String id, @RequestParam("bid") String bid, HttpServletRequest request,
			ModelMap model) {
		String where = "";
		String arg;
		// A non-empty id selects by program id, and otherwise bid selects by booking id. For
		// example, id="" with bid="B7" gives " and bor_id=?" bound to B7. Only the fixed fragment
		// is concatenated; the value is bound as a parameter.
		if (!"".equals(id) && id != null) {
			where = " and id=?";
			arg = id;
		} else {
			where = " and bor_id=?";
			arg = bid;
		}
		ProgramBean hgb = (ProgramBean) queryBean(
				"select * from cmt_program where 1=1 " + where, arg);
		if (hgb == null) {
			hgb = new ProgramBean();
		}
		model.addAttribute("formBean", hgb);
		return baseurl + "detailPro";

	}

	/*
	 * 健康计划一对一对比
	 */
	@RequestMapping(baseurl + "info.ehtm")
	public String info(HttpServletRequest request, ModelMap model) throws Exception {
		String id = request.getParameter("id");
		String oldid = request.getParameter("oldid");
		String sql = "select * from cmt_program where id=?";
		// The older program becomes hBean and the one named by id becomes formBean. Either is null
		// when its id matches no row. sign "2" tells the shared edit view that this is a
		// comparison.
		ProgramBean pbean = (ProgramBean) queryBean(sql, oldid);

		sql = "select * from cmt_program where id=?";
		ProgramBean currentProgram = (ProgramBean) queryBean(sql, id);
		model.addAttribute("sign", "2");
		model.addAttribute("hBean", pbean);
		model.addAttribute("formBean", currentProgram);
		model.addAttribute("health", udao.getTypeByECode("1635", true));
		return baseurl + "edit";

	}

	/*
	 * 健康计划方案
	 */
	@RequestMapping(baseurl + "program.ehtm")
	public String program(HttpServletRequest request, ModelMap model) {
		String sign = request.getParameter("sign");
		// Any non-empty sign is normalised to "1", and an absent or empty one to "".
		if (sign != null && !"".equals(sign)) {
			sign = "1";
		} else {
			sign = "";
		}
		model.addAttribute("sign", sign);
		String where = "";
		String clientid = "";
		String cid = request.getParameter("cid");
		// A cid request parameter takes precedence over the clientid stored in the session.
		if (cid != null && !"".equals(cid)) {
			clientid = cid;
		} else {
			clientid = (String) request.getSession().getAttribute("clientid");
		}
		where = " and a.cid=?";
		List list = sjt.query(
				"select a.id,a.user_id,a.in_time,a.exp_id,b.exp_name from cmt_program a left join bpt_expertInfo b on a.exp_id=b.exp_id where 1=1 "
						+ where + " order by in_time desc",
				ParameterizedBeanPropertyRowMapper.newInstance(c), clientid);
		model.addAttribute("list", list);
		return baseurl + "programhistory";
	}

	// 健康计划一对一对比页面跳转
	@RequestMapping(baseurl + "infoQuery.ehtm")
	public String infoQuery(HttpServletRequest request, ModelMap model) {
		ProgramBean hgBean=new ProgramBean();
		String clientid = (String) request.getSession().getAttribute("clientid");
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// With a session client, the list is filtered by that client after quotes are doubled.
			// Without one, the fallback query only matches a row whose id is 0.
			if (!"".equals(clientid) && clientid != null) {
				udao.addListToPage(
						page,
						"select a.id,a.cid,a.user_id,a.in_time,a.exp_id,b.exp_name from cmt_program a left join bpt_expertInfo b on a.exp_id=b.exp_id where a.cid='"
								+ literal(clientid) + "'", c, "id", true);
			} else {
				udao.addListToPage(page,
						"select * from cmt_program where id in(0)",
						c, "id", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = request.getParameter("sign");
		if (sign != null && !"".equals(sign)) {
			sign = "1";
		} else {
			sign = "";
		}
		model.addAttribute("sign", sign);
		model.addAttribute("formBean", hgBean);
		model.addAttribute("cid", clientid);
		return baseurl + "query";
	}

	// 健康计划查询
	@RequestMapping(baseurl + "query.ehtm")
	public String query(@ModelAttribute("formBean") ProgramBean cBean, HttpServletRequest request, ModelMap model) {

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Query errors are printed and swallowed, so the form is redisplayed even when the
			// filter SQL fails.
			udao.addListToPage(page, getSqlStr(request, cBean, model), c, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cid parameter is echoed to the view, and is an empty string when absent.
		String clientid = request.getParameter("cid");
		if (clientid == null || "".equals(clientid)) {
			clientid = "";
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("cid", clientid);
		return baseurl + "query";
	}

	private String getSqlStr(HttpServletRequest request, ProgramBean cBean, ModelMap model) {
		// The comma join to cmt_client_expend drops programs that have no matching client row. The
		// left join to bpt_expertInfo keeps programs that have no expert.
		String sql = "select c.cname,a.id,a.cid,a.user_id,a.in_time,a.exp_id,b.exp_name from cmt_program a left join bpt_expertInfo b on a.exp_id=b.exp_id,cmt_client_expend c where a.cid=c.cid";
		// 患者id
		if (request.getParameter("cid") != null && !"".equals(request.getParameter("cid"))) {
			// Client id and expert id use substring like matches, while user_id must match
			// exactly.
			sql += " and a.cid like '%" + literal(request.getParameter("cid")) + "%'";
		}
		// 信息录入，开始时间
		if (cBean.getStime() != null && !"".equals(cBean.getStime())) {
			// Date-only start and end values are widened with 00:00:00 and 23:59:59 so both bounds
			// cover their whole day.
			sql += " and a.in_time>='" + literal(cBean.getStime()) + " 00:00:00'";
		}
		if (cBean.getEtime() != null && !"".equals(cBean.getEtime())) {
			sql += " and a.in_time<='" + literal(cBean.getEtime()) + " 23:59:59'";
		}
		// 录入人员
		if (cBean.getUser_id() != null && !"".equals(cBean.getUser_id())) {
			sql += " and a.user_id='" + literal(cBean.getUser_id()) + "'";
		}
		if (cBean.getExp_id() != null && !"".equals(cBean.getExp_id())) {
			sql += " and a.exp_id like '%" + literal(cBean.getExp_id()) + "%'";
		}
		if (cBean.getExp_name() != null && !"".equals(cBean.getExp_name())) {
			sql += " and b.exp_name like '%" + literal(cBean.getExp_name()) + "%'";
		}
		return sql;
	}

	/**
	 * Each single quote is doubled, so a'b becomes a''b inside a quoted SQL literal. A null value
	 * throws, which is why every caller checks for null first.
	 */
	private static String literal(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Returns the first mapped row, or null when none match. Extra rows are ignored, so a lookup
	 * by a non-unique column such as bor_id takes whichever row the database returns first.
	 */
	private Object queryBean(String sql, Object... args) {
		List list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(c), args);
		return list.isEmpty() ? null : list.get(0);
	}

}
