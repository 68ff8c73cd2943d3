package com.tordazo.cdao.author;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.AuthorBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.OperationBean;
import com.tordazo.bean.author.RoleAuthorBean;
import com.tordazo.bean.author.RoleBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.entity.UrlBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Title:权限控制Dao接口
 * </p>
 */
public interface AuthorDao {
	
	/**
	 * Takes the user id as a String, while hasRoleByUserId and hasAuthorByUserId take int, so
	 * callers holding one form must convert to the other.
	 */
	public List<RoleBean> getRoleListByUserId(String user_id);

	/**
	 * Returns a TreeMap, so entries come back in ascending String key order, not numeric order:
	 * "10" sorts before "9".
	 */
	public TreeMap<String, String> getDeptLevel();

	/**
	 * 功能: 获得所有的角色列表
	 * 
	 * @return roleList
	 */
	public List<RoleBean> getRoleList();

	/**
	 * 功能: 根据向导ID获得权限列表
	 * 
	 * @param operation_id
	 * @return authorList
	 */
	public List<AuthorBean> getAuthorListByOperation_Id(String operation_id);

	/**
	 * 功能: 根据角色ID查询用户列表
	 * 
	 * @return
	 */
	public List<UserBean> getUserListByRoleId(String roleId);

	/**
	 * 功能: 根据部门ID查询用户列表
	 * 
	 * @return
	 */
	public List<UserBean> getUserListByDeptId(String deptId, String right);

	/**
	 * 功能: 向导users表中添加数据
	 * 
	 */
	public void addUser_Role(String userId, String[] roleId);

	/**
	 * 功能: 向导users表中添加数据
	 * 
	 */
	public void addUser_Role(String[] roleId, String userId);

	/**
	 * 功能: 根据用户ID删除用户角色
	 * 
	 */
	public void delUserRoleByUserId(String userId);

	/**
	 * 功能: 根据角色ID删除用户角色
	 * 
	 */
	public void delUserRoleByRoleId(String role_id);

	/**
	 * 功能: 返回用户所在的所有部门信息 Map : Key-->dep_id,value-->dep_name
	 * 
	 * @return
	 */
	public Map<String, String> getAllDepartments();

	/**
	 * 功能: 获得角色的Tree 结构的json数据
	 * 
	 * @param role_id
	 * @return json
	 */
	public String getXmlTree(String role_id);

	/**
	 * 功能: 获得用户角色的Table格式数据
	 * 
	 * @param user_id
	 * @return
	 */
	public String getXmlTreeByUserId(String user_id);

	/**
	 * 功能: 增加某角色下的用户
	 * 
	 * @param role_id
	 * @param users_id
	 */
	public void saveUserRole(int role_id, String users_id);

	/**
	 * 功能: 为某用户增加角色
	 * 
	 * @param user_id
	 * @param roles_id
	 */
	public void saveUserRoleByUser_id(int user_id, String roles_id);

	/**
	 * 得到权限页面
	 * 
	 * @param operation_id
	 */
	public void getHtmlByList(List<AuthorBean> listAll, String role_id, int level, StringBuffer stringBuffer,
			String operation_id, List<OperationBean> listHas, List<RoleAuthorBean> listRoleAuthorBean, boolean isEdit,
			boolean isMobile);

	/**
	 * 根据操作ID获得对应的权限列表
	 * 
	 * @param operation_id
	 * @return
	 */
	public String getTableByRoleIDAndOperationID(HttpServletRequest request, String operation_id, String role_id,
			String user_id, boolean isMobile) throws Exception;

	/**
	 * 增加权限
	 * 
	 */
	public void addAuthor(String operation_id, String role_id, String user_id, String author_id, String menuname,
			String id);

	/**
	 * 删除权限
	 * 
	 */
	public void deleteAuthor(String operation_id, String role_id);

	/**
	 * 判断一个用户是否有着一个功能点/树节点的权限
	 * 
	 * @param operation_id
	 * @param user_id
	 * @param id
	 * @return
	 */
	public boolean hasAuthorByUserId(int operation_id, int user_id, int id);

	/**
	 * 判断一个角色是否有着一个功能点/树节点的权限
	 * 
	 * @param operation_id
	 * @param user_id
	 * @param id
	 * @return
	 */
	public boolean hasAuthorByRoleId(int operation_id, int user_id, int id);

	/**
	 * 通过用户的ID得到用户对应的url
	 * 
	 * @param user_id
	 * @return
	 */
	public List<UrlBean> getAListByUserId(int operation_id, int user_id, String type);

	/**
	 * 通过用户的ID和角色的ID判断是否存在(或超级帐号标识)
	 * 
	 * @param role_id
	 * @param user_id
	 * @return
	 */
	public boolean hasRoleByUserId(int role_id, int user_id);

	/**
	 * Declares no checked exception and returns nothing, so an implementation can report failure
	 * only through an unchecked exception.
	 */
	public void insertData();

	public boolean isPastDue();

	/**
	 * All seven parameters are Strings, so passing them in the wrong order still compiles and
	 * stores values in the wrong columns. Success is reported only through the boolean result,
	 * which callers must check.
	 */
	public boolean batchNewUser(String loginName, String password, String userName, String depID, String roleID,
			String unitName, String tellPhone);

	/**
	 * The userIds[] form declares the same String[] parameter type. Success is reported only
	 * through the boolean result.
	 */
	public boolean batchAdjustUser(String userIds[], String depID);

	/**
	 * Unlike getPropertyValueByID, no table name is passed here, so which table is read is left to
	 * the implementation.
	 */
	public String getPropertyByID(String ID, String key);

	public boolean saveUser(UserCTIBean user);

	public boolean saveDept(DeptBean dept);

	/**
	 * 根据ID获得相应的对应属性的状态
	 * 
	 * @param tableName
	 * @param ID
	 * @param key
	 * @return
	 */
	public String getPropertyValueByID(String tableName, String ID, String key);

	/**
	 * 获得超级角色(isAll为true的情况下可以得到全部的角色) Map: key:ID ,Value->Name
	 * 
	 * @param page
	 * @return
	 */
	public Map<String, String> getRoleByIdentify(PageBean page, boolean isAll);

	/**
	 * 获得所有的部门信息(包括所有及隶属于该部门的用户编号)
	 * 
	 * @param depID
	 * @return
	 */
	public List getDeptList(String depID, boolean isDep);

	/**
	 * 获得dep_id下的所有子部门的编码和名称map<key:code,value:name>
	 * 
	 * @param depID
	 * @return
	 */
	public Map getDeptMap(String depID, boolean isDep);

	/**
	 * The getXmlTree overloads differ by parameter count and by the leading HttpServletRequest.
	 * The one- and three-argument forms return a String, while the four-argument form returns
	 * List<TreeBean> and declares Exception.
	 */
	public String getXmlTree(String role_id, String operationId, String user_id);

	/**
	 * 根据操作ID和用户ID得到权限树
	 * 
	 * @param operation_id
	 * @param user_id
	 * @return
	 */
	public List<TreeBean> getXmlTree(HttpServletRequest request, String operationId, String roleId, String userId)
			throws Exception;
}
