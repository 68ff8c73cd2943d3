/*
 * Serves the crawler settings page, branching on the type parameter: 1 stores a run time and arms
 * the minute timer, 2 records the time and runs the crawler at once, 3 clears the flag and stops
 * the timer, and anything else only loads the settings. Every branch works on the single
 * cmt_crawlerset row with id 1, and the resulting bean and type go to the runset view.
 */
package com.tordazo.action.set;

import com.tordazo.bean.crawler.CrawlerTimeBean;
import com.tordazo.cdao.reaver.Crawler;
import com.tordazo.util.DateTs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class RunTimeAction {
	private static final String baseurl="/set/";
	@Autowired
	private SimpleJdbcTemplate sjt;
	@RequestMapping(value=baseurl+"runset.ehtm")
	public String runset(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap){
		String runtime=request.getParameter("runtime");
		String type=request.getParameter("type");
		CrawlerTimeBean bean=new CrawlerTimeBean();
		bean.setCtime(DateTs.currDateTime());
		bean.setRuntime(runtime);
		bean.setMaxtime(request.getParameter("maxtime"));
		// RunTimer.runTime must be set before start(), because each timer tick compares the clock
		// against it.
		if("1".equals(type)){
			String sql="update cmt_crawlerset set runtime=?,ctime=?,maxtime=?,flag=1 where id=1 ";
			sjt.update(sql,new Object[]{runtime,bean.getCtime(),bean.getMaxtime()});
			bean.setFlag("1");
			RunTimer.runTime=runtime;
			RunTimer.start();
		}else if("2".equals(type)){
			String sql="update cmt_crawlerset set ctime=?,flag=1 where id=1 ";
			sjt.update(sql,new Object[]{bean.getCtime()});
			bean.setFlag("1");
			// Runs the crawler once right away and leaves the timer as it is.
			Crawler.runCrawler();
		}else if("3".equals(type)){
			String sql="update cmt_crawlerset set flag=0 where id=1 ";
			sjt.update(sql,new Object[]{});
			bean.setFlag("0");
			// Only the flag is cleared; the stored runtime and maxtime stay in the row.
			RunTimer.stop();
		}else{
			// Any other or missing type only reads the row, and queryForObject throws if row 1
			// does not exist.
			String sql="select * from cmt_crawlerset where id=1 ";
			bean=sjt.queryForObject(sql, ParameterizedBeanPropertyRowMapper.newInstance(CrawlerTimeBean.class), new Object[]{});
		}
		modelMap.addAttribute("bean", bean);
		modelMap.addAttribute("type",type);
    	return baseurl+"runset";
	}
}
