/*
 * Handles journal issues in c_journal, the articles in c_article linked to them through
 * c_journal_article, and public pages for browsing both. Saving an issue inserts the journal row,
 * stamps its period on the head article, and adds a link row plus the same stamp for each chosen
 * article. Deleting removes the journal and its link rows. listJournal builds a filtered admin
 * list by appending one clause and one bound argument per non-empty filter. index2 and
 * journalDetail repeat queryJournalPeriod and queryJournalPeriodDetail step for step and differ
 * only in the view they return.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.article.ArticleBean;
import com.tordazo.bean.journal.JournalBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.SpringDaoUtis;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 期刊管理 期刊/成员逻辑处理类
 */
@Controller
public class JournalController  {
	
	//期刊基础地址
	private final String baseurl = "/module/entity/journal/";
	
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Puts an empty JournalBean under "journal" for the add form. saveJournal binds the posted
	 * form back under that same name.
	 */
	@RequestMapping(value = baseurl + "addJournal.ehtm")
	public String addJournal(HttpServletRequest request, ModelMap model){
		logger.info("addJournal");
		JournalBean journal = new JournalBean();
		request.setAttribute("journal", journal);
		return baseurl + "addJournal";
	}
	
	@RequestMapping(value = baseurl + "saveJournal.ehtm")
	public String saveJournal(@ModelAttribute("journal") JournalBean journal,HttpServletRequest request, ModelMap model){
		logger.info("saveJournal");
		//保存期刊及内容
		String insertSQL = "insert into c_journal(period, head, createdate) values(? , ? , ?)";
		// insertReturningKey returns the generated journal id, which the link rows below need.
		// head holds an article id, as the following update shows.
		int id = SpringDaoUtis.insertReturningKey(sjt, insertSQL, journal.getPeriod(), journal.getHead(), journal.getCreatedate());
		//更新文章所属期号
		sjt.update("update c_article set period = ? where id = ?", journal.getPeriod(), journal.getHead());
		
		//保存期刊、文章的关联关系
		String contentids = request.getParameter("contentids");
		// contentids is a comma-separated list of article ids, and null or empty adds no links.
		// The brace-less if governs the whole for loop.
		if(contentids != null && !contentids.equals(""))
		for(String articleid:contentids.split(",")){
			sjt.update("insert into c_journal_article(journalid, articleid) values(? , ?)", id, articleid);
			//更新文章所属期号
			sjt.update("update c_article set period = ? where id = ?", journal.getPeriod(), articleid);
		}
		
		return "redirect:"+baseurl+"listJournal.ehtm";
	}
	
