package com.tordazo.cdao.workflow;

import com.tordazo.bean.workflow.ActionBean;
import com.tordazo.bean.workflow.StepBean;
import com.tordazo.bean.workflow.WorkflowBean;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * <p>Title: WorkflowDao.java</p>
 */
public interface WorkflowDao {
  /**
   * 添加一个流程
   * @param workflow
   * @return boolean
   */
  public boolean addFlow(WorkflowBean workflow);

  /**
   * 修改一个流程
   * @param workflow
   * @return boolean
   */
  public boolean updateFlow(WorkflowBean workflow);

  /**
   * 查询一个流程
   * @param workflow
   * @return WorkflowBean
   */
  public WorkflowBean getFlow(WorkflowBean workflow);

  /**
   * 查询流程列表
   * @param workflow
   * @return List
   */
  public List<WorkflowBean> getFlowList(WorkflowBean workflow);

  /**
   * 复制一个流程
   * @param workflow
   * @return boolean
   */
  public boolean copyFlow(WorkflowBean workflow);

  /**
   * 获得一个工作流实体
   * @param doc
   * @return WorkflowBean
   */
  public WorkflowBean changeDocumentToWorkflowBean(Document doc);

  /**
   * 添加一个步骤
   * @param step
   * @return boolean
   */
  public boolean addFlowStep(StepBean step);

  /**
   * 修改一个步骤
   * @param step
   * @return boolean
   */
  public boolean updateFlowStep(StepBean step);

  /**
   * 删除一个步骤
   * @param step
   * @return boolean
   */
  public boolean deleteFlowStep(StepBean step);
  /**
   * 查询一个步骤
   * @param step
   * @return StepBean
   */
  public StepBean getFlowStep(StepBean step);

  /**
   *　查询开始步骤
   * @param workflowId
   * @return string
   */
  public String getFlowStartStep(String workflowId);

  /**
   * 查询该动作的下一步骤列表
   * @param action
   * @return 下一步骤列表
   */
  public List getNextStepList(ActionBean action);
  /**
   * 复制一个步骤
   * @param step
   * @return boolean
   */
  public boolean copyFlowStep(StepBean step);

  /**
   * 获得StepBean实体
   * @param currentElement
   * @return StepBean
   */
  public StepBean changeElementToStepBean(Element currentElement);
  /**
   * 添加一个动作
   * @param action
   * @return boolean
   */
  public boolean addFlowAction(ActionBean action);

  /**
   * 更新一个动作
   * @param action
   * @return boolean
   */
  public boolean updateFlowAction(ActionBean action);

  /**
   * 删除一个动作
   * @param action
   * @return boolean
   */
  public boolean deleteFlowAction(ActionBean action);

  /**
   * 查询一个动作
   * @param action
   * @return ActionBean
   */
  public ActionBean getFlowAction(ActionBean action);

  /**
   * 复制一个动作
   * @param action
   * @return boolean
   */
  public boolean copyFlowAction(ActionBean action);

  /**
   * 获得ElementActionBean实体
   * @param currentElement
   * @return ActionBean
   */
  public ActionBean changeElementToActionBean(Element currentElement);

}
