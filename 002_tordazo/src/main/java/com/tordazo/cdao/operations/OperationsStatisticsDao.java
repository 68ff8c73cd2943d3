package com.tordazo.cdao.operations;

import com.tordazo.bean.operations.ImportMonitoringBean;

public interface OperationsStatisticsDao {
	/**
	 *统计页面
	 * @param ipbatch
	 * @return
	 */
	public ImportMonitoringBean getImportBean(String ipbatch);
		
	/**
	 * 统计当天页面
	 * @return
	 */
	public ImportMonitoringBean getTodayBean();
}
