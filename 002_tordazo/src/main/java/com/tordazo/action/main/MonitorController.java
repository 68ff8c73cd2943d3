/*
 * Spring MVC controller for a call-monitoring home page, a department tree and a list page.
 * monitor formats today's date as yyyy-MM-dd and matches it against the first ten characters of
 * CALLTIME in mit_task_calloutlogextend. From that it counts connected and unconnected calls, adds
 * the uncalled clients from cmt_client and their sums, and stores the results in request
 * attributes total1 to total5. It also reads one row of outcome sums into PinZhuangBean and turns
 * it into a comma-separated value string with matching labels for a pie chart. tree loads
 * department rows from pmt_dept, and list passes the d_id parameter on to its view.
 */
package com.tordazo.action.main;

import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class MonitorController {
	private final String baseurl = "/main/";

	@Autowired
	private IUtilsDao udao;
	@Autowired
	private AuthorDao authorDaoImpl;

	/**
	 * 监控首页
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "monitor.ehtm")
	public String monitor(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String nowtime = df.format(date);
		System.out.println("----" + nowtime);
		// Clients with ASSINGSTATE '1' and contect_state '0' count as not yet called; the same
		// condition feeds the weihujiao column of the pie query.
		String uncalledSql = " select count(*) from  cmt_client where ASSINGSTATE='1' and contect_state ='0' ";
		int uncalledCount = udao.queryFoInt(uncalledSql);
		// 未呼叫
		if (uncalledCount > 0) {
			request.setAttribute("total1", uncalledCount);
		} else {
			request.setAttribute("total1", "0");
		}
		// The inner query turns ASTATE into a 1/0 flag for state 1 and groups by cid and flag, and
		// the outer query groups again by cid, so the sum runs over rows per cid and not per call.
		String connectedSql = "select sum(b.ASTATE) from (  select a.cid,a. ASTATE from ( select cid ,CASE   when  ASTATE= 1  then  1  else 0  end ASTATE   from  mit_task_calloutlogextend where  left(CALLTIME,10)='"
				+ nowtime + "'   group by cid ,ASTATE )  a    group by  cid )  b";
		int connectedCount = udao.queryFoInt(connectedSql);
		// 已接通
		if (connectedCount > 0) {
			request.setAttribute("total2", connectedCount);
		} else {
			request.setAttribute("total2", "0");
		}
		// Same shape as the connected query, with the flag inverted to ASTATE other than 1.
		String unconnectedSql = " select sum(b.ASTATE) from (  select a.cid,a. ASTATE from ( select cid ,CASE   when  ASTATE!=1  then  1  else 0  end ASTATE   from  mit_task_calloutlogextend where  left(CALLTIME,10)='"
				+ nowtime + "'  group by cid ,ASTATE )  a    group by  cid )  b";
		// 未接通
		int unconnectedCount = udao.queryFoInt(unconnectedSql);
		if (unconnectedCount > 0) {
			request.setAttribute("total3", unconnectedCount);
		} else {
			request.setAttribute("total3", "0");
		}
		// 呼叫总量
		int calledCount = unconnectedCount + connectedCount;
		if (calledCount > 0) {
			request.setAttribute("total4", calledCount);
		} else {
			request.setAttribute("total4", "0");
		}
		// 所有数量
		int totalCount = 0;
		totalCount = uncalledCount + calledCount;
		if (totalCount > 0) {
			request.setAttribute("total5", totalCount);
		} else {
			request.setAttribute("total5", "0");
		}
		// 饼状图搜索
		String pieChartSql = "select (select count(*) from  cmt_client where ASSINGSTATE='1' and contect_state ='0') weihujiao, sum(a.weijt) weijt,sum(a.jujue) jujue,sum(a.gengjin) gengjin,sum(a.chenggon) chenggon from (select "
				+ " case when CSTATE1=4 then 1 else 0 end weijt,case when CSTATE1=3 then 1 else 0 end jujue,case when CSTATE1=2 then 1 else 0 end gengjin,case when CSTATE1=1 then 1 else 0 end chenggon  from  mit_task_calloutlogextend  where  left(CALLTIME,10)='"
				+ nowtime + "'  ) a ";
		String pzsum = "";
		String pzname = "";
		try {
			PinZhuangBean bean = (PinZhuangBean) udao.getBeanBySql(pieChartSql, PinZhuangBean.class);

			// Each SQL sum is null when no call matched today, so each null field becomes "0"
			// before joining.
			if (bean != null) {
				String chenggon = "";
				if (bean.getChenggon() != null) {
					chenggon = bean.getChenggon();
				} else {
					chenggon = "0";
				}
				String gengjin = "";
				if (bean.getGengjin() != null) {
					gengjin = bean.getGengjin();
				} else {
					gengjin = "0";
				}
				String jujue = "";
				if (bean.getJujue() != null) {
					jujue = bean.getJujue();
				} else {
					jujue = "0";
				}
				String weijt = "";
				if (bean.getWeijt() != null)
					weijt = bean.getWeijt();
				else {
					weijt = "0";
				}
				String weihujiao = "";
				if (bean.getWeihujiao() != null)
					weihujiao = bean.getWeihujiao();
				else {
					weihujiao = "0";
				}
				// Values follow the same order as the labels in pzname; for example 3 successes, 1
				// follow-up, no other calls and weihujiao 0 give 3,1,0,0,0.
				pzsum = chenggon + "," + gengjin + "," + jujue + "," + weijt + "," + weihujiao;
				model.addAttribute("pzsum", pzsum);
				pzname = "销售成功率,跟进率,拒绝率,未接通率,未呼叫率";
				model.addAttribute("pzname", pzname);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// substring(left(CALLTIME,13),12) keeps characters 12 and 13, the hour in a yyyy-MM-dd HH
		// prefix, so today's calls are counted per hour.
		String callsByHourSql = "select  substring( left(CALLTIME,13),12) hours,count(*)  total  from  mit_task_calloutlogextend  where  left(CALLTIME,10)='" + nowtime
				+ "'   group by   left(CALLTIME,13)";
		try {
			udao.getListBySql(callsByHourSql, PinZhuangBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "/module/main/monitor";
	}

	/**
	 * 部门树
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			// If the session has no userinfo, the null access throws, the exception is printed and
			// the tree view renders without dept_list.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			userCTIBean.getUser_type();
			userCTIBean.getDept_id();
			// 部门
			String queryDeptTreeString = "";
			// Only departments of type 1 whose level is not 4 are listed, in dept_id order.
			queryDeptTreeString = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from pmt_dept where dept_type = 1 and dept_level != 4 order by dept_id";

			List<DeptBean> list = udao.getListBySql(queryDeptTreeString, DeptBean.class);
			request.setAttribute("dept_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "/module/main/tree";
	}

	/**
	 * 列表类
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		String d_id = request.getParameter("d_id");
		System.out.println("d_id!" + d_id);
		// Without a d_id parameter the view receives "0".
		if (d_id != null) {
			request.setAttribute("d_id", d_id);
		} else {
			request.setAttribute("d_id", "0");
		}
		return "/module/main/list";
	}
}
