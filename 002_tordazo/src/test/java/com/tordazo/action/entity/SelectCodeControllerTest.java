/*
 * Checks the select-code screens, which keep named codes under a parent group in tot_e_code,
 * through MockMvc as a signed-in user. The list call chooses a group, and the add form and list
 * then work on the group chosen last. The tests use parent ids 910001 and 910002, and cleanUp
 * deletes every code under them after each test.
 */
package com.tordazo.action.entity;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.SelectCodeBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class SelectCodeControllerTest extends WebTestBase {

	@After
	public void cleanUp() {
		jt.update("delete from tot_e_code where p_id in (910001, 910002)");
	}

	/**
	 * Builds a save request with sign 1. Callers add p_id, pc and, to update an existing code, id.
	 */
	private MockHttpServletRequestBuilder save(String name, String value) {
		return at(post(CTX + "/module/entity/selectcode/save.ehtm")).param("name", name).param("value", value).param("sign", "1");
	}

	@Test
	public void codesAreAddedToTheGroupListedLastChangedAndDeleted() throws Exception {
		MockHttpSession session = signIn();
		// Both groups are listed in turn; the add form must then fill p_id with 910002, the group
		// listed last.
		mvc.perform(at(get(CTX + "/module/entity/selectcode/list.ehtm")).param("id", "910001").session(session));
		mvc.perform(at(get(CTX + "/module/entity/selectcode/list.ehtm")).param("id", "910002").session(session));
		SelectCodeBean form = (SelectCodeBean) mvc.perform(at(get(CTX + "/module/entity/selectcode/add.ehtm")).param("sign", "1").session(session))
				.andReturn().getModelAndView().getModel().get("dform");
		assertEquals(910002, form.getP_id());
		mvc.perform(save("男", "1").param("p_id", "910002").param("pc", "0").session(session));
		mvc.perform(save("女", "2").param("p_id", "910002").param("pc", "1").session(session));

		// A second code named "女" in the same group is refused, with the message put in the "reg1"
		// attribute.
		String refused = (String) mvc.perform(save("女", "3").param("p_id", "910002").param("pc", "2").session(session)).andReturn().getRequest()
				.getAttribute("reg1");
		assertEquals("名称不能重复，添加失败！", refused);
		// The list with no id stays on group 910002 and holds just the two codes, with pc 0's code
		// first.
		List<SelectCodeBean> listed = (List<SelectCodeBean>) mvc.perform(at(get(CTX + "/module/entity/selectcode/list.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, listed.size());
		assertEquals("男", listed.get(0).getName());

		String id = jt.queryForObject("select id from tot_e_code where p_id = 910002 and name = '女'", String.class);
		// Saving with the code's id renames it in place rather than adding a row.
		mvc.perform(save("女性", "2").param("id", id).param("p_id", "910002").param("pc", "1").session(session));
		assertEquals("女性", jt.queryForObject("select name from tot_e_code where id = " + id, String.class));
		mvc.perform(at(get(CTX + "/module/entity/selectcode/delete.ehtm")).param("id", id).session(session));
		// After the delete, one code is left in 910002, and 910001 never got any.
		assertEquals(1, jt.queryForInt("select count(1) from tot_e_code where p_id = 910002"));
		assertEquals(0, jt.queryForInt("select count(1) from tot_e_code where p_id = 910001"));
	}

	@Test
	public void aRenameToATakenNameKeepsTheCodeOnTheForm() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/entity/selectcode/list.ehtm")).param("id", "910001").session(session));
		mvc.perform(save("男", "1").param("p_id", "910001").param("pc", "0").session(session));
		mvc.perform(save("女", "2").param("p_id", "910001").param("pc", "1").session(session));
		int id = jt.queryForInt("select id from tot_e_code where p_id = 910001 and name = '女'");
		// Renaming "女" to the taken name "男" is refused, and the form keeps the code's id and its
		// old name.
		SelectCodeBean form = (SelectCodeBean) mvc.perform(save("男", "2").param("id", String.valueOf(id)).param("p_id", "910001").param("pc", "1")
				.session(session)).andReturn().getModelAndView().getModel().get("dform");
		assertEquals(id, form.getId());
		assertEquals("女", form.getName());
	}
}
