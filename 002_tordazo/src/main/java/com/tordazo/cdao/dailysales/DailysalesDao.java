/*
 * Declares daily-sales assignment operations: reading assignment and client lists, saving
 * assignments, assignment logs and shares, counting the clients a user owns, and spreading clients
 * over agents. Some queries come in pairs, with one method returning rows and a sibling returning
 * only the SQL text, such as getAssignList and getAssignListSql.
 */
package com.tordazo.cdao.dailysales;

import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface DailysalesDao {
	List getAgentAppClientCount(String agentId);
	List getAssignList(DailysalesAssignBean bean);
	String getAssignListSql(DailysalesAssignBean bean);
	int saveLog(AssignLogBean logBean);
	String getAssignAgentListSqlByFlag(String userId,String roleId,String flag,String dept,HttpServletRequest request);
	int saveAssign(DailysalesAssignBean assignBean);
	String getAgentCase(AgentAssignBean agb,String c);
	DailysalesAssignBean getDailysalesAssignBean(DailysalesAssignBean bean);
	List getClientByAssignId(String assignId);
	String getClientByAssignIdSql(String assignId);
	int getMaxOwnerCount(String userId);
	int getOwnerCount(String userId);
	boolean ifAssign(String memberuserId);
	/**
	 * The lists are raw types, so the element types of agents, clients and the result are fixed
	 * only by the implementation and its callers.
	 */
	List autoAssign(List agents,List clients,String ctype,boolean ifAgent);
	boolean saveShare(HttpServletRequest request)throws Exception;
	boolean delShare(HttpServletRequest request)throws Exception;
	String getUserIdByType(String flag)throws Exception;
	String getAgentCaseMonitor(AgentAssignBean abean);
}
