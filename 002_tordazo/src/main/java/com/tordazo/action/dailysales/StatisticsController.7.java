package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {

    @Autowired
    private IUtilsDao udao;

    @RequestMapping("/module/dailysales/statistics/cAskorderList.ehtm")
    public String cAskorderList(HttpServletRequest request) {
        String type = request.getParameter("type");
        request.setAttribute("type", type);
        String id = request.getParameter("id");
        request.setAttribute("id", id);
        String uid = request.getParameter("uid");
        request.setAttribute("uid", uid);
        String dept_level = request.getParameter("dept_level");
        request.setAttribute("dept_level", dept_level);
        String state = request.getParameter("state");
        request.setAttribute("state", state);
        // 起始日期
        String c_time = request.getParameter("c_time");
        request.setAttribute("c_time", c_time);
        // 截止日期
        String c_time1 = request.getParameter("c_time1");
        request.setAttribute("c_time1", c_time1);
        String appds = "";
        if ("0".equals(type)) { //公司
            if ("0".equals(dept_level) || "1".equals(dept_level)) {
                // 公司级不加限制
            } else if ("2".equals(dept_level)) { //部门
                appds += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='" + escapeSqlLiteral(id) + "' or parent_id='" + escapeSqlLiteral(id) + "')) or user_id='" + escapeSqlLiteral(uid) + "') ";
            } else if ("3".equals(dept_level)) { //小组
                appds += " and (b.user_id in (select user_id from pmt_user where dept_id='" + escapeSqlLiteral(id) + "')  or user_id='" + escapeSqlLiteral(uid) + "')";
            } else {
                appds += " and ( 1=0  or user_id='" + escapeSqlLiteral(uid) + "')";
            }
        } else if ("1".equals(type)) { //员工
            appds += " and b.user_id='" + escapeSqlLiteral(id) + "'";
        } else {
            appds += " and 1=0";
        }

        // 员工显示自己的数据
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
            appds += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
        }
        DateTs.currDate();
        String s = "";
        String sship = "";
        String sshopping = "";
        if (c_time != null && !"".equals(c_time)) {
            s += " and substr(a.create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
            sship += " and substr(create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
            sshopping += " and substr(createtime,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
        }
        if (c_time1 != null && !"".equals(c_time1)) {
            s += " and substr(a.create_time,1,10)<='" + escapeSqlLiteral(c_time1) + "'";
            sship += " and substr(create_time,1,10)<='" + escapeSqlLiteral(c_time1) + "'";
            sshopping += " and substr(createtime,1,10)<='" + escapeSqlLiteral(c_time1) + "'";
        }

        TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);
        cstateoneMap.remove("");

        String sumsql = "select (case when aa.col is null then 0 else aa.col end) n1" +
                " ,(case when bb.col is null then 0 else bb.col end) n2" +
                ",(case when cc.col is null then 0 else cc.col end) n3" +
                ",(case when dd.col is null then 0 else dd.col end) n4" +
                " from " +
                "(select count(1) col from prt_order a where 1=1 " + s.replace("a.", "a.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) aa" +
                ",(select sum(totalmoney) col from prt_order b where 1=1 " + s.replace("a.", "b.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) bb" +
                ",(select sum(totalmoney) col from prt_order c where crm_deal_type<>'01' " + s.replace("a.", "c.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) cc" +
                ",(select sum(factincome) col from prt_order d where 1=1 " + s.replace("a.", "d.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) dd";
        System.out.println(sumsql);
        String sql = "select b.user_name,b.real_name  ,(case when a.n1 is null then 0 else a.n1 end) n1 ,(case when a.n2 is null then 0 else a.n2 end) n2 " +
                ",(case when a.n4 is null then 0 else a.n4 end) n4 ,(case when a.n5 is null then 0 else a.n5 end) n5 from (select * from pmt_user b where 1=1 " + appds + ") b" +
                " left join " +
                "(select create_user,count(1) n1,sum(totalmoney) n2,sum(factincome) n4,sum(totalmoney)-sum(factincome) n5 from prt_order a where 1=1 " + s + " group by create_user) a" +
                " on a.create_user=b.real_name";
        String sql1 = "select create_user user_name ,count(1) n3 from (select create_user,cid,count(1) ct from prt_order a where 1=1 " + s + "  group by cid,create_user) a group by create_user";
        String sql2 = "select sum(bj_je) n6,pay_uname user_name  from z_shopping where 1=1 " + sship + "  group by pay_uname";
        String sql3 = "select count(1) n7,pay_uname user_name from z_shopping where 1=1 " + sship + "  group by pay_uname";
        String sql4 = "select count(1) n8,user_name from (select count(1) n8,cid,(select user_name from pmt_user where user_id=createperson) user_name from pdt_client_atten where 1=1 " + sshopping + " group by createperson,cid) a group by user_name";
        String sql5 = "select count(1) n9,user_name from (select count(1) n7,cid,pay_uname user_name from z_shopping where 1=1 " + sship + "  group by cid,pay_uname)a  group by  user_name";
        List<CalloutRecordBean> list = null;
        List<CalloutRecordBean> list1 = null;
        List<CalloutRecordBean> list2 = null;
        List<CalloutRecordBean> list3 = null;
        List<CalloutRecordBean> list4 = null;
        List<CalloutRecordBean> list5 = null;
        TreeMap<String, String> cstateoneMap1 = new TreeMap<String, String>();
        for (int i = 0; i < cstateoneMap.size(); i++) {
            cstateoneMap1.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
        }
        request.setAttribute("cstateoneMap", cstateoneMap1);
        try {
            CalloutRecordBean sum = (CalloutRecordBean) udao.getBeanBySql(sumsql,
                    CalloutRecordBean.class);
            list = udao.getListBySql(sql, CalloutRecordBean.class);
            list1 = udao.getListBySql(sql1, CalloutRecordBean.class);
            list2 = udao.getListBySql(sql2, CalloutRecordBean.class);
            list3 = udao.getListBySql(sql3, CalloutRecordBean.class);
            list4 = udao.getListBySql(sql4, CalloutRecordBean.class);
            list5 = udao.getListBySql(sql5, CalloutRecordBean.class);

            for (CalloutRecordBean cbean : list) {
                for (CalloutRecordBean cbean1 : list1) {
                    if (cbean1.getUser_name() != null && !"".equals(cbean1.getUser_name()) && cbean1.getUser_name().equals(cbean.getUser_name())) {
                        if (cbean1.getN3() != null && !"".equals(cbean1.getN3())) {
                            cbean.setN3(cbean1.getN3());
                        } else {
                            cbean.setN3("0");
                        }
                    }
                }
                for (CalloutRecordBean cbean1 : list2) {
                    if (cbean1.getUser_name() != null && !"".equals(cbean1.getUser_name()) && cbean1.getUser_name().equals(cbean.getUser_name())) {
                        if (cbean1.getN6() != null && !"".equals(cbean1.getN6())) {
                            cbean.setN6(cbean1.getN6());
                        } else {
                            cbean.setN6("0");
                        }
                    }
                }
                for (CalloutRecordBean cbean1 : list3) {
                    if (cbean1.getUser_name() != null && !"".equals(cbean1.getUser_name()) && cbean1.getUser_name().equals(cbean.getUser_name())) {
                        if (cbean1.getN7() != null && !"".equals(cbean1.getN7())) {
                            cbean.setN7(cbean1.getN7());
                        } else {
                            cbean.setN7("0");
                        }
                    }
                }
                for (CalloutRecordBean cbean1 : list4) {
                    if (cbean1.getUser_name() != null && !"".equals(cbean1.getUser_name()) && cbean1.getUser_name().equals(cbean.getUser_name())) {
                        if (cbean1.getN8() != null && !"".equals(cbean1.getN8())) {
                            cbean.setN8(cbean1.getN8());
                        } else {
                            cbean.setN8("0");
                        }
                    }
                }
                for (CalloutRecordBean cbean1 : list5) {
                    if (cbean1.getUser_name() != null && !"".equals(cbean1.getUser_name()) && cbean1.getUser_name().equals(cbean.getUser_name())) {
                        if (cbean1.getN9() != null && !"".equals(cbean1.getN9())) {
                            cbean.setN9(cbean1.getN9());
                        } else {
                            cbean.setN9("0");
                        }
                    }
                }
            }
            request.setAttribute("cpb1", makeChart(list, "real_name", "n1"));
            request.setAttribute("cpb2", makeChart(list, "real_name", "n2"));
            request.setAttribute("cpb3", makeChart(list, "real_name", "n3"));
            request.setAttribute("cpb4", makeChart(list, "real_name", "n4"));
            request.setAttribute("cpb5", makeChart(list, "real_name", "n5"));
            request.setAttribute("cpb6", makeChart(list, "real_name", "n6"));
            request.setAttribute("cpb7", makeChart(list, "real_name", "n7"));
            request.setAttribute("cpb8", makeChart(list, "real_name", "n8"));
            list = addStatRow(list);
            if (list != null && list.size() > 0) {
                CalloutRecordBean cbean = list.get(list.size() - 1);
                if (cbean.getN6() != null && !"".equals(cbean.getN6())) {
                    sum.setN6(cbean.getN6());
                }
                if (cbean.getN7() != null && !"".equals(cbean.getN7())) {
                    sum.setN7(cbean.getN7());
                }
            }
            request.setAttribute("sums", sum);
            request.setAttribute("itemlist", list);
            request.setAttribute("listcount", list.size());
            String cs = "select count(1) isshare from cmt_client where assign_agent in  (select user_id from pmt_user b WHERE 1=1 " + appds + ")";
            ClientBean cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int cc1 = cb.getIsshare();
            cs = "select count(1) from shoppingcart where client_id in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1 " + appds + "))";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int cc2 = cb.getIsshare();
            cs = "select count(1) from prt_order where cid in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1" + appds + "))";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int cc3 = cb.getIsshare();
            cs = "select count(1) from prt_order where cid in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1" + appds + ")) and crm_deal_type='12'";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int cc4 = cb.getIsshare();
            request.setAttribute("nameList", "客户,报价,订单,收入");
            request.setAttribute("numList", cc1 + "," + (cc2 + cc3) + "," + cc3 + "," + cc4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/module/dailysales/statistics/cAskorderList";
    }

    /**
     * 跳转到销售收入统计指标项选择
     */
    @RequestMapping("/module/dailysales/statistics/salesIncomeIndex.ehtm")
    public String salesIncomeIndex(HttpServletRequest request) {
        String defaultCname = request.getParameter("defaultCname");//是否默认选择客户
        if (defaultCname != null) {
            "1".equals(defaultCname);
        }
        return "/module/dailysales/statistics/salesIncomeIndex";
    }

    /**
     * 销售收入统计
     */
    @RequestMapping("/module/dailysales/statistics/salesIncomeList.ehtm")
    public String salesIncomeList(HttpServletRequest request) {
        String type = request.getParameter("type");
        request.setAttribute("type", type);
        String id = request.getParameter("id");
        request.setAttribute("id", id);
        String uid = request.getParameter("uid");
        request.setAttribute("uid", uid);
        String dept_level = request.getParameter("dept_level");
        request.setAttribute("dept_level", dept_level);
        String state = request.getParameter("state");
        request.setAttribute("state", state);
        // 起始日期
        String c_time = request.getParameter("c_time");
        request.setAttribute("c_time", c_time);
        // 截止日期
        String c_time1 = request.getParameter("c_time1");
        request.setAttribute("c_time1", c_time1);
        String cname = request.getParameter("cname");
        request.setAttribute("cname", cname);
        String orderid = request.getParameter("orderid");
        request.setAttribute("orderid", orderid);
        String fkrate = request.getParameter("fkrate");
        request.setAttribute("fkrate", fkrate);
        String cid = request.getParameter("cid");
        request.setAttribute("cid", cid);
        String appds = "";
        if ("0".equals(type)) { //公司
            if ("0".equals(dept_level) || "1".equals(dept_level)) {
                // 公司级不加限制
            } else if ("2".equals(dept_level)) { //部门
                appds += " and (a.creatperson in (select user_name from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='" + escapeSqlLiteral(id) + "' or parent_id='" + escapeSqlLiteral(id) + "')) "
                        + " or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "')) ";
            } else if ("3".equals(dept_level)) { //小组
                appds += " and (a.creatperson in (select user_name from pmt_user where dept_id='" + escapeSqlLiteral(id) + "') "
                        + " or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "')) ";
            } else {
                appds += " and ( 1=0  or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "'))";
            }
        } else if ("1".equals(type)) { //员工
            appds += " and b.user_id='" + escapeSqlLiteral(id) + "'";
        } else {
            appds += " and 1=0";
        }

        // 员工显示自己的数据
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
            appds += " and  a.creatperson='" + userCTIBean.getUser_name() + "'";
        }
        DateTs.currDate();
        String s = "";
        if (c_time != null && !"".equals(c_time)) {
            s += " and substr(a.create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
        }
        if (c_time1 != null && !"".equals(c_time1)) {
            s += " and substr(a.create_time,1,10)<='" + escapeSqlLiteral(c_time1) + "'";
        }
        if (cname != null && !"".equals(cname)) {
            appds += " and cname like '%" + escapeSqlLiteral(cname) + "%'";
        }
        if (orderid != null && !"".equals(orderid)) {
            appds += " and djbh ='" + escapeSqlLiteral(orderid) + "'";
        }

        if (cid != null && !"".equals(cid)) {
            appds += " and cid ='" + escapeSqlLiteral(cid) + "'";
        }

        if (fkrate != null && !"".equals(fkrate)) {
            if ("0".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) =0";
            } else if ("1".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >0 and round(factincome/totalmoney*100)<=30 ";
            } else if ("2".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >30 and round(factincome/totalmoney*100)<=50 ";
            } else if ("3".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >50 and round(factincome/totalmoney*100)<=80 ";
            } else if ("4".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >80 and round(factincome/totalmoney*100)<=100 ";
            } else if ("5".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) =100";
            }
        }

        String sql = "select a.*,round(factincome/totalmoney*100) rate from prt_order a where 1=1 " + s + appds + " order by djbh desc ";
        System.out.println(sql);

        int clientsum = 0;//总客户数
        int ordersum = 0;//总订单数
        int prosum = 0;//总产品数
        double moneysum = 0.0;//订单总金额
        double factsum = 0.0;//实收总额
        String djbhArray = "";
        String factincomeArray = "";
        String moneysumArray = "";
        int max = 0;
        double maxMoneny = 0.0;

        try {
            PageBean page = new PageBean();
            page.setRequest(request);

            List<OrderTyBean> list = udao.getListBySql(sql, OrderTyBean.class);

            request.setAttribute("itemlist", list);

            if (list != null && list.size() > 0) {

                ordersum = udao.queryFoInt("select count(1) from (" + sql + ") a");
                for (OrderTyBean obean : list) {
                    if (obean.getProduct_sum() != null && !"".equals(obean.getProduct_sum())) {
                        prosum += Integer.parseInt(obean.getProduct_sum());
                    }
                    if (obean.getTotalmoney() != null && !"".equals(obean.getTotalmoney()) && !"null".equals(obean.getTotalmoney())) {
                        moneysum += Double.parseDouble(obean.getTotalmoney());
                        if (Double.parseDouble(obean.getTotalmoney()) > maxMoneny) {
                            maxMoneny = Double.parseDouble(obean.getTotalmoney());
                        }
                    }
                    if (obean.getFactincome() != null && !"".equals(obean.getFactincome())) {
                        factsum += Double.parseDouble(obean.getFactincome());
                        if (Double.parseDouble(obean.getFactincome()) > maxMoneny) {
                            maxMoneny = Double.parseDouble(obean.getFactincome());
                        }
                    }
                    djbhArray += obean.getDjbh() + ",";
                    factincomeArray += obean.getFactincome() + ",";
                    moneysumArray += obean.getTotalmoney() + ",";
                }
                clientsum = udao.queryFoInt("select count(1) from (select count(1) ct,cid from prt_order a where 1=1 " + s + appds + " group by cid) a");
                max = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        max = (int) maxMoneny;
        int a = max % 4;
        max += (4 - a);
        TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1895", false);
        request.setAttribute("crm_deal_type", cstateoneMap);
        request.setAttribute("clientsum", clientsum);
        request.setAttribute("ordersum", ordersum);
        request.setAttribute("prosum", prosum);
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
        request.setAttribute("moneysum", decimalFormat.format(moneysum));
        request.setAttribute("factsum", decimalFormat.format(factsum));
        request.setAttribute("djbhArray", djbhArray);
        request.setAttribute("factincomeArray", factincomeArray);
        request.setAttribute("moneysumArray", moneysumArray);
        request.setAttribute("max", max);
        request.setAttribute("cid", cid);
        return "/module/dailysales/statistics/salesIncomeList";
    }

    // 转义SQL字符串字面量中的单引号，null原样返回
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
