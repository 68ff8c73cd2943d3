/*
 * Declares the persistence contract for sales business records and their tasks, covering SQL
 * generation, statistics, the create, edit and delete cycle of a BusinessBean, task content and
 * tree building. Every method except saveUserChance receives the current HttpServletRequest, and
 * every method except getBussinessSql declares throws Exception, so callers must supply a request
 * and handle checked failures.
 */
package com.tordazo.cdao.telesales.saletask;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IBusinessDao {

	/**
	 * 
	 * 方法：获取生成的sql
	 * 参数：request
	 * 返回值：String
	 */
	String getBussinessSql(HttpServletRequest request);
	
	/**
	 * 参数统计
	 */
	void getBusStateSum(HttpServletRequest request)throws Exception;
	
	/*
	 * 修改保存初始化
	 */
	BusinessBean initEditBussines(BusinessBean businessBean ,HttpServletRequest request)throws Exception;
	
	/**
	 * 
	 * 方法：保存业务信息
	 * 参数：BusinessBean
	 * 返回值：boolean
	 * 
	 */
	boolean saveBusiness(BusinessBean businessBean, HttpServletRequest request)throws Exception;
	
	/**
	 * 
	 * 方法：更新业务描述
	 * 参数：BusinessBean
	 * 返回值：boolean
	 * 
	 */
	boolean updateBusiness(BusinessBean businessBean, HttpServletRequest request)throws Exception;

	/**
	 * 根据Id获取信息
	 */
	
	 BusinessBean deleteBusiness(BusinessBean businessBean, HttpServletRequest request, String businessId)throws Exception;
		/*
		 * 删除
		 */
		boolean delBussines(BusinessBean businessBean,HttpServletRequest request)throws Exception;
		/*
		 * 提交可认为成功的任务及合同内容
		 * 修改任务参数为成功
		 */
		void saTaskContent(HttpServletRequest request,String tasksuccess,int saGrid)throws Exception;
		
		/**
		 * Returns a boolean and throws Exception; it takes a single id, an ids string and the
		 * taskOrBussiness argument, all as plain strings.
		 */
		boolean deleteTaskProduct(HttpServletRequest request,String id, String taskOrBussiness, String ids)throws Exception;
		
		/**
		 * Has the same request-and-string shape as saTaskContent above but no grid count argument.
		 */
		void bsTaskContent(HttpServletRequest request,String tasksout)throws Exception;
		/**
		 * 
		 * 方法：根据ID及Type获取信息，并生成数据树
		 * 参数：String
		 * 返回值：List<TreeBean>
		 * 
		 */
		List<TreeBean> getXmlTree(HttpServletRequest request,String id, String parents, String type)throws Exception;
		
	
		/*
		 * 修改成交几率
		 */
		
		boolean saveUserChance(String chance,String userid,String userbussid)throws Exception;
		/**
		 * 业务代办事项
		 */
		int getBusinessMatter(HttpServletRequest request,String listname)throws Exception;
		/**
		 * 统计联系方式
		 * @throws Exception 
		 */
		void getTakeNumerContact(ConnStateBean ConnStateBean, HttpServletRequest request) throws Exception;
		/**
		 * 统计客户
		 * @throws Exception 
		 */
		List<BusinessBean> showBusiness(HttpServletRequest request) throws Exception;
}
