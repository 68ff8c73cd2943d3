/*
 * Runs one help document through the help pages: it saves a new entry, finds it by a word of its
 * title, shows its content, edits it in place and deletes it. The entry is found by its app_id
 * T-1, and any T- rows left by an earlier run are deleted first.
 */
package com.tordazo.action.helpdoc;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.helpdoc.HelpDocBean;

import java.util.List;

import org.junit.Test;

public class HelpDocControllerTest extends WebTestBase {

	@Test
	public void addSearchEditAndDeleteHelpDocuments() throws Exception {
		// This test has no cleanUp method, so leftovers are removed before the test rather than
		// after it.
		jt.update("delete from tot_help where app_id like 'T-%'");
		// A save without an id inserts a new row and redirects to the list page.
		mvc.perform(at(post(CTX + "/module/helpdoc/helpSave.ehtm")).param("appid", "T-1").param("listorder", "1").param("helptitle", "如何登录")
				.param("help_content", "输入用户名和密码")).andExpect(redirectedUrl(CTX + "/module/helpdoc/helpList.ehtm"));
		String id = jt.queryForObject("select id from tot_help where app_id = 'T-1'", String.class);
		// The search matches a fragment of the title, so one word of it is enough to find the
		// entry.
		List<HelpDocBean> found = (List<HelpDocBean>) mvc.perform(at(get(CTX + "/module/helpdoc/helptitle.ehtm")).param("queryparam", "登录"))
				.andReturn().getRequest().getAttribute("list");
		assertEquals(1, found.size());
		HelpDocBean shown = (HelpDocBean) mvc.perform(at(get(CTX + "/module/helpdoc/helpcontent.ehtm")).param("appid", "T-1")).andReturn()
				.getRequest().getAttribute("helpdocbean");
		assertEquals("输入用户名和密码", shown.getHelp_content());

		// A save that carries the id changes that row; the count check below shows that no second
		// T-1 row was added.
		mvc.perform(at(post(CTX + "/module/helpdoc/helpSave.ehtm")).param("id", id).param("appid", "T-1").param("listorder", "2")
				.param("helptitle", "Sign in").param("help_content", "changed"));
		assertEquals("Sign in", jt.queryForObject("select help_title from tot_help where id = " + id, String.class));
		assertEquals(1, jt.queryForInt("select count(1) from tot_help where app_id = 'T-1'"));

		// Deleting by id removes the only T-1 row.
		mvc.perform(at(get(CTX + "/module/helpdoc/helpDelete.ehtm")).param("id", id));
		assertEquals(0, jt.queryForInt("select count(1) from tot_help where app_id = 'T-1'"));
	}
}
