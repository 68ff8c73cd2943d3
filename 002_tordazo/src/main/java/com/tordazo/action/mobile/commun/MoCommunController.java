/*
 * Serves the mobile post feed: list pages rendered by view name, an AJAX endpoint that returns the
 * next ten posts as an HTML fragment inside JSON, a publish form and its save handler, and a
 * signature edit page. Both list methods run the same join of pmt_user and pmt_colleague, newest
 * first, ten rows from an offset. They attach likes and comments from one full read of pmt_review,
 * and they swap emoticon names in titles for images listed in pmt_facial. The current user comes
 * from the session attribute "m_userinfo". Paging returns the offset plus ten, which the page
 * sends back as pagecount on the next call.
 */
package com.tordazo.action.mobile.commun;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.communication.CommunBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.Emotions;
import com.tordazo.util.FileUtils;
import com.tordazo.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

@Controller
public class MoCommunController {
	/**
	 * Used as the prefix of each mapping; as a final field set from a literal it is a constant
	 * expression, so annotations can use it.
	 */
	private final String baseurl = "/mobile/commun/";
	/**
	 * udao does generic list and bean reads and stores uploaded files; sjt runs the parameterized
	 * queries and updates.
	 */
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Picks whose feed to show: a user_id parameter loads that user from pmt_user, otherwise the
	 * session user is used. Optional filters narrow the posts, likes and comments are grouped onto
	 * each post, and pending notification rows are counted or cleared.
	 */
	@RequestMapping(value = baseurl + "list_friend.ehtm")
	public String communIndex(HttpServletRequest request,ModelMap model) {
		String user_id=request.getParameter("user_id");
		UserCTIBean userCTIBean=new UserCTIBean();
		if(user_id != null && !"".equals(user_id)){
			List<UserCTIBean> userlist = sjt.query("select * from pmt_user where user_id=?",
					ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), user_id);
			// No matching row gives null here, which the check below replaces with an empty bean,
			// so later getUser_id calls have an object to work on.
			userCTIBean = userlist.isEmpty() ? null : userlist.get(0);
		}else{
			//已经登陆了
			userCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		}
		if (userCTIBean == null)
			userCTIBean = new UserCTIBean();
		

