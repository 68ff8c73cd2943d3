/*
 * Sends SMS through the controllers to an SmsGateway started for each test and checks the
 * gateway's sent list, the tot_smslog rows, and the list pages. Before each test, the SMS
 * properties file is rewritten to the gateway's port and two clients with known phone numbers are
 * inserted. After each test, the original file is written back, the gateway is stopped, and every
 * row the tests can create is deleted, with clients removed only after their extension rows. The
 * main test runs in order, so each gateway count it asserts adds to the sends made before it.
 */
package com.tordazo.action.sms;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.tordazo.WebTestBase;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

import smsgw.SmsGateway;

/** Sending SMS through the gateway (its stand-in, on the settings' address), the sent and received lists. */
public class SMSControllerTest extends WebTestBase {
	/**
	 * The SMS settings file under WEB-INF/classes; its contents are changed only while a test
	 * runs.
	 */
	private final File config = new File(FileUtil.getWEB_INFPath() + "classes/config/smsconfig.properties");
	private String setting;
	private SmsGateway gateway;

	@Before
	public void startGateway() throws Exception {
		// Started on port 0, so the port actually bound is read from getPort after start.
		gateway = new SmsGateway(0, "crm", "crm");
		gateway.start();
		// ISO-8859-1 maps each byte to one char, so reading and writing back with it changes only
		// the replaced address.
		setting = FileUtils.readFileToString(config, "ISO-8859-1");
		// Only the literal "localhost:8097" is redirected; if the file holds no such text, the
		// rewrite leaves it unchanged.
		FileUtils.writeStringToFile(config, setting.replace("localhost:8097", "localhost:" + gateway.getPort()), "ISO-8859-1");
		// Clients 996201 and 996202 have telephones ending in their ids, which the uploaded cid
		// files and the received-message join depend on.
		jt.update("insert into cmt_client (cid) values (996201), (996202)");
		jt.update("insert into cmt_client_expend (ceid, cid, cname, telephone) values (996201, 996201, 'J2 one', '13800996201'), (996202, 996202, 'J2 two', '13800996202')");
	}

	@After
	public void stopGateway() throws Exception {
		// The settings file is restored first; @After runs even when the test fails, so the file
		// never stays pointed at a stopped gateway.
		FileUtils.writeStringToFile(config, setting, "ISO-8859-1");
		gateway.stop();
		jt.update("delete from tot_smslog where telephone like '13800996%'");
		jt.update("delete from sm_model where id = 996201");
		jt.update("delete from tot_touchque_msg where customer_id = '996201'");
		jt.update("delete from z_log where cid = '996201'");
		jt.update("delete from mit_task_calloutlogextend where cid = 996201");
		// Covers the three received messages, ids 996201 to 996203, inserted by the main test.
		jt.update("delete from TOT_SMSRECIVE where id between 996201 and 996203");
		jt.update("delete from cmt_client_expend where ceid in (996201, 996202)");
		jt.update("delete from cmt_client where cid in (996201, 996202)");
	}

