/*
 * Spring MVC controller that keeps one open list per client: a header row in z_shopping whose
 * pay_state is 0 while open, 1 for history and 2 after doTruncate, plus item rows in
 * z_shopping_more joined on sid. bj and much_bj resolve the client with getCid, which carries the
 * id between requests in the session attribute "clientid". They then find or create the open
 * header with getOrCreateBean, optionally add products, reload the items with getList and render
 * the bj view or redirect to the order page. doEditCount, doDelPro and doTruncate change rows and
 * then re-run bj. The JSON endpoints answer with a one-element array holding a flag. The query
 * pages build parameterised filters and limit users whose session "userinfo" has user_type "0" to
 * their own rows.
 */
package com.tordazo.action.zshopping;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.product.ProductBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 报价单
 */
@Controller
public class ZShoppingControlle {

	/**
	 * Prefix shared by every request mapping and by the view names the handlers return.
	 */
	private final String baseurl = "/module/zshopping/";
	/**
	 * Supplies the current user and runs raw SQL strings that it maps to beans or single ints.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Runs the parameterised updates, batch statements and count queries, and backs queryList and
	 * queryBean.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IClientDao clientDaoImpl;// 根据cid查询客户
	/**
	 * Only doPay writes to it, adding one log entry when a text is copied to the client.
	 */
	@Autowired
	private ZLogDao zLogImpl;

