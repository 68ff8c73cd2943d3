/*
 * Manages IM user records by first calling a remote user-service HTTP endpoint and, only when it
 * answers ok, mirroring the change into the im_server table through the injected utility DAO or
 * the JDBC template. Lookups, listing and the stop-flag update go straight to im_server. The by-id
 * and by-username lookups share queryImUser, which returns the first matching row or null.
 */
package com.tordazo.cdao.imserver;

import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.bean.imserver.ImUserBean;
import com.tordazo.dao.IUtilsDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ImServerDaoImpl implements ImServerDao{
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	
	// 用户管理
	public String handlerImUser(ImUserBean imUserBean, String type,
			ImServerBean is) {
		String retStr="";//返回结果
		int i=0;//数据库操作结果
		short isSuccess=0;//openfire操作结果
		// Every user field is URL-encoded through enc, while type and secret are inserted as
		// given. The same type value also decides the database branch below.
		String strUrl = "http://" + is.getDomain() + ":" + is.getPort()
				+ "/plugins/userService/userservice?" + "type=" + type
				+ "&secret=" + is.getSecret() + "&username="
				+ enc(imUserBean.getUsername()) + "&password="+enc(imUserBean.getPassword())+"&name=" + enc(imUserBean.getName())
				+ "&email=" + enc(imUserBean.getEmail());
		try {
			URL oUrl = new URL(strUrl);
			URLConnection oConn = oUrl.openConnection();
			if (oConn != null) {
				BufferedReader oIn = new BufferedReader(
						new InputStreamReader(oConn.getInputStream()));
				if (oIn != null) {
					String strFlag;
					try {
						strFlag = oIn.readLine();
					} finally {
						oIn.close();
					}
					// Only the first response line is examined. A null line throws inside the try,
					// so it ends in the catch and yields the same failure text as an unrecognised
					// reply.
					if (strFlag.indexOf("ok") >= 0) {// 操作成功
						isSuccess=1;
					}else if(strFlag.indexOf("AlreadyExists") >= 0){//用户已存在
						retStr="IM\u7528\u6237\u5df2\u5b58\u5728";
					}else{
						retStr="IM\u64cd\u4f5c\u5931\u8d25";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			retStr="IM\u64cd\u4f5c\u5931\u8d25";
		}
		// The database is touched only after a remote success. Add and update both go through
		// udao.save, and any other type deletes by id.
		if (isSuccess > 0) {
			if (type.equals("add") || type.equals("update")) {//添加数据、修改数据
				i = udao.save("im_server", imUserBean);
			} else {// 删除数据
				String sql = "delete from im_server where id=?";
				i =sjt.update(sql, imUserBean.getId());
			}
			if (i< 1) {
				retStr="\u6570\u636e\u5e93\u64cd\u4f5c\u5931\u8d25\uff01";
			}
		}
		// i stays 0 when the remote call failed, so the message set above is returned unchanged.
		if (i>0){
			retStr="\u64cd\u4f5c\u6210\u529f\uff01";
		}
		return retStr;
	}

	// 获取列表
	public List<ImUserBean> selImUser() {
		String sql = "select * from im_server";
		List<ImUserBean> iblist = new ArrayList<ImUserBean>();
		try {
			iblist = udao.getListBySql(sql,ImUserBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("\u6d4b\u8bd5\u67e5\u8be2"+iblist.size());
		return iblist;
	}
	public int delImUser(String id){
		return 0;
	}
	//通过id查询
	public ImUserBean selImUserById(String id){
		String sql = "select * from im_server where id=?";
		return queryImUser(sql, id);
	}
	public int updateState(String id,String type){
		String isstop = "";
		// The stored flag is the inverse of type: type "0" stores isstop "1", and any other value
		// stores "0".
		if (type.equals("0")) {
			isstop = "1";
		} else {
			isstop = "0";
		}
		String sql = "update im_server set isstop=? where id=?";
		return sjt.update(sql,isstop, id);
	}
	public ImUserBean selImUserByUsername(String username){
		String sql = "select * from im_server where username=?";
		return queryImUser(sql, username);
	}

	/** a query-string value (names are often Chinese) */
	private static String enc(String value) {
		try {
			// null is sent as an empty value, and with UTF-8 a space encodes as "+".
			return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return value;
		}
	}

	private ImUserBean queryImUser(String sql, Object arg) {
		List<ImUserBean> list = sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(ImUserBean.class), arg);
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}
}
