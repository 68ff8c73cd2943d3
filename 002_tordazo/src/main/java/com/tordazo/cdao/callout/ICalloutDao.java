/*
 * Declares the data access operations for outbound calling: task and client lists, per-agent call
 * statistics, client hand-out and state updates, call history, billing, and the next tclid.
 * Several methods take the HttpServletRequest itself instead of plain arguments. Several also
 * declare throws Exception, so callers must handle checked failures.
 */
package com.tordazo.cdao.callout;

import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.callout.HistoryCallRecordBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.bean.telesales.saletask.CallModelBean;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface ICalloutDao 
{
	/**
	 * Returns a String-keyed Map rather than a bean, so callers read the results by key.
	 */
	public Map<String,Object> getTaskList(String telnum,HttpServletRequest request);
	public CalloutRecordBean getCalloutStatList(String agentId,String Date);
	/**
	 * A raw List return leaves the element type unfixed, so callers must cast the elements.
	 */
	public List getCalloutRecordList(String agentId,String taskId,String date);
	public String[] takeClientNumber(String taskId,String cid,String alertTime);
	public int updateClientState(String tclid,String recordState,String memo,String score,boolean flag);
	public List<PersonBean> getTakeOutClientList(String taskId,String alertDate,String agentId);
	public PersonBean getPersonBeanByID(String cid);
	public CallModelBean getTaskCallModeBean(String taskId);
	public int getAllCalloutRecordCount(String agentId,String rangeflag,String taskId);
	public boolean saveOnCallEnd(HttpServletRequest request) throws Exception;
	public boolean saveTypeRecord(ConnStateBean connState,HttpServletRequest request) throws Exception;
	public List<HistoryCallRecordBean> getCallHistoryRecordSql(String cid,HttpServletRequest request) throws Exception;
	public List<HistoryCallRecordBean> getMoreHistoryRecordList(HttpServletRequest request);
	public CalloutRecordBean getTaskOutRecodeState(String taskId,String agentid);
	public String getBilling(HttpServletRequest request,String agentid,String taskId) throws Exception;
	/**
	 * These numbered variants share one return type but take different filter arguments, so choose
	 * a variant by the parameters it accepts.
	 */
	public CalloutRecordBean getAgentCallNum(String agentid,String firstdateow, String lastdateow);
	public CalloutRecordBean getAgentCallNum1(String agentid,String operationtype,String groupgate);
	public CalloutRecordBean getAgentCallNum2(String crmsaleflag1,String agentid,String firstdateow);
	public CalloutRecordBean getAgentCallNum3(String firstdatedr,String agentid,String million,String against);
	public CalloutRecordBean getAgentCallNum4(String date,String orderby,String crmsaleflag);
	public CalloutRecordBean getAgentCallNum5(String crmsaleflag1,String agentid,String firstdateow);
	public CalloutRecordBean getAgentCallNum6(String crmsaleflag1,String agentid,String firstdateow);
	public AgentAssignBean chartflasbean(String agentid);
	public StatisticsBean dhwhrbean(String agentid);
	public AgentOWStitcsBean gdbean(String agentid);
	/**
	 * Yields tclid as an int, while saveRecord takes tclid as a String, so convert the value
	 * before passing it on.
	 */
	public int getNextTclid();
}
