package com.tordazo.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.SqlTypeValue;
import org.springframework.jdbc.core.StatementCreatorUtils;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.support.RequestContextUtils;

public class SpringDaoUtis {
	
	/***
     * 默认的springJdbc名称
     */
    private static final String JDBC_NAME = "sjt";
	
	/**提供方法从spring中获取需要的对象
     * @param request
     * @param beanname
     * @return
     */
	public static Object getObjectByName(HttpServletRequest request,String beanname){
    	ServletContext servletContext=request.getSession().getServletContext();
        // the DispatcherServlet's own context: the program declares no root context
        WebApplicationContext wac=RequestContextUtils.getWebApplicationContext(request, servletContext);
        
        return wac.getBean(beanname);
    }
	
	/**Runs an insert with the given values, set as SimpleJdbcTemplate.update sets them, and returns
	 * the key the database generated for the new row.
	 */
	public static int insertReturningKey(SimpleJdbcTemplate sjt, final String sql, final Object... args){
		KeyHolder keyHolder = new GeneratedKeyHolder();
		sjt.getJdbcOperations().update(new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
				PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				for (int i = 0; i < args.length; i++) {
					StatementCreatorUtils.setParameterValue(ps, i + 1, SqlTypeValue.TYPE_UNKNOWN, args[i]);
				}
				return ps;
			}
		}, keyHolder);
		return keyHolder.getKey().intValue();
	}
	
	/**获取默认的jdbc
     * @param request
     * @return
     */
    public static SimpleJdbcTemplate getJdbcTemplate(HttpServletRequest request){
    	return (SimpleJdbcTemplate) getObjectByName(request, JDBC_NAME);
    }
    
    /**list查询
     * @param request
     * @param sql
     * @param c
     * @return
     */
    @SuppressWarnings("unchecked")
	public static List queryList(HttpServletRequest request,String sql,Class c){
    	return getJdbcTemplate(request).query(sql, ParameterizedBeanPropertyRowMapper.newInstance(c));
    }
}
