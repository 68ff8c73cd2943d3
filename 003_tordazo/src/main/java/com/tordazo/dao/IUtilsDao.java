/*
 * Declares the general data-access operations used across the system. It covers running SQL into
 * beans, lists, scalars, arrays or a RowSet, and filling a PageBean with one page of results. It
 * also covers batch updates in one transaction, saving and deleting rows by table and id column,
 * and reading sequence values. Further operations read and clear the logged-in user's information
 * through the request, write operation logs, upload files, and report the database type, name and
 * current date.
 */
package com.tordazo.dao;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;

import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.sql.RowSet;

import org.springframework.dao.DataAccessException;
import org.springframework.web.multipart.MultipartFile;

public interface IUtilsDao {
    /*
     * 此处为管理系统的通用类以外的方法
     */
    public Object getBeanBySql(String sql, Class type);// 根据sql返回Bean
    public List getListBySql(String sql, Class type) throws Exception;// 根据sql返回List

    /**
     * Takes the page state to fill, the query, the bean class that each row is mapped to, and two
     * further options.
     */
    public List addListToPage(PageBean pb, String sql, Class pack, String bindWidth, boolean isMaxPage) throws Exception;

    /**
     * Each string in the array is one SQL statement of the batch.
     */
    public void transactionHandle(String[] sql) throws DataAccessException; // 批量更新事务处理

    public void test() throws DataAccessException; // 批量更新事务处理测试

    // 获取指定序列的下一个值
    public int getNextValueByName(String sequencesName);

    // 按照编号查询，结果以TreeMap形式返回
    public TreeMap<String, String> getTypeByECode(String eCode, boolean noChooseOne);

    // 保存一般性数据,返回保存后的key
    public int save(String tableName, Object dataBean, String idName);

    /**
     * Same as the three-argument save, but without naming the id column.
     */
    public int save(String tableName, Object dataBean);

    // 查询返回String值
    public String queryFoString(String sql);

    // 查询返回int值
    public int queryFoInt(String sql);

    // 按照id号和表名，删除一条数据库数据
    public int delByID(String tableName, String idCol, int delID);

    // 查询出数据库中的一条数据，并封装到对象中
    public Object getBeanInfoByID(Class beanPack, String tableName, String idName, int idKey);

    // 获取系统登录人的信息
    public UserBean getUserInfo(HttpServletRequest request);

    // 根据sql语句查询，返回Integer[]数组
    public Integer[] queryForIntArray(String sql);

    // 根据sql语句查询，返回String[]数组
    public String[] queryForStringArray(String sql);

    /**
     * Pairs with destroyUserInfo; both reach any user state only through the given request.
     */
    public void initUserBean(HttpServletRequest request);

    public void destroyUserInfo(HttpServletRequest request);

    // 系统权限操作记录日志
    public int addSysLog(UserBean userinfo, String opttype, String operate_type);

    // 文件上传
    public String upLoadFile(MultipartFile uploadfiles, String filetype, HttpServletRequest request, String keyid);

    // 高效查询
    public RowSet getRowSetBySql(String sql);

    // 获取当前系统使用的数据库类型
    public String getDBTYPE();

    /**
     * 获取当前数据库时间
     *
     * @param style 显示样式
     * @return
     */
    public String getDBDate(String style);

    // 取当前正在使用数据库的别名
    public String getDBName();
}
