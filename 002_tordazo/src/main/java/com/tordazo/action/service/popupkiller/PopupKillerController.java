/*
 * Serves the call-center customer popup. index finds a customer by the incoming call number or by
 * client id, then derives age, disease years, a birthday reminder, a masked phone and day counts,
 * and maps six configurable custom fields onto the bean by reflection before rendering the details
 * view. The session attributes callnum, clientid and formBean carry the current customer between
 * requests: main clears them, index and query set them, changecs2 patches formBean, and program
 * reads clientid. customer saves the posted form and custom values, then redirects back to index
 * with issave=1. The getyysj, getgx, getsq, changecs1 and changecs2 endpoints write plain text
 * straight to the response, and readlist pages a filtered list built by getSqlStr.
 */
package com.tordazo.action.service.popupkiller;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.client.HealthGuidanceBean;
import com.tordazo.bean.client.PopupKillerBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.methods.Methods;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.ImySqlDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 客户摘要及设置
 */

@Controller
public class PopupKillerController {
	/**
	 * Row-mapping class for client queries in queryForBean calls and in the paging calls of
	 * readindex and readlist.
	 */
	private Class c = ClientBean.class;
	/**
	 * Row-mapping class for the service-history rows that program lists.
	 */
	private Class hc = HealthGuidanceBean.class;
	/**
	 * Prefix shared by every request mapping and every returned view name, so changing it moves
	 * both URLs and views together.
	 */
	private final String baseurl = "/module/service/popupkiller/";
	/**
	 * Used for code-table maps, the current user, generic list and bean queries, and paging.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used for direct JDBC updates and for row-mapped queries through queryForBean.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private Methods methods;
	// 日志
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Used only by customer, to save the posted cmt_client_expend record keyed by cid.
	 */
	@Autowired
	private ImySqlDao ImySqlDaoImpl;
	/**
	 * Used at the end of index to prepare address display attributes.
	 */
	@Autowired
	private IClientDao clientDaoImpl;
	/**
	 * Writes operation-log entries and looks up the customer name each entry records.
	 */
	@Autowired
	private ZLogDao zLogImpl;

	/**
	 * Entry page for the popup. It resets per-customer session state and records whether only
	 * marked customers should be shown.
	 */
	@RequestMapping(baseurl + "main.ehtm")
	public String main(HttpServletRequest request, ModelMap model) throws Exception {
		// Clearing these attributes stops a later index call from reusing the previous caller's
		// number, id or bean.
		request.getSession().removeAttribute("callnum");
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		// A non-empty sign is stored as onlymarked. An empty or missing sign removes the
		// attribute.
		String sign = request.getParameter("sign"); // 1直接显示客户信息
		if (sign != null && !"".equals(sign)) {
			request.getSession().removeAttribute("onlymarked");
			request.getSession().setAttribute("onlymarked", sign);
		} else {
			// 清除，只显示标注 后面显示所有客户信息
			request.getSession().removeAttribute("onlymarked");
		}
		request.setAttribute("sing", sign);
		return baseurl + "customer";
	}

