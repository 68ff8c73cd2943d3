package com.tordazo.cdao.entity;

import com.tordazo.bean.entity.LaborcBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ILaborcDao {
	
	/**
	 * 根据不同的角色类型设置月工日数倍数
	 * 
	 * @param laborcForm
	 * @param requst
	 * @return
	 * @throws Exception
	 */
	public List<LaborcBean> ruleIndex(LaborcBean laborcForm,
			HttpServletRequest requst) throws Exception;
	
	/**
	 * 工时金额设置
	 * 
	 * @param requst
	 * @return
	 * @throws Exception
	 */
	public List<LaborcBean> laborIndex(HttpServletRequest requst) throws Exception;

	
}
