/*
 * Spring MVC controller for questionnaire papers: showing and answering a paper, submitting
 * answers, listing and auditing stored results, and saving and listing test runs. Request
 * parameters and form beans become SQL run through the injected JDBC template and DAOs, and the
 * results go into request attributes for the view. The view name is the shared base path plus a
 * page name. answerlist builds a results grid of one row per answer record and one column per
 * question; the same grid can also be streamed as an Excel file through exprotExcl and
 * createExcelSheeetCtiCrmReport. The paper id can persist across requests in the session attribute
 * sj_id, through getSj_id.
 */
package com.tordazo.action.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.wjdc.AnswerResultsBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.bean.wjdc.QuestionBean;
import com.tordazo.bean.wjdc.ResultBean;
import com.tordazo.bean.wjdc.TestPaperBean;
import com.tordazo.cdao.wjdc.IWjdcDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.ExportExclHelper;
import com.tordazo.util.ExprotExclUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.util.WebUtils;

@Controller
public class Answer_clientController {

	/**
	 * Prefix shared by every request mapping under this module and by every view name returned, so
	 * a mapping and its view stay in step.
	 */
	private final String baseurl = "/module/wjdc/answer_client/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IWjdcDao wjdcDaoImpl;

	/**
	 * Loads the paper's code status and contents into the request, then picks the view: sign
	 * "view" gives the read-only viewPaper page, and any other or missing sign gives showpaper.
	 */
	@RequestMapping(baseurl + "showpaper" + ".ehtm")
	public String showpaper(HttpServletRequest request) throws Exception {
		wjdcDaoImpl.getWjCodeStatus(request);
		wjdcDaoImpl.addListToPaper(request);
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			return baseurl + "showpaper";

		} else {
			if (sign.equals("view")) {
				return baseurl + "viewPaper";

			} else {
				return baseurl + "showpaper";
			}

		}
	}

	/**
	 * The DAO handles the submission and returns a marker; "showpaper" re-runs showpaper on the
	 * same request so the paper is shown again, and any other value shows the papersubmit page.
	 */
	@RequestMapping(baseurl + "papersubmit" + ".ehtm")
	public String papersubmit(HttpServletRequest request) throws Exception {

		String url = wjdcDaoImpl.papersubmitHandle(request);
		System.out.println("url:" + url);
		if (url.equals("showpaper")) {
			return showpaper(request);
		} else {
			return baseurl + "papersubmit";

		}

	}

	/**
	 * Pages through every paper row, ordered by paper_id; a query error is only printed and the
	 * list view still renders.
	 */
	@RequestMapping(baseurl + "list" + ".ehtm")
	public String list(HttpServletRequest request) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			String sql = "SELECT * FROM qut_wj_paper";
			udao.addListToPage(page, sql, PaperBean.class, "paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	/**
	 * Builds the results grid for one paper: questions from onelist become columns, answer records
	 * from twolist become rows, and answer details from thrlist fill the cells. With ifexp=1 the
	 * grid is written as an Excel download instead of a view.
	 */
	@RequestMapping(baseurl + "answerlist" + ".ehtm")
	public String answerlist(
			@ModelAttribute("dform") ResultBean dform,
			HttpServletRequest request, HttpServletResponse response) {
		long startTime = System.currentTimeMillis();
		String sj_id = request.getParameter("sj_id");
		String str = "";
		List<Object> args = new ArrayList<Object>();
		// When qid is given, the paper is taken from that result record rather than from sj_id,
		// and the rows are limited to that single record. If no record matches, sj_id becomes null
		// and the queries below match nothing.
		String qid = request.getParameter("qid");
		if (qid != null && !"".equals(qid)) {
			String sql = "select paper_id from qut_wj_result where id=? limit 1";
			List<String> paperIds = sjt.query(sql,
					ParameterizedSingleColumnRowMapper.newInstance(String.class), qid);
			sj_id = paperIds.isEmpty() ? null : paperIds.get(0);
			String aid = request.getParameter("aid");
			if (qid != null && !"".equals(qid)) {
				str = str + "  and id = ? ";
				args.add(qid);
			}
			if (aid != null && !"".equals(aid)) {
				str = str
						+ "  and user_name =(select user_name from pmt_user where user_id=?)";
				args.add(aid);
			}
		}
		try {
			if (dform != null) {
				String user_name = dform.getUser_name();
				if (user_name != null && !"".equals(user_name)) {
					str = str + " and user_name = ?";
					args.add(user_name);
				}

				// Dates are compared on the first 10 characters of create_time, so the form dates
				// need to be in the same yyyy-mm-dd form for the string comparison to hold.
				if (dform.getCreate_time() != null
						&& !"".equals(dform.getCreate_time())) {
					str = str + " and substr(create_time,1,10) >= ?";
					args.add(dform.getCreate_time());
				}
				if (dform.getEnd_time() != null
						&& !"".equals(dform.getEnd_time())) {
					str = str + " and substr(create_time,1,10) <= ?";
					args.add(dform.getEnd_time());
				}

			}
			String questionSql = "select q.question_id,q.question_title,q.question_type,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id=?"
					+ " and pq.question_id=q.question_id";
			List<QuestionBean> onelist = sjt.query(questionSql,
					ParameterizedBeanPropertyRowMapper.newInstance(QuestionBean.class), sj_id);
			request.setAttribute("onelist", onelist);

			String resultSql = "select * from qut_wj_result where  paper_id=?" + str;
			// The paper id must be the first bind value because paper_id=? comes before every
			// filter appended in str; adding it last would shift all the bind values by one.
			args.add(0, sj_id);
			List<AnswerResultsBean> twolist = sjt.query(resultSql,
					ParameterizedBeanPropertyRowMapper.newInstance(AnswerResultsBean.class),
					args.toArray());
			request.setAttribute("twolist", twolist);

			String answerSql = "SELECT a.result_id,c.* FROM qut_wj_result_detail a,qut_wj_answer c,qut_wj_result b WHERE a.RESULT_ID=b.ID AND  a.ANSWER_ID=c.ANSWER_ID AND  paper_id=?";

			List<ResultBean> thrlist = sjt.query(answerSql,
					ParameterizedBeanPropertyRowMapper.newInstance(ResultBean.class), sj_id);

			int length = twolist.size();
			// Each cell joins the answer signs of every detail row for that record and question.
			// For example, record 7 with two detail rows for question 3 with signs A and C gets
			// "AC" in that column; a question with no match gets "". The cells follow onelist
			// order, so they line up with the header.
			for (AnswerResultsBean ctiCrmReportBean : twolist) {
				List<String> fList = new ArrayList<String>();
				for (int j = 0; j < onelist.size(); j++) {
					String answer_name = "";
					for (int m = 0; m < thrlist.size(); m++) {
						if (ctiCrmReportBean.getId().equals(
								thrlist.get(m).getResult_id())
								&& thrlist
										.get(m)
										.getQuestion_id()
										.equals(onelist.get(j)
												.getQuestion_id())) {
							answer_name = answer_name
									+ thrlist.get(m).getAnswer_sign();
						}

					}
					fList.add(formatIsNotNull(answer_name));
					ctiCrmReportBean.setFlist(fList);
				}
			}
			System.out.println("查询数据:" + twolist.size());
			request.setAttribute("thrlist", thrlist);

			String ifexp = request.getParameter("ifexp");
			// The export writes straight to the response, so null is returned to stop Spring from
			// rendering a view on top of it.
			if ("1".equals(ifexp)) {
				exprotExcl(request, response, onelist, twolist, thrlist);
				return null;
			} else {
				request.setAttribute("sj_id", sj_id);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("运行时间："
				+ String.valueOf((System.currentTimeMillis() - startTime) / 1000));
		// A single-record lookup (qid) uses the answerlxlist page and the full list uses
		// answerlist.
		if (qid != null && !"".equals(qid)) {
			return baseurl + "answerlxlist";
		} else {
			return baseurl + "answerlist";
		}
	}

	/**
	 * Builds the workbook in a uniquely named temporary .xls file beside the web root, streams it
	 * to the client as an attachment and deletes it in finally, even after an error.
	 */
	public String exprotExcl(HttpServletRequest request,
			HttpServletResponse response, List<QuestionBean> onelist,
			List<AnswerResultsBean> twolist, List<ResultBean> thrlist) {
		String webRoot = "";
		long startTime = System.currentTimeMillis();
		try {
			webRoot = WebUtils.getRealPath(request.getSession()
					.getServletContext(), "");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		File f = new File(webRoot);
		String filename = "问卷统计.xls";
		String fileName = f.getParent() + "/"
				+ java.util.UUID.randomUUID().toString() + ".xls";
		FileOutputStream fos = null;
		BufferedInputStream br = null;
		try {
			f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			ExportExclHelper pdExcel = new ExportExclHelper();
			// Building and writing the sheet go through static ExportExclHelper calls and the
			// static ExprotExclUtil.demoSheet. The lock keeps concurrent exports from mixing their
			// rows into one sheet.
			synchronized (ExportExclHelper.class) {
				pdExcel = createExcelSheeetCtiCrmReport(pdExcel, onelist, twolist,
						thrlist);
				fos = new FileOutputStream(fileName);
				pdExcel.exportExcel(ExprotExclUtil.demoSheet, fos);
			}
			f = new File(fileName);
			if (f.exists()) {
				br = new BufferedInputStream(
						new FileInputStream(f));
				// The buffer is as large as the whole file, so one read usually copies it all. The
				// loop still covers short reads.
				byte[] buf = new byte[(int) f.length()];
				int len = 0;
				// The URL-encoded name is pure ASCII, so the UTF-8 to GBK re-decoding leaves it
				// unchanged; the header carries the percent-encoded form.
				filename = java.net.URLEncoder.encode(filename, "UTF-8");
				filename = new String(filename.getBytes("UTF-8"), "GBK");

				response.reset();
				response.setCharacterEncoding("GBK");
				response.setContentType("application/vnd.ms-excel");
				response.setHeader("Content-Disposition", "attachment; filename="
						+ filename);

				OutputStream out = response.getOutputStream();
				while ((len = br.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				br.close();
				out.close();
			}
			System.out.println("运行时间："
					+ String.valueOf((System.currentTimeMillis() - startTime) / 1000));

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new File(fileName).delete();
		}
		return null;

	}

	/**
	 * Fills the shared sheet with two fixed columns (user_name, create_time) followed by one
	 * column per question title, then one row per answer record. The cells use the same
	 * answer-sign join as answerlist. The helper passed in is returned as is; the rows themselves
	 * go through the static ExportExclHelper methods.
	 */
	public ExportExclHelper createExcelSheeetCtiCrmReport(ExportExclHelper pd,
			List<QuestionBean> onelist, List<AnswerResultsBean> twolist,
			List<ResultBean> thrlist) {
		// Data rows start at 1, below the header. The index is cast to short when each row is
		// written, so it must stay at or below 32767.
		int rowIndex = 1;
		String[] tableHeader = new String[onelist.size() + 2];
		tableHeader[0] = "坐席工号";
		tableHeader[1] = "答题时间";
		for(int i=0; i < onelist.size(); i++){
			tableHeader[i+2] = onelist.get(i).getQuestion_title();
		}
	
		ExportExclHelper.createTableHeader("Sheet1", "Sheet1", tableHeader);
		int length = twolist.size();
		for (int i = 0; i < length; i++) {
			AnswerResultsBean ctiCrmReportBean = twolist.get(i);
			List<String> fList = new ArrayList<String>();
			fList.add(formatIsNotNull(ctiCrmReportBean.getUser_name()));
			 fList.add(formatIsNotNull(ctiCrmReportBean.getCreate_time()));
			 
			 for(int j = 0; j <onelist.size(); j++){
				 String answer_name="";
				 for(int m=0; m<thrlist.size();m++){
					 if( ctiCrmReportBean.getId().equals(thrlist.get(m).getResult_id()) && thrlist.get(m).getQuestion_id().equals(onelist.get(j).getQuestion_id())){
						 answer_name =answer_name + thrlist.get(m).getAnswer_sign();
					 }
					 
				 }
				fList.add(formatIsNotNull(answer_name));
			 }
			 																		
			ExportExclHelper.createTableRow(fList, (short) rowIndex, null, null,
					null);
			rowIndex++;
		}
		return pd;
	}

	/**
	 * Filters the result list by the paper ids from the DAO and by the form fields, then pages it
	 * through udao.
	 */
	@RequestMapping(baseurl + "paperList" + ".ehtm")
	public String paperList(@ModelAttribute("dform") AnswerResultsBean dform,
			HttpServletRequest request) {
		String sj_id = wjdcDaoImpl.getSj_id(request);
		wjdcDaoImpl.getWjCodeStatus(request);
		String sqlString = getSqlByCase(dform, sj_id);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, sqlString, AnswerResultsBean.class,
					"paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "paperList";
	}

	/**
	 * The result_id parameter is replaced by the first record found for callid, so callid decides
	 * which result is shown; if none matches, a null id is passed to the DAO.
	 */
	@RequestMapping(baseurl + "resultDetail" + ".ehtm")
	public String resultDetail(@RequestParam("result_id") String id,
			@RequestParam("callid") String callid, HttpServletRequest request) {
		try {
			String querySqlString = "select id from qut_wj_result where callid = ?";
			List<String> ids = sjt.query(querySqlString,
					ParameterizedSingleColumnRowMapper.newInstance(String.class), callid);
			id = ids.isEmpty() ? null : ids.get(0);
			wjdcDaoImpl.addPaperResult(id, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		wjdcDaoImpl.getWjCodeStatus(request);
		return baseurl + "resultDetail";
	}

	/**
	 * Loads one result by its id so the audit page can show it before auditSave.
	 */
	@RequestMapping(baseurl + "resultAudit" + ".ehtm")
	public String resultAudit(@RequestParam("result_id") String id,
			HttpServletRequest request) {
		try {
			wjdcDaoImpl.addPaperResult(id, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		wjdcDaoImpl.getWjCodeStatus(request);
		return baseurl + "resultAudit";
	}

	/**
	 * Stores the chosen status on the result record, then shows the paper list again with an empty
	 * filter, so any earlier filter is dropped.
	 */
	@RequestMapping(baseurl + "auditSave" + ".ehtm")
	public String auditSave(HttpServletRequest request) {
		try {
			String status = request.getParameter("status");
			String result_id = request.getParameter("result_id");
			sjt.update("update qut_wj_result set status = ? where id = ?",
					new Object[] { status, result_id });
			request.setAttribute("dform", new AnswerResultsBean());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paperList(new AnswerResultsBean(), request);
	}

	/**
	 * sj_id is placed inside IN (...) exactly as given, so it must already be SQL-ready, such as 3
	 * or 3,5. The other filters are only added when their text is non-blank, and their values are
	 * quoted through sqlLiteral.
	 */
	public String getSqlByCase(AnswerResultsBean pBean, String sj_id) {

		String sqlString = "select id, paper_id, user_name,comments,create_time,"
				+ "pjt.project_name pjt_name,st.st_name st_tname, unique_id, status,ce.cname,ce.csex,ce.telephone mobile"
				+ " from qut_wj_result t,cmt_client c,cmt_client_expend ce,pjt_project pjt,mit_sale_task st"
				+ " where t.unique_id = c.cid and c.cid=ce.cid and pjt.project_id = st.st_project and st.st_tid=t.st_tid and paper_id in ("
				+ sj_id + ")";
		if (pBean.getSt_tid() != null && !pBean.getSt_tid().trim().equals("")) {
			sqlString += " and t.st_tid = " + sqlLiteral(pBean.getSt_tid());
		}
		if (pBean.getUser_name() != null
				&& !pBean.getUser_name().trim().equals("")) {
			sqlString += " and t.user_name = " + sqlLiteral(pBean.getUser_name());
		}
		if (pBean.getCreate_time() != null
				&& !pBean.getCreate_time().trim().equals("")) {
			// date_format yields yyyy-mm-dd strings, so the bounds are inclusive whole days. For
			// example, 2020-01-01 to 2020-01-31 covers all of January.
			sqlString += " and date_format(t.create_time,'%Y-%m-%d') >= "
					+ sqlLiteral(pBean.getCreate_time()) + " ";
		}
		if (pBean.getEnd_time() != null
				&& !pBean.getEnd_time().trim().equals("")) {
			sqlString += " and date_format(t.create_time,'%Y-%m-%d') <= "
					+ sqlLiteral(pBean.getEnd_time()) + " ";
		}
		sqlString += " order by t.create_time desc";

		System.out.println(sqlString);

		return sqlString;
	}

	/**
	 * Finds the speak-skill row for the task, or the first such row when no task id is given, and
	 * redirects with it as sj_id. The sign parameter must be present; a value other than "0" or
	 * "1" returns an empty view name.
	 */
	@RequestMapping(baseurl + "showPaperByTask_id" + ".ehtm")
	public String showPaperByTask_id(@RequestParam("task_id") String id,
			HttpServletRequest request) {
		StringBuffer querySpeak = new StringBuffer(
				"select t.ss_tid from mit_saletask_speakskill t where 1=1 ");
		if (id != null && !"".equals(id)) {
			querySpeak.append(" and t.st_tid=" + sqlLiteral(id));
		} else {
			querySpeak.append(" limit 1 ");
		}
		// udao.queryFoInt returns the selected ss_tid as an int, which becomes the sj_id in the
		// redirect.
		int sj_id = udao.queryFoInt(querySpeak.toString());
		String signString = request.getParameter("sign");
		String clientid = request.getParameter("clientid");

		// "0" shows the paper, "1" opens it for answering
		String resTargetString = "";
		if (signString.equals("0")) {
			resTargetString = "redirect:" + baseurl + "showpaper"
					+ ".ehtm" + "?clientid=" + clientid
					+ "&sj_id=" + sj_id;
		} else if (signString.equals("1")) {
			resTargetString = "redirect:" + baseurl + "answerQuestion" + ".ehtm" + "?clientid="
					+ clientid + "&sj_id=" + sj_id;
		}

		return resTargetString;
	}

	/**
	 * A failure while loading the paper is only printed, so the answer page still renders. Any
	 * non-empty type selects the testAnswer page instead of answer.
	 */
	@RequestMapping(baseurl + "answerQuestion" + ".ehtm")
	public String answerQuestion(HttpServletRequest request,
			HttpServletResponse response) {
		request.setAttribute("tclid", request.getParameter("tclid"));
		wjdcDaoImpl.getWjCodeStatus(request);

		List<PersonBean> list = new ArrayList<PersonBean>();

		try {
			wjdcDaoImpl.addListToPaper(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("aaaa", list);
		System.out.println(list.size());

		String type = request.getParameter("type");
		if (type != null && !"".equals(type)) {
			return baseurl + "testAnswer";
		} else {
			return baseurl + "answer";
		}

	}

	/**
	 * Records one test run of a paper: a header row with the next id from udao, then one detail
	 * row per question of the paper. Unlike the other handlers, errors are thrown again after
	 * printing.
	 */
	@RequestMapping(baseurl + "saveTestPaper" + ".ehtm")
	public String saveTestPaper(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		try {
			UserBean userBean = udao.getUserInfo(request);
			String paperId = getSj_id(request);

			String testtime = request.getParameter("testStartTime");
			String testprocess = request.getParameter("testprocess");
			String teststate = request.getParameter("teststate");
			String testtimelength = request.getParameter("testtimelength");
			String isproblem = request.getParameter("isproblem");
			String remark = request.getParameter("remark");

			String sql = "select q.question_id,q.question_title,q.question_type,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id=?"
					+ " and pq.question_id=q.question_id";
			List<QuestionBean> list = sjt.query(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(QuestionBean.class), paperId);

			// The new test result id and relation type "3" are put in the session before the
			// inserts, so they stay there even if an insert fails.
			int testResultId = udao.getNextValueByName("qut_wj_test_result");
			request.getSession().setAttribute("questionPaperId", testResultId);
			request.getSession().setAttribute("relationType", "3");
			String insTestAns = "insert into qut_wj_test_result (id, paperid, testcount, testtime, testperson,  testtimelength, testprocess, teststate, isproblem, remark) values (?,?,1,?,?,?,?,?,?,?)";
			sjt.update(insTestAns, testResultId, paperId, testtime,
					userBean.getUser_name(), testtimelength, testprocess,
					teststate, isproblem, remark);
			for (QuestionBean questionBean : list) {
				String quesidString = questionBean.getQuestion_id();
				// Each answer comes from the parameter named "name" plus the question id. A
				// question with no such parameter is still stored, with a null answer_id.
				String ansId = request.getParameter("name" + quesidString);
				String insTestResDet = "insert into qut_wj_test_result_detail (result_id, question_id, answer_id, create_time) values (?,?,?,?)";

				sjt.update(insTestResDet, testResultId, quesidString, ansId,
						DateTs.currDateTime());
			}

			return baseurl + "saveSuccess";
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * A request's sj_id overrides and updates the session value; later requests without it reuse
	 * the stored id. Only a missing parameter is ignored, so an empty value is stored too.
	 */
	public String getSj_id(HttpServletRequest request) {
		if (request.getParameter("sj_id") != null) {
			request.getSession()
					.setAttribute("sj_id", request.getParameter("sj_id"));
		}
		return (String) request.getSession().getAttribute("sj_id");
	}

	/**
	 * Pages through the test runs of the current session paper, joined with the paper table for
	 * its name.
	 */
	@RequestMapping(baseurl + "getTestResult" + ".ehtm")
	public String getTestResult(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			String paperId = getSj_id(request);
			String querSql = "select rs.id, rs.paperid,p.paper_name, testcount, testtime, testperson, testtimelength, testplan, testprocess, teststate, isproblem, rs.remark from qut_wj_test_result rs,qut_wj_paper p where rs.paperid = p.paper_id and rs.paperid = "
					+ sqlLiteral(paperId);
			List testResultList = udao.addListToPage(pageBean, querSql,
					TestPaperBean.class, " ", false);
			request.setAttribute("testResultList", testResultList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "testResult";
	}


	public String getPaperAnswerList(HttpServletRequest request,
			HttpServletResponse response) {
		String querySqlString = "";

		return baseurl;
	}

	/**
	 * Maps null to "" so grid and Excel cells never hold null.
	 */
	public static String formatIsNotNull(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * Makes a quoted SQL string literal by doubling backslashes and single quotes; for example,
	 * O'Brien becomes 'O''Brien'. A null value gives the bare keyword null without quotes.
	 */
	private static String sqlLiteral(String value) {
		if (value == null) {
			return "null";
		}
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	/**
	 * Passes the tab parameter through to the tab page.
	 */
	@RequestMapping("/module/wjdc/indextab.ehtm")
	public String indextab(HttpServletRequest request, HttpServletResponse response) {
		request.setAttribute("tab", request.getParameter("tab"));
		return "/module/wjdc/indextab";
	}

}
