/*
 * Tests the client-sharing module through MockMvc. It covers sharing a client with agents,
 * attachments, appointments, per-agent logs and messages, the client chooser, and yearly and daily
 * charts. Each test starts from the seed made in @Before: users 990101 and 990102, and client
 * 990001 assigned to agent 1. @After removes every id range the tests touch. Chart tests compare
 * the change a few seeded rows cause rather than absolute figures, so other data in the tables
 * doesn't affect them.
 */
package com.tordazo.action.zshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.zshare.ZLogBean;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;

public class ClientShareTest extends WebTestBase {

	@Before
	public void setUp() {
		// Runs the cleanup first too, so rows left by an aborted run don't collide with the fixed
		// ids inserted next.
		cleanUp();
		// Two agents with password 1; the real_name 甲 is what the share log later shows for
		// 990101.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status) values (990101, 't990a', '1', '甲', 1, '0', '0'), (990102, 't990b', '1', '乙', 1, '0', '0')");
		jt.update("insert into cmt_client (cid, assign_agent) values (990001, 1)");
		jt.update("insert into cmt_client_expend (cid, cname) values (990001, 'T990客户')");
	}

	@After
	public void cleanUp() {
		// Child rows go first: z_re_calloutlog is found through z_attach, so it is cleared before
		// the attachments it points to.
		jt.update("delete from z_client_share where cid = 990001");
		jt.update("delete from z_yuyuelog where cid in ('990001', '990999')");
		jt.update("delete from email_send where tclid = 990011");
		jt.update("delete from cmt_batch where bid = 990011");
		jt.update("delete from z_shopping where sid = 990011");
		jt.update("delete from pdt_client_atten where id = 990011");
		jt.update("delete from prt_order where id = 990011");
		jt.update("delete from tot_financial where id = 990011");
		jt.update("delete from z_re_calloutlog where reid in (select id from z_attach where cid = '990001')");
		jt.update("delete from z_attach where cid = '990001'");
		jt.update("delete from mit_task_calloutlogextend where cid between 990001 and 990005");
		jt.update("delete from z_log where cid = '990001'");
		jt.update("delete from cmt_client_expend where cid between 990001 and 990005");
		jt.update("delete from cmt_client where cid between 990001 and 990005");
		jt.update("delete from pmt_user where user_id between 990000 and 994999");
	}

	@Test
	public void aClientSharedWithUsersReachesThemIsLoggedAndKeepsItsAttachments() throws Exception {
		MockHttpSession session = signIn();
		// Opening the share page with cid makes 990001 the client for the doshare calls that
		// follow, which send only user ids.
		mvc.perform(at(get(CTX + "/module/zshare/index.ehtm")).param("cid", "990001").session(session));
		mvc.perform(at(post(CTX + "/module/zshare/doshare.ehtm")).param("strUserid", "990101,990102").session(session));
		// The second share, to 990101 alone, replaces the first. A single share row remains;
		// queryForObject would fail on two.
		mvc.perform(at(post(CTX + "/module/zshare/doshare.ehtm")).param("strUserid", "990101").session(session));
		assertEquals("990101", jt.queryForObject("select toid from z_client_share where cid = 990001", String.class));
		assertEquals(1, jt.queryForInt("select isshare from cmt_client where cid = 990001"));
		// The newest log entry names the recipient by real name.
		assertEquals("共享给[甲]。", jt.queryForObject("select content from z_log where cid = '990001' order by id desc limit 1", String.class));

		MockHttpSession agent = new MockHttpSession();
		// Signs in as agent 990101 in a separate session to see the share from the recipient's
		// side.
		mvc.perform(loginRequest("t990a", "1").session(agent));
		List<?> shared = (List<?>) mvc.perform(at(get(CTX + "/module/zshare/sharelist.ehtm")).session(agent)).andReturn().getRequest().getAttribute("lcb");
		assertEquals(1, shared.size());

		mvc.perform(at(fileUpload(CTX + "/module/zshare/doupload.ehtm").file(new MockMultipartFile("attach", "a.txt", "text/plain", "a".getBytes())))
				.param("cid", "990001").session(session));
		// The .war upload isn't stored, yet the handler still forwards back to the attachment
		// page; only a.txt is listed afterwards.
		mvc.perform(at(fileUpload(CTX + "/module/zshare/doupload.ehtm").file(new MockMultipartFile("attach", "b.war", "application/octet-stream", "b".getBytes())))
				.param("cid", "990001").session(session)).andExpect(forwardedUrl("/module/zshare/attach.jsp"));
		List<?> files = (List<?>) mvc.perform(at(get(CTX + "/module/zshare/attach.ehtm")).param("cid", "990001").session(session)).andReturn().getRequest()
				.getAttribute("lab");
		assertEquals(1, files.size());
		String aid = jt.queryForObject("select id from z_attach where cid = '990001'", String.class);
		// Storing an attachment also writes one z_re_calloutlog row of retype 1 pointing at it,
		// which the cleanup removes through the same link.
		assertEquals(1, jt.queryForInt("select count(1) from z_re_calloutlog where retype = 1 and reid = " + aid));
		// Deleting by aid removes the attachment row of the client.
		mvc.perform(at(get(CTX + "/module/zshare/dodel.ehtm")).param("aid", aid).param("cid", "990001").session(session));
		assertEquals(0, jt.queryForInt("select count(1) from z_attach where cid = '990001'"));
	}

