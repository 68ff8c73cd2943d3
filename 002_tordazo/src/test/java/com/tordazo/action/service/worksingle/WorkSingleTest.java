/*
 * Walks the work-order module through MockMvc. A template creates and drops its own table and menu
 * entry. An enquiry order is created, listed, approved, edited, closed, recalled, reclosed,
 * deferred and deleted. An order is looked up by mobile and a call log is saved, a complaint is
 * transferred, urged and deferred under the monitor, and a name with an apostrophe is listed and
 * shown. Orders are keyed by template id (wcid) and order id (wjid) across the record, operate,
 * state and flow tables, which cleanSteps clears. cleanClients removes the test orders and the
 * clients their saves created. Each test cleans up in a finally block, so a failed assertion
 * leaves no rows behind.
 */
package com.tordazo.action.service.worksingle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WorkSingleTest extends WebTestBase {
	private static final String W = CTX + "/module/service/worksingle/";

	@Test
	public void templateMakesItsTableAndAnEnquiryOrderIsTakenApprovedClosedRecalledAndDeleted() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// Starts as "0" so cleanSteps can run when the order was never created.
		String wjid = "0";
		try {
			WorkSingleBean form = (WorkSingleBean) mvc.perform(at(get(W + "singleTemp.ehtm")).session(s).param("selMob", "1")).andReturn()
					.getModelAndView().getModel().get("formBean");
			// The template form opened with selMob 1 carries "1" as its wcEmpId.
			assertEquals("1", form.getWcEmpId());
			// Paired parameters describe two columns. The save creates the table t_wst970 and one
			// wst_workbasic row per column, hence the count of 2.
			mvc.perform(at(post(W + "singleSave.ehtm")).session(s).param("wcName", "T-报修").param("wcTemplate", "1").param("wcType", "1")
					.param("tabName", "t_wst970").param("fieldChName", "姓名", "内容").param("fieldEnName", "cname", "content")
					.param("fieldType", "1", "1").param("fieldLen", "20", "200").param("fieldNull", "", "").param("fieldPrimaryKey", "0", "0")
					.param("formType", "1", "2").param("fieldArea", "3", "4").param("fTypeVal", "0", "0"));
			String wcid = jt.queryForObject("select wcid from wst_workcategory where wcname = 'T-报修'", String.class);
			assertEquals(2, jt.queryForInt("select count(1) from wst_workbasic where tabname = 't_wst970'"));
			// A row in the new table proves it exists, and checks that deleting the template drops
			// the table even when it holds data.
			jt.update("insert into t_wst970 (cname, content) values ('x', 'y')");
			mvc.perform(at(get(W + "singleEdit.ehtm")).session(s).param("type", "del").param("id", wcid));
			// database() limits the lookup to the current schema.
			assertEquals(0, jt.queryForInt("select count(1) from information_schema.tables where table_schema = database() and table_name = 't_wst970'"));
			// Deleting the template also removes its preview menu entry, matched by the URL
			// carrying its wcid.
			assertEquals(0, jt.queryForInt("select count(1) from tot_e_url where url like ?", "%/preview.ehtm?id=" + wcid + "&type=edit"));

			// Template 2 stores its orders in wst_askorder. callno becomes the recid of the
			// order's record row, and clientname creates a client linked through clientid.
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "add").param("wcId", "2").param("wcTable", "wst_askorder")
					.param("clientname", "T-钱九").param("zxcontext", "怎么退款").param("wstate", "1").param("hfstat", "1").param("callno", "970001")
					.param("wttype", "2").param("pro_tid", "7"));
			wjid = jt.queryForObject("select id from wst_askorder where clientname = 'T-钱九'", String.class);
			assertEquals("970001", jt.queryForObject("select recid from wst_worksinglerecord where wcid = '2' and wjid = ?", String.class, wjid));
			assertEquals("T-钱九", jt.queryForObject("select e.cname from wst_askorder a, cmt_client_expend e where e.cid = a.clientid and a.id = ?",
					String.class, wjid));
			List<WorkSingleOperateBean> listed = (List<WorkSingleOperateBean>) mvc.perform(at(get(W + "listApproval.ehtm")).session(s)
					.param("type", "sp")).andReturn().getRequest().getAttribute("itemlist");
			boolean found = false;
			// found ORs over every row, so the order passes wherever it sits in the approval list.
			for (WorkSingleOperateBean b : listed) {
				found |= wjid.equals(b.getWjid()) && "2".equals(b.getWcid());
			}
			assertEquals(true, found);
			mvc.perform(at(get(W + "preview.ehtm")).session(s).param("id", "2").param("type", "update").param("wjid", wjid))
					.andExpect(forwardedUrl("/module/service/worksingle/worksingleUpdateZx.jsp"));

			jt.update("insert into wst_stateoperate (statid, wcid, wjid) values (970970, '3', ?)", wjid);   // a complaint of the same number
			mvc.perform(at(post(W + "workOption.ehtm")).session(s).param("wcId", "2").param("wjId", wjid).param("wstate", "3").param("zbdeptid", "1")
					.param("zbremark", "同意"));
			assertEquals("3", jt.queryForObject("select wstate from wst_worksingleoperate where wcid = '2' and wjid = ? order by id desc limit 1",
					String.class, wjid));
			assertEquals("1", jt.queryForObject("select zbdeptid from wst_stateoperate where wcid = '2' and wjid = ?", String.class, wjid));
			// The row with the same wjid under template 3 keeps its wcid, so the state update
			// touched only template 2.
			assertEquals("3", jt.queryForObject("select wcid from wst_stateoperate where statid = 970970", String.class));
			// A known creation time lets the edit below be checked for keeping it.
			jt.update("update wst_askorder set create_time = '2030-01-01 08:00:00' where id = ?", wjid);
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "update").param("wcId", "2").param("wcTable", "wst_askorder")
					.param("wjid", wjid).param("pro_tid", "7").param("clientname", "T-钱九").param("zxcontext", "怎么退货"));
			// the edit keeps the types and the creation time, which its form does not post, and the sub-flow code that it carries
			assertEquals("2 7 2030-01-01 08:00:00 怎么退货", jt.queryForObject("select concat(wttype, ' ', pro_tid, ' ', create_time, ' ', zxcontext) from wst_askorder where id = ?",
					String.class, wjid));
			assertEquals("同意", jt.queryForObject("select zbremark from wst_worksingleoperate where wcid = '2' and wjid = ? and wstate = '3'",
					String.class, wjid));
			// Counts this order's applications in the work-order flow. workOption left one.
			String app = "select count(1) from wft_flow_application where wf_app_flowid = 'workorderflow' and wf_app_customertypeid = '2' and wf_app_customerid = ?";
			assertEquals(1, jt.queryForInt(app, wjid));
			// Closing adds an application (1 to 2). Each recall removes one (2 to 1 to 0), and
			// closing again brings the count back to 1.
			mvc.perform(at(post(W + "workClose.ehtm")).session(s).param("id", "2").param("wjid", wjid).param("type", "workorderflow").param("zbremark", "已解决"));
			assertEquals(2, jt.queryForInt(app, wjid));
			assertEquals("1", jt.queryForObject("select isendzb from wst_worksingleoperate where wcid = '2' and wjid = ? order by id desc limit 1",
					String.class, wjid));
			mvc.perform(at(post(W + "workCallback.ehtm")).session(s).param("id", "2").param("wjid", wjid).param("type", "workorderflow"));
			assertEquals(1, jt.queryForInt(app, wjid));
			mvc.perform(at(post(W + "workCallback.ehtm")).session(s).param("id", "2").param("wjid", wjid).param("type", "workorderflow"));
			assertEquals(0, jt.queryForInt(app, wjid));
			mvc.perform(at(post(W + "workClose.ehtm")).session(s).param("id", "2").param("wjid", wjid).param("type", "workorderflow").param("zbremark", "已解决"));
			assertEquals(1, jt.queryForInt(app, wjid));

			// A deferral sets the deadline on the latest operate row and logs one wst_deferlog
			// row.
			mvc.perform(at(post(W + "workDeferUpdate.ehtm")).session(s).param("id", "2").param("wjid", wjid).param("dhtime", "2030-01-31"));
			assertEquals("2030-01-31", jt.queryForObject("select zblimtime from wst_worksingleoperate where wcid = '2' and wjid = ? order by id desc limit 1",
					String.class, wjid));
			assertEquals(1, jt.queryForInt("select count(1) from wst_deferlog where dhtime = '2030-01-31'"));

			// Deleting the order goes through a GET with type del.
			mvc.perform(at(get(W + "edit.ehtm")).session(s).param("type", "del").param("wcId", "2").param("wcTable", "wst_askorder").param("wjid", wjid));
			assertEquals(0, jt.queryForInt("select count(1) from wst_askorder where clientname = 'T-钱九'"));
		} finally {
			// Step rows are removed by the captured ids. The template's table and sequence are
			// dropped with if exists, so cleanup also runs when creation failed part way.
			cleanSteps("2", wjid);
			jt.update("delete from wst_stateoperate where statid = 970970");
			jt.update("delete from mit_task_calloutlogextend where complaintid = ?", wjid);
			cleanClients();
			jt.update("delete from wst_deferlog where dhtime = '2030-01-31'");
			jt.update("drop table if exists t_wst970");
			jt.update("drop sequence if exists SEQ_t_wst970");
			jt.update("delete from wst_workbasic where tabname = 't_wst970'");
			jt.update("delete from wst_workcategory where wcname like 'T-%'");
			jt.update("delete from tot_e_url where p_id = 36 and name like 'T-%'");
			jt.update("delete from tot_e_class where c_name like 'T-%'");
		}
	}
	@Test
	public void anOrderIsFoundByTheMobileAskedForAndACallLogNotesItsCallOnce() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		try {
			jt.update("create table t_wst971 (id int, cname varchar(20))");   // a template whose table has no mobile
			// The template row points at that table, and the history search below still finds the
			// order while this template is present.
			jt.update("insert into wst_workcategory (wcid, wcname, wctable, parantnode) values (970971, 'T-无电话', 't_wst971', '1')");
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "add").param("wcId", "2").param("wcTable", "wst_askorder")
					.param("clientname", "T-周八").param("mobile", "13800970970").param("wstate", "1").param("hfstat", "0"));
			s.setAttribute("clientid", "970970");   // the client of another call
			// The history is looked up by telno, not by the clientid the session holds, and yields
			// the one order saved with that mobile.
			List<?> history = (List<?>) mvc.perform(at(get(W + "historyWorkList.ehtm")).session(s).param("telno", "13800970970")).andReturn()
					.getModelAndView().getModel().get("historyWorkList");
			assertEquals(1, history.size());

			// The session's SessionID is what the saved log records as its call id.
			s.setAttribute("SessionID", "T-call970");
			mvc.perform(at(post(W + "saveWorkorderLog.ehtm")).session(s).param("workordertypeid", "0").param("worktelephone", "13800970970")
					.param("workdatetime", "2030-01-31 09:00:00").param("workremark", "T-来电"));
			// group_concat joins every record row of the newest log into one string, so equality
			// with the single id proves the call is noted once.
			assertEquals("T-call970", jt.queryForObject("select group_concat(recid) from wst_worksinglerecord where wcid = '0'"
					+ " and wjid = (select max(logid) from wst_workorder_log)", String.class));
		} finally {
			// This delete finds the log through max(logid), so it must run before the log rows go.
			jt.update("delete from wst_worksinglerecord where wcid = '0' and wjid = (select max(logid) from wst_workorder_log)");
			jt.update("delete from wst_workorder_log where workremark like 'T-%'");
			// Record, operate and state rows are found through wst_askorder, so cleanClients,
			// which deletes those orders, comes after them.
			jt.update("delete from wst_worksinglerecord where wcid = '2' and wjid in (select id from wst_askorder where clientname like 'T-%')");
			jt.update("delete from wst_worksingleoperate where wcid = '2' and wjid in (select id from wst_askorder where clientname like 'T-%')");
			jt.update("delete from wst_stateoperate where wcid = '2' and wjid in (select id from wst_askorder where clientname like 'T-%')");
			cleanClients();
			jt.update("delete from wst_workcategory where wcid = 970971");
			jt.update("drop table if exists t_wst971");
		}
	}

	@Test
	public void aComplaintIsEditedTransferredUrgedAndDeferredUnderTheMonitor() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		String wjid = "0";
		try {
			// Template 3 stores its orders in wst_complaint. The add also creates a client,
			// checked through clientid.
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "add").param("wcId", "3").param("wcTable", "wst_complaint")
					.param("clientname", "T-吴十").param("mobile", "13800970971").param("zxcontext", "T-原").param("wstate", "1").param("hfstat", "0"));
			wjid = jt.queryForObject("select id from wst_complaint where clientname = 'T-吴十'", String.class);
			assertEquals("T-吴十", jt.queryForObject("select e.cname from wst_complaint a, cmt_client_expend e where e.cid = a.clientid and a.id = ?",
					String.class, wjid));
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "update").param("wcId", "3").param("wcTable", "wst_complaint")
					.param("wjid", wjid).param("clientname", "T-吴十").param("mobile", "13800970971").param("zxcontext", "T-改"));
			assertEquals("T-改", jt.queryForObject("select zxcontext from wst_complaint where id = ?", String.class, wjid));

			mvc.perform(at(post(W + "workOption.ehtm")).session(s).param("wcId", "3").param("wjId", wjid).param("wstate", "22").param("zbdeptid", "1")
					.param("wf_app_tostepvalidity", "2030-01-01 10:00:00").param("zbremark", "转办"));
			// Urging sends a notification addressed to the posted user name, found below by its
			// title.
			mvc.perform(at(post(W + "workMonitor.ehtm")).session(s).param("id", "3").param("wjid", wjid).param("user_id", "1").param("user_name", "admin")
					.param("notifytitle", "T-督办").param("notifycontent", "快"));
			assertEquals("admin", jt.queryForObject("select towho from tot_notifylog where notifytitle = 'T-督办'", String.class));
			mvc.perform(at(post(W + "workDeferUpdate.ehtm")).session(s).param("id", "3").param("wjid", wjid).param("dhtime", "2031-05-05 10:00:00"));
			List<WorkSingleOperateBean> monitored = (List<WorkSingleOperateBean>) mvc.perform(at(get(W + "workSingleMonitor.ehtm")).session(s)
					.param("type", "cb")).andReturn().getRequest().getAttribute("itemlist");
			// Ends as the deadline of the last listed row for this order, or null if no row
			// matches.
			String deadline = null;
			for (WorkSingleOperateBean b : monitored) {
				deadline = wjid.equals(b.getWjid()) && "3".equals(b.getWcid()) ? b.getZblimtime() : deadline;
			}
			assertEquals("2031-05-05 10:00:00", deadline);
		} finally {
			cleanSteps("3", wjid);
			jt.update("delete from tot_notifylog where notifytitle = 'T-督办'");
			jt.update("delete from wst_deferlog where dhtime = '2031-05-05 10:00:00'");
			jt.update("delete from wst_complaint where clientname = 'T-吴十'");
			// Client rows are found through cmt_client_expend, so that table is cleared last.
			jt.update("delete from cmt_client where cid in (select cid from cmt_client_expend where cname = 'T-吴十')");
			jt.update("delete from cmt_client_expend where cname = 'T-吴十'");
		}
	}

	@Test
	public void anOrderForANameWithAnApostropheIsListedAndShownWhole() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		String wjid = "0";
		try {
			mvc.perform(at(post(W + "edit.ehtm")).session(s).param("type", "add").param("wcId", "2").param("wcTable", "wst_askorder")
					.param("clientname", "T-O'Neil").param("zxcontext", "怎么退款").param("wstate", "1").param("hfstat", "0"));
			// The doubled quote is the SQL escape for the one apostrophe in the stored name.
			wjid = jt.queryForObject("select id from wst_askorder where clientname = 'T-O''Neil'", String.class);
			List<WorkSingleOperateBean> listed = (List<WorkSingleOperateBean>) mvc.perform(at(get(W + "listApproval.ehtm")).session(s)
					.param("type", "sp").param("cname", "O'Neil")).andReturn().getRequest().getAttribute("itemlist");
			assertEquals(wjid, listed.get(0).getWjid());
			String html = (String) mvc.perform(at(get(W + "preview.ehtm")).session(s).param("id", "2").param("type", "update").param("wjid", wjid))
					.andReturn().getRequest().getAttribute("tableHtmlStr");
			// The value attribute is single-quoted, so the apostrophe must come out as &#39; for
			// the whole name to stay inside it.
			assertTrue(html, html.contains("value='T-O&#39;Neil'"));
		} finally {
			cleanSteps("2", wjid);
			cleanClients();
		}
	}

	/** the rows an order's handling gave */
	private void cleanSteps(String wcid, String wjid) {
		// Each of these tables keys an order's rows by template id and order id.
		for (String table : new String[] { "wst_worksinglerecord", "wst_worksingleoperate", "wst_stateoperate" }) {
			jt.update("delete from " + table + " where wcid = ? and wjid = ?", wcid, wjid);
		}
		// Flow applications hold the template id as customer type and the order id as customer id.
		jt.update("delete from wft_flow_application where wf_app_customertypeid = ? and wf_app_customerid = ?", wcid, wjid);
	}

	/** the test orders, with the clients and call records taking them gave */
	private void cleanClients() {
		// Call-out rows and clients are matched through the orders and client names, so the
		// wst_askorder and cmt_client_expend rows go last.
		jt.update("delete from mit_task_calloutlogextend where complaintid in (select id from wst_askorder where clientname like 'T-%')");
		jt.update("delete from cmt_client where cid in (select cid from cmt_client_expend where cname in ('T-钱九', 'T-周八', 'T-O''Neil'))");
		jt.update("delete from cmt_client_expend where cname in ('T-钱九', 'T-周八', 'T-O''Neil')");
		jt.update("delete from wst_askorder where clientname like 'T-%'");
	}
}
