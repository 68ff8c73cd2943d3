/*
 * Spring MVC controller for a knowledge module whose views and URLs sit under baseurl; it reads
 * and writes item rows in knt_zhinnan and category rows in knt_quetree, using udao, kntDao and the
 * SimpleJdbcTemplate sjt. Most pages are parameterised by knt_tag, which handlers copy from the
 * request or set themselves so the shared indexQue view can tell the modes apart. Two session
 * attributes link calls: editQue stores workTextSession and a later gotoedit for a new item
 * consumes it, while queryQue stores queflag for details to read. When kntDao.getUserRole returns
 * a non-empty code, tree and list queries join knt_quecode so only nodes mapped to that code
 * appear. Write handlers end with a redirect to listQue carrying the category id and knt_tag, so
 * the list reloads after each change.
 */
package com.tordazo.action.kntdatabase;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.knowledge.VinrepBean;
import com.tordazo.bean.kntdatabase.KntQueBean;
import com.tordazo.cdao.knowledge.CnToSpellDao;
import com.tordazo.cdao.knowledge.JClobDao;
import com.tordazo.cdao.kntdatabase.IKntDatabaseDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DownloadUtil;
import com.tordazo.util.FileUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class KntDatabaseController {

	/**
	 * Serves both as the prefix of every mapped URL here except productQue's view and as the
	 * prefix of returned view names, e.g. "indexQue" becomes "/module/kntdatabase/indexQue".
	 */
	private final String baseurl = "/module/kntdatabase/";
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IKntDatabaseDao kntDao;

	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private CnToSpellDao CnToSpellImpl;

	@Autowired
	private JClobDao JClobImpl;

	/**
	 * Used for the parameterised updates, counts and batch statements; the separately qualified jt
	 * is only used by productQue.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;

	/**
	 * indexQue, editQue and queryQue can all render the same indexQue view; knt_tag "0", "1" or
	 * "2" is what tells the page which mode it is in.
	 */
	@RequestMapping(baseurl +"indexQue.ehtm")
	public String indexQue(ModelMap model,HttpServletRequest request){
		request.setAttribute("knt_tag","0");
		return baseurl+"indexQue";
	}

	@RequestMapping(baseurl +"editQue.ehtm")
	public String editQue(ModelMap model,HttpServletRequest request){
		String knt_work=request.getParameter("knt_work");
		// The old value is removed first so text from an earlier call cannot prefill the next new
		// item when this request carries no knt_work; gotoedit reads and then removes it.
		request.getSession().removeAttribute("workTextSession");
		if(knt_work!=null&&!"".equals(knt_work)){
			request.getSession().setAttribute("workTextSession", knt_work);
		}
		request.setAttribute("knt_tag","1");
		return baseurl+"indexQue";
	}

	@RequestMapping(baseurl +"queryQue.ehtm")
	public String queryQue(ModelMap model,HttpServletRequest request){
		request.setAttribute("knt_tag","2");
		String knt_work=request.getParameter("knt_work");
		// queflag is kept in the session, as an empty string when the parameter is absent, because
		// details reads it on a later request rather than from its own parameters.
		request.getSession().removeAttribute("queflag");
		String queflag=request.getParameter("queflag");
		if(queflag==null){
			queflag="";
		}
		request.getSession().setAttribute("queflag", queflag);
		request.setAttribute("queryparam", request.getParameter("queryparam"));
		// A non-empty knt_work switches to the kntWorkQue view and passes the value on; otherwise
		// the plain query mode of indexQue is shown.
		if(knt_work!=null&&!"".equals(knt_work)){
			request.setAttribute("knt_work", knt_work);
			return baseurl+"kntWorkQue";
		}
		return baseurl+"indexQue";
	}

	@RequestMapping(baseurl +"reportQue.ehtm")
	public String reportQue(ModelMap model,HttpServletRequest request){
		request.setAttribute("knt_tag","2");
		request.setAttribute("reportTag", request.getParameter("reportTag"));
		return baseurl+"reportQue";
	}

	@RequestMapping(baseurl +"reportLeft.ehtm")
	public String reportLeft(ModelMap model,HttpServletRequest request){
		String knt_tag=request.getParameter("knt_tag");
		// An empty code is passed, so the report tree is built without the role filter that
		// leftQue applies through getUserRole.
		String code="";
		List<VinrepBean> listTree = kntDao.getlistTree(code);
		request.setAttribute("listTree", listTree);
		request.setAttribute("knt_tag", knt_tag);
		request.setAttribute("reportTag", request.getParameter("reportTag"));
		return baseurl+"reportLeft";
	}

	@RequestMapping(baseurl +"leftQue.ehtm")
	public String leftQue(ModelMap model,HttpServletRequest request){
		String knt_tag=request.getParameter("knt_tag");
		String code=kntDao.getUserRole(request);
		List<VinrepBean> listTree = kntDao.getlistTree(code);
		request.setAttribute("listTree", listTree);
		request.setAttribute("knt_tag", knt_tag);
		return baseurl+"leftQue";
	}

	@RequestMapping(baseurl +"rightQue.ehtm")
	public String listRep(ModelMap model, HttpServletRequest request) {

		getKnt_tag(request);

		// The returned value is discarded; the queryparam reaches views only through queryQue.
		request.getParameter("queryparam");

		PageBean pbean = new PageBean();
		pbean.setRequest(request);
		try {
			// Both default queries list examined items (examine_type 1 or 2) with promoted items
			// (knt_prime) first; the first is then ordered by examine_time for the newest, the
			// second by readcount for the most read, each limited to the first 100 rows by LIMIT
			// 0,100.
			String newSql="select b.id viid,b.name viname , c.id,c.name,c.keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid from knt_zhinnan c,knt_quetree b  where c.treeid=b.id and c.examine_type in ('1','2')  order by knt_prime desc, examine_time desc LIMIT 0,100 ";
			String hotSql="select b.id viid,b.name viname , c.id,c.name,c.keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid from knt_zhinnan c,knt_quetree b where c.treeid=b.id and c.examine_type in ('1','2')  order by knt_prime desc, readcount desc LIMIT 0,100";
			String code=kntDao.getUserRole(request);
			// With a role code the same two lists are narrowed to categories linked to that code
			// through knt_quecode.
			if(code!=null && !"".equals(code)){
				newSql="select b.id viid,b.name viname , c.id,c.name,c.keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid,rownum rw" +
						"  from knt_zhinnan c,knt_quetree b,knt_quecode d  where c.treeid=b.id and d.node=b.id and d.code = '"+code+"' and c.examine_type in ('1','2')  order by knt_prime desc, examine_time desc LIMIT 0,100 ";
				hotSql="select b.id viid,b.name viname , c.id,c.name,c.keywords,c.examine_type,c.examine_time,c.availabletime,c.readcount,c.knt_prime,c.treeid,rownum rw " +
						" from knt_zhinnan c,knt_quetree b,knt_quecode d  where c.treeid=b.id and d.node=b.id and d.code = '"+code+"' and c.examine_type in ('1','2')  order by knt_prime desc, readcount desc LIMIT 0,100";
			}

			List<KntQueBean> itemlistbeans=udao.getListBySql(newSql,KntQueBean.class);

			List<KntQueBean> itemrep=udao.getListBySql(hotSql,KntQueBean.class);

			request.setAttribute("itemlistbeans", itemlistbeans);
			request.setAttribute("itemrep", itemrep);
			itemlistbeans=null;
			itemrep=null;
			// The session must hold a UserCTIBean under userinfo; if it is absent the cast result
			// is null and the call throws inside the try, so the lists set above stay but
			// user_type and user_account are not set.
			UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
			request.setAttribute("user_type", userCTIBean.getUser_type());
			request.setAttribute("user_account", userCTIBean.getUser_name());
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("nowdate", DateTs.currDate());

		request.setAttribute("searchTab", "1");
		return baseurl+"rightQue";
	}

	/**
	 * 新增分类
	 */
	@RequestMapping(baseurl+"addSort.ehtm")
	public String addSort(HttpServletRequest request, ModelMap model) {
		// A blank category bean carrying only the parent id; tag "0" marks add mode for the
		// addsort view, while editSort sets "1".
		VinrepBean cf = new VinrepBean();
		String pid = request.getParameter("pid");
		cf.setPid(pid);
		model.addAttribute("dform", cf);
		request.setAttribute("tag", "0");
		return baseurl+"addsort";

	}

	/**
	 * 编辑新增分类
	 *
	 * @return
	 */
	@RequestMapping(baseurl+"editSort.ehtm")
	public String editSort(@RequestParam("id") int id, ModelMap model, HttpServletRequest request) {
		VinrepBean vbean = (VinrepBean) udao.getBeanBySql("select * from knt_quetree where id=" + id, VinrepBean.class);
		model.addAttribute("dform", vbean);
		String fatherid = "";
		String fathername = "";
		// For an unknown id both father values stay empty strings; a pid of "0" means the category
		// sits at the root, whose name is a fixed label instead of a table lookup.
		if (vbean != null) {
			fatherid = vbean.getPid();
			if ("0".equals(fatherid)) {
				fathername = "知识库";
			} else {
				fathername = udao.queryFoString("select name from knt_quetree where id=" + fatherid);
			}
		}
		request.setAttribute("tag", "1");
		request.setAttribute("fatherid", fatherid);
		request.setAttribute("fathername", fathername);
		return baseurl+"addsort";
	}

	/**
	 * 保存新增或更新分类
	 *
	 * @return
	 */
	@RequestMapping(baseurl+"saveSort.ehtm")
	public String saveSort(@ModelAttribute("dform") VinrepBean dform, HttpServletRequest request) {
		// All saving logic lives in kntDao.saveSort; this handler only maps its boolean to a
		// success or failure message for the suc view.
		boolean ifSuc = kntDao.saveSort(request, dform);
		if (ifSuc) {
			request.setAttribute("suc", "保存成功!");
		} else {
			request.setAttribute("suc", "保存失败!");
		}
		return baseurl+"suc";
	}

	@RequestMapping(baseurl +"selectTree.ehtm")
	public String selectTree(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		String parentId = request.getParameter("parentId");
		// A missing parentId defaults to "0"; any non-numeric value makes Integer.parseInt throw
		// NumberFormatException, which is not caught here.
		if (parentId == null || "".equals(parentId))
			parentId = "0";
		int parentNode = Integer.parseInt(parentId.trim());
		String code=kntDao.getUserRole(request);

		// The row whose id equals parentNode is left out of the selectable tree; with a role code
		// only nodes mapped to that code are listed.
		String sql = "select id,pid,name,sort_id,knt_grada,sign from knt_quetree where id !="+ parentNode + " order by knt_grada";
		if(code !=null && !"".equals(code)){
			sql="select  a.*,b.code from knt_quetree a,knt_quecode b where  a.id=b.node and b.code = '"+code+"' and a.id !="+ parentNode + "   order by knt_grada ";
		}

		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			List<VinrepBean> vbean = udao.getListBySql(sql, VinrepBean.class);
			request.setAttribute("vbean", vbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("id", id);
		return baseurl+"selectTree";
	}

	@RequestMapping(baseurl +"batchtoTransfer.ehtm")
	public void batchtoTransfer(HttpServletRequest request,
			HttpServletResponse response) {

		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			String[] userIdArray = request.getParameterValues("userId");

			String targetGroupID = request.getParameter("targetGroup");

			String sort_id = request.getParameter("sort_id");

			// The response body is a JSON array holding one object, e.g. [{"flag":true}], which
			// the calling page reads to learn whether the move ran.
			boolean flag = batchTransferUser(userIdArray, targetGroupID,
					sort_id);

			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);

			out.print(jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@RequestMapping(baseurl +"batchtoDelete.ehtm")
	public void batchtoDelete(HttpServletRequest request,
			HttpServletResponse response) {
		String sort_id = request.getParameter("sort_id");

		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			// When no userId parameter is sent getParameterValues returns null, and
			// batchAdjustUser then throws NullPointerException while reading its length, which
			// neither catch clause handles.
			String[] userIdArray = request.getParameterValues("userId");

			boolean flag = batchAdjustUser(sort_id,
					userIdArray);

			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);

			out.print(jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes each given item id from knt_zhinnan in one JDBC batch. batchUpdate returns one count
	 * per batch entry, so the result is true whenever at least one id was passed, even if no row
	 * matched; e.g. ids {"3","7"} give a two-element array and true.
	 */
	public boolean batchAdjustUser(String sort_id, String[] userIDArr) {

		List batchList = new ArrayList();

		for (int i = 0; i < userIDArr.length; i++) {
			Object[] userIDobjArr = { userIDArr[i]};
			batchList.add(userIDobjArr);
		}

		String sql = "";
		sql = "delete from knt_zhinnan where id = ?";

		int[] count = sjt.batchUpdate(sql, batchList);
		if (count.length != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将所选知识批量调整到目标分类下
	 *
	 * @param userIDArr
	 * @param targetGroupID
	 * @return
	 */
	public boolean batchTransferUser(String[] userIDArr, String targetGroupID,
			String sort_id) {

		// Each entry is {target, id} so the values bind to the two placeholders in order: treeid
		// first, then the item id.
		List batchList = new ArrayList();

		for (int i = 0; i < userIDArr.length; i++) {
			Object[] userIDobjArr = { targetGroupID, userIDArr[i] };
			batchList.add(userIDobjArr);
		}
		int[] count = sjt.batchUpdate("update knt_zhinnan set treeid = ? where id = ?", batchList);
		// As in batchAdjustUser, true means the batch held at least one entry, not that rows
		// changed.
		if (count.length != 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 更新或新增知识信息
	 */
	@RequestMapping(baseurl +"gotoedit.ehtm")
	public String gotoedit(ModelMap model, HttpServletRequest request) {

		String pid = request.getParameter("pid");
		String id = request.getParameter("id");
		getKnt_tag(request);
		KntQueBean kqbean = new KntQueBean();
		// A non-empty id loads an existing item for editing; otherwise a new bean is filled with
		// defaults for the add form.
		if (id != null && !"".equals(id)) {
			int kntId = Integer.parseInt(id.trim());
			String sql = "select id,name,adjunct,keywords,url,creattime,creatperson,availabletime,available,downloads,examine_type,examine_time,readcount,content,knt_prime,treeid,depict from knt_zhinnan where id="
					+ kntId;
			kqbean = (KntQueBean) udao.getBeanBySql(sql, KntQueBean.class);

			try {
				// Relations in knt_related are undirected, so the union reads both sides where
				// knt_type is 15; t.id is aliased as knt_grada so the page can later pass that
				// relation id to delURL.
				List<VinrepBean> urllist = udao
						.getListBySql(
								"select a.name,a.id,t.id knt_grada from knt_related t,knt_zhinnan a where t.seconid=a.id and t.firstid="
										+ kntId+" and t.knt_type=15 union "
										+ "select a.name,a.id ,t.id knt_grada  from knt_related t,knt_zhinnan a where t.firstid=a.id and t.seconid="
										+ kntId + " and t.knt_type=15",
								VinrepBean.class);

				request.setAttribute("urllist", urllist);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			kqbean.setCreatperson(this.getUser_name(request));
			kqbean.setCreattime(DateTs.currDateTime());
			kqbean.setReadcount("0");
			kqbean.setTreeid(pid);
			kqbean.setKnt_prime("0");
			// Text stored by editQue becomes the initial content of the new item and is removed
			// right away, so it prefills only one form.
			String workTextSession=(String)request.getSession().getAttribute("workTextSession");
			if(workTextSession!=null&&!"".equals(workTextSession)){
				kqbean.setContent(workTextSession);
				request.getSession().removeAttribute("workTextSession");
			}
		}
		model.addAttribute("datasForm", kqbean);
		model.addAttribute("toPid", pid);
		return baseurl + "addque";
	}
	/**
	 * 显示知识分类下的知识
	 */
	@RequestMapping(baseurl +"listQue.ehtm")
	public String listQue(ModelMap model, HttpServletRequest request) {

		String id = request.getParameter("id");
		String sign = request.getParameter("sign");
		request.getParameter("url");

		String knt_tag=getKnt_tag(request);
		String toUrl = "";
		toUrl = "editQue";

		// kntDao.getQueSql builds the list query from the category id, knt_tag and request;
		// addListToPage then fills the paging bean set up on the request.
		String sql=kntDao.getQueSql(id, knt_tag, request);

		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, sql, KntQueBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		kntDao.getKeyWordsSession(request);
		// Id "0" is the root, so no breadcrumb is built for it; for other ids the category name
		// must exist, because a null treeNode would throw outside any try block.
		if (id != null && !"".equals(id) && Integer.parseInt(id)!=0) {
			VinrepBean treeNode = (VinrepBean) udao.getBeanBySql(
					"select name from knt_quetree where id=" + Integer.parseInt(id),
					VinrepBean.class);
			String treename = treeNode.getName();
			int i = getSum(id);
			String headstr = getHeadstr(request, treename, id, i);
			headstr = "知识库-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
			String  delt = request.getParameter("delt");
			// delt=1 is sent by deleteSort when it refused to delete a category holding data.
			if("1".equals(delt)){
				model.addAttribute("delt", "该分类下有数据，删除失败！");
			}

		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		request.setAttribute("user_type", userCTIBean.getUser_type());
		request.setAttribute("user_account", userCTIBean.getUser_name());


		model.addAttribute("sign", sign);
		model.addAttribute("pid", id);
		model.addAttribute("nowdate", DateTs.currDate());

        String searchTab = request.getParameter("searchTab");
        // searchTab defaults to "1" and worktag to an empty string so the view always gets a
        // value.
        if(searchTab == null || "".equals(searchTab)){
        	searchTab = "1";
        }
        String worktag = request.getParameter("worktag");
        if(worktag == null){
        	worktag = "";
        }
        System.out.println(worktag);
		request.setAttribute("searchTab", searchTab);
		request.setAttribute("worktag", worktag);

		return baseurl + toUrl;
	}

	// 查找知识数量
	public int getSum(String id) {
		// Counts rows in knt_repository with the given id via a bound parameter.
		return sjt.queryForInt("select count(*)  from knt_repository where id=?", id);
	}

	/**
	 * Builds a breadcrumb by walking pid links from the given category up to pid "0", prefixing
	 * each ancestor name with "-->". E.g. node 12 named Leaf with pid 5, and node 5 named Top with
	 * pid 0, gives "Top-->Leaf". A missing ancestor row ends the walk; if any lookup throws, the
	 * passed treename is returned instead.
	 */
	public String getHeadstr(HttpServletRequest request, String treename,
			String id, int i) {
		String pidname = "";
		String pid = id;
		String headstr = treename;
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			VinrepBean vbean = (VinrepBean) udao.getBeanBySql(
					"select id,pid,name from knt_quetree where id=" + Integer.parseInt(pid.trim()),
					VinrepBean.class);
			String getpid = vbean.getPid();
			pidname = vbean.getName();
			while (!getpid.equals("0")) {
				vbean = (VinrepBean) udao.getBeanBySql(
						"select id,pid,name from knt_quetree where id="
								+ getpid, VinrepBean.class);
				if (vbean != null) {
					getpid = vbean.getPid();
					pidname = vbean.getName() + "-->" + pidname;
				}else{
					getpid = "0";
				}

			}
			headstr = pidname;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headstr;
	}

	/**
	 * 新增知识保存
	 *
	 * @return
	 */
	@RequestMapping(baseurl +"saveQue.ehtm")
	public String saveQue(@ModelAttribute("datasForm") KntQueBean kqbean,
			HttpServletRequest request) {
		// The form must bind a MultipartFile; an empty original filename means no new upload, and
		// then the attachment fields are cleared only when is_delfile is "1", otherwise they are
		// kept as submitted.
		MultipartFile namefile = kqbean.getNamefile();
		String repname = namefile.getOriginalFilename();
		String fileurl = "";
		String format = "";

		request.getParameter("filepath");

		String is_delfile = request.getParameter("is_delfile");
		if (repname == null || "".equals(repname)) {
			if ("1".equals(is_delfile)) {
				kqbean.setAdjunct("");
				kqbean.setFormat("");
				kqbean.setUrl("");
			}
		} else {
			// Size is stored in whole kilobytes by integer division, e.g. 2,500,000 bytes gives
			// "2441"; the limit check compares raw bytes against 10,485,760.
			String size = namefile.getSize() / 1024 + "";
			if (namefile.getSize() > 10 * 1024 * 1024) {
				request.setAttribute("fileFail", "上传失败，附件大小超过10M!");
				return baseurl+"addque";
			}
			// The format is everything after the first dot, so "report.v2.pdf" yields "v2.pdf"; a
			// name without a dot yields the whole name, since indexOf returns -1.
			format = repname.substring(repname.indexOf(".") + 1);
			if (FileUtils.runsOnServer(format)) {
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return baseurl+"addque";
			}
			System.out.println("format:"+format);
			// The current date-time with dots, colons and spaces removed is handed to upLoadFile
			// together with the file.
			String path=DateTs.currDateTime().toString().trim().replace(".", "").replace(":", "").replace(" ", "");
			fileurl = udao.upLoadFile(namefile, "", request,path);
			kqbean.setAdjunct(repname);
			kqbean.setSizes(size);
			kqbean.setFormat(format);
			kqbean.setUrl(fileurl);
		}
		// Single quotes in name, keywords, content and textcontent become double quotes before
		// storage, and the spelling from getFullSpell is stored alongside name, keywords and text
		// content.
		String name_py = CnToSpellImpl.getFullSpell(kqbean.getName().replaceAll("'","\""));
		kqbean.setName_py(name_py);

		String keywords_py = "";
		if (kqbean.getKeywords() != null
				&& !"".equals(kqbean.getKeywords())) {
			keywords_py = CnToSpellImpl.getFullSpell(kqbean
					.getKeywords().replaceAll("'","\""));
		}
		if(kqbean.getContent()!=null){
			kqbean.setContent(kqbean.getContent().replaceAll("'", "\""));
		}
		if(kqbean.getTextcontent()!=null){
			kqbean.setTextcontent(kqbean.getTextcontent().replaceAll("'", "\""));
			kqbean.setContent_py(CnToSpellImpl.getFullSpell(kqbean.getTextcontent()));
		}
		kqbean.setKeywords_py(keywords_py);
		// A non-empty examine_type other than "0" stamps examine_time with the current time; an
		// empty or missing type is normalised to "0".
		if (kqbean.getExamine_type() != null && !""
				.equals(kqbean.getExamine_type())
				&&!"0".equals(kqbean.getExamine_type())) {
			kqbean.setExamine_time(DateTs.currDateTime());
		}else{
			kqbean.setExamine_type("0");
		}

		if (kqbean.getId()!=null&&!"".equals(kqbean.getId())) {
			UserBean ubean = udao.getUserInfo(request);
			if (ubean != null) {
				kqbean.setEdittime(DateTs.currDateTime());
				kqbean.setEditperson(ubean.getUser_name());
			}
		}
		// decided before saving: save gives a new record its id
		boolean isEdit = kqbean.getId()!=null&&!"".equals(kqbean.getId());
		udao.save("knt_zhinnan", kqbean, "id");
		// If the bean still has no id after save, the highest id in knt_zhinnan is taken as the
		// new row, so related links and log rows refer to it.
		int maxid = kqbean.getId()!=null&&!"".equals(kqbean.getId().trim()) ? Integer.parseInt(kqbean.getId().trim()) : udao.queryFoInt("select max(id) from knt_zhinnan");
		kntDao.saveUrl(maxid, request.getParameter("urlid"));
		String knt_tag=getKnt_tag(request);
		UserBean userInfo=udao.getUserInfo(request);
		if(userInfo!=null){
			// Edits go to knt_updatelog and new items to knt_insertlog, both with sort_id 15;
			// nothing is logged when no user info is available.
			if(isEdit){
				sjt.update("insert into knt_updatelog (kntid,creatperson,creattime,sort_id,kntname) values(?,?,?,15,?)", new Object[]{maxid,userInfo.getUser_name(),DateTs.currDateTime(),kqbean.getName()});
			}else{
				sjt.update("insert into knt_insertlog (kntid,creatperson,creattime,sort_id,kntname) values(?,?,?,15,?)", new Object[]{maxid,userInfo.getUser_name(),DateTs.currDateTime(),kqbean.getName()});
			}
		}
		// The redirect uses toPid from the form rather than the saved treeid, so the list returns
		// to the category the form was opened from.
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+request.getParameter("toPid")+"&knt_tag="+knt_tag;
	}
	/**
	 * 通过审核
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"examineque.ehtm")
	public String examineque(HttpServletRequest request) {

		String id = request.getParameter("id");
		String treeid = request.getParameter("treeid");
		// Marks the item examined (type 1) and stamps the time; the redirect always uses knt_tag
		// "0".
		String sql = "update knt_zhinnan set examine_type =1 ,examine_time=?  where id=?";
		sjt.update(sql, DateTs.currDateTime(), id);
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+treeid+"&knt_tag=0";
	}
	/**
	 * 删除知识
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"delque.ehtm")
	public String delque(HttpServletRequest request) {
		String id = request.getParameter("id");
		String treeid = request.getParameter("treeid");
		// The stored url is read before the row is removed, since afterwards the attachment path
		// could no longer be found for kntDao.DelSearchFile.
		String filepath = udao
				.queryFoString("select url from knt_zhinnan where id=" + Integer.parseInt(id));
		if (filepath != null && !"".equals(filepath)) {
			kntDao.DelSearchFile(request, filepath);
		}
		udao.delByID("knt_zhinnan", "id", Integer.parseInt(id));
		String knt_tag=request.getParameter("knt_tag");
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+treeid + "&knt_tag="+knt_tag;
	}
	/**
	 * 显示知识详情
	 */
	@RequestMapping(baseurl +"details.ehtm")
	public String details(ModelMap model, HttpServletRequest request) {

		String queflag= (String)request.getSession().getAttribute("queflag");

		request.setAttribute("queflag", queflag);

		request.setAttribute("libtype", "1932");

		String dayin = request.getParameter("dayin");

		String id = request.getParameter("id");
		if (id != null && id != "")
			request.setAttribute("id", id);

		String treeid = request.getParameter("treeid");
		if (treeid != null && treeid != "")
			request.setAttribute("treeid", treeid);

		// nochange_key is the search text to highlight; the breadcrumb is only built when treeid
		// is given.
		String nochange_key = request.getParameter("nochange_key");
		if(treeid !=null && !"".equals(treeid)){
			String treename = udao.queryFoString("select name from knt_quetree where id="+Integer.parseInt(treeid.trim()));
			int i = getSum(id);
			String headstr = getHeadstr(request, treename, treeid, i);

			headstr = "知识库-->" + headstr;
			model.addAttribute("headstr", headstr);
		}
		model.addAttribute("curDate", DateTs.currDate());

		try {
			int kntId = Integer.parseInt(id.trim());
			System.out.println("select t.*,(select real_name from pmt_user a where a.user_name=t.creatperson) real_name from knt_zhinnan t where t.id="+kntId);
			KntQueBean kqbean = (KntQueBean) udao.getBeanBySql("select t.*,(select real_name from pmt_user a where a.user_name=t.creatperson) real_name from knt_zhinnan t where t.id="+kntId, KntQueBean.class);

			String name = kqbean.getName();
			if (nochange_key != null && !"".equals(nochange_key.trim())) {
				// Matches in name and keywords are wrapped in a styled span; the key is
				// HTML-escaped inside the span, while the surrounding stored text is left as is.
				name = kqbean.getName().trim().replace(nochange_key, "<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+escapeHtml(nochange_key)+"</SPAN>");
				String keywords = kqbean.getKeywords();
				if (keywords != null && !"".equals(keywords)) {
					keywords = kqbean.getKeywords().trim().replace(nochange_key, "<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+escapeHtml(nochange_key)+"</SPAN>");
					kqbean.setKeywords(keywords);
				}
			}

			String content=kqbean.getContent();
			String textcontent=kqbean.getTextcontent();

			if(content!=null&&!"".equals(content)){
				if (nochange_key != null && !"".equals(nochange_key.trim())) {
					// Counts characters removed when deleting every match in content and in
					// textcontent. Content is highlighted only when both totals agree, e.g. key
					// "ab" with content "<p>ab</p>" and text "ab" gives 2 and 2; an extra match
					// inside markup would make the totals differ and skip highlighting.
					int conSum = (content.length() - content.replace(nochange_key, "").length());
					int textSum = textcontent!=null ? (textcontent.length() - textcontent.replace(nochange_key, "").length()) : 0;
					if(conSum==textSum){
						if (content.indexOf(nochange_key) != -1){
							content = content.replace(nochange_key, "<SPAN lang=EN-US style='BACKGROUND: #46f000; mso-highlight: lime'>"+escapeHtml(nochange_key)+"</SPAN>");
						}
					}
				}
				kqbean.setContent(content);
			}
			kqbean.setChangename(name);
			model.addAttribute("datasForm", kqbean);

			// Related items are those whose keywords match any of this item's comma-separated
			// keywords; backslashes are doubled and quotes doubled inside each like pattern.
			String[] karry = kqbean.getKeywords()!=null?kqbean.getKeywords().split(","):null;
			String str = "";
			for (int i = 0; karry != null && i < karry.length; i++) {
				str = str + "or keywords like '%" + karry[i].replace("\\", "\\\\").replace("'", "''") + "%' ";
			}
			if(str.length()>0){
				// substring(2) drops the leading "or", e.g. keywords "a,b" give " and ( keywords
				// like '%a%' or keywords like '%b%' )".
				str=str.substring(2);
				str = " and ("+str+")";
			}
			System.out.println(str);
			List<VinrepBean> urllist = udao.getListBySql("select * from knt_zhinnan where  id!='"+kntId+"'"+str, VinrepBean.class);
			System.out.println("select * from knt_zhinnan where  id!='"+kntId+"'"+str);
			request.setAttribute("urllist", urllist);
			// The read count is raised last inside the try, so it is skipped when any earlier step
			// throws.
			sjt.update("update knt_zhinnan  set readcount=readcount+1 where id=?", id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("worktag", request.getParameter("worktag"));
		// dayin "1" selects the dayin view for the same model instead of the details view.
		if (dayin != null && dayin.equals("1")){
			return baseurl + "dayin";
		}

		return baseurl + "details";
	}

	/**
	 * 删除分类
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"deleteSort.ehtm")
	public String deleteSort(ModelMap model, HttpServletRequest request) {

		String id = request.getParameter("id");
		// 分类及其下两级子分类中有数据时，不允许删除
		int sortId = Integer.parseInt(id);
		// The count covers the category itself, its children and its grandchildren through nested
		// pid subqueries; deeper levels are not included.
		int i=udao.queryFoInt("select count(*)  from  knt_zhinnan where   treeid in( select id from knt_quetree where id="+sortId+" or pid ="+sortId+" or  pid in (select id from knt_quetree where pid ="+sortId+"))");
		if(i>0){
			return "redirect:/module/kntdatabase/listQue.ehtm?id="+id+"&delt=1&knt_tag=0";
		}else{
			// Only this one knt_quetree row is deleted here; with a role code its knt_quecode
			// mapping for that code is removed as well.
			int delCount=udao.delByID("knt_quetree", "id", Integer.parseInt(id));
			String code =kntDao.getUserRole(request);
			if(code!=null && !"".equals(code)){
				sjt.update("delete from knt_quecode where code = ? and node=?", code, id);
			}

			if(delCount>0){
				request.setAttribute("suc", "删除成功!");
			}else{
				request.setAttribute("suc", "删除失败!");
			}
		return baseurl+"suc";
		}
	}
	/**
	 * 批量删除知识
	 */
	@RequestMapping(baseurl +"batchDel.ehtm")
	public String batchDel(ModelMap model, HttpServletRequest request) {

		String pid = request.getParameter("pid");
		// The same pid is bound three times: items directly in the category, in its children and
		// in its grandchildren are deleted in one statement.
		String sql = "delete from  knt_zhinnan where treeid=?"
				+" or treeid in (select id  from knt_quetree where pid=?)"
				+" or treeid in (select id from knt_quetree where pid in (select id  from knt_quetree where pid=?)) ";
		System.out.println(sql);
		sjt.update(sql, pid, pid, pid);
		String knt_tag=getKnt_tag(request);
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+pid+"&knt_tag="+knt_tag;
	}
	/**
	 * 删除关联知识
	 */
	@RequestMapping(baseurl +"delURL.ehtm")
	public void delURL(HttpServletRequest request, HttpServletResponse response) {

		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			// knt_grada carries the knt_related row id aliased by gotoedit; flag is true only when
			// that row was actually deleted.
			String id = request.getParameter("knt_grada");
			int i = sjt.update("delete from  knt_related where id=?", id);
			boolean flag = false;
			if(i>0){
				flag = true;
			}
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 首页推荐知识审核
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"primeAdd.ehtm")
	public String primeAdd(HttpServletRequest request) {

		String id = request.getParameter("id");

		String treeid = request.getParameter("treeid");
		String primeadd=request.getParameter("primeadd");

		new DateTs();
		String sql ="";
		// primeadd "0" promotes the item (knt_prime 1); any other value, including a missing one,
		// sets knt_prime to 0.
		if ("0".equals(primeadd)) {
			 sql = "update  knt_zhinnan set knt_prime =1   where id=?";
		}else{
			sql = "update  knt_zhinnan set knt_prime =0   where id=?";
		}
		sjt.update(sql, id);
		String knt_tag=getKnt_tag(request);
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+treeid+"&knt_tag="+knt_tag;
	}
	/**
	 * 过期--通过审核
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"queLostTime.ehtm")
	public String queLostTime(HttpServletRequest request) {

		String id = request.getParameter("id");

		String treeid = request.getParameter("treeid");
		String examine_type=request.getParameter("examine_type");
		new DateTs();
		// examine_type is written exactly as sent, with no check on its value.
		String sql = "update knt_zhinnan set examine_type =?  where id=?";
		sjt.update(sql, examine_type, id);
		String knt_tag=getKnt_tag(request);
		return "redirect:/module/kntdatabase/listQue.ehtm?id="+treeid+"&knt_tag="+knt_tag;
	}
	/**
	 *下载文件
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl +"downFiles.ehtm")
	public String downFiles(HttpServletRequest request,
			HttpServletResponse response) {
		DownloadUtil util = new DownloadUtil();
		boolean bflag = false;
		try {
			// DownloadUtil.downFiles receives the request and response to write the file; this
			// handler itself returns null as its view name.
			bflag = util.downFiles(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String escapeHtml(String s) {
		// "&" is replaced first so the entities produced by the later replacements are not escaped
		// again, e.g. "<a&b>" becomes "&lt;a&amp;b&gt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Copies knt_tag from the request into a request attribute so the view sees it, and returns it
	 * for building redirect URLs; it is null when the parameter is absent.
	 */
	public String getKnt_tag(HttpServletRequest request){

		String knt_tag=request.getParameter("knt_tag");
		request.setAttribute("knt_tag", knt_tag);
		return knt_tag;
	}

	/**
	 * Returns the logged-in user name, or an empty string when udao finds no user for the request.
	 */
	public String getUser_name(HttpServletRequest request){
		UserBean ub=udao.getUserInfo(request);
		String user_name="";
		if(ub!=null){
			user_name=ub.getUser_name();
		}
		return user_name;
	}

	@RequestMapping(baseurl +"productQue.ehtm")
	public String productQue(ModelMap model,HttpServletRequest request){
		String pro_tid=request.getParameter("pro_tid");
		// queryForList with String.class returns the first column of each row; only the first
		// product name is used, and null when pro_tid matches nothing.
		List<String> pronames = jt.queryForList("select pro_name from pdt_product where pro_tid=?", new Object[]{pro_tid}, String.class);
		String proname = pronames.isEmpty() ? null : pronames.get(0);
		if(proname!=null&&!"".equals(proname)){
			List<KntQueBean> list;
			try {
				// The item list is set only when a product name was found; name and keywords are
				// both matched as substrings.
				list = udao.getListBySql("select * from knt_zhinnan where name like '%"+proname+"%' or keywords like '%"+proname+"%'", KntQueBean.class);
				request.setAttribute("itemlist", list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This view name has no baseurl prefix, unlike the other handlers.
		return "productQue";
	}
}
