/*
 * Writes and reads rows of z_re_calloutlog, taking new ids from the counter named z_re_calloutlog
 * in IUtilsDao through getNextId. Rows are keyed by the id the caller sets on the bean before
 * insert. insert and update return the affected row count from SimpleJdbcTemplate.update.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.ReCalloutlogBean;
import com.tordazo.dao.IUtilsDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ReCalloutlogImpl implements IReCalloutlogDao {
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	public int getNextId() {
		return udao.getNextValueByName("z_re_calloutlog");
	}
	public int insert(ReCalloutlogBean reCalloutlogBean) {
		// tclid is not written on insert; only update sets it, along with reid and retype.
		String sql="insert into z_re_calloutlog(id,reid,retype) values(?,?,?)";
		System.out.println(sql);
		return sjt.update(sql,new Object[]{
			reCalloutlogBean.getId(),reCalloutlogBean.getReid(),reCalloutlogBean.getRetype()
		});
	}
	public int update(ReCalloutlogBean reCalloutlogBean) {
		String sql="update z_re_calloutlog set tclid=?,reid=?,retype=? where id=?";
		return sjt.update(sql,new Object[]{
			reCalloutlogBean.getTclid(),reCalloutlogBean.getReid(),reCalloutlogBean.getRetype(),reCalloutlogBean.getId()
		});
	}
	public ReCalloutlogBean getById(int id) {
		String sql=new StringBuilder("select * from z_re_calloutlog where id=").append(id).toString();
		return (ReCalloutlogBean)udao.getBeanBySql(sql,ReCalloutlogBean.class);
	}
}