		// str and args travel together: str adds a "?" to the WHERE clause and args supplies its
		// one value, so they must always be changed as a pair.
		String pagecount = request.getParameter("pagecount");
		String str="";
		Object[] args = new Object[0];
		String tag=request.getParameter("tag");
		if(tag != null && "0".equals(tag)){
			str=" and a.user_id=?";
			args = new Object[] { String.valueOf(userCTIBean.getUser_id()) };
		}
		// pltag=1 is checked after tag=0 and overwrites str and args, so when both are sent, only
		// the notification filter applies.
		String pltag=request.getParameter("pltag");
		if(pltag != null && "1".equals(pltag)){
			str=" and b.id in (select colleague_id from pmt_review_count where user_id=?)";
			args = new Object[] { String.valueOf(userCTIBean.getUser_id()) };
		}
			try {
				// A missing or non-numeric pagecount becomes 0, and pagecount is reset too, so the
				// parseInt near the end of the method does not fail; e.g. "abc" gives start 0 and
				// a next offset of 10.
				if (pagecount == null || "".equals(pagecount))
					pagecount = "0";
				int start;
				try {
					start = Integer.parseInt(pagecount);
				} catch (NumberFormatException nfe) {
					pagecount = "0";
					start = 0;
				}
				// The offset is an already parsed int joined into LIMIT, so only numbers reach the
				// SQL text; pagecount 20 gives "limit 20,10", rows 21 to 30.
				List<CommunBean> communlist = sjt
						.query(
								"select a.user_id,a.signature_image,a.signature_bgcolor,a.signature_username,a.signature_slogan,b.id,b.coll_title,b.coll_img1,b.coll_img2,b.coll_img3,b.coll_img4,b.coll_help,b.coll_forward,b.createtime,b.ispl,b.isdz,b.ztid,b.zttype,b.ztname from pmt_user a,pmt_colleague b where a.user_id=b.user_id "+str+" order by b.createtime desc  limit "
										+ start + ",10",
								ParameterizedBeanPropertyRowMapper.newInstance(CommunBean.class), args);
				// Maps each emoticon name to an img tag under a relative images/emotions path, for
				// Emotions.getEmotion to substitute into titles.
				Map<String, String> emMap = new HashMap<String, String>();
				List<CommunBean> falist = udao.getListBySql("select * from pmt_facial",CommunBean.class);
				for (CommunBean cbean : falist) {
					emMap.put(cbean.getFacial_name(), "<img src='../../images/emotions/"+ cbean.getFacial_img()+ "'>");
				}
				// All reviews are read once, oldest first, and matched to posts in memory, so each
				// post's comments keep that ascending order.
				List<CommunBean> reviewlist = udao.getListBySql(
								"select b.*,a.signature_username from pmt_user a,pmt_review b where a.user_id=b.user_id order by b.createtime  asc ",
								CommunBean.class);
				for (CommunBean cbean : communlist) {

					// The title is HTML-escaped before emoticons are substituted, so the img tags
					// inserted from emMap are not escaped themselves.
					if (cbean.getColl_title() != null
							&& !"".equals(cbean.getColl_title()))
						cbean.setColl_title(Emotions.getEmotion(HtmlUtils.htmlEscape(cbean.getColl_title()), emMap));
					
					// Review type "0" adds the reviewer's name to the like list and type "1" adds
					// the whole review as a comment; any other type is ignored.
					List<CommunBean> addlist = new ArrayList<CommunBean>();
					StringBuffer sf = new StringBuffer();
					for (CommunBean rebean : reviewlist) {
						if (cbean.getId().equals(rebean.getColleague_id())) {

							if (rebean.getReview_type() != null
									&& "0".equals(rebean.getReview_type()))
								sf.append(","+rebean.getSignature_username());

							if (rebean.getReview_type() != null
									&& "1".equals(rebean.getReview_type()))
								addlist.add(rebean);
						}
					}
					// Names were added as ",name", so the first character is dropped; likes from A
					// and B give ",A,B" and are stored as "A,B".
					if (sf != null && !"".equals(sf.toString()))
						cbean.setReview_dz(sf.substring(1));
					
					// Posts without comments keep whatever reviewlist the row mapper left, rather
					// than an empty list.
					if (addlist != null && addlist.size() > 0)
						cbean.setReviewlist(addlist);

				}
				request.setAttribute("communlist", communlist);

			} catch (Exception e) {
				e.printStackTrace();
			}
			//系统消息删除
			int recount=0;
			// With pltag=1 the user's pmt_review_count rows are deleted after the list query above
			// has used them as a filter; deleting first would make that filter match nothing.
			// recount then stays 0, otherwise it counts the pending rows.
			if(pltag != null && "1".equals(pltag)){
				sjt.update("delete from pmt_review_count where user_id=?", String.valueOf(userCTIBean.getUser_id()));
				
			}else{
				recount = sjt.queryForInt("select count(1) from pmt_review_count where user_id=?", String.valueOf(userCTIBean.getUser_id()));
			}
			
