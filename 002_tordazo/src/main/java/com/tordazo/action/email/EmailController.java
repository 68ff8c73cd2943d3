/*
 * Spring MVC controller for the email module: it manages outgoing mail server rows
 * (email_service), two template tables (email_models and email_movemodels), sending mail with
 * attachments, recording sends tied to a contact record, and listing received mail. Handlers read
 * request parameters and query through udao, with numeric ids passed through sqlNumber first. They
 * write through sjt with bound parameters, then return a view name under baseurl or redirect back
 * to a list. The enabled server is a row with if_true=0: the enabling handlers first set every row
 * to 1, so after their write the chosen row is the enabled one, and both send handlers load that
 * row to fill in the sender. getModelsEmail fills $name$ placeholders in a template from a map
 * built for the chosen template type.
 */
package com.tordazo.action.email;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.email.EmailFileBean;
import com.tordazo.bean.email.EmailModelBean;
import com.tordazo.bean.email.EmailSendBean;
import com.tordazo.bean.email.EmailServiceBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.email.IEmailDao;
import com.tordazo.cdao.zshare.IReCalloutlogDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.BuildMap;
import com.tordazo.util.DateTs;
import com.tordazo.util.DownloadUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class EmailController {
	/**
	 * Prefix shared by every request mapping and every returned view or redirect path in this
	 * controller.
	 */
	private final String baseurl ="/module/email/";
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used for direct updates and deletes with ? bound parameters, while reads through udao get
	 * SQL text built from strings.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IEmailDao IEmailDaoImpl;
	@Autowired
	private IReCalloutlogDao reCalloutlogImpl;
	@Autowired
	private ZLogDao zLogImpl;
	@Autowired
	private ICalloutDao calloutDaoImpl;
	
	/**
	 * 将数字型的编号转换为SQL文本，非数字时返回null
	 * @param value
	 * @return
	 */
	private static String sqlNumber(Object value) {
		// Accepts an optional minus sign followed by digits after trimming, e.g. " 42 " gives "42"
		// and "-7" gives "-7". Anything else, including null or "4a", yields the text "null", so a
		// clause such as id=null matches no row instead of placing the raw input in the SQL.
		if (value != null && value.toString().trim().matches("-?\\d+")) {
			return value.toString().trim();
		}
		return "null";
	}
	
	/**
	 * 邮箱服务器列表
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"listEmailService.ehtm")
	public String listEmailService(HttpServletRequest request,EmailServiceBean esbean,ModelMap model){
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// The SQL comes from the dao's getsql applied to the bound form bean, and the rows are
			// paged through a PageBean fed by the request.
			List<EmailServiceBean> list = udao.addListToPage(page, IEmailDaoImpl.getsql(esbean), EmailServiceBean.class, "id", false);
			model.addAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform",esbean);
		return baseurl+"listEmailService";
	}

	/**
	 * 添加，编辑服务器
	 * @param bean
	 * @return
	 */
	@RequestMapping(baseurl+"addEmailService.ehtm")
	public String addEmailService(EmailServiceBean bean,ModelMap model){
		// Labels for if_true: "0" means enabled and "1" means stopped, the same codes the enabling
		// handlers write.
		TreeMap<String, String> tmap = new TreeMap<String, String>();
		tmap.put("0", "启用");
		tmap.put("1", "停用");
		// A non-empty id loads the stored row for editing; otherwise a new server starts with
		// if_true "0", the enabled state.
		if(bean.getId()!=null&&!"".equals(bean.getId())){
			bean = (EmailServiceBean)udao.getBeanBySql("select * from email_service where id="+sqlNumber(bean.getId()), EmailServiceBean.class);
		}else{
			   bean.setIf_true("0");
		}
		model.addAttribute("tmap",tmap);
		model.addAttribute("dform",bean);
		return baseurl+"addEmailService";
	}
	
	/**
	 * 服务器详细信息
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"detailEmailService.ehtm")
	public String detailEmailService(HttpServletRequest request,ModelMap model){
		TreeMap<String, String> tmap = new TreeMap<String, String>();
		tmap.put("0", "启用");
		tmap.put("1", "停用");
		String id = request.getParameter("id");
		EmailServiceBean bean = (EmailServiceBean)udao.getBeanBySql("select * from email_service where id="+sqlNumber(id), EmailServiceBean.class);
		model.addAttribute("tmap", tmap);
		model.addAttribute("dform", bean);
		return baseurl+"detailEmailService";
	}
	/**
	 * 启用或者停用
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"iftrueEmailService.ehtm")
	public String iftrueEmailService(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		String iftrue = request.getParameter("iftrue");
		// Enabling a server first marks every row stopped, so after the second update the chosen
		// id is the enabled row that saveSendEmail later reads with if_true=0.
		if("0".equals(iftrue)){
			sjt.update("update email_service  set if_true=1");
		}
		// For any value other than "0", only the target row changes and the other rows keep their
		// state.
		sjt.update("update email_service  set if_true=? where id=?", iftrue, id);
		return "redirect:"+baseurl+"listEmailService.ehtm";
	}
	
	/**
	 * 删除邮箱服务器
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"delEmailService.ehtm")
	public String delEmailService(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		sjt.update("delete from email_service where id=?", id);
		return "redirect:"+baseurl+"listEmailService.ehtm";
	}
	
	
	/**
	 * 保存服务器
	 * @param dform
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"saveEmailService")
	public String EmailService(@ModelAttribute("dform") EmailServiceBean dform,ModelMap model,HttpServletRequest request){
		// Same reset as iftrueEmailService: saving an enabled server first stops every existing
		// row, including one being edited, and the save then writes dform with its own if_true of
		// "0".
		if("0".equals(dform.getIf_true())){
			sjt.update("update email_service  set if_true=1");
		}
		udao.save("email_service", dform, "id");
		return "redirect:"+baseurl+"listEmailService.ehtm";
	}

    //---------------------邮箱模板分界线---------------------------
	
	@RequestMapping(baseurl+"listEmailModels.ehtm")
	public String listEmailModels(HttpServletRequest request){
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, "select * from email_models", EmailModelBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"listEmailModels";
	}
	
	@RequestMapping(baseurl+"addEmailModels.ehtm")
	public String addEmailModels(EmailModelBean bean,ModelMap model){
		// Same load-or-new pattern as addEmailService, but a new template gets no default field
		// values.
		if(bean.getId()!=null&&!"".equals(bean.getId())){
			bean = (EmailModelBean) udao.getBeanBySql("select * from email_models where id="+sqlNumber(bean.getId()), EmailModelBean.class);
		}
		model.addAttribute("dform", bean);
		return baseurl+"addEmailModels";
	}
	
	@RequestMapping(baseurl+"detailEmailModels.ehtm")
	public String detailEmailModels(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		EmailModelBean bean =(EmailModelBean) udao.getBeanBySql("select * from email_models where id="+sqlNumber(id), EmailModelBean.class);
		model.addAttribute("dform", bean);
		return baseurl+"detailEmailModels";
	}
	
	@RequestMapping(baseurl+"delEmailModels.ehtm")
	public String delEmailModels(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		sjt.update("delete from email_models where id=?", id);
		return "redirect:"+baseurl+"listEmailModels.ehtm";
	}
	
	@RequestMapping(baseurl+"saveEmailModels")
	public String saveEmailModels(@ModelAttribute("dform") EmailModelBean dform){
		udao.save("email_models", dform, "id");
		return "redirect:"+baseurl+"listEmailModels.ehtm";
	}
	
	
	
	// --------------------- 新增邮件模板 ---------------------------
	
	
	/* 邮件模板主页面 */
	@RequestMapping(baseurl + "indexMoveModels.ehtm")
	public String indexMoveModels(HttpServletRequest request, ModelMap model){
		
		return baseurl +"indexMoveModels";
	}
	
	
	/**
	 * 邮箱模板列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "modelList.ehtm")
	public String modelList(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// The id parameter is the template type, not a row id; a non-numeric value becomes
			// modeltype=null and lists nothing.
			udao.addListToPage(page, "select * from email_movemodels where modeltype="+ sqlNumber(id), EmailModelBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// modelDelete, isstopEmailModel and modelSave redirect back to this list with id set to
		// the template type.
		request.setAttribute("modeltype", id);
		return baseurl + "modelList";
	}

	/**
	 * 选择模板
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "initModel.ehtm")
	public String initModel(HttpServletRequest request, EmailModelBean bean, ModelMap model) {
		String modeltype = request.getParameter("modeltype");
		List<CmtClientCustomBean> clientList = new ArrayList<CmtClientCustomBean>();
		// Types "1" and "2" are the client-based templates in getModelsEmail, so only they load
		// the custom client fields, ordered by tr_num then td_num. A query failure is printed and
		// leaves the list empty.
		if ("2".equals(modeltype) || "1".equals(modeltype)) {
			try {
				clientList = udao.getListBySql("select * from cmt_client_custom order by tr_num,td_num ", CmtClientCustomBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bean.getId() != null && !"".equals(bean.getId())) {
			bean = (EmailModelBean) udao.getBeanBySql("select * from email_movemodels where id=" + sqlNumber(bean.getId()), EmailModelBean.class);
		}else{
			// A new template starts stopped (is_stop "1"). getModelsEmail reads only rows with
			// is_stop=0, so it won't pick this template until it is enabled.
			bean.setIs_stop("1");
		}
		request.setAttribute("clientList", clientList);
		request.setAttribute("modeltype", modeltype);
		model.addAttribute("dform", bean);
		return baseurl + "initModel";
	}
	
	/**
	 * 删除邮箱模板
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"modelDelete.ehtm")
	public String modelDelete(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		String modeltype = request.getParameter("modeltype");
		sjt.update("delete from email_movemodels where id=?", id);
		// Returns to the list for the template type passed in the request.
		return "redirect:"+baseurl+"modelList.ehtm?id="+modeltype;
	}

	/**
	 * 查看邮箱模板
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "modelDetail.ehtm")
	public String modelDetail(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		EmailModelBean bean = (EmailModelBean) udao.getBeanBySql("select * from email_movemodels where id="+sqlNumber(id), EmailModelBean.class);
		model.addAttribute("bean", bean);
		return baseurl + "modelDetail";
	}
	

	/**
	 * 停用(启用)
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"isstopEmailModel.ehtm")
	public String isstopEmailModel(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		String modeltype = request.getParameter("modeltype");
		String is_stop = request.getParameter("is_stop");
		// With is_stop "1", every template row of every type is first set stopped. The target row
		// is then set to 0 in both cases, so this handler always leaves the given id enabled.
		if("1".equals(is_stop)){
			sjt.update("update email_movemodels  set is_stop=1");
		}
		sjt.update("update email_movemodels  set is_stop=0 where id=?", id);
		return "redirect:"+baseurl+"modelList.ehtm?id="+modeltype;
	}
	

	/**
	 * 保存模板
	 * @param embean
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"modelSave.ehtm")
	public String modelSave(@ModelAttribute("dform") EmailModelBean embean,HttpServletRequest request){
		// A result below 1 from save counts as failure. Either way the redirect returns to the
		// list for the saved template's modeltype.
		int i = udao.save("email_movemodels", embean, "id");
		if (i < 1) {
			request.setAttribute("flag", "保存失败");
		} else {
			request.setAttribute("flag", "保存成功");
		}
		request.setAttribute("modeltype", embean.getModeltype());
		return "redirect:"+baseurl+"modelList.ehtm?id="+embean.getModeltype();
	}
	
	
	
	// ---------------------发送邮件---------------------------

	/* 邮件主页面 */
	@RequestMapping(baseurl + "indexSendMail.ehtm")
	public String indexSendMail(HttpServletRequest request, ModelMap model){
		return baseurl + "indexSendMail";
	}
	
	@RequestMapping(baseurl+"sendEmail.ehtm")
	public String sendEmail(HttpServletRequest request,ModelMap model){
		// The dao builds the template choices from the request, and they reach the send form as
		// tmap.
		TreeMap<String, String> tmap = IEmailDaoImpl.getEmailModels(request);
		EmailSendBean esbean = new EmailSendBean();
		model.addAttribute("dform", esbean);
		model.addAttribute("tmap", tmap);
		return baseurl+"sendEmail";
	}
	
	
	
	 /**
     * 跳转到发送成功页面
     *
     * @param request
     * @param response
     * @return
     */

	@RequestMapping(baseurl + "saveSendEmail.ehtm")
	public String saveSendEmail(@ModelAttribute("dform") EmailSendBean dform, HttpServletRequest request, ModelMap model,HttpServletResponse response) {
		UserBean ubean = udao.getUserInfo(request);// 登录操作人员
		// Loads the enabled server row; its fromaddress and username become the sender of this
		// mail.
		EmailServiceBean esbean = (EmailServiceBean) udao.getBeanBySql("select * from email_service where if_true=0", EmailServiceBean.class);
		String message = "发送成功";
		// Login is checked before the server, so a request that fails both checks reports that the
		// user is not logged in.
		if (ubean == null) {
			message = "发送失败，未登录系统！";
		} else if (esbean == null) {
			message = "发送失败，没有启动的邮件服务器！";
		} else {
			dform.setCreatperson(ubean.getUser_name());
			dform.setCreattime(DateTs.currDateTime());
			dform.setFrom_address(esbean.getFromaddress());
			dform.setFrom_username(esbean.getUsername());
			// A missing Cc is stored as an empty string rather than null.
			if (dform.getCc_address() == null) {
				dform.setCc_address("");
			}
			// The mail row is saved before any attachment is uploaded. The value save returns is
			// passed to each upload as sendid, and the strings the uploads return go to sendEmail
			// along with the form and server.
			int sendid = udao.save("email_send", dform, "id");
			List<String> fileList = new ArrayList<String>();
			for (MultipartFile file : IEmailDaoImpl.getFileSet(request)) {// 附件
				fileList.add(IEmailDaoImpl.uploadFileAndCallback(file, request, ubean.getUser_name(), sendid));
			}
			IEmailDaoImpl.sendEmail(request, dform, esbean, fileList);
		}
		model.addAttribute("message", message);
		// Success and both failures end in the same redirect, with the outcome text placed in the
		// model as message.
		return "redirect:"+baseurl+"sendSuccess.jsp";
	}
	/**
	 * 保存邮件发送记录，用JS提示结果并关闭窗口
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl + "saveSendEmail1.ehtm")
	public void saveSendEmail1(@ModelAttribute("dfrom") ConnStateBean connStateBean, HttpServletRequest request, ModelMap model,HttpServletResponse response) {
		// Builds the mail record from four request parameters; the ConnStateBean is bound from the
		// request separately and becomes the contact record.
		EmailSendBean dform = new EmailSendBean();
		String	to_address  = request.getParameter("to_address");
		String	mail_project= request.getParameter("mail_project");
		String	modelid     = request.getParameter("modelid");
		String	mail_content= request.getParameter("mail_content");
		
		dform.setTo_address(to_address);
		dform.setMail_project(mail_project);
		dform.setModelid(modelid);
		dform.setMail_content(mail_content);

		UserBean ubean = udao.getUserInfo(request);// 登录操作人员
		String message = "发送成功";
		if (ubean != null) {
			String username = ubean.getUser_name();
			EmailServiceBean esbean = (EmailServiceBean) udao.getBeanBySql("select * from email_service where if_true=0", EmailServiceBean.class);
			if (esbean != null) {
					dform.setCreatperson(username);
					dform.setCreattime(DateTs.currDateTime());
					dform.setFrom_address(esbean.getFromaddress());
					dform.setFrom_username(esbean.getUsername());
					// Cc is always empty on this path.
					dform.setCc_address("");

					int tclid = 0;
					// A session with no relationId stores an empty string in the contact record.
					String relationId = (String)request.getSession().getAttribute("relationId");
					
					connStateBean.setRelationId(relationId==null?"":relationId);
	
					// The contact record's log text is the subject and body joined by a semicolon,
					// e.g. "Offer;Hello".
					connStateBean.setCrecordlog( mail_project +";" + mail_content );
					try {
						// A failure while saving the contact record is printed, and the handler
						// still goes on to save the mail row.
						calloutDaoImpl.saveTypeRecord(connStateBean,request);
					} catch (Exception e1) 
					{
						e1.printStackTrace();
					}
					
					try {						
						// The contact-record id is read from the tclid request attribute after
						// saveTypeRecord runs. If the attribute is absent or not an integer, the
						// exception is swallowed and tclid stays 0, so the mail row and the log
						// text carry 0.
						tclid = Integer.parseInt(request.getAttribute("tclid").toString());
					} catch (Exception e) {
					}
					System.out.println(tclid);
					dform.setTclid(tclid);
					// This path stores the send record in email_send, linked to the contact record
					// by tclid.
					udao.save("email_send", dform, "id");
					List arrylist = new ArrayList();
					String unique_id = request.getParameter("unique_id");// 客户id
					// The customer id is joined into a string, so a missing unique_id parameter
					// becomes the text "null". The log entry uses type11 and names the
					// contact-record id.
					int count = zLogImpl.insert(new ZLogBean("" + unique_id + "", zLogImpl.getCName("" + unique_id +""), udao.getUserInfo(
							request).getUser_id(), udao.getUserInfo(request).getUser_name(), ZLogBean.typeEnum.type11.getId(), "新增邮件发送记录[联系记录id:"
							+ tclid + "]。"));                 
					System.out.println("xy记录日志：" + count);
			} else 
			{
				message = "发送失败，没有启动的邮件服务器！";
			}
		} else {
			message = "发送失败，未登录系统！";
		}
		try {
			 // The response encoding has to be set before getWriter is called for the writer to
			 // produce GBK text.
			 request.setCharacterEncoding("gbk");
			response.setCharacterEncoding("gbk");
			PrintWriter out=response.getWriter();
			// alert returns undefined, so the condition is false and window.close runs once the
			// user dismisses the message. The message sits inside single quotes, and none of the
			// three possible messages contains one.
			out.println("<script>if(alert("+"'"+message+"'"+")){}else{window.close();}</script>");
			out.flush();
			out.close();
		} catch (Exception e) {
		}
	}
	
	
	
	//---------------------------接收邮件分界线---------------------------
	
	/**
	 * 列表初始化
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"indexReceiveMail.ehtm")
	public String indexReceiveMail(HttpServletRequest request,ModelMap model){
		return baseurl+"indexReceiveMail";
	}
	
	/**
	 * 邮箱列表
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"treeReceive.ehtm")
	public String treeReceive(HttpServletRequest request,ModelMap model){
		try {
			// Lists every server row, enabled or stopped, for the mailbox tree.
			List<EmailServiceBean> list = udao.getListBySql("select * from email_service ", EmailServiceBean.class);
			request.setAttribute("list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"treeReceive";
	}
	
	
	/**
	 * 邮件列表
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"receiveMailList.ehtm")
	public String receiveMailList(HttpServletRequest request,ModelMap model){
		PageBean page = new PageBean();
		page.setRequest(request);
		//获取到服务器ID
        String serviceid = request.getParameter("id");
		//由serviceid获取邮箱服务器
        EmailServiceBean esbean  =(EmailServiceBean)udao.getBeanBySql("select * from email_service  where id="+sqlNumber(serviceid), EmailServiceBean.class);
        //获取服务器接收邮箱时间
        String receivetime=esbean.getReceivetime();
        String retag = request.getParameter("retag");
        // A server that has never been fetched gets the epoch as the start time for receiveEmail.
        // The view still receives the original, possibly empty, value because the local
        // receivetime isn't updated.
        if(receivetime==null||"".equals(receivetime)){
        	esbean.setReceivetime("1970-01-01 00:00:00");
        }
		try {
			// Only retag "0" fetches new mail from the server before listing; any other value just
			// reads stored rows.
			if ("0".equals(retag)) {
				IEmailDaoImpl.receiveEmail(request,esbean);		
			}
			List<EmailSendBean> list = udao.addListToPage(page, "select * from email_receive where serviceid="+sqlNumber(serviceid), EmailSendBean.class, "id", true);
			model.addAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("receivetime", receivetime);
		request.setAttribute("serviceid", serviceid);
		return baseurl+"receiveMailList";
	}
	
	
	/**
	 * 邮件详情
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"detailReceiveEmail.ehtm")
	public String detailReceiveEmail(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		try {
			EmailSendBean esbean = (EmailSendBean) udao.getBeanBySql("select * from email_receive where id="+sqlNumber(id), EmailSendBean.class);
			// Attachment rows are linked to the message through receiveid.
			List<EmailFileBean> efbList = udao.getListBySql(" select * from email_receivefile where receiveid= "+sqlNumber(id), EmailFileBean.class);
			// The message is marked read only after it is loaded, so dform shows the read flag as
			// it was before this view. A failure in any step leaves both model attributes unset.
			sjt.update("update email_receive set if_read=1 where id=?", id);
			model.addAttribute("dform", esbean);
			model.addAttribute("efbList", efbList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"detailReceiveEmail";
	}
	
	
	/**
	 * 删除接收的邮件
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"delReceiveEmail.ehtm")
	public String delReceiveEmail(HttpServletRequest request,ModelMap model){
		String id = request.getParameter("id");
		String serviceid = request.getParameter("serviceid");
		sjt.update("delete from email_receive where id=?", id);
		// The message's attachment rows are deleted with it, and the redirect returns to the list
		// of the mailbox given by serviceid.
		sjt.update("delete from email_receivefile where receiveid=?", id);
		return "redirect:"+baseurl+"receiveMailList.ehtm?id="+serviceid;
	}
	
	
	//---------------------------动过邮箱模板获取分割内容的方法---------------------------
	
	/**
	 * 根据模板动态获取相应内容
	 * @param request
	 * @return
	 */
	
	@RequestMapping(baseurl+"getModelsEmail.ehtm")
	public String getModelsEmail(HttpServletRequest request,ModelMap model){
		
		String tclid = request.getParameter("tclid");
		request.setAttribute("tclid", tclid);
		
		String responseText = "";
		BuildMap bm = new BuildMap();
		EmailSendBean esbean = new EmailSendBean();
		TreeMap tm = new TreeMap();
		String modelid = request.getParameter("modelid");
		String to_address = request.getParameter("to_address");
		// modelid is used as the template type, so this loads the enabled template of that type
		// from email_movemodels.
		EmailModelBean embean = (EmailModelBean)udao.getBeanBySql("select * from email_movemodels where is_stop=0 and  modeltype="+sqlNumber(modelid), EmailModelBean.class);
		String[] splitText = null;
		if(embean!=null&&embean.getContent()!=null){
			responseText = embean.getContent();
			// Splitting on "$" puts placeholder names at odd indexes: "Dear $name$, order $no$"
			// gives ["Dear ", "name", ", order ", "no"], with the names at 1 and 3.
			splitText=responseText.split("\\$");
		}
		// Types 1 to 5 decide which record the dao loads from the request and which BuildMap
		// method turns it into the placeholder map; any other value leaves tm empty.
		if("1".equals(modelid)){ //如果选择客户模板
			ClientBean cbean = IEmailDaoImpl.clientModels(request);
			    if(cbean.getEmail()!=null&&!"".equals(cbean.getEmail())){
			   	  esbean.setTo_address(to_address);
				 }
			   tm = bm.getCustomerMap(cbean);
		}else if("2".equals(modelid)){ //如果选择回访客户
			ClientBean cbean = IEmailDaoImpl.clientModels(request);
		    if(cbean.getEmail()!=null&&!"".equals(cbean.getEmail())){
			   	  esbean.setTo_address(to_address);
			}
			tm = bm.getCustomerMap(cbean);
		}else if("3".equals(modelid)){ //如果选择导购模板
		   	WstAskorderBean cb = IEmailDaoImpl.wstAskModels(request);  
		   	if(cb.getEmail()!=null&&!"".equals(cb.getEmail())){
			      esbean.setTo_address(to_address);
		  	  }
			tm = bm.getAskOrderuMap(cb);
		}else if("4".equals(modelid)){//如果选择投诉模板
			WstComplaintBean wcbean = new WstComplaintBean();
			   wcbean = IEmailDaoImpl.wstComModels(request);  
			    if(wcbean.getEmail()!=null&&!"".equals(wcbean.getEmail())){
			    	esbean.setTo_address(to_address);
			   	}
			tm = bm.getcomplatntMap(wcbean);
		}else if("5".equals(modelid)){ //如果选择订单模板
			 OrderTyBean  orderTy = IEmailDaoImpl.orderModels(request);
			 if(orderTy.getEmail()!=null&&!"".equals(orderTy.getEmail())){
			    esbean.setTo_address(to_address);
			  }
			tm =bm.getorderTyMap(orderTy);
		}
		String isJs ="0";
		//传入cid时，用模板数据替换内容中 $字段$ 形式的占位符

		if(request.getParameter("cid")!=null&&!"".equals(request.getParameter("cid"))){
               isJs="1";
              if(splitText!=null){
				for(int j = 0;j<splitText.length;j++){
					if(j>0&&j%2!=0){
						// Each name is looked up with its dollar signs put back, so map keys look
						// like "$name$". A name with no entry is replaced by an empty string, and
						// replace changes every occurrence of that placeholder.
						String res=tm.get("$"+splitText[j]+"$")==null?"":tm.get("$"+splitText[j]+"$").toString();
						responseText=responseText.replace("$"+splitText[j]+"$", res);
					}
				}
			}
				if(responseText!=null&&!"".equals(responseText)){
				   esbean.setMail_content(responseText);
				}
		}else{
			// Without cid the template text is kept unfilled, with single quotes turned into
			// double quotes and each CRLF pair into <br>; a lone newline stays as it is.
			responseText = responseText.replaceAll("'", "\"");
			responseText = responseText.replaceAll("\\r\\n", "<br>");
		}
		// The body and recipient on dform come from the content and to_address parameters,
		// replacing what the branches above set. The processed template reaches the view only as
		// responseText.
		String content = request.getParameter("content");
		esbean.setMail_content(content);
		esbean.setTo_address(to_address);
		model.addAttribute("dform", esbean);
		request.setAttribute("tm", tm);
		request.setAttribute("tmcount", tm.size());
		request.setAttribute("modelid", modelid);
		request.setAttribute("isJs", isJs);
		request.setAttribute("responseText", responseText);
		return baseurl+"sendEmail";
	}
	
	/**
	 * 文件下载
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "downFiles.ehtm")
	public String downFiles(HttpServletRequest request,HttpServletResponse response){
        DownloadUtil util = new DownloadUtil();			
         boolean bflag = false;
		try {
			// DownloadUtil writes the file to the response itself; errors are printed and the
			// handler returns no view name.
			bflag = util.downFiles(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 选择模版获取模版内容
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl +"selEmailModel.ehtm")
	public void selEmailModel(HttpServletRequest request,HttpServletResponse response){
		PrintWriter out = null;
		String responseText = "";
		String result = "";
		// Set before getWriter so the template text is written as UTF-8.
		response.setCharacterEncoding("utf-8");
		String id = request.getParameter("id");
		EmailModelBean embean = (EmailModelBean)udao.getBeanBySql("select * from email_models where id="+sqlNumber(id), EmailModelBean.class);
		// An unknown id, a missing template or empty content all produce an empty line as the
		// response.
		if(embean!=null&&embean.getContent()!=null&&!"".equals(embean.getContent())){
				responseText = embean.getContent();
			}
			try {
				out = response.getWriter();
				if(responseText!=null){
					out.println(responseText.toString());
				}else{
					out.println("");
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
}
