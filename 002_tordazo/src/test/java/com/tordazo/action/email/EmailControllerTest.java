/*
 * Drives the e-mail screens end to end against a mail server on this machine, and checks the
 * results in the database tables and in files written under target. Each test signs in, sets up
 * the fixed mail account row SERVICE, and acts through the MockMvc endpoints. Received mail is
 * polled: each pass asks the receive endpoint to fetch, then queries email_receive for the test's
 * subject. Subjects carry System.nanoTime(), so rows from other runs are not matched. cleanUp runs
 * after every test and removes the account with all rows and stored files tied to it or to mail
 * sent to crmclient@localhost by admin.
 */
package com.tordazo.action.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** E-mail through this machine's mail server (scripts/mail.sh): sent with an attachment by SMTP, received by POP3. */
public class EmailControllerTest extends WebTestBase {
	/**
	 * Fixed id of the mail-account row that every test inserts; cleanUp also keys the received
	 * rows and files on it.
	 */
	private static final int SERVICE = 996001;

	/**
	 * Stored attachments go first, because their paths are read from email_receivefile rows that
	 * are deleted next. Child rows then go before their parent rows.
	 */
	@After
	public void cleanUp() {
		// Stored file paths are kept relative, and the tests resolve them under the target
		// directory; deleteQuietly lets a missing file pass.
		for (Map<String, Object> f : jt.queryForList("select fileurl from email_receivefile where serviceid = ?", SERVICE)) {
			FileUtils.deleteQuietly(new File("target" + f.get("fileurl")));
		}
		jt.update("delete from email_receivefile where serviceid = ?", SERVICE);
		jt.update("delete from email_receive where serviceid = ?", SERVICE);
		// Sent mail carries no service id, so its attachments and rows are picked out by recipient
		// and creator instead.
		jt.update("delete from email_file where sendid in (select id from email_send where to_address = 'crmclient@localhost' and creatperson = 'admin')");
		jt.update("delete from email_send where to_address = 'crmclient@localhost' and creatperson = 'admin'");
		jt.update("delete from email_service where id = ?", SERVICE);
	}

