/*
 * Serves the questionnaire-paper pages: listing, creating, editing and deleting papers, attaching
 * questions to a paper, setting answer-to-next-question branching, building a statistics view, and
 * two JSON actions that change a paper's state or copy a whole paper. The current paper id lives
 * in the session attribute sj_id, written by tab or by getSj_id whenever a request carries sj_id.
 * Later handlers such as selquestion, question, setting, tongji and saveselect read the paper from
 * there, so one of those calls must come first. Reads go through udao, which maps rows to beans
 * and pages them via a PageBean bound to the request. Direct inserts and updates go through sjt
 * with bind parameters.
 */
package com.tordazo.action.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.wjdc.AnswerBean;
import com.tordazo.bean.wjdc.PQAnswerBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.bean.wjdc.PaperQuestionBean;
import com.tordazo.bean.wjdc.QuestionBean;
import com.tordazo.cdao.wjdc.IWjdcDao;
import com.tordazo.dao.IUtilsDao;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every mapping and every returned view name is built from baseurl, so each page resolves to a
 * view of the same name under that folder.
 */
@Controller
public class PagerController {
	/**
	 * 基础模板
	 */
	private final String baseurl = "/module/wjdc/paper/";

	/**
	 * 基础DAO接口
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * Runs the parameterised insert, update and delete statements directly; its update call
	 * returns the affected row count, which changetState reports.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Used only by save, to write the paper's header rows and check-type rows from the submitted
	 * request for the id just saved.
	 */
	@Autowired
	private IWjdcDao wjdcDaoImpl;

