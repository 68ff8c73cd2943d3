/*
 * Records entries in z_log and builds the SQL used to list them, plus a query over z_yuyuelog
 * joined to cmt_client_expend on cid. listSql and listyuyueSql return SQL text with values inlined
 * as quoted literals through quoteLiteral. list runs the listSql text through IUtilsDao. getCName
 * and getUName look up a name by id.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ZLogImpl implements ZLogDao {
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	
	public int insert(ZLogBean logBean) {
		String sql="insert into z_log(cid,cname,uid,uname,ltime,ltype,content) values(?,?,?,?,?,?,?)";
		return sjt.update(sql,new Object[]{logBean.getCid(),logBean.getCname(),logBean.getUid(),logBean.getUname(),
		logBean.getLtime(),logBean.getLtype(),logBean.getContent()});
	}
	public String listSql(Map<String, String> param,String order){
		// The subselect adds each row's real_name from pmt_user by matching uid to user_id.
		String sql="select *,(select real_name from pmt_user where user_id=l.uid) real_name from z_log l where 1=1";
		if(param!=null){
			for(String key:param.keySet()){
				// Unlike ClientShareImpl.list, null or empty values are skipped, so {ltype=""}
				// adds no condition; all other values become key='value'.
				if(param.get(key)!=null&&!"".equals(param.get(key))){
					sql=new StringBuilder(sql).append(" and ").append(key).append("='").append(quoteLiteral(param.get(key))).append("'").toString();
				}
			}
		}
		if(order!=null&&!"".equals(order)){
			sql=new StringBuilder(sql).append(" order by ").append(order).toString();
		}
		return sql;
	}
	public String listyuyueSql(String usertype,String userid){
		// yyday counts the days from today to yuyuetime. colorday gives the first colour below 0,
		// 'red' for 1 or 2, 'green' from 3 and 'gray' for 0, so a yuyuetime two days ahead is
		// 'red'. y_type 0 or 3 always passes, and y_type 1 passes only within 30 days of today.
		String sql="select a.*,(case when yyday<0 then '#8B2500' when yyday>0 and yyday<3 then 'red' when yyday>=3 then 'green' else 'gray' end) colorday,theircompany,orderid from"
		+" ( select  l.*,substr(yuyuetime,6) showtime,to_days(yuyuetime)-to_days(now()) yyday from z_yuyuelog l) a,cmt_client_expend b "
		+" where a.cid=b.cid and   uid='"+quoteLiteral(userid)+"' and (y_type in ('0','3') or (y_type=1 and to_days(yuyuetime)-to_days(now())<30 and to_days(now())-to_days(yuyuetime)<30 ))";
		sql=new StringBuilder(sql).append(" order by yuyuetime").toString();
		System.out.println(sql);
		return sql;
	}
	public List<ZLogBean> list(Map<String, String> param,String order){
		String sql=listSql(param,order);
		List<ZLogBean> llb=new ArrayList<ZLogBean>();
		try{
			llb=udao.getListBySql(sql,ZLogBean.class);
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
		return llb;
	}
	public ZLogBean getById(int id) {
		String sql=new StringBuilder("select * from z_log where id=").append(id).toString();
		return (ZLogBean)udao.getBeanBySql(sql,ZLogBean.class);
	}
	public String getCName(String cid) {
		String sql="select cname from cmt_client_expend where cid=?";
		List<ClientBean> lcb=sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class),cid);
		// When no row matches, the result is an empty string rather than null; only the first row
		// is used.
		ClientBean cb=(lcb==null||lcb.isEmpty())?null:lcb.get(0);
		return cb==null?"":cb.getCname();
	}
	public String getUName(String uid) {
		String sql="select user_name from pmt_user where user_id=?";
		List<UserBean> lub=sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class),uid);
		UserBean ub=(lub==null||lub.isEmpty())?null:lub.get(0);
		return ub==null?"":ub.getUser_name();
	}
	private static String quoteLiteral(String value) {
		if(value==null){
			return null;
		}
		// Backslashes are doubled before quotes so the added escapes are not escaped again: it's
		// becomes it''s, and a\b becomes a\\b.
		return value.replace("\\","\\\\").replace("'","''");
	}
	
}
