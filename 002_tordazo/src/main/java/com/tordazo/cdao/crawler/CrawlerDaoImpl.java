/*
 * Reads and writes the crawler tables through Spring's SimpleJdbcTemplate. These are search
 * addresses in cmt_crawleraddr, keywords in cmt_crawlerkeyword, and crawled records in
 * cmt_crawlerlog, which are joined on linkid to cmt_crawlerlog_expend, to the mit_crawlerlog_user
 * assignment and to the mit_sale_chance_stais call figures. Most list queries start from 'where
 * 1=1' and append an ' and ...' clause plus one bound argument per non-empty filter, so
 * placeholders and args must stay in step. Assigning records to an agent writes assignment rows
 * and moves them to wstaet 1; the counting and home-page methods then filter by wstaet and by
 * assignment time (thealltime).
 */
package com.tordazo.cdao.crawler;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.crawler.CrawlerAddrBean;
import com.tordazo.bean.crawler.CrawlerKeywordBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.telesales.whtask.TreeBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * @Desc 抓取数据：cdao层实现类
 * @Title CrawlerDaoImpl.java
 */
@Service
public class CrawlerDaoImpl implements ICrawlerDao {

	private final Log logger = LogFactory.getLog(this.getClass());

	@Autowired
	private SimpleJdbcTemplate sjt;

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private AuthorDao authordao;

