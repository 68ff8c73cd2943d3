/*
 * Declares the data-access operations for crawler jobs: listing and loading crawler address and
 * keyword records, starting, stopping and deleting crawlers, listing, detailing and deleting
 * crawler run logs, building user trees, and saving crawler-to-user and client assignments. Many
 * methods take the servlet request, so an implementation can read parameters from it or put
 * results on it. For example, getCrawlerStateSum returns nothing and takes only the request.
 */
package com.tordazo.cdao.crawler;

import com.tordazo.bean.crawler.CrawlerAddrBean;
import com.tordazo.bean.crawler.CrawlerKeywordBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.telesales.whtask.TreeBean;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ICrawlerDao {

	List<CrawlerAddrBean> crawlerAddrList(HashMap<String, String> param);

	List<CrawlerKeywordBean> crawlerKeywordList(HashMap<String, String> param);

	CrawlerAddrBean getCrawlerAddrBean(String crawler_id);

	CrawlerKeywordBean getCrawlerKeywordBean(String crawler_id);

	/**
	 * Each of these three operations is keyed by both crawler_id and cid and returns an int; the
	 * interface does not fix whether that int is a row count or a status.
	 */
	int delCrawler(String crawler_id,String cid);
	
	int stopCrawler(String crawler_id,String cid);

	int startCrawler(String crawler_id,String cid);
	
	List<CrawlerLogBean> crawlerLogList(CrawlerLogBean crawlerLogBean);
	
	List<TreeBean> tree(String userId)throws Exception;
	
	List<CrawlerLogBean> initCrawlerAssignUser(CrawlerLogBean crawlerLogBean, String type, String startDate, String endDate, String queryStatus)throws Exception;

	void getCrawlerStateSum(HttpServletRequest request)throws Exception;
	
	int delete(String crawlerId)throws Exception;

	List<TreeBean> getXmlTree(HttpServletRequest request, String campaignId, String action, String userId)throws Exception;

	boolean saveUserCrawler(String campaignId, String formStatus, String userId)throws Exception;

	int getCrawleMatter(HttpServletRequest request, String crawlerId) throws Exception;

	int deleteCrawler(String crawlerId, String str)throws Exception;

	boolean saveClient(HttpServletRequest request) throws Exception;

	CrawlerLogBean detailedCrawlerLog(HttpServletRequest request, String logId)throws Exception;
	
	List<CrawlerLogBean> showCrawler(HttpServletRequest request)throws Exception;
	
	CrawlerLogBean getCrawlerBean(String log_id);
	/*删除该对象*/
	int delCrawlerLog(String log_id);
	
}