	/**
	 * 报价单列表页
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "bj.ehtm")
	public String bj(HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {

		// Holds the numeric client id, and stays 0 when the id is not a number. Zero turns off
		// item loading, history loading and header creation below.
		int tempInt = 0;
		String pro_tid = request.getParameter("pro_tid");
		String todd = request.getParameter("todd");
		request.setAttribute("pro_tid", pro_tid);

		// 用户信息
		UserBean user = udao.getUserInfo(request);
		String user_name = user.getUser_name();

		// Set to the number of client rows found, so it stays 0 when the lookup fails.
		int bjcount = 0;
		// 得到当前客户
		String clientid = getCid(request);
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			PersonBean personBean = new PersonBean();
			personBean.setCid(clientid);
			// Uses only the first SQL string of the array the client DAO builds.
			String sql = clientDaoImpl.getPersonBaseQuerySql(personBean,
					request, new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model)[0];
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			// A failed client lookup leaves lcb empty, so the view gets an empty ClientBean.
			e.printStackTrace();
		}

		// 如果cid存在，就寻找报价单，如果不存在就创建
		try {
			// getCid returns "0" when no client is known, so tempInt is 0 in that case as well.
			tempInt = Integer.parseInt(clientid);
		} catch (Exception e) {
		}

		// 得到报价单，不存在当前报价单就创建报价单
		ZShoppingBean sb = getOrCreateBean(request, tempInt);

		// Stays 0 when no open header exists and none could be created, and the add branch below
		// checks it.
		int sid = 0;
		// 报价单不为空时， 设置报价折扣和报价时间和折扣
		if (sb != null) {
			sid = sb.getSid();
			request.setAttribute("bj_sj", sb.getBj_sj());

			// The default "100" is set only on the loaded bean and is not written back to
			// z_shopping.
			if (sb.getBj_zk() == null || "".equals(sb.getBj_zk())) {
				sb.setBj_zk("100");
			}
			request.setAttribute("bj_zk", sb.getBj_zk());

		} else {

			// Gives the view the same default discount when there is no header.
			request.setAttribute("bj_zk", "100");
		}

		List<ZShoppingBean> lsb = new ArrayList<ZShoppingBean>();
		List<ZShoppingBean> lsbh = new ArrayList<ZShoppingBean>();

		// History comes from getClientBjList, which returns null if its query fails, so lsbh can
		// reach the view as null.
		if (tempInt > 0) {
			// 当前客户的未支付的报价单列表
			lsb = getList(request, tempInt);

			// 当前报价单的历史
			lsbh = getClientBjList(tempInt);
		}

		// isadd==“1”代表有添加商品的操作
		if ("1".equals(request.getParameter("isadd")) && !"0".equals(clientid)) {

			// Adding needs an open header. With sid 0 the request only renders.
			if (sid != 0) {
				// 如果某一商品已在报价单中，则在此产品原有数据上加一，否则在报价单列表加一项
				ZShoppingBean zsb = null;
				// Compares as strings: for example, pro_tid "15" matches an item whose
				// getPro_tid() is 15, because that value is concatenated with "".
				for (int i = 0; (lsb != null && i < lsb.size()); i++) {
					if (pro_tid.equals(lsb.get(i).getPro_tid() + "")) {
						zsb = lsb.get(i);
						break;
					}
				}

				String sql = "";
				Object[] params = new Object[0];

				// A product not yet on the list takes its name and market price from pdt_product
				// and pdt_price, and gets a new row with count 1 in which pro_price and pro_sum
				// both equal that price.
				if (zsb == null) {
					zsb = queryBean("select pro_name,"
							+ "(select pri_market from pdt_price p where p.pri_productId=pro.pro_tid) pro_price"
							+ " from pdt_product pro where pro.pro_tid=?",
							ZShoppingBean.class, pro_tid);
					// 添加商品
					sql = "insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values("
							+ sid
							+ ",?,1,now(),?,?,?,?)";
					// The order follows the placeholders: pro_tid, uname, pro_name, pro_price,
					// pro_sum.
					params = new Object[] { pro_tid, user_name,
							zsb.getPro_name(), zsb.getPro_price(),
							zsb.getPro_price() };
				} else {
					// Stays 0.0 when the item has no stored price, and is then written as the sum
					// "0.0".
					Double dl = 0.0;
					// isadd=="1"表示对列表中存在的商品的数量增加
					String isadd = request.getParameter("isadd");
					if (isadd != null && "1".equals(isadd)) {
						if (zsb.getPrice() != null
								&& !"".equals(zsb.getPrice())) {
							// The sum is the new count times the unit price, e.g. count 2 and
							// price "30" give 3 × 30.0 = 90.0, stored as "90.0".
							dl = (zsb.getCount() + 1)
									* Double.valueOf(zsb.getPrice());
						}
						// 商品列表中已存在该商品
						if (todd != null && "1".equals(todd)) {
							// Raises count by one and rewrites name, unit price and sum for this
							// one item row, found by mid.
							sql = "update z_shopping_more set sid=" + sid
									+ ",pro_tid=?,count="
									+ (zsb.getCount() + 1) + ""
									+ ",edit_more_time=now()"
									+ ",uname=?,pro_name=?,pro_price=?,pro_sum=?"
									+ " where mid=" + zsb.getMid();
							params = new Object[] { pro_tid, user_name,
									zsb.getPro_name(), zsb.getPrice(),
									String.valueOf(dl) };
						} else {
							sql = "update z_shopping_more set sid=" + sid
									+ ",pro_tid=?,count="
									+ (zsb.getCount() + 1) + ""
									+ ",edit_more_time=now()"
									+ ",uname=?,pro_name=?,pro_price=?,pro_sum=?"
									+ " where mid=" + zsb.getMid();
							params = new Object[] { pro_tid, user_name,
									zsb.getPro_name(), zsb.getPrice(),
									String.valueOf(dl) };
						}
					} else {
						// 否则只更新编辑时间
						sql = "update z_shopping_more set edit_more_time=now() "
								+ " where mid=" + zsb.getMid();
					}
				}
				// One statement for all three cases. The edit-time-only update uses an empty
				// parameter array.
				sjt.update(sql, params);
				// 商品添加完毕后再得到当前报价单列表
				lsb = getList(request, tempInt);
			}
		}

		ClientBean cbean = new ClientBean();
		// Client details come from the first row only.
		if (lcb != null && lcb.size() > 0) {
			bjcount = lcb.size();
			cbean = lcb.get(0);
		}

		request.setAttribute("cbean", cbean);

		// 设置客户报价列表个数
		request.setAttribute("bjcount", bjcount);

		request.setAttribute("lsb", lsb);
		request.setAttribute("sid", sid);

		// 设置报价历史
		request.setAttribute("lsbh", lsbh);

		// 设置当前日期时间
		request.setAttribute("now", DateTs.currDateTime());

		request.setAttribute("pro_tid", pro_tid);

		// A todd of "1" sends the browser to the order page with the current sid, and the bj view
		// is not rendered.
		if (todd != null && "1".equals(todd)) {
			return "redirect:/module/service/order/addTyOrder.ehtm?&callTypeId=&callType=&shopingFlag="
					+ 1 + "&isclose=1&tclid=0&sid=" + sid;
		}
		// 跳转页面
		return baseurl + "bj";
	}

	/**
	 * 批量添加商品到报价单
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "much_bj.ehtm")
	public String much_bj(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// Same steps as bj, except that pro_tid may hold several product ids separated by commas,
		// and these are added in two batch statements.
		int tempInt = 0;
		String pro_tid = request.getParameter("pro_tid");
		request.setAttribute("pro_tid", pro_tid);

		String todd = request.getParameter("todd");

		// 用户信息
		UserBean user = udao.getUserInfo(request);
		String user_name = user.getUser_name();

		int bjcount = 0;
		// 得到当前客户
		String clientid = getCid(request);
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			PersonBean personBean = new PersonBean();
			personBean.setCid(clientid);
			String sql = clientDaoImpl.getPersonBaseQuerySql(personBean,
					request, new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model)[0];
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 如果cid存在，就寻找报价单，如果不存在就创建
		try {
			tempInt = Integer.parseInt(clientid);
		} catch (Exception e) {
		}

		// 得到报价单，不存在当前报价单就创建报价单
		ZShoppingBean sb = getOrCreateBean(request, tempInt);

		int sid = 0;
		// 报价单不为空时， 设置报价折扣和报价时间和折扣
		if (sb != null) {
			sid = sb.getSid();

			request.setAttribute("bj_sj", sb.getBj_sj());

			if (sb.getBj_zk() == null || "".equals(sb.getBj_zk())) {
				sb.setBj_zk("100");
			}
			request.setAttribute("bj_zk", sb.getBj_zk());

		} else {

			request.setAttribute("bj_zk", "100");
		}

		List<ZShoppingBean> lsb = new ArrayList<ZShoppingBean>();
		List<ZShoppingBean> lsbh = new ArrayList<ZShoppingBean>();

		if (tempInt > 0) {
			// 当前客户的未支付的报价单列表
			lsb = getList(request, tempInt);

			// 当前报价单的历史
			lsbh = getClientBjList(tempInt);
		}

		// isadd==“1”代表有添加商品的操作
		if ("1".equals(request.getParameter("isadd")) && !"0".equals(clientid)) {

			if (sid != 0) {
				// 如果某一商品已在报价单中，则在此产品原有数据上加一，否则在报价单列表加一项
				ZShoppingBean zsb = null;

				List<ProductBean> pbeanlist = new ArrayList<ProductBean>();
				// Example: "3, 7" splits into ["3","7"] after trimming, marks becomes "?,?", and
				// the query reads pro_tid in (?,?) with both ids bound.
				if (pro_tid != null && !"".equals(pro_tid)) {
					try {
						String[] tids = pro_tid.split(",");
						StringBuilder marks = new StringBuilder();
						for (int t = 0; t < tids.length; t++) {
							marks.append(t == 0 ? "?" : ",?");
							tids[t] = tids[t].trim();
						}
						pbeanlist = queryList("select pro.pro_tid,pro.pro_name,pri.pri_market,pro_quantity"
								+ " from pdt_product pro left join pdt_price pri on pro.pro_tid = pri.pri_productId "
								+ " where pro_tid in (" + marks + ")",
								ProductBean.class, (Object[]) tids);
					} catch (Exception e) {
						// A failed lookup leaves pbeanlist empty, so nothing is inserted or
						// updated.
						e.printStackTrace();
					}
				}

				// nolist starts as a copy of all found products. Each product that matches an
				// existing item is removed from it and put into bhlist, which splits the found
				// products between the two lists.
				List<ProductBean> bhlist = new ArrayList<ProductBean>();
				List<ProductBean> nolist = new ArrayList<ProductBean>();
				nolist.addAll(pbeanlist);
				int zbzl = pbeanlist.size();
				for (ProductBean prbean : pbeanlist) {
					for (ZShoppingBean zbean : lsb) {
						// The item's numeric pro_tid is turned into a string before it is compared
						// with the product's id.
						if (prbean.getPro_tid().equals(
								zbean.getPro_tid() + "")) {
							//存在的
							bhlist.add(prbean);
							//不存在的
							nolist.remove(prbean);
						}
					}
				}

				// 在列表中不存在的商品
				List newItemArgs = new ArrayList();
				// Each product not yet listed gets a row with count 1, and both pro_price and
				// pro_sum are set to its market price.
				if (nolist != null && nolist.size() > 0) {
					for (ProductBean prbean : nolist) {
						// sb is not null here, because sid was taken from it and is nonzero.
						Object[] object = new Object[] { sb.getSid(),
								prbean.getPro_tid(), user_name,
								prbean.getPro_name(), prbean.getPri_market(),
								prbean.getPri_market() };
						newItemArgs.add(object);
					}
					sjt.batchUpdate("insert into z_shopping_more(sid,pro_tid,count,edit_more_time,uname,pro_name,pro_price,pro_sum) values(?,?,1,now(),?,?,?,?)",newItemArgs);
				}

				String sql = "";
				// 在列表中已存在的商品，数量加一
				if (bhlist != null && bhlist.size() > 0) {
					List existingItemArgs = new ArrayList();
					if (bhlist != null && bhlist.size() > 0) {
						for (ProductBean prbean : bhlist) {
							// The order follows the placeholders of the update: the price to add
							// to the sum, then sid and pro_tid.
							Object[] object = new Object[] { prbean.getPri_market(),sb.getSid(),prbean.getPro_tid()};
							existingItemArgs.add(object);
						}
						// Example: an item with count 2 and sum 60 at price 30 becomes count 3 and
						// sum 90. Every row with that sid and pro_tid is changed.
						sjt.batchUpdate("update z_shopping_more set count=count+1,pro_sum=pro_sum+? where sid=? and pro_tid=?",existingItemArgs);
					}
				}

				// 商品添加完毕后再得到当前报价单列表
				lsb = getList(request, tempInt);
			}
		}
		

		ClientBean cbean = new ClientBean();
		if (lcb != null && lcb.size() > 0) {
			bjcount = lcb.size();
			cbean = lcb.get(0);
		}

		request.setAttribute("cbean", cbean);

		// 设置客户报价列表个数
		request.setAttribute("bjcount", bjcount);

		request.setAttribute("lsb", lsb);
		request.setAttribute("sid", sid);

		// 设置报价历史
		request.setAttribute("lsbh", lsbh);

		// 设置当前日期时间
		request.setAttribute("now", DateTs.currDateTime());

		request.setAttribute("pro_tid", pro_tid);

		if (todd != null && "1".equals(todd)) {
			return "redirect:/module/service/order/addTyOrder.ehtm?&callTypeId=&callType=&shopingFlag="
					+ 1 + "&isclose=1&tclid=0&sid=" + sid;
		}
		// 跳转页面
		return baseurl + "bj";
	}

	/**
	 * 报价单详情页
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "bj_detail.ehtm")
	public String bj_detail(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Shows one header and all of its items, both by the sid parameter.
		List<ZShoppingBean> list = null;
		String sid = request.getParameter("sid");

		String sql = "select a.* from z_shopping_more a where a.sid=?";
		try {
			list = queryList(sql, ZShoppingBean.class, sid);
		} catch (Exception e) {
			// A failure while loading the items is rethrown unchecked. A missing header only
			// leaves zbean null.
			throw new RuntimeException(e);
		}

		ZShoppingBean zbean = queryBean(
				"select * from z_shopping where sid=?",
				ZShoppingBean.class, sid);

		request.setAttribute("zbean", zbean);
		request.setAttribute("itemlist", list);

		// 跳转页面
		return baseurl + "bj_detail";

	}

	/**
	 * 商品单详情页
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "pro_bjlist.ehtm")
	public String pro_bjlist(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		List<ZShoppingBean> list = null;

		String pro_tid = request.getParameter("pro_tid");
		// The logged-in user is read from the session attribute "userinfo".
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		List<Object> args = new ArrayList<Object>();
		args.add(pro_tid);
		String str = "";
		// 普通用户只查看自己的报价
		if ("0".equals(userCTIBean.getUser_type())) {
			str = " and b.pay_uname=?";
			args.add(userCTIBean.getUser_name());
		}
		// 谁是未支付产生或者谁是支付返回的,姓名
		String sql = "select a.*,(select cname from cmt_client_expend c where c.cid=b.cid ) cname, "
				+ "(select pay_state from z_shopping b where b.sid=a.sid) pay_state,(select real_name from pmt_user where user_name=uname) pay_rname "
				+ " from z_shopping_more a,z_shopping b  where "
				+ "a.sid=b.sid and a.pro_tid=? " + str
				+ " order by edit_more_time desc ";
		// Failures are swallowed and list stays null, so both result lists stay empty.
		try {
			list = queryList(sql, ZShoppingBean.class, args.toArray());
		} catch (Exception e) {
		}

		List<ZShoppingBean> unpaidList = new ArrayList<ZShoppingBean>();
		List<ZShoppingBean> paidList = new ArrayList<ZShoppingBean>();

		if (list != null && list.size() > 0) {
			for (ZShoppingBean zbean : list) {
				// pay_state 0 goes to itemlist1, and every other state, 1 and 2 included, goes to
				// itemlist2.
				if (zbean.getPay_state() == 0) {
					unpaidList.add(zbean);
				} else {
					paidList.add(zbean);
				}
			}
		}

		request.setAttribute("itemlist1", unpaidList);
		request.setAttribute("itemlist2", paidList);
		// 跳转页面
		return baseurl + "pro_bjlist";

	}

	/**
	 * 写入或读取session中的cid
	 * 
	 * @param request
	 * @return 当前客户id
	 */
	private String getCid(HttpServletRequest request) {
		// A non-empty request parameter takes precedence and is stored in the session for later
		// requests. Otherwise the session value is used.
		String clientid = request.getParameter("clientid"); // sql使用
		if (clientid != null && !"".equals(clientid)) {
			request.getSession().setAttribute("clientid", clientid);
		} else {
			clientid = (String) request.getSession().getAttribute("clientid");
		}
		// With neither value present, "0" stands for no client.
		if (clientid == null || "".equals(clientid)) {
			clientid = "0";
		}
		// Also exposed to the view so pages can send it back.
		request.setAttribute("clientid", clientid);
		return clientid;
	}

