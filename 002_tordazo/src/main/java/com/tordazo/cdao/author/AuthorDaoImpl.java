/*
 * Reads and writes the user, role, department and permission-node tables through Spring's
 * SimpleJdbcTemplate and a helper DAO, and renders parts of them as markup. Tree methods load one
 * flat list of TreeBean rows whose pid points at a parent id. getXmlStr then walks that list from
 * a root bean, using getBeansById to find each node's children, and emits nested item elements.
 * The permission grid works the same way over AuthorBean rows, through getHtmlByList, getBeanById
 * and getListByParent_id. Permission checks take a user's role ids from getRolesByUserId and
 * compare them with Constant.ADMIN_ID. Calls share no state other than the two injected
 * collaborators.
 */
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
import com.tordazo.constant.Constant;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The tree helpers and batch updates use raw List types, which produce the unchecked warnings
 * silenced here.
 */
@SuppressWarnings("unchecked")
@Service
public class AuthorDaoImpl implements AuthorDao {

	/**
	 * Runs every direct statement, binding the ? placeholders from the trailing arguments or
	 * Object arrays.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Helper DAO. Its getNextValueByName result is used as the primary key for new pmt_user_role
	 * and pmt_user rows, and it also handles generic saves and list queries.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Inserts one pmt_user_role row for each role in the array, each with its own freshly drawn
	 * id. An empty array inserts nothing.
	 */
	@Override
	public void addUser_Role(String user_id, String role_id[]) {

		for (int i = 0; i < role_id.length; i++) {
			int p_id = udao.getNextValueByName("pmt_user_role");
			sjt.update("insert into pmt_user_role (id,user_id,role_id) values (?,?,?)", new Object[] { p_id, user_id, role_id[i] });
		}

	}

	/**
	 * The reverse link: one row per user for a single role. Unlike the other overload, it supplies
	 * no id value in the insert.
	 */
	@Override
	public void addUser_Role(final String[] user_id, String role_id) {

		for (int i = 0; i < user_id.length; i++) {
			sjt.update("insert into pmt_user_role (user_id,role_id) values (?,?)", new Object[] { user_id[i], role_id });
		}
	}

	@Override
	public void delUserRoleByRoleId(String role_id) {
		sjt.update("delete from pmt_user_role where role_id=?", new Object[] { role_id });
	}

	@Override
	public void delUserRoleByUserId(String user_id) {
		sjt.update("delete from pmt_user_role where user_id=?", new Object[] { user_id });
	}

