/*
 * Spring MVC controller for client maintenance: it lists and filters clients, renders the add,
 * edit and detail forms, saves client records across cmt_client, cmt_client_expend and
 * cmt_client_fieldtemp, deletes clients, manages the black/red list table, records client
 * applications and assignments, and answers several AJAX endpoints with one-element JSON arrays.
 * Most handlers read request parameters and build SQL strings, passing free text through sqlText
 * and numeric ids through sqlNumber. They hand that SQL to the injected DAOs, put the results into
 * request or model attributes, and return a JSP view name or a redirect. State is shared through
 * the HTTP session: the logged-in user under userinfo, client states under clientStateSession, the
 * current client id under clientid, and the last auto-assignment list under clientList. Several
 * save, apply and assignment handlers finish by calling list directly, so list's parameter
 * handling also decides what the user sees after those actions.
 */
package com.tordazo.action.client.maintain;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.AreaBean;
import com.tordazo.bean.client.BlankClientBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.CmtClientFieldTempBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.client.customquery.TargetBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.touchchannel.TouchChannelBean;
import com.tordazo.bean.wjdc.AnswerResultsBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.cdao.entity.IEntityDao;
import com.tordazo.cdao.service.notify.INotifyDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.ImySqlDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring creates this controller as a single bean by default, so the synchronized blocks on this
 * and the synchronized radomAppliClient method serialize those sections across all requests that
 * this instance handles.
 */
@Controller
public class MaintainController {

    /**
     * Prefix for the module's view names; handlers append a page name such as list, edit_test,
     * assignment or fail to it, and some build the full path literally instead.
     */
    private final String baseurl = "/module/client/maintain/";

    /**
     * General DAO used throughout: lookup maps by e-code, single-bean and list queries, paged
     * lists pushed into PageBean, generic saves and deletes by id, and the logged-in user via
     * getUserInfo.
     */
    @Autowired
    private IUtilsDao udao;

    /**
     * Client-specific DAO: builds the person query SQL pair, renders the extra-field HTML, loads
     * address attributes, builds the user tree, and performs the application and assignment
     * updates.
     */
    @Autowired
    private IClientDao clientDaoImpl;

    /**
     * Direct JDBC access for the SQL this class writes itself, including the statements with ?
     * placeholders and the batch updates.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;

    /**
     * Used only by deleteClient, to remove a client's rows in dependent tables after the client
     * rows are deleted.
     */
    @Autowired
    private IEntityDao entityDaoImpl;

    @Autowired
    private DailysalesDao dailysalesDaoImpl;

    @Autowired
	private INotifyDao NotifyDaoImpl;

	/**
	 * Writes operation-log entries and resolves a client's name from its cid for the log text; the
	 * handlers call getCName several times per entry.
	 */
	@Autowired
	private ZLogDao zLogImpl;

    /**
     * Second DAO, used for the paged person query in list and for the saves into cmt_client_expend
     * and cmt_client_fieldtemp in save and saveClient.
     */
    @Autowired
    private ImySqlDao ImySqlDaoImpl;