	/**
	 * 记录器
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	
	/**
	 * 范围选择
	 */
	@RequestMapping({ baseurl+"tree.ehtm" })
	public String tree(HttpServletRequest request){
		// Echoes the type parameter back and loads every paper, unpaged; if the query fails the
		// exception is printed and the tree view still renders.
		try {
			request.setAttribute("type", request.getParameter("type"));
			List list = udao.getListBySql("SELECT * FROM qut_wj_paper", PaperBean.class);
			request.setAttribute("pape_list",list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"tree";
	}
	
	@RequestMapping({ baseurl+"tab.ehtm" })
	public String tab(@RequestParam("sj_id") String sj_id, HttpServletRequest request){
		// Sets the session paper id without loading anything; a non-numeric sj_id becomes null,
		// and storing null under a session name removes that attribute.
		request.getSession().setAttribute("sj_id",toPaperId(sj_id));
		return baseurl+"tab";
	}

	@RequestMapping({ baseurl+"detail.ehtm" })
	public String detail(HttpServletRequest request, ModelMap model){
		try {
			//用PageBean把查询到的信息传到detail页面，list方法也用到了
			PageBean pageBean = new PageBean();
			// The PageBean must be bound to the request before addListToPage so the paging helper
			// can read its paging input from it.
			pageBean.setRequest(request);
			//传过来问卷id查询问卷信息在页面显示
			String id = getSj_id(request);
			// The id comes from the sj_id parameter if present, otherwise from the session,
			// already reduced to plain digits by toPaperId.
			PaperBean cf = (PaperBean)udao.getBeanBySql("SELECT * FROM qut_wj_paper where paper_id="+id, PaperBean.class);
			model.addAttribute("dform", cf);
			
			//统计问卷的问题数
			String queryQueCount = "select count(1) from qut_wj_paper_question where paper_id = " + id;
			int quesCount = udao.queryFoInt(queryQueCount);
			request.setAttribute("questionCount", quesCount);

			//按问题类型统计数量
			String quesyTypeCount = "select question_type ,count(1) count " + " from qut_wj_question "
					+ "where group_id = " + id
					+ " group by question_type ";
			// Questions are counted per type where group_id equals the paper id; copyPaperNew sets
			// group_id to the new paper id for the same reason, so a copy gets its own counts.
			List quesTypeList = udao.addListToPage(pageBean, quesyTypeCount, QuestionBean.class, " ", false);
			request.setAttribute("quesTypeList", quesTypeList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"detail";
	}
	
	/**
	 * 测试问卷列表（上方）
	 * 
	 */
	@RequestMapping({ baseurl + "list.ehtm" })
	public String list(HttpServletRequest request) {
		try {
            PageBean page = new PageBean();
			page.setRequest(request);
			// The list is stored through the PageBean bound to the request and sorted by paper_id;
			// unlike checklist it includes the state column and every state.
			this.udao.addListToPage(page, "SELECT paper_id,  paper_name, remark, check_type, state  FROM qut_wj_paper ", PaperBean.class, "paper_id",false);
			request.setAttribute("type", request.getParameter("type"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}
	
	/**
	 * 测试问卷列表(设置问题用,验证过的)
	 * 
	 */
	@RequestMapping({ baseurl + "checklist.ehtm" })
	public String checklist(HttpServletRequest request) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Only papers with state 1 are offered here; add starts a paper at state 0, copies
			// start at 0, and changetState switches the value.
			this.udao.addListToPage(page, "SELECT paper_id,  paper_name, remark, check_type  FROM qut_wj_paper where  state=1", PaperBean.class, "paper_id",false);
			request.setAttribute("type", request.getParameter("type"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "checklist";
	}
	

	/**
	 * 设置问题（调整顺序以及更改问题内容）
	 */
	@RequestMapping({ baseurl+"selquestion.ehtm" })
	public String selquestion(HttpServletRequest request) {
		// Inner joins across four tables, so a linked question is listed only when its paper,
		// question and question group rows all exist.
		String sj_id = getSj_id(request);
		String basesql = "select pq.id,q.question_id,p.paper_name,q.question_title,pq.sort,q.question_type,g.group_name from qut_wj_paper_question pq,qut_wj_paper p,qut_wj_question q,qut_wj_question_group g " +
						 "where pq.paper_id="+sj_id+" " +
						 "and pq.paper_id=p.paper_id and pq.question_id=q.question_id" +
						 " and q.group_id=g.group_id";
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			this.udao.addListToPage(page, basesql, PaperQuestionBean.class,"sort",false);
			request.setAttribute("sj_id", sj_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "selquestion";
	}

	@RequestMapping({ baseurl+"question.ehtm" })
	public String question(HttpServletRequest request) {
		// Adding 0 to sort makes the ordering numeric, so sort 2 comes before sort 10 rather than
		// after it as text.
		String basesql = "select distinct pq.id,q.question_id,p.paper_name,q.question_title,pq.sort,q.question_type,g.group_name from qut_wj_paper_question pq,qut_wj_paper p,qut_wj_question q,qut_wj_question_group g " +
						 "where pq.paper_id="+getSj_id(request)+ " " +
						 "and pq.paper_id=p.paper_id and pq.question_id=q.question_id " +
						 "and q.group_id=g.group_id order by (pq.sort+0)";
		
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			this.udao.addListToPage(page, basesql, PaperQuestionBean.class,"sort",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"question";
	}

	@RequestMapping({ baseurl+"answer.ehtm" })
	public String answer(HttpServletRequest request) {
		
		// Only renders the answer view; it sets no attributes.
		return baseurl+"answer";
	}
	
	@RequestMapping({ baseurl+"add.ehtm" })
	public String add(HttpServletRequest request, ModelMap model) {
		PaperBean cf = new PaperBean();
		// A new paper starts at state 0, so it stays out of checklist until changetState sets it
		// to 1.
		cf.setState("0");
		// The check-type choices come from udao's type lookup for the code 229, as an ordered map
		// of entries for the edit form.
		TreeMap<String,String> tree = udao.getTypeByECode("229", false);
		request.setAttribute("check_type",tree);
		model.addAttribute("dform", cf);
		return baseurl+"edit";
	}
	
	@RequestMapping({ baseurl+"edit.ehtm" })
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) throws Exception {
		// The header rows and check-type rows are aliased into PaperBean fields so the edit view
		// can reuse one bean type; errors in these two queries leave the method, while an error in
		// the main paper query only leaves dform null.
		List<PaperBean> list = udao.getListBySql("SELECT name paper_name,remark FROM qut_wj_paper_hs where paper_id="+id, PaperBean.class);
		request.setAttribute("hss", list);
		
		List<PaperBean> clist = udao.getListBySql("SELECT name paper_name,check_type,remark FROM qut_wj_paper_checktype where paper_id="+id, PaperBean.class);
		request.setAttribute("clist", clist);
		
		TreeMap<String,String> tree = udao.getTypeByECode("229", false);
		request.setAttribute("check_type",tree);
		PaperBean cf = null;
		try {
			cf = (PaperBean)udao.getBeanBySql("SELECT * FROM qut_wj_paper where paper_id="+id, PaperBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl+"edit";
	}

	@RequestMapping({ baseurl+"save.ehtm" })
	public String save(@ModelAttribute("dform") PaperBean dform, HttpServletRequest request) {
		// udao.save returns the paper id, which the header and check-type saves need, so they must
		// run after it.
		int paper_id = this.udao.save("qut_wj_paper", dform, "paper_id");

		wjdcDaoImpl.saveHS(request, paper_id);
		wjdcDaoImpl.saveCT(request, paper_id);
		
		// sign is set for the view, and list is called directly so the same request renders the
		// refreshed list.
		request.setAttribute("sign", "1");
		return list(request);
	}

	@RequestMapping({ baseurl+"delete.ehtm" })
	public String delete(@RequestParam("id") int id, HttpServletRequest request) {
		request.setAttribute("sign", "1");
		// Only the qut_wj_paper row with this id is deleted; the list is then re-rendered with
		// sign set.
		this.udao.delByID("qut_wj_paper", "paper_id", id);
		return list(request);
	}
	
	/**
	 * 得到问卷id
	 */
	public String getSj_id(HttpServletRequest request){
		// A request parameter always wins and overwrites the session; the stored value is
		// normalised again on read. For example, sj_id=" 7 " stores and returns "7", and
		// sj_id="abc" clears the session id, so null is returned.
		if(request.getParameter("sj_id")!=null)
			request.getSession().setAttribute("sj_id",toPaperId(request.getParameter("sj_id")));
		return toPaperId((String)request.getSession().getAttribute("sj_id"));
	}
	
	/**
	 * Parses the value as a long and formats it back, which trims whitespace and drops leading
	 * zeros: " 007 " becomes "7". Null input, non-numeric text, or a number beyond long's range
	 * such as "99999999999999999999" all yield null.
	 */
	private static String toPaperId(String value){
		if(value == null)
			return null;
		try {
			return String.valueOf(Long.parseLong(value.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	/**
	 * 问题选项
	 */
	@RequestMapping({ baseurl+"setting.ehtm" })
	public String setting(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		try {
			// id here is a qut_wj_paper_question row id, not a question id, so the question id is
			// looked up first.
			int question_id = udao.queryFoInt("select question_id from qut_wj_paper_question where id="+id);
			QuestionBean cf = null;
			// The branching subqueries match qut_wj_pq_answer.answer_id against answer_sign, not
			// answer_id; when no branching row was saved for this paper question, next_question_id
			// and remark come back null.
			String answerQuesSqlString = "select distinct a.answer_id,a.answer_sign,a.answer_name,pq.id pq_id,"+
										 "(select pqa.next_question_id from qut_wj_pq_answer pqa where  pqa.answer_id=a.answer_sign and pq.id= pqa.pq_id)  next_question_id ,"+
										 "(select pqa.remark from qut_wj_pq_answer pqa where  pqa.answer_id=a.answer_sign and pq.id= pqa.pq_id)  remark "+
										 "from qut_wj_answer a,qut_wj_paper_question pq where "+
										 "a.question_id="+question_id+" and a.question_id=pq.question_id and pq.paper_id="+getSj_id(request);
			List list = udao.getListBySql(answerQuesSqlString, PQAnswerBean.class);
			request.setAttribute("answers", list);
			
			// Loads the paper-question row's sort and remark together with the question's title
			// and type for the form.
			cf = (QuestionBean)udao.getBeanBySql("select pq.question_id,q.question_title,q.question_type,pq.sort,pq.remark from qut_wj_paper_question pq,qut_wj_question q where pq.id= "+id+" and pq.question_id=q.question_id", QuestionBean.class);
			model.addAttribute("dform", cf);

			String paperid = getSj_id(request);
			String queryQueSqlString = "select p.question_id,q.question_title "+
									   " from qut_wj_paper_question p,"+
									   "qut_wj_question q where p.question_id = q.question_id "+
									   "and paper_id = "+paperid;
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// Every question on the current paper, offered as targets for each answer's next
			// question.
			List paperQuestionList = udao.addListToPage(pageBean, queryQueSqlString, QuestionBean.class, " ", false);
			request.setAttribute("paperQuestionList", paperQuestionList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"setting";
	}
	
	/**
	 * 保存问题设置
	 */
	@RequestMapping(baseurl+"savesetting.ehtm")
	 public String savesetting(@RequestParam("pq_id") int pq_id, HttpServletRequest request){
		// All existing branching rows for this paper question are removed first, so resubmitting
		// the form replaces its rows rather than adding duplicates.
		udao.delByID("qut_wj_pq_answer", "pq_id", pq_id);
		
		String[] answer_id = request.getParameterValues("answer_id");
		String[] next_question_id = request.getParameterValues("next_question_id");
		String[] remark = request.getParameterValues("remark");
		
		// sort and remark are written from the raw pq_sort and pq_remark parameters, with the row
		// id given as the pq_id string.
		sjt.update("update qut_wj_paper_question set sort=?, remark=? where id=? ",request.getParameter("pq_sort"),request.getParameter("pq_remark"), request.getParameter("pq_id"));
		
		// answer_id, next_question_id and remark are read in parallel by index, one position per
		// answer row of the form, and the loop runs over next_question_id's length. A blank target
		// is stored as "0", so "  " becomes 0 while "12" is kept.
		if(answer_id!=null){
			for(int i=0; i<next_question_id.length; i++){
					String nextQuestionId = "";
					if(next_question_id[i].trim().equals("")){
						nextQuestionId = "0";
					}else{
						nextQuestionId = next_question_id[i];
					}
					// Each inserted row gets its own id from udao's named counter for this table.
					int t_id = udao.getNextValueByName("qut_wj_pq_answer");
					sjt.update("INSERT INTO qut_wj_pq_answer (id,pq_id,answer_id,next_question_id,remark) VALUES (?,?,?,?,?)", t_id, pq_id, answer_id[i], nextQuestionId, remark[i]);
			 }
		}

		// The redirect's query string has no sj_id, so question.ehtm takes the paper from the
		// session attribute that getSj_id refreshed.
		return "redirect:/module/wjdc/paper/question.ehtm?id=" + getSj_id(request);
	}
	

	//保存选择的问题
	@RequestMapping({ baseurl+"saveselect.ehtm" })
	public String saveselect(HttpServletRequest request) throws Exception {
		// apps carries question ids; the ones already linked to the paper are skipped by string
		// comparison. For example, with 3 and 5 linked and apps 3 and 4, only 4 is inserted, with
		// sort and remark left unset.
		String[] str = request.getParameterValues("apps");
		String sj_id =getSj_id(request);
		List<QuestionBean> qlist = udao.getListBySql("select question_id from qut_wj_paper_question where paper_id="+sj_id, QuestionBean.class);
		for (int i = 0; str != null && i < str.length; i++) {
			boolean notExist = true;
			for(QuestionBean b : qlist){
				if(b.getQuestion_id().equals(str[i])){
					notExist = false;
					break;
				}
			}
			if(notExist){
				int t_id = udao.getNextValueByName("qut_wj_paper_question");
				sjt.update("insert into qut_wj_paper_question (id,paper_id,question_id) values (?,?,?)",t_id,sj_id,str[i]);
			}
		}
		return baseurl+"saveselect";
	}

	
	@RequestMapping({ baseurl+"delete_question.ehtm" })
	public String delete_question(HttpServletRequest request) throws Exception {
		// Here apps carries qut_wj_paper_question row ids, not question ids; getSj_id runs first
		// so an sj_id parameter updates the session before question(request) reads it.
		String[] str = request.getParameterValues("apps");
		getSj_id(request);
		for (int i = 0; str != null && i < str.length; i++) {
			sjt.update("delete from qut_wj_paper_question where id=?", str[i]);
		}
		return question(request);
	}
	
	@SuppressWarnings("unchecked")
	@RequestMapping({ baseurl+"tongji.ehtm" })
	public String tongji(HttpServletRequest request) throws Exception {
		String sj_id =getSj_id(request);//问卷id
		// Header rows for the statistics page, aliased into PaperBean as edit does.
		List<PaperBean> hs_list = udao.getListBySql("SELECT name paper_name,remark FROM qut_wj_paper_hs where paper_id="+sj_id, PaperBean.class);
		request.setAttribute("hss", hs_list);
		
		PaperBean pBean = (PaperBean)udao.getBeanBySql("select * from qut_wj_paper where paper_id="+sj_id, PaperBean.class);
		request.setAttribute("pBean", pBean);
		
		String sql = "select q.question_id,q.question_title,pq.remark from qut_wj_question q,qut_wj_paper_question pq where pq.paper_id="+sj_id+" and pq.question_id=q.question_id";
		List<QuestionBean> d_List = new ArrayList<QuestionBean>();
		List<QuestionBean> list = udao.getListBySql(sql, QuestionBean.class);

		int position = 1;
		for(QuestionBean bean : list){
			String question_id = bean.getQuestion_id();
			
			// Inner join with the branching table, so only answers that have a saved
			// qut_wj_pq_answer row for this paper question are listed, ordered by answer_sign.
			String s = "select a.question_id,a.answer_id,a.answer_sign,answer_name,pqa.next_question_id,pqa.remark from qut_wj_answer a,qut_wj_pq_answer pqa where a.question_id="+question_id+" and "+
					   "a.answer_sign=pqa.answer_id and pqa.pq_id="+
					   "(select id from qut_wj_paper_question pq where pq.paper_id="+sj_id+" and pq.question_id="+question_id+") order by a.answer_sign";
			List<AnswerBean> aList = udao.getListBySql(s, AnswerBean.class);
			bean.setAnswers(aList);
			// question_id is overwritten with the 1-based position after its answers were loaded,
			// so the view shows numbers: the third question gets "3".
			bean.setQuestion_id(String.valueOf(position));
			position++;
			d_List.add(bean);
		}
		request.setAttribute("q_list", d_List);

		// Any type parameter, even an empty one, selects the tongji_sex view instead of tongji.
		String str = request.getParameter("type");
	    if (str == null)
	    	return baseurl+"tongji";
	    return baseurl+"tongji_sex";
	}

	/**
	 * 修改状态
	 * 
	 */
	@RequestMapping({ baseurl + "changeState.ehtm" })
	public void changetState(HttpServletRequest request,
			HttpServletResponse response) {

		try {
			// The response is a JSON array with one object, e.g. [{"flag":true}] when the update
			// changed at least one row and [{"flag":false}] when no paper matched.
			boolean flag = false;
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			String stateString = request.getParameter("state");
			String paperIdString = request.getParameter("paperId");
			String updSqlString = "update qut_wj_paper set state = ?"
					+ " where paper_id = ?";
			// state and paperId are passed as strings through bind parameters; a missing parameter
			// binds as null.
			int flagcount = sjt.update(updSqlString, stateString, paperIdString);
			if (flagcount > 0) {
				flag = true;
			}
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 复制成新部分
	 * 
	 */
	@RequestMapping({ baseurl + "copyPaperNew.ehtm" })
	public void copyPaperNew(HttpServletRequest request,
			HttpServletResponse response) {
		// Writes the same single-object JSON array as changetState; on a caught exception the
		// stack trace is printed and no JSON is written.
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			String paperId = request.getParameter("paperId");
			//产生一个主id
			String newPagerIdString = String.valueOf(udao.getNextValueByName("qut_wj_paper"));
			//试卷表
			String copyPaperSqlString = "insert into qut_wj_paper (paper_id,paper_name, remark, check_type, state)"
										+ "select "+newPagerIdString+",'复件'||paper_name, "
										+ "remark, check_type, 0 "
										+ "from qut_wj_paper where paper_id = ?";
			// The new id is taken once, as a new paper's, before any insert, so the copied paper,
			// check-type, question, paper_question and hs rows all carry the same paper_id. The
			// copy's name gets the 复件 prefix and its state starts at 0.
			sjt.update(copyPaperSqlString, paperId); 
			//调查问卷验证类型表
			String copyPaperChecktype = "insert into qut_wj_paper_checktype (id, paper_id, check_type, remark, name) "
										+ "select seq_qut_wj_paper_checktype.nextval,"
										+ newPagerIdString+",check_type,remark,name "
										+ "from qut_wj_paper_checktype "
										+ " where paper_id = ?";
			// Check-type rows take their ids from the seq_qut_wj_paper_checktype sequence.
			sjt.update(copyPaperChecktype, paperId); 
			//问题表
			String copyQuestionString = "insert into qut_wj_question (question_id, question_title, question_type, group_id, remark)"
										+ "select (select max(question_id) from qut_wj_question)+row_number() over (order by question_id), "
										+ "question_title, "
										+ "question_type, "
										+newPagerIdString+", "
										+ "remark "
										+ "from qut_wj_question where group_id = ?";
			// New question ids are the current maximum plus a row number. For example, with a
			// maximum of 40 and three source questions, the copies get 41, 42 and 43. Source
			// questions are picked by group_id equal to the old paper id.
			sjt.update(copyQuestionString, paperId); 
			//填充题与问题关系表
			String copyPaperQueString = "insert into qut_wj_paper_question (id, paper_id, question_id, sort, remark) "
										+ "select (select max(id) from qut_wj_paper_question)+row_number() over (order by id), "
										+ newPagerIdString+", "
										+ "question_id, sort, remark "
										+ "from qut_wj_paper_question where paper_id = ?";
			// Copied paper_question rows keep the original question_id values, so the copy shares the
			// questions and their answers.
			sjt.update(copyPaperQueString, paperId);
			//答案流程表
			String copyAnsFlow = "insert into qut_wj_pq_answer (id, pq_id, answer_id, next_question_id, remark) "
								 + "select (select max(id) from qut_wj_pq_answer)+row_number() over (order by a.id), n.id, a.answer_id, a.next_question_id, a.remark "
								 + "from qut_wj_pq_answer a, qut_wj_paper_question o, qut_wj_paper_question n "
								 + "where a.pq_id = o.id and o.paper_id = ? and n.paper_id = ? and n.question_id = o.question_id";
			// Must run after the paper_question copy: each old branching row is joined to the new
			// paper-question row with the same question_id and gets that row's id. For example,
			// rows on old row 10 for question 5 move to new row 25 for question 5, with answer_id
			// and next_question_id unchanged.
			sjt.update(copyAnsFlow, paperId, newPagerIdString);
			
			//调查问卷表头表
			String copyHSsqlString = "insert into qut_wj_paper_hs (id,paper_id, remark, name)"
									+ "select seq_qut_wj_paper.nextval,"+newPagerIdString+",remark,name "
									+ "from qut_wj_paper_hs where paper_id = ?";

			// Header rows take their ids from seq_qut_wj_paper and keep their name and remark.
			sjt.update(copyHSsqlString, paperId);
			// The flag depends only on whether a new id was taken, not on how many rows
			// the inserts copied.
			if (newPagerIdString != null && !"".equals(newPagerIdString)) {
				jsonObject.put("flag", true);
			} else {
				jsonObject.put("flag", false);
			}
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查看问卷分配结果
	 * 
	 */

	@RequestMapping({ baseurl + "testResult.ehtm" })
	public String testResult(HttpServletRequest request,
			HttpServletResponse response) {
		// Only renders the testResult view; no data is loaded.
		return baseurl + "testResult";
	}
	
	/**
	 * 查看问卷结果
	 * 
	 */
	@RequestMapping({ baseurl + "queryPaper.ehtm" })
	public String queryPaper(HttpServletRequest request, HttpServletResponse response) {
		try {
			// Result rows are joined to detail rows where wjr.paper_id equals wjrd.id; this
			// PageBean is not bound to the request before addListToPage, unlike the other paged
			// queries.
			PageBean pageBean = new PageBean();
			String querySqlString = "select id, paper_id, st_tid, user_name, comments, create_time, unique_id, status "+
									"from qut_wj_result wjr,qut_wj_result_detail wjrd "+
									"where wjr.paper_id = wjrd.id ";
			List querPaperList = new ArrayList();
			querPaperList = udao.addListToPage(pageBean, querySqlString, PaperBean.class, " ", false); 
			request.setAttribute("paperList", querPaperList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "queryPaper";
	}
}
