/*
 * Spring service backing the email pages, with injected `udao` and `sjt` as its shared state. It
 * stores uploaded attachments and records them in `email_file`. It sends HTML mail with those
 * files over authenticated SMTP. It pulls POP3 inbox messages sent after an account's stored
 * `receivetime` into `email_receive` and `email_receivefile`, then moves `receivetime` forward.
 * That stored time is what ties `receiveEmail`, `getCompareTime` and the `email_service` row
 * together. Other methods load client, inquiry, complaint and order rows with code columns swapped
 * for display labels, list the mail templates, and build a filtered account query.
 */
package com.tordazo.cdao.email;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.email.EmailModelBean;
import com.tordazo.bean.email.EmailSendBean;
import com.tordazo.bean.email.EmailServiceBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.ReciveOneMail;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.WebUtils;


/**
 * Stateless apart from the two injected helpers, so one instance can serve concurrent requests.
 */
@Service
public class IEmailDaoImpl implements IEmailDao {
	/**
	 * Used for file storage, bean and list queries, named sequence values and code-to-label maps.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Runs the raw inserts, batch inserts and updates written in this class.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
		

//上传附件 并保存附件
	@Override
	public String uploadFileAndCallback(MultipartFile file,HttpServletRequest request,String username,int sendid){
		// Stays empty when the part has no filename, in which case nothing is stored and no row is
		// written.
		String fileurl="";
		String filename=file.getOriginalFilename();
		String format="";
		String size;
		System.out.println("filename:"+filename);
		if(filename!=null&&!"".equals(filename)){
			// Text after the last dot, e.g. "report.pdf" gives "pdf"; with no dot, `lastIndexOf`
			// is -1 and the whole name becomes the format.
			format=filename.substring(filename.lastIndexOf(".")+1);
			// Kilobytes by integer division, so 1500 bytes is stored as "1" and anything under
			// 1024 bytes as "0".
			size=file.getSize()/1024+"";
			// Strips dots, colons and spaces from the current date-time text so it can serve as a
			// folder name for this upload.
			String path=DateTs.currDateTime().replace(".", "").replace(":", "").replace(" ","");//上传文件路径
			System.out.println("path:"+path);
			fileurl=udao.upLoadFile(file,username,request,path);
			System.out.println("fileurl:"+fileurl);
			String ins="insert into email_file(filename,fileformat,fileurl,sendid,filesize) values (?,?,?,?,?)";
			// Ties the stored file to the send record `sendid` so it can be listed or attached
			// later.
			sjt.update(ins, filename, format, fileurl, sendid, size);
		}
		return fileurl;
	}
	//获取FILE 
	@Override
	public Set<MultipartFile> getFileSet(HttpServletRequest request){
		// The cast needs a multipart request; a plain request throws `ClassCastException` here.
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		// A `LinkedHashSet` keeps the files in the order the form's file fields are returned.
		Set<MultipartFile> fileset = new LinkedHashSet<MultipartFile>();
		Iterator it = multipartRequest.getFileNames();
		while (it.hasNext()) {
			String key = (String) it.next();

			MultipartFile file = multipartRequest.getFile(key);
			// File inputs left empty arrive with an empty original filename and are skipped.
			if (file.getOriginalFilename().length() > 0) {
				fileset.add(file);
			}
		}
		return fileset;
	}
	//发送邮件
	@SuppressWarnings({ "static-access", "unchecked" })
	@Override
	public void sendEmail(HttpServletRequest request,EmailSendBean dform,
			EmailServiceBean esbean,List<String> fileList){
		 // A fresh `Properties` per call, so sending does not touch JVM-wide settings the way
		 // `receiveEmail` does.
		 Properties props = new Properties();     
		 // 开启后发授权认证        
		props.put("mail.smtp.auth", "true");     
		props.put("mail.smtp.host", esbean.getMailserverhost());

		// Supplies the account's username and password whenever the server asks for SMTP
		// authentication.
		SmtpAuthenticator sa = new SmtpAuthenticator(esbean.getUsername(),esbean.getPassword());
        	Session session = Session.getInstance(props,sa);
        	MimeMessage mimeMessage = new MimeMessage(session);
		try {
			mimeMessage.setFrom(new  InternetAddress(esbean.getFromaddress()));
			// Recipients are split on semicolons; trailing empties are dropped by `split`, e.g.
			// "a@x;b@y;" yields two entries, while an inner empty entry leaves its array slot
			// null.
			String[] toArray = dform.getTo_address().split(";");
			String[] ccArray = dform.getCc_address().split(";");
			 Address[] addArray = new Address[toArray.length];
			 Address[] addccArray = new Address[ccArray.length];
			 for(int i=0;i<toArray.length;i++){
				 if(toArray[i]!=null&&!"".equals(toArray[i])){
					 addArray[i]=new InternetAddress(toArray[i]);
				 }
			 }
			 for(int i=0;i<ccArray.length;i++){
				 if(ccArray[i]!=null&&!"".equals(ccArray[i])){
					 addccArray[i]=new InternetAddress(ccArray[i]);
				 }
			 }
	    	mimeMessage.setRecipients(Message.RecipientType.TO, addArray);
	    	// An empty CC string splits to a single "" entry, so slot 0 stays null and no CC
	    	// header is set.
	    	if(addccArray.length>0&&addccArray[0]!=null){
	    		mimeMessage.setRecipients(Message.RecipientType.CC, addccArray); 	
	    	}
	    	mimeMessage.setSubject(dform.getMail_project());
	    	mimeMessage.setSentDate(new Date());
	    
			// Attachments are added first and the HTML body last, all in one "related" multipart.
			Multipart mp = new MimeMultipart("related");
			BodyPart bodyPart = new MimeBodyPart();
			 bodyPart.setDataHandler(new DataHandler(dform.getMail_content(),
			 "text/html;charset=GBK"));
			// Stored file URLs are relative; each one is appended to the parent directory of the
			// web root to find the file on disk.
			String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(),"");//同路径
			File f = new File(webRoot);
			for (int i=0;i<fileList.size();i++) {
				BodyPart attachBodyPart = new MimeBodyPart();
				FileDataSource fds = new FileDataSource(f.getParent()+fileList.get(i));
				attachBodyPart.setDataHandler(new DataHandler(fds));
				// Encodes the name as a GBK Base64 encoded-word so that non-ASCII file names
				// survive mail headers.
				attachBodyPart.setFileName("=?GBK?B?"+ Base64.getEncoder().encodeToString(fds.getName().getBytes(Charset.forName("GBK")))+"?=");
				mp.addBodyPart(attachBodyPart);
			}
			// 添加正文
			 mp.addBodyPart(bodyPart);
			 mimeMessage.setContent(mp);
			 // 发送邮件
			 Transport.send(mimeMessage);
			
		} catch (AddressException e1) {
			// Address and messaging failures are rethrown unchecked; a missing attachment file is
			// only printed, and nothing is sent.
			throw new IllegalStateException("send mail failed", e1);
		} catch (MessagingException e1) {
			throw new IllegalStateException("send mail failed", e1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	// 发送授权认证
	public static class SmtpAuthenticator extends Authenticator {
		String username = null;
		String password = null;
		public SmtpAuthenticator(String username, String password) {
			this.username = username;
			this.password = password;
		}
		/**
		 * Called by JavaMail when the transport needs credentials.
		 */
		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(username, password);
		}
	}
	//获取模板列表
	@Override
	public TreeMap<String,String> getEmailModels(HttpServletRequest request) {
		// Sorted keys put the empty-key placeholder ahead of every template id.
		TreeMap<String,String> tmap=new TreeMap<String,String>();  
		List<EmailModelBean> list;
		try {
			list = udao.getListBySql("select * from email_models", EmailModelBean.class);
			// Placeholder entry under the empty key, used as the "please choose" option.
			tmap.put("", "请选择");
			for(int i=0;i<list.size();i++){
				// Maps template id to its type text; a repeated id keeps the last row.
				tmap.put(list.get(i).getId(), list.get(i).getModeltype());
			}
		} catch (Exception e) {
			// On a query failure, the map is still returned, holding whatever was added before the
			// error.
			e.printStackTrace();
		}
		return tmap;
	}
	//接收邮件
	@SuppressWarnings("deprecation")
	@Override
	public void receiveEmail(HttpServletRequest request,EmailServiceBean esbean) {
		ReciveOneMail pmm=null;
		 // These puts change the JVM-wide system properties, not a private copy.
		 Properties props = System.getProperties();  
		 props.put("mail.smtp.host",esbean.getMailserverhost()); 
		 props.put("mail.smtp.auth", "true");
		 String serviceid=esbean.getId();
		// `getDefaultInstance` returns a shared session, so properties from the first call keep
		// applying in later ones.
		Session session = Session.getDefaultInstance(props,null); 
		Store store=null;
		Folder folder=null;
		// POP3 on fixed port 110, with the credentials carried in the URL name so `connect()`
		// needs no arguments.
		URLName urln=new URLName("pop3", esbean.getMailserverpop(), 110, null,esbean.getUsername(), esbean.getPassword());
		try {
			store = session.getStore(urln);
			store.connect(); //建立连接
			folder = store.getFolder("INBOX");  
			// Opened read-only, so reading leaves the messages on the server.
			folder.open(Folder.READ_ONLY);  
			Message[] message = folder.getMessages(); 
			System.out.println("Messages's length: " + message.length);
			List<Object[]> esbList = new ArrayList<Object[]>();
			List<Object[]> fileList = new ArrayList<Object[]>();
			if(message.length>0){
			for (int i = 0; i < message.length; i++) {  
				EmailSendBean ebean=new EmailSendBean();
				pmm = new ReciveOneMail ((MimeMessage)message[i]);
				 // Result is `receivetime` minus sent time in ms; e.g. last receive at 10:00 and
				 // sent at 10:05 gives -300000, so the message is stored. A parse failure gives 0,
				 // and the message is skipped.
				 long comparetime=getCompareTime(esbean.getReceivetime(),pmm.getSentDate());
				 if(comparetime<0){
				ebean.setMail_project(pmm.getSubject());
				ebean.setFrom_address(pmm.getFrom());
				ebean.setFrom_username(pmm.getFromUsername());
				ebean.setFrom_email(pmm.getFromemail());
				ebean.setMail_time(pmm.getSentDate());
				ebean.setTo_address(pmm.getMailAddress("to"));
				ebean.setCc_address(pmm.getMailAddress("cc"));
				pmm.getMailContent(message[i]);
				ebean.setMail_content(pmm.getBodyText());
				List<String> attachment=pmm.isContainAttach(message[i]);
				// `if_attch` stores the attachment count as text, e.g. "2".
				ebean.setIf_attch(String.valueOf(attachment.size()));				
				List<String> fpList=new ArrayList<String>();
				if(attachment!=null&&!"".equals(attachment)){
					String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(),"");
					File f = new File(webRoot);
					// Received attachments are written to a "receive" folder beside the web root.
					pmm.setAttachPath(f.getParent()+"/receive/");
					fpList=pmm.saveAttachMent(message[i]);
				}
				// One sequence value per message, shared by its `email_receive` row and all its
				// file rows.
				int seq_receive=udao.getNextValueByName("email_receive");
				Object[] conObjects ={seq_receive,ebean.getFrom_username()==null?"":ebean.getFrom_username(),
						ebean.getFrom_address()==null?"":ebean.getFrom_address(),
						ebean.getTo_address()==null?"":ebean.getTo_address(),
						ebean.getCc_address()==null?"":ebean.getCc_address(),
						ebean.getMail_project()==null?"":ebean.getMail_project(),
						ebean.getMail_content()==null?"":ebean.getMail_content(),
						serviceid,
						ebean.getMail_time()==null?"":ebean.getMail_time(),
						ebean.getFrom_email()==null?"":ebean.getFrom_email(),
						ebean.getIf_attch()};
				esbList.add(conObjects);
				for(int n=0;n<attachment.size();n++){
					// Names and saved paths are paired by index, which assumes `saveAttachMent`
					// returns one path per attachment in the same order.
					Object[] fileObjects={attachment.get(n).toString(),"//receive//"+fpList.get(n).toString(),serviceid,seq_receive};
					fileList.add(fileObjects);
				}
				fpList.clear();
				attachment.clear();
		      }
			}
			// `if_read` is written as '0' for every newly received message.
			String ins="insert into email_receive(id,from_username,from_address,to_address,cc_address,"+
			"mail_project,mail_content,serviceid,mail_time,if_read,from_email,if_attch) "+
			"values(?,?,?,?,?,?,?,?,?,'0',?,?)";
			int[] recount=sjt.batchUpdate(ins, esbList);
			// With no new messages the batch returns an empty array, so no file rows are written
			// and `receivetime` is not advanced.
			if(recount.length>0){
			String insetfile="insert into email_receivefile(filename,fileurl,serviceid,receiveid) "
					+ " values(?,?,?,?)";
			sjt.batchUpdate(insetfile, fileList);
			// The current time becomes the cutoff that the next run compares sent dates against.
			sjt.update("update email_service set receivetime=? where id=?", DateTs.currDateTime(), serviceid);
			}
			esbList.clear();
			fileList.clear();
			}
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}catch (Exception e) {
			// Any failure is only printed, so the caller cannot tell whether rows were stored.
			e.printStackTrace();
		} finally {
			// the POP3 session holds the mailbox until it is closed
			try {
				if(folder!=null&&folder.isOpen()){
					// Closing with false leaves deleted-flagged messages in place; in a read-only
					// folder none are flagged.
					folder.close(false);
				}
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			try {
				if(store!=null){
					store.close();
				}
			} catch (MessagingException e) {
				e.printStackTrace();
			}
		}
	}
	//获取客户
	@Override
	public ClientBean clientModels(HttpServletRequest request) {
		ClientBean cbean = new ClientBean();
		// The lookup runs only for a non-empty, all-digit `cid`; otherwise an empty bean is
		// returned.
		if (request.getParameter("cid") != null && !"".equals(request.getParameter("cid")) && request.getParameter("cid").matches("\\d+")) {
	        System.out.println("cid:"+request.getParameter("cid"));
			String sql = "select ce.* from cmt_client c,cmt_client_expend ce  where c.cid = ce.cid and c.cid=" + request.getParameter("cid");
			System.out.println("sql:"+sql);
				cbean=(ClientBean) udao.getBeanBySql(sql, ClientBean.class);
				 // Code tables turn the stored codes into display text for the client bean's
				 // fields.
				 TreeMap wt =udao.getTypeByECode("2", true);
				 TreeMap customer_type =udao.getTypeByECode("1819", true);
				if(cbean.getCsex()!=null){
					// Replaces the stored sex code with its label from code table "2".
					cbean.setCsex(wt.get(cbean.getCsex()).toString());
				}
				// The `qq` field is translated only when table "1819" has a label for it;
				// otherwise the raw value stays.
				if(cbean.getQq()!=null&&customer_type.get(cbean.getQq())!=null){
					cbean.setQq(customer_type.get(cbean.getQq()).toString());
				}
		}
		return cbean;
	}
	//获取问件单
	@Override
	public WstAskorderBean wstAskModels(HttpServletRequest request) {
		WstAskorderBean cb = new WstAskorderBean();
		StringBuffer sql = new StringBuffer();
		// Same digit-only gate as the client lookup, using the `wjid` parameter.
		if (request.getParameter("wjid") != null&& !"".equals(request.getParameter("wjid")) && request.getParameter("wjid").matches("\\d+")) {
			sql.append("select * ");
			sql.append(" from wst_askorder where id="+request.getParameter("wjid"));
				cb=(WstAskorderBean) udao.getBeanBySql(sql.toString(), WstAskorderBean.class);
				 TreeMap yw = udao.getTypeByECode("1304", true);
				 TreeMap wt =udao.getTypeByECode("1514", true);
				 TreeMap qd = udao.getTypeByECode("101", true);
				 TreeMap hf =udao.getTypeByECode("1309", true);
				// Each non-null code field is replaced by its label from its own code table.
				if(cb.getYwtype()!=null){
					cb.setYwtype(yw.get(cb.getYwtype()).toString());
				}
				if(cb.getWttype()!=null){
					cb.setWttype(wt.get(cb.getWttype()).toString());
				}
				if(cb.getQdtype()!=null){
					cb.setQdtype(qd.get(cb.getQdtype()).toString());
				}
				if(cb.getHftype()!=null){
					cb.setHftype(hf.get(cb.getHftype()).toString());
				}
		}
		return cb;
	}
	//获取投诉单
	@Override
	public WstComplaintBean wstComModels(HttpServletRequest request){
		StringBuffer sql = new StringBuffer();
		WstComplaintBean wstCom = new WstComplaintBean();
		// The complaint lookup reads the same `wjid` parameter as the inquiry lookup, but against
		// `WST_COMPLAINT`.
		if (request.getParameter("wjid") != null&& !"".equals(request.getParameter("wjid")) && request.getParameter("wjid").matches("\\d+")) {
			sql.append("select * ");
			sql.append(" from WST_COMPLAINT where id="+request.getParameter("wjid"));
			System.out.println("投诉单sql:"+sql.toString());
				
			wstCom=(WstComplaintBean) udao.getBeanBySql(sql.toString(), WstComplaintBean.class);
				 TreeMap yw = udao.getTypeByECode("1236", true);
				 TreeMap wt =udao.getTypeByECode("1233", true);
				 TreeMap hf =udao.getTypeByECode("2", true);
				if(wstCom.getTsfs()!=null){
					wstCom.setTsfs(yw.get(wstCom.getTsfs()).toString());
				}
				if(wstCom.getYwtype()!=null){
					wstCom.setYwtype(wt.get(wstCom.getYwtype()).toString());
				}
				if(wstCom.getSex()!=null){
					wstCom.setSex(hf.get(wstCom.getSex()).toString());
				}
		}
		return wstCom;
		
	}
	//获取订单
	@Override
	public OrderTyBean orderModels(HttpServletRequest request) {
		OrderTyBean orderTy = new OrderTyBean();
		StringBuffer sql = new StringBuffer();
		// `billNo` must be all digits and is matched against the `DJBH` column.
		if (request.getParameter("billNo") != null&& !"".equals(request.getParameter("billNo")) && request.getParameter("billNo").matches("\\d+")) {
			sql.append("select * ");
			sql.append(" from prt_order where DJBH="+request.getParameter("billNo"));
			System.out.println("订单sql:"+sql.toString());
				
			orderTy=(OrderTyBean) udao.getBeanBySql(sql.toString(), OrderTyBean.class);
				 TreeMap yw = udao.getTypeByECode("1873", true);
				 TreeMap wt =udao.getTypeByECode("2", true);
				if(orderTy.getPay_type()!=null){
					orderTy.setPay_type(yw.get(orderTy.getPay_type()).toString());
				}
				if(orderTy.getCsex()!=null){
					orderTy.setCsex(wt.get(orderTy.getCsex()).toString());
				}
		}
		return orderTy;
	}
	//组合邮箱查询SQL
	@Override
	public String getsql(EmailServiceBean esbean) {
		String mailserverhost = esbean.getMailserverhost();
		String fromaddress = esbean.getFromaddress();
		String username = esbean.getUsername();
		String mailserverport = esbean.getMailserverport();
		// `1=1` lets every filter below be appended with " and " whether or not an earlier one was
		// added.
		String sql = "select  * from  email_service where 1=1 ";
		if (mailserverhost != null && !"".equals(mailserverhost)) {
			// Substring match on each filled field; empty or null fields add no condition.
			sql += " and mailserverhost like '%" + quoteLiteral(mailserverhost) + "%'";
		}
		if (fromaddress != null && !"".equals(fromaddress)) {
			sql += " and fromaddress like '%" + quoteLiteral(fromaddress) + "%'";
		}
		if (username != null && !"".equals(username)) {
			sql += " and username like '%" + quoteLiteral(username) + "%'";
		}
		if (mailserverport != null && !"".equals(mailserverport)) {
			sql += " and mailserverport like '%" + quoteLiteral(mailserverport) + "%'";
		}
		return sql;
	}
	//字符串常量中的单引号转义
	private static String quoteLiteral(String value) {
		// Doubles single quotes for the SQL string literal, e.g. O'Neil becomes O''Neil.
		return value.replace("'", "''");
	}
	//计算当前时间距接收时间的小时数
	@Override
	public long getMinustime(String receivetime) {
		// Both inputs must use this pattern, which is the text form `DateTs.currDateTime` is
		// parsed with here.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long minustime=0;
		try {
			Date nowtime=df.parse(DateTs.currDateTime());
			Date rtime=df.parse(receivetime);
			// Milliseconds elapsed from `receivetime` to now.
			long l=nowtime.getTime()-rtime.getTime();
			long day=l/DateTs.DAY;
			long hour=(l/DateTs.HOUR-day*24);
			long min=((l/(60*1000))-day*24*60-hour*60);
			// `min` stays below 60, so `min/60` adds nothing and the result is whole hours, e.g. 1
			// day 3 h 45 min gives 27.
			minustime=day*24+hour+min/60;
		} catch (ParseException e) {
			// An unparseable time gives 0 hours.
			e.printStackTrace();
		}
		return minustime;
	}
	
	//接收时间减发送时间的毫秒差，小于0表示邮件在上次接收之后发送
	public long getCompareTime(String receivetime,String sentdate){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long l=0;
		try {
			Date nowtime=df.parse(receivetime);
			Date rtime=df.parse(sentdate);
			// Positive when the mail was sent before the last receive, negative when after.
			l=nowtime.getTime()-rtime.getTime();
		} catch (ParseException e) {
			// A parse failure leaves 0, which `receiveEmail` treats as not newer, so the message
			// is not stored.
			e.printStackTrace();
		}
		return l;
	}
}
