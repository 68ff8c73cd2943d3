/*
 * Spring MVC controller for the crawler module. It lists, edits, saves and toggles crawl address
 * and keyword records, and it lists, assigns, deletes and shows crawler log entries. Handlers read
 * request parameters and pass them to the crawler DAO for queries and updates, or to the utility
 * DAO for generic saves, user lookup and type lists. Results go into the ModelMap or request
 * attributes, and each handler returns a view path under baseurl or a redirect to a list. The
 * save, delete and client handlers call initCrawlerAssignUser directly, so the assignment page is
 * rebuilt in the same request. The session attribute "userinfo" decides the user-type filtering
 * and the userType shown to views.
 */
package com.tordazo.action.crawler;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.crawler.CrawlerAddrBean;
import com.tordazo.bean.crawler.CrawlerKeywordBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.telesales.whtask.TreeBean;
import com.tordazo.cdao.crawler.ICrawlerDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class CrawlerContronller {
    /**
     * Prefix for view names; handlers append a page name, e.g. "/module/crawler/" +
     * "crawlerAddrList" gives "/module/crawler/crawlerAddrList".
     */
    private final String baseurl = "/module/crawler/";
    /**
     * Used only for debug messages when a DAO call fails.
     */
    private final Log logger = LogFactory.getLog(getClass());
    @Autowired
    private ICrawlerDao crawlerDaoImpl;
    @Autowired
    private IUtilsDao udao;

    @RequestMapping("/module/crawler/crawlerAddrList.ehtm")
    public String crawlerAddrList(HttpServletRequest request, ModelMap model) {
        // Parameters that are not sent are stored as null values. The map is also given to the
        // view so it can refill the filter fields.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("addrtitle", request.getParameter("addrtitle"));
        paramMap.put("addrurl", request.getParameter("addrurl"));
        model.addAttribute("itemlist", crawlerDaoImpl.crawlerAddrList(paramMap));
        model.addAttribute("paramMap", paramMap);
        return baseurl + "crawlerAddrList";
    }

    @RequestMapping("/module/crawler/crawlerAddrEdit.ehtm")
    public String crawlerAddrEdit(HttpServletRequest request, ModelMap model) {
        // The new bean is filled with the current user's name and time as defaults for a new
        // record. When an id is given, the bean is replaced by the stored record, so these
        // defaults are dropped.
        CrawlerAddrBean bean = new CrawlerAddrBean();
        String id = request.getParameter("id");
        UserBean userbean = udao.getUserInfo(request);
        bean.setCreater(userbean.getUser_name());
        bean.setCtime(DateTs.currDateTime());
        // An empty id is handled the same as a missing one, which means a new record.
        if (id != null && !"".equals(id)) {
            bean = crawlerDaoImpl.getCrawlerAddrBean(id);
        }
        model.addAttribute("CrawlerAddrBean", bean);
        return baseurl + "crawlerAddrEdit";
    }

    @RequestMapping("/module/crawler/crawlerAddrSave.ehtm")
    public String crawlerAddrSave(HttpServletRequest request, ModelMap model, @ModelAttribute("CrawlerAddrBean") CrawlerAddrBean bean) {
        // Spring binds the form fields into the bean, which is then stored in the address table.
        this.udao.save("cmt_crawleraddr", bean);
        return "redirect:/module/crawler/crawlerAddrList.ehtm";
    }

    @RequestMapping("/module/crawler/crawlerAddrDelStop.ehtm")
    public String crawlerAddrDelStop(HttpServletRequest request, ModelMap model) {
        String type = request.getParameter("type");
        String id = request.getParameter("id");
        // Comparing with the constant first means a missing type does not throw. Any other type
        // value changes nothing and only redirects.
        if ("del".equals(type))
            crawlerDaoImpl.delCrawler("cmt_crawleraddr", id);
        else if ("stop".equals(type))
            crawlerDaoImpl.stopCrawler("cmt_crawleraddr", id);
        else if ("start".equals(type))
            crawlerDaoImpl.startCrawler("cmt_crawleraddr", id);
        return "redirect:/module/crawler/crawlerAddrList.ehtm";
    }

    @RequestMapping("/module/crawler/crawlerKeywordDelStop.ehtm")
    public String crawlerKeywordDelStop(HttpServletRequest request, ModelMap model) {
        // Same del/stop/start dispatch as the address handler, applied to the keyword table.
        String type = request.getParameter("type");
        String id = request.getParameter("id");
        if ("del".equals(type)) {
            crawlerDaoImpl.delCrawler("cmt_crawlerkeyword", id);
        } else if ("stop".equals(type)) {
            crawlerDaoImpl.stopCrawler("cmt_crawlerkeyword", id);
        } else if ("start".equals(type)) {
            crawlerDaoImpl.startCrawler("cmt_crawlerkeyword", id);
        }
        return "redirect:/module/crawler/crawlerKeywordList.ehtm";
    }

    @RequestMapping("/module/crawler/crawlerKeywordList.ehtm")
    public String crawlerKeywordList(HttpServletRequest request, ModelMap model) {
        // Filters by keyword only; a missing parameter is stored as null and echoed back to the
        // view.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("keyword", request.getParameter("keyword"));
        model.addAttribute("itemlist", crawlerDaoImpl.crawlerKeywordList(paramMap));
        model.addAttribute("paramMap", paramMap);
        return baseurl + "crawlerKeywordList";
    }

    @RequestMapping("/module/crawler/crawlerKeywordEdit.ehtm")
    public String crawlerKeywordEdit(HttpServletRequest request, ModelMap model) {
        // Same default-then-replace logic as crawlerAddrEdit: the creator and time defaults
        // survive only when no id is given.
        CrawlerKeywordBean bean = new CrawlerKeywordBean();
        String id = request.getParameter("id");
        UserBean userbean = udao.getUserInfo(request);
        bean.setCreater(userbean.getUser_name());
        bean.setCtime(DateTs.currDateTime());
        if (id != null && !"".equals(id)) {
            bean = crawlerDaoImpl.getCrawlerKeywordBean(id);
        }
        model.addAttribute("CrawlerKeywordBean", bean);
        return baseurl + "crawlerKeywordEdit";
    }

    @RequestMapping("/module/crawler/crawlerKeywordSave.ehtm")
    public String crawlerKeywordSave(HttpServletRequest request, ModelMap model, @ModelAttribute("CrawlerKeywordBean") CrawlerKeywordBean bean) {
        // Form-bound keyword bean is saved, then the browser is redirected to the keyword list.
        this.udao.save("cmt_CrawlerKeyword", bean);
        return "redirect:/module/crawler/crawlerKeywordList.ehtm";
    }

    @RequestMapping("/module/crawler/crawlerLogJump.ehtm")
    public String crawlerLogJump(HttpServletRequest request, ModelMap model) {
        // Gives the assign form an empty bean under "assignBean" so it binds to blank fields.
        model.addAttribute("assignBean", new CrawlerLogBean());
        return baseurl + "crawlerAssign";
    }

    @RequestMapping("/module/crawler/crawlerLogList.ehtm")
    public String crawlerLogList(HttpServletRequest request, ModelMap model, @ModelAttribute("crawlerBean") CrawlerLogBean bean) {
        String typeString = request.getParameter("type");
        // Makes sure a bean always exists before it is put back into the model.
        if (bean == null) bean = new CrawlerLogBean();
        String urlString = request.getParameter("linkurl");
        model.addAttribute("crawlerBean", bean);
        model.addAttribute("type", typeString);
        // Type "1" labels the page as a query; any other value, including null, labels it as
        // maintenance.
        model.addAttribute("typeName", "1".equals(typeString) ? "查询" : "维护");
        // The log list is loaded only when a linkurl parameter is present. An empty value still
        // counts as present, so only a request without the parameter shows an empty page.
        if (urlString != null)
            model.addAttribute("itemlist", crawlerDaoImpl.crawlerLogList(bean));
        return baseurl + "crawlerlist";
    }

    @RequestMapping("/module/crawler/crawlerGoto.ehtm")
    public String crawlerGoto(HttpServletRequest request, ModelMap model) {
        // Loads the log entry by the raw id parameter for the edit form.
        model.addAttribute("crawlerBean", crawlerDaoImpl.getCrawlerBean(request.getParameter("id")));
        return baseurl + "crawlerEdit";
    }

    @RequestMapping("/module/crawler/crawlerSave.ehtm")
    public String crawlerSave(HttpServletRequest request, ModelMap model, @ModelAttribute("crawlerBean") CrawlerLogBean bean) {
        // After saving, the redirect uses type=2, so the list is labelled as maintenance ("维护").
        this.udao.save("cmt_crawlerlog", bean, "linkid");
        return "redirect:/module/crawler/crawlerLogList.ehtm?type=2";
    }

    @RequestMapping("/module/crawler/crawlerDel.ehtm")
    public String crawlerDel(HttpServletRequest request, ModelMap model) {
        // Deletes by id and returns to the same maintenance list as crawlerSave.
        crawlerDaoImpl.delCrawlerLog(request.getParameter("id"));
        return "redirect:/module/crawler/crawlerLogList.ehtm?type=2";
    }

    /** 爬虫树 **/
    @RequestMapping("/module/crawler/tree.ehtm")
    public String tree(HttpServletRequest request) {
        // Formats the current year as four digits, and the tree query is limited to that year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String defalut_time = sdf.format(new Date());
        try {
            List<TreeBean> items = crawlerDaoImpl.tree(defalut_time);
            request.setAttribute("items", items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setAttribute("flag", request.getParameter("flag"));
        return baseurl + "tree";
    }

    /**
     * 初始化爬虫分配列表
     */
    @RequestMapping("/module/crawler/initCrawlerAssignUser.ehtm")
    public String initCrawlerAssignUser(HttpServletRequest request, @ModelAttribute("assignBean") CrawlerLogBean bean) {
        String queryTime = request.getParameter("queryTime");
        String flag = request.getParameter("flag");
        String recent = request.getParameter("recent");
        String staisTime = request.getParameter("staisTime");
        try {
            // If "userinfo" is missing, reading the user type throws. The catch below swallows
            // this, so "crawlerlog" is not set but the page still renders.
            UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
            String userId = "";
            String userType = userBean.getUser_type();
            // Only user type "0" together with flag "4" limits the query to the current user's id.
            // Otherwise userId stays empty.
            if (userType != null && userType.equals("0")) {
                if (flag != null && "4".equals(flag)) {
                    // 只查询当前用户的数据
                    userId = userBean.getUser_id();
                }
            }
            // Defaults the state to "0" only when the flag is neither "1" nor "4" and no wstaet
            // was bound. For example, flag null with wstaet null gives "0", while flag "4" leaves
            // the bean unchanged.
            if (flag == null || !"1".equals(flag)) {
                if (bean.getWstaet() == null && !"4".equals(flag)) {
                    bean.setWstaet("0");// 初始化状态
                }
            }
            List<CrawlerLogBean> crawlerlog = crawlerDaoImpl.initCrawlerAssignUser(bean, queryTime, userId, flag, recent);
            request.setAttribute("crawlerlog", crawlerlog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These values are set even when the query failed, so the view keeps its filter values.
        request.setAttribute("flag", flag);
        request.setAttribute("queryTime", queryTime);
        request.setAttribute("wstaet", bean.getWstaet());
        request.setAttribute("recent", recent);
        request.setAttribute("staisTime", staisTime);
        Map<String, String> wstates = new HashMap<String, String>();
        String returnUrl = "initCrawlerAssignUser";
        // The session is read again here with a null check, so userType is set only when a user is
        // logged in.
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean != null) {
            request.setAttribute("userType", userCTIBean.getUser_type());// 用户角色
        }
        // The flag chooses the view and its state choices. Flag "1" gives crawlerMatter with state
        // "1" only. Flag "4" gives asignCrawlerlist with states from the code table. Any other
        // flag, including null, gives initCrawlerAssignUser with states "0" and "1".
        if (flag != null && "1".equals(flag)) {
            wstates.put("1", "未联系");
            request.setAttribute("wstates", wstates);
            returnUrl = "crawlerMatter";
        } else if (flag != null && "4".equals(flag)) {
            returnUrl = "asignCrawlerlist";
            request.setAttribute("wstates", udao.getTypeByECode("1468", true));
        } else if ((flag == null || !"1".equals(flag)) && !"4".equals(flag)) {
            wstates.put("0", "未分配");
            wstates.put("1", "未联系");
            request.setAttribute("wstates", wstates);
        }
        return baseurl + returnUrl;
    }

    @RequestMapping("/module/crawler/getCrawlerStateSum.ehtm")
    public String getCrawlerStateSum(HttpServletRequest request, HttpServletResponse response) {
        try {
            // The DAO receives the whole request; failures are logged and the summary page renders
            // anyway.
            crawlerDaoImpl.getCrawlerStateSum(request);
        } catch (Exception e) {
            logger.debug("获取爬虫状态统计失败：" + this.getClass().getName());
            e.printStackTrace();
        }
        return baseurl + "crawlerStateSum";
    }

    /**
     * 获取用户树
     */
    @RequestMapping("/module/crawler/selectUser.ehtm")
    public String userxml(HttpServletRequest request) {
        String st_tdidString = request.getParameter("st_tdid");
        try {
            // The DAO gets the request plus linkid, type and st_tdid. linkid is echoed to the view
            // only when the tree loads.
            List<TreeBean> xmlTree = crawlerDaoImpl.getXmlTree(request, request.getParameter("linkid"), request.getParameter("type"), st_tdidString);
            request.setAttribute("items", xmlTree);
            request.setAttribute("linkid", request.getParameter("linkid"));
        } catch (Exception e) {
            logger.debug("获取用户XML字符串失败：" + this.getClass().getName());
            e.printStackTrace();
        }
        return baseurl + "selectUser";
    }

    @RequestMapping("/module/crawler/delete.ehtm")
    public String delete(HttpServletRequest request) {
        String type = request.getParameter("type");
        String queryTime = request.getParameter("queryTime");
        String linkid = request.getParameter("linkid");
        try {
            // Unlike the view handlers, a failure here is rethrown, so no redirect happens.
            crawlerDaoImpl.delete(linkid);
        } catch (Exception e) {
            logger.debug("爬虫删除失败：：" + this.getClass().getName());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Sends type back as flag along with queryTime. A missing parameter is concatenated as the
        // text "null".
        return "redirect:/module/crawler/initCrawlerAssignUser.ehtm?flag=" + type + "&queryTime=" + queryTime;
    }

    /**
     * 分派爬虫信息
     */
    @RequestMapping("/module/crawler/saveUserCrawler.ehtm")
    public String saveUserChance(HttpServletRequest request, @ModelAttribute("assignBean") CrawlerLogBean bean) {
        String checkLinkid = request.getParameter("checkLinkid");
        String user_id = request.getParameter("user_id");
        try {
            UserBean userBean = udao.getUserInfo(request);
            // checkLinkid names the entries to assign, user_id names the target user, and the
            // third argument is the id of the user doing the assignment.
            crawlerDaoImpl.saveUserCrawler(checkLinkid, user_id, userBean.getUser_id());
        } catch (Exception e) {
            logger.debug("爬虫分派失败：" + this.getClass().getName());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Renders the assignment list directly in this request with the same bound bean, so the
        // submitted filters are kept.
        return initCrawlerAssignUser(request, bean);
    }

    /**
     * 标记是否删除
     */
    @RequestMapping("/module/crawler/deleteCrawler.ehtm")
    public String deleteCrawler(HttpServletRequest request) {
        String crawLinkid = request.getParameter("crawLinkid");
        UserBean userBean = udao.getUserInfo(request);
        try {
            // Marks the entry as deleted and records the current user's id; failures are rethrown.
            crawlerDaoImpl.deleteCrawler(crawLinkid, userBean.getUser_id());
        } catch (Exception e) {
            logger.debug("爬虫标记性删除失败：" + this.getClass().getName());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // A fresh bean drops the submitted filters, so the "0" state default applies again unless
        // flag is "1" or "4".
        return initCrawlerAssignUser(request, new CrawlerLogBean());
    }

    /**
     * 查看详细页面
     */
    @RequestMapping("/module/crawler/detailedCrawler.ehtm")
    public String detailedCrawler(HttpServletRequest request, HttpServletResponse response) {
        String isFlagId = request.getParameter("isFlagId");
        String isFlagType = request.getParameter("isFlagType");
        try {
            // The DAO receives the request and isFlagId. On failure, crawlerLog is left unset
            // while isFlagType and userType are still provided.
            CrawlerLogBean crawlerLog = crawlerDaoImpl.detailedCrawlerLog(request, isFlagId);
            request.setAttribute("crawlerLog", crawlerLog);
        } catch (Exception e) {
            logger.debug("获取爬虫详细失败：" + this.getClass().getName());
            e.printStackTrace();
        }
        request.setAttribute("isFlagType", isFlagType);
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean != null) {
            request.setAttribute("userType", userCTIBean.getUser_type());
        }
        return baseurl + "detailedCrawler";
    }

    /**
     * 回显爬虫信息
     */
    @RequestMapping("/module/crawler/showCrawler.ehtm")
    public String showCrawler(HttpServletRequest request,
                              HttpServletResponse response) {
        try {
            // The userType lookup is inside the try block, so it is skipped when showCrawler
            // throws.
            List<CrawlerLogBean> crawlerLog = crawlerDaoImpl.showCrawler(request);
            request.setAttribute("crawlerLog", crawlerLog);
            UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
            if (userCTIBean != null) {
                request.setAttribute("userType", userCTIBean.getUser_type());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseurl + "showCrawler";
    }

    @RequestMapping("/module/crawler/saveClient.ehtm")
    public String saveClient(HttpServletRequest request, HttpServletResponse response) {
        // Does no saving itself and only rebuilds the assignment list with an empty filter bean.
        return initCrawlerAssignUser(request, new CrawlerLogBean());
    }
}
