package com.tordazo.cdao.kntdatabase;

import com.tordazo.bean.knowledge.VinrepBean;
import com.tordazo.bean.kntdatabase.KntQueBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IKntDatabaseDao {
	/**
	 * @param request
	 * @return
	 * 根据session中的用户信息查询用户权限
	 */
	String getUserRole(HttpServletRequest request);
	/**
	 * @param id
	 * @return
	 * 获得分类树
	 */
	List<VinrepBean> getlistTree(String id);
	/**
	 * @param request
	 * @return
	 * 获得session中的关键字
	 */
	StringBuilder getKeyWordsSession(HttpServletRequest request);
	/**
	 * @param request
	 * @param vinrep
	 * @return
	 * 添加知识分类
	 */
	boolean saveSort(HttpServletRequest request, VinrepBean vinrep);
	/**
	 * @param request
	 * @param kntQue
	 * @param fileType
	 * 保存检索信息
	 */
	void saveKeywords(HttpServletRequest request, KntQueBean kntQue, int fileType);
	/**
	 * @param maxId
	 * @param link
	 * 更新url
	 */
	void saveUrl(int maxId, String link);
	/**
	 * @param request
	 * @param keywords
	 * @param sids
	 * @param site
	 * @param url
	 * 查询需要获取正文的文档
	 */
	void searchFile(HttpServletRequest request, String keywords,
			String sids, String site, String url);
	/**
	 * @param request
	 * @param IDs
	 * 删除检索结果
	 */
	void DelSearchFile(HttpServletRequest request, String IDs);
	/**
	 * @param sids
	 * @param keywords
	 * @param request
	 * @return
	 * 获得查询知识文档的语句
	 */
	String getQueSql(String sids, String keywords, HttpServletRequest request);
	/**
	 * @param string
	 * @return
	 * 过滤js字符串,防止跨站漏洞
	 */
	String StringFilter(String string);

}
