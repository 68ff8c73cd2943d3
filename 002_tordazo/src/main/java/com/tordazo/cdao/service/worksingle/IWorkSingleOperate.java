package com.tordazo.cdao.service.worksingle;

import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.service.worksingle.WftFlowActionsBean;
import com.tordazo.bean.service.worksingle.WorkSingleCategory;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.service.worksingle.WorkStateBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 封装工单通用操作
 */
public interface IWorkSingleOperate {

	
	/**
	 * 根据表名和ID查询出记录
	 * @param tabName
	 * @param id
	 * @return
	 */
	public List<Map<String,Object>> getWorkValueList(String tabName,String id,String wcid);
	
	/**
	 * 根据表名和项查询出所属的值
	 * @param name
	 * @param value
	 * @param type
	 * @return
	 */
	public String getRepSelCodeValueList(String name,String value,String type);
	
	/**
	 * 根据工单表构建页面实体域
	 * @param workSingleBean
	 * @param wsbList
	 * @param request
	 * @param w_type
	 */
	public void buildTableHtml(WorkSingleBean workSingleBean,List wsbList,HttpServletRequest request,String w_type);
	
	/**
	 * 创建form表单实体域的html代码
	 * @param wsbList
	 * @param workSingleBean
	 * @return html的map的数组 map[0]:字段名称Html，map[1]:输入框Html
	 */
	public Map<String,String>[] getHtmlCode(List wsbList,WorkSingleBean workSingleBean);
		
	public WorkSingleBean getWorkSingleBean(String tabName,String wcid);
	
	/**
	 * 创建某记录的mapList的页面html数据
	 * @param wcid
	 * @param recId
	 * @return
	 */
	public String buildWorkRecordHtml(String wcid,String recId,HttpServletRequest request);
	
	/**
	 * build主表信息
	 * @param recId
	 * @return
	 */
	public String buildWorkZbInfoHtml(String recId,HttpServletRequest request);
	
	/**
	 * 根据工单类型获取名称
	 * @param wType
	 * @return
	 */
	public String getTitleByWType(String wType);
	
	/**
	 * 获取工单查询sql
	 * @param request
	 * @return
	 */
	public String getWorkSingleOptionSql(HttpServletRequest request);
	
	/**
	 * 获取部门列表
	 * @return
	 */
	public List<DeptBean> getDeptList();
	
	/**
	 * 删除工单处理情况
	 * @param wcId
	 * @param tabName
	 * @param id
	 * @return
	 */
	public int delWorkSingleInfo(String wcId,String tabName,String id);
	
	/**
	 * 修改工单信息
	 * @param wcId
	 * @param tabName
	 * @param id
	 * @param curOperId
	 * @param request
	 * @return
	 */
	public int updWorkSingleInfo(String wcId,String tabName,String id,String curOperId,HttpServletRequest request);
	
	/**
	 * 获取监控sql
	 * @param request
	 * @return
	 */
	public String getWorkSingleMonitorSql(HttpServletRequest request);
	
	/**
	 * 获取审批过程
	 * @param request
	 * @param wcId
	 * @return
	 * @throws Exception
	 */
	public List<WorkSingleOperateBean> getApprovals(HttpServletRequest request,String wcId) throws Exception;
	
	/**
	 * 获取当前操作人以及以下节点
	 * @param request
	 * @return
	 */
	public List<WftFlowActionsBean> getWFActions(HttpServletRequest request,String wcId);
	
	/**
	 * 根据用户ID和记录ID获得工单角色
	 * @param userId
	 * @param recid
	 * @return
	 */
	public String getRole(String userId,String recid);
	
	/**
	 * 添加流程节点操作及转交
	 * @param request
	 * @param list
	 * @return
	 */
	public int addWftFlowActions(HttpServletRequest request,List<WftFlowActionsBean> list );
	
	/**
	 * 获取本节点审批结果
	 * @param wcId
	 * @return
	 */
	public List<WorkStateBean> getStateOperate(String wcId,String curOperId);
	
	/**
	 * 修改工单监控信息，并发送短信
	 * @param request
	 * @return
	 */
	public int sendWorkMonitorMess(HttpServletRequest request);
	
	/**
	 * 工单缓办
	 * @param request
	 * @return
	 */
	public int workDeferUpdate(HttpServletRequest request);
	
	/**
	 * 工单回访
	 * @param request
	 * @return
	 */
	public int workCallback(HttpServletRequest request);
	
	/**
	 * 获取工单处理日志
	 * @param tableName
	 * @param recid
	 * @return
	 */
	public List<WorkStateBean> getWorkStepLogList(String tableName,String recid);
	
	/**
	 * 获取工单待处理sql
	 * @param request
	 * @return
	 */
	public String getWorkSql(HttpServletRequest request);
	
	/**
	 * 工单关闭
	 * @param request
	 * @return
	 */
	public int workClose(HttpServletRequest request);
	
	/**
	 * 根据工单分类ID获取workflowId
	 * @param wcid
	 * @return
	 */
	public String getWorkflowIdByWcId(String wcid);
	
	/**
	 * 工单历史处理情况
	 * @param wcid
	 * @param request
	 * @return
	 */
	public List getHistoryWorkList(String wcid,HttpServletRequest request);
	
	/**
	 * 获取工单分类
	 * @return
	 */
	public List getWorkCategory(WorkSingleCategory category);
	/**
	 * 获得工单分类map，供销休单时调用
	 * @param category
	 * @return
	 */
	public TreeMap getWorkCategoryMap(WorkSingleCategory category);
	/**
	 * 判断顺延工作日
	 * @param stardDateStr
	 * @param stardSum
	 * @return
	 */
	public String getZhbDate(String stardDateStr, int stardSum); 
	
	/**
	 * 根据wctable获取主键
	 * @param wcid
	 * @return
	 */
	public String getWorkRecid(String wcid,String state);
}
