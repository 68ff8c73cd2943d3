/*
 * Spring MVC controller for work order categories, their field layouts, work order pages and call
 * logs. Creating a category (singleSave) builds field definitions from parallel request arrays and
 * creates the physical table. It then adds a class-tree node, a wst_workcategory row and a menu
 * URL in one transaction. Display handlers load a category and its wst_workbasic field rows,
 * joined on wcTable = tabName, and pass them to workSingleDao.buildTableHtml, which writes form
 * HTML into the request. Session attributes cid, wcid, pid and callno carry values between
 * requests. The call-log handlers prepare, save, search and show wst_workorder_log rows.
 */
package com.tordazo.action.service.worksingle;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.entity.ClassBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.bean.service.worksingle.TalkBackOrderBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.service.worksingle.WorkStateBean;
import com.tordazo.bean.service.worksingle.WorkorderLogBean;
import com.tordazo.bean.service.worksingle.WorksingleRecordBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;
import com.tordazo.cdao.service.worksingle.ICustomDao;
import com.tordazo.cdao.service.worksingle.IWorkSingleOperate;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.SysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 工单管理
 */
@Controller
public class WorkSingleController {
    /**
     * Prefixes every request mapping and every returned view name, so a handler's URL path and its
     * view path share this base.
     */
    private final String baseurl = "/module/service/worksingle/";// 页面地址

    /**
     * Runs SQL assembled as strings, pages results into PageBean and saves beans into named
     * tables, returning the generated key used later as an id.
     */
    @Autowired
    private IUtilsDao udao;// 接口

    /**
     * Creates the physical table and batch-inserts the field rows for a new category, and deletes
     * categories in singleEdit.
     */
    @Autowired
    private ICustomDao custDao;// 接口

    /**
     * Builds form and history HTML into the request and supplies states, limit dates, work order
     * beans and the department list.
     */
    @Autowired
    private IWorkSingleOperate workSingleDao;// 接口

