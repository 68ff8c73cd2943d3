/*
 * Stores personal notebook entries in tot_notebook, keyed by ntp_id: save, single lookup, a paged
 * list for the logged-in owner with optional title and date filters, and delete, all through the
 * injected IUtilsDao. The list is scoped to the current user via nt_ower, while lookup and delete
 * use only the id. Save and remove return true when the DAO reports at least one affected row.
 */
package com.tordazo.cdao.worktable;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.worktable.NoteBookBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoteBookDaoImpl implements INoteBookDao {

    @Autowired
    private IUtilsDao uDao;

    @Override
    public boolean saveNoteBook(NoteBookBean noteBookBean) {
        // ntp_id is passed as the key column for the insert.
        int count = uDao.save("tot_notebook", noteBookBean, "ntp_id");
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public NoteBookBean getNoteBookByProperty(NoteBookBean noteBookBean) {
        String sqlString = "select * from tot_notebook where 1=1 ";
        String ntp_id = noteBookBean.getNtp_id();
        String condString = "";
        if (ntp_id != null && !"".equals(ntp_id)) {
            // A non-numeric id throws NumberFormatException to the caller; with no id the query
            // has no condition and matches every entry.
            condString += " and ntp_id = " + Integer.parseInt(ntp_id.trim());
        }
        sqlString += condString;
        // The final SQL is printed to standard error on each lookup.
        System.err.println(sqlString);
        NoteBookBean foundNoteBook = new NoteBookBean();
        foundNoteBook = (NoteBookBean) uDao.getBeanBySql(sqlString, NoteBookBean.class);
        return foundNoteBook;
    }


    @Override
    public List getNoteBookList(HttpServletRequest request, NoteBookBean noteBookBean) {
        //当前登录人
        UserBean userBean = uDao.getUserInfo(request);
        // The owner filter always applies, so entries of other users never enter this list.
        String sqlString = "select * from tot_notebook where 1=1 and nt_ower='" + userBean.getUser_name() + "' ";
        String condString = "";

        //由条件查询时使用
        String ntp_titleString = noteBookBean.getNt_title();
        if (ntp_titleString != null && !"".equals(ntp_titleString)) {
            // Quotes and backslashes are escaped, but % and _ in the title still act as LIKE
            // wildcards.
            condString += " and nt_title like '%" + escapeSql(ntp_titleString) + "%'";
        }
        String nt_dateString = noteBookBean.getNt_datetime();
        String nt_dateString2 = noteBookBean.getNt_datetime_e();
        if (nt_dateString != null && !"".equals(nt_dateString)) {
            // Both date bounds are inclusive and compared against the text exactly as given.
            condString += " and nt_datetime >= '" + escapeSql(nt_dateString) + "'";
        }
        if (nt_dateString2 != null && !"".equals(nt_dateString2)) {
            condString += " and nt_datetime <= '" + escapeSql(nt_dateString2) + "'";
        }
        sqlString += condString;
        System.out.println(sqlString);
        List ntList = new ArrayList();
        try {
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            // If paging or the query throws, the empty list created above is returned.
            ntList = uDao.addListToPage(pageBean, sqlString, NoteBookBean.class, "ntp_id", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ntList;
    }

    /**
     * Same escaping as in the notice service: a'b\c becomes a''b\\c.
     */
    private static String escapeSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    @Override
    public boolean removeNoteBook(NoteBookBean noteBookBean) {
        // A null or non-numeric id throws NumberFormatException before the delete runs.
        int count = uDao.delByID("tot_notebook", "ntp_id", Integer.parseInt(noteBookBean.getNtp_id()));
        if (count > 0) {
            return true;
        }
        return false;
    }
}