	@Test
	public void messagesGoThroughTheGatewayAndAreListed() throws Exception {
		grantLicence();
		MockHttpSession session = signIn();
		// Two comma-separated numbers give two gateway sends and two log rows with recode '00'.
		Object result = mvc.perform(at(post(CTX + "/module/sms/saveSMS.ehtm")).param("tel", "13800996201,13800996202").param("msgTxt", "您好 J2&1")
				.session(session)).andReturn().getRequest().getAttribute("result");
		assertEquals("00", result);
		assertEquals(2, gateway.getSent().size());
		// Index 1 holds the second number's message; the text must arrive with its ampersand and
		// non-ASCII characters unchanged.
		assertEquals("您好 J2&1", gateway.getSent().get(1).text);
		assertEquals(2, jt.queryForInt("select count(1) from tot_smslog where telephone like '13800996%' and recode = '00'"));

		// no number: the gateway refuses, nothing is recorded
		result = mvc.perform(at(post(CTX + "/module/sms/saveSMS.ehtm")).param("tel", "").param("msgTxt", "x").session(session)).andReturn()
				.getRequest().getAttribute("result");
		assertEquals("01", result);
		assertEquals(2, gateway.getSent().size());

		// to the clients of a file, on channels 1 and 3
		MockMultipartFile cids = new MockMultipartFile("senMessageTel", "cids.txt", "text/plain", "996201\n996202\n".getBytes("UTF-8"));
		// Each pass sends to both cids in the file, so after the loop the gateway holds 2 + 2×2 =
		// 6 messages.
		for (String dxtd : new String[] { "1", "3" }) {
			mvc.perform(at(fileUpload(CTX + "/module/sms/saveSMSes.ehtm").file(cids)).param("dxtd", dxtd).param("msgTxt", "channel " + dxtd).session(session));
			assertEquals(2, jt.queryForInt("select count(1) from tot_smslog where text = ? and recode = '00' and cid in ('996201', '996202')", "channel " + dxtd));
		}
		// Index 5 is the last send, made to the second cid on channel 3.
		assertEquals("13800996202", gateway.getSent().get(5).phone);
		// a file refused for its type: the send page shows why, nothing is sent
		MockMultipartFile war = new MockMultipartFile("senMessageTel", "cids.war", "application/octet-stream", "996201\n".getBytes("UTF-8"));
		mvc.perform(at(fileUpload(CTX + "/module/sms/saveSMSes.ehtm").file(war)).param("dxtd", "3").param("msgTxt", "war").session(session))
				.andExpect(forwardedUrl("/module/sms/success.jsp")).andExpect(request().attribute("fileFail", "上传失败，文件格式不符合要求"));
		// The refused upload leaves the gateway total at 6.
		assertEquals(6, gateway.getSent().size());

		List<?> sent = (List<?>) mvc.perform(at(get(CTX + "/module/sms/smslistk.ehtm")).session(session)).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(6, sent.size());

		// Three received messages; the first two callers match the clients' telephones, and the
		// third matches no client.
		jt.update("insert into TOT_SMSRECIVE (id, caller, cont, time) values (996201, '13800996201', 'a', '2026-01-01 10:00:00'),"
				+ " (996202, '13800996202', 'b', '2026-01-01 10:01:00'), (996203, '13900996203', 'c', '2026-01-01 10:02:00')");
		// The filter limits the list to the three test rows; at 2 rows per page, page 2 holds the
		// one remaining row, while records still counts all 3.
		String json = mvc.perform(at(get(CTX + "/recivesmslist.ehtm")).param("ehtm_page", "/module/sms/recivesmsJSON").param("page", "2").param("rows", "2")
				.param("filterString", "recivesms.id between 996201 and 996203").session(session)).andReturn().getResponse().getContentAsString();
		JSONObject page = new JSONObject(json);
		assertEquals(3, page.getInt("records"));
		assertEquals(1, page.getJSONArray("rows").length());
		assertEquals("J2 one", page.getJSONArray("rows").getJSONObject(0).getString("cname"));
		json = mvc.perform(at(get(CTX + "/recivesmslist.ehtm")).param("ehtm_page", "/module/sms/recivesmsJSON").param("page", "1").param("rows", "3")
				.param("filterString", "recivesms.id between 996201 and 996203").session(session)).andReturn().getResponse().getContentAsString();
		// With 3 rows per page, the 3 records fit on one page, so total, the page count, is 1.
		assertEquals(1, new JSONObject(json).getInt("total"));

		// a file that opens with blank lines, sent with no channel chosen
		MockMultipartFile blanks = new MockMultipartFile("senMessageTel", "cids.txt", "text/plain", "\n\n\n996201\n".getBytes("UTF-8"));
		mvc.perform(at(fileUpload(CTX + "/module/sms/saveSMSes.ehtm").file(blanks)).param("msgTxt", "blank lines").session(session));
		// The leading blank lines must be skipped, so the single cid still gets exactly one
		// successful send.
		assertEquals(1, jt.queryForInt("select count(1) from tot_smslog where text = 'blank lines' and recode = '00' and cid = '996201'"));
	}

	/** The sent messages are searched by a client name that holds an apostrophe. */
	@Test
	public void sentMessagesAreFoundByAClientNameWithAnApostrophe() throws Exception {
		MockHttpSession session = signIn();
		// The doubled quote in the SQL literal stores the name J2 O'Neil.
		jt.update("update cmt_client_expend set cname = 'J2 O''Neil' where ceid = 996202");
		jt.update("insert into tot_smslog (ctime, userid, cid, telephone, text, recode) values ('2026-01-01 10:00:00', 'admin', '996202', '13800996202', 'x', '00')");
		// The search by the quoted part of the name is expected to find the one log row inserted
		// above.
		List<?> found = (List<?>) mvc.perform(at(post(CTX + "/module/sms/smsSearch.ehtm")).param("cname", "O'Neil").session(session)).andReturn().getRequest()
				.getAttribute("itemlist");
		assertEquals(1, found.size());
	}

	/** The client template of a contact record is filled in for the client; its message goes through the gateway and is recorded as sent. */
	@Test
	public void contactRecordMessageFromTheClientTemplate() throws Exception {
		grantLicence();
		MockHttpSession session = signIn();
		// The template content holds a $cname$ placeholder, which CommonModelSms fills with the
		// name of client 996201.
		jt.update("insert into sm_model (id, model_name, model_type, model_content, is_stop) values (996201, 'J2 模板', '1', '您好 $cname$', '1')");
		Object text = mvc.perform(at(get(CTX + "/module/sms/CommonModelSms.ehtm")).param("cid", "996201").session(session)).andReturn().getRequest()
				.getAttribute("responseText");
		assertEquals("您好 J2 one", text);

		// isstart is saved, set to '1' for the send, and restored in finally even if the post
		// throws.
		String isstart = jt.queryForObject("select isstart from sms_config where id = 1", String.class);
		jt.update("update sms_config set isstart = '1' where id = 1");
		try {
			mvc.perform(at(post(CTX + "/module/sms/saveSMS1.ehtm")).param("tel", "13800996201").param("cmedia", "13800996201").param("unique_id", "996201")
					.param("astate", "2").param("msgTxt", (String) text).session(session));
		} finally {
			jt.update("update sms_config set isstart = ? where id = 1", isstart);
		}
		// The gateway was started fresh for this test, so the template message is its only send.
		assertEquals(1, gateway.getSent().size());
		assertEquals("00", jt.queryForObject("select recode from tot_smslog where telephone = '13800996201'", String.class));
	}
}
