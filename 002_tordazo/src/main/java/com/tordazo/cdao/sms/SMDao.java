package com.tordazo.cdao.sms;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.sms.SMModelBean;
import com.tordazo.bean.sms.SMTypeBean;

import java.util.List;

public interface SMDao {

	/**获取短信模板类型
	 * @return List
	 */
	public  List<SMTypeBean> getSmTypeList();
	
	/**根据id查询短信模板类型
	 * @param id
	 * @return SMTypeBean
	 */
	public  SMTypeBean getSmById(String id);
	
	/**根据id查询短信模板
	 * @param id
	 * @return SMModelBean
	 */
	public  SMModelBean getSmTypeById(String id);
	
	
	/**根据类型查询短信模板
	 * @param id
	 * @return List
	 */
	public List<SMModelBean> getModelList(String id);
	
	/**根据id查询短信模板
	 * @param id
	 * @return SMModelBean
	 */
	public SMModelBean getModelById(String id);
	
	/**查询所有客户拓展字段
	 * @return List
	 */
	public  List<CmtClientCustomBean> selCommon();
	
	/**查询工单所有信息
	 * @return List
	 */
	public  List<WorkBasicBean> selworkorder(String type);
	
	/**根据modeltype和id修改 is_stop
	 * @param modeltype
	 * @param id
	 * @param is_stop
	 * @return int
	 */
	public  int updateStop(String modeltype,String id ,String is_stop);
	
	/**查询该类型下is_stop为1的模板
	 * @param modeltype
	 * @return SMModelBean
	 */
	public  SMModelBean selModel(String modeltype);
	
	/**根据cid查询客户扩展信息
	 * @param cid
	 * @return ClientBean
	 */
	public  ClientBean getClient(String cid);
	
}