	/** A file whose name has no extension is stored as an attachment too. */
	@Test
	public void anAttachmentWithoutAnExtensionIsStored() throws Exception {
		mvc.perform(at(fileUpload(CTX + "/module/zshare/doupload.ehtm").file(new MockMultipartFile("attach", "README", "text/plain", "r".getBytes())))
				.param("cid", "990001").session(signIn()));
		// Stored files are addressed under /attachment/attach/ even when the name has no dot.
		assertTrue(jt.queryForObject("select fadd from z_attach where cid = '990001'", String.class).startsWith("/attachment/attach/"));
	}

	@Test
	public void appointmentsAreSetChangedAndCancelledOnTheClientWithTheirReminder() throws Exception {
		MockHttpSession session = signIn();
		// The reservation date and time are joined with a space into the client's retime.
		mvc.perform(at(post(CTX + "/module/zshare/doyysj.ehtm")).param("cid", "990001").param("cname", "T990客户")
				.param("reservedate", "2030-01-02").param("reservetime", "10:30").session(session));
		assertEquals("2030-01-02 10:30", jt.queryForObject("select retime from cmt_client where cid = 990001", String.class));
		String listed = "";
		for (Object r : (List<?>) mvc.perform(at(get(CTX + "/module/zshare/yuyueMessage.ehtm")).session(session)).andReturn().getRequest().getAttribute("itemlist")) {
			listed += ((ZLogBean) r).getCid() + ",";
		}
		assertTrue(listed, listed.contains("990001,"));
		// Opening an appointment for editing resolves to the yyedit view.
		assertEquals("/module/zshare/yyedit", mvc.perform(at(get(CTX + "/module/zshare/yysj.ehtm")).param("cid", "990001").param("yytime", "2030-01-02 10:30")
				.session(session)).andReturn().getModelAndView().getViewName());
		// The time is kept as sent, without zero padding, when the appointment log is updated.
		mvc.perform(at(post(CTX + "/module/zshare/bj_updateyysj.ehtm")).param("cid", "990001").param("reservedate", "2030-01-03").param("reservetime", "9:00").session(session));
		assertEquals("2030-01-03 9:00", jt.queryForObject("select yuyuetime from z_yuyuelog where cid = '990001'", String.class));
		// Deleting removes the client's appointment log row.
		mvc.perform(at(get(CTX + "/module/zshare/delyysj.ehtm")).param("cid", "990001").session(session));
		assertEquals(0, jt.queryForInt("select count(1) from z_yuyuelog where cid = '990001'"));

		mvc.perform(at(post(CTX + "/module/zshare/updateyysj.ehtm")).param("cid", "990001").param("reservedate", "2030-02-01").param("reservetime", "8:00").session(session));
		// updateyysj writes the change to the client's log; queryForObject expects this to be the
		// client's only z_log row at this point.
		assertEquals("新增预约提醒[提醒日期:2030-02-01 8:00]。", jt.queryForObject("select content from z_log where cid = '990001'", String.class));
		mvc.perform(at(post(CTX + "/module/zshare/bj_doyysj.ehtm")).param("cid", "990001").param("reservedate", "2030-02-02").param("reservetime", "8:00").session(session));
		assertEquals("2030-02-02 8:00", jt.queryForObject("select yuyuetime from z_yuyuelog where cid = '990001'", String.class));
		// bj_delyysj clears the retime set on the client.
		mvc.perform(at(get(CTX + "/module/zshare/bj_delyysj.ehtm")).param("cid", "990001").session(session));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cid = 990001 and retime like '2030%'"));
		// For a client that doesn't exist, bj_doyysj reports tag 1.
		assertEquals("1", mvc.perform(at(post(CTX + "/module/zshare/bj_doyysj.ehtm")).param("cid", "990999").param("reservedate", "2030-02-02").param("reservetime", "8:00")
				.session(session)).andReturn().getRequest().getAttribute("tag"));
	}

