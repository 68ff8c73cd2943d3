/*
 * Drives the touch-channel screens through MockMvc against the database. Each test seeds a client
 * with jt, records contacts through the web handlers, then reads back request attributes or JSON
 * to check which client a contact resolves to. Seeded ids are in the 995xxx range and callids
 * start with tctest. Every test removes its rows in a finally block, so a failing assertion still
 * leaves the tables as they were.
 */
package com.tordazo.action.touchchannel;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.touchchannel.TouchChannelBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class TouchChannelControllerTest extends WebTestBase {

	/** Calls the CTI reports are listed under their channel and lead to the client whose number they carry. */
	@Test
	public void callRecordsListedAndMatchedToTheirClient() throws Exception {
		MockHttpSession session = signIn();
		// The client's phone is what every later lookup matches on, so the CTI records below carry
		// the same number.
		jt.update("insert into cmt_client (cid) values (995001)");
		jt.update("insert into cmt_client_expend (cid, cname, telephone) values (995001, '接触测试', '19355550001')");
		try {
			// One CTI record for each of channel classes 1 and 2, with callids tctest1 and
			// tctest2, so the finally block can remove both by prefix.
			for (String c : new String[] { "1", "2" }) {
				mvc.perform(at(get(CTX + "/module/touchchannel/insertctidb.ehtm")).session(session).param("channelclass", c)
						.param("callid", "tctest" + c).param("phone", "19355550001").param("tel_timelen", "60"));
			}
			// tel_dnis is only the first seven digits of the phone. Two records exist, yet exactly
			// one is expected here, and it must be of class 1.
			List<TouchChannelBean> calls = (List<TouchChannelBean>) mvc.perform(at(get(CTX + "/module/touchchannel/TouchChannelRightTel.ehtm"))
					.session(session).param("tel_dnis", "1935555")).andReturn().getRequest().getAttribute("itemlist");
			assertEquals(1, calls.size());
			assertEquals("1", calls.get(0).getChannel_class());

			// Each class is looked up on its own; the row returned must carry that class and
			// client 995001.
			for (String c : new String[] { "1", "2" }) {
				List<TouchChannelBean> found = (List<TouchChannelBean>) mvc.perform(at(get(CTX + "/module/touchchannel/touchtelcostomerlist.ehtm"))
						.session(session).param("phone", "19355550001").param("channel_class", c)).andReturn().getRequest().getAttribute("list");
				assertEquals(1, found.size());
				assertEquals("995001", found.get(0).getCid());
				assertEquals(c, found.get(0).getChannel_class());
			}
			// The JSON pairs the number of matching clients with the matched client's id.
			String json = mvc.perform(at(get(CTX + "/module/touchchannel/getcustomernum.ehtm")).session(session).param("channelclass", "1")
					.param("channelclassstr", "19355550001")).andReturn().getResponse().getContentAsString();
			assertEquals("[{\"num\":1,\"customerid\":\"995001\"}]", json);
		} finally {
			jt.update("delete from tot_touchque_tel where callid like 'tctest%'");
			jt.update("delete from cmt_client_expend where cid = 995001");
			jt.update("delete from cmt_client where cid = 995001");
		}
	}

	/** An agent's mail recorded with a contact record is listed under 邮件发送 (channel 5). */
	@Test
	public void mailSentWithAContactRecordIsListedAsSent() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into cmt_client (cid) values (995002)");
		jt.update("insert into cmt_client_expend (cid, cname) values (995002, '邮件测试')");
		// A mail account whose fromaddress equals the cstate1type sent below; it is removed again
		// by id 995002.
		jt.update("insert into email_service (id, fromaddress, username, password, mailserverhost, if_true) values (995002, 'crm@localhost', 'crm', 'crm', 'localhost', '0')");
		try {
			// unique_id ties the mail to client 995002. Besides email_send, the finally block also
			// clears tot_touchque_email, z_log and mit_task_calloutlogextend for this client.
			mvc.perform(at(post(CTX + "/module/email/saveSendEmail1.ehtm")).session(session).param("unique_id", "995002").param("astate", "3")
					.param("cmedia", "tctest@localhost").param("cstate1type", "crm@localhost").param("mail_project", "tctest 回访").param("mail_content", "您好"));
			// Looked up by channel 5 and the recipient address, the list must hold just this mail,
			// with its subject as the title.
			List<TouchChannelBean> sent = (List<TouchChannelBean>) mvc.perform(at(get(CTX + "/module/touchchannel/TouchChannelRightEmail.ehtm"))
					.session(session).param("channel_class", "5").param("mail_receive_address", "tctest@localhost")).andReturn().getRequest()
					.getAttribute("itemlist");
			assertEquals(1, sent.size());
			assertEquals("tctest 回访", sent.get(0).getMail_title());
		} finally {
			jt.update("delete from tot_touchque_email where customer_id = '995002'");
			jt.update("delete from email_send where mail_project = 'tctest 回访'");
			jt.update("delete from email_service where id = 995002");
			jt.update("delete from z_log where cid = '995002'");
			jt.update("delete from mit_task_calloutlogextend where cid = 995002");
			jt.update("delete from cmt_client_expend where cid = 995002");
			jt.update("delete from cmt_client where cid = 995002");
		}
	}

	/** A WeChat or Weibo contact counts the clients whose qq holds it. */
	@Test
	public void customerCountOfAWeChatContact() throws Exception {
		jt.update("insert into cmt_client (cid) values (995003)");
		jt.update("insert into cmt_client_expend (cid, cname, qq) values (995003, '微信测试', 'tcwx995003')");
		try {
			// Channel class 8 matches channelclassstr against the qq column, which the client row
			// above sets.
			String json = mvc.perform(at(get(CTX + "/module/touchchannel/getcustomernum.ehtm")).session(signIn()).param("channelclass", "8")
					.param("channelclassstr", "tcwx995003")).andReturn().getResponse().getContentAsString();
			assertEquals("[{\"num\":1,\"customerid\":\"995003\"}]", json);
		} finally {
			jt.update("delete from cmt_client_expend where cid = 995003");
			jt.update("delete from cmt_client where cid = 995003");
		}
	}
}
