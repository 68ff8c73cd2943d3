/*
 * Holds paging state for a list screen and links it to the extremecomponents table library. A
 * caller sets the servlet request, then calls setPageLimit with the total row count. That method
 * reads the table id and the chosen rows per page from request parameters and builds a TableLimit.
 * It then copies the limit's page size and current page into this bean, and setCount derives the
 * page count from them. sqlWh and pageList are only carried for callers and are not used here.
 */
package com.tordazo.bean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.extremecomponents.table.context.Context;
import org.extremecomponents.table.context.HttpServletRequestContext;
import org.extremecomponents.table.core.Preferences;
import org.extremecomponents.table.core.TableModelUtils;
import org.extremecomponents.table.core.TableProperties;
import org.extremecomponents.table.limit.Limit;
import org.extremecomponents.table.limit.LimitFactory;
import org.extremecomponents.table.limit.TableLimit;
import org.extremecomponents.table.limit.TableLimitFactory;

public class PageBean {
    private int count = 0;// 总的记录数
    private int pageSize = 10;// 初始化每页显示多少行
    private int pageCount = 0;// 总的页数
    private int page = 1;// 当前在第几页
    private HttpServletRequest request = null;// 声明request对象
    private Limit limit = null;
    private String sqlWh = null;
    private List pageList = null;

    public String getSqlWh() {
        return sqlWh;
    }

    public void setSqlWh(String sqlWh) {
        this.sqlWh = sqlWh;
    }

    public void setRequest(HttpServletRequest hrquest) {
        this.request = hrquest;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {// 设置总记录数并计算总页数
        // Page count is the ceiling of count over pageSize: count 25 with pageSize 10 gives 2 full
        // pages plus 1 for the remainder of 5, so 3. With pageSize 0 the old pageCount is kept.
        if (pageSize != 0) {
            this.pageCount = count / pageSize;
            if (count % pageSize != 0) {
                this.pageCount++;
            }
        }
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    /**
     * 设置当前在第几页
     *
     * @param page
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置每页显示多少行
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置limit
     *
     * @param totalRows
     */
    public void setPageLimit(int totalRows) {
        // 每页显示10条数据
        int pagecount = 10;
        // 获取当前表格对象
        String tableid = getRequest().getParameter("ec_i");
        // 获得当前每页是多少条
        String crd = tableid + "_" + "crd";
        // The rows per page chosen in the table arrive in the parameter named after the table id
        // plus _crd, so table id ec reads parameter ec_crd.
        String ec_crd = getRequest().getParameter(crd);
        Context context = new HttpServletRequestContext(getRequest());
        LimitFactory limitFactory = new TableLimitFactory(context, tableid);
        Limit limit = new TableLimit(limitFactory);
        Preferences preferences = new TableProperties();
        preferences.init(null, TableModelUtils.getPreferencesLocation(context));
        // 从配置中读取默认每页显示的行数
        pagecount = Integer.parseInt(preferences.getPreference("table.rowsDisplayed"));
        // A non-numeric preference or _crd value makes Integer.parseInt throw
        // NumberFormatException.
        if (ec_crd != null && !"".equals(ec_crd)) {
            pagecount = Integer.parseInt(ec_crd);
        }
        // 设置当前每页是多少条
        limit.setRowAttributes(totalRows, pagecount);
        setLimit(limit);
        // Page size must be set before setCount, because setCount divides by pageSize to get the
        // page count.
        setPageSize(limit.getCurrentRowsDisplayed());
        setPage(limit.getPage());
        setCount(totalRows);
    }

    /**
     * 对象初始化
     *
     * @return
     */
    public Limit getLimit() {
        // 获取当前表格对象
        String tableid = getRequest().getParameter("ec_i");
        // Each call builds a new TableLimit for the table id in the ec_i parameter, so setRequest
        // must be called first.
        Context context = new HttpServletRequestContext(getRequest());
        LimitFactory limitFactory = new TableLimitFactory(context, tableid);
        return new TableLimit(limitFactory);
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public List getPageList() {
        return pageList;
    }

    public void setPageList(List pageList) {
        this.pageList = pageList;
    }
}
