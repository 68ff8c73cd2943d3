/*
 * Contract for reading system log entries filtered by request parameters and for recording a log
 * entry for the current session user.
 */
package com.tordazo.cdao.system;

import com.tordazo.bean.system.SystemLogsBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ISystemLogsDao {
	
	public List<SystemLogsBean> getSystemLogs(
			HttpServletRequest request,
			SystemLogsBean systemLogsBean
	) throws Exception;
	/**
	 * 记录日志
	 * @param request
	 * @param typeId
	 * @param typeCodeValue
	 * @return -1:出现异常；否则0
	 */
	public int saveSystemLog(HttpServletRequest request, String typeId,String typeCodeValue);
	
}