	/**
	 * 得到当前客户的“未支付”的报价单，不存在就创建
	 * 
	 * @param cid
	 * @return 报价单实体
	 */
	private ZShoppingBean getOrCreateBean(HttpServletRequest request, int cid) {
		ZShoppingBean bean = null;

		// Picks at most one open header for the client.
		String sql = "select * from z_shopping s where 1=1 and s.cid=" + cid
				+ " and s.pay_state=0" + " limit 0,1";
		try {
			bean = (ZShoppingBean) udao.getBeanBySql(sql, ZShoppingBean.class);
		} catch (Exception e) {
		}

		// 创建当前客户的报价单
		if (bean == null && cid > 0) {
			UserBean user = udao.getUserInfo(request);
			String user_name = user.getUser_name();

			// The new header has pay_state 0, create and edit times set to now, an empty pay_time
			// and the current user as pay_uname.
			String sqlAdd = "insert into z_shopping(cid,pay_state,create_time,edit_time,pay_time,pay_uname) values("
					+ cid
					+ ",0"
					+ ",now(),now(),'',?)";
			sjt.update(sqlAdd, user_name);

			// 添加完毕取出报价单
			try {
				// Reads the header again with the same query to get its generated sid. A failure
				// here returns null.
				bean = (ZShoppingBean) udao.getBeanBySql(sql,
						ZShoppingBean.class);
			} catch (Exception e) {
			}
			return bean;
		}

		return bean;
	}

