/*
 * Declares the mail operations that IEmailDaoImpl carries out: recording uploaded attachments,
 * collecting files from a multipart request, sending through SMTP, copying a POP3 inbox into the
 * database, listing templates, building an email_service search query, and loading client,
 * ask-order, complaint and order records.
 */
package com.tordazo.cdao.email;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.email.EmailSendBean;
import com.tordazo.bean.email.EmailServiceBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

public interface IEmailDao {
	/**
	 * The implementation hands the third argument to the upload helper as the user name, and it
	 * uses sendid as the link column of the stored attachment row.
	 */
	public String uploadFileAndCallback(MultipartFile file,HttpServletRequest request,String uniqueFileName,int sendid);
	public Set<MultipartFile> getFileSet(HttpServletRequest request);
	public String getsql(EmailServiceBean esbean);
	public void sendEmail(HttpServletRequest request,EmailSendBean dform,EmailServiceBean esbean,List<String> fileList);
	public TreeMap<String, String> getEmailModels(HttpServletRequest request);
	public void receiveEmail(HttpServletRequest request,EmailServiceBean esbean);
	/**
	 * Returns the whole hours elapsed since receivetime, which must be in yyyy-MM-dd HH:mm:ss
	 * form.
	 */
	public long getMinustime(String receivetime);
	ClientBean clientModels(HttpServletRequest request);
	WstAskorderBean wstAskModels(HttpServletRequest request);
	WstComplaintBean wstComModels(HttpServletRequest request);
	OrderTyBean orderModels(HttpServletRequest request);
}
