/*
 * Spring MVC controller for the questionnaire answer pages. Each handler fills request attributes
 * and returns a view name made of the shared prefix plus the page name. The four paged list
 * handlers page through every row of qut_wj_paper with udao, keyed by paper_id. The tree handler
 * loads the same rows without paging. The statistics handler builds one SQL filter fragment from
 * the form, uses it for a count, then passes it on to wjdcDaoImpl so both see the same filters.
 */
package com.tordazo.action.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.wjdc.AnswerResultsBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.cdao.wjdc.IWjdcDao;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AnswerController {
	
	/**
	 * Used both in the request mappings and in the returned view names, so list.ehtm under this
	 * prefix renders the view /module/wjdc/answer/list.
	 */
	private final String baseurl="/module/wjdc/answer/";
	@Autowired private IUtilsDao udao; 
	@Autowired	private SimpleJdbcTemplate sjt;
	@Autowired	private IWjdcDao wjdcDaoImpl;
	
	@RequestMapping(baseurl+"list.ehtm")
	public String list(HttpServletRequest request){
		// Exceptions are printed and swallowed, so the view name is still returned when loading
		// fails.
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "SELECT * FROM qut_wj_paper",
					PaperBean.class, "paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"list";
	}
	
	@RequestMapping(baseurl+"statisticslist.ehtm")
	public String statisticslist(HttpServletRequest request){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "SELECT * FROM qut_wj_paper",
					PaperBean.class, "paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"statisticslist";
	}
	
	@RequestMapping(baseurl+"statisticsresult.ehtm")
	public String statisticsresult(@ModelAttribute("dform") AnswerResultsBean dform,HttpServletRequest request) throws Exception{
		String sj_id = wjdcDaoImpl.getSj_id(request);
		// Each non-blank filter appends a clause starting with " and", so the fragment can follow
		// the fixed where clause as is; with no filters it stays empty.
		String subSql = "";
		if(dform.getUser_name() != null && !dform.getUser_name().trim().equals("")){
			subSql += " and b.user_name = '"+escapeSql(dform.getUser_name())+"'"; 
		}
		if(dform.getCreate_time() != null && !dform.getCreate_time().trim().equals("")){
			// Formatting create_time to the day makes both bounds cover whole days, so an end date
			// includes rows from any time on that day.
			subSql += " and date_format(b.create_time,'%Y-%m-%d') >= '"+escapeSql(dform.getCreate_time())+"' ";
		}
		if(dform.getEnd_time() != null && !dform.getEnd_time().trim().equals("")){
			subSql += " and date_format(b.create_time,'%Y-%m-%d') <= '"+escapeSql(dform.getEnd_time())+"' ";
		}
		// A null sj_id becomes the keyword null, and paper_id=null matches no row, so the count is
		// then 0.
		String sjLiteral = sj_id == null ? "null" : "'"+escapeSql(sj_id)+"'";
		// Counts only results with status 3 for this paper under the same filters, stored as
		// attribute ccc.
		request.setAttribute("ccc", udao.queryFoInt("select count(*) from qut_wj_result b where b.paper_id="+sjLiteral+" and status=3"+subSql));
		wjdcDaoImpl.addstatisticsListToPaper(request,subSql);
		return baseurl+"statisticsresult";
	}
	
	// Escapes a value for use inside a single-quoted SQL literal
	private static String escapeSql(String value){
		// O'Brien becomes O''Brien and a backslash is doubled, so the value cannot close the
		// surrounding quotes.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	@RequestMapping(baseurl+"tree.ehtm")
	public String tree(HttpServletRequest request){
		try { 
			@SuppressWarnings("unchecked")
			List<PaperBean> list = udao.getListBySql("SELECT * FROM qut_wj_paper", PaperBean.class);
			request.setAttribute("pape_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"tree";
	}
	@RequestMapping(baseurl+"auditPaperList.ehtm")
	public String auditPaperList(HttpServletRequest request){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "SELECT * FROM qut_wj_paper",
					PaperBean.class, "paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"auditPaperList";
	}
	@RequestMapping(baseurl+"auditExamList.ehtm")
	public String auditExamList(HttpServletRequest request){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "SELECT * FROM qut_wj_paper",
					PaperBean.class, "paper_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"auditExamList";
	}
	
	@RequestMapping(baseurl+"pieChart.ehtm")
	public String pieChart(HttpServletRequest request){
		// There is no try/catch here, so exceptions reach Spring instead of being swallowed;
		// statusList behaves the same.
		wjdcDaoImpl.getPieChartValue(request);
		return baseurl+"pieChart";
	}
	
	@RequestMapping(baseurl+"answerCList.ehtm")
	public String answerCList(HttpServletRequest request){
		try {
			wjdcDaoImpl.addanswerCList(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl+"answerCList";
	}
	
	@RequestMapping(baseurl+"statusList.ehtm")
	public String statusList(HttpServletRequest request){
		wjdcDaoImpl.addStatusList(request);
		return baseurl+"statusList";
	}
	
}
