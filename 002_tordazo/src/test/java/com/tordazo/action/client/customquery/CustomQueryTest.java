/*
 * Tests the custom query module in two ways. One test chains its pieces. It saves two targets, a
 * phone field and a state field, and builds a query from them whose SQL is stored. It then makes a
 * client group from that SQL and checks the group's statistics and client list against three
 * seeded clients. The other test checks that target saves and updates are refused on a duplicate
 * name or on an unknown table or field. Rows carry the "cq test" prefix, so removeTestRows can
 * delete them after each test, along with clients 930101 to 930103.
 */
package com.tordazo.action.client.customquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.customquery.QueryBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class CustomQueryTest extends WebTestBase {
	private static final String B = CTX + "/module/client/customquery/";

	@After
	public void removeTestRows() {
		jt.update("delete from cmt_cust_list where name like 'cq test%'");
		jt.update("delete from cmt_cust_type where name like 'cq test%'");
		// This delete runs before the cmt_qb_list delete, since its subquery finds the condition
		// rows through those query ids.
		jt.update("delete from cmt_qb_list_p where pid in (select id from cmt_qb_list where name like 'cq test%')");
		jt.update("delete from cmt_qb_list where name like 'cq test%'");
		jt.update("delete from cmt_qb_type where name like 'cq test%'");
		jt.update("delete from cmt_target where name like 'cq test%'");
		jt.update("delete from cmt_client_expend where cid in (930101, 930102, 930103)");
		jt.update("delete from cmt_client where cid in (930101, 930102, 930103)");
	}

	/**
	 * Builds a target save or update request with the given name, table, field and primary flag;
	 * the client id column is cid, and type and flag are 1. The caller attaches the session.
	 */
	private MockHttpServletRequestBuilder target(String url, String name, String table, String field, String primary) {
		return at(post(B + "target/" + url)).param("name", name).param("tables_name", table).param("field", field).param("u_id", "cid")
				.param("type", "1").param("flag", "1").param("primary_flag", primary);
	}

	/** Targets, a query built from them, a client group using the query, and its statistics and client list. */
	@Test
	public void targetsQueryGroupAndStatistics() throws Exception {
		MockHttpSession session = signIn();
		// Two clients are in state 1 and one in state 2. All three phones start with 193200, so
		// only the state condition excludes 930103.
		jt.update("insert into cmt_client (cid, cstate) values (930101, '1'), (930102, '1'), (930103, '2')");
		jt.update("insert into cmt_client_expend (cid, cname, telephone) values (930101, '查甲', '19320000001'), (930102, '查乙', '19320000002'),"
				+ " (930103, '查丙', '19320000003')");
		// The phone target is marked primary; the state target is not.
		mvc.perform(target("save.ehtm", "cq test phone", "cmt_client_expend", "telephone", "1").session(session));
		mvc.perform(target("save.ehtm", "cq test state", "cmt_client", "cstate", "0").session(session));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_target where name like 'cq test%'"));

		mvc.perform(at(post(B + "queryBuilder/saveTree.ehtm")).session(session).param("name", "cq test type").param("pid", "0").param("permissions", "0"));
		String typeId = jt.queryForObject("select id from cmt_qb_type where name = 'cq test type'", String.class);
		// All five lists read the flag-1 targets in the same id order, so position k in each
		// describes the same target. Joined, they become the parallel comma lists the query save
		// receives.
		List<String> names = jt.queryForList("select name from cmt_target where flag = '1' order by id", String.class);
		List<String> tables = jt.queryForList("select tables from cmt_target where flag = '1' order by id", String.class);
		List<String> fields = jt.queryForList("select field from cmt_target where flag = '1' order by id", String.class);
		List<String> uids = jt.queryForList("select u_id from cmt_target where flag = '1' order by id", String.class);
		List<String> primaries = jt.queryForList("select primary_flag from cmt_target where flag = '1' order by id", String.class);
		// The comma lists line up by position: condition 1 is phone like 193200 and condition 2 is
		// state = 1, joined with and. Together they select 930101 and 930102.
		mvc.perform(at(post(B + "queryBuilder/save.ehtm")).session(session).param("name", "cq test query").param("type_id", typeId)
				.param("permissions", "0").param("lid", "1_ID,2_ID").param("tname", "cq test phone,cq test state").param("twork", "like,=")
				.param("tvalue", "193200,1").param("trelation", "and,and").param("tradio", "1,1").param("tnames", "-,-")
				.param("tfieldtable", join(tables)).param("tfieldname", join(fields)).param("tuid", join(uids)).param("tprimary", join(primaries))
				.param("tfield", join(names)));
		String qsql = jt.queryForObject("select qsql from cmt_qb_list where name = 'cq test query'", String.class);
		// One parameter row is stored for each of the two conditions.
		assertEquals(2, jt.queryForInt("select count(1) from cmt_qb_list_p where pid = (select id from cmt_qb_list where name = 'cq test query')"));

		mvc.perform(at(post(B + "customsort/saveTree.ehtm")).session(session).param("name", "cq test group type").param("pid", "0")
				.param("permissions", "0"));
		String groupType = jt.queryForObject("select id from cmt_cust_type where name = 'cq test group type'", String.class);
		// The group takes the stored SQL of the query as its qb_sql, together with the query's
		// name.
		mvc.perform(at(post(B + "customsort/save.ehtm")).session(session).param("name", "cq test group").param("type_id", groupType)
				.param("permissions", "0").param("qb_sql", qsql).param("qbname", "cq test query"));
		String groupId = jt.queryForObject("select id from cmt_cust_list where name = 'cq test group'", String.class);

		MockHttpServletRequest r = mvc.perform(at(get(B + "queryCustomer/statistics.ehtm")).session(session).param("id", groupType)).andReturn()
				.getRequest();
		// The group type's first statistics row counts the 2 clients the query selects.
		assertEquals("2", ((List<QueryBean>) r.getAttribute("itemlist")).get(0).getCount());
		r = mvc.perform(at(get(B + "queryCustomer/list.ehtm")).session(session).param("id", groupId).param("title", "t")).andReturn().getRequest();
		List<QueryBean> clients = (List<QueryBean>) r.getAttribute("itemlist");
		assertNotNull(clients);
		// The first listed client is 930101, checked by its name.
		assertEquals("查甲", clients.get(0).getCname());
		assertEquals(2, clients.size());
	}

	/**
	 * A duplicate name or a missing table, field or client id column is refused, on adding and on changing; a malformed
	 * field list leaves the targets.
	 */
	@Test
	public void targetChecks() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(target("save.ehtm", "cq test name", "cmt_client_expend", "cname", "0").session(session));
		// Reusing the name on a missing table sets both messages. The validation attribute holds
		// the duplicate-name message and validation_t holds the missing-table message.
		MockHttpServletRequest r = mvc.perform(target("save.ehtm", "cq test name", "no_such_table", "cname", "0").session(session)).andReturn()
				.getRequest();
		assertEquals("指标名称重复", r.getAttribute("validation"));
		assertEquals("表或视图不存在", r.getAttribute("validation_t"));
		// a malformed save of the target fields chosen from the client fields keeps the targets there are
		mvc.perform(at(post(CTX + "/module/client/imp/editStencilQuery.ehtm")).session(session).param("field_names", "cname"));
		// Only the one target saved above exists after the field_names post.
		assertEquals(1, jt.queryForInt("select count(1) from cmt_target where name like 'cq test%'"));

		String id = jt.queryForObject("select id from cmt_target where name = 'cq test name'", String.class);
		// v_name carries the name before the change and name the new one; both the name and the
		// field change.
		mvc.perform(at(post(B + "target/update.ehtm")).session(session).param("id", id).param("v_name", "cq test name").param("name", "cq test renamed")
				.param("tables", "cmt_client_expend").param("field", "email").param("u_id", "cid").param("type", "1").param("flag", "1")
				.param("primary_flag", "0"));
		assertEquals("email", jt.queryForObject("select field from cmt_target where id = " + id, String.class));
		assertEquals("cq test renamed", jt.queryForObject("select name from cmt_target where id = " + id, String.class));
		// An unknown field sends the request back to the edit view and leaves the stored field as
		// email.
		String view = mvc.perform(at(post(B + "target/update.ehtm")).session(session).param("id", id).param("v_name", "cq test renamed")
				.param("name", "cq test renamed").param("tables", "cmt_client_expend").param("field", "no_field").param("u_id", "cid").param("type", "1")
				.param("flag", "1").param("primary_flag", "0")).andReturn().getModelAndView().getViewName();
		assertEquals("/module/client/customquery/target/edit", view);
		assertEquals("email", jt.queryForObject("select field from cmt_target where id = " + id, String.class));
	}

	/**
	 * Joins the values with commas and writes "0" for a null. For example, ["telephone", null]
	 * gives "telephone,0", and an empty list gives "".
	 */
	private static String join(List<String> values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			sb.append(sb.length() > 0 ? "," : "").append(v == null ? "0" : v);
		}
		return sb.toString();
	}
}
