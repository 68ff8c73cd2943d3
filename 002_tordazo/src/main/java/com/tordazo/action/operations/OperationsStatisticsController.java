/*
 * Backs the operations pages that show batch import progress and today's application review
 * figures. Each handler reads request parameters and, when it has enough input, fetches an
 * ImportMonitoringBean from the statistics DAO. It then exposes the bean and helper values as
 * request attributes and returns a view under the statistics prefix.
 */
package com.tordazo.action.operations;

import com.tordazo.bean.operations.ImportMonitoringBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.operations.OperationsStatisticsDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 
 * 【运营管理：导入监控】
 * 
 * 
 */
@SuppressWarnings("unchecked")
@Controller
public class OperationsStatisticsController {
	/**
	 * 事务描述：运营数据统计
	 * 
	 */
	private final String baseurl = "/module/operations/statistics/";
	private Class c = ImportMonitoringBean.class;

	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private AuthorDao authorDaoImpl;
	@Autowired
	private OperationsStatisticsDao operationsStatisticsDaoImpl;

	/**
	 * 批量导入进度查询界面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "importindex.ehtm")
	private String importindex(HttpServletRequest request) {
		String ipbatch = request.getParameter("bid");
		String bname = request.getParameter("bname");
		// dBean stays an empty bean when no bid is sent, while dBeans echoes the bid and bname
		// back to the form as formBean.
		ImportMonitoringBean dBean = new ImportMonitoringBean();
		ImportMonitoringBean dBeans = new ImportMonitoringBean();
		dBeans.setIpbatch(ipbatch);
		dBeans.setBname(bname);
		Map<String, String> containsMap = new HashMap<String, String>();
		// With a bid, the DAO result replaces dBean and bname goes into containsMap; without one,
		// containsMap holds an empty bname, so the view finds the key either way.
		if (ipbatch != null) {
			dBean = operationsStatisticsDaoImpl.getImportBean(ipbatch);
			containsMap.put("bname", bname);
		}
		if (ipbatch == null) {
			containsMap.put("bname", "");
		}
		request.setAttribute("formBean", dBeans);
		request.setAttribute("formBean1", dBean);
		request.setAttribute("containsMap", containsMap);
		return baseurl + "importindex";

	}

	/**
	 * 批量导入进度查询
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "importmonitoring.ehtm")
	private String importmonitoring(HttpServletRequest request) {
		ImportMonitoringBean dBean = new ImportMonitoringBean();
		String ipbatch = request.getParameter("ipbatch");
		// Only a non-null, non-empty ipbatch triggers the lookup; otherwise the view gets an empty
		// bean.
		if (ipbatch != null && !ipbatch.equals("") && ipbatch != "") {
			dBean = operationsStatisticsDaoImpl.getImportBean(ipbatch);
		}
		request.setAttribute("formBean", dBean);
		return baseurl + "importmonitoring";

	}

	/**
	 * 客户申请审核情况查询
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "usermonitoring.ehtm")
	private String usermonitoring(HttpServletRequest request) {
		ImportMonitoringBean formBean = new ImportMonitoringBean();
		// nowtime comes from DateTs.currDateTime and is stored under both nowtime and beforetime,
		// so both attributes hold the same value.
		String nowtime = DateTs.currDateTime();
		// The bean created above is replaced by the one the DAO returns for today.
		formBean = operationsStatisticsDaoImpl.getTodayBean();
		request.setAttribute("formBean", formBean);
		request.setAttribute("nowtime", nowtime);
		request.setAttribute("beforetime", nowtime);
		return baseurl + "usermonitoring";
	}
}
