/*
 * Declares login-side data access: checking a user's login, loading the full user record, building
 * menu URL lists by login name and role or by parent node, writing an operation log entry from a
 * request, and gathering statistics for the mobile client.
 */
package com.tordazo.cdao.login;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.bean.mobile.ClientStaticBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface LoginDao {
	/**
	 * 验证用户登录
	 */
	public boolean validateUserInfo(UserCTIBean user);

	public UserCTIBean getUserBean(UserCTIBean user);

	public List<UrlBean> getUrlListByUser(String loginname, String roleflag);

	/**
	 * 根据父节点pid得到该节点下所有的url列表
	 */
	public List<UrlBean> getUrlListByPid(String pid);

	/**
	 * 写系统操作日志
	 */
	public boolean syslog(HttpServletRequest request, String message);

	/**
	 * 获得手机端的日知识分类信息
	 * 
	 * @param dateTime
	 * @return
	 */
	public ClientStaticBean getMobileStaticBean(String loginname,
			String usergroup, String dateTime);
	
	/**
	 * 获得手机端客从查询业务统计信息
	 * 
	 * @return
	 */
	public ClientStaticBean getMobileQueryBean(UserCTIBean user);
	
	/**
	 * Like getMobileQueryBean it takes the whole user bean, with date and isAll passed as extra
	 * strings.
	 */
	public ClientStaticBean getMobileAchieveBean(UserCTIBean user,String date,String isAll);

}
