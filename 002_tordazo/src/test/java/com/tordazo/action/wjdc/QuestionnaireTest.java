/*
 * Exercises the questionnaire module through MockMvc: question groups, questions with lettered
 * answers and papers, a paper's answer flow, answering as a client or step by step, auditing,
 * statistics and copying. Helpers create rows through the web handlers and then fetch their ids
 * with jt by name or title. Every title and paper name used must therefore be unique in the
 * database. Test data is marked with the prefix T-Quest (or client 990401), which the @After
 * method uses to remove it.
 */
package com.tordazo.action.wjdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.tordazo.WebTestBase;
import com.tordazo.bean.wjdc.PCBean;
import com.tordazo.bean.wjdc.QuestionBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.util.NestedServletException;

public class QuestionnaireTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Children go before their parents: result details, paper-question answers and answer
		// records are found through subqueries on the parent tables, which would match nothing
		// once the parents were gone.
		jt.update("delete from qut_wj_result_detail where result_id in (select id from qut_wj_result where unique_id like 'T-Quest%' or unique_id = '990401')");
		jt.update("delete from mit_task_calloutlogextend where questionpaperid is not null and (cid is null or cid = 990401)");
		jt.update("delete from qut_wj_result where unique_id like 'T-Quest%' or unique_id = '990401'");
		jt.update("delete from cmt_client_expend where cid = 990401");
		jt.update("delete from qut_wj_pq_answer where pq_id in (select id from qut_wj_paper_question where paper_id in (select paper_id from qut_wj_paper where paper_name like '%T-Quest%'))");
		jt.update("delete from qut_wj_paper_question where paper_id in (select paper_id from qut_wj_paper where paper_name like '%T-Quest%')");
		jt.update("delete from qut_wj_paper_hs where paper_id in (select paper_id from qut_wj_paper where paper_name like '%T-Quest%')");
		jt.update("delete from qut_wj_answer_record where paper_id in (select paper_id from qut_wj_paper where paper_name like '%T-Quest%')");
		jt.update("delete from qut_wj_paper where paper_name like '%T-Quest%'");
		jt.update("delete from qut_wj_answer where question_id in (select question_id from qut_wj_question where question_title like 'T-Quest%')");
		jt.update("delete from qut_wj_question where question_title like 'T-Quest%'");
		jt.update("delete from qut_wj_question_group where group_name like 'T-Quest%'");
		// Removes the code row that aPaperIsBuiltAnsweredAuditedAndCounted adds under p_id 261.
		jt.update("delete from tot_e_code where p_id = 261 and name like 'T-Quest%'");
	}

	/**
	 * Saves a question with its answers in the order given and returns its id, fetched by title;
	 * queryForObject fails unless exactly one question has that title.
	 */
	private String question(MockHttpSession session, String groupId, String title, String type, String... answers) throws Exception {
		mvc.perform(at(post(CTX + "/module/wjdc/question/save.ehtm")).session(session).param("group_id", groupId).param("question_title", title)
				.param("question_type", type).param("result", answers));
		return jt.queryForObject("select question_id from qut_wj_question where question_title = ?", String.class, title);
	}

	/**
	 * Saves a paper with state 0 and the greeting 您好, then opens its tab page before saveselect.
	 * saveselect sends only question ids, yet they land on this paper, so the tab request must
	 * come first in the same session.
	 */
	private String paper(MockHttpSession session, String name, String... questions) throws Exception {
		mvc.perform(at(post(CTX + "/module/wjdc/paper/save.ehtm")).session(session).param("paper_name", name).param("state", "0").param("result", "您好"));
		String paper = jt.queryForObject("select paper_id from qut_wj_paper where paper_name = ?", String.class, name);
		mvc.perform(at(get(CTX + "/module/wjdc/paper/tab.ehtm")).session(session).param("sj_id", paper));
		mvc.perform(at(post(CTX + "/module/wjdc/paper/saveselect.ehtm")).session(session).param("apps", questions));
		return paper;
	}

	@Test
	public void groupsHoldQuestionsWhoseAnswersAreReplacedOnEdit() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(post(CTX + "/module/wjdc/question/group_save.ehtm")).session(session).param("group_name", "T-Quest 满意度"));
		String group = jt.queryForObject("select group_id from qut_wj_question_group where group_name = 'T-Quest 满意度'", String.class);
		String q = question(session, group, "T-Quest 满意吗", "单选", "满意", "不满意");
		// Answers are lettered from A in the order submitted, so the two answers read A满意,B不满意.
		assertEquals("A满意,B不满意", jt.queryForObject("select group_concat(answer_sign || answer_name order by answer_sign) from qut_wj_answer where question_id = " + q, String.class));

		// Passing question_id makes this an edit. The old answers are replaced rather than added
		// to, giving A很满意,B一般,C不满意, and the question count stays at 1.
		mvc.perform(at(post(CTX + "/module/wjdc/question/save.ehtm")).session(session).param("question_id", q).param("group_id", group)
				.param("question_title", "T-Quest 您满意吗").param("question_type", "单选").param("result", "很满意", "一般", "不满意"))
				.andExpect(request().attribute("result", "保存成功！"));
		assertEquals("A很满意,B一般,C不满意", jt.queryForObject("select group_concat(answer_sign || answer_name order by answer_sign) from qut_wj_answer where question_id = " + q, String.class));
		assertEquals(1, jt.queryForInt("select count(1) from qut_wj_question where question_title like 'T-Quest%'"));

		// Delete takes the question id as id and removes the question row itself.
		mvc.perform(at(get(CTX + "/module/wjdc/question/delete.ehtm")).session(session).param("id", q));
		assertEquals(0, jt.queryForInt("select count(1) from qut_wj_question where question_title like 'T-Quest%'"));
	}

	@Test
	public void aPaperIsBuiltAnsweredAuditedAndCounted() throws Exception {
		MockHttpSession session = signIn();
		// Adds value 4 under p_id 261, the same value the audit step below sends as status.
		jt.update("insert into tot_e_code (p_id, value, name) values (261, '4', 'T-Quest 作废')");
		// The question form offers its type codes as a map; key 2 must read 多选.
		assertEquals("多选", ((Map<?, ?>) mvc.perform(at(get(CTX + "/module/wjdc/question/add.ehtm")).session(session)).andReturn().getRequest()
				.getAttribute("optioncode")).get("2"));
		mvc.perform(at(post(CTX + "/module/wjdc/question/group_save.ehtm")).session(session).param("group_name", "T-Quest 组"));
		String group = jt.queryForObject("select group_id from qut_wj_question_group where group_name = 'T-Quest 组'", String.class);
		String q1 = question(session, group, "T-Quest 满意吗", "单选", "满意", "不满意");
		String q2 = question(session, group, "T-Quest 关注", "多选", "价格", "质量");
		String paper = paper(session, "T-Quest 回访", q1, q2);
		assertEquals("您好", jt.queryForObject("select remark from qut_wj_paper_hs where paper_id = " + paper, String.class));
		// Selecting q1 again leaves the paper at two questions, so a question already on the paper
		// isn't added twice.
		mvc.perform(at(post(CTX + "/module/wjdc/paper/saveselect.ehtm")).session(session).param("apps", q1));
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_paper_question where paper_id = " + paper));
		// deleting with no question checked leaves the paper's questions and shows them
		mvc.perform(at(post(CTX + "/module/wjdc/paper/delete_question.ehtm")).session(session)).andExpect(request().attribute("totalRows", 2));
		// changeState answers with a JSON flag; the paper is set to state 1 before it is answered.
		mvc.perform(at(get(CTX + "/module/wjdc/paper/changeState.ehtm")).session(session).param("paperId", paper).param("state", "1"))
				.andExpect(content().string("[{\"flag\":true}]"));

		// t_code maps status values to labels; key 3 is 有效, the status the submits below use.
		assertEquals("有效", ((Map<?, ?>) mvc.perform(at(get(CTX + "/module/wjdc/answer_client/showpaper.ehtm")).session(session).param("sj_id", paper))
				.andReturn().getRequest().getAttribute("t_code")).get("3"));
		// no client: the paper is shown again with the message, nothing is stored
		mvc.perform(at(post(CTX + "/module/wjdc/answer_client/papersubmit.ehtm")).session(session).param("sj_id", paper).param("status", "3"))
				.andExpect(request().attribute("messages", "无法获取客户ID!"));
		// Answer ids for the form fields: a1 is q1's answer A, and a2 holds both of q2's answers
		// in letter order.
		String a1 = jt.queryForObject("select answer_id from qut_wj_answer where question_id = " + q1 + " and answer_sign = 'A'", String.class);
		String[] a2 = jt.queryForList("select answer_id from qut_wj_answer where question_id = " + q2 + " order by answer_sign", String.class).toArray(new String[0]);
		// Each submit names chosen answers as name<questionId>, and a remark for one answer as
		// remark<questionId><answerId>. q2 gets both answers, being multiple choice.
		for (String client : new String[] { "T-Quest-1", "T-Quest-2" }) {
			mvc.perform(at(post(CTX + "/module/wjdc/answer_client/papersubmit.ehtm")).session(session).param("sj_id", paper).param("unique_id", client)
					.param("status", "3").param("name" + q1, a1).param("remark" + q1 + a1, "很满意").param("name" + q2, a2));
		}
		// Only the two submits with a unique_id stored results; the earlier one without a client
		// added none.
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_result where paper_id = " + paper + " and unique_id like 'T-Quest%'"));
		// the remark written beside a single choice is kept with the answer
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_result_detail where question_id = " + q1 + " and remark = '很满意'"));

		String second = jt.queryForObject("select id from qut_wj_result where unique_id = 'T-Quest-2'", String.class);
		// Once the second result is given status 4, statisticsresult is expected to report ccc as
		// 1, although two results are stored.
		mvc.perform(at(post(CTX + "/module/wjdc/answer_client/auditSave.ehtm")).session(session).param("result_id", second).param("status", "4"));
		mvc.perform(at(get(CTX + "/module/wjdc/answer/statisticsresult.ehtm")).session(session).param("sj_id", paper)).andExpect(request().attribute("ccc", 1));
		List<PCBean> pie = (List<PCBean>) mvc.perform(at(get(CTX + "/module/wjdc/answer/pieChart.ehtm")).session(session).param("sj_id", paper)).andReturn()
				.getRequest().getAttribute("itemList");
		// The first two pie entries must each hold 1.
		assertEquals("1,1", pie.get(0).getValue() + "," + pie.get(1).getValue());
		// Client 990401 has a client detail row, unlike the T-Quest ids, and answers only q1 with
		// a1.
		jt.update("insert into cmt_client_expend (cid, cname) values (990401, 'T-Quest 客户')");
		mvc.perform(at(post(CTX + "/module/wjdc/answer_client/papersubmit.ehtm")).session(session).param("sj_id", paper).param("unique_id", "990401")
				.param("status", "3").param("name" + q1, a1));
		// Listing clients by answer a1 must give exactly one row. Its temp2 must equal the
		// result's create_time cut to 19 characters: the date and time down to the second.
		List<?> clients = (List<?>) mvc.perform(at(get(CTX + "/module/wjdc/answer/answerCList.ehtm")).session(session).param("answer_id", a1)).andReturn()
				.getRequest().getAttribute("itemlist");
		assertEquals(1, clients.size());
		assertEquals(jt.queryForObject("select substr(create_time, 1, 19) from qut_wj_result where unique_id = '990401'", String.class),
				new BeanWrapperImpl(clients.get(0)).getPropertyValue("temp2"));
	}

	/** A paper of two questions: 是 on the first leads to the second, the rest end it; gives the paper, questions and paper questions. */
	private String[] flowPaper(MockHttpSession session, String name) throws Exception {
		mvc.perform(at(post(CTX + "/module/wjdc/question/group_save.ehtm")).session(session).param("group_name", name));
		String group = jt.queryForObject("select group_id from qut_wj_question_group where group_name = ?", String.class, name);
		String q1 = question(session, group, name + "一", "单选", "是", "否");
		String q2 = question(session, group, name + "二", "单选", "好", "差");
		String paper = paper(session, name, q1, q2);
		String pq1 = jt.queryForObject("select id from qut_wj_paper_question where question_id = " + q1, String.class);
		String pq2 = jt.queryForObject("select id from qut_wj_paper_question where question_id = " + q2, String.class);
		// savesetting takes parallel lists, where entry i of answer_id, next_question_id and
		// remark describes one answer. Here answer A of the first question leads to q2, and B,
		// with an empty next question, ends the paper.
		mvc.perform(at(post(CTX + "/module/wjdc/paper/savesetting.ehtm")).session(session).param("pq_id", pq1).param("pq_sort", "1").param("pq_remark", "")
				.param("answer_id", "A", "B").param("next_question_id", q2, "").param("remark", "", ""));
		// Neither answer of the second question has a next question, so either one ends the paper.
		mvc.perform(at(post(CTX + "/module/wjdc/paper/savesetting.ehtm")).session(session).param("pq_id", pq2).param("pq_sort", "2").param("pq_remark", "")
				.param("answer_id", "A", "B").param("next_question_id", "", "").param("remark", "", ""));
		// Callers index this as 0 for the paper, 1 and 2 for the questions, and 3 and 4 for their
		// paper-question ids.
		return new String[] { paper, q1, q2, pq1, pq2 };
	}

	@Test
	public void stepByStepAnsweringFollowsTheFlowToItsEnd() throws Exception {
		MockHttpSession session = signIn();
		String[] p = flowPaper(session, "T-Quest 流程");
		// start puts the first paper question's id in the request as pq_id, compared here as the
		// String read from the database.
		mvc.perform(at(get(CTX + "/module/wjdc/showpaper/start.ehtm")).session(session).param("id", p[0])).andExpect(request().attribute("pq_id", p[3]));
		// No paper id is sent; the page shows the two questions of the paper the session was put
		// on by start.
		mvc.perform(at(get(CTX + "/module/wjdc/paper/question.ehtm")).session(session)).andExpect(request().attribute("totalRows", 2));
		// Answer A follows the flow to the second paper question. The attribute is an Integer, so
		// the expected value is converted to match its type.
		mvc.perform(at(post(CTX + "/module/wjdc/showpaper/answer.ehtm")).session(session).param("pq_id", p[3]).param("answer_id", "A"))
				.andExpect(request().attribute("pq_id", Integer.valueOf(p[4])));
		// B on the last question has no next question, so the user is redirected to the end page.
		mvc.perform(at(post(CTX + "/module/wjdc/showpaper/answer.ehtm")).session(session).param("pq_id", p[4]).param("answer_id", "B"))
				.andExpect(redirectedUrl(CTX + "/module/wjdc/showpaper/over.jsp"));
		// Each record reads question id, answer sign and user id, in insertion order; the trailing
		// 1 is the user_id stored for the signed-in session.
		assertEquals(p[1] + "A1," + p[2] + "B1", jt.queryForObject("select group_concat(question_id || answer_sign || user_id order by id) from qut_wj_answer_record"
				+ " where paper_id = " + p[0], String.class));
		// starting another paper keeps the answers given to this one
		mvc.perform(at(get(CTX + "/module/wjdc/showpaper/start.ehtm")).session(session).param("id", flowPaper(session, "T-Quest 另一")[0]));
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_answer_record where paper_id = " + p[0]));
	}

	@Test
	public void aCopiedPaperTakesItsOwnFlowAndLeavesTheOriginalAsItWas() throws Exception {
		MockHttpSession session = signIn();
		String[] p = flowPaper(session, "T-Quest 复制");
		String paper = p[0], q1 = p[1], q2 = p[2], pq1 = p[3];
		// Copies the paper twice, so a copy made after another copy is checked as well.
		for (int copy = 0; copy < 2; copy++) {
			mvc.perform(at(get(CTX + "/module/wjdc/paper/copyPaperNew.ehtm")).session(session).param("paperId", paper)).andExpect(content().string("[{\"flag\":true}]"));
		}
		// Copies reuse the questions: q1 still has only its two answers, and the original's flow
		// on pq1 keeps its two rows.
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_answer where question_id = " + q1));
		assertEquals(2, jt.queryForInt("select count(1) from qut_wj_pq_answer where pq_id = " + pq1));
		// Copies are named 复件 followed by the original name, so both copies share that name.
		List<String> copies = jt.queryForList("select paper_id from qut_wj_paper where paper_name = '复件T-Quest 复制'", String.class);
		assertEquals(2, copies.size());
		// In each copy, answer A of q1 still points to q2, so the flow was rebuilt on the copy's
		// own paper questions.
		for (String copy : copies) {
			assertEquals(q2, jt.queryForObject("select a.next_question_id from qut_wj_pq_answer a, qut_wj_paper_question pq where a.pq_id = pq.id"
					+ " and pq.paper_id = ? and pq.question_id = ? and a.answer_id = 'A'", String.class, copy, q1));
		}
		// The flow summary of the original still lists both answers of its first question.
		List<QuestionBean> flow = (List<QuestionBean>) mvc.perform(at(get(CTX + "/module/wjdc/paper/tongji.ehtm")).session(session).param("sj_id", paper))
				.andReturn().getRequest().getAttribute("q_list");
		assertEquals(2, flow.get(0).getAnswers().size());
	}

	@Test
	public void theResultPagesOfAPaperHaveTheirViews() throws Exception {
		MockHttpSession session = signIn();
		// Each page's forwarded view must exist as a file in the built web application under
		// target.
		for (String page : new String[] { "testResult", "queryPaper" }) {
			String view = mvc.perform(at(get(CTX + "/module/wjdc/paper/" + page + ".ehtm")).session(session)).andReturn().getResponse().getForwardedUrl();
			assertTrue(view, new File("target/InfoCRM-SM" + view).isFile());
		}
	}

	@Test
	public void aTestAnswerThatCannotBeStoredIsNotReportedSaved() throws Exception {
		MockHttpSession session = signIn();
		// The question is saved without a group and is the paper's only question.
		String paper = paper(session, "T-Quest 试答", question(session, null, "T-Quest 试答题", "单选", "是", "否"));
		try {
			// a session whose user is gone
			mvc.perform(at(post(CTX + "/module/wjdc/answer_client/saveTestPaper.ehtm")).session(new MockHttpSession()).param("sj_id", paper));
			fail("shown as saved");
		} catch (NestedServletException e) {
		}
	}
}
