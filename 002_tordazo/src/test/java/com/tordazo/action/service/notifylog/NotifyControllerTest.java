/*
 * Drives the notification controller through MockMvc as a signed-in administrator. It saves a
 * notification addressed to a test user, checks that a .war attachment is refused and saves
 * nothing, and checks that a notice with no recipient still saves. It then signs that user in and
 * checks the notification is new for them until its detail page is opened. Rows are made and
 * checked through the shared JdbcTemplate, and the finally block removes them even when an
 * assertion fails.
 */
package com.tordazo.action.service.notifylog;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.notify.NotifyBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class NotifyControllerTest extends WebTestBase {
	private static final String N = CTX + "/module/service/notifylog/";

	@Test
	public void notificationSentToUsersIsNewForThemUntilReadAndWarAttachmentsAreRefused() throws Exception {
		grantLicence();
		// A recipient with a fixed id: its login name is what toWho lists, and its real name is
		// what the detail page shows.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status, type) values (979001, 't_zhang', 'x', 'T张三', 1, '0', '0', '0')");
		try {
			MockHttpSession admin = signIn();
			// An empty part with no file name stands for a form posted with no attachment chosen.
			// toWho lists login names, each ended by a semicolon.
			mvc.perform(at(fileUpload(N + "save.ehtm").file(new MockMultipartFile("filePath", "", "text/plain", new byte[0]))).session(admin)
					.param("agentID", "1").param("agentName", "admin").param("toWho", "t_zhang;").param("notifyType", "2").param("flag", "0")
					.param("notifyTitle", "T-周会").param("notifyContent", "周五开会").param("notifySendTime", "2026-12-01 10:00:00"));
			mvc.perform(at(fileUpload(N + "save.ehtm").file(new MockMultipartFile("filePath", "x.war", "application/octet-stream", "x".getBytes())))
					.session(admin).param("toWho", "t_zhang;").param("notifyTitle", "T-war")).andExpect(forwardedUrl("/module/service/notifylog/send.jsp"));
			// The refusal is proven only by the absence of a row with this title, so no other step
			// may use it.
			assertEquals(0, jt.queryForInt("select count(1) from tot_notifylog where notifytitle = 'T-war'"));
			// a notification saved with no recipient shows in the sent list
			NotifyBean sent = (NotifyBean) mvc.perform(at(fileUpload(N + "save.ehtm").file(new MockMultipartFile("filePath", "", "text/plain", new byte[0])))
					.session(admin).param("agentName", "admin").param("notifyType", "2").param("notifyTitle", "T-无人")).andReturn().getRequest()
					.getAttribute("oneNotifyBean");
			// The save leaves its bean on the request as oneNotifyBean, so a notice with no toWho
			// is still stored and returned.
			assertEquals("T-无人", sent.getNotifyTitle());

			// A fresh session, so the recipient's requests do not run under the administrator.
			MockHttpSession zhang = new MockHttpSession();
			mvc.perform(loginRequest("t_zhang", "x").session(zhang));
			List<NotifyBean> fresh = (List<NotifyBean>) mvc.perform(at(get(N + "getSRVMessages.ehtm")).session(zhang)).andReturn().getRequest()
					.getAttribute("newMessageList");
			assertEquals(1, fresh.size());
			assertEquals("T-周会", fresh.get(0).getNotifyTitle());
			// Opening the detail returns the notification with toWho rewritten from login names to
			// real names. It also marks the notice read for this user, which the next poll checks.
			NotifyBean shown = (NotifyBean) mvc.perform(at(get(N + "detail.ehtm")).session(zhang).param("id", fresh.get(0).getNotifyID()))
					.andReturn().getModelAndView().getModel().get("saletaskForm");
			assertEquals("T张三;", shown.getToWho());
			fresh = (List<NotifyBean>) mvc.perform(at(get(N + "getSRVMessages.ehtm")).session(zhang)).andReturn().getRequest()
					.getAttribute("newMessageList");
			assertEquals(0, fresh.size());
		} finally {
			// Read states are deleted first. The T- prefix matches every title this test saves.
			jt.update("delete from tot_notify_status where username = 't_zhang'");
			jt.update("delete from tot_notifylog where notifytitle like 'T-%'");
			jt.update("delete from pmt_user where user_id = 979001");
		}
	}
}
