/*
 * Web endpoints for keeping a phonearea table of number prefixes, with their area and t values,
 * and for using it to fill in phone area fields for the clients of an import batch. Listing,
 * adding, editing and removing prefixes go through IUtilsDao, or through SimpleJdbcTemplate for
 * bound statements. phonearea1 resets a batch's pastatus and then copies the area and t of each
 * client telephone's seven-digit prefix into the client's expend row. It then redirects to
 * batchStatistics, the batch list, and clientList shows one batch's clients with the area values
 * filled in. Text request values are passed through escapeSql before they are concatenated into
 * SQL.
 */
package com.tordazo.action.phonearea;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.imp.ImpBatchBean;
import com.tordazo.bean.phonearea.PhoneAreaBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PhoneController {
	/**
	 * Prefix for the view names returned by the phonearea list, add and update pages.
	 */
	private final String	baseurl	= "/module/phonearea/";

	@Autowired
	private IUtilsDao		udao;

	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(value = "/module/phonearea/list.ehtm")
	public String list(HttpServletRequest request, PhoneAreaBean bean, ModelMap model) {
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// If the query or paging throws, the error is only printed, and the page renders
			// without itemlist but still gets dform.
			List<PhoneAreaBean> list = udao.addListToPage(page, getsql(request), PhoneAreaBean.class, "id", true);
			model.addAttribute("itemlist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", bean);
		return baseurl + "index";
	}

	@RequestMapping(value = "/module/phonearea/add.ehtm")
	public String add(PhoneAreaBean bean, ModelMap model) {
		model.addAttribute("dform", bean);
		return baseurl + "add";
	}

	@RequestMapping(value = "/module/phonearea/save")
	public String save(@ModelAttribute("dform") PhoneAreaBean bean, HttpServletRequest request) {
		// save and update call the same udao.save with "id" as the key column, so both form posts
		// end up in one DAO path.
		udao.save("phonearea", bean, "id");
		return "redirect:/module/phonearea/list.ehtm";
	}

	@RequestMapping(value = "/module/phonearea/update.ehtm")
	public String upd(PhoneAreaBean bean, ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		// The bound bean is discarded, so dform is null unless id is present and all digits; the
		// digit check is what allows id to be concatenated directly.
		bean = null;
		if (id != null && id.matches("\\d+")) {
			bean = (PhoneAreaBean) udao.getBeanBySql("select  * from phonearea where id =" + id, PhoneAreaBean.class);
		}
		model.addAttribute("dform", bean);
		return baseurl + "update";
	}

	@RequestMapping(value = "/module/phonearea/updatek.ehtm")
	public String update(@ModelAttribute("dform") PhoneAreaBean bean, HttpServletRequest request) {
		udao.save("phonearea", bean, "id");
		return "redirect:/module/phonearea/list.ehtm";
	}

	@RequestMapping(value = "/module/phonearea/remove.ehtm")
	public String remove(HttpServletRequest request) {
		String id = request.getParameter("id");
		// id is bound as a parameter; a missing id binds null, and "id = null" matches no row, so
		// nothing is deleted.
		sjt.update("delete from phonearea where id =?", id);
		return "redirect:/module/phonearea/list.ehtm";
	}

	public String getsql(HttpServletRequest request) {
		String num = request.getParameter("num");
		String area = request.getParameter("area");
		// "where 1=1" lets each optional filter be appended with a leading " and" whether or not
		// an earlier one was added.
		String sql = "select  * from  phonearea where 1=1";
		if (num != null && !"".equals(num)) {
			// Prefix match: num=138 produces "num like '138%'", so every stored number starting
			// with 138 is listed. Empty or absent values add no filter.
			sql += " and num like '" + escapeSql(num) + "%'";
		}
		if (area != null && !"".equals(area)) {
			sql += " and area like '" + escapeSql(area) + "%'";
		}
		return sql;
	}

	/**
	 * Doubles each backslash, then each single quote, so the value stays inside the quoted literal
	 * it is placed in; for example, O'Neil becomes O''Neil.
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	/**获取客户批次统计信息
	 * 
	 */
	@RequestMapping(value = "/module/phonearea/batchStatistics.ehtm")
	public String batchStatistics(HttpServletRequest request, PhoneAreaBean bean, ModelMap model) {
		try {
			// 分页
			PageBean page = new PageBean();
			page.setRequest(request);

			String sql = "select pastatus,bid,bname,imptime,filterstate,than_flag,is_direct,bexportNum,sumNum,sucNum,(sumNum-sucNum) as bugNum from cmt_batch  where 1=1  ";
			String c_time = request.getParameter("c_time");
			String c_time_end = request.getParameter("c_time1");
			String task_name = request.getParameter("task_name");
			String task_id = request.getParameter("task_id");
			String bid = request.getParameter("bid");// 批次编号
			String bname = request.getParameter("bname");// 批次名称
			// The filter values are echoed back as request attributes so the view can refill the
			// search form.
			request.setAttribute("c_time", c_time);
			request.setAttribute("c_time1", c_time_end);
			request.setAttribute("task_name", task_name);
			request.setAttribute("task_id", task_id);
			request.setAttribute("bid", bid);
			request.setAttribute("bname", bname);
			if (bid != null && !bid.equals("")) {
				sql += " and bid='" + escapeSql(bid) + "'";
			}
			if (task_id != null && !task_id.equals("")) {
				sql += " and tid='" + escapeSql(task_id) + "'";
			}
			if (c_time != null && !c_time.equals("")) {
				// The start date is widened to its first second and the end date to its last
				// second, so a range with the same start and end day covers that whole day.
				sql += " and imptime>='" + escapeSql(c_time) + " 00:00:00'";
			}
			if (c_time_end != null && !c_time_end.equals("")) {
				sql += " and imptime<='" + escapeSql(c_time_end) + " 23:59:59'";
			}
			// Newest imports come first.
			sql += " order by imptime desc ";
			udao.addListToPage(page, sql, ImpBatchBean.class, "bid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", bean);
		return "/module/phonearea/list";
	}
	/**获取归属地和分类信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/phonearea/phonearea1.ehtm")
	public String phonearea1(HttpServletRequest request) {
		System.out.println("------start:" + DateTs.currDateTime());
		String bid = request.getParameter("bid");
		String type = request.getParameter("type");
		String sql = " update cmt_batch  set pastatus='0'  where bid=?";
		// pastatus is set to '0' before any lookup runs, and it is set even when type selects no
		// work or the lookup loop fails.
		sjt.update(sql, bid);
		try {
			// type 0 updates only cmt_client_expend, type 1 also updates the temp tables, and any
			// other value only resets the status. A missing type throws here, and the catch below
			// prints it.
			if (type.equals("0") || type.equals("1")) {
				sql = " select a.cid,b.telephone from cmt_client a,cmt_client_expend b where b.telephone<>'' and a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "'";
				List<ClientBean> list = udao.getListBySql(sql, ClientBean.class);
				int length = list.size();
				String phone = "";
				String cid = "";
				List<PhoneAreaBean> listarea = null;
				for (int j = 0; j < length; j++) {
					phone = list.get(j).getTelephone();
					cid = list.get(j).getCid();
					// Numbers shorter than seven characters are skipped because the lookup key is
					// a fixed seven-character prefix.
					if (phone.length() < 7) {
						continue;
					}
					// For example, 13812345678 is looked up as num '1381234'; only the first
					// matching phonearea row's area and t are written to phonearea and phonet.
					phone = phone.substring(0, 7);
					sql = " select t,area from phonearea where num='" + escapeSql(phone) + "' ";
					listarea = udao.getListBySql(sql, PhoneAreaBean.class);
					if (listarea.size() > 0) {
						sql = " update cmt_client_expend set  phonearea=? ,phonet=? where cid=? ";
						sjt.update(sql, listarea.get(0).getArea(), listarea.get(0).getT(), cid);
					}
				}
				if (type.equals("1")) {
					// The temp tables get the same prefix lookup, keyed on the same batch, with
					// results written to cmt_client_expend_temp.
					sql = " select a.cid,b.telephone from cmt_client_temp a,cmt_client_expend_temp b where b.telephone<>'' and a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "'";
					List<ClientBean> tempClientList = udao.getListBySql(sql, ClientBean.class);
					length = tempClientList.size();
					for (int j = 0; j < length; j++) {
						phone = tempClientList.get(j).getTelephone();
						cid = tempClientList.get(j).getCid();
						if (phone.length() < 7) {
							continue;
						}
						phone = phone.substring(0, 7);
						sql = " select t,area from phonearea where num='" + escapeSql(phone) + "' ";
						listarea = udao.getListBySql(sql, PhoneAreaBean.class);
						if (listarea.size() > 0) {
							sql = " update cmt_client_expend_temp set  phonearea=? ,phonet=? where cid=? ";
							sjt.update(sql, listarea.get(0).getArea(), listarea.get(0).getT(), cid);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("------end:" + DateTs.currDateTime());
		// The batch statistics page is shown again whether or not the lookup succeeded.
		return "redirect:/module/phonearea/batchStatistics.ehtm";
	}

	@RequestMapping(value = "/module/phonearea/bclientList.ehtm")
	public String clientList(@RequestParam(value = "bid") String bid, HttpServletRequest request, ModelMap model) {
		// 分页
		PageBean page = new PageBean();
		page.setRequest(request);
		String istemp = request.getParameter("istemp");
		String sql = "";
		// The istemp request value is overwritten: the temp tables are listed whenever this batch
		// has any joined temp rows, and the main tables are listed otherwise.
		int i = udao.queryFoInt("select count(1) from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "'");
		if (i == 0) {
			istemp = "";
		} else {
			istemp = "1";
		}
		if (istemp != null && !"".equals(istemp)) {
			String issuc = request.getParameter("issuc");
			// With issuc=1, the temp listing is limited to rows whose ctempstate is '4'.
			if ("1".equals(issuc)) {
				sql = "select b.phonearea,b.phonet,a.cid,b.cname,b.telephone from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "' and a.ctempstate='4' ";
			} else {
				sql = "select a.cid,b.cname,b.phonearea,b.phonet,b.telephone from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "'";
			}
		} else {
			sql = "select b.phonearea,b.phonet,a.cid,b.cname,b.telephone from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.cimpbatch='" + escapeSql(bid) + "'";
		}

		try {
			// A paging or query failure is only printed, and the clientList view is still
			// returned.
			udao.addListToPage(page, sql, ClientBean.class, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "/module/phonearea/clientList";
	}

}
