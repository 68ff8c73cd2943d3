/*
 * Stores and reads questionnaire data over JDBC: the options of a question, the script texts and
 * check methods of a paper, submitted answer sheets with one detail row per chosen option, and
 * counts for statistics and charts. Most methods read HttpServletRequest parameters or session
 * values and publish their results as request attributes for a view. getSj_id supplies the current
 * paper id to the other methods: it takes the "sj_id" parameter, keeps it in the session and
 * checks it with checkIdList, so later requests in the same session can leave the parameter out.
 * The save methods replace a parent's rows by deleting them before inserting the new set.
 */
package com.tordazo.cdao.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.wjdc.AnswerBean;
import com.tordazo.bean.wjdc.AnswerResultsBean;
import com.tordazo.bean.wjdc.PCBean;
import com.tordazo.bean.wjdc.PQAnswerBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.bean.wjdc.QuestionBean;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.RequestUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WjdcDaoImpl implements IWjdcDao {
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private IContactRecordDao contactRecordDaoImpl;
	@Autowired
	private IClientDao clientdao;

	@Override
	public void saveAnswer(HttpServletRequest request, int question_id) {
		// Deleting first means a resubmitted form replaces the options instead of adding to them.
		sjt.update("delete from qut_wj_answer where question_id = ?", new Object[] { question_id });
		String[] arr = request.getParameterValues("result");
		// Only ten labels exist, so an eleventh "result" value would make abcname[10] throw
		// ArrayIndexOutOfBoundsException.
		String[] abcname = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J" };
		String[] root = request.getParameterValues("editstate");
		// With no "result" parameter, arr is null and the question is left with no options.
		for (int i = 0; arr != null && i < arr.length; i++) {
			int answer_id = udao.getNextValueByName("qut_wj_answer");
			// For example, values ["Yes","No"] give the rows (A, Yes) and (B, No), each with
			// editstate 0.
			sjt.update("insert into qut_wj_answer (answer_sign,answer_name,question_id,editstate) values (?,?,?,0)",
					new Object[] { abcname[i], arr[i], question_id });
		}
	}

	@Override
	public void saveHS(HttpServletRequest request, int paper_id) {
		sjt.update("delete from qut_wj_paper_hs where paper_id = ?", new Object[] { paper_id });
		String[] arr = request.getParameterValues("result");
		if (arr != null && arr.length > 0) {
			for (int i = 0; i < arr.length; i++) {
				String name = "话术" + (i + 1);
				int t_id = udao.getNextValueByName("qut_wj_paper_hs");
				sjt.update("insert into qut_wj_paper_hs (id,paper_id,name,remark) values (?,?,?,?)",
						new Object[] { t_id, paper_id, name, arr[i] });
			}
		}

	}

	@Override
	public void saveCT(HttpServletRequest request, int paper_id) {
		sjt.update("delete from qut_wj_paper_checktype where paper_id = ?", new Object[] { paper_id });
		String[] checkRemarks = request.getParameterValues("result_1");
		String[] checkTypes = request.getParameterValues("result_2");
		if (checkRemarks != null && checkRemarks.length > 0) {
			for (int i = 0; i < checkRemarks.length; i++) {
				String name = "核实方式" + (i + 1);
				int t_id = udao.getNextValueByName("qut_wj_paper_checktype");
				sjt.update("insert into qut_wj_paper_checktype (id,paper_id,name,check_type,remark) values (?,?,?,?,?)",
						new Object[] { t_id, paper_id, name, checkTypes[i], checkRemarks[i] });
			}
		}

	}

	@Override
	public void addListToPaper(HttpServletRequest request) throws Exception {
		// The id must be one number or a comma-separated list of numbers before it is joined into
		// SQL; null or empty passes through unchanged.
		String sj_id = checkIdList(request.getParameter("sj_id"));
		PaperBean pBean = new PaperBean();

		// Without an id, pBean stays an empty bean; only papers with state=1 are loaded.
		if (sj_id != null && !"".equals(sj_id)) {
			pBean = (PaperBean) udao.getBeanBySql("select * from qut_wj_paper where state=1 and paper_id=" + sj_id
					+ " limit 1", PaperBean.class);

		}
		request.setAttribute("pBean", pBean);
		List<PaperBean> clist = udao.getListBySql("SELECT name paper_name,check_type,remark FROM qut_wj_paper_checktype where paper_id="
				+ sj_id
				, PaperBean.class);
		request.setAttribute("clist", clist);
		List<PaperBean> hs_list = udao.getListBySql("SELECT name paper_name,remark FROM qut_wj_paper_hs where paper_id="
				+ sj_id
				, PaperBean.class);
		request.setAttribute("hss", hs_list);
		// Adding 0 makes the database compare sort as a number, so 10 comes after 9 rather than
		// after 1.
		String sql = "select q.question_id,q.question_title,q.question_type,pq.sort,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id="
				+ sj_id + " and pq.question_id=q.question_id order by (pq.sort+0)";
		List<QuestionBean> list = udao.getListBySql(sql, QuestionBean.class);
		List<QuestionBean> d_List = new ArrayList<QuestionBean>();
		for (QuestionBean bean : list) {
			String question_id = bean.getQuestion_id();
			List aList = getAnswerListByPIdAndQId(sj_id, question_id);
			if (aList != null) {
				// getAnswerListByPIdAndQId returns null when its query fails, hence the check; the
				// sort uses PQAnswerBean's natural ordering.
				Collections.sort(aList);
			}
			bean.setPqanswers(aList);
			d_List.add(bean);
		}
		request.setAttribute("q_list", d_List);
	}

	@Override
	public String getSj_id(HttpServletRequest request) {
		String sj_id = request.getParameter("sj_id");
		if (sj_id != null && !"".equals(sj_id)) {
			// Checking before storing keeps an invalid id out of the session, because the
			// exception stops the method there.
			checkIdList(sj_id);
			request.getSession().removeAttribute("sj_id");
			request.getSession().setAttribute("sj_id", request.getParameter("sj_id"));
		} else {
			sj_id = (String) request.getSession().getAttribute("sj_id");
		}
		// The session value is checked as well; the result is null when neither the request nor
		// the session holds an id.
		return checkIdList(sj_id);
	}

	/**
	 * Accepts null, empty, or non-negative integers separated by commas with optional spaces: "
	 * 12, 7 " passes, while "12;7" or "-3" throws IllegalArgumentException. The input is returned
	 * unchanged.
	 */
	private static String checkIdList(String ids) {
		if (ids != null && !"".equals(ids) && !ids.matches("\\s*\\d+\\s*(,\\s*\\d+\\s*)*")) {
			throw new IllegalArgumentException("Invalid sj_id: " + ids);
		}
		return ids;
	}

	@Transactional
	@Override
	public String papersubmitHandle(HttpServletRequest request) throws Exception {
		String tclid = request.getParameter("tclid");
		// Keeps the raw tclid parameter, which is still passed to saveRecord after tclid has been
		// generated.
		String calloutlogflag = request.getParameter("tclid");
		if (calloutlogflag == null || "".equals(calloutlogflag)) {
			// no tclid supplied: build one from the current timestamp digits and the user id
			tclid = DateTs.currDateTime().replaceAll(":| |-", "") + udao.getUserInfo(request).getUser_id();
		}
		String resultPage = "papersubmit";
		String statuString = request.getParameter("status");
		// The task id falls back to "0" when the session holds none.
		String st_tid = request.getSession().getAttribute("SessionTask_id") != null ? (String) request.getSession().getAttribute(
				"SessionTask_id") : "0";
		String user_name = udao.getUserInfo(request).getUser_name();
		String client_id = request.getParameter("unique_id");
		// Without a unique_id parameter the client id is taken from the session; either value may
		// still be null, which leads to the "showpaper" branch.
		if (client_id == null || "".equals(client_id)) {
			if (request.getSession().getAttribute("clientid") != null) {
				client_id = (String) request.getSession().getAttribute("clientid");
			}
			request.getSession().setAttribute("clientid", client_id);
		}
		if (client_id != null && !"".equals(client_id)) {
			String unique_id = client_id;
			// May throw IllegalArgumentException from checkIdList, which rolls back the
			// transaction.
			String sj_id = this.getSj_id(request);
			String sql = "select q.question_id,q.question_title,q.question_type,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id="
					+ sj_id + " and pq.question_id=q.question_id";
			List<QuestionBean> list = udao.getListBySql(sql, QuestionBean.class);
			// The header id links the sheet to its detail rows as result_id and to the contact log
			// as the record id.
			int t_id = udao.getNextValueByName("qut_wj_result");
			String callId = request.getParameter("callID");
			String answerprocess = request.getParameter("ansProcessRes");
			sjt.update(
					"insert into qut_wj_result (id,user_name,unique_id,paper_id,status,st_tid,create_time,callid,answerprocess,calloutlogflag,tclid) values (?,?,?,?,?,?,now(),?,?,?,?)",
					new Object[] { t_id, user_name, unique_id, sj_id, statuString, st_tid, callId, answerprocess, tclid, tclid });
			contactRecordDaoImpl.saveRecord(calloutlogflag, tclid, "questionpaperid", String.valueOf(t_id), unique_id, udao.getUserInfo(
					request).getUser_id());
			for (QuestionBean bean : list) {
				int detail_id = udao.getNextValueByName("qut_wj_result_detail");
				// A "单选" (single-choice) question reads one value from "name"+question_id; other
				// types read every selected value.
				if (bean.getQuestion_type().trim().equals("单选")) {
					String answer_id = request.getParameter("name" + bean.getQuestion_id());
					System.out.println("answer_id1:" + answer_id);
					// The remark parameter name is the question id followed by the answer id, so
					// question 5 with answer 12 reads "remark512".
					String remark = request.getParameter("remark" + bean.getQuestion_id() + answer_id);
					// An unanswered single-choice question writes no detail row.
					if (answer_id != null && !answer_id.trim().equals("")) {
						sjt
								.update(
										"insert into qut_wj_result_detail (id,result_id,question_id,answer_id,remark) values (?,?,?,?,?)",
										new Object[] { detail_id, t_id, bean.getQuestion_id(), answer_id, remark });
					}
				} else {
					String[] answer_id = request.getParameterValues("name" + bean.getQuestion_id());
					System.out.println("answer_id:" + answer_id);
					if (answer_id != null && answer_id.length > 0) {
						for (int i = 0; i < answer_id.length; i++) {
							// Each selected option gets its own detail id, so a multi-choice
							// answer produces several rows with the same result_id.
							int option_detail_id = udao.getNextValueByName("qut_wj_result_detail");
							String remark = request.getParameter("remark" + bean.getQuestion_id() + answer_id[i]);
							sjt
									.update(
											"insert into qut_wj_result_detail (id,result_id,question_id,answer_id,remark) values (?,?,?,?,?)",
											new Object[] { option_detail_id, t_id, bean.getQuestion_id(), answer_id[i], remark });
						}
					}
				}
			}
		} else {
			request.setAttribute("messages", "无法获取客户ID!");
			return "showpaper";
		}
		return resultPage;
	}

	@Override
	public void addstatisticsListToPaper(HttpServletRequest request, String subSql) throws Exception {

		String sj_id = getSj_id(request);
		List<PaperBean> clist = udao.getListBySql("SELECT name paper_name,check_type,remark FROM qut_wj_paper_checktype where paper_id="
				+ sj_id
				, PaperBean.class);
		request.setAttribute("clist", clist);
		List<PaperBean> hs_list = udao.getListBySql("SELECT name paper_name,remark FROM qut_wj_paper_hs where paper_id="
				+ sj_id
				, PaperBean.class);
		request.setAttribute("hss", hs_list);
		PaperBean pBean = (PaperBean) udao.getBeanBySql("select * from qut_wj_paper where paper_id=" + sj_id, PaperBean.class);
		request.setAttribute("pBean", pBean);
		// The count for a question is the number of detail rows for that question across the
		// completed sheets.
		String sql = "select q.question_id,q.question_title,q.question_type,pq.remark ,(select count(*) from qut_wj_result_detail a,qut_wj_result b "
				+ " where  a.result_id=b.id and b.paper_id="
				+ sj_id
				+ " and a.question_id=q.question_id and b.status=3 "
				+ subSql
				+ ") count"
				+ " from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id=" + sj_id + " and pq.question_id=q.question_id order by (pq.sort+0)";
		List<QuestionBean> d_List = new ArrayList<QuestionBean>();
		List<QuestionBean> list = udao.getListBySql(sql, QuestionBean.class);

		// expList is a flat export list: each question's row followed by its options, labelled
		// like "A. text".
		List<AnswerBean> expList = new ArrayList<AnswerBean>();
		for (QuestionBean bean : list) {
			AnswerBean qABean = new AnswerBean();
			qABean.setAnswer_id(bean.getQuestion_id());
			qABean.setAnswer_name(bean.getQuestion_title());
			// A question row carries its total in both counts and counts1.
			qABean.setCounts(String.valueOf(bean.getCount()));
			qABean.setCounts1(String.valueOf(bean.getCount()));
			expList.add(qABean);
			String question_id = bean.getQuestion_id();
			// counts is the number of detail rows that chose this option, and counts1 is the
			// number for the whole question. For example, a single-choice question answered on 4
			// sheets, with A chosen 3 times, gives A the values 3 and 4.
			String s = "select c.question_id,c.answer_id, c.answer_sign,c.answer_name,"
					+ "(select count(*) from qut_wj_result_detail a,qut_wj_result b "
					+ " where a.result_id=b.id and b.paper_id="
					+ sj_id
					+ " and a.answer_id=c.answer_id and b.status=3 "
					+ subSql
					+ ") counts, "
					+ "(select count(*) from qut_wj_result_detail a,qut_wj_result b "
					+ "where  a.result_id=b.id and b.paper_id="
					+ sj_id
					+ " and a.question_id=c.question_id and b.status=3 "
					+ subSql + ") counts1 from qut_wj_answer c " + "where c.question_id=" + question_id + "  order by c.answer_sign";
			List<AnswerBean> aList = udao.getListBySql(s, AnswerBean.class);
			for (AnswerBean answer : aList) {
				AnswerBean aBean = new AnswerBean();
				aBean.setAnswer_name(answer.getAnswer_sign() + ". " + answer.getAnswer_name());
				aBean.setCounts(answer.getCounts());
				aBean.setCounts1(answer.getCounts1());

				expList.add(aBean);
			}
			bean.setAnswers(aList);
			d_List.add(bean);
		}
		request.setAttribute("itemlist", expList);
		request.setAttribute("q_list", d_List);
	}

	@Override
	public void addPaperResult(String result_id, HttpServletRequest request) throws Exception {
		AnswerResultsBean arBean = (AnswerResultsBean) udao.getBeanBySql("select * from qut_wj_result where id=" + result_id, AnswerResultsBean.class);
		String sj_id = arBean.getPaper_id();
		String unique_id = arBean.getUnique_id();
		PaperBean pBean = (PaperBean) udao.getBeanBySql("select * from qut_wj_paper where paper_id=" + sj_id, PaperBean.class);
		request.setAttribute("pBean", pBean);
		arBean.setPersonBean(clientdao.getBeanByUniqueId(unique_id));
		request.setAttribute("arBean", arBean);
		String sql = "select q.question_id,q.question_title,q.question_type,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id="
				+ sj_id + " and pq.question_id=q.question_id order by to_number(pq.sort)";
		List<QuestionBean> d_List = new ArrayList<QuestionBean>();
		List<QuestionBean> list = udao.getListBySql(sql, QuestionBean.class);
		for (QuestionBean bean : list) {
			String question_id = bean.getQuestion_id();
			// The remark subquery returns the remark stored with this option on this sheet; it is
			// null when the option was not chosen.
			String s = "select a.question_id,a.answer_id,a.answer_sign,a.answer_name,"
					+ "(select count(*) from qut_wj_result_detail b,qut_wj_result c where c.id="
					+ result_id
					+ " and b.answer_id=a.answer_id and b.result_id=c.id) "
					+ " counts , "
					+ "(select b.remark from qut_wj_result_detail b,qut_wj_result c where "
					+ "c.id="
					+ result_id
					+ " and b.answer_id=a.answer_id and b.result_id=c.id) "
					+ " remark "
					+ "from qut_wj_answer a where a.question_id=" + question_id + " order by a.answer_sign";
			List<AnswerBean> aList = udao.getListBySql(s, AnswerBean.class);

			bean.setAnswers(aList);
			d_List.add(bean);
		}
		request.setAttribute("q_list", d_List);
	}

	@Override
	public void getWjCodeStatus(HttpServletRequest request) {
		// Publishes the codes under parent code 261 as t_code; getPieChartValue reads its status
		// list from the same parent.
		request.setAttribute("t_code", udao.getTypeByECode("261", true));
	}

	@Override
	public void getPieChartValue(HttpServletRequest request) {
		request.setAttribute("ccc", udao.queryFoInt("select count(*) from qut_wj_result where paper_id=" + this.getSj_id(request)));
		try {
			List<PCBean> pcList = udao.getListBySql("select b.value status,b.name,(select count(*) from qut_wj_result a where a.status=b.value "
					+ " and a.paper_id= "
					+ this.getSj_id(request)
					+ ") value,"
					+ "(select count(*) from qut_wj_result a where  a.paper_id= "
					+ this.getSj_id(request)
					+ ") sum_count "
					+ "from tot_e_code b where b.p_id=261", PCBean.class);
			request.setAttribute("itemList", pcList);
			String strTitle = "";
			String strValue = "";
			for (int i = 0; i < pcList.size(); i++) {
				strTitle += pcList.get(i).getName();
				strValue += pcList.get(i).getValue();
				// A comma goes only between items, so neither string ends with one.
				if (i != pcList.size() - 1) {
					strTitle += ",";
					strValue += ",";
				}

			}
			request.setAttribute("strTitle", strTitle);
			request.setAttribute("strValue", strValue);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void addanswerCList(HttpServletRequest request) {
		String str = "";
		if (request.getParameter("user_name") != null && !request.getParameter("user_name").trim().equals("")) {
			// Single quotes are doubled so that the value stays inside its SQL string literal.
			str += " and b.user_name = '" + request.getParameter("user_name").replace("'", "''") + "'";
		}
		if (request.getParameter("create_time") != null && !request.getParameter("create_time").trim().equals("")) {
			// Dates are compared as yyyy-mm-dd text, whose order matches date order; both bounds
			// include the given day.
			str += " and to_char(b.create_time,'yyyy-mm-dd') >= '" + request.getParameter("create_time").replace("'", "''") + "' ";
		}
		if (request.getParameter("end_time") != null && !request.getParameter("end_time").trim().equals("")) {
			str += " and to_char(b.create_time,'yyyy-mm-dd') <= '" + request.getParameter("end_time").replace("'", "''") + "' ";
		}
		String answer_id = RequestUtil.getSessionString(request, "answer_id");
		// The columns are aliased to PersonBean fields: temp1 holds the user name and temp2 holds
		// the creation time cut to 19 characters.
		String sqlString = "select user_name temp1,substr(b.create_time,1,19)  temp2, cid id,cname name,telephone mobile,zipaddress home_address  from qut_wj_result_detail a,qut_wj_result b,cmt_client_expend c "
				+ " where  a.result_id=b.id and b.unique_id=c.cid  " + str + " and b.paper_id=" + this.getSj_id(request) + " and a.answer_id="
				+ answer_id + " and b.status=3";
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, sqlString, PersonBean.class, "cid", false);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void addStatusList(HttpServletRequest request) {
		String status = RequestUtil.getSessionString(request, "status");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "select * from qut_wj_result where paper_id in (" + this.getSj_id(request) + ") and status=" + status
					+ " order by create_time desc", AnswerResultsBean.class, "paper_id", false);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<PQAnswerBean> getAnswerListByPIdAndQId(String p_id, String q_id) {
		try {
			return udao.getListBySql("select distinct a.answer_id,a.answer_sign,a.answer_name,pq.id pq_id,"
					+ "(select pqa.next_question_id from qut_wj_pq_answer pqa where  pqa.answer_id=a.answer_sign and pq.id= pqa.pq_id) "
					+ " next_question_id ,"
					+ "(select pqa.remark from qut_wj_pq_answer pqa where  pqa.answer_id=a.answer_sign and pq.id= pqa.pq_id) "
					+ " remark "
					+ "from qut_wj_answer a,qut_wj_paper_question pq where a.question_id="
					+ q_id + " and  a.question_id=pq.question_id and pq.paper_id=" + p_id, PQAnswerBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean savePaperQuestion(String paperid, String questionid) {
		String delString = "delete from qut_wj_paper_question where question_id = " + questionid;
		if (paperid != null && !"".equals(paperid)) {
			delString += " and paper_id = " + paperid;
		}
		sjt.update(delString);
		String insertSqlString = "insert into qut_wj_paper_question "
				+ "(id, paper_id, question_id)  values (seq_paper_question.nextval," + paperid + "," + questionid + ") ";
		int flag = sjt.update(insertSqlString);
		System.out.println(insertSqlString);
		if (flag > 0) {
			return true;
		}
		return false;
	}

}
