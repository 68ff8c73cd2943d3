/*
 * Reads one received MIME message, given at construction: senders and recipients become
 * name<address> strings, the subject and file names are MIME-decoded, and the sent date is
 * formatted to the second. getMailContent walks the part tree recursively and fills the shared
 * bodytext buffer. It keeps the HTML when any HTML part exists, and otherwise the first plain-text
 * part. getBodyText only returns what that walk gathered, so it must be called afterwards.
 * isContainAttach and saveAttachMent walk the tree with the same isAttachment test: one collects
 * decoded names, the other writes each attachment under attachPath, which setAttachPath should set
 * first.
 */
package com.tordazo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * 读取一封接收到的邮件：发件人、收件人、主题、发送时间、正文和附件
 */
public class ReciveOneMail {
	private MimeMessage mimeMessage;
	private StringBuffer bodytext = new StringBuffer();
	/**
	 * Set by the first HTML part; after that, plain-text parts are ignored and any further HTML
	 * parts are appended.
	 */
	private boolean htmlFound = false;
	/**
	 * Empty until setAttachPath is called; saveFile builds and creates the target directory from
	 * this value on every save.
	 */
	private String attachPath = "";

	public ReciveOneMail(MimeMessage mimeMessage) {
		this.mimeMessage = mimeMessage;
	}

	/** 发件人 姓名&lt;地址&gt; */
	public String getFrom() throws Exception {
		String name = getFromUsername();
		String from = getFromemail();
		// Without a display name only the bare address is returned; with one, the name is followed
		// directly by the address in angle brackets, with no space.
		return "".equals(name) ? from : name + "<" + from + ">";
	}

	/** 发件人姓名 */
	public String getFromUsername() throws Exception {
		InternetAddress address = fromAddress();
		// A missing From header yields null here, which both getters turn into an empty string
		// instead of throwing.
		String name = address == null ? null : address.getPersonal();
		return name == null ? "" : name;
	}

	/** 发件人地址 */
	public String getFromemail() throws Exception {
		InternetAddress address = fromAddress();
		return address == null || address.getAddress() == null ? "" : address.getAddress();
	}

	private InternetAddress fromAddress() throws Exception {
		Address[] from = mimeMessage.getFrom();
		// Only the first From address is used, and it is cast to InternetAddress.
		return from == null || from.length == 0 ? null : (InternetAddress) from[0];
	}

	/** to、cc、bcc 的地址，以逗号分隔 */
	public String getMailAddress(String type) throws Exception {
		Message.RecipientType rtype;
		if ("to".equalsIgnoreCase(type)) {
			rtype = Message.RecipientType.TO;
		} else if ("cc".equalsIgnoreCase(type)) {
			rtype = Message.RecipientType.CC;
		} else if ("bcc".equalsIgnoreCase(type)) {
			rtype = Message.RecipientType.BCC;
		} else {
			// Any type other than to, cc or bcc, in any letter case, fails before the message is
			// read.
			throw new Exception("Error emailaddr type!");
		}
		Address[] addresses = mimeMessage.getRecipients(rtype);
		StringBuffer mailaddr = new StringBuffer();
		if (addresses != null) {
			for (int i = 0; i < addresses.length; i++) {
				InternetAddress address = (InternetAddress) addresses[i];
				String personal = address.getPersonal();
				// Entries are joined by commas without spaces; a named recipient becomes
				// name<address>. So one named and one unnamed recipient give name<addr1>,addr2.
				mailaddr.append(i > 0 ? "," : "").append(personal == null ? address.getAddress() : personal + "<" + address.getAddress() + ">");
			}
		}
		return mailaddr.toString();
	}

	/** 主题 */
	public String getSubject() throws Exception {
		String subject = mimeMessage.getSubject();
		// decodeText turns MIME encoded-word headers into readable text; a missing subject gives
		// an empty string.
		return subject == null ? "" : MimeUtility.decodeText(subject);
	}

