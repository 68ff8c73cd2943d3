package com.tordazo.cdao.product;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.product.ProductClassBean;
import com.tordazo.bean.product.ProductPriceBean;
import com.tordazo.bean.product.TyProductClassBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ProductDao {

	/**
	 * 
	 * 功能:拼树sql
	 * 
	 *@param request
	 * @return
	 */
	public String getTreeSql(HttpServletRequest request);

	/**
	 * 
	 * 功能:查询产品的sql
	 * 
	 *@param request
	 * @return
	 */
	public String getProductSql(HttpServletRequest request);

	/**
	 * 
	 * 功能:产品-新增产品
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean saveRecommend(HttpServletRequest request) throws Exception;

	/**
	 * 
	 * 功能:删除推荐产品
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean delProductRecomm(HttpServletRequest request)
			throws Exception;

	/**
	 * 
	 * 功能:查询产品价格历史的sql
	 * 
	 *@param request
	 * @return
	 */
	public String getProductPriceSql(HttpServletRequest request);

	/**
	 * 
	 * 功能:查询产品价格历史
	 * 
	 *@param request
	 *@param productId
	 * @return
	 * @throws Exception
	 */
	public List<ProductPriceBean> getProductPrice(HttpServletRequest request,
			String productId) throws Exception;

	/**
	 * 
	 * 功能:新增产品
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean saveProducts(HttpServletRequest request) throws Exception;

	/**
	 * 
	 * 功能:得到产品树
	 * 
	 *@param treeId
	 *@param rootName
	 *@param type
	 *            0:输入树，1：选择树[选择树有复选框]
	 * @return
	 */
	public String getXmlTree(String treeId, String rootName, String type);

	/**
	 * 
	 * 功能:得到队大任务信息
	 * 
	 *@param taskId
	 * @return
	 */
	public List<UserBean> getUserTaskList(String taskId);

	/**
	 * 
	 * 功能:取消或保存技术任务
	 * 
	 *@param userId
	 *@param taskId
	 * @return
	 */
	public boolean saveUserTask(String userId, String taskId);

	/**
	 * 
	 * 功能:取消或保存产品代理关系
	 * 
	 *@param proId
	 *@param agrenId
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean productAgren(String proId, String agrenId,
			HttpServletRequest request) throws Exception;

	/**
	 * 
	 * 功能:得到产品价格信息
	 * 
	 *@param proId
	 *@param classId
	 *@param priceType
	 * @return
	 */
	public ProductPriceBean getProductBean(String proId, String classId,
			String priceType);

	/**
	 * 
	 * 功能:删除产品分类的方法
	 * 
	 *@param productClass
	 * @return
	 */
	public boolean removeProductClass(ProductClassBean productClass);

	/**
	 * 
	 * 功能:查询父类所有子类产品的数量并赋值到父类中，最好放在定时器中
	 * 
	 *@param request
	 * @throws Exception
	 */
	public void proClassSum(HttpServletRequest request) throws Exception;

	/**
	 * 
	 * 功能:产品KPI类型方法
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public List<ProductClassBean> ordersTatics(HttpServletRequest request)
			throws Exception;

	/**
	 * 
	 * 功能:产品KPI 利润最高详细
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public List<ProductClassBean> ordersProTatics(HttpServletRequest request)
			throws Exception;

	public List<ProductClassBean> ordersTaticsmonery(HttpServletRequest request)
			throws Exception;

	/**
	 * 
	 * 功能:KIP产品分析，收入最高
	 * 
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public List<ProductClassBean> ordersProTatMonery(HttpServletRequest request)
			throws Exception;

	
	public boolean deleteProduct(ProductBean product,String proId);

	/**
	 * 
	 * 功能:产品删除方法
	 * 
	 *@param proTid
	 * @return
	 * @throws Exception
	 */
	public boolean deleteProduct(HttpServletRequest request,String proTid,String productName,String name)throws Exception;
	
	/**
	 * 按类别进行产品查询
	 * @param request
	 * @param classId 产品类别的id
	 * @return
	 */
	public List<ProductBean> getSelectProduct(HttpServletRequest request,String classId,String product_name)throws Exception;
	
    /**
     * 获取分类信息
     * @param request
     * @param where
     * @param tyid
     * @return
     * @throws Exception
     */
	public List<TyProductClassBean> getTyProduct(HttpServletRequest request, String where,String tyid) throws Exception;
    /**
     * 获取分类信息 sql
     * @param request
     * @return
     * @throws Exception
     */
    public String getTyProSql(HttpServletRequest request)throws Exception;

}
