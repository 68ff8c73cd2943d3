/*
 * Serves the pages for a client's doctor visit records and for the inspection templates used to
 * fill them in. main puts the selected client id into the session, and infoQuery, infoDetail and
 * save read it back from there, so main must run first for a client. save stores one record and
 * then batch-inserts its inspection rows, keyed by the id the record save returned. The template
 * pages share one list view: infoEditList turns a flag of 1 to 4 into a type of tab1 to tab4, and
 * the delete and template-save handlers turn a type back into a flag and call infoEditList
 * directly to redraw the list. Hand-built SQL quotes each request value through escapeLiteral.
 */
package com.tordazo.action.client.doctorrecord;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.DoctorrecordBean;
import com.tordazo.bean.client.InspectionBean;
import com.tordazo.bean.client.TemplateBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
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

@Controller
public class DoctorrecordController {
	
	/**
	 * These Class fields tell the row mappers and the DAO which bean type each result row is
	 * mapped into.
	 */
	private Class doctorrecordClass = DoctorrecordBean.class;
	
	private Class inspectionClass = InspectionBean.class;
	
	private Class templateClass = TemplateBean.class;
	
	/**
	 * The DAO handles paging, single-bean lookups, saving, category code maps and the logged-in
	 * user.
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * Used for direct queries, updates and batch inserts with bound parameters.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	private final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Prefixes both the request mappings and the returned view names, so each view lives in the
	 * same folder as its URL.
	 */
	private final String baseurl = "/module/client/doctorrecord/";
	
	/**就诊历史*/
	@RequestMapping(baseurl+"main.ehtm")
	public String main(@RequestParam("cid")String cid,HttpServletRequest request, ModelMap model) throws Exception{
		
		// Only the session attribute is read by later handlers; this clears any request-scoped
		// value of the same name.
		request.removeAttribute("clientid");
		// An empty cid still overwrites the session value with "", so a previously selected client
		// does not carry over.
		if(cid != null && !"".equals(cid)){
			request.getSession().setAttribute("clientid", cid);
		}else{
			request.getSession().setAttribute("clientid","");
		}
		String clientid=(String)request.getSession().getAttribute("clientid");
		// The "0" fallback applies only to the query below; the session keeps "".
		if(("").equals(clientid)||clientid==null){
			clientid="0";//如果没有此人依然可以添加
		}
		String sign=request.getParameter("sign");
		if(sign == null || "".equals(sign)){
			sign = "";
		}
		model.addAttribute("sign",sign);
		// Oracle applies rownum before ORDER BY in the same query, so the ordering sits in an
		// inner query and the outer rownum<=4 keeps the four newest visits by in_time.
		List list = sjt.query("select * from (select id,hospital_doctor,physician,physician_time,in_time,user_id from cmt_doctorrecord where cid=? order by in_time desc) where rownum <=4", ParameterizedBeanPropertyRowMapper.newInstance(this.doctorrecordClass), clientid);
		
		model.addAttribute("list", list);
		return baseurl+"doctorhistory";
	}
	
