/*
 * Checks that IM accounts saved through the web pages stay in step between the im_server table and
 * the IM server's user service. The test tries to run its own UserService on the configured port,
 * so it can read the accounts the pages create. If the port is already taken it uses the server
 * that is running instead, and skips the checks that need the in-process user list. Every account
 * name starts with imtest, which the finally block uses to remove the rows even when an assertion
 * fails.
 */
package com.tordazo.action.imserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.util.ReadResource;

import imserver.UserService;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WebIMControlerTest extends WebTestBase {

	/**
	 * Posts the user form and returns the flag request attribute, which holds the page's result
	 * message. An empty id adds a user and a non-empty id edits that row. The name parameter takes
	 * a user id and is shown as that user's name, as the first save below checks.
	 */
	private String save(MockHttpSession session, String id, String userId, String username, String email) throws Exception {
		return (String) mvc.perform(at(post(CTX + "/module/imserver/saveIMUser.ehtm")).session(session).param("id", id).param("name", userId)
				.param("username", username).param("password", "pw").param("email", email)).andReturn().getRequest().getAttribute("flag");
	}

	/** IM accounts are kept on the IM server and in the table: add, refuse a second one of the same name, change, stop, delete. */
	@Test
	public void addChangeStopAndDeleteImUsers() throws Exception {
		// Port, secret and domain come from the same settings the application reads.
		ImServerBean settings = new ReadResource().readResource();
		UserService im = null;
		try {
			im = new UserService(Integer.parseInt(settings.getPort()), settings.getSecret());
			im.start();
		} catch (java.net.BindException e) {
			// A BindException means another process holds the port. It answers the same way, but
			// this test cannot see its accounts, so im stays null and every check against im is
			// skipped.
			im = null; // scripts/run.sh's one is serving: the same answers, its accounts are not visible here
		}
		MockHttpSession session = signIn();
		// Deletes both test accounts on whichever server is answering, so the add below is not
		// refused by an account left over from an earlier run.
		for (String u : new String[] { "imtest_a", "imtest_b" }) {
			new java.net.URL("http://" + settings.getDomain() + ":" + settings.getPort() + "/plugins/userService/userservice?type=delete&secret="
					+ settings.getSecret() + "&username=" + u).openStream().close();
		}
		try {
			assertEquals("操作成功！", save(session, "", "1", "imtest_a", "a@example.com"));
			// Name 1 was saved as the administrator's name, and the IM server keeps it as the
			// first element of the account's value array.
			assertEquals("管理员", jt.queryForObject("select name from im_server where username = 'imtest_a'", String.class));
			if (im != null) {
				assertEquals("管理员", im.getUsers().get("imtest_a")[0]);
			}
			assertEquals("操作成功！", save(session, "", "", "imtest_b", "b@example.com"));
			// A second add with a user name already in use is refused, and the table still holds
			// one row for that name.
			assertEquals("IM用户已存在", save(session, "", "", "imtest_a", "c@example.com"));
			assertEquals(1, jt.queryForInt("select count(1) from im_server where username = 'imtest_a'"));

			String id = jt.queryForObject("select id from im_server where username = 'imtest_b'", String.class);
			assertEquals("操作成功！", save(session, id, "", "imtest_b", "b2@example.com"));
			if (im != null) {
				// The second element of the value array is the email, which changes with the edit.
				assertEquals("b2@example.com", im.getUsers().get("imtest_b")[1]);
			}
			// Sending state 0 stops the account, which is stored as isstop 1.
			mvc.perform(at(get(CTX + "/module/imserver/StateIMUser.ehtm")).session(session).param("id", id).param("state", "0"));
			assertEquals("1", jt.queryForObject("select isstop from im_server where id = " + id, String.class));
			mvc.perform(at(get(CTX + "/module/imserver/delIMUser.ehtm")).session(session).param("id", id));
			assertEquals(0, jt.queryForInt("select count(1) from im_server where id = " + id));
			// Deleting one account leaves the other in place on the IM server.
			if (im != null) {
				assertFalse(im.getUsers().containsKey("imtest_b"));
				assertTrue(im.getUsers().containsKey("imtest_a"));
			}
			mvc.perform(at(get(CTX + "/module/imserver/delIMUser.ehtm")).session(session).param("id",
					jt.queryForObject("select id from im_server where username = 'imtest_a'", String.class)));
		} finally {
			if (im != null) {
				im.stop();
			}
			// Deletes the table rows even if the IM server is down or an assertion failed part
			// way.
			jt.update("delete from im_server where username like 'imtest%'");
		}
	}
}
