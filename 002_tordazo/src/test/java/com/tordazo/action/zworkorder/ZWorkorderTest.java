/*
 * Exercises the work-order module through MockMvc: adding an order for an unknown caller, the
 * statistics list, posting an order on, deleting it, opening the add form and searching. Each test
 * first calls grantLicence and signIn. Tests that write rows clean them up in a finally block,
 * matching them by the 'T-' name prefix or by a fixed id, so the cleanup still runs when an
 * assertion fails.
 */
package com.tordazo.action.zworkorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.util.DateTs;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ZWorkorderTest extends WebTestBase {
	/**
	 * Every request path below is this module prefix plus a page name.
	 */
	private static final String Z = CTX + "/module/zworkorder/";

	@Test
	public void workOrderForANewCallerIsCountedPostedAndDeleted() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// Starts as "0" so the finally block's z_workpost delete still has a valid number if the
		// test fails before the order's id is read.
		String id = "0";
		try {
			// Adding an order for a telephone number with no client is expected to create the
			// client record as well, holding that number as its phone, and to give the order
			// gdstatus 1.
			mvc.perform(at(post(Z + "edit.ehtm")).session(s).param("type", "add").param("clientname", "T-王五").param("telno", "13800009999")
					.param("ywtype", "2").param("zxcontext", "打不开").param("ffstat", "1").param("ffmonery", "100"));
			Map<String, Object> order = jt.queryForMap("select id, clientid, gdstatus from z_workorder where clientname = 'T-王五'");
			assertEquals("1", order.get("gdstatus"));
			assertEquals("13800009999", jt.queryForObject("select phone from cmt_client_expend where cid = ?", String.class, order.get("clientid")));

			List<CalloutRecordBean> stats = (List<CalloutRecordBean>) mvc.perform(at(get(Z + "zworkorderList.ehtm")).session(s).param("type", "1")
					.param("id", "1")).andReturn().getRequest().getAttribute("itemlist");
			// Checked as at least one rather than an exact count, so rows already in the database
			// do not break the test.
			assertTrue(Integer.parseInt(stats.get(0).getN2()) >= 1);

			id = order.get("id").toString();
			mvc.perform(at(post(Z + "zworkorderpost.ehtm")).session(s).param("wjid", id).param("gdstatus", "2").param("postyj", "转技术部"));
			// Posting stores the opinion prefixed with the poster's name and with the current time
			// cut to its first 16 characters. It also records the step as a z_workpost row
			// carrying the new status.
			assertEquals("管理员(" + DateTs.currDateTime().substring(0, 16) + ") :转技术部",
					jt.queryForObject("select postyj from z_workorder where id = " + id, String.class));
			assertEquals(1, jt.queryForInt("select count(1) from z_workpost where gdid = " + id + " and gdstatus = '2'"));

			mvc.perform(at(get(Z + "edit.ehtm")).session(s).param("type", "del").param("wjid", id));
			assertEquals(0, jt.queryForInt("select count(1) from z_workorder where id = " + id));
		} finally {
			jt.update("delete from z_workpost where gdid = " + id);
			// Rows belonging to the created client go first, because their subqueries find the
			// client through cmt_client_expend, which is cleared later.
			jt.update("delete from mit_task_calloutlogextend where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from z_log where cname like 'T-%'");
			jt.update("delete from cmt_client where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from cmt_client_expend where cname like 'T-%'");
			jt.update("delete from z_workorder where clientname like 'T-%'");
		}
	}

	@Test
	public void addFormForACallerWithNoClientOpensEmpty() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// A caller whose number matches no client should still be forwarded to the add page rather
		// than get an error.
		mvc.perform(at(get(Z + "initzworkorderadd.ehtm")).session(s).param("type", "add").param("telno", "13800007777"))
				.andExpect(forwardedUrl("/module/zworkorder/zworkorderadd.jsp"));
	}

	@Test
	public void anOrderIsFoundByItsTelephoneAloneAndByANameWithAnApostrophe() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		try {
			// The doubled quote is SQL escaping, so the stored name is T-O'Neil.
			jt.update("insert into z_workorder (id, clientname, telno, create_use, create_time) values (970970, 'T-O''Neil', '13800970972', 'admin', now())");
			List<ZWorkorderBean> found = (List<ZWorkorderBean>) mvc.perform(at(get(Z + "zworkorderselect.ehtm")).session(s)
					.param("telephone", "13800970972")).andReturn().getRequest().getAttribute("itemlist");
			assertEquals(Integer.valueOf(970970), found.get(0).getId());
			// Searching by part of the name, apostrophe included, must find the same order that
			// the telephone search found.
			found = (List<ZWorkorderBean>) mvc.perform(at(get(Z + "zworkorderselect.ehtm")).session(s).param("cname", "O'Neil"))
					.andReturn().getRequest().getAttribute("itemlist");
			assertEquals(Integer.valueOf(970970), found.get(0).getId());
		} finally {
			jt.update("delete from z_workorder where id = 970970");
		}
	}
}
