package com.tordazo.cdao.methods;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jdbc Template 接口    实现有    分页参数提取 和sql 方法
 *  			  		 获取序列方法
 * 
 *
 */
public interface Methods
{public Object getBeanBySql(JdbcTemplate jdbcTemplate,String sql,Class c);
 public List getListBySql(JdbcTemplate jdbcTemplate,String sql,Class c) throws Exception;
 public int queryFoInt(JdbcTemplate jdbcTemplate,String sql);
 public String queryFoString(JdbcTemplate jdbcTemplate,String sql);
 public List addListToPage(HttpServletRequest request,String sql,Class bean,String countField,boolean addHref,JdbcTemplate jdbcTemplate)throws Exception;
 /**
  * @param jdbcTemplate
  * @param beanname bean 名称 与seqences 表序列对应
  * @return 字符串序列
  */
 public String getNextValueByName(JdbcTemplate jdbcTemplate,String beanname);
 /**
  * @param tableName
  * @param b  需要保存的bean
  * @param keyname  bean中作为id的属性名称
  * @param jdbcTemplate jdbcTemplate 连接jdbc
  * @param exeColumns 单独处理的列
  * @return
  */
 public int save(String tableName,Object b,String keyname,JdbcTemplate jdbcTemplate,Map<String,String> exeColumns);
}
