package com.tordazo.cdao.service.worksingle;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.custom.WorkBasicBean;

import java.util.List;

public interface ICustomDao {
	/**
	 * 批量插入字段信息
	 * @param list
	 * @return
	 */
	public int[] batchInsertWorkBasic(List<WorkBasicBean> list);
	/**
	 * 批量插入知识库字段信息
	 * @param list
	 * @return
	 */
	public int[] batchInsertRepository(List<WorkBasicBean> list);
	/**
	 * 创建表SQL
	 * @param list 字段列表
	 * @return
	 */
	public int createTableSql(List<WorkBasicBean> list,String tabName);
	/**
	 * 级联删除工单
	 * @param wcid
	 * @return
	 */
	public boolean batchDeleteWork(String wcid);
	/**
	 * 级联删除知识库
	 * @param id
	 * @return
	 */
	public boolean deleteRepository(String id);
	/**
	 * 根据p_id查询子节点
	 * @param pid
	 * @return
	 */
	public List<SelectCodeBean> getSelectCodeList(String pid);
}
