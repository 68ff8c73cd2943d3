/*
 * Spring service that runs JDBC statements for user-defined form tables. It batch-inserts
 * field-definition rows into wst_workbasic or knt_workbasic, and turns such a field list into a
 * CREATE TABLE statement plus a matching sequence. It drops a form table together with its
 * metadata rows, and reads code-list options. Parameterized queries and batches go through sjt,
 * while parameterless DDL strings go through jt. The delete methods look up the physical table
 * name first, then drop the table, then remove the metadata rows. On any error they mark the
 * transaction rollback-only and return false.
 */
package com.tordazo.cdao.service.worksingle;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.repository.RepBean;
import com.tordazo.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class CustomDaoImpl implements ICustomDao {
	
	 /**
	  * Used only by the error path of deleteRepository.
	  */
	 private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	@Qualifier("jt")//注入
	private JdbcTemplate jt;
	
	@Transactional
	public int[] batchInsertWorkBasic(List<WorkBasicBean> list) {
		// The order of each Object[] must match the eleven columns and placeholders of the insert;
		// an empty list gives an empty batch.
		List<Object[]> batch = new ArrayList<Object[]>();  
		for (WorkBasicBean wBasicBean : list) {
			Object[] values = new Object[] {  
					wBasicBean.getTabName(),
					wBasicBean.getFieldChName(),
					wBasicBean.getFieldEnName(),
					wBasicBean.getFieldType(),
					wBasicBean.getFieldLen(),
					wBasicBean.getFieldNull(),
					wBasicBean.getFieldPrimaryKey(),
					wBasicBean.getFormType(),
					wBasicBean.getFieldArea(),
					wBasicBean.getFieldCodeId(),
					wBasicBean.getFieldShow()
					};  
			batch.add(values);			
		}
		
		// batchUpdate returns one affected-row count per bean, in list order.
		return sjt.batchUpdate("insert into wst_workbasic(tabName,fieldChName,fieldEnName" 
        		+",fieldType,fieldLen,fieldNull,fieldPrimaryKey,formType,fieldArea,fieldCodeId,fieldShow) "
        		+"values(?,?,?,?,?,?,?,?,?,?,?)"
        		,batch);
	}
	
	@Transactional
	public int[] batchInsertRepository(List<WorkBasicBean> list) {
		// Same column layout as batchInsertWorkBasic, but the rows go to knt_workbasic.
		List<Object[]> batch = new ArrayList<Object[]>();  
		for (WorkBasicBean wBasicBean : list) {
			Object[] values = new Object[] {  
					wBasicBean.getTabName(),
					wBasicBean.getFieldChName(),
					wBasicBean.getFieldEnName(),
					wBasicBean.getFieldType(),
					wBasicBean.getFieldLen(),
					wBasicBean.getFieldNull(),
					wBasicBean.getFieldPrimaryKey(),
					wBasicBean.getFormType(),
					wBasicBean.getFieldArea(),
					wBasicBean.getFieldCodeId(),
					wBasicBean.getFieldShow()
					};  
			batch.add(values);			
		}
		
		return sjt.batchUpdate("insert into knt_workbasic(tabName,fieldChName,fieldEnName" 
        		+",fieldType,fieldLen,fieldNull,fieldPrimaryKey,formType,fieldArea,fieldCodeId,fieldShow) "
        		+"values(?,?,?,?,?,?,?,?,?,?,?)"
        		,batch);
	}
	
	/**
	 * Returns 1 when both the table and its sequence are created, and 0 on any exception.
	 */
	public int createTableSql(List<WorkBasicBean> list,String tabName) {
		StringBuffer sqlBuffer = null;
		try {
			sqlBuffer = new StringBuffer("create table "
					+tabName+"(");
 			String keystr = "";

 			// Each field adds "name type[(len)] nullspec,". For example, a type mapped to
 			// "varchar" with length 20 and fieldNull "not null" gives "col varchar(20) not null,".
 			for (WorkBasicBean wBasicBean : list) {
 				sqlBuffer.append(wBasicBean.getFieldEnName());
				String typeStr = SysUtil.getTableFieldType(wBasicBean.getFieldType());//获取字段类型
				// Only types ending in CHAR get a length suffix, and the check ignores case; other
				// types are written bare.
				if(typeStr.toUpperCase().endsWith("CHAR")){//字符
					sqlBuffer.append(" "+typeStr+"("+wBasicBean.getFieldLen()+")");
				}else{
					sqlBuffer.append(" "+typeStr);
				}
				sqlBuffer.append(" "+wBasicBean.getFieldNull());
				if("1".equals(wBasicBean.getFieldPrimaryKey())){//主键
				}
				sqlBuffer.append(",");  
			}

			//去掉最后的","
			String sql = sqlBuffer.toString().substring(0,sqlBuffer.length()-1);
			sql = sql + ")";
			System.out.println(sql);
			// The method is not @Transactional, so if creating the sequence throws, the table
			// created here remains and the method still returns 0.
			jt.execute(sql);//先执行创建表
			// The sequence is named SEQ_ plus the table name, starts at 1, steps by 1 and caches
			// 20 values.
			String seqstr = "create sequence SEQ_"+tabName+" minvalue 1 maxvalue 99999999999999 start with 1 increment by 1 cache 20";
			jt.execute(seqstr);//创建序列
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * queryForObject throws when wcid matches no row or several rows; the catch below turns that
	 * into a rollback and false.
	 */
	@Transactional
	public boolean batchDeleteWork(String wcid) {
		try {
			//首先查询出表名
			WorkSingleBean wsBean = sjt.queryForObject("select * from wst_workcategory where wcid=?",
					ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class),wcid);
			
			//删除数据库相关SQL
			//删除表
			jt.execute("drop table "+wsBean.getWcTable());
			//删除wst_workbasic里的记录信息
			sjt.update("delete from wst_workbasic where tabName=?",wsBean.getWcTable());
			//删除wst_workcategory里的记录信息
			sjt.update("delete from wst_workcategory where wcid=?",wcid);
			// The leading % matches any prefix, so every stored URL ending in this id's
			// edit-preview path is removed.
			sjt.update("delete from tot_e_url where url like ?", "%/module/service/worksingle/preview.ehtm?id=" + wcid + "&type=edit");
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is swallowed, so the transaction has to be flagged by hand or the
			// deletes already run would commit.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	/**
	 * Same sequence as batchDeleteWork, using knt_repsort and knt_workbasic, with no URL cleanup.
	 */
	@Transactional
	public boolean deleteRepository(String id) {
		try {
			//首先查询出表名
			RepBean repbean = sjt.queryForObject("select * from knt_repsort where id=?",
					ParameterizedBeanPropertyRowMapper.newInstance(RepBean.class),id);
			
			//删除数据库相关SQL
			//删除表
			jt.execute("drop table "+repbean.getRtable());
			//删除knt_workbasic里的记录信息
			sjt.update("delete from knt_workbasic where tabName=?",repbean.getRtable());
			//删除knt_repsort里的记录信息
			sjt.update("delete from knt_repsort where id=?",id);
			
			return true;
		} catch (Exception e) {
			logger.error("deleteRepository failed, id=" + id, e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	public List<SelectCodeBean> getSelectCodeList(String pid) {
		// Returns only active entries (sign=1) under parent pid, ordered by pc; the value and name
		// columns map onto SelectCodeBean by property name.
		String sqlString = "select value,name from tot_e_code where p_id=? and sign=1 order by pc";
		return sjt.query(sqlString, 
				ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class),pid);
	}

}
