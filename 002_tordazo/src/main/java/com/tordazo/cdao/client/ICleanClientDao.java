package com.tordazo.cdao.client;

import com.tordazo.bean.client.PersonBean;

import java.util.List;
import java.util.Map;

/**
 * 清洗数据操作的接口
 *
 */
public interface ICleanClientDao {
	/**
	 * 通过客户UniId数组数据，取对应JavaBean集合
	 * @param String[]
	 * @return List<PersonBean>
	 */
	public List<PersonBean> getClientByIDArry(String[] arry);
	
	/**
	 * 客户清洗验证
	 * @param int
	 * @param String[]
	 * @param String[]
	 * @param Map<String, String[]>
	 * @return Map<String, Object>
	 */
	public Map<String, Object> checkFormatClient(int chType,String[] arry,String[] fieldArry,Map<String, String[]> mapVal);
	
	/**
	 * 把健康检测完毕的临时客户的检测状态更新到cmt_p_cb_tempclient中
	 * @param Map<String, Object>
	 * @return int[]
	 */
	public int[] runCheckedClient(Map<String, Object> clientMap);
	
	/**
	 * 把待检测的客户数据存入cmt_p_cb_tempclient中
	 * @param chbid
	 * @param opid
	 * @return int[]
	 */
	public int[] batchInsertForTempClient(String[] chbid, int opid);
	
	/**
	 * 在CMT_CheckOperateLog中插入操作信息(研究开始时调用)
	 * @param int，int
	 * @return int
	 */
	public int insertCheckOperateLog(int userid,int step);
	
	
	
	/**
	 * 更新操作日志的步骤
	 * @param opid
	 * @return int
	 */
	public int updateCheckOperateLog(int opid,int step);
	
	/**
	 * 客户确认完毕后，把所有正确的客户数据拷贝到潜在客户表中
	 * @param String[] arry
	 * @return int
	 */
	public int insertFromCbCopyToQzClient(String[] arry);
	
	/**
	 * 清洗之后把更改了的储备客户开放号码的状态改为不可调取状态
	 * @param String[] arry
	 * @return int
	 */
	public int updateCbClientChangeState(String[] arry);
	
	/**
	 * 数据研究取消后，删除临时表的数据及从日志表清掉记录
	 * @param int
	 * @return int
	 */
	public int deleteCbTempAndLogClient(int opid);
	
	/**
	 * 数据清洗完毕后更新临时批次表的信息
	 * @param String,int,int
	 * @return int
	 */
	public int updateBatchGlSum(String bid, int sucSum, int failSum);
	
	/**
	 * 更新清洗临时表信息
	 * @param String,String,String,String,boolean
	 * @return void
	 */
	public void cleanUpdate(String succsql, String failsql,String sucstate, String failstate, boolean sign);

}
