/*
 * Keeps rows of z_client_share, each linking a cid to a fromid and a toid with a sharetime, and
 * reads them back singly or filtered. insert leaves out the id column, while update, delete and
 * getById select the row by id. list turns a map of equality filters and an order clause into one
 * parameterized query.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.ClientShareBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ClientShareImpl implements IClientShareDao {
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	
	public int insert(ClientShareBean clientShareBean) {
		String sql="insert into z_client_share(cid,fromid,toid,sharetime) values(?,?,?,?)";
		return sjt.update(sql,new Object[]{
			clientShareBean.getCid(),clientShareBean.getFromid(),clientShareBean.getToid(),clientShareBean.getSharetime()
		});
	}
	public int update(ClientShareBean clientShareBean) {
		String sql="update z_client_share set cid=?,fromid=?,toid=?,sharetime=? where id=?";
		return sjt.update(sql,new Object[]{
			clientShareBean.getCid(),clientShareBean.getFromid(),clientShareBean.getToid(),clientShareBean.getSharetime(),
			clientShareBean.getId()
		});
	}
	public int delete(int id) {
		String sql="delete from z_client_share where id=?";
		return sjt.update(sql,new Object[]{id});
	}
	public ClientShareBean getById(int id) {
		String sql=new StringBuilder("select * from z_client_share where id=").append(id).toString();
		return (ClientShareBean)udao.getBeanBySql(sql,ClientShareBean.class);
	}
	public List<ClientShareBean> list(Map<String, String> params, String order) {
		// where 1=1 lets every filter be added as " and key=?" without checking whether it is the
		// first one.
		String sql="select * from z_client_share where 1=1";
		List<Object> args=new ArrayList<Object>();
		if(params!=null){
			Set<String> keyset=params.keySet();
			String[] keys=keyset.toArray(new String[0]);
			for(int i=0;i<keys.length;i++){
				// Keys go into the text as column names and their values are bound in the same
				// order. For example, {toid="7"} with order "sharetime desc" gives "... and toid=?
				// order by sharetime desc" with args ["7"]. A null value binds null, which matches
				// no row under SQL equality.
				sql=new StringBuilder(sql).append(" and ").append(keys[i]).append("=?").toString();
				args.add(params.get(keys[i]));
			}
		}
		if(order!=null&&!"".equals(order)){
			sql=new StringBuilder(sql).append(" order by ").append(order).toString();
		}
		System.out.println(new StringBuilder("ClientShareImpl.list:").append(sql).toString());
		List<ClientShareBean> lcs=new ArrayList<ClientShareBean>();
		// Failures are printed, then rethrown unchanged.
		try{
			lcs=sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(ClientShareBean.class),args.toArray());
		}catch(RuntimeException ex){
			ex.printStackTrace();
			throw ex;
		}
		return lcs;
	}
}
