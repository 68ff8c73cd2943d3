/*
 * Integration tests for the operation tree and menu addresses, each on a session from signIn.
 * Saving a top-level business (p_id 0) adds one root node in pmt_author, child operations add no
 * node, and deleting the business removes its children and its node with it. A menu address saved
 * under 2001 gets its own node, which follows the menu's renames and is removed with it. Every
 * name starts with T910 so cleanUp can delete it.
 */
package com.tordazo.action.author;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class OperationAndUrlTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Rows are matched by name because the database assigns their ids.
		jt.update("delete from pmt_author where node_name like 'T910%'");
		jt.update("delete from pmt_operation where name like 'T910%'");
		jt.update("delete from tot_e_url where name like 'T910%'");
	}

	@Test
	public void aNewBusinessGetsItsTreeRootAndLosesItsOperationsWithIt() throws Exception {
		MockHttpSession session = signIn();
		// A list request without parameters must forward to the list page.
		mvc.perform(at(get(CTX + "/module/author/operation/list.ehtm")).session(session)).andExpect(forwardedUrl("/module/author/operation/list.jsp"));
		mvc.perform(at(get(CTX + "/module/author/operation/list.ehtm")).param("parent_id", "0").session(session));
		mvc.perform(at(post(CTX + "/module/author/operation/save.ehtm")).param("id", "").param("name", "T910客户").param("p_id", "0").param("sign", "0").session(session));
		String business = jt.queryForObject("select id from pmt_operation where name = 'T910客户'", String.class);
		// The new business must get exactly one node, with node_id 1 and parent_node_id 0.
		assertEquals(1, jt.queryForInt("select count(1) from pmt_author where operation_id = ? and node_id = 1 and parent_node_id = 0", business));

		mvc.perform(at(get(CTX + "/module/author/operation/list.ehtm")).param("parent_id", business).session(session));
		// Children are saved with sign 1 and the business as p_id; the next assertions expect two
		// children and still only the one node.
		mvc.perform(at(post(CTX + "/module/author/operation/save.ehtm")).param("id", "").param("name", "T910新增").param("p_id", business).param("sign", "1").session(session));
		mvc.perform(at(post(CTX + "/module/author/operation/save.ehtm")).param("id", "").param("name", "T910删除").param("p_id", business).param("sign", "1").session(session));
		assertEquals(2, jt.queryForInt("select count(1) from pmt_operation where p_id = ?", business));
		assertEquals(1, jt.queryForInt("select count(1) from pmt_author where operation_id = ?", business));

		mvc.perform(at(get(CTX + "/module/author/operation/list.ehtm")).param("parent_id", "0").session(session));
		// Deleting the business must remove its children and its node in the same request.
		mvc.perform(at(get(CTX + "/module/author/operation/delete.ehtm")).param("id", business).session(session));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_operation where id = ? or p_id = ?", business, business));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_author where operation_id = ?", business));
	}

	@Test
	public void menuAddressesKeepTheirMenuNodeWhenChangedAndLoseItWhenDeleted() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/entity/e_url/list.ehtm")).param("id", "2001").session(session));
		mvc.perform(at(post(CTX + "/module/entity/e_url/save.ehtm")).param("id", "").param("p_id", "2001").param("name", "T910菜单").param("url", "/x.ehtm")
				.param("temp2", "0").session(session));
		String id = jt.queryForObject("select id from tot_e_url where name = 'T910菜单'", String.class);
		// The menu's node is found by the menu id as node_id, with parent 2001 and operation_id 5.
		String node = jt.queryForObject("select id from pmt_author where node_id = ? and operation_id = 5 and parent_node_id = 2001", String.class, id);

		// Saving again with the same id updates the menu row in place.
		mvc.perform(at(post(CTX + "/module/entity/e_url/save.ehtm")).param("id", id).param("p_id", "2001").param("name", "T910菜单二").param("url", "/y.ehtm")
				.param("temp2", "0").session(session));
		assertEquals("/y.ehtm", jt.queryForObject("select url from tot_e_url where id = " + id, String.class));
		// The existing node is renamed rather than replaced, and the node_id 1 node named 菜单 must
		// stay untouched.
		assertEquals("T910菜单二", jt.queryForObject("select node_name from pmt_author where id = " + node, String.class));
		assertEquals(1, jt.queryForInt("select count(1) from pmt_author where node_id = " + id));
		assertEquals("菜单", jt.queryForObject("select node_name from pmt_author where node_id = 1 and operation_id = 5", String.class));

		// The delete request takes the menu id as did, not id.
		mvc.perform(at(get(CTX + "/module/entity/e_url/delete.ehtm")).param("did", id).session(session));
		assertEquals(0, jt.queryForInt("select count(1) from tot_e_url where id = " + id));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_author where node_id = " + id));
	}
}
