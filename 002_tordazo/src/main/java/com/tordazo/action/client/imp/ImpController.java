/*
 * Imports customer records from uploaded CSV or TXT files, manages import tasks (cmt_imptask) and
 * their batches (cmt_batch), edits the column template, and exports a batch's clients to Excel. An
 * upload handler first saves a cmt_batch row to get a batch id, passes that id and the task id to
 * the shared FileReaders through mappingToKey, and then calls impContentByCsv or impContentByTxt,
 * which returns its row counts as strings in a map. Those counts are written back onto the same
 * batch id and into cmt_imptask_stat. For a CSV import with falg "0", rows whose telephone matches
 * an existing client are staged in cmt_imp_temp and cmt_imp_cid, and saveGl later copies the
 * remaining staged rows into cmt_client_expend and cmt_client. Queries built by string
 * concatenation pass user text through escapeSqlLiteral, while the others bind values with ?
 * placeholders on the SimpleJdbcTemplate.
 */
package com.tordazo.action.client.imp;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.client.imp.DBRelationBean;
import com.tordazo.bean.client.imp.ImpBatchBean;
import com.tordazo.bean.client.imp.ImpTaskBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.phonearea.PhoneAreaBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.fileimp.FileReaders;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;
import com.tordazo.util.ExportExclHelper;
import com.tordazo.util.FileUtil;
import com.tordazo.util.StringUtils;
import com.tordazo.util.FileUtils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

/**
 * 客户资源导入
 */

@Controller
public class ImpController {
	// 页面映射路径
	private final String baseurl = "/module/client/imp/";
	/**
	 * Generic DAO used for paged lists (addListToPage), saves keyed by table and key column, bean
	 * lookups, code-table maps, file upload and the session user's details.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Parses an uploaded file and loads its rows; the values given through mappingToKey are held
	 * on this shared instance and read by the next impContentByCsv or impContentByTxt call, so
	 * each handler sets them first.
	 */
	@Autowired
	private FileReaders fReader;
	/**
	 * Runs the parameterized statements, where ? placeholders carry the request values.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Plain JdbcTemplate bean named "jt"; its only use is the raw LOAD DATA statement in exetest.
	 */
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;
	/**
	 * Used by getUserTree to read a department's parent_id.
	 */
	@Autowired
	private AuthorDao authordao;	
	/**
	 * Writes an operation-log row after saveGl and delBatch, each carrying the batch id in its
	 * text.
	 */
	@Autowired
	private ZLogDao zLogImpl;// 日志
	private final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * 客户导入方式选择页面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/index.ehtm")
	public String index(HttpServletRequest request, ModelMap model) {
		// 重新初始化
		ImpTaskBean itbean = new ImpTaskBean();
		// A fresh bean with flag "0" makes getSqlStr overwrite both dates with today, so the first
		// view lists only tasks created today.
		return this.list(request, itbean, "0", model);
	}