	@Test
	public void anAgentSeesOnlyTheirOwnLogsMessagesAndComingAppointmentsAndTheMailsOfACall() throws Exception {
		// One log row by agent 990101 and one by admin (uid 1), both for the same client.
		jt.update("insert into z_log (cid, cname, uid, uname, ltime, ltype, content) values ('990001', 'T990客户', '990101', 't990a', now(), 5, 'a'), ('990001', 'T990客户', '1', 'admin', now(), 5, 'b')");
		// Two appointments for agent 990101 that differ only in time and y_type (0 and null); the
		// agent's appointment list is expected to show one of them.
		jt.update("insert into z_yuyuelog (cid, cname, uid, uname, ltime, yuyuetime, y_type) values ('990001', 'T990客户', '990101', '甲', now(), '2030-01-01 09:00', 0), ('990001', 'T990客户', '990101', '甲', now(), '2030-01-01 10:00', null)");
		jt.update("insert into email_send (id, tclid, to_address, mail_project) values (990011, 990011, 'crmclient@localhost', '报价')");
		MockHttpSession session = signIn();
		// dcwjlog forwards nowhere; it only adds one ltype 10 log entry 填写调查问卷。
		mvc.perform(at(get(CTX + "/module/zshare/dcwjlog.ehtm")).param("cid", "990001").session(session)).andExpect(forwardedUrl(null));
		assertEquals(1, jt.queryForInt("select count(1) from z_log where cid = '990001' and ltype = 10 and content = '填写调查问卷。'"));
		// The admin sees all three log rows of the client: the two seeded and the one just added.
		assertEquals(3, ((List<?>) mvc.perform(at(get(CTX + "/module/zshare/zloglist.ehtm")).param("cid", "990001").session(session)).andReturn().getRequest()
				.getAttribute("itemlist")).size());
		// emailList finds the seeded mail by its tclid.
		assertEquals(1, ((List<?>) mvc.perform(at(get(CTX + "/module/zshare/emailList.ehtm")).param("tclid", "990011").session(session)).andReturn().getRequest()
				.getAttribute("les")).size());

		MockHttpSession agent = new MockHttpSession();
		mvc.perform(loginRequest("t990a", "1").session(agent));
		// Signed in as agent 990101, each of these screens lists exactly one row for the client.
		for (String screen : new String[] { "zlog_querylist", "zlogmessage", "yuyueMessage" }) {
			List<?> rows = (List<?>) mvc.perform(at(get(CTX + "/module/zshare/" + screen + ".ehtm")).param("cid", "990001").session(agent)).andReturn().getRequest()
					.getAttribute("itemlist");
			assertEquals(screen, 1, rows.size());
		}
	}

