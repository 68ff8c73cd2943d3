/*
 * Serves the mobile client-management pages under /mobile/client/: listing, viewing, creating and
 * editing clients, plus their contact records, reservations, remarks, owner assignment,
 * notifications, work orders and location check-ins. Page handlers fill request attributes and
 * return a view path built from baseurl; AJAX handlers return nothing and write a one-element JSON
 * array such as [{"flag":true}] to the response. Most handlers read the logged-in user from the
 * session attribute "m_userinfo". The session attribute "MobileCLientSession" holds the currently
 * selected client id: detailClient and setClientSession write it, and addRegist and addWork read
 * it as a default. Queries go through sjt, the queryBean/queryString helpers at the end, and the
 * injected DAOs.
 */
package com.tordazo.action.mobile.client;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.ResigtBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.imp.AutoincrementBean;
import com.tordazo.bean.kntdatabase.KntQueBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.bean.sms.CrmBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.bean.zworkorder.ZWorkorderCustomBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.mobile.MoClientDao;
import com.tordazo.cdao.mobile.MoLoginDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.Distance;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.SortByDist;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * 功能描述 :@Description 客户管理controller
 */
@Controller
public class MoClientController {

    private final String baseurl = "/mobile/client/";

    /**
     * Generic DAO used for list and single-bean queries from a finished SQL string, file upload,
     * table saves and code-table maps.
     */
    @Autowired
    private IUtilsDao udao;
    /**
     * Parameter-binding JDBC template that most handlers use directly for counts, updates and
     * inserts.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;
    /**
     * Only getAddress is called on it, from the add and edit client pages.
     */
    @Autowired
    private IClientDao clientDaoImpl;
    /**
     * Builds the paging bean (start offset and row count) from the request and a count query.
     */
    @Autowired
    private MoLoginDao mobileDao;
    /**
     * Writes client activity log entries; addbeizhu uses it.
     */
    @Autowired
    private ZLogDao zLogImpl;
    /**
     * Loads the client tab lists into the request; both the standalone list pages and
     * detailClient's listtag switch call it.
     */
    @Autowired
    private MoClientDao clientDao;

    //添加客户
    @RequestMapping(baseurl + "addClient.ehtm")
    public String addClient(HttpServletRequest request) {
        // Any value other than exactly "1" becomes "0", so the view only ever sees the two values.
        String error = request.getParameter("error");
        if (error != null && "1".equals(error)) {
            request.setAttribute("error", "1");
        } else {
            request.setAttribute("error", "0");
        }
        String Etype = request.getParameter("Etype");
        request.setAttribute("Etype", Etype);
        // The request is handed over so that whatever getAddress puts into it reaches the
        // addClient view.
        clientDaoImpl.getAddress(request);
        return baseurl + "addClient";
    }

    //编辑客户
    @RequestMapping(baseurl + "editClient.ehtm")
    public String editClient(HttpServletRequest request) {
        String error = request.getParameter("error");
        if (error != null && "1".equals(error)) {
            request.setAttribute("error", "1");
        } else {
            request.setAttribute("error", "0");
        }
        String Etype = request.getParameter("Etype");
        request.setAttribute("Etype", Etype);
        String contect_state = request.getParameter("contect_state");
        request.setAttribute("contect_state", contect_state);
        String cid = request.getParameter("cid");
        // Joins the two client tables on cid; queryBean gives null when no row matches, so the
        // view gets a null cbean for an unknown or missing cid.
        ClientBean cbean = queryBean("select a.assign_agent,a.assign_date, b.cid, b.cname, b.theircompany, b.chomeaddress, b.phone, b.homephone, b.telephone, b.email, b.website, b.cremark, b.impdate, b.user_id, b.birthdate, b.csex,province,city,county,longitude,latitude from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.cid=?", ClientBean.class, cid);
        request.setAttribute("cbean", cbean);
        clientDaoImpl.getAddress(request);
        clientDaoImpl.getAddress(request);
        return baseurl + "editClient";
    }

