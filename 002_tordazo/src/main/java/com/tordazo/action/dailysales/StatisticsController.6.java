package com.tordazo.action.dailysales;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Daily sales statistics pages: builds the SQL for the contact-type and
 * customer-state reports, turns the results into chart data and a totals row,
 * and returns the view names for those pages.
 */
@Controller
public class StatisticsController {
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private AuthorDao authorDaoImpl;

	@RequestMapping("/module/dailysales/statistics/conTypeList.ehtm")
	public String conTypeList(HttpServletRequest request) {
		String type = request.getParameter("type"); // 1座席 0()
		String id = request.getParameter("id");
		String uid = request.getParameter("uid");
		String dept_level = request.getParameter("dept_level"); // 1总公司2分公司3部门4团队
		String state = request.getParameter("state");
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		String str = "";

		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ id + "' or parent_id='" + id + "')) or user_id=" + uid + ") ";
			} else if ("3".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id='" + id + "')  or user_id=" + uid
						+ ")";
			} else {
				str += " and ( 1=0  or user_id=" + uid + ")";
			}
		} else if ("1".equals(type)) {
			str += " and b.user_id='" + id + "'";
		} else {
			str = " and 1=0";
		}
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
			str += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
		}

		String date = DateTs.currDate();
		String str1 = "";
		if (state == null || "".equals(state)) {
			if (c_time != null && !"".equals(c_time)) {
				str1 += " and substr(a.calltime,1,10)>='" + c_time + "' ";
			}

			if (c_time1 != null && !"".equals(c_time1)) {
				str1 += " and substr(a.calltime,1,10)<='" + c_time1 + "'";
			}

		} else {
			if ("1".equals(state)) {
				str1 += " and substr(a.calltime,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(a.calltime)=week('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("3".equals(state)) {
				str1 += " and month(a.calltime)=month('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(a.calltime)=quarter('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time)) {
					str1 += " and substr(a.calltime,1,10)>='" + c_time + "' ";
				}
				if (c_time1 != null && !"".equals(c_time1)) {
					str1 += " and substr(a.calltime,1,10)<='" + c_time1 + "'";
				}
				if (c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)) {
					str1 += " and 1=0";
				}
			}
		}

		TreeMap<Integer, String> cstateoneMap = new TreeMap<Integer, String>();

		cstateoneMap.put(1, "电话呼出");
		cstateoneMap.put(10, "电话呼入");
		cstateoneMap.put(11, "短信发送");
		cstateoneMap.put(2, "短信接收");
		cstateoneMap.put(3, "邮件发送");
		cstateoneMap.put(4, "邮件接收");
		cstateoneMap.put(5, "QQ发起");
		cstateoneMap.put(6, "QQ接收");
		cstateoneMap.put(7, "微信接收");
		cstateoneMap.put(8, "IM接收");
		cstateoneMap.put(9, "其他");

		String selectCol = "";
		for (int i = 0; i < cstateoneMap.size(); i++) {
			selectCol += ",(case when a" + i + ".n" + (i + 1) + " is null then 0 else a" + i + ".n" + (i + 1)
					+ " end) n" + (i + 1);
		}

		String sql = "select b.user_id taskID,b.user_name,b.real_name" + selectCol
				+ " from (select *  from pmt_user b WHERE 1=1 " + str + ") b";
		for (int i = 0; i < cstateoneMap.size(); i++) {

			int count = Integer.parseInt(cstateoneMap.keySet().toArray()[i].toString());
			if (count == 1) {
				count = 1;
			} else if (count == 2) {
				count = 10;
			} else if (count == 3) {
				count = 3;
			} else if (count == 4) {
				count = 11;
			} else if (count == 5) {
				count = 4;
			} else if (count == 6) {
				count = 12;
			} else if (count == 7) {
				count = 5;
			} else if (count == 8) {
				count = 13;
			} else if (count == 9) {
				count = 111;
			} else if (count == 10) {
				count = 9;
			} else if (count == 11) {
				count = 2;
			}

			sql += " left join (select  aid,count(astate) n" + (i + 1) + " from mit_task_calloutlogextend a" + i
					+ " where astate=" + count + " " + str1.replace("a.", "a" + i + ".") + " group by aid) a" + i
					+ " on a" + i + ".aid=b.user_id";
		}

		TreeMap<String, String> cstateoneMap1 = new TreeMap<String, String>();
		TreeMap<String, String> cstateoneMap2 = new TreeMap<String, String>();
		for (int i = 0; i < cstateoneMap.size(); i++) {
			cstateoneMap1.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			cstateoneMap2.put("n" + (i + 1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", cstateoneMap1);
		request.setAttribute("cstateoneMap2", cstateoneMap2);
		
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list = udao.getListBySql(sql, CalloutRecordBean.class);

			// 动态创建chart
			for (int i = 0; i < cstateoneMap.size(); i++) {
				request.setAttribute("cpb" + (i + 1), this.makeChart(list, "real_name", "n" + (i + 1)));
			}
			list = this.addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);

		return "/module/dailysales/statistics/conTypeList";
	}

	private List<CalloutRecordBean> addStatRow(List<CalloutRecordBean> list) {
		CalloutRecordBean crb = new CalloutRecordBean();
		crb.setUser_name("合计");
		for (int i = 0; i < list.size(); i++) {
			crb.setN1(this.toInt(crb.getN1()) + this.toInt(list.get(i).getN1()) +"");
			crb.setN2(this.toInt(crb.getN2()) + this.toInt(list.get(i).getN2()) +"");
			crb.setN3(this.toInt(crb.getN3()) + this.toInt(list.get(i).getN3()) +"");
			crb.setN4(this.toInt(crb.getN4()) + this.toInt(list.get(i).getN4()) +"");
			crb.setN5(this.toInt(crb.getN5()) + this.toInt(list.get(i).getN5()) +"");
			crb.setN6(this.toInt(crb.getN6()) + this.toInt(list.get(i).getN6()) +"");
			crb.setN7(this.toInt(crb.getN7()) + this.toInt(list.get(i).getN7()) +"");
			crb.setN8(this.toInt(crb.getN8()) + this.toInt(list.get(i).getN8()) +"");
			crb.setN9(this.toInt(crb.getN9()) + this.toInt(list.get(i).getN9()) +"");
			crb.setN10(this.toInt(crb.getN10()) + this.toInt(list.get(i).getN10()) +"");
			crb.setN11(this.toInt(crb.getN11()) + this.toInt(list.get(i).getN11()) +"");
			crb.setN13(this.toInt(crb.getN13()) + this.toInt(list.get(i).getN13()) +"");
		}
		list.add(crb);
		return list;
	}
	
	private int toInt(String str){
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
	}

	private ChartParamBean makeChart(List<CalloutRecordBean> list, String nameField, String numField) {
		ChartParamBean cpb = new ChartParamBean();
		boolean isFirst = false;
		for (int i = 0; list != null && i < list.size(); i++) {
			String name = getFieldValue(list.get(i), nameField).toString();
			String num = getFieldValue(list.get(i), numField).toString();

			if (num != null && !"".equals(num) && Float.parseFloat(num) > 0) {

				if (isFirst) {
					cpb.setName(cpb.getName() + ",");
					cpb.setNum(cpb.getNum() + ",");
				}

				cpb.setName(cpb.getName() + name);
				cpb.setNum(cpb.getNum() + num);

				int a = 0;
				try {
					a = Integer.parseInt(num);
				} catch (Exception e) {

				}
				if (cpb.getMax() < a) {
					cpb.setMax(a);
				}
				cpb.setCount(list.size());
				isFirst = true;
			}
		}
		return cpb;
	}

	private Object getFieldValue(CalloutRecordBean cb, String fieldname) {
		try {
			Field f = cb.getClass().getDeclaredField(fieldname);
			f.getGenericType();
			String attName = f.getName();
			String attGet = "get" + attName.substring(0, 1).toUpperCase() + attName.substring(1);

			Object value = null;

			Method method = cb.getClass().getMethod(attGet);

			value = method.invoke(cb);
			if (value == null || value == "") {
				return "0";
			}

			return value;
		} catch (Exception e) {
			return "";
		}

	}

	@RequestMapping("/module/dailysales/statistics/cStateTree.ehtm")
	public String cStateTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cStateTree";
	}

	@RequestMapping("/module/dailysales/statistics/cStateList.ehtm")
	public String cStateList(HttpServletRequest request) {
		String type = request.getParameter("type"); // 1座席 0()
		String id = request.getParameter("id");
		String uid = request.getParameter("uid");
		String dept_level = request.getParameter("dept_level"); // 1总公司2分公司3部门4团队
		String state = request.getParameter("state");
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		String str = "";

		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ id + "' or parent_id='" + id + "')) or user_id=" + uid + ") ";
			} else if ("3".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id='" + id + "')  or user_id=" + uid
						+ ")";
			} else {
				str += " and ( 1=0  or user_id=" + uid + ")";
			}
		} else if ("1".equals(type)) {
			str += " and b.user_id='" + id + "'";
		} else {
			str = " and 1=0";
		}
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
			str += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
		}

		String date = DateTs.currDate();
		String str1 = "";
		if (c_time != null && !"".equals(c_time)) {
			str1 += " and substr(a.check_date,1,10)>='" + c_time + "' ";
		}

		if (c_time1 != null && !"".equals(c_time1)) {
			str1 += " and substr(a.check_date,1,10)<='" + c_time1 + "'";
		}

		TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);
		cstateoneMap.remove("");
		String selectCol = "";
		String strsql = "";
		for (int i = 0; i < cstateoneMap.size(); i++) {
			strsql += "+n" + (i + 1);
			selectCol += ",(case when a" + i + ".n" + (i + 1) + " is null then 0 else a" + i + ".n" + (i + 1)
					+ " end) n" + (i + 1);
		}

		String sql = "select b.user_id taskID,b.user_name,b.real_name" + selectCol
				+ " from (select *  from pmt_user b WHERE 1=1 " + str + ") b";
		for (int i = 0; i < cstateoneMap.size(); i++) {

			sql += " left join (select a.assign_agent aid,count(cstatename1) n" + (i + 1)
					+ " from  cmt_client a,cmt_client_expend e where a.cid=e.cid and cstatename1='"
					+ cstateoneMap.get(cstateoneMap.keySet().toArray()[i]) + "' " + str1 + " group by a.assign_agent) "
					+ " a" + i + " on a" + i + ".aid=b.user_id";
		}

		TreeMap<String, String> cstateoneMap1 = new TreeMap<String, String>();
		TreeMap<String, String> cstateoneMap2 = new TreeMap<String, String>();
		for (int i = 0; i < cstateoneMap.size(); i++) {
			cstateoneMap1.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			cstateoneMap2.put("n" + (i + 1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", cstateoneMap1);
		request.setAttribute("cstateoneMap2", cstateoneMap2);
		
		try {
			sql = "select a.*,(" + strsql.substring(1) + ") n14 from (" + sql + ") a ";

			System.out.println(sql);
			List<CalloutRecordBean> list = udao.getListBySql(sql, CalloutRecordBean.class);

			// 动态创建chart
			for (int i = 0; i < cstateoneMap.size(); i++) {
				request.setAttribute("cpb" + (i + 1), this.makeChart(list, "real_name", "n" + (i + 1)));
			}
			list = this.addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);
		return "/module/dailysales/statistics/cStateList";
	}

	@RequestMapping("/module/dailysales/statistics/cStateClientList.ehtm")
	public String cStateClientList(HttpServletRequest request) {
		String userid = request.getParameter("userid");
		String statetext = request.getParameter("statetext");
		String state = request.getParameter("state");
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");

		String date = DateTs.currDate();
		String str1 = "";
		if (state == null || "".equals(state)) {
			if (c_time != null && !"".equals(c_time)) {
				str1 += " and substr(a.check_date,1,10)>='" + c_time + "' ";
			}

			if (c_time1 != null && !"".equals(c_time1)) {
				str1 += " and substr(a.check_date,1,10)<='" + c_time1 + "'";
			}

		} else {
			if ("1".equals(state)) {
				str1 += " and substr(a.check_date,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(a.check_date)=week('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("3".equals(state)) {
				str1 += " and month(a.check_date)=month('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(a.check_date)=quarter('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time)) {
					str1 += " and substr(a.check_date,1,10)>='" + c_time + "' ";
				}
				if (c_time1 != null && !"".equals(c_time1)) {
					str1 += " and substr(a.check_date,1,10)<='" + c_time1 + "'";
				}
				if (c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)) {
					str1 += " and 1=0";
				}
			}
		}
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and cstatename1=(select name from tot_e_code where p_id=1109 and value='"
				+ statetext + "' ) and a.assign_agent='" + userid + "'" + " " + str1;
		System.out.println(sql);
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/cClientList";
	}
	
	@RequestMapping("/module/dailysales/statistics/cAskorderTree.ehtm")
	public String cAskorderTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cAskorderTree";
	}

}
