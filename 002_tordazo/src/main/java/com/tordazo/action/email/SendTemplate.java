package com.tordazo.action.email;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 带模板的邮件发送。
 * 
 */
public class SendTemplate extends HttpServlet {

	private static final long serialVersionUID = -7597646570845508429L;

	/**
	 * Constructor of the object.
	 */
	public SendTemplate() {
		super();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		this.doPost(request, response);

	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("GBK");
		// 得到模板名称。
		ResourceBundle mailTemplateRb = ResourceBundle
				.getBundle("emailTemplate");

		// 发件人的邮箱
		String from = "crm@localhost";
		// 收件人的邮箱
		String to = request.getParameter("uemail");
		// 邮件主题
		String subject = "欢迎来到http://blog.example";

		String uname = request.getParameter("uname");
		String upassword = "123456";
		String mailServer = "localhost";

		Object[] args = { escapeHtml(uname), escapeHtml(uname), upassword };
		MessageFormat formater = new MessageFormat("");
		formater.applyPattern(mailTemplateRb.getString("emailTemplate"));
		String messageText = formater.format(args);

		// Properties对象
		Properties transProp = new Properties();
		transProp.put("mail.smtp.host", mailServer);// 设置SMTP的主机
		transProp.put("mail.transport.protocol", "smtp");// 设置传送邮件使用的协议为SMTP
		transProp.put("mail.smtp.auth", "true");// 需要经过验证
		transProp.put("mail.smtp.port", "25");
		Session mailSession = Session.getInstance(transProp,
				new Authenticator() {
					// 验证信息
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication("admin", "");
					}
				});

		// 信件对象
		Message mailMessage = new MimeMessage(mailSession);
		try {
			mailMessage.setFrom(new InternetAddress(from));// 设置发送邮件的地址
			mailMessage.setRecipient(MimeMessage.RecipientType.TO, new InternetAddress(to));// 设置信件收件人的地址
			mailMessage.setSubject(subject);// 设置邮件的主题
			mailMessage.setSentDate(new Date());
			Multipart mp = new MimeMultipart();
			MimeBodyPart mbp = new MimeBodyPart();
			mbp.setContent(messageText, "text/html;charset=GB2312");
			mp.addBodyPart(mbp);
			mailMessage.setContent(mp);
			Transport.send(mailMessage);
		} catch (AddressException e) {
			throw new ServletException(e);
		} catch (MessagingException e) {
			throw new ServletException(e);
		}
		response.sendRedirect("ok.jsp");
	}

	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
