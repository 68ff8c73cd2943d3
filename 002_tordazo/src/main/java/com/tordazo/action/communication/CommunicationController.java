/*
 * Serves a classmate-circle feed: posts with up to four uploaded images, an optional attached
 * item, likes and comments, stored in pmt_colleague, pmt_review and pmt_review_count. communIndex
 * and communDetail load a page of posts into request attributes for views under baseurl, while
 * getMoreList renders the next page as HTML inside JSON. communAdd prepares the post form, and
 * communSave stores the post, falling back to communAdd with an error attribute when an upload is
 * rejected. addZan and savePL write review rows and queue one pmt_review_count row per interested
 * user; communIndex counts those rows, lists the posts they point to, and deletes them when that
 * filtered list is shown. The acting user comes from session attributes, and communIndex fills
 * com_userinfo.
 */
package com.tordazo.action.communication;

import com.tordazo.bean.author.UserBean;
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

/**
 * 同学圈(功能:1.表情,2.图片,3.内容,4.按作者查看，5删除，6，评论，7，点赞)
 */
@Controller
public class CommunicationController {
	/**
	 * Prefix shared by every request mapping and by the view names returned, so views resolve
	 * under the same module path as the URLs.
	 */
	private final String baseurl = "/module/communication/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Loads pmt_user rows by user_id and keeps the first; an empty result gives null rather than
	 * an exception.
	 */
	private UserCTIBean findUser(String user_id) {
		List<UserCTIBean> list = sjt.query("select * from pmt_user where user_id=?",
				ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), user_id);
		return list.isEmpty() ? null : list.get(0);
	}

	// 初始化同学圈
	@RequestMapping(value = baseurl + "communIndex.ehtm")
	public String communIndex(HttpServletRequest request, ModelMap model) {
		// An explicit user_id selects the identity the feed uses and replaces com_userinfo.
		// Without it the existing com_userinfo is kept, or is seeded from userinfo the first time.
		// The queries below need a non-null user, so either the parameter or one of those session
		// attributes must be present.
		String user_id = request.getParameter("user_id");
		UserCTIBean userCTIBean = new UserCTIBean();
		if (user_id != null && !"".equals(user_id)) {
			// When the id matches no row, findUser returns null, and that null is what gets stored
			// in the session.
			userCTIBean = findUser(user_id);
			request.getSession().removeAttribute("com_userinfo");
			request.getSession().setAttribute("com_userinfo", userCTIBean);
		} else {
			userCTIBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
			if (userCTIBean == null) {
				userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
				request.getSession().setAttribute("com_userinfo", userCTIBean);
			}
		}
		String pagecount = request.getParameter("pagecount");
		String pltag = request.getParameter("pltag");
		String str = "";
		List<Object> args = new ArrayList<Object>();
		// pltag=1 narrows the feed to posts for which addZan or savePL queued a pmt_review_count
		// row for this user.
		if (pltag != null && "1".equals(pltag)) {
			str = " and b.id in (select colleague_id from pmt_review_count where user_id=?)";
			args.add(userCTIBean.getUser_id());
		}
		try {
			// pagecount is a row offset, not a page number; an absent or empty value starts at the
			// newest post.
			if (pagecount == null || "".equals(pagecount)) {
				pagecount = "0";
			}
			int start = Integer.parseInt(pagecount);
			// Shows ten posts, newest first, from the offset. For pagecount=20 the LIMIT is 20,10,
			// giving the 21st to 30th newest posts. The offset is concatenated as a parsed int,
			// while the optional user filter is bound through args.
			List<CommunBean> communlist = sjt.query(
					"select a.user_id,a.signature_image,a.signature_bgcolor,a.signature_username,a.signature_slogan,b.id,b.coll_title,b.coll_img1,b.coll_img2,b.coll_img3,b.coll_img4,b.coll_help,b.coll_forward,b.createtime,b.ispl,b.isdz,b.ztid,b.zttype,b.ztname from pmt_user a,pmt_colleague b where a.user_id=b.user_id "
							+ str + " order by b.createtime desc  limit " + start + ",10",
					ParameterizedBeanPropertyRowMapper.newInstance(CommunBean.class), args.toArray());
			// Maps each facial_name from pmt_facial to an img tag. Emotions.getEmotion receives
			// this map together with the already HTML-escaped title, so escaping runs before the
			// map's tags are applied.
			Map<String, String> emMap = new HashMap<String, String>();
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial", CommunBean.class);
			for (CommunBean cbean : falist) {
				emMap.put(cbean.getFacial_name(), "<img src='../../images/emotions/" + cbean.getFacial_img() + "'>");
			}
			// Every review of every post is loaded once, oldest first, and matched to posts in
			// memory below, so likers and comments keep chronological order.
			List<CommunBean> reviewlist = udao.getListBySql(
					"select b.*,a.signature_username from pmt_user a,pmt_review b where a.user_id=b.user_id order by b.createtime  asc ",
					CommunBean.class);
			for (CommunBean cbean : communlist) {
				if (cbean.getColl_title() != null && !"".equals(cbean.getColl_title())) {
					cbean.setColl_title(Emotions.getEmotion(HtmlUtils.htmlEscape(cbean.getColl_title()), emMap));
				}
				List<CommunBean> addlist = new ArrayList<CommunBean>();
				StringBuffer sf = new StringBuffer();
				// Type "0" rows are the likes addZan inserts and contribute only the liker's name.
				// Type "1" rows are comments from savePL and are kept whole. Each name gets a
				// leading comma, so likes by A then B build ",A,B".
				for (CommunBean rebean : reviewlist) {
					if (cbean.getId().equals(rebean.getColleague_id())) {
						if (rebean.getReview_type() != null && "0".equals(rebean.getReview_type())) {
							sf.append("," + rebean.getSignature_username());
						}
						if (rebean.getReview_type() != null && "1".equals(rebean.getReview_type())) {
							addlist.add(rebean);
						}
					}
				}
				// substring(1) drops the leading comma, turning ",A,B" into "A,B"; with no likes,
				// review_dz stays unset.
				if (sf != null && !"".equals(sf.toString())) {
					cbean.setReview_dz(sf.substring(1));
				}
				// reviewlist stays null for a post without comments; getMoreList tests for that
				// null before iterating.
				if (addlist != null && addlist.size() > 0) {
					cbean.setReviewlist(addlist);
				}
			}
			request.setAttribute("communlist", communlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pending counts are read only for the unfiltered feed. The filtered feed instead deletes
		// this user's pmt_review_count rows after they selected the posts above. Opening the
		// filtered feed once therefore drops what recount reports on the next unfiltered load.
		int recount = 0;
		if (pltag != null && "1".equals(pltag)) {
			sjt.update("delete from pmt_review_count where user_id=?", userCTIBean.getUser_id());
		} else {
			recount = sjt.queryForInt("select count(1) from pmt_review_count where user_id=?",
					userCTIBean.getUser_id());
		}
		String iftag = request.getParameter("iftag");
		request.setAttribute("userbean", userCTIBean);
		request.setAttribute("recount", recount);
		// The next offset is the current one plus ten. This parse sits outside the try, so a
		// non-numeric pagecount that failed above throws here and the request fails.
		request.setAttribute("pagecount", Integer.parseInt(pagecount) + 10);
		request.setAttribute("pltag", pltag);
		request.setAttribute("iftag", iftag);
		return baseurl + "communIndex";
	}

	// 新建表事
	@RequestMapping(value = baseurl + "communAdd.ehtm")
	public String communAdd(HttpServletRequest request, ModelMap model) {
		// An empty CommunBean is bound as dform, the model name communSave reads back through
		// @ModelAttribute.
		CommunBean cf = new CommunBean();
		model.addAttribute("dform", cf);
		try {
			// The face list is exposed to the form view; a query failure is printed and the form
			// opens without it.
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial", CommunBean.class);
			request.setAttribute("falist", falist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The zt parameters describe an item attached to the new post. ztname becomes HTML: an
		// icon chosen by zttype, followed by cname and the type-specific text.
		String ztid = request.getParameter("ztid");
		String zttype = request.getParameter("zttype");
		String cname = request.getParameter("cname");
		String zttemp = request.getParameter("zttemp");
		String ztname = "";
		if (zttype != null && !"".equals(zttype)) {
			// Both csex branches build identical markup, so csex does not change the result for
			// type "1".
			if ("1".equals(zttype)) {// 模板客户
				String csex = request.getParameter("csex");
				if ("2".equals(csex)) {
					// style="display: inline" 只用那个图片才不换行
					ztname = "<img src=" + request.getContextPath()
							+ "/images/ico/mo_kh.ico align=center border=0 height=50px width=50px style=\"display: inline\" />"
							+ cname + " " + zttemp;
				} else {
					ztname = "<img src=" + request.getContextPath()
							+ "/images/ico/mo_kh.ico align=center border=0 height=50px width=50px style=\"display: inline\" />"
							+ cname + " " + zttemp;
				}
			} else if ("2".equals(zttype)) {// 模板报价
				// Types "2" and "3" append zttemp as an amount; cname X with zttemp 100 gives "X
				// 金额:100元" after the icon.
				ztname = "<img src=" + request.getContextPath()
						+ "/images/ico/mo_bj.ico align=center border=0 height=50px width=50px style=\"display: inline\"  />"
						+ cname + " 金额:" + zttemp + "元";
			} else if ("3".equals(zttype)) {// 模板合同
				ztname = "<img src=" + request.getContextPath()
						+ "/images/ico/mo_ht.ico align=center border=0 height=50px width=50px style=\"display: inline\"  />"
						+ cname + " 金额:" + zttemp + "元";
			} else if ("4".equals(zttype)) {// 模板工单
				ztname = "<img src=" + request.getContextPath()
						+ "/images/ico/mo_gd.ico align=center border=0 height=50px width=50px style=\"display: inline\"  />"
						+ cname + " 咨询内容:" + zttemp;
			} else if ("5".equals(zttype)) {
				ztname = "<img src=" + request.getContextPath()
						+ "/images/ico/mo_zs.ico align=center border=0 height=50px width=50px style=\"display: inline\"  />"
						+ cname;
			} else if ("6".equals(zttype)) {// 模板物品
				// Type "6" shows the caller's imgurl as a 100x100 image when one is given, and
				// plain text otherwise. Type "7" and any unlisted type leave ztname empty.
				String imgurl = request.getParameter("imgurl");
				if (imgurl != null && !"".equals(imgurl)) {
					ztname = "<img src=" + imgurl
							+ " align=center border=0  width=100 height=100 style=\"display: inline\"  />" + cname
							+ " 标价:" + zttemp;
				} else {
					ztname = cname + " 标价:" + zttemp;
				}
			} else if ("7".equals(zttype)) {

			}
		}
		// ztid and zttype are passed to the view unchanged and may be null.
		request.setAttribute("ztid", ztid);
		request.setAttribute("zttype", zttype);
		request.setAttribute("ztname", ztname);
		return baseurl + "communAdd";
	}

	// 我的同学圈
	@RequestMapping(value = baseurl + "communDetail.ehtm")
	public String communDetail(HttpServletRequest request, ModelMap model) {
		// Loads posts the same way as communIndex, but only one author's, without the
		// pmt_review_count filter or count; the session user is not changed.
		String user_id = request.getParameter("user_id");
		String pagecount = request.getParameter("pagecount");
		if (pagecount == null || "".equals(pagecount)) {
			pagecount = "0";
		}
		try {
			int start = Integer.parseInt(pagecount);
			// user_id is bound as a parameter; a missing user_id binds NULL, which no row equals,
			// so the list is empty.
			List<CommunBean> communlist = sjt.query(
					"select a.user_id,a.signature_image,a.signature_bgcolor,a.signature_username,a.signature_slogan,b.id,b.coll_title,b.coll_img1,b.coll_img2,b.coll_img3,b.coll_img4,b.coll_help,b.coll_forward,b.createtime,b.ispl,b.isdz,b.ztid,b.zttype,b.ztname from pmt_user a,pmt_colleague b where a.user_id=b.user_id and a.user_id=?"
							+ " order by b.createtime desc limit " + start + ",10  ",
					ParameterizedBeanPropertyRowMapper.newInstance(CommunBean.class), user_id);
			Map<String, String> emMap = new HashMap<String, String>();
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial", CommunBean.class);
			for (CommunBean cbean : falist) {
				emMap.put(cbean.getFacial_name(), "<img src='../../images/emotions/" + cbean.getFacial_img() + "'>");
			}
			List<CommunBean> reviewlist = udao.getListBySql(
					"select b.*,a.signature_username from pmt_user a,pmt_review b where a.user_id=b.user_id  order by b.createtime  asc ",
					CommunBean.class);
			for (CommunBean cbean : communlist) {
				if (cbean.getColl_title() != null && !"".equals(cbean.getColl_title())) {
					cbean.setColl_title(Emotions.getEmotion(HtmlUtils.htmlEscape(cbean.getColl_title()), emMap));
				}
				List<CommunBean> addlist = new ArrayList<CommunBean>();
				StringBuffer sf = new StringBuffer();
				for (CommunBean rebean : reviewlist) {
					if (cbean.getId().equals(rebean.getColleague_id())) {
						if (rebean.getReview_type() != null && "0".equals(rebean.getReview_type())) {
							sf.append("," + rebean.getSignature_username());
						}
						if (rebean.getReview_type() != null && "1".equals(rebean.getReview_type())) {
							addlist.add(rebean);
						}
					}
				}
				if (sf != null && !"".equals(sf.toString())) {
					cbean.setReview_dz(sf.substring(1));
				}
				if (addlist != null && addlist.size() > 0) {
					cbean.setReviewlist(addlist);
				}
			}
			request.setAttribute("communlist", communlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The author's profile is loaded after the posts and is null when user_id matches no user.
		UserCTIBean userCTIBean = findUser(user_id);
		request.setAttribute("userbean", userCTIBean);
		// As in communIndex, the next offset is the current one plus ten, and a non-numeric
		// pagecount throws here.
		request.setAttribute("pagecount", Integer.parseInt(pagecount) + 10);
		return baseurl + "communDetail";
	}

	// 保存同学圈
	@RequestMapping(value = baseurl + "communSave.ehtm")
	public String communSave(@ModelAttribute("dform") CommunBean dform, HttpServletRequest request, ModelMap model) {
		// Four upload blocks follow, one per image slot. Each rejects a file over 1024000 bytes,
		// or one whose extension FileUtils.runsOnServer flags, by setting an error attribute and
		// returning the communAdd view, so nothing is inserted. A slot whose file has no name gets
		// an empty image string.
		MultipartFile namefile = dform.getImgfile();
		// The poster is com_userinfo, falling back to userinfo when that is missing or has no id;
		// the upload paths and the insert need a non-null result.
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
		if (userCTIBean == null || userCTIBean.getUser_id() == null) {
			userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		}
		if (namefile != null && !"".equals(namefile)) {
			String repname = namefile.getOriginalFilename();
			String fileurl = "";
			String format = "";
			if (repname != null && !"".equals(repname)) {
				if (namefile.getSize() > 1024000) { // 文件大小不能超过1MB
					request.setAttribute("fileFail1", "上传失败，图片大小超过1MB!");
					return communAdd(request, model);
				}
				// The extension is everything after the first dot, so "a.b.png" yields "b.png",
				// and a name without a dot yields the whole name.
				format = repname.substring(repname.indexOf(".") + 1);
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail1", "上传失败，文件格式不符合要求");
					return communAdd(request, model);
				}
				// The stored name is the current time string with dots, colons and spaces removed,
				// then the user id, then "01"; the other three slots use "02".
				String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")
						+ userCTIBean.getUser_id() + "01";
				// The value upLoadFile returns is stored as coll_img1, which getMoreList later
				// places directly in an img src.
				fileurl = udao.upLoadFile(namefile, "", request, path);
				dform.setColl_img1(fileurl);
			} else {
				dform.setColl_img1("");
			}
		}
		MultipartFile namefile1 = dform.getImgfile1();
		if (namefile1 != null && !"".equals(namefile1)) {
			String repname = namefile1.getOriginalFilename();
			String fileurl = "";
			String format = "";
			if (repname != null && !"".equals(repname)) {
				if (namefile1.getSize() > 1024000) { // 文件大小不能超过1MB
					request.setAttribute("fileFail2", "上传失败，图片大小超过1MB!");
					return communAdd(request, model);
				}
				format = repname.substring(repname.indexOf(".") + 1);
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
					return communAdd(request, model);
				}
				String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")
						+ userCTIBean.getUser_id() + "02";
				fileurl = udao.upLoadFile(namefile1, "", request, path);
				dform.setColl_img2(fileurl);
			} else {
				dform.setColl_img2("");
			}
		}
		// Slots three and four reuse the namefile1 variable and report errors under fileFail2, the
		// attribute slot two also uses.
		namefile1 = dform.getImgfile2();
		if (namefile1 != null && !"".equals(namefile1)) {
			String repname = namefile1.getOriginalFilename();
			String fileurl = "";
			String format = "";
			if (repname != null && !"".equals(repname)) {
				if (namefile1.getSize() > 1024000) { // 文件大小不能超过1MB
					request.setAttribute("fileFail2", "上传失败，图片大小超过1MB!");
					return communAdd(request, model);
				}
				format = repname.substring(repname.indexOf(".") + 1);
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
					return communAdd(request, model);
				}
				String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")
						+ userCTIBean.getUser_id() + "02";
				fileurl = udao.upLoadFile(namefile1, "", request, path);
				dform.setColl_img3(fileurl);
			} else {
				dform.setColl_img3("");
			}
		}
		namefile1 = dform.getImgfile3();
		if (namefile1 != null && !"".equals(namefile1)) {
			String repname = namefile1.getOriginalFilename();
			String fileurl = "";
			String format = "";
			if (repname != null && !"".equals(repname)) {
				if (namefile1.getSize() > 1024000) { // 文件大小不能超过1MB
					request.setAttribute("fileFail2", "上传失败，图片大小超过1MB!");
					return communAdd(request, model);
				}
				format = repname.substring(repname.indexOf(".") + 1);
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
					return communAdd(request, model);
				}
				String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "")
						+ userCTIBean.getUser_id() + "02";
				fileurl = udao.upLoadFile(namefile1, "", request, path);
				dform.setColl_img4(fileurl);
			} else {
				dform.setColl_img4("");
			}
		}
		// Without an attached item, ztid and zttype default to "0"; getMoreList renders an item
		// only when zttype is above 0.
		String ztid = request.getParameter("ztid");
		String zttype = request.getParameter("zttype");
		String ztname = StringUtils.wallLabel(request.getParameter("ztname"));
		if (ztid == null || "".equals(ztid)) {
			ztid = "0";
		}
		if (zttype == null || "".equals(zttype)) {
			zttype = "0";
		}
		String urlname = request.getParameter("urlname");
		if (urlname != null && !"".equals(urlname)) {
			zttype = "7";
			ztname = "<img src=" + request.getContextPath()
					+ "/images/ico/mo_wz.ico align=center border=0 height=50px width=50px style=\"display: inline\"  /><a style=\"cursor: pointer;\" onclick=new_window11(\"http://"
					+ HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(urlname.replace(" ", "%20"))) + "\",1000,700);>"
					+ HtmlUtils.htmlEscape(urlname) + "</a>";
		}
		// Console output only; the statement actually executed is the parameterized insert that
		// follows.
		System.out.println("insert into pmt_colleague (user_id,coll_title,coll_img1,coll_img2,coll_help,coll_forward,createtime,coll_img3,coll_img4,ztid,zttype,ztname) values('"
				+ userCTIBean.getUser_id() + "','" + dform.getColl_title() + "','" + dform.getColl_img1() + "','"
				+ dform.getColl_img2() + "','" + dform.getColl_help() + "','" + dform.getColl_forward()
				+ "',now(),'" + dform.getColl_img3() + "','" + dform.getColl_img4() + "','" + ztid + "','" + zttype
				+ "','" + ztname + "')");
		// String.valueOf turns a null field into the text "null", so an absent title or image is
		// stored as that word rather than SQL NULL. createtime comes from the database clock
		// through now().
		sjt.update("insert into pmt_colleague (user_id,coll_title,coll_img1,coll_img2,coll_help,coll_forward,createtime,coll_img3,coll_img4,ztid,zttype,ztname) values(?,?,?,?,?,?,now(),?,?,?,?,?)",
				String.valueOf(userCTIBean.getUser_id()), String.valueOf(dform.getColl_title()),
				String.valueOf(dform.getColl_img1()), String.valueOf(dform.getColl_img2()),
				String.valueOf(dform.getColl_help()), String.valueOf(dform.getColl_forward()),
				String.valueOf(dform.getColl_img3()), String.valueOf(dform.getColl_img4()), ztid, zttype,
				String.valueOf(ztname));
		// Redirecting after the insert means a reload of the result page requests the feed instead
		// of repeating the save.
		return "redirect:/module/communication/communIndex.ehtm";
	}

	// 添加点赞
	@RequestMapping(value = baseurl + "addZan.ehtm")
	public void addZan(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Replies in GBK with a single number as the body.
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		// A missing or non-numeric rid is swallowed, and the queries then run with rid 0.
		int rid = 0;
		String temp = request.getParameter("rid");
		try {
			rid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		// The acting user is m_userinfo, else com_userinfo; if neither is set, getUser_id below
		// throws.
		UserBean userBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (userBean == null || userBean.getUser_id() == null) {
			userBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
		}
		// count is the number of likes this user already has on the post. A like row is inserted
		// and notifications are queued only when it is 0, so repeated calls add nothing.
		String sql = "select count(1) from pmt_review where colleague_id='" + rid + "' and user_id='"
				+ userBean.getUser_id() + "' and review_type='0'";
		int count = sjt.queryForInt(sql);
		if (count == 0) {
			sql = "insert into pmt_review(colleague_id,user_id,review_type,createtime) values('" + rid + "','"
					+ userBean.getUser_id() + "',0,now())";
			sjt.update(sql);
			try{
				// Notification targets are every distinct user who has reviewed the post, except
				// the owner and the actor, plus the owner when someone else acts. The new like is
				// already in pmt_review, so the grouped list includes the actor, who is filtered
				// out. Example: owner O, earlier commenter C and actor A yield rows for C and O.
				String colluserid = udao.queryFoString("select user_id from pmt_colleague where id='"+ rid +"'");
				List<CommunBean> list = udao.getListBySql("select user_id,colleague_id from pmt_review where colleague_id='"+ rid +"' group by user_id", CommunBean.class);
				List clist = new ArrayList();
				for(CommunBean cbean:list){
					if(!colluserid.equals(cbean.getUser_id())&&!userBean.getUser_id().equals(cbean.getUser_id())){
						Object[] conObject ={cbean.getUser_id()};
						clist.add(conObject);
					}
				}
				if(!userBean.getUser_id().equals(colluserid)){
					clist.add(new Object[]{colluserid});
				}
				if(clist!=null&&clist.size()>0){
					// One pmt_review_count row is inserted per target, with each Object[] binding
					// the user_id placeholder. communIndex counts these rows and filters on them.
					sjt.batchUpdate("insert into pmt_review_count (user_id,colleague_id) values (?,'"+rid+"')", clist);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// isdz=1 marks the post as liked, which makes getMoreList show its feedback box.
			sql = "update pmt_colleague set isdz=1 where id='" + rid + "'";
			sjt.update(sql);
		}
		// Echoes the count read before inserting: 0 means this call added the like, and any other
		// value means a like already existed.
		out.println(count);
	}

	// 添加评论
	@RequestMapping(value = baseurl + "savePL.ehtm")
	public void savePL(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		int rid = 0;
		String temp = request.getParameter("rid");
		try {
			rid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		UserBean userBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (userBean == null || userBean.getUser_id() == null) {
			userBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
		}
		// Unlike likes, comments are not deduplicated: each call inserts a type "1" row with the
		// content. A missing content is stored as the text "null".
		String review_content = request.getParameter("review_content");
		String sql = "insert into pmt_review(colleague_id,user_id,review_type,createtime,review_content) values(?,?,1,now(),?)";
		sjt.update(sql, String.valueOf(rid), String.valueOf(userBean.getUser_id()), String.valueOf(review_content));
		// The owner lookup sits outside the try, so if it throws, the request ends after the
		// comment row is already written.
		String colluserid = udao.queryFoString("select user_id from pmt_colleague where id='"+ rid +"'");
		try{
			// Uses the same targets as addZan: other reviewers except the owner and the actor,
			// then the owner unless the owner is the one commenting.
			List<CommunBean> list = udao.getListBySql("select user_id,colleague_id from pmt_review where colleague_id='"+ rid +"' group by user_id", CommunBean.class);
			List clist = new ArrayList();
			for(CommunBean cbean:list){
				if(!colluserid.equals(cbean.getUser_id())&&!userBean.getUser_id().equals(cbean.getUser_id())){
					Object[] conObject ={cbean.getUser_id()};
					clist.add(conObject);
				}
			}
			if(!userBean.getUser_id().equals(colluserid)){
				clist.add(new Object[]{colluserid});
			}
			if(clist!=null&&clist.size()>0){
				sjt.batchUpdate("insert into pmt_review_count (user_id,colleague_id) values (?,'"+rid+"')", clist);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Flags the post as commented and echoes the number of pmt_colleague rows updated, so 0
		// when no post has that id.
		sql = "update pmt_colleague set ispl=1 where id='" + rid + "'";
		int count = sjt.update(sql);
		out.println(count);
	}

	// 删除
	@RequestMapping(value = baseurl + "delColleague.ehtm")
	public void delColleague(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		int rid = 0;
		String temp = request.getParameter("rid");
		try {
			rid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		// Deletion is scoped to the session user through the user_id condition. A null owner binds
		// NULL, which no row equals, so nothing is deleted in that case.
		UserBean userBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (userBean == null || userBean.getUser_id() == null) {
			userBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
		}
		String owner = (userBean == null || userBean.getUser_id() == null) ? null : String.valueOf(userBean.getUser_id());
		String sql = "delete from pmt_colleague where id=? and user_id=?";
		int count = sjt.update(sql, String.valueOf(rid), owner);
		// Responds with the number of posts removed; a non-owner or an unknown id gets 0.
		out.println(count);
	}

	// 查看更多
	@RequestMapping(value = baseurl + "getMoreList.ehtm")
	public void getMoreList(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Returns a JSON array holding one object: flag holds ready-made table rows, pagejson the
		// next offset, and pagesize is true when this page had posts. Any exception inside the try
		// leaves the array empty.
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		PrintWriter out = response.getWriter();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		String pagecount = request.getParameter("pagecount");
		String pltag = request.getParameter("pltag");
		String dtag = request.getParameter("dtag");
		String user_id = request.getParameter("user_id");
		String str = "";
		List<Object> args = new ArrayList<Object>();
		// The session user decides which posts get a delete link. With pltag=1 and no
		// com_userinfo, the NullPointerException at the next use escapes the handler, because it
		// happens before the try.
		UserBean userBean = (UserCTIBean) request.getSession().getAttribute("com_userinfo");
		if (pltag != null && "1".equals(pltag)) {
			str = " and b.id in (select colleague_id from pmt_review_count where user_id=?)";
			args.add(userBean.getUser_id());
		}
		// dtag=1 replaces the pltag filter entirely and clears its argument, so only the author
		// placeholder is bound.
		if (dtag != null && "1".equals(dtag)) {
			str = " and b.user_id=? ";
			args.clear();
			args.add(user_id);
		}
		StringBuffer strbuf = new StringBuffer();
		boolean pagesize = false;
		try {
			if (pagecount == null || "".equals(pagecount)) {
				pagecount = "0";
			}
			// Pages here are five posts: pagecount=10 selects the 11th to 15th newest, and the
			// next offset is 15.
			int start = Integer.parseInt(pagecount);
			List<CommunBean> communlist = sjt.query(
					"select a.user_id,a.signature_image,a.signature_bgcolor,a.signature_username,a.signature_slogan,b.id,b.coll_title,b.coll_img1,b.coll_img2,b.coll_img3,b.coll_img4,b.coll_help,b.coll_forward,b.createtime,b.ispl,b.isdz,b.ztid,b.zttype,b.ztname from pmt_user a,pmt_colleague b where a.user_id=b.user_id "
							+ str + " order by b.createtime desc  limit " + start + ",5",
					ParameterizedBeanPropertyRowMapper.newInstance(CommunBean.class), args.toArray());
			Map<String, String> emMap = new HashMap<String, String>();
			List<CommunBean> falist = udao.getListBySql("select * from pmt_facial", CommunBean.class);
			for (CommunBean cbean : falist) {
				emMap.put(cbean.getFacial_name(), "<img src='../../images/emotions/" + cbean.getFacial_img() + "'>");
			}
			List<CommunBean> reviewlist = udao.getListBySql(
					"select b.*,a.signature_username from pmt_user a,pmt_review b where a.user_id=b.user_id order by b.createtime  asc ",
					CommunBean.class);
			for (CommunBean cbean : communlist) {
				// Each post becomes one table row. The row holds the avatar and name linking to
				// the author's communDetail, the title, up to four thumbnails, the attached item,
				// likes and comments, action links, and a hidden reply box keyed by post id.
				strbuf.append(
						"<tr><td class=party width=50 valign=top><a style='cursor: pointer;' onclick=new_window11('"
								+ request.getContextPath()
								+ "/module/communication/communDetail.ehtm?user_id=" + cbean.getUser_id()
								+ "','950','700')>");
				// Posts without a signature image get the default avatar under the context path.
				if (cbean.getSignature_image() != null && !"".equals(cbean.getSignature_image())) {
					strbuf.append("<img src=" + cbean.getSignature_image() + " border=0 align=top width="
							+ 50 + " height=" + 50 + "/>");
				} else {
					strbuf.append("<img src='" + request.getContextPath()
							+ "/images/defaultuser.jpg' border=0 align=top width=" + 50 + " height="
							+ 50 + "/>");
				}
				strbuf.append(
						"</a></td><td class=party valign=top><a style='cursor: pointer;padding: 10px;' onclick='new_window11(\""
								+ request.getContextPath()
								+ "/module/communication/communDetail.ehtm?user_id=" + cbean.getUser_id()
								+ "\",\"950\",\"700\")'>" + HtmlUtils.htmlEscape(cbean.getSignature_username()) + "</a>");
				strbuf.append("<h3 style=\"padding: 10px;\">");
				// coll_help "1" prefixes the title with a red help marker.
				if (cbean.getColl_help() != null && "1".equals(cbean.getColl_help())) {
					strbuf.append("<font color=red>【求助】</font>");
				}
				if (cbean.getColl_title() != null && !"".equals(cbean.getColl_title())) {
					strbuf.append(Emotions.getEmotion(HtmlUtils.htmlEscape(cbean.getColl_title()), emMap));
				}
				strbuf.append("</h3>");
				if (cbean.getColl_img1() != null && !"".equals(cbean.getColl_img1())) {
					strbuf.append("<a style='cursor: pointer;' onclick=\"new_window11('" + cbean.getColl_img1()
							+ "','650','500')\"><img src='" + cbean.getColl_img1()
							+ "' border='0'  align='top' width='100' height='100'/></a>");
				}
				if (cbean.getColl_img2() != null && !"".equals(cbean.getColl_img2())) {
					strbuf.append("<a style='cursor: pointer;' onclick=\"new_window11('" + cbean.getColl_img2()
							+ "','650','500')\"><img src='" + cbean.getColl_img2()
							+ "' border='0'  align='top' width='100' height='100'/></a>");
				}
				if (cbean.getColl_img3() != null && !"".equals(cbean.getColl_img3())) {
					strbuf.append("<a style='cursor: pointer;' onclick=\"new_window11('" + cbean.getColl_img3()
							+ "','650','500')\"><img src='" + cbean.getColl_img3()
							+ "' border='0'  align='top' width='100' height='100'/></a>");
				}
				if (cbean.getColl_img4() != null && !"".equals(cbean.getColl_img4())) {
					strbuf.append("<a style='cursor: pointer;' onclick=\"new_window11('" + cbean.getColl_img4()
							+ "','650','500')\"><img src='" + cbean.getColl_img4()
							+ "' border='0'  align='top' width='100' height='100'/></a>");
				}
				strbuf.append("<div class='feed_time_line note' style='display: block;'>");
				// Only a numeric zttype above 0 shows the item; a non-numeric value throws and
				// empties the whole response. Type "7" markup already carries its own link, so it
				// is not wrapped in the openzf anchor the other types get.
				if (cbean.getZttype() != null && !"".equals(cbean.getZttype())
						&& Integer.parseInt(cbean.getZttype()) > 0) {
					if ("7".equals(cbean.getZttype())) {
						strbuf.append(
								"<div class='feed_border' style=\"padding: 2px 10px;border: 1px solid #bdbfc2;width: 420px;\">"
										+ cbean.getZtname() + "</div>");
					} else {
						strbuf.append(
								"<div class='feed_border' style=\"padding: 2px 10px;border: 1px solid #bdbfc2;width: 420px;\"><a style='cursor: pointer;' onclick=\"openzf('"
										+ cbean.getZtid() + "','" + cbean.getZttype() + "')\">" + cbean.getZtname()
										+ "</a></div>");
					}
				}
				// The feedback box is visible when the post is flagged as liked or commented, and
				// is rendered hidden otherwise.
				if ((cbean.getIspl() != null && "1".equals(cbean.getIspl()))
						|| (cbean.getIsdz() != null && "1".equals(cbean.getIsdz()))) {
					strbuf.append("<div class='feed_border' id='fd" + cbean.getId()
							+ "' style='background: #F0F1F3;padding: 5px 10px;'><span id='dianzan" + cbean.getId()
							+ "'>");
				} else {
					strbuf.append("<div class='feed_border' id='fd" + cbean.getId()
							+ "' style='background: #F0F1F3;display: none;padding: 5px 10px;'><span id='dianzan"
							+ cbean.getId() + "'>");
				}
				// Aggregates reviews the same way as communIndex: comma-joined liker names and a
				// list of comment rows per post.
				List<CommunBean> addlist = new ArrayList<CommunBean>();
				StringBuffer sf = new StringBuffer();
				for (CommunBean rebean : reviewlist) {
					if (cbean.getId().equals(rebean.getColleague_id())) {
						if (rebean.getReview_type() != null && "0".equals(rebean.getReview_type())) {
							sf.append("," + rebean.getSignature_username());
						}
						if (rebean.getReview_type() != null && "1".equals(rebean.getReview_type())) {
							addlist.add(rebean);
						}
					}
				}
				if (sf != null && !"".equals(sf.toString())) {
					cbean.setReview_dz(sf.substring(1));
				}
				if (addlist != null && addlist.size() > 0) {
					cbean.setReviewlist(addlist);
				}
				// The liker names are HTML-escaped here before being placed after the like icon.
				if (cbean.getReview_dz() != null && !"".equals(cbean.getReview_dz())) {
					strbuf.append("<img  src='" + request.getContextPath()
							+ "/images/beizhu1.jpg' width='10px' height='10px'  />" + HtmlUtils.htmlEscape(cbean.getReview_dz()));
				}
				strbuf.append("</span>");
				// A rule separates likes from comments only when both flags are set.
				if ((cbean.getIspl() != null && "1".equals(cbean.getIspl()))
						&& (cbean.getIsdz() != null && "1".equals(cbean.getIsdz()))) {
					strbuf.append("<hr>");
				}
				strbuf.append("<span id='pl" + cbean.getId() + "' style=\"line-height:25px\">");
				if (cbean.getReviewlist() != null) {
					for (CommunBean rvbean : cbean.getReviewlist()) {
						strbuf.append(HtmlUtils.htmlEscape(rvbean.getSignature_username()) + "：<span onclick=\"hfFn('"
								+ cbean.getId() + "','" + HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(rvbean.getSignature_username()))
								+ "')\" style='cursor: pointer;'>" + HtmlUtils.htmlEscape(rvbean.getReview_content()) + "</span><br>");
					}
				}
				strbuf.append("</span></div>");
				strbuf.append("<div class='feed_title'><span class='title' style=\"padding: 10px;\">于"
						+ cbean.getCreatetime() + "发布</span></div>");
				strbuf.append("<div align='right' style=\"padding: 0px 15px 0px 0px;\">");
				if (dtag != null) {
					if ("1".equals(dtag)) {

					}
				}
				// 点赞
				strbuf.append("<a onclick=\"zan('" + cbean.getId() + "')\"><img src=\""
						+ request.getContextPath()
						+ "/images/beizhu1.jpg\" width=\"10px\" height=\"10px\" style=\"cursor: pointer;\" /></a>");
				// 评论
				strbuf.append("<a onclick=\"getRemarkFn('" + cbean.getId() + "','"
						+ HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(cbean.getSignature_username())) + "','1')\"> " + "<img  src=\""
						+ request.getContextPath()
						+ "/images/beizhu3.jpg\" width=\"10px\" height=\"10px\" style=\"cursor: pointer;\"/></a>");
				// 删除
				if (userBean.getUser_id().equals(cbean.getUser_id())) {
					strbuf.append("<a onclick=\"delFn('" + cbean.getId() + "');\"><img src=\""
							+ request.getContextPath()
							+ "/images/beizhu2.jpg\" width=\"10px\" height=\"10px\" style=\"cursor: pointer;\"/></a>");
				}
				strbuf.append("</div>");
				// The reply box and its save and close buttons start hidden, and their ids include
				// the post id, so each post's controls are distinct.
				strbuf.append("<div class=\"feed_border\" id=\"tarea" + cbean.getId()
						+ "\" style=\"display: none;border: 1px solid #bdbfc2;width: 430px\"><div class=\"body\"><textarea id=\"beizhu"
						+ cbean.getId() + "\""
						+ " rows=\"2\" style=\"overflow:auto; background-attachment: fixed; background-repeat:no-repeat;border-style:solid; border-color: #FFFFFF\" ></textarea></div></div>");
				strbuf.append("<div align=\"right\" style=\"display: none;width: 430px\" id=\"btn"
						+ cbean.getId()
						+ "\" ><a onclick=\"save('"
						+ cbean.getId()
						+ "');\" style=\"color: gray;text-decoration:none;cursor: pointer;\">保 存</a>   "
						+ "<a onclick=\"closeFn('"
						+ cbean.getId()
						+ "')\" style=\"color: gray;text-decoration:none;cursor: pointer;\">关 闭</a></div></div></td></tr>");
			}
			// The empty table whose id is page plus the next offset closes the fragment, giving
			// the following page a distinct element id.
			int nexpage = Integer.parseInt(pagecount) + 5;
			strbuf.append("<tr><td colspan=\"2\" style=\"border-bottom:0px;\"><table id=\"page" + nexpage
					+ "\" border=0></table></td></tr>");
			// pagesize stays false when the offset is past the last matching post.
			if (communlist != null && communlist.size() > 0) {
				pagesize = true;
			}
			request.setAttribute("communlist", communlist);
			jsonObject.put("flag", strbuf.toString());
			jsonObject.put("pagejson", String.valueOf(nexpage));
			jsonObject.put("pagesize", pagesize);
			jsonArray.put(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		out.println(jsonArray.toString());
	}
}
