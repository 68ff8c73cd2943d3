/*
 * Walks a role through its whole life: saving it with users, reading its user tree, replacing its
 * members, saving and listing its rights, checking the menu one of its users sees, and deleting
 * it. A separate test covers the per-role display settings stored in pmt_config. setUp inserts
 * users 910101 and 910102 and signs in, and the session field carries that login through each
 * test. Rows are matched by the T910 role-name prefix or by the 910000–919999 user-id range.
 */
package com.tordazo.action.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.entity.UrlBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class RoleAndRightsTest extends WebTestBase {
	/**
	 * This is the signed-in session from setUp. Every request in a test uses it, except the login
	 * and menu requests of the second user.
	 */
	private MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		// Clearing first means rows left behind by an aborted run cannot clash with the fixed user
		// ids inserted next.
		cleanUp();
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status) values (910101, 't910r1', '1', '甲', 1, '0', '0'), (910102, 't910r2', '1', '乙', 1, '0', '0')");
		session = signIn();
	}

	@After
	public void cleanUp() {
		// This must run before the pmt_role delete, because its subquery finds the T910 roles by
		// name.
		jt.update("delete from pmt_role_author where role_id in (select role_id from pmt_role where role_name like 'T910%')");
		jt.update("delete from pmt_user_role where user_id between 910000 and 919999");
		jt.update("delete from pmt_role where role_name like 'T910%'");
		jt.update("delete from pmt_user where user_id between 910000 and 919999");
	}

	@Test
	public void rolesGetUsersAndMenuRightsThatTheirUsersSee() throws Exception {
		// The users list mixes a d_1 entry with two user ids. Only two pmt_user_role rows result,
		// so d_1 is not stored as a member. It does appear as an item in the tree read below.
		mvc.perform(at(post(CTX + "/module/author/role/save.ehtm")).param("role_name", "T910坐席").param("role_identify", "91").param("users", "d_1,910101,910102")
				.session(session));
		String role = jt.queryForObject("select role_id from pmt_role where role_name = 'T910坐席'", String.class);
		assertEquals(2, jt.queryForInt("select count(1) from pmt_user_role where role_id = " + role));
		String tree = (String) mvc.perform(at(get(CTX + "/module/author/role/userxml.ehtm")).param("role_id", role).session(session)).andReturn().getRequest()
				.getAttribute("xmlstr");
		assertTrue(tree, tree.contains("<item id=\"d_1\""));
		assertTrue(tree, tree.contains("<item id=\"910101\" text=\"t910r1\" checked=\"1\""));

		// Re-saving with role_id and a single user replaces the membership. The queryForObject two
		// lines down would throw if more than one row remained.
		mvc.perform(at(post(CTX + "/module/author/role/save.ehtm")).param("role_id", role).param("role_name", "T910坐席二").param("users", "910102")
				.session(session));
		assertEquals("910102", jt.queryForObject("select user_id from pmt_user_role where role_id = " + role, String.class));

		mvc.perform(at(get(CTX + "/module/author/author/tree.ehtm")).session(session));
		// The same two rights are posted twice, first with role_id and then without it. The count
		// of exactly 2 for operation 9 shows that the role's rights are not doubled.
		mvc.perform(at(post(CTX + "/module/author/author/save.ehtm")).param("role_id", role).param("authors", "n_9_2001", "n_9_2003").session(session));
		mvc.perform(at(post(CTX + "/module/author/author/save.ehtm")).param("authors", "n_9_2001", "n_9_2003").session(session));
		assertEquals(2, jt.queryForInt("select count(1) from pmt_role_author where role_id = " + role + " and operation_id = 9"));
		// The rights table comes back as HTML in the htmlstr attribute. n_9_2003 is rendered
		// checked, while n_9_2004, which was never saved, is preceded only by a space.
		String table = (String) mvc.perform(at(get(CTX + "/module/author/author/list.ehtm")).session(session)).andReturn().getRequest().getAttribute("htmlstr");
		assertTrue(table, table.contains("checked value=\"n_9_2003\""));
		assertTrue(table, table.contains(" value=\"n_9_2004\""));

		// A fresh session logs in as t910r2, who is the role's only member after the re-save.
		MockHttpSession agent = new MockHttpSession();
		mvc.perform(loginRequest("t910r2", "1").session(agent));
		List<UrlBean> menu = (List<UrlBean>) mvc.perform(at(get(CTX + "/login/tree.ehtm")).param("sign", "2001").session(agent)).andReturn().getRequest()
				.getAttribute("uList");
		// Under sign 2001, this user's menu holds exactly one address, and it is the role list
		// page.
		assertEquals(1, menu.size());
		assertEquals("/module/author/role/list.ehtm", menu.get(0).getUrl());

		// Deleting the role removes its rows from both pmt_role_author and pmt_user_role.
		mvc.perform(at(get(CTX + "/module/author/role/delete.ehtm")).param("id", role).session(session));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_role_author where role_id = " + role));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_user_role where role_id = " + role));
	}

	@Test
	public void roleDisplaySettingsSaveOnlyForARoleThatHasThem() throws Exception {
		// The current nation value for ptype 10 is kept so that the finally block can put it back.
		String nation = jt.queryForObject("select nation from pmt_config where ptype = '10'", String.class);
		try {
			// Role 10 has a pmt_config row, so the update reports the success string in the suc
			// attribute and writes nation 1. Role 910999 has no row and gets the failure string.
			assertEquals("保存成功!", mvc.perform(at(post(CTX + "/module/author/author/role_update.ehtm")).param("role_id", "10").param("nation", "1")
					.param("type", "0").session(session)).andReturn().getRequest().getAttribute("suc"));
			assertEquals("1", jt.queryForObject("select nation from pmt_config where ptype = '10'", String.class));
			assertEquals("保存失败!", mvc.perform(at(post(CTX + "/module/author/author/role_update.ehtm")).param("role_id", "910999").param("nation", "1")
					.param("type", "0").session(session)).andReturn().getRequest().getAttribute("suc"));
		} finally {
			jt.update("update pmt_config set nation = ? where ptype = '10'", nation);
		}
	}
}
