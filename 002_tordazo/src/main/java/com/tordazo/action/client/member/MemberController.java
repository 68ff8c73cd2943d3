/*
 * Spring MVC controller for a membership-card module. Each handler builds SQL, reads or writes the
 * card, member, client, operation-log, renewal and points tables through the injected
 * SimpleJdbcTemplate or IUtilsDao, puts results and code lookup maps into the ModelMap, and
 * returns a view path under baseurl or a redirect. A card number moves through states across
 * separate handlers: the Excel import maps STATE to '0', savecode moves a single state '0' card to
 * '1', saveprice sets '2', and save binds a state '2' card to a client and sets it to '3'. The
 * stop, loss and clear handlers first read the member's current state, then write an operation-log
 * row holding old and new state, then update cmt_member. Private query builders append optional
 * LIKE, equality or day-range filters to a fixed select, quoting each value with esc; most index
 * pages run a placeholder query and the paired list handler runs the filtered one.
 */
package com.tordazo.action.client.member;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.MemberBean;
import com.tordazo.cdao.fileimp.FileReaders;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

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
import org.springframework.web.multipart.MultipartFile;

/**
 * Every handler returns either a view path built from baseurl or a redirect string. Exceptions
 * inside the try blocks are printed and swallowed, so the view still renders with whatever model
 * attributes were set before the failure.
 */
@Controller
public class MemberController {
	private final String baseurl = "/module/client/member/";// 列表地址
	/**
	 * Used for the direct parameterized writes (updates, inserts, batch inserts) and for the
	 * bean-mapped queries that do not go through udao.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * The calls made on it here build paged lists from SQL, load one bean or a list by SQL, run
	 * count and sum queries, load lookup maps by code, save a bean by key column, handle uploads,
	 * and return the logged-in user.
	 */
	@Autowired
	private IUtilsDao udao;// 工具方法dao
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * execute registers column mappings on this reader before it calls impExcelMember, so the
	 * mappings are in place when the import runs.
	 */
	@Autowired
	private FileReaders fReader;// 读取EXCEL文件

	/**
	 * Passed only by infoPoints; every other list and bean load maps into MemberBean, including
	 * the queries on cmt_client.
	 */
	private Class clientBeanClass = ClientBean.class;
	/**
	 * Row-mapping target for nearly every query in this class. MemberBean therefore needs a
	 * property for each selected column the views read.
	 */
	private Class memberBeanClass = MemberBean.class;

	/**
	 * 词条EXCEL 代码:imp
	 * 
	 */
	@RequestMapping(baseurl + "imp.ehtm")
	public String imp(HttpServletRequest request, ModelMap model) {
		// Binding an empty string as formBean lets the import form render without a bound bean.
		model.addAttribute("formBean", "");
		return baseurl + "impcode/imp";
	}