	/**查询界面*/
	@RequestMapping(baseurl+"infoQuery.ehtm")
	public String infoQuery(HttpServletRequest request, ModelMap model){

		DoctorrecordBean dBean = new DoctorrecordBean();
		String clientid=(String)request.getSession().getAttribute("clientid");
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			// With no client in the session, a fixed query limited to id 0 fills the page, and the
			// view gets "" as cid.
			if(clientid==null||("").equals(clientid)){
				this.udao.addListToPage(pageBean, "select * from cmt_inspection where id in(0)",this.doctorrecordClass,"id",true);
				clientid="";
			}else{
				// The client id is inlined as a quoted literal after escaping, and the join adds
				// the client's sex and name from cmt_client_expend.
				this.udao.addListToPage(pageBean,
						"select a.*,b.csex,b.cname from cmt_doctorrecord a,cmt_client_expend b where 1=1 and a.cid=b.cid and a.cid='"+escapeLiteral(clientid)+"'", this.doctorrecordClass,"id",true);
			}
		} catch (Exception e) {
			// Failures are only printed, and the query page still renders without the list.
			e.printStackTrace();
		}
		String sign=request.getParameter("sign");
		if(sign == null || "".equals(sign)){
			sign = "";
		}
		model.addAttribute("sign",sign);
		model.addAttribute("formBean",dBean);
		model.addAttribute("cid",clientid);
		return baseurl+"query";
	}
	
	/**执行查询操作*/
	@RequestMapping(baseurl+"query.ehtm")
	public String query(@ModelAttribute("formBean") DoctorrecordBean cBean,HttpServletRequest request, ModelMap model){
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// getSqlStr builds the filtered SQL from the request cid and the bound form fields,
			// and the DAO pages the result into the request.
			this.udao.addListToPage(pageBean, this.getSqlStr(request, cBean, model), this.doctorrecordClass,"id",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike infoQuery, this handler takes cid from the request parameter, not from the
		// session.
		String clientid=request.getParameter("cid");
		if(("").equals(clientid)||clientid==null){
			clientid="";
		}
		model.addAttribute("formBean",cBean);
		model.addAttribute("cid",clientid);
		return baseurl+"query";
	}
	
	/**记录详细*/
	@RequestMapping(baseurl+"infoDetail.ehtm")
	public String infoDetail(@RequestParam("id")String id,HttpServletRequest request, ModelMap model) throws Exception{
		String sql = "select * from cmt_doctorrecord where 1=1 ";
		// An empty id switches the filter to the session client's records (by cid). Only when the
		// session has no client does it fall back to id '0'.
		if(id == null || "".equals(id)){
			id=(String)request.getSession().getAttribute("clientid");
			if(id!=null && !"".equals(id)){
				sql += " and cid='"+escapeLiteral(id)+"'";
			}else{
				sql += " and id='0'";
			}
		}else{
			sql += " and id='"+escapeLiteral(id)+"'";
		}
		// Wrapping the query keeps the sort before rownum, so the newest matching record is picked
		// when filtering by cid.
		sql = "select * from (" + sql + " order by in_time desc) where rownum<=1";
		// This list only checks whether a row exists. getBeanBySql then runs the same SQL to load
		// the bean, and with no rows drBean stays a blank bean.
		List listf = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(this.doctorrecordClass));
		DoctorrecordBean drBean = new DoctorrecordBean();
		if(listf.size()>0){
			drBean = (DoctorrecordBean)this.udao.getBeanBySql(sql, this.doctorrecordClass);
		}
		model.addAttribute("formBean",drBean);
		String sign=request.getParameter("sign");
		// With a sign value, the record id is stored in the session as doctorid and no inspections
		// or code maps are loaded. Without one, the page gets the record's inspection rows
		// (matched on d_id) plus the four category maps.
		if(sign != null && !"".equals(sign)){
			request.getSession().removeAttribute("doctorid");
			request.getSession().setAttribute("doctorid", drBean.getId());
		}else{
			sign = "";
			List list = this.sjt.query("select * from cmt_inspection where d_id=?", ParameterizedBeanPropertyRowMapper.newInstance(this.inspectionClass), drBean.getId());
			TreeMap<String,String> reflection = this.udao.getTypeByECode("1375", true);//放射检查
			TreeMap<String,String> function = this.udao.getTypeByECode("1386", true);//功能检查
			TreeMap<String,String> ultrasonic = this.udao.getTypeByECode("1392", true);//超声项目
			TreeMap<String,String> diagnose = this.udao.getTypeByECode("1413", true);//诊断
			model.addAttribute("reflection", reflection);
			model.addAttribute("function", function);
			model.addAttribute("ultrasonic", ultrasonic);
			model.addAttribute("diagnose", diagnose);
			model.addAttribute("list",list);
		}
		model.addAttribute("sign",sign);
		return baseurl+"detail";
	}
	
	/**添加记录*/
	@RequestMapping(baseurl+"infoEdit.ehtm")
	public String infoEdit(HttpServletRequest request, ModelMap model) throws Exception{
		// A new-record form needs all four category code maps and a blank bean to bind to.
		TreeMap<String,String> reflection = this.udao.getTypeByECode("1375", true);//放射检查
		TreeMap<String,String> function = this.udao.getTypeByECode("1386", true);//功能检查
		TreeMap<String,String> ultrasonic = this.udao.getTypeByECode("1392", true);//超声项目
		TreeMap<String,String> diagnose = this.udao.getTypeByECode("1413", true);//诊断
		model.addAttribute("diagnose",diagnose);
		DoctorrecordBean drBean = new DoctorrecordBean();
		model.addAttribute("reflection", reflection);
		model.addAttribute("function", function);
		model.addAttribute("ultrasonic", ultrasonic);
		model.addAttribute("formBean", drBean);
		return baseurl+"edit";
	}
	
	/**保存*/
	@RequestMapping(baseurl+"save.ehtm")
	public String save(@ModelAttribute("formBean")DoctorrecordBean formBean,HttpServletRequest request,
			ModelMap model){
		try{
			// item, value and type are parallel comma lists, where position j of each forms one
			// inspection row. For example, item "a,b", value "1,2" and type "x,y" give the rows
			// (x,a,1) and (y,b,2).
			String titem=request.getParameter("item");
			String tvalue=request.getParameter("value");
			String ttype=request.getParameter("type");
			String[] item=titem.split(",");
			String[] value=tvalue.split(",");
			String[] type=ttype.split(",");
			// String.split drops trailing empty strings, so "1," yields one element. A shorter
			// value or type list is rejected, while extra elements past item's length are ignored.
			if(value.length<item.length||type.length<item.length){
				throw new IllegalArgumentException("item/value/type count mismatch");
			}
			if(formBean.getIn_time()==null||formBean.getIn_time().equals("")){
				formBean.setIn_time(DateTs.currDateTime());
			}
			// The user comes from the logged-in session user, and cid comes from the session set
			// by main.
			formBean.setUser_id(this.udao.getUserInfo(request).getUser_name());
			formBean.setCid((String)request.getSession().getAttribute("clientid"));
			// The generated record id returned here becomes d_id on every inspection row, so the
			// record must be saved before the batch.
			int id=this.udao.save("cmt_doctorrecord", formBean, "id");
			List<Object[]> batch = new ArrayList<Object[]>();
			for(int j=0;j<item.length;j++){
				InspectionBean ib=new InspectionBean();
				ib.setD_id(String.valueOf(id));
				ib.setType(type[j]);
				ib.setItem(item[j]);
				ib.setVal(value[j]);
				Object[] values={ib.getD_id(),ib.getType(),ib.getItem(),ib.getVal()};
				batch.add(values);
			}
			// The positional insert relies on cmt_inspection's column order: sequence id, then
			// d_id, type, item and val.
			sjt.batchUpdate("insert into cmt_inspection values(seq_cmt_inspection.nextval,?,?,?,?)", batch);
		}catch(Exception e){
			e.printStackTrace();
			// Rethrowing makes the request fail instead of reaching the success view. A missing
			// item, value or type parameter fails at split and ends up here too.
			throw new RuntimeException(e);
		}
		return baseurl+"success";
	}
	
	/**
	 * 查询检查项目的模板内容
	 * @param type 模板类型
	 * @param id 检查项目编号
	 * @param name 回填的输入框名
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"temp.ehtm")
	public String temp(@RequestParam("type")String type,@RequestParam("id")String id,@RequestParam("name")String name,HttpServletRequest request, ModelMap model){
		// Only the content column is selected, so the other template fields in each bean stay
		// unset.
		List list = sjt.query("select content from cmt_inspection_template where i_id=? and type=?", ParameterizedBeanPropertyRowMapper.newInstance(this.templateClass), id, type);
		model.addAttribute("input",name);
		model.addAttribute("list",list);
	    return baseurl+"templateDetail";
	}
	
	/**
	 *诊断信息、模板的录入与选择
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"infoEditList.ehtm")
	public String infoEditList(HttpServletRequest request, ModelMap model,String tabflag){
		// A flag request parameter takes precedence over tabflag, the value passed in when
		// delexpert and saveTemp call this method directly.
		String flag=request.getParameter("flag");
		if(flag==null||("").equals(flag)){
			flag=tabflag;
		}
		String type="";
		String titlename="";
		// Each flag loads its own category map and title. Any other flag leaves type and titlename
		// as "", which selects only templates whose type is the empty string.
		if("1".equals(flag)){//放射科检查
			type="tab1";
			TreeMap<String,String> reflection = this.udao.getTypeByECode("1375", true);//放射检查
			model.addAttribute("reflection", reflection);
			titlename="放射项目列表";
		}else if("2".equals(flag)){//功能科检查
			type="tab2";
			TreeMap<String,String> function = this.udao.getTypeByECode("1386", true);//功能检查
			model.addAttribute("function", function);
			titlename="功能检查列表";
		}else if("3".equals(flag)){//超声
			type="tab3";
			TreeMap<String,String> ultrasonic = this.udao.getTypeByECode("1392", true);//超声项目
			model.addAttribute("ultrasonic", ultrasonic);
			titlename="超声项目列表";
		}else if("4".equals(flag)){//诊断
			type="tab4";
			TreeMap<String,String> diagnose = this.udao.getTypeByECode("1413", true);//诊断
			model.addAttribute("diagnose", diagnose);
			titlename="诊断列表";
		}
		// type here is always one of the fixed tab strings or "", never request text.
		String sql = "select * from cmt_inspection_template a where a.type='"+type+"'";
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			this.udao.addListToPage(pageBean, sql, this.templateClass,"id",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("titlename",titlename);
		model.addAttribute("flag",flag);
		return baseurl+"infoEditList";
	}
	
	/**
	 *诊断信息、模板的录入与选择(放射科检查)
	 * @param request
	 * @param model
	 * @return
	 */
	
	@RequestMapping(baseurl+"infoEditref.ehtm")
	public String infoEditref(HttpServletRequest request, ModelMap model) throws Exception{
		// Given an id, the template is loaded, falling back to a blank bean if none matches.
		// Without an id, the new bean is preset to tab1 so saveTemp routes back to list flag 1.
		// The next three handlers follow the same pattern for tab2, tab3 and tab4.
		TreeMap<String,String> reflection = this.udao.getTypeByECode("1375", true);//放射检查
		TemplateBean drBean = new TemplateBean();
		String id=request.getParameter("id");
		if(id != null && !"".equals(id)){
			String sql = "select * from cmt_inspection_template where id='"+escapeLiteral(id)+"'";
			drBean = (TemplateBean)this.udao.getBeanBySql(sql, this.templateClass);
			if(drBean == null){
				drBean = new TemplateBean();
			}
		}else{
			drBean = new TemplateBean();
			drBean.setType("tab1");
		}
		model.addAttribute("reflection", reflection);
		model.addAttribute("formBean", drBean);
		return baseurl+"templateEditReflection";
	}
	/**
	 *诊断信息、模板的录入与选择(功能科检查)
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"infoEditfun.ehtm")
	public String infoEditfun(HttpServletRequest request, ModelMap model) throws Exception{
		// Same flow as infoEditref, with the function map and tab2 as the default type.
		TreeMap<String,String> function = this.udao.getTypeByECode("1386", true);//功能检查
			TemplateBean drBean = new TemplateBean();
			String id=request.getParameter("id");
			if(id != null && !"".equals(id)){
				String sql = "select * from cmt_inspection_template where id='"+escapeLiteral(id)+"'";
				drBean = (TemplateBean)this.udao.getBeanBySql(sql, this.templateClass);
				if(drBean == null){
					drBean = new TemplateBean();
				}
			}else{
				drBean = new TemplateBean();
				drBean.setType("tab2");
			}
		    model.addAttribute("function", function);
			model.addAttribute("formBean", drBean);
    		return baseurl+"templateEditFunction";
	}
	/**
	 *诊断信息、模板的录入与选择(超声项目)
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"infoEditult.ehtm")
	public String infoEditult(HttpServletRequest request, ModelMap model) throws Exception{
		// Same flow as infoEditref, with the ultrasonic map and tab3 as the default type.
		TreeMap<String,String> ultrasonic = this.udao.getTypeByECode("1392", true);//超声项目
			TemplateBean drBean = new TemplateBean();
			String id=request.getParameter("id");
			if(id != null && !"".equals(id)){
				String sql = "select * from cmt_inspection_template where id='"+escapeLiteral(id)+"'";
				drBean = (TemplateBean)this.udao.getBeanBySql(sql, this.templateClass);
				if(drBean == null){
					drBean = new TemplateBean();
				}
			}else{
				drBean = new TemplateBean();
				drBean.setType("tab3");
			}
			model.addAttribute("ultrasonic", ultrasonic);
			model.addAttribute("formBean", drBean);
    		return baseurl+"templateEditUltrasonic";
	}
	/**
	 *诊断信息、模板的录入与选择(诊断)
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"infoEditdia.ehtm")
	public String infoEditdia(HttpServletRequest request, ModelMap model) throws Exception{
		// Same flow as infoEditref, with the diagnose map and tab4 as the default type.
		TreeMap<String,String> diagnose = this.udao.getTypeByECode("1413", true);//诊断
			TemplateBean drBean = new TemplateBean();
			String id=request.getParameter("id");
			if(id != null && !"".equals(id)){
				String sql = "select * from cmt_inspection_template where id='"+escapeLiteral(id)+"'";
				drBean = (TemplateBean)this.udao.getBeanBySql(sql, this.templateClass);
				if(drBean == null){
					drBean = new TemplateBean();
				}
			}else{
				drBean = new TemplateBean();
				drBean.setType("tab4");
			}
			model.addAttribute("diagnose", diagnose);
			model.addAttribute("formBean", drBean);
    		return baseurl+"templateEditDiagnose";
	}
	
	
	/**删除操作*/
	@RequestMapping(baseurl+"delinfoEdit.ehtm")
	public String delexpert(HttpServletRequest request, ModelMap model){
		String id = request.getParameter("id");
		String type=request.getParameter("type");
		String tabflag="";
		// Any type other than tab1 to tab3, including a missing one, maps to flag 4.
		if("tab1".equals(type)){//放射项目
			tabflag="1";
			
		} else if("tab2".equals(type)){//功能检查
			tabflag="2";
		}else if("tab3".equals(type)){//超声项目
			tabflag="3";
		}else{
			tabflag="4";
		}
		String sql="delete from cmt_inspection_template where id=?";
		// The template is deleted by its bound id, and then the list for the same tab is rendered
		// within this request.
		sjt.update(sql, id);
		return this.infoEditList(request,model,tabflag);
	}
	
	/**保存*/
	@RequestMapping(baseurl+"saveTemp.ehtm")
	public String save(@ModelAttribute("formBean")TemplateBean formBean,HttpServletRequest request,
			ModelMap model){
		// The template save is an overload of save, told apart only by its request mapping.
		if(formBean.getIn_time()==null||formBean.getIn_time().equals("")){
			formBean.setIn_time(DateTs.currDateTime());
		}
		String tab=formBean.getType();
		String tabflag="";
		// Unlike delexpert, an unknown type leaves tabflag "", so the list shows the empty-type
		// case unless the request carries a flag.
		if("tab1".equals(tab)){
			tabflag="1";
			
		} else if("tab2".equals(tab)){
			tabflag="2";
		}else if("tab3".equals(tab)){
			tabflag="3";
		}else if("tab4".equals(tab)){
			tabflag="4";
		}
		formBean.setUser_id(this.udao.getUserInfo(request).getUser_name());
		// After saving, the list for the template's own tab is rendered directly.
		this.udao.save("cmt_inspection_template", formBean, "id");
		return this.infoEditList(request,model,tabflag);
	}
	/**查询具体模板*/
	@RequestMapping(baseurl+"detailinfoEdit.ehtm")
	public String detailhealthPlan(HttpServletRequest request, ModelMap model){
		String id=request.getParameter("id");
		String type=request.getParameter("type");
		String titlename="";
		// type chooses the category map and title, and the template must match both id and type.
		if("tab1".equals(type)){//放射项目
			TreeMap<String,String> reflection = this.udao.getTypeByECode("1375", true);//放射检查
			model.addAttribute("reflection", reflection);
			titlename="放射项目详细";
		} else if("tab2".equals(type)){//功能检查
			TreeMap<String,String> function = this.udao.getTypeByECode("1386", true);//功能检查
			model.addAttribute("function", function);
			titlename="功能检查详细";
		}else if("tab3".equals(type)){//超声项目
			TreeMap<String,String> ultrasonic = this.udao.getTypeByECode("1392", true);//超声项目
			model.addAttribute("ultrasonic", ultrasonic);
			titlename="超声项目详细";
		}else if("tab4".equals(type)){//诊断
			TreeMap<String,String> diagnose = this.udao.getTypeByECode("1413", true);//诊断
			model.addAttribute("diagnose", diagnose);
			titlename="诊断详细";
		}
		String sql = "select * from cmt_inspection_template where id='"+escapeLiteral(id)+"' and type='"+escapeLiteral(type)+"' order by type asc";
		TemplateBean tbean=new TemplateBean();
		tbean=(TemplateBean)this.udao.getBeanBySql(sql, this.templateClass);
		// A blank bean is used when nothing matches, so the view always gets a tbean.
		if(tbean == null){
			tbean = new TemplateBean();
		}
		model.addAttribute("type",type);
		model.addAttribute("titlename",titlename);
		model.addAttribute("tbean", tbean);
		return baseurl+"detailinfoEdit";
	}
	
	//按查询条件拼接SQL
	private String getSqlStr(HttpServletRequest request,DoctorrecordBean cBean,ModelMap model){
		// "1=1" lets every optional filter below begin with " and".
		String sql = "select a.*,b.csex,b.cname from cmt_doctorrecord a,cmt_client_expend b where 1=1 and a.cid=b.cid";
		if(request.getParameter("cid")!=null&&!"".equals(request.getParameter("cid"))){
			// cid is matched by substring, so "12" also finds "112" and "1203".
			sql+=" and a.cid like '%"+escapeLiteral(request.getParameter("cid"))+"%'";
		}
		if(cBean.getCsex()!=null&&!"".equals(cBean.getCsex())){
			sql = sql + " and b.csex like '%"+escapeLiteral(cBean.getCsex())+"%'";
		}
		if(cBean.getStarttime()!=null&&!"".equals(cBean.getStarttime())){
			// The start day gets " 00:00:00" and the end day gets " 23:59:59", so both end days
			// are included in full when compared with physician_time.
			sql = sql + " and a.physician_time>=to_char('"+escapeLiteral(cBean.getStarttime())+" 00:00:00')";
		}
		if(cBean.getEndtime()!=null&&!"".equals(cBean.getEndtime())){
			sql = sql + " and a.physician_time<=to_char('"+escapeLiteral(cBean.getEndtime())+" 23:59:59')";
		}
		
		return sql;
	}
	
	private String escapeLiteral(String value){
		// Doubling single quotes keeps the value inside an SQL string literal, so a'b becomes
		// a''b. A null input returns null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
