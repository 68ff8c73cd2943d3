package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {
	private final String baseurl = "/module/dailysales/statistics/";
	private final String baseurl_s = "/module/statistics/";


	private Class c = DailysalesAssignBean.class;
	private Class cs = StatisticsBean.class;

	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private AuthorDao authorDaoImpl;

	/**
	 * 营业统计分析
	 */
	@RequestMapping(baseurl + "allstatistics.ehtm")
	private String allstatistics(HttpServletRequest request) {
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			// 空结果查询，只用于初始化分页
			udao.addListToPage(pageBean, "select * from mit_task_calloutlogextend where tclid=0",DailysalesAssignBean.class, "tclid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DailysalesAssignBean dBean = new DailysalesAssignBean();
		dBean.setType(request.getParameter("type"));
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);
		request.setAttribute("formBean", dBean);
		return baseurl + "allstatistics";
	}

	/**
	 * 营业统计分析
	 */
	@RequestMapping(baseurl + "statistics.ehtm")
	String statistics(@ModelAttribute("formBean") DailysalesAssignBean dBean,
			HttpServletRequest request) {
		List<DailysalesAssignBean> clist = new ArrayList<DailysalesAssignBean>();

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			clist = udao.addListToPage(pageBean, getSql(dBean),DailysalesAssignBean.class, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (clist.size() > 0) {
			flashchart(clist, request, dBean.getType());
		}
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);

		request.setAttribute("userid", request.getParameter("userid"));
		request.setAttribute("count", clist.size());
		return baseurl + "allstatistics";

	}

	/**
	 * 日统计分析
	 */
	@RequestMapping(baseurl + "daystatistics.ehtm")
	private String daystatistics(HttpServletRequest request) {
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			// 空结果查询，只用于初始化分页
			udao.addListToPage(pageBean, "select * from mit_task_calloutlogextend where tclid=0",DailysalesAssignBean.class, "tclid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DailysalesAssignBean dBean = new DailysalesAssignBean();
		dBean.setType(request.getParameter("type"));
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);
		request.setAttribute("formBean", dBean);

		return baseurl + "daystatistics";
	}

	/**
	 * 日统计分析
	 */
	@RequestMapping(baseurl + "statisticsday.ehtm")
	String statisticsday(@ModelAttribute("formBean") DailysalesAssignBean dBean,
			HttpServletRequest request) {
		List<DailysalesAssignBean> clist = new ArrayList<DailysalesAssignBean>();
		String sql = getSqlday(dBean, request);

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			clist = udao.addListToPage(pageBean, sql,DailysalesAssignBean.class, "calltime", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(sql);
		if (clist.size() > 0) {
			flashchartday(sql, request, dBean.getType());
		}
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);

		request.setAttribute("userid", request.getParameter("userid"));
		request.setAttribute("count", clist.size());

		return baseurl + "daystatistics";

	}

	/**
	 * 获取查询日统计sql
	 */
	public String getSqlday(DailysalesAssignBean dbean, HttpServletRequest request) {

		String field = "";
		if ("0".equals(dbean.getType())) {
			field = "user_id,user_name,";

		}
		String str1 = "";
		String str2 = "";
		String querysql = "select '0' id,calltime,"
				+ field
				+ "dept_name,count(contact_client_num) contact_client_num,sum(succ_num) succ_num, 0 contact_num,0 fail_num from ("
				+ "select date_format(mtc.calltime,'%Y-%m-%d') calltime,"
				+ "u.user_name user_id,u.real_name user_name,"
				+ "d.dept_name,mtc.cid contact_client_num,"
				+ "if(mtc.cstate1=1, 1, 0) succ_num"
				+ " from mit_task_calloutlogextend mtc, pmt_user u, pmt_dept d"
				+ " where mtc.calltype = 2 and mtc.aid = u.user_id"
				+ " and u.dept_id = d.dept_id";

		if (dbean.getUser_id() != null && !"".equals(dbean.getUser_id())) {
			querysql += " and mtc.aid='" + escapeSql(dbean.getUser_id()) + "'";
		}

		if (dbean.getDept_id() != null && !"".equals(dbean.getDept_id())) {
			querysql += " and d.dept_id='" + escapeSql(dbean.getDept_id()) + "'";
		}

		if (dbean.getStime() != null && !"".equals(dbean.getStime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
			str1 += " and date_format(createtime,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
			str2 += " and date_format(create_time,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
		}
		if (dbean.getEtime() != null && !"".equals(dbean.getEtime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
			str1 += " and date_format(createtime,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
			str2 += " and date_format(create_time,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
		}
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo"); // 登录者使用对象
		if (userCTIBean.getUser_type() != null) {
			// 坐席
			if ("0".equals(userCTIBean.getUser_type())) {
				querysql += " and mtc.aid=(select user_id from pmt_user where user_name='"
						+ escapeSql(userCTIBean.getUser_name()) + "')";
				str1 += " and createperson='" + escapeSql(userCTIBean.getUser_id()) + "'";
				str2 += " and pay_uname='" + escapeSql(userCTIBean.getUser_name()) + "'";
				dbean.setUser_name(userCTIBean.getUser_name());
			}
			// 业务员
			if ("1".equals(userCTIBean.getUser_type())) {

				String uname = request.getParameter("uname"); // 选择坐席
				if (uname != null && !"".equals(uname)) {
					querysql += " and mtc.aid=(select user_id from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					str1 += " and createperson=(select user_id from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					str2 += " and pay_uname=(select user_name from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					dbean.setUser_name(uname);
				}
			}

		}
		querysql += ") aa group by " + field + "dept_name,calltime";

		String sql1 = "select '0' id,createtime calltime, (select user_name from pmt_user where user_id=createperson) user_id,(select real_name from pmt_user where user_id=createperson) user_name,(select dept_name from pmt_dept where dept_id=(select dept_id from pmt_user where user_id=createperson)) dept_name,0 contact_client_num,0 succ_num,count(1) contact_num,0 fail_num from (select substr(createtime,1,10) createtime ,createperson,cid ,count(1) from pdt_client_atten where 1=1 "
				+ str1
				+ " group by substr(createtime,1,10),createperson,cid)  a group by createtime,createperson ";

		String sql2 = "select '0' id,create_time calltime,pay_uname user_id,(select real_name from pmt_user where user_name=pay_uname) user_name,(select dept_name from pmt_dept where dept_id=(select dept_id from pmt_user where user_name=pay_uname)) dept_name,0 contact_client_num,0 succ_num,0 contact_num,count(1) fail_num from ( select substr(create_time,1,10) create_time,pay_uname,cid,count(1) from z_shopping group by substr(create_time,1,10),pay_uname,cid) a where 1=1 "
				+ str2 + " group by create_time,pay_uname";

		String sql = "select calltime,user_id,user_name,dept_name,sum(contact_client_num) contact_client_num,sum(succ_num) succ_num,sum(contact_num) contact_num,sum(fail_num) fail_num from ("
				+ querysql
				+ " union all "
				+ sql1
				+ " union all "
				+ sql2
				+ ") a " + " group by calltime,user_id,user_name,dept_name ";
		return sql;
	}

	/**
	 * 获取查询统计sql
	 */
	public String getSql(DailysalesAssignBean dbean) {

		String field = "";
		String field1 = "";
		if ("0".equals(dbean.getType())) {
			field = "u.user_name user_id,u.real_name user_name,";
			field1 = "u.user_name,u.real_name,";
		}
		String querysql = "select '0' id,"
				+ field
				+ "d.dept_name,"
				+ "count(cid) contact_client_num,"
				+ "sum(if(mtc.astate=1,1,0)) contact_num,"
				+ "sum(if(mtc.cstate1=1,1,0)) succ_num,"
				+ "sum(if(mtc.cstate2=3,1,0)) fail_num "
				+ " from mit_task_calloutlogextend mtc,pmt_user u,pmt_dept d"
				+ " where mtc.calltype=2 and mtc.aid=u.user_id and u.dept_id=d.dept_id";
		if (dbean.getUser_id() != null && !"".equals(dbean.getUser_id())) {
			querysql += " and mtc.aid='" + escapeSql(dbean.getUser_id()) + "'";
		}

		if (dbean.getDept_id() != null && !"".equals(dbean.getDept_id())) {
			querysql += " and d.dept_id='" + escapeSql(dbean.getDept_id()) + "'";
		}

		if (dbean.getStime() != null && !"".equals(dbean.getStime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
		}
		if (dbean.getEtime() != null && !"".equals(dbean.getEtime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
		}

		querysql += " group by " + field1 + "d.dept_name";
		return querysql;
	}

	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@RequestMapping(baseurl + "orderStatistice.ehtm")
	public String orderStatistice(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, HttpServletResponse response) {
		try {

			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);

			udao.addListToPage(pageBean, getSqlByorder(sBean),
					StatisticsBean.class, "", false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "orderstatistics";
	}

	/**
	 * 个人话单分析
	 */
	@RequestMapping(baseurl_s + "contactRecord.ehtm")
	public String contactRecord(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, ModelMap model) {

		List<StatisticsBean> list = sjt.query(getSql(sBean),ParameterizedBeanPropertyRowMapper.newInstance(cs));
		request.setAttribute("list", list);

		/**
         * 图表数据
         */
        List<StatisticsBean> clist = sjt.query(getSqlex(sBean), ParameterizedBeanPropertyRowMapper.newInstance(cs));
    
        if (clist.size() > 0) {
            String username = "";
            String itemstr = "";
            String maxstr = "";
            String max = "";
            String c1 = "";
            String c2 = "";
            String c3 = "";
            String c4 = "";
            String a2 = "";
            String a3 = "";
            String a4 = "";
            String a5 = "";
            for (int i = 0; i < clist.size(); i++) {
                StatisticsBean cbean = (StatisticsBean) clist.get(i);
                if (i == clist.size() - 1) {
                    username += cbean.getUsername();
                    c1 += cbean.getC1();
                    c2 += cbean.getC2();
                    c3 += cbean.getC3();
                    c4 += cbean.getC4();
                    a2 += cbean.getA2();
                    a3 += cbean.getA3();
                    a4 += cbean.getA4();
                    a5 += cbean.getA5();
                    maxstr += cbean.getC1() + "," + cbean.getC2() + "," + cbean.getC3() + "," + cbean.getC4() + ","
                            + cbean.getA2() + "," + cbean.getA3() + "," + cbean.getA4() + "," + cbean.getA5();

                } else {
                    username += cbean.getUsername()+",";
                    c1 += cbean.getC1()+",";
                    c2 += cbean.getC2()+",";
                    c3 += cbean.getC3()+",";
                    c4 += cbean.getC4()+",";
                    a2 += cbean.getA2()+",";
                    a3 += cbean.getA3()+",";
                    a4 += cbean.getA4()+",";
                    a5 += cbean.getA5()+",";
                    maxstr += cbean.getC1() + "," + cbean.getC2() + "," + cbean.getC3() + "," + cbean.getC4() + ","
                            + cbean.getA2() + "," + cbean.getA3() + "," + cbean.getA4() + "," + cbean.getA5() + ",";

                }
            }
            itemstr = c1+"%"+c2+"%"+c3+"%"+c4+"%"+a2+"%"+a3+"%"+a4+"%"+a5;
            max = getNumByMax(maxstr);
    		
    		request.setAttribute("username", username);
    		request.setAttribute("itemstr", itemstr);
    		request.setAttribute("maxnum", max);
        }
        
		request.setAttribute("list", list);
		request.setAttribute("count", clist.size());
		
		return baseurl_s + "contactRecord";
	}

	@RequestMapping(baseurl_s + "consulting.ehtm")
	public String consulting(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, ModelMap model) {

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			udao.addListToPage(pageBean, getSqlByaskorder(sBean),
					StatisticsBean.class, "", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sql = "select  "

				+ "ke.username,"
				+ "sum(case when ke.wttype='0' then ke.c1 else 0 end ) a2 ,"
				+ "sum(case when ke.wttype='1' then ke.c1  else 0 end )  a3,"
				+ "sum(case when ke.wttype='2' then ke.c1  else 0 end ) a4 "
				+ "from (" + getSqlByaskorder(sBean) + ")ke group by" + " ke.aid";

		List<StatisticsBean> clist = sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(StatisticsBean.class));
		if (clist.size() > 0) {
			String a2 = "";
			String a3 = "";
			String a4 = "";
			String username = "";
			String itemstr = "";
			String maxstr = "";
			for (int i = 0; i < clist.size(); i++) {
				StatisticsBean cbean = (StatisticsBean) clist.get(i);
				if (i == clist.size() - 1) {
					username += cbean.getUsername();
					a2 += cbean.getA2();
					a3 += cbean.getA3();
					a4 += cbean.getA4();
					maxstr += cbean.getA2() + "," + cbean.getA3() + ","
							+ cbean.getA4();

				} else {
					username += cbean.getUsername() + ",";
					a2 += cbean.getA2() + ",";
					a3 += cbean.getA3() + ",";
					a4 += cbean.getA4() + ",";
					maxstr += cbean.getA2() + "," + cbean.getA3() + ","
							+ cbean.getA4() + ",";

				}

			}
			itemstr = a2 + "%" + a3 + "%" + a4;
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("username", username);
			request.setAttribute("maxnum", getNumByMax(maxstr));
		}
		request.setAttribute("count", clist.size());
		
		return baseurl_s + "consulting";
	}

}
