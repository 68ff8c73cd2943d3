package com.tordazo.cdao.workflow;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.workflow.ActionBean;
import com.tordazo.bean.workflow.StepBean;
import com.tordazo.bean.workflow.WorkflowAppStatBean;
import com.tordazo.bean.workflow.WorkflowApplicationBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: WorkflowAppDao.java</p>
 *
 * <p>Description: 公文流程操作信息DAO</p>
 */
public interface WorkflowAppDao {
  /**
   * 增加一个公文主表信息
   * @param appBean
   * @return boolean
   */
  public boolean addWorkflowApplication(WorkflowApplicationBean appBean);
  /**
   * 添加公文操作信息
   * @param appBeans
   * @return String
   */
  public String addWorkflowAppLog(WorkflowApplicationBean appBeans);
  /**
   * 通过自定义步骤id得到实际公文操作表中下一步骤信息
   * @param customerId
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @param workflowAppId
   * @param workflowUserId
   * @return WorkflowApplicationBean
   */
  public WorkflowApplicationBean getStepByCustomerId(String customerId, String workflowAppStepId, String workflowAppActionId, String workflowAppId, String workflowUserId) ;
  /**
   *
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @param workflowAppId
   * @param applyUser
   * @return String
   */
  public String getWorkflowAppUser(String workflowAppStepId, String workflowAppActionId, String workflowAppId, String applyUser);
  /**
   * 得到开始步骤的id
   * @param workflowAppStepId
   * @return String
   */
  public String getStartStepId(String workflowAppStepId);
  /**
   * 通过动作名称得到动作id
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @param workflowAppActionName
   * @return String
   */
  public String getActionId(String workflowAppStepId, String workflowAppActionId, String workflowAppActionName);
  /**
   * 取得动作信息
   * @param workflowAppStepId
   * @param lastWorkflowAppActionId
   * @param actionId
   * @return ActionBean
   */
  public ActionBean getActionToStepId(String workflowAppStepId, String lastWorkflowAppActionId, String actionId);
  /**
   * 取得下一步步骤列表信息
   * @param request
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @param workflowAppId
   * @param applyUser
   * @return List
   */
  public List getNextStepList(HttpServletRequest request, String workflowAppStepId, String workflowAppActionId,
                                  String workflowAppId, String applyUser);
  /**
   * 得到下一步步骤id
   * @param nextStepId
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @param workflowAppId
   * @return String
   */
  public String getActionByCustomerId( String nextStepId, String workflowAppStepId, String workflowAppActionId,
                                  String workflowAppId);
  /**
   * 依据步骤ID得到步骤名字
   * @param actionId
   * @param applyProcess
   * @return String
   */
  public String getStepNameByStepId( String actionId,String applyProcess);
  /**
   *
   * @param workflowAppStepId
   * @param workflowAppActionId
   * @return String
   */
  public String getActionId(String workflowAppStepId, String workflowAppActionId);

  /**
   * 由workflowAppStepId和structureNum得到已中文形式显示的路径
   * @param workflowAppStepId
   * @param structureNum
   * @return String
   */
  public String getActionNameByActionId(String workflowAppStepId, String structureNum);

  /**
   * 添加公文流程信息
   * @param strLastUserId
   * @param curWorkflowAppStepId
   * @param proxyUserId
   * @param actionId
   * @param lastUserId
   * @param userId
   * @param nextUserId
   * @param startDate
   * @param endDate
   * @param overDue
   * @param processRemark
   * @param remark
   * @param appName
   * @param appFactName
   * @param moduleId
   * @param remark1
   * @return boolean
   */
  public boolean addWorkflowApp(String strLastUserId, String curWorkflowAppStepId,
                                String proxyUserId, String actionId, String lastUserId,
                                String userId, String nextUserId, String startDate,
                                String endDate, String overDue, String processRemark,
                                String remark, String appName, String appFactName,
                                String moduleId, String remark1);
  /**
   *
   * @param flowId
   * @param curWorkflowAppStepId
   * @param thisActionId
   * @param lastUserId
   * @param userId
   * @param nextUserName
   * @param overdue
   * @param applyProcess
   * @return boolean
   */
  public boolean updateWorkflowApp( String flowId, String curWorkflowAppStepId,
                                      String thisActionId, String lastUserId,
                                      String userId,String nextUserName, String overdue,String applyProcess);

  /**
   * 取得公文操作列表信息
   * @param request
   * @param workflowAppType
   * @param curWorkflowAppStepId
   * @param curWorkflowUserId
   * @return List
   */
  public List getWorkflowAppList(HttpServletRequest request,
                                   String workflowAppType, String curWorkflowAppStepId,
                                   String curWorkflowUserId);
  /**
   * 取得编码名称
   * @param keyId
   * @return WorkSingleOperateBean
   */
  public WorkSingleOperateBean getWcNameById(String keyId);
  /**
   * 取得用户名称信息
   * @param userId
   * @return UserBean
   */
  public UserBean getUserInfoById(String userId);

  /**
   * 判断流程是否有一个开始步骤
   * @param flowId
   * @param stepId
   * @return boolean
   */
  public boolean ifFlowStart(String flowId, String stepId);

  /**
   * 判断流程是否有一个结束步骤
   * @param flowId
   * @param stepId
   * @return boolean
   */
  public boolean ifFlowEnd(String flowId, String stepId);

  /**
   * 通过id获得属性值
   * @param flowId
   * @param stepId
   * @param trueId
   * @return StepBean
   */
  public StepBean getAttributeValueById(String flowId, String stepId, String trueId);

  /**
   * 获得本步骤的状态值
   * @param flowId
   * @param stepId
   * @param workflowUserId
   * @param actionId
   * @param appId
   * @return int
   */
  public int getStepStatus(String flowId, String stepId, String workflowUserId, String actionId, String appId);

  /**
   * 获得本步骤的模块编号
   * @param flowId
   * @param stepId
   * @param workflowUserId
   * @param actionId
   * @param appId
   * @return int
   */
  public int getStepModel(String flowId, String stepId, String workflowUserId, String actionId, String appId);

  /**
   * 获得本步骤的属性值
   * @param flowId
   * @param stepId
   * @param trueId
   * @param userId
   * @param applyProcess
   * @return WorkflowApplicationBean
   */
  public WorkflowApplicationBean getAttributeValueByID(String flowId, String stepId, String trueId,String userId,String applyProcess);

  /**
   * 取得之前步骤列表信息
   * @param request
   * @param flowId
   * @param stepId
   * @param userId
   * @param applyProcess
   * @return List
   */
  public List getAboveStepList(HttpServletRequest request, String flowId, String stepId,
                                   String userId, String applyProcess);

  /**
   * 判断流程是否平停用状态
   * @param flowId
   * @return boolean
   */
  public boolean getFlowUseState(String flowId);
  /**
   * 保存公文办理时间在线统计
   * @param bean
   * @return boolean
   */
  public boolean saveFlowAppStat(WorkflowAppStatBean bean);
  /**
   * 判断流程是否处于办理状态
   * @param flowId
   * @return boolean
   */
  public boolean getFlowAppingSum(String flowId);
}
