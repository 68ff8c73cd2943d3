/*
 * Sends one HTML mail through an authenticated SMTP session built from the static account fields.
 * The mail goes to every address in the semicolon-separated recipient string. Its
 * multipart/related body holds file attachments, an inline image tagged with a Content-ID, and
 * HTML text that refers to that image by cid. readFile loads the image bytes into memory for the
 * inline part, and main sends as soon as the message is assembled.
 */
package com.tordazo.action.email;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import com.tordazo.cdao.email.IEmailDaoImpl.SmtpAuthenticator;

public class TestMailHTML {
	// 发送帐号：本机的邮件服务器（scripts/mail.sh）
	private static String username = "crm";// 登陆邮箱用户名
	private static String password = "crm";// 密码
	private static String smtpServer = "localhost";// SMTP服务器地址
	private static String fromMailAddress = "crm@localhost";// 发送邮件地址
	private static String toMailAddress = "crmclient@localhost";// 接收地址

	@SuppressWarnings("unused")
	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.host", smtpServer);

		// getDefaultInstance returns the JVM-wide default session, so these props and this
		// authenticator only take effect if no default session was created earlier in the same
		// JVM.
		Session session = Session.getDefaultInstance(props,
				new SmtpAuthenticator(username, password));

		MimeMessage mimeMessage = new MimeMessage(session);
		mimeMessage.setFrom(new InternetAddress(fromMailAddress));// 发送邮件

		// 设置收件人地址
		String mailTo = "crmclient@localhost;crm@localhost";
		// Each piece of the split becomes one InternetAddress; a piece that fails to parse throws
		// AddressException out of main.
		String[] mailToArray = mailTo.split(";");// 这里允许多收件人
		Address[] addArray = new Address[mailToArray.length];
		for (int i = 0; i < mailToArray.length; i++) {
			addArray[i] = new InternetAddress(mailToArray[i]);
		}
		mimeMessage.setRecipients(MimeMessage.RecipientType.TO, addArray);// 设置收件人地址

		mimeMessage.setSubject("主题");
		mimeMessage.setSentDate(new Date());

		// The related subtype ties the parts together, so the HTML part can resolve cid:IMG1
		// against the image part's Content-ID header.
		Multipart mp = new MimeMultipart("related");
		BodyPart bodyPart = new MimeBodyPart();

		bodyPart
				.setDataHandler(new DataHandler(
						"<font style='BACKGROUND-COLOR: #666699' color='#ff0000' size='5'>内容图片：</font>"
								+ "<img src='cid:IMG1'></img><br><a href='http://www.baidu.com'>百度</a>",
						"text/html;charset=GBK"));

		BodyPart attachBodyPart = new MimeBodyPart();
		FileDataSource fds = null;
		for (int i = 0; i < 2; i++) {
			fds = new FileDataSource(
					"D:\\tomcat6.0\\webapps\\attachment\\2011-11-03150928.txt");
			attachBodyPart.setDataHandler(new DataHandler(fds));
			// The name is wrapped as an RFC 2047 encoded word: the GBK bytes of the file name,
			// Base64-encoded, between =?GBK?B? and ?=, so clients can show non-ASCII names.
			attachBodyPart.setFileName("=?GBK?B?"
					+ Base64.getEncoder().encodeToString(fds.getName().getBytes("GBK")) + "?=");
			mp.addBodyPart(attachBodyPart);
		}

		MimeBodyPart mtp_1 = new MimeBodyPart();// 内嵌图片部分

		byte[] bytes = readFile("D:\\tomcat6.0\\webapps\\attachment\\2011-11-03153456.jpg");
		ByteArrayDataSource fileds = new ByteArrayDataSource(bytes,
				"application/octet-stream");
		mtp_1.setDataHandler(new DataHandler(fileds));

		mtp_1.setFileName("2011-11-03153456.jpg");
		// 正文通过 cid:IMG1 引用此图片
		mtp_1.setHeader("Content-ID", "<IMG1>");

		mp.addBodyPart(mtp_1);
		mp.addBodyPart(bodyPart);// 接着才设置正文bodyPart，使邮件正文显示内容图片

		mimeMessage.setContent(mp);

		Transport.send(mimeMessage);
		System.out.println("....");
	}

	/**
	 * Reads the whole file into memory in chunks of up to 1 MB. I/O errors are printed, not
	 * thrown: if the file cannot be opened the result is an empty array, and if a read fails
	 * partway the bytes read so far are returned.
	 */
	public static byte[] readFile(String file) {
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		try {
			fis = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1048576];
			int bytesRead;
			while ((bytesRead = fis.read(buffer)) != -1) {
				bos.write(buffer, 0, bytesRead);// 将文件写入字节流缓冲区
				Arrays.fill(buffer, (byte) 0);

			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// bos is null only when opening the file failed; closing a ByteArrayOutputStream keeps its
		// contents, so toByteArray still works after the finally block.
		return bos == null ? new byte[0] : bos.toByteArray();
	}
}