    /**
     * Used where a query takes bound ? parameters instead of values appended into the SQL text.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;// 接口

    private final Log logger = LogFactory.getLog(getClass());

    /**
     * 树形结构
     */
    @RequestMapping(baseurl + "tree.ehtm")
    public String tree(ModelMap model, HttpServletRequest request) {
        try {
            // Passes every category row to SysUtil, which renders the tree from columns wcId (node
            // id), wcName (label) and parantNode (parent). Each node links to list.ehtm. On
            // failure the exception is only printed, and the view renders without htmlStr.
            String htmlStr = SysUtil.getHtmlScriptByTree("根节点", udao.getListBySql("select * from wst_workcategory", WorkSingleBean.class), "list.ehtm", "wcId", "wcName", "parantNode", "NO", "right_1", request.getContextPath());
            model.addAttribute("htmlStr", htmlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + "tree";
    }

    /**
     * 列表显示
     *
     * @param model
     * @param request
     * @param id
     * @return
     */
    @RequestMapping(baseurl + "list.ehtm")
    public String list(ModelMap model, HttpServletRequest request, @RequestParam("id") String id) {
        // type=1 selects the field-management view listziduan; any other value, including a
        // missing one, selects list.
        String typeString = request.getParameter("type");
        if ("1".equals(typeString)) {
            typeString = "listziduan";
        } else {
            typeString = "list";
        }
        try {
            List<WorkBasicBean> newList = new ArrayList<WorkBasicBean>();
            PageBean page = new PageBean();
            page.setRequest(request);
            // Pages the field rows of the category whose wcTable matches their tabName, ordered by
            // tabId. A non-numeric id makes sqlNumber throw; that is caught below, so the view
            // renders without itemlist.
            List list = udao.addListToPage(page, new StringBuilder("select a.*  from wst_workbasic a,wst_workcategory b  where b.wcTable=a.tabName and b.wcId=").append(sqlNumber(id)).toString(), WorkBasicBean.class, "tabId", false);
            for (Object object : list) {
                WorkBasicBean basicBean = (WorkBasicBean) object;
                // Stored codes are replaced with display text for the page. A primary key flag of
                // "1" shows as 是, and any other value shows blank.
                basicBean.setFieldType(SysUtil.getTableFieldType(basicBean.getFieldType()));
                basicBean.setFormType(SysUtil.getFormType(basicBean.getFormType()));
                if ("1".equals(basicBean.getFieldPrimaryKey())) {
                    basicBean.setFieldPrimaryKey("是");
                } else {
                    basicBean.setFieldPrimaryKey("");
                }
                newList.add(basicBean);
            }
            model.addAttribute("itemlist", newList);
            // The category row itself is supplied as formBean for the page header, and nodeId lets
            // the page keep the tree selection.
            model.addAttribute("formBean", udao.getBeanBySql(new StringBuilder("select * from wst_workcategory where wcId=").append(sqlNumber(id)).toString(), WorkSingleBean.class));
            model.addAttribute("nodeId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + typeString;
    }

    /**
     * 新增-模版
     *
     * @param model
     * @param request
     * @return
     */
    @RequestMapping(baseurl + "singleTemp.ehtm")
    public String singleTemp(ModelMap model, HttpServletRequest request) {
        // selMob is both the new category's template and the key that buildTableHtmlCode uses to
        // choose its label set ("1", "2" or "3").
        String typeidString = request.getParameter("selMob");
        WorkSingleBean workBean = new WorkSingleBean();
        workBean.setWcTemplate(typeidString);
        workBean.setWcDate(DateTs.currDateTime());
        // The creator is the logged-in user. wcType defaults to "1", which typeMap displays as 咨询.
        workBean.setWcEmpId(udao.getUserInfo(request).getUser_id());
        workBean.setWcType("1");
        model.addAttribute("formBean", workBean);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("1", "咨询");
        typeMap.put("2", "调查");
        model.addAttribute("typeMap", typeMap);
        this.buildTableHtmlCode(typeidString, model);
        return baseurl + "singleAdd";
    }

    /**
     * 新增-保存
     *
     * @param model
     * @param request
     * @param formSingleBan
     * @return
     */
    @Transactional
    @RequestMapping(baseurl + "singleSave.ehtm")
    public String singleSave(ModelMap model, HttpServletRequest request, @ModelAttribute("formBean") WorkSingleBean formSingleBan) {
        String tabName = request.getParameter("tabName");
        // The field arrays are parallel and indexed by the same i. fieldChName must be present,
        // and it sets the loop length. fieldEnName, fieldType, fieldLen, fieldNull, formType,
        // fieldArea and fTypeVal must each have at least as many entries.
        String[] fieldChName = request.getParameterValues("fieldChName");
        String[] fieldEnName = request.getParameterValues("fieldEnName");
        String[] fieldType = request.getParameterValues("fieldType");
        String[] fieldLen = request.getParameterValues("fieldLen");
        String[] fieldNull = request.getParameterValues("fieldNull");// 非空
        String[] fieldPrimaryKey = request.getParameterValues("fieldPrimaryKey");// 主键
        String[] formType = request.getParameterValues("formType");
        String[] fieldArea = request.getParameterValues("fieldArea");
        String[] fTypeVal = request.getParameterValues("fTypeVal");
        List<WorkBasicBean> list = new ArrayList<WorkBasicBean>();
        // The primary key array may be shorter than the others or absent. Rows past its length get
        // "0". Example: three fields with fieldPrimaryKey = ["1"] give row 0 "1" and rows 1 and 2
        // "0".
        int keyLen = fieldPrimaryKey == null ? 0 : fieldPrimaryKey.length;// 主键名称数组的长度
        for (int i = 0; i < fieldChName.length; i++) {
            WorkBasicBean basicBean = new WorkBasicBean();
            basicBean.setTabName(tabName);
            basicBean.setFieldChName(fieldChName[i]);
            basicBean.setFieldEnName(fieldEnName[i]);
            basicBean.setFieldType(fieldType[i]);
            basicBean.setFieldLen(fieldLen[i]);
            // An empty fieldNull entry is stored as the literal text "null". Any other value is
            // kept as sent.
            if (!"".equals(fieldNull[i])) {// 非空
                basicBean.setFieldNull(fieldNull[i]);
            } else {
                basicBean.setFieldNull("null");
            }
            if (i < keyLen) {// 主键
                if (fieldPrimaryKey[i] != null && !"".equals(fieldPrimaryKey[i])) {
                    basicBean.setFieldPrimaryKey(fieldPrimaryKey[i]);
                } else {
                    basicBean.setFieldPrimaryKey("0");// 其他设置主键为0
                }
            } else {
                basicBean.setFieldPrimaryKey("0");// 其他设置主键为0
            }
            basicBean.setFormType(formType[i]);
            basicBean.setFieldArea(fieldArea[i]);
            basicBean.setFieldCodeId(fTypeVal[i]);
            // Every newly defined field starts with fieldShow "0".
            basicBean.setFieldShow("0");
            list.add(basicBean);
        }
        try {
            int wcid = 0;
            // The table is created first. Only a positive result goes on to write the field rows,
            // tree node, category and URL. A zero result reports 操作失败 and writes none of them.
            int iscreate = custDao.createTableSql(list, tabName);
            if (iscreate > 0) {
                custDao.batchInsertWorkBasic(list);
                // 在树形结构中添加节点
                ClassBean classBean = new ClassBean();
                // The tree node gets fixed parent id 34 and sign 1. Its generated classId is
                // stored as the category's wcClassId, which ziduan later uses to find the category
                // from a tree node.
                classBean.setC_pid("34");
                classBean.setC_sign("1");
                classBean.setC_name(formSingleBan.getWcName());
                classBean.setC_desc(formSingleBan.getWcDesc());
                int classId = udao.save("tot_e_class", classBean);
                // 添加类型表
                formSingleBan.setWcTable(tabName);
                // parantNode "1" marks the category as top-level. workOrderLog and viewWorklog
                // select exactly those rows for their dropdowns.
                formSingleBan.setParantNode("1");
                formSingleBan.setWcClassId(String.valueOf(classId));
                // save returns the generated wcId. It is used in the menu URL and as nodeId for
                // the tree refresh.
                wcid = udao.save("wst_workcategory", formSingleBan, "wcId");
                // 添加url
                UrlBean urlBean = new UrlBean();
                urlBean.setP_id("36");
                urlBean.setName(formSingleBan.getWcName());
                // Example: with context path /app and wcid 7, the URL is
                // /app/module/service/worksingle/preview.ehtm?id=7&type=edit, which preview maps
                // to the worksingleAdd view.
                urlBean.setUrl(new StringBuilder(String.valueOf(request.getContextPath())).append("/module/service/worksingle/preview.ehtm?id=").append(wcid).append("&type=edit").toString());
                udao.save("tot_e_url", urlBean);
                model.addAttribute("treeStr", SysUtil.flushTreeStr("tree.ehtm"));
                model.addAttribute("nodeId", wcid);
                model.addAttribute("menage", "操作成功！");
            } else {
                model.addAttribute("menage", "操作失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is caught, so the @Transactional proxy would otherwise commit. Marking
            // the transaction rollback-only undoes the database writes made inside it together.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            model.addAttribute("menage", "操作失败！");
        }
        return baseurl + "suc";
    }

    /**
     * 修改-显示
     *
     * @param model
     * @param request
     * @param id
     * @return
     */
    @RequestMapping(baseurl + "singleGoto.ehtm")
    public String singleGoto(ModelMap model, HttpServletRequest request, @RequestParam("id") String id) {
        try {
            // Loads the category row for the edit form and supplies the same two-entry typeMap as
            // singleTemp.
            WorkSingleBean wsBean = (WorkSingleBean) udao.getBeanBySql(new StringBuilder("select * from wst_workcategory where wcId=").append(sqlNumber(id)).toString(), WorkSingleBean.class);
            model.addAttribute("formBean", wsBean);
            Map<String, String> typeMap = new HashMap<String, String>();
            typeMap.put("1", "咨询");
            typeMap.put("2", "调查");
            model.addAttribute("typeMap", typeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + "singleUpdate";
    }

    /**
     * 字段管理
     *
     * @param request
     * @return
     */
    @RequestMapping(baseurl + "ziduan.ehtm")
    public String ziduan(HttpServletRequest request) {
        // cid, wcid and pid are copied into the session only when sent. A later request without
        // them keeps the earlier values.
        if (request.getParameter("cid") != null) {
            request.getSession().setAttribute("cid", request.getParameter("cid"));
        }
        if (request.getParameter("wcid") != null) {
            request.getSession().setAttribute("wcid", request.getParameter("wcid"));
        }
        if (request.getParameter("pid") != null) {
            request.getSession().setAttribute("pid", request.getParameter("pid"));
        }
        try {
            if (request.getParameter("cid") != null) {
                String cidString = (String) request.getSession().getAttribute("cid");
                // Counting first means getBeanBySql runs only when a category is linked to this
                // class node. If none is, the session wcid is cleared to null, overriding any wcid
                // sent in the same request.
                int i = udao.queryFoInt(new StringBuilder("select count(*) from wst_workcategory where wcClassId=").append(sqlNumber(cidString)).toString());
                if (i > 0) {
                    WorkSingleBean wSingleBean = (WorkSingleBean) udao.getBeanBySql(new StringBuilder("select * from wst_workcategory where wcClassId=").append(sqlNumber(cidString)).toString(), WorkSingleBean.class);
                    request.getSession().setAttribute("wcid", wSingleBean.getWcId());
                } else {
                    request.getSession().setAttribute("wcid", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + "ziduan";
    }

    /**
     * 单个编辑
     *
     * @param model
     * @param request
     * @param formSingleBan
     * @return
     */
    @RequestMapping(baseurl + "singleEdit.ehtm")
    public String singleEdit(ModelMap model, HttpServletRequest request, @ModelAttribute("formBean") WorkSingleBean formSingleBan) {
        // type=del deletes the category given by id, and type=update saves the bound form back
        // keyed by wcId. Any other type changes nothing but still refreshes the tree. These calls
        // are outside a try block, so their exceptions reach Spring.
        String typeString = request.getParameter("type");
        String id = request.getParameter("id");
        if ("del".equals(typeString)) {
            // 删除
            custDao.batchDeleteWork(id);
        } else if ("update".equals(typeString)) {
            udao.save("wst_workcategory", formSingleBan, "wcId");
        }
        model.addAttribute("treeStr", SysUtil.flushTreeStr("tree.ehtm", "left_1"));
        model.addAttribute("nodeId", id);
        return baseurl + "suc";
    }

    /**
     * 预览
     */
    @RequestMapping(baseurl + "preview.ehtm")
    public String preview(ModelMap model, HttpServletRequest request, @RequestParam("id") String id) {
        // tclid and pro_tid are echoed into the request unchanged for the chosen view.
        request.setAttribute("tclid", request.getParameter("tclid"));
        //判断是进入哪个页面，初始化页面字段的值
        String urlStr = "";
        String isclose = request.getParameter("isclose");
        String pro_tid = request.getParameter("pro_tid");
        request.setAttribute("pro_tid", pro_tid);
        try {
            String typeStr = request.getParameter("type");
            String type = "preview";
            // The type parameter picks the view: edit gives worksingleAdd, editex gives
            // worksingleAddZx, preview gives preview, and update gives worksingleUpdate (or
            // worksingleUpdateZx when id is "2"). Anything else gives preview1. Only update
            // changes the mode passed to buildTableHtml.
            if ("edit".equals(typeStr)) {
                urlStr = baseurl + "worksingleAdd";
            } else if ("editex".equals(typeStr)) {//咨询
                urlStr = baseurl + "worksingleAddZx";
            } else if ("preview".equals(typeStr)) {//预览
                urlStr = baseurl + "preview";
            } else if ("update".equals(typeStr)) {
                urlStr = baseurl + "worksingleUpdate";
                if ("2".equals(id)) {
                    urlStr = baseurl + "worksingleUpdateZx";
                }
                type = "update";
            } else {// 默认预览
                urlStr = baseurl + "preview1";
            }
            WorkSingleBean wSingleBean = (WorkSingleBean) udao.getBeanBySql(new StringBuilder("select * from wst_workcategory where wcid=").append(sqlNumber(id)).toString(), WorkSingleBean.class);
            List wBasicList = udao.getListBySql(new StringBuilder("select a.*  from wst_workbasic a,wst_workcategory b  where b.wcTable=a.tabName and b.wcId=").append(sqlNumber(id)).toString(), WorkBasicBean.class);
            String clientId = request.getParameter("clientId");// 客户编号
            // 工单表字段
            workSingleDao.buildTableHtml(wSingleBean, wBasicList, request, type);
            String wjid = request.getParameter("wjid");
            // Loads the state operations for this category id and the work order number wjid.
            List<WorkStateBean> workSate = workSingleDao.getStateOperate(id, wjid);
            if ("2".equals(id) && "update".equals(typeStr)) {
                // The work order row is read from the category's own table, lowercased, by id =
                // wjid. Its clientid is then quote-doubled by sqlText and used to load the client
                // row joined with its expend row.
                String sql = new StringBuilder("select a.* from ").append(wSingleBean.getWcTable().toLowerCase()).append(" a where a.id=").append(sqlNumber(wjid)).toString();//wst_askorder
                WstAskorderBean askBean = (WstAskorderBean) udao.getBeanBySql(sql, WstAskorderBean.class);
                model.addAttribute("askBean", askBean);//工单信息表
                ClientBean cBean = (ClientBean) udao.getBeanBySql(new StringBuilder("select a.*,c.ctype,c.client_source from cmt_client_expend a,cmt_client c where a.cid=c.cid and a.cid ='").append(sqlText(askBean.getClientid())).append("'").toString(), ClientBean.class);
                model.addAttribute("formBean", cBean);
                cBean = null;
                askBean = null;
            }
            model.addAttribute("workSate", workSate);//工单状态
            model.addAttribute("wSBean", wSingleBean);//工单类型表
            model.addAttribute("curDate", DateTs.currDate());
            model.addAttribute("curDateTime", DateTs.currDateTime());
            // Limit times come from getZhbDate with arguments 1 and 3 and are exposed as zblimtime
            // and hflimtime.
            String zhtime = workSingleDao.getZhbDate("Date", 1);// 转办
            model.addAttribute("zblimtime", zhtime);
            String hfangtime = workSingleDao.getZhbDate("Date", 3);
            model.addAttribute("hflimtime", hfangtime);
            model.addAttribute("classId", wSingleBean.getWcClassId());
            // Code lists come from getTypeByECode under the given code numbers for the page's
            // select boxes.
            model.addAttribute("xztype", udao.getTypeByECode("1819", true));
            model.addAttribute("mapTab", SysUtil.mapTab);
            model.addAttribute("mapType", SysUtil.mapType);
            if (wBasicList != null && !wBasicList.isEmpty()) {
                model.addAttribute("listSize", wBasicList.size());
            }
            UserBean userBean = udao.getUserInfo(request);
            String user_name = userBean.getUser_name();
            String dept_id = userBean.getDept_id();
            model.addAttribute("deptList", workSingleDao.getDeptList());
            model.addAttribute("idtype", id);
            model.addAttribute("user_name", user_name);//用户姓名
            model.addAttribute("dept_id", dept_id);//用户部门
            model.addAttribute("typeStr", typeStr);//页面单独性质
            model.addAttribute("wjid", request.getParameter("wjid"));
            String callno = request.getParameter("callno");
            // A non-empty callno is stored in the session; otherwise the session value is reused.
            // When the session has none either, "" is stored, but this request's callno stays
            // null. So the first request without callno gives the model null, and a later one
            // gives "".
            if(callno != null && !"".equals(callno)){
            	request.getSession().setAttribute("callno", callno);
            }else{
            	callno = (String)request.getSession().getAttribute("callno");
            	if(callno == null || "".equals(callno)){
            		request.getSession().setAttribute("callno", "");
            	}
            }
            System.out.println("callno:" + callno);
            model.addAttribute("callno", callno);
            model.addAttribute("isclose", isclose);
            request.setAttribute("ywtype", udao.getTypeByECode("1233", true));
            request.setAttribute("tsfs", udao.getTypeByECode("1236", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlStr;
    }

    /**
     * 初始化 工单信息页面
     *
     * @param request
     * @param model
     * @return
     */
    @RequestMapping(baseurl + "initDetails.ehtm")
    public String initDetails(HttpServletRequest request, ModelMap model) {
        String id = request.getParameter("id");
        String wjid = request.getParameter("wjid");
        String type = request.getParameter("type");
        String showupusername = request.getParameter("showupusername");

        request.setAttribute("showupusername", showupusername);
        // id, wjid and type are packed into one comma-separated string that details and
        // workComment split back. Example: id 2, wjid 15 and no type give "2,15,null". details
        // then sees type as the text "null", not null, and skips buildWorkRecordHtml.
        request.setAttribute("workParams", id +"," + wjid +"," +type);
        // 单号
        request.setAttribute("wjid", wjid);
        return baseurl + "infotab1";
    }

    /**
     * 初始化 工单操作页面
     *
     * @param request
     * @param model
     * @return
     */
    @RequestMapping(baseurl + "initworkposttab.ehtm")
    public String initworkposttab(HttpServletRequest request, ModelMap model) {
        // Echoes the four request parameters into request attributes for the infotab2 page.
        String id = request.getParameter("id");
        String wjid = request.getParameter("wjid");
        String type = request.getParameter("type");
        String wstate = request.getParameter("wstate");
        request.setAttribute("id", id);
        request.setAttribute("wjid", wjid);
        request.setAttribute("type", type);
        request.setAttribute("wstate", wstate);
        return baseurl + "infotab2";
    }

    /**
     * 我的任务--查看详细
     *
     * @param model
     * @param request
     * @return
     */
    @RequestMapping(baseurl + "details.ehtm")
    public String details(ModelMap model, HttpServletRequest request) {
        // The session must hold a UserCTIBean under userinfo, or the casts and getters fail before
        // any other work. showupflag is "1" for user type 0 only when user_name equals
        // showupusername, "1" for type 1, and "" otherwise.
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        String user_type  = userCTIBean.getUser_type();
        String user_name  = userCTIBean.getUser_name();
        String showupusername = request.getParameter("showupusername") == null? "":request.getParameter("showupusername");
        String showupflag = "";
        //当前用户类型， 0： 客服，  1：客服主管
        if("0".equals(user_type)){
        	//客服将,工单提交人和当前用户进行判断是否一致。
        	if(user_name.equals(showupusername)){
        		showupflag = "1";
        	}
        }else if("1".equals(user_type)){ //客服主管
        	showupflag = "1";
        }
        request.setAttribute("showupflag", showupflag);
        
        String id = request.getParameter("id");
        String wjid = request.getParameter("wjid");
        String type = request.getParameter("type");
        String returnStr = "detailsZx";
        //优先使用传递的参数
        String workParams = request.getParameter("workParams");
        // workParams overrides the separate id, wjid and type only when it splits into exactly
        // three parts. A wjid containing a comma makes the split fail that check, and the separate
        // parameters are kept.
        if(workParams != null && !"".equals(workParams)){
        	String[] workParam = workParams.split(",");
        	if(workParam.length == 3){
        		//工单种类
        		id = workParam[0];
        		//工单编号
        		wjid = workParam[1];
        		//页面多用，初始化页面字段处理
        		type = workParam[2];
        	}
        }
        try {
            request.setAttribute("ywtype", udao.getTypeByECode("1233", true));
            request.setAttribute("tsfs", udao.getTypeByECode("1236", true));
            model.addAttribute("deptList", workSingleDao.getDeptList());
            model.addAttribute("xztype", udao.getTypeByECode("1819", true));
            if (id != null) {
                // Id "2" loads the wst_askorder row by bound wjid and keeps the detailsZx view.
                // Any other non-null id loads wst_complaint and switches to detailsComp.
                // queryForObject throws unless exactly one row matches; the remaining loading is
                // then skipped, but the view still renders.
                if ("2".equals(id)) {// 咨询
                    WstAskorderBean wstAskorderBean = sjt.queryForObject("select * from wst_askorder where id=?", ParameterizedBeanPropertyRowMapper.newInstance(WstAskorderBean.class), new Object[]{wjid});
                    request.setAttribute("formBean", wstAskorderBean);
                } else {// 投诉
                    WstComplaintBean wstComplaintBean = sjt.queryForObject("select * from wst_complaint where id=?", ParameterizedBeanPropertyRowMapper.newInstance(WstComplaintBean.class), new Object[]{wjid});
                    request.setAttribute("formBean", wstComplaintBean);
                    returnStr = "detailsComp";
                }
            }
            // With a null id, sqlNumber yields the SQL text null, and "wcid=null" matches no rows.
            WorkSingleBean wSingleBean = (WorkSingleBean) udao.getBeanBySql(new StringBuilder("select * from wst_workcategory where wcid=").append(sqlNumber(id)).toString(), WorkSingleBean.class);
            List wBasicList = udao.getListBySql(new StringBuilder("select a.*  from wst_workbasic a,wst_workcategory b  where b.wcTable=a.tabName and b.wcId=").append(sqlNumber(id)).toString(), WorkBasicBean.class);
            workSingleDao.buildTableHtml(wSingleBean, wBasicList, request, "details");
            WorkSingleBean workSingle = workSingleDao.getWorkSingleBean(id, wjid);
            model.addAttribute("workSingle", workSingle);
            //工单详情时无type
            if (type == null) {
                // Work record HTML is built only when type is null, which is the plain detail
                // view.
                workSingleDao.buildWorkRecordHtml(id, wjid, request);
            }
            model.addAttribute("wSBean", wSingleBean);
            model.addAttribute("curDate", DateTs.currDate());
            model.addAttribute("curDateTime", DateTs.currDateTime());
            model.addAttribute("wjid", wjid);
            if (wBasicList != null && !wBasicList.isEmpty()) {
                model.addAttribute("listSize", wBasicList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try block, so the page receives showtype even when loading failed.
        request.setAttribute("showtype", type);
        return baseurl + returnStr;
    }

    /**
     * 历史记录中的工单意见查看
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(baseurl + "workComment.ehtm")
    public String workComment(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        String wjid = request.getParameter("wjid");
        String type = request.getParameter("type");
        //优先使用传递的参数
        String workParams = request.getParameter("workParams");
        if(workParams != null && !"".equals(workParams)){
        	String[] workParam = workParams.split(",");
        	if(workParam.length == 3){
        		//工单种类
        		id = workParam[0];
        		//工单编号
        		wjid = workParam[1];
        		//页面多用，初始化页面字段处理
        		type = workParam[2];
        	}
        }
        try {
            // Lists the operation history for one work order, oldest first. Subqueries resolve the
            // operator's user and real name and the department name. The CASE turns state codes 1,
            // 3, 5, 7, 22 and 24 into labels, and any other code yields null.
            String sql = new StringBuilder("select id,wcid,wjid,(select user_name from pmt_user where user_id=empid) empid,(select real_name from pmt_user where user_id = empid) empname,deptid, wdate,zbremark,zblimtime,isendzb,(case when wstate='1' then '受理' when wstate='3' then '审核' when wstate='5' then '复核' when wstate='7' then '回复' when wstate='22' then '转办' when wstate='24' then '答复' end) wstate, (select DEPT_NAME from pmt_dept u where DEPT_ID=a.deptid) zbdeptid  from wst_worksingleoperate a where wcid=").append(sqlNumber(id)).append(" and wjid = ").append(sqlNumber(wjid)).append(" order by id asc").toString();
            List appHistoryList = udao.getListBySql(sql, WorkSingleOperateBean.class);
            request.setAttribute("workflowAppHisList", appHistoryList);
            // Loads the return-visit row for the same category and work order. cstate is always
            // the constant 回访, and employee and department names are resolved by subqueries.
            String queryTaskBack = new StringBuilder("select tboid, cname, ctel, caddress, ctime, empid,(select user_name from pmt_user where user_id = empid ) empname, hfremark, cremark, cvote, '回访' cstate, wjid, status, wcid,deptid,(select dept_name from pmt_dept where dept_id = deptid ) deptName  from wst_talkbackorder where wcid =").append(sqlNumber(id)).append(" and wjid = ").append(sqlNumber(wjid)).toString();
            TalkBackOrderBean talkBackOrderBean = (TalkBackOrderBean) udao.getBeanBySql(queryTaskBack, TalkBackOrderBean.class);
            request.setAttribute("talkBackBean", talkBackOrderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseurl + "workComment";
    }

    /**
     * 相关事宜查看
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(baseurl + "doMatter.ehtm")
    public String doMatter(HttpServletRequest request, HttpServletResponse response) {

        // Only returns the matter view; it loads nothing.
        return baseurl + "matter";
    }

    // 数值参数转为 SQL 数值
    private static String sqlNumber(String value) {
        // Parses the trimmed value as a long and renders it back, so only a decimal integer
        // reaches the SQL text. Example: " 42 " gives "42", while "4a" or a value outside long's
        // range throws NumberFormatException. Null gives the SQL text null.
        return value == null ? "null" : String.valueOf(Long.parseLong(value.trim()));
    }

    // 字符串参数转为 SQL 字符串内容
    private static String sqlText(String value) {
        // Doubles single quotes so the value can sit inside a '...' literal. Example: O'Brien
        // becomes O''Brien. Null stays null, which StringBuilder appends as the text "null".
        return value == null ? null : value.replace("'", "''");
    }

    // 处理模版标签的 HTML 代码
    private void buildTableHtmlCode(String typeid, ModelMap model) {
        // TreeMap keeps the labels ordered by integer key, so the page iterates them as 3, 4, 5
        // and so on. A typeid other than "1", "2" or "3" yields an empty map.
        Map<Integer, String> htmlMap = new TreeMap<Integer, String>();
        // 1呼入 2咨询 3投诉
        if ("1".equals(typeid)) {
            htmlMap.put(3, "业务类型");
            htmlMap.put(4, "来电号码");
            htmlMap.put(5, "来电内容");
            htmlMap.put(6, "客户姓名");
            htmlMap.put(7, "性别");
        } else if ("2".equals(typeid)) {
            htmlMap.put(3, "业务类型");
            htmlMap.put(4, "问题类型");
            htmlMap.put(5, "咨询问题");
            htmlMap.put(6, "答复内容");
            htmlMap.put(7, "渠道类型");
            htmlMap.put(8, "回复方式");
            htmlMap.put(9, "顾客编号");
            htmlMap.put(10, "顾客姓名");
            htmlMap.put(11, "电话");
            htmlMap.put(12, "手机");
            htmlMap.put(13, "传真");
            htmlMap.put(14, "电子邮件");
        } else if ("3".equals(typeid)) {
            htmlMap.put(3, "顾客号");
            htmlMap.put(4, "姓名");
            htmlMap.put(5, "性别");
            htmlMap.put(6, "联系电话");
            htmlMap.put(7, "移动电话");
            htmlMap.put(8, "联系地址");
            htmlMap.put(9, "邮政编码");
            htmlMap.put(10, "姓名");
            htmlMap.put(11, "员工编号");
            htmlMap.put(12, "部门");
            htmlMap.put(13, "投诉方式");
            htmlMap.put(14, "投诉类型");
            htmlMap.put(15, "投诉说明");
            htmlMap.put(16, "客户要求");
            htmlMap.put(17, "处理意见");
        }
        model.addAttribute("tableHtmlCodeMap", htmlMap);
    }

    /**
     * 工单日志 --> 保存工单
     * @param request
     * @param response
     * @param modelMap
     * @return
     */
    @RequestMapping(baseurl+"workorderLog.ehtm")
    public String workOrderLog(HttpServletRequest request ,HttpServletResponse response,ModelMap modelMap){
    	String worktelephone=request.getParameter("telno");
    	String callnoString = request.getParameter("callno");
    	Map<String,String> stateMaps = new TreeMap<String,String>();
    	StringBuffer sql = new StringBuffer();
    	sql.append("SELECT WCID,WCNAME,WCTABLE,WCFLOWID FROM wst_workcategory  WHERE PARANTNODE = 1");
    	// Only top-level categories (PARANTNODE = 1) feed the type dropdown. The query has no
    	// parameters, so an empty array is bound.
    	List<WorkSingleBean> singleBeanList = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class), new Object[]{});
    	for(WorkSingleBean workSingleBean : singleBeanList){
    		stateMaps.put(workSingleBean.getWcId(),workSingleBean.getWcName());
    	}
    	// The two fixed entries are added after the loop, so they replace any category whose wcId
    	// is "" or "0". The TreeMap sorts keys as strings: "" first, then "0", then ids in text
    	// order, so "10" comes before "2".
    	stateMaps.put("","请选择");
    	stateMaps.put("0","其他");
    	request.setAttribute("stateMaps", stateMaps);
    	WorkorderLogBean workorderLogBean = new WorkorderLogBean();
    	// The new log is prefilled with the current time, the phone number from telno and the
    	// record path from callno.
    	workorderLogBean.setWorkdatetime(DateTs.currDateTime());
    	workorderLogBean.setWorktelephone(worktelephone);
    	workorderLogBean.setWorkrecordpath(callnoString);
    	modelMap.addAttribute("workorderForm", workorderLogBean);
    	return baseurl + "workLog";
    }
    
    /**
     * 保存工单日志
     * @param workorderLogBean
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(baseurl+"saveWorkorderLog.ehtm")
    public String saveWorkorderLog(@ModelAttribute("workorderForm") WorkorderLogBean workorderLogBean, HttpServletRequest request ,HttpServletResponse response){
    	//获取会话ID
		String callno = (String)request.getSession().getAttribute("SessionID");	
		// The logged-in user becomes the worker. The generated logid is then used as wjid in a
		// wst_worksinglerecord row that links the chosen category to the session's SessionID as
		// recid.
		UserBean userBean = udao.getUserInfo(request);
		String user_id = userBean.getUser_id();// 用户ID
		workorderLogBean.setWorker(user_id);
		int wjid = udao.save("wst_workorder_log", workorderLogBean,"logid");
		WorksingleRecordBean wrBean = new WorksingleRecordBean();
		wrBean.setWcid(workorderLogBean.getWorkordertypeid());
		wrBean.setWjid(String.valueOf(wjid));
		wrBean.setRecid(callno);
		udao.save("wst_worksinglerecord", wrBean);
    	// The success message is passed in the treeStr attribute that the suc view displays.
    	request.setAttribute("treeStr", "保存成功！");
    	return baseurl+"suc";
    }
    
    /**
     * 
     * 工单日志记录查询
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(baseurl+"getWorkorderLogList.ehtm")
    public String getWorkorderLogList(HttpServletRequest request ,HttpServletResponse response){
    	try {
    		String telno = request.getParameter("telno");			// 来电号码
        	String empid = request.getParameter("empid");			// 客服工号
        	String stime = request.getParameter("stime");			// 开始时间
        	String etime = request.getParameter("etime");			// 结束时间
        	PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// "where 1=1" lets each optional filter begin with "and". The CASE names type 0 其他 and
			// looks up the category name for every other type.
			StringBuffer querySql = new StringBuffer("select logid, workordertypeid, (case when workordertypeid=0 then '其他' else  (select wcname from wst_workcategory where wcid = workordertypeid) end)  workordertypename,workorderid, worker, (select user_name from pmt_user where user_id = worker) workername, workdatetime, workremark, worktelephone, workrecordpath from wst_workorder_log where 1=1");
			Map<String, String> conMap = new TreeMap<String, String>();
			// Each filter is added only when its parameter is non-empty, with quotes doubled, and
			// echoed into conMap so the search form can refill it.
			if(telno != null && !"".equals(telno)){
				querySql.append(new StringBuilder(" and worktelephone like '%").append(sqlText(telno)).append("%'").toString());
				conMap.put("telno", telno);
			}
			if(empid != null && !"".equals(empid)){
				// empid is matched against user_name through a subquery, and that user's user_id
				// is compared with worker.
				querySql.append(new StringBuilder(" and worker = (select user_id from pmt_user where user_name = '").append(sqlText(empid)).append("')").toString());
				conMap.put("empid", empid);
			}
			if(stime != null && !"".equals(stime)){
				// Start and end dates are padded to 00:00:00 and 23:59:59 so both whole days are
				// included. Example: stime X becomes ">= 'X 00:00:00'".
				querySql.append(new StringBuilder(" and workdatetime >= '").append(sqlText(stime)).append(" 00:00:00'").toString());
				conMap.put("stime", stime);
			}
			if(etime != null && !"".equals(etime)){
				querySql.append(new StringBuilder(" and workdatetime <= '").append(sqlText(etime)).append(" 23:59:59'").toString());
				conMap.put("etime", etime);
			}
			request.setAttribute("conMap",conMap);
			System.out.println(querySql.toString());
			// Results are paged through PageBean, ordered by logid, using the request given to
			// setRequest above.
			udao.addListToPage(pageBean, querySql.toString(), WorkorderLogBean.class, "logid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return baseurl+ "workorderLogList";
    }
    
    /**
     * 查看工单日志
     * @param request
     * @param response
     * @param modelMap
     * @return
     */
    @RequestMapping(baseurl+"viewWorklog.ehtm")
    public String viewWorklog(HttpServletRequest request ,HttpServletResponse response,ModelMap modelMap){
    	String worktelephone=request.getParameter("telno");
    	Map<String,String> stateMaps = new TreeMap<String,String>();
    	StringBuffer sql = new StringBuffer();
    	sql.append("SELECT WCID,WCNAME,WCTABLE,WCFLOWID FROM wst_workcategory  WHERE PARANTNODE = 1");
    	// Builds the same type dropdown as workOrderLog, with the same ordering and fixed entries.
    	List<WorkSingleBean> singleBeanList = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(WorkSingleBean.class), new Object[]{});
    	for(WorkSingleBean workSingleBean : singleBeanList){
    		stateMaps.put(workSingleBean.getWcId(),workSingleBean.getWcName());
    	}
    	stateMaps.put("","请选择");
    	stateMaps.put("0","其他");
    	request.setAttribute("stateMaps", stateMaps);
    	StringBuffer queryLog= new StringBuffer("select logid, workordertypeid, workorderid,worker,(select user_name from pmt_user where user_id=worker) workername, workdatetime, workremark, worktelephone, workrecordpath  from wst_workorder_log where 1=1 ");
    	String logid=request.getParameter("logId");
    	// The logid filter is appended only when logId is non-empty, and it is passed through
    	// sqlNumber.
    	if(logid != null && !"".equals(logid)){
    		queryLog.append(new StringBuilder(" and logid= ").append(sqlNumber(logid)).toString());
    	}
    	WorkorderLogBean workorderLogBean=new WorkorderLogBean();
    	workorderLogBean = (WorkorderLogBean) udao.getBeanBySql(queryLog.toString(), WorkorderLogBean.class);
    	modelMap.addAttribute("workorderForm", workorderLogBean);
    	// queryType "view" is set for the viewWorkLog page along with the loaded log as
    	// workorderForm.
    	request.setAttribute("queryType", "view");
    	return baseurl + "viewWorkLog";
    }
}
