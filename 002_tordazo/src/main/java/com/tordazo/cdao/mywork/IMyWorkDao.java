package com.tordazo.cdao.mywork;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.mywork.CallStateNumTaskBean;
import com.tordazo.bean.mywork.CalloutMyWorkBean;
import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.ProjectWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.bean.mywork.WorkingTaskStatBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 我的工作数据展示
 *
 */
public interface IMyWorkDao {
	
    /**
     * 根据当前登录座席的ID查询数据当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param agentID	 工号
     * @return WorkStatByDayBean 工作统计情况
     */
    public WorkStatByDayBean getAgentWorkStat(String startDate,String endDate,int agentID,String deptId);
    /**
     * 根据TaskID查询数据当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param taskId	 任务ID
     * @return 工作统计情况
     */
    public TaskDayWorkStatBean getTaskWorkStat(String startDate,String endDate, int taskId,String deptId);
    /**
     * 根据salesId查询数据当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param salesId	 salesId
     * @return 工作统计情况
     */
    public SalesDayWorkStatBean getSalesWorkStat(String startDate,String endDate, int salesId,String deptId);
    /**
     * 根据salesid查询当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param salesId	 salesId
     * @return 工作统计情况
     */
    public ClientDayWorkStatBean getClientBySalesWork(String startDate,String endDate, int salesId,String deptId);
    /**
     * 根据salesid查询坐席呼出 当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param salesId	 salesId
     * @return 工作统计情况
     */
    public ClientDayWorkStatBean getCallBySalesWork(String startDate,String endDate, int salesId,String deptId);
    /**
     * 根据ProjId查询当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param projId	 项目ID
     * @return 工作统计情况
     */
    public ProjectWorkStatBean getProjectByWorkStat(String startDate,String endDate, int projId,String deptId);
    /**
     * 根据ProjectID查询当天和本月工作情况
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param projId	 项目ID
     * @return 工作统计情况
     */
    public ClientDayWorkStatBean getClientByProWork(String startDate,String endDate, int projId,String deptId);
    /**
     * 根据当前登录座席的ID查询当天和本月工作状态列表
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param agentID	工号
     * @param deptId	部门id
     * @return List<WorkingTaskStatBean> 当前座席正在执行的任务列表
     */
    public List<WorkingTaskStatBean> workingTaskStatList(int agentID,String startDate, String endDate,String deptId);
    /**
     * 查询正在执行的项目工作状态列表
     * @return List<WorkingTaskStatBean> 正在执行的列表
     */
    public List<WorkingTaskStatBean> workingProjectStatList();
    
    /**
     * 座席呼出量（每日统计）--两个页面在第一页的呼出量合计字段
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @return List<CalloutMyWorkBean> 当前座席的呼出量
     * @throws Exception 
     */
    public List<CalloutMyWorkBean> getCalloutNumList(HttpServletRequest request,String startDate,String endDate,int isYesToday,String d) throws Exception;
    /**
     * 任务跟进（每日统计）--两个页面在第二页的各任务名称及ID
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param taskId	 任务ID
     * @param d			 部门ID
     * @return List<CalloutMyWorkBean> 当前座席的呼出量
     * @throws Exception 
     */
    public List<CalloutMyWorkBean> getTaskSalesNumList(HttpServletRequest request,String startDate,String endDate,int taskId,String d,String salerPerm) throws Exception;
    /**
     * 任务明细（每日统计）--两个页面在第三页 - 客户明细查询
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param num		 工号（坐席ID）
     * @param taskId	 任务
     * @param d	 	   部门
     * @param type		 类型
     * @return List<ClientBean> 
     * @throws Exception 
     */
    public List<ClientBean> getTaskClientList(HttpServletRequest request,String startDate,String endDate,String num,int taskId,String d,String type) throws Exception;
    /**
     * 任务明细（每日统计）--两个页面在第三页 - 任务分配数
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param num		 工号（坐席ID）
     * @param taskId	 任务
     * @param d	 	     部门
     * @param type		 类型
     * @return List<SaletaskBean> 
     * @throws Exception 
     */
    public List<SaletaskBean> getTaskAssignList(HttpServletRequest request,String startDate,String endDate,String num,int taskId,String d,String type) throws Exception;
    /**
     * 项目跟进（每日统计）--两个页面在第三页 - 客户明细查询
     * @param startDate  开始时间(当天)
     * @param taskId	 任务
     * @param d	 	     部门
     * @param type		 类型
     * @return List<ClientBean> 
     * @throws Exception 
     */
    public List<ClientBean> getProjectClientList(HttpServletRequest request,String startDate,int taskId,String d,String type) throws Exception;
    /**
     * 任务漏斗（每日统计）--两个页面在第三页 - 新建客户
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param num		 工号（坐席ID）
     * @param taskId	 任务
     * @param d	 	   部门
     * @return List<ClientBean> 
     * @throws Exception 
     */
    public List<ClientBean> getNewClientList(HttpServletRequest request,String startDate,String endDate,String num,int taskId,String d) throws Exception;
    /**
     * 任务漏斗（每日统计）--两个页面在第三页 - 商机
     * @param startDate  开始时间
     * @param endDate	  结束时间
     * @param taskId	 任务
     * @param d	 	   部门
     * @return List<BusinessBean> 
     * @throws Exception 
     */
    public List<BusinessBean> getBusinessList(HttpServletRequest request,String startDate,String endDate,int taskId,String d) throws Exception;
    /**
     * 通话记录（当天数据实时统计）--两个页面在第三页--明细列表
     * @param startDate  开始时间--年月日
     * @param endDate	  结束时间--年月日
     * @return List<CallStateNumTaskBean> 
     * @throws Exception 
     */
    public List<CallStateNumTaskBean> getCallStateNumByTaskList(HttpServletRequest request,String startDate,String endDate) throws Exception;
}