	/** 发送时间 yyyy-MM-dd HH:mm:ss */
	public String getSentDate() throws Exception {
		Date sentdate = mimeMessage.getSentDate();
		// Unlike the other header getters, this returns null rather than an empty string when the
		// message has no Date header; formatting uses the JVM default time zone.
		return sentdate == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sentdate);
	}

	/** 正文 */
	public String getBodyText() {
		return bodytext.toString();
	}

	/** 解析正文，html 优先于纯文本 */
	public void getMailContent(Part part) throws Exception {
		// A content type with a name parameter marks the part as a named file, so it is kept out
		// of the body even when its type is text.
		boolean conname = part.getContentType().indexOf("name") != -1;
		if (part.isMimeType("text/html") && !conname) {
			if (!htmlFound) {
				// The first HTML part throws away any plain text collected before it, so HTML wins
				// whatever the order of the parts.
				bodytext.setLength(0);
				htmlFound = true;
			}
			bodytext.append((String) part.getContent());
		} else if (part.isMimeType("text/plain") && !conname) {
			// Plain text is taken only while the buffer is empty and no HTML has been seen, so
			// only the first plain-text part counts.
			if (bodytext.length() == 0 && !htmlFound) {
				bodytext.append((String) part.getContent());
			}
		} else if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				BodyPart body = multipart.getBodyPart(i);
				// Attachments are skipped so their text never enters the body.
				if (!isAttachment(body)) {
					getMailContent(body);
				}
			}
		} else if (part.isMimeType("message/rfc822")) {
			// An attached message is walked in place, so its text can join or replace the current
			// body.
			getMailContent((Part) part.getContent());
		}
	}

	private boolean isAttachment(Part part) throws Exception {
		String disposition = part.getDisposition();
		// && binds tighter than ||, so a part is an attachment when its disposition is attachment,
		// or inline with a file name, or missing with a file name and not multipart itself.
		return Part.ATTACHMENT.equalsIgnoreCase(disposition) || Part.INLINE.equalsIgnoreCase(disposition) && part.getFileName() != null
				|| disposition == null && part.getFileName() != null && !part.isMimeType("multipart/*");
	}

	/** 附件的文件名 */
	public List<String> isContainAttach(Part part) throws Exception {
		List<String> names = new ArrayList<String>();
		if (part.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) part.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				BodyPart mpart = mp.getBodyPart(i);
				if (isAttachment(mpart)) {
					names.add(fileName(mpart));
				} else if (mpart.isMimeType("multipart/*")) {
					names.addAll(isContainAttach(mpart));
				}
			}
		}
		return names;
	}

	private String fileName(Part part) throws Exception {
		String name = part.getFileName();
		return name == null ? "" : MimeUtility.decodeText(name);
	}

	public void setAttachPath(String attachpath) {
		this.attachPath = attachpath;
	}

	public String getAttachPath() {
		return attachPath;
	}

	/** 把附件存到 attachPath 下，返回存下的文件名（与 isContainAttach 的次序相同） */
	public List<String> saveAttachMent(Part part) throws Exception {
		List<String> saved = new ArrayList<String>();
		if (part.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) part.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				BodyPart mpart = mp.getBodyPart(i);
				if (isAttachment(mpart)) {
					// saveFile closes the part's stream once it has copied it.
					saved.add(saveFile(fileName(mpart), mpart.getInputStream()));
				} else if (mpart.isMimeType("multipart/*")) {
					saved.addAll(saveAttachMent(mpart));
				}
			}
		}
		return saved;
	}

	private String saveFile(String fileName, InputStream in) throws Exception {
		File dir = new File(attachPath);
		dir.mkdirs();
		// A millisecond-timestamp prefix separates repeated names, and getName drops any directory
		// part, so ../a.txt is saved as <millis>_a.txt inside dir.
		String name = System.currentTimeMillis() + "_" + new File(fileName).getName();
		OutputStream out = new FileOutputStream(new File(dir, name));
		try {
			byte[] buf = new byte[8192];
			int len;
			// The copy stops when read returns -1 at end of stream; the finally block closes both
			// streams even if a read or write fails.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
		return name;
	}
}