	/**
	 * 词条EXCEL 代码:execute
	 * 
	 */
	@RequestMapping(baseurl + "execute.ehtm")
	public String execute(@RequestParam("excelFile") MultipartFile excelFile,
			HttpServletRequest request, ModelMap model) {
		try {
			String newpath = udao.upLoadFile(excelFile, "", request, DateTs.getFormatCurrDate());
			// The first two calls pair Excel columns with table columns of the same name. The next
			// three pass literal values instead: state '0', the importing user's name and the
			// current time.
			fReader.mappingExcelToKey("MEMBER_ID", "MEMBER_ID");
			fReader.mappingExcelToKey("MEMBER_PWD", "MEMBER_PWD");
			fReader.mappingToKey("STATE", "0");
			fReader.mappingToKey("USER_ID", udao.getUserInfo(request).getUser_name());
			fReader.mappingToKey("IN_TIME", DateTs.currDateTime());
			// Runs last, after all mappings are registered, and targets cmt_member_card. A failure
			// here or in any earlier step is only printed, and the import page is shown again with
			// no message attribute.
			fReader.impExcelMember(new File(FileUtil.getMainPath()).getParent() + newpath, "cmt_member_card");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "impcode/imp";
	}

	/**
	 * 列表 代码:listcode
	 * 
	 */
	@RequestMapping(baseurl + "listcode.ehtm")
	public String listcode(HttpServletRequest request,
			@ModelAttribute("formBean") MemberBean mBean, ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// With sign=1 the where 1=0 query returns no rows and NumCount is '0'; any other value
			// runs the filtered query. If the sign parameter is missing, getParameter returns null
			// and the equals call throws. The catch then leaves only formBean in the model.
			if (request.getParameter("sign").equals("1")) {
				String sql = "select * from cmt_member_card where 1=0";
				udao.addListToPage(page, sql, memberBeanClass, "id", true);
				model.addAttribute("NumCount", "0");
			} else {
				udao.addListToPage(page, getCodeSqlStr(request, mBean, model),
						memberBeanClass, "id", true);
				// NumCount holds the sum of price over the same filters, not a row count.
				// getCodeSqlStrCount must keep its conditions in step with getCodeSqlStr.
				model.addAttribute("NumCount", udao
						.queryFoString(getCodeSqlStrCount(request, mBean, model)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", mBean);
		return baseurl + "impcode/list";
	}

	/**
	 * 领卡信息 代码:infoCode
	 * 
	 */
	@RequestMapping(baseurl + "infoCode.ehtm")
	public String infoCode(HttpServletRequest request, ModelMap model) {
		try {
			// Prefills the claim form with the logged-in user's name and the current time; all
			// other fields stay unset.
			MemberBean mBean = new MemberBean();
			mBean.setPeople_user_id(udao.getUserInfo(request).getUser_name());
			mBean.setPeople_time(DateTs.currDateTime());
			model.addAttribute("formBean", mBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "impcode/edit";
	}

	/**
	 * 领卡信息保存 代码:savecode
	 * 
	 */
	@RequestMapping(baseurl + "savecode.ehtm")
	public String savecode(
			@ModelAttribute("formBean") MemberBean formBean,
			HttpServletRequest request, ModelMap model) {
		try {
			// Passes only when exactly one row has this member_id in state '0'. Zero matches and
			// duplicates both take the failure message.
			String sql = "select count(*) num from cmt_member_card where member_id='"
					+ esc(formBean.getMember_id()) + "' and state='0'";
			int num = udao.queryFoInt(sql);
			if (num == 1) {
				// The update matches on member_id alone and sets state '1', so it depends on the
				// single-row check above.
				String claimCardSql = "update cmt_member_card set state='1',people=?,people_time=?,people_user_id=?,other=? where member_id=?";
				sjt.update(claimCardSql, formBean.getPeople(), formBean
						.getPeople_time(), formBean.getPeople_user_id(),
						formBean.getOther(), formBean.getMember_id());
				model.addAttribute("description", "领卡成功!");
			} else {
				model.addAttribute("description", "领卡失败,卡号不存在或已被使用!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the success or failure message is replaced by the generic failure
			// text before the form is rebuilt.
			model.addAttribute("description", "领卡失败!");
		}
		model.addAttribute("formBean", formBean);
		// infoCode replaces formBean with a fresh prefilled bean, so the form comes back cleared
		// while the description message is kept.
		return infoCode(request, model);
	}

	/**
	 * 交押金管理 代码:listprice
	 * 
	 */
	@RequestMapping(baseurl + "listprice.ehtm")
	public String listprice(HttpServletRequest request,
			@ModelAttribute("formBean") MemberBean mBean, ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Same sign switch as listcode. saveprice redirects here with sign=1, so after a save
			// the grid starts empty.
			if (request.getParameter("sign").equals("1")) {
				String sql = "select * from cmt_member_card where 1=0";
				udao.addListToPage(page, sql, memberBeanClass, "id", true);
				model.addAttribute("NumCount", "0");
			} else {
				udao.addListToPage(page, getCodeSqlStr(request, mBean, model),
						memberBeanClass, "id", true);
				model.addAttribute("NumCount", udao
						.queryFoString(getCodeSqlStrCount(request, mBean, model)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", mBean);
		return baseurl + "impcode/listprice";
	}

	/**
	 * 交押金信息编辑 代码:infoprice
	 * 
	 */
	@RequestMapping(baseurl + "infoprice.ehtm")
	public String infoprice(@RequestParam("id") String id,
			HttpServletRequest request, ModelMap model) {
		// The id parameter is quoted with esc inside the literal. The loaded row then gets the
		// logged-in user's name in orderuser before the deposit form renders.
		String sql = "select * from cmt_member_card where id='" + esc(id) + "'";
		MemberBean mBean = (MemberBean) udao.getBeanBySql(sql, memberBeanClass);
		mBean.setOrderuser(udao.getUserInfo(request).getUser_name());
		model.addAttribute("formBean", mBean);
		return baseurl + "impcode/priceedit";
	}

	/**
	 * 交押金信息保存 代码:saveprice
	 * 
	 */
	@RequestMapping(baseurl + "saveprice.ehtm")
	public String saveprice(
			@ModelAttribute("formBean") MemberBean formBean,
			HttpServletRequest request, ModelMap model) {
		// Forces state '2' and the current time whatever the form submitted. udao.save then writes
		// the bean keyed on id.
		formBean.setState("2");
		formBean.setPricetime(DateTs.currDateTime());
		udao.save("cmt_member_card", formBean, "id");
		return "redirect:" + baseurl + "listprice.ehtm?sign=1";
	}

	/**
	 * 列表初始页面 代码:index
	 * 
	 */
	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request, ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Placeholder query that matches only cid 0, so the first screen is mainly the search
			// form. Lookup code 2 supplies the sex options.
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("csex", udao.getTypeByECode("2", true));
		model.addAttribute("formBean", new ClientBean());
		return baseurl + "list";
	}

	/**
	 * 列表页面 代码:list
	 * 
	 */
	@RequestMapping(baseurl + "list.ehtm")
	public String list(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// The two lookups above sit outside the try, so they reach the model even when the list
		// query fails.
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// getSqlStr applies every filled field of cBean. The result is keyed on cid.
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("csex", udao.getTypeByECode("2", true));// 性别
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "list";
	}

	/**
	 * 会员信息编辑首页 代码:tabIndex
	 * 
	 */
	@RequestMapping(baseurl + "tabIndex.ehtm")
	public String tabIndex(@RequestParam("cid") String cid,
			HttpServletRequest request, ModelMap model) throws Exception {
		// Only forwards cid to the container view.
		model.addAttribute("cid", cid);
		return baseurl + "index";
	}

	/**
	 * 城市编辑界面 代码:citytree
	 * 
	 */
	@RequestMapping(baseurl + "citytree.ehtm")
	public String citytree(HttpServletRequest request, ModelMap model) {
		try {
			// The first query returns codes whose parent is 1323. The second returns their direct
			// children, so the view gets a two-level tree as list1 and list2.
			List topLevelCodes = udao
					.getListBySql(
							"select id,name,p_id from tot_e_code where p_id='1323'",
							memberBeanClass);
			List secondLevelCodes = udao
					.getListBySql(
							"select id,name,p_id,value from tot_e_code where p_id in (select id from tot_e_code where p_id='1323')",
							memberBeanClass);
			model.addAttribute("list1", topLevelCodes);
			model.addAttribute("list2", secondLevelCodes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "citytree";
	}

	/**
	 * 会员信息编辑处理 代码:infoEdit
	 * 
	 */
	@RequestMapping(baseurl + "infoEdit.ehtm")
	public String infoEdit(@RequestParam("cid") String cid,
			HttpServletRequest request, ModelMap model) {
		try {
			// sign comes from a request attribute, not a parameter. save sets it to '1' or '2' and
			// then calls this method directly; a fresh request sees null and falls back to '0'.
			String sign = (String) request.getAttribute("sign");
			if (sign == null || "".equals(sign)) {
				sign = "0";
			}
			// cmt_client_expend is the left side of the join, so a client with no cmt_member row
			// still loads, with its member columns null. consumable is unqualified, so the name
			// must exist in only one of the two tables.
			String sql = "select a.*,b.mid,b.card_type,b.card_no,b.member_id,b.member_pwd,b.member_level,b.member_type,b.balance,b.state,b.member_time,b.member_etime,b.now_points,b.member_his,b.member_dis,b.member_userid,b.member_berid,b.user_id,b.in_time,consumable,b.deposit from cmt_client_expend a left join cmt_member b on a.cid=b.cid where a.cid='"
					+ esc(cid) + "' ";

			MemberBean mBean = (MemberBean) udao.getBeanBySql(sql,
					memberBeanClass);

			// 会员申请人
			model.addAttribute("member_userid", getUserName(true));
			// 折扣方案
			TreeMap member_dis = udao.getTypeByECode("1322", true);
			model.addAttribute("member_dis", member_dis);

			// 卡种别 1320
			TreeMap card_type = udao.getTypeByECode("1320", true);
			// 1321 state
			TreeMap state = udao.getTypeByECode("1321", true);
			// 会员类型 代码1318
			TreeMap member_type = udao.getTypeByECode("1318", true);
			// 会员级别 代码1319
			TreeMap member_level = udao.getTypeByECode("1319", true);

			model.addAttribute("card_type", card_type);
			model.addAttribute("state", state);
			model.addAttribute("member_type", member_type);
			model.addAttribute("member_level", member_level);
			model.addAttribute("formBean", mBean);
			model.addAttribute("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "edit";
	}

	/**
	 * 会员信息编辑处理 保存 代码:save
	 * 
	 */
	@RequestMapping(baseurl + "save.ehtm")
	public String save(
			@ModelAttribute("formBean") MemberBean formBean,
			HttpServletRequest request, ModelMap model) {

		try {
			formBean.setIn_time(DateTs.currDateTime());
			// Timestamp and operator are set on the bean first, so both the saved member row and
			// the log row carry them.
			formBean.setUser_id(udao.getUserInfo(request).getUser_name());
			model.addAttribute("user", "");

			// cardCount counts this card in state '2'. memberCount checks whether this cid already
			// has a member row with this member_id.
			String sql = "select count(member_id) num from cmt_member_card where member_id='"
					+ esc(formBean.getMember_id()) + "' and state='2'";
			int cardCount = udao.queryFoInt(sql);
			String memberCountSql = "select count(member_id) num from cmt_member where cid='"
					+ esc(formBean.getCid())
					+ "' and member_id='"
					+ esc(formBean.getMember_id()) + "'";
			int memberCount = udao.queryFoInt(memberCountSql);
			// The card branch wins: when the card appears exactly once in state '2', this branch
			// runs even if memberCount is also 1. Example: card in state '2' and no member row →
			// balance copied from the card price, member saved, log row with an empty old state,
			// client ctype set to '2', card set to state '3' with cid and memberuserid, sign '1'.
			if (cardCount == 1) {
				sql = "select price from cmt_member_card where member_id='"
						+ esc(formBean.getMember_id()) + "'";
				// Copies the card's price into the member's balance before the save, so the new
				// member starts with that amount.
				String balance = udao.queryFoString(sql);
				formBean.setBalance(balance);
				udao.save("cmt_member", formBean, "mid");

				// Positional insert: sequence id, cid, member_id, cname, old state (empty here),
				// new state, time, user. The column order of cmt_member_operation must match this
				// order.
				sql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,'',?,?,?)";
				sjt.update(sql, formBean.getCid(), formBean.getMember_id(),
						formBean.getCname(), formBean.getState(), formBean
								.getIn_time(), formBean.getUser_id());
				// Marks the client with ctype '2', the value the later list handlers force when
				// filtering members.
				String clientTypeSql = "update cmt_client set ctype='2' where cid=?";
				sjt.update(clientTypeSql, formBean.getCid());
				String bindCardSql = "update cmt_member_card set state='3',cid=?,memberuserid=? where member_id=?";
				sjt.update(bindCardSql, formBean.getCid(), formBean.getMember_userid(),
						formBean.getMember_id());
				request.setAttribute("sign", "1");
			} else if (memberCount == 1) {
				String memberStateSql = "select a.state,b.cname,a.member_id from cmt_member a,cmt_client_expend b where a.cid=b.cid and b.cid='"
						+ esc(formBean.getCid()) + "'";
				MemberBean memberBean = (MemberBean) udao.getBeanBySql(memberStateSql,
						memberBeanClass);
				// Saves after the state read on the line above; reversing the two would log the
				// new state as the old one.
				udao.save("cmt_member", formBean, "mid");
				String operationInsertSql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,?,?,?,?)";
				sjt.update(operationInsertSql, formBean.getCid(), formBean.getMember_id(),
						formBean.getCname(), memberBean.getState(), formBean
								.getState(), formBean.getIn_time(), formBean
								.getUser_id());
				String clientTypeSql = "update cmt_client set ctype='2' where cid=?";
				sjt.update(clientTypeSql, formBean.getCid());
				String bindCardSql = "update cmt_member_card set state='3',cid=? where member_id=?";
				sjt.update(bindCardSql, formBean.getCid(), formBean.getMember_id());
				request.setAttribute("sign", "1");
			} else {
				// Reached when neither count equals 1: the card is not in state '2' or is
				// duplicated, and no matching member row exists. Nothing is written, and sign '2'
				// reaches infoEdit.
				request.setAttribute("sign", "2");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reuses infoEdit to rebuild the edit page with fresh data and the sign set above. If an
		// exception occurred before any sign was set, infoEdit sees null and uses '0'.
		return infoEdit(formBean.getCid(), request, model);
	}

	/**
	 * 会员卡操作首页面 代码:indexOP
	 * 
	 */
	@RequestMapping(baseurl + "indexOp.ehtm")
	public String indexOP(HttpServletRequest request, ModelMap model) {

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Placeholder query that matches only id 0; the lookup of state code 1321 is loaded
			// outside the try.
			String operationSql = "select * from cmt_member_operation where id in(0)";
			udao.addListToPage(page, operationSql, memberBeanClass, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 会员卡状态
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("state", state);
		model.addAttribute("formBean", new MemberBean());
		return baseurl + "operation";
	}

	/***************************************************************************
	 * 会员卡操作列表 代码:listOp
	 * 
	 */
	@RequestMapping(baseurl + "listOp.ehtm")
	public String listOp(HttpServletRequest request,
			@ModelAttribute("formBean") MemberBean cBean, ModelMap model) {

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// getSqlStrOp filters the operation log. member_id is an exact match there, unlike the
			// LIKE used in the other builders.
			udao.addListToPage(page, getSqlStrOp(request, cBean, model),
					memberBeanClass, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 会员卡状态
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("state", state);
		model.addAttribute("formBean", cBean);
		return baseurl + "operation";
	}

	/**************************************************************************
	 * 会员卡有效期管理首页面 代码:validity
	 * 
	 */
	@RequestMapping(baseurl + "validity.ehtm")
	public String validity(HttpServletRequest request, ModelMap model) {

		// Same placeholder pattern as index; the member-type lookup added below only reaches the
		// model if the list call succeeds.
		String sql = "select * from cmt_client where cid in(0)";
		try {

			// 卡类型
			TreeMap member_type = udao.getTypeByECode("1318", true);
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
			model.addAttribute("member_type", member_type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", new ClientBean());
		return baseurl + "validity";

	}

	/**
	 * 会员卡有效期管理列表 代码:validitylist
	 * 
	 */
	@RequestMapping(baseurl + "validitylist.ehtm")
	public String validitylist(@ModelAttribute("formBean") ClientBean cBean,
			HttpServletRequest request, ModelMap model) {

		try {
			// 会员级别 代码1319
			TreeMap member_level = udao.getTypeByECode("1319", true);
			// 会员类型 代码1318
			TreeMap member_type = udao.getTypeByECode("1318", true);
			// 国籍 代码1254
			TreeMap nationals = udao.getTypeByECode("1254", true);
			// 职业代码1255
			TreeMap professional = udao.getTypeByECode("1255", true);
			// 卡号状态 代码1321
			TreeMap state = udao.getTypeByECode("1321", true);

			PageBean page = new PageBean();
			page.setRequest(request);
			// Forces ctype '2' whatever the form sent. The five lookups are loaded inside the try,
			// so a failure drops all of them from the model.
			cBean.setCtype("2");
			udao.addListToPage(page, getValiditySqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
			model.addAttribute("member_type", member_type);
			model.addAttribute("member_level", member_level);
			model.addAttribute("nationals", nationals);// 国籍
			model.addAttribute("state", state);// 状态
			model.addAttribute("professional", professional);// 职务代码
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "validity";
	}

	/*****************************************************************************
	 * 会员有效期首页面 代码:inforead
	 * 
	 */
	@RequestMapping(baseurl + "inforead.ehtm")
	public String inforead(HttpServletRequest request, ModelMap model) {
		// 1321 state
		TreeMap state = udao.getTypeByECode("1321", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", new MemberBean());
		model.addAttribute("state", state);
		return baseurl + "readlist";
	}

	/**
	 * 会员有效期列表 代码:readlist
	 * 
	 */
	@RequestMapping(baseurl + "readlist.ehtm")
	public String readlist(
			@ModelAttribute("formBean") MemberBean mBean,
			HttpServletRequest request, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);

		// Forces ctype '2'. getMemberSqlStr matches it with LIKE '%2%', so any ctype containing a
		// 2 passes.
		mBean.setCtype("2");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getMemberSqlStr(request, mBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", mBean);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		model.addAttribute("state", state);
		return baseurl + "readlist";
	}

	/**
	 * 会员卡有效期 会员信息查看 代码:memberDetail
	 * 
	 */
	@RequestMapping(baseurl + "memberDetail.ehtm")
	public String memberDetail(@RequestParam("unique_id") String uid,
			HttpServletRequest request, ModelMap model) {
		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡种别 代码1320
		TreeMap card_type = udao.getTypeByECode("1320", true);
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("card_type", card_type);
		model.addAttribute("state", state);

		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);

		// unique_id carries a cid; the cmt_member row for that cid feeds the detail view.
		String sql = "select * from cmt_member where cid='" + esc(uid) + "'";
		MemberBean mBean = (MemberBean) udao.getBeanBySql(sql, memberBeanClass);
		model.addAttribute("formBean", mBean);
		return baseurl + "memberDetail";
	}

	/**
	 * 会员续费 转值首页 代码:renewalsindex
	 * 
	 */
	@RequestMapping(baseurl + "renewalsindex.ehtm")
	public String renewalsindex(HttpServletRequest request, ModelMap model) {

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "select * from cmt_client where cid in(0)",
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", new ClientBean());
		return baseurl + "renewalslist";
	}

	/**
	 * 会员续费列表 代码:renewalslist
	 * 
	 */
	@RequestMapping(baseurl + "renewalslist.ehtm")
	public String renewalslist(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean mBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Forces ctype '2' before building the renewals query, which matches it exactly.
			mBean.setCtype("2");
			udao.addListToPage(page, getRenewalsSqlStr(request, mBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", mBean);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);

		return baseurl + "renewalslist";
	}

	/**
	 * 会员续费查看 代码:resultinfo
	 * 
	 */
	@RequestMapping(baseurl + "resultinfo.ehtm")
	public String resultinfo(@RequestParam("unique_id") String unique_id,
			HttpServletRequest request, ModelMap model) {

		MemberBean mBean = new MemberBean();
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// getRenewalsBySql applies the cid as LIKE '%cid%', so history rows of any cid
			// containing this one also match. The list is keyed on rid.
			mBean.setCid(unique_id);
			udao.addListToPage(page, getRenewalsBySql(request, mBean, model),
					memberBeanClass, "rid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", mBean);
		return baseurl + "resultinfo";
	}

	/**
	 * 会员续费编辑 代码:inforenewalsEdit
	 * 
	 */
	@RequestMapping(baseurl + "inforenewalsEdit.ehtm")
	public String inforenewalsEdit(@RequestParam("unique_id") String uid,
			HttpServletRequest request, ModelMap model) {
		// Loads the member joined with the client name for display as mBean. A separate fresh
		// formBean carries only cid and the current balance as curr_money, so the submitted form
		// starts without the member's other fields.
		String sql = "select a.*,b.cname from cmt_member a,cmt_client_expend b where a.cid=b.cid and a.cid='"
				+ esc(uid) + "'";

		MemberBean mBean = (MemberBean) udao.getBeanBySql(sql, memberBeanClass);

		model.addAttribute("mBean", mBean);

		MemberBean formBean = new MemberBean();
		formBean.setCid(mBean.getCid());
		formBean.setCurr_money(mBean.getBalance());
		model.addAttribute("formBean", formBean);
		return baseurl + "renewalsEdit";
	}

	/**
	 * 会员续费保存 代码:renewalsEdit
	 * 
	 */
	@RequestMapping(baseurl + "renewalsEdit.ehtm")
	public String renewalsEdit(
			@ModelAttribute("formBean") MemberBean mBean,
			HttpServletRequest request, ModelMap model) {
		// Adds result to balance in SQL, treating a null balance as '0'. Example: balance 100 and
		// result 50 give 150. The cmt_renewals row is saved after this update.
		String sql = "update cmt_member set balance=nvl(balance,'0')+? where cid=?";
		sjt.update(sql, mBean.getResult(), mBean.getCid());
		mBean.setUser_id(udao.getUserInfo(request).getUser_name());
		mBean.setIn_time(DateTs.currDateTime());
		// A blank or null result_time defaults to now. r_type '1' here and '2' in refundEdit tell
		// the two kinds of cmt_renewals rows apart.
		if ("".equals(mBean.getResult_time()) || mBean.getResult_time() == null) {
			mBean.setResult_time(DateTs.currDateTime());
		}
		mBean.setR_type("1");
		udao.save("cmt_renewals", mBean, "rid");
		return "redirect:/module/client/member/renewalsindex.ehtm";
	}

	/**
	 * 会员卡退费编辑 代码:inforefundEdit
	 * 
	 */
	@RequestMapping(baseurl + "inforefundEdit.ehtm")
	public String inforefundEdit(@RequestParam("unique_id") String uid,
			HttpServletRequest request, ModelMap model) {
		// Same loading as inforenewalsEdit, but the result is rendered by the refund view.
		String sql = "select a.*,b.cname from cmt_member a,cmt_client_expend b where a.cid=b.cid and a.cid='"
				+ esc(uid) + "'";
		MemberBean mBean = (MemberBean) udao.getBeanBySql(sql, memberBeanClass);
		MemberBean formBean = new MemberBean();
		formBean.setCid(mBean.getCid());
		formBean.setCurr_money(mBean.getBalance());
		model.addAttribute("mBean", mBean);
		model.addAttribute("formBean", formBean);
		return baseurl + "refundEdit";
	}

	/**
	 * 会员退费保存 代码:refundEdit
	 * 
	 */
	@RequestMapping(baseurl + "refundEdit.ehtm")
	public String refundEdit(
			@ModelAttribute("formBean") MemberBean mBean,
			HttpServletRequest request, ModelMap model) {

		// Subtracts result from balance. Example: balance 100 and result 30 give 70; a null
		// balance counts as '0', so the same refund gives -30.
		String sql = "update cmt_member set balance=nvl(balance,'0')-? where cid=?";
		sjt.update(sql, mBean.getResult(), mBean.getCid());
		mBean.setUser_id(udao.getUserInfo(request).getUser_name());
		mBean.setIn_time(DateTs.currDateTime());
		if ("".equals(mBean.getResult_time()) || mBean.getResult_time() == null) {
			mBean.setResult_time(DateTs.currDateTime());
		}
		// r_type '2' marks refund rows. Both this handler and renewalsEdit redirect to
		// renewalsindex, which shows the placeholder list.
		mBean.setR_type("2");
		udao.save("cmt_renewals", mBean, "rid");
		return "redirect:/module/client/member/renewalsindex.ehtm";
	}

	/**
	 * 会员停卡列表 代码:indexTy
	 * 
	 */
	@RequestMapping(baseurl + "indexTy.ehtm")
	public String indexTy(HttpServletRequest request, ModelMap model) {
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Placeholder query that matches only cid 0.
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("member_level", member_level);
		model.addAttribute("formBean", new ClientBean());
		return baseurl + "listTy";
	}

	/**
	 * 会员停卡列表 代码:listTy
	 * 
	 */
	@RequestMapping(baseurl + "listTy.ehtm")
	public String listTy(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);

		// Forces ctype '2' before getSqlStr builds the filtered query.
		cBean.setCtype("2");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("state", state);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "listTy";
	}

	/**
	 * 会员停卡操作 代码:editTy
	 * 
	 */
	@RequestMapping(baseurl + "editTy.ehtm")
	public String editTy(@RequestParam("unique_id") String id,
			HttpServletRequest request, ModelMap model) {

		// Reads the current state, client name and member_id before the update, so the log row can
		// record the previous state.
		String memberStateSql = "select a.state,b.cname,a.member_id from cmt_member a,cmt_client_expend b where a.cid=b.cid and b.cid='"
				+ esc(id) + "'";
		MemberBean memberBean = (MemberBean) udao.getBeanBySql(memberStateSql,
				memberBeanClass);

		// Log row order: cid, member_id, cname, old state, new state '2', time, user. The literal
		// '2' must match the state set by the update below.
		String operationInsertSql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,?,'2',?,?)";
		sjt.update(operationInsertSql, id, memberBean.getMember_id(), memberBean.getCname(),
				memberBean.getState(), DateTs.currDateTime(), udao
						.getUserInfo(request).getUser_name());

		// Updates every cmt_member row with this cid.
		String sql = "update cmt_member set state='2' where cid=?";
		sjt.update(sql, id);

		// Returns through indexTy, so the screen goes back to the placeholder list with the level
		// lookup.
		return indexTy(request, model);
	}

	/**
	 * 会员挂失列表 代码:indexGs
	 * 
	 */
	@RequestMapping(baseurl + "indexGs.ehtm")
	public String indexGs(HttpServletRequest request, ModelMap model) {
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", new ClientBean());
		model.addAttribute("member_level", member_level);
		return baseurl + "listGs";
	}

	/**
	 * 会员挂失列表 代码:listGs
	 * 
	 */
	@RequestMapping(baseurl + "listGs.ehtm")
	public String listGs(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);

		cBean.setCtype("2");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("state", state);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "listGs";
	}

	/**
	 * 会员挂失操作 代码:editGs
	 * 
	 */
	@RequestMapping(baseurl + "editGs.ehtm")
	public String editGs(@RequestParam("unique_id") String id,
			HttpServletRequest request, ModelMap model) {

		// Same read-before-update as editTy, so the previous state lands in the log.
		String memberStateSql = "select a.state,b.cname,a.member_id from cmt_member a,cmt_client_expend b where a.cid=b.cid and b.cid='"
				+ esc(id) + "'";
		MemberBean memberBean = (MemberBean) udao.getBeanBySql(memberStateSql,
				memberBeanClass);

		// The new state literal '1' in the log must match the update on the next statement.
		String operationInsertSql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,?,'1',?,?)";
		sjt.update(operationInsertSql, id, memberBean.getMember_id(), memberBean.getCname(),
				memberBean.getState(), DateTs.currDateTime(), udao
						.getUserInfo(request).getUser_name());
		String sql = "update cmt_member set state='1' where cid=?";
		sjt.update(sql, id);

		// Returns through indexGs and its placeholder list.
		return indexGs(request, model);
	}

	/**
	 * 会员补办列表 代码:indexBb
	 * 
	 */
	@RequestMapping(baseurl + "indexBb.ehtm")
	public String indexBb(HttpServletRequest request, ModelMap model) {
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", new ClientBean());
		model.addAttribute("member_level", member_level);
		return baseurl + "listBb";
	}

	/**
	 * 会员补办列表 代码:listBb
	 * 
	 */
	@RequestMapping(baseurl + "listBb.ehtm")
	public String listBb(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);

		// Unlike the other list handlers, this sets state '1' instead of ctype. getSqlStr matches
		// it as cm.state LIKE '%1%'.
		cBean.setState("1");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("state", state);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "listBb";
	}

	/*************************************************************************
	 * 会员卡注销，清卡 代码:indexM
	 * 
	 */

	/**
	 * 会员信息编辑处理 代码:tabIndexM
	 * 
	 */
	@RequestMapping(baseurl + "tabIndexM.ehtm")
	public String tabIndexM(@RequestParam("mid") String mid,
			@RequestParam("uid") String uid, HttpServletRequest request,
			ModelMap model) throws Exception {
		// Only forwards mid and uid (as unique_id) to the container view.
		model.addAttribute("mid", mid);
		model.addAttribute("unique_id", uid);
		return baseurl + "indexM";
	}

	/**
	 * 会员信息编辑处理 代码:infoEditM
	 * 
	 */
	@RequestMapping(baseurl + "infoEditM.ehtm")
	public String infoEditM(@RequestParam("mid") String mid,
			HttpServletRequest request, ModelMap model) {
		try {
			// sign is set by saveM as a request attribute before it calls this method. A direct
			// request sees null and uses '0'.
			String sign = (String) request.getAttribute("sign");
			if (sign == null || "".equals(sign)) {
				sign = "0";
			}
			// Loads by mid. Card types here come from code 1347, not the 1320 used by infoEdit.
			String sql = "select * from cmt_member where mid='" + esc(mid) + "'";
			MemberBean mBean = (MemberBean) udao.getBeanBySql(sql,
					memberBeanClass);

			// 会员类型 代码1318
			TreeMap member_type = udao.getTypeByECode("1318", true);
			// 会员级别 代码1319
			TreeMap member_level = udao.getTypeByECode("1319", true);
			// 卡种别 1347
			TreeMap card_type = udao.getTypeByECode("1347", true);
			// 折扣方案 1322
			TreeMap member_dis = udao.getTypeByECode("1322", true);
			// 会员申请人
			TreeMap member_userid = getUserName(true);
			model.addAttribute("member_userid", member_userid);
			model.addAttribute("member_dis", member_dis);

			// 1321 state
			TreeMap state = udao.getTypeByECode("1321", true);

			model.addAttribute("card_type", card_type);
			model.addAttribute("state", state);
			model.addAttribute("member_type", member_type);
			model.addAttribute("member_level", member_level);
			model.addAttribute("formBean", mBean);
			model.addAttribute("sign", sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "editM";
	}

	/**
	 * 会员信息编辑处理 保存 代码:saveM
	 * 
	 */
	@RequestMapping(baseurl + "saveM.ehtm")
	public String saveM(
			@ModelAttribute("formBean") MemberBean formBean,
			HttpServletRequest request, ModelMap model) {

		try {
			formBean.setIn_time(DateTs.currDateTime());
			formBean.setUser_id(udao.getUserInfo(request).getUser_name());
			model.addAttribute("user", "");
			// State is forced to '0' before the save. The previous state is read first, so the log
			// row holds the old state and the new '0'.
			formBean.setState("0");
			String memberStateSql = "select a.state,b.cname,a.member_id from cmt_member a,cmt_client_expend b where a.cid=b.cid and b.cid='"
					+ esc(formBean.getCid()) + "'";
			MemberBean memberBean = (MemberBean) udao.getBeanBySql(memberStateSql,
					memberBeanClass);
			udao.save("cmt_member", formBean, "mid");
			// cname and the old state come from memberBean, read before the save; member_id comes
			// from the submitted form.
			String operationInsertSql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,?,'0',?,?)";
			sjt.update(operationInsertSql, formBean.getCid(), formBean.getMember_id(),
					memberBean.getCname(), memberBean.getState(), DateTs
							.currDateTime(), udao.getUserInfo(request)
							.getUser_name());
			request.setAttribute("sign", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reloads by the form's mid. A null mid goes through esc as null, and concatenation puts
		// the text null into the where clause.
		return infoEditM(formBean.getMid(), request, model);
	}

	/**
	 * 会员清卡列表 代码:indexQx
	 * 
	 */
	@RequestMapping(baseurl + "indexQx.ehtm")
	public String indexQx(HttpServletRequest request, ModelMap model) {
		// 会员级别
		TreeMap member_level = udao.getTypeByECode("1319", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			String sql = "select * from cmt_client where cid in(0)";
			udao.addListToPage(page, sql, memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("member_level", member_level);
		model.addAttribute("formBean", new ClientBean());
		return baseurl + "listQx";
	}

	/**
	 * 会员清卡列表 代码:listQx
	 * 
	 */
	@RequestMapping(baseurl + "listQx.ehtm")
	public String listQx(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);

		// Forces ctype '2'. The state lookup is loaded before the try, so it reaches the model
		// even when the query fails.
		cBean.setCtype("2");
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("state", state);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "listQx";
	}

	/**
	 * 会员清卡操作 代码:editQx
	 * 
	 */
	@RequestMapping(baseurl + "editQx.ehtm")
	public String editQx(@RequestParam("unique_id") String id,
			HttpServletRequest request, ModelMap model) {

		// Read before the update so the log records the state the member had before '7'.
		String memberStateSql = "select a.state,b.cname,a.member_id from cmt_member a,cmt_client_expend b where a.cid=b.cid and b.cid='"
				+ esc(id) + "'";
		MemberBean memberBean = (MemberBean) udao.getBeanBySql(memberStateSql,
				memberBeanClass);

		// The new state literal '7' in the log must match the update below.
		String operationInsertSql = "insert into cmt_member_operation values(seq_cmt_member_operation.nextval,?,?,?,?,'7',?,?)";
		sjt.update(operationInsertSql, id, memberBean.getMember_id(), memberBean.getCname(),
				memberBean.getState(), DateTs.currDateTime(), udao
						.getUserInfo(request).getUser_name());
		String sql = "update cmt_member set state='7' where cid=?";
		sjt.update(sql, id);
		// Returns through indexQx and its placeholder list.
		return indexQx(request, model);
	}

	/**
	 * 资料修改权限首页 代码:editindex.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "editindex.ehtm")
	public String editindex(HttpServletRequest request, ModelMap model) {

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, "select * from cmt_client where cid in(0)",
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ClientBean clientBean = new ClientBean();
		// Presets ctype '2' on the blank search bean, the same value editlist forces on submit.
		clientBean.setCtype("2");
		model.addAttribute("formBean", clientBean);
		return baseurl + "editlist";
	}

	/**
	 * 资料修改权限列表 代码:editlist.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "editlist.ehtm")
	public String editlist(HttpServletRequest request,
			@ModelAttribute("formBean") ClientBean cBean, ModelMap model) {

		// 会员类型 代码1318
		TreeMap member_type = udao.getTypeByECode("1318", true);
		// 会员级别 代码1319
		TreeMap member_level = udao.getTypeByECode("1319", true);
		// 卡号状态 代码1321
		TreeMap state = udao.getTypeByECode("1321", true);
		model.addAttribute("state", state);

		// Forces ctype '2' whatever the form sent.
		cBean.setCtype("2");
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean, model),
					memberBeanClass, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("member_type", member_type);
		model.addAttribute("member_level", member_level);
		return baseurl + "editlist";
	}

	/**
	 * 消费积点设置 代码:consumePoints
	 * 
	 */
	@RequestMapping(baseurl + "consumePoints.ehtm")
	public String consumePoints(HttpServletRequest request, ModelMap model) {

		// Left join from the level codes (parent 1319), so every level appears even without a
		// saved setting. nvl turns missing money and points into ''.
		String sql = "select a.member_type,a.val,nvl(b.consume_money,'') consume_money,nvl(b.points,'') points "
				+ "from (select name member_type,value val from tot_e_code "
				+ "where p_id='1319') a "
				+ "left join (select * from cmt_consume_points) b " + " on a.val=b.member_type";

		// ParameterizedBeanPropertyRowMapper fills MemberBean properties by column name, so the
		// aliases member_type, val, consume_money and points must match property names.
		List list = sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(memberBeanClass));
		model.addAttribute("list", list);
		return baseurl + "consumePoints";
	}

	/**
	 * 消费积点设置保存 代码:saveconsumePoints
	 * 
	 */
	@RequestMapping(baseurl + "saveconsumePoints.ehtm")
	public String saveconsumePoints(HttpServletRequest request, ModelMap model) {
		// The view posts comma-joined strings: valh holds level values, and consume_moneyh and
		// pointsh hold the matching entries in the same order.
		String valh = request.getParameter("valh");
		String consume_moneyh = request.getParameter("consume_moneyh");
		String pointsh = request.getParameter("pointsh");
		// val uses the default split, which drops trailing empty strings, while the others pass -1
		// and keep them, so a blank last entry still lines up. Example: consume_moneyh '10,' gives
		// ['10',''] and index 1 exists; without -1 it would give ['10']. Each other array needs at
		// least val.length entries, and a missing parameter makes split throw.
		String[] val = valh.split(",");
		String[] consume_money = consume_moneyh.split(",", -1);
		String[] points = pointsh.split(",", -1);
		/**
		 * 批量添加
		 */
		List<Object[]> batch = new ArrayList<Object[]>();
		// Builds one parameter row per level in the order member_type, consume_money, points,
		// matching the insert's placeholders.
		for (int j = 0; j < val.length; j++) {
			MemberBean mb = new MemberBean();
			mb.setConsume_money(consume_money[j]);
			mb.setMember_type(val[j]);
			mb.setPoints(points[j]);
			Object[] values = new Object[] { mb.getMember_type(),
					mb.getConsume_money(), mb.getPoints() };
			batch.add(values);
		}
		// The delete followed by the batch insert replaces the whole table with the submitted
		// rows. They run as two separate calls.
		sjt.update("delete from cmt_consume_points");
		sjt
				.batchUpdate(
						"insert into cmt_consume_points values(seq_cmt_consume_points.nextval,?,?,?)",
						batch);
		batch.clear();
		// sign '1' is put into the model before consumePoints queries again and returns its view.
		model.addAttribute("sign", "1");
		return consumePoints(request, model);
	}

	/*********************************************************************************
	 * 消费记录查询 则募集分页查询 代码:infoConsumption.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "infoConsumption.ehtm")
	public String infoPoints(HttpServletRequest request, ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Placeholder query that matches only id 0, mapped to ClientBean, unlike the list
			// version.
			udao.addListToPage(page,
					"select * from cmt_consume_info where id in(0)",
					clientBeanClass, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TreeMap member_type = udao.getTypeByECode("1318", true);
		model.addAttribute("member_type", member_type);
		model.addAttribute("formBean", new MemberBean());
		return baseurl + "infoConsumption";
	}

	/**
	 * 消费记录查询 则募集分页查询 代码:infoConsumptionlist.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "infoConsumptionlist.ehtm")
	public String infoPointslist(@ModelAttribute("formBean") MemberBean mBean,
			HttpServletRequest request, ModelMap model) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// getPointsSql joins consumption rows with client and member data; the list is keyed
			// on id.
			udao.addListToPage(page, getPointsSql(request, mBean, model),
					memberBeanClass, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TreeMap member_type = udao.getTypeByECode("1318", true);
		model.addAttribute("member_type", member_type);
		model.addAttribute("formBean", mBean);
		return baseurl + "infoConsumption";
	}

	/**
	 * 级别积分线性设置 代码:pointsEdit
	 * 
	 */
	@RequestMapping(baseurl + "pointsEdit.ehtm")
	public String pointsEdit(HttpServletRequest request, ModelMap model) {
		// Left join from the level codes (parent 1319), so every level has a row; nvl blanks the
		// missing range, online and notes values.
		String sql = "select a.member_type,a.val,nvl(b.linear_range,'') linear_range,nvl(b.linear_online,'') linear_online,nvl(b.notes,'') notes "
				+ "from((select name member_type,value val from tot_e_code where p_id='1319'))a "
				+ "left join (select * from cmt_member_points) b "
				+ "on a.val=b.member_type";

		List list = sjt.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(memberBeanClass));
		model.addAttribute("list", list);
		return baseurl + "pointsEdit";
	}

	/**
	 * 级别积分线性设置保存 代码:savePoints
	 * 
	 */
	@RequestMapping(baseurl + "savePoints.ehtm")
	public String savePoints(HttpServletRequest request, ModelMap model) {
		// Same comma-joined posting scheme as saveconsumePoints, with four parallel lists.
		String valh = request.getParameter("valh");
		String linear_rangeh = request.getParameter("linear_rangeh");
		String linear_onlineh = request.getParameter("linear_onlineh");
		String notesh = request.getParameter("notesh");
		// valh drops trailing empties while the other three keep them via -1. Each must have at
		// least val.length entries, or the loop indexes past its end.
		String[] val = valh.split(",");
		String[] linear_range = linear_rangeh.split(",", -1);
		String[] linear_online = linear_onlineh.split(",", -1);
		String[] notes = notesh.split(",", -1);
		/**
		 * 批量添加
		 */
		List<Object[]> batch = new ArrayList<Object[]>();
		// Each parameter row is member_type, linear_range, linear_online, notes, matching the four
		// placeholders after the sequence value.
		for (int j = 0; j < val.length; j++) {
			MemberBean mb = new MemberBean();
			mb.setMember_type(val[j]);
			mb.setLinear_range(linear_range[j]);
			mb.setLinear_online(linear_online[j]);
			mb.setNotes(notes[j]);
			Object[] values = new Object[] { mb.getMember_type(),
					mb.getLinear_range(), mb.getLinear_online(),
					mb.getNotes() };
			batch.add(values);
		}
		// Full replacement: all rows are deleted, then the submitted rows are inserted in one
		// batch.
		sjt.update("delete from cmt_member_points");
		sjt
				.batchUpdate(
						"insert into cmt_member_points values(seq_cmt_member_points.nextval,?,?,?,?)",
						batch);
		batch.clear();
		model.addAttribute("sign", "1");
		// sign '1' reaches the view that pointsEdit rebuilds from the newly saved rows.
		return pointsEdit(request, model);
	}

	/*******************************************************************************
	 * 优惠会员款型查询 代码:points.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "points.ehtm")
	public String points(HttpServletRequest request, ModelMap model) {
		try {
			// 会员级别 代码1319
			TreeMap member_level = udao.getTypeByECode("1319", true);
			PageBean page = new PageBean();
			page.setRequest(request);
			// Placeholder query that matches only id 0 in cmt_upgrade.
			udao.addListToPage(page,
					"select * from cmt_upgrade where id in(0)",
					memberBeanClass, "id", true);
			model.addAttribute("member_level", member_level);
			model.addAttribute("formBean", new MemberBean());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "points";
	}

	/**
	 * 优惠会员款型查询 代码:pointslist.ehtm
	 * 
	 */
	@RequestMapping(baseurl + "pointslist.ehtm")
	public String pointslist(@ModelAttribute("formBean") MemberBean mBean,
			HttpServletRequest request, ModelMap model) {

		try {
			// 会员级别 代码1319
			TreeMap member_level = udao.getTypeByECode("1319", true);
			PageBean page = new PageBean();
			page.setRequest(request);
			// Unlike most list handlers, this does not re-add formBean; the level lookup is added
			// only if the list call succeeds.
			udao.addListToPage(page, getPointsSqlStr(request, mBean, model),
					memberBeanClass, "id", true);
			model.addAttribute("member_level", member_level);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "points";
	}

	// 优惠会员款型查询 模糊查询
	private String getPointsSqlStr(HttpServletRequest request, MemberBean cBean,
			ModelMap model) {
		// Inner joins with cmt_client_expend and cmt_member on cid, so upgrade rows without both
		// matches are left out.
		String sql = "select a.id,b.cid,b.cname,c.member_id,a.times,c.member_level,a.oldlevel "
				+ "from cmt_upgrade a ,cmt_client_expend b,cmt_member c "
				+ "where a.cid=b.cid and a.cid=c.cid";
		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			// The start day is padded to 00:00:00 and the end day to 23:59:59, so both bounds
			// include the whole day. With day D the clauses read times>=to_char('D 00:00:00') and
			// times<=to_char('D 23:59:59').
			sql += " and a.times>=to_char('" + esc(cBean.getStattime())
					+ " 00:00:00')";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and a.times<=to_char('" + esc(cBean.getEndtime())
					+ " 23:59:59')";
		}
		if (cBean.getCid() != null && !"".equals(cBean.getCid())) {
			sql += " and b.cid like '%" + esc(cBean.getCid()) + "%' ";
		}
		if (cBean.getCname() != null && !"".equals(cBean.getCname())) {
			sql += " and b.cname like '%" + esc(cBean.getCname()) + "%' ";
		}
		if (cBean.getMember_id() != null && !"".equals(cBean.getMember_id())) {
			sql += " and c.member_id like '%" + esc(cBean.getMember_id()) + "%' ";
		}
		return sql;
	}

	// 则募记录查询 模糊查询
	private String getPointsSql(HttpServletRequest request, MemberBean cBean,
			ModelMap model) {
		// Collects optional conditions in where, each starting with ' and', then appends them
		// after the fixed join condition in the returned select.
		String where = "";
		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			where += " and a.in_time >= to_char('" + esc(cBean.getStattime())
					+ " 00:00:00')";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			where += " and a.in_time <= to_char('" + esc(cBean.getEndtime())
					+ " 23:59:59')";
		}
		if (cBean.getCid() != null && !"".equals(cBean.getCid())) { // 会员卡号
			where += " and b.cid like '%" + esc(cBean.getCid()) + "%' ";
		}

		if (cBean.getCname() != null && !"".equals(cBean.getCname())) { // 会员姓名
			where += " and b.cname like '%" + esc(cBean.getCname()) + "%' ";
		}

		if (cBean.getMember_id() != null && !"".equals(cBean.getMember_id())) {
			where += " and c.member_id like '%" + esc(cBean.getMember_id()) + "%' ";
		}
		// consumemoney is an upper bound, compared with a quoted value.
		if (cBean.getConsumemoney() != null
				&& !"".equals(cBean.getConsumemoney())) {
			where += " and a.consumemoney <= '" + esc(cBean.getConsumemoney())
					+ "' ";
		}
		if (cBean.getOrder_id() != null && !"".equals(cBean.getOrder_id())) {
			where += " and a.order_id like '%" + esc(cBean.getOrder_id()) + "%' ";
		}
		// consume_type and consumemoney_sign are exact matches; the text fields use LIKE with
		// wildcards on both sides.
		if (cBean.getConsume_type() != null
				&& !"".equals(cBean.getConsume_type())) {
			where += " and a.consume_type = '" + esc(cBean.getConsume_type()) + "' ";
		}
		if (cBean.getConsumemoney_sign() != null
				&& !"".equals(cBean.getConsumemoney_sign())) {
			where += " and a.consumemoney_sign = '"
					+ esc(cBean.getConsumemoney_sign()) + "' ";
		}
		// nvl makes a missing consumepoints read as 0.
		return "select b.cname,b.csex,b.telephone,b.cid,a.id,a.consume_id,a.user_id,a.in_time,nvl(a.consumepoints,0) consumepoints,a.consumemoney,a.consume_type,a.consumemoney_sign,"
				+ "a.order_id,c.member_type,c.member_id from cmt_consume_info a,cmt_client_expend b,cmt_member c "
				+ "where a.cid=b.cid and b.cid=c.cid "
				+ where;
	}

	/**
	 * 会员卡续费历史查询条件 代码:getRenewalsBySql
	 * 
	 */
	private String getRenewalsBySql(HttpServletRequest request,
			MemberBean mBean, ModelMap model) {
		// cid uses LIKE, so a cid that is a substring of others matches them too. result_time
		// bounds compare directly with quoted strings, without to_char.
		String sql = "select a.member_id,a.balance,b.* from cmt_member a,cmt_renewals b where a.cid=b.cid";
		if (mBean.getCid() != null && !"".equals(mBean.getCid())) { // 会员卡号
			sql += " and a.cid like '%" + esc(mBean.getCid()) + "%'";
		}
		if (mBean.getStattime() != null && !"".equals(mBean.getStattime())) {
			sql += " and b.result_time>='" + esc(mBean.getStattime())
					+ " 00:00:00'";
		}
		if (mBean.getEndtime() != null && !"".equals(mBean.getEndtime())) {
			sql += " and b.result_time<='" + esc(mBean.getEndtime()) + " 23:59:59'";
		}
		if (mBean.getMember_id() != null && !"".equals(mBean.getMember_id())) { // 会员会号
			sql += " and a.member_id like '%" + esc(mBean.getMember_id()) + "%'";
		}
		if (mBean.getResult() != null && !"".equals(mBean.getResult())) { // 金额
			// The amount is matched as text with LIKE, so 5 also matches 15 or 50.
			sql += " and b.result like '%" + esc(mBean.getResult()) + "%'";
		}
		return sql;
	}

	// 会员续费列表 模糊查询
	private String getRenewalsSqlStr(HttpServletRequest request,
			ClientBean mBean, ModelMap model) {
		// where 1=1 plus the join conditions let every optional clause start with ' and'.
		String sql = "select b.cid,a.impdate,a.cname,a.csex,a.in_time,a.homephone,a.phone,a.fax,a.telephone,b.member_id,"
				+ "b.member_level,b.member_type,b.balance,b.deposit,b.state,b.member_time,b.member_etime,b.now_points "
				+ "from cmt_client c,cmt_client_expend a,cmt_member b "
				+ "where 1=1 and a.cid=b.cid and a.cid=c.cid ";

		if (mBean.getStattime() != null && !"".equals(mBean.getStattime())) {
			sql += " and a.impdate>=to_char('" + esc(mBean.getStattime())
					+ " 00:00:00')";
		}
		if (mBean.getEndtime() != null && !"".equals(mBean.getEndtime())) {
			sql += " and a.impdate<=to_char('" + esc(mBean.getEndtime())
					+ " 23:59:59')";
		}
		if (mBean.getCid() != null && !"".equals(mBean.getCid())) {
			sql += " and a.cid like '%" + esc(mBean.getCid()) + "%'";
		}
		if (mBean.getMember_id() != null && !"".equals(mBean.getMember_id())) {
			sql += " and b.member_id like '%" + esc(mBean.getMember_id()) + "%'";
		}

		if (mBean.getCname() != null && !"".equals(mBean.getCname())) {
			sql += " and a.cname like '%" + esc(mBean.getCname()) + "%'";
		}

		// ctype is an exact match here; handlers calling this set it to '2'.
		if (mBean.getCtype() != null && !"".equals(mBean.getCtype())) {
			sql += " and c.ctype='" + esc(mBean.getCtype()) + "'";
		}

		// 电话类型
		if (mBean.getType() != null && !"".equals(mBean.getType())) {
			// The single type value is searched in all four phone columns, and a match in any one
			// of them is enough.
			sql += " and (a.telephone like '%" + esc(mBean.getType())
					+ "%' or a.homephone like '%" + esc(mBean.getType()) + "%'"
					+ " or a.phone like '%" + esc(mBean.getType())
					+ "%' or a.fax like '%" + esc(mBean.getType()) + "%')";
		}

		return sql;
	}

	// 会员卡有效期管理 模糊查询
	private String getMemberSqlStr(HttpServletRequest request,
			MemberBean mBean, ModelMap model) {
		// Same joins as getRenewalsSqlStr but without member_etime, and with sex, balance, state
		// and points filters.
		String sql = "select b.cid,a.impdate,a.cname,a.csex,a.in_time,a.homephone,a.phone,a.fax,a.telephone,b.member_id,"
				+ "b.member_level,b.member_type,b.balance,b.deposit,b.state,b.member_time,b.now_points "
				+ "from cmt_client c,cmt_client_expend a,cmt_member b "
				+ "where 1=1 and a.cid=b.cid and a.cid=c.cid ";

		if (mBean.getStattime() != null && !"".equals(mBean.getStattime())) {
			sql += " and a.impdate>=to_char('" + esc(mBean.getStattime())
					+ " 00:00:00')";
		}
		if (mBean.getEndtime() != null && !"".equals(mBean.getEndtime())) {
			sql += " and a.impdate<=to_char('" + esc(mBean.getEndtime())
					+ " 23:59:59')";
		}
		if (mBean.getCid() != null && !"".equals(mBean.getCid())) {
			sql += " and a.cid like '%" + esc(mBean.getCid()) + "%'";
		}
		if (mBean.getCsex() != null && !"".equals(mBean.getCsex())) {
			sql += " and a.csex='" + esc(mBean.getCsex()) + "'";
		}
		if (mBean.getMember_id() != null && !"".equals(mBean.getMember_id())) {
			sql += " and b.member_id like '%" + esc(mBean.getMember_id()) + "%'";
		}

		if (mBean.getCname() != null && !"".equals(mBean.getCname())) {
			sql += " and a.cname like '%" + esc(mBean.getCname()) + "%'";
		}

		if (mBean.getBalance() != null && !"".equals(mBean.getBalance())) {
			sql += " and b.balance like '%" + esc(mBean.getBalance()) + "%'";
		}

		// state is an exact match here, unlike the LIKE in getSqlStr.
		if (mBean.getState() != null && !"".equals(mBean.getState())) {
			sql += " and b.state='" + esc(mBean.getState()) + "'";
		}

		if (mBean.getNow_points() != null
				&& !"".equals(mBean.getNow_points())) {
			sql += " and b.now_points like '%" + esc(mBean.getNow_points()) + "%'";
		}
		// ctype uses LIKE with wildcards, so the forced '2' matches any ctype containing 2.
		if (mBean.getCtype() != null && !"".equals(mBean.getCtype())) {
			sql += " and c.ctype like '%" + esc(mBean.getCtype()) + "%'";
		}

		// 电话类型
		if (mBean.getType() != null && !"".equals(mBean.getType())) {
			sql += " and (a.telephone like '%" + esc(mBean.getType())
					+ "%' or a.homephone like '%" + esc(mBean.getType()) + "%'"
					+ " or a.phone like '%" + esc(mBean.getType())
					+ "%' or a.fax like '%" + esc(mBean.getType()) + "%')";
		}
		return sql;
	}

	// 会员卡有效期管理 模糊查询
	private String getValiditySqlStr(HttpServletRequest request,
			ClientBean cBean, ModelMap model) {
		// The start bound applies to member_time and the end bound to member_etime. With both
		// filled, the query selects memberships starting on or after the first day and ending on
		// or before the last.
		String sql = "select b.mid,a.cid,a.birthdate,b.member_id,a.cname,b.member_type,"
				+ "b.member_level,b.member_time,b.member_etime,a.csex,a.post,b.state,a.nation "
				+ "from cmt_client c,cmt_client_expend a,cmt_member b "
				+ "where 1=1 and a.cid=b.cid and a.cid=c.cid ";

		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			sql += " and b.member_time>='" + esc(cBean.getStattime())
					+ " 00:00:00'";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and b.member_etime<='" + esc(cBean.getEndtime())
					+ " 23:59:59'";
		}

		if (cBean.getCid() != null && !"".equals(cBean.getCid())) {
			sql += " and a.cid like '%" + esc(cBean.getCid()) + "%'";
		}
		if (cBean.getCsex() != null && !"".equals(cBean.getCsex())) {
			sql += " and a.csex = '" + esc(cBean.getCsex()) + "'";
		}
		if (cBean.getMember_id() != null && !"".equals(cBean.getMember_id())) {
			sql += " and b.member_id like '%" + esc(cBean.getMember_id()) + "%'";
		}
		if (cBean.getCname() != null && !"".equals(cBean.getCname())) {
			sql += " and a.cname like '%" + esc(cBean.getCname()) + "%'";
		}
		if (cBean.getCtype() != null && !"".equals(cBean.getCtype())) {
			sql += " and c.ctype ='" + esc(cBean.getCtype()) + "'";
		}
		return sql;
	}

	// 会员卡操作 模糊查询
	private String getSqlStrOp(HttpServletRequest request, MemberBean cBean,
			ModelMap model) {
		// Single-table query on the operation log; where 1=1 lets each filter start with ' and'.
		String sql = "select * from cmt_member_operation where 1=1 ";

		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			sql += " and in_time>=to_char('" + esc(cBean.getStattime())
					+ " 00:00:00')";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and in_time<=to_char('" + esc(cBean.getEndtime())
					+ " 23:59:59')";
		}

		if (cBean.getCid() != null && !"".equals(cBean.getCid())) {
			sql += " and cid like '%" + esc(cBean.getCid()) + "%'";
		}
		if (cBean.getCname() != null && !"".equals(cBean.getCname())) {
			sql += " and cname like '%" + esc(cBean.getCname()) + "%'";
		}

		// member_staut is matched exactly.
		if (cBean.getMember_staut() != null
				&& !"".equals(cBean.getMember_staut())) {
			sql += " and member_staut='" + esc(cBean.getMember_staut()) + "'";
		}
		if (cBean.getMember_id() != null && !"".equals(cBean.getMember_id())) {
			sql += " and member_id='" + esc(cBean.getMember_id()) + "'";
		}
		return sql;
	}

	// 会员编辑 模糊查询
	private String getSqlStr(HttpServletRequest request, ClientBean cBean,
			ModelMap model) {
		// cmt_client is inner-joined to cmt_client_expend and left-joined to cmt_member, so
		// clients without a member row are listed with null member columns unless a member filter
		// excludes them.
		String sql = "select c.cid,c.ctype,ce.impdate,ce.cname,ce.csex,cm.member_id,cm.member_type,cm.member_level,cm.mid,cm.state,ce.telephone,ce.homephone from cmt_client c join cmt_client_expend ce on c.cid=ce.cid left join cmt_member cm on c.cid=cm.cid where 1=1 ";
		if (cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			sql += " and ce.impdate>=to_char('" + esc(cBean.getStattime())
					+ " 00:00:00')";
		}
		if (cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and ce.impdate<=to_char('" + esc(cBean.getEndtime())
					+ " 23:59:59')";
		}

		if (cBean.getCid() != null && !"".equals(cBean.getCid())) {
			sql += " and c.cid like '%" + esc(cBean.getCid()) + "%'";
		}
		if (cBean.getCsex() != null && !"".equals(cBean.getCsex())) {
			sql += " and ce.csex = '" + esc(cBean.getCsex()) + "'";
		}
		if (cBean.getMember_id() != null && !"".equals(cBean.getMember_id())) {
			sql += " and cm.member_id like '%" + esc(cBean.getMember_id()) + "%'";
		}
		// state uses LIKE with wildcards, so a one-character state matches any stored state
		// containing it.
		if (cBean.getState() != null && !"".equals(cBean.getState())) {
			sql += " and cm.state like '%" + esc(cBean.getState()) + "%'";
		}
		if (cBean.getMember_level() != null
				&& !"".equals(cBean.getMember_level())) {
			// member_level is an exact match.
			sql += " and cm.member_level ='" + esc(cBean.getMember_level()) + "'";
		}
		if (cBean.getCname() != null && !"".equals(cBean.getCname())) {
			sql += " and ce.cname like '%" + esc(cBean.getCname()) + "%'";
		}
		if (cBean.getCtype() != null && !"".equals(cBean.getCtype())) {
			sql += " and c.ctype like '%" + esc(cBean.getCtype()) + "%'";
		}
		if (cBean.getType() != null && !"".equals(cBean.getType())) {
			sql += " and (ce.telephone like '%" + esc(cBean.getType())
					+ "%' or ce.homephone like '%" + esc(cBean.getType()) + "%'"
					+ " or ce.phone like '%" + esc(cBean.getType())
					+ "%' or ce.fax like '%" + esc(cBean.getType()) + "%')";
		}
		return sql;
	}

	// 领卡信息 模糊查询
	private String getCodeSqlStr(HttpServletRequest request, MemberBean mBean,
			ModelMap model) {
		// Shares its conditions with getCodeSqlStrCount. stattime and endtime bound in_time; stime
		// and etime bound people_time.
		String sql = "select * from cmt_member_card where 1=1";
		if (mBean.getStattime() != null && !"".equals(mBean.getStattime())) {
			sql += " and in_time>=to_char('" + esc(mBean.getStattime())
					+ " 00:00:00')";
		}
		if (mBean.getEndtime() != null && !"".equals(mBean.getEndtime())) {
			sql += " and in_time<=to_char('" + esc(mBean.getEndtime())
					+ " 23:59:59')";
		}
		if (mBean.getMember_id() != null && !"".equals(mBean.getMember_id())) {
			sql += " and member_id like '%" + esc(mBean.getMember_id()) + "%'";
		}
		if (mBean.getStime() != null && !"".equals(mBean.getStime())) {
			sql += " and people_time>=to_char('" + esc(mBean.getStime())
					+ " 00:00:00')";
		}
		if (mBean.getEtime() != null && !"".equals(mBean.getEtime())) {
			sql += " and people_time<=to_char('" + esc(mBean.getEtime())
					+ " 23:59:59')";
		}
		if (mBean.getState() != null && !"".equals(mBean.getState())) {
			sql += " and state='" + esc(mBean.getState()) + "'";
		}
		return sql;
	}

	private String getCodeSqlStrCount(HttpServletRequest request,
			MemberBean mBean, ModelMap model) {
		// Sums price instead of counting, under the same conditions, so NumCount shows a total
		// amount. With no matching rows the SQL sum is null.
		String sql = "select sum(price) from cmt_member_card where 1=1";
		if (mBean.getStattime() != null && !"".equals(mBean.getStattime())) {
			sql += " and in_time>=to_char('" + esc(mBean.getStattime())
					+ " 00:00:00')";
		}
		if (mBean.getEndtime() != null && !"".equals(mBean.getEndtime())) {
			sql += " and in_time<=to_char('" + esc(mBean.getEndtime())
					+ " 23:59:59')";
		}
		if (mBean.getMember_id() != null && !"".equals(mBean.getMember_id())) {
			sql += " and member_id like '%" + esc(mBean.getMember_id()) + "%'";
		}
		if (mBean.getStime() != null && !"".equals(mBean.getStime())) {
			sql += " and people_time>=to_char('" + esc(mBean.getStime())
					+ " 00:00:00')";
		}
		if (mBean.getEtime() != null && !"".equals(mBean.getEtime())) {
			sql += " and people_time<=to_char('" + esc(mBean.getEtime())
					+ " 23:59:59')";
		}
		if (mBean.getState() != null && !"".equals(mBean.getState())) {
			sql += " and state='" + esc(mBean.getState()) + "'";
		}
		return sql;
	}

	/**
	 * 字符串常量中的单引号转义
	 */
	private static String esc(String value) {
		// Doubles each single quote so the value stays inside its quoted literal: a'b becomes
		// a''b. Null comes back unchanged, and concatenation then writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 取出用户姓名并转换成TreeMap形式
	 */
	public TreeMap<String, String> getUserName(boolean withDefault) {
		// TreeMap keeps keys sorted, and the empty key sorts before any other, so the default
		// entry comes first. Keys are user_id and values user_name; a repeated user_id keeps the
		// last name read.
		TreeMap<String, String> username = new TreeMap<String, String>();
		if (withDefault) {
			username.put("", "请选择");
		}
		String sql = "select * from pmt_user ";// 查询用户信息

		// Reads all pmt_user rows and maps them by property name into UserBean.
		List result = sjt.query(sql, ParameterizedBeanPropertyRowMapper
				.newInstance(UserBean.class));

		Iterator it = result.iterator();
		while (it.hasNext()) {
			UserBean ub = (UserBean) it.next();
			username.put(ub.getUser_id(), ub.getUser_name());
		}
		return username;
	}
}
