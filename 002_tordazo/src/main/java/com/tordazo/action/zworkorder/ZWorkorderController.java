/*
 * Backs the work-order screens. initzworkorderadd fills the add, update, detail or post form from
 * request parameters, session attributes and lookup queries, and returns a view name under
 * baseurl. edit writes add, update or delete changes, and zworkorderpost records one posting step.
 * Rows are read with parameterized SQL through sjt, and whole beans are written through udao.save.
 * State shared across requests lives in the HTTP session: "telno" is cached and "formBean" is read
 * by the form handler, "userinfo" is read by the posting handler, and "complaintId" and "seqstr"
 * are set after an add.
 */
package com.tordazo.action.zworkorder;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.bean.zworkorder.ZWorkorderCustomBean;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.service.worksingle.IWorkSingleOperate;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.ImySqlDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ZWorkorderController {
	/**
	 * Supplies the current user, generic bean saves, SQL list queries, code-type maps and named
	 * sequence values.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Used for every hand-written, parameterized SQL statement in this controller.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	@Autowired
	private IContactRecordDao contactRecordDaoImpl;

	@Autowired
    private ZLogDao zLogImpl;

	@Autowired
	private IWorkSingleOperate workSingleDao;

	private final String baseurl = "/module/zworkorder/";

	@Autowired
	private ImySqlDao ImySqlDaoImpl;

	/**
	 * 显示初始信息
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/zworkorder/initzworkorderadd.ehtm")
	public String initzworkorderadd(HttpServletRequest request,ModelMap model) {
		// 生成来电记录编号
		String tclid = request.getParameter("tclid");
		if (tclid==null || "".equals(tclid)) {
			// When no tclid is passed, one is built by stripping every colon, space and hyphen
			// from the current date-time string and appending the user id, so the digits of the
			// timestamp are followed by the user id.
			tclid = DateTs.currDateTime().replaceAll(":| |-", "") + udao.getUserInfo(request).getUser_id();
		}
		String pro_tid = request.getParameter("pro_tid");
		String typeString = request.getParameter("type");

		ZWorkorderBean zworkorder= new ZWorkorderBean();

		String url = "";
		ClientBean cBean = new ClientBean();
		String clientid = "";
		if ("add".equals(typeString)) {
	    	//当页面js控制无法获取电话号;从session获取
	    	String telno = request.getParameter("telno");
	    	// A non-empty telno parameter refreshes the session copy. Otherwise the number last
	    	// stored in the session is used, which may come from an earlier request.
	    	if(telno!=null && !"".equals(telno)){
	         	request.getSession().setAttribute("telno", telno);
	    	}else{
	    		telno =(String) request.getSession().getAttribute("telno");
	    	}
			//其他来电进入 并且可以有客户的情况下
			clientid = request.getParameter("clientId");
			cBean = new ClientBean();
			// 根据客户id查询客户信息
			if(clientid !=null && !"".equals(clientid)){
				String sql ="select c.cid,ce.cname,ce.telephone,ce.fax,ce.email,ce.phone,ce.homephone from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and c.cid = ?";
				List<ClientBean> clist = sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), clientid);
				// No matching row gives null; the check before prefilling covers this.
				cBean = clist.isEmpty() ? null : clist.get(0);
			}else{
				if(telno!=null && !"".equals(telno)){
					//显示客户信息
					String sql = "select c.cid,ce.cname,ce.telephone,ce.fax,ce.email,ce.phone,ce.homephone from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and (ce.phone = ? or ce.homephone=? or ce.telephone=?) limit 0,1 ";
					List<ClientBean> clist = sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), telno, telno, telno);
					cBean = clist.isEmpty() ? null : clist.get(0);
				}else{
					cBean = (ClientBean) request.getSession().getAttribute("formBean");
				}
			}
			// The form is prefilled only for a client with a non-empty cid; otherwise zworkorder
			// stays an empty bean.
			if(cBean!=null && cBean.getCid()!=null && !"".equals(cBean.getCid())){
				zworkorder.setClientid(cBean.getCid());
				zworkorder.setClientname(cBean.getCname());
				// Client phone goes to telno and telephone goes to mobile. saveClient maps them
				// back the same way, so the two must be changed together.
				zworkorder.setTelno(cBean.getPhone());
				zworkorder.setMobile(cBean.getTelephone());
				zworkorder.setFax(cBean.getFax());
				zworkorder.setEmail(cBean.getEmail());
			}
			url = "zworkorderadd";
		} else if ("update".equals(typeString)) {
			String wjid = request.getParameter("wjid");
			//查询工单信息
			zworkorder = getWorkorderById(wjid);
			url = "zworkorderup";
		} else if ("detail".equals(typeString)) {
			String wjid = request.getParameter("wjid");
			//查询工单信息
			zworkorder = getWorkorderById(wjid);
			url = "zworkorderdetail";
		}else if ("post".equals(typeString)) {
			Map<String, String> stateMap = new TreeMap<String, String>();
			// Status choices offered on the posting form.
			stateMap = udao.getTypeByECode("1594", false);
			request.setAttribute("stateMap", stateMap);
			String wjid = request.getParameter("wjid");
			//查询工单信息
			zworkorder = getWorkorderById(wjid);
			
			// Guards against a missing order. An existing non-empty remark is prefixed with a
			// space and a newline plus carriage return before display.
			String remark = zworkorder == null ? null : zworkorder.getPostyj();
			if(remark!=null && !"".equals(remark)){
				zworkorder.setPostyj(" \n\r"+zworkorder.getPostyj());
			}
			url = "zworkorderpost";
		}

		//业务类型code
		List<SelectCodeBean> ywtypecode = getCodelistByPid("1304");

        //问题类型code
        List<SelectCodeBean> wttypecode = getCodelistByPid("1514");

        //渠道类型code
        List<SelectCodeBean> qdtypecode = getCodelistByPid("101");

        //回复类型code
        List<SelectCodeBean> hftypecode = getCodelistByPid("1309");

        // Only custom-field definitions with tpindex 0 are loaded, in id order.
        String workcustomesql = "select * from z_workorder_custom where tpindex=0 order by id";

        List<ZWorkorderCustomBean> list = new ArrayList<ZWorkorderCustomBean>();
    	// Keyed by field_name. If two rows share a name, the later one (higher id) overwrites the
    	// earlier, and the same holds for temp1 to temp5 below.
    	TreeMap<String, String> workcustomMap = new TreeMap<String, String>();
    	ZWorkorderCustomBean temp1 = new ZWorkorderCustomBean();
    	ZWorkorderCustomBean temp2 = new ZWorkorderCustomBean();
    	ZWorkorderCustomBean temp3 = new ZWorkorderCustomBean();
    	ZWorkorderCustomBean temp4 = new ZWorkorderCustomBean();
    	ZWorkorderCustomBean temp5 = new ZWorkorderCustomBean();
    	// Only temp1 and temp2 get option lists, loaded with their choice_type used as the code
    	// parent id.
    	List<SelectCodeBean> temp1code = new ArrayList<SelectCodeBean>();
    	List<SelectCodeBean> temp2code = new ArrayList<SelectCodeBean>();
    	// If the query fails, the defaults stay in place (empty beans, map and lists), so the page
    	// still renders without custom fields.
    	try {
    		list = udao.getListBySql(workcustomesql, ZWorkorderCustomBean.class);
    		Iterator it = list.iterator();
			while(it.hasNext()){
				ZWorkorderCustomBean ccbean = (ZWorkorderCustomBean) it.next();
				workcustomMap.put(ccbean.getField_name(),ccbean.getNow_cname());
        		if("temp1".equals(ccbean.getField_name())){
        			temp1code = getCodelistByPid(ccbean.getChoice_type());
        			temp1 = ccbean;
        		}else if("temp2".equals(ccbean.getField_name())){
        			temp2code = getCodelistByPid(ccbean.getChoice_type());
        			temp2 = ccbean;
        		}else if("temp3".equals(ccbean.getField_name())){
        			temp3 = ccbean;
        		}else if("temp4".equals(ccbean.getField_name())){
        			temp4 = ccbean;
        		}else if("temp5".equals(ccbean.getField_name())){
        			temp5 = ccbean;
        		}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Always set, even when no row matched, so the view never sees a missing attribute for
    	// these five.
    	request.setAttribute("temp1", temp1);
    	request.setAttribute("temp2", temp2);
    	request.setAttribute("temp3", temp3);
    	request.setAttribute("temp4", temp4);
    	request.setAttribute("temp5", temp5);
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("workcustomMap", workcustomMap);
		request.setAttribute("temp1code", temp1code);
		request.setAttribute("temp2code", temp2code);
		request.setAttribute("tclid", tclid);
		// 查看部门列表
		request.setAttribute("deptList", workSingleDao.getDeptList());
		request.setAttribute("zworkorder", zworkorder);
		request.setAttribute("ywtypecode", ywtypecode);
		request.setAttribute("wttypecode", wttypecode);
		request.setAttribute("qdtypecode", qdtypecode);
		request.setAttribute("hftypecode", hftypecode);
		request.setAttribute("curDate", DateTs.currDate());
		// An unrecognised type leaves url empty, so the view name is baseurl alone.
		return baseurl+url;
	}
	
	
	/**
	 * Inserts a history row into z_workpost with the raw remark first, and only then rewrites
	 * postyj with the poster's name and time before updating the order. The session must hold a
	 * UserCTIBean under "userinfo".
	 */
	@RequestMapping(value = baseurl + "zworkorderpost.ehtm")
	public String zworkorderpost(ModelMap model, HttpServletRequest request){
		String wjid = request.getParameter("wjid");
		String gdstatus = request.getParameter("gdstatus");
		String postyj = request.getParameter("postyj");
		UserBean userBean = udao.getUserInfo(request);
		UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		String insertsql = "insert into z_workpost(gdid,gdstatus,postyj,post_use,post_time,post_dept) values(?,?,?,?,?,?)";
		sjt.update(insertsql, wjid, gdstatus, postyj, userBean.getUser_name(), DateTs.currDateTime(), userBean.getDept_id());
		
		if(postyj!= null && !"".equals(postyj)){
			// Example: for real name R and remark "ok", the stored text is "R(" plus the first 16
			// characters of the current date-time plus ") :ok". An empty remark keeps the prefix
			// with nothing after the colon.
			postyj = userCTIBean.getReal_name()+"("+DateTs.currDateTime().substring(0, 16)+") :"+postyj;
		}else{
			postyj = userCTIBean.getReal_name()+"("+DateTs.currDateTime().substring(0, 16)+") :";
		}
		String upsql = "update z_workorder set gdstatus=?,post_use=?,post_time=?," +
				"post_dept=?,postyj=? where id=?";
		// Replaces the order's postyj with the latest post only; earlier posts remain only in
		// z_workpost.
		sjt.update(upsql, gdstatus, userBean.getUser_name(), DateTs.currDateTime(), userBean.getDept_id(), postyj, wjid);
		return "";
	}
	
	
	/**
	 * 编辑工单
	 *
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(ModelMap model, HttpServletRequest request) {
		// Keeps the raw tclid parameter, which may be null, separate from tclid. tclid is
		// regenerated when empty, and both values are passed to saveRecord.
		String calloutlogflag = request.getParameter("tclid");
		// 生成来电记录编号
		String tclid = request.getParameter("tclid");
		if (calloutlogflag==null || "".equals(calloutlogflag)) {
			tclid = DateTs.currDateTime().replaceAll(":| |-", "") + udao.getUserInfo(request).getUser_id();
		}
		String typeString = request.getParameter("type");
		String wjid = request.getParameter("wjid");
		// pro_tid is parsed as an int further down, so a non-numeric value throws into the catch
		// block.
		String pro_tid = FormatUtil.isNullString(request.getParameter("pro_tid"),"0");
		if ("add".equals(typeString)) {
			try {
				String seqstr = "0";
				
				String clientid = request.getParameter("clientid");
				String clientname = request.getParameter("clientname");
				String mobile = request.getParameter("mobile");
				String email = request.getParameter("email");
				String fax = request.getParameter("fax");
				
				String ywtype = request.getParameter("ywtype");
				String zxcontext = request.getParameter("zxcontext");
				String dfcontext = request.getParameter("dfcontext");
				String ffstat = request.getParameter("ffstat");
				// Missing fee fields become empty strings, and a missing isfp becomes "0".
				String ffmonery = request.getParameter("ffmonery") == null ? "" : request.getParameter("ffmonery");
				String fftime = request.getParameter("fftime") == null ? "" : request.getParameter("fftime");
				String isfp = request.getParameter("isfp") == null ? "0" : request.getParameter("isfp");
				
				// 保存工单
				ZWorkorderBean wstAskorderBean = new ZWorkorderBean();
				wstAskorderBean.setPro_tid(Integer.parseInt(pro_tid));
				
				wstAskorderBean.setYwtype(ywtype);
				wstAskorderBean.setWttype(request.getParameter("wttype"));
				wstAskorderBean.setZxcontext(zxcontext);
				wstAskorderBean.setDfcontext(dfcontext);
				wstAskorderBean.setQdtype(request.getParameter("qdtype"));
				wstAskorderBean.setHftype(request.getParameter("hftype"));
				
				wstAskorderBean.setClientid(clientid);
				wstAskorderBean.setClientname(clientname);
				wstAskorderBean.setTelno(request.getParameter("telno"));
				wstAskorderBean.setMobile(mobile);
				wstAskorderBean.setFax(fax);
				wstAskorderBean.setEmail(email);
				
				wstAskorderBean.setTclid(tclid);
				//费用相关
				wstAskorderBean.setFfstat(ffstat);
				wstAskorderBean.setFfmonery(ffmonery);
				// A new order always starts with ssmonery "0" and gdstatus "1".
				wstAskorderBean.setSsmonery("0");
				wstAskorderBean.setFftime(fftime);
				wstAskorderBean.setIsfp(isfp);
				
				wstAskorderBean.setCreate_time(DateTs.currDateTime());
				wstAskorderBean.setCreate_use(udao.getUserInfo(request).getUser_name());
				wstAskorderBean.setCreate_dept(udao.getUserInfo(request).getDept_id());
				wstAskorderBean.setGdstatus("1");
				
				wstAskorderBean.setTemp1(request.getParameter("temp1"));
				wstAskorderBean.setTemp2(request.getParameter("temp2"));
				wstAskorderBean.setTemp3(request.getParameter("temp3"));
				wstAskorderBean.setTemp4(request.getParameter("temp4"));
				wstAskorderBean.setTemp5(request.getParameter("temp5"));
				
				// The zb and hf fields are touched only when at least one flag is sent.
				// Department, deadline and content are copied only when the flag equals "1".
				if(request.getParameter("zbstat")!= null || request.getParameter("hfstat") != null){
					wstAskorderBean.setZbstat(request.getParameter("zbstat"));
					wstAskorderBean.setHfstat(request.getParameter("hfstat"));
					if("1".equals(request.getParameter("zbstat"))){
						wstAskorderBean.setZbdeptid(request.getParameter("zbdeptid"));
						wstAskorderBean.setZblimtime(request.getParameter("zblimtime"));
						wstAskorderBean.setZbcontext(request.getParameter("zbcontext"));
					}
					if("1".equals(request.getParameter("hfstat"))){
						wstAskorderBean.setHfdeptid(request.getParameter("hfdeptid"));
						wstAskorderBean.setHflimtime(request.getParameter("hflimtime"));
					}
				}
				
				// 手工录入时如果客户为空，保存客户
				if (clientid == null || "".equals(clientid)) {
					clientid = saveClient(request);
					wstAskorderBean.setClientid(clientid);
				}
				
				// 保存工单并取工单id
				seqstr = String.valueOf(udao.save("z_workorder", wstAskorderBean, "id"));
				// The log entry is written only when a client id is present.
				if(clientid != null && !"".equals(clientid)){
				    int count = zLogImpl.insert(new ZLogBean(clientid+"",zLogImpl.getCName(clientid+""),udao.getUserInfo(request).getUser_id(),
	                  udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type8.getId(),"新增工单[编号："+seqstr+"]。"));
				    System.out.println("zq记录日志："+count);
				}
				//取来电号码
				String callno = request.getParameter("callno");
				String CCLinkcallid=(String) request.getSession().getAttribute("CCLinkcallid");
				if(CCLinkcallid!=null && !"".equals(CCLinkcallid)){
					callno = CCLinkcallid;
				}
				
				// 关联来电记录
				contactRecordDaoImpl.saveRecord(calloutlogflag, tclid, "complaintid", seqstr, clientid,udao.getUserInfo(request).getUser_id());
				
				// 把工单id存入session
				request.getSession().setAttribute("complaintId", seqstr);
				request.getSession().setAttribute("seqstr", seqstr);
			} catch (Exception e) {
				e.printStackTrace();
				model.addAttribute("errorStr", "操作失败！");
			}
			return baseurl + "success";
		} else if ("update".equals(typeString)) {
			try {
				int i = 0;
				
				String clientid = request.getParameter("clientid");
				String clientname = request.getParameter("clientname");
				String mobile = request.getParameter("mobile");
				String email = request.getParameter("email");
				String fax = request.getParameter("fax");
				
				String ywtype = request.getParameter("ywtype");
				String zxcontext = request.getParameter("zxcontext");
				String dfcontext = request.getParameter("dfcontext");
				
				// 保存工单
				ZWorkorderBean wstAskorderBean = new ZWorkorderBean();
				// A missing or non-numeric wjid throws here and ends in the catch with a failure
				// message.
				wstAskorderBean.setId(Integer.parseInt(wjid));
				wstAskorderBean.setYwtype(ywtype);
				wstAskorderBean.setWttype(request.getParameter("wttype"));
				wstAskorderBean.setZxcontext(zxcontext);
				wstAskorderBean.setDfcontext(dfcontext);
				wstAskorderBean.setQdtype(request.getParameter("qdtype"));
				wstAskorderBean.setHftype(request.getParameter("hftype"));
				
				wstAskorderBean.setClientid(clientid);
				wstAskorderBean.setClientname(clientname);
				wstAskorderBean.setTelno(request.getParameter("telno"));
				wstAskorderBean.setMobile(mobile);
				wstAskorderBean.setFax(fax);
				wstAskorderBean.setEmail(email);
				
				wstAskorderBean.setTemp1(request.getParameter("temp1"));
				wstAskorderBean.setTemp2(request.getParameter("temp2"));
				wstAskorderBean.setTemp3(request.getParameter("temp3"));
				wstAskorderBean.setTemp4(request.getParameter("temp4"));
				wstAskorderBean.setTemp5(request.getParameter("temp5"));
				
				String ffstat = request.getParameter("ffstat");
				wstAskorderBean.setFfstat(ffstat);
				// ffstat "0" clears the amount and time and resets isfp to "0". Any other value
				// copies the raw parameters, which may be null.
				if("0".equals(ffstat)){
					wstAskorderBean.setFfmonery("");
					wstAskorderBean.setFftime("");
					wstAskorderBean.setIsfp("0");
				}else{
					wstAskorderBean.setFfmonery(request.getParameter("ffmonery"));
					wstAskorderBean.setFftime(request.getParameter("fftime"));
					wstAskorderBean.setIsfp(request.getParameter("isfp"));
				}
				
				i = udao.save("z_workorder", wstAskorderBean, "id");
				// A return value of zero or more counts as success.
				if (i >= 0) {
					model.addAttribute("errorStr", "操作成功！");
					if(clientid != null && !"".equals(clientid)){
					    int count = zLogImpl.insert(new ZLogBean(clientid+"",zLogImpl.getCName(clientid+""),udao.getUserInfo(request).getUser_id(),
		                  udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type8.getId(),"新增工单[编号："+wjid+"]。"));
					    System.out.println("zq记录日志："+count);
					}
				} else {
					model.addAttribute("errorStr", "操作失败！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				model.addAttribute("errorStr", "操作失败！");
			}
			return baseurl + "success";
		}else if ("del".equals(typeString)){
			// Deletes by id. Zero affected rows, for example an unknown id, produces the failure
			// message.
			int i = sjt.update("delete from z_workorder where id=?", wjid);
			if (i > 0) {
				model.addAttribute("errorStr", "操作成功！");
			} else {
				model.addAttribute("errorStr", "操作失败！");
			}
		}
		// Reached only for "del" or an unrecognised type; add and update return earlier.
		model.addAttribute("type", typeString);
		model.addAttribute("wjid", wjid);
		return baseurl;
	}

	/**
	 * 手工保存客户信息
	 * @param request
	 * @return
	 */
	public String saveClient(HttpServletRequest request){
		// Copies only non-empty form fields. It takes the next cid from the sequence named
		// cmt_client, inserts the base cmt_client row, then saves the detail row carrying the same
		// cid, which is the join key used by the client lookups.
		ClientBean clientBean = new ClientBean();
    	String cname = request.getParameter("clientname");
		String telno = request.getParameter("telno");
		String mobile = request.getParameter("mobile");
		String fax = request.getParameter("fax");
		String email = request.getParameter("email");
		if(cname!=null && !"".equals(cname)){
			clientBean.setCname(cname);
		}
		if(telno!=null && !"".equals(telno)){
			clientBean.setPhone(telno);
		}
		if(mobile!=null && !"".equals(mobile)){
			clientBean.setTelephone(mobile);
		}
		if(fax!=null && !"".equals(fax)){
			clientBean.setFax(fax);
		}
		if(email!=null && !"".equals(email)){
			clientBean.setEmail(email);
		}
		
		int cid = udao.getNextValueByName("cmt_client");
		// cid is an int, so the concatenated statement can only contain digits.
		sjt.update("insert into cmt_client (cid) values (" + cid + ")");
		 clientBean.setImpdate(DateTs.currDateTime());
		 clientBean.setIn_time(DateTs.currDateTime());
		 clientBean.setCid(String.valueOf(cid));
		 // Saved with "ceid" as its key column. impdate and in_time each come from a separate
		 // clock read.
		 ImySqlDaoImpl.save("cmt_client_expend", clientBean, "ceid");
		 return String.valueOf(cid);
	}


	/**
	 * 根据pid查询tot_e_code表的code码
	 * @param pid
	 * @return
	 */
	public List<SelectCodeBean> getCodelistByPid(String pid){
		// Rows come back ordered by pc, and pid is bound as a parameter.
		String sql = "select id,value,name from tot_e_code where p_id=? order by pc";
		return sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class), pid);
	}

	private ZWorkorderBean getWorkorderById(String wjid) {
		List<ZWorkorderBean> beans = sjt.query("select * from z_workorder where id=?",
				ParameterizedBeanPropertyRowMapper.newInstance(ZWorkorderBean.class), wjid);
		// Returns null when no row matches. A null wjid binds SQL NULL, and id=NULL matches
		// nothing.
		return beans.isEmpty() ? null : beans.get(0);
	}
}
