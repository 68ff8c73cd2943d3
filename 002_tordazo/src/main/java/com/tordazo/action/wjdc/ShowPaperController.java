/*
 * Takes a user through one questionnaire paper question by question, with branching, and also
 * serves a call-record statistics page. start clears the user's earlier answers for the paper,
 * keeps the paper id in the session as "sj_id" and shows the paper's first question. Each answer
 * post records the choice and looks up in qut_wj_pq_answer which question that answer leads to,
 * showing it with its own pq_id. A next_question_id of 0 ends the run with a redirect to over.jsp.
 * answer depends on start having run first in the same session, since getSj_id reads the paper id
 * from there.
 */
package com.tordazo.action.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.wjdc.AnswerBean;
import com.tordazo.bean.wjdc.PaperQuestionBean;
import com.tordazo.bean.wjdc.QuestionBean;
import com.tordazo.bean.wjdc.WhRecordBean;
import com.tordazo.cdao.wjdc.IWjdcDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ShowPaperController {
	private final String baseurl = "/module/wjdc/showpaper/";
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private SimpleJdbcTemplate sjt;

	@Autowired
	private IWjdcDao wjdcDaoImpl;

	@SuppressWarnings("unused")
	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(baseurl + "start.ehtm")
	public String start(@RequestParam("id") int id, HttpServletRequest request) {
		// Deleting this user's earlier answers for the paper makes a restart begin with an empty
		// record set.
		sjt.update("delete from qut_wj_answer_record where paper_id=? and user_id=?", id, udao.getUserInfo(request).getUser_id());
		request.getSession().setAttribute("sj_id", String.valueOf(id));
		// The paper_question row with the lowest id is taken as the first question.
		String sql = "select * from qut_wj_paper_question where paper_id=" + id + " order by id limit 1";
		try {
			PaperQuestionBean bean = (PaperQuestionBean) udao.getBeanBySql(sql, PaperQuestionBean.class);
			String question_id = bean.getQuestion_id();
			// pq_id ties the form to this paper/question row; the next answer post sends it back
			// to find the branch.
			request.setAttribute("pq_id", bean.getId());
			sql = "select * from qut_wj_answer where question_id=" + question_id;
			List list = udao.getListBySql(sql, AnswerBean.class);
			request.setAttribute("answers", list);

			sql = "SELECT * FROM qut_wj_question where question_id=" + question_id;
			QuestionBean cf = (QuestionBean) udao.getBeanBySql(sql, QuestionBean.class);
			request.setAttribute("dform", cf);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "start";
	}

	@RequestMapping(baseurl + "answer.ehtm")
	public String answer(HttpServletRequest request) {
		String pq_id = request.getParameter("pq_id");
		String answer_sign = request.getParameter("answer_id");
		int sj_id = getSj_id(request);
		// The branch target depends on both the current paper question and the chosen answer; for
		// example pq_id 5 with answer 2 follows that row's next_question_id.
		int question_id = sjt.queryForInt("select next_question_id from qut_wj_pq_answer where pq_id=? and answer_id=? ", pq_id, answer_sign);
		int t_id = udao.getNextValueByName("qut_wj_answer_record");
		// The answer is recorded before the end check, so the last question's answer is stored
		// too.
		sjt.update("INSERT INTO qut_wj_answer_record (id,paper_id,question_id,user_id,answer_sign) values (?,?,?,?,?)", t_id, sj_id,
				sjt.queryForInt("select question_id from qut_wj_paper_question where id=?", pq_id), udao.getUserInfo(request).getUser_id(), answer_sign);
		// Zero marks the end of the paper.
		if (question_id == 0)
			return "redirect:/module/wjdc/showpaper/over.jsp";
		try {
			String sql = "select * from qut_wj_answer where question_id=" + question_id;
			List list = udao.getListBySql(sql, AnswerBean.class);
			request.setAttribute("answers", list);

			sql = "SELECT * FROM qut_wj_question where question_id=" + question_id;
			QuestionBean cf = (QuestionBean) udao.getBeanBySql(sql, QuestionBean.class);
			request.setAttribute("dform", cf);

			// Looks up the paper_question row for the next question in this paper so the following
			// post can branch from it.
			int n_pq_id = sjt.queryForInt("select id from qut_wj_paper_question where paper_id=? and question_id=?", sj_id, question_id);
			request.setAttribute("pq_id", n_pq_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "start";
	}


	/**
	 * 问卷统计
	 * @param whRecordBean
	 * @param request
	 * @param response
	 * @param modelMap
	 */
	@RequestMapping("/module/wjdc/showpaper/paperStatistics.ehtm")
	public String papaerStatistics(@ModelAttribute("dform") WhRecordBean whRecordBean, HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {
		// Joins projects, sale tasks, departments, users, clients and call-out records into one
		// row per call record for the statistics list.
		String statisticString = "select pss.pjss_projectid, pjt.project_name, mst.st_tid, mst.st_name, "
				+ " pcp.pjp_corp_id, pdt.dept_name, stu.userid, ptu.user_name, stc.clentid, qzc.name, mcr.wtime, "
				+ " mcr.wstate, mcr.cstate, mcr.wpri, mcr.grade, mcr.recordlog, pss.pjss_speakskillid "
				+ " from pjt_project_speakskill pss, pjt_project  pjt, mit_sale_task mst," + " pjt_project_corp pcp, "
				+ " pmt_dept pdt, mit_saletask_user stu, pmt_user ptu, mit_saletask_client stc, cmt_p_qz_client qzc, "
				+ " mit_calloutrecord mcr, mit_saletask_admeasure sta where pss.pjss_projectid = pjt.project_id "
				+ " and pjt.project_id = mst.st_project and pjt.project_id = pcp.pjp_project_id "
				+ " and pcp.pjp_corp_id = pdt.dept_id and mst.st_tid = stu.rwid and stu.userid = ptu.user_id "
				+ " and stc.rwid=mst.st_tid "
				+ " and stc.clentid=qzc.unique_id "
				+ "  and sta.pid=mcr.pid "
				+ " and sta.rwid=mst.st_tid "
				+ " and sta.clentid=stc.clentid "
				+ " and sta.userid=stu.userid";
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			List<WhRecordBean> paperStat = new ArrayList<WhRecordBean>();
			// The joined rows are paged through pageBean tied to this request.
			udao.addListToPage(pageBean, statisticString, WhRecordBean.class, " ", false);
			request.setAttribute("paperStatisticeList", paperStat);
			modelMap.addAttribute("dform", whRecordBean);
			// 客户状态列表
			TreeMap<String, String> cstateMap = udao.getTypeByECode("180", true);
			request.setAttribute("cstateMap", cstateMap);
			// 话务状态列表
			TreeMap<String, String> wstateMap = udao.getTypeByECode("179", true);
			request.setAttribute("wstateMap", wstateMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "/module/wjdc/paperStatistics";
	}

	public int getSj_id(HttpServletRequest request) {
		// Throws NumberFormatException when start has not stored a paper id in this session.
		return Integer.parseInt((String) request.getSession().getAttribute("sj_id"));
	}
}