	/**
	 * Rows are mapped onto RoleBean by matching column names to properties. Any failure is printed
	 * and null is returned, so callers must handle null as well as an empty list.
	 */
	@Override
	public List<RoleBean> getRoleListByUserId(String user_id) {
		try {
			return sjt.query("select * from pmt_user_role where  user_id=?", ParameterizedBeanPropertyRowMapper.newInstance(RoleBean.class), user_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same mapping as getRoleListByUserId, onto UserBean, keyed by role. A failure also gives
	 * null.
	 */
	@Override
	public List<UserBean> getUserListByRoleId(String role_id) {
		try {
			return sjt.query("select * from pmt_user_role where  role_id=?", ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), role_id);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得部门树XML格式递归函数
	 * 
	 * @param allBean
	 *            所有员工结合
	 * @param bean
	 * @param sb
	 */
	private static String xmlText(String s) {
		// Escapes the characters that would break a double-quoted XML attribute. & is replaced
		// first so the entities added afterwards are not escaped again. For example, a&"b becomes
		// a&amp;&quot;b. Null passes straight through.
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Depth-first: it opens this bean's item, recurses into each child, then closes the item, so
	 * nesting follows the pid links. getType and getSign must be non-null because equals is called
	 * on them, and the pid links must form a tree or the recursion never ends.
	 */
	public void getXmlStr(List allBean, TreeBean bean, StringBuffer sb) {
		// Type "0" rows are folders written with open="1". Any other type is a leaf, marked
		// checked="1" whenever sign is not "0". The queries fill sign with a count(*), so an
		// existing link gives 1 or more.
		if (bean.getType().equals("0")) {
			sb.append("<item id=\"" + bean.getId() + "\" text=\"" + xmlText(bean.getName()) + "\" open=\"1\" " + "im0=\"folderClosed.gif\" im1=\"folderOpen.gif\" " + "im2=\"folderClosed.gif\">\n");
		} else {
			if (bean.getSign().equals("0")) {
				sb.append("<item id=\"" + bean.getId() + "\" text=\"" + xmlText(bean.getName()) + "\" " + "im0=\"book_titel.gif\" im1=\"book.gif\" im2=\"book_titel.gif\">\n");
			} else {
				sb.append("<item id=\"" + bean.getId() + "\" text=\"" + xmlText(bean.getName()) + "\" checked=\"1\" " + "im0=\"book_titel.gif\" im1=\"book.gif\" im2=\"book_titel.gif\">\n");
			}
		}

		// Each node rescans the whole list, so the cost grows with the number of nodes times the
		// list size. Children are visited in list order, which is the query's ORDER BY.
		List n = getBeansById(allBean, bean.getId(), sb);
		Iterator<TreeBean> it = n.iterator();
		while (it.hasNext()) {
			TreeBean subbean = it.next();
			getXmlStr(allBean, subbean, sb);
		}
		sb.append("</item>\n");
	}

	/**
	 * 寻找给定parent_id 的子目录
	 * 
	 * @param sbean
	 * @param id
	 * @param sb
	 * @return
	 */
	public List getBeansById(List sbean, String id, StringBuffer sb) {
		// pid is compared with equals, so a row with a null pid throws NullPointerException. A
		// node without children gets an empty list.
		List<TreeBean> list = new ArrayList<TreeBean>();
		Iterator it = sbean.iterator();
		while (it.hasNext()) {
			TreeBean bean = (TreeBean) it.next();
			if (bean.getPid().equals(id)) {
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * 生成部门树
	 */
	@Override
	public String getXmlTree(String role_id) {
		// The root is department 1. Department ids get a "d_" prefix so they cannot collide with
		// plain user ids in the same tree. queryForObject throws unless exactly one row comes
		// back.
		TreeBean topBean = sjt
				.queryForObject(
						"select concat('d_', dept_id) id,dept_name name,concat('d_', parent_id) pid,0 type,0 sign from pmt_dept t where t.dept_id=1",
						ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class));
		StringBuffer sb = new StringBuffer();

		// Unions users (type 1, sign = number of their links to the role) with departments (type
		// 0, sign 0). Users point at "d_" plus their dept_id, so they hang under their department.
		// ORDER BY type puts sub-departments before users under each node, each group sorted by
		// name.
		String sql = "SELECT trim(convert(t.user_id,char)) id,t.user_name name,concat('d_', dept_id) pid,1 type, " + "(select count(*) from pmt_user_role z where z.role_id="
				+ "? and t.user_id=z.user_id) sign " + "FROM pmt_user t " + " union "
				+ "select concat('d_', dept_id) id,dept_name name," + "concat('d_', parent_id) pid,0 type,0 sign "
				+ "from pmt_dept t order by type,name";
		List rs = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), role_id);
		// 得到部门树的XML格式
		getXmlStr(rs, topBean, sb);

		return sb.toString();

	}

	/**
	 * Replaces the whole membership of the role: all its links are deleted, then one row is
	 * inserted per listed user. Entries containing "d_" (department nodes sent back from the tree)
	 * and blank entries are skipped. For example, "d_1,5,,7" inserts users 5 and 7.
	 */
	@Override
	public void saveUserRole(int role_id, String usersid) {
		String[] users = usersid.split(",");
		sjt.update("delete from pmt_user_role where role_id = " + role_id);
		for (int i = 0; i < users.length; i++) {
			if (users[i].indexOf("d_") == -1 && !users[i].trim().equals("")) {
				int p_id = udao.getNextValueByName("pmt_user_role");
				// parseInt runs on the untrimmed entry, so " 5" throws NumberFormatException after
				// the delete has already run.
				sjt.update("INSERT INTO pmt_user_role (id,role_id,user_id) VALUES (?,?,?)", new Object[] { p_id, role_id, Integer.parseInt(users[i]) });
			}
		}

	}

	@Override
	public void saveUserRoleByUser_id(int user_id, String rolesid) {
		// Same replace pattern keyed by user. Role entries are bound as strings without parsing,
		// and there is no "d_" filter because the role tree has no prefixed ids.
		String[] roles = rolesid.split(",");
		sjt.update("delete from pmt_user_role where user_id=" + user_id);
		for (int i = 0; i < roles.length; i++) {
			if (!roles[i].trim().equals("")) {
				System.out.println("role id: " + roles[i]);
				int p_id = udao.getNextValueByName("pmt_user_role");
				sjt.update("INSERT INTO pmt_user_role (id,role_id,user_id) VALUES (?,?,?)", new Object[] { p_id, roles[i], user_id });
			}

		}

	}

	@Override
	public String getXmlTreeByUserId(String user_id) {
		// A one-row synthetic root with id 1 and pid -1. Every role below is given pid 1, so all
		// roles hang directly under it in one level.
		TreeBean topBean = sjt.queryForObject("select 1 id,'角色列表' name,-1 pid,0 type,0 sign from dual",
				ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class));

		StringBuffer sb = new StringBuffer();

		// sign counts the user's links to each role, so roles the user already holds come out
		// checked.
		String sql = "SELECT  t.role_id id,t.role_name name,1 pid,1 type," + "(select count(*) from pmt_user_role z where z.user_id=" + "? and " + "z.role_id=t.role_id) sign "
				+ "FROM pmt_role t ";
		List rs = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), user_id);
		// 得到角色树的XML格式
		getXmlStr(rs, topBean, sb);

		return sb.toString();
	}

	/**
	 * Emits one table row per permission node, depth-first from node_id, with node_level spacer
	 * images for indentation and one checkbox column per operation. Nodes with id "25" or "1123"
	 * get no row of their own, but their children are still rendered. getBeanById returns null for
	 * an unknown node_id, which makes bean.getId() throw.
	 */
	@Override
	public void getHtmlByList(List<AuthorBean> list, String node_id, int node_level, StringBuffer sb, String ctx, List<OperationBean> op_list, List<RoleAuthorBean> ra_list, boolean isOc,
			boolean isAdmin) {
		AuthorBean bean = getBeanById(list, node_id);
		if (!"25".equals(bean.getId()) && !"1123".equals(bean.getId())) {
			sb.append("<tr class=\"table-TitleBG\" >\n<td  nowrap>\n");
			sb.append("\t<div class=\"dTreeNode\">\n");
			for (int i = 0; i < node_level; i++) {
				sb.append("\t\t<img src=\"" + ctx + "/commons/dtree/img/empty.gif\" />\n");
			}
			sb.append("\t\t<img id=\"id2\" src=\"" + ctx + "/commons/dtree/img/folderopen.gif\" alt=\"\" />\n");
			sb.append("\t\t" + bean.getNode_name() + "\n");
			sb.append("\t</div>\n");
			sb.append("</td>\n");
			// Operation for each;
			for (OperationBean ob : op_list) {

				// The checkbox value "n_<operationId>_<authorId>" carries both keys back to the
				// caller. For example, operation 9 on node row 40 gives n_9_40.
				String name = "n_" + ob.getId() + "_" + bean.getId();
				String checkedAttr;
				// Admins see every box checked. Otherwise a link in ra_list checks the box, except
				// when isOc is set: then the meaning is inverted and a box is checked only when no
				// link exists. Both ids must be numeric strings for parseInt.
				if (isAdmin) {
					checkedAttr = "checked";
				} else {
					if (!isOc) {// not oc;
						checkedAttr = isExist(ra_list, Integer.parseInt(ob.getId()), Integer.parseInt(bean.getId())) ? "checked" : "";
					} else {
						checkedAttr = isExist(ra_list, Integer.parseInt(ob.getId()), Integer.parseInt(bean.getId())) ? "" : "checked";
					}
				}

				sb.append("<td align=\"center\"><input type=\"checkbox\" name=\"authors\" " + checkedAttr + " value=\"" + name + "\"></td>\n");
			}
			sb.append("</tr>\n");
		}
		// Children are matched by parent_node_id against node_id, not against the row id used in
		// the checkbox names.
		List<AuthorBean> childList = getListByParent_id(list, node_id);
		for (AuthorBean s_bean : childList) {
			getHtmlByList(list, s_bean.getNode_id(), node_level + 1, sb, ctx, op_list, ra_list, isOc, isAdmin);
		}

	}

	/**
	 * Returns the first node whose node_id matches, or null when none does.
	 */
	public AuthorBean getBeanById(List<AuthorBean> list, String node_id) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			AuthorBean bean = (AuthorBean) iterator.next();
			if (bean.getNode_id().equals(node_id)) {
				return bean;
			}
		}

		return null;
	}

