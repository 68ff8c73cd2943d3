/*
 * Handles login and menu lookups and builds count summaries for a mobile client. Login checks,
 * user loading and menu lists are queried through the injected SimpleJdbcTemplate with bound
 * parameters. The system log insert and the statistics queries go through the IUtilsDao helper,
 * with filter values joined into the SQL text; getMobileStaticBean and getMobileAchieveBean pass
 * those values through escapeSql first. The three statistics methods each return a
 * ClientStaticBean whose string fields N1 onward carry counts or totals, and how many of those
 * fields are filled depends on the method. Apart from the two injected collaborators, no state is
 * kept between calls.
 */
package com.tordazo.cdao.login;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.entity.SysLogBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.bean.mobile.ClientStaticBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class LoginDaoImpl implements LoginDao {
    /**
     * Helper used to resolve the current user from a request, save log rows, map raw SQL to bean
     * lists and run count queries.
     */
    @Autowired
    private IUtilsDao udao;
    /**
     * Runs the parameterized queries, binding each value to a "?" placeholder.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;

    @Override
    public boolean validateUserInfo(UserCTIBean userCTIBean) {
        // Counts pmt_user rows with exactly this name and password, and returns true only for a
        // count of 1. Zero matches and duplicate rows (a count of 2 or more) both return false.
        String user_name = userCTIBean.getUser_name();
        String pass_word = userCTIBean.getPass_word();
        String queryString = "select count(*)  from pmt_user where user_name=? and pass_word=?";
        int validateFlag = sjt.queryForInt(queryString, user_name, pass_word);
        if (validateFlag == 1) {
            return true;
        }
        return false;
    }

    /**
     * 插入系统日志
     */
    @Override
    public boolean syslog(HttpServletRequest request, String flag) {
        // Builds the log row from the user that udao resolves from the request: operateid is that
        // user's name, ctime is the current time, modetype is the caller's flag and logurl is the
        // request URI. It is saved to tot_syslog with logid as the key column. The method returns
        // true whenever save returns.
        SysLogBean logBean = new SysLogBean();
        UserBean userBean = udao.getUserInfo(request);
        logBean.setOperateid(userBean.getUser_name());
        logBean.setCtime(DateTs.currDateTime());
        logBean.setModetype(flag);
        logBean.setLogurl(request.getRequestURI());
        udao.save("tot_syslog", logBean, "logid");
        return true;
    }

    @Override
    public UserCTIBean getUserBean(UserCTIBean userCTIBean) {
        // Joins the user to its department so dept_name and dept_level map onto same-named bean
        // properties. It returns the first matching row, or null when nothing matches.
        String queryString = "select u.*,d.dept_name,d.dept_level  from pmt_user u,pmt_dept d where u.dept_id=d.dept_id and user_name=? and pass_word=?";

        List<UserCTIBean> list = sjt.query(queryString, ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class),
                userCTIBean.getUser_name(), userCTIBean.getPass_word());
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);

    }

    @Override
    public List<UrlBean> getUrlListByUser(String userid, String logintype) {
        // Collects menu nodes reachable through the user's roles via pmt_user_role,
        // pmt_role_author and pmt_author, joined to tot_e_url on node id, leaving out rows with
        // state 1. Only the single userid placeholder is bound. A logintype outside "1" and "2"
        // adds no parent filter and no ordering.
        List<UrlBean> uList = null;
        StringBuffer sqlString = new StringBuffer();
        sqlString.append("select distinct pa.node_id id,pa.node_name name,pa.parent_node_id p_id,eu.px,eu.temp1,eu.temp3,eu.url_1,eu.url from pmt_author pa,pmt_role_author ra,tot_e_url eu ");
        sqlString.append(" where pa.id=ra.author_id and pa.node_id = eu.id and ra.role_id in (select role_id from pmt_user_role where user_id=?) and state !=1 ");
        if ("1".equals(logintype)) {
            sqlString.append(" and pa.parent_node_id = 2244 ");
            // This union branch reads tot_e_url with no role check, so entries two levels under
            // node 2244 with temp2=0 are returned for every user. UNION also drops rows duplicated
            // across the two halves, and the order by then applies to the combined result.
            sqlString.append(" union select t.id,t.name,t.p_id,t.px,t.temp1,t.temp3,t.url_1,t.url from tot_e_url t where temp2=0 and p_id in (select id from tot_e_url where p_id=2244) ");
            sqlString.append(" order by px,id ");
        } else if ("2".equals(logintype)) {
            sqlString.append(" and pa.parent_node_id = 360 ");
            sqlString.append(" order by eu.px,eu.id ");
        }
        uList = sjt.query(sqlString.toString(), ParameterizedBeanPropertyRowMapper.newInstance(UrlBean.class), new Object[]{userid});
        return uList;
    }

    @Override
    public List<UrlBean> getUrlListByPid(String pid) {
        // Returns temp2=0 entries whose parent is pid or a child of pid, so both one and two
        // levels below pid. pid is bound twice, once per placeholder.
        String sqlString = "select t.id,t.name,t.p_id,t.px,t.temp1,t.temp3,t.url_1,t.url from tot_e_url t where t.temp2 = 0 and (t.p_id = ? or t.p_id in (select tp.id from tot_e_url tp where tp.p_id= ? )) order by t.px,t.id";
        return sjt.query(sqlString, ParameterizedBeanPropertyRowMapper.newInstance(UrlBean.class), pid, pid);
    }

    @Override
    public ClientStaticBean getMobileStaticBean(String user_type, String user_id,
                                                String Etype) {

        String agentFilter = "";
        String shareFilter = "";
        // Any Etype other than "1", null included, limits every count to clients assigned to
        // user_id and share rows addressed to it. With "1" the counts cover all clients.
        if (Etype == null || !"1".equals(Etype)) {
            agentFilter = " and assign_agent='" + escapeSql(user_id) + "'";
            shareFilter = " and toid = '" + escapeSql(user_id) + "'";
        }

        // Counts assigned clients (assign_agent>0) grouped by contect_state. States "0" to "3" go
        // to N1 to N4, and any other state is ignored.
        String sql = "select count(1) ct ,contect_state from cmt_client a,cmt_client_expend b where  a.cid=b.cid and assign_agent>0 and 1=1 " + agentFilter + " group by  a.contect_state";
        List<ClientStaticBean> list = new ArrayList<ClientStaticBean>();
        ClientStaticBean cbean = new ClientStaticBean();
        try {
            list = udao.getListBySql(sql, ClientStaticBean.class);
            if (list != null && list.size() > 0) {
                for (ClientStaticBean bean : list) {
                    if ("0".equals(bean.getContect_state())) {
                        cbean.setN1(bean.getCt());
                    } else if ("1".equals(bean.getContect_state())) {
                        cbean.setN2(bean.getCt());
                    } else if ("2".equals(bean.getContect_state())) {
                        cbean.setN3(bean.getCt());
                    } else if ("3".equals(bean.getContect_state())) {
                        cbean.setN4(bean.getCt());
                    }
                }
            }

            // A state with no rows yields no group, so its field is set to "0" here instead of
            // being left null or empty.
            if (cbean.getN1() == null || "".equals(cbean.getN1())) {
                cbean.setN1("0");
            }
            if (cbean.getN2() == null || "".equals(cbean.getN2())) {
                cbean.setN2("0");
            }
            if (cbean.getN3() == null || "".equals(cbean.getN3())) {
                cbean.setN3("0");
            }
            if (cbean.getN4() == null || "".equals(cbean.getN4())) {
                cbean.setN4("0");
            }

            //约见次数
            int retimeCount = udao.queryFoInt("select  count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid  and length(retime) > 0 " + agentFilter);
            cbean.setN5(String.valueOf(retimeCount));

            //共享
            int shareCount = udao.queryFoInt("select  count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid   and a.cid in (select cid from z_client_share  where 1=1 " + shareFilter + ") " + agentFilter);
            cbean.setN6(String.valueOf(shareCount));

            //公共客户
            if (Etype != null && "1".equals(Etype)) {
                int unassignedCount = udao.queryFoInt("select  count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid  and a.assign_agent=0");
                cbean.setN7(String.valueOf(unassignedCount));
            }

            //今日客户
            int todayCount = udao.queryFoInt("select  count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid  and substr(retime,1,10)=CURDATE() " + agentFilter);
            cbean.setN8(String.valueOf(todayCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cbean;
    }

    /**
     * 查询相关信息条数
     */
    @Override
    public ClientStaticBean getMobileQueryBean(UserCTIBean loginUserCTIBean) {

        String aidFilter = "";
        String createpersonFilter = "";
        String payUnameFilter = "";
        String createUserFilter = "";
        String createUseFilter = "";
        String useridFilter = "";

        // Only user_type "0" limits each count to the logged-in user. Some tables match on user_id
        // and others on user_name, and the values go straight into quoted SQL text. Every other
        // type counts all rows.
        if (loginUserCTIBean.getUser_type() != null && "0".equals(loginUserCTIBean.getUser_type())) {
            aidFilter = " and aid='" + loginUserCTIBean.getUser_id() + "'";
            createpersonFilter = " and createperson='" + loginUserCTIBean.getUser_id() + "'";
            payUnameFilter = " and pay_uname='" + loginUserCTIBean.getUser_name() + "'";
            createUserFilter = " and create_user='" + loginUserCTIBean.getUser_name() + "'";
            createUseFilter = " and create_use='" + loginUserCTIBean.getUser_name() + "'";
            useridFilter = " and userid='" + loginUserCTIBean.getUser_id() + "'";
        }

        int calloutCount = udao.queryFoInt("select count(1) from mit_task_calloutlogextend where 1=1 " + aidFilter);
        int attenCount = udao.queryFoInt("select count(1) from pdt_client_atten  where 1=1 " + createpersonFilter);
        int shoppingCount = udao.queryFoInt("select count(1) from z_shopping where 1=1 " + payUnameFilter);
        int orderCount = udao.queryFoInt("select count(1) from prt_order where 1=1 " + createUserFilter);
        int workorderCount = udao.queryFoInt("select count(1) from z_workorder  where 1=1  " + createUseFilter);
        int remarkCount = udao.queryFoInt("select count(1) from cmt_remark  where 1=1  " + useridFilter);

        // N1 to N6 hold the callout, attention, shopping, order, work order and remark counts, in
        // that order.
        ClientStaticBean cbean = new ClientStaticBean();
        cbean.setN1(String.valueOf(calloutCount));
        cbean.setN2(String.valueOf(attenCount));
        cbean.setN3(String.valueOf(shoppingCount));
        cbean.setN4(String.valueOf(orderCount));
        cbean.setN5(String.valueOf(workorderCount));
        cbean.setN6(String.valueOf(remarkCount));

        return cbean;
    }

    /**
     * 业绩查询
     */
    @Override
    public ClientStaticBean getMobileAchieveBean(UserCTIBean loginUserCTIBean,
                                                 String startime, String endtime) {
        ClientStaticBean cbean = new ClientStaticBean();

        // The filter starts with "and 1=1" so later conditions can each be appended with "and".
        // The finished text is also returned in clientstr.
        String achieveFilter = " and 1=1 ";

        // Type "0" users see only orders whose create_user equals their real name, not their user
        // name.
        if (loginUserCTIBean.getUser_type() != null && "0".equals(loginUserCTIBean.getUser_type())) {
            achieveFilter += " and  b.create_user='" + escapeSql(loginUserCTIBean.getReal_name()) + "'";
        }
        if (startime != null && !"".equals(startime)) {
            // Both bounds compare the first 10 characters of create_time as strings, so each bound
            // is inclusive and the end date covers that whole day.
            achieveFilter += " and substr(b.create_time,1,10)>='" + escapeSql(startime) + "' ";
        }
        if (endtime != null && !"".equals(endtime)) {
            achieveFilter += " and substr(b.create_time,1,10)<='" + escapeSql(endtime) + "'";
        }
        String sql = "select b.*,round(factincome/totalmoney*100) rate from prt_order b where 1=1 " + achieveFilter + "  ";
        int clientsum = 0;//客户数
        int ordersum = 0;//订单数
        int prosum = 0;//产品数
        double moneysum = 0;//合同总额
        double factsum = 0;//实收总额

        List<OrderTyBean> list = new ArrayList<OrderTyBean>();
        try {
            list = udao.getListBySql(sql, OrderTyBean.class);
            if (list != null && list.size() > 0) {
                // ordersum wraps the same SQL in a count subquery and runs only when the list is
                // non-empty, so an empty result leaves every total at 0.
                ordersum = udao.queryFoInt("select count(1) from (" + sql + ") a");
                for (OrderTyBean obean : list) {
                    // Empty strings and the literal text "null" are skipped. Any other non-numeric
                    // value throws during parsing and ends up wrapped at the catch below.
                    if (obean.getProduct_sum() != null && !"".equals(obean.getProduct_sum()) && !"null".equals(obean.getProduct_sum())) {
                        prosum += Integer.parseInt(obean.getProduct_sum());
                    }
                    if (obean.getTotalmoney() != null && !"".equals(obean.getTotalmoney()) && !"null".equals(obean.getTotalmoney()))
                        moneysum += Double.parseDouble(obean.getTotalmoney());
                    if (obean.getFactincome() != null && !"".equals(obean.getFactincome()) && !"null".equals(obean.getFactincome()))
                        factsum += Double.parseDouble(obean.getFactincome());

                }
                System.out.println("select count(1) from (select count(1) ct,cid from prt_order b where 1=1 " + achieveFilter + " group by cid) a");
                // clientsum is the number of distinct cid groups among the filtered orders.
                clientsum = udao.queryFoInt("select count(1) from (select count(1) ct,cid from prt_order b where 1=1 " + achieveFilter + " group by cid) a");

            }
        } catch (Exception e) {
            // Unlike getMobileStaticBean, a failure here is rethrown and no bean is returned.
            throw new RuntimeException(e);
        }

        cbean.setN1(String.valueOf(clientsum));
        cbean.setN2(String.valueOf(ordersum));
        cbean.setN3(String.valueOf(prosum));
        cbean.setN4(String.valueOf(FormatUtil.setDoubleToDecimal(moneysum, 0)));
        cbean.setN5(String.valueOf(FormatUtil.setDoubleToDecimal(factsum, 0)));
        double rate = 0;
        // The received-to-contract ratio is a percentage rounded to two decimals. For example,
        // factsum 1000 and moneysum 3000 give 33.333… × 100 = 3333.33, which rounds to 3333, then
        // 33.33. A moneysum of 0 leaves the rate at 0.0 instead of dividing by zero.
        if (moneysum > 0) {

            rate = Math.round((factsum / moneysum * 100) * 100) / 100.0;
        }
        cbean.setN6(String.valueOf(rate));
        cbean.setStartime(FormatUtil.isNullString(startime, ""));
        cbean.setEndtime(FormatUtil.isNullString(endtime, ""));
        cbean.setClientstr(achieveFilter);
        return cbean;
    }

    private static String escapeSql(String value) {
        // Doubles every backslash and every single quote, so O'Neil becomes O''Neil and a\b
        // becomes a\\b. A null value is returned as null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }
}
