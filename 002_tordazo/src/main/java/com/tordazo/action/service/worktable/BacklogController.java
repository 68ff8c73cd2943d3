/*
 * Builds the agent's worktable page from the user stored in the session under "userinfo". It asks
 * IBacklog for notes and worksheets and passes it the request for talk-back worksheets, notify log
 * and schedule. It counts worksheets awaiting reply and call outcomes in
 * mit_task_calloutlogextend. It also loads three statistics beans from ICalloutDao. Everything
 * reaches the backloglist view as request attributes, with any null statistics bean replaced by an
 * empty one.
 */
package com.tordazo.action.service.worktable;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.worktable.IBacklog;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class BacklogController {
	
	private final String baseurl = "/module/service/worktable/";
	
	@Autowired
	private IBacklog backlogImpl;
	
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private ICalloutDao calloutDaoImpl;
	
	@RequestMapping(baseurl + "listBacklog.ehtm")
	public String getBacklogList(HttpServletRequest request) {
		List noteList = backlogImpl.getNoteList(request);
		request.setAttribute("noteList", noteList);
		
		List wsoList = backlogImpl.getWorksheetList(request);
		request.setAttribute("wsoList", wsoList);
		// Requires a logged-in session: without "userinfo" the cast yields null and the next line
		// throws NullPointerException.
		UserCTIBean ubean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		 String agent_id=ubean.getUser_id();
		 String user_type=ubean.getUser_type();
		 
        // The derived table keeps only the latest row (max id) per wcid and wjid pair. The outer
        // query counts those in wstate 5 with isendzb 1.
        String sql="select count(1) from (select * from wst_worksingleoperate ws,(select max(id) tid from wst_worksingleoperate group by wcid,wjid) t where t.tid=ws.id ) a," +
	    		"wst_workcategory b, "+
			    "wst_stateoperate c "+
			    "where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid and a.wstate in (5) and a.isendzb=1 ";
			    // User type "0" is narrowed to pairs whose wstate 1 row belongs to this agent.
			    // Types 1, 2, 5 and any other value add no filter, so they count over all agents.
			    if(user_type.equals("0")){
			    	sql+=" and (select empid from wst_worksingleoperate wso1 where wso1.wcid=c.wcid and wso1.wjid=c.wjid and wso1.wstate = 1)="+agent_id;
			    }else if(user_type.equals("1")||user_type.equals("2")){
			    	
			    }else if(user_type.equals("5")){
			    	
			    }
	    CalloutRecordBean bean = calloutDaoImpl.getAgentCallNum(agent_id, user_type, "1");
		request.setAttribute("Bean", bean);             
	   // The count arrives as a string and is stored as such.
	   String needToReply= udao.queryFoString(sql);
	   request.setAttribute("needToReply", needToReply);
		backlogImpl.getTalkBackWorksheet(request);
		backlogImpl.getNotifyLog(request);
		backlogImpl.getSchedule(request);
		// gjday, cgday and sbday split today's calls for this agent by cstate1 as 2, 1, and
		// anything else. Rows with a null cstate1 fall in none of them, since NOT IN against null
		// is not true in SQL. Today is matched by formatting CALLTIME as yyyy-mm-dd.
		int gjday = udao.queryFoInt("select count(-1) from mit_task_calloutlogextend  t " +
				" where t.cstate1 = 2 and t.aid = '"+agent_id+"' and DATE_FORMAT(t.CALLTIME,'%Y-%m-%d')=CURRENT_DATE()");
		int sbday = udao.queryFoInt("select count(-1) from mit_task_calloutlogextend  t " +
				" where t.cstate1 not in (1,2) and t.aid = '"+agent_id+"' and DATE_FORMAT(t.CALLTIME,'%Y-%m-%d')=CURRENT_DATE()");
		int cgday = udao.queryFoInt("select count(-1) from mit_task_calloutlogextend  t " +
				" where t.cstate1 = 1  and t.aid = '"+agent_id+"' and DATE_FORMAT(t.CALLTIME,'%Y-%m-%d')=CURRENT_DATE()");
		int jtnum = udao.queryFoInt("select  count(-1)  from  mit_task_calloutlogextend t where astate = 1 and DATE_FORMAT(t.CALLTIME,'%Y-%m-%d')=CURRENT_DATE() and aid = "+agent_id);
		// Unlike the other counts, allnum has no date limit and covers every row for the agent.
		int allnum = udao.queryFoInt("select  count(-1)  from  mit_task_calloutlogextend where  aid = "+agent_id);
		StatisticsBean dhwhrbean = calloutDaoImpl.dhwhrbean(agent_id);
		// The three null checks guarantee the view non-null beans whose fields are simply empty.
		if(dhwhrbean==null){dhwhrbean=new StatisticsBean();};
		AgentOWStitcsBean gdbean = calloutDaoImpl.gdbean(agent_id);
		if(gdbean==null){gdbean=new AgentOWStitcsBean();};
		AgentAssignBean chartbean=calloutDaoImpl.chartflasbean(ubean.getUser_id());
		if(chartbean==null){chartbean=new AgentAssignBean();};
		request.setAttribute("chartbean", chartbean);
		request.setAttribute("dhwhrbean", dhwhrbean);
		request.setAttribute("gdbean", gdbean);
		request.setAttribute("gjday", gjday);
		request.setAttribute("sbday", sbday);
		request.setAttribute("jtnum", jtnum);
		request.setAttribute("cgday", cgday);
		request.setAttribute("allnum", allnum);
		return baseurl + "backloglist";
	}
	
}
