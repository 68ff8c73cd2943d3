/*
 * Exercises the client pages for contacts, areas, client levels and deputations through the web
 * layer with a signed-in session, and checks each change in the database. The @Before method
 * grants the licence and signs in. It then runs cleanUp first, to clear rows an interrupted run
 * left behind, and seeds clients 920101 and 920102. The tests work on those clients and on rows
 * named with the "T-Contact" prefix. cleanUp removes them by that prefix or by id range; the
 * department row is the one exception, removed by its own test's finally block.
 */
package com.tordazo.action.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ContactBean;
import com.tordazo.bean.client.AreaBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Contacts, areas, client levels and client deputations. */
public class ContactAreaLevelDeputationTest extends WebTestBase {
	private MockHttpSession session;

	@Before
	public void twoClients() throws Exception {
		grantLicence();
		session = signIn();
		// Runs the cleanup before inserting, so rows with the same ids left by a failed run do not
		// break the inserts below.
		cleanUp();
		for (int cid = 920101; cid <= 920102; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent) values (?, 0)", cid);
			// ceid is set equal to cid, and the telephone is the cid appended to a fixed prefix;
			// for example, 920101 gives 1390092920101.
			jt.update("insert into cmt_client_expend (ceid, cid, cname, telephone) values (?, ?, ?, ?)", cid, cid, "T-Contact " + cid, "1390092" + cid);
		}
	}

	@After
	public void cleanUp() {
		jt.update("delete from cmt_contact where cid in ('920101', '920102')");
		jt.update("delete from cmt_citycode where name like 'T-Contact%'");
		jt.update("delete from cmt_client where cid between 920101 and 920199");
		jt.update("delete from cmt_client_expend where cid between 920101 and 920199");
		jt.update("delete from tot_e_code where id between 920101 and 920199");
	}

	@Test
	public void contactsOfAClientAreAddedChangedAndDeleted() throws Exception {
		// The save requests below carry no cid, yet the count finds their rows under 920101, the
		// client named in this request.
		mvc.perform(at(get(CTX + "/module/client/contact/index.ehtm")).session(session).param("cid", "920101"));
		Map<String, String> jobs = (Map<String, String>) mvc.perform(at(get(CTX + "/module/client/contact/infoEdit.ehtm")).session(session))
				.andReturn().getModelAndView().getModel().get("professional");
		// Takes the first key of the professional map on the edit form, so the saved job is one
		// the form offers.
		String job = jobs.keySet().iterator().next();
		for (String name : new String[] { "T-Contact Wang", "T-Contact Zhao" }) {
			mvc.perform(at(post(CTX + "/module/client/contact/save.ehtm")).session(session).param("contact", name).param("tel", "021-1")
					.param("professional", job));
		}
		assertEquals(2, jt.queryForInt("select count(1) from cmt_contact where cid = '920101' and professional = ?", job));
		List<ContactBean> list = (List<ContactBean>) mvc.perform(at(get(CTX + "/module/client/contact/infoQuery.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, list.size());
		String id = jt.queryForObject("select id from cmt_contact where contact = 'T-Contact Wang'", String.class);
		// Passing the id turns the save into a change of that row. The phone becomes 021-2 and the
		// count stays at 2 instead of growing.
		mvc.perform(at(post(CTX + "/module/client/contact/save.ehtm")).session(session).param("id", id).param("contact", "T-Contact Wang")
				.param("tel", "021-2"));
		assertEquals("021-2", jt.queryForObject("select tel from cmt_contact where id = " + id, String.class));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_contact where cid = '920101'"));
		mvc.perform(at(get(CTX + "/module/client/contact/delete.ehtm")).session(session).param("id", id));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_contact where cid = '920101'"));
	}

	@Test
	public void areasAreAddedUnderTheirParentRenamedAndDeleted() throws Exception {
		mvc.perform(at(post(CTX + "/module/client/area/save.ehtm")).session(session).param("pid", "0").param("fpid", "0").param("isend", "0")
				.param("name", "T-Contact Province"));
		String province = jt.queryForObject("select id from cmt_citycode where name = 'T-Contact Province'", String.class);
		// Each area names its parent in pid; from the third level on, it also names its
		// grandparent in fpid.
		mvc.perform(at(post(CTX + "/module/client/area/save.ehtm")).session(session).param("pid", province).param("fpid", "0")
				.param("isend", "0").param("name", "T-Contact City"));
		String city = jt.queryForObject("select id from cmt_citycode where name = 'T-Contact City'", String.class);
		mvc.perform(at(post(CTX + "/module/client/area/save.ehtm")).session(session).param("pid", city).param("fpid", province)
				.param("isend", "0").param("name", "T-Contact County"));
		// The county was posted with isend 0 but is stored with 1, so an area saved with both a
		// parent and a grandparent becomes an end node.
		assertEquals("1", jt.queryForObject("select isend from cmt_citycode where name = 'T-Contact County'", String.class));
		// The city's pid, fpid and isend are read back from the edit form and posted unchanged, so
		// only the name differs. The assertions then check that the parent is still the province
		// and isend is still 0.
		AreaBean form = (AreaBean) mvc.perform(at(get(CTX + "/module/client/area/update.ehtm")).session(session).param("id", city))
				.andReturn().getModelAndView().getModel().get("dform");
		mvc.perform(at(post(CTX + "/module/client/area/save.ehtm")).session(session).param("id", city).param("pid", form.getPid())
				.param("fpid", form.getFpid()).param("isend", form.getIsend()).param("name", "T-Contact City 2"));
		assertEquals(province, jt.queryForObject("select pid from cmt_citycode where name = 'T-Contact City 2'", String.class));
		assertEquals("0", jt.queryForObject("select isend from cmt_citycode where name = 'T-Contact City 2'", String.class));
		// Lists the province's children, which should be the one city.
		List<?> children = (List<?>) mvc.perform(at(get(CTX + "/module/client/area/list.ehtm")).session(session).param("id", province)
				.param("pid", "0").param("isend", "0")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, children.size());
		mvc.perform(at(get(CTX + "/module/client/area/delete.ehtm")).session(session).param("id", city).param("pid", province)
				.param("isend", "0"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_citycode where name = 'T-Contact City 2'"));
	}

	@Test
	public void aLevelTakesClientsAndLetsGoOnlyItsOwn() throws Exception {
		// Adds two level codes that share p_id 1319. Client 920102 is then put in the second
		// level, so it belongs to a level other than the one edited below.
		jt.update("insert into tot_e_code (id, p_id, name, value) values (920101, 1319, 'T-Contact VIP', '1'), (920102, 1319, 'T-Contact Other', '2')");
		jt.update("update cmt_client set levels = '920102' where cid = 920102");
		List<ClientBean> all = (List<ClientBean>) mvc.perform(at(post(CTX + "/module/client/level/list.ehtm")).session(session)
				.param("client_name", "T-Contact")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, all.size());
		// c_id lists the clients to put in level 920101 and nc_id the clients to take out. 920102
		// is in level 920102, so naming it in nc_id leaves its level as it was.
		mvc.perform(at(post(CTX + "/module/client/level/editLevel.ehtm")).session(session).param("id", "920101").param("c_id", "920101")
				.param("nc_id", "920102"));
		assertEquals("920101", jt.queryForObject("select levels from cmt_client where cid = 920101", String.class));
		assertEquals("920102", jt.queryForObject("select levels from cmt_client where cid = 920102", String.class));
		List<ClientBean> vip = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/level/tolist.ehtm")).session(session)
				.param("id", "920101")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, vip.size());
		assertEquals("920101", vip.get(0).getCid());
		// An empty c_id with 920101 in nc_id takes that client out of the level and leaves an
		// empty string in levels.
		mvc.perform(at(post(CTX + "/module/client/level/editLevel.ehtm")).session(session).param("id", "920101").param("c_id", "")
				.param("nc_id", "920101"));
		assertEquals("", jt.queryForObject("select levels from cmt_client where cid = 920101", String.class));
	}

	@Test
	public void aDeputyTakesClientsAndLetsGoOnlyTheirOwn() throws Exception {
		// Gives 920102 to deputy 2 beforehand, so the release that user 1 posts must leave it
		// alone.
		jt.update("update cmt_client set deputation = '2' where cid = 920102");
		mvc.perform(at(post(CTX + "/module/client/deputation/editDeputation.ehtm")).session(session).param("u_id", "1").param("c_id", "920101")
				.param("nc_id", "920102"));
		List<ClientBean> mine = (List<ClientBean>) mvc.perform(at(post(CTX + "/module/client/deputation/list.ehtm")).session(session)
				.param("employeeId", "1").param("client_name", "T-Contact")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, mine.size());
		assertEquals("920101", mine.get(0).getCid());
		assertEquals("2", jt.queryForObject("select deputation from cmt_client where cid = 920102", String.class));
		mvc.perform(at(post(CTX + "/module/client/deputation/editDeputation.ehtm")).session(session).param("u_id", "1").param("c_id", "")
				.param("nc_id", "920101"));
		assertEquals("", jt.queryForObject("select deputation from cmt_client where cid = 920101", String.class));
		// Checks only that the deputy's client list page is handled without an exception.
		assertNull(mvc.perform(at(get(CTX + "/module/client/deputation/tolist.ehtm")).session(session).param("user_id", "1")).andReturn()
				.getResolvedException());
	}

	/** A branch manager's user tree leaves out the agent groups (level 4) of the branch. */
	@Test
	public void aBranchManagersUserTreeLeavesOutAgentGroups() throws Exception {
		// Adds a level-4 department under department 1; the finally block removes it even when an
		// assertion fails.
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (920150, 'T-Contact group', 1, '4', '1')");
		// Setting user type 5 on the session's user object makes selectUser build the tree for
		// that type. No tree node may carry the new group's name.
		try {
			((UserCTIBean) session.getAttribute("userinfo")).setUser_type("5");
			List<TreeBean> tree = (List<TreeBean>) mvc.perform(at(get(CTX + "/module/client/deputation/selectUser.ehtm")).session(session))
					.andReturn().getRequest().getAttribute("items");
			for (TreeBean node : tree) {
				assertFalse("T-Contact group".equals(node.getName()));
			}
		} finally {
			jt.update("delete from pmt_dept where dept_id = 920150");
		}
	}

	/** A name with an apostrophe is found in the level list like any other. */
	@Test
	public void aLevelListFindsANameWithAnApostrophe() throws Exception {
		// The doubled quote is SQL escaping, so the stored name holds a single apostrophe:
		// T-Contact O'Brien.
		jt.update("update cmt_client_expend set cname = 'T-Contact O''Brien' where cid = 920101");
		// The search text keeps its apostrophe as typed and must still match exactly one client.
		List<ClientBean> found = (List<ClientBean>) mvc.perform(at(post(CTX + "/module/client/level/list.ehtm")).session(session)
				.param("client_name", "O'Brien")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());
	}
}