	/**
	 * 显示客户详细信息
	 * 
	 * @param callnum
	 *            电话号码
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "index.ehtm")
	public String index(@RequestParam(value = "callnum") String callnum, HttpServletRequest request, ModelMap model) {
		// flag is echoed to the view unchanged, and customer passes it back when it redirects
		// here.
		String flag = request.getParameter("flag");
		request.setAttribute("flag", flag);
		// CCLinkcallid is kept in the session only when present, so requests without it keep the
		// earlier value.
		String CCLinkcallid = request.getParameter("CCLinkcallid");
		if (CCLinkcallid != null && !"".equals(CCLinkcallid)) {
			request.getSession().setAttribute("CCLinkcallid", CCLinkcallid);
		}
		String clientid = request.getParameter("clientid");
		// callType selects the lookup below. When clientid is empty, a null callType or "1" skips
		// loading, and the view gets an empty bean.
		String callType = request.getParameter("callType");
		model.addAttribute("callType", callType);
		// 是否星标0或1
		String starflag = request.getParameter("starflag");
		// The star toggle runs before the lookup, so the record loaded afterwards already carries
		// the new starflag. Only "0" or "1" reach the concatenated update.
		if (clientid != null && !"".equals(clientid) && starflag != null && ("0".equals(starflag) || "1".equals(starflag))) {
			String upsql = "update cmt_client_expend set starflag=" + starflag + " where cid=?";
			sjt.update(upsql, clientid);
			// 影响数据,记录操作日志
			if ("1".equals(starflag)) {
				// Each log entry records the client id, the name from getCName, and the current
				// user's id and name. Starring logs type1 and unstarring logs type2.
				zLogImpl.insert(new ZLogBean(clientid + "", zLogImpl.getCName(clientid + ""), udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), ZLogBean.typeEnum.type1.getId(), "星标" + zLogImpl.getCName(clientid + "") + "[" + clientid + "]" + "。"));
			} else {
				zLogImpl.insert(new ZLogBean(clientid + "", zLogImpl.getCName(clientid + ""), udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), ZLogBean.typeEnum.type2.getId(), "取消星标" + zLogImpl.getCName(clientid + "") + "[" + clientid + "]" + "。"));
			}
		}

		// 客户基本信息 -- 关怀
		ClientBean cBean = new ClientBean();
		// Code-table maps for the view's select lists, fetched by code id; getTypeByECode is
		// called with true each time.
		TreeMap member_type = udao.getTypeByECode("1318", true); // 会员类型
		TreeMap member_level = udao.getTypeByECode("1319", true); // 会员级别
		TreeMap post = udao.getTypeByECode("1255", true);
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("xztype", udao.getTypeByECode("1819", true)); // 意向类型
		model.addAttribute("client_source", udao.getTypeByECode("1245", true));
		model.addAttribute("marital_status", udao.getTypeByECode("1242", true));
		model.addAttribute("xztype", udao.getTypeByECode("1819", true)); // 意向类型
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		model.addAttribute("post", post);
		model.addAttribute("member_state", state);

		String remind = "";// 生日提醒
		// 判断是否有自定义字段
		int zdycount = udao.queryFoInt("select count(1) from cmt_client_custom where table_name='cmt_client_fieldtemp' and tpindex in (1,2,3,4,5,6) ");
		String telephone = request.getParameter("telephone");
		request.setAttribute("telephone", telephone);
		try {
			// With no clientid the customer is found from the call. Otherwise it is loaded
			// directly by id in the else branch.
			if ("".equals(clientid) || clientid == null) {
				if (callType != null && !"1".equals(callType)) {
					// A non-empty call number searches the expend phone columns first and falls
					// back to the contact table.
					if (!"".equals(callnum) && callnum != null) {
						request.getSession().setAttribute("callnum", callnum);
						// 按来电号码查找客户
						cBean = (ClientBean) queryForBean("select  left(cname,1) hidecname,right(telephone,4) hidetel,a.*,c.*,(select user_name from pmt_user where user_id=c.assign_agent) assign_agent_name," + "(select user_name from pmt_user where user_id=c.oper_user_id) oper_user_name from cmt_client_expend a,cmt_client c where a.cid=c.cid and " + "(a.homephone=? or a.fax=? or a.phone=? or a.telephone=?) limit 1", c, callnum, callnum, callnum, callnum);

						if (cBean == null) {
							// The fallback matches cmt_contact.tel and joins back to cmt_client
							// and cmt_client_expend through cid.
							cBean = (ClientBean) queryForBean("select  left(cname,1) hidecname,right(telephone,4) hidetel,a.*,e.*,(select user_name from pmt_user where user_id=e.assign_agent) assign_agent_name," + "(select user_name from pmt_user where user_id=e.oper_user_id) oper_user_name from cmt_client_expend a,cmt_contact c ,cmt_client e " + "where a.cid=e.cid and a.cid=c.cid and " + "(c.tel=?) limit 1", c, callnum);
						}

						if (cBean != null) {
							// 年龄，出生日期
							if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
								// Age is the difference of the first four characters only: current
								// year minus birth year, ignoring month and day. A non-numeric
								// prefix throws, and the catch below then ends the lookup.
								cBean.setAge(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getBirthdate().substring(0, 4))));
							}
							if (!"".equals(cBean.getDisease_time()) && cBean.getDisease_time() != null) {
								cBean.setDisease_years(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getDisease_time().substring(0, 4))));
							}
							if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
								// funtoDay compares days only within the same month. So 0 means
								// today, 1 to 5 means the birthday comes later this month, and a
								// birthday early next month gives no reminder here.
								if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) == 0) {
									remind += "今天是 " + cBean.getCname() + " 的生日！ ";
								} else if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) <= 5 && funtoDay(DateTs.currDate(), cBean.getBirthdate()) > 0) {
									remind += "离 " + cBean.getCname() + "的生日还有 " + funtoDay(DateTs.currDate(), cBean.getBirthdate()) + " 天! ";
								}
							}
							// Recording the matched customer lets later endpoints such as program
							// read clientid from the session.
							request.getSession().setAttribute("callnum", callnum);
							request.getSession().setAttribute("clientid", cBean.getCid());
						} else {
							// 未找到客户，以来电号码新建
							String mobile = request.getParameter("mobile");
							cBean = new ClientBean();
							cBean.setHomephone(callnum);
							cBean.setTelephone(mobile);
						}
					} else {
						// With no call number, the customer whose id is already in the session is
						// reloaded. After main has cleared it, the id is null, no row matches, and
						// an empty bean results.
						request.getSession().setAttribute("callnum", "");
						cBean = (ClientBean) queryForBean("select left(cname,1) hidecname,right(telephone,4) hidetel,a.*,c.*,(select user_name from pmt_user where user_id=c.assign_agent) assign_agent_name," + "(select user_name from pmt_user where user_id=c.oper_user_id) oper_user_name from cmt_client_expend a,cmt_client c where a.cid=c.cid and a.cid =? ", c, request.getSession().getAttribute("clientid"));
						if (cBean != null) {
							if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
								cBean.setAge(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getBirthdate().substring(0, 4))));
							}
							if (!"".equals(cBean.getDisease_time()) && cBean.getDisease_time() != null) {
								cBean.setDisease_years(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getDisease_time().substring(0, 4))));
							}
							request.getSession().setAttribute("callnum", callnum);
							request.getSession().setAttribute("clientid", cBean.getCid());
							if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
								if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) == 0) {
									remind += "今天是 " + cBean.getCname() + " 的生日！ ";
								} else if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) <= 5 && funtoDay(DateTs.currDate(), cBean.getBirthdate()) > 0) {
									remind += "离 " + cBean.getCname() + "的生日还有 " + funtoDay(DateTs.currDate(), cBean.getBirthdate()) + " 天! ";
								}
							}
						} else {
							cBean = new ClientBean();
						}
					}
				}
			} else {
				if (clientid != null && !"".equals(clientid)) {
					if (zdycount > 0) {
						// cbid is datediff(reservedate, now()), the days from today to the
						// reservation. The label step further down turns "0" into (今天).
						cBean = (ClientBean) queryForBean("select left(cname,1) hidecname,right(telephone,4) hidetel,a.*,c.*,ccf.*,(select user_name from pmt_user where user_id=c.assign_agent) assign_agent_name,(select user_name from pmt_user where user_id=c.oper_user_id) " + "oper_user_name,datediff(reservedate,now()) cbid from cmt_client_expend a,cmt_client c,cmt_client_fieldtemp ccf " + "where a.cid=c.cid and c.cid=ccf.cid and  a.cid =? limit 0,1", c, clientid);
					} else {
						String sql = "select left(cname,1) hidecname,right(telephone,4) hidetel,a.*,c.*,(select user_name from pmt_user where user_id=c.assign_agent) assign_agent_name,(select user_name from pmt_user where user_id=c.oper_user_id) " + "oper_user_name,datediff(reservedate,now()) cbid  from cmt_client_expend a,cmt_client c where a.cid=c.cid and a.cid =?  limit 0,1";
						cBean = (ClientBean) queryForBean(sql, ClientBean.class, clientid);

					}
					if (cBean != null) {
						if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
							cBean.setAge(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getBirthdate().substring(0, 4))));
						}
						if (!"".equals(cBean.getDisease_time()) && cBean.getDisease_time() != null) {
							cBean.setDisease_years(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getDisease_time().substring(0, 4))));
						}
						request.getSession().setAttribute("callnum", callnum);
						request.getSession().setAttribute("clientid", cBean.getCid());
						if (!"".equals(cBean.getBirthdate()) && cBean.getBirthdate() != null) {
							if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) == 0) {
								remind += "今天是 " + cBean.getCname() + " 的生日！ ";
							} else if (funtoDay(DateTs.currDate(), cBean.getBirthdate()) <= 5 && funtoDay(DateTs.currDate(), cBean.getBirthdate()) > 0) {
								remind += "离 " + cBean.getCname() + "的生日还有 " + funtoDay(DateTs.currDate(), cBean.getBirthdate()) + " 天! ";
							}
						}
					} else {
						cBean = new ClientBean();
					}
				}
			}
		} catch (Exception e) {
			logger.info("来电号码为新客户");
		}
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		model.addAttribute("sign", sign);
		model.addAttribute("remind", remind);
		// The masked phone goes into hidetel for display, and telephone itself is left unchanged.
		if (cBean != null) {
			// 保护手机
			if (cBean.getTelephone() != null && !"".equals(cBean.getTelephone())) {
				// An 11-character number starting with 1 keeps its first 3 and last 4 characters,
				// e.g. 12345678901 becomes 123****8901.
				if (cBean.getTelephone().length() == 11 && "1".equals(cBean.getTelephone().substring(0, 1))) {
					cBean.setHidetel(cBean.getTelephone().substring(0, 3) + "****" + cBean.getTelephone().substring(7));
				} else if (cBean.getTelephone().length() == 12 && "01".equals(cBean.getTelephone().substring(0, 2))) {
					cBean.setHidetel(cBean.getTelephone().substring(0, 4) + "****" + cBean.getTelephone().substring(8));
				} else {
					// Any other number keeps its first six characters plus five stars, e.g.
					// 1234567 becomes 123456*****. Six characters or fewer keep the whole value
					// plus stars.
					if (cBean.getTelephone().length() > 6) {
						cBean.setHidetel(cBean.getTelephone().substring(0, 6) + "*****");
					} else {
						cBean.setHidetel(cBean.getTelephone() + "*****");
					}
				}
			} else {
				// A null or empty telephone is copied through unmasked.
				cBean.setHidetel(cBean.getTelephone());
			}
		}
		// The session clientid is replaced by this bean's cid, which is null for an unknown
		// caller. formBean holds the bean that changecs2 later patches.
		request.getSession().removeAttribute("clientid");
		request.getSession().setAttribute("clientid", cBean.getCid());
		request.getSession().setAttribute("formBean", cBean);
		// Both start dates default to now, so a null or unparseable assign_date or check_date
		// yields 0 days.
		Date maxDate = new Date();
		Date minDate = new Date();
		String date = cBean.getAssign_date();
		Date checkminDate = new Date();
		String checkdate = cBean.getCheck_date();
		String format = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			// Only the first ten characters are parsed as yyyy-MM-dd. A null or short value
			// throws, and the empty catch keeps the default.
			checkminDate = sdf.parse(checkdate.substring(0, 10));
		} catch (Exception e) {
		}
		try {
			minDate = sdf.parse(date.substring(0, 10));
		} catch (Exception e) {
		}
		long l = maxDate.getTime() - minDate.getTime();
		// Integer division drops any remainder under one DateTs.DAY. A zero result, which includes
		// the missing-date case, is shown as 今.
		int dayCount = (int) (l / DateTs.DAY);
		if (dayCount == 0) {
			request.setAttribute("dayCount", "今");
		} else {
			request.setAttribute("dayCount", dayCount);
		}

		// Days since check_date are worked out the same way, but a zero is passed on as the number
		// 0.
		long n = maxDate.getTime() - checkminDate.getTime();
		int checkdayCount = (int) (n / DateTs.DAY);
		request.setAttribute("checkdayCount", checkdayCount);

		String temp5 = request.getParameter("temp5");
		request.setAttribute("temp5", temp5);
		// 客户状态从会话中取得
		TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
		model.addAttribute("cstate1Map", cstate1Map);
		// 客户状态
		String cstate2sql = "select value,name from tot_e_code where p_id=1109 order by pc";
		try {
			List<SelectCodeBean> cstate2list = this.udao.getListBySql(cstate2sql, SelectCodeBean.class);
			model.addAttribute("cstate2Map", cstate2list);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// 999 means no distance could be worked out. checkBrithday also returns 999 for bad input,
		// so isBirthday ends up false.
		int day = 999;
		if (cBean != null) {
			day = checkBrithday(cBean.getBirthdate());
		}
		// 离生日不超过7天则标记为过生日
		if (day <= 7) {
			request.setAttribute("isBirthday", true);
		} else {
			request.setAttribute("isBirthday", false);
		}

		// 显示预约时间
		if (cBean != null && cBean.getReservedate() != null && cBean.getReservetime() != null) {
			if (cBean.getCbid() != null && "0".equals(cBean.getCbid())) {
				request.setAttribute("yysj", cBean.getReservedate() + " " + cBean.getReservetime() + "(今天)");
			} else {
				request.setAttribute("yysj", cBean.getReservedate() + " " + cBean.getReservetime() + "(" + cBean.getCbid() + "天)");
			}
		}
		// Lists the users that the current user has shared this customer with. A null cid matches
		// no rows.
		String sql = "select * from pmt_user where user_id in (select distinct toid from z_client_share where fromid=? and cid=?)";
		List<UserBean> lub = new ArrayList<UserBean>();
		try {
			lub = this.sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), udao.getUserInfo(request).getUser_id(), cBean.getCid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("lub", lub);
		// 取得用户类型
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean != null) {
			request.getSession().setAttribute("userTypeSin", userCTIBean.getUser_type());
		}
		// 自定义的字段
		CmtClientCustomBean customField1 = new CmtClientCustomBean();
		CmtClientCustomBean customField2 = new CmtClientCustomBean();
		CmtClientCustomBean customField3 = new CmtClientCustomBean();
		CmtClientCustomBean customField4 = new CmtClientCustomBean();
		CmtClientCustomBean customField5 = new CmtClientCustomBean();
		CmtClientCustomBean customField6 = new CmtClientCustomBean();
		try {
			List<CmtClientCustomBean> zdylist = this.udao.getListBySql("select * from cmt_client_custom where tpindex in (1,2,3,4,5,6) order by tpindex", CmtClientCustomBean.class);
			// Six rows are expected whenever any exist. With fewer, get throws, the catch prints
			// it, and the remaining slots keep their defaults.
			if (zdylist != null && zdylist.size() > 0) {
				customField1 = zdylist.get(0);
				customField2 = zdylist.get(1);
				customField3 = zdylist.get(2);
				customField4 = zdylist.get(3);
				customField5 = zdylist.get(4);
				customField6 = zdylist.get(5);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 利用java反射，按自定义字段名取得客户对象中对应字段的值
		Class<?> classType = cBean.getClass();
		try {
			Field fields[] = classType.getDeclaredFields();
			Method metd = null;
			Object methodValue = "";
			for (Field field : fields) {
				String fieldName = field.getName();
				// The matching runs only when all six custom field names are non-empty. If any one
				// is blank, no be_cname is filled at all.
				if (fieldName != null && !"".equals(fieldName) && customField1.getField_name() != null && !"".equals(customField1.getField_name()) && customField2.getField_name() != null && !"".equals(customField2.getField_name()) && customField3.getField_name() != null && !"".equals(customField3.getField_name()) && customField4.getField_name() != null && !"".equals(customField4.getField_name()) && customField5.getField_name() != null && !"".equals(customField5.getField_name()) && customField6.getField_name() != null && !"".equals(customField6.getField_name())) {
					if (fieldName.equals(customField1.getField_name())) {
						// The getter name comes from change(): a declared field named temp01 is
						// read through getTemp01. Only fields declared directly on the bean's
						// class are considered.
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							// A null value becomes "", so toString below cannot fail. methodValue
							// carries over between fields, so a missing getter reuses the previous
							// value.
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField1.setBe_cname(methodValue.toString());
					}
					if (fieldName.equals(customField2.getField_name())) {
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField2.setBe_cname(methodValue.toString());
					}
					if (fieldName.equals(customField3.getField_name())) {
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField3.setBe_cname(methodValue.toString());
					}
					if (fieldName.equals(customField4.getField_name())) {
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField4.setBe_cname(methodValue.toString());
					}
					if (fieldName.equals(customField5.getField_name())) {
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField5.setBe_cname(methodValue.toString());
					}
					if (fieldName.equals(customField6.getField_name())) {
						metd = classType.getMethod("get" + change(fieldName), null);
						if (metd != null) {
							methodValue = metd.invoke(cBean, null);
							methodValue = methodValue == null ? "" : methodValue;
						}
						customField6.setBe_cname(methodValue.toString());
					}
				}
			}
		} catch (Exception e) {
		}
		// For a slot with now_cname set and show_type "1", the option map is loaded from its
		// choice_type and exposed as ccbtreeMapN.
		if (customField1 != null && customField1.getNow_cname() != null && "1".equals(customField1.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField1.getChoice_type(), true);
			request.setAttribute("ccbtreeMap1", treeMap);
		}
		if (customField2 != null && customField2.getNow_cname() != null && "1".equals(customField2.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField2.getChoice_type(), true);
			request.setAttribute("ccbtreeMap2", treeMap);
		}
		if (customField3 != null && customField3.getNow_cname() != null && "1".equals(customField3.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField3.getChoice_type(), true);
			request.setAttribute("ccbtreeMap3", treeMap);
		}
		if (customField4 != null && customField4.getNow_cname() != null && "1".equals(customField4.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField4.getChoice_type(), true);
			request.setAttribute("ccbtreeMap4", treeMap);
		}
		if (customField5 != null && customField5.getNow_cname() != null && "1".equals(customField5.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField5.getChoice_type(), true);
			request.setAttribute("ccbtreeMap5", treeMap);
		}
		if (customField6 != null && customField6.getNow_cname() != null && "1".equals(customField6.getShow_type())) {
			TreeMap<String, String> treeMap = udao.getTypeByECode(customField6.getChoice_type(), true);
			request.setAttribute("ccbtreeMap6", treeMap);
		}
		// The view receives ccb1 to ccb6. customer reads its posted custom values back under the
		// same names.
		request.setAttribute("ccb1", customField1);
		request.setAttribute("ccb2", customField2);
		request.setAttribute("ccb3", customField3);
		request.setAttribute("ccb4", customField4);
		request.setAttribute("ccb5", customField5);
		request.setAttribute("ccb6", customField6);
		// 获取当前试卷
		String sj_id = request.getParameter("sj_id");
		if (sj_id == null || sj_id.equals("")) {
			PaperBean paper = (PaperBean) udao.getBeanBySql("select * from qut_wj_paper t where t.state = 1 limit 0,1", PaperBean.class);
			if (paper != null) {
				sj_id = paper.getPaper_id();
				request.setAttribute("sj_id", sj_id);
			}
		}

		// issave is "1" when the request comes from the redirect at the end of customer.
		String issave = FormatUtil.isNullString(request.getParameter("issave"), "");
		request.setAttribute("issave", issave);

		// 判断是否显示客户地址
		this.clientDaoImpl.getAddress(request);
		return baseurl + "clientinfomation";
	}

	@RequestMapping(baseurl + "getyysj.ehtm")
	public void getyysj(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Returns the reservation label as plain text. temp01 holds the day difference, and the
		// result is an empty string when there is no client or no reservation.
		String clientid = request.getParameter("clientid");
		String sql = "select reservedate,reservetime,datediff(reservedate,now()) temp01 from cmt_client where cid=? ";
		ClientBean cb = (ClientBean) queryForBean(sql, ClientBean.class, clientid);
		String yysj = "";
		if (cb != null && cb.getReservedate() != null && cb.getReservetime() != null) {
			if (cb.getTemp01() != null && "0".equals(cb.getTemp01())) {
				yysj = cb.getReservedate() + " " + cb.getReservetime() + "(今天)";
			} else {
				yysj = cb.getReservedate() + " " + cb.getReservetime() + "(" + cb.getTemp01() + "天)";
			}
		}
		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			// The response encoding is set before getWriter so the writer emits UTF-8.
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.print(yysj);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@RequestMapping(baseurl + "getgx.ehtm")
	public void getgx(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Returns the real names of every user this customer is shared to, joined by commas, e.g.
		// two users give "A,B". A query failure leaves the list empty and returns "".
		String clientid = request.getParameter("clientid");
		String sql = "select real_name cname from pmt_user where user_id in (select toid from z_client_share where cid=?)";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = this.sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), clientid);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String uname = "";
		for (int i = 0; i < lcb.size(); i++) {
			if (i != 0) {
				uname += ",";
			}
			uname += lcb.get(i).getCname();
		}

		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.print(uname);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首字符大写
	 * 
	 * @param src
	 * @return
	 */
	public static String change(String src) {
		// Upper-cases only the first character, e.g. temp01 becomes Temp01. A null input returns
		// null, and an empty string throws at charAt(0).
		if (src != null) {
			StringBuffer sb = new StringBuffer(src);
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
			return sb.toString();
		}
		return null;
	}

