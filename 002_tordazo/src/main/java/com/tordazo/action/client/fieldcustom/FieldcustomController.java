/*
 * Serves the pages that lay out and configure the customizable client fields stored in
 * cmt_client_custom, along with the summary-slot, order-slot and export choices tied to them. Each
 * page handler reads rows through the DAO into request or model attributes. Its paired save
 * handler writes through the SimpleJdbcTemplate. It then either redirects back to the page or
 * calls the page handler directly, so the saved state is reloaded from the database. Nothing is
 * kept between requests other than what is in the tables.
 */
package com.tordazo.action.client.fieldcustom;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.client.TpClientBean;
import com.tordazo.dao.IUtilsDao;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 客户信息 字段自定义
 */
@Controller
public class FieldcustomController {

	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Must stay a compile-time constant, because the request-mapping annotations concatenate it.
	 * It also prefixes every returned view name.
	 */
	private final String baseurl = "/module/client/fieldcustom/";


	/**
	 * 客户信息 自定义字段页面
	 */
	@RequestMapping(value = baseurl + "customIndex.ehtm")
	public String customIndex(HttpServletRequest request, ModelMap model) {
		List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
		List<CmtClientCustomBean> fieldtempList = new ArrayList<CmtClientCustomBean>();
		String isshow = request.getParameter("isshow");
		// On any exception the method returns a null view name instead of a page.
		try {
			// isshow=1 lists every field in one list; otherwise cmt_client_fieldtemp fields go
			// into fieldtempList apart from the rest. Both are ordered by row, then cell.
			if(isshow!=null&&"1".equals(isshow)){
				list = udao.getListBySql("select * from cmt_client_custom a  order by tr_num,td_num  ",
						CmtClientCustomBean.class);
			    request.setAttribute("list", list);
			    request.setAttribute("isshow", isshow);
				return baseurl+"customShowIndex";
			}else{

				list = udao.getListBySql("select * from cmt_client_custom a where a.table_name!='cmt_client_fieldtemp'  order by tr_num,td_num  ",
									CmtClientCustomBean.class);
				fieldtempList = udao.getListBySql("select * from cmt_client_custom a where a.table_name='cmt_client_fieldtemp'  order by tr_num,td_num  ",
						CmtClientCustomBean.class);
			    request.setAttribute("list", list);
			    request.setAttribute("list2", fieldtempList);
			    request.setAttribute("isshow", isshow);
				return baseurl+"customIndex";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	
	/**
	 * 保存自定义字段：isshow=1 时只更新布局，否则重新插入全部字段后删除旧记录
	 */
	@RequestMapping(value = baseurl + "saveCustom.ehtm")
	public String saveCustom(HttpServletRequest request, ModelMap model) {
	   // Every parameter array below is read at the same index i as idArray. The form must
	   // therefore submit each field once per row, in the same order, or the loop will index past
	   // a shorter array.
	   String[] idArray = request.getParameterValues("id");
	   String[] table_nameArray = request.getParameterValues("table_name");
	   String[] field_nameArray = request.getParameterValues("field_name");
	   String[] be_cnameArray = request.getParameterValues("be_cname");
	   String[] now_cnameArray = request.getParameterValues("now_cname");
	   String[] td_lengthArray = request.getParameterValues("td_length");
	   String[] show_typeArray = request.getParameterValues("show_type");
	   String[] choice_typeArray = request.getParameterValues("choice_type");
	   String[] tr_numArray = request.getParameterValues("tr_num");
	   String[] td_numArray = request.getParameterValues("td_num");
	   String[] td_totalArray = request.getParameterValues("td_total");
	   String[] must_selectArray = request.getParameterValues("must_select");
	   String[] is_readonlyArray = request.getParameterValues("is_readonly");
	   String[] dbtypeArray = request.getParameterValues("dbtype");
	   String[] choice_nameArray = request.getParameterValues("choice_name");
	   String[] db_length = request.getParameterValues("db_length");
	   // Fields stored in cmt_client_fieldtemp are renamed in submission order to these column
	   // names. At most ten such fields can be saved; an eleventh would index past this array.
	   String[] tempArray = {"temp01","temp02","temp03","temp04","temp05","temp06","temp07","temp08","temp09","temp10"};
	   String[] tpindexArray = request.getParameterValues("tpindex");
	   List<Object[]> dellist = new ArrayList<Object[]>();
		try {
			// Ids of the rows that exist before the save are collected first. In the rebuild
			// branch they are deleted only after the new rows are in, so the old layout survives
			// until the insert succeeds. In the isshow=1 branch this list is not used.
			List<CmtClientCustomBean> list = udao.getListBySql("select id from cmt_client_custom  ",
											CmtClientCustomBean.class);
			for(int i=0;i<list.size();i++){
				Object[] delvalues = { list.get(i).getId()};
			    dellist.add(delvalues);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Object[]> addlist = new ArrayList<Object[]>();
		List<Object[]> updatelist = new ArrayList<Object[]>();
		
		String isshow = request.getParameter("isshow");
		int tempcount = 0;
	   // If no id parameter is sent, no rows are built. The rebuild branch then runs an empty
	   // insert batch.
	   for(int i=0;idArray!=null&&i<idArray.length;i++){
		    if(isshow!=null&&"1".equals(isshow)){
				// Layout-only update: row, cell and total come straight from the form and are
				// matched by field_name, so every other column keeps its stored value.
				Object[] updatevalues = {tr_numArray[i], td_numArray[i], td_totalArray[i], field_nameArray[i]};
				updatelist.add(updatevalues);
			}else{

				// tempcount advances only for fieldtemp rows, so the first of them gets temp01,
				// the next temp02, and so on, whatever its position among all rows.
				if(table_nameArray[i]!=null&&"cmt_client_fieldtemp".equals(table_nameArray[i])){
					field_nameArray[i] = tempArray[tempcount];
					tempcount++;
				}
				
				// Positions are recomputed from the submission order, two cells per row. For i=0:
				// round(0.5)=1 and 1%2=1, giving row 1, cell 1. For i=1: round(1.0)=1 and 2%2=0,
				// which becomes cell 2. For i=2: round(1.5)=2, giving row 2, cell 1.
				int tr_num = Math.round((i+1)/2f);
				int td_num = (i+1)%2;
				if(td_num==0){
					td_num=2;
				}
				// Null td_length and choice_name are stored as empty strings. td_total is fixed at
				// 1 for every rebuilt row.
				Object[] addvalues = { be_cnameArray[i], now_cnameArray[i], table_nameArray[i], field_nameArray[i], 
						show_typeArray[i], choice_typeArray[i], must_selectArray[i], (td_lengthArray[i]==null?"":td_lengthArray[i]), is_readonlyArray[i], 
						dbtypeArray[i], (choice_nameArray[i]==null?"":choice_nameArray[i]), tr_num, td_num, "1", tpindexArray[i], db_length[i]};
				addlist.add(addvalues);
			}
	   }
		if(isshow!=null&&"1".equals(isshow)){
			sjt.batchUpdate("update cmt_client_custom set tr_num=?,td_num=?,td_total=? where field_name=? ", updatelist);
		}else{
			int[] i = sjt.batchUpdate("insert into cmt_client_custom (be_cname,now_cname,table_name,field_name,show_type,choice_type,must_select,td_length"
											+ ",is_readonly,dbtype,choice_name,tr_num,td_num,td_total,tpindex,db_length) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
											addlist);
			// The old rows are removed only when the insert batch reports at least one statement.
			// Otherwise the previous records are left in place.
			if(i.length>0){
				sjt.batchUpdate("delete from cmt_client_custom where id=?", dellist);
			}
		}

		// The isshow value is carried into the redirect so the user returns to the same view mode.
		return "redirect:/module/client/fieldcustom/customIndex.ehtm?isshow="+isshow;

	}
	
	
	

	/**
	 * 客户信息 DD
	 * 
	 */
	@RequestMapping(value = baseurl + "tpIndex.ehtm")
	public String tpIndex(HttpServletRequest request, ModelMap model) {
		
		List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
		// Maps field_name to display name for the dropdowns. Being a TreeMap, its entries come out
		// sorted by field_name.
		Map<String, String> userTypeMap = new TreeMap<String, String>();
		com.tordazo.bean.client.TpClientBean tbean = new com.tordazo.bean.client.TpClientBean();
		try {
			list = udao.getListBySql("select now_cname,field_name,tpindex from cmt_client_custom a", 
					CmtClientCustomBean.class);
			Iterator  it=list.iterator(); 
			while(it.hasNext()){ 	
				CmtClientCustomBean sb=(CmtClientCustomBean) it.next(); 
				userTypeMap.put(sb.getField_name(), sb.getNow_cname());
				// Rows whose tpindex is 1 to 6 fill the matching slot of the form bean. Other
				// values, including 0, are ignored. If two rows share an index, the one iterated
				// last wins.
				if(sb.getTpindex()!=null&&!"".equals(sb.getTpindex())){
				   if("1".equals(sb.getTpindex())){
					 tbean.setTpindex1(sb.getField_name());
				   }else if("2".equals(sb.getTpindex())){
					 tbean.setTpindex2(sb.getField_name());
				   }else if("3".equals(sb.getTpindex())){
					 tbean.setTpindex3(sb.getField_name());
				   }else if("4".equals(sb.getTpindex())){
					 tbean.setTpindex4(sb.getField_name());
				   }else if("5".equals(sb.getTpindex())){
					 tbean.setTpindex5(sb.getField_name());
				   }else if("6".equals(sb.getTpindex())){
					 tbean.setTpindex6(sb.getField_name());
				   }
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", tbean);
		request.setAttribute("userTypeMap", userTypeMap);
		return (baseurl + "tp_index");
	}
	
	
	@RequestMapping(value = baseurl + "saveTpIndex.ehtm")
	public String saveTpIndex(@ModelAttribute("dform") com.tordazo.bean.client.TpClientBean dform,HttpServletRequest request, ModelMap model) {
		
		String tpname1 = dform.getTpindex1();
		String tpname2 = dform.getTpindex2();
		String tpname3 = dform.getTpindex3();
		String tpname4 = dform.getTpindex4();
		String tpname5 = dform.getTpindex5();
		String tpname6 = dform.getTpindex6();
		// Every row is reset to tpindex 0 before the six chosen fields are marked. This ensures a
		// field dropped from a slot loses its index. The marking runs only when the reset touched
		// at least one row.
		int i = sjt.update("update cmt_client_custom  set tpindex=0");
		if(i>0){
			// If the same field is chosen for two slots, the later update wins. For example, a
			// field picked for slots 1 and 6 ends with tpindex 6.
			sjt.update("update cmt_client_custom set tpindex=1 where field_name=?", tpname1);
			sjt.update("update cmt_client_custom set tpindex=2 where field_name=?", tpname2);
			sjt.update("update cmt_client_custom set tpindex=3 where field_name=?", tpname3);
			sjt.update("update cmt_client_custom set tpindex=4 where field_name=?", tpname4);
			sjt.update("update cmt_client_custom set tpindex=5 where field_name=?", tpname5);
			sjt.update("update cmt_client_custom set tpindex=6 where field_name=?", tpname6);
		}
		
		// The page is rebuilt in the same request instead of redirecting, so the model shows the
		// freshly saved slots.
		return tpIndex(request, model);
	}
	
	
	/**
	 * 订单 DD
	 * 
	 */
	@RequestMapping(value = baseurl + "orderCustomIndex.ehtm")
	public String orderCustomIndex(HttpServletRequest request, ModelMap model) {
		Map<String, String> userTypeMap = new TreeMap<String, String>();
		com.tordazo.bean.client.TpClientBean tbean = new com.tordazo.bean.client.TpClientBean();
		
		//客户信息
	    String cid = request.getParameter("cid");
		// The client row is joined with its cmt_client_fieldtemp row on cid. Subqueries replace
		// the province, city and county ids with names from cmt_citycode.
		String sql = "select  t.*,(select name from cmt_citycode cc where cc.id=province ) province_name,"
				+ "(select name from cmt_citycode cc where cc.id=city ) city_name,(select name from cmt_citycode cc where cc.id=county ) county_name,"
				+ "ccf.*  from cmt_client_expend t,cmt_client_fieldtemp ccf  where  t.cid=ccf.cid and t.cid=?";
		System.out.println(sql);
		List<ClientBean> cbeans = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), cid);
		// If no client matches cid, cbean is null and the view receives no client.
		ClientBean cbean = cbeans.isEmpty() ? null : cbeans.get(0);
		
		request.setAttribute("cbean", cbean);
		
		try {
			userTypeMap.put("", "请选择");
			// The slot index here comes from prt_order_custom through a LEFT JOIN. Fields without
			// an order row get a null tpindex and fill no slot.
			List<CmtClientCustomBean> list = udao.getListBySql("SELECT b.now_cname,b.field_name,a.tpindex FROM cmt_client_custom b LEFT JOIN prt_order_custom a ON  a.field_name=b.field_name ", 
					CmtClientCustomBean.class);
			Iterator  it=list.iterator(); 
			while(it.hasNext()){ 	
				CmtClientCustomBean sb=(CmtClientCustomBean) it.next(); 
				userTypeMap.put(sb.getField_name(), sb.getNow_cname());
				if(sb.getTpindex()!=null&&!"".equals(sb.getTpindex())){
					// Unlike tpIndex, the display name is copied into the bean too.
					// saveOrderCustom writes that name back with the field.
					if("1".equals(sb.getTpindex())){
						tbean.setTpindex1(sb.getField_name());
						tbean.setTpname1(sb.getNow_cname());
					}else if("2".equals(sb.getTpindex())){
						tbean.setTpindex2(sb.getField_name());
						tbean.setTpname2(sb.getNow_cname());
					}else if("3".equals(sb.getTpindex())){
						tbean.setTpindex3(sb.getField_name());
						tbean.setTpname3(sb.getNow_cname());
					}else if("4".equals(sb.getTpindex())){
						tbean.setTpindex4(sb.getField_name());
						tbean.setTpname4(sb.getNow_cname());
					}else if("5".equals(sb.getTpindex())){
						tbean.setTpindex5(sb.getField_name());
						tbean.setTpname5(sb.getNow_cname());
					}else if("6".equals(sb.getTpindex())){
						tbean.setTpindex6(sb.getField_name());
						tbean.setTpname6(sb.getNow_cname());
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", tbean);
		request.setAttribute("userTypeMap", userTypeMap);
		return (baseurl + "orderCustomIndex");
	}
	
	
	@RequestMapping(value = baseurl + "saveOrderCustom.ehtm")
	public String saveOrderCustom(@ModelAttribute("dform") com.tordazo.bean.client.TpClientBean dform,HttpServletRequest request, ModelMap model) {
		
		String tpname1 = dform.getTpindex1();
		String tpname2 = dform.getTpindex2();
		String tpname3 = dform.getTpindex3();
		String tpname4 = dform.getTpindex4();
		String tpname5 = dform.getTpindex5();
		String tpname6 = dform.getTpindex6();

		// Each slot updates an existing prt_order_custom row keyed by tpindex. A slot with no row
		// there is not created, and its choice is not saved.
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=1   ", tpname1, dform.getTpname1());
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=2   ", tpname2, dform.getTpname2());
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=3   ", tpname3, dform.getTpname3());
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=4   ", tpname4, dform.getTpname4());
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=5   ", tpname5, dform.getTpname5());
		sjt.update("update prt_order_custom set field_name=?,now_cname=? where tpindex=6   ", tpname6, dform.getTpname6());
		// The success message is set as a request attribute and read by the re-rendered page
		// below.
		request.setAttribute("suc", "保存成功!");
		return orderCustomIndex(request, model);
	}
	
	
	
	/**
	 * 客户信息导出设置 自定义字段导出
	 *
	 */
	@RequestMapping(value = baseurl + "customExp.ehtm")
	public String customExp(HttpServletRequest request, ModelMap model) {
		List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
		try {
			// The LEFT JOIN leaves if_exp null for fields with no entry in cmt_custom_exp. This
			// lets the page tell exported fields from the rest.
			list = udao.getListBySql("select a.*, b.if_exp from cmt_client_custom a LEFT JOIN cmt_custom_exp b ON a.field_name=b.field_name order by tr_num,td_num  ",
						CmtClientCustomBean.class);
			request.setAttribute("itemlist", list);
			return baseurl + "customExp";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	@RequestMapping(value = baseurl + "savecustomExp.ehtm")
	public void saveBathcClient(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		
		// The table is cleared before inserting, so the submitted list fully replaces the earlier
		// export selection.
		sjt.update("truncate table cmt_custom_exp");
		boolean flag = false;
		String fieldArray = request.getParameter("fieldArray");
		// The fieldArray parameter is required, since split is called on it directly. It is a
		// comma-separated list of field names, and each name becomes one row with if_exp=1.
		String[] fieldArrays = fieldArray.split(",");
		List conList = new ArrayList();
		for (int i = 0; i < fieldArrays.length; i++) {
			Object[] paramObject = { fieldArrays[i] };
			conList.add(paramObject);
		}
		String updateSqlString = "insert into cmt_custom_exp (field_name,if_exp) values(?,1)";
		int[] count = sjt.batchUpdate(updateSqlString, conList);
		// flag is true when the batch reports at least one statement. It does not check the
		// per-row update counts.
		if (count.length > 0) {
			flag = true;
		}
		
		try {
			PrintWriter out = response.getWriter();
			// The reply is a one-element JSON array such as [{"flag":true}], written to the
			// response body.
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

}