	/**
	 * Keeps the input order, so siblings render in the order a_list was queried.
	 */
	public List<AuthorBean> getListByParent_id(List<AuthorBean> list, String node_id) {
		List<AuthorBean> l = new ArrayList<AuthorBean>();
		for (AuthorBean bean : list) {
			if (bean.getParent_node_id().equals(node_id)) {
				l.add(bean);
			}
		}

		return l;
	}

	/**
	 * role_id is a comma-separated list of role ids. The method builds the links (ra_list), the
	 * operation columns (op_list) and the nodes (a_list), then renders them as an HTML table
	 * through getHtmlByList.
	 */
	@Override
	public String getTableByRoleIDAndOperationID(HttpServletRequest request, String role_id, String operation_id, String ctx, boolean isOc) throws Exception {
		List<RoleAuthorBean> ra_list = null;
		boolean isAdmin = false;
		/*******************************************************************************************
		 * 1 获得两个列表，ra_list 和 op_list;并且设置request..
		 *******************************************************************************************/
		// 遍历角色，遇到管理员角色 10 时停止
		String[] roles = role_id.split(",");
		for (int i = 0; i < roles.length; i++) {
			// Any role equal to Constant.ADMIN_ID stops the scan. The link list is then left empty
			// because getHtmlByList checks every box for admins anyway.
			if (Integer.parseInt(roles[i]) == Constant.ADMIN_ID) {
				isAdmin = true;
				break;
			}
		}
		if (isAdmin) {
			ra_list = new ArrayList<RoleAuthorBean>();
		} else {
			if (isOc) {
				// The first role selects its links for the child operations of operation_id. Each
				// further role adds a filter on author ids that role also holds, so only nodes
				// linked by every role remain. For roles "3,4" the query becomes ... role_id= 3
				// ... and author_id in (select author_id ... where role_id= 4).
				String aString = "";
				for (int i = 0; i < roles.length; i++) {
					if (i == 0) {
						aString += " select operation_id,author_id from pmt_role_author where role_id= " + roles[i] + " and operation_id in " + "(select id from pmt_operation where p_id="
								+ "?)";
					} else {
						aString += " and author_id in (select author_id from pmt_role_author where role_id= " + roles[i] + ")";
					}

				}
				ra_list = sjt.query(aString, ParameterizedBeanPropertyRowMapper.newInstance(RoleAuthorBean.class), operation_id);
			} else {
				// Without isOc, links from any of the listed roles count.
				ra_list = sjt.query("select operation_id,author_id from pmt_role_author where role_id in (" + role_id + ")" + " and operation_id in "
						+ "(select id from pmt_operation where p_id=? )", ParameterizedBeanPropertyRowMapper.newInstance(RoleAuthorBean.class), operation_id);
			}

		}
		// Exposes the link list to the view under the request attribute "ra_list".
		request.setAttribute("ra_list", ra_list);
		// 获得op_list;
		List<OperationBean> op_list = sjt.query("select * from pmt_operation where id = 9 and p_id=?", ParameterizedBeanPropertyRowMapper.newInstance(OperationBean.class), operation_id);
		// 获得a_list;
		String aListSql = "select a.* from pmt_author a ,tot_e_url b   WHERE a.node_id=b.id and  b.temp2=0 and operation_id = ? and state!=1";
		// Nodes for the operation whose tot_e_url entry has temp2 0, leaving out nodes with state
		// 1.
		List<AuthorBean> a_list = sjt.query(aListSql, ParameterizedBeanPropertyRowMapper.newInstance(AuthorBean.class), operation_id);
		System.out.println(aListSql);
		/*******************************************************************************************
		 * 2 创建列表
		 *******************************************************************************************/
		StringBuffer sb = new StringBuffer();
		sb.append("<table width=\"90%\" cellPadding=\"4\" align=\"center\" cellSpacing=\"1\" class=\"table-Kang\">");
		// 创建 title-list;
		sb.append("\n<tr class=\"tableTop-bg\">\n<td align=\"center\">权限\\操作</td>");

		// Each column header carries a checkbox named n_<operationId> that calls allCheck in the
		// page.
		for (OperationBean oBean : op_list) {
			String n = "n_" + oBean.getId();
			sb.append("\n\n<td align=\"center\">" + oBean.getName() + "<input type=\"checkbox\"/ name=\"" + n + "\" onclick=\"allCheck(this)\"></td>");

		}
		sb.append("\n</tr>\n");
		// create page-list.
		getHtmlByList(a_list, "1", 1, sb, ctx, op_list, ra_list, isOc, isAdmin);
		sb.append("</table>");
		return sb.toString() ;
	}