			request.setAttribute("userbean", userCTIBean);//个人的用户信息
			request.setAttribute("recount", recount);
			request.setAttribute("pltag", pltag);
			// The view receives the next offset, e.g. 0 becomes 10, to send back as pagecount.
			request.setAttribute("pagecount", Integer.parseInt(pagecount) + 10);
			request.setAttribute("user_id", user_id);
			request.setAttribute("tag", tag);
			return "/mobile/commun/list_friend";
	}

	/**
	 * 跳转到微博 页面
	 */
	@RequestMapping(value = baseurl + "form_community_pub.ehtm")
	public String form_community_pub(HttpServletRequest request,ModelMap model) {
		CommunBean cf = new CommunBean();
		model.addAttribute("dform", cf);
		
		try {
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial",CommunBean.class);


			request.setAttribute("falist", falist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ztid = request.getParameter("ztid");
		String zttype = request.getParameter("zttype");
		// cname and zttemp are escaped before being joined into ztname, which the view receives as
		// markup.
		String cname = HtmlUtils.htmlEscape(request.getParameter("cname"));
		String zttemp = HtmlUtils.htmlEscape(request.getParameter("zttemp"));
		String ztname="";
		// zttype "1" picks icon 9.png when csex is "2" and 8.png otherwise; "2" to "5" use 8.png
		// with different labels; "6" shows the imgurl parameter as an image; an unknown or empty
		// type leaves ztname empty.
		if(zttype != null && !"".equals(zttype)){
			if("1".equals(zttype)){
				//简历  男女的符号不一样
				String csex=request.getParameter("csex");
				if("2".equals(csex)){
					ztname="<img src="+request.getContextPath()+"/images/ico/9.png align=bottom border=0 style=display: inline;/>"+cname + " " + zttemp;
				}else{
					ztname="<img src="+request.getContextPath()+"/images/ico/8.png align=bottom border=0 style=display: inline/>"+cname + " " + zttemp;//男
				}
			}else if("2".equals(zttype)){
				ztname="<img src="+request.getContextPath()+"/images/ico/8.png align=bottom border=0 style=display: inline/>"+cname + " 金额:" + zttemp+"元";//招聘
			}else if("3".equals(zttype)){
				ztname="<img src="+request.getContextPath()+"/images/ico/8.png align=bottom border=0 style=display: inline/>"+cname + " 金额:" + zttemp+"元";//求职
			}else if("4".equals(zttype)){
				ztname="<img src="+request.getContextPath()+"/images/ico/8.png align=bottom border=0 style=display: inline/>"+cname + " 咨询内容:" + zttemp;//咨询
			}else if("5".equals(zttype)){
				ztname="<img src="+request.getContextPath()+"/images/ico/8.png align=bottom border=0 style=display: inline>"+cname ;//好评
			}else if("6".equals(zttype)){
				String imgurl = request.getParameter("imgurl");
				// The src attribute is unquoted, so the URL must be one or more characters with no
				// whitespace, quotes or angle brackets, any of which would end the attribute
				// value; otherwise only text is shown.
				if(imgurl != null && imgurl.matches("[^\\s\"'<>]+")){
					ztname="<img src="+imgurl+" align=bottom border=0  width=100 height=100 />"+ cname + " 标价:" + zttemp;//分享
				}else{
					ztname=cname + " 标价:" + zttemp;//分享
				}
			}
		}
		request.setAttribute("ztid", ztid);
		request.setAttribute("zttype", zttype);
		request.setAttribute("ztname", ztname);
		return "/mobile/commun/form_community_pub";
	}
	/**
	 * Processes up to four uploaded files, from imgfile to imgfile3, into coll_img1 to coll_img4,
	 * inserts the post and redirects to the list. A file that is too large or not an image returns
	 * the form with an error attribute, and the insert is not run.
	 */
	@RequestMapping(value = baseurl + "communSave.ehtm")
	public String communSave(@ModelAttribute("dform") CommunBean dform,
			HttpServletRequest request,ModelMap model) {
		MultipartFile namefile = dform.getImgfile();//form-data中第1个file对象
		String fileurl = "";
		String format = "";
		// Falls back to the "userinfo" session attribute when the mobile session user is missing
		// or has no id.
		UserCTIBean userCTIBean=(UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if(userCTIBean == null || userCTIBean.getUser_id()==null){
			userCTIBean  =(UserCTIBean) request.getSession().getAttribute("userinfo");
		}
		if (namefile != null && !"".equals(namefile)) {
			String repname = namefile.getOriginalFilename();
			if (repname != null && !"".equals(repname)) {
				// The limit is 1024 * 1000 = 1,024,000 bytes; a file of 1,024,001 bytes is
				// rejected.
				if (namefile.getSize() > (1024 * 1000)) {// 单位：字节
					request.setAttribute("fileFail1", "上传失败，图片大小超过1000KB!");
					return form_community_pub(request,model);
				}
				format = repname.substring(repname.indexOf(".") + 1);
				if (!FileUtils.isImage(repname)) {
					request.setAttribute("fileFail1", "上传失败，文件格式不符合要求");
					return form_community_pub(request,model);

				}
				// The stored name is the current date-time with dots, colons and spaces removed,
				// then the user id, then a slot suffix from "01" to "04", so the four uploads in
				// one request get different names.
				String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")+userCTIBean.getUser_id()+"01";
				// The value returned by upLoadFile is what is stored as the post's image URL.
				fileurl = udao.upLoadFile(namefile, "", request,path);

				dform.setColl_img1(fileurl);
			} else {
				// A file part with an empty original name, meaning no file was chosen, stores an
				// empty string for this slot.
				dform.setColl_img1("");
			}
		}
			// The second, third and fourth slots repeat the same checks; their errors are all set
			// under fileFail2.
			namefile = dform.getImgfile1();//form-data中第2个file对象
			if (namefile != null && !"".equals(namefile)) {
				String repname = namefile.getOriginalFilename();
				if (repname != null && !"".equals(repname)) {
					if (namefile.getSize() > (1024 * 1000)) {// 单位：字节
						request.setAttribute("fileFail2", "上传失败，图片大小超过1000KB!");
						return form_community_pub(request,model);
					}
					format = repname.substring(repname.indexOf(".") + 1);
					if (!FileUtils.isImage(repname)) {
						request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
						return form_community_pub(request,model);

					}
					String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")+userCTIBean.getUser_id()+"02";

					fileurl = udao.upLoadFile(namefile, "", request,path);

					dform.setColl_img2(fileurl);
				} else {
					dform.setColl_img2("");
				}

			}
			
			namefile = dform.getImgfile2();//form-data中第3个file对象
			if (namefile != null && !"".equals(namefile)) {
				String repname = namefile.getOriginalFilename();
				if (repname != null && !"".equals(repname)) {
					if (namefile.getSize() > (1024 * 1000)) {// 单位：字节
						request.setAttribute("fileFail2", "上传失败，图片大小超过1000KB!");
						return form_community_pub(request,model);
					}
					format = repname.substring(repname.indexOf(".") + 1);
					if (!FileUtils.isImage(repname)) {
						request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
						return form_community_pub(request,model);

					}
					String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")+userCTIBean.getUser_id()+"03";

					fileurl = udao.upLoadFile(namefile, "", request,path);

					dform.setColl_img3(fileurl);
				} else {
					dform.setColl_img3("");
				}

			}
			namefile = dform.getImgfile3();//form-data中第4个file对象
			if (namefile != null && !"".equals(namefile)) {
				String repname = namefile.getOriginalFilename();
				if (repname != null && !"".equals(repname)) {
					if (namefile.getSize() > (1024 * 1000)) {// 单位：字节
						request.setAttribute("fileFail2", "上传失败，图片大小超过1000KB!");
						return form_community_pub(request,model);
					}
					format = repname.substring(repname.indexOf(".") + 1);
					if (!FileUtils.isImage(repname)) {
						request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
						return form_community_pub(request,model);

					}
					String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")+userCTIBean.getUser_id()+"04";

					fileurl = udao.upLoadFile(namefile, "", request,path);

					dform.setColl_img4(fileurl);
				} else {
					dform.setColl_img4("");
				}

			}

		// ztid and zttype default to "0" when absent, so a plain post has ztid 0, and getMoreList
		// then skips the quoted block.
		String ztid = request.getParameter("ztid");
		String zttype = request.getParameter("zttype");
		String ztname = StringUtils.wallLabel(request.getParameter("ztname"));
		if(ztid==null || "".equals(ztid))
			ztid="0";
		if(zttype == null || "".equals(zttype))
			zttype = "0";

		// createtime comes from the database's now(); String.valueOf turns a null bean field into
		// the text "null".
		sjt.update("insert into pmt_colleague (user_id,coll_title,coll_img1,coll_img2,coll_help,coll_forward,createtime,coll_img3,coll_img4,ztid,zttype,ztname) values(?,?,?,?,?,?,now(),?,?,?,?,?)",
						String.valueOf(userCTIBean.getUser_id()),
						String.valueOf(dform.getColl_title()),
						String.valueOf(dform.getColl_img1()),
						String.valueOf(dform.getColl_img2()),
						String.valueOf(dform.getColl_help()),
						String.valueOf(dform.getColl_forward()),
						String.valueOf(dform.getColl_img3()),
						String.valueOf(dform.getColl_img4()),
						ztid, zttype, String.valueOf(ztname));
		// Redirecting after the insert means a browser refresh reloads the list instead of sending
		// the post again.
		return "redirect:/mobile/commun/list_friend.ehtm";
	}
	/**
	 * Returns one page of posts as a JSON array holding one object: flag is the rendered HTML,
	 * pagejson is the next offset, and pagesize tells whether this page had any rows. On an
	 * exception the status is 500 and an empty array is written.
	 */
	@RequestMapping(value = baseurl + "getMoreList.ehtm")
	public void getMoreList(HttpServletRequest request,HttpServletResponse response) throws IOException {
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control","no-cache");
		PrintWriter out = response.getWriter();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		String pagecount = request.getParameter("pagecount");
		String pltag=request.getParameter("pltag");
		String user_id=request.getParameter("user_id");
		String tag=request.getParameter("tag");
		String str="";
		Object[] args = new Object[0];
		UserCTIBean userCTIBean=(UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (userCTIBean == null)
			userCTIBean = new UserCTIBean();
		// Here tag=0 is checked last, so when both are sent it wins over pltag; it filters on the
		// user_id parameter, not the session user.
		if(pltag != null && "1".equals(pltag)){
			str=" and b.id in (select colleague_id from pmt_review_count where user_id=?)";
			args = new Object[] { String.valueOf(userCTIBean.getUser_id()) };
		}
		if(tag != null && "0".equals(tag)){
			str=" and b.user_id=? ";
			args = new Object[] { String.valueOf(user_id) };
		}
		StringBuffer strbuf = new StringBuffer();
		boolean pagesize=false;
		try {
			if (pagecount == null || "".equals(pagecount))
				pagecount = "0";
			// Unlike communIndex, a non-numeric pagecount is not defaulted; the
			// NumberFormatException goes to the catch and gives a 500 response.
			int start = Integer.parseInt(pagecount);
			List<CommunBean> communlist = sjt
					.query(
							"select a.user_id,a.signature_image,a.signature_bgcolor,a.signature_username,a.signature_slogan,b.id,b.coll_title,b.coll_img1,b.coll_img2,b.coll_img3,b.coll_img4,b.coll_help,b.coll_forward,b.createtime,b.ispl,b.isdz,b.ztid,b.zttype,b.ztname from pmt_user a,pmt_colleague b where a.user_id=b.user_id "+str+" order by b.createtime desc  limit "
									+ start + ",10",ParameterizedBeanPropertyRowMapper.newInstance(CommunBean.class), args);

			Map<String, String> emMap = new HashMap<String, String>();
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial",CommunBean.class);
			for (CommunBean cbean : falist) {
				emMap.put(cbean.getFacial_name(), "<img src='../../images/emotions/"+ cbean.getFacial_img()+ "'>");
			}
			List<CommunBean> reviewlist = udao.getListBySql(
							"select b.*,a.signature_username from pmt_user a,pmt_review b where a.user_id=b.user_id order by b.createtime  asc ",CommunBean.class);
			for (CommunBean cbean : communlist) {
				// Avatar and name link to list_friend with that author's user_id and tag=0, which
				// lists only that author's posts.
				strbuf.append("<div class=\"media\"><div class=\"media-left\"><a href=\""+request.getContextPath()+"/mobile/commun/list_friend.ehtm?user_id="+cbean.getUser_id()+"&tag=0\">");
				// An empty signature image falls back to the default user picture.
				if(cbean.getSignature_image() != null && !"".equals(cbean.getSignature_image()))
					strbuf.append("<img src=\""+cbean.getSignature_image()+"\" class=\"media-object\" alt=\"name\"/>");
				else 
					strbuf.append("<img src=\""+request.getContextPath()+"/images/defaultuser.jpg\" class=\"media-object\" alt=\"name\"/>");
				strbuf.append("</a></div><div class=\"media-body\"><h4 class=\"media-heading\"><a href=\""+request.getContextPath()+"/mobile/commun/list_friend.ehtm?user_id="+cbean.getUser_id()+"&tag=0\">"+HtmlUtils.htmlEscape(cbean.getSignature_username())+"</a></h4>");
				strbuf.append("<p>");
				// coll_help "1" puts a red marker before the title.
				if(cbean.getColl_help() != null && "1".equals(cbean.getColl_help())){
					strbuf.append("<font color=\"red\">【求助】</font>");
				}
				if (cbean.getColl_title() != null && !"".equals(cbean.getColl_title())) 
					strbuf.append(Emotions.getEmotion(HtmlUtils.htmlEscape(cbean.getColl_title()), emMap));
				strbuf.append("</p><p><ul class=\"gallery list-inline\">");
				if(cbean.getColl_img1() != null && !"".equals(cbean.getColl_img1())){
					strbuf.append("<li><a href=\""+cbean.getColl_img1()+"\"><img src=\""+cbean.getColl_img1()+"\" width=\"100px\" height=\"100px\"/></a></li>");
				}
				if(cbean.getColl_img2() != null && !"".equals(cbean.getColl_img2())){
					strbuf.append("<li><a href=\""+cbean.getColl_img2()+"\"><img src=\""+cbean.getColl_img2()+"\" width=\"100px\" height=\"100px\"/></a></li>");
				}
				if(cbean.getColl_img3() != null && !"".equals(cbean.getColl_img3())){
					strbuf.append("<li><a href=\""+cbean.getColl_img3()+"\"><img src=\""+cbean.getColl_img3()+"\" width=\"100px\" height=\"100px\"/></a></li>");
				}
				if(cbean.getColl_img4() != null && !"".equals(cbean.getColl_img4())){
					strbuf.append("<li><a href=\""+cbean.getColl_img4()+"\"><img src=\""+cbean.getColl_img4()+"\" width=\"100px\" height=\"100px\"/></a></li>");
				}
				strbuf.append("</ul></p>");
				// The quoted subject block is added only when ztid parses to a positive number,
				// and ztname is inserted as stored; a non-numeric ztid throws and ends in the 500
				// path.
				if(cbean.getZtid() != null && !"".equals(cbean.getZtid()) && Integer.parseInt(cbean.getZtid())>0)
				strbuf.append("<div class=\"content\"><div class=\"media quoteword\">"+cbean.getZtname()+"</div></div>");
				//评论 div 显示
				if((cbean.getIspl() != null && "1".equals(cbean.getIspl())) || (cbean.getIsdz() != null && "1".equals(cbean.getIsdz()))){
					// The list with id "fd" plus the post id is visible when ispl or isdz is "1",
					// otherwise hidden with display: none.
					strbuf.append("<ul id=\"fd"+cbean.getId()+"\" class=\"list-unstyled short-reviews\" >");
				}else{
					strbuf.append("<ul id=\"fd"+cbean.getId()+"\" class=\"list-unstyled short-reviews\" style=\"display: none\">");
				}
				List<CommunBean> addlist = new ArrayList<CommunBean>();
				StringBuffer sf = new StringBuffer();
				for (CommunBean rebean : reviewlist) {
					if (cbean.getId().equals(rebean.getColleague_id())) {

						if (rebean.getReview_type() != null && "0".equals(rebean.getReview_type()))
							sf.append(","+rebean.getSignature_username());

						if (rebean.getReview_type() != null && "1".equals(rebean.getReview_type()))
							addlist.add(rebean);
					}
				}
				if (sf != null && !"".equals(sf.toString()))
					cbean.setReview_dz(sf.substring(1));
				
				if (addlist != null && addlist.size() > 0)
					cbean.setReviewlist(addlist);
				
				//评论块开始dianzan
				strbuf.append("<span  id=\"dianzan"+cbean.getId()+"\">");
				// The like line appears only when at least one type "0" review set review_dz.
				if(cbean.getReview_dz() != null && !"".equals(cbean.getReview_dz())){
					strbuf.append("<li id=\"dianzan"+cbean.getId()+"\"><div class=\"liked\" >点赞： "+HtmlUtils.htmlEscape(cbean.getReview_dz())+"</div></li>");
				} 
				strbuf.append("</span><span id=\"pl"+cbean.getId()+"\">");
				if(cbean.getReviewlist() != null){
					for (CommunBean rvbean : cbean.getReviewlist()) {//按时间升序排序的
						// The commenter's name sits inside a single-quoted JavaScript string
						// inside an HTML attribute, so it is JavaScript-escaped first and
						// HTML-escaped second; clicking the text calls showform with the post id
						// and that name.
						strbuf.append("<li><a href=\""+request.getContextPath()+"/mobile/commun/list_friend.ehtm?user_id="+rvbean.getUser_id()+"&tag=0\">"+HtmlUtils.htmlEscape(rvbean.getSignature_username())+"</a>：<span onclick=\"showform('"+cbean.getId()+"','"+HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(rvbean.getSignature_username()))+"')\" style=\"cursor: pointer;\">"+HtmlUtils.htmlEscape(rvbean.getReview_content())+"</span></li>");
					}
				}
				strbuf.append("</span></ul>");
				// The footer's showform call passes an empty name, and the zan link sends the post
				// id.
				strbuf.append("<div class=\"clearfix\"><span class=\"muted\">于"+cbean.getCreatetime()+"发布</span><a href=\"javascript:void(0);\" onclick=\"showform('"+cbean.getId()+"','');\" class=\"viewicon pull-right\"></a>");
				strbuf.append("<a onclick=\"zan('"+cbean.getId()+"')\" style=\"cursor: pointer;\" class=\"pull-right\">点赞</a></div></div></div>");
			}
			 // The next offset is the request offset plus ten; pagecount 10 gives pagejson "20"
			 // and a trailing div with id "page20".
			 int nexpage = Integer.parseInt(pagecount) + 10;
			// pagesize is false when the page is empty, which tells the client no more rows were
			// found.
			if (communlist != null && communlist.size() > 0) {
				pagesize=true;
			}
			strbuf.append("<div class=\"mt80\" id=\"page"+nexpage+"\"></div>");
			request.setAttribute("communlist", communlist);
			jsonObject.put("flag", strbuf.toString());
			jsonObject.put("pagejson", String.valueOf(nexpage));
			jsonObject.put("pagesize", pagesize);
			jsonArray.put(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		// Reached on success and on failure; after an exception the array is still empty and
		// prints as "[]".
		out.println(jsonArray.toString());
	}
	
	/**
	 * Loads the session user's row from pmt_user by id and binds it as "dform" for the signature
	 * edit view.
	 */
	@RequestMapping(value = baseurl + "updateUserSignature.ehtm")
	public String updateUserSignature(HttpServletRequest request,ModelMap model) {
		UserCTIBean loginUserCTIBean=(UserCTIBean) request.getSession().getAttribute("m_userinfo");
		UserCTIBean cf = (UserCTIBean) udao.getBeanBySql("SELECT * FROM pmt_user where user_id="+loginUserCTIBean.getUser_id(), UserCTIBean.class);
		model.addAttribute("dform", cf);
		return "/mobile/commun/updateUserSignature";
	}
}