    //保存客户
    @RequestMapping(baseurl + "myClientSave.ehtm")
    public void myClientSave(HttpServletRequest request, HttpServletResponse response) {
        // Every form field is defaulted to "" through isNullString, so no null value is bound into
        // the update or insert below.
        String cname = FormatUtil.isNullString(request.getParameter("cname"), "");
        String theircompany = FormatUtil.isNullString(request.getParameter("theircompany"), "");
        String chomeaddress = FormatUtil.isNullString(request.getParameter("chomeaddress"), "");
        String phone = FormatUtil.isNullString(request.getParameter("phone"), "");
        String homephone = FormatUtil.isNullString(request.getParameter("homephone"), "");
        String telephone = FormatUtil.isNullString(request.getParameter("telephone"), "");
        String email = FormatUtil.isNullString(request.getParameter("email"), "");
        String website = FormatUtil.isNullString(request.getParameter("website"), "");
        String cremark = FormatUtil.isNullString(request.getParameter("cremark"), "");
        String csex = FormatUtil.isNullString(request.getParameter("csex"), "");
        String birthdate = FormatUtil.isNullString(request.getParameter("birthdate"), "");
        String ispub = FormatUtil.isNullString(request.getParameter("ispub"), "");
        // The session user is needed only on the insert branch, as the owner and the creator of
        // the new client.
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");

        String c_id = FormatUtil.isNullString(request.getParameter("cid"), "");
        String longitude = FormatUtil.isNullString(request.getParameter("longitude"), "");
        String latitude = FormatUtil.isNullString(request.getParameter("latitude"), "");

        String province = FormatUtil.isNullString(request.getParameter("province"), "");
        String city = FormatUtil.isNullString(request.getParameter("city"), "");
        String county = FormatUtil.isNullString(request.getParameter("county"), "");
        int count = 0;
        // A positive numeric cid means edit, anything else means create: "12" updates client 12,
        // while "" or "0" inserts. A non-numeric cid makes parseInt throw before anything is
        // written.
        if (!"".equals(c_id) && Integer.parseInt(c_id) > 0) {
            // Editing only touches the expend table; ownership fields in cmt_client (assign_agent,
            // assign_date) stay as they are.
            count = sjt.update("update cmt_client_expend set cname=?,theircompany=?,chomeaddress=?,phone=?,homephone=?,telephone=?,"
                    + "email=?,website=?,cremark=?,birthdate=?,csex=?,longitude=?,latitude=?"
                    + ",province=?,city=?,county=? where cid=?", cname, theircompany, chomeaddress, phone, homephone, telephone,
                    email, website, cremark, birthdate, csex, longitude, latitude, province, city, county, c_id);
        } else {
            String user_id = "";
            // ispub "1" stores the client with owner "0", which is the public pool that
            // myClientList shows for contect_state "-1".
            if ("1".equals(ispub)) {
                user_id = "0";
            } else {
                user_id = loginUserCTIBean.getUser_id();
            }

            // The new id starts from max(cid), but when the table status row maps to a bean it is
            // replaced by Auto_increment + 1, e.g. max 40 and Auto_increment 45 give 46. The
            // max(cid) value is used only when udao returns no bean.
            int cid = sjt.queryForInt("select max(cid) from cmt_client");
            AutoincrementBean abean = (AutoincrementBean) udao.getBeanBySql("show table status like 'cmt_client'", AutoincrementBean.class);
            if (abean != null) {
                cid = Integer.parseInt(abean.getAuto_increment()) + 1;
            }
            // cmt_client is written first, with assign_agent and oper_user_id both set to the
            // chosen owner; the expend and fieldtemp rows are written only if that insert touched
            // a row, and they share the same cid.
            count = sjt.update("insert into cmt_client(cid,assign_agent,oper_user_id,assign_date) values(?,?,?,now())", cid, user_id, user_id);
            if (count > 0) {
                // The expend row's user_id is always the logged-in user, even for a public client
                // whose assign_agent is "0"; count is overwritten here, so the response flag
                // reflects this second insert.
                count = sjt.update("insert into cmt_client_expend (cid,cname,theircompany,chomeaddress,phone,homephone,telephone,email,website,cremark,impdate,user_id,birthdate,csex,longitude,latitude,province,city,county)  values(?,?,?,?,?,?,?,?,?,?,now(),?,?,?,?,?,?,?,?)",
                        cid, cname, theircompany, chomeaddress, phone, homephone, telephone, email, website, cremark,
                        loginUserCTIBean.getUser_id(), birthdate, csex, longitude, latitude, province, city, county);
                // The fieldtemp row only carries the cid; its result does not affect the response
                // flag.
                sjt.update("insert into cmt_client_fieldtemp(cid) values(?)", cid);
            }

        }

        // flag is true when the last update or insert on the chosen branch touched at least one
        // row.
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        // Response shape shared by every AJAX handler in this class: an array holding one object,
        // e.g. [{"flag":false}].
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            // On a write or JSON failure the trace is printed and the client receives no body.
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //	我的客户列表
    @RequestMapping(baseurl + "myClientList.ehtm")
    public String myClientList(HttpServletRequest request) {
        // Etype "1" lifts the own-clients restriction; contect_state picks one of the list modes
        // handled below and defaults to "".
        String Etype = request.getParameter("Etype");
        String contect_state = request.getParameter("contect_state") == null ? "" : request.getParameter("contect_state");
        String cname = request.getParameter("cname");
        String real_name = request.getParameter("real_name");
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String whereSql = "";
        // The owner, real-name and client-name filters apply in every mode except "10" (clients
        // with orders) and "-2" (nearby clients).
        if (!"10".equals(contect_state) && !"-2".equals(contect_state)) {
            // Unless Etype is "1", the list is limited to the current user's clients; mode "-1"
            // skips this because it lists clients with assign_agent=0.
            if (Etype == null || !"1".equals(Etype)) {
                if (!"-1".equals(contect_state)) {
                    // Request values are passed through sqlText before being concatenated into the
                    // SQL text, because whereSql is built as a string rather than bound.
                    whereSql += " and assign_agent='" + sqlText(loginUserCTIBean.getUser_id()) + "'";
                }
            }
            if (real_name != null && !"".equals(real_name)) {
                // Filters by owner name through a subquery on pmt_user, so clients of every user
                // with that exact real_name match.
                whereSql += " and assign_agent in (select user_id from pmt_user where real_name='" + sqlText(real_name) + "')";
            }
            if (cname != null && !"".equals(cname)) {
                // Substring match: cname "Li" becomes like '%Li%'.
                whereSql += " and cname like '%" + sqlText(cname) + "%'";
            }
        }

        // Most modes end whereSql with ORDER BY, so nothing but the LIMIT may follow it; the same
        // text also goes into the count query. Example: mode "1", no Etype, cname "Li" gives " and
        // assign_agent='U' and cname like '%Li%' and contect_state='1' and assign_agent>0 order by
        // check_date desc", where U is the user id.
        if (contect_state != null && !"".equals(contect_state)) {
            if ("-1".equals(contect_state)) {//全部-公客池
                whereSql += " and assign_agent=0 order by assign_date desc ";
            } else if ("0".equals(contect_state)) {
                // contect_state is concatenated unescaped here, but this branch is reached only
                // when it equals the literal "0", so the inserted text is fixed.
                whereSql += "  and contect_state='" + contect_state + "' and assign_agent>0 order by assign_date desc ";
            } else if ("1".equals(contect_state)) {
                whereSql += "  and contect_state='" + contect_state + "' and assign_agent>0  order by check_date desc ";
            } else if ("2".equals(contect_state)) {
                whereSql += "  and contect_state='" + contect_state + "' and assign_agent>0  order by orderdate desc ";
            } else if ("3".equals(contect_state)) {
                whereSql += "  and contect_state='" + contect_state + "' and assign_agent>0  order by assign_date desc ";
            } else if ("4".equals(contect_state)) {//有预约
                // Mode "4" lists clients with a non-empty retime, which is the reservation time
                // written by updateyysj and recordSave.
                whereSql += " and length(retime) > 0 and assign_agent>0  order by check_date desc ";
            } else if ("5".equals(contect_state)) { // 分享的客户
                // Mode "5" lists clients that z_client_share has shared to the current user.
                whereSql += "   and a.cid in (select cid from z_client_share " +
                        " where toid = '" + sqlText(loginUserCTIBean.getUser_id()) + "') order by check_date desc ";
            } else if ("10".equals(contect_state)) {//有订单的客户
                request.getParameter("clientstr");
                // Users whose role is "1" see every client with any order; other users only see
                // orders whose create_user equals their real name.
                if (loginUserCTIBean.getUser_role() != null && "1".equals(loginUserCTIBean.getUser_role())) {
                    whereSql += "   and a.cid in (select cid from prt_order where  1=1 ) ";
                } else {
                    whereSql += "   and a.cid in (select cid from prt_order where  1=1  and create_user='" + sqlText(loginUserCTIBean.getReal_name()) + "') ";
                }
            } else if ("-2".equals(contect_state)) {//附近的客户
                // Mode "-2" turns the city name into a cmt_citycode id (only rows with pid>0);
                // queryString gives "" when no row matches, so the filter becomes city=''.
                String province = request.getParameter("province");
                String city = request.getParameter("city");
                String cityid = queryString("select id from cmt_citycode where name=? and pid>0", city);
                whereSql += " and city='" + sqlText(cityid) + "' ";
                request.setAttribute("province", province);
                request.setAttribute("city", city);
            }
        }

        // The count query reuses whereSql, so the page count agrees with the rows listed.
        String countsql = "select count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid  " + whereSql;

        // The returned bean supplies the LIMIT offset (getStartpage) and row count (getEndpage)
        // used below.
        MoPageBean bean = mobileDao.getMopagebean(request, countsql);

        List<ClientBean> clientlist = new ArrayList<>();
        try {
            // The birthdate column is replaced by a day count to the birthday. Both dates are put
            // into year 00 so only month and day count; if the gap exceeds 180 days, today is
            // moved into year 01. Example: today Jan 5, birthday Dec 20: the year-00 gap is 350,
            // so 2001-01-05 against 2000-12-20 gives 16. MySQL's LIMIT offset,count takes
            // getEndpage as the number of rows.
            String sql = "select  a.cid,b.cname,b.telephone,b.theircompany,b.csex,starflag,retime,isshare, (case when abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'), date_format(birthdate,'00-%m-%d'))) else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate, longitude,latitude from cmt_client a,cmt_client_expend b  where a.cid=b.cid "
                    + whereSql + "limit " + bean.getStartpage() + "," + bean.getEndpage();

            // The caller's own coordinates are used only in mode "-2".
            String mylng = request.getParameter("mylng");
            String mylat = request.getParameter("mylat");
            clientlist = udao.getListBySql(sql, ClientBean.class);
            // Distances are computed only for the page already loaded, so sorting by distance
            // reorders one page, not the whole result set.
            if ("-2".equals(contect_state) && clientlist != null && clientlist.size() > 0) {
                for (ClientBean cbean : clientlist) {
                    if (cbean.getLongitude() != null && !"".equals(cbean.getLongitude())) {

                        // Arguments go longitude first, then latitude, for the caller and then the
                        // client. A missing or non-numeric mylng or mylat makes Double.valueOf
                        // throw; the outer catch then leaves the list loaded but unsorted.
                        double dist = Distance.dist(Double.valueOf(mylng), Double.valueOf(mylat), Double.valueOf(cbean.getLongitude()), Double.valueOf(cbean.getLatitude()));

                        String distStr = "";
                        // The labels treat dist as metres: 850.7 gives "850米", 2345 gives "2.3千米"
                        // with one decimal, and 15678 gives "15千米" because the cast to int happens
                        // before the integer division by 1000.
                        if (dist < 1000) {
                            distStr = String.valueOf((int) dist) + "米";
                        } else if (dist >= 1000 && dist < 10000) {
                            DecimalFormat df = new DecimalFormat("######0.0");
                            distStr = String.valueOf(df.format(dist / 1000)) + "千米";
                        } else if (dist >= 10000) {
                            distStr = String.valueOf((int) dist / 1000) + "千米";
                        }
                        cbean.setDiststr(distStr);
                        cbean.setDist(dist);
                    } else {
                        cbean.setDiststr("");
                        // A client without a longitude gets an empty label and a distance of
                        // 99999999.0, larger than any real distance, before SortByDist orders the
                        // list.
                        cbean.setDist(99999999.0);
                    }
                }
                Collections.sort(clientlist, new SortByDist());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The filters are echoed back so the view can keep them in its links and paging.
        request.setAttribute("Etype", Etype);
        request.setAttribute("contect_state", contect_state);
        request.setAttribute("cname", cname);
        request.setAttribute("real_name", real_name);
        request.setAttribute("clientlist", clientlist);
        return baseurl + "myClientList";
    }


    //    客户详情
    @RequestMapping(baseurl + "detailClient.ehtm")
    public String detailClient(HttpServletRequest request) {
        // With nexttype absent the page shows client cid; with it present it steps to the
        // neighbouring client that matches the same filters as the list.
        String cid = request.getParameter("cid");
        String Etype = request.getParameter("Etype");
        String nexttype = request.getParameter("nexttype");
        String contect_state = request.getParameter("contect_state");
        String nextstr = "";
        List<Object> nextArgs = new ArrayList<>();
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        // Filters go through placeholders here; nextArgs must receive values in the same order as
        // the ? marks appear in nextstr.
        if (nexttype != null && !"".equals(nexttype)) {
            if (Etype == null || !"1".equals(Etype)) {
                // Mirrors myClientList: unless Etype is "1", only the current user's clients are
                // stepped through.
                nextstr += " and assign_agent=?";
                nextArgs.add(loginUserCTIBean.getUser_id());
            }
            if (contect_state != null && !"".equals(contect_state)) {
                if ("5".equals(contect_state)) { // 分享的客户
                    nextstr += " and a.cid in (select cid from z_client_share " +
                            " where toid = ?)  ";
                    nextArgs.add(loginUserCTIBean.getUser_id());
                } else if ("4".equals(contect_state)) {//有预约
                    nextstr += " and length(retime) > 0 ";
                } else {
                    nextstr += " and contect_state=? ";
                    nextArgs.add(contect_state);
                }

            }
            // nexttype "0" steps backwards to the largest cid below the current one; any other
            // value steps forwards. Example: cid 50 with "0" runs a.cid<50 order by a.cid desc
            // limit 0,1, which might return 48.
            if ("0".equals(nexttype)) {
                nextstr += " and a.cid<? order by a.cid desc limit 0,1";
            } else {
                nextstr += " and a.cid>? order by a.cid asc  limit 0,1";
            }
            // The current cid is bound last because its placeholder is the last one in nextstr.
            nextArgs.add(cid);
        } else {
            nextstr += " and a.cid=? ";
            nextArgs.add(cid);
        }
        // Uses the same day-to-birthday expression as myClientList and also returns the raw
        // birthdate as age. Scalar subqueries resolve the owner's real name and the province, city
        // and county names from their ids.
        String sql = "select  a.cid,b.cname,b.telephone,b.theircompany,b.csex,starflag,retime,isshare,homephone,email,website,unitsrole,msn,phone,contect_state,cstatename1,check_date,chomeaddress, (case when abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'), date_format(birthdate,'00-%m-%d'))) else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate,birthdate age,beizhu, " +
                "(select real_name from pmt_user pm where pm.user_id=a.assign_agent ) appl_user_name, province,city,county,longitude,latitude,  " +
                "(select name from cmt_citycode cy where cy.id=b.province) province_name, " +
                "(select name from cmt_citycode cy where cy.id=b.city) city_name, " +
                "(select name from cmt_citycode cy where cy.id=b.county) county_name  from cmt_client a,cmt_client_expend b  where a.cid=b.cid ";
        // When there is no neighbour (already at the first or last matching client), the fallback
        // reloads the current cid so the page still shows a client.
        ClientBean cbean = queryBean(sql + nextstr, ClientBean.class, nextArgs.toArray());
        if (cbean == null || cbean.getCid() == null || "".equals(cbean.getCid())) {
            cbean = queryBean(sql + " and a.cid=? ", ClientBean.class, cid);
        }
        request.setAttribute("cbean", cbean);


        // These extra conditions are empty, so each count below covers every row for the client.
        String calloutCond = "";//当前呼出记录
        String attenCond = "";//当前关注产品
        String shoppingCond = "";//当前购物车
        String orderCond = "";//当前订单
        String workorderCond = "";// 当前服务单
        int calloutCount = 0, attenCount = 0, shoppingCount = 0, orderCount = 0, workorderCount = 0, remarkCount = 0, financialCount = 0;

        // Only for a client that was found is the session's selected client replaced with this
        // cid; addRegist and addWork later read it as their default.
        if (cbean != null && cbean.getCid() != null && !"".equals(cbean.getCid())) {
            request.getSession().removeAttribute("MobileCLientSession");
            // Each count feeds a tab badge: contact records, followed products, cart, orders, work
            // orders, remarks and financial entries.
            calloutCount = sjt.queryForInt("select count(1) from mit_task_calloutlogextend where cid=? " + calloutCond, cbean.getCid());//呼出记录
            attenCount = sjt.queryForInt("select count(1) from pdt_client_atten  where cid=? " + attenCond, cbean.getCid());//关注产品

            shoppingCount = sjt.queryForInt("select count(1) from z_shopping where cid=?" + shoppingCond, cbean.getCid());//购物车
            orderCount = sjt.queryForInt("select count(1) from prt_order where cid=?" + orderCond, cbean.getCid());//订单
            workorderCount = sjt.queryForInt("select count(1) from z_workorder  where clientid=? " + workorderCond, cbean.getCid());//服务记录
            remarkCount = sjt.queryForInt("select count(1) from cmt_remark where cid=?", cbean.getCid());// 当前备注
            // Financial rows are linked to the client through the order: service_id must equal the
            // order's djbh.
            financialCount = sjt.queryForInt("select count(1) from tot_financial a,prt_order b where a.service_id=b.djbh and b.cid=?", cbean.getCid());// 当前财务管理

            request.getSession().setAttribute("MobileCLientSession", cbean.getCid());
        }
        // The view reads the seven counts as a1 to a7, in the order they were computed above.
        request.setAttribute("a1", calloutCount);
        request.setAttribute("a2", attenCount);
        request.setAttribute("a3", shoppingCount);
        request.setAttribute("a4", orderCount);
        request.setAttribute("a5", workorderCount);
        request.setAttribute("a6", remarkCount);
        request.setAttribute("a7", financialCount);
        request.setAttribute("Etype", Etype);
        request.setAttribute("contect_state", contect_state);
        request.setAttribute("cbean", cbean);
        // A TreeMap keeps the states sorted by their value string.
        TreeMap<String, String> cstate1Map = new TreeMap<>();

        List<SelectCodeBean> result = new ArrayList<>();
        try {
            // If the query fails, result stays an empty list and the map below stays empty.
            result = udao.getListBySql("select * from pmt_clientstate", SelectCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Iterator it = result.iterator();
        while (it.hasNext()) {
            SelectCodeBean sb = (SelectCodeBean) it.next();
            cstate1Map.put(sb.getValue(), sb.getName());
        }
        try {
            // Despite the attribute name, a list of value/name pairs ordered by pc is stored.
            List<SelectCodeBean> cstate2list = udao.getListBySql("select value,name from tot_e_code where p_id=1109 order by pc", SelectCodeBean.class);
            request.setAttribute("cstate2Map", cstate2list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setAttribute("cstate1Map", cstate1Map);

        // The second state map comes from udao's e-code lookup; addRecord loads the same map.
        TreeMap<String, String> cstatetwoMap = udao.getTypeByECode("1902", true);
        request.setAttribute("cstatetwoMap", cstatetwoMap);

        // listtag "1" to "7" chooses which clientDao loader fills the embedded tab list, using the
        // same loaders as the standalone list pages below; any other value loads nothing.
        String listtag = request.getParameter("listtag");
        if (listtag != null && !"".equals(listtag)) {
            if ("1".equals(listtag)) {
                clientDao.recordList(request);
            } else if ("2".equals(listtag)) {
                clientDao.attenList(request);
            } else if ("3".equals(listtag)) {
                clientDao.probjList(request);
            } else if ("4".equals(listtag)) {
                clientDao.orderList(request);
            } else if ("5".equals(listtag)) {
                clientDao.serviceList(request);
            } else if ("6".equals(listtag)) {
                clientDao.beizuList(request);
            } else if ("7".equals(listtag)) {
                clientDao.financialList(request);
            }
        }
        request.setAttribute("listtag", listtag);

        return baseurl + "detailClient";
    }

    @RequestMapping(baseurl + "setClientSession.ehtm")
    public void setClientSession(HttpServletRequest request, HttpServletResponse response) {
        // sflag "true" selects cid as the current client; any other value deselects it.
        String cid = request.getParameter("cid");
        String sflag = request.getParameter("sflag");
        boolean flag = false;
        if ("true".equals(sflag)) {
            request.getSession().removeAttribute("MobileCLientSession");
            request.getSession().setAttribute("MobileCLientSession", cid);
            flag = true;
        } else {
            // Deselecting clears the session only if it holds this same cid. If it holds another
            // client, flag stays false and the session is unchanged; if nothing is selected, flag
            // is true.
            String bcid = (String) request.getSession().getAttribute("MobileCLientSession");
            if (bcid != null && !"".equals(bcid)) {
                if (bcid.equals(cid)) {
                    request.getSession().removeAttribute("MobileCLientSession");
                    flag = true;
                }
            } else {
                flag = true;
            }
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // Counts the client's unpaid cart rows (pay_state=0) whatever the outcome above; the
        // response looks like [{"flag":true,"bjcount":2}].
        int bjcount = sjt.queryForInt("select count(1) from z_shopping b where 1=1 and  cid=? and pay_state=0 ", cid);
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonObject.put("bjcount", bjcount);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping(baseurl + "updateStarflag.ehtm")
    public void updateStarflag(HttpServletRequest request, HttpServletResponse response) {
        String cid = request.getParameter("cid");
        String sflag = request.getParameter("sflag");

        // Toggles the star: the request carries the current value, so "1" becomes "0", and
        // anything else, including a missing value, becomes "1".
        if (sflag != null && "1".equals(sflag)) {
            sflag = "0";
        } else {
            sflag = "1";
        }
        int i = sjt.update("update cmt_client_expend set starflag=?  where cid=?", sflag, cid);
        boolean flag = false;
        if (i > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //	解除客户
    @RequestMapping(baseurl + "reClient.ehtm")
    public String reClient(HttpServletRequest request) {
        String cid = request.getParameter("cid");
        String Etype = request.getParameter("Etype");
        String contect_state = request.getParameter("contect_state");
        // Returns the client to the public pool: assign_agent 0 is what myClientList's mode "-1"
        // lists, and isapp and appl_user_id are reset to 0.
        sjt.update("update cmt_client set assign_agent=0,isapp=0,appl_user_id=0 where cid=?", cid);
        // The filters are passed back on the redirect; a missing parameter ends up as the text
        // "null" in the URL.
        return "redirect:" + baseurl + "myClientList.ehtm?contect_state=" + contect_state + "&Etype=" + Etype;
    }

    //客户-联系记录
    @RequestMapping(baseurl + "recordList.ehtm")
    public String recordList(HttpServletRequest request) {
        // clientDao fills the request for the view; detailClient reaches the same loader with
        // listtag "1".
        clientDao.recordList(request);
        return baseurl + "recordList";
    }

    //    客户-关注
    @RequestMapping(baseurl + "attenList.ehtm")
    public String attenList(HttpServletRequest request) {
        // Same loader as detailClient's listtag "2".
        clientDao.attenList(request);
        return baseurl + "attenList";
    }

    //    客户问题记录
    @RequestMapping(baseurl + "probjList.ehtm")
    public String probjList(HttpServletRequest request) {
        // Same loader as detailClient's listtag "3".
        clientDao.probjList(request);
        return baseurl + "probjList";
    }

    //订单记录
    @RequestMapping(baseurl + "orderList.ehtm")
    public String orderList(HttpServletRequest request) {
        // Same loader as detailClient's listtag "4".
        clientDao.orderList(request);
        return baseurl + "orderList";
    }

    //    服务记录
    @RequestMapping(baseurl + "serviceList.ehtm")
    public String serviceList(HttpServletRequest request) {
        // Same loader as detailClient's listtag "5".
        clientDao.serviceList(request);
        return baseurl + "serviceList";
    }

    //备注
    @RequestMapping(baseurl + "beizuList.ehtm")
    public String beizuList(HttpServletRequest request) {
        // Same loader as detailClient's listtag "6".
        clientDao.beizuList(request);
        return baseurl + "beizuList";
    }

    //    添加备注
    @RequestMapping(baseurl + "addbeizhu.ehtm")
    public void addbeizhu(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        String id = request.getParameter("id");
        String beizhu = request.getParameter("beizhu");
        boolean flag = false;
        // Without an id nothing is written, and the response flag is false.
        if (id != null && !"".equals(id)) {
            String upsql = "update cmt_client_expend set beizhu=? where cid=?";
            // Refreshes the client's check_date; the response flag depends only on this update
            // touching a row.
            int i = sjt.update("update cmt_client set check_date=? where cid=?", DateTs.currDateTime(), id);
            UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
            // Every remark is kept as a history row in cmt_remark, and the client's beizhu column
            // is overwritten with the latest one.
            sjt.update("insert into  cmt_remark (cid,remark,createtime,userid,username,toname) values (?,?,?,?,?,'')", id, beizhu, DateTs.currDateTime(), userBean.getUser_id(), userBean.getUser_name());
            sjt.update(upsql, beizhu, id);
            if (i > 0) {
                flag = true;
            }
            //客户日志 备注
            int count = zLogImpl.insert(new ZLogBean(id, zLogImpl.getCName(id), userBean.getUser_id(), userBean.getUser_name(), ZLogBean.typeEnum.type16.getId(), "新增备注：" + beizhu + "。"));
            // Prints how many log rows were inserted.
            System.out.println("zq记录日志：" + count);
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //    添加联系记录
    @RequestMapping(baseurl + "addRecord.ehtm")
    public String addRecord(HttpServletRequest request) {
        // Prepares the contact-record form; every field defaults to "" and is passed through to
        // the view.
        String Etype = FormatUtil.isNullString(request.getParameter("Etype"), "");
        String cid = FormatUtil.isNullString(request.getParameter("cid"), "");
        String cname = FormatUtil.isNullString(request.getParameter("cname"), "");
        String telephone = FormatUtil.isNullString(request.getParameter("telephone"), "");
        String theircompany = FormatUtil.isNullString(request.getParameter("theircompany"), "");
        String astate = FormatUtil.isNullString(request.getParameter("astate"), "");
        String longitude = FormatUtil.isNullString(request.getParameter("longitude"), "");
        String latitude = FormatUtil.isNullString(request.getParameter("latitude"), "");
        String province = FormatUtil.isNullString(request.getParameter("province"), "");
        String city = FormatUtil.isNullString(request.getParameter("city"), "");
        String district = FormatUtil.isNullString(request.getParameter("district"), "");
        String street = FormatUtil.isNullString(request.getParameter("street"), "");
        String streetNumber = FormatUtil.isNullString(request.getParameter("streetNumber"), "");
        String address = FormatUtil.isNullString(request.getParameter("address"), "");

        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String aidCond = "";
        if (loginUserCTIBean != null && "0".equals(loginUserCTIBean.getUser_type())) {
            aidCond += " and aid='" + loginUserCTIBean.getUser_id() + "'";
        }

        // The number of existing contact records for the client is shown on the form.
        int count = sjt.queryForInt("select count(1) from mit_task_calloutlogextend where cid=?", cid);
        TreeMap<String, String> cstatetwoMap = udao.getTypeByECode("1902", true);
        request.setAttribute("cstatetwoMap", cstatetwoMap);
        request.setAttribute("count", count);
        request.setAttribute("cid", cid);
        request.setAttribute("cname", cname);
        request.setAttribute("telephone", telephone);
        request.setAttribute("theircompany", theircompany);
        request.setAttribute("Etype", Etype);
        request.setAttribute("nowtime", DateTs.currDateTime());
        request.setAttribute("longitude", longitude);
        request.setAttribute("latitude", latitude);
        // The address parts are joined with no separator, e.g. "A" + "B" + "" gives "AB".
        request.setAttribute("cre_address", province + city + district + street + streetNumber);
        request.setAttribute("address", address);
        request.setAttribute("astate", astate);


        return baseurl + "addRecord";
    }

    @RequestMapping(baseurl + "recordSave.ehtm")
    public String recordSave(@RequestParam("imgfile") MultipartFile imgfile, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        // The session user supplies the aid, the calloutlogflag suffix and the dphone value for
        // the new record.
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String cid = request.getParameter("cid");
        // astate and cstate2 default to "0" rather than "" when absent.
        String astate = FormatUtil.isNullString(request.getParameter("astate"), "0");
        String cstate2 = FormatUtil.isNullString(request.getParameter("cstate2"), "0");
        String crecordlog = FormatUtil.isNullString(request.getParameter("crecordlog"), "");
        String reservedate = FormatUtil.isNullString(request.getParameter("reservedate"), "");
        String reservetime = FormatUtil.isNullString(request.getParameter("reservetime"), "");
        String cmedia = FormatUtil.isNullString(request.getParameter("cmedia"), "");

        // Removes colons, spaces and hyphens from the current date-time text and appends the user
        // id, giving a per-user, per-second tag.
        String calloutlogflag = DateTs.currDateTime().replaceAll(":| |-", "") + loginUserCTIBean.getUser_id();

        String Etype = FormatUtil.isNullString(request.getParameter("Etype"), "");
        String cre_longitude = FormatUtil.isNullString(request.getParameter("cre_longitude"), "");
        String cre_latitude = FormatUtil.isNullString(request.getParameter("cre_latitude"), "");
        String cre_address = FormatUtil.isNullString(request.getParameter("cre_address"), "");
        String address_image = "";

        // An image is stored only when the upload has a non-empty original filename; the upload
        // path is the timestamp with dots, colons and spaces removed, plus "01".
        if (imgfile != null && !"".equals(imgfile)) {
            String repname = imgfile.getOriginalFilename();
            String fileurl = "";
            if (repname != null && !"".equals(repname)) {
                String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "") + "01";
                fileurl = udao.upLoadFile(imgfile, "", request, path);
                address_image = fileurl;
            } else {
                address_image = "";
            }
        }

        boolean flag = false;
        // The next tclid is max + 1, and coalesce makes it 1 on an empty table.
        String sql = "select coalesce(max(tclid),0)+1 as tclid from mit_task_calloutlogextend";
        int tclid = 0;
        ConnStateBean tclidb = (ConnStateBean) udao.getBeanBySql(sql, ConnStateBean.class);
        String temp = (tclidb == null) ? "" : tclidb.getTclid();
        // If the bean is missing or its value is not numeric, tclid stays 0.
        try {
            tclid = Integer.parseInt(temp);
        } catch (Exception e) {
        }
        String tpsql = "insert into mit_task_calloutlogextend(tclid,cid,aid,calltime,astate,cstate2,crecordlog,reservedate,reservetime,telephone,calloutlogflag,cstate1type," +
                "cre_longitude,cre_latitude,cre_address,address_image) " +
                " values (?,?,?,now(),?,?,?,?,?,?,?,?,?,?,?,?)";
        // Values bind by position against the column list: cmedia goes into telephone and the
        // user's dphone into cstate1type.
        int i = sjt.update(tpsql, tclid, cid, loginUserCTIBean.getUser_id(), astate, cstate2, crecordlog, reservedate, reservetime,
                cmedia, calloutlogflag, loginUserCTIBean.getDphone(), cre_longitude, cre_latitude, cre_address, address_image);
        if (i > 0) {
            String updateSql = "";
            Object[] updateArgs;
            // With a reservation date the client row gets the reservation fields, retime set to
            // the date alone, crecordlog appended to callrecord (a null callrecord counts as ""),
            // and call_date refreshed.
            if (reservedate != null && !"".equals(reservedate)) {

                updateSql = "update cmt_client set readcount=readcount+1,check_date=?,reservedate=?,reservetime=?,retime=?"
                        + ",callrecord=concat((case when callrecord is null then '' else callrecord end),?),"
                        + "call_date=? where cid=?";
                updateArgs = new Object[]{DateTs.currDateTime(), reservedate, reservetime, reservedate, crecordlog, DateTs.currDateTime(), cid};
                // Only updates an existing reservation log row; unlike updateyysj it never inserts
                // one. Its result is overwritten by the next update.
                i = sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate + " " + reservetime, cid);
            } else {
                // Without a reservation, only the visit counter and check_date change.
                updateSql = "update cmt_client set readcount=readcount+1, check_date=? where cid=?";
                updateArgs = new Object[]{DateTs.currDateTime(), cid};
            }
            i = sjt.update(updateSql, updateArgs);
            if (i > 0) {
                flag = true;
            }
        }

        // Redirects back to the client detail page whatever the outcome of the inserts.
        return "redirect:/mobile/client/detailClient.ehtm?cid=" + cid + "&Etype=" + Etype;
    }


    //    登记
    @RequestMapping(baseurl + "saveRegist.ehtm")
    public String saveRegist(@RequestParam("imgfile") MultipartFile imgfile, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        // Stores a location check-in under the session user's real name and user name.
        UserCTIBean ubean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
        FormatUtil.isNullString(request.getParameter("Etype"), "");
        String address = FormatUtil.isNullString(request.getParameter("address"), "");
        String remark = FormatUtil.isNullString(request.getParameter("remark"), "");
        String cname = FormatUtil.isNullString(request.getParameter("cname"), "");
        String longitude = FormatUtil.isNullString(request.getParameter("longitude"), "");
        String latitude = FormatUtil.isNullString(request.getParameter("latitude"), "");

        String address_image = "";

        // Same upload rule as recordSave: a file is saved only when its original filename is
        // non-empty.
        if (imgfile != null && !"".equals(imgfile)) {
            String repname = imgfile.getOriginalFilename();
            String fileurl = "";
            if (repname != null && !"".equals(repname)) {
                String path = DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "") + "01";
                fileurl = udao.upLoadFile(imgfile, "", request, path);
                address_image = fileurl;
            } else {
                address_image = "";
            }
        }

        // createtime is set by the database clock with now(); registList filters on its first 10
        // characters.
        sjt.update("insert into pmt_t_regist (real_name,user_name,address,createtime,cname,longitude,latitude,remark,address_image) values (?,?,?,now(),?,?,?,?,?)",
                ubean.getReal_name(), ubean.getUser_name(), address, cname, longitude, latitude, remark, address_image);
        return "redirect:/mobile/login/workIndex.ehtm";
    }

    //登记页面
    @RequestMapping(baseurl + "addRegist.ehtm")
    public String addRegist(HttpServletRequest request) {
        String Etype = FormatUtil.isNullString(request.getParameter("Etype"), "");
        String longitude = FormatUtil.isNullString(request.getParameter("longitude"), "");
        String latitude = FormatUtil.isNullString(request.getParameter("latitude"), "");
        String province = FormatUtil.isNullString(request.getParameter("province"), "");
        String city = FormatUtil.isNullString(request.getParameter("city"), "");
        String district = FormatUtil.isNullString(request.getParameter("district"), "");
        String street = FormatUtil.isNullString(request.getParameter("street"), "");
        String streetNumber = FormatUtil.isNullString(request.getParameter("streetNumber"), "");

        // The session's selected client, written by detailClient or setClientSession, pre-fills
        // the client name; with no selection or no matching row, cname stays "".
        String cid = FormatUtil.isNullString((String) request.getSession().getAttribute("MobileCLientSession"), "");
        String cname = "";
        if (cid != null && !"".equals(cid)) {
            cname = queryString("select cname from cmt_client_expend where cid=?", cid);
        }
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        request.setAttribute("Etype", Etype);
        request.setAttribute("nowtime", DateTs.currDateTime());
        request.setAttribute("longitude", longitude);
        request.setAttribute("latitude", latitude);
        request.setAttribute("real_name", loginUserCTIBean.getReal_name());
        request.setAttribute("user_name", loginUserCTIBean.getUser_name());

        // The address parts are joined with no separator, as in addRecord.
        request.setAttribute("cre_address", province + city + district + street + streetNumber);
        request.setAttribute("cname", cname);

        return baseurl + "addRegist";
    }

    @RequestMapping(baseurl + "checkIfAssign.ehtm")
    public void checkIfAssign(HttpServletRequest request, HttpServletResponse response, ModelMap model) {

        String cid = request.getParameter("cid");
        // Only assign_agent is loaded; an unknown cid gives a null bean and flag false.
        ClientBean bean = queryBean("select assign_agent from cmt_client a where  a.cid=?", ClientBean.class, cid);
        boolean flag = false;
        // Any non-empty owner value counts as assigned, including "0", the value used for
        // public-pool clients.
        if (bean != null && bean.getAssign_agent() != null && !"".equals(bean.getAssign_agent())) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    删除预约时间
    @RequestMapping(baseurl + "delyysj.ehtm")
    public void delyysj(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        String cid = request.getParameter("cid");
        // The reservation log rows go first, then the client's reservation fields are blanked; the
        // flag reflects only the client update.
        sjt.update("delete from  z_yuyuelog where cid=?", cid);
        int count = sjt.update("update cmt_client set reservedate='',reservetime='',retime='' where cid=?", cid);
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    更新预约时间
    @RequestMapping(baseurl + "updateyysj.ehtm")
    public void updateyysj(HttpServletRequest request, HttpServletResponse response) {
        String cid = request.getParameter("cid");
        String cname = request.getParameter("cname");
        // The cast shows UserCTIBean is a UserBean subtype; only user id and real name are used
        // here.
        UserBean userBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
        String reservedate = request.getParameter("reservedate");
        String reservetime = request.getParameter("reservetime");
        // Update-then-insert: a log row is created only when no existing row for the cid was
        // updated. Example: a first reservation updates 0 rows, so one row is inserted; a later
        // change updates it in place.
        int i = sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate + " " + reservetime, cid);
        if (i == 0) {
            sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime) values(?,?,?,?,now(),?)", cid,
                    cname, userBean.getUser_id(), userBean.getReal_name(), reservedate + " " + reservetime);
        }

        // retime holds date and time joined by a space, e.g. "D" and "T" give "D T", which is the
        // field myClientList mode "4" checks for being non-empty.
        int count = sjt.update("update cmt_client set reservedate=?,reservetime=?,retime=? where cid=?", reservedate,
                reservetime, reservedate + " " + reservetime, cid);
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    更新客户状态（联系状态）
    @RequestMapping(baseurl + "updatClientState.ehtm")
    public void updatClientState(HttpServletRequest request, HttpServletResponse response) {
        String cid = request.getParameter("cid");
        String cstate1 = request.getParameter("cstate1");
        String cstate2 = request.getParameter("cstate2");
        String sql = "update cmt_client set cstatename1=?,contect_state=? where cid=?";
        // Binding order maps cstate2 to cstatename1 and cstate1 to contect_state.
        int count = sjt.update(sql, cstate2, cstate1, cid);
        // Writes both incoming state values to standard output.
        System.out.println(cstate1 + ":" + cstate2);
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping(baseurl + "getContect_state.ehtm")
    public void getContect_state(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        String cid = request.getParameter("cid");
        String sql = "select contect_state from cmt_client where cid=?";
        // The state is returned under the key "flag"; a missing client or a null state gives "".
        String state = queryString(sql, cid);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", state);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //    选择客服
    @RequestMapping(baseurl + "selectUser.ehtm")
    public String selectUser(HttpServletRequest request) {
        String cid = request.getParameter("cid");
        String contect_state = request.getParameter("contect_state");
        String Etype = request.getParameter("Etype");
        String real_name = request.getParameter("real_name");
        String str = "";
        // Optional substring filter on real name, escaped through sqlText because it is
        // concatenated.
        if (real_name != null && !"".equals(real_name)) {
            str = " and real_name like '%" + sqlText(real_name) + "%' ";
        }
        try {
            // Only users with status=0 are counted and listed, so paging uses the same filter as
            // the list.
            String countsql = "select count(1) from pmt_user  where status=0 " + str;
            MoPageBean bean = mobileDao.getMopagebean(request, countsql);
            // Users are sorted by department and then user name, with the department name pulled
            // in through a scalar subquery.
            List<UserCTIBean> userlist = udao.getListBySql("select user_id,user_name,real_name,dept_id,(select dept_name from pmt_dept a where a.dept_id=b.dept_id) dept_name from pmt_user b where status=0 " + str + " order by dept_id,user_name   limit " + bean.getStartpage() + "," + bean.getEndpage(), UserCTIBean.class);
            request.setAttribute("userlist", userlist);
            request.setAttribute("cid", cid);
            request.setAttribute("contect_state", contect_state);
            request.setAttribute("Etype", Etype);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseurl + "selectUser";
    }


    //    更新客服
    @RequestMapping(baseurl + "updateSelUser.ehtm")
    public void updateSelUser(HttpServletRequest request, HttpServletResponse response) {
        String cid = request.getParameter("cid");
        String selUserid = request.getParameter("selUserid");
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String sql = "update cmt_client  set assingstate = 1,oper_user_id=?,"
                + " assign_agent=?,assign_date = now()" + " where cid=?";
        // Hands the client to the chosen user: assign_agent becomes selUserid, the current user is
        // recorded as oper_user_id, assingstate is set to 1, and assign_date becomes now.
        int count = sjt.update(sql, loginUserCTIBean.getUser_id(), selUserid, cid);
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping(baseurl + "notifyList.ehtm")
    public String notifyList(HttpServletRequest request) {

        // clientDao fills the notification list into the request for the view.
        clientDao.notifyList(request);

        return baseurl + "notifyList";
    }

    @RequestMapping(baseurl + "updateNotifyFlag.ehtm")
    public void updateNotifyFlag(HttpServletRequest request, HttpServletResponse response) {
        String nid = request.getParameter("nid");
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String sql = "update tot_notifylog  set flag=1 where notifyid=?";
        // Marks every notifylog row with this notifyid as read (flag 1); the count is replaced by
        // the check below.
        int count = sjt.update(sql, nid);

        // Per-user read status is kept in tot_notify_status, keyed by notification id and user
        // name.
        count = sjt.queryForInt("select count(1) from tot_notify_status where nid=? and username=?", nid, loginUserCTIBean.getUser_name());
        sql = "update tot_notifylog set FLAG = 1 where notifyid=" + nid;
        // A status row is inserted only if none exists, so the flag is true both when the user had
        // already read it (count 1) and when the insert succeeds.
        if (count == 0) {
            count = sjt.update("insert into tot_notify_status (nid,username) values (?,?)", nid, loginUserCTIBean.getUser_name());
        }
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping(baseurl + "crmList.ehtm")
    public String crmList(HttpServletRequest request) {

        // Counts every crm row so the paging bean can size the page.
        String countsql = "select count(1) from dst_crm a  where 1=1 ";

        MoPageBean bean = mobileDao.getMopagebean(request, countsql);

        List<CrmBean> crmlist = new ArrayList<>();
        try {
            // Rows are ordered by crmorder and paged with the offset and row count from the paging
            // bean.
            crmlist = udao.getListBySql("select * from dst_crm order by crmorder limit " + bean.getStartpage() + "," + bean.getEndpage(), CrmBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setAttribute("crmlist", crmlist);


        return baseurl + "crmList";
    }

    @RequestMapping(baseurl + "crmdetail.ehtm")
    public String crmdetail(HttpServletRequest request) {
        String id = request.getParameter("crmid");

        // Only crmurl_mo is loaded; an unknown id leaves nbean null.
        CrmBean nbean = queryBean("select crmurl_mo from dst_crm where id=?", CrmBean.class, id);

        request.setAttribute("nbean", nbean);

        return baseurl + "crmdetail";
    }


    //编辑通知
    @RequestMapping(baseurl + "addNotify.ehtm")
    public String addNotify(HttpServletRequest request) {
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String dept_id = request.getParameter("dept_id");//部门
        // Without a department parameter, the logged-in user's own department is used.
        if (dept_id == null || "".equals(dept_id)) {
            dept_id = loginUserCTIBean.getDept_id();
        }
        try {
            // Lists the department's users except the logged-in user as possible recipients.
            List<UserBean> userBeanList = sjt.query("select * from pmt_user where dept_id=? and user_id != ?",
                    ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), dept_id, loginUserCTIBean.getUser_id());
            request.setAttribute("userBeanList", userBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + "addNotify";
    }

    //    保存通知
    @RequestMapping(baseurl + "saveNotifyFlag.ehtm")
    public void saveNotifyFlag(HttpServletRequest request, HttpServletResponse response) {
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        request.getParameterValues("toWhoCbx");
        // opentype defaults to "0"; a non-numeric value makes parseInt throw before anything is
        // saved.
        String opentype = FormatUtil.isNullString(request.getParameter("opentype"), "0");
        String notifyType = FormatUtil.isNullString(request.getParameter("notifyType"), "");
        String notifyStartTime = FormatUtil.isNullString(request.getParameter("notifyStartTime"), "");
        String notifyEndTime = FormatUtil.isNullString(request.getParameter("notifyEndTime"), "");
        String notifyTitle = FormatUtil.isNullString(request.getParameter("notifyTitle"), "");
        String notifyContent = FormatUtil.isNullString(request.getParameter("notifyContent"), "");

        NotifyBean notifyBean = new NotifyBean();
        notifyBean.setOpentype(Integer.parseInt(opentype));
        notifyBean.setNotifyType(notifyType);
        notifyBean.setNotifyStartTime(notifyStartTime);
        notifyBean.setNotifyEndTime(notifyEndTime);
        notifyBean.setNotifyTitle(notifyTitle);
        notifyBean.setNotifyContent(notifyContent);
        notifyBean.setAgentID(loginUserCTIBean.getUser_id());
        notifyBean.setAgentName(loginUserCTIBean.getUser_name());

        // Recipients arrive as the toWho ids and the towhoname names and are stored as given.
        String towho = FormatUtil.isNullString(request.getParameter("toWho"), "");
        String towhoname = FormatUtil.isNullString(request.getParameter("towhoname"), "");
        notifyBean.setToWho(towho);
        notifyBean.setTowhoname(towhoname);
        notifyBean.setNotifyID("");
        notifyBean.setNotifySendTime(DateTs.currDateTime());

        // udao.save writes the bean into tot_notifylog, with "notifyID" passed as the key column
        // name; a positive result sets the flag.
        int count = udao.save("tot_notifylog", notifyBean, "notifyID");
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //    知识库
    @RequestMapping(baseurl + "kntList.ehtm")
    public String kntList(HttpServletRequest request) {
        // clientDao fills the knowledge list into the request for the view.
        clientDao.kntList(request);
        return baseurl + "kntList";
    }

    //    知识库详情
    @RequestMapping(baseurl + "detail_knt.ehtm")
    public String detail_knt(HttpServletRequest request) {
        String kntid = request.getParameter("kntid");
        // An unknown id leaves kntbean null for the view.
        KntQueBean kntbean = queryBean("select * from knt_zhinnan where id=?", KntQueBean.class, kntid);
        request.setAttribute("kntbean", kntbean);
        return baseurl + "detail_knt";
    }

    //服务单
    @RequestMapping(baseurl + "addWork.ehtm")
    public String addWork(HttpServletRequest request) {
        String cid = request.getParameter("cid");
        // Without a cid parameter, the session's selected client, written by detailClient or
        // setClientSession, is used.
        if (cid == null || "".equals(cid)) {
            cid = (String) request.getSession().getAttribute("MobileCLientSession");
        }
        // With no client at all the view gets an empty ClientBean; a cid with no matching row
        // gives null from queryBean.
        ClientBean cbean = new ClientBean();
        if (cid != null && !"".equals(cid)) {
            cbean = queryBean("select cid,cname,telephone,theircompany from cmt_client_expend where cid=?", ClientBean.class, cid);
        }

        request.setAttribute("cbean", cbean);
        // Custom work-order fields with tpindex 0 are turned into a field_name to now_cname map
        // for the form labels.
        String workcustomesql = "select * from z_workorder_custom where tpindex=0 order by id";
        List<ZWorkorderCustomBean> list = new ArrayList<>();
        TreeMap<String, String> workcustomMap = new TreeMap<String, String>();
        try {
            list = udao.getListBySql(workcustomesql, ZWorkorderCustomBean.class);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ZWorkorderCustomBean ccbean = (ZWorkorderCustomBean) it.next();
                workcustomMap.put(ccbean.getField_name(), ccbean.getNow_cname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code lists for the two select boxes, loaded through getCodelistByPid.
        List<SelectCodeBean> ywtypecode = getCodelistByPid("1304");
        List<SelectCodeBean> wttypecode = getCodelistByPid("1514");

        request.setAttribute("workcustomMap", workcustomMap);
        request.setAttribute("ywtypecode", ywtypecode);
        request.setAttribute("wttypecode", wttypecode);

        request.setAttribute("cid", cid);
        request.setAttribute("contect_state", request.getParameter("contect_state"));
        request.setAttribute("Etype", request.getParameter("Etype"));


        return baseurl + "addWork";
    }

    @RequestMapping(baseurl + "workSave.ehtm")
    public void workSave(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
                .getAttribute("m_userinfo");
        String ywtype = FormatUtil.isNullString(request.getParameter("wttype"), "");
        String wttype = FormatUtil.isNullString(request.getParameter("wttype"), "");
        String zxcontext = FormatUtil.isNullString(request.getParameter("zxcontext"), "");
        String dfcontext = FormatUtil.isNullString(request.getParameter("dfcontext"), "");
        String clientid = FormatUtil.isNullString(request.getParameter("clientid"), "");

        // With no clientid the work order is built from an empty ClientBean, so its client fields
        // stay as the bean's defaults.
        ClientBean cbean = new ClientBean();
        if (clientid != null && !"".equals(clientid)) {
            cbean = queryBean("select cid,cname,telephone,fax,email from cmt_client_expend where cid=?", ClientBean.class, clientid);
        }
        ZWorkorderBean wstAskorderBean = new ZWorkorderBean();
        wstAskorderBean.setYwtype(ywtype);
        wstAskorderBean.setWttype(wttype);
        wstAskorderBean.setZxcontext(zxcontext);
        wstAskorderBean.setDfcontext(dfcontext);
        wstAskorderBean.setClientid(clientid);
        wstAskorderBean.setClientname(cbean.getCname());
        wstAskorderBean.setTelno(cbean.getTelephone());
        // The client's telephone fills both the telno and the mobile fields.
        wstAskorderBean.setMobile(cbean.getTelephone());
        wstAskorderBean.setFax(cbean.getFax());
        wstAskorderBean.setEmail(cbean.getEmail());
        wstAskorderBean.setCreate_time(DateTs.currDateTime());
        wstAskorderBean.setCreate_use(loginUserCTIBean.getUser_name());
        wstAskorderBean.setCreate_dept(loginUserCTIBean.getDept_id());
        // udao.save inserts the bean into z_workorder with "id" as the key column name; a positive
        // result sets the flag.
        int count = udao.save("z_workorder", wstAskorderBean, "id");
        boolean flag = false;
        if (count > 0) {
            flag = true;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            PrintWriter out = response.getWriter();
            jsonObject.put("flag", flag);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping(baseurl + "financialList.ehtm")
    public String financialList(HttpServletRequest request) {
        // clientDao fills the request for the view; detailClient reaches the same loader with
        // listtag "7".
        clientDao.financialList(request);
        return baseurl + "financialList";
    }

    @RequestMapping(baseurl + "saleProList.ehtm")
    public String saleProList(HttpServletRequest request) {

        // clientDao fills the request for the view.
        clientDao.saleProList(request);
        return baseurl + "saleProList";
    }


    @RequestMapping(baseurl + "registList.ehtm")
    public String registList(HttpServletRequest request) {
        String real_name = request.getParameter("real_name");
        String starttime = request.getParameter("starttime");
        String flag = request.getParameter("flag");
        String tag = request.getParameter("tag");
        String sql = "";
        List<Object> args = new ArrayList<>();
        // Filters are bound as parameters, and args grows in the same order as the ? marks.
        if (real_name != null && !"".equals(real_name)) {
            sql += " and real_name=?";
            args.add(real_name);
        }
        // starttime picks an exact day; without it, a non-empty tag widens the list to the last 30
        // days. Both compare the first 10 characters of createtime.
        if (starttime != null && !"".equals(starttime)) {
            sql += " and substr(createtime,1,10)=? ";
            args.add(starttime);
        } else if (tag != null && !"".equals(tag)) {
            sql += " and substr(createtime,1,10)>=date_sub(curdate(), interval 30 day) ";
        }
        // Without a tag the list is also limited to today, and starttime is set to today's date
        // for the view. Example: no parameters gives today's check-ins; tag "1" alone gives the
        // last 30 days; starttime X without a tag gives rows only if X is today.
        if (tag == null || "".equals(tag)) {
            sql += " and substr(createtime,1,10)=CURDATE() ";
            starttime = DateTs.currDate();
        }

        List<ResigtBean> rlist = new ArrayList<>();
        try {
            rlist = sjt.query("select * from pmt_t_regist where 1=1 " + sql,
                    ParameterizedBeanPropertyRowMapper.newInstance(ResigtBean.class), args.toArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rcount is the number of rows loaded, or 0 when the list is null or empty.
        int rcount = 0;
        if (rlist != null && rlist.size() > 0) {
            rcount = rlist.size();
        }
        request.setAttribute("rlist", rlist);
        request.setAttribute("rcount", rcount);
        request.setAttribute("real_name", real_name);
        request.setAttribute("starttime", starttime);
        request.setAttribute("flag", flag);

        return baseurl + "registList";
    }

    @RequestMapping(baseurl + "registRecentList.ehtm")
    public String registRecentList(HttpServletRequest request) {
        List<ResigtBean> rlist = new ArrayList<>();
        try {
            // Groups check-ins by real_name so each name appears once, with the groups ordered by
            // createtime descending.
            rlist = udao.getListBySql("select * from (select * from pmt_t_regist order by createtime desc)  biaoming group by  real_name order by createtime desc", ResigtBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int rcount = 0;
        if (rlist != null && rlist.size() > 0) {
            rcount = rlist.size();
        }
        request.setAttribute("rlist", rlist);
        request.setAttribute("rcount", rcount);
        return baseurl + "registRecentList";
    }

    /**
     * Returns the id, value and name rows of tot_e_code for parent pid, ordered by pc; addWork
     * uses it for its select lists.
     */
    public List<SelectCodeBean> getCodelistByPid(String pid) {
        String sql = "select id,value,name from tot_e_code where p_id=? order by pc";
        return sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class), pid);
    }

    /**
     * Maps columns to bean properties by name and returns the first row, or null when there are
     * none, so callers can test a single result for null instead of catching an exception.
     */
    private <T> T queryBean(String sql, Class<T> type, Object... args) {
        List<T> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(type), args);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns the first column of the first row, or "" when there is no row or the value is null;
     * callers such as getContect_state and addRegist depend on getting "".
     */
    private String queryString(String sql, Object... args) {
        List<String> list = sjt.query(sql, ParameterizedSingleColumnRowMapper.newInstance(String.class), args);
        return (list.isEmpty() || list.get(0) == null) ? "" : list.get(0);
    }

    /**
     * Prepares a value for a single-quoted SQL literal: null becomes "", each backslash is doubled
     * and each single quote is doubled, so O'Neil becomes O''Neil and a\b becomes a\\b.
     */
    private static String sqlText(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

}