    /**
     * 个人直接查询
     */
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    @RequestMapping("/module/client/maintain/list.ehtm")
    public String list(
            @ModelAttribute("perform") PersonBean perform,
            HttpServletRequest request,
            ModelMap model) {

        // The list handler works in stages: it echoes view flags back to the JSP, decides the page
        // type from type, seParsms or perform.temp1, and runs the person query unless falg is
        // present. It then prepares title texts and filters, and picks the view from assigntype,
        // dailysales, assignment and the role checks, in that order of precedence.
        request.setAttribute("edittype2", request.getParameter("edittype2"));

        // showaddfalg is read and echoed with exactly this spelling, so the JSP must use the same
        // attribute name.
        String showaddfalg = request.getParameter("showaddfalg");
        request.setAttribute("showaddfalg", showaddfalg);


        //客户状态，从Session中获取
        TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
        // The session map is passed on unchanged; if nothing was stored under clientStateSession
        // the model simply receives null for cstate1Map.
        model.addAttribute("cstate1Map", cstate1Map);
        // Unlike cstate1Map, cstate2Map is loaded from the e-code table on every call rather than
        // taken from the session.
        TreeMap<String, String> cstate2Map = udao.getTypeByECode("1109", true);
        model.addAttribute("cstate2Map", cstate2Map);

        // is_recover is only echoed here; the recycle filtering it drives happens in the query
        // builder and in radomAppliClient.
        String is_recover = request.getParameter("is_recover");
        request.setAttribute("is_recover", is_recover);

        // showtype defaults to an empty string so the JSP never receives null for it.
        String showtype = request.getParameter("showtype");
        if (showtype == null) {
            showtype = "";
        }
        request.setAttribute("showtype", showtype);

        // assigntype equal to autoAssign switches both the query path and the returned view to the
        // auto-assignment page; any other non-empty value only changes the query path.
        String assigntype = request.getParameter("assigntype");
        // Resets the session's current client type to a plain query label with an empty code on
        // every listing, overwriting whatever an earlier page stored there.
        request.getSession().setAttribute("c_type", new ClientTypeBean("客户查询",""));

        // seParsms packs two values as assignment,type. When present, its second element replaces
        // the type parameter here and its first element later replaces assignment.
        String seParsms = request.getParameter("seParsms");
        String[] params = null;
        String ctype = request.getParameter("type");
        if (seParsms != null && !"".equals(seParsms)) {
            // seParsms must contain a comma: a single value makes params[1] throw
            // ArrayIndexOutOfBoundsException before the try block, so the request fails.
            params = seParsms.split(",");
            ctype = params[1];
        }

        // recbo becomes false only for types starting with query_rec and is handed to the paged
        // query as its last argument.
        boolean recbo = true;

        // The session user is dereferenced later without a null check in the no-type branch and in
        // the role check near the end, so this handler needs a logged-in session.
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (ctype != null && !"".equals(ctype)) {
            // query_rec is tested before query because startsWith("query") would also match it;
            // any other value, such as apply, is stored unchanged as the type attribute.
            if (ctype.startsWith("edit")) {
                request.setAttribute("type", "edit");
            } else if (ctype.startsWith("query_rec")) {
                request.setAttribute("type", "query_rec");
                recbo = false;
            } else if (ctype.startsWith("query")) {
                request.setAttribute("type", "query");
            } else if (ctype.startsWith("type")) {
                request.setAttribute("type", "type");
            } else {
                request.setAttribute("type", ctype);
            }
        } else {
            ctype = "";
            //根据用户类型设置查询标志
            if (userCTIBean.getUser_type() != null && !"".equals(userCTIBean.getUser_type()) && !"1".equals(userCTIBean.getUser_type())) {
                request.setAttribute("type", "apply");
            }

        }
        // The bound perform.temp1 has the last word on the type attribute, overriding seParsms and
        // the type parameter; unlike the block above, an unmatched prefix leaves the earlier value
        // in place.
        if (perform.getTemp1() != null && !"".equals(perform.getTemp1())) {
            if (perform.getTemp1().startsWith("edit")) {
                request.setAttribute("type", "edit");
            } else if (perform.getTemp1().startsWith("query_rec")) {
                request.setAttribute("type", "query_rec");
            } else if (perform.getTemp1().startsWith("query")) {
                request.setAttribute("type", "query");
            } else if (perform.getTemp1().startsWith("type")) {
                request.setAttribute("type", "type");
            }
        }

        try {
            //判断直接进入query页面，还是点击返回进入的。
            if (request.getParameter("falg") == null) {
                // The page bean reads its paging settings from the request, and the paged DAO
                // calls below fill it.
                PageBean page = new PageBean();
                page.setRequest(request);
                // temp5 is fixed to 1 on every fresh query before perform reaches the SQL builder.
                perform.setTemp5("1");

                //判断传过来类型，是属于哪个类型的
                if (perform.getTemp1() != null && !"".equals(perform.getTemp1())) {
                    ctype = perform.getTemp1();
                } else {
                    perform.setTemp1(ctype);
                }
                // Collapses the page type to the digit the SQL builder receives: edit2, query2 and
                // type2 all give 2. Anything else, including plain query, edit or apply, gives an
                // empty ctype.
                if (ctype.equals("edit1") || ctype.equals("query1")
                        || ctype.equals("type1")) {
                    ctype = "1";
                } else if (ctype.equals("edit2") || ctype.equals("query2")
                        || ctype.equals("type2")) {
                    ctype = "2";
                } else if (ctype.equals("edit3") || ctype.equals("query3")
                        || ctype.equals("type3")) {
                    ctype = "3";
                } else {
                    ctype = "";
                }

                // The collapsed digit is what getPersonBaseQuerySql reads from perform.ctype, not
                // the original type text.
                perform.setCtype(ctype);
                List clientList = new ArrayList();
                if (assigntype != null && !"".equals(assigntype)) {
                    // autoAssign runs the first SQL from the builder through udao.addListToPage
                    // and keeps the returned list; when that list is null or empty, the list saved
                    // in the session by an earlier call is reused.
                    if (assigntype.equals("autoAssign")) {
                        clientList = udao.addListToPage(page, clientDaoImpl.getPersonBaseQuerySql(perform, request, new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model)[0], ClientBean.class, "", false);
                        if (clientList != null) {
                            if (clientList.size() <= 0) {
                                if (request.getSession().getAttribute("clientList") != null) {
                                    clientList = (List) request.getSession().getAttribute("clientList");
                                }
                            }
                        } else {
                            if (request.getSession().getAttribute("clientList") != null) {
                                clientList = (List) request.getSession().getAttribute("clientList");
                            }
                        }
                    }
                } else {
                    //普通条件查询
                    String[] sqlArray = clientDaoImpl.getPersonBaseQuerySql(perform, request, new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model);
                    // The normal search pages through ImySqlDaoImpl, passing the builder's second
                    // SQL before its first. clientList stays the empty list created above, so
                    // after this branch the session list is emptied and fpnum is 0.
                    ImySqlDaoImpl.addListToPage(page, sqlArray[1], sqlArray[0], ClientBean.class, "", recbo);
                }
                // Stores the list so the next autoAssign call that finds nothing can fall back on
                // it.
                request.getSession().setAttribute("clientList", clientList);
                request.setAttribute("fpnum", clientList.size());
            } else {
                // Replaces the bound perform with a fresh PersonBean, so returning to the page
                // clears the search form.
                model.addAttribute("perform", new PersonBean());
                model.addAttribute("itemlist", new ArrayList());
                request.setAttribute("totalRows", 0);
            }
        } catch (Exception e) {
            // Any failure in the query is only printed; the method continues and returns a view
            // with whatever attributes were set before the error.
            e.printStackTrace();
        }

        String assignment = request.getParameter("assignment");
        // assignment comes from seParsms when that was given, e.g. seParsms=assignment,query
        // yields assignment regardless of the assignment parameter.
        if (params != null) {
            assignment = params[0];
        }

        String assingstate = request.getParameter("assingstate");
        String todayTitle = "";
        String sevenDaysTitle = "";
        String thirtyDaysTitle = "";
        String ninetyDaysTitle = "";
        String yearTitle = "";
        String reservedTitle = "";
        // assingstate 1 labels the six quick filters by assignment time and 2 by creation time;
        // any other value leaves every title empty.
        if ("1".equals(assingstate)) {
            todayTitle = "今天分配的客户";
            sevenDaysTitle = "7天以内分配的客户";
            thirtyDaysTitle = "30天以内分配的客户";
            ninetyDaysTitle = "90天以内分配的客户";
            yearTitle = "365天以内分配的客户";
            reservedTitle = "显示所有已经预约的客户";
        } else if ("2".equals(assingstate)) {
            todayTitle = "今天创建的客户";
            sevenDaysTitle = "7天以内创建的客户";
            thirtyDaysTitle = "30天以内创建的客户";
            ninetyDaysTitle = "90天以内创建的客户";
            yearTitle = "365天以内创建的客户";
            reservedTitle = "显示所有已经预约的客户";
        }
        // The six titles are always set, empty or not, so the JSP never reads a missing attribute.
        request.setAttribute("title1", todayTitle);
        request.setAttribute("title2", sevenDaysTitle);
        request.setAttribute("title3", thirtyDaysTitle);
        request.setAttribute("title4", ninetyDaysTitle);
        request.setAttribute("title5", yearTitle);
        request.setAttribute("title6", reservedTitle);

        String isflag = request.getParameter("isflag");
        if (isflag != null && !"".equals(isflag)) {
            // isFlag_0 and isFlag_1 are cleared to null before reaching the model, so only other
            // non-empty values are passed on.
            if ("isFlag_0".equals(isflag) || "isFlag_1".equals(isflag)) {
                isflag = null;
            }

        }
        model.addAttribute("assingstate", assingstate);
        model.addAttribute("assignment", assignment);
        model.addAttribute("isflag", isflag);


        //回收或转移名单过来标识
        String dailysales = request.getParameter("dailysales");
        // dailysales is also used below to choose the application or assignment views.
        model.addAttribute("dailysales", dailysales);
        //回收名单根据添加人查询

        String agentId = request.getParameter("agentId");
        String create_person = request.getParameter("create_person");
        String loadmaxcount = "";
        // When a recycle list is opened by agentId without an explicit creator, the creator's real
        // name is looked up in pmt_user and loadmaxcount is set to 1. sqlNumber rejects a
        // non-numeric agentId with NumberFormatException.
        if (agentId != null && !"".equals(agentId) && (create_person == null || "".equals(create_person))) {
            create_person = udao.queryFoString("select real_name from pmt_user where user_id=" + sqlNumber(agentId));
            loadmaxcount = "1";
        }
        // loadmaxcount stays an empty string unless the creator lookup above ran.
        request.setAttribute("loadmaxcount", loadmaxcount);
        request.setAttribute("create_person", create_person);
        request.setAttribute("agentId", agentId);
        
        String zx_huishou = request.getParameter("zx_huishou");
        request.setAttribute("zx_huishou", zx_huishou);
        
        String operationType = request.getParameter("otype");
        request.setAttribute("otype", operationType);

        // myNum counts clients assigned to the current user whose agent row exists in pmt_user,
        // because of the join.
        if(userCTIBean!=null){
        	request.setAttribute("userType", userCTIBean.getUser_type());
        	int myNum = sjt.queryForInt("select count(-1)  from cmt_client c, pmt_user u where c.assign_agent=u.user_id and c.assign_agent='"+userCTIBean.getUser_id()+"'");
        	request.setAttribute("myNum", myNum);
        }

        // 如果是自动分配页面进入该页面 转到 dailysales下的assignClientList.jsp
        if (assigntype != null && !"".equals(assigntype) && assigntype.equals("autoAssign")) {
            return "/module/dailysales/assign/assignClientList";
        }

        request.setAttribute("assigntype", assigntype);


        // rectype starts from the type attribute decided above, but, as with params, seParsms'
        // second element replaces it.
        String rectype = ((request.getAttribute("type") == null) ? "" : request.getAttribute("type").toString());
        if (seParsms != null && !"".equals(seParsms)) {
            String[] seParsmsarray = seParsms.split(",");
            rectype = seParsmsarray[1];
                      
        }
        request.setAttribute("rectype", rectype);

        // dailysales=application always goes to the application page. manipulating goes to
        // assignment or assignment_rec depending on rectype and falls through for any other
        // rectype; for example the redirect from save gives rectype query and therefore the
        // assignment view.
        if (dailysales != null) {
            if (dailysales != null && "application".equals(dailysales)) {
                return baseurl + "application";
            }
            if (dailysales != null && "manipulating".equals(dailysales)) {
                if ("query".equals(rectype)) {
                	
                    return baseurl + "assignment";
                } else if ("query_rec".equals(rectype)) {
                	
                    return baseurl + "assignment_rec";
                }
            }
        }
        // A plain assignment value also selects the assignment view, checked after the dailysales
        // cases.
        if (assignment != null && "assignment".equals(assignment)) {
            return baseurl + "assignment";
        }

        //普通坐席无权查看全部客户或未分配客户
		String querytag = request.getParameter("type");
	    // Role check for user_type 0, applied when listing all clients (type=query) or unassigned
	    // clients (assign_agent 0). The nation and type columns of pmt_role_purview are read into
	    // a UserCTIBean by a query with no condition; nation 1 forbids the all-clients query and
	    // type 1 the unassigned query.
	    if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type()) && ((querytag!=null && "query".equals(querytag)) || (perform.getAssign_agent()!=null&&"0".equals(perform.getAssign_agent())))){
			UserCTIBean ubean = (UserCTIBean)udao.getBeanBySql("select nation,type from pmt_role_purview",
					UserCTIBean.class);			
			String noQueryAllFlag =ubean.getNation();
			String noUnassignedFlag =ubean.getType();			
			if(querytag!=null && "query".equals(querytag) && noQueryAllFlag!=null && "1".equals(noQueryAllFlag)){
				// The fail page shows this message through the tag attribute; the unassigned case
				// below works the same way with its own text.
				request.setAttribute("tag", "无权查询全部客户");
				return "/module/client/maintain/fail";
			}
        	if(perform.getAssign_agent()!=null && "0".equals(perform.getAssign_agent()) && noUnassignedFlag!=null && "1".equals(noUnassignedFlag)){
        		request.setAttribute("tag", "无权查询未分配客户");
        		return "/module/client/maintain/fail";
        	}            
		}

        // Reached when no earlier rule chose a view.
        return baseurl + "list";
    }

    /**
     * 直接跳转至客户添加
     */
    @RequestMapping("/module/client/maintain/jumpadd.ehtm")
    public String jumpadd(ModelMap model, HttpServletRequest request) {
        // Prepares an empty client form with the e-code 2 map under the sex attribute and renders
        // the edit page; a lookup failure is only printed.
        try {
            model.addAttribute("perform", new ClientBean());
            TreeMap<String, String> sexMap = new TreeMap<String, String>();
            sexMap = udao.getTypeByECode("2", true);
            request.setAttribute("sex", sexMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseurl + "edit";
    }

    /**
     * 客户添加
     */
    @RequestMapping("/module/client/maintain/add.ehtm")
    public String add(@RequestParam("ctype") String ctype,
            @RequestParam("temp1") String temp1,
            @RequestParam("temp2") String temp2,
            ModelMap model, HttpServletRequest request) {

        // ctype, temp1 and temp2 are required request parameters, so Spring rejects the request
        // before this method runs if any is missing.
        try {
            String set_assign_agent = request.getParameter("set_assign_agent");
            ClientBean cbean = new ClientBean();
            // set_assign_agent=1 pre-assigns the new client to the logged-in user, and the flag is
            // echoed so the form can pass it on to saveClient.
            if ("1".equals(set_assign_agent)) {
                UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
                cbean.setAssign_agent(userCTIBean.getUser_id());
            }
            request.setAttribute("set_assign_agent", set_assign_agent);
            cbean.setCtype(ctype);
            // The new bean gets ctype twice, as its client type and as its contact state.
            cbean.setContect_state(ctype);
            cbean.setTemp1(temp1);
            cbean.setTemp2(temp2);
            model.addAttribute("perform", cbean);
            // Lookup maps for the form: the e-code 2 map as sex and the e-code 166 map as
            // province.
            request.setAttribute("sex", udao.getTypeByECode("2", true));
            request.setAttribute("province", udao.getTypeByECode("166", true));

            //Add中对应的收集项
            int rowCount = clientDaoImpl.getRowCount() ;
            request.setAttribute("htmlCode", clientDaoImpl.getClientHTML(request, cbean, rowCount, -1));
            request.setAttribute("rowCount", rowCount);

            request.setAttribute("fc", request.getParameter("fc"));

            //标识调入客户
            String isFlag = request.getParameter("isFlag");
            // isFlag is echoed for the form and comes back in saveClient as part of the success
            // redirect.
            request.setAttribute("isFlag", isFlag);

            //客户状态，从Session中获取
            TreeMap<String, String> cstateMap = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
            model.addAttribute("cstate1Map", cstateMap);
            TreeMap<String, String> cstate2Map = udao.getTypeByECode("1109", true);
            model.addAttribute("cstate2Map", cstate2Map);

            // 地区
            clientDaoImpl.getAddress(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Renders edit_test even if something above failed, with whatever attributes were set by
        // then.
        return baseurl + "edit_test";
    }

    /**
     * 客户编辑
     */
    @RequestMapping("/module/client/maintain/edit.ehtm")
    public String edit(@RequestParam("id") String id,
            @RequestParam("temp2") String temp2, ModelMap model,
            HttpServletRequest request) {

        // url stays empty if an exception occurs before it is assigned, in which case the bare
        // baseurl is returned as the view name.
        String url = "";

        try {


            // getSqlView reads the id parameter from the request itself, falling back to the
            // session clientid; when no joined row exists an empty ClientBean is used.
            ClientBean bean = (ClientBean) (udao.getBeanBySql(
                    getSqlView(request), ClientBean.class));
            if (bean == null) {
                bean = new ClientBean();
            }


            String ctype = request.getParameter("ctype");
            bean.setTemp2(temp2);
            // temp2=1 also sets temp3=1. temp2 is a required parameter, so equals is never called
            // on null.
            if (temp2.equals("1")) {
                bean.setTemp3("1");
            }
            // A ctype parameter overrides the stored temp1, which decides the view below.
            if (ctype != null && !"".equals(ctype)) {
                bean.setTemp1(ctype);
            }

            //决定url跳转地址
            if (bean.getTemp1() != null && bean.getTemp1().startsWith("type")) {
                //Add中对应的收集项
                request.setAttribute("customer_type", udao.getTypeByECode("1242", true));
                int rowCount = clientDaoImpl.getRowCount();
                request.setAttribute("htmlCode", clientDaoImpl.getClientHTML(request, bean, rowCount, 0));
                request.setAttribute("rowCount", rowCount);
                url = "edittype";
            } else {
                //Add中对应的收集项
            	int rowCount = clientDaoImpl.getRowCount();
                request.setAttribute("htmlCode", clientDaoImpl.getClientHTML(request, bean, rowCount, -1));
                request.setAttribute("rowCount", rowCount);
                url = "edit_test";
            }


            //客户状态，从Session中获取
            TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
            model.addAttribute("cstate1Map", cstate1Map);
            TreeMap<String, String> cstate2Map = udao.getTypeByECode("1109", true);
            model.addAttribute("cstate2Map", cstate2Map);

            // perform is added after temp1, temp2 and temp3 were adjusted, so the form receives
            // the adjusted values.
            model.addAttribute("perform", bean);
            // 地区
            clientDaoImpl.getAddress(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + url;
    }


    /**
     * 客户编辑
     */
    @RequestMapping("/module/client/maintain/client_edit.ehtm")
    public String client_edit(@RequestParam("id") String id,
            @RequestParam("temp2") String temp2, ModelMap model,
            HttpServletRequest request) {

        // Same loading and temp2/ctype handling as edit, but it always renders the edit_test field
        // HTML, returns the client_edit view whatever temp1 holds, and loads no address data.
        String url = "";

        try {

            ClientBean bean = (ClientBean) (udao.getBeanBySql(
                    getSqlView(request), ClientBean.class));
            if (bean == null) {
                bean = new ClientBean();
            }


            String ctype = request.getParameter("ctype");
            bean.setTemp2(temp2);
            if (temp2.equals("1")) {
                bean.setTemp3("1");
            }
            if (ctype != null && !"".equals(ctype)) {
                bean.setTemp1(ctype);
            }


            int rowCount = clientDaoImpl.getRowCount();
            request.setAttribute("htmlCode", clientDaoImpl.getClientHTML(request, bean, rowCount, -1));
            request.setAttribute("rowCount", rowCount);
            url = "edit_test";

            model.addAttribute("perform", bean);

            //客户状态
            TreeMap<String, String> cstate1Map = new TreeMap<String, String>();
            cstate1Map.put("0", "未联系");
            cstate1Map.put("1", "跟进中");
            cstate1Map.put("2", "成功");
            cstate1Map.put("3", "失败");
            model.addAttribute("cstate1Map", cstate1Map);
            TreeMap<String, String> cstate2Map = udao.getTypeByECode("1109", true);
            model.addAttribute("cstate2Map", cstate2Map);

            // assignment is echoed so the client_edit form can send it back to save, where
            // assignment=1 selects the isFlag 111 redirect.
            request.setAttribute("assignment", request.getParameter("assignment"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/module/client/maintain/client_edit";
    }


    /**
     * 客户保存,修改全部客户信息
     */
    @RequestMapping("/module/client/maintain/save.ehtm")
    public String save(@ModelAttribute("perform") ClientBean cbean,
            HttpServletRequest request, ModelMap model, HttpServletResponse response) {
        // save writes the full client record in order: resolve or create the cid, apply an
        // explicit agent, save the expanded data, optionally hand the client to the current user,
        // log, save the ten extra fields, redirect. user_id here holds the user name, which is
        // what the dashboard counts compare cmt_client_expend.user_id with.
        String user_id = udao.getUserInfo(request).getUser_name();
        String date = DateTs.currDateTime();
        String getcid = "";
        int cid = 0;
        boolean isnew = false;

        // fprsel is both stored on the expanded row and used below to decide a hand-over to the
        // current user.
        String fprsel = request.getParameter("fprsel");
        if (cbean != null) {
            getcid = cbean.getCid();
            // An existing cid must be numeric, or Integer.parseInt throws and the save stops
            // before any write.
            if (getcid != null && !"".equals(getcid)) {
                cid = Integer.parseInt(getcid);
                isnew = false;
            } else {
            	// A new client gets max(cid)+1, and an empty cmt_client row is inserted at once,
            	// inside a lock on this controller so two saves in this instance cannot read the
            	// same max. Example: max 120 gives 121. On an empty table queryForInt returns 0
            	// for the null max, so the first cid is 1.
            	synchronized (this) {
            		cid = sjt.queryForInt("select max(cid) from cmt_client");
            		cid++;
            		sjt.update("insert into cmt_client (cid) values("+cid+")"); 
            	}
                isnew = true;
            }
        }

        String assign_agent = request.getParameter("assign_agent");
        // An explicit assign_agent parameter is written together with the current time as
        // assign_date before the other saves.
        if (assign_agent != null && !"".equals(assign_agent)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           sjt.update("update cmt_client set assign_agent =?,assign_date=? where cid = " + cid, assign_agent, sdf.format(new java.util.Date()));
        }

		// 获取原始数据
		String sql = "select assign_agent from cmt_client where cid='" + cid	+ "'";
		ClientBean cb = (ClientBean) (udao.getBeanBySql(sql, ClientBean.class));
		assign_agent = ((cb==null) ? "" : cb.getAssign_agent());

        // impdate is stamped only when ceid is exactly the empty string, that is when the form had
        // no expanded-row key; a null ceid leaves impdate as submitted.
        if (("").equals(cbean.getCeid())) {
            cbean.setImpdate(date);
        }
        
        // The resolved cid, the user name, the timestamp and fprsel are copied onto the bean
        // before saving, so a new client's expanded row points at the row inserted above.
        cbean.setCid(String.valueOf(cid));
        cbean.setUser_id(user_id);
        cbean.setIn_time(date);
        cbean.setFprsel(fprsel);
        ImySqlDaoImpl.save("cmt_client_expend", cbean, "ceid");//修改操作
		

		 // 判断是否进行了客户转移-手动分配(是:给客户的组织架构ID重新赋值,否:无处理)
        if ("1".equals(fprsel)) {
            UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sjt.update("update cmt_client set assign_agent ='" + userCTIBean.getUser_id()
                    + "',assign_id='"
                    + userCTIBean.getUser_id()
                    + "',assign_date='"
                    + sdf.format(new java.util.Date())
                    + "' where cid = " + cid);
        }

		//记录日志
		int count = zLogImpl.insert(new ZLogBean(cid+"",zLogImpl.getCName(cid+""),
										udao.getUserInfo(request).getUser_id(),
										udao.getUserInfo(request).getUser_name(),
										ZLogBean.typeEnum.type2.getId(),
										("修改客户"+zLogImpl.getCName(cid+"") +"["+cid+"]。")));
		// Prints the row count returned by the log insert above, which in this handler always uses
		// type2 with a modify message, even for a newly created cid.
		System.out.println("op记录日志："+count);


        //保存字段
        CmtClientFieldTempBean cmtClientFieldTempBean = new CmtClientFieldTempBean();
        if(cbean.getId()!=null && !"".equals(cbean.getId())){
        	cmtClientFieldTempBean.setId(cbean.getId());
        }
        cmtClientFieldTempBean.setCid(cbean.getCid());
        cmtClientFieldTempBean.setTemp01(cbean.getTemp01());
        cmtClientFieldTempBean.setTemp02(cbean.getTemp02());
        cmtClientFieldTempBean.setTemp03(cbean.getTemp03());
        cmtClientFieldTempBean.setTemp04(cbean.getTemp04());
        cmtClientFieldTempBean.setTemp05(cbean.getTemp05());
        cmtClientFieldTempBean.setTemp06(cbean.getTemp06());
        cmtClientFieldTempBean.setTemp07(cbean.getTemp07());
        cmtClientFieldTempBean.setTemp08(cbean.getTemp08());
        cmtClientFieldTempBean.setTemp09(cbean.getTemp09());
        cmtClientFieldTempBean.setTemp10(cbean.getTemp10());
        // Saved after the log entry, so a failure here still leaves the client rows and the log
        // written.
        ImySqlDaoImpl.save("cmt_client_fieldtemp", cmtClientFieldTempBean, "id");

        //判断当前用户显示界面
        PersonBean pbean = new PersonBean();
        pbean.setTemp1(cbean.getTemp1());
        // temp2=1 redirects to success.jsp with isFlag 112 and an assignment=1 form to success.jsp
        // with isFlag 111; the values travel in the redirect's query string.
        if ("1".equals(request.getParameter("temp2"))) {
            request.setAttribute("isFlag", "112");
            return "redirect:/module/client/maintain/success.jsp?cid=" + cid + "&isFlag=112&tempflag=" + cbean.getTemp2();
        }
        String assignment = request.getParameter("assignment");
        if (assignment != null && "1".equals(assignment)) {
            request.setAttribute("isFlag", "111");
            return "redirect:/module/client/maintain/success.jsp?cid=" + cid + "&isFlag=111&tempflag=" + cbean.getTemp2();
        }
        // Default destination: the assignment list sorted by creation titles (assingstate=2),
        // handled by list as traced there.
        return "redirect:/module/client/maintain/list.ehtm?dailysales=manipulating&seParsms=assignment,query&assingstate=2";

    }

    /**
     * 客户保存,修改标准信息
     */
    @RequestMapping("/module/client/maintain/saveClient.ehtm")
    public String saveClient(@ModelAttribute("perform") ClientBean cbean,
            HttpServletRequest request, ModelMap model) {
        // saveClient is the standard-form save: like save it resolves or creates the cid, but it
        // also writes the contact-state columns, normalizes the address, supports three assignment
        // modes and logs new and changed clients differently. The session userinfo must be
        // present.
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        String user_id = userCTIBean.getUser_name();
        String date = DateTs.currDateTime();
        String getcid = "";

        String fprsel = request.getParameter("fprsel");
        // str collects optional state assignments with a leading comma, e.g. cstatename1 A and
        // contect_state 1 give ",cstatename1='A',contect_state='1'". substring(1) drops the comma
        // where str starts a SET list, while the fprsel updates append it after assign_date as is.
        String str = "";
        // The 请选择 placeholder from the select box is not stored; any other non-null value, even an
        // empty one, is.
        if (cbean.getCstatename1() != null && !"请选择".equals(cbean.getCstatename1())) {
            str = ",cstatename1='" + sqlText(cbean.getCstatename1()) + "'";
        }
        if (cbean.getContect_state() != null && !"".equals(cbean.getContect_state())) {
            str += ",contect_state='" + sqlText(cbean.getContect_state()) + "'";
        }
        int cid = 0;
        boolean isnew = false;
        if (cbean != null) {
            getcid = cbean.getCid();
            if (getcid != null && !"".equals(getcid)) {
                cid = Integer.parseInt(getcid);
                isnew = false;
            } else {
                // Same locked max(cid)+1 allocation as save; a new client also gets impdate
                // stamped with now.
                synchronized (this) {
                    cid = sjt.queryForInt("select max(cid) from cmt_client");
                    cid++;
                    sjt.update("insert into cmt_client (cid) values("+cid+")");
                }
                isnew = true;
                cbean.setImpdate(date);
            }
            // The state columns are written immediately, for new and existing cids alike.
            if (!"".equals(str)) {
                sjt.update("update cmt_client set " + str.substring(1) + " where cid='" + cid + "'");
            }
        }
        
        cbean.setCid(String.valueOf(cid));
        cbean.setUser_id(user_id);
        cbean.setIn_time(date);
        cbean.setFprsel(fprsel);
        // Clearing a province also clears city and county, and clearing a city clears county, so
        // an emptied higher level does not keep stale lower levels in this save.
        if (cbean.getProvince() != null && "".equals(cbean.getProvince())) {
            cbean.setCity("");
            cbean.setCounty("");
        }
        if (cbean.getCity() != null && "".equals(cbean.getCity())) {
            cbean.setCounty("");
        }
        // Saves the expanded row keyed by ceid after the address fields were normalized.
        ImySqlDaoImpl.save("cmt_client_expend", cbean, "ceid");//修改操作
		

		 // 判断是否进行了客户转移-手动分配(是:给客户的组织架构ID重新赋值,否:无处理)
        if ("1".equals(fprsel)) {
            sjt.update("update cmt_client set assign_agent ='" + userCTIBean.getUser_id()
                    + "',oper_user_id='"
                    + userCTIBean.getUser_id()
                    + "',assign_date='"
                    + DateTs.currDateTime()
                    + "' " + str + " where cid = " + cid);
        } else if ("2".equals(fprsel)) {
            // The chosen agent id is escaped as text because it is placed inside quotes in the
            // update.
            String select_user_id = sqlText(request.getParameter("select_user_id"));
            sjt.update("update cmt_client set  assign_agent = '" + select_user_id +"',oper_user_id='" 
                    + userCTIBean.getUser_id()+"',assign_date='"+ 
                    DateTs.currDateTime() + "'" + str + " where cid = " + cid);
            
        } else if ("3".equals(fprsel)) {
            if(str!=null && !"".equals(str)){
            	sjt.update("update cmt_client set  " + str.substring(1) + " where cid = " + cid);
            }
        }
        //保存字段
        CmtClientFieldTempBean cmtClientFieldTempBean = new CmtClientFieldTempBean();
        // As in save, the field-row id is copied only when the form supplied one.
        if(cbean.getId()!=null && !"".equals(cbean.getId())){
        	cmtClientFieldTempBean.setId(cbean.getId());        		
        }
        cmtClientFieldTempBean.setCid(cbean.getCid());
        cmtClientFieldTempBean.setTemp01(cbean.getTemp01());
        cmtClientFieldTempBean.setTemp02(cbean.getTemp02());
        cmtClientFieldTempBean.setTemp03(cbean.getTemp03());
        cmtClientFieldTempBean.setTemp04(cbean.getTemp04());
        cmtClientFieldTempBean.setTemp05(cbean.getTemp05());
        cmtClientFieldTempBean.setTemp06(cbean.getTemp06());
        cmtClientFieldTempBean.setTemp07(cbean.getTemp07());
        cmtClientFieldTempBean.setTemp08(cbean.getTemp08());
        cmtClientFieldTempBean.setTemp09(cbean.getTemp09());
        cmtClientFieldTempBean.setTemp10(cbean.getTemp10());
        ImySqlDaoImpl.save("cmt_client_fieldtemp", cmtClientFieldTempBean, "id");

        //记录日志
		if(isnew){//type1
			int count = zLogImpl.insert(new ZLogBean(
					cid+"",
					zLogImpl.getCName(cid+""),
					udao.getUserInfo(request).getUser_id(),
					udao.getUserInfo(request).getUser_name(),
					ZLogBean.typeEnum.type1.getId(),
					("新增客户"+zLogImpl.getCName(cid+"") +"["+cid+"]。")
					));
			System.out.println("op记录日志："+count);
		}else{//type2
			int count = zLogImpl.insert(new ZLogBean(
					cid+"",
					zLogImpl.getCName(cid+""),
					udao.getUserInfo(request).getUser_id(),
					udao.getUserInfo(request).getUser_name(),
					ZLogBean.typeEnum.type2.getId(),
					("修改客户"+zLogImpl.getCName(cid+"") +"["+cid+"]。")
					));
			System.out.println("op记录日志："+count);
		}

        //判断当前用户显示界面
        PersonBean pbean = new PersonBean();
        pbean.setTemp1(cbean.getTemp1());
        	// temp2 must be non-null here. Values 1, 11 and 12 end with a redirect: addsuc.jsp
        	// when the client was pre-assigned through set_assign_agent=1, else success.jsp
        	// carrying isFlag and temp2.
        	if (cbean.getTemp2().equals("1") || cbean.getTemp2().equals("11") || cbean.getTemp2().equals("12")) {//跳转到结果页面
        		  String sign = "";
            	   String isFlag = request.getParameter("isFlag");
                   String set_assign_agent = request.getParameter("set_assign_agent");
                   if(set_assign_agent!=null && "1".equals(set_assign_agent)){
		        		return "redirect:/module/client/maintain/addsuc.jsp?cid=" + cid ;
                   }else{
		        		return "redirect:/module/client/maintain/success.jsp?cid=" + cid +"&isFlag="+isFlag+"&tempflag="+ cbean.getTemp2();
		        	}           	
        	}
        // Other temp2 values render the list directly, passing only temp1 so list derives the page
        // type from it.
        return list(pbean, request, model);
    }

    @RequestMapping("/module/client/maintain/detail.ehtm")
    public String detail(HttpServletRequest request, ModelMap model) {
        // Forwards id (as cid), num and flag to the tab container view without touching the
        // database.
        String id = request.getParameter("id");
        request.setAttribute("cid", id);
        String num = request.getParameter("num");
        request.setAttribute("num", num);

        String flag = request.getParameter("flag");
        request.setAttribute("flag", flag);
        return "/module/client/maintain/clientViewTab";
    }

    @RequestMapping("/module/client/maintain/client_detail.ehtm")
    public String client_detail(HttpServletRequest request, ModelMap model) {
        String cid = request.getParameter("cid");
        // Loads a short client card: hidecname keeps the first character of the name and hidetel
        // the last four characters of the telephone, so the view can show masked values. No
        // matching row leaves cbean null.
        ClientBean cbean = (ClientBean) udao.getBeanBySql("select left(cname,1) hidecname,right(telephone,4) hidetel,cid,cname,theircompany,telephone from cmt_client_expend a where a.cid='" + sqlText(cid) + "'", ClientBean.class);
        request.setAttribute("cbean", cbean);
        String flag = request.getParameter("flag");
        request.setAttribute("flag", flag);
        return "/module/client/maintain/client_detail";
    }

    /**
     * 根据客户ID从后台查询相应的统计值
     */
    @RequestMapping("/module/client/maintain/clientStaticNum.ehtm")
    public void clientStaticNum(HttpServletRequest req, HttpServletResponse res, ModelMap model) {
        // Returns the counters for one tab group of a client's page as a one-element JSON array.
        // type 1 fills count1 to count3, 2 fills count4 to count8, 3 fills count9 to count11; any
        // other type returns only the type key.
        try {
            req.setCharacterEncoding("utf-8");
            res.setCharacterEncoding("utf-8");
            // cid is escaped once and reused inside every quoted condition below.
            String cid = sqlText(req.getParameter("cid"));
            String type = req.getParameter("type");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            if ("1".equals(type)) {
                // Remarks, attachments and log entries are each counted by the client's cid.
                int remarkCount = udao.queryFoInt("select count(1) from cmt_remark where cid='" + cid + "'");
                jsonObject.put("count1", remarkCount);
                int attachCount = udao.queryFoInt("select count(1) from z_attach where cid='" + cid + "'");
                jsonObject.put("count2", attachCount);
                int logCount = udao.queryFoInt("select count(1) from z_log where cid='" + cid + "'");
                jsonObject.put("count3", logCount);
            } else if ("2".equals(type)) {
                int attentionCount = udao.queryFoInt("select count(1) from pdt_client_atten where cid='" + cid + "'");
                jsonObject.put("count4", attentionCount);
                int shoppingCount = udao.queryFoInt("select count(1) from z_shopping  where cid='" + cid + "'");
                jsonObject.put("count5", shoppingCount);
                int orderCount = udao.queryFoInt("select count(1) from prt_order  where cid='" + cid + "'");
                jsonObject.put("count6", orderCount);
                int productSum = 0;
                // product_sum is summed over the client's orders; an absent or empty sum leaves
                // productSum at 0.
                OrderTyBean obean = (OrderTyBean) udao.getBeanBySql("select sum(product_sum) product_sum from prt_order  where cid='" + cid + "'", OrderTyBean.class);
                if (obean != null) {
                    if (obean.getProduct_sum() != null && !"".equals(obean.getProduct_sum())) {
                        productSum = Integer.parseInt(obean.getProduct_sum());
                    }                	
                }
                jsonObject.put("count7", productSum);
                // moneySum starts as the text 0 and takes the summed money_num from tot_financial
                // (matched by customer_id) when present.
                String moneySum = "0";
                ReceiptsBean rbean = (ReceiptsBean) udao.getBeanBySql("select sum(money_num) money_num from tot_financial  where customer_id='" + cid + "'", ReceiptsBean.class);
                if (rbean != null) {
                    if (rbean.getMoney_num() != null && !"".equals(rbean.getMoney_num())) {
                        moneySum = rbean.getMoney_num();
                    }
                }
                // Large sums are shortened. 10,000 up to 1,000,000 keeps one decimal of 万: 123456
                // gives floor(123.456)/10 = 12.3万. The second branch is reached only from
                // 1,000,000, since the first covers below that, and drops decimals: 2500000 gives
                // 250.0万. From 100,000,000 one decimal of 亿: 123456789 gives 1.2亿; from
                // 10,000,000,000 whole 亿. Below 10,000 the raw text is kept.
                if (Float.parseFloat(moneySum) >= 10000 && Float.parseFloat(moneySum) < 1000000) {
                    float psum = (float) Math.floor(Float.parseFloat(moneySum) * 10 / 10000) / 10;
                    moneySum = String.valueOf(psum) + "万";
                } else if (Float.parseFloat(moneySum) >= 100000 && Float.parseFloat(moneySum) < 100000000) {
                    float psum = (float) Math.floor(Float.parseFloat(moneySum) / 10000);
                    moneySum = String.valueOf(psum) + "万";
                } else if (Float.parseFloat(moneySum) >= 100000000 && Float.parseFloat(moneySum) < 10000000000f) {
                    float psum = (float) Math.floor(Float.parseFloat(moneySum) * 10 / 100000000) / 10;
                    moneySum = String.valueOf(psum) + "亿";

                } else if (Float.parseFloat(moneySum) >= 10000000000f) {
                    float psum = (float) Math.floor(Float.parseFloat(moneySum) / 100000000);
                    moneySum = String.valueOf(psum) + "亿";
                }
                System.out.println(moneySum);
                jsonObject.put("count8", moneySum);
            } else if ("3".equals(type)) {
                int callCount = udao.queryFoInt("select count(1) from mit_task_calloutlogextend  where cid='" + cid + "'");
                // count10 is always 0 in this response.
                jsonObject.put("count9", callCount);
                int count10 = 0;
                jsonObject.put("count10", count10);
                // Work orders are matched through clientid rather than cid.
                int workOrderCount = udao.queryFoInt("select count(1) from  z_workorder where clientid='" + cid + "'");
                jsonObject.put("count11", workOrderCount);
            }
            // Runtime failures, such as a NumberFormatException from the parses above or a
            // database error, are outside the two catch clauses and propagate to the framework, so
            // no JSON is written in that case.
            PrintWriter out = res.getWriter();
            jsonObject.put("type", type);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前登录用户从后台查询首页相应的统计值
     */
    @RequestMapping("/module/client/maintain/defaultIndexStaticNum.ehtm")
    public void defaultIndexStaticNum(HttpServletRequest req, HttpServletResponse res, ModelMap model) {
        // Fills the dashboard counters. For user_type 0 the figures are limited to the logged-in
        // user's own data; for any other type they mostly cover all data. Each type value 1 to 6
        // fills a fixed set of keys, where countN holds the current calendar month and monthN the
        // all-time figure. Without a session user only the type key is returned.
        try {
            req.setCharacterEncoding("utf-8");
            res.setCharacterEncoding("utf-8");
            req.getParameter("cid");
            String type = req.getParameter("type");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            UserCTIBean userbean = (UserCTIBean) req.getSession().getAttribute("userinfo");
            if (userbean != null) {
                if ("0".equals(userbean.getUser_type())) {
                    String sql = "";
                    if ("1".equals(type)) {
                        // month(x)=month(today) together with year(x)=year(today) limits a column
                        // to the current calendar month; every this-month figure below uses this
                        // pattern.
                        sql = "select count(1) from cmt_client_expend where month(impdate)=month('" + DateTs.currDate() + "') and" +
                                " year(impdate)=year('" + DateTs.currDate() + "') and user_id='" + userbean.getUser_name() + "'";
                        int importedThisMonth = udao.queryFoInt(sql);
                        // Imported counts match cmt_client_expend.user_id against the user name.
                        sql = "select count(1) from cmt_client_expend where user_id='" + userbean.getUser_name() + "'";
                        int importedAllTime = udao.queryFoInt(sql);
                        // Assignment counts match assign_agent against the user id and leave out
                        // clients the same user imported, so self-imported clients are counted
                        // only as imports.
                        sql = "select count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid and month(assign_date)=month('" + DateTs.currDate() + "') and" +
                                " year(assign_date)=year('" + DateTs.currDate() + "') and assign_agent='" + userbean.getUser_id() + "' and user_id!='" + userbean.getUser_name() + "'";
                        int assignedThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid and assign_agent='" + userbean.getUser_id() + "' and user_id!='" + userbean.getUser_name() + "'";
                        int assignedAllTime = udao.queryFoInt(sql);
                        // Applied clients are those the user applied for that still have
                        // assign_agent 0; the this-month applied and shared figures are fixed at
                        // 0.
                        sql = "select count(1) from cmt_client a,cmt_client_apply b where a.cid=b.cid and b.user_id='" + userbean.getUser_id() + "' and assign_agent=0";
                        int appliedThisMonth = 0;
                        int appliedAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_client a,z_client_share b where a.cid=b.cid and b.toid='" + userbean.getUser_id() + "' and a.assign_agent!=" + userbean.getUser_id() + "";
                        int sharedThisMonth = 0;
                        sql = "select count(1) from cmt_client a,z_client_share b where a.cid=b.cid and b.toid='" + userbean.getUser_id() + "' and a.assign_agent!=" + userbean.getUser_id() + "";
                        // Shared clients are those shared to the user (toid) while assigned to
                        // someone else.
                        int sharedAllTime = udao.queryFoInt(sql);
                        jsonObject.put("count1", importedThisMonth);
                        jsonObject.put("count2", assignedThisMonth);
                        jsonObject.put("count3", appliedThisMonth);
                        jsonObject.put("count4", sharedThisMonth);
                        jsonObject.put("month1", importedAllTime);
                        jsonObject.put("month2", assignedAllTime);
                        jsonObject.put("month3", appliedAllTime);
                        jsonObject.put("month4", sharedAllTime);
                    } else if ("2".equals(type)) {
                        // Groups this month's assigned clients by contect_state. Each row's count
                        // arrives as n1 and its state as taskID in a CalloutRecordBean; states 0
                        // to 3 fill count5 to count8, other states are ignored and missing states
                        // stay 0.
                        sql = "select count(1) n1,contect_state taskID from cmt_client where month(assign_date)=month('" + DateTs.currDate() + "') and" +
                                " year(assign_date)=year('" + DateTs.currDate() + "') and assign_agent='" + userbean.getUser_id() + "' group by contect_state";
                        int count5 = 0;
                        int count6 = 0;
                        int count7 = 0;
                        int count8 = 0;
                        List<CalloutRecordBean> list;
                        // Each grouping query has its own try, so a failure in one still lets the
                        // other and the JSON output proceed with zeros.
                        try {
                            list = udao.getListBySql(sql, CalloutRecordBean.class);
                            if (list != null && list.size() > 0) {
                                for (CalloutRecordBean crbean : list) {
                                    if ("0".equals(crbean.getTaskID())) {
                                        count5 = Integer.parseInt(crbean.getN1());
                                    } else if ("1".equals(crbean.getTaskID())) {
                                        count6 = Integer.parseInt(crbean.getN1());
                                    } else if ("2".equals(crbean.getTaskID())) {
                                        count7 = Integer.parseInt(crbean.getN1());
                                    } else if ("3".equals(crbean.getTaskID())) {
                                        count8 = Integer.parseInt(crbean.getN1());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same grouping without the date test gives the all-time split into month5
                        // to month8.
                        sql = "select count(1) n1,contect_state taskID from cmt_client where  assign_agent='" + userbean.getUser_id() + "' group by contect_state";
                        int month5 = 0;
                        int month6 = 0;
                        int month7 = 0;
                        int month8 = 0;
                        try {
                            List<CalloutRecordBean> stateCountsAllTime = udao.getListBySql(sql, CalloutRecordBean.class);
                            if (stateCountsAllTime != null && stateCountsAllTime.size() > 0) {
                                for (CalloutRecordBean crbean : stateCountsAllTime) {
                                    if ("0".equals(crbean.getTaskID())) {
                                        month5 = Integer.parseInt(crbean.getN1());
                                    } else if ("1".equals(crbean.getTaskID())) {
                                        month6 = Integer.parseInt(crbean.getN1());
                                    } else if ("2".equals(crbean.getTaskID())) {
                                        month7 = Integer.parseInt(crbean.getN1());
                                    } else if ("3".equals(crbean.getTaskID())) {
                                        month8 = Integer.parseInt(crbean.getN1());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.put("count5", count5);
                        jsonObject.put("count6", count6);
                        jsonObject.put("count7", count7);
                        jsonObject.put("count8", count8);
                        jsonObject.put("month5", month5);
                        jsonObject.put("month6", month6);
                        jsonObject.put("month7", month7);
                        jsonObject.put("month8", month8);

                    } else if ("3".equals(type)) {
                        // Counting the rows of a group-by-pro_tid subquery yields the number of
                        // distinct products the user followed, not the number of follow records.
                        sql = "select count(1) from (select count(1) ct,pro_tid from pdt_client_atten where month(createtime)=month('" + DateTs.currDate() + "') and" +
                                " year(createtime)=year('" + DateTs.currDate() + "')  and createperson='" + userbean.getUser_id() + "' group by pro_tid ) a";
                        int attentionProductsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from (select count(1) ct,pro_tid from pdt_client_atten where createperson='" + userbean.getUser_id() + "' group by pro_tid ) a";
                        int attentionProductsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1)  from pdt_client_atten where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  pay_uname='" + userbean.getUser_name() + "' ";
                        // Follow records are matched on pay_uname against the user name, while the
                        // distinct-product count above matches createperson against the user id.
                        int attentionsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1)  from pdt_client_atten where  pay_uname='" + userbean.getUser_name() + "' ";
                        int attentionsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1)  from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  creatperson='" + userbean.getUser_name() + "' ";
                        // Orders and their product sums are matched on creatperson against the
                        // user name.
                        int ordersThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1)  from prt_order where  creatperson='" + userbean.getUser_name() + "' ";
                        int ordersAllTime = udao.queryFoInt(sql);
                        sql = "select sum(product_sum)  from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  creatperson='" + userbean.getUser_name() + "' ";
                        int productSumThisMonth = udao.queryFoInt(sql);
                        sql = "select sum(product_sum)  from prt_order where  creatperson='" + userbean.getUser_name() + "' ";
                        int productSumAllTime = udao.queryFoInt(sql);
                        jsonObject.put("count9", attentionProductsThisMonth);
                        jsonObject.put("count10", attentionsThisMonth);
                        jsonObject.put("count11", ordersThisMonth);
                        jsonObject.put("count12", productSumThisMonth);
                        jsonObject.put("month9", attentionProductsAllTime);
                        jsonObject.put("month10", attentionsAllTime);
                        jsonObject.put("month11", ordersAllTime);
                        jsonObject.put("month12", productSumAllTime);
                    } else if ("4".equals(type)) {
                        sql = "select count(1) from cmt_client where  month(check_date)=month('" + DateTs.currDate() + "') and" +
                                " year(check_date)=year('" + DateTs.currDate() + "') and  assign_agent='" + userbean.getUser_id() + "'";
                        // month21 counts all of the user's assigned clients, while count21 counts
                        // only those with a check_date in this month.
                        int checkedThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_client where   assign_agent='" + userbean.getUser_id() + "'";
                        int clientsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from mit_task_calloutlogextend where  month(calltime)=month('" + DateTs.currDate() + "') and" +
                                " year(calltime)=year('" + DateTs.currDate() + "') and  aid='" + userbean.getUser_id() + "'";
                        // Calls are matched on aid, remarks on userid and notifications on towho
                        // against the user id.
                        int callsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from mit_task_calloutlogextend where   aid='" + userbean.getUser_id() + "'";
                        int callsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_remark where  month(createtime)=month('" + DateTs.currDate() + "') and" +
                                " year(createtime)=year('" + DateTs.currDate() + "') and  userid='" + userbean.getUser_id() + "'";
                        int remarksThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_remark where  userid='" + userbean.getUser_id() + "'";
                        int remarksAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from tot_notifylog where  month(notifysendtime)=month('" + DateTs.currDate() + "') and" +
                                " year(notifysendtime)=year('" + DateTs.currDate() + "') and  towho like '%" + userbean.getUser_id() + "%'";
                        int notifiesThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from tot_notifylog where  towho like '%" + userbean.getUser_id() + "%'";
                        int notifiesAllTime = udao.queryFoInt(sql);
                        jsonObject.put("count21", checkedThisMonth);
                        jsonObject.put("count22", callsThisMonth);
                        jsonObject.put("count23", remarksThisMonth);
                        jsonObject.put("count24", notifiesThisMonth);
                        jsonObject.put("month21", clientsAllTime);
                        jsonObject.put("month22", callsAllTime);
                        jsonObject.put("month23", remarksAllTime);
                        jsonObject.put("month24", notifiesAllTime);
                    } else if ("5".equals(type)) {
                        // Work orders are split by the ffstat, hfstat and zbstat flags: all three
                        // 0; ffstat 1; ffstat 0 with hfstat 1; ffstat and hfstat 0 with zbstat 1.
                        // These give count17 to count20 and, without the date test, month17 to
                        // month20.
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='0' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  create_use='" + userbean.getUser_name() + "'";
                        int count17 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  create_use='" + userbean.getUser_name() + "'";
                        int count18 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  create_use='" + userbean.getUser_name() + "'";
                        int count19 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  create_use='" + userbean.getUser_name() + "'";
                        int count20 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='0' and  create_use='" + userbean.getUser_name() + "'";
                        int month17 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='1' and create_use='" + userbean.getUser_name() + "'";
                        int month18 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='1' and   create_use='" + userbean.getUser_name() + "'";
                        int month19 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='1' and   create_use='" + userbean.getUser_name() + "'";
                        int month20 = udao.queryFoInt(sql);
                        jsonObject.put("count17", count17);
                        jsonObject.put("count18", count18);
                        jsonObject.put("count19", count19);
                        jsonObject.put("count20", count20);
                        jsonObject.put("month17", month17);
                        jsonObject.put("month18", month18);
                        jsonObject.put("month19", month19);
                        jsonObject.put("month20", month20);
                    } else if ("6".equals(type)) {
                        sql = "select sum(totalmoney) n1,sum(factincome) n2 from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  creatperson='" + userbean.getUser_name() + "' ";
                        // The two sums come back as n1 and n2 of a CalloutRecordBean.
                        CalloutRecordBean cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        int totalMoneyThisMonth = 0;
                        int factIncomeThisMonth = 0;
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                // This-month order sums are parsed as double and truncated, e.g.
                                // 1234.56 becomes 1234. The other money fields below use
                                // Integer.parseInt, which accepts only whole-number text.
                                totalMoneyThisMonth = (int) Double.parseDouble(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                factIncomeThisMonth = (int) Double.parseDouble(cbean.getN2());
                            }
                        }
                        int count15 = 0;
                        int count16 = 0;
                        // Work-order sums of ffmonery and ssmonery fill count15 and count16 for
                        // this month and month15 and month16 for all time.
                        sql = "select sum(ffmonery) n1,sum(ssmonery) n2 from z_workorder where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') and  create_use='" + userbean.getUser_name() + "' ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                count15 = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                count16 = Integer.parseInt(cbean.getN2());
                            }
                        }
                        sql = "select sum(totalmoney) n1,sum(factincome) n2 from prt_order where  creatperson='" + userbean.getUser_name() + "' ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        int totalMoneyAllTime = 0;
                        int factIncomeAllTime = 0;
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                totalMoneyAllTime = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                factIncomeAllTime = Integer.parseInt(cbean.getN2());
                            }
                        }
                        int month15 = 0;
                        int month16 = 0;
                        sql = "select sum(ffmonery) n1,sum(ssmonery) n2 from z_workorder where   create_use='" + userbean.getUser_name() + "' ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                month15 = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                month16 = Integer.parseInt(cbean.getN2());
                            }
                        }
                        jsonObject.put("count13", totalMoneyThisMonth);
                        jsonObject.put("count14", factIncomeThisMonth);
                        jsonObject.put("count15", count15);
                        jsonObject.put("count16", count16);
                        jsonObject.put("month13", totalMoneyAllTime);
                        jsonObject.put("month14", factIncomeAllTime);
                        jsonObject.put("month15", month15);
                        jsonObject.put("month16", month16);
                    }
                } else {
                    // Non-agent users get global figures; among them only type 2's dst_sale_assign
                    // counts are limited to assignments made by the logged-in user.
                    String sql = "";
                    if ("1".equals(type)) {
                        // Batch imports join cmt_client to cmt_batch on cimpbatch and are dated by
                        // the batch's imptime.
                        sql = "select count(1) from cmt_client a, cmt_batch b where a.cimpbatch=b.bid and  month(imptime)=month('" + DateTs.currDate() + "') and" +
                                " year(imptime)=year('" + DateTs.currDate() + "') ";
                        int batchImportedThisMonth = udao.queryFoInt(sql);
                        // Non-batch imports are expanded rows with a null cimpbatch, dated by
                        // impdate.
                        sql = "select count(1) from cmt_client_expend where month(impdate)=month('" + DateTs.currDate() + "') and" +
                                " year(impdate)=year('" + DateTs.currDate() + "' ) and cimpbatch is null";
                        int unbatchedThisMonth = udao.queryFoInt(sql);
                        jsonObject.put("count1", batchImportedThisMonth);
                        jsonObject.put("count2", unbatchedThisMonth);
                        sql = "select count(1) from cmt_client a, cmt_batch b where a.cimpbatch=b.bid ";
                        int batchImportedAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_client_expend where cimpbatch is null";
                        int unbatchedAllTime = udao.queryFoInt(sql);
                        jsonObject.put("month1", batchImportedAllTime);
                        jsonObject.put("month2", unbatchedAllTime);
                    } else if ("2".equals(type)) {
                        sql = "select count(1) from  dst_sale_assign where month(assign_time)=month('" + DateTs.currDate() + "') and" +
                                " year(assign_time)=year('" + DateTs.currDate() + "') and assigner='" + userbean.getUser_id() + "' ";
                        // assignmentsThisMonth counts assignment records made by this user.
                        int assignmentsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from  cmt_client where month(assign_date)=month('" + DateTs.currDate() + "') and" +
                                " year(assign_date)=year('" + DateTs.currDate() + "')  and assign_agent>0";
                        // Clients with assign_agent>0 and with assign_agent=0 are both dated by
                        // assign_date this month.
                        int assignedThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from  cmt_client where month(assign_date)=month('" + DateTs.currDate() + "') and" +
                                " year(assign_date)=year('" + DateTs.currDate() + "') and  assign_agent=0";
                        int unassignedThisMonth = udao.queryFoInt(sql);
                        int count8 = 0;
                        jsonObject.put("count5", assignmentsThisMonth);
                        jsonObject.put("count6", assignedThisMonth);
                        jsonObject.put("count7", unassignedThisMonth);
                        sql = "select count(1) from  dst_sale_assign where assigner='" + userbean.getUser_id() + "' ";
                        int assignmentsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from  cmt_client where  assign_agent>0";
                        int assignedAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from  cmt_client where   assign_agent=0";
                        int unassignedAllTime = udao.queryFoInt(sql);
                        // The applied figure counts clients never assigned (null assign_date,
                        // agent 0) that have an applicant.
                        sql = "select count(1) from  cmt_client where  assign_date is null and assign_agent=0 and appl_user_id>0";
                        int appliedAllTime = udao.queryFoInt(sql);
                        jsonObject.put("month5", assignmentsAllTime);
                        jsonObject.put("month6", assignedAllTime);
                        jsonObject.put("month7", unassignedAllTime);
                        jsonObject.put("month8", appliedAllTime);
                    } else if ("3".equals(type)) {
                        // As in the agent branch, the group-by subquery counts distinct products,
                        // here across all users.
                        sql = "select count(1) from (select count(1) ct,pro_tid from pdt_client_atten where month(createtime)=month('" + DateTs.currDate() + "') and" +
                                " year(createtime)=year('" + DateTs.currDate() + "')  group by pro_tid ) a";
                        int attentionProductsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1)  from pdt_client_atten where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "')  ";
                        int attentionsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1)  from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        int ordersThisMonth = udao.queryFoInt(sql);
                        sql = "select sum(product_sum)  from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "')  ";
                        int productSumThisMonth = udao.queryFoInt(sql);
                        jsonObject.put("count9", attentionProductsThisMonth);
                        jsonObject.put("count10", attentionsThisMonth);
                        jsonObject.put("count11", ordersThisMonth);
                        jsonObject.put("count12", productSumThisMonth);
                        sql = "select count(1) from (select count(1) ct,pro_tid from pdt_client_atten   group by pro_tid ) a";
                        int attentionProductsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1)  from pdt_client_atten ";
                        int attentionsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1)  from prt_order ";
                        int ordersAllTime = udao.queryFoInt(sql);
                        sql = "select sum(product_sum)  from prt_order  ";
                        int productSumAllTime = udao.queryFoInt(sql);
                        jsonObject.put("month9", attentionProductsAllTime);
                        jsonObject.put("month10", attentionsAllTime);
                        jsonObject.put("month11", ordersAllTime);
                        jsonObject.put("month12", productSumAllTime);
                    } else if ("4".equals(type)) {
                        // Checks, calls, remarks and notifications this month, then all-time
                        // totals in which month21 counts every client.
                        sql = "select count(1) from cmt_client where  month(check_date)=month('" + DateTs.currDate() + "') and" +
                                " year(check_date)=year('" + DateTs.currDate() + "') ";
                        int checkedThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from mit_task_calloutlogextend where  month(calltime)=month('" + DateTs.currDate() + "') and" +
                                " year(calltime)=year('" + DateTs.currDate() + "')   ";
                        int callsThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_remark where  month(createtime)=month('" + DateTs.currDate() + "') and" +
                                " year(createtime)=year('" + DateTs.currDate() + "') ";
                        int remarksThisMonth = udao.queryFoInt(sql);
                        sql = "select count(1) from tot_notifylog where  month(notifysendtime)=month('" + DateTs.currDate() + "') and" +
                                " year(notifysendtime)=year('" + DateTs.currDate() + "') ";
                        int notifiesThisMonth = udao.queryFoInt(sql);
                        jsonObject.put("count21", checkedThisMonth);
                        jsonObject.put("count22", callsThisMonth);
                        jsonObject.put("count23", remarksThisMonth);
                        jsonObject.put("count24", notifiesThisMonth);
                        sql = "select count(1) from cmt_client  ";
                        int clientsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from mit_task_calloutlogextend  ";
                        int callsAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from cmt_remark  ";
                        int remarksAllTime = udao.queryFoInt(sql);
                        sql = "select count(1) from tot_notifylog ";
                        int notifiesAllTime = udao.queryFoInt(sql);
                        jsonObject.put("month21", clientsAllTime);
                        jsonObject.put("month22", callsAllTime);
                        jsonObject.put("month23", remarksAllTime);
                        jsonObject.put("month24", notifiesAllTime);
                    } else if ("5".equals(type)) {
                        // The same four work-order flag combinations as the agent branch, without
                        // the creator filter.
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='0' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        int count17 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        int count18 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        int count19 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='1' and month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        int count20 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='0'";
                        int month17 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='1' ";
                        int month18 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='1' ";
                        int month19 = udao.queryFoInt(sql);
                        sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='1' ";
                        int month20 = udao.queryFoInt(sql);
                        jsonObject.put("count17", count17);
                        jsonObject.put("count18", count18);
                        jsonObject.put("count19", count19);
                        jsonObject.put("count20", count20);
                        jsonObject.put("month17", month17);
                        jsonObject.put("month18", month18);
                        jsonObject.put("month19", month19);
                        jsonObject.put("month20", month20);
                    } else if ("6".equals(type)) {
                        // Here every money field, this month included, is read with
                        // Integer.parseInt.
                        sql = "select sum(totalmoney) n1,sum(factincome) n2 from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "') ";
                        CalloutRecordBean cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        int totalMoneyThisMonth = 0;
                        int factIncomeThisMonth = 0;
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                totalMoneyThisMonth = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                factIncomeThisMonth = Integer.parseInt(cbean.getN2());
                            }
                        }
                        int count15 = 0;
                        int count16 = 0;
                        sql = "select sum(ffmonery) n1,sum(ssmonery) n2 from z_workorder where month(create_time)=month('" + DateTs.currDate() + "') and" +
                                " year(create_time)=year('" + DateTs.currDate() + "')  ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                count15 = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                count16 = Integer.parseInt(cbean.getN2());
                            }
                        }
                        jsonObject.put("count13", totalMoneyThisMonth);
                        jsonObject.put("count14", factIncomeThisMonth);
                        jsonObject.put("count15", count15);
                        jsonObject.put("count16", count16);
                        sql = "select sum(totalmoney) n1,sum(factincome) n2 from prt_order ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        int totalMoneyAllTime = 0;
                        int factIncomeAllTime = 0;
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                totalMoneyAllTime = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                factIncomeAllTime = Integer.parseInt(cbean.getN2());
                            }
                        }
                        int month15 = 0;
                        int month16 = 0;
                        sql = "select sum(ffmonery) n1,sum(ssmonery) n2 from z_workorder ";
                        cbean = (CalloutRecordBean) udao.getBeanBySql(sql, CalloutRecordBean.class);
                        if (cbean != null) {
                            if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                                month15 = Integer.parseInt(cbean.getN1());
                            }
                            if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                                month16 = Integer.parseInt(cbean.getN2());
                            }
                        }
                        jsonObject.put("month13", totalMoneyAllTime);
                        jsonObject.put("month14", factIncomeAllTime);
                        jsonObject.put("month15", month15);
                        jsonObject.put("month16", month16);
                    }
                }
            }
            // The type value is added last and the object wrapped in a one-element array, the same
            // response shape as clientStaticNum.
            PrintWriter out = res.getWriter();
            jsonObject.put("type", type);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequestMapping("/module/client/maintain/detailView.ehtm")
    public String detailView(HttpServletRequest request, ModelMap model) {
        //星标设置，同时统计客户下单情况和跟进信息
    	String clientid = request.getParameter("id");
    	String starflag = request.getParameter("starflag");
		// Only starflag 0 or 1 with a non-empty id updates cmt_client_expend, through bound
		// parameters; 1 is logged as type1 and 0 as type2. Other values skip both the update and
		// the log.
		if (clientid != null && !"".equals(clientid)
				&& starflag != null
				&& ("0".equals(starflag) || "1".equals(starflag))) {
			String upsql = "update cmt_client_expend set starflag=? where cid=?";
			sjt.update(upsql, starflag, clientid);
			
			//记录日志
			if("1".equals(starflag)){//type1
				zLogImpl.insert(new ZLogBean(
						clientid+"",
						zLogImpl.getCName(clientid+""),
						udao.getUserInfo(request).getUser_id(),
						udao.getUserInfo(request).getUser_name(),
						ZLogBean.typeEnum.type1.getId(),
						("星标"+zLogImpl.getCName(clientid+"") +"["+clientid+"]。")
						));
			}else{//type2
				zLogImpl.insert(new ZLogBean(
									clientid+"",
									zLogImpl.getCName(clientid+""),
									udao.getUserInfo(request).getUser_id(),
									udao.getUserInfo(request).getUser_name(),
									ZLogBean.typeEnum.type2.getId(),
						            ("取消星标"+zLogImpl.getCName(clientid+"") +"["+clientid+"]。")));
			}
		}
        try {
            // getDetailSqlView returns display names for creator, agent and operator and region
            // names alongside their codes, with the same id/session fallback as getSqlView; no row
            // gives an empty ClientBean.
            ClientBean bean = (ClientBean) (udao.getBeanBySql(getDetailSqlView(request), ClientBean.class));
            if (bean == null) {
                bean = new ClientBean();
            }
            model.addAttribute("perform", bean);
            // The detail page renders the extra fields with a fixed rowCount of 2 and 0 as the
            // last argument, not with the DAO's getRowCount.
            int rowCount = 2;
            request.setAttribute("htmlCode", clientDaoImpl.getClientHTML(request, bean, rowCount, 0));
            request.setAttribute("rowCount", rowCount);
            
            //客户的购物相关的数据;取未删除的
            String sql = "select count(1) count,sum(logistics) logistics from prt_order where cid='" + bean.getCid() + "' and crm_deal_type<>'01'";
            Map<String, Object> map = new HashMap<String, Object>();
            // Errors from queryForMap are swallowed; if this first query fails, map stays the
            // empty HashMap and both attributes become null.
            try {
            	map = sjt.queryForMap(sql);
            } catch (Exception e) {
            }
            request.setAttribute("ddcount", map.get("count"));
            request.setAttribute("ddlogistics", map.get("logistics"));
            //订单最后一条信息
            sql = "select create_time,(select real_name from pmt_user where user_name=create_user ) create_user from prt_order where cid='" + bean.getCid() + "' and crm_deal_type<>'01' order by create_time desc limit 0,1";
            // If this query finds no order, queryForMap throws and the catch leaves map holding
            // the first query's result, which has no create_time or create_user keys, so both
            // attributes become null.
            try {
            	map = sjt.queryForMap(sql);
            } catch (Exception e) {
            }
            request.setAttribute("ddcreate_time", map.get("create_time"));
            request.setAttribute("ddcreate_user", map.get("create_user"));

            // Work orders are ordered newest first, so element 0 supplies the latest creation time
            // and creator.
            sql = "select a.*,(select real_name from pmt_user where user_name=create_use )create_user from z_workorder a where clientid='" + bean.getCid() + "'  order by create_time desc";
            List<WstAskorderBean> wab = udao.getListBySql(sql, WstAskorderBean.class);
            if (wab != null) {
                request.setAttribute("gdcount", wab.size());
                if (wab.size() > 0) {
                    request.setAttribute("gdcreate_time", wab.get(0).getCreate_time());
                    request.setAttribute("gdcreate_user", wab.get(0).getCreate_user());
                }
            }
            
            
            // Questionnaire results are those linked through calls (tclid) made to this client,
            // newest first.
            sql = "select a.*,(select real_name from pmt_user b where b.user_name=a.user_name ) real_name from qut_wj_result a where tclid in (select tclid from mit_task_calloutlogextend where cid='" + bean.getCid() + "') order by create_time desc";
            List<AnswerResultsBean> arb = udao.getListBySql(sql, AnswerResultsBean.class);
            if (arb != null) {
                request.setAttribute("wjcount", arb.size());
                if (arb.size() > 0) {
                    request.setAttribute("wjcreate_time", arb.get(0).getCreate_time());
                    request.setAttribute("wjcreate_user", arb.get(0).getReal_name());
                }
            }
            
            String cid = bean.getCid();
    		// The call history is ordered by calltime ascending, so the first element is the first
    		// call and the last element the latest; agent, state and code names come from
    		// subqueries on pmt_user, cmt_client and tot_e_code.
    		sql = "select cle.tclid,cle.tid, " +
    				"(select cname from cmt_client_expend ce where ce.cid=cle.cid) cname," +
    				"cle.cid, " +
    				"(select real_name from pmt_user where user_id = cle.aid) aname," +
    				"cle.aid, "+
    				"(select STATE from cmt_client where cid=cle.cid) wstate, " +
    				" cle.calltime calldate,cle.cstate1,cle.telephone, (select name from tot_e_code where p_id = 1108 and value = cle.astate ) astate, (select name from tot_e_code where p_id = 1110 and value = cle.cstate2 ) cstate2,cle.RESERVEDATE passigndate,cle.RESERVETIME tassigndate, cle.crecordlog from  mit_task_calloutlogextend cle "+
    				" where cle.cid = "+cid+" order by cle.calltime";
    		List<CalledClientBean> callOutHistoryList = new ArrayList<CalledClientBean>();
    		// The query runs only for a non-empty cid; otherwise the list stays empty, the count
    		// is 0 and every call field stays an empty string.
    		if(cid!=null&&!"".equals(cid)){
    			try {
    				callOutHistoryList = udao.getListBySql(sql, CalledClientBean.class);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		
    		String callcount = callOutHistoryList.size()+ "";// -- 呼出次数
    		String calltime_first = "";// -- 首次呼出时间
    		String callman_first  = "";// -- 首次呼出人
    		String calltime_last  = "";// -- 最后呼出时间
    		String callman_last   = "";// -- 最后呼出人
    		String calltime_next  = "";// -- 下次跟进时间
    		
    		if(callOutHistoryList.size()>0){
    			// substring(0, 19) keeps the yyyy-MM-dd HH:mm:ss part of the call time text;
    			// shorter text throws, which the outer catch handles by skipping the remaining
    			// attributes.
    			calltime_first = callOutHistoryList.get(0).getCalldate().substring(0, 19);
    			callman_first  = callOutHistoryList.get(0).getAname();
    			
    			calltime_last  = callOutHistoryList.get(callOutHistoryList.size()-1).getCalldate().substring(0, 19);
    			callman_last   = callOutHistoryList.get(callOutHistoryList.size()-1).getAname();
    			
    			// The next follow-up time joins the latest call's reserve date and time with a
    			// space; a null part appears as the text null.
    			calltime_next  = callOutHistoryList.get(callOutHistoryList.size()-1).getPassigndate() +" "+ callOutHistoryList.get(callOutHistoryList.size()-1).getTassigndate();
    		}
            
    		request.setAttribute("callcount", callcount);
    		request.setAttribute("calltime_first", calltime_first);
    		request.setAttribute("callman_first", callman_first);
    		request.setAttribute("calltime_last", calltime_last);
    		request.setAttribute("callman_last", callman_last);
    		request.setAttribute("calltime_next", calltime_next);

            
            // The attention count and money sums use the escaped id parameter rather than the
            // loaded bean's cid.
            int attentionCount = udao.queryFoInt("select count(1) from pdt_client_atten where cid='" + sqlText(clientid) + "'");
            request.setAttribute("count4", attentionCount);
            
            
            // n1 and n2 carry the sums of moneysum and factincome; either stays the text 0 when
            // null or empty.
            CalloutRecordBean cbean = (CalloutRecordBean) udao.getBeanBySql("select sum(moneysum) n1,sum(factincome) n2 from prt_order where cid='" + sqlText(clientid) + "'", CalloutRecordBean.class);
            String totalmoney = "0", factincome = "0";
            if (cbean != null && !"".equals(cbean)) {
                if (cbean.getN1() != null && !"".equals(cbean.getN1())) {
                    totalmoney = cbean.getN1();
                }
                if (cbean.getN2() != null && !"".equals(cbean.getN2())) {
                    factincome = cbean.getN2();
                }
            }
            request.setAttribute("totalmoney", totalmoney);
            request.setAttribute("factincome", factincome);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These attributes are set outside the try, so the state maps and address data reach the
        // view even if loading failed.
        TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
        model.addAttribute("cstate1Map", cstate1Map);
        TreeMap<String, String> cstate2Map = udao.getTypeByECode("1109", true);
        model.addAttribute("cstate2Map", cstate2Map);
        String sxtype = request.getParameter("sxtype");
        //获取地址
        clientDaoImpl.getAddress(request);

		String iswx = request.getParameter("iswx");
        // sxtype=1 takes precedence over iswx=1; otherwise the standard detail view is used.
        if (sxtype != null && "1".equals(sxtype)) {
            return "/module/client/maintain/detailProperty";
        } else if (iswx != null && "1".equals(iswx)) {
        	return "/weixin/detailView";
        } else {
            return "/module/client/maintain/detailView";
        }

    }

    @RequestMapping("/module/client/maintain/otherlist.ehtm")
    public String otherlist(HttpServletRequest request, ModelMap model) {
        String cid = request.getParameter("cid");
        // Pages one client's call log, newest first, with agent names joined from pmt_user. A null
        // cid becomes the literal null in the SQL and matches nothing, while a non-numeric cid
        // throws NumberFormatException before the try.
        String sql = "select b.user_name,b.real_name,a.cid,a.calltime,a.crecordlog from mit_task_calloutlogextend a,pmt_user b where a.aid=b.user_id and a.cid=" + sqlNumber(cid) + " order by a.calltime desc";
        PageBean page = new PageBean();
        page.setRequest(request);
        try {
            udao.addListToPage(page, sql, ClientBean.class, "", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "/module/client/maintain/otherlist";
    }


    @RequestMapping("/module/client/maintain/logList.ehtm")
    public String logList(HttpServletRequest request, ModelMap model) {
        String cid = request.getParameter("cid");
        // The CASE turns operate_type codes 1 to 7 and 11 into labels for apply, assign, recycle,
        // transfer, handover, agent recycle, delete and batch apply; any other code gives an empty
        // label.
        String sql = "" +
                " select t.operate_time,d.dst_agentid,d.dst_clientid,u.real_name ," +
                "(case  when t.operate_type=1 then '申请' when t.operate_type=2 then '分配' when t.operate_type=3 then '回收' when t.operate_type=4 then '转移'" +
                " when t.operate_type=5 then '交接' when t.operate_type=6 then '坐席回收' when t.operate_type=7 then '删除' when t.operate_type=11 then '批量申请' else '' end ) operate_type " +
                " from dst_sale_log t inner join dst_salelog_details d  on t.log_id = d.dst_logid inner join pmt_user u on d.dst_agentid = u.user_id where d.dst_clientid=" + sqlNumber(cid) + " ";
        PageBean page = new PageBean();
        page.setRequest(request);
        try {
            udao.addListToPage(page, sql, ClientBean.class, "", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "/module/client/maintain/logList";
    }


    /**
     * 删除客户 将对应的简单和详细信息同时删除
     */
    @RequestMapping("/module/client/maintain/deleteClient.ehtm")
    public String deleteClient(@RequestParam("id") String unique_id,
            ModelMap model, HttpServletRequest request, HttpServletResponse response) {
    	
    	//记录日志
		ClientBean cb = (ClientBean) udao.getBeanBySql(
				"select cname from cmt_client_expend where cid="
						+ sqlNumber(unique_id) + " limit 0,1", ClientBean.class);
		// The name is read before the delete so the type17 log entry can show it; with no expanded
		// row nothing is logged, but the deletes still run.
		if(cb!=null){
			int count = zLogImpl.insert(new ZLogBean(unique_id,
					cb.getCname(),
					udao.getUserInfo(request).getUser_id(),
					udao.getUserInfo(request).getUser_name(),
					ZLogBean.typeEnum.type17.getId(),
					("删除客户："+cb.getCname() +"["+unique_id+"]。")));
			System.out.println("op记录日志："+count);
		}
		
        // Deletes the expanded row first, then the main row, then the dependent entity data; the
        // id must parse as an integer, and sqlNumber above already fails on non-numeric input.
        udao.delByID("cmt_client_expend", "cid", Integer.parseInt(unique_id));
        udao.delByID("cmt_client", "cid", Integer.parseInt(unique_id));

        //删除附属表
        entityDaoImpl.deleteEntity("27", unique_id);


        // isclose=1 writes a small HTML page that tries to close the window and its parent, then
        // returns null; otherwise it redirects to the assignment list.
        if ("1".equals(request.getParameter("isclose"))) {
            try {
                PrintWriter out = response.getWriter();
                out.println("<HTML>");
                out.println("<head>");
                out.println("<script>try{window.close();}catch(e){}try{window.parent.close();}catch(e){}</script>");
                out.println("</head>");
                out.println("</HTML>");
                out.flush();
                out.close();
            } catch (IOException e) {
            }
            return null;
        } else {
            return "redirect:/module/client/maintain/list.ehtm?dailysales=manipulating&seParsms=assignment,query&assingstate=2";
        }
    }

    /**
     * 客户编辑所用的查询sql
     */
    private String getSqlView(HttpServletRequest request) {
        // Inner-joins cmt_client, cmt_client_expend and cmt_client_fieldtemp, so a client without
        // a field-temp row yields no row; hidecname and hidetel carry the masked name and phone
        // parts.
        String sql = "select longitude,latitude, left(cname,1) hidecname,right(telephone,4) hidetel,ce.fprsel,ceid,ce.cid,c.ctype,c.phone_type,ce.csex, ce.cidcardno, ce.nation, ce.chomeaddress, "
                + "ce.corpaddress, ce.impdate, ce.cremark, ce.cname, ce.province, ce.city, "
                + "ce.birthplace, ce.birthdate, ce.post, ce.unitsrole, ce.theircompany, ce.county, "
                + "ce.marital_status, ce.zip, ce.zipaddress, ce.user_id, ce.in_time, ce.homephone, "
                + "ce.phone, ce.fax, ce.msn, ce.qq, ce.website, ce.email, ce.telephone, "
                + "ce.monthly, ce.revenue, ce.priority_tel, ce.priority_status,cm.id ,cm.temp01,cm.temp02,cm.temp03,cm.temp04,cm.temp05,cm.temp06,cm.temp07,cm.temp08,cm.temp09,cm.temp10,c.retime,c.assign_id,c.assign_agent, "
                + "c.assign_date,c.oper_user_id ,c.deputation,c.readcount,c.contect_state,c.cstatename1,ce.starflag,ce.szd,ce.otherphone "
                + "from cmt_client c,cmt_client_expend ce,cmt_client_fieldtemp cm where c.cid = ce.cid and c.cid=cm.cid ";
        String condition = "";
        String id = request.getParameter("id");
        // An empty id falls back to the clientid stored by setclientsession. Both branches append
        // the same condition, and a missing session value makes sqlNumber return null, giving
        // c.cid = null, which matches no row.
        if (id == null || "".equals(id)) {
            //客户ID从Session中获取
            id = (String) request.getSession().getAttribute("clientid");
            condition += " and c.cid = " + sqlNumber(id);
        } else {
            condition += " and c.cid = " + sqlNumber(id);
        }
        if (condition != null && !"".equals(condition)) {
            sql += condition;
        }
        // limit 0,1 keeps at most one row for getBeanBySql.
        sql += " limit 0,1";
        System.out.println("sql:" + sql);
        return sql;
    }

    private String getDetailSqlView(HttpServletRequest request) {
        // businesshall is the day distance between today and the birthday, both projected onto one
        // year by month and day. When that gap exceeds 180, today is moved one year later to
        // measure across the year end: for a birthday two days before the year ends and today two
        // days after it starts, the in-year gap is 363 and the shifted comparison gives 3.
        String bdateFormatStr = " (case when  abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'),date_format(birthdate,'00-%m-%d'))) "
                + "else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) businesshall";
        // Like getSqlView, but ids become names through subqueries (creator, agent, operator), and
        // it adds the share flag, wxid, order and reservation fields, and province, city and
        // county names from cmt_citycode.
        String sql = "select " + bdateFormatStr + ",longitude,latitude,wxid,left(cname,1) hidecname,right(telephone,4) hidetel,c.isshare, ce.fprsel,ceid,ce.cid,c.ctype,c.phone_type,ce.csex, ce.cidcardno, ce.nation, ce.chomeaddress, "
                + "ce.corpaddress, ce.impdate, ce.cremark, ce.cname, ce.province, ce.city, "
                + "ce.birthplace, ce.birthdate, ce.post, ce.unitsrole, ce.theircompany, ce.county, "
                + "ce.marital_status, ce.zip, ce.zipaddress,(select real_name from pmt_user pt where pt.user_name= ce.user_id) user_id, ce.in_time, ce.homephone, "
                + "ce.phone, ce.fax, ce.msn, ce.qq, ce.website, ce.email, ce.telephone, "
                + "ce.monthly, ce.revenue, ce.priority_tel, ce.priority_status,cm.id,cm.temp01,cm.temp02,cm.temp03,cm.temp04,cm.temp05,cm.temp06,cm.temp07,cm.temp08,cm.temp09,cm.temp10"
                + ",c.retime,c.assign_id,(select real_name from pmt_user pt where pt.user_id=c.assign_agent) assign_agent,"
                + " c.assign_date,(select real_name from pmt_user pt where pt.user_id=c.oper_user_id)  oper_user_id "
                + ",c.deputation,c.readcount,c.contect_state,c.cstatename1,ce.starflag,ce.szd,ce.otherphone,c.to_moneysum,c.orderdate,c.reservedate,c.reservetime "
                + ",(select name from cmt_citycode cc where cc.id=province ) province_name,(select name from cmt_citycode cc where cc.id=city ) city_name"// 省、市名称
                + ",(select name from cmt_citycode cc where cc.id=county ) county_name "// 县名称
                + " from cmt_client c,cmt_client_expend ce,cmt_client_fieldtemp cm"
                + " where c.cid = ce.cid and c.cid=cm.cid ";
        String condition = "";
        String id = request.getParameter("id");
        if (id == null || "".equals(id)) {
            //客户ID从Session中获取
            id = (String) request.getSession().getAttribute("clientid");
            // Same id and session fallback as getSqlView.
            condition += " and c.cid = " + sqlNumber(id);
        } else {
            condition += " and c.cid = " + sqlNumber(id);
        }
        if (condition != null && !"".equals(condition)) {
            sql += condition;
        }
        sql += " limit 0,1";
        System.out.println("sql:" + sql);
        return sql;
    }

    /**
     * Escapes text for use inside single-quoted SQL literals: backslashes are doubled, then each
     * quote is doubled, so a'b\c becomes a''b\\c. null stays null, which string concatenation
     * turns into the text null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Normalizes a numeric id by trimming and parsing it as a long, so " 007 " becomes 7.
     * Non-numeric or empty text throws NumberFormatException, and null returns null.
     */
    private static String sqlNumber(String value) {
        return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Applies sqlNumber to each comma-separated element and rejoins them, so "3, 5" becomes "3,5".
     * values must not be null, and a leading or inner empty element, as in "3,,5", throws
     * NumberFormatException.
     */
    private static String sqlNumberList(String values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values.split(",")) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(sqlNumber(value));
        }
        return joined.toString();
    }

    /*
     * 黑名单/红名单列表
     */
    @RequestMapping("/module/client/maintain/blankList.ehtm")
    public String blankList(@ModelAttribute("perform") BlankClientBean perform, HttpServletRequest request, ModelMap model, HttpServletResponse response) {
        // Lists black or red list entries: a bound clevel of 0 labels the page as the blacklist
        // and 1 as the red list, and a clientType parameter then overrides both clevel and the
        // label.
        try {
            if (perform == null || "".equals(perform)) {
                perform = new BlankClientBean();
            } else if ("0".equals(perform.getClevel())) {
                request.setAttribute("str", "黑名单");
            } else if ("1".equals(perform.getClevel())) {
                request.setAttribute("str", "红名单");
            }
            String clienttype = request.getParameter("clientType");
            if ("0".equals(clienttype)) {
                perform.setClevel("0");
                request.setAttribute("str", "黑名单");
            } else if ("1".equals(clienttype)) {
                perform.setClevel("1");
                request.setAttribute("str", "红名单");
            }
            // getSql also receives clientType; see getSql for how a non-empty value changes the
            // base condition.
            String querysql = getSql(perform, clienttype);
            PageBean pageBean = new PageBean();
            pageBean.setRequest(request);
            // The paged rows are filled into pageBean as BlankClientBean, and failures are only
            // printed before the list view is returned.
            udao.addListToPage(pageBean, querysql, BlankClientBean.class, " ", false);
            model.addAttribute("perform", perform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/module/client/maintain/blankList";
    }

    /**
     * 明细PersonBlankList
     */
    @RequestMapping("/module/client/maintain/detailBlankList.ehtm")
    public String detialBlankList(HttpServletRequest request) {
        // Loads one entry by bid. clevel 0 shows the blacklist label and anything else the red
        // list label; a missing row leaves bbean null and the getClevel call throws.
        String cbid = request.getParameter("cbid");
        BlankClientBean bbean = (BlankClientBean) udao.getBeanBySql("select * from cmt_client_blank where bid=" + sqlNumber(cbid), BlankClientBean.class);
        if ("0".equals(bbean.getClevel())) {
            request.setAttribute("str", "黑名单");
        } else {
            request.setAttribute("str", "红名单");
        }
        request.setAttribute("bbean", bbean);
        return "/module/client/maintain/detailBlankList";
    }

    /**
     * 编辑或者新增PersonBlankList
     */
    @RequestMapping("/module/client/maintain/editBlankList.ehtm")
    public String editBlankList(HttpServletRequest request, ModelMap model) {
        String cbid = request.getParameter("bid");
        String clevel = request.getParameter("clevel");
        BlankClientBean bbean = new BlankClientBean();
        // An existing bid loads the entry and cuts createtime to its first 10 characters, the date
        // part; a new entry gets today's date and the requested clevel.
        if (cbid != null && !"".equals(cbid)) {
            bbean = (BlankClientBean) udao.getBeanBySql("select * from cmt_client_blank where bid=" + sqlNumber(cbid), BlankClientBean.class);
            bbean.setCreatetime(bbean.getCreatetime().substring(0, 10));
            request.setAttribute("sql", "编辑");
        } else {
            request.setAttribute("sql", "新增");
            bbean.setCreatetime(new DateTs().currDate());
            bbean.setClevel(clevel);
        }
        // If the entry's cbid and cname match an existing client, the form also gets them as
        // client_id and client_name, which saveBlankList then uses to link the entry to that
        // client.
        if (sjt.queryForInt("select count(1) from cmt_client_expend where cid=? and cname=?", bbean.getCbid(), bbean.getCname()) > 0) {
            bbean.setClient_name(bbean.getCname());
            bbean.setClient_id(bbean.getCbid());
        }
        // The label follows the clevel parameter, not the clevel of a loaded entry.
        if ("0".equals(clevel)) {
            request.setAttribute("str", "黑名单");
        } else {
            request.setAttribute("str", "红名单");
        }
        model.addAttribute("bbean", bbean);
        return "/module/client/maintain/editBlankList";
    }
    
    @RequestMapping("/module/client/maintain/chanel_detail.ehtm")
    public String chanel_detail(HttpServletRequest request, ModelMap model){
    	String ch_id = sqlText(request.getParameter("ch_id"));
    	String astate = request.getParameter("astate");
    	String url = "chanel_telDetail";
    	TouchChannelBean tcbean = new TouchChannelBean();
    	// Each channel is read by manager_word_id from its own table; an unmatched or missing
    	// astate keeps the telephone view with an empty bean.
    	if(astate!=null && !"".equals(astate)){
    		if("1".equals(astate) || "9".equals(astate)){// -- 电话
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,tel_ain,tel_dnis,tel_timelen,tel_recid,creattime from tot_touchque_tel where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_telDetail";
    		}else if("2".equals(astate) || "10".equals(astate)){// -- 短信
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,phonenum,content,creattime from tot_touchque_msg where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_msgDetail";
    		}else if("3".equals(astate) || "11".equals(astate)){// -- 邮件 
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,mail_send_address,mail_receive_address,mail_title,content,creattime from tot_touchque_email where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_emailDetail";
    		}else if("4".equals(astate)){// -- qq
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,qq,content,creattime from tot_touchque_qq where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_qqDetail";
    		}else if("5".equals(astate)){//-- 微信
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,wechat,content,creattime from tot_touchque_wec where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_wxDetail";
    		}else if("13".equals(astate)){// -- IM
    			tcbean = (TouchChannelBean) udao.getBeanBySql("select id,imid,content,creattime from tot_touchque_im where manager_word_id='"+ch_id+"'", TouchChannelBean.class);
    			url = "chanel_imDetail";
    		}
    	}
        request.setAttribute("cbean", tcbean);
    	return "/module/client/maintain/"+url;
    }

    /**
     * 保存PersonBlankList
     */
    @RequestMapping("/module/client/maintain/saveBlankList.ehtm")
    public String saveBlankList(@ModelAttribute("bbean") BlankClientBean perform, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        // bbean carries only clevel, so the list shown afterwards is filtered to the same level
        // without the form's other search fields.
        BlankClientBean bbean = new BlankClientBean();
        bbean.setClevel(perform.getClevel());
        // Choosing an existing client copies its id and name into cbid and cname; with neither,
        // cbid comes from the cmt_client_blank_bid sequence, and a cbid typed into the form is
        // kept.
        if (perform.getClient_id() != null && !"".equals(perform.getClient_id())) {
            perform.setCbid(perform.getClient_id());
            perform.setCname(perform.getClient_name());
        } else if (perform.getCbid() == null || "".equals(perform.getCbid())) {
            perform.setCbid(String.valueOf(udao.getNextValueByName("cmt_client_blank_bid")));
        }

        // Saves the entry keyed by bid; whether that inserts or updates is decided by the DAO from
        // the bid value.
        udao.save("cmt_client_blank",perform, "bid");
        // Marks the linked client by setting cimptask to -1; without a client_id the bound
        // parameter is null and no row matches.
        sjt.update("update cmt_client set cimptask='-1' where cid=?", perform.getClient_id());
        return blankList(bbean, request, model, response);

    }

    /**
     * 删除PersonBlankList
     */
    @RequestMapping("/module/client/maintain/deleteBlankList.ehtm")
    public String deleteBlankList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        // bid must be an integer string for delByID; clevel is kept so the list returns to the
        // same level.
        String cbid = request.getParameter("bid");
        String clevel = request.getParameter("clevel");

        udao.delByID("cmt_client_blank", "bid", Integer.parseInt(cbid));
        BlankClientBean bbean = new BlankClientBean();
        bbean.setClevel(clevel);
        return blankList(bbean, request, model, response);
    }

    /**
     * 审批PersonBlankList
     */
    @RequestMapping("/module/client/maintain/examinetypeBlank.ehtm")
    public String examinetypeBlank(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
        String clevel = request.getParameter("clevel");
        String bid = request.getParameter("bid");
        request.getParameter("cbid");

        // Sets examinetype to 1 for the entry, binding bid as a parameter, then shows the list for
        // the same level.
        String sql = "update cmt_client_blank set examinetype=1 where bid=?";
        sjt.update(sql, bid);
        BlankClientBean bbean = new BlankClientBean();
        bbean.setClevel(clevel);
        return blankList(bbean, request, model, response);
    }

    /**
     * Builds the blank-list query. A non-empty clienttype starts the WHERE with 1=0, and since
     * every further condition is joined with and, that query returns no rows; otherwise 1=1 lets
     * the optional filters narrow it.
     */
    public String getSql(BlankClientBean perform, String clienttype) {
        String querysql = "select * from cmt_client_blank where ";
        String cid = perform.getCbid();
        String cname = sqlText(perform.getCname());
        String csex = sqlText(perform.getCsex());
        String createtime = sqlText(perform.getCreatetime());
        String createtime1 = sqlText(perform.getCreatetime1());
        String telephone = sqlText(perform.getTelephone());
        String clevel = perform.getClevel();
        if (clienttype != null && !"".equals(clienttype)) {
            querysql += " " + " 1=0 ";
        } else {
            querysql += " " + " 1=1 ";
        }
        if (cid != null && !"".equals(cid)) {
            // cbid and clevel go through sqlNumber, so non-numeric values throw
            // NumberFormatException.
            querysql += " and cbid=" + sqlNumber(cid);
        }
        if (cname != null && !"".equals(cname)) {
            // Name and telephone are substring matches with like; sex is an exact match.
            querysql += " and cname like '%" + cname + "%'";
        }
        if (csex != null && !"".equals(csex)) {
            querysql += " and csex='" + csex + "'";
        }
        if (createtime != null && !"".equals(createtime)) {
            // Date filters cover whole days: createtime from 00:00:00 and createtime1 up to
            // 23:59:59.
            querysql += " and createtime>=date_format('" + createtime + " 00:00:00"
                    + "','%Y-%m-%d %H:%i:%S')";
        }
        if (createtime1 != null && !"".equals(createtime1)) {
            querysql += " and createtime<=date_format('" + createtime1 + " 23:59:59"
                    + "','%Y-%m-%d %H:%i:%S')";
        }
        if (clevel != null && !"".equals(clevel)) {
            querysql += " and clevel=" + sqlNumber(clevel);
        }
        if (telephone != null && !"".equals(telephone)) {
            querysql += " and telephone like '%" + telephone+"%' ";
        }
        querysql += " order by createtime";
        return querysql;
    }

    @RequestMapping("/module/client/maintain/selectUser.ehtm")
    public String selectUser(HttpServletRequest request) {
        // Builds the user tree for the assignment picker from cid, type and st_tdid; a failure
        // leaves items unset, but the view still renders with the echoed parameters.
        String st_tdidString = request.getParameter("st_tdid");
        try {
            List<TreeBean> xmlTree = clientDaoImpl.getXmlTree(request, request.getParameter("cid"), request.getParameter("type"), st_tdidString);
            request.setAttribute("items", xmlTree);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String cid = request.getParameter("cid");
        request.setAttribute("cid", cid);
        String assignAgentList = request.getParameter("assignAgentList");
        request.setAttribute("assignAgentList", assignAgentList);

        String showtype = request.getParameter("showtype");
        request.setAttribute("showtype", showtype);

        return "/module/client/maintain/selectUser";
    }

    @RequestMapping("/module/client/maintain/saveUserChance.ehtm")
    public String saveUserChance(HttpServletRequest request, ModelMap model) {
        // rowid carries the client ids; isflag, wj_id and isback are passed to the DAO together
        // with the acting user's id.
        String cid = request.getParameter("rowid");
        String user_id = request.getParameter("user_id");
        String isflag = request.getParameter("isflag");
        request.getParameter("type");

        String wj_id = request.getParameter("wj_id");

        String showtype = request.getParameter("showtype");
        String isback = request.getParameter("isback");
        request.setAttribute("showtype", showtype);
        try {
            UserBean userBean = udao.getUserInfo(request);
            clientDaoImpl.saveUserChance(cid, user_id, isflag, userBean.getUser_id(), wj_id,isback);

            //记录日志
            if(isflag==null||"0".equals(isflag)){//type3
            	int count = zLogImpl.insert(new ZLogBean(
            			cid+"",
    					zLogImpl.getCName(cid+""),
            			udao.getUserInfo(request).getUser_id(),
            			udao.getUserInfo(request).getUser_name(),
            			ZLogBean.typeEnum.type3.getId(),
            			("分配客户[客户编号："+cid+"]。")
            			));
            	System.out.println("op记录日志："+count);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        String assignAgentList = request.getParameter("assignAgentList");
        // assignAgentList=0 shows the result page, labelled transfer for isflag 0 and assign
        // otherwise; any other value renders the client list with an empty PersonBean.
        if (assignAgentList != null && "0".equals(assignAgentList)) {
            if ("0".equals(isflag)) {
                request.setAttribute("result", "转移");
            } else {
                request.setAttribute("result", "分配");
            }
            return "/module/client/maintain/suc";
        } else {
            return list(new PersonBean(), request, model);
        }

    }

    /**
     * 清除所有未分配的回收客户
     */
    @Transactional
    @RequestMapping("/module/client/maintain/delAllUsers.ehtm")
    public String delAllUsers(HttpServletRequest request, ModelMap model) {
        //先找出所有的未分配的客户群再进行删除
        String sql = "select c.cid from cmt_client c, cmt_client_expend ce "
                + "where c.cid=ce.cid "
                + " and c.assingstate = 2 and assign_agent=0";

        // Removes recycled, unassigned clients: the cids are selected first, then deleted from
        // cmt_client (re-checking assingstate 2) and from cmt_client_expend in two batch updates
        // under the method's @Transactional. Both outcomes redirect to the recycle list.
        List<ClientBean> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));

        List<Object[]> dList = new ArrayList<Object[]>();
        if (list != null && list.size() > 0) {
            for (ClientBean clientBean : list) {
                Object[] dValues = {clientBean.getCid()};
                dList.add(dValues);
            }

            sjt.batchUpdate("delete from  cmt_client where  assingstate =2 and cid=?", dList);
            sjt.batchUpdate("delete from  cmt_client_expend where  cid=?", dList);
            return "redirect:/module/client/maintain/list.ehtm?dailysales=manipulating&seParsms=assignment,query_rec";
        } else {
            return "redirect:/module/client/maintain/list.ehtm?dailysales=manipulating&seParsms=assignment,query_rec";
        }
    }

    /**
     * 申请客户，添加到已选客户里面
     */
    @RequestMapping("/module/client/maintain/appClient.ehtm")
    public String appClient(HttpServletRequest request, ModelMap model) {
        UserBean userBean = udao.getUserInfo(request);
        String rowid = request.getParameter("rowid");
        try {
            // Delegates to the DAO with the raw rowid text; a failure is only printed and the list
            // is rendered anyway.
            clientDaoImpl.appClient(rowid, userBean.getUser_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list(new PersonBean(), request, model);
    }

    /**
     * 申请客户，根据客户ID更改申请客户人
     */
    @RequestMapping("/module/client/maintain/appliClient.ehtm")
    public String appliClient(HttpServletRequest request, ModelMap model) {
        udao.getUserInfo(request);
        String rowid = request.getParameter("rowid");
        String uid = request.getParameter("uid");
        // Creates a dst_application record of atype 1 for agent uid. save returns the new aid,
        // which is passed with rowid and uid to the DAO's appliClient1.
        ApplicationBean aBean = new ApplicationBean();
        try {
            aBean.setAid("");
            aBean.setAtype("1");
            aBean.setAgent_id(uid);
            aBean.setAtime(DateTs.currDateTime());
            int aid = udao.save("dst_application", aBean, "aid");

            //更新申请信息
            clientDaoImpl.appliClient1(rowid, uid, aid);
            // uid is trimmed of one leading and one trailing comma, so ",3,5," becomes "3,5". An
            // empty uid makes the trimming step throw, which the catch only prints; the list is
            // rendered either way.
            if (uid == null) {
                uid = "";
            }
            if (uid.indexOf(',') == 0) {
                uid = uid.substring(1);
            }
            if (uid.lastIndexOf(',') == uid.length() - 1) {
                uid = uid.substring(0, uid.length() - 1);
            }

            //直接查询用户姓名
            String sql = "select user_name from pmt_user where user_id in (-1," + sqlNumberList(uid) + ")";

            List<UserBean> ub = udao.getListBySql(sql, UserBean.class);
            String unames = "";
            for (int i = 0; i < ub.size(); i++) {
                if (!unames.equals("")) {
                    unames += ",";
                }
                unames += ub.get(i).getUser_name();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list(new PersonBean(), request, model);
    }

	/**
	 * 申请客户，根据客户ID更改申请客户人
	 */
	@RequestMapping("/module/client/maintain/appliClient1.ehtm")
	public String appliClient1(HttpServletRequest request,
			ModelMap model) {
		// isAlert1 1 sets the applicant to the current user and 2 clears it to null; anything else
		// writes an empty string.
		String isAlert1 = request.getParameter("isAlert1");
		String strU = "";
		if ("1".equals(isAlert1)) {
				UserBean userBean = udao.getUserInfo(request);
				strU = userBean.getUser_id();
		} else if ("2".equals(isAlert1)) {
			strU = null;
		}
		String cid = request.getParameter("cid");
		if (cid == null) {
			cid = "";
		}
		List<Object[]> list = new ArrayList<Object[]>();
		String[] cids = cid.split(",");
		for (int i = 0; i < cids.length; i++) {
			String strC = cids[i];
			// Ids containing d_ and blank entries are skipped, so "12,d_3,,15" updates 12 and 15;
			// no update runs when nothing remains.
			if (strC.indexOf("d_") == -1 && !strC.trim().equals("")) {
				Object[] values = { strU, strC };
				list.add(values);
			}
		}
		if (list != null && list.size() > 0) {
			String sql = "update cmt_client set appl_user_id=? where cid=?";
			sjt.batchUpdate(sql, list);
		}
		return list(new PersonBean(), request, model);
	}

    /**
     * 随机申请客户，根据客户ID更改申请客户人
     */
    @Transactional(propagation = Propagation.REQUIRED, isolation=Isolation.SERIALIZABLE, timeout = 30)
    @RequestMapping("/module/client/maintain/radomAppliClient.ehtm")
    public synchronized String radomAppliClient(
            @ModelAttribute("perform") PersonBean perform,
            HttpServletRequest request, ModelMap model) {
        // Picks a limited batch of unassigned, unapplied clients and records an application for
        // the current user. Unassigned means the left join finds no pmt_user for assign_agent,
        // which includes 0, and isapp must be 0. The method is synchronized and runs in a
        // serializable transaction with a 30-second timeout.
        String sql = "select  c.assign_agent,c.cid ,ce.cname,c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone ,ce.cidcardno Identify_id,ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time " +
                " from cmt_client c left join pmt_user pu on pu.user_id = c.assign_agent , cmt_client_expend ce where c.cid=ce.cid  and pu.user_name is null  and c.isapp = 0 ";

        String is_recover = request.getParameter("is_recover");

        String zx_huishou = request.getParameter("zx_huishou");
        
        String condtions = "";
        String id = perform.getId();
        String name = perform.getName();
        String sex = perform.getSex();
        String c_time = perform.getC_time();
        String c_time1 = request.getParameter("c_time1");
        String contact = request.getParameter("contact");
        String task_id = request.getParameter("task_id");
        String bid = request.getParameter("bid");
        String ctype = perform.getCtype();
        
        String birthdate 	= perform.getBirthdate();
        String birthdate1 	= request.getParameter("birthdate1");

        // perform.where is appended only when FormatUtil.isPlainFilter accepts it, and is then
        // cleared on the bean.
        if (perform.getWhere() != null && FormatUtil.isPlainFilter(perform.getWhere())) {
            condtions += perform.getWhere();
            perform.setWhere("");
        }
        //增加客户类型，条件范围加大
        if (ctype != null && !"".equals(ctype)) {
            condtions += " and ctype = '" + sqlText(ctype) + "'";
        }
        if (id != null && !"".equals(id)) {
            condtions += " and c.cid like '%" + sqlText(id) + "%'";
        }
        // is_recover y restricts to recycled, unassigned clients, and with zx_huishou present only
        // to those assigned before today; n excludes recycled ones.
        if ("y".equals(is_recover)) {//回收
            condtions += " and c.assingstate = 2 and assign_agent=0 ";
            if (zx_huishou != null) {
                condtions += " and c.assign_date< date_format('" + DateTs.currDate() + " 00:00:00','%Y-%m-%d %H:%i:%S')";
            }
        } else if ("n".equals(is_recover)) {
            condtions += " and c.assingstate != 2 ";
        }
        if (perform.getAssign_agent() != null && !"".equals(perform
                .getAssign_agent())) {
            // assign_agent 0 keeps unassigned clients and 1 keeps assigned ones; other values add
            // no condition.
            if (perform.getAssign_agent().equals("0")) {
                condtions += " and c.Assign_agent='" + perform.getAssign_agent()+"'";
            }
            if (perform.getAssign_agent().equals("1")) {
                condtions += " and c.Assign_agent!='0'";
            }
        }
        if (perform.getState() != null && !"".equals(perform.getState())) {
            condtions += " and c.state='" + sqlText(perform.getState()) + "'";
        }
        //客户导入跳转时条件设定
        if (task_id != null && !"".equals(task_id)) {
            // Task, batch, assignment state and applicant filters go through sqlNumber and are
            // echoed with their display names for the view.
            condtions += " and c.cimptask = " + sqlNumber(task_id);
            request.setAttribute("task_id", task_id);
            request.setAttribute("task_name", request.getParameter("task_name"));
        }
        if (bid != null && !"".equals(bid)) {
            condtions += " and c.cimpbatch = " + sqlNumber(bid);
            request.setAttribute("bid", bid);
            request.setAttribute("bname", request.getParameter("bname"));
        }
        String client_assign_state = request.getParameter("client_assign_state");
        if (client_assign_state != null && !"".equals(client_assign_state)) {
            condtions += " and c.assingstate=" + sqlNumber(client_assign_state);
            request.setAttribute("client_assign_state", client_assign_state);
        }

        String isapp_id = request.getParameter("isapp_id");
        if (isapp_id != null && !"".equals(isapp_id)) {
            condtions += " and c.appl_user_id=" + sqlNumber(isapp_id);
            request.setAttribute("isapp_name", request.getParameter("isapp_name"));
            request.setAttribute("isapp_id", isapp_id);
        }


        if (name != null && !"".equals(name)) {
            condtions += " and ce.cname like '%" + sqlText(name) + "%'";
        }
        if (sex != null && !"".equals(sex)) {
            condtions += " and ce.csex = '" + sqlText(sex) + "'";
        }

        if (c_time != null && !"".equals(c_time)) {
            // Import dates cover whole days; birth dates are compared at day precision.
            condtions += " and ce.impdate >= date_format('" + sqlText(c_time) + " 00:00:00','%Y-%m-%d %H:%i:%S')";
        }
        if (c_time1 != null && !"".equals(c_time1)) {
            condtions += " and  ce.impdate <= date_format('" + sqlText(c_time1) + " 23:59:59','%Y-%m-%d %H:%i:%S')";
        }
        if (birthdate != null && !"".equals(birthdate)) {
            condtions += " and ce.birthdate >= date_format('" + sqlText(birthdate) + "','%Y-%m-%d')";
        }
        if (birthdate1 != null && !"".equals(birthdate1)) {
            condtions += " and ce.birthdate <= date_format('" + sqlText(birthdate1) + "','%Y-%m-%d')";
        }
        if (contact != null && !"".equals(contact)) {
            // A contact value is matched against telephone, homephone or phone.
            condtions += " and (ce.telephone like '%" + sqlText(contact) + "%' or ce.homephone like '%" + sqlText(contact) + "%' or ce.phone like '%" + sqlText(contact) + "%')";
        }
        // Recycled clients are taken oldest assignment first; others by assign_agent, then newest
        // import first.
        if("y".equals(is_recover)){//回收
        	sql += condtions+" order by c.assign_date asc ";	
        }else{
        	sql += condtions+" order by c.assign_agent,ce.impdate desc ";
        }
        
        
        // The batch size defaults to 10 and is capped at 30: radomlimits 5 gives 5, 50 gives 30
        // and abc gives 10, while 1.5 passes isNumber but stringToInt falls back to 10.
        int _radomlimit = 10;
        String _radomlimits = StringUtils.trimToEmpty(ObjectUtils.toString(request
                .getParameter("radomlimits")));
        if (!"".equals(_radomlimits) && NumberUtils.isNumber(_radomlimits)) {
            _radomlimit = NumberUtils.stringToInt(_radomlimits, 10);
        }
        if (_radomlimit > 30) {
            _radomlimit = 30;
        }
        sql = sql + " limit 0," + _radomlimit;

        // Uses the named-parameter form with an empty map because the SQL has no placeholders;
        // rows come back as column maps for the view.
        List<Map<String, Object>> _results = sjt.queryForList(sql, new HashMap<String, Object>());
        model.addAttribute("itemlist", _results);
        model.addAttribute("totalRows", _results.size());

        StringBuffer rowidsbuffer = new StringBuffer();
        if (_results.size() > 0) {
            for (Map<String, Object> _result : _results) {
                // Builds ",12,15" and drops the first comma to get "12,15" for the DAO.
                rowidsbuffer.append(",");
                rowidsbuffer.append(ObjectUtils.toString(_result.get("cid")));
            }

            UserBean userBean = udao.getUserInfo(request);
            String rowid = rowidsbuffer.toString().substring(1);
            ApplicationBean aBean = new ApplicationBean();
            try {
                aBean.setAid("");
                aBean.setAtype("1");
                aBean.setAgent_id(userBean.getUser_id());
                aBean.setAtime(DateTs.currDateTime());
                // A failure saving the application or updating the clients is only printed, and
                // the same view is returned.
                int aid = udao.save("dst_application", aBean, "aid");

                //更新申请信息
                clientDaoImpl.appliClient(rowid, userBean.getUser_id(), aid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "/module/client/maintain/radomapprovelist";
        } else {
            return "/module/client/maintain/radomapprovelist";
        }

    }


    /**
     * 未分配客户查询
     */
    @RequestMapping("/module/client/maintain/dailyQuery.ehtm")
    public String dailyQuery(
            @ModelAttribute("perform") PersonBean perform,
            HttpServletRequest request,
            HttpServletResponse response) {
        // Only echoes assigntype and shows the unassigned-client search form; no query runs here.
        request.setAttribute("assigntype", request.getParameter("assigntype"));

        return "/module/client/maintain/commons/dailysalesQuery";
    }

    /**
     * 高级查询页面
     */
    @RequestMapping("/module/client/maintain/highQuery.ehtm")
    public String highQuery(HttpServletRequest request, ModelMap model) {
        // Supplies the e-code 2 and 166 maps as sex and province for the advanced search form.
        request.setAttribute("sex", udao.getTypeByECode("2", true));
        request.setAttribute("province", udao.getTypeByECode("166", true));

        return "/module/client/maintain/commons/highQuery";
    }

    /**
     * 自定义查询
     */
    @RequestMapping("/module/client/maintain/custom.ehtm")
    public String custom(HttpServletRequest request, ModelMap model) {
        String user_id = udao.getUserInfo(request).getUser_id();
        // Loads the targets with flag 1 and the conditions this user saved through customsave.
        List list = sjt.query("select * from cmt_target where flag='1'", ParameterizedBeanPropertyRowMapper.newInstance(TargetBean.class));
        List listcustom = sjt.query("select * from cmt_customize where user_id=" + user_id, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));
        String flag = request.getParameter("flag");
        String type = "";
        String sign = "";
        // flag is passed whole as type, and its prefix maps to sign 1 to 5; an unmatched prefix
        // leaves sign empty.
        if (flag != null && !"".equals(flag)) {
            type = flag;
            if (flag.startsWith("proImp"))//1，立即导入
            {
                sign = "1";
            } else if (flag.startsWith("taskImp"))//2，定时任务导入
            {
                sign = "2";
            } else if (flag.startsWith("whTaskImp"))//3,呼叫导入
            {
                sign = "3";
            } else if (flag.startsWith("query"))//4,高级查询
            {
                sign = "4";
            } else if (flag.startsWith("assign"))//5,分配
            {
                sign = "5";
            }
        }
        request.setAttribute("type", type);
        request.setAttribute("sign", sign);
        request.setAttribute("targetlist", list);
        request.setAttribute("customlist", listcustom);

        String showtype = request.getParameter("showtype");
        request.setAttribute("showtype", showtype);

        return "/module/client/custom/index";
    }

    /**
     * 自定义查询保存
     */
    @RequestMapping("/module/client/maintain/customsave.ehtm")
    public String customsave(HttpServletRequest request, ModelMap model) {
        String user_id = udao.getUserInfo(request).getUser_id();

        String titlel = request.getParameter("title");
        String workl = request.getParameter("work");
        String contentl = request.getParameter("content");
        String relationl = request.getParameter("relation");

        // The four parameters are parallel comma lists, one entry per saved condition. They must
        // be non-null, and work, content and relation need at least as many elements as title,
        // else ArrayIndexOutOfBoundsException; String.split drops trailing empty entries, so
        // "a,b," has two elements.
        String[] title = titlel.split(",");
        String[] work = workl.split(",");
        String[] content = contentl.split(",");
        String[] relation = relationl.split(",");

        // The user's earlier conditions are deleted before the new set is inserted, so the saved
        // list is replaced, not merged.
        udao.delByID("cmt_customize", "user_id", Integer.parseInt(user_id));
        List<Object[]> list = new ArrayList<Object[]>();
        for (int i = 0; i < title.length; i++) {
            Object[] objects = {user_id, title[i], work[i], content[i], relation[i]};
            list.add(objects);
        }
        sjt.batchUpdate("insert into cmt_customize(user_id,title,works,content,relation) values(?,?,?,?,?)", list);

        // isclose tells the re-rendered custom page to close after saving.
        request.setAttribute("isclose", "1");
        return custom(request, model);
    }

    /**
     * 收集后自动保存
     */
    @RequestMapping("/module/client/maintain/autoAaveClient.ehtm")
    public String autoSaveClient(HttpServletRequest request, HttpServletResponse response) {
        // Creates a minimal client for a collected phone number when keyValue is 1 and no expanded
        // row has that number in homephone, phone, telephone or fax.
        String phone = request.getParameter("phone");
        String keyValue = request.getParameter("keyValue");
        if (keyValue != null && !"".equals(keyValue)
                && phone != null && !"".equals(phone)
                && "1".equals(keyValue)) {
            int clientCount = sjt.queryForInt("select count(-1) from cmt_client_expend where homephone=? or phone=? or telephone=? or fax=?",
                    phone, phone, phone, phone);
            if (clientCount <= 0) {
                ClientBean cbean = new ClientBean();
                cbean.setCtype("1");
                // A number without a dash and with 11 or 12 characters is stored as telephone;
                // anything else, such as a number with an area-code dash, is stored as homephone.
                if (phone.indexOf("-") == -1
                        && (phone.length() == 11 || phone.length() == 12)) {
                    //说明保存手机
                    cbean.setTelephone(phone);
                } else {
                    //保存电话
                    cbean.setHomephone(phone);
                }

                String date = DateTs.currDateTime();

                // New clients start unassigned with agent 0, contact state 0, assingstate 1 and
                // now as assign_date.
                cbean.setAssign_agent("0");
                cbean.setContect_state("0");
                cbean.setAssign_date(date);
                cbean.setAssingstate("1");


                // The cmt_client insert returns the generated cid, which links the expanded row
                // saved next.
                int cid = udao.save("cmt_client", cbean, "cid");
                cbean.setCid(String.valueOf(cid));
                cbean.setUser_id("1003");// 默认系统录入客户
                cbean.setIn_time(date);
                udao.save("cmt_client_expend", cbean, "ceid");
            }
        }

        // Returns null whether or not a client was created.
        return null;
    }

    /*****************************************************************************************************
     *关联查询服务单
     ****************************************************************************************************/
    @RequestMapping("/module/client/maintain/listHf.ehtm")
    public String listHf(@ModelAttribute("perform") PersonBean perform,
            HttpServletRequest request,
            ModelMap model) {

        // Searches clients for linking to a service order; with no filter at all the query gets
        // 1=2 and returns nothing, so results appear only once a filter is given.
        StringBuffer sql = new StringBuffer();
        Map<String, String> conMap = new HashMap<String, String>();

        request.setAttribute("currDate", DateTs.currDate());
        String condtions = "";
        String id = perform.getId();
        String name = perform.getName();
        String sex = perform.getSex();
        String c_time = perform.getC_time();
        String c_time1 = request.getParameter("c_time1");
        String contact = request.getParameter("contact");
        String task_id = request.getParameter("task_id");
        String bid = request.getParameter("bid");
        String ctype = perform.getCtype();

        // csex 1 shows as 男 and any other value, null included, as 女; qq is shown as its e-code
        // 1819 name.
        sql.append("select ce.cid,ce.homephone,if(ce.csex='1','男','女') csex,ce.cname,ce.telephone,ce.chomeaddress,ce.phone,ce.birthdate,ce.website,ce.fax,ce.msn,");
        sql.append("(select e.name from tot_e_code e where e.p_id = 1819 and e.value = ce.qq) qq,ce.unitsrole,ce.email,ce.post,ce.birthplace,ce.cidcardno,");
        sql.append("ce.nation,ce.corpaddress from cmt_client c, cmt_client_expend ce where c.cid=ce.cid ");

        if (ctype != null && !"".equals(ctype)) {
            condtions += " and ctype = '" + sqlText(ctype) + "'";
        }
        if (id != null && !"".equals(id)) {
            condtions += " and c.cid like '%" + sqlText(id) + "%'";
        }
        if (perform.getState() != null && !"".equals(perform.getState())) {
            condtions += " and c.state='" + sqlText(perform.getState()) + "'";
        }
        if (name != null && !"".equals(name)) {
            condtions += " and ce.cname like '%" + sqlText(name) + "%'";
        }
        if (sex != null && !"".equals(sex)) {
            condtions += " and ce.csex = '" + sqlText(sex) + "'";
        }

        if (c_time != null && !"".equals(c_time)) {
            condtions += " and ce.impdate >= date_format('" + sqlText(c_time) + " 00:00:00','%Y-%m-%d %H:%i:%S')";
        }

        if (c_time1 != null && !"".equals(c_time1)) {
            condtions += " and  ce.impdate <= date_format('" + sqlText(c_time1) + " 23:59:59','%Y-%m-%d %H:%i:%S')";
            conMap.put("c_time1", c_time1);
        }
        if (contact != null && !"".equals(contact)) {
            // Here a contact value is matched against telephone, website or fax.
            condtions += " and (ce.telephone like '%" + sqlText(contact) + "%' or ce.website like '%" + sqlText(contact) + "%' or ce.fax like '%" + sqlText(contact) + "%')";
            conMap.put("contact", contact);
        }
        if (task_id != null && !"".equals(task_id)) {
            condtions += " and c.cimptask = " + sqlNumber(task_id);
            request.setAttribute("task_id", task_id);
            request.setAttribute("task_name", request.getParameter("task_name"));
        }
        if (bid != null && !"".equals(bid)) {
            condtions += " and c.cimpbatch = " + sqlNumber(bid);
            request.setAttribute("bid", bid);
            request.setAttribute("bname", request.getParameter("bname"));
        }

        // task_id and bid count as filters too; an empty condition string gets 1=2.
        if (condtions != null && !"".equals(condtions)) {
            sql.append(condtions);
        } else {
            sql.append(" and 1=2 ");
        }

        PageBean page = new PageBean();
        page.setRequest(request);
        try {
            udao.addListToPage(page, sql.toString(), ClientBean.class, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "/module/client/maintain/listHf";
    }

    /*****************************************************************************************************
     *关联查询电销工单（潜在客户）
     ****************************************************************************************************/
    @RequestMapping("/module/client/maintain/listTableAll.ehtm")
    public String listTableAll(@ModelAttribute("perform") PersonBean perform,
            HttpServletRequest request,
            ModelMap model) {

        // Builds a nested report: f1 holds client data with the first three call times, f2 each
        // client's latest call, h2 joins them under the filters, and h3 and h4 add service-order
        // and complaint markers.
        StringBuffer sql = new StringBuffer();

        request.setAttribute("currDate", DateTs.currDate());
        String condtions = "";
        String task_id = request.getParameter("task_id");
        String bid = request.getParameter("bid");
        String userid = request.getParameter("aid");
        String username = request.getParameter("aname");
        String c_time = request.getParameter("c_time");
        String c_time1 = request.getParameter("c_time1");

        sql.append("select h2.*,h3.cnum temp5,h3.zxcontext temp6,h4.cnum1 sign3 from ");
        sql.append("(select f1.*,f2.highbp,f2.lowbp,f2.height,f2.waistline,f2.waistratio,f2.newweight,f2.staple,f2.food_fre from (");
        sql.append("select ce.cid,ce.homephone,if(ce.csex='1','男','女') csex,ce.cname,ce.telephone,ce.chomeaddress,ce.phone,ce.birthdate,ce.website,");
        sql.append("ce.fax,ce.msn,(select e.name from tot_e_code e where e.p_id = 1819 and e.value = ce.qq) qq,ce.unitsrole,ce.email,ce.post,ce.birthplace,");
        sql.append("ce.cidcardno,ce.nation,ce.corpaddress,c.cimptask,c.cimpbatch,");
        sql.append("(select u.real_name from pmt_user u where u.user_id=c.assign_agent) assign_agent,");
        // temp1 is the first call time (lowest tclid), and temp3 and temp4 the second and third
        // through limit 1,1 and 2,1.
        sql.append("(select date_format(t.calltime,'%Y-%m-%d %H:%i:%S') calltime from mit_task_calloutlogextend t where t.cid>0 and ce.cid=t.cid order by t.tclid asc limit 0,1) temp1,");
        // temp2 is the state name of the first call whose cstate1 is 51 or 52.
        sql.append("(select (select e.name from tot_e_code e where e.p_id = 1109 and e.value = t.cstate1) cstate1_name from mit_task_calloutlogextend t where t.cid>0 and ce.cid=t.cid and (t.cstate1=51 or t.cstate1=52) order by t.tclid asc limit 0,1) temp2, ");
        sql.append("(select date_format(t.calltime,'%Y-%m-%d %H:%i:%S') calltime from mit_task_calloutlogextend t where t.cid>0 and ce.cid=t.cid order by t.tclid asc limit 1,1) temp3,");
        sql.append("(select date_format(t.calltime,'%Y-%m-%d %H:%i:%S') calltime from mit_task_calloutlogextend t where t.cid>0 and ce.cid=t.cid order by t.tclid asc limit 2,1) temp4 ");
        sql.append("from cmt_client c, cmt_client_expend ce where c.cid=ce.cid ");

        // The agent filter sits inside f1, so it limits the client rows before the join and does
        // not count as a filter for the 1=2 rule below.
        if(userid!=null && !"".equals(userid)){
        	sql.append(" and c.assign_agent = "+sqlNumber(userid) +"");
            request.setAttribute("aid", userid);
            request.setAttribute("aname", username);
        }
        sql.append( ") f1,");
        // The latest call's fields are exposed under reused column names such as highbp and lowbp;
        // highbp holds the call time only when cstate1 is 1.
        sql.append( "(select t.cid,t.aid,t.calltime,if(t.cstate1=1,date_format(t.calltime,'%Y-%m-%d %H:%i:%S'),'') as highbp," );//--当cstate1=1时显示呼叫时间，否则为空 --
        sql.append( "(select e.name from tot_e_code e where e.p_id = 1109 and e.value = t.cstate1) lowbp ,");
        sql.append( "(select e.name from tot_e_code e where e.p_id = 1110 and e.value = t.cstate2) height ,");
        sql.append( "(select e.name from tot_e_code e where e.p_id = 1108 and e.value = t.astate) waistline ,");
        sql.append( "concat(t.reservedate,' ',t.reservetime) waistratio,");//--下次跟进时间
        sql.append( "t.crecordlog newweight,");//-- 呼叫备注
        sql.append( "if(t.xfzh='1','是','') staple,");
        sql.append( "(select e.name from tot_e_code e where e.p_id = 1830 and e.value = t.fxjkd) food_fre ");
        sql.append( " from mit_task_calloutlogextend t,");
        // max(tclid) per client selects each client's latest call.
        sql.append( "(select max(t1.tclid) mcid from mit_task_calloutlogextend t1 where t1.cid>0 group by t1.cid) h2");
        sql.append( " where t.tclid=h2.mcid) f2 where f1.cid=f2.cid");
        
        if (task_id != null && !"".equals(task_id)) {
            condtions += " and f1.cimptask = " + sqlNumber(task_id);
            request.setAttribute("task_id", task_id);
            request.setAttribute("task_name", request.getParameter("task_name"));
        }
        if (bid != null && !"".equals(bid)) {
            condtions += " and f1.cimpbatch = " + sqlNumber(bid);
            request.setAttribute("bid", bid);
            request.setAttribute("bname", request.getParameter("bname"));
        }
        // Call-date filters compare f1.temp1, the first call time, against whole-day bounds.
        if (c_time != null && !"".equals(c_time)) {
            condtions += " and f1.temp1 >= date_format('" + sqlText(c_time) + " 00:00:00','%Y-%m-%d %H:%i:%S')";
        }
        if (c_time1 != null && !"".equals(c_time1)) {
            condtions += " and  f1.temp1 <= date_format('" + sqlText(c_time1) + " 23:59:59','%Y-%m-%d %H:%i:%S')";
            request.setAttribute("c_time1", c_time1);
        }

        // Without task, batch or date filters the query gets 1=2 and returns no rows.
        if (condtions != null && !"".equals(condtions)) {
            sql.append(condtions);
        } else {
            sql.append(" and 1=2 ");
        }

        //是否转销服
        sql.append(" ) h2 left join (");
        // h3 marks clients with any service order as 是 and carries the newest order's zxcontext;
        // h4 marks clients with complaints. Both are left joins, so clients without either keep
        // null values.
        sql.append("select a1.clientid,if(a1.cnum>0,'是','否') as cnum,a2.zxcontext from ");
        sql.append("(select a.clientid,max(id) maxid,count(1) cnum from wst_askorder a where a.clientid>0 group by a.clientid) a1,");
        sql.append("wst_askorder a2 where a1.maxid=a2.id");
        sql.append( ") h3 on h3.clientid=h2.cid ");
        //是否有投诉
        sql.append( "left join (");
        sql.append( "select b.clientid,if(count(1)>0,'是','否') as cnum1 from wst_complaint b where b.clientid>0 group by b.clientid");
        sql.append( " ) h4 on h2.cid = h4.clientid ");

        PageBean page = new PageBean();
        page.setRequest(request);
        try {
        	System.out.println(sql.toString());
            udao.addListToPage(page, sql.toString(), ClientBean.class, "", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "/module/client/maintain/listTableAll";
    }

    /*****************************************************************************************************
     *查询该电话是不是存在
     ****************************************************************************************************/
    @RequestMapping("/module/client/maintain/jqueryCheckTel.ehtm")
    public void jqueryCheckTel(HttpServletRequest req, HttpServletResponse res) {
        try {
            req.setCharacterEncoding("utf-8");
            res.setCharacterEncoding("utf-8");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            PrintWriter out = res.getWriter();
            String telephone = req.getParameter("telephone");
            String cid = req.getParameter("cid");

            // Counts other clients with the same telephone, excluding the client being edited when
            // cid is given; flag false means the number is already in use.
            int i = 0;
            if(cid!=null && !"".equals(cid)){
            	i = sjt.queryForInt("select count(1) from cmt_client_expend where telephone=? and cid!=?", telephone, cid);
            }else{
            	i = sjt.queryForInt("select count(1) from cmt_client_expend where telephone=?", telephone);
            }
            boolean flag = true;

            if(i>0){//false表示存在，不能保存
            	flag = false;
            }
            jsonObject.put("flag",flag);

            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /*****************************************************************************************************
     *获取城市经纬度
     ****************************************************************************************************/
    @RequestMapping("/module/client/maintain/getlatitude.ehtm")
    public void getlatitude(HttpServletRequest req, HttpServletResponse res) {
        try {
            req.setCharacterEncoding("utf-8");
            res.setCharacterEncoding("utf-8");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            PrintWriter out = res.getWriter();
            // Looks up coordinates for a county id in cmt_citycode; a missing county or row
            // returns empty strings.
            String county = sqlText(req.getParameter("county"));
            String longitude = "";
            String latitude = "";
            if(county!=null && !"".equals(county)){
            	AreaBean abean = (AreaBean) udao.getBeanBySql("select * from cmt_citycode where id='"+county+"'", AreaBean.class);
            	if(abean!=null){
            		longitude = abean.getLongitude();
            		latitude = abean.getLatitude();
            	}
            }
            jsonObject.put("longitude",longitude);
            jsonObject.put("latitude",latitude);
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /*****************************************************************************************************
     *设置客户信息session
     ****************************************************************************************************/
    @RequestMapping("/module/client/maintain/setclientsession.ehtm")
    public void setclientsession(HttpServletRequest req, HttpServletResponse res) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            PrintWriter out = res.getWriter();
            // Replaces the session clientid that getSqlView and getDetailSqlView use when a
            // request has no id; a null cid leaves no attribute, since setting null removes it.
            // The response is always a one-element array with an empty flag.
            req.getSession().removeAttribute("clientid");
            String cid = req.getParameter("cid");
            req.getSession().setAttribute("clientid",cid);
            jsonObject.put("flag","");
            jsonArray.put(jsonObject);
            out.print(jsonArray.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } 
    }
    


}
