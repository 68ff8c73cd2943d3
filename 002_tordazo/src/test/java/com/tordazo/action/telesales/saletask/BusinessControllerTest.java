/*
 * Creates, lists, edits, assigns, ends and deletes sale-chance businesses through MockMvc, then
 * checks the rows in mit_sale_chance and the tables keyed by its id. Businesses are saved with
 * names that start with "E-test" and are found again by exact name through idOf. Listing goes
 * through list.ehtm, and the helpers take request parameters as name/value pairs and return its
 * itemlist attribute. After each test, cleanup removes clients made from those businesses, then
 * the child rows, then the businesses themselves, and finally the fixed 950001 task, batch and
 * call-type rows.
 */
package com.tordazo.action.telesales.saletask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.bean.telesales.saletask.TaskBatchBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class BusinessControllerTest extends WebTestBase {

	/**
	 * Common prefix of the business endpoints under the CTX context path.
	 */
	private static final String BIZ = CTX + "/module/telesales/saletask/business/";

	@After
	public void cleanUp() {
		// Runs first because it reads clientid from mit_sale_chance; businesses whose clientid is
		// empty never got a client, so they are skipped.
		for (String cid : jt.queryForList("select clientid from mit_sale_chance where buname like 'E-test%' and clientid <> ''", String.class)) {
			jt.update("delete from cmt_client_expend where cid = ?", cid);
			jt.update("delete from cmt_client where cid = ?", cid);
		}
		// The subquery is pasted into each child delete, so children must go while their parent
		// rows still exist; deleting mit_sale_chance first would empty the subquery and leave
		// orphans.
		String ids = "(select id from mit_sale_chance where buname like 'E-test%')";
		jt.update("delete from mit_business_user where rwid in " + ids);
		jt.update("delete from mit_source_code where typeid in " + ids);
		jt.update("delete from mit_sale_chance_stais where bid in " + ids);
		jt.update("delete from mit_sale_chance_exp where hid in " + ids);
		jt.update("delete from mit_sale_chance where buname like 'E-test%'");
		// A calltype 1 row whose business was deleted is no longer reached by the bid subquery, so
		// it is removed by its contactnumber instead.
		jt.update("delete from mit_sale_chance_stais where calltype = 1 and contactnumber = 950001");
		jt.update("delete from cmt_imptask_stat where taskid = '950001'");
		jt.update("delete from cmt_batch where bid = 950001");
		jt.update("delete from cmt_imptask where tid = 950001");
	}

	private String idOf(String name) {
		return jt.queryForObject("select id from mit_sale_chance where buname = ?", String.class, name);
	}

	@Test
	public void addListEditAssignEndAndDeleteBusinesses() throws Exception {
		MockHttpSession session = signIn();
		// Both businesses share keyword E-kw and have no client, so a search by that keyword finds
		// exactly these two.
		for (String name : new String[] { "E-test A", "E-test B" }) {
			mvc.perform(at(post(BIZ + "saveBusinsess.ehtm")).session(session).param("buname", name).param("telphone", "13800000001")
					.param("keyword", "E-kw").param("cstate", "0").param("clientid", "").param("conperson", "1").param("creattim", "2026-12-17")
					.param("type", "1").param("sourceidtype", "1"));
		}
		List<BusinessBean> listed = (List<BusinessBean>) mvc.perform(at(get(BIZ + "list.ehtm")).session(session).param("bus_keyword", "E-kw"))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, listed.size());
		// conperson 1 is expected to be listed under the name admin.
		assertEquals("admin", listed.get(0).getConpersonname());

		String a = idOf("E-test A");
		BusinessBean shown = (BusinessBean) mvc.perform(at(get(BIZ + "editBussines.ehtm")).session(session).param("isFlagId", a)).andReturn()
				.getRequest().getAttribute("business");
		assertEquals("E-test A", shown.getBuname());
		// Posting with an id updates the row instead of inserting one: the new name resolves to
		// the same id, and the phone changes in mit_sale_chance_exp.
		mvc.perform(at(post(BIZ + "saveBusinsess.ehtm")).session(session).param("id", a).param("isFlagId", a).param("buname", "E-test A2")
				.param("telphone", "13800000009").param("keyword", "E-kw"));
		assertEquals(a, idOf("E-test A2"));
		assertEquals("13800000009", jt.queryForObject("select telphone from mit_sale_chance_exp where hid = " + a, String.class));

		// assigning a business without a client makes a client of it and gives it to the agent
		mvc.perform(at(post(BIZ + "saveUserChance.ehtm")).session(session).param("cid", a).param("users_id", "1"));
		// Assignment is expected to set cstate to 1, add a mit_business_user row for user 1, and
		// create a client that carries the business's phone.
		assertEquals(1, jt.queryForInt("select cstate from mit_sale_chance where id = " + a));
		assertEquals(1, jt.queryForInt("select count(1) from mit_business_user where rwid = " + a + " and userid = 1"));
		String client = jt.queryForObject("select clientid from mit_sale_chance where id = " + a, String.class);
		assertEquals("13800000009", jt.queryForObject("select telephone from cmt_client_expend where cid = " + client, String.class));
		// isBusFlag 2 narrows the keyword search from two businesses to one.
		List<BusinessBean> mine = (List<BusinessBean>) mvc.perform(at(get(BIZ + "list.ehtm")).session(session).param("isBusFlag", "2")
				.param("bus_keyword", "E-kw")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, mine.size());

		mvc.perform(at(get(BIZ + "updateBusiness.ehtm")).session(session).param("isFlagId", a));
		// Ending a business sets its cstate to 5.
		assertEquals(5, jt.queryForInt("select cstate from mit_sale_chance where id = " + a));

		String b = idOf("E-test B");
		// Deletion is checked in three tables: the business, its extension row, and its
		// source-code rows.
		mvc.perform(at(get(BIZ + "delBussines.ehtm")).session(session).param("isFlagId", b));
		assertEquals(0, jt.queryForInt("select count(1) from mit_sale_chance where id = " + b));
		assertEquals(0, jt.queryForInt("select count(1) from mit_sale_chance_exp where hid = " + b));
		assertEquals(0, jt.queryForInt("select count(1) from mit_source_code where typeid = " + b));
	}

	@Test
	public void aBusinessWhoseIdACrawlerLeadSharesKeepsToItsOwnRows() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(post(BIZ + "saveBusinsess.ehtm")).session(session).param("buname", "E-test C").param("keyword", "E-kwc").param("cstate", "0")
				.param("clientid", "").param("conperson", "1").param("type", "1").param("sourceidtype", "1"));
		String c = idOf("E-test C");
		// A calltype 1 row takes the business's id as bid; the list must still show one business,
		// and deleting the business must leave this row in place.
		jt.update("insert into mit_sale_chance_stais (bid, contactnumber, orders, calltype) values (?, 950001, 0, 1)", c);
		assertEquals(1, ((List<?>) mvc.perform(at(get(BIZ + "list.ehtm")).session(session).param("bus_keyword", "E-kwc")).andReturn().getRequest()
				.getAttribute("itemlist")).size());
		BusinessBean shown = (BusinessBean) mvc.perform(at(get(BIZ + "deleteBusiness.ehtm")).session(session).param("isFlagId", c)).andReturn()
				.getRequest().getAttribute("business");
		assertEquals("E-test C", shown.getBuname());
		mvc.perform(at(get(BIZ + "delBussines.ehtm")).session(session).param("isFlagId", c));
		assertEquals(1, jt.queryForInt("select count(1) from mit_sale_chance_stais where bid = " + c + " and calltype = 1"));
	}

	@Test
	public void theBatchListShowsTodaysAfternoonBatches() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into cmt_imptask (tid, tname) values (950001, 'E-test task')");
		// Batch imported today at 23:00 with than_flag '2', which chooseList with type 2 and flag
		// 2 is expected to include.
		jt.update("insert into cmt_batch (bid, bname, tid, than_flag, imptime) values (950001, 'E-test batch', '950001', '2', concat(curdate(), ' 23:00:00'))");
		jt.update("insert into cmt_imptask_stat (taskid, batchid) values ('950001', '950001')");
		List<TaskBatchBean> batches = (List<TaskBatchBean>) mvc.perform(at(get(BIZ + "chooseList.ehtm")).session(session).param("type", "2")
				.param("flag", "2")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(batches.stream().anyMatch(b -> "E-test batch".equals(b.getBname())));
	}

	/**
	 * Parameters come as alternating name and value; an odd count makes params[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private List<BusinessBean> list(MockHttpSession session, String... params) throws Exception {
		MockHttpServletRequestBuilder req = at(get(BIZ + "list.ehtm")).session(session);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return (List<BusinessBean>) mvc.perform(req).andReturn().getRequest().getAttribute("itemlist");
	}

	/**
	 * Every business saved here shares keyword E-kwd and has no client; the return value is its
	 * id, read back by name.
	 */
	private String saveBusiness(MockHttpSession session, String name) throws Exception {
		mvc.perform(at(post(BIZ + "saveBusinsess.ehtm")).session(session).param("buname", name).param("keyword", "E-kwd").param("cstate", "0")
				.param("clientid", "").param("conperson", "1").param("type", "1").param("sourceidtype", "1"));
		return idOf(name);
	}

	@Test
	public void aNewBusinessKeepsItsFirstAndLastTimes() throws Exception {
		// Saved without keyword or contact person, so only the controller can fill the first and
		// last times.
		mvc.perform(at(post(BIZ + "saveBusinsess.ehtm")).session(signIn()).param("buname", "E-test T").param("cstate", "0").param("clientid", "")
				.param("type", "1").param("sourceidtype", "1"));
		// Today's date comes from the database clock in yyyy-MM-dd form, matching how the stored
		// dates are compared.
		String today = jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class);
		assertEquals(1, jt.queryForInt("select count(1) from mit_sale_chance_exp where hid = ? and initialtime = ? and lasttime = ?", idOf("E-test T"),
				today, today));
	}

	@Test
	public void aNameWithAnApostropheIsSearched() throws Exception {
		MockHttpSession session = signIn();
		saveBusiness(session, "E-test O'Neil");
		assertEquals(1, list(session, "bus_name", "O'Neil").size());
	}

	@Test
	public void aSearchParameterWithoutAStateLists() throws Exception {
		MockHttpSession session = signIn();
		saveBusiness(session, "E-test D");
		// seParsms 4 is sent without any cstate parameter, and the list is still expected to
		// return the business.
		assertEquals(1, list(session, "seParsms", "4", "bus_keyword", "E-kwd").size());
	}

	@Test
	public void recentActionsListTheBusinessesOfTheAgent() throws Exception {
		MockHttpSession session = signIn();
		String d = saveBusiness(session, "E-test D");
		mvc.perform(at(post(BIZ + "saveUserChance.ehtm")).session(session).param("cid", d).param("users_id", "1"));
		// lasttime is set to today so the business counts as recent, both alone and together with
		// isBusFlag 1.
		jt.update("update mit_sale_chance_exp set lasttime = date_format(now(), '%Y-%m-%d') where hid = " + d);
		assertEquals(1, list(session, "recent", "1", "bus_keyword", "E-kwd").size());
		assertEquals(1, list(session, "recent", "1", "isBusFlag", "1", "bus_keyword", "E-kwd").size());
	}

	@Test
	public void theAgentTreeWithTheirSettingsListsTheAgents() throws Exception {
		// type 11 requests the agent tree; user 1 should appear as a node whose type and id are
		// both "1".
		List<TreeBean> items = (List<TreeBean>) mvc.perform(at(get(BIZ + "selectUser.ehtm")).session(signIn()).param("type", "11")).andReturn()
				.getRequest().getAttribute("items");
		assertTrue(items.stream().anyMatch(n -> "1".equals(n.getType()) && "1".equals(n.getId())));
	}

	@Test
	public void aCallOfABusinessWithoutAClientShowsTheBusiness() throws Exception {
		MockHttpSession session = signIn();
		String d = saveBusiness(session, "E-test D");
		// callType 0 with a business that has no client should still expose the business as a
		// request attribute.
		assertNotNull(mvc.perform(at(get(CTX + "/index/callout/callDaily/getTakeNumerContact.ehtm")).session(session).param("id", d)
				.param("callType", "0")).andReturn().getRequest().getAttribute("bussiness"));
	}

	@Test
	public void theTaskListFromADateWithoutAnEndDate() throws Exception {
		jt.update("insert into cmt_imptask (tid, tname, ctime) values (950001, 'E-test task', now())");
		jt.update("insert into cmt_imptask_stat (taskid, batchid) values ('950001', '950001')");
		String today = jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class);
		// stime is today and etime is empty, so the task list has a lower date bound only; the
		// task created now must fall within it.
		List<TaskBatchBean> tasks = (List<TaskBatchBean>) mvc.perform(at(get(BIZ + "chooseList.ehtm")).session(signIn()).param("type", "1")
				.param("tname", "").param("stime", today).param("etime", "")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(tasks.stream().anyMatch(t -> "E-test task".equals(t.getTname())));
	}
}