	/** The mail account crmclient on this machine, receiving what came from two seconds ago on (if_true as given). */
	private void addService(String ifTrue) {
		// The start of the receiving window is two seconds before the insert, so older mail left
		// in the mailbox is not picked up.
		String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2000));
		// Port 25 is given as the server port; the SMTP host and the POP host are both localhost.
		jt.update("insert into email_service (id, fromaddress, username, password, mailserverhost, mailserverpop, mailserverport, receivetime, if_true)"
				+ " values (?, 'crm@localhost', 'crmclient', 'crmclient', 'localhost', 'localhost', '25', ?, ?)", SERVICE, since, ifTrue);
	}

	@Test
	public void mailWithAnAttachmentIsSentAndReceived() throws Exception {
		// The licence is granted before sign-in, as in every mail test here.
		grantLicence();
		MockHttpSession session = signIn();
		addService("1");
		// The nanoTime suffix makes the subject unique to this run, so the counts and polls below
		// match only this test's mail.
		String subject = "J1 " + System.nanoTime();
		MockMultipartFile file = new MockMultipartFile("file1", "note.txt", "text/plain", "attached words".getBytes("UTF-8"));

		// no account is in use: nothing is sent
		String nothing = mvc.perform(at(fileUpload(CTX + "/module/email/saveSendEmail.ehtm").file(file)).param("to_address", "crmclient@localhost")
				.param("mail_project", subject).param("mail_content", "<b>hello</b>").characterEncoding("UTF-8").session(session)).andReturn().getResponse().getRedirectedUrl();
		// With the account stored with if_true '1', sending is refused: the redirect carries the
		// URL-encoded failure message and no email_send row exists.
		assertTrue(nothing, nothing.contains("message=" + java.net.URLEncoder.encode("发送失败，没有启动的邮件服务器！", "UTF-8")));
		assertEquals(0, jt.queryForInt("select count(1) from email_send where mail_project = ?", subject));

		// Switching the account's if_true to '0' is what lets the same upload be sent on the
		// second try.
		mvc.perform(at(get(CTX + "/module/email/iftrueEmailService.ehtm")).param("id", "" + SERVICE).param("iftrue", "0").session(session));
		mvc.perform(at(fileUpload(CTX + "/module/email/saveSendEmail.ehtm").file(file)).param("to_address", "crmclient@localhost")
				.param("mail_project", subject).param("mail_content", "<b>hello</b>").session(session));
		// The join checks that the sent mail and its attachment row were both stored, with the
		// uploaded file name kept.
		assertEquals(1, jt.queryForInt("select count(1) from email_send s, email_file f where f.sendid = s.id and s.mail_project = ? and f.filename = 'note.txt'", subject));

		List<Map<String, Object>> got = null;
		// The loop polls at most 50 times at 300 ms, about 15 seconds in all, and stops as soon as
		// a row arrives. If none comes, got is empty and the size check below fails.
		for (int i = 0; i < 50 && (got == null || got.isEmpty()); i++) {
			Thread.sleep(300);
			mvc.perform(at(get(CTX + "/module/email/receiveMailList.ehtm")).param("id", "" + SERVICE).param("retag", "0").session(session));
			got = jt.queryForList("select id, mail_content, if_attch, from_email from email_receive where serviceid = ? and mail_project = ?", SERVICE, subject);
		}
		assertEquals(1, got.size());
		assertEquals("<b>hello</b>", got.get(0).get("mail_content").toString().trim());
		// if_attch is expected as the string "1"; from_email is the fromaddress of the account
		// that sent the mail.
		assertEquals("1", got.get(0).get("if_attch"));
		assertEquals("crm@localhost", got.get(0).get("from_email"));
		// The attachment is written to disk on receipt, and its content must match the uploaded
		// bytes exactly.
		String fileurl = jt.queryForObject("select fileurl from email_receivefile where receiveid = ?", String.class, got.get(0).get("id"));
		assertEquals("attached words", FileUtils.readFileToString(new File("target" + fileurl), "UTF-8"));

		// receiving again takes no mail twice
		mvc.perform(at(get(CTX + "/module/email/receiveMailList.ehtm")).param("id", "" + SERVICE).param("retag", "0").session(session));
		// A second fetch must find the mail already taken: the row count for the subject stays 1.
		assertEquals(1, jt.queryForInt("select count(1) from email_receive where serviceid = ? and mail_project = ?", SERVICE, subject));

		// the welcome mail's servlet sends on its own session, beside the default one receiving made
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/module/email/sendTemplate.ehtm");
		request.addParameter("uemail", "crmclient@localhost");
		request.addParameter("uname", "zhang");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The servlet is built and called directly, outside MockMvc; success is shown by the
		// redirect to ok.jsp.
		new SendTemplate().doGet(request, response);
		assertEquals("ok.jsp", response.getRedirectedUrl());
	}

	/** A mail written both as plain text and as HTML is received as its HTML alone. */
	@Test
	public void aMailInTextAndHtmlIsReceivedAsItsHtml() throws Exception {
		grantLicence();
		MockHttpSession session = signIn();
		addService("0");
		String subject = "J1 alt " + System.nanoTime();
		// The message is built and sent with JavaMail straight to the local SMTP host, not through
		// the controller. No email_send rows are made, so only the received rows need cleaning.
		Properties props = new Properties();
		props.put("mail.smtp.host", "localhost");
		MimeMessage mail = new MimeMessage(Session.getInstance(props));
		mail.setFrom(new InternetAddress("crm@localhost"));
		mail.setRecipients(Message.RecipientType.TO, "crmclient@localhost");
		mail.setSubject(subject);
		mail.setSentDate(new Date());
		// The alternative part holds the plain text first and the HTML second; the receiver is
		// expected to keep only the HTML one.
		MimeMultipart alternative = new MimeMultipart("alternative");
		MimeBodyPart text = new MimeBodyPart();
		text.setText("hello", "UTF-8");
		MimeBodyPart html = new MimeBodyPart();
		html.setContent("<b>hello</b>", "text/html; charset=UTF-8");
		alternative.addBodyPart(text);
		alternative.addBodyPart(html);
		mail.setContent(alternative);
		Transport.send(mail);

		List<String> got = null;
		for (int i = 0; i < 50 && (got == null || got.isEmpty()); i++) {
			Thread.sleep(300);
			mvc.perform(at(get(CTX + "/module/email/receiveMailList.ehtm")).param("id", "" + SERVICE).param("retag", "0").session(session));
			got = jt.queryForList("select mail_content from email_receive where serviceid = ? and mail_project = ?", String.class, SERVICE, subject);
		}
		// Only the first row is read. If polling found nothing, get(0) throws and the test fails.
		assertEquals("<b>hello</b>", got.get(0).trim());
	}

	/** Two attachments of one mail with the same extension are stored apart, each with its own words. */
	@Test
	public void attachmentsOfOneMailAreStoredApart() throws Exception {
		grantLicence();
		MockHttpSession session = signIn();
		// The account row here has no receivetime and is stored with if_true '0', so sending
		// works; nothing is received in this test.
		jt.update("insert into email_service (id, fromaddress, username, password, mailserverhost, mailserverpop, mailserverport, if_true)"
				+ " values (?, 'crm@localhost', 'crm', 'crm', 'localhost', 'localhost', '25', '0')", SERVICE);
		String subject = "J1 two " + System.nanoTime();
		mvc.perform(at(fileUpload(CTX + "/module/email/saveSendEmail.ehtm").file(new MockMultipartFile("file1", "a.txt", "text/plain", "first".getBytes("UTF-8")))
				.file(new MockMultipartFile("file2", "b.txt", "text/plain", "second".getBytes("UTF-8")))).param("to_address", "crmclient@localhost")
				.param("mail_project", subject).param("mail_content", "two files").session(session));
		// Ordering by file name puts a.txt before b.txt, so index 0 must hold "first" and index 1
		// "second". Equal contents would show both stored under one path.
		List<String> urls = jt.queryForList("select f.fileurl from email_send s, email_file f where f.sendid = s.id and s.mail_project = ? order by f.filename",
				String.class, subject);
		assertEquals("first", FileUtils.readFileToString(new File("target" + urls.get(0)), "UTF-8"));
		assertEquals("second", FileUtils.readFileToString(new File("target" + urls.get(1)), "UTF-8"));
	}
}
