/*
 * Builds the work-table summaries for the signed-in user by composing SQL text and passing it to
 * the injected IUtilsDao, mostly through its paged list call with a PageBean bound to the current
 * request. Several methods return their rows and also publish derived counts as request attributes
 * (noApproval, needTalkBack, SumCount, noreadcount, dateremindcount), so a view reads results from
 * both places. The user comes from uDao.getUserInfo(request), except in getTalkBackWorksheet,
 * which reads the "userinfo" session attribute itself. Methods that catch print the exception and
 * return the list they hold, which is empty if the query itself failed.
 */
package com.tordazo.cdao.worktable;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.service.worksingle.WorksheetStatusBean;
import com.tordazo.bean.worktable.DeptNoteBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BacklogImpl implements IBacklog {
    /**
     * Single DAO shared by every method; each query is plain SQL text run through it.
     */
    @Autowired
    private IUtilsDao uDao;

    @Override
    public List<DeptNoteBean> getNoteList(HttpServletRequest request) {
        new DateTs();
        // Today's date is the bound on both sides, so a notice whose start and end both equal
        // today's date string is still included.
        String dt = DateTs.currDate();
        //有效时间
        String sql = "select * from tot_notice_dept " +
                " where indate_start<='" + dt + "' " +
                " and indate_end >= '" + dt + "' ";
        List<DeptNoteBean> noteList = new ArrayList<DeptNoteBean>();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            // The PageBean takes its paging input from the request; if the call throws, the empty
            // list created above is returned.
            noteList = uDao.addListToPage(pageBean, sql, DeptNoteBean.class, "publish_datetime", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noteList;
    }

    /**
     * 获取工单列表
     */
    @Override
    public List getWorksheetList(HttpServletRequest request) {

        // The category name is filled by a correlated subquery on wcId per row; the SQL has no
        // condition on the current user, so the rows depend only on paging.
        String sqlString = "select wdate,wjid, (select wcName from wst_workcategory u where u.wcId=wo.wcid) wcName,wcid,wstate from wst_worksingleoperate wo ";
        //当前人
        UserBean ubean = uDao.getUserInfo(request);
        ubean.getUser_name();
        List<WorkSingleOperateBean> wsoList = new ArrayList<WorkSingleOperateBean>();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            wsoList = uDao.addListToPage(pageBean, sqlString, WorkSingleOperateBean.class, "wdate", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wsoList;
    }

    @Override
    public List getWorksheetStatus(HttpServletRequest request) {
        //当前用户
        UserBean userBean = uDao.getUserInfo(request);
        String condtionString = "";
        String wf_app_user = userBean.getUser_name();
        // With a null or empty user name no empid filter is added, and the counts then cover all
        // employees.
        if (wf_app_user != null && !"".equals(wf_app_user)) {
            condtionString += " and empid = '" + wf_app_user + "'";
        }

        // Subquery t keeps max(id) per (wcid, wjid), so alias a holds only the latest operation
        // row of each work order, joined to its category b and its state record c.
        String sqlString = "select a.id,a.wcid,a.wjid, (select user_name from pmt_user u where u.user_name=c.empid) empid, c.ctime wdate,b.wcName,a.wstate,c.zbstat,c.hfstat  from (select * from wst_worksingleoperate ws, (select max(id) tid from wst_worksingleoperate group by wcid,wjid) t  where t.tid=ws.id) a,wst_workcategory b,wst_stateoperate c  where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid";
        // Counts those latest rows per wstate; "where 1=1" lets the optional condition start with
        // "and". If the user's orders end in states 0, 0 and 1, this yields count 2 for "0" and
        // count 1 for "1".
        String mainsqlString = "select count(1) count, wst.wstate from (" + sqlString + ") wst where 1=1 " + condtionString + " group by wst.wstate";
        List worksheetStatusList = new ArrayList();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            worksheetStatusList = uDao.addListToPage(pageBean, mainsqlString, WorksheetStatusBean.class, "wstate", true);
            // States 0, 1, 2 and 4 map to noApproval, doApproval, doTurnToDo and needToReply;
            // other states appear only in the returned list, and a state with no rows leaves its
            // attribute unset rather than zero.
            for (int i = 0; i < worksheetStatusList.size(); i++) {
                WorksheetStatusBean wssBean = new WorksheetStatusBean();
                wssBean = (WorksheetStatusBean) worksheetStatusList.get(i);
                String wstate = wssBean.getWstate();
                // A row with a null wstate throws here; the catch below prints it, and only the
                // attributes for earlier rows stay set.
                if (wstate.equals("0")) {
                    request.setAttribute("noApproval", wssBean.getCount());
                } else if (wstate.equals("1")) {
                    request.setAttribute("doApproval", wssBean.getCount());
                } else if (wstate.equals("2")) {
                    request.setAttribute("doTurnToDo", wssBean.getCount());
                } else if (wstate.equals("4")) {
                    request.setAttribute("needToReply", wssBean.getCount());
                }
            }
            return worksheetStatusList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return worksheetStatusList;
    }

    /**
     * 工单回访状态统计
     */
    @Override
    public List getTalkBackWorksheet(HttpServletRequest request) {
        // If the session has no "userinfo" object, the next line throws outside any try block and
        // the exception reaches the caller.
        UserCTIBean ubean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        String agent_id = ubean.getUser_id();  //用户id
        String user_type = ubean.getUser_type();  //用户类型
        ubean.getDept_id();
        // Reuses the latest-row-per-order subquery and counts orders in wstate 3 or 7 whose
        // return-visit state is 1 or 2.
        String sqlString = "select count(1) count,hfstat  from (select * from wst_worksingleoperate ws, " +
                "(select max(id) tid from wst_worksingleoperate group by wcid, wjid) t where t.tid = ws.id) so," +
                "wst_stateoperate wso where so.wjid=wso.wjid and so.wcid=wso.wcid  and so.wstate in (3,7) and wso.hfstat in (1,2) ";
        // Only type "0" is narrowed, to orders whose state-1 row has this agent as empid; agent_id
        // is appended unquoted. Types 1, 2, 5 and any other add no condition and count every
        // order.
        if (user_type.equals("0")) { //客服管理员,返回人为当前员工
            sqlString += " and (select empid from wst_worksingleoperate wso1 where wso1.wcid=so.wcid and wso1.wjid=so.wjid and wso1.wstate = 1)=" + agent_id;
        } else if (user_type.equals("1") || user_type.equals("2")) {  //经理级用户

        } else if (user_type.equals("5")) {   //后勤部
        }
        sqlString += " group by hfstat";
        List tbwsStateList = new ArrayList();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            tbwsStateList = uDao.addListToPage(pageBean, sqlString, WorkSingleOperateBean.class, "hfstat", true);
            // Counts arrive as strings and are parsed; a non-numeric count throws, the catch
            // prints it and SumCount is not set. Example: hfstat 1 with "3" and hfstat 2 with "5"
            // give needTalkBack=3, doTalkBack=5, SumCount=8.
            int sumCount = 0;
            for (int i = 0; i < tbwsStateList.size(); i++) {
                WorkSingleOperateBean talkBackOrderBean = new WorkSingleOperateBean();
                talkBackOrderBean = (WorkSingleOperateBean) tbwsStateList.get(i);
                int count = Integer.parseInt(talkBackOrderBean.getCount());
                sumCount += count;
                String hfStateString = talkBackOrderBean.getHfstat();
                if (hfStateString.equals("1")) {
                    request.setAttribute("needTalkBack", talkBackOrderBean.getCount());
                } else if (hfStateString.equals("2")) {
                    request.setAttribute("doTalkBack", talkBackOrderBean.getCount());
                }
            }
            request.setAttribute("SumCount", sumCount);
            return tbwsStateList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tbwsStateList;
    }

    /**
     * 获取系统通知内容
     */
    @Override
    public List getNotifyLog(HttpServletRequest request) {
        String sql = "select count(1) count,notifytype from tot_notifylog ";
        UserBean ubean = uDao.getUserInfo(request);
        String agent_id = ubean.getUser_name();
        // Keeps rows whose notifyenclosure and flag are null or differ from 0 and 1 respectively;
        // the LIKE matches wherever the user name occurs inside towho.
        sql += " where (notifyenclosure  is null or  notifyenclosure!=0)" +
                " and (flag  is null or  flag!=1) and towho like '%" + agent_id + "%' group by notifytype";

        String sqlString = "";
        List notifyList = new ArrayList();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            notifyList = uDao.addListToPage(pageBean, sql, NotifyBean.class, "notifytype", true);
            // The unread total sums the counts of all notify types, so types with 2 and 4 rows
            // give noreadcount 6; String.valueOf lets the count be parsed whatever type getCount
            // returns.
            int noReadCount = 0;
            for (int i = 0; i < notifyList.size(); i++) {
                NotifyBean notifyBean = new NotifyBean();
                notifyBean = (NotifyBean) notifyList.get(i);
                notifyBean.getNotifyType();
                noReadCount += Integer.parseInt(String.valueOf(notifyBean.getCount()));
            }
            request.setAttribute("noreadcount", noReadCount);
            return notifyList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifyList;
    }

    @Override
    public List getSchedule(HttpServletRequest request) {
        UserBean ubean = uDao.getUserInfo(request);
        String agent_id = ubean.getUser_name();

        // Counts the user's reminders whose receive_time falls within today, from 00:00:00 to
        // 23:59:59 inclusive.
        String sqlString = "select count(*) count from tot_date_remind where receive_time >= '" + DateTs.currDate() + " 00:00:00'" +
                " and receive_time <= '" + DateTs.currDate() + " 23:59:59' and create_user='" + agent_id + "'";
        // This call is outside any try block, so anything it throws reaches the caller.
        int count = uDao.queryFoInt(sqlString);
        request.setAttribute("dateremindcount", count);
        // The count is delivered only through the dateremindcount attribute; callers get null back
        // and must not iterate it.
        return null;
    }
}