	/**
	 * Linear search. It is true as soon as one link matches both the operation id and the author
	 * id.
	 */
	public boolean isExist(List<RoleAuthorBean> list, int o_id, int a_id) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			RoleAuthorBean ra = (RoleAuthorBean) iterator.next();
			if (ra.getOperation_id() == o_id && ra.getAuthor_id() == a_id) {
				return true;
			}
		}

		return false;
	}

	/**
	 * An id is set only when non-empty, otherwise the bean's id is left unset. operation_type is
	 * stored as the node's operation_id.
	 */
	@Override
	public void addAuthor(String id, String node_id, String parent_node_id, String node_name, String operation_type, String state) {
		AuthorBean bean = new AuthorBean();
		if (id != null && !"".equals(id)) {
			bean.setId(id);
		}
		bean.setNode_id(node_id);
		bean.setParent_node_id(parent_node_id);
		bean.setNode_name(node_name);
		bean.setOperation_id(operation_type);
		bean.setState(state);

		udao.save("pmt_author", bean);

	}

	@Override
	public void insertData() {
		try {
			// A hierarchical CONNECT BY query that walks every descendant of tot_e_url id 360,
			// leaving out 364 and rows whose temp2 is not 0. Each row becomes a node with
			// operation_id 5.
			List<AuthorBean> list = udao.getListBySql("select id node_id,name node_name,p_id parent_node_id,5 operation_id " + " from tot_e_url where temp2 = 0  and id != 364 "
					+ "connect by prior id = p_id start with id = 360", AuthorBean.class);
			// Rows are saved one by one, so a failure part way leaves the earlier rows saved and
			// is only printed.
			for (AuthorBean bean : list) {
				udao.save("pmt_author", bean);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void insertData1() {
	}

	@Override
	public void deleteAuthor(String node_id, String operation_type) {
		sjt.update("delete from pmt_author where node_id=? and operation_id=?", node_id, operation_type);

	}

	/**
	 * Returns true for every operation id, so callers that test it always take the isOc branch.
	 */
	public boolean isOc(int operation_id) {
		return true;
	}

	@Override
	public boolean hasAuthorByRoleId(int role_id, int operation_id, int author_id) {
		// Because isOc is true, this returns whether at least one matching link exists.
		int aI = sjt.queryForInt("select count(*) from pmt_role_author where role_id=? and operation_id=? and author_id=?", role_id, operation_id, author_id);
		if (isOc(operation_id)) {
			if (aI == 0) {
				return false;
			}
			return true;
		} else {// Not OC.
			if (aI == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Order of checks: the user's roles, then isoc read from the parent of operation_id, then the
	 * admin shortcut, which returns true before any role logic. A user with no roles is allowed
	 * only when isoc is not "0".
	 */
	@Override
	public boolean hasAuthorByUserId(int user_id, int operation_id, int author_id) {
		Integer[] roles = getRolesByUserId(user_id);
		// get OC;
		String oc = udao.queryFoString("select isoc from pmt_operation where id=(select p_id from pmt_operation where id=" + operation_id + ")");

		if (isAdminUser(user_id)) {// 如果是管理员，则直接可以分配
			return true;
		}
		if (roles.length < 1) {
			if (oc.equals("0")) {
				return false;
			}
			return true;
		} else {
			// When isoc is "0", the node is allowed if any of the user's roles links it for this
			// operation.
			if (oc.equals("0")) {
				int a = sjt.queryForInt(
						"select count(*) from pmt_role_author where role_id in (select role_id from pmt_user_role where user_id= ? ) and operation_id = ?  and author_id = ?", user_id,
						operation_id, author_id);

				if (a > 0) {
					return true;
				} else {
					return false;
				}
			} else {

				// Otherwise an intersection query like the one in getTableByRoleIDAndOperationID
				// counts links shared by all of the user's roles. The result is true only when
				// that count is 0, so here a shared link withholds the node, matching the inverted
				// checkboxes.
				String aString = "";
				for (int i = 0; i < roles.length; i++) {
					if (i == 0) {
						aString += "select count(*) from pmt_role_author where role_id= " + roles[i] + "  and operation_id = ? and author_id= ? ";
					} else {
						aString += "and author_id in (select author_id from pmt_role_author where role_id= " + roles[i] + ")";
					}
				}
				System.out.println("sql: " + aString);
				int aI = sjt.queryForInt(aString, operation_id, author_id);
				if (aI == 0) {
					return true;
				}
			}
		}

		return false;
	}

	// 判断是不是管理员；
	public boolean isAdminUser(int user_id) {
		Integer[] roles = getRolesByUserId(user_id);
		for (int i = 0; i < roles.length; i++) {
			if (roles[i] == Constant.ADMIN_ID) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<UrlBean> getAListByUserId(int user_id, int operation_id, String p_id) {

		Integer[] roles = getRolesByUserId(user_id);
		// The list starts with "0," so it is never empty. For roles [3,7], role_id becomes "0,3,7"
		// after the trailing comma is cut. With no roles it becomes "0".
		String role_id = "0,";
		for (int i = 0; i < roles.length; i++) {
			role_id += String.valueOf(roles[i]) + ",";
		}
		role_id = role_id.substring(0, role_id.length() - 1);

		try {

			// Selects tot_e_url rows with temp2 0 whose parent is p_id or whose grandparent is
			// p_id, so it covers two levels below p_id. p_id fills both placeholders.
			String sqlString = "select t.id,t.name,t.p_id,t.px,t.temp1,t.temp3,t.url_1,t.url from tot_e_url t where t.temp2 = 0 and (t.p_id = ? or " + "t.p_id in (select tp.id from tot_e_url tp where tp.p_id= "
					+ "? )) order by t.px,t.id";
			String aString = "";
			// Admins get every node of the parent operation that also appears in that URL set.
			// Others are further limited to nodes linked to any of their roles for operation_id.
			if (isAdminUser(user_id)) {// is Management;
				aString = "select node_id,node_name,parent_node_id from pmt_author where operation_id=(select p_id from pmt_operation where id=" + operation_id + ")";
				aString = "select t2.id,t2.name,t2.p_id,t2.px,t2.temp1,t2.temp3,t2.url_1,t2.url from (" + aString + ") t1,(" + sqlString + ") t2 where t1.node_id=t2.id order by t2.px,t2.id ";
			} else {
				// check OC;
				if (isOc(operation_id)) {
					aString = "select node_id,node_name,parent_node_id from pmt_author where operation_id=(select p_id from pmt_operation where id=" + operation_id + ") and id in (select author_id "
							+ "from pmt_role_author where role_id in (" + role_id + ") and operation_id =" + operation_id + ")";
					aString = "select t2.id,t2.name,t2.p_id,t2.px,t2.temp1,t2.temp3,t2.url_1,t2.url from (" + aString + ") t1,(" + sqlString + ") t2 where t1.node_id=t2.id order by t2.px,t2.id ";
				}
			}
			System.out.println("sql: " + aString);
			// Joining on node_id = id and ordering by px then id gives display order. Any failure
			// is printed and null is returned.
			List<UrlBean> list = sjt.query(aString, ParameterizedBeanPropertyRowMapper.newInstance(UrlBean.class), p_id, p_id);

			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Role ids currently linked to the user, read from pmt_user_role.
	 */
	public Integer[] getRolesByUserId(int user_id) {
		return udao.queryForIntArray("select role_id from pmt_user_role where user_id=" + user_id);
	}

	@Override
	public List<AuthorBean> getAuthorListByOperation_Id(String operation_id) {
		List<AuthorBean> a_list = null;
		try {
			// Returns null instead of throwing when the query fails.
			a_list = sjt.query("select * from pmt_author where operation_id=?", ParameterizedBeanPropertyRowMapper.newInstance(AuthorBean.class), operation_id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return a_list;
	}

	@SuppressWarnings("unused")
	@Override
	public List<RoleBean> getRoleList() {
		try {
			// Returns null instead of throwing when the query fails.
			return udao.getListBySql("SELECT * FROM pmt_role", RoleBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<UserBean> getUserListByDeptId(String dept_id, String userid) {
		try {
			// Users in the department other than userid. Returns null on failure.
			return sjt.query("select * from pmt_user where dept_id=? and USER_ID != ?", ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), dept_id, userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Map<String, String> getAllDepartments() {
		// A TreeMap sorts keys as strings, so the empty-key "请选择" prompt comes first and "10"
		// sorts before "2". A repeated dept_id keeps the last name read.
		Map<String, String> deptMap = new TreeMap<String, String>();
		deptMap.put("", "请选择");
		String sqlString = "select t.dept_id,t.dept_name,t.remark,t.parent_id from pmt_dept t";
		try {
			List<DeptBean> deptList = (ArrayList<DeptBean>) udao.getListBySql(sqlString, DeptBean.class);
			Iterator<DeptBean> deptIterator = deptList.iterator();
			while (deptIterator.hasNext()) {
				DeptBean deptBean = deptIterator.next();
				// Rows read before a failure stay in the map, because the exception is only
				// printed.
				deptMap.put(deptBean.getDept_id(), deptBean.getDept_name());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deptMap;
	}

	@Override
	public boolean hasRoleByUserId(int roleid, int user_id) {
		Integer[] roles = getRolesByUserId(user_id);
		for (int i = 0; i < roles.length; i++) {
			// roles[i] is unboxed here, so ids are compared by value.
			if (roles[i]==roleid) {
				return true;
			}

		}
		
		return false;
	}

	@Override
	public boolean isPastDue() {
		udao.queryFoInt("select t.userful_life from pjt_projectextend t where t.project_id=0");
		return false;
	}

	@Override
	public TreeMap<String, String> getDeptLevel() {

		TreeMap<String, String> deptLevelMap = new TreeMap<String, String>();
		// The empty map created above is replaced by whatever the helper returns for that code.
		deptLevelMap = udao.getTypeByECode("1099", true);

		return deptLevelMap;
	}

	@Override
	public boolean batchAdjustUser(String[] userIDArr, String targetGroupID) {
		// Each entry is one {dept_id, user_id} parameter pair, ordered to match the two
		// placeholders of the update below.
		List batchList = new ArrayList();
		int[] count = new int[0];
		for (int i = 0; i < userIDArr.length; i++) {
			Object[] userIDobjArr = { targetGroupID, userIDArr[i] };
			batchList.add(userIDobjArr);
		}
		String insertSql = "update pmt_user set dept_id = ? where user_id = ?";
		count = sjt.batchUpdate(insertSql, batchList);
		// batchUpdate returns one count per entry. The result is therefore true whenever at least
		// one user id was given, whatever the rows changed, and false for an empty array.
		if (count.length != 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean batchNewUser(String total, String usernameRole, String password, String role, String deptid, String strServer, String parentId) {
		List userList = new ArrayList();
		List userRoleList = new ArrayList();
		// total must be a numeric string, or parseInt throws before anything is written. "0"
		// builds empty batches, and the result is false.
		int totalInt = Integer.parseInt(total);
		int failInt = 0;
		for (int i = 0; i < totalInt; i++) {
			// Each pass draws a new user id. The same value is used as user_id, as the suffix of
			// the name and as strextnum: prefix "agent" and id 105 give "agent105".
			String userid = String.valueOf(udao.getNextValueByName("pmt_user"));
			String userName = usernameRole + userid;
			Object[] userArr = { userid, userName, password, deptid, "0", strServer, userid, 1 };
			userList.add(userArr);
			boolean agentFlag = true;

			if (!agentFlag) {
				failInt++;
			}

			String userRoleIdString = String.valueOf(udao.getNextValueByName("pmt_user_role"));
			Object[] userRoleArr = { userRoleIdString, userid, role };
			userRoleList.add(userRoleArr);
		}
		// The user batch is written first, and the role batch only after it returned counts, so
		// role rows never go in without their users in this method.
		if (failInt <= 0) {
			int[] count = sjt.batchUpdate("insert into pmt_user (user_id,user_name,pass_word,dept_id,user_type,strserver,strextnum,type) values (?,?,?,?,?,?,?,?)", userList);
			int[] roleInsertCounts = new int[0];
			if (count.length > 0) {
				roleInsertCounts = sjt.batchUpdate("insert into pmt_user_role (id,user_id,role_id) values (?,?,?)", userRoleList);
				if (roleInsertCounts.length > 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getPropertyByID(String deptid, String property) {
		// The column name is checked by sqlColumn because it cannot be bound as a parameter. The
		// department id is bound normally.
		String querysqlString = "select " + sqlColumn(property) + " from pmt_dept where dept_id = ?";
		return firstString(querysqlString, deptid);
	}

	private static String sqlColumn(String name) {
		// Accepts only letters, digits and underscores, not starting with a digit. "dept_name"
		// passes, while "name desc" throws IllegalArgumentException.
		if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return name;
	}

	private String firstString(String sql, Object... args) {
		// Maps each row's single column to a String. Returns the first value, or null when no row
		// matched. Further rows are ignored.
		List<String> values = sjt.query(sql, ParameterizedSingleColumnRowMapper.newInstance(String.class), args);
		return values.isEmpty() ? null : values.get(0);
	}

	@Override
	public boolean saveUser(UserCTIBean userCTIBean) {
		boolean flag = false;
		// 33 columns and 33 placeholders. The values array must keep exactly this column order
		// when either list changes.
		String insSql = "insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, sex, strserver, strextnum, strextpswd, type, strwgpsnum, strwgpspswd,user_type,is_not,wxid,wxpass,imageurl,birthday,telephone,qq,wxnum,otherlxtype,nation,hobby,remark,email,eaccount,epass,esmtp,epop,dphone,dptnum,user_no )"
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int flagint = sjt.update(
				insSql,
				new Object[] { userCTIBean.getUser_id(), userCTIBean.getUser_name(), userCTIBean.getPass_word(), userCTIBean.getReal_name(), userCTIBean.getDept_id(), userCTIBean.getSex(),
						userCTIBean.getStrServer(), userCTIBean.getStrExtNum(), userCTIBean.getStrExtPswd(), userCTIBean.getType(), userCTIBean.getStrWgpsNum(), userCTIBean.getStrWgpsPswd(),
						userCTIBean.getUser_type(), userCTIBean.getIs_not(), userCTIBean.getWxid(), userCTIBean.getWxpass(), userCTIBean.getImageurl(), userCTIBean.getBirthday(),
						userCTIBean.getTelephone(), userCTIBean.getQq(), userCTIBean.getWxnum(), userCTIBean.getOtherlxtype(), userCTIBean.getNation(), userCTIBean.getHobby(),
						userCTIBean.getRemark(), userCTIBean.getEmail(), userCTIBean.getEaccount(), userCTIBean.getEpass(), userCTIBean.getEsmtp(), userCTIBean.getEpop(),
						userCTIBean.getDphone(), userCTIBean.getDptnum(), userCTIBean.getUser_no() });

		// True when the insert reported at least one affected row.
		if (flagint > 0) {
			flag = true;
		}
		return flag;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean saveDept(DeptBean deptBean) {
		boolean flag = false;
		String dept_level = deptBean.getDept_level();
		String insSql = "";
		Object[] condObjects = new Object[] {};
		// Level "2" departments write the full 17-column row. Any other level writes only seven
		// columns. A null dept_level throws on equals, and a null dept_partner is stored as "".
		if (dept_level.equals("2")) {
			insSql = "insert into pmt_dept (dept_id, dept_name, remark, parent_id, dept_level, dept_identify, dept_no, dept_phone, dept_state, dept_areacode, dept_area, dept_extlen, cti_server, sip_server, dept_type,dept_partner,maxextcount ) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			condObjects = new Object[] { deptBean.getDept_id(), deptBean.getDept_name(), deptBean.getRemark(), deptBean.getParent_id(), deptBean.getDept_level(), deptBean.getDept_identify(),
					deptBean.getDept_no(), deptBean.getDept_phone(), deptBean.getDept_state(), deptBean.getDept_areacode(), deptBean.getDept_area(), deptBean.getDept_extlen(),
					deptBean.getCti_server(), deptBean.getSip_server(), deptBean.getDept_type(), deptBean.getDept_partner() == null ? "" : deptBean.getDept_partner(), deptBean.getMaxExtCount() };
		} else {
			insSql = "insert into pmt_dept (dept_id,dept_name,dept_level,remark,parent_id,dept_type,dept_partner) values (?,?,?,?,?,?,?)";
			condObjects = new Object[] { deptBean.getDept_id(), deptBean.getDept_name(), deptBean.getDept_level(), deptBean.getRemark(), deptBean.getParent_id(), deptBean.getDept_type(),
					deptBean.getDept_partner() == null ? "" : deptBean.getDept_partner() };
		}
		int flagint = sjt.update(insSql, condObjects);
		if (flagint > 0) {
			flag = true;
		}
		return flag;
	}

	@Override
	public String getPropertyValueByID(String condProperty, String condProVal, String property) {
		// Both column names pass through sqlColumn. Only the compared value is bound.
		String querySql = "select " + sqlColumn(property) + " from pmt_author where " + sqlColumn(condProperty) + " = ?";
		return firstString(querySql, condProVal);
	}

	public String getCorpIDByUserID(String userID) {
		String querySql = "select ";
		return "";
	}

	@Override
	public Map<String, String> getRoleByIdentify(PageBean pageBean, boolean flag) {
		Map<String, String> roleMap = new TreeMap<String, String>();
		try {
			String querysqlString = "select role_name,role_identify from pmt_role";
			// Roles are read through the helper's paging, so the map holds only the rows of the
			// current page. Keys are role_identify and values are role_name, with a "请选择" prompt
			// under "" when flag is set.
			List roleList = udao.addListToPage(pageBean, querysqlString, RoleBean.class, " ", false);
			if(flag){
				roleMap.put("", "请选择");
			}
			for (int i = 0; i < roleList.size(); i++) {
				RoleBean roleBean = new RoleBean();
				roleBean = (RoleBean) roleList.get(i);
				roleMap.put(roleBean.getRole_identify(), roleBean.getRole_name());
			}
			return roleMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roleMap;
	}

	@Override
	public List getDeptList(String deptLevel, boolean ifAll) {
		String deptSql = "select dept_id, dept_name, remark, parent_id,  dept_level, dept_identify, dept_no, dept_phone, dept_state, dept_areacode, dept_area, dept_extlen, cti_server, sip_server, dept_type, dept_partner, maxextcount from pmt_dept where dept_level = "
				+ "?";
		List deptList = null;
		try {
			// The level is bound as a parameter. A query failure is printed and null is returned.
			deptList = sjt.query(deptSql, ParameterizedBeanPropertyRowMapper.newInstance(DeptBean.class), deptLevel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deptList;
	}

	@Override
	public Map getDeptMap(String deptLevel, boolean ifallflag) {
		// Keys are dept_id and values are dept_name. The loop also copes with a null list from
		// getDeptList, and ifallflag adds an "全部" entry under "".
		Map deptMap = new TreeMap();
		List deptList = getDeptList(deptLevel, ifallflag);
		if (ifallflag) {
			deptMap.put("", "全部");
		}
		for (int i = 0; deptList != null && i < deptList.size(); i++) {
			DeptBean deptBean = (DeptBean) deptList.get(i);
			deptMap.put(deptBean.getDept_id(), deptBean.getDept_name());
		}
		return deptMap;
	}

	@Override
	public String getXmlTree(String ksid, String type, String stdid) {

		// The root is the given stdid department or, without one, the department whose parent_id
		// is -1. queryForObject needs exactly one row either way.
		String topsqlString= "select concat('d_', dept_id) id,dept_name name,concat('d_',parent_id) pid,0 type,0 sign from pmt_dept t where 1=1 ";
		Object[] topArgs = new Object[0];
		if (stdid != null && !"".equals(stdid)) {
			topsqlString += " and t.dept_id = ?";
			topArgs = new Object[] { stdid };
		} else {
			topsqlString += " and t.parent_id = -1 ";
		}
		System.out.println(topsqlString);
		TreeBean topBean = sjt.queryForObject(topsqlString, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), topArgs);
		StringBuffer sb = new StringBuffer();

		// Users of type-1 departments not at level 4, listed by real_name and excluding ksid when
		// given. Their sign is always 0, so no box is pre-checked.
		String sql = "select t.user_id id,t.real_name name, concat('d_',t.dept_id) pid,1 type,0 sign FROM pmt_user t,pmt_dept p  where  p.dept_id = t.dept_id and p.dept_type =1  and p.dept_level != 4";
		Object[] args = new Object[0];
 
		if (ksid != null && !"".equals(ksid)) {

			sql += " and t.user_id !=?";
			args = new Object[] { ksid };
		}
		// Type "2" lists user_name instead of real_name and resets the arguments, so the ksid
		// exclusion no longer applies.
		if ("2".equals(type)) {
			sql = "SELECT t.user_id id,t.user_name name, concat('d_',t.dept_id) pid,1 type,0 sign FROM pmt_user t,pmt_dept p  where  p.dept_id = t.dept_id and p.dept_level != 4  and p.dept_type =1 ";
			args = new Object[0];
		}
		// Departments get the same "d_" prefix that the users' pid uses, which is how users attach
		// to their department in getXmlStr.
		String dptsql = " union select concat('d_',dept_id) id,dept_name name,concat('d_',parent_id) pid,0 type,0 sign from pmt_dept t where 1=1 and dept_level != 4  and t.dept_type =1 ";
		System.out.println(sql + dptsql + " order by type,name ");
		List rs = sjt.query(sql + dptsql + " order by type,name ", ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), args);
		// 得到部门树的XML格式
		getXmlStr(rs, topBean, sb);

		return sb.toString();

	}

	/**
	 * 查询部门及其下用户的树节点列表。
	 * 
	 * @param request
	 * @param cid
	 * @param type
	 * @param stdid
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<TreeBean> getXmlTree(HttpServletRequest request, String cid, String type, String stdid) throws Exception {
		// Needs a UserCTIBean in the session under "userinfo", otherwise the next line throws
		// NullPointerException. Unlike the other overloads, it returns the flat row list without
		// building XML.
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String user_type = userCTIBean.getUser_type();
		String corp_id = userCTIBean.getCorp_id();
		String queryDeptString = "";
		Object[] queryArgs = new Object[0];
		// 判断用户类型
		if (user_type.equals("1")) {
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		} else if (user_type.equals("5")) {
			// For user type "5", the visible departments are the user's corp, its children, its
			// parent (looked up here) and department 1.
			String parent_id = getPropertyByID(corp_id, "parent_id");
			queryDeptString = " select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = ?"
					+ " or parent_id = ? or dept_id = ? or dept_id = 1)  ";
			queryArgs = new Object[] { corp_id, corp_id, parent_id };
		} else {
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		}

		// type=11 时附带客户设置、订单、提醒中的坐席信息
		if (type.equals("11")) {

			// Type "11" replaces the department query and clears the arguments, which drops the
			// type-"5" restriction. It adds empty agent columns so both halves of the union have
			// the same eight columns.
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type,'' agent,'' agent1,'' agent2 from pmt_dept where dept_type = 1 and dept_level != 4 ";
			queryArgs = new Object[0];

		}
		if (type.equals("11")) {
			// Left joins fill agent, agent1 and agent2 with the user's own id when they appear in
			// the client settings, orders or reminders tables, and leave them null otherwise.
			queryDeptString += " union select u.user_id id, u.real_name name, p.dept_id  pid, dept_level dept_level, 1 type, cs.agent_id agent,co.agent_id agent1,cr.agent_id agent2  from pmt_user u left join dst_clientset cs on u.user_id=cs.agent_id  left join dst_clientorder co on u.user_id=co.agent_id  left join dst_clientremind cr on u.user_id=cr.agent_id,pmt_dept p  where u.dept_id = p.dept_id  and p.dept_type =1 and dept_level != 4 ";
		} else {

			// Ids here carry no "d_" prefix, so user and department ids share one space and pid is
			// the raw dept_id.
			queryDeptString += " union select u.user_id id, u.real_name name, p.dept_id  pid,  dept_level dept_level, 1 type  from pmt_user u,pmt_dept p  where u.dept_id = p.dept_id   and p.dept_type =1 and dept_level != 4";
		}

		System.out.println("sql:" + queryDeptString);
		List<TreeBean> rs = sjt.query(queryDeptString, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), queryArgs);

		return rs;

	}
}