	/**
	 * 得到当前客户的历史报价单
	 * 
	 * @param cid
	 * @return 历史报价单集合
	 */
	private List<ZShoppingBean> getClientBjList(int cid) {
		List<ZShoppingBean> list = null;
		// 谁是支付的返回的
		String sql = "select s.*,(select real_name from pmt_user where user_name=pay_uname) pay_rname "
				+ "from z_shopping s "
				+ "where  s.cid='"
				+ cid
				+ "' and pay_state=1 "
				+ "order by sid desc ";
		System.out.println(sql);
		try {
			list = udao.getListBySql(sql, ZShoppingBean.class);
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * 得到以cid为条件的、未支付的、商品列表的集合
	 * 
	 * @param request
	 * @param cid
	 *            客户id
	 * @return 商品列表
	 */
	private List<ZShoppingBean> getList(HttpServletRequest request, int cid) {
		List<ZShoppingBean> list = new ArrayList<ZShoppingBean>();
		// Returns item rows joined to the client's open headers, with the current market price as
		// price and the product name taken from pdt_product. On failure the empty list is
		// returned.
		String sql = "select s.*,m.*,"
				+ "(select pri_market from pdt_price p where p.pri_productId=m.pro_tid) price,"
				+ "(select pro_name from pdt_product pro where pro.pro_tid=m.pro_tid) pro_name "
				+ "from z_shopping s,z_shopping_more m "
				+ "where s.sid=m.sid and s.cid=" + cid + " and s.pay_state=0";
		System.out.println(sql);
		try {
			list = udao.getListBySql(sql, ZShoppingBean.class);
			System.out.println(list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 得到报价单中商品数量
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = baseurl + "getCountList.ehtm")
	public void getCountList(HttpServletRequest request,
			HttpServletResponse response) {

		PrintWriter out = null;
		response.setCharacterEncoding("utf-8");
		String cid = request.getParameter("cid");
		// Counts item rows, not quantities: two items with counts 3 and 1 print 2. The number is
		// written to the response as plain text.
		int count = sjt
				.queryForInt("select count(1) "
						+ "from z_shopping s,z_shopping_more m "
						+ "where s.sid=m.sid and s.cid=?"
						+ " and s.pay_state=0", cid);
		try {
			out = response.getWriter();
			out.println(count);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过产品id得到曾报过此产品的报价集合
	 * 
	 * @param pro_tid
	 *            产品id
	 * @return 曾报过此产品的报价集合
	 */
	private List<ZShoppingBean> getHistory(String pro_tid) {
		List<ZShoppingBean> list = null;
		// Item rows of every header that contain the product, whatever the pay_state. An empty
		// list is returned in place of null.
		String sql = "select s.*,m.*,"
				+ "(select pri_market from pdt_price p where p.pri_productId=m.pro_tid) price,"
				+ "(select pro_name from pdt_product pro where pro.pro_tid=m.pro_tid) pro_name "
				+ "from z_shopping s,z_shopping_more m "
				+ "where s.sid=m.sid and m.pro_tid=?";
		try {
			list = queryList(sql, ZShoppingBean.class, pro_tid);
		} catch (Exception e) {
		}
		return list == null ? new ArrayList<ZShoppingBean>() : list;
	}

	/**
	 * 更新编辑时间
	 * 
	 * @param sid
	 * @return
	 */
	private int updateEditTime(int sid) {
		// Returns the number of header rows touched, 0 when sid matches none.
		String sql = "update z_shopping set edit_time=now() where sid=" + sid;
		return sjt.update(sql);
	}

	/**
	 * 更新商品数量
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "doEditCount.ehtm")
	public String doEditCount(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Any id or count that is missing or not a number becomes 0. A mid of 0 then updates
		// nothing.
		int sid = 0;
		String temp = request.getParameter("sid");
		try {
			sid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		int mid = 0;
		temp = request.getParameter("mid");
		try {
			mid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		int count = 0;
		temp = request.getParameter("count");
		try {
			count = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		String pro_sum = request.getParameter("pro_sum");

		// The count is written as given, and pro_sum is taken from the request without being
		// recomputed.
		String sql = "update z_shopping_more set count=" + count
				+ ",edit_more_time=now(),pro_sum=? where mid="
				+ mid;
		System.out.println(sql);
		sjt.update(sql, pro_sum);

		// 更新编辑时间
		updateEditTime(sid);

		// Re-renders through bj with the same request, so bj resolves the client again and sees
		// the same parameters.
		return bj(request, response, model);
	}

	/**
	 * 删除商品
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "doDelPro.ehtm")
	public String doDelPro(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		int sid = 0;
		String temp = request.getParameter("sid");
		try {
			sid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		int mid = 0;
		temp = request.getParameter("mid");
		try {
			mid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		// Removes a single item row by mid. The header stays, even if it has no items left.
		String sql = "delete from z_shopping_more where mid=" + mid;
		sjt.update(sql);

		// 更新编辑时间
		updateEditTime(sid);

		return bj(request, response, model);
	}

	/**
	 * 逻辑清空
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "doTruncate.ehtm")
	public String doTruncate(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		int sid = 0;
		String temp = request.getParameter("sid");
		try {
			sid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		// State 2 takes the header out of getOrCreateBean's pay_state 0 lookup. The bj call that
		// follows then creates a new open header for the resolved client.
		String sql = "update  z_shopping set pay_state=2,edit_time=now() where sid="
				+ sid;
		sjt.update(sql);

		// 更新编辑时间
		updateEditTime(sid);

		return bj(request, response, model);

	}

	/**
	 * 支付报价单
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = baseurl + "doPay.ehtm")
	public void doPay(HttpServletRequest request, HttpServletResponse response,
			ModelMap model) {
		int sid = 0;
		String temp = request.getParameter("sid");
		try {
			sid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		UserBean user = udao.getUserInfo(request);
		String user_name = user.getUser_name();

		String bj_zk = FormatUtil.isNullString(request.getParameter("bj_zk"),
				"");
		String bj_count = FormatUtil.isNullString(
				request.getParameter("bj_count"), "");
		String bj_je = FormatUtil.isNullString(request.getParameter("bj_je"),
				"");
		String bj_sj = FormatUtil.isNullString(request.getParameter("bj_sj"),
				"");
		String bj_zje = FormatUtil.isNullString(request.getParameter("bj_zje"),
				"0");

		boolean flag = false;
		// A sid that is missing, not a number or not positive skips all updates and answers with
		// flag false.
		if (sid > 0) {
			// Writes the current user as pay_uname together with the six submitted values.
			// pay_state is not changed.
			String sql = "update z_shopping set edit_time=now(),pay_uname=?"
					+ ",bj_zk=?,bj_count=?,bj_je=?,bj_sj=?,bj_zje=?"
					+ " where sid=" + sid;

			int i = sjt.update(sql, user_name, bj_zk, bj_count, bj_je, bj_sj, bj_zje);

			// A non-blank bj_sj on an updated header is also copied to the client's record. The
			// flag then depends on the remark insert, and without that copy it depends on the
			// header update.
			if (!"".equals(bj_sj.trim()) && i > 0) {

				// 根据sid查询出cid
				String sqlcid = "select cid from z_shopping where sid=" + sid;

				// The client id is looked up from the header, and a cid of 0 skips the copy.
				int cid = udao.queryFoInt(sqlcid);

				if (cid > 0) {

					// 修改cmt_client_expend表中得报价说明
					String upsql = "update cmt_client_expend set beizhu=? where cid=" + cid;
					sjt.update(upsql, bj_sj);
					// 添加到cmt_remark中
					String inbjSqlString = "insert into  cmt_remark (cid,remark,createtime,userid,username,toname) values ("
							+ cid
							+ ",?,?,?,?,'')";
					// Adds a remark row with the current time, user id and user name, and an empty
					// toname.
					int count = sjt.update(inbjSqlString, bj_sj,
							DateTs.currDateTime(), user.getUser_id(),
							user.getUser_name());
					// 日志
					zLogImpl.insert(new ZLogBean(cid + "", zLogImpl
							.getCName(cid + ""), udao.getUserInfo(request)
							.getUser_id(), udao.getUserInfo(request)
							.getUser_name(), ZLogBean.typeEnum.type26.getId(),
							"新增报价单[编号:" + sid + "]。"));
					if (count > 0) {
						flag = true;
					}
				}
			} else if (i > 0) {
				flag = true;
			}
		} else {
			flag = false;
		}

		// The response body looks like [{"flag":true}].
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@RequestMapping(value = baseurl + "saveBj.ehtm")
	public void saveBj(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String cid = request.getParameter("cid");
		String pro_tid = request.getParameter("pro_tid");
		String bj_je = FormatUtil.isNullString(request.getParameter("bj_je"),
				"0");
		String bj_zje = FormatUtil.isNullString(request.getParameter("bj_zje"),
				"0");
		String pro_name = FormatUtil.isNullString(
				request.getParameter("pro_name"), "");
		String bj_zk = FormatUtil.isNullString(request.getParameter("bj_zk"),
				"100");
		String sid = FormatUtil.isNullString(request.getParameter("sid"), "");

		boolean flag = false;
		// A sid that is not a number makes Integer.parseInt throw before any response is written.
		if (!"".equals(sid) && Integer.parseInt(sid) > 0) {
			String sql = "update z_shopping set bj_zk=?,bj_je=?"
					+ " where sid=?";

			// Only bj_zk and bj_je are written to the header, and flag is true when a row changed.
			int count = sjt.update(sql, bj_zk, bj_je, sid);

			if (count > 0) {
				flag = true;
			}
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@RequestMapping(value = baseurl + "updatePro.ehtm")
	public void updatePro(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String pro_tid = request.getParameter("pro_tid");
		String procount = FormatUtil.isNullString(
				request.getParameter("procount"), "0");
		String pro_price = FormatUtil.isNullString(
				request.getParameter("pro_price"), "0");
		String sid = FormatUtil.isNullString(request.getParameter("sid"), "");

		boolean flag = false;
		// A non-numeric sid, procount or pro_price throws NumberFormatException.
		if (!"".equals(sid) && Integer.parseInt(sid) > 0) {
			String sql = "update z_shopping_more set count=?,"
					+ "pro_sum=? "
					+ "where sid=? and pro_tid=?";

			// The sum is count × unit price, e.g. procount "3" and pro_price "12.5" give count 3
			// and pro_sum 37.5.
			int count = sjt.update(sql, Integer.parseInt(procount),
					Integer.parseInt(procount) * Double.parseDouble(pro_price),
					sid, pro_tid);

			// 修改总数量
			ZShoppingBean zbean = queryBean(
					"select sum(count) count,sum(pro_sum) pro_sum  from z_shopping_more where sid=? group by sid ",
					ZShoppingBean.class, sid);
			System.out.println("update z_shopping set bj_count="
					+ zbean.getCount() + ",bj_zje=" + zbean.getPro_sum()
					+ " where sid='" + sid + "'");

			// Example: items (3, 37.5) and (2, 20) set bj_count 5 and bj_zje 57.5. flag reflects
			// this header update.
			count = sjt.update("update z_shopping set bj_count="
					+ zbean.getCount() + ",bj_zje=" + zbean.getPro_sum()
					+ " where sid=?", sid);
			if (count > 0) {
				flag = true;
			}
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询销售报价
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "select.ehtm")
	public String select(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		String cname = request.getParameter("cname");

		String pay_state = request.getParameter("pay_state");
		request.setAttribute("pay_state", pay_state);

		String cid = request.getParameter("cid");
		request.setAttribute("cid", cid);

		String createDateFrom = request.getParameter("startdate1");
		String createDateTo = request.getParameter("startdate2");
		String editDateFrom = request.getParameter("enddate1");
		String editDateTo = request.getParameter("enddate2");
		request.setAttribute("startdate1", createDateFrom);
		request.setAttribute("startdate2", createDateTo);
		request.setAttribute("enddate1", editDateFrom);
		request.setAttribute("enddate2", editDateTo);

		// Headers with cid 0 are never listed.
		String sql = "select *,(select cname from cmt_client_expend where cid=s.cid) cname,"
				+ "(select real_name from pmt_user p where p.user_name=s.pay_uname)  pay_rname "
				+ " from z_shopping s where 1=1 and cid<>0";

		List<Object> args = new ArrayList<Object>();
		if (cname != null && !"".equals(cname)) {
			sql += " and cid in (select cid from cmt_client_expend where cname like ?)";
			args.add("%" + cname + "%");
		}
		if (cid != null && !"".equals(cid)) {
			sql += " and cid=?";
			args.add(cid);
		}

		// Without pay_state only open headers (0) are shown. A value of "-1" removes the filter,
		// and any other value filters on that state.
		if (pay_state != null && !"".equals(pay_state)) {
			if (!"-1".equals(pay_state)) {
				sql += " and pay_state=?";
				args.add(pay_state);
			}
		} else {
			sql += " and pay_state='0'";
		}

		// 创建时间
		if (createDateFrom != null && !"".equals(createDateFrom)) {
			sql += " and create_time>=?";
			args.add(createDateFrom + " 00:00:00");
		}
		if (createDateTo != null && !"".equals(createDateTo)) {
			sql += " and create_time<=?";
			args.add(createDateTo + " 23:59:59");
		}
		// 编辑时间
		if (editDateFrom != null && !"".equals(editDateFrom)) {
			sql += " and edit_time>=?";
			args.add(editDateFrom + " 00:00:00");
		}
		if (editDateTo != null && !"".equals(editDateTo)) {
			sql += " and edit_time<=?";
			args.add(editDateTo + " 23:59:59");
		}

		UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		String user_type = userbean.getUser_type();

		// 普通用户
		if ("0".equals(user_type)) {
			String user_name = userbean.getUser_name();
			sql += " and pay_uname=?";
			args.add(user_name);

			request.setAttribute("uname", userbean.getReal_name());
		} else {
			// 管理员拿到选择的用户名
			String uname = request.getParameter("uname");
			if (uname != null && !"".equals(uname)) {
				sql += " and pay_uname=(select user_name from pmt_user where real_name=?)";
				args.add(uname);
				request.setAttribute("uname", uname);
			}
		}

		// Newest edits first.
		sql += " order by edit_time desc";
		System.out.println(sql);

		List<ZShoppingBean> lsb = null;
		try {
			lsb = queryList(sql, ZShoppingBean.class, args.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed query is shown as an empty list.
		request.setAttribute("itemlist", lsb == null ? new ArrayList<ZShoppingBean>()
						: lsb);

		String defaultCname = request.getParameter("defaultCname");
		boolean defaultFlag = false;
		if (defaultCname != null) {
			if ("1".equals(defaultCname)) {
				defaultFlag = true;
			}
		}
		request.setAttribute("cname", cname);
		// 跳转页面

		return baseurl + "select";
	}

	/**
	 * 查询销售报价详情
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "selectMore.ehtm")
	public String selectMore(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		String sid = request.getParameter("sid");
		String cid = request.getParameter("cid");

		// Every item of the header with the client name, the current market price and the product
		// name.
		String sql = "select s.*,m.*,(select cname from cmt_client_expend where cid=s.cid) cname,"
				+ "(select pri_market from pdt_price p where p.pri_productId=m.pro_tid) price,"
				+ "(select pro_name from pdt_product pro where pro.pro_tid=m.pro_tid) pro_name "
				+ "from z_shopping s,z_shopping_more m "
				+ "where s.sid=m.sid and s.sid=?";

		// 根据cid查询客户的信息
		ClientBean clientbean = queryBean("select b.cname,b.theircompany,a.check_date,"
						+ "a.reservedate,a.reservetime,"
						+ "(select real_name from pmt_user where user_id = a.assign_agent) assign_agent_name "
						+ "from  cmt_client a,cmt_client_expend b "
						+ "where a.cid=b.cid and a.cid=? ",
						ClientBean.class, cid);
		request.setAttribute("cbean", clientbean);

		List<ZShoppingBean> lsb = null;
		try {
			lsb = queryList(sql, ZShoppingBean.class, sid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The first joined row doubles as header data, and an empty bean is used when there are no
		// items.
		ZShoppingBean zbean = new ZShoppingBean();
		if (lsb != null && lsb.size() > 0) {
			zbean = lsb.get(0);
		}

		request.setAttribute("itemlist", lsb == null ? new ArrayList<ZShoppingBean>()
				: lsb);
		request.setAttribute("zbean", zbean);
		// 跳转页面
		return baseurl + "selectMore";
	}

	/**
	 * 报价列表
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "bjList.ehtm")
	public String bjList(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Echoes each applied filter back so the view can refill its form.
		Map<String, String> containsMap = new HashMap<String, String>();

		String sid = request.getParameter("sid");
		String pro_name = request.getParameter("pro_name");
		String cname = request.getParameter("cname");
		// 时间筛选
		String beginOrderDate = request.getParameter("beginOrderDate");
		String endOrderDate = request.getParameter("endOrderDate");
		// Collects " and ..." clauses. They are appended after "where s.sid=m.sid", and each ?
		// lines up with the next entry in args.
		String sql = "";

		List<Object> args = new ArrayList<Object>();
		if (sid != null && !sid.equals("")) {
			sql += " and s.sid =?";
			args.add(sid);
			containsMap.put("sid", sid);
		}
		if (pro_name != null && !pro_name.equals("")) {
			sql += " and pro_tid in(select pro_tid from pdt_product pro where pro.pro_name=?)";
			args.add(pro_name);
			containsMap.put("pro_name", pro_name);
		}
		if (cname != null && !cname.equals("")) {
			sql += " and cid in (select cid from cmt_client_expend  where cname like ?)";
			args.add("%" + cname + "%");
			containsMap.put("cname", cname);
		}
		// 报价日期
		if (beginOrderDate != null && !beginOrderDate.equals("")) {
			sql += " and edit_more_time>=?";
			args.add(beginOrderDate + " 00:00:00");
			containsMap.put("beginOrderDate", beginOrderDate);
		}
		if (endOrderDate != null && !endOrderDate.equals("")) {
			sql += " and edit_more_time<=?";
			args.add(endOrderDate + " 23:59:59");
			containsMap.put("endOrderDate", endOrderDate);
		}

		request.setAttribute("containsMap", containsMap);
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		// 用户权限0是普通用户，1是管理员
		request.setAttribute("user_type", userCTIBean.getUser_type());
		// Type "0" users see only items whose uname is theirs. Type "1" users may filter by real
		// name, and any other type gets no user filter.
		if (userCTIBean.getUser_type() != null) {
			if ("0".equals(userCTIBean.getUser_type())) {
				sql += " and uname=?";
				args.add(userCTIBean.getUser_name());
				request.setAttribute("uname", userCTIBean.getReal_name());
			}
			if ("1".equals(userCTIBean.getUser_type())) {
				String uname = request.getParameter("uname");
				if (uname != null && !"".equals(uname)) {
					sql += " and uname in  (select user_name from pmt_user where real_name=?)";
					args.add(uname);
					request.setAttribute("uname", uname);
				}
			}
		}
		// The pay_uname column in the result holds the header user's real name, not the user name.
		String itemListSql = "select m.*,s.cid,(select cname from cmt_client_expend where cid=s.cid) cname,"
				+ "(select pri_market from pdt_price p where p.pri_productId=m.pro_tid) price,"
				+ "(select pro_name from pdt_product pro where pro.pro_tid=m.pro_tid) pro_name,"
				+ "(select real_name from pmt_user pm where pm.user_name=s.pay_uname) pay_uname "
				+ "from z_shopping s,z_shopping_more m "
				+ "where s.sid=m.sid " + sql;

		List<ZShoppingBean> lsb = null;
		try {
			lsb = queryList(itemListSql, ZShoppingBean.class, args.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lsb == null ? new ArrayList<ZShoppingBean>()
				: lsb);

		// 跳转页面
		return baseurl + "bjList";
	}

	/**
	 * 按参数查询并映射为实体列表
	 */
	private <T> List<T> queryList(String sql, Class<T> type, Object... args) {
		// Binds args to the placeholders in order and maps each column to the bean property with
		// the same name.
		return sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(type), args);
	}

	/**
	 * 按参数查询第一条记录，无记录时返回null
	 */
	private <T> T queryBean(String sql, Class<T> type, Object... args) {
		// Runs the full query and returns only the first row, or null when there are none.
		List<T> list = queryList(sql, type, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 提示信息
	 * 
	 * @param request
	 * @param response
	 * @param message
	 * @param url
	 * @param charStr
	 * @throws Exception
	 */
	private void showMessage(HttpServletRequest request,
			HttpServletResponse response, String message, String url,
			String charStr) throws Exception {

		// Falls back to gbk when no charset is given.
		if (charStr == null || "".equals(charStr)) {
			charStr = "gbk";
		}

		request.setCharacterEncoding(charStr);
		response.setCharacterEncoding(charStr);
		response.setContentType("text/html; charset=" + charStr);

		PrintWriter out = response.getWriter();
		out.println("<HTML>");
		out.println("<head>");
		out.println("<meta http-equiv=\"content-type\" content=\"text/html; charset="
				+ charStr + "\" />");
		out.println("<script>");
		// alert returns undefined, so the else branch runs after the dialog closes. It then goes
		// to url when one is given, or else one page back.
		out.println("if(alert('" + message + "')){}else{");
		if (url != null && !"".equals(url)) {
			out.println("window.location.href='" + url + "';");
		} else {
			out.println("window.history.go(-1);");
		}
		out.println("}");
		out.println("</script>");
		out.println("</head>");
		out.println("</HTML>");
		out.flush();
		out.close();

		return;
	}

	/**
	 * 删除商品
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = baseurl + "deletePro.ehtm")
	public void deletePro(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		boolean flag = false;
		int count = 0;
		String pro_tid = request.getParameter("pro_tid");
		String sid = request.getParameter("sid");

		// The delete runs only when the header's item count is not 1. With exactly one item
		// nothing is removed and flag stays false.
		int i = sjt
				.queryForInt("select count(1) from z_shopping_more where sid=?",
						sid);
		if (i != 1) {
			count = sjt
					.update("delete from z_shopping_more where sid=? and pro_tid=?",
							sid, pro_tid);
			// Recomputes the header's quantity and sum totals from the items that remain.
			ZShoppingBean marketBean = queryBean(
					"select sum(pro_sum) pro_sum,sum(count) count from z_shopping_more where sid=?",
					ZShoppingBean.class, sid);
			// flag reflects this header update.
			count = sjt.update("update z_shopping set bj_count="
					+ marketBean.getCount() + ",bj_zje="
					+ marketBean.getPro_sum() + " where sid=?", sid);
			if (count > 0) {
				flag = true;
			}
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除报价单
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "deleteBj.ehtm")
	public String deleteBj(HttpServletRequest request) {
		String sid = request.getParameter("sid");
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		// 普通用户只能删除自己的报价
		if ("0".equals(userCTIBean.getUser_type())
				&& sjt.queryForInt("select count(1) from z_shopping where sid=? and pay_uname=?",
						sid, userCTIBean.getUser_name()) == 0) {
			return "redirect:/module/zshopping/select.ehtm?defaultCname=1";
		}
		// Items go first, then their header.
		sjt.update("delete from z_shopping_more where sid=?", sid);
		sjt.update("delete from z_shopping where sid=?", sid);
		return "redirect:/module/zshopping/select.ehtm?defaultCname=1";
	}

	/**
	 * 检查客户是否有未支付报价单
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = baseurl + "checkbj.ehtm")
	public void checkbj(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		boolean flag = false;
		String cid = request.getParameter("cid");

		// flag is true when the client has at least one header with pay_state 0.
		int i = sjt
				.queryForInt("select count(1) from z_shopping where pay_state=0  and  cid=?",
						cid);
		if (i > 0) {
			flag = true;
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			jsonObject.put("flag", flag);

			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查会话中是否有当前客户，并返回其cid
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = baseurl + "checkcid.ehtm")
	public void checkcid(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		boolean flag = false;
		String cid = "";
		// Reads the session attribute "formBean", not the "clientid" that getCid stores.
		ClientBean cbean = (ClientBean) request.getSession().getAttribute(
				"formBean");
		if (cbean != null && cbean.getCid() != null
				&& !"".equals(cbean.getCid())) {
			flag = true;
			cid = cbean.getCid();
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			PrintWriter out = response.getWriter();

			// The response looks like [{"flag":true,"cid":"42"}], or flag false with an empty cid.
			jsonObject.put("flag", flag);
			jsonObject.put("cid", cid);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