	/**
	 * 检查客户生日，返回距最近一次生日的天数，无法计算时返回999
	 * 
	 * @param brithday
	 * @return
	 */
	private int checkBrithday(String brithday) {// birthday="yyyy-MM-dd"
		// Accepts only a 10-character yyyy-MM-dd string. It returns the smallest distance in days
		// to the birthday's month and day in last year, this year or next year.
		if (brithday == null || "".equals(brithday) || brithday.length() != 10) {
			return 999;
		}
		String month = "";
		String date = "";
		try {
			month = brithday.split("-")[1];
			date = brithday.split("-")[2];
		} catch (Exception e) {
			return 999;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date thisDate = new Date();
		// Checking three years covers the year boundary: with today late in December and the
		// birthday early in January, next year's occurrence is the nearest.
		String thisYear = sdf.format(thisDate).substring(0, 4);
		String lastYear = (Integer.parseInt(thisYear) - 1) + "";
		String nextYear = (Integer.parseInt(thisYear) + 1) + "";
		int lastYearDays = 999;
		int thisYearDays = 999;
		int nextYearDays = 999;
		try {
			// thisDate carries the current time while the parsed dates fall at midnight, so after
			// truncation a birthday tomorrow also gives 0.
			lastYearDays = disDay(thisDate, sdf.parse(lastYear + "-" + month + "-" + date));
			thisYearDays = disDay(thisDate, sdf.parse(thisYear + "-" + month + "-" + date));
			nextYearDays = disDay(thisDate, sdf.parse(nextYear + "-" + month + "-" + date));
		} catch (Exception e) {
			return 999;
		}
		int day = lastYearDays;
		if (day > thisYearDays) {
			day = thisYearDays;
		}
		if (day > nextYearDays) {
			day = nextYearDays;
		}
		return day;
	}

	/**
	 * The absolute gap is divided by DateTs.DAY and truncated, so the order of the two dates does
	 * not matter.
	 */
	private int disDay(Date date1, Date date2) {
		long l = Math.abs(date1.getTime() - date2.getTime());
		return (int) (l / DateTs.DAY);
	}

	/**
	 * 更改客户周期状态
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl + "changecs1.ehtm")
	public void changecs1(HttpServletRequest request, HttpServletResponse response, ModelMap model) {

		// cstate and cid must both parse as integers. A missing or non-numeric value leaves -1,
		// which skips the update and returns an empty body.
		String temp = "";
		int cstate = -1;
		temp = request.getParameter("cstate");
		try {
			cstate = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		int cid = -1;
		temp = request.getParameter("cid");
		try {
			cid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		TreeMap<String, String> cstateMap = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
		String data = "";
		if (cstate != -1 && cid != -1) {
			String sql = "update cmt_client set contect_state=" + cstate + " where cid=" + cid;
			int count = sjt.update(sql);
			// The log entry, of type23, labels the new state through cstateMap and is written
			// whether or not a row was updated.
			zLogImpl.insert(new ZLogBean(cid + "", zLogImpl.getCName(cid + ""), udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), ZLogBean.typeEnum.type23.getId(), "修改" + zLogImpl.getCName(cid + "") + "[客户周期改为:" + cstateMap.get(cstate + "") + "]。"));
			// Returns the state's label only when at least one row changed. A state missing from
			// the map gives null, which becomes "" below.
			if (count >= 1) {
				data = cstateMap.get(cstate + "");
			}
		}
		if (data == null) {
			data = "";
		}
		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.println(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			out.flush();
			out.close();
		}
	}

	/**
	 * 更改客户销售状态
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl + "changecs2.ehtm")
	public void changecs2(HttpServletRequest request, HttpServletResponse response, ModelMap model) {

		String temp = "";
		// The sales-state text is bound as a parameter, while cid must parse as an integer or the
		// update is skipped.
		String cstate = request.getParameter("cstate");

		int cid = -1;
		temp = request.getParameter("cid");
		try {
			cid = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		String data = "";
		if (cstate != null && cid != -1) {
			String sql = "update cmt_client set cstatename1=? where cid=" + cid;
			int count = sjt.update(sql, cstate);
			zLogImpl.insert(new ZLogBean(cid + "", zLogImpl.getCName(cid + ""), udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), ZLogBean.typeEnum.type24.getId(), "修改" + zLogImpl.getCName(cid + "") + "[销售状态改为:" + cstate + "]。"));
			if (count >= 1) {
				data = cstate;
				// After a successful update, the session formBean is patched so the details view
				// matches the database. This relies on index or query having stored formBean
				// first.
				ClientBean cBean = (ClientBean) request.getSession().getAttribute("formBean");
				cBean.setCstatename1(cstate);
				request.getSession().setAttribute("formBean", cBean);
			}
		}
		if (data == null) {
			data = "";
		}
		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.println(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			out.flush();
			out.close();
		}
	}

	/**
	 * 保存客户信息
	 * 
	 * @param clientBean
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "customer.ehtm")
	public String customer(@ModelAttribute("dform") ClientBean clientBean, HttpServletRequest request, ModelMap model) {
		// Posted values for the six custom-field slots, named ccb1 to ccb6 as index exposes them.
		// A null value leaves that slot's column untouched.
		String customValue1 = request.getParameter("ccb1");
		String customValue2 = request.getParameter("ccb2");
		String customValue3 = request.getParameter("ccb3");
		String customValue4 = request.getParameter("ccb4");
		String customValue5 = request.getParameter("ccb5");
		String customValue6 = request.getParameter("ccb6");
		try {
			// Each slot row names its table and column. Matching values become "column=?"
			// fragments with a leading comma and bound arguments, kept separately for
			// cmt_client_expend and cmt_client_fieldtemp; rows naming any other table are ignored.
			List<CmtClientCustomBean> list = this.udao.getListBySql("select table_name,field_name,tpindex from cmt_client_custom where tpindex in(1,2,3,4,5,6) order by tpindex;", CmtClientCustomBean.class);
			String expendSetClause = "";
			String fieldtempSetClause = "";
			List<Object> expendArgs = new ArrayList<Object>();
			List<Object> fieldtempArgs = new ArrayList<Object>();
			for (CmtClientCustomBean ccbean : list) {
				if (ccbean.getTable_name() != null && "cmt_client_expend".equals(ccbean.getTable_name())) {
					if ("1".equals(ccbean.getTpindex()) && customValue1 != null) {// 第一项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue1));
					} else if ("2".equals(ccbean.getTpindex()) && customValue2 != null) {// 第二项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue2));
					} else if ("3".equals(ccbean.getTpindex()) && customValue3 != null) {// 第三项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue3));
					} else if ("4".equals(ccbean.getTpindex()) && customValue4 != null) {// 第四项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue4));
					} else if ("5".equals(ccbean.getTpindex()) && customValue5 != null) {// 第五项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue5));
					} else if ("6".equals(ccbean.getTpindex()) && customValue6 != null) {// 第六项自定义字段
						expendSetClause += "," + ccbean.getField_name() + "=?";
						expendArgs.add(String.valueOf(customValue6));
					}
				} else if (ccbean.getTable_name() != null && "cmt_client_fieldtemp".equals(ccbean.getTable_name())) {
					if ("1".equals(ccbean.getTpindex()) && customValue1 != null) {// 第一项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue1));
					} else if ("2".equals(ccbean.getTpindex()) && customValue2 != null) {// 第二项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue2));
					} else if ("3".equals(ccbean.getTpindex()) && customValue3 != null) {// 第三项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue3));
					} else if ("4".equals(ccbean.getTpindex()) && customValue4 != null) {// 第四项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue4));
					} else if ("5".equals(ccbean.getTpindex()) && customValue5 != null) {// 第五项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue5));
					} else if ("6".equals(ccbean.getTpindex()) && customValue6 != null) {// 第六项自定义字段
						fieldtempSetClause += "," + ccbean.getField_name() + "=?";
						fieldtempArgs.add(String.valueOf(customValue6));
					}
				}
			}
			// The main expend record is saved first, keyed by cid, and the custom-field updates
			// then overwrite their columns.
			ImySqlDaoImpl.save("cmt_client_expend", clientBean, "cid");
			// =================自定义字段====================
			if (expendSetClause != null && !"".equals(expendSetClause)) {
				// cid is appended last to match the trailing where cid=?, and substring(1) drops
				// the first comma. For example, slot 2 mapped to f2 gives "update
				// cmt_client_expend set f2=? where cid=?" with arguments ccb2 and cid.
				expendArgs.add(clientBean.getCid());
				System.out.println("update cmt_client_expend set " + expendSetClause.substring(1) + " where cid=?");
				sjt.update("update cmt_client_expend set " + expendSetClause.substring(1) + " where cid=?", expendArgs.toArray());
			}
			// The fieldtemp update needs a row with this cid to exist already, since only an
			// update is issued.
			if (fieldtempSetClause != null && !"".equals(fieldtempSetClause)) {
				fieldtempArgs.add(clientBean.getCid());
				System.out.println("update cmt_client_fieldtemp set " + fieldtempSetClause.substring(1) + " where cid=?");
				sjt.update("update cmt_client_fieldtemp set " + fieldtempSetClause.substring(1) + " where cid=?", fieldtempArgs.toArray());
			}
			// =================保存备注====================
			// 备注与原备注不同时才插入
			if (clientBean.getBeizhu() != null && !"".equals(clientBean.getBeizhu()) && clientBean.getHighbp() != null && !clientBean.getHighbp().equals(clientBean.getBeizhu())) {
				// 获得当前用户
				UserBean userBean = udao.getUserInfo(request);
				sjt.update("insert into  cmt_remark (cid,remark,createtime,userid,username) values (?,?,?,?,?)", clientBean.getCid(), clientBean.getBeizhu(), DateTs.currDateTime(), userBean.getUser_id(), userBean.getUser_name());
			}
			model.addAttribute("formBean", clientBean);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown unchecked, so the redirect below is not reached.
			throw new RuntimeException(e);
		}
		String flag = request.getParameter("flag");
		// The redirect uses sign=1 and empty callType and callnum, so index takes the clientid
		// branch and reloads the saved record, with issave=1.
		return "redirect:/module/service/popupkiller/index.ehtm?issave=1&sign=1&callType=&callnum=&clientid=" + clientBean.getCid() + "&telephone=" + clientBean.getTelephone() + "&flag=" + flag + "&temp5=";
	}

	/**
	 * 来电记录主页面
	 * 
	 * @param callnum
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl + "cdrmain.ehtm")
	public String cdrmain(@RequestParam(value = "callnum") String callnum, HttpServletRequest request, ModelMap model) throws Exception {
		// callnum is a required request parameter, so a request without it is rejected before this
		// view is returned.
		return baseurl + "cdrmain";
	}
	/**
	 * 查看历史来电号码
	 * 
	 * @param callnum
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "historyTel.ehtm")
	public String historyTel(@RequestParam(value = "callnum") String callnum, HttpServletRequest request, ModelMap model) {
		// The value stored as the caller's user column is the user name.
		String user_id = udao.getUserInfo(request).getUser_name();
		if (!"".equals(callnum) && callnum != null) {
			// A call number is recorded only when it is non-empty. The row holds a sequence id,
			// the current time, the user and the number.
			this.sjt.update("insert into tpt_callnum values(seq_tpt_callnum.nextval,?,?,?)", new Object[] { DateTs.currDateTime(), user_id, callnum });
		}
		// Lists only today's numbers for this user, newest first, matching the day part of
		// create_date against sysdate.
		List list = this.sjt.query("select temp_id, create_date, callernum from tpt_callnum where to_char(sysdate,'yyyy-mm-dd')=to_char(create_date,'yyyy-mm-dd') and user_id=? order by create_date desc", ParameterizedBeanPropertyRowMapper.newInstance(PopupKillerBean.class), user_id);
		model.addAttribute("callNumList", list);
		return baseurl + "historyTel";
	}

	/**
	 * 潜在客户列表
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "readindex.ehtm")
	public String readindex(HttpServletRequest request, ModelMap model) {
		// Pages a fixed query restricted to cid 1, then resets the search form with an empty bean.
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(pageBean, "select * from cmt_client_expend where cid in(1)", c, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = request.getParameter("sign");
		String sqtype = request.getParameter("sqtype");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		if (sqtype == null || "".equals(sqtype)) {
			sqtype = "";
		}
		model.addAttribute("sign", sign);
		model.addAttribute("sqtype", sqtype);

		model.addAttribute("formBean", new ClientBean());
		return baseurl + "readlist";
	}

	/**
	 * 潜在客户列表
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "readlist.ehtm")
	public String readlist(HttpServletRequest request, @ModelAttribute("formBean") ClientBean cBean, ModelMap model) {
		TreeMap member_type = udao.getTypeByECode("1318", true); // 会员类型
		TreeMap member_level = udao.getTypeByECode("1319", true); // 会员级别

		model.addAttribute("client_source", udao.getTypeByECode("1245", true));
		// An empty role array means role "10" is absent, so getSqlStr limits the list to the
		// user's own and unassigned customers.
		String[] role = new String[] {};
		String userid = "";
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean != null) {
			request.setAttribute("userType", userCTIBean.getUser_type());
			role = userCTIBean.getUser_role();
			userid = userCTIBean.getUser_id();
		}

		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(pageBean, this.getSqlStr(request, cBean, model, role, userid), c, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = request.getParameter("sign");
		String sqtype = request.getParameter("sqtype");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		if (sqtype == null || "".equals(sqtype)) {
			sqtype = "";
		}
		model.addAttribute("sqtype", sqtype);
		model.addAttribute("sign", sign);
		model.addAttribute("formBean", cBean);

		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "readlist";
	}

	@RequestMapping(baseurl + "query.ehtm")
	public String query(@RequestParam(value = "id") String id, HttpServletRequest request, ModelMap model) {
		// With sign set, a non-empty id replaces the session clientid, and an empty id falls back
		// to the session value. Without sign, id is used as given.
		String sign = request.getParameter("sign"); // 1直接显示客户信息
		if (sign != null && !"".equals(sign)) {
			if (id != null && !"".equals(id)) {
				request.getSession().removeAttribute("clientid");
				request.getSession().setAttribute("clientid", id);
			} else {
				id = (String) request.getSession().getAttribute("clientid");
			}
		} else {
			sign = "";
		}
		TreeMap member_type = udao.getTypeByECode("1318", true); // 会员类型
		TreeMap member_level = udao.getTypeByECode("1319", true); // 会员级别
		TreeMap post = udao.getTypeByECode("1255", true);
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("client_source", udao.getTypeByECode("1245", true));
		model.addAttribute("member_state", state);
		model.addAttribute("marital_status", udao.getTypeByECode("1242", true));

		String remind = "";// 生日提醒

		ClientBean cBean = new ClientBean();
		String sql = "select a.*,c.ctype,c.client_source from cmt_client_expend a,cmt_client c where a.cid=c.cid and a.cid=?";
		// The narrower select fills only expend columns plus ctype and client_source. A missing
		// row leaves an empty bean.
		cBean = (ClientBean) queryForBean(sql, c, id);
		if (cBean == null) {
			cBean = new ClientBean();
		}

		// Disease years is worked out as in index, from year prefixes only. remind stays empty in
		// this path.
		if (!"".equals(cBean.getDisease_time()) && cBean.getDisease_time() != null) {
			cBean.setDisease_years(String.valueOf(Integer.parseInt(DateTs.currDate().substring(0, 4)) - Integer.parseInt(cBean.getDisease_time().substring(0, 4))));
		}

		model.addAttribute("sign", sign);
		model.addAttribute("remind", remind);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		model.addAttribute("post", post);

		request.getSession().setAttribute("clientid", cBean.getCid());
		request.getSession().setAttribute("formBean", cBean);

		return baseurl + "clientinfomation";
	}

	@RequestMapping(baseurl + "getsq.ehtm")
	public void getsq(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Returns the real names of users with an apply row for this customer, joined by commas,
		// or "" when there are none.
		String clientid = request.getParameter("clientid");
		String sql = "select (select real_name  from pmt_user a where a.user_id=b.user_id) cname from cmt_client_apply b where cid=?";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = this.sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), clientid);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String uname = "";
		for (int i = 0; i < lcb.size(); i++) {
			if (i != 0) {
				uname += ",";
			}
			uname += lcb.get(i).getCname();
		}

		PrintWriter out = null;
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			out = response.getWriter();
			out.print(uname);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 客户服务历史
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "program.ehtm")
	public String program(HttpServletRequest request, ModelMap model) {
		String where = "";
		// Uses the customer last stored in the session by index or query, filtered on unique_id.
		String clientid = (String) request.getSession().getAttribute("clientid");
		where = " and a.unique_id=?";
		// Shows the four most recent guidance entries with their expert names.
		List list = sjt.query("select  a.id,a.user_id,a.in_time,a.expert_id,b.exp_name from cmt_health_guidance a,bpt_expertInfo b  where a.expert_id=b.exp_id" + where + " order by in_time desc limit 4", ParameterizedBeanPropertyRowMapper.newInstance(hc), clientid);
		model.addAttribute("list", list);
		return baseurl + "programhistory";
	}

	private String getSqlStr(HttpServletRequest request, ClientBean cBean, ModelMap model, String[] role, String userid) {
		// The 1=1 lets every optional filter below start with "and".
		String sql = "select a.*,c.ctype,c.client_source from cmt_client_expend a,cmt_client c where 1=1 and a.cid=c.cid ";
		// The start day gets 00:00:00 and the end day 23:59:59 appended, so both whole days fall
		// inside the range.
		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			sql += " and a.impdate>='" + escapeSql(cBean.getStattime()) + " 00:00:00'";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and a.impdate<='" + escapeSql(cBean.getEndtime()) + " 23:59:59'";
		}
		// cid is matched as a substring with LIKE, not as an exact id.
		if (cBean.getCid() != null && !"".equals(cBean.getCid())) {
			sql += " and a.cid like '%" + escapeSql(cBean.getCid()) + "%'";
		}
		if (cBean.getCsex() != null && !"".equals(cBean.getCsex())) {
			sql += " and a.csex = '" + escapeSql(cBean.getCsex()) + "'";
		}
		// Users with role "10" see every customer. Others see only customers assigned to their
		// userid or assigned to 0.
		boolean showrole = false;
		if (role.length > 0) {
			for (int i = 0; i < role.length; i++) {
				if ("10".equals(role[i])) {
					showrole = true;
				}
			}
		}
		if (!showrole) {
			sql += " and (c.assign_agent = '" + userid + "' or c.assign_agent = 0)";
		}
		if (cBean.getCname() != null && !"".equals(cBean.getCname())) {
			sql += " and a.cname like '%" + escapeSql(cBean.getCname()) + "%'";
		}
		// The type field is used as a phone search across all four phone columns.
		if (cBean.getType() != null && !"".equals(cBean.getType())) {
			String type = escapeSql(cBean.getType());
			sql += " and (a.telephone like '%" + type + "%' or a.homephone like '%" + type + "%'" + " or a.phone like '%" + type + "%' or a.fax like '%" + type + "%')";
		}
		return sql;
	}

	/**
	 * Doubles backslashes, then single quotes, e.g. O'B\x becomes O''B\\x. A null value throws.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns the first mapped row, or null when there are none. Query exceptions propagate to the
	 * caller.
	 */
	private Object queryForBean(String sql, Class<?> type, Object... args) {
		List<?> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(type), args);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Compares the MM-dd parts (characters 5–10) of two yyyy-MM-dd strings. In the same month it
	 * returns the day difference, e.g. -03-10 against -03-14 gives 4, and a later first date gives
	 * a negative number.
	 */
	public static long funtoDay(String star, String over) {
		try {
			long days = -1;
			String startMonthDay = star.substring(5, 10);
			String endMonthDay = over.substring(5, 10);
			// Different months return -1. Strings that are too short or not numeric end in the
			// catch, which returns 999.
			if (startMonthDay.substring(0, 2).equals(endMonthDay.substring(0, 2))) {
				long startDay = Long.parseLong(startMonthDay.substring(3, 5));
				long endDay = Long.parseLong(endMonthDay.substring(3, 5));
				days = endDay - startDay;
			}
			return days;
		} catch (Exception e) {
			return 999;
		}
	}

}