	@RequestMapping(value = baseurl + "listJournal.ehtm")
	public String listJournal(HttpServletRequest request, ModelMap model){
		logger.info("listJournal");
		
		//加载期刊
		String journalSQL = "select * from c_journal where 1=1 ";
		// Arguments are added in the same order as their ? placeholders are appended, which keeps
		// the binding aligned whichever filters are present.
		List<Object> journalArgs = new ArrayList<Object>();
		//期号
		String period = request.getParameter("period");
		if(!(period==null || period.equals("") )){
			journalSQL += " and period = ?";
			journalArgs.add(period);
			// Each applied filter is echoed back as a request attribute so the view can refill the
			// search form.
			request.setAttribute("period", period);
		}
		//标题
		String title = request.getParameter("title");
		if(!(title==null || title.equals("") )){
			// The title filter matches on the head article's title as a substring. For example,
			// title=abc binds %abc%.
			journalSQL += " and (head in (select id from c_article t where t.title like ?))";
			journalArgs.add("%"+title+"%");
			request.setAttribute("title", title);
		}
		//起始时间
		String beginTime = request.getParameter("beginTime");
		if(!(beginTime==null || beginTime.equals("") )){
			// Both time bounds are inclusive, and the value is bound exactly as typed.
			journalSQL += " and createdate >= ?";
			journalArgs.add(beginTime);
			request.setAttribute("beginTime", beginTime);
		}
		//结束时间
		String endTime = request.getParameter("endTime");
		if(!(endTime==null || endTime.equals("") )){
			journalSQL += " and createdate <= ?";
			journalArgs.add(endTime);
			request.setAttribute("endTime", endTime);
		}
		journalSQL += " order by id desc";
		//加载文章
		String articleSQL = "select * from c_article";
		try {
			//获取期刊集合
			List<JournalBean> list = sjt.query(journalSQL,
					ParameterizedBeanPropertyRowMapper.newInstance(JournalBean.class), journalArgs.toArray());
			request.setAttribute("itemlist", list);
			//获取文章集合
			List<ArticleBean> articles = udao.getListBySql(articleSQL,ArticleBean.class);
			request.setAttribute("articles", articles);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "journal";
	}
	
	@RequestMapping(value = baseurl + "queryJournalPeriod.ehtm")
	public String queryJournalPeriod(HttpServletRequest request, ModelMap model){
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");
		request.setAttribute("jscontent", jscontent);
		try {
			// left(createdate,4) keeps the year prefix, so this gives one row per distinct year,
			// newest first.
			List<JournalBean> listdate = udao.getListBySql("select left(createdate,4) createdate from c_journal group by left(createdate,4) order by left(createdate,4) desc",
					JournalBean.class);
			// Journals are listed by period descending, with createdate cut to its year so each
			// can be matched to a year row above.
			List<JournalBean> listjournal = udao.getListBySql("select id,head,period,left(createdate,4) createdate,readers from c_journal order by period desc",
							JournalBean.class);
			// Joins each journal to its head article. date_format turns releasedate into a
			// year-and-month label.
			String sql = "select a.id,a.period,b.title,date_format(b.releasedate,'%Y年%c月') releasedate,b.img,b.content,b.url from c_journal a,c_article b where a.head=b.id ";
			List<Object> args = new ArrayList<Object>();
			// The search applies only when both jstype and jscontent are non-empty. A jstype of
			// "1" searches titles, and any other value searches content.
			if(jstype!=null && !"".equals(jstype)
					&&jscontent!=null && !"".equals(jscontent)){
				if("1".equals(jstype)){
					sql += " and b.title like ?";
				}else{
					sql += " and b.content like ?";
				}
				args.add("%"+jscontent+"%");
			}
			// limit 4 keeps only the four most recently released head articles.
			sql += " order by b.releasedate desc,a.period desc,left(a.createdate,4) desc limit 4";
			List<ArticleBean> listarticle = sjt.query(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), args.toArray());
			request.setAttribute("listdate", listdate);
			request.setAttribute("listjournal", listjournal);
			request.setAttribute("listarticle", listarticle);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return baseurl + "queryJournalPeriod";
	}
	
	@RequestMapping(value = baseurl + "queryJournalPeriodDetail.ehtm")
	public String queryJournalPeriodDetail(HttpServletRequest request, ModelMap model){
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");
		String journalid = request.getParameter("journalid");
		request.setAttribute("journalid", journalid);
		request.setAttribute("jscontent", jscontent);
		try {
			// Fetches the issue's head article. An unknown or missing journalid gives an empty
			// list, so newArticleBean is null.
			String topsql = "select a.createdate,b.title,a.period,date_format(b.releasedate,'%Y年%c月') releasedate,b.img,b.content,b.url from  c_journal a,c_article b where a.head=b.id and a.id=?";
			List<ArticleBean> tops = sjt.query(topsql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), journalid);
			ArticleBean newArticleBean = tops.isEmpty() ? null : tops.get(0);
			request.setAttribute("newArticleBean", newArticleBean);
			// Member articles are found through c_journal_article, with releasedate formatted as
			// year/month/day.
			String sql = "select createdate,title,period,date_format(releasedate,'%Y/%c/%d') releasedate,img,content,url  from c_article where id in" +
				"(select articleid from c_journal_article where journalid=?) ";
			List<Object> args = new ArrayList<Object>();
			// journalid must be the first argument because its placeholder comes before any search
			// clause.
			args.add(journalid);
			if(jstype!=null && !"".equals(jstype)
					&&jscontent!=null && !"".equals(jscontent)){
				if("1".equals(jstype)){
					sql += " and title like ?";
				}else{
					sql += " and content like ?";
				}
				args.add("%"+jscontent+"%");
			}

			sql += " order by releasedate desc ";
			List<ArticleBean> listarticle = sjt.query(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), args.toArray());
			request.setAttribute("listarticle", listarticle);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return baseurl + "queryJournalPeriodDetail";
	}
	
