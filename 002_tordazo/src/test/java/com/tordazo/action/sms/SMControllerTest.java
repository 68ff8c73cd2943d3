/*
 * Tests SMS kinds (sm_type) and their templates (sm_model) through the sms controller, reading
 * each result message from the request attribute flag. A kind is created and renamed, and two
 * templates are added to it. Each template is switched with the same request in turn, after which
 * only the first keeps is_stop 0. Both templates and the kind are then deleted, and all rows named
 * smtest are removed in finally.
 */
package com.tordazo.action.sms;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SMControllerTest extends WebTestBase {

	/**
	 * Runs the request and returns its flag attribute, the message the page shows, such as 保存成功 or
	 * 删除失败.
	 */
	private Object flag(org.springframework.test.web.servlet.RequestBuilder b) throws Exception {
		return mvc.perform(b).andReturn().getRequest().getAttribute("flag");
	}

	/** SMS kinds and their templates: add, change, delete, and one template of a kind in use at a time. */
	@Test
	public void kindsAndTemplates() throws Exception {
		MockHttpSession session = signIn();
		try {
			assertEquals("保存成功", flag(at(post(CTX + "/module/sms/save.ehtm")).session(session).param("smtemtype", "smtest 生日").param("content", "c")));
			String type = jt.queryForObject("select id from sm_type where smtemtype = 'smtest 生日'", String.class);
			// Passing the existing id makes save rename the kind instead of adding a new one.
			flag(at(post(CTX + "/module/sms/save.ehtm")).session(session).param("id", type).param("smtemtype", "smtest 生日祝福").param("content", "c"));
			assertEquals(1, jt.queryForInt("select count(1) from sm_type where smtemtype = 'smtest 生日祝福'"));

			for (String name : new String[] { "smtest a", "smtest b" }) {
				flag(at(post(CTX + "/module/sms/modelSave.ehtm")).session(session).param("model_type", type).param("model_name", name)
						.param("model_content", "生日快乐"));
			}
			String a = jt.queryForObject("select id from sm_model where model_name = 'smtest a'", String.class);
			String b = jt.queryForObject("select id from sm_model where model_name = 'smtest b'", String.class);
			// The same request goes to a and then b. Afterwards a has is_stop 0 and b has 1, so
			// only one template of the kind has is_stop 0.
			mvc.perform(at(get(CTX + "/module/sms/changeStop.ehtm")).session(session).param("id", a).param("modeltype", type).param("is_stop", "0"));
			mvc.perform(at(get(CTX + "/module/sms/changeStop.ehtm")).session(session).param("id", b).param("modeltype", type).param("is_stop", "0"));
			assertEquals("0", jt.queryForObject("select is_stop from sm_model where id = " + a, String.class));
			assertEquals("1", jt.queryForObject("select is_stop from sm_model where id = " + b, String.class));

			assertEquals("删除成功", flag(at(get(CTX + "/module/sms/modelDelete.ehtm")).session(session).param("id", a).param("modeltype", type)));
			// An id that matches no kind reports 删除失败.
			assertEquals("删除失败", flag(at(get(CTX + "/module/sms/delete.ehtm")).session(session).param("id", "939999")));
			assertEquals("删除成功", flag(at(get(CTX + "/module/sms/delete.ehtm")).session(session).param("id", type)));
		} finally {
			jt.update("delete from sm_model where model_name like 'smtest%'");
			jt.update("delete from sm_type where smtemtype like 'smtest%'");
		}
	}
}
