package com.tordazo.cdao.mywork;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.mywork.AgentWorkRepBean;
import com.tordazo.bean.mywork.ProjectTaskStatNumBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IWorkRepDao {
	/**
	 * 根据组id 查询集团名称
	 * @param groupId
	 * @return
	 */
	public UserBean getGroupByDeptId(String groupId);
	
	/**
	 * 根据工号id、日期 查询工作量统计
	 * @param agentid
	 * @param date
	 * @return
	 */
	public SalesDayWorkStatBean getAgentWorkState(String agentid, String date);
	
	/**
	 * 根据座席id 查询日志
	 * @param aid
	 * @return
	 */
	public AgentWorkRepBean getAgentWorkRepByID(String aid);
	
	/**
	 * 根据taskid 查询任务
	 * @param tid
	 * @return
	 */
	public SaletaskBean getSaleTaskBeanByID(String tid);

	
	/**
	 * 根据taskid 查询日志
	 * @param tid
	 * @return
	 */
	public AgentWorkRepBean getTaskWorkRepByID(String tid);

	/**
	 * 根据任务id 查询项目日志
	 * @param pid 任务id
	 * @return
	 */
	public AgentWorkRepBean getProWorkRepByID(String pid);
	
	/**
	 *座席日志  月统计
	 * @param request
	 * @param bdate
	 * @param edate
	 * @return
	 */
	public boolean workRepByAgent(HttpServletRequest request, String bdate, String edate);

	/**
	 *座席日志  客户量统计
	 * @param request
	 * @param bdate
	 * @param edate
	 * @return
	 */
	public boolean workRepByClient(HttpServletRequest request, String bdate, String edate);

	/**
	 *座席日志  呼出量统计
	 * @param request
	 * @param bdate
	 * @param edate
	 * @return
	 */
	public boolean workRepByCallout(HttpServletRequest request, String bdate, String edate);

	/**
	 *座席日志 漏斗量统计
	 * @param request
	 * @param bdate
	 * @param edate
	 * @return 
	 */
	public boolean workRepBySales(HttpServletRequest request, String bdate, String edate);

	/**
	 * 座席日志 条目
	 * @param request
	 * @param bdate
	 * @param edate
	 * @return
	 */
	public boolean workRepByNum(HttpServletRequest request, String bdate, String edate);
	
	
	/**
	 * 项目日志统计  
	 * @param bdate
	 * @return list tname 任务名称 tnum 呼出量
	 */
	public List<ProjectTaskStatNumBean> projectWorkRepByTask(String bdate);
}
