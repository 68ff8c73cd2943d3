/*
 * Runs a step-by-step cleaning pipeline for one import batch of client rows held in
 * cmt_client_temp and cmt_client_expend_temp. The steps are a non-empty filter, a format filter,
 * an in-batch duplicate check, a comparison against existing clients, a copy of the surviving rows
 * into cmt_client and cmt_client_expend, and filing them under a client class. The non-empty,
 * format and comparison previews build SQL from the checked form fields, count the matching rows
 * and store the update and rejected-row queries in the HTTP session. The paired "to" handler, or
 * sixth, removes and runs the stored update, so the preview must come first in the same session.
 * Each "to" handler also records counts in cmt_imptask_stat and advances cmt_batch.filterstate,
 * which toSecond reads to resume a batch at the right step.
 */
package com.tordazo.action.client.clean;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.classification.ClassificationBean;
import com.tordazo.bean.client.clean.CleanBean;
import com.tordazo.cdao.client.ICleanClientDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;

/**
 * Keeps a model attribute named cleanMap in the HTTP session between requests; the step handlers
 * instead store their SQL directly through request.getSession().
 */
@Controller
@SessionAttributes("cleanMap")
public class CleanController {
	/**
	 * Prefix for every request mapping and every returned view name, so all handlers share one URL
	 * folder and one view directory.
	 */
	private final String baseurl="/module/client/clean/";
	/**
	 * DAO used for paged lists, single-bean lookups and single-value counts, all fed with SQL text
	 * built in this class.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Spring JDBC template used for the state-changing updates and the parameterized lookups; its
	 * update result is the affected row count, which sixth records as import counts.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private ICleanClientDao cleanclientdaoimpl;
	private final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * 客户清洗系统入口
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "index.ehtm")
	public String index(ModelMap model){
		// Opens the wizard with an empty form bean and info "0", the same value firstList sets
		// when no batch is found.
		model.addAttribute("formBean", new CleanBean());
		model.addAttribute("info", "0");
		return baseurl+"first";
	}
	
	/**
	 * type = 1 查询导入任务
	 * type = 2 查询导入批次
	 * @param request
	 * @param type
	 * @return
	 */
	@RequestMapping(baseurl + "chooseList.ehtm")
	public String chooseList(HttpServletRequest request, @RequestParam("type")int type){
		// Pages the task list (type 1) or batch list (type 2) using SQL from getSQLStr, with rows
		// mapped to CleanBean. Any failure is logged and the chooseList view is still returned.
		try {
			PageBean page=new PageBean();
			page.setRequest(request);
			udao.addListToPage(page,getSQLStr(request, type), CleanBean.class," ",false);
			if(request.getParameter("flag")!=null){
				request.setAttribute("flag", request.getParameter("flag"));
			}
			String sign = request.getParameter("sign");
			// A missing sign becomes an empty string, so the view always receives a non-null sign
			// attribute.
			if(sign==null || "".equals(sign)){
				sign="";
			}
			request.setAttribute("sign", sign);
			request.setAttribute("type", type);
		} catch (Exception e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		return baseurl+"chooseList";
	}
	
	/**
	 * 导入历史批次
	 * 并进行清洗
	 * @param formBean
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "first.ehtm")
	public String firstList(@ModelAttribute("formBean") CleanBean formBean,HttpServletRequest request,ModelMap model){
		// Loads the batch named by the bid parameter, or by the form bean when the parameter is
		// absent. It then derives the label of the next step from filterstate and than_flag.
		try {
		String bid = request.getParameter("bid");
		if (bid==null || "".equals(bid)) {
			bid=formBean.getBid();
		}
		// impfail is computed in SQL as sumnum minus sucnum, with NULL counted as 0. For example,
		// sumnum 100 with a NULL sucnum gives 100.
		String sql = new StringBuilder("select a.tid,a.bid,a.bname,a.bexportnum,a.origin,a.btype,a.oldpath,a.newpath,a.impempid,a.imptime,a.sumnum,a.sucnum,(ifnull(a.sumnum,0)-ifnull(a.sucnum,0)) impfail,a.bfailfilepath,a.filterstate,a.than_flag ")
		              .append(" from cmt_batch a where a.bid=").append(sqlLiteral(bid)).toString();
		CleanBean sBean = (CleanBean)udao.getBeanBySql(sql, CleanBean.class);
	
		if(sBean != null){
			model.addAttribute("sBean", sBean);
			model.addAttribute("info", "1");
			// filterstate 2 is written by toThird after the non-empty step, so the next step is
			// the format filter. A NULL filterstate throws here; the catch below logs it and
			// leaves sBean in the model.
			if(sBean.getFilterstate().equals("2")){//格式过滤
				model.addAttribute("buName", "格式过滤");
				
			}else if(sBean.getFilterstate().equals("3")){//重复过滤
				model.addAttribute("buName", "重复过滤");
			}else if(sBean.getFilterstate().equals("4")){
				if(sBean.getThan_flag().equals("0")){
					model.addAttribute("buName", "入库比对");
					model.addAttribute("than_flag", "1");
				}else if(sBean.getThan_flag().equals("1")){
					model.addAttribute("buName", "客户分类");//客户分类 √
					// The values 5 and 6 exist only on this bean and are not written to cmt_batch;
					// they match the state codes that toSecond dispatches to sixth and seventh.
					sBean.setFilterstate("5");
					model.addAttribute("than_flag", "1");
				}else{
					model.addAttribute("buName", "最终报告");
					sBean.setFilterstate("6");
				}
			}
		}else{
			model.addAttribute("sBean", new CleanBean());
			model.addAttribute("info", "0");
		}
		}catch (Exception e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		// Added outside the try, so the view gets the form bean and the user list even when the
		// lookup failed.
		model.addAttribute("formBean", formBean); 
		model.addAttribute("username", getUserName(true)); 
		return baseurl + "first";
	}
	
	/**
	 * 选择导入批次跳转
	 * @param bid
	 * @param num
	 * @param state
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "toSecond.ehtm")
	public String toSecond(@RequestParam("bid")String bid,@RequestParam("num")String num,
			@RequestParam("state")String state,HttpServletRequest request,ModelMap model){
		// Sends the batch to the view of the step its state code names. State is a single value,
		// so at most one of the branches below runs, even though the later ones are separate ifs.
		String forword = baseurl + "second";
		if(state.equals("1")){
			// State 1 is a fresh start. SessionAllNum keeps the batch size for later pages.
			// telephone is set to "1" so the form bean starts with the telephone non-empty
			// condition filled.
			CleanBean cBean = new CleanBean();
			model.addAttribute("bid", bid);
			model.addAttribute("num", num);
			request.getSession().removeAttribute("SessionAllNum");
			request.getSession().setAttribute("SessionAllNum", num);
			cBean.setNum(num);
			cBean.setBid(bid);
			cBean.setTelephone("1");
			model.addAttribute("formBean", cBean);
			model.addAttribute("info", "0");
		}else if(state.equals("0")){ // 重新清洗
			CleanBean cBean = new CleanBean();
			model.addAttribute("bid", bid);
			model.addAttribute("num", num);
			request.getSession().removeAttribute("SessionAllNum");
			request.getSession().setAttribute("SessionAllNum", num);
			cBean.setNum(num);
			cBean.setBid(bid);
			model.addAttribute("formBean", cBean);
			model.addAttribute("info", "0");
			//修改临时表状态
			sjt.update("update cmt_client_temp set cstate='1',ctempstate='1' where cimpbatch=?", bid);
			//修改导入批次表状态
			sjt.update("update cmt_batch set filterstate='1',than_flag=0 where bid=?", bid);
			//修改导入统计表
			sjt.update("update cmt_imptask_stat set notnullsuc='0', notnullfal='0', datafmsucc='0', datafmfail='0', repeatchksucc='0', "
					+ "repeatchkfail='0', filtersucc='0', impfinsucc='0',impfinfail='0' where batchid=?", bid);
		}else if(state.equals("2")){//非空过滤
			// States 2 to 4 resume at the following step. The previous step's success count is
			// read from cmt_imptask_stat as the row total for that step's view.
			int succNum = udao.queryFoInt("select notnullsuc num from cmt_imptask_stat where batchid=" + sqlLiteral(bid));
			CleanBean cbean = new CleanBean();
			cbean.setBid(bid);
			cbean.setNum(String.valueOf(succNum));
			model.addAttribute("formBean", cbean);
			model.addAttribute("info", "0");
			forword = baseurl + "third";
		}
		if(state.equals("3")){
			int succNum = udao.queryFoInt("select  datafmsucc num from cmt_imptask_stat where batchid=" + sqlLiteral(bid));
			CleanBean cbean = new CleanBean();
			cbean.setBid(bid);
			cbean.setNum(String.valueOf(succNum));
			model.addAttribute("formBean", cbean);
			model.addAttribute("info", "0");
			forword = baseurl + "fourth";
		}
		if(state.equals("4")){
			int succNum = udao.queryFoInt("select  repeatchksucc num from cmt_imptask_stat where batchid=" + sqlLiteral(bid));
			CleanBean cbean = new CleanBean();
			cbean.setBid(bid);
			cbean.setNum(String.valueOf(succNum));
			model.addAttribute("formBean", cbean);
			model.addAttribute("info", "0");
			forword = baseurl + "fifth";
		}
		if(state.equals("5")){
			// State 5 calls sixth with falg "0". No session update runs, but the rows still in
			// cstate 4 are copied into cmt_client and counted.
			forword = sixth(bid, "1", "0", request, model);
		}
		if(state.equals("6")){
			CleanBean cbean = new CleanBean();
			cbean.setBid(bid);
			// State 6 calls seventh with type "1", which only shows the seventh view and does no
			// classification.
			forword = seventh(cbean, "1","0",request, model);
		}
		return forword;
	}
	
	/**
	 * 非空过滤
	 * @param cBean
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "second.ehtm")
	public String second(@ModelAttribute("formBean") CleanBean cBean,HttpServletRequest request,ModelMap model){
		// The three queries share one suffix of conditions. The count gives passing rows in state
		// 1. The update moves those rows to state 2. The list query is an anti-join that returns
		// the state-1 rows not in the passing set.
		String sqlIsNotNull = "select count(1) num from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='1'";//非空总的条数
		String sqlSuccCid =   "update cmt_client_temp a,cmt_client_expend_temp b set a.ctempstate='2',a.cstate='2' where a.cid=b.cid and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='1'";//修改正常数据的状态
		// Left unclosed on purpose. After the suffix is appended, it is closed with "using (cid)
		// where b.cid is null", which keeps only rows the passing subquery lacks.
		String sqlisNull ="SELECT  a.*  from ( select c.cid,qq,website,fax,email,msn,corpaddress,nation,birthplace,post,unitsrole,cname,homephone,telephone,birthdate," +
				"theircompany,chomeaddress,cidcardno,phone,csex,cremark   from   cmt_client_expend_temp c , cmt_client_temp e  where c.cid=e.cid  and   e.cimpbatch = "+sqlLiteral(cBean.getBid())+"  and e.ctempstate = '1'    )  a " +
				" left join " +
				" (select a.cid  from cmt_client_temp a, cmt_client_expend_temp b  " +
				" where a.cid = b.cid and a.cimpbatch = "+sqlLiteral(cBean.getBid())+"  and a.ctempstate = '1' ";
		String sqlString = "";
		// Log path: "/" on non-Windows (see getSystem), then the main path, then "upload/imp" plus
		// the bid with slashes, backslashes and dots turned into underscores, then the current
		// date-time with colons, spaces and dashes removed. A bid "a.b/c" becomes "a_b_c".
		String urlString =getSystem()+ FileUtil.getMainPath()+"upload/imp"+String.valueOf(cBean.getBid()).replaceAll("[/\\\\.]", "_")+"_"+DateTs.currDateTime().replaceAll(":| |-", "")+".txt";
		PrintWriter logFile = null;
		try {
			// Opens the log in append mode. If that fails, the writer is swapped for a
			// StringWriter, so the field logging below still runs without a file.
			logFile = new PrintWriter(new FileWriter(urlString,true));
			logFile.println(cBean.getBid());
			logFile.println(DateTs.currDateTime());
		} catch (IOException e) {
			e.printStackTrace();
			logFile = new PrintWriter(new StringWriter());
		}//貌似是创建文件
		// Each non-empty form field requires the matching column to differ from ''. Under MySQL a
		// NULL column makes "<> ''" NULL rather than true, so NULL values fail as well. Each
		// chosen field name is written to the log.
		if( cBean.getWebsite()!=null && !"".equals(cBean.getWebsite())){
			sqlString += " and ( b.website<>'' )";
			logFile.println("website");
			}
		if( cBean.getMsn()!=null && !"".equals(cBean.getMsn())){
			sqlString += " and ( b.msn<>'' )";
			logFile.println("msn");
			}
		if( cBean.getTelephone()!=null && !"".equals(cBean.getTelephone())){
			sqlString += " and ( b.telephone<>'' )";
			logFile.println("telephone");
			}
		if( cBean.getCname()!=null && !"".equals(cBean.getCname())){
			sqlString += " and (b.cname<>'')";
			logFile.println("cname");
			}
		if( cBean.getPhone()!=null && !"".equals(cBean.getPhone())){
			sqlString += " and (b.phone<>'')";
			logFile.println("phone");
			}
		if( cBean.getBirthdate()!=null && !"".equals(cBean.getBirthdate())){
			sqlString += " and (b.birthdate<>'')";
			logFile.println("birthdate");
			}
		if( cBean.getQq()!=null && !"".equals(cBean.getQq())){//qq
			sqlString += " and (b.qq<>'')";
			logFile.println("qq");
			}
		if( cBean.getUnitsrole()!=null && !"".equals(cBean.getUnitsrole())){
			sqlString += " and (b.unitsrole<>'')";
			logFile.println("unitsrole");
			}
		if( cBean.getPost()!=null && !"".equals(cBean.getPost())){
			sqlString += " and (b.post<>'')";
			logFile.println("post");
			}
		if( cBean.getCsex()!=null && !"".equals(cBean.getCsex())){
			sqlString += " and (b.csex<>'')";
			logFile.println("csex");
			}
		if( cBean.getHomephone()!=null && !"".equals(cBean.getHomephone())){
			sqlString += " and (b.homephone<>'')";
			logFile.println("homephone");
			}
		if( cBean.getFax()!=null && !"".equals(cBean.getFax())){
			sqlString += " and (b.fax<>'')";
			logFile.println("fax");
			}
		if( cBean.getEmail()!=null && !"".equals(cBean.getEmail())){
			sqlString += " and (b.email<>'')";
			logFile.println("email");
			}
		if( cBean.getChomeaddress()!=null && !"".equals(cBean.getChomeaddress())){
			sqlString += " and (b.chomeaddress<>'')";
			logFile.println("chomeaddress");
			}
		if( cBean.getBirthplace()!=null && !"".equals(cBean.getBirthplace())){
			sqlString += " and (b.birthplace<>'')";
			logFile.println("birthplace");
			}if( cBean.getCidcardno()!=null && !"".equals(cBean.getCidcardno())){
				sqlString += " and (b.cidcardno<>'')";
				logFile.println("cidcardno");
				}if( cBean.getNation()!=null && !"".equals(cBean.getNation())){
					sqlString += " and (b.nation<>'')";
					logFile.println("nation");
					}if( cBean.getCorpaddress()!=null && !"".equals(cBean.getCorpaddress())){
						sqlString += " and (b.corpaddress<>'')";
						logFile.println("corpaddress");
						}
			
		if( cBean.getTheircompany()!=null && !"".equals(cBean.getTheircompany())){
			sqlString += " and (b.theircompany<>'')";
			logFile.println("theircompany");
			}
		if( cBean.getCremark()!=null && !"".equals(cBean.getCremark())){
			sqlString += " and (b.cremark<>'')";
			logFile.println("cremark");
			}
		if( cBean.getPhone_type()!=null && !"".equals(cBean.getPhone_type())){
			sqlString += " and (b.phone_type<>'')";
			logFile.println("phone_type");
		}
		// Closed before any query runs, so the log holds only the bid, the time and the chosen
		// field names.
		logFile.close();
		sqlIsNotNull += sqlString;
		sqlSuccCid += sqlString;
		sqlisNull=sqlisNull+sqlString+"  )   b  using (cid)  where b.cid is null ";
		
		// Count of rows that pass every chosen condition, shown as succNum. toThird later receives
		// both succNum and failNum back as request parameters.
		int num = udao.queryFoInt(sqlIsNotNull);//非空总的条数

		model.addAttribute("succNum", num);
		// toThird reads and then removes sqlSuccCid. sqlIsNotNullStr is left in place, so
		// secondNulllList can reuse it for every page.
		request.getSession().removeAttribute("sqlSuccCid");
		request.getSession().setAttribute("sqlSuccCid", sqlSuccCid);
		request.getSession().removeAttribute("sqlIsNotNullStr");
		request.getSession().setAttribute("sqlIsNotNullStr", sqlisNull);
		System.out.println(sqlisNull);
		model.addAttribute("allNum", cBean.getNum());
		model.addAttribute("taskId_NotNull", cBean.getBid());
		model.addAttribute("info", "1");
		return baseurl + "second";
	}
	
	@RequestMapping(baseurl + "toThird.ehtm")
	public String toThird(@RequestParam("succNum")int succNum,@RequestParam("failNum") int failNum,
			@RequestParam("taskId_notNull") String taskId_NotNull,HttpServletRequest request,ModelMap model){
		// Relies on second having stored sqlSuccCid in this session; it is removed here, so each
		// preview feeds exactly one commit.
		String forword = "";
		String sqlSuccCid = (String)request.getSession().getAttribute("sqlSuccCid");
		request.getSession().removeAttribute("sqlSuccCid");
		String sqlFailCId = "update  cmt_client_temp set ctempstate='-2' where cimpbatch=? and ctempstate='1'";
		System.out.println("1:"+DateTs.currDateTime());
		// The success update must run first. The failure update that follows marks every row still
		// in state 1 as -2, and run first it would fail the passing rows too.
		sjt.update(sqlSuccCid);
		if(failNum>0){
		sjt.update(sqlFailCId, taskId_NotNull);
		}
		System.out.println("2:"+DateTs.currDateTime());
		// The counts come from the request, not a recount. As ints, they put only digits into the
		// quoted SQL values.
		sjt.update("update cmt_imptask_stat set notnullsuc='"+succNum+"',notnullfal='"+failNum+"' where batchid=?", taskId_NotNull);
		sjt.update("update cmt_batch set filterstate='2' where bid=?", taskId_NotNull);
		CleanBean cbean = new CleanBean();
		cbean.setBid(taskId_NotNull);
		cbean.setNum(String.valueOf(succNum));
		model.addAttribute("formBean", cbean);
		model.addAttribute("info", "0");
		// With no rows left, the later steps have nothing to work on, so the flow jumps to the
		// tongji summary for this batch.
		if(succNum>0){
		forword = baseurl + "third";
		}else{
			forword = tongji(taskId_NotNull, request, model);
		}
		return forword;
	}
	
	/**
	 * 格式过滤
	 * 筛选合法数据
	 * @param cBean
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "third.ehtm")
	public String third(@ModelAttribute("formBean") CleanBean cBean,HttpServletRequest request,ModelMap model){
		// Format filter over rows in state 2, built like second. Passing rows move to state 3, and
		// the list query returns the state-2 rows that fail.
		String sqlFormat = "select count(1) num from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='2'";//格式匹配的总的条数
		String sqlSuccCid = "update  cmt_client_temp a,cmt_client_expend_temp b  set a.ctempstate='3',a.cstate='3'  where a.cid=b.cid and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='2'";
		String insertnoFormat = "SELECT  a.*  from ( select c.cid,qq,website,fax,email,msn,corpaddress,nation,birthplace,post,unitsrole,cname,homephone,telephone,birthdate,"+
		"theircompany,chomeaddress,cidcardno,phone,csex,cremark   from   cmt_client_expend_temp c , cmt_client_temp e  where c.cid=e.cid  and   e.cimpbatch = "+sqlLiteral(cBean.getBid())+"  and e.ctempstate = '2'    )  a "+
		" left join "+
		"(select a.cid  from cmt_client_temp a, cmt_client_expend_temp b "+
        " where a.cid = b.cid and a.cimpbatch = "+sqlLiteral(cBean.getBid())+"  and a.ctempstate = '2' ";  
		String str = "";
		// An empty telephone also matches '^[0-9]*$', because the pattern allows zero digits.
		if(cBean.getTel_num()!=null && !"".equals(cBean.getTel_num())){
			str = str + " and (b.telephone  regexp '^[0-9]*$') ";
		}
		if(cBean.getTel_length() != null && !"".equals(cBean.getTel_length())){
			str = str + " and (length(b.telephone)=11)";
		}
		// Each paired flag picks a rule by which members are set. cidcardno alone requires length
		// 15, cidcardnoo alone requires 18, and both accept either length. csex/csexo,
		// homephoneo/homephonet and faxo/faxt pair up the same way.
		if(cBean.getCidcardno() != null && !"".equals(cBean.getCidcardno()) && (cBean.getCidcardnoo()==null || "".equals(cBean.getCidcardnoo()))){
			str = str + " and (length(b.cidcardno)=15)";
		}
		if(cBean.getCidcardnoo() != null && !"".equals(cBean.getCidcardnoo()) && (cBean.getCidcardno()==null || "".equals(cBean.getCidcardno()))){
			str = str + " and (length(b.cidcardno)=18)";
		}
		if(cBean.getCidcardnoo() != null && !"".equals(cBean.getCidcardnoo()) && (cBean.getCidcardno() != null && !"".equals(cBean.getCidcardno()))){
			str = str + " and (length(b.cidcardno)=18 or length(b.cidcardno)=15" + ")";
		}
		if(cBean.getCsex() != null && !"".equals(cBean.getCsex()) && (cBean.getCsexo()==null || "".equals(cBean.getCsexo()))){
			str = str + " and b.csex='1'";
		}
		if(cBean.getCsexo() != null && !"".equals(cBean.getCsexo()) && (cBean.getCsex()==null || "".equals(cBean.getCsex()))){
			str = str + " and b.csex='2'";
		}
		if(cBean.getCsexo() != null && !"".equals(cBean.getCsexo()) && (cBean.getCsex()!=null && !"".equals(cBean.getCsex()))){
			str = str + " and b.csex in ('1','2')";
		}
		if(cBean.getHomephone() != null && !"".equals(cBean.getHomephone())){
			str = str + " and (b.homephone regexp '^[0-9]*$') ";
		}
		if(cBean.getHomephoneo() != null && !"".equals(cBean.getHomephoneo()) && (cBean.getHomephonet()==null || "".equals(cBean.getHomephonet()))){
			str = str + " and length(b.homephone)=8";
		}
		if(cBean.getHomephonet() != null && !"".equals(cBean.getHomephonet()) && (cBean.getHomephoneo()==null || "".equals(cBean.getHomephoneo()))){
			str = str + " and length(b.homephone)=11";
		}
		if(cBean.getHomephonet() != null && !"".equals(cBean.getHomephonet()) && (cBean.getHomephoneo()!=null && !"".equals(cBean.getHomephoneo()))){
			str = str + " and length(b.homephone) in (8,11)";
		}
		if(cBean.getFax() != null && !"".equals(cBean.getFax())){
			// is_number is a database function called as written; a row passes when it returns 1.
			str = str + " and is_number(b.fax)=1";
		}
		if(cBean.getFaxo() != null && !"".equals(cBean.getFaxo()) && (cBean.getFaxt()==null || "".equals(cBean.getFaxt()))){
			str = str + " and length(b.fax)=8";
		}
		if(cBean.getFaxt() != null && !"".equals(cBean.getFaxt()) && (cBean.getFaxo()==null || "".equals(cBean.getFaxo()))){
			// The Java literal puts two backslashes into the SQL text, and the SQL string literal
			// reduces them to one before the regexp sees the pattern.
			str = str + " and (b.fax regexp '^\\\\d{11}$')";
		}
		if(cBean.getFaxt() != null && !"".equals(cBean.getFaxt()) && (cBean.getFaxo()!=null && !"".equals(cBean.getFaxo()))){
			str = str + " and (b.fax regexp '^(\\\\d{11}|\\\\d{8})$')";
		}
		// cname asks for a name that is not all ASCII letters, and cnameo asks for one that is.
		// With both set, no non-NULL name passes.
		if(cBean.getCname() != null && !"".equals(cBean.getCname())){
			str = str + " and (b.cname not  regexp '^[a-zA-Z]+$' )";
		}
		if(cBean.getCnameo() != null && !"".equals(cBean.getCnameo())){
			str = str + " and (b.cname regexp '^[a-zA-Z]+$' )";
		}
		if(cBean.getChomeaddress() != null && !"".equals(cBean.getChomeaddress())){
			str = str + " and (b.chomeaddress not  regexp '^[a-zA-Z]+$')";
		}
		if(cBean.getChomeaddresso() != null && !"".equals(cBean.getChomeaddresso())){
			str = str + " and (b.chomeaddress  regexp '^[a-zA-Z]+$')";
		}
		if(cBean.getEmail() != null && !"".equals(cBean.getEmail())){
			str = str + " and (b.email  regexp '^[\\\\w.]+@[\\\\w]+(\\\\.[\\\\w]{2,3}){1,2}$')";
		}
		sqlFormat = sqlFormat + str;
		sqlSuccCid = sqlSuccCid + str;
		insertnoFormat = insertnoFormat + str + "  )   b  using (cid)  where b.cid is null ";
		System.out.println(sqlSuccCid);
		System.out.println(insertnoFormat);
		int num = udao.queryFoInt(sqlFormat);
		
		model.addAttribute("succNum", num);
		model.addAttribute("allNum", cBean.getNum());
		// sqlSuccCid is consumed and removed by toFourth. sqlnoFormatStr stays in the session for
		// noFormatList paging.
		request.getSession().removeAttribute("sqlSuccCid");
		request.getSession().setAttribute("sqlSuccCid", sqlSuccCid);
		request.getSession().removeAttribute("sqlnoFormatStr");
		request.getSession().setAttribute("sqlnoFormatStr", insertnoFormat);
		model.addAttribute("taskId_NotNull", cBean.getBid());
		model.addAttribute("info", "1");
		return baseurl+"third";
	}

	//查看格式不匹配的数据
	@RequestMapping(baseurl+"noFormatList.ehtm")
	public String noFormatList(HttpServletRequest request,ModelMap model){
		// Reuses the list query stored by third; it is not removed, so later pages can run it
		// again.
		String sqlnoFormat = (String)request.getSession().getAttribute("sqlnoFormatStr");
		
		// The page bean reads paging parameters from the request before the query is run against
		// it.
		PageBean page=new PageBean();
		page.setRequest(request);
		try {
			List<ClientBean> list = udao.addListToPage(page,sqlnoFormat, ClientBean.class,"",false);
			
			list=null;
			}catch (Exception e) {
			e.printStackTrace();
			}
		
		// The title and the action name let the shared secondNulllList view label this list and
		// request its further pages.
		request.setAttribute("title", "格式不符合数据列表");
		request.setAttribute("ationitem", "noFormatList.ehtm");
		return baseurl+"secondNulllList";
	}
	
	@RequestMapping(baseurl+"toFourth.ehtm")
	public String toFourth(@RequestParam("succNum")int succNum,@RequestParam("failNum") int failNum,@RequestParam("taskId_notNull") String taskId_NotNull,HttpServletRequest request,ModelMap model){
		String forword = "";
		String taskState="3";
		String succState="3";
		String failState="-3";
		String sqlSuccCid = (String)request.getSession().getAttribute("sqlSuccCid");
		request.getSession().removeAttribute("sqlSuccCid");
		// Only rows still in state 2 get -3. The stored success update has already moved the
		// passing rows to state 3, so those are left out.
		String sqlFailCId = "update  cmt_client_temp set ctempstate='"+failState+"' where cimpbatch=? and ctempstate='2'";
		System.out.println("1:"+DateTs.currDateTime());
		int i = sjt.update(sqlSuccCid);
		if(failNum>0){
			sjt.update(sqlFailCId, taskId_NotNull);
		}
		System.out.println("2:"+DateTs.currDateTime());
		// Records the format counts and sets filterstate 3, which toSecond and firstList treat as
		// ready for the duplicate step.
		sjt.update("update cmt_imptask_stat set datafmsucc='"+succNum+"',datafmfail='"+failNum+"' where batchid=?", taskId_NotNull);
		sjt.update("update cmt_batch set filterstate='"+taskState+"' where bid=?", taskId_NotNull);
		CleanBean cbean = new CleanBean();
		cbean.setBid(taskId_NotNull);
		cbean.setNum(String.valueOf(succNum));
		// Gives the duplicate-step form the telephone field filled, as toSecond does for state 1.
		cbean.setTelephone("1");
		model.addAttribute("formBean", cbean);
		model.addAttribute("info", "0");
		if(succNum>0){
			forword = baseurl + "fourth";
			}else{
				forword = tongji(taskId_NotNull, request, model);
			}
		return forword;
	}
	
	/**
	 * 生成数据库重复数据
	 * 数据重复清洗
	 * @param cBean
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "fourth.ehtm")
	public String fourth(@ModelAttribute("formBean") CleanBean cBean,HttpServletRequest request,ModelMap model){
		//导入重复处理   A.生成重复数据表  number（次数） field.... 
		sjt.update("truncate table cmt_imp_repeat");//清空表
		sjt.update("truncate table cmt_imp_repeatcid");
		String sql = "";
		// sqldetail joins each temp row b to a repeat group d on every chosen field. sql collects
		// the same fields as a grouping list. With cname and telephone chosen, sql becomes "
		// cname, telephone" after the leading comma is dropped, and sqldetail becomes "1=1 and
		// b.cname=d.cname and b.telephone=d.telephone".
		String sqldetail=" 1=1 ";
		//联系电话 固定电话 移动电话 客户姓名	 身份证  邮箱 居住地址   传真
		if(cBean.getCname()!= null && !"".equals(cBean.getCname())){
			sqldetail +=" and  b.cname=d.cname ";
			sql +=", cname"; 
			}
		if(cBean.getTelephone()!= null && !"".equals(cBean.getTelephone())){
			sqldetail +=" and b.telephone=d.telephone ";
			sql +=", telephone";
			}
		if(cBean.getCidcardno()!= null && !"".equals(cBean.getCidcardno())){
			sqldetail +=" and   b.cidcardno=d.cidcardno ";
			sql +=", cidcardno";
			}
		if(cBean.getHomephone()!= null && !"".equals(cBean.getHomephone())){
			sqldetail +=" and  b.homephone=d.homephone ";
			sql +=", homephone";
			}
		if(cBean.getFax()!= null && !"".equals(cBean.getFax())){
			sqldetail +=" and   b.fax=d.fax ";
			sql +=", fax";
			}
		if(cBean.getEmail()!= null && !"".equals(cBean.getEmail())){
			sqldetail +=" and   b.email=d.email ";
			sql +=", email";
			}
		if(cBean.getChomeaddress()!= null && !"".equals(cBean.getChomeaddress())){
			sqldetail +=" and  b.chomeaddress=d.chomeaddress ";
			sql +=", chomeaddress";
			}
		if(!"".equals(sql)){
		sql = sql.substring(1);
		}
		// Sums the sizes of all groups with more than one row, counting every copy. Groups of 3
		// and 2 give 5, not 3.
		String sqlRepeat = "select sum(num) from (select count(1) num from cmt_client_temp a,cmt_client_expend_temp b where  a.cid=b.cid and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='3' "+
							" group by "+sql+" having count(1)>1) a ";
		// With no field chosen, sql is empty and the grouping query cannot be formed, so the
		// duplicate count is 0.
		int failNum = "".equals(sql) ? 0 : udao.queryFoInt(sqlRepeat);//重复数据的条数
		if(failNum>0){
			//插入重复数据的详细数据
			int i = sjt.update("insert into  cmt_imp_repeat (num,"+sql+" )  select count(1) num,"+sql+"  from cmt_client_temp a,cmt_client_expend_temp b where "+
							" a.cid=b.cid and a.cimpbatch=? and a.ctempstate='3' group by "+sql+" having count(1)>1 ", cBean.getBid());
			if(i>0){
				sjt.update("insert into cmt_imp_repeatcid (cid) select a.cid from cmt_client_temp a,cmt_client_expend_temp b,cmt_imp_repeat d where a.cid=b.cid and "+
							sqldetail+" and a.cimpbatch=? and a.ctempstate='3'", cBean.getBid());
			}
		}
		String failRepeatStr = "select b.cid,b.cname,b.telephone from cmt_client_temp a,cmt_client_expend_temp b,cmt_imp_repeat d where a.cid=b.cid and ("+sqldetail+") and a.cimpbatch="+sqlLiteral(cBean.getBid())+" and a.ctempstate='3' order by "+sql;
		System.out.println("数据重复数量sql:"+sqlRepeat);
		System.out.println("数据重复详细sql:"+failRepeatStr);
		// num is the previous step's success count carried in the form bean. With num 100 and
		// failNum 5, succNum is 95. A missing or non-numeric num makes parseInt throw.
		model.addAttribute("succNum", Integer.parseInt(cBean.getNum())-failNum);
		model.addAttribute("allNum", cBean.getNum());
		request.getSession().removeAttribute("failRepeatStr");
		request.getSession().setAttribute("failRepeatStr", failRepeatStr);
		model.addAttribute("taskId_NotNull", cBean.getBid());
		model.addAttribute("info", "1");
		return baseurl + "fourth";
	}
	
	@RequestMapping(baseurl+"repeatList.ehtm")
	public String repeatList(HttpServletRequest request,ModelMap model){
		// Unlike the other list handlers, this one removes its query after reading it, so only the
		// first request after fourth finds it.
		String sqlnoFormat = (String)request.getSession().getAttribute("failRepeatStr");
		request.getSession().removeAttribute("failRepeatStr");
		
		PageBean page=new PageBean();
		page.setRequest(request);
		try {
			List<ClientBean> list = udao.addListToPage(page,sqlnoFormat, ClientBean.class,"",false);
			
			list=null;
			}catch (Exception e) {
			e.printStackTrace();
			}
		request.setAttribute("title", "重复数据列表");
		request.setAttribute("ationitem", "repeatList.ehtm");
		return baseurl+"secondNulllList";
	}
	
	/**
	 * 数据库重复数据清洗
	 * @param succNum
	 * @param failNum
	 * @param taskId_NotNull
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "toFifth.ehtm")
	public String toFifth(@RequestParam("succNum")int succNum,@RequestParam("failNum") int failNum,@RequestParam("taskId_notNull") String taskId_NotNull,HttpServletRequest request,ModelMap model){
		// Moves every row still in state 3 to state 4. Then, when duplicates were reported, the
		// rows listed in cmt_imp_repeatcid for this batch go to cstate 3 and ctempstate -4. The
		// second update overrides the first for those rows.
		String taskState="4";
		sjt.update("update cmt_client_temp set ctempstate="+taskState+",cstate="+taskState+" where cimpbatch=? and ctempstate='3'", taskId_NotNull);
		if(failNum>0){
		sjt.update("update cmt_client_temp a,cmt_imp_repeatcid b  set a.cstate=3,a.ctempstate='-"+taskState+"' where a.cid=b.cid and  a.cimpbatch=?", taskId_NotNull);
		}
		// Records the duplicate counts and sets filterstate 4. firstList then uses than_flag to
		// tell the comparison and classification stages apart.
		sjt.update("update cmt_imptask_stat set repeatchksucc='"+succNum+"',repeatchkfail='"+failNum+"' where batchid=?", taskId_NotNull);
		sjt.update("update cmt_batch set filterstate='"+taskState+"' where bid=?", taskId_NotNull);
		CleanBean cbean = new CleanBean();
		cbean.setBid(taskId_NotNull);
		cbean.setNum(String.valueOf(succNum));
		model.addAttribute("formBean", cbean);
		model.addAttribute("info", "0");
		return baseurl + "fifth";//跳转到fifth 入库比对
	}
	
	/**
	 * 数据库重复清洗
	 * @param cBean
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "fifth.ehtm")
	public String fifth(@ModelAttribute("formBean") CleanBean cBean,HttpServletRequest request,ModelMap model){
		// Compares state-4 rows against existing clients in cmt_client_expend, using the fields
		// chosen on the form.
		String sqlThan = "";
		String sqlSuccCid = "";
		String sqlSuccwhere = "";
		// The update stored for sixth marks matched rows cstate '1', ctempstate '-9', with
		// than_cid set to their own cid. Because they leave cstate 4, sixth does not copy them
		// into cmt_client.
		String sql = "update cmt_client_temp c,cmt_client_expend_temp cd set c.cstate='1' , c.ctempstate='-9' , c.than_cid=c.cid" +
				" where c.cid=cd.cid and c.cimpbatch="+sqlLiteral(cBean.getBid())+" and cstate='4'";//入库比对可用数据修改ID
		String countSql = "select count(1) num from cmt_client_temp c,cmt_client_expend_temp cd" +
				" where c.cid=cd.cid and c.cimpbatch="+sqlLiteral(cBean.getBid())+" and cstate='4'";//入库比对可用数据总数

		String failSixStr = "select cd.*  from cmt_client_temp c,cmt_client_expend_temp cd " +
						"where c.cid=cd.cid and c.cimpbatch="+sqlLiteral(cBean.getBid())+" and cstate='4'";
		//入库比对条件清洗（选择条件则按照所选条件清洗）
		if(cBean.getTelephone()!=null && !"".equals(cBean.getTelephone())){//固定电话
			// Each chosen field adds an equality between the temp row cd and an existing client
			// ce. Only sqlSuccCid feeds the query built below.
			sqlThan += " and cd.telephone=ce.telephone";
			sqlSuccCid += " and cd.telephone=ce.telephone";
			sqlSuccwhere += " and cet.telephone=clienttemp.telephone";
			}
		if(cBean.getCname()!=null && !"".equals(cBean.getCname())){//客户姓名
			sqlThan += " and cd.cname=ce.cname";
			sqlSuccCid += " and cd.cname=ce.cname";
			sqlSuccwhere += " and cet.cname=clienttemp.cname";
			}
		if(cBean.getHomephone()!=null && !"".equals(cBean.getHomephone())){//移动电话
			sqlThan += " and cd.homephone=ce.homephone";
			sqlSuccCid += " and cd.homephone=ce.homephone";
			sqlSuccwhere += " and cet.homephone=clienttemp.homephone";
			}
		if(cBean.getEmail()!=null && !"".equals(cBean.getEmail())){//邮箱
			sqlThan += " and cd.email=ce.email";
			sqlSuccCid += " and cd.email=ce.email";
			sqlSuccwhere += " and cet.email=clienttemp.email";
			}
		if(cBean.getCidcardno()!=null && !"".equals(cBean.getCidcardno())){//身份证
			sqlThan += " and cd.cidcardno=ce.cidcardno";
			sqlSuccCid += " and cd.cidcardno=ce.cidcardno";
			sqlSuccwhere += " and cet.cidcardno=clienttemp.cidcardno";
			}
		if(cBean.getFax()!=null && !"".equals(cBean.getFax())){//传真
			sqlThan += " and cd.fax=ce.fax";
			sqlSuccCid += " and cd.fax=ce.fax";
			sqlSuccwhere += " and cet.fax=clienttemp.fax";
			}
		if(cBean.getChomeaddress()!=null && !"".equals(cBean.getChomeaddress())){//居住地址
			sqlThan += " and cd.chomeaddress=ce.chomeaddress";
			sqlSuccCid += " and cd.chomeaddress=ce.chomeaddress";
			sqlSuccwhere += " and cet.chomeaddress=clienttemp.chomeaddress";
			}
		// Keeps rows whose telephone equals the value returned by the correlated subquery over
		// cmt_client_expend rows matching the chosen fields. One suffix serves the count, the
		// stored update and the list, so all three see the same rows.
		String succWhere = " and cd.telephone =(select max(cd.telephone) from cmt_client_expend ce where 1=1 "+sqlSuccCid+")";
		System.out.println(countSql+succWhere);
		failSixStr += succWhere;
		
		// Rows matching existing clients, reported as failNum, are the ones the stored update will
		// remove from the import.
		int num = udao.queryFoInt(countSql+succWhere);
		model.addAttribute("failNum", num);
		model.addAttribute("allNum", cBean.getNum());
		request.getSession().removeAttribute("sqlSuccCid");
		// sixth reads and removes this update, running it only when its falg is "1".
		request.getSession().setAttribute("sqlSuccCid", sql+succWhere);
		request.getSession().removeAttribute("failSixStr");
		request.getSession().setAttribute("failSixStr", failSixStr);
		model.addAttribute("taskId_NotNull", cBean.getBid());
		model.addAttribute("info", "1");
		return baseurl + "fifth";
	}
	
	@RequestMapping(baseurl+"failSixList.ehtm")
	public String failSixList(HttpServletRequest request,ModelMap model){
		// Reads the comparison list stored by fifth and leaves it in the session for further
		// pages.
		String failSixStr = (String)request.getSession().getAttribute("failSixStr");
		
		PageBean page=new PageBean();
		page.setRequest(request);
		try {
			List<ClientBean> list = udao.addListToPage(page,failSixStr, ClientBean.class,"",false);
			
			list=null;
			}catch (Exception e) {
			e.printStackTrace();
			}
		// tag "1" is set only for this list; the other handlers sharing the secondNulllList view
		// do not set it.
		request.setAttribute("tag", "1");
		request.setAttribute("title", "数据库重复列表");
		request.setAttribute("ationitem", "failSixList.ehtm");
		return baseurl+"secondNulllList";
	}
	
	/**
	 * 入库比对
	 * @param taskId_NotNull
	 * @param type
	 * @param falg
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "sixth.ehtm")
	public String sixth(@RequestParam("taskId_notNull") String taskId_NotNull,@RequestParam("type") String type,@RequestParam("falg") String falg,HttpServletRequest request,ModelMap model){
		// The batch name becomes the default name of the batch class offered on the sixth page.
		String bname = udao.queryFoString("select bname from cmt_batch where bid="+sqlLiteral(taskId_NotNull));
		//入库比对可导入数据修改状态
		String sqlSuccCid = (String)request.getSession().getAttribute("sqlSuccCid");//还原 入库比对可导入数据
		request.getSession().removeAttribute("sqlSuccCid");
		System.out.println(sqlSuccCid);
		int i=0;
		// With falg "1", the comparison update from fifth runs first. i then counts the rows moved
		// out of cstate 4 and is recorded as impfinfail. With any other falg, i stays 0.
		if(falg.equals("1")){
			i = sjt.update(sqlSuccCid);
			System.out.println("入库对比："+i);
		}

		// Copies every batch row still in cstate 4, with its extended fields, into the permanent
		// tables. This comes after the comparison update, so rows matching existing clients are
		// left out.
		String sqlclient = "insert into cmt_client(cid,cstate,ctempstate,cimptask,cimpbatch,client_source,phone_type) " +
				"select c.cid,c.cstate,c.ctempstate,c.cimptask,c.cimpbatch,client_source,phone_type " +
				"from cmt_client_temp c where c.cimpbatch=? and c.cstate='4' ";
		String sqlclientexpend = "insert into cmt_client_expend" +
				"(cid,csex,cidcardno,nation,chomeaddress,corpaddress,impdate,cremark,cname,province,city,birthplace,birthdate,post,unitsrole,theircompany,telephone,homephone,phone,fax,msn,qq,website,email,user_id) " +
				"select ce.cid,ce.csex,ce.cidcardno,ce.nation,ce.chomeaddress,ce.corpaddress,ce.impdate,ce.cremark,ce.cname,ce.province,ce.city,ce.birthplace,ce.birthdate,ce.post,ce.unitsrole,ce.theircompany,ce.telephone,ce.homephone,ce.phone,ce.fax,ce.msn,ce.qq,ce.website,ce.email,ce.user_id from cmt_client_temp c,cmt_client_expend_temp ce where c.cid=ce.cid" +
				" and"+
				" c.cimpbatch=? and c.cstate='4' ";
		int count = sjt.update(sqlclient, taskId_NotNull);//导入可导入数据
		sjt.update(sqlclientexpend, taskId_NotNull);
		
		// The cmt_client insert count becomes both sucnum and impfinsucc. than_flag 1 makes
		// firstList offer classification next.
		String sqlthanflag = "update cmt_batch set than_flag='1',sucnum='"+count+"' where bid=?";//入库比对完成,进入客户分类 
		sjt.update(sqlthanflag, taskId_NotNull);
		sjt.update("update cmt_imptask_stat set impfinsucc='"+count+"',impfinfail='"+i+"' where batchid=? ", taskId_NotNull);//入库比对中更新导入批次统计表
		
		CleanBean cbean = new CleanBean();
		model.addAttribute("falg", falg);
		cbean.setBid(taskId_NotNull);
		cbean.setTname(bname);
		model.addAttribute("formBean", cbean);
		// Top-level classes are offered as parents for the batch class.
		model.addAttribute("stype", getClassByECode(true));
		model.addAttribute("id", cbean.getBid());
		return baseurl + "sixth";
	}
	
	/**
	 * 　客户分类
	 * @param cBean
	 * @param type 0 直接生成导入批次分类  1 前往客户分类页面
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "seventh.ehtm")
	public String seventh(@ModelAttribute("formBean") CleanBean cBean,@RequestParam("type") String type,@RequestParam("falg") String falg,HttpServletRequest request,ModelMap model){
		// Only type "0" does the classification; any other type just shows the seventh view.
		if(type.equals("0")){
		      ClassificationBean ccbean = new ClassificationBean();
		      int id = 0;
		      int pid = 0;

		      //直接生成导入批次分类
		      if((cBean.getCname()!=null) && !"".equals(cBean.getCname())){
					ccbean.setPid("me");
					ccbean.setName(cBean.getCname());
					id = udao.save("cmt_client_class",ccbean, "id");
					pid = id;
				}else{
					pid = Integer.parseInt(cBean.getStype());
				}
				String where = "";
				// With falg "1", rows that carry a than_cid are left out of the class list.
				if(falg.equals("1")){
					where = " and than_cid is null ";
					}
				
				ccbean.setId(null);//the parent's save gave the bean its id; the class of the batch is a new row
				ccbean.setPid(String.valueOf(pid));
				ccbean.setName(cBean.getTname());
				ccbean.setBatch_id(cBean.getBid());
				pid = udao.save("cmt_client_class",ccbean, "id");
				
				//执行客户分类操作
				//插入数据类表允许重复的客户信息
				String sql = "insert into cmt_client_class_list(type_id,client_id) select "+pid+" type_id," +
						"(case when than_cid is null then cid else than_cid end) cid " +
						"from cmt_client_temp where cstate=4 and cimpbatch=?"+where;
				// than_flag 2 marks classification done. The default batch list in getSQLStr then
				// hides the batch, and firstList shows the final report.
				String sqlthanflag = "update cmt_batch set than_flag='2' where bid=?";//标记表示为客户分类完成
				sjt.update(sql, cBean.getBid());
				sjt.update(sqlthanflag, cBean.getBid());
		}
		model.addAttribute("id", cBean.getBid());
		return baseurl + "seventh";
	}
	
	/**
	 * 统计信息展示
	 * @param bid
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "tongji.ehtm")
	public String tongji(@RequestParam("bid")String bid,HttpServletRequest request,ModelMap model){
		// One row joining the batch with its stat row supplies the step counts shown on the
		// summary.
		String sql = "select a.bid,a.impempid,a.imptime,a.bname,a.bexportnum exportnum,b.impsucc,b.impfail,b.notnullsuc, b.notnullfal,b.datafmsucc,b.datafmfail,b.repeatchksucc,b.repeatchkfail, b.filtersucc,b.assignpro,b.assigntask," +
				"b.callouttotal,b.finishedtotal,b.batchtotal,b.impfinsucc,b.impfinfail from cmt_batch a,cmt_imptask_stat b  where a.bid=b.batchid and a.bid="+sqlLiteral(bid);
		// Counts the classified clients of this batch by assignment and contact state. ifnull
		// turns the NULL sums of an empty join into 0.
		String appsql = "select ifnull(sum(case when g.assign_agent=0 then 1 else 0 end),0) notapp , " +
				"ifnull(sum(case when g.contect_state=0 then 1 else 0 end),0) notcontect, " +
				"ifnull(sum(case when g.contect_state=2 then 1 else 0 end),0) succcontect, " +
				"ifnull(sum(case when g.contect_state=3 then 1 else 0 end),0) failcontect " +
				"from cmt_client_class c," +
				"cmt_client_class_list d," +
				"cmt_client_temp f,cmt_client g where c.id=d.type_id and d.client_id=f.cid and f.cid=g.cid and c.batch_id ="+sqlLiteral(bid);

		System.out.println(sql);
		CleanBean iBean = (CleanBean) udao.getBeanBySql(sql, CleanBean.class);
		CleanBean appBean = (CleanBean) udao.getBeanBySql(appsql, CleanBean.class);
		model.addAttribute("formBean", iBean);
		model.addAttribute("appBean", appBean);
		return baseurl + "tongji";
	}
	
	@RequestMapping(baseurl + "clientList.ehtm")
	public String clientList(@RequestParam("tid")String tid,HttpServletRequest request,ModelMap model){
		PageBean page=new PageBean();
		page.setRequest(request);
		String istemp = "";
		String sql = "";
		// Compares the task's rows left in the temp tables with the total sumnum of its batches to
		// pick where the client list comes from.
		int i = udao.queryFoInt("select count(1) from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimptask="+sqlLiteral(tid));
		int itemp = udao.queryFoInt("select sum(sumnum) from cmt_batch where tid="+sqlLiteral(tid));
		// Example: with a total of 100, 100 temp rows give "0" (temp tables only), 60 give "1"
		// (union of permanent and temp), and 0 give "2" (permanent tables only).
		if(i!=0){
			if(i==itemp){//全部成功
				istemp = "0";
			}else{//有成功有失败
				istemp = "1";
			}
		}else{
			istemp = "2";//全部失败
		}
		if("0".equals(istemp)){
			sql = "select a.cid,b.cname,b.telephone from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimptask="+sqlLiteral(tid);
		}else if("1".equals(istemp)){
			// The union drops rows whose cid, name and telephone appear in both the permanent and
			// temp tables.
			sql = "select a.cid,b.cname,b.telephone from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.cimptask="+sqlLiteral(tid)+" "+
				"union select a.cid,b.cname,b.telephone "+
				"from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimptask="+sqlLiteral(tid);
		}else if("2".equals(istemp)){
			sql = "select a.cid,b.cname,b.telephone from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.cimptask="+sqlLiteral(tid);
		}
		try {
			udao.addListToPage(page,sql,ClientBean.class,"cid",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(sql);
		return baseurl + "clientList";
	}
	
	@RequestMapping(baseurl + "tongjitask.ehtm")
	public String tongjitask(@RequestParam("tid")String tid,HttpServletRequest request,ModelMap model){
		// Sums the stat rows of all batches in the task. The task columns are grouped, so one row
		// comes back per task.
		String sql = "select a.tid,a.employeeid,a.ctime,a.tname,a.exportnum,sum(b.impsucc) impsucc,sum(b.impfail) impfail,"+
				"sum(b.notnullsuc) notnullsuc,sum(b.notnullfal) notnullfal,sum(b.datafmsucc) datafmsucc,sum(b.datafmfail) datafmfail,"+
				"sum(b.repeatchksucc) repeatchksucc,sum(b.repeatchkfail) repeatchkfail, sum(b.filtersucc) filtersucc,sum(b.assignpro) assignpro,"+ 
				"sum(b.assigntask) assigntask, sum(b.callouttotal) callouttotal,sum(b.finishedtotal) finishedtotal,sum(b.batchtotal) batchtotal "+
				"from cmt_imptask a,cmt_imptask_stat b  where a.tid=b.TASKID and a.tid="+sqlLiteral(tid)+" "+
	    		"group by a.tid,a.employeeid,a.ctime,a.tname,a.exportnum";
		// Same counts as in tongji, taken over the classes of every batch belonging to the task.
		String appsql = "select ifnull(sum(case when g.assign_agent=0 then 1 else 0 end),0) notapp , " +
				"ifnull(sum(case when g.contect_state=0 then 1 else 0 end),0) notcontect, " +
				"ifnull(sum(case when g.contect_state=2 then 1 else 0 end),0) succcontect, " +
				"ifnull(sum(case when g.contect_state=3 then 1 else 0 end),0) failcontect from cmt_client_class c," +
				"cmt_client_class_list d,cmt_client_temp f,cmt_client g where c.id=d.type_id and d.client_id=f.cid and f.cid=g.cid " +
				"and c.batch_id " +
				"in (select bid from cmt_batch where tid="+sqlLiteral(tid)+")";
		CleanBean iBean = (CleanBean) udao.getBeanBySql(sql, CleanBean.class);
		CleanBean appBean = (CleanBean) udao.getBeanBySql(appsql, CleanBean.class);
		model.addAttribute("formBean", iBean);
		model.addAttribute("appBean", appBean);
		return baseurl + "tongjitask";
	}

	
	/**
	 * type = 1 查询导入任务
	 * type = 2 查询导入批次
	 * @param request
	 * @param type
	 * @return
	 */
	private String getSQLStr(HttpServletRequest request, int type) { 
		String id = request.getParameter("id"); 
		String tid = request.getParameter("tid"); 
		String tname = request.getParameter("tname");
		String stime = request.getParameter("stime");
		String etime = request.getParameter("etime");
		String sign = request.getParameter("sign");
		Map<String, String> conMap = new HashMap<String, String>();
		String sql ="";
		String where="";
		
		// For tasks, the filters go inside the correlated subquery that picks max(d.taskid). When
		// a task fails them the subquery yields NULL, and "a.tid =" NULL drops that task.
		if(type==1){//查询导入任务
			if(tname!=null && !"".equals(tname)){
				where += " and tname like "+sqlLiteral("%"+tname+"%");
			}
			if(stime!=null && !"".equals(stime)){
				where += " and ctime >= date_format("+sqlLiteral(stime)+",'%Y-%m-%d') ";
			}
			if(etime!=null && !"".equals(etime)){
				where += " and ctime <= date_format("+sqlLiteral(etime)+",'%Y-%m-%d')";
			}
			// The fallback applies only when one of tname, stime or etime is missing from the
			// request, not when it is blank. With no id it limits the list to tasks created today.
			if(tname==null || stime==null || etime==null){
				if(id!=null && !"".equals(id)){ 
					where += " and a.tid="+sqlLiteral(id); 
				} else{ 
					where += " and ctime >=date_format('"+DateTs.currDate()+"','%Y-%m-%d') and ctime <=date_format('"+DateTs.currDate()+"','%Y-%m-%d')";
				} 
			}
			sql ="select a.tid,a.tname,a.ctime,sum(b.repeatchksucc) tsum from cmt_imptask a,cmt_imptask_stat b where a.tid=b.taskid and a.tid =(select max(d.taskid) from " +
					"cmt_imptask_stat d where a.tid=d.taskid and b.taskid=d.taskid"+where+") group by a.tid,a.tname,a.ctime "+
			    "order by a.tid desc";
		}else if(type==2){//查询导入批次
			// Batches with than_flag 0 have not finished comparison and never appear in this list.
			sql = "select b.bid,b.bname,b.imptime as ctime,b.filterstate,b.than_flag,b.sucglsum sucnum from cmt_batch b  where 1=1 and b.than_flag<>0 ";
			// With sign set, only an id narrows the list, and finished batches (than_flag 2) stay
			// visible. Without sign they are hidden, and the list defaults to today's imports
			// unless an id is given.
			if(sign!=null && !"".equals(sign)){
				if(id!=null && !"".equals(id)){ 
					sql += " and b.bid="+sqlLiteral(id);
				}
			}else{
				sql += " and b.than_flag<>2";
				if(tname==null || stime==null || etime==null){
					if(id!=null && !"".equals(id)){ 
						sql += " and b.bid="+sqlLiteral(id);
					} else{ 
						sql += " and imptime >=date_format('"+DateTs.currDate()+" 00:00:00','%Y-%m-%d %H:%i:%S') and imptime <=date_format('"+DateTs.currDate()+" 23:59:59','%Y-%m-%d %H:%i:%S')";
					} 
				} 
			}
			if(tid!=null && !"".equals(tid)){ 
				sql += " and b.tid="+sqlLiteral(tid);
			}
			if(tname!=null && !"".equals(tname.trim())){ 
				sql += " and bname like "+sqlLiteral("%"+tname.trim()+"%"); 
			}
			// Appending 00:00:00 and 23:59:59 makes the start and end dates cover whole days.
			if(stime!=null && !"".equals(stime)){ 
				sql += " and imptime >=date_format("+sqlLiteral(stime+" 00:00:00")+",'%Y-%m-%d %H:%i:%S') ";  
			}
			if(etime!=null && !"".equals(etime)){ 
				sql += " and imptime <=date_format("+sqlLiteral(etime+" 23:59:59")+",'%Y-%m-%d %H:%i:%S') ";
			} 
			sql += " order by bid desc ";
		}
		
		// The search values are echoed back to the view through conMap.
		conMap.put("tname", tname);
		conMap.put("stime", stime);
		conMap.put("etime", etime);
		request.setAttribute("conMap", conMap);
		return sql;
	}
	/**
	 * 　客户分类树状节点
	 * @return
	 */
	public TreeMap<String, String> getClassByECode(boolean b) {
		// TreeMap sorts by key. The "" placeholder therefore comes first, and ids sort as text, so
		// "10" precedes "9".
		TreeMap<String, String> v = new TreeMap<String, String>();
		if (b) {
			v.put("", "请选择");
		}
		String sql = "select id value,name from cmt_client_class where pid='me'";
		// Each top-level class row (pid 'me') becomes an option keyed by its id.
		List result=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class));
		Iterator it = result.iterator();
		SelectCodeBean sb;
		while(it.hasNext()){
		sb=(SelectCodeBean)it.next();
		v.put(sb.getValue(), sb.getName());
		}
	    return v;
	}
	
	public TreeMap<String, String> getUserName(boolean b) {
		// Same pattern as getClassByECode, mapping each user_id to a real_name. Rows with the same
		// user_id keep the last one read.
		TreeMap<String, String> username = new TreeMap<String, String>();
		if (b) {
			username.put("", "请选择");
		}
		String sql = "select * from pmt_user ";
		List result=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class));
		Iterator it = result.iterator();
		UserBean ub;
		while(it.hasNext()){
			ub=(UserBean)it.next();
			username.put(ub.getUser_id(), ub.getReal_name());
		}

		return username;
	}
	public int queryForTel(String tel_name,String tel_val){
		// tel_name becomes a column name in the SQL text, so it must name a cmt_client_expend
		// column. Only tel_val is bound as a parameter.
		StringBuffer buff = new StringBuffer("select count(-1) from cmt_client_expend where ");
		buff.append(tel_name).append(" = ? ");
		return sjt.queryForInt(buff.toString(), tel_val);
	}
	/**
	 * 验证：主要是电话号码在客户表,客户扩展表的值
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl + "checkPhone.ehtm")
	public void checkPhone(HttpServletRequest request,
			HttpServletResponse response) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			// The encoding must be set before getWriter. The servlet API ignores a later change
			// once the writer exists.
			response.setCharacterEncoding("utf-8");
			PrintWriter out = response.getWriter();
			String telephone = request.getParameter("telephone");
			String homephone = request.getParameter("homephone");
			String fax = request.getParameter("fax");
			String phone = request.getParameter("phone");
			int clientTelePhone = 0;
			String buff = "select count(-1) from cmt_client_expend where ";
			String telephoneBuff = "";
			String homephoneBuff = "";
			String faxBuff = "";
			String phoneBuff = "";
			// Each number of at least seven characters is trimmed and loses its first character,
			// then matched as a suffix of any of the four phone columns. "13812345678" becomes
			// "%3812345678". fax checks its trimmed length; the other three check the raw value.
			if (telephone != null && !"".equals(telephone)
					&& telephone.length() >= 7) {
				String telephoneLike = "%" + telephone.trim().substring(1);
				telephoneBuff = buff
						+ " telephone like ?"
						+ " or  homephone like ?"
						+ " or fax like ?"
						+ " or phone  like  ?";
				// The result becomes 1 once any lookup finds a match and never returns to 0.
				clientTelePhone = sjt.queryForInt(telephoneBuff, telephoneLike,
						telephoneLike, telephoneLike, telephoneLike) > 0 ? 1
						: clientTelePhone;
			}
			if (homephone != null && !"".equals(homephone)
					&& homephone.length() >= 7) {
				String homephoneLike = "%" + homephone.trim().substring(1);
				homephoneBuff = buff
						+ " telephone like ?"
						+ " or  homephone like ?"
						+ " or fax like ?"
						+ " or phone like   ?";
				clientTelePhone = sjt.queryForInt(homephoneBuff, homephoneLike,
						homephoneLike, homephoneLike, homephoneLike) > 0 ? 1
						: clientTelePhone;
			}
			if (fax != null && !"".equals(fax) && fax.trim().length() >= 7) {
				String faxLike = "%" + fax.trim().substring(1);
				faxBuff = buff
						+ " telephone like ?"
						+ " or  homephone like ?"
						+ " or fax like ?"
						+ " or phone like  ?";
				clientTelePhone = sjt.queryForInt(faxBuff, faxLike, faxLike,
						faxLike, faxLike) > 0 ? 1 : clientTelePhone;
			}
			if (phone != null && !"".equals(phone) && phone.length() >= 7) {
				String phoneLike = "%" + phone.trim().substring(1);
				phoneBuff = buff
						+ " telephone like ?"
						+ " or  homephone like ?"
						+ " or fax like ?"
						+ " or phone like  ?";
				clientTelePhone = sjt.queryForInt(phoneBuff, phoneLike,
						phoneLike, phoneLike, phoneLike) > 0 ? 1 : clientTelePhone;
			}
			if (clientTelePhone > 0) {
				clientTelePhone = 1;
			}
			// The response body is a one-element JSON array such as [{"clientTelePhone":1}]. On an
			// exception the trace is printed and nothing is written.
			jsonObject.put("clientTelePhone", clientTelePhone);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 查看导入非空数据  带分页
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "secondNulllList.ehtm")
	public String secondNulllList(HttpServletRequest request,ModelMap model){
		// Reuses the failing-row query stored by second, which stays in the session across pages.
		String sqlisNull = (String)request.getSession().getAttribute("sqlIsNotNullStr");
		PageBean page=new PageBean();
		page.setRequest(request);
		try {
			 List<ClientBean>  list = udao.addListToPage(page,sqlisNull, ClientBean.class,"",false);
			
			list=null;
			}catch (Exception e) {
			e.printStackTrace();
			}
		request.setAttribute("title", "导入空值数据列表");
		request.setAttribute("ationitem", "secondNulllList.ehtm");
		return baseurl+"secondNulllList";
	}

	/**
	 * 获得服务器系统类型
	 * @return
	 */
	public String getSystem(){
		String str = "";
		// Any os.name without "WINDOWS" gets "/". For "Linux" the log path in second then starts
		// at the filesystem root.
		if(System.getProperty("os.name").toUpperCase().indexOf("WINDOWS")==-1){//非Windows系统
			str = "/";
		}
		return str;
	}

	/**
	 * 将字符串转为SQL字符串字面量
	 * @param value
	 * @return
	 */
	private String sqlLiteral(String value){
		// String.valueOf turns a null value into the text null, so a missing bid becomes 'null'.
		// Backslashes and single quotes are doubled inside single quotes: O'Brien becomes
		// 'O''Brien'.
		String s = String.valueOf(value);
		return "'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
	}
}
