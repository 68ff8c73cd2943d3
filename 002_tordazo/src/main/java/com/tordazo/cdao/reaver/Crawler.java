/*
 * Runs a small breadth-first crawl from the enabled seed addresses in cmt_crawleraddr, passing the
 * enabled keywords from cmt_crawlerkeyword to HtmlParserTool as one comma-joined string. The URL
 * queue and visited set live in LinkDb, which is cleared when the crawl ends, and cmt_crawlerset
 * row 1 then gets flag 0. The database handles are static and are set only by the constructor, so
 * a Crawler must be constructed before any static method is called. insert stores one crawl result
 * in three tables inside a single transaction.
 */
package com.tordazo.cdao.reaver;

import com.tordazo.bean.crawler.CrawlerAddrBean;
import com.tordazo.bean.crawler.CrawlerKeywordBean;
import com.tordazo.service.reaver.CrawlerBean;
import com.tordazo.service.reaver.FileDownLoader;
import com.tordazo.service.reaver.HtmlParserTool;
import com.tordazo.service.reaver.LinkDb;
import com.tordazo.service.reaver.LinkFilter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public class Crawler {
	
	private static SimpleJdbcTemplate sjt;
	private static DataSource dataSource;
	
	public static SimpleJdbcTemplate getSjt() {
		return sjt;
	}
	public static Connection getConn() throws SQLException{
		return dataSource.getConnection();
	}
	/**
	 * Overwrites the shared static handles, so the most recent instance decides which database
	 * every static method uses.
	 */
	public Crawler(SimpleJdbcTemplate sjt,DataSource dataSource){
		Crawler.sjt = sjt;
		Crawler.dataSource = dataSource;
	}
	/**
	 * 
	 * 功能:使用种子初始化URL队列
	 * 
	 *@param seeds
	 */
	private static void initCrawlerWithSeeds(String[] seeds){
		for(int i=0;i<seeds.length;i++)
			LinkDb.addUnvisitedUrl(seeds[i]);
		
	}

	/**
	 * 
	 * 功能:抓取过程
	 * 
	 *@param seeds
	 */
	public static void crawling(String[] seeds,final String keyword){
		LinkFilter filter=new LinkFilter(){
			public boolean accept(String url){
				if(url.startsWith("http://"))
					return true;
				else
					return false;
			}
		};
		//初始化URL队列
		initCrawlerWithSeeds(seeds);
		//循环条件:待抓取的链接不空且抓取的网页不多于10
		System.out.println("getVisitedUrlNum==========="+LinkDb.getVisitedUrlNum());
		// Keeps going while the visited count is at most 10, so with an empty visited set up to 11
		// pages are fetched.
		while(!LinkDb.unVisitedUrlsEmpty()&&LinkDb.getVisitedUrlNum()<=10){
			//队头URL出队列
			String visitUrl=(String)LinkDb.unVisitedUrlDeQueue();
			// A null dequeue is skipped, and the loop condition is checked again.
			if(visitUrl==null)
				continue;
			System.out.println("visitUrl==========="+visitUrl);
			new FileDownLoader();
			//该URL放入已访问过的URL中
			LinkDb.addVisitedUrl(visitUrl);
			//提取出下载网页中的URL
			Set<String> links=HtmlParserTool.extracLinks(visitUrl,filter,keyword);
			//新的未访问的URL入队
			for(String link:links){
				LinkDb.addUnvisitedUrl(link);
			}
		}
		// Clears the queue and visited set so that the next run starts only from fresh seeds.
		LinkDb.removeAllUrl();
		System.out.println("*******搜索结束*******");
		String sql = "update cmt_crawlerset set flag=0 where id=1 ";
		// Sets flag 0 on settings row 1 once the crawl finishes.
		sjt.update(sql);
	}
	
	/**
	 * 
	 * 功能:程序入口
	 * 
	 */
	public static void runCrawler(){	
		
		List<CrawlerAddrBean> addrList = getCrawlerAddrList();
		String[] urlArry=new String[addrList.size()];
		for(int i=0;i<addrList.size();i++){
			urlArry[i] = addrList.get(i).getAddrurl();
		}
		List<CrawlerKeywordBean> keyList = getCrawlerKeywordList();
		StringBuffer keyword = new StringBuffer();
		for(int i=0;i<keyList.size();i++){
			// Each keyword is trimmed and followed by a comma: "shoes " and "bags" give
			// "shoes,bags,".
			keyword.append(keyList.get(i).getKeyword().trim()+",");
		}
		
		crawling(urlArry,keyword.toString());
	}
	
	public static boolean insert(CrawlerBean bean){
		
		Connection conn = null;
		PreparedStatement pstm = null;
		Statement stat = null;
		try{
		String sql = "insert into cmt_crawlerlog(linkurl,title,keyword,content,linktime,telephone,mobile,fax,mail) values(?,?,?,?,?,?,?,?,?)";
		// Autocommit is off, so the three inserts are committed together or rolled back together.
		conn = dataSource.getConnection();
		conn.setAutoCommit(false);
		pstm = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		pstm.setString(1, bean.getLinkurl());
		pstm.setString(2, bean.getTitle());
		pstm.setString(3, bean.getKeyword());
		pstm.setString(4, bean.getContent());
		pstm.setString(5, bean.getLinktime());
		pstm.setString(6, bean.getTelephone());
		pstm.setString(7, bean.getMobile());
		pstm.setString(8, bean.getFax());
		pstm.setString(9, bean.getMail());
		pstm.execute();
		ResultSet rs = pstm.getGeneratedKeys();
		// If no key is returned, next() is false and getInt throws, which rolls back the
		// transaction and returns false.
		rs.next();
		// The generated id of the log row links the expend row and the sale-chance row to it.
		int key = rs.getInt(1);
		
		sql = "insert into cmt_crawlerlog_expend(linkid) values ("+key+")";
		stat = conn.createStatement();
		stat.execute(sql);
		sql = "insert into mit_sale_chance_stais (bid,contactnumber,orders,calltype) values ("+key+", 0, 0,1)";
		stat.execute(sql);
		conn.commit();
		rs=null;
		
		}catch(Exception ex){
			ex.printStackTrace();
			if(conn != null){
				try{ conn.rollback(); }catch(SQLException e){ e.printStackTrace(); }
			}
			// Any failure rolls back and reports false instead of throwing, and the finally block
			// still closes the statements and the connection.
			return false;
		}finally{
			try{ if(stat != null) stat.close(); }catch(SQLException e){ e.printStackTrace(); }
			try{ if(pstm != null) pstm.close(); }catch(SQLException e){ e.printStackTrace(); }
			try{ if(conn != null) conn.close(); }catch(SQLException e){ e.printStackTrace(); }
		}
		return true;
	}
	
	/**
	 * 
	 * 功能:查询启用的抓取地址
	 * 
	 *@return
	 */
	public static List<CrawlerAddrBean> getCrawlerAddrList(){
		StringBuffer sql = new StringBuffer();
		// Only addresses with state '0' are used as seeds.
		sql.append("select * from cmt_crawleraddr t where t.state='0' ");
		return sjt.query(
				sql.toString(),
				ParameterizedBeanPropertyRowMapper
						.newInstance(CrawlerAddrBean.class));
	}
	
	public static List<CrawlerKeywordBean> getCrawlerKeywordList(){
		StringBuffer sql = new StringBuffer();
		sql.append("select * from cmt_crawlerkeyword t where t.state='0' ");
		return sjt.query(
				sql.toString(),
				ParameterizedBeanPropertyRowMapper
						.newInstance(CrawlerKeywordBean.class));
	}
	
}