	// 读取爬虫搜索地址列表
	@Override
	public List<CrawlerAddrBean> crawlerAddrList(HashMap<String, String> paramMap) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		sql.append("select id,addrtitle,addrurl,creater,ctime,state from cmt_crawleraddr t where 1=1 ");
		// With both keys absent (null) the query lists only the ten newest rows by id. If either
		// key is present, even as an empty string, there is no limit, and an empty value adds no
		// filter, so all rows come back.
		if (paramMap.get("addrtitle") == null && paramMap.get("addrurl") == null) {
			// The order by/limit goes straight after 'where 1=1'. This is only correct because the
			// two filters below are skipped in exactly this case; a filter appended after it would
			// yield invalid SQL.
			sql.append(" order by id desc limit 10 ");
		}
		if (paramMap.get("addrtitle") != null && !"".equals(paramMap.get("addrtitle"))) {
			sql.append(" and addrtitle like ?");
			// The value is wrapped in % on both sides, so 'abc' matches any title containing abc.
			args.add("%" + paramMap.get("addrtitle") + "%");
		}
		if (paramMap.get("addrurl") != null && !"".equals(paramMap.get("addrurl"))) {
			sql.append(" and addrurl like ?");
			args.add("%" + paramMap.get("addrurl") + "%");
		}
		return sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(CrawlerAddrBean.class), args.toArray());
	}

	// 读取爬虫关键字列表
	@Override
	public List<CrawlerKeywordBean> crawlerKeywordList(HashMap<String, String> paramMap) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		sql.append("select id,keyword,creater,ctime,state from cmt_crawlerkeyword t where 1=1 ");
		// Same scheme as crawlerAddrList: a null keyword gives the ten newest rows, an empty
		// keyword gives every row, and any other value is a contains match.
		if (paramMap.get("keyword") == null) {
			sql.append(" order by id desc limit 10 ");
		}
		if (paramMap.get("keyword") != null && !"".equals(paramMap.get("keyword"))) {
			sql.append(" and keyword like ?");
			args.add("%" + paramMap.get("keyword") + "%");
		}
		return sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(CrawlerKeywordBean.class), args.toArray());
	}

	@Override
	public CrawlerLogBean getCrawlerBean(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from cmt_crawlerlog t where t.linkid=?");
		List<CrawlerLogBean> list = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), id);
		return list.isEmpty() ? null : list.get(0);
	}

	// 根据ID读取爬虫搜索地址
	@Override
	public CrawlerAddrBean getCrawlerAddrBean(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("select id,addrtitle,addrurl,creater,ctime,state from cmt_crawleraddr t where t.id=?");
		List<CrawlerAddrBean> list = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(CrawlerAddrBean.class), id);
		return list.isEmpty() ? null : list.get(0);
	}

	// 根据ID读取爬虫关键字
	@Override
	public CrawlerKeywordBean getCrawlerKeywordBean(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("select id,keyword,creater,ctime,state from cmt_crawlerkeyword t where t.id=?");
		List<CrawlerKeywordBean> list = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(CrawlerKeywordBean.class), id);
		return list.isEmpty() ? null : list.get(0);
	}

	// 删除爬虫日志
	@Override
	public int delCrawlerLog(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from cmt_crawlerlog ");
		sql.append(" where linkid=?");
		return sjt.update(sql.toString(), id);
	}

	// 删除爬虫搜索地址或者爬虫关键字
	@Override
	public int delCrawler(String table, String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from ");
		sql.append(table);
		sql.append(" where id=?");
		return sjt.update(sql.toString(), id);
	}

	// 停用爬虫搜索地址或者爬虫关键字
	@Override
	public int stopCrawler(String table, String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("update ");
		sql.append(table);
		sql.append(" set state='1' where id=?");
		return sjt.update(sql.toString(), id);
	}

	// 启用爬虫搜索地址或者爬虫关键字
	@Override
	public int startCrawler(String table, String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("update ");
		sql.append(table);
		sql.append(" set state='0' where id=?");
		return sjt.update(sql.toString(), id);
	}

	// 读取爬虫的日志
	@Override
	public List<CrawlerLogBean> crawlerLogList(CrawlerLogBean bean) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		// Every non-empty field of bean adds one condition. The text fields are contains matches,
		// and the two date fields bound linktime to whole days.
		sql.append("select t.* from cmt_crawlerlog t where 1=1 ");
		if (bean.getLinkurl() != null && !"".equals(bean.getLinkurl())) {
			sql.append(" and t.linkurl like ?");
			args.add("%" + bean.getLinkurl() + "%");
		}
		if (bean.getKeyword() != null && !"".equals(bean.getKeyword())) {
			sql.append(" and t.keyword like ?");
			args.add("%" + bean.getKeyword() + "%");
		}
		if (bean.getTelephone() != null && !"".equals(bean.getTelephone())) {
			sql.append(" and t.telephone like ?");
			args.add("%" + bean.getTelephone() + "%");
		}
		if (bean.getMobile() != null && !"".equals(bean.getMobile())) {
			sql.append(" and t.mobile like ?");
			args.add("%" + bean.getMobile() + "%");
		}
		if (bean.getFax() != null && !"".equals(bean.getFax())) {
			sql.append(" and t.fax like ?");
			args.add("%" + bean.getFax() + "%");
		}
		if (bean.getMail() != null && !"".equals(bean.getMail())) {
			sql.append(" and t.mail like ?");
			args.add("%" + bean.getMail() + "%");
		}
		if (bean.getLinktime() != null && !"".equals(bean.getLinktime())) {
			sql.append(" and t.linktime >= ?");
			// Linktime is taken as a day string D and becomes the inclusive lower bound 'D
			// 00:00:00'; linktime1 below becomes 'D 23:59:59', so a range with the same day twice
			// covers that whole day.
			args.add(bean.getLinktime() + " 00:00:00");
		}
		if (bean.getLinktime1() != null && !"".equals(bean.getLinktime1())) {
			sql.append(" and t.linktime <= ?");
			args.add(bean.getLinktime1() + " 23:59:59");
		}
		return sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), args.toArray());
	}

	@Override
	public List<TreeBean> tree(String default_time) throws Exception {
		List<TreeBean> tree = null;
		if (default_time != null && !"".equals(default_time)) {
			String querySql = "";
			String pastYearsSql = "";
			// Two-digit number of the database's current month; it caps how many month nodes the
			// current year gets.
			String month = udao.queryFoString("select date_format(sysdate, '%m' )");
			// Starts at 1 and stops at 0, so the body runs once, for the previous year
			// (default_time minus 1). querySql is declared outside the loop and keeps growing, so
			// more iterations would repeat earlier month blocks.
			for (int i = 1; i > 0; i--) {

				// Emits the previous year's root node with pid '0', then twelve month nodes
				// (rownum < 13 over information_schema.tables supplies the rows). Each month node
				// is named 01 to 12 with the id 'year-MM'.
				String q = "select to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i + "||'' name,'0' pid,"
						+ " to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i + " ||'' id,0 type from dual" + " union all"
						+ " select lpad(rownum, 2, 0) name," + " to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i + " ||'' pid,"
						+ " to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i + " || '-' || lpad(rownum, 2, 0) id," + " 0 type"
						+ " \tfrom information_schema.tables" + " \twhere rownum <13" + " \tunion all ";
				// One union block per month of the previous year produces day nodes named 01 up to
				// that month's last day. A day node has pid 'year-MM' and id 'year-MM-DD'.
				for (int j = 1; j < 13; j++) {
					String params = j + "";
					// Pads the month to two digits so ids line up with lpad(rownum, 2, 0): j = 3
					// gives "03", while j = 11 stays "11".
					if (j < 10) {
						params = ("0" + j) + "";
					}
					String sql = "select lpad(rownum, 2, 0) name," + " to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i
							+ "||'-" + params + "' pid," + " to_char(to_date('" + default_time + "','yyyy'),'yyyy')-" + i + "||'-" + params
							+ "-' ||" + " lpad(rownum, 2, 0) id," + " 1 type" + " from information_schema.tables" + " where rownum <= (select to_char(last_day(to_date(to_char(to_date('"
							+ default_time + "','yyyy'),'yyyy')-" + i + "||'-" + params + "', 'yyyy-mm')), 'dd')"
							+ " from dual)" + " union all ";
					querySql = querySql + sql;
				}
				pastYearsSql = pastYearsSql + q + querySql;
			}
			// For default_time Y the current-year part adds root node Y, month nodes Y-01 up to
			// the current month, and a block of day nodes for each of the twelve months. Each day
			// block is kept only when that month's first day is not after the current month, so
			// future months get no days.
			String currentYearSql = " select to_char(to_date('" + default_time + "', 'yyyy'),'yyyy') name, '0' pid, '" + default_time
					+ "' id, 0 type from dual " + "union all " + "select lpad(rownum, 2, 0) name, '" + default_time + "' pid, '" + default_time
					+ "-' || lpad(rownum, 2, 0) id, 0 type from information_schema.tables where rownum <= " + month + " "
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-01' pid,'" + default_time + "-01-'||lpad(rownum, 2, 0) id,1 type "
					+ " from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-01', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-01','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all " + " select lpad(rownum, 2, 0) name,'" + default_time
					+ "-02' pid,'" + default_time + "-02-'||lpad(rownum, 2, 0) id,1 type "
					+ " from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-02', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-02','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-03' pid,'" + default_time + "-03-'||lpad(rownum, 2, 0) id,1 type "
					+ "  from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-03', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-03','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-04' pid,'" + default_time + "-04-'||lpad(rownum, 2, 0) id,1 type "
					+ "  from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-04', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-04','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-05' pid,'" + default_time + "-05-'||lpad(rownum, 2, 0) id,1 type "
					+ "   from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-05', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-05','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all  select lpad(rownum, 2, 0) name,'" + default_time
					+ "-06' pid,'" + default_time + "-06-'|| lpad(rownum, 2, 0) id,1 type "
					+ "  from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-06', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-06','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-07' pid,'" + default_time + "-07-'||lpad(rownum, 2, 0) id,1 type "
					+ "   from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-07', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-07','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-08' pid,'" + default_time + "-08-'||lpad(rownum, 2, 0) id,1 type "
					+ "  from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-08', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-08','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-09' pid,'" + default_time + "-09-'||lpad(rownum, 2, 0) id,1 type "
					+ "   from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-09', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-09','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ " union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-10' pid,'" + default_time + "-10-'||lpad(rownum, 2, 0) id,1 type "
					+ "   from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-10', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-10','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)  "
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-11' pid,'" + default_time + "-11-'||lpad(rownum, 2, 0) id,1 type "
					+ "  from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-11', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-11','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual)"
					+ "union all select lpad(rownum, 2, 0) name,'" + default_time
					+ "-12' pid,'" + default_time + "-12-'||lpad(rownum, 2, 0) id,1 type "
					+ " from information_schema.tables where rownum <= (select to_char(last_day(to_date('" + default_time + "-12', 'yyyy-mm')), 'dd')"
					+ " from dual) and to_date('" + default_time + "-12','yyyy-mm')<=(select to_date(to_char(sysdate,'yyyy-mm'),'yyyy-mm') from dual) ";
			System.out.println(pastYearsSql + currentYearSql);
			// Joins the two parts into a single union query; every block of the previous-year part
			// ends in 'union all', which the current-year SQL then completes.
			tree = sjt.query(pastYearsSql + currentYearSql,
					ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class));
		}
		return tree;
	}

	// 读取分配给坐席的爬虫日志
	@Override
	public List<CrawlerLogBean> initCrawlerAssignUser(CrawlerLogBean crawlerLog, String queryTime, String user_id, String flag,
			String recent) throws Exception {

		StringBuffer querySql = new StringBuffer();
		String crawlerSql = "", crawlerWhereSql = "";
		String crawUserSql = "";
		List<Object> args = new ArrayList<Object>();
		// Flag "1" joins the assignment table, so only assigned records appear, with an optional
		// single-agent filter. Flag "4" does the same but only when user_id is given. Any other
		// flag keeps unassigned records and fetches the agent name through a subquery instead of a
		// join.
		if (flag != null && "1".equals(flag)) {
			crawUserSql = ",exp.thealltime,(select user_name from pmt_user p where p.user_id= u.userid) user_name ";
			crawlerSql = ",mit_crawlerlog_user u ";
			crawlerWhereSql = " and u.rwid = c.linkid ";
			if (user_id != null && !"".equals(user_id)) {
				crawlerWhereSql += " and u.userid=?";
				args.add(user_id);
			}
		} else if ("4".equals(flag) && user_id != null && !"".equals(user_id)) {
			crawUserSql = ",exp.thealltime,(select user_name from pmt_user p where p.user_id= u.userid) user_name ";
			crawlerSql = ",mit_crawlerlog_user u ";
			crawlerWhereSql = " and u.rwid = c.linkid  and u.userid=?";
			args.add(user_id);
		} else {
			crawUserSql = ",exp.thealltime,(select user_name from mit_crawlerlog_user,pmt_user where userid = user_id and rwid = c.linkid) user_name ";
		}

		// The base query ends with crawlerWhereSql, so the user_id argument (if any) is already
		// first in args, ahead of the placeholders appended below.
		querySql.append("select c.*,exp.thealltime,exp.initialtime,exp.lasttime,exp.clientid,exp.clientname "
				+ crawUserSql
				+ ","
				+ "(select contactnumber from mit_sale_chance_stais where calltype= 1 and bid= c.linkid) contactnumber,"
				+ "(select orders from mit_sale_chance_stais where calltype= 1 and bid= c.linkid) orders,"
				+ "(select name from tot_e_code where p_id=1468 and c.wstaet = value) wsname from cmt_crawlerlog c,cmt_crawlerlog_expend exp  "
				+ crawlerSql + " where 1 = 1 and exp.linkid = c.linkid " + crawlerWhereSql);
		if (crawlerLog != null) {
			// linkurl
			String linkurl = crawlerLog.getLinkurl();
			if (linkurl != null && !"".equals(linkurl)) {
				// Unlike crawlerLogList, linkurl, telephone, mobile, fax, mail and wstaet are
				// exact matches here; only keyword is a contains match.
				querySql.append(" and  c.linkurl=?");
				args.add(linkurl);
			}
			// keyword
			String keyword = crawlerLog.getKeyword();
			if (keyword != null && !"".equals(keyword)) {
				querySql.append(" and c.keyword like ?");
				args.add("%" + keyword + "%");
			}
			// telephone
			String telephone = crawlerLog.getTelephone();
			if (telephone != null && !"".equals(telephone)) {
				querySql.append(" and c.telephone = ?");
				args.add(telephone);
			}
			// mobile
			String mobile = crawlerLog.getMobile();
			if (mobile != null && !"".equals(mobile)) {
				querySql.append(" and c.mobile=?");
				args.add(mobile);
			}
			// fax
			String fax = crawlerLog.getFax();
			if (fax != null && !"".equals(fax)) {
				querySql.append(" and c.fax=?");
				args.add(fax);
			}
			// mail
			String mail = crawlerLog.getMail();
			if (mail != null && !"".equals(mail)) {
				querySql.append(" and c.mail=?");
				args.add(mail);
			}
			// wstaet
			String wstates = crawlerLog.getWstaet();
			if (wstates != null && !"".equals(wstates)) {
				querySql.append(" and c.wstaet=?");
				args.add(wstates);
			}
			// linktime
			if (crawlerLog.getLinktime() != null && !"".equals(crawlerLog.getLinktime())) {
				querySql.append(" and c.linktime >= ?");
				args.add(crawlerLog.getLinktime() + " 00:00:00");
			}
			// linktime1
			if (crawlerLog.getLinktime1() != null && !"".equals(crawlerLog.getLinktime1())) {
				querySql.append(" and c.linktime <= ?");
				args.add(crawlerLog.getLinktime1() + " 23:59:59");
			}
		}
		// 添加查询时间
		if (queryTime != null && !"".equals(queryTime)) {
			// The comparison depends on the length of queryTime. Four characters compare years
			// only. Seven characters compare 'YYYY-MM' as strings, which orders correctly because
			// both sides are zero-padded. Anything else is treated as a full day.
			if (queryTime.length() == 4) {
				querySql.append(" and date_format(c.linktime,'%Y') >= date_format(?,'%Y')");
			} else if (queryTime.length() == 7) {
				querySql.append(" and date_format(c.linktime,'%Y-%m') >= ?");
			} else {
				querySql.append(" and date_format(c.linktime,'%Y-%m-%d') >= date_format(?,'%Y-%m-%d')");
			}
			args.add(queryTime);
		}
		if (flag != null && "1".equals(flag)) {
			if (recent != null && "1".equals(recent)) {
				// Database date 30 days before today. With recent = "1", records in states 1–5
				// whose last activity falls on or after that day come back newest first; otherwise
				// only states 1 and 2 appear, ordered by assignment operation time.
				String initTime = udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval 30 day");
				// The order by clauses are appended last, so any new filter has to be added before
				// this block.
				querySql.append(" and c.wstaet in (1,2,3,4,5) ");
				querySql.append(" and date_format(exp.lasttime,'%Y-%m-%d')>= date_format('" + initTime + "','%Y-%m-%d') order by exp.lasttime desc");
			} else {
				querySql.append(" and  c.wstaet in (1,2) order by u.oper_time desc ");
			}
		}
		System.out.println(querySql.toString());
		List<CrawlerLogBean> crawlerlog = sjt.query(querySql.toString(),
				ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), args.toArray());

		return crawlerlog;
	}

	// 按日统计坐席记录爬虫的数量
	@Override
	public void getCrawlerStateSum(HttpServletRequest request) throws Exception {
		String queryTime = request.getParameter("staisTime");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String startTime = "";
		String endTime = "";
		String whereSql = "";
		// A missing staisTime falls back to "0" (today). A non-numeric value makes
		// Integer.parseInt throw, and values outside 0–3 leave whereSql empty, so all dates are
		// counted.
		if (queryTime == null || "".equals(queryTime)) {
			queryTime = "0";
		}
		if (queryTime != null && !"".equals(queryTime)) {
			int time = Integer.parseInt(queryTime);
			switch (time) {
			case 0:// 本日
				// Today comes from the application server clock, while the other cases ask the
				// database for their dates.
				startTime = sdf.format(new Date());
				whereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') = date_format('" + startTime + "','%Y-%m-%d') ";
				break;
			case 1:// 昨天
				// Database midnight today minus one second falls on yesterday, and formatting it
				// drops the time part.
				startTime = udao.queryFoString("select date_format(date_format(now() ,'%Y-%m-%d') - interval 1 second,'%Y-%m-%d')");
				whereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') = date_format('" + startTime + "','%Y-%m-%d')";
				break;
			case 2:// 本周
				// %w is the weekday with Sunday as 0. Subtracting it gives this week's Sunday, and
				// subtracting (w - 7) gives the following Sunday, so the range spans eight days.
				// On a Wednesday (w = 3) that is today minus 3 through today plus 4.
				startTime = udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-0) ");
				endTime = udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-7)");
				whereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') >= date_format('" + startTime + "','%Y-%m-%d') and date_format(mexp.thealltime,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ";
				break;
			case 3:// 本月
				// Today minus (day of month - 1) days is the first of the month; with last_day
				// below it bounds the whole current month.
				startTime = udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval date_format(now(),'%d') -1 day");
				endTime = udao.queryFoString("select date_format(last_day(now()),'%Y-%m-%d')");
				whereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') >= date_format('" + startTime + "','%Y-%m-%d') and date_format(mexp.thealltime,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ";
				break;
			default:
				break;
			}
		}
		// Each count(case ...) counts the rows whose m.wstaet equals that case's value. The
		// subquery only supplies a non-null value (a count is never null), so its result has no
		// effect on the number. The aliases label states 0–5 as undistributed, nocontact,
		// followupof, transaction, refusal and endSum.
		String querySql = "select (select user_name from pmt_user where user_id = u.userid) user_name, "
				+ "count(case when m.wstaet = 0 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 0) end) undistributed, "
				+ "count(case when m.wstaet = 1 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 1) end) nocontact, "
				+ "count(case when m.wstaet = 2 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 2) end) followupof, "
				+ "count(case when m.wstaet = 3 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 3) end) transaction, "
				+ "count(case when m.wstaet = 4 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 4) end) refusal, "
				+ "count(case when m.wstaet = 5 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 5) end) endSum from cmt_crawlerlog_expend mexp, cmt_crawlerlog m, mit_crawlerlog_user u where u.rwid = m.linkid and mexp.linkid = m.linkid "
				+ whereSql + " group by u.userid"
				+ " union select '合计' user_name, count(case when m.wstaet = 0 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 0) end) undistributed,"
				+ " count(case when m.wstaet = 1 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 1) end) nocontact,"
				+ " count(case when m.wstaet = 2 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 2) end) followupof,"
				+ " count(case when m.wstaet = 3 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 3) end) transaction,"
				+ " count(case when m.wstaet = 4 then(select count(-1) from cmt_crawlerlog c where c.wstaet = 4) end) refusal,"
				+ " count(case when m.wstaet = 5 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 5)"
				+ "      end) endSum from cmt_crawlerlog_expend mexp, cmt_crawlerlog m where mexp.linkid = m.linkid " + whereSql;
		System.out.println(querySql);
		List<CrawlerLogBean> crawLerLogStais = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class));
		// Total records in state 0 regardless of the chosen period, exposed separately from the
		// table rows.
		int undistributed = udao.queryFoInt("select count(-1) from cmt_crawlerlog m where  wstaet=0 ");
		request.setAttribute("undistributed", undistributed);
		request.setAttribute("crawLerLogStais", crawLerLogStais);
	}

	/***
	 * 删除已经分配过的的爬虫记录
	 */
	@Override
	public int delete(String linked) throws Exception {

		int result = 0;

		if (linked != null && !"".equals(linked)) {

			String delSql = "delete from cmt_crawlerlog where linkid =?";
			result = sjt.update(delSql, linked);
			result += sjt.update("delete from cmt_crawlerlog_expend where linkid=?", linked);
			result += sjt.update("delete from mit_sale_chance_stais  where bid=? and calltype=1", linked);
			result += sjt.update("delete from mit_crawlerlog_user where rwid =?", linked);
		}
		return result;
	}

	// 构造tree
	@Override
	public List<TreeBean> getXmlTree(HttpServletRequest request, String linkid, String type, String stdid) throws Exception {
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String user_type = userCTIBean.getUser_type();
		String corp_id = userCTIBean.getDept_id();
		String queryDeptString = "";
		List<Object> args = new ArrayList<Object>();
		// Type "1" sees every department with dept_type 1 except level 4. Type "5" sees its own
		// department, that department's children, its parent and department 1. The args order
		// corp_id, corp_id, parent_id matches the four placeholders.
		if (user_type.equals("1")) {
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		} else if (user_type.equals("5")) {
			String parent_id = authordao.getPropertyByID(corp_id, "parent_id");
			queryDeptString = " select dept_id id, dept_name name, parent_id pid, " + " dept_level dept_level,0 type from pmt_dept" + " where dept_type = 1 "
					+ " and dept_level != 4 and (dept_id = ? or parent_id = ? or dept_id = ? or dept_id = 1)  ";
			args.add(corp_id);
			args.add(corp_id);
			args.add(parent_id);

		}
		// For any other user type no department rows are selected, so the ternary avoids a leading
		// ' union ' and the result holds only agents. Agents are users of type 0 or 5 whose
		// department qualifies.
		queryDeptString = queryDeptString
				+ (queryDeptString.length() > 0 ? " union " : " ") + "select u.user_id id, u.user_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id and u.user_type in(0,5) and p.dept_type =1 and dept_level != 4";
		System.out.println("sql:" + queryDeptString);
		List<TreeBean> rs = sjt.query(queryDeptString, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), args.toArray());

		return rs;
	}

	// 将爬虫分配给指定用户或坐席
	@Override
	public boolean saveUserCrawler(String linkid, String user_id, String oper_user_id) throws Exception {
		if (linkid != null && !"".equals(linkid) && user_id != null && !"".equals(user_id)) {
			String[] linkids = linkid.split(",");
			List<Object[]> batch = new ArrayList<Object[]>();
			List<Object[]> states = new ArrayList<Object[]>();
			String sql = "";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String oper_time = sdf.format(new Date());
			for (String string : linkids) {
				// For "a,d_3, ,b" only a and b are kept. The entry itself is not trimmed, so
				// surrounding spaces are stored as-is.
				if (string.indexOf("d_") == -1 && !string.trim().equals("")) {
					Object[] values = { string };
					batch.add(values);
					Object[] stateObejct = { string, user_id, 1, 1, oper_user_id };
					sql = "insert into mit_crawlerlog_user(rwid,userid,wstate,clienttotal,oper_user_id) values(?,?,'1',1,?)";
					sjt.update(sql, string, user_id, oper_user_id);
					states.add(stateObejct);
				}
			}
			sjt.batchUpdate("update cmt_crawlerlog set wstaet = 1 where linkid=?", batch);
			// oper_time is formatted once before the loop, so every record in this call gets the
			// same assignment timestamp.
			sjt.batchUpdate("update cmt_crawlerlog_expend  set thealltime='" + oper_time + "'  where linkid = ? ", batch);
			return true;
		}
		return true;
	}

	// 爬虫分配到坐席后首页查询当前坐席的爬虫容量
	@Override
	public int getCrawleMatter(HttpServletRequest request, String user_id) throws Exception {
		int countCrawle = 0;
		// Returns 0 when user_id is empty. With isFlag "0" it counts this agent's records in state
		// 1 or 2; any other isFlag counts all records still in state 0, whoever the user is.
		if (user_id != null && !"".equals(user_id)) {
			String isFlag = request.getParameter("isFlag");
			if (isFlag != null && "0".equals(isFlag)) {
				String sql = " select count(-1) from cmt_crawlerlog m ,mit_crawlerlog_user u where m.linkid = u.rwid and m.wstaet in (1,2) and u.userid = ?";
				countCrawle = sjt.queryForInt(sql, user_id);
			} else {
				String sql = "select count(-1) from cmt_crawlerlog m where m.wstaet in (0)";
				countCrawle = sjt.queryForInt(sql);
			}
		}
		return countCrawle;
	}

	/***
	 * 删除派发到坐席的爬虫记录（标记为已删除）
	 */
	@Override
	public int deleteCrawler(String linked, String user_id) throws Exception {
		int result = 0;
		// A soft delete that sets isdel to 1 on the record and leaves all related rows in place.
		// It returns the affected row count, or 0 for an empty linkid.
		if (linked != null && !"".equals(linked)) {
			result = sjt.update(" update cmt_crawlerlog set isdel = 1 where linkid = ?", linked);
		}
		return result;
	}

	/***
	 * 爬虫明细 根据linkedId
	 */
	@Override
	public CrawlerLogBean detailedCrawlerLog(HttpServletRequest request, String linkedId) throws Exception {
		CrawlerLogBean crawlerLog = null;
		// Returns null for an empty id. Otherwise queryForObject expects exactly one row, so an
		// unknown linkid raises Spring's EmptyResultDataAccessException instead of returning null.
		if (linkedId != null && !"".equals(linkedId)) {
			String querySql = "select c.*, exp.thealltime,exp.initialtime, exp.lasttime, exp.clientid,exp.clientname, exp.thealltime,(select user_name from mit_crawlerlog_user, pmt_user where userid = user_id and rwid = c.linkid) user_name, "
					+ "(select name from tot_e_code where p_id = 1468 and c.wstaet = value) wsname from cmt_crawlerlog c, cmt_crawlerlog_expend exp where 1 = 1 and exp.linkid = c.linkid and c.linkid=?";
			crawlerLog = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), linkedId);
		}
		return crawlerLog;
	}

	/*****
	 * 首页显示爬虫记录
	 */
	@Override
	public List<CrawlerLogBean> showCrawler(HttpServletRequest request) throws Exception {
		List<CrawlerLogBean> crawlers = null;
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String queryTime = request.getParameter("queryTime");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String startTime = "";
		String endTime = "";
		String whereSql = "";
		// Same period codes as getCrawlerStateSum, plus 4 for the whole current year. A missing
		// value means today, and unknown codes apply no time filter.
		if (queryTime == null || "".equals(queryTime)) {
			queryTime = "0";
		}
		if (queryTime != null && !"".equals(queryTime)) {
			int time = Integer.parseInt(queryTime);
			switch (time) {
			case 0:// 本日
				startTime = sdf.format(new Date());
				whereSql = " and date_format(exp.thealltime,'%Y-%m-%d') = date_format('" + startTime + "','%Y-%m-%d') ";
				break;
			case 1:// 昨日
				startTime = udao.queryFoString("select date_format(date_format(now() ,'%Y-%m-%d') - interval 1 second,'%Y-%m-%d')");
				whereSql = " and date_format(exp.thealltime,'%Y-%m-%d') = date_format('" + startTime + "','%Y-%m-%d')";
				break;
			case 2:// 本周
				startTime = udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-0) ");
				endTime = udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-7)");
				whereSql = " and date_format(exp.thealltime,'%Y-%m-%d') >= date_format('" + startTime + "','%Y-%m-%d') and date_format(exp.thealltime,'%Y-%m-%d') <= date_format('" + endTime
						+ "','%Y-%m-%d') ";
				break;
			case 3:// 本月
				startTime = udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval date_format(now(),'%d') -1 day");
				endTime = udao.queryFoString("select date_format(last_day(now()),'%Y-%m-%d')");
				whereSql = " and date_format(exp.thealltime,'%Y-%m-%d') >= date_format('" + startTime + "','%Y-%m-%d') and date_format(exp.thealltime,'%Y-%m-%d') <= date_format('" + endTime
						+ "','%Y-%m-%d') ";
				break;
			case 4:
				/**
				 * 本年
				 */
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				try {
					startTime = yearFormat.format(new Date()) + "-01-01";
					// DateUtil.getLastDay is given the first of December of the current year. If
					// it throws, the exception is printed and whereSql stays empty, so the year
					// filter is dropped.
					endTime = DateUtil.getLastDay(yearFormat.format(new Date()) + "-12-01");
					whereSql = " and date_format(exp.thealltime,'%Y-%m-%d') >= date_format('" + startTime + "','%Y-%m-%d') and date_format(exp.thealltime,'%Y-%m-%d') <= date_format('"
							+ endTime + "','%Y-%m-%d') ";
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		String crawlerSql = "";
		String crawUserSql = "";
		List<Object> args = new ArrayList<Object>();
		// The agent restriction is added to whereSql before the query is assembled. That places
		// the user_id argument ahead of the optional wstaet placeholder, matching the order in
		// args.
		if (userBean != null && userBean.getUser_type() != null && "0".equals(userBean.getUser_type())) {
			crawUserSql = ",(select user_name from pmt_user p where p.user_id= u.userid) user_name ";
			crawlerSql = ",mit_crawlerlog_user u ";
			whereSql += " and u.rwid = c.linkid  and u.userid=?";
			args.add(userBean.getUser_id());
		}
		StringBuffer querySql = new StringBuffer();
		querySql.append("select c.*,exp.thealltime,exp.initialtime,exp.lasttime,exp.clientid,exp.clientname "
				+ crawUserSql
				+ ","
				+ "(select contactnumber from mit_sale_chance_stais where calltype= 1 and bid= c.linkid) contactnumber,"
				+ "(select orders from mit_sale_chance_stais where calltype= 1 and bid= c.linkid) orders,"
				+ "(select name from tot_e_code where p_id=1468 and c.wstaet = value) wsname from cmt_crawlerlog c,cmt_crawlerlog_expend exp  "
				+ crawlerSql + " where 1 = 1 and exp.linkid = c.linkid " + whereSql);
		// wstaet
		String wstates = request.getParameter("wstates");
		if (wstates != null && !"".equals(wstates)) {
			querySql.append(" and c.wstaet=?");
			args.add(wstates);
		}
		crawlers = sjt.query(querySql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), args.toArray());
		return crawlers;
	}

	@Override
	public boolean saveClient(HttpServletRequest request) throws Exception {
		boolean bflag = false;
		String crawLinkId = request.getParameter("crawLinkid");
		// A missing or empty crawLinkid skips the lookup, and the method returns false.
		if (crawLinkId != null && !"".equals(crawLinkId)) {
			ClientBean clientBean = new ClientBean();
			CrawlerLogBean bean = sjt.queryForObject("select * from cmt_crawlerlog where linkid = ?",ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), crawLinkId);
		}
		return bflag;
	}
}