	@Test
	public void theClientChooserFindsAClientByName() throws Exception {
		// Searching by the seeded name with pro_tid 1 finds client 990001 once.
		List<?> found = (List<?>) mvc.perform(at(post(CTX + "/module/zshare/clientchoose.ehtm")).param("name", "T990客户").param("pro_tid", "1").session(signIn()))
				.andReturn().getRequest().getAttribute("lcb");
		assertEquals(1, found.size());
	}

	@Test
	public void eachChartCountsTheSeededRowsOfItsYear() throws Exception {
		MockHttpSession session = signIn();
		// All seeded rows are dated mid-June two years back, a year the yearly charts must list as
		// a label.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2);
		String[] charts = { "statChart.ehtm?statContent=1", "statChart.ehtm?statContent=2", "statChart.ehtm?statContent=3", "statChart.ehtm?statContent=4",
				"statChart.ehtm?statContent=5", "statChart.ehtm?statContent=6", "statChart.ehtm?statContent=7", "statChart.ehtm?statContent=8",
				"statChart.ehtm?statContent=9", "statChart.ehtm?statContent=10", "statChart.ehtm?statContent=11", "statChart.ehtm?statContent=12",
				"statChart.ehtm?statContent=13", "impStatChart.ehtm?statType=5", "bjStatChart.ehtm?statType=5", "attenStatChart.ehtm?statType=5",
				"orderStatChart.ehtm?statType=5", "finaStatChart.ehtm?statType=5" };
		// added[i] is how much chart i should grow. impStatChart grows by 7, the batch's sucglsum,
		// and finaStatChart by 100, the money_num seeded below, rather than by one per row.
		int[] added = { 5, 5, 4, 1, 1, 12, 1, 1, 1, 1, 4, 1, 1, 7, 1, 1, 1, 100 };
		// Figures before seeding are recorded so that only the change is compared.
		int[] before = new int[charts.length];
		for (int i = 0; i < charts.length; i++) {
			before[i] = yearCount(session, charts[i], year);
		}
		String day = "'" + year + "-06-15 10:00:00'";
		// Clients 990002 to 990004 get contact states 0, 1 and 3, while 990005 gets no agent,
		// state or dates. Client 990001 is moved to state 2 on the next line.
		jt.update("insert into cmt_client (cid, assign_agent, contect_state, assign_date, check_date) values (990002, 1, '0', " + day + ", " + day + "), (990003, 1, '1', "
				+ day + ", " + day + "), (990004, 1, '3', " + day + ", " + day + "), (990005, 0, null, null, null)");
		jt.update("update cmt_client set contect_state = '2', assign_date = " + day + ", check_date = " + day + " where cid = 990001");
		jt.update("insert into cmt_client_expend (cid, cname) values (990002, 'b'), (990003, 'c'), (990004, 'd'), (990005, 'e')");
		jt.update("update cmt_client_expend set impdate = " + day + " where cid between 990001 and 990005");
		jt.update("insert into prt_order (djbh, id, cid, rq, create_time, logistics) values (990011, 990011, 990001, " + day + ", " + day + ", 12.5)");
		jt.update("insert into z_client_share (cid, fromid, toid, sharetime) values (990001, 990101, 1, " + day + ")");
		jt.update("insert into mit_task_calloutlogextend (cid, aid, calltime) values (990001, '1', " + day + ")");
		jt.update("insert into cmt_batch (bid, imptime, sucglsum) values (990011, " + day + ", 7)");
		jt.update("insert into z_shopping (sid, cid, create_time) values (990011, '990001', " + day + ")");
		jt.update("insert into pdt_client_atten (id, cid, createtime) values (990011, '990001', " + day + ")");
		jt.update("insert into tot_financial (id, money_num, create_time) values (990011, 100, " + day + ")");
		for (int i = 0; i < charts.length; i++) {
			assertEquals(charts[i], added[i], yearCount(session, charts[i], year) - before[i]);
		}
		// statChart1 with every value 0 and max 0 sets isshow to 0.
		MvcResult line = mvc.perform(at(get(CTX + "/module/zshare/statChart1.ehtm")).param("name", "1,2").param("num", "0,0").param("max", "0").param("count", "2")
				.session(session)).andReturn();
		assertEquals("0", line.getRequest().getAttribute("isshow"));
		// For values 3 and 5 with max 5, statChart2 is expected to report max as 8.
		assertEquals("8", mvc.perform(at(get(CTX + "/module/zshare/statChart2.ehtm")).param("name", "1,2").param("num", "3,5").param("max", "5").param("count", "2")
				.session(session)).andReturn().getRequest().getAttribute("max"));
		// statChart3 passes the values through to the page as sent.
		assertEquals("3,5", mvc.perform(at(get(CTX + "/module/zshare/statChart3.ehtm")).param("name", "1,2").param("num", "3,5").session(session)).andReturn()
				.getRequest().getAttribute("num"));
	}