	/**
	 * 导入列表页面
	 * 
	 * @param request
	 * @param formBean
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/module/client/imp/list.ehtm")
	public String list(HttpServletRequest request,
			@ModelAttribute("formBean") ImpTaskBean formBean,
			@RequestParam("flag") String flag, ModelMap model) {
		// Builds the filtered task query through getSqlStr and pages it on tid; any error is
		// printed and the page still renders with the form bean.
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			this.udao.addListToPage(page, this.getSqlStr(request, formBean,
					model, flag), ImpTaskBean.class, "tid", false);

			// 查询所要数据
			TreeMap<String, String> treeMap = this.udao.getTypeByECode("1173",
					true);
			// Options for the task-type select come from code table 1173.
			request.setAttribute("opTypeMap", treeMap);
		} catch (Exception e) {e.printStackTrace();}
		// Re-added so the view shows the filter values actually used, including the dates
		// getSqlStr may have reset.
		model.addAttribute("formBean", formBean);
		return baseurl + "list";
	}
		
	/**
	 * 批次列表页面
	 * 
	 * @param request
	 * @param formBean
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/batch_index.ehtm")
	public String batch_index(HttpServletRequest request, ModelMap model) {
		// 重新初始化
		ImpBatchBean itbean = new ImpBatchBean();
		// An empty bean adds no filter, so every batch is listed.
		return this.batch_list(request, itbean, model);
	}

	/**
	 * 批次列表页面
	 * 
	 * @param request
	 * @param formBean
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/batch_list.ehtm")
	public String batch_list(HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean formBean, ModelMap model) {
		try {
			
			PageBean page = new PageBean();
			page.setRequest(request);
			// The "1=1" base lets each optional filter below be appended with " and " whether or
			// not an earlier one applied.
			String str = " where 1=1 ";
			if (formBean.getBname() != null && !"".equals(formBean.getBname())) {
				str += " and bname like '%" + escapeSqlLiteral(formBean.getBname()) + "%'";
			}
			if (formBean.getImpEmpId() != null
					&& !"".equals(formBean.getImpEmpId())) {
				str += " and impempid ='" + escapeSqlLiteral(formBean.getImpEmpId()) + "'";
			}
			if (formBean.getStime() != null && !"".equals(formBean.getStime())) {
				// Date-only input is widened to whole days: a start value s becomes "s 00:00:00"
				// and an end value e becomes "e 23:59:59", so both boundary days are included.
				str += " and imptime>=date_format('" + escapeSqlLiteral(formBean.getStime())
						+ " 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			if (formBean.getEtime() != null && !"".equals(formBean.getEtime())) {
				str += " and imptime<=date_format('" + escapeSqlLiteral(formBean.getEtime())
						+ " 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			// bugNum is derived per row as sumNum minus sucNum, e.g. a batch with 120 rows and 100
			// successes shows 20.
			String sql = "select bid,bname,imptime,filterstate,than_flag,is_direct,bexportNum,sumNum,sucNum,(sumNum-sucNum) as bugNum,bfailfilepath,bfiletotal,failglsum,sucglsum from cmt_batch "
					+ str;
			// Paged on bid; the query has already used the employee filter before it is cleared
			// below.
			udao.addListToPage(page, sql, ImpBatchBean.class, "bid", true);
			
		} catch (Exception e) {e.printStackTrace();}
		// The employee id is blanked after the query, so the form shows that field empty on
		// redisplay.
		formBean.setImpEmpId("");
		model.addAttribute("formBean", formBean);
		return baseurl + "batch_list";
	}

	

	/**
	 * An id of "0" prepares defaults for a new task; any other id with type "update" loads that
	 * task by tid, and other type values leave a blank bean.
	 */
	@RequestMapping(value = "/module/client/imp/edit.ehtm")
	public String edit(@RequestParam("id") String id,
			@RequestParam("type") String type, ModelMap model,
			HttpServletRequest request) {
		ImpTaskBean iBean = new ImpTaskBean();
		try {
			if ("0".equals(id)) {
				// 新增任务
				iBean.setCtime(DateTs.currDateTime());
				iBean.setState("0");
				iBean.setTlevel("1");
				// New tasks default to an export number of 5000 and a date range from today to the
				// same day one year later through DateUtil.moveYear.
				iBean.setExportNum("5000");
				iBean.setStime(DateTs.currDate());
				iBean.setEtime(DateUtil.moveYear(DateTs.currDate(),1));
			} else {
				// 修改
				if ("update".equals(type)) {
					// The id is escaped and quoted, so a non-numeric value simply matches no task.
					iBean = (ImpTaskBean) this.udao.getBeanBySql(
							"select * from cmt_imptask where tid='" + escapeSqlLiteral(id) + "'",
							ImpTaskBean.class);
				} else {
					// 删除
					if ("del".equals(type)) {

					}
				}
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			e.printStackTrace();
		}
		model.addAttribute("formBean", iBean);
		return baseurl + "edit";
	}

	/**
	 * Stamps the session user name as employee id and resets the batch total, filter state and
	 * state before saving through the generic DAO.
	 */
	@RequestMapping(value = "/module/client/imp/save.ehtm")
	public String save(HttpServletRequest request,
			@ModelAttribute("formBean") ImpTaskBean iBean, ModelMap model) {
		// 设置操作员用户名
		iBean.setEmployeeId(this.udao.getUserInfo(request).getUser_name());
		// Batch total starts at "0"; the TXT and project import handlers each add 1 per uploaded
		// batch.
		iBean.setBatchtotal("0");
		iBean.setFilterstate("1");
		iBean.setState("0");
		int id = this.udao.save("cmt_imptask", iBean, "tid");
		logger.info(id);
		// Redirecting makes the browser land on the index URL, so a refresh reloads the list
		// instead of posting the form again.
		return "redirect:/module/client/imp/index.ehtm";
	}

	/**
	 * 执行导入
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeIndex.ehtm")
	public String executeIndex(@RequestParam("id") String id,
			@RequestParam("falg") int falg, HttpServletRequest request) {
		// Only passes the task id and falg to the view, where falg later chooses whether duplicate
		// filtering runs.
		request.setAttribute("r_id", id);
		request.setAttribute("falg", falg);
		return baseurl + "executeIndex";
	}

	/**
	 * 查看详细信息
	 * 
	 * @param id
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeinfo.ehtm")
	public String info(@RequestParam("id") String id, ModelMap model) {
		// 查询所要数据
		model.addAttribute("opTypeMap", udao.getTypeByECode("1173", true));
		// Integer.parseInt throws NumberFormatException for a non-numeric id, and nothing here
		// catches it.
		ImpTaskBean iBean = (ImpTaskBean) this.udao.getBeanInfoByID(
				ImpTaskBean.class, "cmt_imptask", "tid", Integer.parseInt(id));
		model.addAttribute("taskBean", iBean);
		return baseurl + "details";
	}

	/**
	 * Type "1" sets the task state to '1'; any other value sets it to '0'.
	 */
	@RequestMapping(value = "/module/client/imp/control.ehtm")
	public String control(@RequestParam("id") String id,
			@RequestParam("type") String type) {

		if (type.equals("1")) {
			sjt.update("update cmt_imptask set state='1' where tid=?", id);
		} else {
			sjt.update("update cmt_imptask set state='0' where tid=?", id);
		}
		return "redirect:/module/client/imp/index.ehtm";
	}

	/**
	 * CSV文件导入
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/impIndex.ehtm")
	public String impIndex(@RequestParam("id") String id,
			@RequestParam("falg") int falg, HttpServletRequest request) {
		// Also forwards the name parameter, which the TXT form later uses as the batch-name
		// prefix.
		request.setAttribute("r_id", id);
		request.setAttribute("falg", falg);
		request.setAttribute("name", request.getParameter("name"));
		return baseurl + "impIndex";
	}

	/**
	 * TXT文件导入
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeGotoTxt.ehtm")
	public String executeGotoTxt(@RequestParam("id") String id, ModelMap model,HttpServletRequest request) {
		// Loads the task so the TXT upload form can show it; parseInt fails on a non-numeric id.
		ImpTaskBean tasknewBean = (ImpTaskBean) this.udao.getBeanInfoByID(ImpTaskBean.class,"cmt_imptask", "tid", Integer.parseInt(id));
		model.addAttribute("taskBean", tasknewBean);
		ImpBatchBean batchNewBean = new ImpBatchBean();
		// Batch name is the name parameter plus a random int with '-' removed, e.g. "abc" and
		// -12345 give "abc12345"; a missing name parameter concatenates as "null".
		batchNewBean.setBname((request.getParameter("name")+new Random().nextInt())
				.replaceAll("-", ""));
		batchNewBean.setBtype("2");
		batchNewBean.setTid(id);
		batchNewBean.setStartRowId("1");
		model.addAttribute("formBean", batchNewBean);
		// Origin options come from code table 1245; btype "2" and start row "1" mark a TXT batch
		// read from its first line.
		model.addAttribute("origin", this.udao.getTypeByECode("1245", false));
		return "/module/client/imp/batchExecuteByTxt";
	}

	
	/**
	 * CSV文件导入
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeGotoCSV.ehtm")
	public String executeGoto(@RequestParam("id") String id, ModelMap model,HttpServletRequest request) {

		// Defaults for a CSV batch: the name is the date in pattern yyyy年MM月dd日 followed by the
		// user's real name and 导入.
		ImpBatchBean batchNewBean = new ImpBatchBean();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		String time = formatter.format(new Date());
		batchNewBean.setBname(time+udao.getUserInfo(request).getReal_name()+"导入");
		batchNewBean.setBtype("1");
		batchNewBean.setTid(id);
		// Start row "2" skips one header line, because the handler subtracts one before calling
		// the reader; btype is "1" and bexportNum "100".
		batchNewBean.setStartRowId("2");
		batchNewBean.setBexportNum("100");
		model.addAttribute("formBean", batchNewBean);
		model.addAttribute("origin", this.udao.getTypeByECode("1245", false));
		
		return "/module/client/imp/batchExecuteByCsv";
	}
	
	/**
	 * CSV文件导入2
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeBatchCSV.ehtm")
	public String executeBatchCSV(
			@RequestParam("bfile") MultipartFile bfile,
			HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean batchBean, ModelMap model) {
		
		// Start time in milliseconds, used only for the elapsed-seconds line printed at the end.
		long stime = System.currentTimeMillis();
		
		// Receives the new batch id from the first save; it stays 0 when the upload has no file
		// name.
		int count = 0;
		Integer rowCount = 0;
		Integer factRowCount = 0;
		Integer failureRowCount = 0;
		Integer blanklineRowCount = 0;
		 
		ImpBatchBean impBean = new ImpBatchBean();
		
		String bFileTotal = "0";
		String bSuccessTotal = "0";
		String bFailTotal = "0";
		String bStartRowIndex = request.getParameter("startRowId");
		String bFilePath = "";
		String failfilepath = "";
		// Turns the 1-based form value into the value passed to the reader, e.g. "2" gives "1";
		// this runs outside the try, so a missing or non-numeric startRowId throws out of the
		// handler.
		String StartRow = String.valueOf((Integer.parseInt(bStartRowIndex)) - 1);
		MultipartFile stfile = batchBean.getBfile();
		String falg = request.getParameter("falg");
		String failfile = "";
		try {
			String oldpath = "";
			String newpath = "";
			// Without an original file name no file is read, and the counts written below stay
			// zero.
			if (stfile.getOriginalFilename() != null&& !"".equals(stfile.getOriginalFilename())) {
				oldpath = stfile.getOriginalFilename();
				// The format is everything after the first dot, e.g. "list.v2.csv" gives "v2.csv";
				// a true result from FileUtils.runsOnServer rejects the upload.
				String format  =  stfile.getOriginalFilename().substring(stfile.getOriginalFilename().indexOf(".")+1);
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return baseurl + "executeFail";
				}
				// udao.upLoadFile stores the file and returns its relative path; the absolute path
				// is built from the parent of the main path plus that relative path.
				newpath = udao.upLoadFile(stfile, "", request, DateTs.getFormatCurrDate());
				File webFile = new  File(FileUtil.getMainPath());
					
				String wpath = webFile.getParent() + newpath;
				
				bFilePath = wpath;
				
				batchBean.setOldpath(oldpath);
				batchBean.setNewpath(newpath);
				batchBean.setFilterstate("1");
				batchBean.setImptime(DateTs.currDateTime());
				batchBean.setImpEmpId(this.udao.getUserInfo(request).getUser_id());
				// The batch row is saved before reading because the reader tags every imported row
				// with this batch id through the CIMPBATCH key.
				count = this.udao.save("cmt_batch", batchBean, "bid");
				
				// All keys must be set before impContentByCsv runs, since the reader takes batch,
				// task, origin, phone type, user and falg from them.
				this.fReader.mappingToKey("CIMPBATCH", String.valueOf(count));
				this.fReader.mappingToKey("CIMPTASK", batchBean.getTid());
				this.fReader.mappingToKey("ORIGIN", batchBean.getOrigin());
				this.fReader.mappingToKey("PHONE_TYPE", batchBean.getPhone_type());
				this.fReader.mappingToKey("USER_ID", this.udao.getUserInfo(request).getUser_name());
				this.fReader.mappingToKey("falg", falg);
				// The returned map holds counts as strings under rowCount, factRowCount,
				// failureRowCount and blanklineRowCount, plus failfilepath, failfile and, when
				// present, muchSum.
				Map<String, String> map = this.fReader.impContentByCsv(wpath,StartRow);
				
				//增加判断，确保单次导入客户数不超过5000
				String muchSum=map.get("muchSum")==null?"0":map.get("muchSum");	
				// More than 5000 customers removes the batch row and shows the fail page with the
				// count; exactly 5000 is still accepted.
				if(Integer.parseInt(muchSum)>5000){
					sjt.update("delete from cmt_batch where bid=?", count);
					model.addAttribute("muchSum", muchSum);
					return baseurl + "executeFail";
				}
				
				// A missing count key makes parseInt throw, which the catch below turns into the
				// fail page.
				rowCount = Integer.parseInt(map.get("rowCount"));// 导入文件的总行数
				factRowCount = Integer.parseInt(map.get("factRowCount"));// 成功导入行数
				failureRowCount = Integer.parseInt(map.get("failureRowCount"));// 失败导入行数
				blanklineRowCount = Integer.parseInt(map.get("blanklineRowCount"));// 空行数
				failfilepath = map.get("failfilepath");
				failfile = map.get("failfile");
				logger.info(map.get("rowCount"));
				
				bFileTotal = map.get("rowCount");
				bSuccessTotal = map.get("factRowCount");
				bFailTotal = map.get("failureRowCount");
				int glcount=0;
				System.out.println("4:"+DateTs.currDateTime());
				// Duplicate filtering runs only for falg "0"; with falg "1" the rows are treated
				// as final and may be linked to a class right away.
				if("0".equals(falg)){ //进行重复数据过滤
					// Clears staging rows for this batch id before they are refilled from the join
					// with existing clients.
					sjt.update("delete from cmt_imp_temp where cimpbatch=?", count);
					System.out.println("5:"+DateTs.currDateTime());
					//将与已有客户电话重复的导入数据插入到cmt_imp_temp中
					int i=sjt.update("insert into cmt_imp_temp (telephone,cname,cimpbatch)  select b.telephone,a.cname,b.cimpbatch from cmt_client_expend a,cmt_client_expend_temp b where a.telephone=b.telephone  and length(a.telephone)>0 and b.cimpbatch='"+count+"' group by b.telephone,b.cname,b.cimpbatch ");
					System.out.println("6:"+DateTs.currDateTime());
					// Staged duplicates exist only when the insert added rows; glcount then counts
					// every temp row of the batch whose phone was staged, so it can exceed i, e.g.
					// three rows sharing one phone and one name give i=1 and glcount=3.
					if(i>0){
						//获取重复电话用户条数
						glcount=sjt.queryForInt("select count(1) from cmt_client_expend_temp b where b.cimpbatch='"+count+"' and telephone in (select telephone from cmt_imp_temp where cimpbatch=b.cimpbatch)");
						System.out.println("7:"+DateTs.currDateTime());
						//将重复的数据插入cmt_imp_cid表（cname取cmt_imp_temp）
						sjt.update("insert into cmt_imp_cid  select cid,cimpbatch,(select cname from cmt_imp_temp a where a.telephone=b.telephone and a.cimpbatch=b.cimpbatch limit 1 ) client_name from cmt_client_expend_temp b where b.cimpbatch='"+count+"' and telephone in (select telephone from cmt_imp_temp where cimpbatch=b.cimpbatch)");			
						// cmt_imp_cid now holds each duplicate's cid with the existing client's
						// name, which bclientFailList shows, and failglsum records the duplicate
						// count on the batch.
						sjt.update("update cmt_batch set failglsum="+glcount+" where bid='"+count+"'");
					}
				}
				System.out.println("8:"+DateTs.currDateTime());
				// succount is what saveGl can still copy, e.g. 100 rows read with 12 duplicates
				// gives 88.
				model.addAttribute("glcount",glcount);
				model.addAttribute("succount",factRowCount-glcount);
				
				logger.info("username:"+ this.udao.getUserInfo(request).getUser_name()+";falg:"+falg+";wpath:"+wpath);
			}
			// The second save carries the bid from the first, so the counts and the failure-file
			// path land on the same batch id.
			impBean.setBid(String.valueOf(count));
			impBean.setSumNum(rowCount.toString());
			impBean.setSucNum(factRowCount.toString());
			//记录错误数据文件
			impBean.setBfailfilepath(failfile);
			impBean.setBfiletotal(failureRowCount.toString());
			this.udao.save("cmt_batch", impBean, "bid");
			// The stat row's failure count is total minus successes, e.g. 120 rows with 100
			// successes records 20.
			sjt.update("insert into cmt_imptask_stat(taskid, batchid, impsucc, impfail) values(?,?,?,?)", batchBean.getTid(), count, factRowCount, rowCount - factRowCount);
		} catch (Exception ex) {
			ex.printStackTrace();
			request.setAttribute("fileFail", "导入失败");
			return baseurl + "executeFail";
		}
		model.addAttribute("failureRowCount", failureRowCount);
		model.addAttribute("blanklineRowCount", blanklineRowCount);
		model.addAttribute("failfilepath", failfilepath);
		model.addAttribute("batchBean", impBean);
		model.addAttribute("falg", falg);
		model.addAttribute("bid", count);
		// typeid stays -1 when the parameter is missing or not a number, because the parse
		// exception is swallowed.
		int typeid = -1;
		String temp = request.getParameter("typeid");
		try {
			typeid = Integer.parseInt(temp);
		} catch (Exception ex) {

		}
		request.setAttribute("typeid", typeid);
		// Only unfiltered imports link their clients to a class here; for falg "0" saveGl does the
		// linking once rows reach cmt_client.
		if ("1".equals(falg)&& typeid != -1) {
			String sql = "insert into cmt_client_class_list(type_id,client_id) (select '"
					+ typeid
					+ "',cid from cmt_client where cimpbatch='"
					+ count
					+ "')";
			sjt.update(sql);
		}
		
		// Elapsed time is printed in whole seconds by integer division, e.g. 2500 ms prints 1.
		System.out.println("time:"+String.valueOf((System.currentTimeMillis()-stime)/1000));
		return "/module/client/imp/executeSuc";
	}
	
	/**
	 * 导入重复用户到正常用户表中
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/saveGl.ehtm")
	public String saveGl(HttpServletRequest request,ModelMap model) {
		// Second step of a filtered CSV import: copies staged rows of batch bid into
		// cmt_client_expend and cmt_client; a missing or non-numeric failcount makes parseInt
		// throw.
		String bid = request.getParameter("bid");
		String failcount = request.getParameter("failcount");
		int i=0;
		// With duplicates reported, rows whose phone is in cmt_imp_temp for this batch are left
		// out; with none, every staged row of the batch is copied.
		if(Integer.parseInt(failcount)>0){
			i = sjt.update("insert into cmt_client_expend(cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone) "
					+" select cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone from  cmt_client_expend_temp where cimpbatch=? and telephone not in (select telephone from cmt_imp_temp where cimpbatch=?)", bid, bid);
		}else{
			i = sjt.update("insert into cmt_client_expend(cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone) "
					+" select cid,telephone,cname,csex,cidcardno,nation,chomeaddress,corpaddress,cremark,homephone,phone,fax,msn,qq,website,email,birthplace,birthdate,post,unitsrole,theircompany,impdate,user_id,cimpbatch,szd,otherphone from  cmt_client_expend_temp where cimpbatch=?", bid);
		}
		// cmt_client rows are copied from cmt_client_temp only for cids that now exist in
		// cmt_client_expend with this batch, and only if the first insert added rows.
		if(i>0){
			sjt.update("insert into cmt_client(cid, cstate, ctempstate, cimptask, cimpbatch) select a.cid, a.cstate, a.ctempstate, a.cimptask, a.cimpbatch from cmt_client_temp a, cmt_client_expend b where a.cid=b.cid and  b.cimpbatch=?", bid);
		}
		// Marks the batch as checked and splits counts, e.g. sumnum 120, bfiletotal 20 and i=88
		// leave failglsum 12.
		sjt.update(" update cmt_batch set than_flag=1,sucglsum='"+i+"',failglsum=sumnum-bfiletotal-"+i+" where bid=?", bid);
		request.setAttribute("glsum", i);
		request.setAttribute("bid", bid);
		// The log text carries the batch id; user id and name come from the session user.
		zLogImpl.insert(new ZLogBean("", zLogImpl.getCName(""), udao
				.getUserInfo(request).getUser_id(), udao.getUserInfo(request)
				.getUser_name(), ZLogBean.typeEnum.type3.getId(), "[导入批次编号："
				+ bid + "]。"));
		
		int typeid = -1;
		String temp = request.getParameter("typeid");
		try {
			typeid = Integer.parseInt(temp);
		} catch (Exception ex) {

		}
		// Unlike executeBatchCSV, no falg check applies: any numeric typeid links every cmt_client
		// row of the batch to that class.
		if(typeid != -1) {
			String sql = "insert into cmt_client_class_list(type_id,client_id) (select '"
					+ typeid
					+ "',cid from cmt_client where cimpbatch=?)";
			sjt.update(sql, bid);
		}
		return "/module/client/imp/success";
	}
	
	
	/**
	 * Reads the filetype '1' template columns into the request, then runs a LOAD DATA statement
	 * into cmt_client_expend_temp with a fixed path and column list.
	 */
	@RequestMapping(value = "/module/client/imp/exetest.ehtm")
	public String exetest(@RequestParam("bfile") MultipartFile bfile,
			HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean batchBean, ModelMap model) {
		
		try {
			// Template rows ordered by sort give the column order of a filetype '1' file.
			String sql = "select id,dbcolumn,dblength,dbtype,exlcolumn,temp,sort from exc_db_relation where filetype='1' order by sort asc" ;
			List<DBRelationBean> tabelInfoList = this.udao.getListBySql(sql, DBRelationBean.class);
			String tInfoSql = "";
			for(int i = 0 ;i<tabelInfoList.size();i++) {
				tInfoSql =tInfoSql +","+ tabelInfoList.get(i).getDbColumn();
			}
			// Joining adds a comma before each name, so the first character is dropped, e.g.
			// ",name,phone" becomes "name,phone"; an empty list stays "".
			if(!"".equals(tInfoSql)){
				tInfoSql = tInfoSql.substring(1);
			}
			System.out.println(tInfoSql);
			udao.queryFoInt("select max(cmt_client_expend_temp) " +
					"from cmt_client_temp");
			
			String fileurl = "d:I.csv";
			
			tInfoSql = "name,test,aaa";
			// MySQL LOAD DATA INFILE reads a file on the database server host, splits fields on
			// commas and lines on CRLF, and skips the first five lines.
			String sqll = "LOAD DATA INFILE '" + fileurl + "' INTO TABLE  cmt_client_expend_temp  FIELDS TERMINATED BY ',' "+
			 " LINES TERMINATED BY '\r\n' IGNORE 5 LINES ("+tInfoSql+" ) ";
			
			jt.execute(sqll);
			
			request.setAttribute("tabelInfoList", tabelInfoList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "/module/client/imp/executeSuc";
	}
	

	/**
	 * TXT文件导入2
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeBatchTxt.ehtm")
	public String executeBatchTxt(@RequestParam("bfile") MultipartFile bfile,
			HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean batchBean, ModelMap model) {
		
		// TXT import: unlike CSV, the file is written by SaveFileFromInputStream under the
		// reader's system path, falg is always "1", no duplicate filtering runs and the task's
		// batch total is increased.
		int count = 0;
		Integer rowCount = 0;
		Integer factRowCount = 0;
		Integer failureRowCount = 0;
		Integer blanklineRowCount = 0;

		ImpBatchBean impBean = new ImpBatchBean();
		
		String bFileTotal = "0";
		String bSuccessTotal = "0";
		String bFailTotal = "0";
		String bStartRowIndex = request.getParameter("startRowId");
		String bFilePath = "";
		// Same 1-based to reader conversion as the CSV handler, e.g. "1" gives "0"; it runs
		// outside the try.
		String StartRow = String.valueOf((Integer.parseInt(bStartRowIndex)) - 1);
		MultipartFile stfile = batchBean.getBfile();
		String failfile = "";
		try {
			String oldpath = "";
			String newpath = "";
			if (stfile.getOriginalFilename() != null
					&& !"".equals(stfile.getOriginalFilename())) {
				oldpath = stfile.getOriginalFilename();
				int dot = oldpath.lastIndexOf(".");
				// The extension is taken from the last dot and keeps the dot, e.g. "list.v2.txt"
				// gives ".txt"; a name without a dot gives "".
				String ext = dot >= 0 ? oldpath.substring(dot) : "";
				if (FileUtils.runsOnServer(ext)) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return baseurl + "executeFail";
				}
				// The stored name is the current timestamp string plus the original extension.
				newpath = DateTs.getFormatCurrDate()
						+ ext;
				String wpath = this.fReader.getSystem()
						+ FileUtil.getMainPath() + "upload/" + newpath;
				bFilePath = wpath;
				// 读取数据
				batchBean.setFilterstate("1");
				batchBean.setOldpath(oldpath);
				batchBean.setNewpath(newpath);
				batchBean.setImptime(DateTs.currDateTime());
				batchBean.setImpEmpId(this.udao.getUserInfo(request).getUser_id());
				// The batch id is obtained before the file is written, so it can be handed to the
				// reader as CIMPBATCH.
				count = this.udao.save("cmt_batch", batchBean, "bid");
				// Writing the upload can throw IOException, which the catch turns into the fail
				// page.
				SaveFileFromInputStream(stfile.getInputStream(), wpath);
				this.fReader.mappingToKey("CIMPBATCH", String.valueOf(count));
				this.fReader.mappingToKey("CIMPTASK", batchBean.getTid());
				this.fReader.mappingToKey("ORIGIN", batchBean.getOrigin());
				this.fReader.mappingToKey("PHONE_TYPE", batchBean
						.getPhone_type());
				this.fReader.mappingToKey("USER_ID", this.udao.getUserInfo(request).getUser_name());
				// Fixed to "1", so the reader receives the same value the CSV handler uses for
				// unfiltered imports.
				this.fReader.mappingToKey("falg", "1");
				Map<String, String> map = this.fReader.impContentByTxt(wpath,StartRow);
				rowCount = Integer.parseInt(map.get("rowCount"));// 导入文件的总行数
				factRowCount = Integer.parseInt(map.get("factRowCount"));// 成功导入行数
				failureRowCount = Integer.parseInt(map.get("failureRowCount"));// 失败导入行数
				blanklineRowCount = Integer.parseInt(map.get("blanklineRowCount"));// 空行数
				failfile = map.get("failfile");
				logger.info(map.get("rowCount"));
				
				bFileTotal = map.get("rowCount");
				bSuccessTotal = map.get("factRowCount");
				bFailTotal = map.get("failureRowCount");
				
			}
			impBean.setBid(String.valueOf(count));
			impBean.setSumNum(rowCount.toString());
			impBean.setSucNum(factRowCount.toString());
			//错误总条数
			impBean.setBfiletotal(failureRowCount.toString());
			impBean.setBfailfilepath(failfile);
			this.udao.save("cmt_batch", impBean, "bid");
			// Each TXT batch adds one to the task's batch total.
			sjt.update("update cmt_imptask set batchtotal=(batchtotal+1) where tid=?", batchBean.getTid());
			// Failure count is again total minus successes, e.g. 50 rows with 45 successes records
			// 5.
			sjt.update("insert into cmt_imptask_stat(taskid, batchid, impsucc, impfail) values(?,'"+count+"','"+factRowCount+"','"+((rowCount)-(factRowCount))+"')", batchBean.getTid());
		} catch (Exception ex) {
			logger.info(ex.getMessage());
			ex.printStackTrace();
			request.setAttribute("fileFail", "导入失败");
			return baseurl + "executeFail";
		}
		
		model.addAttribute("failureRowCount", failureRowCount);
		model.addAttribute("blanklineRowCount", blanklineRowCount);
		
		model.addAttribute("batchBean", impBean);
		model.addAttribute("bid", count);
		
		return "/module/client/imp/executeSuc";
	}
	
	/**
	 * 显示模板信息
	 * 
	 * @param type
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/module/client/imp/showStencil.ehtm")
	public String showStencil(@RequestParam("type") String type,
			HttpServletRequest request) {
		// Loads the template rows for the given file type in sort order, writes them as a one-line
		// CSV template next to the web root, and shows them.
		DBRelationBean eBean = new DBRelationBean();
		List<DBRelationBean> tabelInfoList = sjt
				.query(
						"select id,dbcolumn,dblength,dbtype,exlcolumn,temp,sort from exc_db_relation where filetype=? order by sort asc",
						ParameterizedBeanPropertyRowMapper
								.newInstance(DBRelationBean.class), type);
		request.setAttribute("tabelInfoList", tabelInfoList);
		request.setAttribute("formBean", eBean);
		// The parameter is read as "sgin"; savaStencil redirects here with sgin=1, and a missing
		// value becomes "0".
		String sign = request.getParameter("sgin");
		if (sign == null || "".equals(sign)) {
			sign = "0";
		}
		String webRoot = "";
		try {
			// On FileNotFoundException webRoot stays "", new File("").getParent() is null, and the
			// file name becomes "null/导入模板.csv".
			webRoot = WebUtils.getRealPath(request.getSession()
					.getServletContext(), "");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		File f = new File(webRoot);
		// The same parent-directory path that downFiles later streams to the browser.
		String fileName = f.getParent() + "/导入模板.csv";
		// 在web根目录的上级目录下生成导入模板.csv
		this.getFileTxt(tabelInfoList, fileName);
		request.setAttribute("sign", sign);
		request.setAttribute("type", type);
		
		return "/module/client/imp/showStencil";
	}
	
	/**
	 * Streams the template written by showStencil as an attachment; returning null with the
	 * response written directly means no view is rendered.
	 */
	@RequestMapping(value = "/module/client/imp/downFiles.ehtm")
	public String downFiles(HttpServletRequest request,HttpServletResponse response) {
		String webRoot = "";
		try {
			webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
			File f = new File(webRoot);
			String fname = "导入模板.csv";
			String fileName = f.getParent() + "/" +fname;
			f = new File(fileName);
			if(f.exists()){
				BufferedInputStream br = new BufferedInputStream(new FileInputStream(f));
				try {
				byte[] buf = new byte[1024];
				int len = 0;
				// URLEncoder gives percent-escaped UTF-8 bytes, which are plain ASCII, so reading
				// them back as GBK leaves the text unchanged for the header.
				fname = URLEncoder.encode(fname, "UTF-8");
				fname = new String(fname.getBytes("UTF-8"),"GBK");
				// reset drops anything already buffered before the download headers are set.
				response.reset();
				response.setCharacterEncoding("GBK");
				response.setContentType("");
				response.setHeader("Content-Disposition", "attachment; filename="+fname);
				OutputStream out = response.getOutputStream();
				// Copies in 1 KB chunks until read returns -1.
				while((len = br.read(buf)) > 0){
					out.write(buf, 0, len);
				}
				out.close();
				} finally {
					br.close();
				}
			}else{
				// When showStencil has not produced the file yet, a script alert is written in GBK
				// instead.
				response.setCharacterEncoding("gbk");
				response.getWriter().write("<script language='javascript'>alert('文件不存在');</script>");
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	
	/**
	 * 生成导入模板文件（CSV）
	 * 
	 * @param tabelInfoList
	 * @param fileName
	 */
	
	public void getFileTxt(List<DBRelationBean> tabelInfoList, String fileName) {
		// Writes one header line: each template row's temp value followed by a comma, then CRLF,
		// e.g. two labels "姓名" and "电话" give "姓名,电话,".
		FileWriter fw = null;
		try {
			File f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			// 创建模板文件
			f.createNewFile();
			// Opened in append mode, but the file was just deleted and recreated, so it holds only
			// this line.
			fw = new FileWriter(fileName, true);
			StringBuffer sf = new StringBuffer();
			for (DBRelationBean dbean : tabelInfoList) {
				sf.append(StringUtils.formatIsNotNull(dbean.getTemp())+",");
			}
			// The trailing comma after the last label remains because every value is written
			// followed by a comma.
			fw.write(sf.toString()  + "\r\n");
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 显示模板信息
	 * 
	 * @param type
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/module/client/imp/showStencil_bak.ehtm")
	public String showStencil_bak(@RequestParam("type") String type,
			HttpServletRequest request) {
		
		// Same template query and sign handling as showStencil, but no template file is written.
		DBRelationBean eBean = new DBRelationBean();
		List<DBRelationBean> tabelInfoList = sjt.query("select id,dbcolumn,dblength,dbtype,exlcolumn,temp,sort from exc_db_relation where filetype=? order by sort asc",ParameterizedBeanPropertyRowMapper.newInstance(DBRelationBean.class), type);	
		request.setAttribute("tabelInfoList", tabelInfoList);
		request.setAttribute("formBean", eBean);
		String sign = request.getParameter("sgin");
		if(sign == null || "".equals(sign)){
			sign = "0";
		}
		request.setAttribute("sign", sign);
		request.setAttribute("type", type);
		return "/module/client/imp/showStencil_bak";
	}

	/**
	 * 保存模板
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/savaStencil.ehtm")
	public String savaStencil(HttpServletRequest request) {
		// colh and idh are parallel comma lists matched by index; an idh entry without a matching
		// colh entry throws ArrayIndexOutOfBoundsException.
		String colh = request.getParameter("colh");
		String idh = request.getParameter("idh");
		String type = request.getParameter("type");
		String[] col = colh.split(",");
		String[] id = idh.split(",");
		List<Object[]> batch = new ArrayList<Object[]>();
		for (int j = 0; j < id.length; j++) {
			DBRelationBean ib = new DBRelationBean();
			ib.setId(Integer.parseInt(id[j]));
			ib.setExlColumn(col[j]);
			// Sort is the number after the six-character "Column" prefix plus one, e.g. "Column3"
			// gives sort "4"; the same prefix and numbering are produced by editStencil.
			ib.setSort(Integer.toString(Integer.valueOf(col[j].substring(6))+1));
			Object[] values = { ib.getExlColumn(), ib.getSort(),ib.getId() };
			batch.add(values);
		}
		// All rows are updated in one JDBC batch, each row keyed by its id.
		sjt.batchUpdate(
				"update exc_db_relation set exlcolumn=?,sort=? where id=?",
				batch);
		// sgin=1 makes showStencil pass a sign of "1" to its view.
		return "redirect:/module/client/imp/showStencil.ehtm?type="
				+ type
				+ "&sgin=1";
	}

	/**
	 * 批次统计
	 * 
	 * @param request
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/batchStatistics.ehtm")
	public String batchStatistics(HttpServletRequest request,@RequestParam("id") int id) {
		// Lists the batches of one task and a summary row over them; any error is printed and the
		// page still renders.
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			ImpTaskBean itb = (ImpTaskBean) this.udao.getBeanBySql(
					"select tid from cmt_imptask where tid=" + id,
					ImpTaskBean.class);
			// In this list bugNum is failglsum, the duplicate count, not sumNum minus sucNum.
			String sql = "select pastatus,bid,bname,imptime,filterstate,than_flag,is_direct,bexportNum,sumNum,sucNum,failglsum as bugNum from cmt_batch"
					+ " where tid=" + itb.getTid();
			udao.addListToPage(page, sql, ImpBatchBean.class, "bid", false);
			// Summary over all batches of the task: first and last import time, batch count, and
			// sums, where bugNum is the sum of sumNum minus sucNum.
			String strsql = "select min(imptime) as mintime,max(imptime) as maxtime,count(tid) as batchtotal,sum(bexportNum) as bexportNum,sum(sucNum) as sucNum,sum((sumNum-sucNum)) as bugNum from cmt_batch where tid="
					+ itb.getTid();
			ImpBatchBean ibb = (ImpBatchBean) this.udao.getBeanBySql(strsql,
					ImpBatchBean.class);
			request.setAttribute("r_id", itb.getTid());
			request.setAttribute("batch", ibb);
		} catch (Exception e) {e.printStackTrace();}
		return baseurl + "batchStatistics";
	}

	/**
	 * 拼接导入任务列表查询语句
	 * 
	 * @param request
	 * @param taskBean
	 * @param model
	 * @param flag
	 * @return
	 */
	private String getSqlStr(HttpServletRequest request,ImpTaskBean taskBean, ModelMap model,String flag) {
		// The employee filter comes from the empname request parameter, not the bean, and matches
		// employeeId with LIKE.
		String empid = request.getParameter("empname");
		// sumnum is the sum of sumnum over the task's batches, 0 when it has none; stime and etime
		// are cut to their first 10 characters.
		String sql = 	"select a.tid,a.tname,a.filterstate,a.state,substring(date_format(a.stime,'%Y-%m-%d %H:%i:%S'),1,10) stime,substring(date_format(a.etime,'%Y-%m-%d %H:%i:%S'),1,10) etime,(case when (select sum(b.sumnum) from cmt_batch b where b.tid=a.tid) is null then 0 else (select sum(b.sumnum) from cmt_batch b where b.tid=a.tid)  end ) sumnum,a.exportNum,a.employeeId,"
			+ "a.ctime from cmt_imptask a where 1=1";
		// flag "0" forces both dates to today, so the filter covers tasks created from 00:00:00 to
		// 23:59:59 today.
		if (flag.equals("0")) {
			taskBean.setStime(DateTs.currDate());
			taskBean.setEtime(DateTs.currDate());
		}
		if (taskBean.getTname() != null && !"".equals(taskBean.getTname())) {
			sql += " and a.tname like '%" + escapeSqlLiteral(taskBean.getTname()) + "%'";
		}
		if (taskBean.getState() != null && !"".equals(taskBean.getState())) {
			sql += " and a.state = '" + escapeSqlLiteral(taskBean.getState()) + "'";
		}
		if (empid != null && !"".equals(empid)) {
			sql += " and a.employeeId like '%" + escapeSqlLiteral(empid) + "%'";
		}
		if (taskBean.getStime() != null && !"".equals(taskBean.getStime())) {
			sql += " and a.ctime>=date_format('" + escapeSqlLiteral(taskBean.getStime())
					+ " 00:00:00','%Y-%m-%d %H:%i:%S') ";
		}
		if (taskBean.getEtime() != null && !"".equals(taskBean.getEtime())) {
			sql += " and a.ctime<=date_format('" + escapeSqlLiteral(taskBean.getEtime())
					+ " 23:59:59','%Y-%m-%d %H:%i:%S')";
		}
		if (taskBean.getOpType() != null && !"".equals(taskBean.getOpType())) {
			sql += " and a.optype='" + escapeSqlLiteral(taskBean.getOpType()) + "'";
		}
		if (taskBean.getTlevel() != null && !"".equals(taskBean.getTlevel())) {
			sql += " and a.tlevel='" + escapeSqlLiteral(taskBean.getTlevel()) + "'";
		}
		// The export-number filter applies unless the value is null or "0".
		if (taskBean.getExportNum() != null
				&& !"0".equals(taskBean.getExportNum())) {
			sql += " and a.exportnum='" + escapeSqlLiteral(taskBean.getExportNum()) + "'";
		}
		if (taskBean.getExplains() != null
				&& !"".equals(taskBean.getExplains())) {
			sql += " and a.explains like '%" + escapeSqlLiteral(taskBean.getExplains()) + "%'";
		}
		if (taskBean.getClientType() != null
				&& !"".equals(taskBean.getClientType())) {
			sql += " and a.clienttype= '" + escapeSqlLiteral(taskBean.getClientType()) + "'";
		}
		// Newest tasks first, by descending tid.
		sql += " order by a.tid desc";
		logger.info(sql);
		return sql;
	}

	/**
	 * 将上传文件保存到指定路径
	 * 
	 * @param stream
	 * @param wpath
	 * @throws IOException
	 */
	private void SaveFileFromInputStream(InputStream stream, String wpath)
			throws IOException {
		// Creates missing parent directories so the upload folder need not exist beforehand.
		new File(wpath).getParentFile().mkdirs();
		FileOutputStream fs = new FileOutputStream(wpath);
		// 1 MB buffer, with each chunk flushed as soon as it is written.
		byte[] buffer = new byte[1024 * 1024];
		int bytesum = 0;
		int byteread = 0;
		try {
			while ((byteread = stream.read(buffer)) != -1) {
				bytesum += byteread;
				fs.write(buffer, 0, byteread);
				fs.flush();
			}
		} finally {
			// Both streams are closed even when a read or write fails.
			fs.close();
			stream.close();
		}
	}

	/**
	 * 转义SQL字符串常量中的特殊字符
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSqlLiteral(String value) {
		// Doubles each backslash and each single quote so the value stays inside a quoted SQL
		// literal, e.g. O'Brien becomes O''Brien; null returns null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Pass-through page that hands batch and task ids to the view.
	 */
	@RequestMapping(value = "/module/client/imp/batchIndex.ehtm")
	public String batchIndex(@RequestParam("bid") int bid,@RequestParam("tid") int tid,HttpServletRequest request) {
		request.setAttribute("bid", bid);
		request.setAttribute("tid", tid);
		return baseurl + "batchIndex";
	}
	
	/**
	 * 查看批次详细信息
	 * 
	 * @param bid
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/detailsGoto.ehtm")
	public String detailsGoto(@RequestParam("bid") int bid, ModelMap model,HttpServletRequest request) {
		// Loads the batch by bid, then the importing user and department through the batch's
		// impEmpId.
		ImpBatchBean impbatchbean = (ImpBatchBean) this.udao.getBeanInfoByID(
				ImpBatchBean.class, "cmt_batch", "bid", bid);
		// impEmpId is concatenated unquoted as a numeric user_id comparison.
		UserBean userbean = (UserBean) this.udao
				.getBeanBySql(
						"select a.user_id, a.user_name,b.dept_name,a.real_name from pmt_user a,pmt_dept b where a.dept_id=b.dept_id and a.user_id="+impbatchbean.getImpEmpId(),
						UserBean.class);
		// assignsum is the number of this batch's clients that have an assign_agent greater than
		// 0.
		int i = udao.queryFoInt("select count(1) from cmt_client where  cimpbatch='"
						+ bid + "' and assign_agent>0");
		model.addAttribute("batchBean", impbatchbean);
		model.addAttribute("userbean", userbean);
		model.addAttribute("assignsum", i);
		String dayin = request.getParameter("dayin");
		// dayin "1" selects the printable variant of the detail view.
		if (dayin != null && "1".equals(dayin)) {
			return baseurl + "batchDetailsDaYin";
		}
		return baseurl + "batchDetails";
	}

	/**
	 * 批次 客户详细信息
	 * 
	 * @param bid
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/bclientList.ehtm")
	public String clientList(@RequestParam("bid") String bid,HttpServletRequest request, ModelMap model) {

		PageBean page = new PageBean();
		page.setRequest(request);
		String istemp = request.getParameter("istemp");
		String sql = "";
		
		int count = sjt.queryForInt("select count(1) from cmt_client_temp a,cmt_client_expend_temp b where a.cid=b.cid and a.cimpbatch=?", bid);
		if (count == 0) {
			istemp = "";
		} else {
			istemp = "1";
		}
		try {
			// Custom field configuration ordered by tr_num then td_num; each entry adds a
			// "table.field" column to the select.
			List<CmtClientCustomBean> list = this.udao.getListBySql("select * from cmt_client_custom order by tr_num,td_num ",CmtClientCustomBean.class);

			String tableHeader[] = new String[list.size() + 5];
			StringBuffer sf = new StringBuffer();
			
			for (int i = 0; i < list.size(); i++) {
				tableHeader[i] = list.get(i).getNow_cname();
				sf.append("," + list.get(i).getTable_name() + "."
							+ list.get(i).getField_name());
			}

			request.setAttribute("fieldlist", list);
			
			// Wider tables for more fields, e.g. 12 fields give 150% and 31 or more give 240%; 5
			// or fewer, or an empty list, stay at 100%.
			String width = "100%";
			if(list!=null && list.size()>0){
				if(list.size()>5&&list.size()<=10){
					width = "120%";
				}else if(list.size()>10&&list.size()<=15){
					width = "150%";
				}else if(list.size()>15&&list.size()<=20){
					width = "180%";
				}else if(list.size()>20&&list.size()<=25){
					width = "200%";
				}else if(list.size()>25&&list.size()<=30){
					width = "220%";
				}else if(list.size()>30){
					width = "240%";
				}
			}
			request.setAttribute("width", width);
			
			// Five fixed client columns come first, then the configured fields, for cmt_client
			// rows of this batch joined to cmt_client_expend and cmt_client_fieldtemp by cid.
			sql = "select assign_date,readcount,call_date,cstatename1,state "
					+ sf.toString()
					+ " from cmt_client,"
					+ "cmt_client_expend,cmt_client_fieldtemp where cmt_client.cid=cmt_client_expend.cid "
					+ "and cmt_client.cid=cmt_client_fieldtemp.cid and cmt_client.cimpbatch='"
					+ escapeSqlLiteral(bid) + "'";
			// Paged on cid; an error is printed and the same view is returned.
			this.udao.addListToPage(page, sql, ClientBean.class, "cid", true);

			return baseurl + "clientList";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "clientList";
	}

	@RequestMapping(value = "/module/client/imp/bclientFailList.ehtm")
	public String bclientFailList(@RequestParam("bid") String bid,HttpServletRequest request,ModelMap model) {
		PageBean page = new PageBean();
		page.setRequest(request);
		// Lists the duplicates recorded for the batch in cmt_imp_cid, with client_name holding the
		// matching existing client's name.
		String sql = "select b.cid,b.cname,b.telephone,a.client_name from cmt_imp_cid a,cmt_client_expend_temp b where a.cimpbatch=b.cimpbatch and a.cid=b.cid and a.cimpbatch='"
				+ escapeSqlLiteral(bid) + "'";
		try {
			this.udao.addListToPage(page, sql, ClientBean.class, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("urlAddress", "bclientFailList.ehtm");
		return baseurl + "bclientFailList";
	}

	
	@RequestMapping(value = "/module/client/imp/glFailList.ehtm")
	public String glFailList(@RequestParam("bid") String bid,HttpServletRequest request,ModelMap model) {
		PageBean page = new PageBean();
		page.setRequest(request);
		// Computes duplicates directly from the staging tables: temp rows whose phone is in
		// cmt_imp_temp, with the staged name as client_name.
		String sql = "select b.cid,b.telephone,b.cname,(select cname from cmt_imp_temp a where a.telephone=b.telephone and a.cimpbatch=b.cimpbatch limit 1 ) client_name from cmt_client_expend_temp b where b.cimpbatch='"+ escapeSqlLiteral(bid) + "' and telephone in (select telephone from cmt_imp_temp where cimpbatch=b.cimpbatch)";
		try {
			this.udao.addListToPage(page, sql, ClientBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("urlAddress", "glFailList.ehtm");
		return baseurl + "bclientFailList";
	}
	
	/**
	 * 公用选择客户资源主页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/impProject.ehtm")
	public String impProject(HttpServletRequest request, ModelMap model) {
		// sign only distinguishes the calling project, and a missing value becomes "".
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		model.addAttribute("sign",sign);
		return baseurl + "impProject";
	}
	
	/**
	 * 选择导入类别
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/impIndexProject.ehtm")
	public String impIndexProject(@RequestParam("id") String id,
			@RequestParam("falg") int falg, HttpServletRequest request) {
		request.setAttribute("r_id", id);
		request.setAttribute("falg", falg);
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		return baseurl + "impIndexProject";
	}
	
	/**
	 * 编辑导入任务信息
	 * 
	 * @param request
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/editTaskProject.ehtm")
	public String editTaskProject(@RequestParam("id") String id,
			@RequestParam("type") String type, ModelMap model,
			HttpServletRequest request) {
		// Like edit but without the export-number and date defaults; type "update" loads the task
		// by tid.
		ImpTaskBean tasknewBean = new ImpTaskBean();
		try {
			if ("0".equals(id)) {
				// 新增任务
				tasknewBean.setCtime(DateTs.currDateTime());
				tasknewBean.setState("0");
			} else {
				// 修改
				if ("update".equals(type)) {
					tasknewBean = (ImpTaskBean) this.udao.getBeanBySql(
							"select * from cmt_imptask where tid='" + escapeSqlLiteral(id) + "'",
							ImpTaskBean.class);
				} else {
					// 删除
					if ("del".equals(type)) {

					}
				}
			}
		} catch (Exception e) {
			logger.info(e.getMessage());
			e.printStackTrace();
		}
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		model.addAttribute("opTypeMap", this.udao.getTypeByECode("1173", true));
		model.addAttribute("formBean", tasknewBean);

		return baseurl + "editTaskProject";
	}
	
	/**
	 * 保存导入任务信息（非进入任务详细页面）
	 * 
	 * @param request
	 * @param tasknewBean
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/saveTaskProject.ehtm")
	public String saveTaskProject(HttpServletRequest request,
			@ModelAttribute("formBean") ImpTaskBean tasknewBean, ModelMap model) {
		// 设置当前操作员ID
		tasknewBean.setEmployeeId(request.getParameter("user_id"));
		tasknewBean.setBatchtotal("0");
		tasknewBean.setFilterstate("1");
		tasknewBean.setState("0");
		int id = this.udao.save("cmt_imptask", tasknewBean, "tid");
		// The returned id is put back on the bean so the info view can show the new task's tid.
		tasknewBean.setTid(String.valueOf(id));
		// The model key is lowercase "formbean", distinct from the bound "formBean".
		model.addAttribute("formbean", tasknewBean);
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		logger.info(id);
		return baseurl + "imptaskinfo";
	}
	
	/**
	 * CSV文件导入(CRM项目)
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeGotoProject.ehtm")
	public String executeGotoProject(@RequestParam("id") String id, ModelMap model,HttpServletRequest request) {

		// Loads the task for the project CSV form; parseInt fails on a non-numeric id.
		ImpTaskBean tasknewBean = (ImpTaskBean) this.udao.getBeanInfoByID(ImpTaskBean.class,"cmt_imptask", "tid", Integer.parseInt(id));
		model.addAttribute("taskBean", tasknewBean);
		ImpBatchBean batchNewBean = new ImpBatchBean();
		batchNewBean.setBtype("1");
		batchNewBean.setTid(id);
		// Start row "1" becomes "0" in the handler before it reaches the reader.
		batchNewBean.setStartRowId("1");
		model.addAttribute("formBean", batchNewBean);
		model.addAttribute("origin", this.udao.getTypeByECode("1245", false));
		//获取动态请求参数，判断是什么项目走的流程
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		return baseurl + "batchExecuteProject";
	}

	/**
	 * CSV文件导入(CRM项目)
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeBatchProject.ehtm")
	public String executeBatchProject(@RequestParam("bfile") MultipartFile bfile,
			HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean batchBean, ModelMap model) {
		
		// Project CSV import: the TXT handler's save-then-read order with the CSV reader, no
		// origin or phone-type keys, and the batch name copied into the second save.
		int count = 0;
		Integer rowCount = 0;
		Integer factRowCount = 0;
		Integer failureRowCount = 0;
		Integer blanklineRowCount = 0;
		
		ImpBatchBean impBean = new ImpBatchBean();
		
		String bname = request.getParameter("bname");
		String origin = request.getParameter("origin");
		String bexportNum = request.getParameter("bexportNum");
		String bFileTotal = "0";
		String bSuccessTotal = "0";
		String bFailTotal = "0";
		String bStartRowIndex = request.getParameter("startRowId");
		String bFilePath = "";
		String bFailFilePath = "";
		Date btime = new Date();
		String btimes = btime.toString();
		String bFileType = "0";
		String user_name = request.getParameter("user_name");
		String tid = batchBean.getTid();
		// Same 1-based conversion as the other import handlers, computed outside the try.
		String StartRow = String.valueOf((Integer.parseInt(bStartRowIndex)) - 1);
		MultipartFile stfile = batchBean.getBfile();
		String failfile = "";
		try {
			String oldpath = "";
			String newpath = "";
			if (stfile.getOriginalFilename() != null
					&& !"".equals(stfile.getOriginalFilename())) {
				oldpath = stfile.getOriginalFilename();
				int dot = oldpath.lastIndexOf(".");
				String ext = dot >= 0 ? oldpath.substring(dot) : "";
				if (FileUtils.runsOnServer(ext)) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return baseurl + "executeFail";
				}
				newpath = DateTs.getFormatCurrDate()
						+ ext;
				String wpath = this.fReader.getSystem()
						+ FileUtil.getMainPath() + "upload/" + newpath;
				bFilePath = wpath;
				// 读取数据
				batchBean.setOldpath(oldpath);
				batchBean.setNewpath(newpath);
				batchBean.setFilterstate("1");
				batchBean.setImptime(DateTs.currDateTime());
				batchBean.setImpEmpId(this.udao.getUserInfo(request).getUser_id());
				count = this.udao.save("cmt_batch", batchBean, "bid");
				SaveFileFromInputStream(stfile.getInputStream(), wpath);
				this.fReader.mappingToKey("CIMPBATCH", String.valueOf(count));
				this.fReader.mappingToKey("CIMPTASK", batchBean.getTid());
				this.fReader.mappingToKey("USER_ID", this.udao.getUserInfo(request).getUser_name());
				this.fReader.mappingToKey("falg", "1");
				// Reads the copy saved under the reader's system path, not a path returned by
				// udao.upLoadFile.
				Map<String, String> map = this.fReader.impContentByCsv(wpath,StartRow);
				rowCount = Integer.parseInt(map.get("rowCount"));// 导入文件的总行数
				factRowCount = Integer.parseInt(map.get("factRowCount"));// 成功导入行数
				failureRowCount = Integer.parseInt(map.get("failureRowCount"));// 失败导入行数
				blanklineRowCount = Integer.parseInt(map.get("blanklineRowCount"));// 空行数
				failfile = map.get("failfile");
				logger.info(map.get("rowCount"));
				
				bFileTotal = map.get("rowCount");
				bSuccessTotal = map.get("factRowCount");
				bFailTotal = map.get("failureRowCount");
				
			}

			// The name is copied so the second save of this batch keeps it.
			impBean.setBname(batchBean.getBname());
			impBean.setBid(String.valueOf(count));
			impBean.setSumNum(rowCount.toString());
			impBean.setSucNum(factRowCount.toString());
			impBean.setBfailfilepath(failfile);
			this.udao.save("cmt_batch", impBean, "bid");
			sjt.update("update cmt_imptask set batchtotal=(batchtotal+1) where tid=?", batchBean.getTid());
			// The three check columns all receive the success count, e.g. 50 rows with 45
			// successes store impfail 5 and 45 in each check column.
			sjt.update("insert into cmt_imptask_stat(taskid, batchid, impsucc, impfail,notnullsuc,datafmsucc,repeatchksucc) values(?,'"+count+"','"+factRowCount+"','"+((rowCount)-(factRowCount))+"','"+factRowCount+"','"+factRowCount+"','"+factRowCount+"')", batchBean.getTid());
		} catch (Exception ex) {
			ex.printStackTrace();
			request.setAttribute("fileFail", "导入失败");
			return baseurl + "executeFail";
		}
		
		model.addAttribute("failureRowCount", failureRowCount);
		model.addAttribute("blanklineRowCount", blanklineRowCount);
		
		model.addAttribute("batchBean", impBean);
		model.addAttribute("bid", count);
		
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		return baseurl + "executeSucProject";
	}
	
	/**
	 * TXT文件导入(CRM项目)
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeGotoTxtProject.ehtm")
	public String executeGotoTxtProject(@RequestParam("id") String id, ModelMap model,HttpServletRequest request) {
		// Loads the task for the project TXT form; btype "2" marks the batch as TXT.
		ImpTaskBean tasknewBean = (ImpTaskBean) this.udao.getBeanInfoByID(ImpTaskBean.class,"cmt_imptask", "tid", Integer.parseInt(id));
		model.addAttribute("taskBean", tasknewBean);
		ImpBatchBean batchNewBean = new ImpBatchBean();
		batchNewBean.setBtype("2");
		batchNewBean.setTid(id);
		batchNewBean.setStartRowId("1");
		model.addAttribute("origin", this.udao.getTypeByECode("1245", false));
		model.addAttribute("formBean", batchNewBean);
		//获取动态请求参数，判断是什么项目走的流程
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		return baseurl + "impBatchByTxtProject";
	}

	/**
	 * TXT文件导入(CRM项目)
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/executeBatchTxtProject.ehtm")
	public String executeBatchTxtProject(@RequestParam("bfile") MultipartFile bfile,
			HttpServletRequest request,
			@ModelAttribute("formBean") ImpBatchBean batchBean, ModelMap model) {
		
		// Project TXT import, matching executeBatchProject except that impContentByTxt reads the
		// file.
		int count = 0;
		Integer rowCount = 0;
		Integer factRowCount = 0;
		Integer failureRowCount = 0;
		Integer blanklineRowCount = 0;

		ImpBatchBean impBean = new ImpBatchBean();
		
		String bname = request.getParameter("bname");
		String origin = request.getParameter("origin");
		String bexportNum = request.getParameter("bexportNum");
		String bFileTotal = "0";
		String bSuccessTotal = "0";
		String bFailTotal = "0";
		String bStartRowIndex = request.getParameter("startRowId");
		String bFilePath = "";
		String bFailFilePath = "";
		Date btime = new Date();
		String btimes = btime.toString();
		String bFileType = "0";
		String user_name = request.getParameter("user_name");
		String tid = batchBean.getTid();
		String StartRow = String.valueOf((Integer.parseInt(bStartRowIndex)) - 1);
		MultipartFile stfile = batchBean.getBfile();
		String failfile = "";
		try {
			String oldpath = "";
			String newpath = "";
			if (stfile.getOriginalFilename() != null
					&& !"".equals(stfile.getOriginalFilename())) {
				oldpath = stfile.getOriginalFilename();
				int dot = oldpath.lastIndexOf(".");
				String ext = dot >= 0 ? oldpath.substring(dot) : "";
				if (FileUtils.runsOnServer(ext)) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return baseurl + "executeFail";
				}
				newpath = DateTs.getFormatCurrDate()
						+ ext;
				String wpath = this.fReader.getSystem()
						+ FileUtil.getMainPath() + "upload/" + newpath;
				bFilePath = wpath;
				// 读取数据
				batchBean.setFilterstate("1");
				batchBean.setOldpath(oldpath);
				batchBean.setNewpath(newpath);
				batchBean.setImptime(DateTs.currDateTime());
				batchBean.setImpEmpId(this.udao.getUserInfo(request).getUser_id());
				count = this.udao.save("cmt_batch", batchBean, "bid");
				SaveFileFromInputStream(stfile.getInputStream(), wpath);
				this.fReader.mappingToKey("CIMPBATCH", String.valueOf(count));
				this.fReader.mappingToKey("CIMPTASK", batchBean.getTid());
				this.fReader.mappingToKey("USER_ID", this.udao.getUserInfo(request).getUser_name());
				this.fReader.mappingToKey("falg", "1");
				// The TXT reader gets the same start-row value convention as the CSV reader.
				Map<String, String> map = this.fReader.impContentByTxt(wpath,StartRow);
				rowCount = Integer.parseInt(map.get("rowCount"));// 导入文件的总行数
				factRowCount = Integer.parseInt(map.get("factRowCount"));// 成功导入行数
				failureRowCount = Integer.parseInt(map.get("failureRowCount"));// 失败导入行数
				blanklineRowCount = Integer.parseInt(map.get("blanklineRowCount"));// 空行数
				failfile = map.get("failfile");
				logger.info(map.get("rowCount"));
				
				bFileTotal = map.get("rowCount");
				bSuccessTotal = map.get("factRowCount");
				bFailTotal = map.get("failureRowCount");
			}
			// The name is copied so the second save on the same bid keeps it.
			impBean.setBname(batchBean.getBname());
			impBean.setBid(String.valueOf(count));
			impBean.setSumNum(rowCount.toString());
			impBean.setSucNum(factRowCount.toString());
			impBean.setBfailfilepath(failfile);
			this.udao.save("cmt_batch", impBean, "bid");
			sjt.update("update cmt_imptask set batchtotal=(batchtotal+1) where tid=?", batchBean.getTid());
			// Same stat row layout as the project CSV import, with the success count in all three
			// check columns.
			sjt.update("insert into cmt_imptask_stat(taskid, batchid, impsucc, impfail,notnullsuc,datafmsucc,repeatchksucc) values(?,'"+count+"','"+factRowCount+"','"+((rowCount)-(factRowCount))+"','"+factRowCount+"','"+factRowCount+"','"+factRowCount+"')", batchBean.getTid());
		} catch (Exception ex) {
			logger.info(ex.getMessage());
			ex.printStackTrace();
			request.setAttribute("fileFail", "导入失败");
			return baseurl + "executeFail";
		}
		model.addAttribute("failureRowCount", failureRowCount);
		model.addAttribute("blanklineRowCount", blanklineRowCount);
		model.addAttribute("batchBean", impBean);
		model.addAttribute("bid", count);
		//获取动态请求参数，判断是什么项目走的流程
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "";
		}
		request.setAttribute("sign",sign);
		return baseurl + "executeSucProject";
	}
	
	/**
	 * 跳转到选择部门和人的页面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/selectUser.ehtm")
	public String selectUser(HttpServletRequest request) {
		// items stays null when the session has no userinfo or the tree query fails.
		List<TreeBean> treeUsers = null;
		if (request.getSession().getAttribute("userinfo") != null) {
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			// 获得用户类型进行数据过滤
			String corp_id = userCTIBean.getCorp_id();
			String user_type = userCTIBean.getUser_type();
			String selCorpid = request.getParameter("selCorpid");
			// 自动联动使用
			String type = request.getParameter("type");
			String st_principal = request.getParameter("id");
			try {
				// The tree filter uses the session's department and user type; selCorpid narrows
				// only the listed users.
				treeUsers = this.getUserTree(request, corp_id, user_type,selCorpid, type, st_principal);
			} catch (Exception e) {
				logger.debug("获取用户列表失败：" + this.getClass().getName());
				e.printStackTrace();
			}
			
		}
		request.setAttribute("items", treeUsers);
		return baseurl + "selectUser";
	}
	
	/**
	 * 获取树构造
	 * 
	 * @param request
	 * @param copr_id
	 * @param roleFlag
	 * @param selCorpid
	 * @param type
	 * @param st_principal
	 * @return
	 * @throws Exception
	 */
	public List<TreeBean> getUserTree(HttpServletRequest request,
			String copr_id, String roleFlag, String selCorpid, String type,
			String st_principal) throws Exception {
		// 查询部门
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
						"userinfo");
		// 获得用户类型进行数据过滤
		String user_type = userCTIBean.getUser_type();
		// Only the session's user type and department drive the department filter; user type "1"
		// sees every department of dept_type 1 below level 4.
		String corp_id = userCTIBean.getCorp_id();
		String queryDeptString = "";
		if (user_type.equals("1")) {
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		} else if (user_type.equals("5")) {
			String parent_id = this.authordao.getPropertyByID(corp_id,
					"parent_id");
			// For types other than "1", departments are limited to the user's own department, its
			// children, its parent and department 1.
			queryDeptString = " select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = " + corp_id + " or parent_id = " + corp_id + " or dept_id = " + parent_id + " or dept_id = 1)  ";
		} else {
			String parent_id = this.authordao.getPropertyByID(corp_id,
					"parent_id");
			queryDeptString = " select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = "+ corp_id + " or parent_id = " + corp_id + " or dept_id = " + parent_id + " or dept_id = 1)  ";
		}
		// Users are appended as leaf rows with type 1 and their department as pid, while
		// department rows carry type 0; the aliases map onto TreeBean properties.
		queryDeptString += " union select u.user_id id, u.user_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id and u.user_type !=0 and p.dept_type =1 and dept_level != 4";
		List<Object> params = new ArrayList<Object>();
		// Appended after the union, so the selected department narrows only the user half, not the
		// department rows.
		if (selCorpid != null && !"".equals(selCorpid)) {
			queryDeptString += " and p.dept_id=?";
			params.add(selCorpid);
		}
		
		System.out.println("sql:" + queryDeptString);
		
		List<TreeBean> users = null;
		// The query string is set in every branch, so this query always runs.
		if (!"".equals(queryDeptString)) {
			users = sjt.query(queryDeptString,
					ParameterizedBeanPropertyRowMapper
							.newInstance(TreeBean.class), params.toArray());
		}
		return users;
	}
	
	
	/**
	 * 删除批次
	 * 
	 * @param bid
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/delBatch.ehtm")
	public String delBatch(@RequestParam("bid") String bid,HttpServletRequest request,ModelMap model) {
		// Deletes a batch and every row tied to it, then logs the action and re-renders the batch
		// list.
		String sql = "";
		sql = "delete from cmt_batch where bid=?";
		sjt.update(sql, bid);
		
		// Temp detail rows are found through cmt_client_temp, so they are removed before the temp
		// client rows that identify them.
		sql = "delete from cmt_client_expend_temp where cid in (select cid from cmt_client_temp where cimpbatch=?)";
		sjt.update(sql, bid);

		sql = "delete from cmt_client_temp where cimpbatch=?";
		sjt.update(sql, bid);
		
		sql = "delete from cmt_imptask_stat where batchid=?";
		sjt.update(sql, bid);

		// Like the temp tables, detail and field rows are looked up through cmt_client by batch,
		// so these deletes must precede the cmt_client delete.
		sql = "delete from cmt_client_expend where cid in (select cid from cmt_client t where t.cimpbatch=?)";
		sjt.update(sql, bid);
		
		sql = "delete from cmt_client_fieldtemp where cid in (select cid from cmt_client where cimpbatch=?)";
		sjt.update(sql, bid);
		
		// Client rows go last, after the expend and fieldtemp rows that were found through them.
		sql = "delete from cmt_client where cimpbatch=?";
		sjt.update(sql, bid);
		sql = "delete from cmt_imp_cid where cimpbatch=?";
		sjt.update(sql, bid);

		// The log text records the deleted batch id.
		zLogImpl.insert(new ZLogBean("", zLogImpl.getCName(""),
				udao.getUserInfo(request).getUser_id(), udao.getUserInfo(
						request).getUser_name(), ZLogBean.typeEnum.type3
						.getId(), "[删除批次编号：" + bid + "]。"));

		ImpBatchBean itbean = new ImpBatchBean();
		return this.batch_list(request, itbean, model);
	}

	/**
	 * 跳转到编辑导入模板
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/forwordEditStencil.ehtm")
	public String forwordEditStencil(HttpServletRequest request,
			HttpServletResponse response) {
		// Shows the template rows for the file type, defaulting to "1", which is the type
		// editStencil rewrites.
		String type = request.getParameter("type");
		if(type==null||"".equals(type)){
			type="1";
		}
		List<DBRelationBean> tabelInfoList = sjt
				.query(
						"select id,dbcolumn,dblength,dbtype,exlcolumn,temp,sort from exc_db_relation where filetype=? order by sort asc",
						ParameterizedBeanPropertyRowMapper
								.newInstance(DBRelationBean.class), type);

		request.setAttribute("tabelInfoList", tabelInfoList);
		return baseurl + "editStencil";
	}
	
	
	/**
	 * 前往编辑查询字段
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/forwordClientCustom.ehtm")
	public String forwordClientCustom(HttpServletRequest request, HttpServletResponse response) {
		// Every configured field except cid, ctype and province can be picked.
		List<CmtClientCustomBean> clientCustomList = new ArrayList<CmtClientCustomBean>();
		clientCustomList = sjt
				.query(
					"select * from cmt_client_custom t where t.field_name <> 'cid' and t.field_name<>'ctype' and field_name<>'province' ",
					ParameterizedBeanPropertyRowMapper.newInstance(CmtClientCustomBean.class));

		request.setAttribute("clientCustomList", clientCustomList);
		
		// A non-empty type shows the query-field view, otherwise the list view.
		String type = request.getParameter("type");
		if(type!=null && !"".equals(type)){
			return baseurl + "clientCustomQuery";
		}
		return baseurl + "clientCustomList";
	}
	
	/**
	 * 编辑模板字段
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/editStencilQuery.ehtm")
	public String editStencilQuery(HttpServletRequest request, HttpServletResponse response) {
		// Each comma-separated entry must have exactly four '@' parts; the first is the field name
		// and the second the display name, both stripped of quotes and spaces.
		String field_names = request.getParameter("field_names");
		if (field_names != null && !"".equals(field_names)) {
			String[] strFieldNames = field_names.split(",");
			List<Object[]> list = new ArrayList<Object[]>();
			for (int i = 0; i < strFieldNames.length; i++) {
				if (strFieldNames[i] != null && !"".equals(strFieldNames)) {
					String[] valus = strFieldNames[i].split("@");
					if(valus.length==4){
						// The field name, with quotes and spaces removed, is stored in cmt_target
						// as given.
						String fieldName = valus[0].replaceAll("'", "").replaceAll(" ", "");
						String tableName = "cmt_client_expend";
						// Field names containing "temp" belong to cmt_client_fieldtemp; all others
						// to cmt_client_expend.
						if(fieldName.indexOf("temp")!=-1){
							tableName = "cmt_client_fieldtemp";
						}
						
						Object[] objects = { 
							fieldName, 
							tableName,
							valus[1].replaceAll("'", "").replaceAll(" ", "")
						};
						list.add(objects);
					}
				}
			}
			// cmt_target is emptied and refilled only when at least one entry was valid, e.g.
			// "a@b@c" alone leaves the table unchanged.
			if (!list.isEmpty()) {
				sjt.update("delete from cmt_target ");
				sjt.batchUpdate("insert into cmt_target (field,tables,name,type,u_id,flag,primary_flag) values ( ?, ?, ?,1,'cid','1','0')", list);
			}
			// Both outcomes go to the same target list.
			return "redirect:/module/client/customquery/target/list.ehtm?type=1";
		}
		return "redirect:/module/client/customquery/target/list.ehtm?type=1";
	}
	
	/**
	 * 编辑模板默认字段
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/editStencil.ehtm")
	public String editStencil(HttpServletRequest request, HttpServletResponse response) {
		
		String field_names = request.getParameter("field_names");
		
		if (field_names != null && !"".equals(field_names)) {
			// Entries are parsed like in editStencilQuery: parts 0 to 3 become dbcolumn, temp
			// label, dbtype and dblength.
			String[] strFieldNames = field_names.split(",");
			List<Object[]> list = new ArrayList<Object[]>();
			for (int i = 0; i < strFieldNames.length; i++) {
				if (strFieldNames[i] != null && !"".equals(strFieldNames)) {
					String[] valus = strFieldNames[i].split("@");
					if(valus.length==4){
						// Excel column and sort follow the entry's position in the submitted list,
						// skipped entries included, e.g. if entry 1 is invalid, entry 2 gets
						// "Column2" and sort 3.
						Object[] objects = { 
							valus[0].replaceAll("'", "").replaceAll(" ", ""), 
							valus[2].replaceAll("'", "").replaceAll(" ", ""),
							valus[3].replaceAll("'", "").replaceAll(" ", ""),
							"Column" + i,
							"1003",
							"1",
							valus[1].replaceAll("'", "").replaceAll(" ", ""),
							i + 1
						};
						list.add(objects);
					}
				}
			}
			// The template is replaced only when at least one valid entry was found.
			if (!list.isEmpty()) {
				// Only filetype '1' rows are replaced; the fixed values "1003" and "1" fill userid
				// and filetype.
				sjt.update("delete from exc_db_relation where filetype='1'");
				sjt.batchUpdate("insert into exc_db_relation (dbcolumn, dbtype, dblength, exlcolumn, userid, filetype, temp, sort) values ( ?, ?, ?, ?, ?, ?, ?, ?)", list);
			}
		}
		
		// Re-renders the editor from the same request, whose type defaults to "1".
		return forwordEditStencil(request, response);
	}

	
	/**
	 * 导入号码归属地信息
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/phonearea.ehtm")
	public String phonearea(@RequestParam("rwid") int id,@RequestParam("bid") String bid,HttpServletRequest request) {
		//更新状态为未处理
		String sql=" update cmt_batch  set pastatus='0'  where bid=?";
		// Marks the batch's phone-area state as '0' before the lookup loop.
		sjt.update(sql, bid);
		sql=" select a.cid,b.telephone from cmt_client_temp a,cmt_client_expend_temp b where b.telephone<>'' and a.cid=b.cid and a.cimpbatch=?";
		try {
			List<ClientBean> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), bid);
			int length = list.size();
			for(int j=0;j<length;j++){
				String phone=list.get(j).getTelephone();
				String cid=list.get(j).getCid();
				// Telephones shorter than 7 characters are skipped.
				if(phone.length()<7){
					continue;
				}
				// The first 7 characters are the lookup key, e.g. "12345678901" gives "1234567".
				phone=phone.substring(0, 7);
				
				sql = " select * from phonearea where num=? ";
				List<PhoneAreaBean> listarea = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(PhoneAreaBean.class), phone);		
				// Only the first matching row is used, and area and t are written to the staged
				// detail row of that cid.
				if(listarea.size()>0){
					sql = " update cmt_client_expend_temp set  phonearea=? ,phonet=? where cid=? ";
					sjt.update(sql, listarea.get(0).getArea(), listarea.get(0).getT(), cid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// rwid is the task id, so the statistics page for that task is shown next.
		return batchStatistics(request, id);
	}
	
	
	/**
	 * ajax 获取信息，判断导入批次是否可以删除
	 * @throws IOException 
	 */
	@RequestMapping(value = "/module/client/imp/checkBatch.ehtm")
	public String checkBatch(HttpServletRequest request,HttpServletResponse response) throws IOException {
		// Plain-text reply for an AJAX call: the number of clients in the batch that have an
		// assigned agent.
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		String bid = request.getParameter("bid");
		int assignedCount = sjt.queryForInt("select count(*) from cmt_client where assign_agent>0 and cimpbatch=?", bid);
		// Returning null with the writer used means no view is rendered.
		out.println(assignedCount);
		return null;
	}
	
	
	/**
	 * 导出客户信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/expClientInfo.ehtm")
	public String expClientInfo(HttpServletRequest request, HttpServletResponse response) {
		// Exports every client of a batch to an .xls file, streams it as a download and deletes
		// the temporary file.
		response.setCharacterEncoding("GBK");
		
		String bid = request.getParameter("bid");
		
		String webRoot = "";
		
		try {
			webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
		} catch (FileNotFoundException e1) {e1.printStackTrace();}
		
		File f = new File(webRoot);
		String filename = "客户信息.xls";
		// The temporary file gets a random UUID name so concurrent exports do not share a path;
		// the download name is fixed.
		String fileName = f.getParent() + "/" + java.util.UUID.randomUUID() + ".xls";
	
		FileOutputStream fos = null;
		try {
			f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			
			//动态配置 
			List<CmtClientCustomBean> list = this.udao
					.getListBySql(
						"select * from cmt_client_custom order by tr_num,td_num ",
						CmtClientCustomBean.class);
			// Header order: the configured field names, then five fixed columns, matching the cell
			// order built in createExcelSheeet.
			String tableHeader[] = new String[list.size() + 5];
			StringBuffer sf = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				tableHeader[i] = list.get(i).getNow_cname();
				sf.append("," + list.get(i).getTable_name() + "."
						+ list.get(i).getField_name());
			}
			tableHeader[list.size()] = "分配时间";
			tableHeader[list.size()+1] = "联系次数";
			tableHeader[list.size()+2] = "最近联系时间";
			tableHeader[list.size()+3] = "销售状态";
			tableHeader[list.size()+4] = "客户周期";

			// The select returns the five fixed columns and the configured fields; the bean
			// properties are read back by name, so column order here does not matter.
			String sql = "select assign_date,readcount,call_date,cstatename1,state "
							+ sf.toString()
							+ " from cmt_client,"
							+ "cmt_client_expend,cmt_client_fieldtemp where cmt_client.cid=cmt_client_expend.cid "
							+ "and cmt_client.cid=cmt_client_fieldtemp.cid and cmt_client.cimpbatch=?";
			List<ClientBean> clientList = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), bid);

			ExportExclHelper pd = new ExportExclHelper();
			// The helper's header and row methods and demoSheet are static, so the lock keeps two
			// requests from writing into the same sheet at once.
			synchronized (ExportExclHelper.class) {
				pd = this.createExcelSheeet(pd, clientList, tableHeader, list);
				fos = new FileOutputStream(fileName);
				pd.exportExcel(ExportExclHelper.demoSheet, fos);
			}
			f = new File(fileName);
			if (f.exists()) {
				BufferedInputStream br = new BufferedInputStream(
						new FileInputStream(f));
				try {
				// The buffer is sized to the whole file, so one read usually copies it; a
				// zero-length file stops at once because read returns 0.
				byte[] buf = new byte[(int) f.length()];
				int len = 0;
				// Percent-escaped UTF-8 is ASCII, so the GBK conversion leaves the header value
				// unchanged.
				filename = java.net.URLEncoder.encode(filename, "UTF-8");
				filename = new String(filename.getBytes("UTF-8"), "GBK");
				response.reset();
				response.setCharacterEncoding("GBK");
				response.setContentType("application/vnd.ms-excel");

				response.setHeader("Content-Disposition",
						"attachment; filename=" + filename);

				OutputStream out = response.getOutputStream();
				while ((len = br.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.close();
				} finally {
					br.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// fos is null when an error happens before it is opened, and the resulting
				// exception is printed.
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The temporary file is deleted whether or not the export succeeded.
			new File(fileName).delete();
		}
		return null;
	}
	
	
	/**
	 * 客户已分配列表
	 * 
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/module/client/imp/assignClientList.ehtm")
	public String assignClientList(ModelMap model, HttpServletRequest request) {
		// Lists all clients of the batch with the assigned agent's real name and a contact-state
		// label.
		String bid = request.getParameter("bid");
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			// contect_state 0 to 3 map to labels; any other value yields null.
			this.udao.addListToPage(pageBean,"select c.assign_id,c.cid,ce.cname,ce.telephone,ce.impdate," +
					"(select real_name from pmt_user a where a.user_id=c.assign_agent) assign_agent," +
					"(case contect_state when 0 then '潜在' when 1 then '跟进' when 2 then '成功' when 3 then '待定' end) ctype" +
					" from cmt_client c,cmt_client_expend ce where c.cid=ce.cid and c.cimpbatch='"+ escapeSqlLiteral(bid) + "'",
							DailysalesAssignBean.class, "assign_agent", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "assignClientList";
	}
	
	
	/**
	 * 生成客户信息Excel表
	 * 
	 * @param pd
	 * @param ctiCrmList
	 * @param tableHeader
	 * @param list
	 * @return pd
	 */
	public ExportExclHelper createExcelSheeet(ExportExclHelper pd,
			List<ClientBean> ctiCrmList, String[] tableHeader, List<CmtClientCustomBean> list) {
		// Builds one row per client: configured fields read by reflection, then assign date, read
		// count, call date, state name and the mapped state label.
		String title = "客户信息";
		ExportExclHelper.createTableHeader(title, title, tableHeader);
		int rowIndex = 1;
		int length = ctiCrmList.size();
		for (int i = 0; i < length; i++) {
			ClientBean ctiCrmReportBean = ctiCrmList.get(i);
			String state = ctiCrmReportBean.getState();
			List<String> fList = new ArrayList<String>();
			for (CmtClientCustomBean bean : list) {
				fList.add(StringUtils.objectIsNotNull(getClientMethod(ctiCrmReportBean, bean.getField_name())));
			}
			fList.add(StringUtils.formatIsNotNull(ctiCrmReportBean.getAssign_date()));
			fList.add(StringUtils.formatIsNotNull(ctiCrmReportBean.getReadcount()));
			fList.add(StringUtils.formatIsNotNull(ctiCrmReportBean.getCall_date()));
			fList.add(StringUtils.formatIsNotNull(ctiCrmReportBean.getCstatename1()));
			// States "0" to "3" become labels, other values are written as they are, and null is
			// left to formatIsNotNull.
			if(state!=null){
				if ("0".equals(state)) {
					state = "未联系";
				} else if ("1".equals(state)) {
					state = "跟进";
				} else if ("2".equals(state)) {
					state = "成功";
				} else if ("3".equals(state)) {
					state = "失败";
				}
			}
			fList.add(StringUtils.formatIsNotNull(state));
			// Row numbering starts at 1 and rises by one per client.
			ExportExclHelper.createTableRow(fList, (short) rowIndex, null, null, null);
			rowIndex++;
		}
		return pd;
	}
	
	/**
	 * 通过反射获取对象中的属性
	 * 
	 * @param cbean
	 * @param fname
	 * @return
	 */
	public Object getClientMethod(ClientBean cbean, String fname) {
		// Reads a bean property by name through its JavaBeans getter, e.g. "telephone" calls
		// getTelephone.
		Class clazz = cbean.getClass();
		PropertyDescriptor prod;
		try {
		// PropertyDescriptor needs both a getter and a setter for the name, otherwise it throws
		// IntrospectionException.
		prod = new PropertyDescriptor(fname, clazz);
		Method getMethod = prod.getReadMethod();  
		return getMethod.invoke(cbean);
		} catch (IntrospectionException e) {
		e.printStackTrace();
		} catch (IllegalArgumentException e) {
		e.printStackTrace();
		} catch (IllegalAccessException e) {
		e.printStackTrace();
		} catch (InvocationTargetException e) {
		e.printStackTrace();
		} 
		// Any reflection failure yields "", so the cell is written empty.
		return "";
		}
	
	/**
	 * 生成excle报表
	 */
	@RequestMapping(value = "/module/client/imp/customExp.ehtm")
	public void customExp(HttpServletRequest request,HttpServletResponse response,ModelMap model){
		// Exports the clients whose cids are listed in clientArray, using only the fields marked
		// if_exp=1, to an .xls download.
		JSONArray array = new JSONArray();
		JSONObject json = new JSONObject(); 
		response.setCharacterEncoding("GBK");
		boolean flag = false;
		
		String fieldArray = request.getParameter("clientArray");
		
		String webRoot = "";
		
		try {
			webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
		} catch (FileNotFoundException e1) {e1.printStackTrace();}
		
		File f = new File(webRoot);
		String filename = "客户信息.xls";
		String fileName = f.getParent() + "/" + java.util.UUID.randomUUID() + ".xls";
	
		FileOutputStream fos = null;
		try {
			f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			
			//动态配置 
			List<CmtClientCustomBean> list = this.udao.getListBySql("select a.* from cmt_client_custom a left join cmt_custom_exp b on a.field_name=b.field_name where  b.if_exp=1 order by tr_num,td_num  ",CmtClientCustomBean.class);
			// Headers follow the exported fields only, with no fixed columns.
			String tableHeader[] = new String[list.size()];
			StringBuffer sf = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				tableHeader[i] = list.get(i).getNow_cname();
				// Show type "1" looks up the option name in tot_e_code by the field's choice_type
				// and stored value, aliased back to the field name.
				if("1".equals(list.get(i).getShow_type())){
					sf.append(",(select name from tot_e_code where p_id = "+list.get(i).getChoice_type()+" and value="+list.get(i).getField_name()+") "+list.get(i).getField_name()+"");
				}else if("4".equals(list.get(i).getShow_type())){
					sf.append(",concat((select name from cmt_citycode cc where cc.id=province ),(select name from cmt_citycode cc where cc.id=city ) ,(select name from cmt_citycode cc where cc.id=county )) province");
				}else{
					sf.append("," + list.get(i).getTable_name() + "." + list.get(i).getField_name());
				}
			}
			
			// The last character is dropped before splitting, e.g. "12,15," gives ["12","15"] and
			// placeholders "?,?"; a null or empty clientArray throws and is caught below.
			String[] cidValues = fieldArray.substring(0, fieldArray.length()-1).split(",");
			StringBuffer cidMarks = new StringBuffer();
			List<Object> cidParams = new ArrayList<Object>();
			for (String cidValue : cidValues) {
				cidMarks.append(cidMarks.length() > 0 ? ",?" : "?");
				cidParams.add(cidValue);
			}
			// substring(1) removes the comma that precedes the first selected column.
			String clientSql = "select " + sf.substring(1) + " from cmt_client ,cmt_client_expend ,cmt_client_fieldtemp  where cmt_client.cid=cmt_client_expend.cid and cmt_client.cid=cmt_client_fieldtemp.cid and cmt_client.cid in ("+cidMarks.toString()+")";
			System.out.println(clientSql);
			List<ClientBean> clientList = sjt.query(clientSql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), cidParams.toArray());

			ExportExclHelper pd = new ExportExclHelper();
			// Same static-sheet lock as in expClientInfo.
			synchronized (ExportExclHelper.class) {
				pd = this.customExcel(pd, clientList, tableHeader, list);
				fos = new FileOutputStream(fileName);
				pd.exportExcel(ExportExclHelper.demoSheet, fos);
			}
			f = new File(fileName);
			if (f.exists()) {
				BufferedInputStream br = new BufferedInputStream(new FileInputStream(f));
				try {
				byte[] buf = new byte[(int) f.length()];
				int len = 0;
				filename = java.net.URLEncoder.encode(filename, "UTF-8");
				filename = new String(filename.getBytes("UTF-8"),"GBK");
				response.reset();
				response.setCharacterEncoding("GBK");
				response.setContentType("application/vnd.ms-excel");
				response.setHeader("Content-Disposition", "attachment; filename=" + filename);
				OutputStream out = response.getOutputStream();
				while ((len = br.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.close();
				} finally {
					br.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			new File(fileName).delete();
		}
	}
	
	/**
	 * Like createExcelSheeet but writes only the configured fields, with no fixed columns or state
	 * label.
	 */
	public ExportExclHelper customExcel(ExportExclHelper pd,List<ClientBean> ctiCrmList, String[] tableHeader, List<CmtClientCustomBean> list) {
		String title = "客户信息";
		ExportExclHelper.createTableHeader(title, title, tableHeader);
		int rowIndex = 1;
		int length = ctiCrmList.size();
		for (int i = 0; i < length; i++) {
			ClientBean ctiCrmReportBean = ctiCrmList.get(i);
			String state = ctiCrmReportBean.getState();
			List<String> fList = new ArrayList<String>();
			for (CmtClientCustomBean bean : list) {
				fList.add(StringUtils.objectIsNotNull(getClientMethod(ctiCrmReportBean, bean.getField_name())));
			}
			ExportExclHelper.createTableRow(fList, (short) rowIndex, null, null, null);
			rowIndex++;
		}
		return pd;
	}
	
	
	/**
	 * 显示选项
	 */
	@RequestMapping(value = "/module/client/imp/showcode.ehtm")
	public String showcode(HttpServletRequest request,HttpServletResponse response){
			// Returns the options of the code table referenced by the named custom field's
			// choice_type.
			String id = request.getParameter("id");
			try {
				// The inner select must return at most one choice_type, so field_name is expected
				// to be unique in cmt_client_custom.
				List<SelectCodeBean> stbeanlist = sjt.query("select * from tot_e_code where p_id=(select choice_type from cmt_client_custom where field_name=?)", ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class), id);
				request.setAttribute("itemlist", stbeanlist);	
			} catch (Exception e) {
				e.printStackTrace();
			}
			return baseurl + "showcode";
	}
	
}
