/*
 * Manages department notices in tot_deptnote: one notice joined to its department name and type
 * label, a paged list filtered by publish date, the maps a notice form needs, and save and delete
 * by dp_id, all through the injected IUtilsDao. Filters are string fragments appended to a base
 * query; date text goes through escapeSqlLiteral and ids through numeric parsing. The boolean
 * results are true when the DAO reports at least one affected row, or for getAttachment when the
 * type map is non-null.
 */
package com.tordazo.cdao.worktable;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.worktable.DeptNoteBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 部门公告
 */
@Service
public class DeptNoteImpl implements IDeptNote {
    @Autowired
    private IUtilsDao uDao;

    /**
     * 通过条件查看公告
     */
    @Override
    public DeptNoteBean getDeptNoteBeanByProperty(DeptNoteBean deptNoteBean) {
        DeptNoteBean foundDeptNote = new DeptNoteBean();

        // te.p_id 1135 restricts the type label to code group 1135, the same group getAttachment
        // loads for the form.
        String sql = "select *,dp.DEPT_NAME receive_dept_name,te.name as note_type_name from tot_deptnote dn,pmt_dept dp,tot_e_code te where dn.receive_dept_id=dp.DEPT_ID and dn.note_type=te.value and te.p_id= 1135 ";
        String dp_idString = deptNoteBean.getDp_id();
        String condtionString = "";
        if (dp_idString != null && !"".equals(dp_idString)) {
            // The id is parsed as a long, so non-numeric text throws NumberFormatException to the
            // caller; without an id the query matches every notice.
            condtionString += " and dp_id = " + Long.parseLong(dp_idString.trim());
        }

        sql += condtionString;
        foundDeptNote = (DeptNoteBean) uDao.getBeanBySql(sql, DeptNoteBean.class);

        return foundDeptNote;
    }

    /**
     * 通过条件查看公告列表
     */
    @Override
    public List getDeptNoteList(DeptNoteBean deptNoteBean, HttpServletRequest request) {

        String sqlString = "select * from tot_deptnote where 1=1 ";
        String condtionString = "";
        String publish_datetime = deptNoteBean.getPublish_datetime();
        String publish_datetime_e = deptNoteBean.getPublish_datetime_e();

        if (publish_datetime != null && !"".equals(publish_datetime)) {
            // The start bound is inclusive from midnight of the given day.
            condtionString += " and publish_datetime >= '" + escapeSqlLiteral(publish_datetime) + " 00:00:00'";
        }
        // The single & evaluates both sides, but "".equals(null) is false, so a null end date is
        // skipped exactly as with &&.
        if (publish_datetime_e != null & (!"".equals(publish_datetime_e))) {
            // The end bound is exclusive at midnight, so a range from day A to day B covers A
            // through the day before B.
            condtionString += " and publish_datetime < '" + escapeSqlLiteral(publish_datetime_e) + " 00:00:00'";
        }
        sqlString += condtionString;

        List deptNoteList = new ArrayList();
        try {

            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            // Unlike the other lists here, false is passed as the last argument, with dp_id as the
            // key column.
            deptNoteList = uDao.addListToPage(pageBean, sqlString, DeptNoteBean.class, "dp_id", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deptNoteList;
    }

    /**
     * 获取部门公告附加列表
     */
    @Override
    public boolean getAttachment(HttpServletRequest request) {
        boolean flag = false;
        TreeMap<String, String> deptNoteTypeMap = new TreeMap<String, String>();
        //--查询公告类型
        deptNoteTypeMap = uDao.getTypeByECode("1135", true);
        request.setAttribute("deptNoteTypeMap", deptNoteTypeMap);

        TreeMap<String, String> deptTreeMap = new TreeMap<String, String>();
        // deptMap is always published as an empty map.
        request.setAttribute("deptMap", deptTreeMap);

        // The result depends only on the type map being non-null.
        if (deptNoteTypeMap != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * 添加部门公告
     */
    @Override
    public boolean saveDeptNote(DeptNoteBean deptNoteBean) {
        boolean flag = false;
        int count = uDao.save("tot_deptnote", deptNoteBean, "dp_id");
        if (count > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 删除部门公告
     */
    @Override
    public boolean removeDeptNote(String dp_id) {
        boolean flag = false;
        // A null or non-numeric id throws NumberFormatException before any delete is attempted.
        int count = uDao.delByID("tot_deptnote", "dp_id", Integer.parseInt(dp_id));
        if (count > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * Doubles backslashes, then single quotes, so a'b\c becomes a''b\\c inside a quoted literal.
     */
    private static String escapeSqlLiteral(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

}