	@Test
	public void theDayChartsCountTodaysRows() throws Exception {
		MockHttpSession session = signIn();
		// finaStatChart is called without statContent; todayCount adds statType 1 to each.
		String[] charts = { "statChart.ehtm?statContent=2", "statChart.ehtm?statContent=5", "finaStatChart.ehtm" };
		int[] before = new int[charts.length];
		for (int i = 0; i < charts.length; i++) {
			before[i] = todayCount(session, charts[i]);
		}
		jt.update("insert into cmt_client (cid, assign_agent) values (990002, 1)");
		jt.update("insert into cmt_client_expend (cid, cname, impdate) values (990002, 'b', now())");
		jt.update("insert into prt_order (djbh, id, cid, rq, create_time, logistics) values (990011, 990011, 990001, now(), now(), 12.5)");
		jt.update("insert into tot_financial (id, money_num, create_time) values (990011, 100, now())");
		// One new client imported today and one order today; the finance chart grows by the
		// money_num of 100.
		int[] added = { 1, 1, 100 };
		for (int i = 0; i < charts.length; i++) {
			assertEquals(charts[i], added[i], todayCount(session, charts[i]) - before[i]);
		}
	}

	/** The chart's last figure by day (statType 1), today's. */
	private int todayCount(MockHttpSession session, String chart) throws Exception {
		// num is a comma-separated list of daily figures, and its last entry is taken as today's.
		MvcResult r = mvc.perform(at(get(CTX + "/module/zshare/" + chart)).param("statType", "1").session(session)).andReturn();
		String[] num = ((String) r.getRequest().getAttribute("num")).split(",");
		return Integer.parseInt(num[num.length - 1]);
	}

	/** The chart's figure for the given year, counted by year (statType 5). */
	private int yearCount(MockHttpSession session, String chart, String year) throws Exception {
		// Splitting on ? and = turns statChart.ehtm?statContent=1 into the path statChart.ehtm,
		// the name statContent and the value 1.
		String[] query = chart.split("[?=]");
		MvcResult r = mvc.perform(at(get(CTX + "/module/zshare/" + query[0])).param(query[1], query[2]).param("statType", "5").session(session)).andReturn();
		// name lists the year labels, each the year followed by 年; a year's figure sits at the
		// same index in num.
		List<String> names = java.util.Arrays.asList(((String) r.getRequest().getAttribute("name")).split(","));
		// Fails with the chart's URL as message if the year isn't one of the labels.
		assertTrue(chart, names.contains(year + "年"));
		return Integer.parseInt(((String) r.getRequest().getAttribute("num")).split(",")[names.indexOf(year + "年")]);
	}
}
