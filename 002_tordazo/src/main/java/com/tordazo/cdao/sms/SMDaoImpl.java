/*
 * Spring DAO for SMS template types (sm_type) and templates (sm_model), client extension fields,
 * and work-order field definitions. Single-row lookups go through firstOrNull, so a missing row
 * yields null instead of an exception. Most list queries rethrow failures as RuntimeException, but
 * selCommon logs them and returns an empty list. updateStop and selModel share one rule: is_stop=1
 * marks the template chosen for a model_type, and updateStop resets the others in that type to 0
 * before enabling one.
 */
package com.tordazo.cdao.sms;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.sms.SMModelBean;
import com.tordazo.bean.sms.SMTypeBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SMDaoImpl implements SMDao {

	/*工具层*/
	@Autowired
	private IUtilsDao udao;
	
	/*SpringJDBC*/
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**<p>Description:获取短信模板类型</p>
	 * @return List
	 */
	public List<SMTypeBean> getSmTypeList() {
		String sql="select * from sm_type";
		List<SMTypeBean> smtype = new ArrayList<SMTypeBean>();
		try {
			// The query runs through IUtilsDao; any checked exception is rethrown unchecked.
			smtype = udao.getListBySql(sql, SMTypeBean.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}		
		return smtype;
	}
	
	/** 根据id查询短信模板类型
	 * @param id
	 * @return SMTypeBean
	 */
	public  SMTypeBean getSmById(String id){
		String sql="select * from sm_type where id=?";
		// This uses query rather than queryForObject, so an unknown id returns null instead of
		// throwing.
		return firstOrNull(sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(SMTypeBean.class), id));
	}
	
	/** 根据id查询短信模板
	 * @param id
	 * @return SMModelBean
	 */
	public  SMModelBean getSmTypeById(String id){
		// Reads sm_model by id, giving the same result as getModelById.
		String sql="select * from sm_model where id=?";
		return firstOrNull(sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(SMModelBean.class), id));
	}
	
	/** 根据type查询短信模板
	 * @param id
	 * @return List
	 */
	public  List<SMModelBean> getModelList(String id){
		String sql="select * from sm_model where model_type = ?";
		List<SMModelBean> smb=new ArrayList<SMModelBean >();
		
		try {
			// An empty result gives an empty list; a query failure is rethrown unchecked.
			smb = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SMModelBean.class), id);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return smb;
	}
	
	/** 根据id查询短信模板
	 * @param id
	 * @return SMModelBean
	 */
	public  SMModelBean getModelById(String id){
		String sql="select * from sm_model where id=?";
		return firstOrNull(sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(SMModelBean.class), id));
	}
	
	
	/** 查询所有客户拓展字段
	 * @return List
	 */
	public  List<CmtClientCustomBean> selCommon(){
		 List<CmtClientCustomBean> list=new ArrayList<CmtClientCustomBean>();
		try {
			// Rows are ordered by tr_num and then td_num. On failure the stack trace is printed
			// and the empty list created above is returned.
			list= udao.getListBySql("select * from cmt_client_custom order by tr_num,td_num ", CmtClientCustomBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;		
	}
	/** 查询工单所有信息
	 * @param type
	 * @return List
	 */
	public  List<WorkBasicBean> selworkorder(String type){
		List<WorkBasicBean> workbean=new ArrayList<WorkBasicBean>();
		String sql="";
		// Returns the field rows of the form table registered for the given category id; the
		// parameter named type carries that wcId.
		sql="select a.*   from wst_workbasic a,wst_workcategory b  where b.wcTable=a.tabName and b.wcId = ?";
		try {
			workbean=  sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(WorkBasicBean.class), type);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return workbean;		
	}

	/**根据modeltype和id修改 is_stop
	 * @param modeltype
	 * @param id
	 * @param is_stop
	 * @return int
	 */
	public int updateStop(String modeltype,String id, String is_stop) {
		// With is_stop "0", all templates of the type are set to 0 and this id is set to 1. With
		// any other value, this id alone is set to 0. A null is_stop throws NullPointerException.
		// The method returns 0 in every case.
		String result=null;
		String sql="update sm_model set is_stop=0 where model_type=?";
		String stopByIdSql="update sm_model set is_stop=? where id=?";
		if(is_stop.equals("0")){
			result="1";	
			sjt.update(sql, modeltype);
		}else{
			result="0";
		}
		sjt.update(stopByIdSql,result,id);
		
		return 0;
	}

	/**<p>Description:查询该类型下is_stop为1的模板</p>
	 * @param modeltype
	 * @return
	 * @see com.tordazo.cdao.sms.SMDao#selModel(java.lang.String)
	 */
	@Override
	public SMModelBean selModel(String modeltype) {
		String sql="select * from sm_model where model_type=? and is_stop=1";
		List<SMModelBean> list = new ArrayList<SMModelBean>();
		
		try {
			list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SMModelBean.class), modeltype);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// If several rows are marked active, the first row the database returns is used; with
		// none, the result is null.
		return list.isEmpty() ? null : list.get(0);
	}

	

	//通过cid查询cmt_client_expend
	@Override
	public ClientBean getClient(String id) {
		// Joins through cmt_client on cid but selects only the cmt_client_expend columns.
		String sql = "select ce.* from cmt_client c,cmt_client_expend ce  "
			+ " where c.cid = ce.cid and c.cid=?";		
		System.out.println("sql:"+sql);
		return firstOrNull(sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), id));
	}	

	/**
	 * Both a null list and an empty list yield null.
	 */
	private static <T> T firstOrNull(List<T> list) {
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}
}
