/*
 * Writes and reads rows of the z_attach table through SimpleJdbcTemplate, taking new ids from the
 * counter named z_attach in IUtilsDao. insert binds the bean's id as given, so the id must be set
 * first, for example from getNextId. update and getById find the row by that id.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.AttachBean;
import com.tordazo.dao.IUtilsDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AttachImpl implements IAttachDao {
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	public int getNextId() {
		return udao.getNextValueByName("z_attach");
	}
	public int insert(AttachBean attachBean) {
		String sql="insert into z_attach(id,fname,fadd,ultime,userid,cid,tclid) values (?,?,?,now(),?,?,?)";
		return sjt.update(sql,new Object[]{
			attachBean.getId(),attachBean.getFname(),attachBean.getFadd(),
			attachBean.getUserid(),attachBean.getCid(),attachBean.getTclid()
		});
	}
	public int update(AttachBean attachBean) {
		// ultime is set by now() on insert, but here it is taken from the bean.
		String sql="update z_attach set fname=?,fadd=?,ultime=? where id=?";
		return sjt.update(sql,new Object[]{
			attachBean.getFname(),attachBean.getFadd(),attachBean.getUltime(),attachBean.getId()
		});
	}
	public AttachBean getById(int id) {
		String sql=new StringBuilder("select * from z_attach where id=").append(id).toString();
		return (AttachBean)udao.getBeanBySql(sql,AttachBean.class);
	}
}