	@RequestMapping(value = baseurl + "deleteJournal.ehtm")
	public String deleteJournal(HttpServletRequest request, ModelMap model){
		logger.info("deleteJournal");
		
		// The link rows are deleted with the same id, so no c_journal_article rows still point at
		// the removed journal.
		sjt.update("delete from c_journal where id=?", request.getParameter("id"));
		sjt.update("delete from c_journal_article where journalid=?", request.getParameter("id"));
		
		return "redirect:"+baseurl+"listJournal.ehtm";
	}
	
	@RequestMapping(value = baseurl + "addArticleToJournal.ehtm")
	public String addArticleToJournal(HttpServletRequest request, ModelMap model){
		logger.info("addArticleToJournal");
		//加载文章
		String strSQL = "select * from c_article order by createdate desc";
		try {
			//获取文章集合
			List<ArticleBean> list = udao.getListBySql(strSQL,ArticleBean.class);
			request.setAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl + "addArticleToJournal";
	}
	
	@RequestMapping(value = baseurl + "addHeadToJournal.ehtm")
	public String addHeadToJournal(HttpServletRequest request, ModelMap model){
		logger.info("addHeadToJournal");
		//加载文章
		String strSQL = "select * from c_article order by createdate desc";
		try {
			//获取文章集合
			List<ArticleBean> list = udao.getListBySql(strSQL,ArticleBean.class);
			request.setAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl + "addHeadToJournal";
	}
	
	
	@RequestMapping(value = baseurl + "index2.ehtm")
	public String queryJournalPeriodForPC(HttpServletRequest request, ModelMap model){
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");
		request.setAttribute("jscontent", jscontent);
		try {
			List<JournalBean> listdate = udao.getListBySql("select left(createdate,4) createdate from c_journal group by left(createdate,4) order by left(createdate,4) desc",
					JournalBean.class);
			List<JournalBean> listjournal = udao.getListBySql("select id,head,period,left(createdate,4) createdate,readers from c_journal order by period desc",
							JournalBean.class);
			String sql = "select a.id,a.period,b.title,date_format(b.releasedate,'%Y年%c月') releasedate,b.img,b.content,b.url from c_journal a,c_article b where a.head=b.id ";
			List<Object> args = new ArrayList<Object>();
			if(jstype!=null && !"".equals(jstype)
					&&jscontent!=null && !"".equals(jscontent)){
				if("1".equals(jstype)){
					sql += " and b.title like ?";
				}else{
					sql += " and b.content like ?";
				}
				args.add("%"+jscontent+"%");
			}
			sql += " order by b.releasedate desc,a.period desc,left(a.createdate,4) desc limit 4";
			List<ArticleBean> listarticle = sjt.query(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), args.toArray());
			request.setAttribute("listdate", listdate);
			request.setAttribute("listjournal", listjournal);
			request.setAttribute("listarticle", listarticle);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return baseurl + "index2";
	}
	
	@RequestMapping(value = baseurl + "journalDetail.ehtm")
	public String queryJournalPeriodDetailForPC(HttpServletRequest request, ModelMap model){
		String jstype = request.getParameter("jstype");
		String jscontent = request.getParameter("jscontent");
		String journalid = request.getParameter("journalid");
		request.setAttribute("journalid", journalid);
		request.setAttribute("jscontent", jscontent);
		try {
			String topsql = "select a.createdate,b.title,a.period,date_format(b.releasedate,'%Y年%c月') releasedate,b.img,b.content,b.url from  c_journal a,c_article b where a.head=b.id and a.id=?";
			List<ArticleBean> tops = sjt.query(topsql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), journalid);
			ArticleBean newArticleBean = tops.isEmpty() ? null : tops.get(0);
			request.setAttribute("newArticleBean", newArticleBean);
			String sql = "select createdate,title,period,date_format(releasedate,'%Y/%c/%d') releasedate,img,content,url  from c_article where id in" +
				"(select articleid from c_journal_article where journalid=?) ";
			List<Object> args = new ArrayList<Object>();
			args.add(journalid);
			if(jstype!=null && !"".equals(jstype)
					&&jscontent!=null && !"".equals(jscontent)){
				if("1".equals(jstype)){
					sql += " and title like ?";
				}else{
					sql += " and content like ?";
				}
				args.add("%"+jscontent+"%");
			}

			sql += " order by releasedate desc ";
			List<ArticleBean> listarticle = sjt.query(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(ArticleBean.class), args.toArray());
			request.setAttribute("listarticle", listarticle);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return baseurl + "journalDetail";
	}
	
	
}
