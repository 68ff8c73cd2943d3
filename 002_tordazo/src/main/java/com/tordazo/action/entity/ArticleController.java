/*
 * Spring MVC handlers for articles under one base URL: a default list, an add form, saving with an
 * optional image upload and kind links, deletion, and two searches, one paged by the DAO and one
 * paged here. Search handlers append a clause for each non-empty request parameter, pass text
 * values through esc before quoting them, and copy the parameters back into request attributes so
 * the JSP can refill the form. Inserts and deletes bind their values as parameters. Where a read
 * sits in try/catch, a failure is printed and the view is still returned with the affected
 * attributes unset.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.article.ArticleBean;
import com.tordazo.bean.client.level.LevelBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtils;
import com.tordazo.util.SpringDaoUtis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

/**
 * 
 * 摘要: 资讯管理器<br>
 * <p>
 * 说明: 资讯信息管理控制器
 * </p>
 * 
 */
@Controller
public class ArticleController {

	/**
	 * Bean class handed to the DAO so c_article rows come back as ArticleBean.
	 */
	private Class c = ArticleBean.class;
	private final String baseurl = "/module/entity/article/";
	@Autowired
	private IUtilsDao udao;
	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Doubles each backslash and each single quote so the value stays inside a quoted SQL literal:
	 * it's becomes it''s and a\b becomes a\\b. Null passes through as null.
	 */
	private static String esc(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 摘要: 资讯查询管理首页<br>
	 * 
	 * @param request
	 * @param model
	 * @return 返回到listArticle.jsp
	 */
	@RequestMapping(value = baseurl + "listArticle.ehtm")
	public String listArticle(HttpServletRequest request, ModelMap model) {
		return baseurl + "listArticle";
	}

	/**
	 * 摘要: 资讯查询管理首页<br>
	 * 
	 * @param request
	 * @param model
	 * @return 返回到listArticleByKind.jsp
	 */
	@RequestMapping(value = baseurl + "listArticleByKind.ehtm")
	public String listArticleByKind(HttpServletRequest request, ModelMap model) {
		// 1=1 lets every later filter begin with and, whatever subset of parameters is present.
		String strSQL = "select * from c_article where 1=1";
		String title = request.getParameter("title");
		if (title != null && !title.equals("")) {
			strSQL += " and title like '%" + esc(title) + "%'";
			request.setAttribute("title", title);
		}
		String author = request.getParameter("author");
		if (author != null && !author.equals("")) {
			strSQL += " and author like '%" + esc(author) + "%'";
			request.setAttribute("author", author);
		}
		/**
		 * 查询关键字
		 */
		String keywords = request.getParameter("keywords");
		if (keywords != null && !keywords.equals("")) {
			strSQL += " and keywords like '%" + esc(keywords) + "%'";
			request.setAttribute("keywords", keywords);
		}
		/**
		 * 查询周期
		 */
		String period = request.getParameter("period");
		if (period != null && !period.equals("")) {
			strSQL += " and period = '" + esc(period) + "'";
			request.setAttribute("period", period);
		}
		/**
		 * 查询摘要
		 */
		String summary = request.getParameter("summary");
		if (summary != null && !summary.equals("")) {
			strSQL += " and summary like '%" + esc(summary) + "%'";
			request.setAttribute("summary", summary);
		}
		String beginTime = request.getParameter("beginTime");
		if (beginTime != null && !beginTime.equals("")) {
			// substr(releasedate,1,10) keeps the yyyy-MM-dd part of the stored time, so these
			// bounds compare whole days as strings.
			strSQL += " and substr(releasedate,1,10) >= '" + esc(beginTime) + "'";
			request.setAttribute("beginTime", beginTime);
		}
		String endTime = request.getParameter("endTime");
		if (endTime != null && !endTime.equals("")) {
			strSQL += " and substr(releasedate,1,10) <= '" + esc(endTime) + "'";
			request.setAttribute("endTime", endTime);
		}
		String art_tag = request.getParameter("art_tag");
		// Without art_tag the list is limited to one fixed author and to articles released today.
		// This clause is added even when other filters were given, and it overwrites the author
		// and beginTime attributes so the form shows this default filter.
		if (art_tag == null || "".equals(art_tag)) {
			strSQL += " and author = '电销中国'  and substr(releasedate,1,10) = '"
					+ DateTs.currDate() + "' ";
			request.setAttribute("author", "电销中国");
			request.setAttribute("beginTime", DateTs.currDate());
		}
		strSQL += " order by createdate desc";
		try {
			// On failure itemlist stays unset and the view still renders.
			List<ArticleBean> list = udao.getListBySql(strSQL, this.c);
			request.setAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "listArticleByKind";
	}

	/**
	 * 摘要: 资讯添加页<br>
	 * 
	 * @param request
	 * @param model
	 * @return 返回到addArticle.jsp
	 */
	@RequestMapping(value = baseurl + "addArticle.ehtm")
	public String addArticle(HttpServletRequest request, ModelMap model) {
		ArticleBean article = new ArticleBean();
		// Pre-fills the release time with the current server time, in the same format saveArticle
		// uses for createdate.
		article.setReleasedate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		request.setAttribute("article", article);
		Class scBean = SelectCodeBean.class;
		try {
			List<SelectCodeBean> kind1 = udao.getListBySql(
					"select * from tot_e_code where p_id = 1877", scBean);
			request.setAttribute("kind1", kind1);
			List<SelectCodeBean> kindname1 = udao
					.getListBySql(
							"select * from tot_e_code where id = 1877", scBean);
			// get(0) throws when the code row is missing; the catch below then skips every
			// attribute not yet set.
			request.setAttribute("kindname1", kindname1.get(0).getName());
			List<SelectCodeBean> kind2 = udao.getListBySql(
					"select * from tot_e_code where p_id = 1879", scBean);
			request.setAttribute("kind2", kind2);
			List<SelectCodeBean> kindname2 = udao
					.getListBySql(
							"select * from tot_e_code where id = 1879", scBean);
			request.setAttribute("kindname2", kindname2.get(0).getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "addArticle";
	}

	@RequestMapping(value = baseurl + "saveArticle.ehtm")
	public String saveArticle(
			@ModelAttribute("article") ArticleBean article,
			HttpServletRequest request, ModelMap model) {
		MultipartFile namefile = article.getImgfile();
		String repname = namefile.getOriginalFilename(); // 文件名
		String fileurl = "";
		String format = "";
		request.getParameter("filepath");
		if (repname != null && !"".equals(repname)) {
			/** 获取文件的大小，单位为KB **/
			String filesize = namefile.getSize() / 1024 + "";
			// 10485760 bytes is 10 × 1024 × 1024, so a file of exactly 10 MB passes, and anything
			// larger goes back to the add form with an error.
			if (namefile.getSize() > 10485760L) { // 最大10MB限制
				request.setAttribute("fileFail", "上传失败，附件大小超过10M!");
				return baseurl + "addArticle";
			}
			// Takes everything after the first dot: report.tar.gz gives tar.gz, and a name with no
			// dot gives the whole name, because indexOf returns -1.
			format = repname.substring(repname.indexOf(".") + 1);
			// A true result from runsOnServer for this extension rejects the upload.
			if (FileUtils.runsOnServer(format)) { // 文件类型
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return baseurl + "addArticle";
			}
			// The current date-time string, stripped of dots, colons and spaces, becomes the path
			// argument for upLoadFile.
			String path = DateTs.currDateTime().toString().trim()
					.replace(".", "").replace(":", "").replace(" ", "");
			fileurl = udao.upLoadFile(namefile, "", request, path);
			article.setImg(fileurl);
		} else {
			article.setImg("");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("insert into c_article(title, author, img, keywords, releasedate, createdate, summary, content, url, period) values(?,?,?,?,?,?,?,?,?,?)");

		// String.valueOf turns a null field into the text null, not SQL NULL. createdate is always
		// the save time, while releasedate comes from the form. The returned int becomes articleid
		// in every kind row below.
		int id = SpringDaoUtis.insertReturningKey(sjt, sb.toString(), new Object[] {
				String.valueOf(article.getTitle()),
				String.valueOf(article.getAuthor()),
				String.valueOf(article.getImg()),
				String.valueOf(article.getKeywords()),
				String.valueOf(article.getReleasedate()),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
				String.valueOf(article.getSummary()),
				String.valueOf(article.getContent()),
				String.valueOf(article.getUrl()),
				String.valueOf(article.getPeriod()) }); // 新增专题文章的id
		// Each id in kind1, then each id in kind2, gets its own link row; an id present in both
		// lists is linked twice.
		if (article.getKind1() != null) { // 插入相应的专题
			for (String kindid : article.getKind1()) {
				sjt.update(
						"insert into c_article_kind(articleid, kindid) values(?,?)",
						new Object[] { id, kindid });
			}

		}
		if (article.getKind2() != null) { // 插入相应的专题2
			for (String kindid : article.getKind2()) {
				sjt.update(
						"insert into c_article_kind(articleid, kindid) values(?,?)",
						new Object[] { id, kindid });
			}

		}
		return "redirect:" + baseurl + "listArticleByKind.ehtm";
	}

	/**
	 * 摘要: 资讯删除<br>
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "deleteArticle.ehtm")
	public String deleteArticle(HttpServletRequest request, ModelMap model) {
		// Link rows go before the article row, and both statements bind the same id parameter; a
		// missing id binds null, which matches no row.
		sjt.update("delete from c_article_kind where articleid=?", new Object[] { request.getParameter("id") });
		sjt.update("delete from c_article where id=?", new Object[] { request.getParameter("id") });
		return "redirect:" + baseurl + "listArticleByKind.ehtm";
	}

	/**
	 * 摘要: 查询页<br>
	 * <p>
	 * 说明: 主航:查询列表页,查询功能
	 * </p>
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "queryArticleList.ehtm")
	public String queryArticleList(HttpServletRequest request, ModelMap model) {
		// 取得表单中输入框的值
		String title = request.getParameter("title");
		String author = request.getParameter("author");
		String keywords = request.getParameter("keywords");
		String startime = request.getParameter("startime");
		String endime = request.getParameter("endime");
		String period = request.getParameter("period");
		String arttype = request.getParameter("arttype");
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");

		request.setAttribute("title", title);
		request.setAttribute("author", author);
		request.setAttribute("keywords", keywords);
		request.setAttribute("startime", startime);
		request.setAttribute("endime", endime);
		request.setAttribute("period", period);
		request.setAttribute("arttype", arttype);
		request.setAttribute("jscontent", jscontent);
		
		List<LevelBean> codelist;
		try {
			codelist = udao.getListBySql("select id,name,p_id from tot_e_code where p_id=1877", LevelBean.class);
			request.setAttribute("codelist",codelist);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// releasedate is selected under the alias createdate, so the bean's createdate property
		// holds the release time in these results.
		String sql  = "select url,title,releasedate createdate,period from c_article a where 1=1 ";
		if (arttype!=null&&!"".equals(arttype)) {
			// A chosen arttype replaces the base query with a join through c_article_kind, so only
			// articles linked to that kind remain; the filters below are appended to whichever
			// query was chosen.
			sql = "select url,title,releasedate createdate,period from c_article a,c_article_kind b where  b.kindid='"+esc(arttype)+"' and a.id=b.articleid ";
		}
		if (jstype!=null&&!"".equals(jstype)&&jscontent!=null&&!"".equals(jscontent)) {
			// jstype 1 searches titles; any other non-empty value searches content.
			if("1".equals(jstype))
				sql +=" and a.title like '%"+esc(jscontent)+"%'";
			else sql +=" and a.content like '%"+esc(jscontent)+"%'";
		}
		if (title != null && !"".equals(title))
			sql += " and a.title like '%" + esc(title) + "%'";
		if (author != null && !"".equals(author))
			sql += " and a.author like '%" + esc(author) + "%'";
		if (keywords != null && !"".equals(keywords))
			sql += " and a.keywords like '%" + esc(keywords) + "%'";
		if (startime != null && !"".equals(startime))
			sql += " and left(a.releasedate,10)>='" + esc(startime) + "'";
		if (endime != null && !"".equals(endime))
			sql += " and left(a.releasedate,10)<='" + esc(endime) + "'";
		if (period != null && !"".equals(period))
			sql += " and a.period='" + esc(period) + "'";
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			// The PageBean is bound to the request before the DAO runs the query and fills it with
			// results and paging data.
			udao.addListToPage(pageBean, sql, ArticleBean.class,"a.id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "queryArticleList";
	}

	/**
	 * 摘要: 查询页<br>
	 * <p>
	 * 说明: 主航:查询列表页,查询功能
	 * </p>
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "queryArticleKind.ehtm")
	public String queryArticleKind(HttpServletRequest request, ModelMap model) {
		// 取得表单中输入框的值

		String arttype = request.getParameter("arttype");
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");
		request.setAttribute("jscontent", jscontent);
		request.setAttribute("arttype", arttype);
		try {
			LevelBean levelBean = (LevelBean)udao.getBeanBySql("select id,name,p_id from tot_e_code where id=1877",LevelBean.class);
			request.setAttribute("levelBean", levelBean);
			List<LevelBean> articleKindCodes = udao.getListBySql(
					"select id,name,p_id from tot_e_code where p_id=1877",
					LevelBean.class);
			request.setAttribute("codelist1", articleKindCodes);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Unlike queryArticleList, this always uses the kind join; a missing arttype is
		// concatenated as the text null.
		String sql = "select url,title,releasedate createdate,period from c_article a,c_article_kind b where  b.kindid='"
				+ esc(arttype) + "' and a.id=b.articleid ";
		if (jstype != null && !"".equals(jstype) && jscontent != null
				&& !"".equals(jscontent)) {
			if ("1".equals(jstype))
				sql += " and a.title like '%" + esc(jscontent) + "%'";
			else
				sql += " and a.content like '%" + esc(jscontent) + "%'";
		}
		int count = 0;
		try {
			// The count comes from loading every matching row and taking the list size; only then
			// is the page slice queried below.
			List<ArticleBean> listForCount = udao.getListBySql(sql,
					ArticleBean.class);
			count = listForCount.size();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		System.out.println("count:"+count);

		// Ceiling of count/10: 23 rows give 3 pages, 20 give 2, and 0 give 0.
		int totalPage = count % 10 == 0 ? count / 10 : count / 10 + 1;
		request.setAttribute("totalPage", totalPage);

		int currentPage = 0;
		int nextPage = 0;
		int prePage = 0;

		String page = request.getParameter("page");
		if (page != null && !page.equals("")) {
			// A non-numeric page throws NumberFormatException, which is not caught here. For
			// example, page 3 of 3 gives prePage 2 and nextPage 4, and nextPage is then clamped
			// back to 3.
			currentPage = Integer.parseInt(page);
			if (currentPage == 1) {
				prePage = 1;
			} else {
				prePage = currentPage - 1;
			}
			nextPage = currentPage + 1;
			if (nextPage > totalPage) {
				nextPage = currentPage;
			}
		} else {
			// Without a page parameter the first page is shown; nextPage stays 1 when there is at
			// most one page.
			currentPage = 1;
			prePage = 1;
			nextPage = currentPage + 1;
			if (nextPage > totalPage) {
				nextPage = currentPage;
			}
		}
		request.setAttribute("currentPage", currentPage);
		System.out.println("currentPage:"+currentPage);
		request.setAttribute("totalPage", totalPage);
		System.out.println("totalPage:"+totalPage);
		request.setAttribute("prePage", prePage);
		System.out.println("prePage:"+prePage);
		request.setAttribute("nextPage", nextPage);
		System.out.println("nextPage:"+nextPage);
		request.setAttribute("count", count);
		System.out.println("count:"+count);
		try {

			// MySQL-style limit offset, count: page 3 yields limit 20, 10, which is rows 21 to 30
			// in descending id order.
			sql += " order by a.id desc limit " + (currentPage - 1) * 10
					+ ", 10";
			System.out.println(sql);

			List<ArticleBean> itemlist = udao.getListBySql(sql,
					ArticleBean.class);
			request.setAttribute("itemlist", itemlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "queryArticleKind";

	}
}
