/*
 * Spring MVC controller for work orders: creating, updating and deleting order rows, the operate
 * (handling) and state rows tied to them, list and detail pages, transfer, defer, recall and close
 * steps, talk-back orders, and call-recording lookup and FTP download. Most handlers read request
 * parameters, write through udao, sjt or the IWorkSingleOperate DAO, put results in the model or
 * request, and return a view under baseurl or a redirect. The request session is shared state:
 * handlers read userinfo, st_tid and CCLinkcallid from it, and edit writes complaintId to it. An
 * order is keyed by its category id (wcid) and its row id in the category's table (wjid). The add
 * path in edit writes the order row first, then the state, operate and recording-link rows.
 * workOption expects the state row that this sequence creates to already exist.
 */
package com.tordazo.action.service.worksingle;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.custom.WorkBasicBean;
import com.tordazo.bean.custom.WorkSingleBean;
import com.tordazo.bean.entity.PropertyBean;
import com.tordazo.bean.service.worksingle.CtiRecordBean;
import com.tordazo.bean.service.worksingle.HistoryWorkBean;
import com.tordazo.bean.service.worksingle.TalkBackOrderBean;
import com.tordazo.bean.service.worksingle.WorkSingleCategory;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.service.worksingle.WorkStateBean;
import com.tordazo.bean.service.worksingle.WorksingleRecordBean;
import com.tordazo.bean.service.worksingle.WstAskorderBean;
import com.tordazo.bean.service.worksingle.WstComplaintBean;
import com.tordazo.bean.workflow.WorkflowApplicationBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.service.worksingle.IWorkSingleOperate;
import com.tordazo.cdao.telesales.saletask.IBusinessDao;
import com.tordazo.cdao.workflow.WorkflowAppDao;
import com.tordazo.cdao.workflow.WorkflowDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.CtiUtil;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.GetRecordWebServiceUtil;
import com.tordazo.util.StringUtils;
import com.tordazo.util.SysUtil;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.xml.sax.InputSource;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * @功能描述 处理意见增删改查
 */
@Controller
public class WorkSingleOperateController {
	
	/**
	 * 基础访问路径
	 */
	private static final String baseurl="/module/service/worksingle/";
			
	/**
	 * Supplies the logged-in user, generic bean saves keyed by a named column, list queries and
	 * paging. The handlers here call it for most of their reads and writes.
	 */
	@Autowired
	private IUtilsDao udao; //公用的dao
	
	/**
	 * Runs the parameterised statements and single-value queries, such as the pro_tid, check_date,
	 * hfstat and statid statements, plus the generated update strings built by getSqlValue and
	 * getPropSql.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;
	
	/**
	 * Called only by saApproval, which has it write task content before the approvals list is
	 * reloaded.
	 */
	@Autowired
	private IBusinessDao businessdaoimpl;
	
	/**
	 * Builds the list SQL and the HTML fragments, and performs the state, delete, defer, recall,
	 * close and monitor writes that the handlers pass on to it.
	 */
	@Autowired
	private IWorkSingleOperate workSingleDao;
	
	/**
	 * Used by list to resolve, for each order, the workflow step, whether the flow has ended, and
	 * the action.
	 */
	@Autowired
	private WorkflowAppDao workflowAppDaoImpl;
	
	/**
	 * Called once, in the category "2" add path, to link the call log to the newly saved order id.
	 */
	@Autowired
	private IContactRecordDao contactRecordDaoImpl;
	
	@Autowired
	private WorkflowDao workflowDaoImpl;
	
	
	/**
	 * 自定义的日志
	 */
	private final Log logger = LogFactory.getLog(this.getClass());
	
	//日志Dao
	@Autowired
	private ZLogDao zLogImpl;
	
	/**
	 * 工单添加、编辑、删除的处理,以及工单状态更新：复核、回复、审核
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+ "edit.ehtm")
	public String edit(ModelMap model,HttpServletRequest request){
		//1.获取公共参数
		String calloutlogflag = request.getParameter("tclid");//呼叫日志标识，用于呼出后的话单保存
		// tclid and calloutlogflag read the same parameter. calloutlogflag keeps the raw value,
		// which may be null, for saveRecord. tclid is replaced with a generated key when the
		// parameter is missing or empty.
		String tclid = request.getParameter("tclid");
		if(calloutlogflag == null || "".equals(calloutlogflag)) //呼叫日志标识为空，则用当前时间加用户ID赋值
		{
			// Removes the colon, space and dash separators from the current date-time, so a
			// yyyy-MM-dd HH:mm:ss value becomes yyyyMMddHHmmss. The user id is then appended, so
			// one user's key changes from second to second.
			tclid = DateTs.currDateTime().replaceAll(":| |-", "")+udao.getUserInfo(request).getUser_id();
		}

		// Selects the branch below. "add", "update" and "del" each do work. Any other value, or
		// none, only fills the model attributes at the end and picks the view.
		String typeString = request.getParameter("type");//type：当前操作类型，add：增加；del:删除;update:修改
		String wcId = request.getParameter("wcId");
		String wcClassId = request.getParameter("wcClassId");
		String wcTable = request.getParameter("wcTable");
		String wjid=request.getParameter("wjid");
		
		//封装pro_tid,子流程编码
		String pro_tid = FormatUtil.isNullString(request.getParameter("pro_tid"),"0");
		//2.1 添加处理,typeString：add添加  
		if("add".equals(typeString)){	
			// Any exception in the add path lands in the catch below, which sets the same errorStr
			// text as the failure branches. This includes a NumberFormatException from pro_tid or
			// from sqlNumber. Rows written before the throw are not removed by this method.
			try {
				
				//获取字段属性：中文名称、英文名称，字段类型
				List wBasicList = udao.getListBySql("select a.tabId, a.fieldChName,fieldEnName, fieldType,a.fieldprimarykey from wst_workbasic a,wst_workcategory b where b.wcTable=a.tabName and b.wcId="+sqlNumber(wcId), WorkBasicBean.class);
				//定义字段信息
				List<String> enNameList=new ArrayList<String>();
				// enTypeMap and priValueMap are keyed by the field's English name. When
				// wst_workbasic lists the same name twice, the later row wins.
				Map<String,String> enTypeMap=new HashMap<String,String>();
				Map<String,String> enValueMap=new HashMap<String,String>();
				Map<String,String> priValueMap=new HashMap<String,String>();
				// Becomes true when any field of the category is flagged as a key. Only the exact
				// text "1" in fieldprimarykey counts as a flag.
				boolean isPrikey=false;//主键值:主键有值返回真，没有则为否
				for(Object item:wBasicList){
					WorkBasicBean wBasicBean=(WorkBasicBean)item;
					enNameList.add(wBasicBean.getFieldEnName());
					enTypeMap.put(wBasicBean.getFieldEnName(), wBasicBean.getFieldType());
					priValueMap.put(wBasicBean.getFieldEnName(), wBasicBean.getFieldPrimaryKey());
					if("1".equals(wBasicBean.getFieldPrimaryKey())){
						isPrikey=true;
					}
				}
				//如果存在字段信息
				if(enNameList.size()>0){
					//获取字段对应值
					for(String enName:enNameList){
						String enValue = request.getParameter(enName);
						enValueMap.put(enName, enValue);
					}
					
					
					//写入对应字段值
					String seqstr="";
					if(!isPrikey){
						seqstr="0";
					}
					// Category "2" is stored through the askorder bean with the full client
					// profile, and every other category through the complaint bean. A null wcId
					// never reaches this line: sqlNumber turns it into SQL null in the query
					// above, the comparison matches no rows, and enNameList stays empty.
					if(wcId.equals("2")){
						
						String clientid      =request.getParameter("clientid");//客户标识			
						String clientname    =request.getParameter("clientname");//姓名
						String birthdate     =request.getParameter("birthdate");//出生年月
						String csex          =request.getParameter("csex");//性别
						String mobile        =request.getParameter("mobile");//电话
						String chomeaddress  =request.getParameter("chomeaddress");//地址
						String phone         =request.getParameter("phone");//固定电话
						String birthplace    =request.getParameter("birthplace");//籍贯
						String unitsrole     =request.getParameter("unitsrole");//单位职务
						String qq            =request.getParameter("qq");//QQ
						String email         =request.getParameter("email");//电子邮件
						String post          =request.getParameter("post");//邮政编码
						String fax           =request.getParameter("fax");//传真
						String nation        =request.getParameter("nation");//国籍
						String corpaddress   =request.getParameter("corpaddress");//单位地址
						String theircompany  =request.getParameter("theircompany");//所在单位
						String msn           =request.getParameter("msn");//MSN
						String hcid          =request.getParameter("hcid");//小灵通
						String website       =request.getParameter("website");//主页
						String cidcardno     =request.getParameter("cidcardno");//证件号码	
						String name          =request.getParameter("name");//责任人
						String empid         =request.getParameter("empid");//服务人员
						String tsfs          =request.getParameter("tsfs");//投诉方式
						String ywtype        =request.getParameter("ywtype");//业务类型
						String zxcontext     =request.getParameter("zxcontext");//客户诉求
						String clremark      =request.getParameter("clremark");//备注
						String dfcontext      =request.getParameter("dfcontext");//对罚款的处理意见
						
						String ffstat     =request.getParameter("ffstat");
					
						
						// When absent, ffmonery defaults to "" and isfp to "0". Every other field
						// here stays null when it is not posted.
						String ffmonery      = request.getParameter("ffmonery")==null?"":request.getParameter("ffmonery");//罚款金额
						String isfp      = request.getParameter("isfp")==null?"0":request.getParameter("isfp");//发票
						
						//保存问询内容
						WstAskorderBean wstAskorderBean=new WstAskorderBean();
						// Creation time and user are set only on add. The update path leaves them
						// null, so the stored values are kept.
						wstAskorderBean.setCreate_time(DateTs.currDateTime());
						wstAskorderBean.setCreate_use(udao.getUserInfo(request).getUser_name());	
						wstAskorderBean.setYwtype(ywtype);
						wstAskorderBean.setWttype(request.getParameter("wttype"));
						wstAskorderBean.setZxcontext(zxcontext);
						wstAskorderBean.setDfcontext(dfcontext);
						wstAskorderBean.setQdtype(request.getParameter("qdtype"));
						wstAskorderBean.setHftype(request.getParameter("hftype"));
						wstAskorderBean.setClientid(clientid);
						wstAskorderBean.setClientname(clientname);
						wstAskorderBean.setTelno(request.getParameter("telno"));//家庭电话,区别于固定电话
						wstAskorderBean.setMobile(mobile);
						wstAskorderBean.setFax(fax);
						wstAskorderBean.setEmail(email);
						wstAskorderBean.setBirthdate(birthdate);
						wstAskorderBean.setCsex(csex);							
						wstAskorderBean.setTelephone(request.getParameter("telephone"));//手机号
						wstAskorderBean.setChomeaddress(chomeaddress);
						wstAskorderBean.setPhone(phone);
						wstAskorderBean.setBirthplace(birthplace);
						wstAskorderBean.setUnitsrole(unitsrole);
						wstAskorderBean.setQq(qq);
						wstAskorderBean.setPost(post);
						wstAskorderBean.setNation(nation);
						wstAskorderBean.setCorpaddress(corpaddress);
						wstAskorderBean.setTheircompany(theircompany);
						wstAskorderBean.setMsn(msn);
						wstAskorderBean.setHcid(hcid);
						wstAskorderBean.setWebsite(website);
						wstAskorderBean.setCidcardno(cidcardno);
						wstAskorderBean.setName(name);
						wstAskorderBean.setEmpid(empid);
						wstAskorderBean.setTsfs(tsfs);
						wstAskorderBean.setClremark(clremark);
						wstAskorderBean.setHomephone(request.getParameter("homephone"));//住宅电话	
						wstAskorderBean.setTclid(tclid);
						wstAskorderBean.setFfstat(ffstat);
						wstAskorderBean.setFfmonery(ffmonery);
						wstAskorderBean.setIsfp(isfp);
						
						//客户号为空时先保存客户信息
						if(clientid==null || "".equals(clientid)){
							// With no posted clientid, saveClient creates a new cmt_client row.
							// The new cid is put on the bean before the save and is also passed to
							// saveRecord below.
							clientid=this.saveClient(request);
							wstAskorderBean.setClientid(clientid);
						}
						
						//保存pro_tid子流程编码  
						wstAskorderBean.setPro_tid(Integer.parseInt(pro_tid));
						
						// The value udao.save returns for the id column becomes seqstr. seqstr
						// serves as the new order's id (wjid) in the operate, state and recording
						// rows below, unless a wjid was posted.
						seqstr=String.valueOf(udao.save("wst_askorder", wstAskorderBean,"id"));
						// calloutlogflag is the raw tclid parameter, so it can be null here while
						// tclid holds the generated key.
						contactRecordDaoImpl.saveRecord(calloutlogflag,tclid,"complaintid",
								seqstr,clientid,udao.getUserInfo(request).getUser_id());
					}else{
						String clientid      =request.getParameter("clientid");//标识			
						String clientname    =request.getParameter("clientname");//受理人
						String csex          =request.getParameter("csex");//受理人性别
						String mobile        =request.getParameter("mobile");//受理人联系方式
						String chomeaddress  =request.getParameter("chomeaddress");//受理人家庭住址
						String name          =request.getParameter("name");//出错人
						String empid         =request.getParameter("empid");//出错人工号
						String dept         =request.getParameter("dept");//部门
						String tsfs          =request.getParameter("tsfs");//投诉方式
						String ywtype        =request.getParameter("ywtype");//业务类型
						String zxcontext     =request.getParameter("zxcontext");//客户诉求
						String clremark      =request.getParameter("clremark");//备注
						String dfcontext      =request.getParameter("dfcontext");//对罚款的处理意见
						
						WstComplaintBean wstComplaintBean=new WstComplaintBean();
						wstComplaintBean.setCreate_time(DateTs.currDateTime());
						wstComplaintBean.setCreate_use(udao.getUserInfo(request).getUser_name());	
						
						wstComplaintBean.setName(name);
						wstComplaintBean.setMobile(mobile);
						wstComplaintBean.setDept(dept);
						// Telephone, postcode and address are stored as empty strings rather than
						// taken from the request.
						wstComplaintBean.setTelno("");
						
						wstComplaintBean.setZxcontext(zxcontext);
						wstComplaintBean.setDfcontext(dfcontext);
						wstComplaintBean.setSex(csex);//受理人性别
						wstComplaintBean.setClientid(clientid);
						
						wstComplaintBean.setEmpid(empid);
						wstComplaintBean.setTsfs(tsfs);
						wstComplaintBean.setPostcode("");
						wstComplaintBean.setClientname(clientname);
						wstComplaintBean.setAddress("");
						wstComplaintBean.setYwtype(ywtype);	
						wstComplaintBean.setClremark(clremark);
						// pro_tid starts at 0 for complaints. The posted pro_tid reaches the row
						// only through the update statement further down, when wcTable names
						// wst_complaint.
						wstComplaintBean.setPro_tid(0);
						wstComplaintBean.setChomeaddress(chomeaddress);
						wstComplaintBean.setHomephone(request.getParameter("homephone"));//出错人电话
						
						//客户号为空时先保存客户信息
						if(clientid==null || "".equals(clientid)){
							clientid=this.saveClient(request);
							wstComplaintBean.setClientid(clientid);
						}
						
						seqstr=String.valueOf(udao.save("wst_complaint", wstComplaintBean,"id"));
						
						
					}
					
					// Overwritten on every add in this session, so it always holds the id from the
					// most recent add.
					request.getSession().setAttribute("complaintId", seqstr);//保存工单id
					//添加工单处理意见记录(wst_worksingleoperate)
					UserBean userBean=udao.getUserInfo(request);
					String deptid =userBean.getDept_id();//当前登陆用户部门
					
					// The logged-in user's id is recorded as the handler on both the operate row
					// and the state row.
					String wf_app_userid=userBean.getUser_id();
					WorkSingleOperateBean wsoBean=new WorkSingleOperateBean();			
					wsoBean.setEmpid(wf_app_userid);//处理人编码
					wsoBean.setWcid(wcId); //工单
					// A posted wjid takes precedence over the newly saved id, for both the operate
					// row and the state row.
					if(wjid !=null && !"".equals(wjid)){//工单业务
						wsoBean.setWjid(wjid);
					}else{
						wsoBean.setWjid(seqstr);//ID 编码
					}
					String wstate=request.getParameter("wstate");
					wsoBean.setWdate(DateTs.currDateTime());
					wsoBean.setWstate(wstate);//工单状态
					wsoBean.setIsendzb("0");
					wsoBean.setDeptid(deptid);
					// Holds the posted tclid, or the key generated at the top when none was
					// posted.
					wsoBean.setCalloutlogflag(tclid);
					
					//判断是否需要保存工单流转信息，由添加工单页面的zbstat或hfstat标示是否生成
					if(request.getParameter("zbstat")==null&&request.getParameter("hfstat")==null)
					{
						//判断两个值全为空
						model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");
					}
					else
					{
						// The state, operate and recording rows are written only when zbstat or
						// hfstat is present. When both are absent, only errorStr is set, but the
						// client check_date update after this block still runs.
						WorkStateBean wsBean=new WorkStateBean();
						wsBean.setZbstat(request.getParameter("zbstat"));  //是否转办
						wsBean.setHfstat(request.getParameter("hfstat"));  //是否需要回复
						wsBean.setWcstate(wstate);
						wsBean.setWcid(wcId);
						if(wjid !=null && !"".equals(wjid)){
							wsBean.setWjid(wjid);
						}else{
							wsBean.setWjid(seqstr);
						}
						wsBean.setCtime(DateTs.currDateTime());
						wsBean.setEmpid(wf_app_userid);
						//如果进入转办处理逻辑
						
						if("1".equals(request.getParameter("zbstat"))){
							// Transfer department, time limit and content are copied into both
							// rows only when zbstat is exactly "1".
							wsBean.setWcstate(wstate);
							wsBean.setZbdeptid(request.getParameter("zbdeptid"));// 转办部门
							wsBean.setZblimtime(request.getParameter("zblimtime"));//时限
							wsBean.setZbcontext(request.getParameter("zbcontext"));//转办内容 
							wsoBean.setZbdeptid(request.getParameter("zbdeptid"));//转办部门
							wsoBean.setZblimtime(request.getParameter("zblimtime"));//时限
							wsoBean.setZbremark(request.getParameter("zbcontext"));//转办内容
						}
						//如果进入回复处理逻辑
						if("1".equals(request.getParameter("hfstat"))){
							// Reply department and time limit are copied only when hfstat is
							// exactly "1", and only into the state row.
							wsBean.setHfdeptid(request.getParameter("hfdeptid"));// 回复部门
							wsBean.setHflimtime(request.getParameter("hflimtime"));// 回复时限
						}
						// Sets zblimtime on the operate row whatever zbstat is, so a posted limit
						// is stored even without a transfer.
						wsoBean.setZblimtime(request.getParameter("zblimtime"));
						
						//state表信息保存入库
						udao.save("wst_stateoperate", wsBean,"statid");//状态表		
						// The state row is saved with statid as its key column, then the operate
						// row is saved with no key column. workOption later finds this state row
						// by wcid and wjid.
						udao.save("wst_worksingleoperate", wsoBean);
						
						//添加工单与话单的对应关系，（话单内容在contactinfo表存储）
						String callno = request.getParameter("callno");
						// A non-empty CCLinkcallid in the session replaces the posted callno as
						// the recording id linked to the order.
						String CCLinkcallid=(String)request.getSession().getAttribute("CCLinkcallid");
						if((CCLinkcallid !=null) && (!"".equals(CCLinkcallid))){
							callno=CCLinkcallid;
						}
						WorksingleRecordBean wrBean=new WorksingleRecordBean();
						System.out.println("callno:"+callno);
						wrBean.setWcid(wsoBean.getWcid());
						wrBean.setWjid(wsoBean.getWjid());
						wrBean.setRecid(callno);
						udao.save("wst_worksinglerecord", wrBean);
						
						
						//更新子流程编码
						if (pro_tid != null && !"".equals(pro_tid)
								&& "wst_askorder".equals(wcTable.toLowerCase())) {
							// wcTable is lower-cased before the comparison. A null wcTable throws
							// here, after the three saves above, and the catch then sets the
							// failure text.
							String proSql = "update wst_askorder set pro_tid=? where id=?";
							sjt.update(proSql, pro_tid, wsoBean.getWjid());
						}else if(pro_tid != null && !"".equals(pro_tid)
								&& "wst_complaint".equals(wcTable.toLowerCase())){
							String proSql = "update wst_complaint set pro_tid=? where id=?";
							sjt.update(proSql, pro_tid, wsoBean.getWjid());
						}
						
						// The completed add path shows this errorStr text. The failure paths and
						// the catch set a different text.
						model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
						
						String clientid      =request.getParameter("clientid");//标识	
						//记录操作日志
				        if(clientid != null && !"".equals(clientid)){
							// Writes a log entry only when clientid was posted. The parameter is
							// read again here, so a client just created by saveClient gets no
							// entry.
							int count = zLogImpl.insert(new ZLogBean(
									clientid+"", zLogImpl.getCName(clientid+""), 
									udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), 
									ZLogBean.typeEnum.type8.getId(), "\u65b0\u589e\u5de5\u5355[\u7f16\u53f7\uff1a"+wsoBean.getWjid()+"]\u3002"));
							System.out.println("zq\u8bb0\u5f55\u65e5\u5fd7\uff1a"+count);
				        }
					}
					
					String clientid      =request.getParameter("clientid");//客户标识
					//更新客户检测时间
					if(clientid != null && !"".equals(clientid)){
						// Runs for a posted clientid whether or not the state rows were written
						// above.
						sjt.update("update cmt_client set check_date=? where cid=?", DateTs.currDateTime(), clientid);
					}
				}				
			} catch (Exception e) {				
				e.printStackTrace();
				// Uses the same text as the branch where zbstat and hfstat are both absent.
				model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");
			}			
			
			//2.2 修改处理,typeString：update更新   
		}else if("update".equals(typeString)){
			try {				
					// Stays 0 when no field changed or the category table does not match, because
					// runInsertSql is then never called.
					int i = 0;
					//是否转办
					String zbstat=request.getParameter("zbstat");
					// Categories other than "2" are updated through generated SQL that covers only
					// changed fields. Category "2" is saved again through its bean, which writes
					// the posted fields.
					if(!wcId.equals("2")){
							// Unlike the add query, this one does not select fieldprimarykey,
							// because generated updates do not touch key fields.
							List wBasicList = udao.getListBySql("select a.tabid, a.fieldchname,fieldenname,fieldtype from wst_workbasic a,wst_workcategory b where b.wctable=a.tabname and b.wcid="+sqlNumber(wcId), WorkBasicBean.class);
							//定义字段信息
							List<String> enNameList=new ArrayList<String>();
							Map<String,String> enTypeMap=new HashMap<String,String>();
							Map<String,String> enValueMap=new HashMap<String,String>();
							for(Object item:wBasicList){
								WorkBasicBean wBasicBean=(WorkBasicBean)item;
								enNameList.add(wBasicBean.getFieldEnName());
								enTypeMap.put(wBasicBean.getFieldEnName(), wBasicBean.getFieldType());
							}
							//如果存在字段信息
							if(enNameList.size()>0){
								//获取字段对应值
								for(String enName:enNameList){
									String enValue = request.getParameter(enName);
									enValueMap.put(enName, enValue);
								}					
								
								// Builds one e_property update for each property of the class that
								// has a posted value.
								List<String> propSqlStr = getPropSql(wcClassId,request);// 拼事实表更新
								// getSqlValue returns "" when the category table does not match
								// wcTable or when no posted field differs from the stored row. In
								// that case neither the work-table statement nor the property
								// statements run.
								String workSqlStr = getSqlValue(wcTable,wcId,wjid,enTypeMap,enValueMap);//拼本表更新
								if(!"".equals(workSqlStr)){//如果有工单信息更新，则修改值
									// Returns the row count of the work-table update, or -1 after
									// any exception.
									i = runInsertSql(workSqlStr, propSqlStr);
								}
							}
					}else{				
						String clientid      =request.getParameter("clientid");//标识			
						String clientname    =request.getParameter("clientname");//姓名
						String birthdate     =request.getParameter("birthdate");//出生年月
						String csex          =request.getParameter("csex");//性别
						String mobile        =request.getParameter("mobile");//联系方式
						String chomeaddress  =request.getParameter("chomeaddress");//家庭住址
						String phone         =request.getParameter("phone");//固定电话
						String birthplace    =request.getParameter("birthplace");//籍贯
						String unitsrole     =request.getParameter("unitsrole");//单位职务
						String qq            =request.getParameter("qq");//QQ
						String email         =request.getParameter("email");//电子邮件
						String post          =request.getParameter("post");//邮政编码
						String fax           =request.getParameter("fax");//传真
						String nation        =request.getParameter("nation");//国籍
						String corpaddress   =request.getParameter("corpaddress");//单位地址
						String theircompany  =request.getParameter("theircompany");//所在单位
						String msn           =request.getParameter("msn");//MSN
						String hcid          =request.getParameter("hcid");//小灵通
						String website       =request.getParameter("website");//主页
						String cidcardno     =request.getParameter("cidcardno");//证件号码		
						
						String name          =request.getParameter("name");//责任人
						String empid         =request.getParameter("empid");//服务人员
						String tsfs          =request.getParameter("tsfs");//投诉方式						
						String ywtype        =request.getParameter("ywtype");//业务类型
						String zxcontext     =request.getParameter("zxcontext");//客户诉求
						
						String clremark      =request.getParameter("clremark");//备注
						String dfcontext      =request.getParameter("dfcontext");//对罚款的处理意见
						
						WstAskorderBean wstAskorderBean=new WstAskorderBean();
							// The bean carries the existing id. A field that is not posted stays
							// null and keeps its stored value, as do the creation time and user.
							wstAskorderBean.setId(wjid);
							wstAskorderBean.setYwtype(ywtype);
							wstAskorderBean.setWttype(request.getParameter("wttype"));
							wstAskorderBean.setZxcontext(zxcontext);
							wstAskorderBean.setDfcontext(dfcontext);
							wstAskorderBean.setQdtype(request.getParameter("qdtype"));
							wstAskorderBean.setHftype(request.getParameter("hftype"));
							wstAskorderBean.setClientid(clientid);
							wstAskorderBean.setClientname(clientname);
							wstAskorderBean.setTelno(request.getParameter("telno"));//家庭电话,区别于固定电话
							
							wstAskorderBean.setMobile(mobile);
							wstAskorderBean.setFax(fax);
							wstAskorderBean.setEmail(email);
							//更新pro_tid
							wstAskorderBean.setPro_tid(Integer.parseInt(pro_tid));
							wstAskorderBean.setBirthdate(birthdate);
							wstAskorderBean.setCsex(csex);							
							wstAskorderBean.setTelephone(request.getParameter("telephone"));//手机号					
							wstAskorderBean.setChomeaddress(chomeaddress);
							wstAskorderBean.setPhone(phone);
							wstAskorderBean.setBirthplace(birthplace);
							
							wstAskorderBean.setUnitsrole(unitsrole);
							wstAskorderBean.setQq(qq);
							wstAskorderBean.setPost(post);
							wstAskorderBean.setNation(nation);
							wstAskorderBean.setCorpaddress(corpaddress);
							wstAskorderBean.setTheircompany(theircompany);
							wstAskorderBean.setMsn(msn);
							wstAskorderBean.setHcid(hcid);
							wstAskorderBean.setWebsite(website);
							wstAskorderBean.setCidcardno(cidcardno);
							wstAskorderBean.setName(name);
							
							wstAskorderBean.setEmpid(empid);
							wstAskorderBean.setTsfs(tsfs);
							wstAskorderBean.setClremark(clremark);
							wstAskorderBean.setHomephone(request.getParameter("homephone"));//住宅电话	
							// tclid is never null here: it is either posted or generated at the
							// top. So the stored tclid is replaced by a new key whenever none is
							// posted.
							wstAskorderBean.setTclid(tclid);														
						
						// For category "2", i is whatever udao.save returns for this bean.
						i =udao.save("wst_askorder", wstAskorderBean,"id");
					}
					//更新工单处理表，状态表
					
					int j =workSingleDao.updWorkSingleInfo(wcTable,wjid,wcId,zbstat,request);
					
					// Failure needs both i<0 and j<=0. For example, i=0 (nothing changed) with j=0
					// still takes the success branch, and so does i=-1 with j=1.
					if(i<0&&j<=0){
						model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");					
					}else{										
						model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
						String clientid      =request.getParameter("clientid");//标识	
						//记录操作日志
				        if(clientid != null && !"".equals(clientid)){
							// Uses the same log type and message text as the add branch, with the
							// posted wjid as the number. As in add, a log entry needs a posted
							// clientid.
							int count = zLogImpl.insert(new ZLogBean(
									clientid+"", zLogImpl.getCName(clientid+""), 
									udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(), 
									ZLogBean.typeEnum.type8.getId(), "\u65b0\u589e\u5de5\u5355[\u7f16\u53f7\uff1a"+wjid+"]\u3002"));
							System.out.println("zq\u8bb0\u5f55\u65e5\u5fd7\uff1a"+count);
				        }

					}			
			} catch (Exception e) {				
				e.printStackTrace();
				model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");
			}					
			
			//2.3 删除处理,typeString:del删除 
		}else if("del".equals(typeString)){
			// Deletion is done entirely by the DAO. Only a positive count shows the success text.
			int i=workSingleDao.delWorkSingleInfo(wcTable,wjid,wcId);
			if(i>0){
				model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");					
			}else{					
				model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");
			}				
		}	
		
		// Set on every path, including unknown types, so the result view can see type, wcid and
		// wjid.
		model.addAttribute("type", typeString);
		model.addAttribute("wcid", wcId);
		model.addAttribute("wjid", wjid);
		//判断是否从tab跳转过来
		String isclose = request.getParameter("isclose");
		model.addAttribute("isclose", isclose);
		
		//针对不同取后续跳转地址
		if("add".equals(typeString) || "1".equals(isclose))
		{
			// Add, or any request with isclose "1", shows the result page. Update, delete and
			// unknown types redirect to the listApproval page with type wh.
			return "/module/service/worksingle/succ";
		}
		else {
			return "redirect:"+baseurl+"listApproval.ehtm?type=wh";
		}

	}
	/**
	 * 功能描述：保存客户信息，返回当前客户标识
	 * @param request
	 * @return
	 */
	public String saveClient(HttpServletRequest request){
		// Only the name, phone, mobile, fax and email parameters are read. Each one is copied only
		// when it is non-empty, so absent values stay unset on the bean.
		ClientBean clientBean=new ClientBean();
		
		String cname      =request.getParameter("clientname");//姓名/标识	
		String telno     =request.getParameter("telno");//家庭电话
		String mobile     =request.getParameter("mobile");//手机号码
		String fax       =request.getParameter("fax");//传真，区别于单位传真
		String email          =request.getParameter("email");//电子邮件
		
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
			clientBean.setEmail(fax);
		}		
		
		if(email!=null && !"".equals(email)){
			clientBean.setEmail(email);
		}				
		
		//获取客户标识，同时插入cmt_client生产客户标识，保证主键和扩展表该客户id一致
		int cid;
		// Reading max(cid) and inserting the bare row run under one lock on this controller, so
		// calls made through it take turns between computing the next value and inserting it.
		synchronized (this) {
			// For example, when the largest existing cid is 41, the new client gets 42.
			cid=udao.queryFoInt("select max(cid) from cmt_client")+1;
			// The bare cmt_client row is inserted first, so the cmt_client_expend row saved below
			// carries the same cid.
			sjt.update("insert into cmt_client (cid) values ("+cid+")");
		}
		//添加客户信息扩展表
		clientBean.setImpdate(DateTs.currDateTime());//添加导入时间
		clientBean.setIn_time(DateTs.currDateTime());
		clientBean.setCid(String.valueOf(cid));
		// Import time and in_time both get the current date-time. ceid is the key column for the
		// extension row.
		udao.save("cmt_client_expend", clientBean,"ceid");
		// Returned as text. edit puts it into the order bean as clientid.
		return String.valueOf(cid);
	}
	
	/**
	 * 功能描述：首次进入待我审核的工单列表，主要用于待我审核、已审核（待归档）工单查询
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"listApproval.ehtm")
	public String listApproval(HttpServletRequest request, ModelMap model) {
		// type picks both the title and the state filter codes below. The same value is passed
		// back to the view as type.
		String typeStr = request.getParameter("type");//列表类型
		String tzflag =request.getParameter("tzflag");
		Map<String, String> stateMap = new TreeMap<String, String>();
		//动态标题
		model.addAttribute("workTile", "\u5de5\u5355"+workSingleDao.getTitleByWType(typeStr)+"\u5217\u8868");//方法获取动态标题
		
        //查询条件--工单大类
		WorkSingleCategory workSingleCategory=new WorkSingleCategory();
		
		// The category map fills the filter drop-down on the list page.
		TreeMap workCateMap=workSingleDao.getWorkCategoryMap(workSingleCategory);
		request.setAttribute("workCateMap", workCateMap);
		
		//查询条件--状态		
		if("sp".equals(typeStr)){
			// Each list type puts its own state codes into the filter. "query" takes the whole
			// dictionary from getTypeByECode, and an unknown or missing type leaves the map empty.
			stateMap.put("0", "\u6682\u5b58");
			stateMap.put("1", "\u5df2\u53d7\u7406");	
		}else if("df".equals(typeStr)){
			stateMap.put("3", "\u5df2\u5ba1\u6838");
			stateMap.put("22", "\u5df2\u8f6c\u529e");
		}else if("qr".equals(typeStr)){
			stateMap.put("4", "\u672a\u590d\u6838");
		}else if("hf".equals(typeStr)){
			stateMap.put("5", "\u5df2\u590d\u6838");
			stateMap.put("6", "\u672a\u56de\u590d");
		}else if("query".equals(typeStr)){
			// Replaces the TreeMap with whatever map the dictionary lookup returns.
			stateMap = udao.getTypeByECode("1594", false);
		}else if("wh".equals(typeStr)){
			stateMap.put("0", "\u6682\u5b58");			
		}else if("talkBack".equals(typeStr)){
			//回访管理状态查询
			stateMap.put("11", "\u672a\u56de\u590d");
			stateMap.put("12", "\u5df2\u56de\u590d");			
		}else if("fh".equals(typeStr)){
			stateMap.put("24", "\u5df2\u7b54\u590d");
		}else if("daida".equals(typeStr)){
			stateMap.put("23", "\u672a\u56de\u590d");
		}
		
		request.setAttribute("stateMap", stateMap);
		
		//权限控制登录人员客户类型
		UserCTIBean userBean=new UserCTIBean();
		// The userinfo session attribute must be present. If it is missing, getUser_type on the
		// next line throws, and nothing in this method catches it.
		userBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		String userType = userBean.getUser_type();
		// An empty or null user type is passed on as "0".
		if(userType !=null && !"".equals(userType)){
			request.setAttribute("userType", userType);
		}else{
			request.setAttribute("userType", "0");
		}
		
		// The DAO builds the list query from the request parameters, including type and the
		// filters set above.
		String sqlString=workSingleDao.getWorkSingleOptionSql(request);
		
		PageBean page = new PageBean();
		System.out.println(sqlString);
		page.setRequest(request);
		try {
			// An exception is printed and the page is left without rows, while the view is still
			// returned.
			udao.addListToPage(page, sqlString, WorkSingleOperateBean.class, "wcid", false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("type", typeStr);
		request.getParameter("querycalloutlogflag");
		String urlPage="worksingleApprovalList";
		// The view is worksingleTreatList for every list type.
		urlPage="worksingleTreatList";
		UserBean ub=udao.getUserInfo(request);
		request.setAttribute("deptname", ub.getDept_name());
		request.setAttribute("tzflag", tzflag);
		return baseurl+urlPage;		
	}
	/**
	 * 功能描述：拼出工单明细的更新SQL
	 * @param tabName 工单事实表名
	 * @param wcid 工单类别编码
	 * @param wjid 工单类别表关键字
	 * @param enTypeMap 字段对应数据类型
	 * @param enValueMap 字段对应值
	 * @return 返回拼好的SQL串
	 */
	private String getSqlValue(String tabName,String wcid,String wjid,
			Map<String, String> enTypeMap,Map<String, String> enValueMap){
		
		//工单事实表名须与工单类别中登记的表名一致
		String categoryTable = udao.queryFoString("select wctable from wst_workcategory where wcid = "+sqlNumber(wcid));
		// Returns "" unless the table registered for wcid equals tabName, ignoring case. edit then
		// skips the update and leaves i at 0.
		if(categoryTable==null || !categoryTable.equalsIgnoreCase(tabName)){
			return "";
		}
		//获取工单当前值
		List<Map<String, Object>> rowsList= workSingleDao.getWorkValueList(tabName.toLowerCase(),wcid,wjid);
		// Takes the first returned row as the current values. An empty result throws
		// IndexOutOfBoundsException, which reaches edit's catch.
		Map<String, Object>rowMap = rowsList.get(0);
		
		String sqlStr="";
		String sqlValStr="";
		if(enTypeMap!=null&&enTypeMap.size()>0&&enValueMap!=null){
			Iterator iterator = enTypeMap.keySet().iterator(); 
			 while(iterator.hasNext()) { 
				 String key = (String)iterator.next(); 
				 String type = enTypeMap.get(key);
				 String value = enValueMap.get(key);
				 System.out.println("value:"+value);
				 // Null or empty posted values are skipped, so this statement never clears a
				 // field.
				 if(value!=null&&!"".equals(value)){				
					 //值未变化则跳过
					 if(value.equals(rowMap.get(key))){					
						continue;	
					 }
					 // The field is treated as numeric only when "number" occurs after the first
					 // character of the lower-cased text from SysUtil.getTableFieldType. Numeric
					 // fields are written bare through sqlNumber, and all others as quoted,
					 // escaped text.
					 if(SysUtil.getTableFieldType(type).toLowerCase().indexOf("number")>0){
						 sqlValStr+=","+key+"="+sqlNumber(value);
					 }else{
						 sqlValStr+=","+key+"='"+sqlText(value)+"'";
					 }
				 }
			 }
			 if(!"".equals(sqlValStr)){
				 // substring(1) drops the leading comma. For example, a changed name "x" and a
				 // numeric amount "5" with wjid 12 give "update t set name='x',amount=5 where id =
				 // 12". Field order follows the HashMap.
				 sqlStr="update "+tabName.toLowerCase()+" set "+sqlValStr.substring(1)+" where id = "+sqlNumber(wjid);
			 }
		}
		System.out.println(sqlStr);
		return sqlStr;
	}
	/**
	 * 功能描述：根据大类ID获取属性表信息，生成更新e_property的SQL串
	 * @param wcClassId 属性大类编码
	 * @param request
	 * @return 更新SQL串列表
	 */
	private List<String> getPropSql(String wcClassId,
			HttpServletRequest request) {
		//查询属性大类中定义的属性
		List<String> propSqlStr=new ArrayList<String>();

		try {			
			// Lists the properties defined for the property class. Each property's name is also
			// the request parameter that carries its value.
			String propertySql = "select t.p_name,t.p_position from tot_e_property t where t.p_cid="+sqlNumber(wcClassId);
			List propList = udao.getListBySql(propertySql, PropertyBean.class);
			//定义字段信息
			String propNameStr ="";
			for(Object propItem:propList){
				PropertyBean propBean=(PropertyBean)propItem; 
				String enValue = request.getParameter(propBean.getP_name());
				String wCol =propBean.getP_position();
								
				// A statement is built only when the parameter was posted and the property has a
				// non-empty position.
				if(enValue != null && wCol != null && !"".equals(wCol))
				{
					// The column name is "p_", the first four characters of the position, and the
					// integer value of the rest. For example, "attr05" becomes "p_attr5". A
					// shorter position or a non-numeric tail throws, and the catch returns the
					// statements built so far.
					String zsCol = "p_"+wCol.substring(0,4)+Integer.parseInt(wCol.substring(4,wCol.length()));

					propNameStr="update e_property set "+ zsCol.trim()+"='"+sqlText(enValue)+"' " +
							"where p_cid="+sqlNumber(wcClassId)+" and p_position='"+sqlText(wCol)+"' and p_name='"+sqlText(propBean.getP_name())+"'";
				}
				// An entry is "" when the first properties are skipped. runInsertSql skips empty
				// strings.
				propSqlStr.add(propNameStr);				
			}
					

			return propSqlStr;			
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return propSqlStr;
		
	}
	
	/**	
	 * 功能描述：拼出插入工单各字段值的SQL语句
	 * @param seqstr 工单标识，关键字
	 * @param tabName 工单事实表名
	 * @param enTypeMap 字段对应数据类型
	 * @param enValueMap 字段对应值
	 * @param priValueMap 字段是否主键
	 * @return
	 */
	private String getSqlByColsType(String seqstr,String tabName,
			Map<String, String> enTypeMap,Map<String, String> enValueMap,Map<String, String> priValueMap){
		
		String sqlStr="";
		String sqlColsStr="";
		String sqlValStr="";
		if(enTypeMap!=null&&enTypeMap.size()>0&&enValueMap!=null){
			Iterator iterator = enTypeMap.keySet().iterator(); 
			 while(iterator.hasNext()) { 
				 String key = (String)iterator.next(); 
				 String type = enTypeMap.get(key);
				 String value = enValueMap.get(key);
				 String prikey = priValueMap.get(key);
				 // A key field always gets seqstr as its value, placed in the same position in
				 // both lists.
				 if("1".equals(prikey)){
					sqlColsStr+=","+key;
					sqlValStr+=","+seqstr;
				 }
				 // Values that are null or the literal text "null" are left out. Columns and
				 // values are appended together, so their positions stay aligned.
				 if(value!=null&&!"null".equals(value)){				
					 sqlColsStr+=","+key;
					 if(SysUtil.getTableFieldType(type).toLowerCase().indexOf("number")>0){
						 sqlValStr+=","+sqlNumber(value);
					 }else{
						 sqlValStr+=",'"+sqlText(value)+"'";
					 }
				 }
			 }
			 // For example, a key field id, seqstr "7" and a text field name "A" give "insert into
			 // t(id,name) values(7,'A')". Column order follows the map's iteration order.
			 sqlStr="insert into "+tabName+"("+sqlColsStr.substring(1)+") values("+sqlValStr.substring(1)+")";
		}else{
			// Returns null, not "", when there is no field type information.
			sqlStr=null;
		}
		return sqlStr;
	}
	
	/**
	 * 将数值转为SQL数值文字，非数值时抛出NumberFormatException
	 */
	private static String sqlNumber(String value) {
		// null becomes the SQL keyword null, so a comparison in a where clause matches no rows.
		if(value == null){
			return "null";
		}
		// Surrounding spaces are trimmed and the number is written without exponent notation. For
		// example, " 12.50 " gives "12.50" and "1E+3" gives "1000".
		return new BigDecimal(value.trim()).toPlainString();
	}
	
	/**
	 * 转义SQL字符串文字中的单引号
	 */
	private static String sqlText(String value) {
		// Doubles each single quote so the value stays inside its quoted literal. For example,
		// it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}
	
	@Transactional
	private int runInsertSql(String workSqlStr, List<String> propSqlStr) {
		// The work-table update runs first, then each non-empty property statement in list order.
		try {
			//本表中更新
			int i = sjt.update(workSqlStr);
			
			//事实表中更新
			for(String propSql:propSqlStr){
				// Skips the empty entries that getPropSql adds when a property has no posted value
				// or position.
				if(!"".equals(propSql)){
					sjt.update(propSql);
				}
				
			}
			// Only the row count of the work-table update is returned; property updates do not
			// affect it. Any exception is printed and -1 is returned.
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;

	}
	
	
	/**
	 * 功能描述：跳转到处理意见画面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "gotoOption.ehtm")
	public String gotoOption(ModelMap model,HttpServletRequest request) {

		// Here the category id arrives as the "id" parameter, while edit uses "wcId".
		String wcid = request.getParameter("id");
		String wjid = request.getParameter("wjid");
		String typeString=request.getParameter("type");
		String wstate=request.getParameter("wstate");//当前处理状态值
		// The title comes from the DAO for the given type. The category row and the state row
		// below are looked up by wcid and wjid, and both are rendered by the option page.
		model.addAttribute("workTile", "\u5de5\u5355"+workSingleDao.getTitleByWType(typeString));
		//获取当前类型信息
		WorkSingleBean wSingleBean  =(WorkSingleBean)udao.getBeanBySql("select * from wst_workcategory where wcid = "+sqlNumber(wcid),WorkSingleBean.class);
		//获取当前工单信息
		WorkStateBean statBean=(WorkStateBean)udao.getBeanBySql("select *  from wst_stateoperate where wcid="+sqlNumber(wcid)+ " and wjid = " + sqlNumber(wjid), WorkStateBean.class);
		//获取当前工单的通话记录List
		workSingleDao.buildWorkRecordHtml(wcid,wjid,request);
		//获取当前工单的转办信息List
		model.addAttribute("workZbInfoHtml", workSingleDao.buildWorkZbInfoHtml(typeString,request));
		//获取当前登录人
		UserBean userBean = udao.getUserInfo(request);
		// The user name is shown on the page as the person writing the opinion.
		String user_name=userBean.getUser_name();
		
		//获取需要转办的部门
		request.setAttribute("deptList", workSingleDao.getDeptList());
		//保存当前登录人
		model.addAttribute("user_name", user_name);
		//发送工单信息
		model.addAttribute("wSBean", wSingleBean);
		model.addAttribute("statBean", statBean);
		//获取当前日期（用于回复时限）yyyy-MM-dd
		model.addAttribute("curDate",DateTs.currDate());
		//获取当前时间 yyyy-mm-dd hh:mm:ss
		model.addAttribute("curDateTime",DateTs.currDateTime());
		//获取类型
		model.addAttribute("typeStr", typeString);//type
		//获取当前工单状态
		model.addAttribute("wstate", wstate);//wstate 
				
		Map<String, String> stateMap = new TreeMap<String, String>();
		
		// Replaces the empty TreeMap with the dictionary's state list.
		stateMap = udao.getTypeByECode("1594", false);//从字典项中取状态数据
		request.setAttribute("stateMap", stateMap);
		return "/module/service/worksingle/worksingleOption";
	}
	
	
	
	/**
	 * 功能描述：工单活动情况——保存处理意见
	 * @param model
	 * @param request
	 * @return
	 */	
	@RequestMapping(baseurl + "workOption.ehtm")
	public String workOption(ModelMap model,HttpServletRequest request){
		//获取保存的部分信息
		String wcid=			request.getParameter("wcId");
		// The order id is read from "wjId", with a capital I, unlike the other handlers.
		String wjid=			request.getParameter("wjId");
		request.getParameter("statid");
		String typeStr=request.getParameter("typeStr");
		request.getParameter("isendzb");
		String wstate =request.getParameter("wstate");
		String department=request.getParameter("department");
		
		UserBean userBean = udao.getUserInfo(request);
		userBean.getUser_name();
		String user_id =userBean.getUser_id();	
		
		String deptid =userBean.getDept_id();
		//保存到工单记录表
		WorkSingleOperateBean wsoBean=new WorkSingleOperateBean();
		
		wsoBean.setEmpid(user_id);//登录人
		wsoBean.setWcid(wcid);	
		wsoBean.setWjid(wjid);
		wsoBean.setWdate(DateTs.currDateTime());
		wsoBean.setDeptid(deptid);
		// The time limit is taken from the wf_app_tostepvalidity parameter rather than zblimtime.
		wsoBean.setZblimtime(request.getParameter("wf_app_tostepvalidity"));
		wsoBean.setWstate(wstate);//wstate 
		//设置处理意见表中，被选择处理的处理部门
		if(department !=null && !"".equals(department)){
			// A chosen handling department replaces the user's own department on both rows saved
			// below.
			wsoBean.setDeptid(department); 
		}
		wsoBean.setZbremark(request.getParameter("zbremark"));
		wsoBean.setZbdeptid(request.getParameter("zbdeptid"));
		
		// Set before the saves. An exception thrown by them propagates instead of changing this
		// text.
		model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		
		// The same bean is written to the operate table and to the state table, the latter to the
		// state row of this category and wjid.
		udao.save("wst_worksingleoperate", wsoBean);
		// Spring's queryForInt needs exactly one matching state row; otherwise it throws. Nothing
		// here catches that, and the operate row has already been saved by then.
		wsoBean.setStatid(String.valueOf(sjt.queryForInt("select statid from wst_stateoperate where wcid=? and wjid=?", wcid, wjid)));
		// Saves the same bean into the state table, with statid marking the row to update.
		udao.save("wst_stateoperate", wsoBean,"statid");
		// Records the workflow actions the DAO derives for this category from the request.
		workSingleDao.addWftFlowActions(request, workSingleDao.getWFActions(request, wcid));
		
		// Returns to the pending list with type sp, and tzflag 1 passes through to the page.
		return "redirect:"+baseurl+"listApproval.ehtm?type=sp&tzflag=1";
	}
	/**
	 * 功能描述：工单大类督办
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "workSingleMonitor.ehtm")
	public String workSingleMonitor(ModelMap model,HttpServletRequest request){
		String typeStr = request.getParameter("type");//列表类型

        //查询待督办列表
		String sqlString=workSingleDao.getWorkSingleMonitorSql(request);
		//动态标题
		model.addAttribute("workTile", "\u5de5\u5355"+workSingleDao.getTitleByWType(typeStr)+"\u5217\u8868");//方法获取动态标题
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// Unlike listApproval, a single space is passed as the fourth argument. Exceptions
			// leave the page empty.
			udao.addListToPage(page, sqlString, WorkSingleOperateBean.class, " ", false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		model.addAttribute("typeStr", typeStr);
		return "/module/service/worksingle/workSingleMonitor";
	}
	
	/**
	 * 功能描述：工单大类督办填写督办信息页面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "gotoMonitor.ehtm")
	public String gotoMonitor(ModelMap model,HttpServletRequest request) {

		String typeStr = request.getParameter("type");
		String wcid = request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid = request.getParameter("wjid");
		
		model.addAttribute("workTile", "\u5de5\u5355"+workSingleDao.getTitleByWType(typeStr));
		
		//获取当前登录人
		UserBean userBean = udao.getUserInfo(request);
		
		// The user name and id go to the form, together with the order's step log from
		// getWorkStepLogList.
		String user_name=userBean.getUser_name();
		//获取工单步骤记录
		model.addAttribute("workstepList",workSingleDao.getWorkStepLogList(wcid,wjid));
		//发送对应工单信息
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);
		model.addAttribute("user_name", user_name);
		model.addAttribute("user_id", userBean.getUser_id());
		//获取当前时间 yyyy-mm-dd hh:mm:ss
		model.addAttribute("curDateTime",DateTs.currDateTime());
		//获取类型
		model.addAttribute("typeStr", typeStr);//type	
		// workMonitor receives the submitted form.
		return "/module/service/worksingle/workSendMess";
	}
	
	/**
	 * 功能描述：处理督办情况（消息发送）
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "workMonitor.ehtm")
	public String workMonitor(ModelMap model,HttpServletRequest request){
		//获取保存的部分信息
		String typeStr=			request.getParameter("type");//类型
		String wcid =			request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid =			request.getParameter("wjid");
		//保存工单督办记录到工单处理表中
		workSingleDao.sendWorkMonitorMess(request);
		
		model.addAttribute("type", typeStr);
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);	
		// The success text is set without any result from sendWorkMonitorMess; only an exception
		// would interrupt this.
		model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		return "/module/service/worksingle/succ";
	}
	
	
	/**
	 * 功能描述：工单延期跳转页面初输入页面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "gotoDeferMonitor.ehtm")
	public String gotoDeferMonitor(ModelMap model,HttpServletRequest request) {

		String typeStr = request.getParameter("type");
		String wcid = request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid = request.getParameter("wjid");
		
		// Prepared the same way as gotoMonitor. Only the title and the view differ.
		model.addAttribute("workTile", "\u5de5\u5355\u5ef6\u671f");
		
		//获取当前登录人
		UserBean userBean = udao.getUserInfo(request);
		
		String user_name=userBean.getUser_name();
		//获取工单步骤记录
		model.addAttribute("workstepList",workSingleDao.getWorkStepLogList(wcid,wjid));
		//发送对应工单信息
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);
		model.addAttribute("user_name", user_name);
		model.addAttribute("user_id", userBean.getUser_id());
		//获取当前时间 yyyy-mm-dd hh:mm:ss
		model.addAttribute("curDateTime",DateTs.currDateTime());
		//获取类型
		model.addAttribute("typeStr", typeStr);//type
		// workDeferUpdate receives the submitted form.
		return "/module/service/worksingle/workDeferUpdate";
	}
	
	/**
	 * 功能描述：更新工单工单延期后绑定信息
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "workDeferUpdate.ehtm")
	public String workDeferUpdate(ModelMap model,HttpServletRequest request){
		//获取保存的部分信息
		String typeStr=			request.getParameter("type");//类型
		String wcid =			request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid =			request.getParameter("wjid");
		//更新工单延期记录绑定工单信息，限制时间等
		workSingleDao.workDeferUpdate(request);
		
		model.addAttribute("type", typeStr);
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);	
		// As in workMonitor, no result from the DAO decides this text.
		model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		return "/module/service/worksingle/succ";
	}
	/**
	 * 功能描述：工单督办回收跳转页面初输入页面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "gotoCallback.ehtm")
	public String gotoCallback(ModelMap model,HttpServletRequest request) {

		String typeStr = request.getParameter("type");
		String wcid = request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid = request.getParameter("wjid");
		
		// Prepared the same way as gotoMonitor, with its own title and the recall view.
		model.addAttribute("workTile", "\u5de5\u5355\u56de\u6536");
		
		//获取当前登录人
		UserBean userBean = udao.getUserInfo(request);
		
		String user_name=userBean.getUser_name();
		//获取工单步骤记录
		model.addAttribute("workstepList",workSingleDao.getWorkStepLogList(wcid,wjid));
		//发送对应工单信息
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);
		model.addAttribute("user_name", user_name);
		model.addAttribute("user_id", userBean.getUser_id());
		//获取当前时间 yyyy-mm-dd hh:mm:ss
		model.addAttribute("curDateTime",DateTs.currDateTime());
		//获取类型
		model.addAttribute("typeStr", typeStr);//type
		return "/module/service/worksingle/workCallback";
	}
	/**
	 * 功能描述：回收工单后绑定信息
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "workCallback.ehtm")
	public String workCallback(ModelMap model,HttpServletRequest request){
		//获取保存的部分信息
		String typeStr=			request.getParameter("type");//类型
		String wcid =			request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid =			request.getParameter("wjid");
		//更新工单回收信息
		workSingleDao.workCallback(request);
		
		model.addAttribute("type", typeStr);
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);	
		model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		// No result from the DAO decides this text.
		return "/module/service/worksingle/succ";
	}
	/**
	 * 功能描述：工单结束跳转页面初输入页面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "gotoClose.ehtm")
	public String gotoClose(ModelMap model,HttpServletRequest request) {

		String typeStr = request.getParameter("type");
		String wcid = request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid = request.getParameter("wjid");
		
		// Prepared the same way as gotoMonitor, with its own title and the close view.
		model.addAttribute("workTile", "\u5de5\u5355\u7ed3\u675f");
		
		//获取当前登录人
		UserBean userBean = udao.getUserInfo(request);
		
		String user_name=userBean.getUser_name();
		//获取工单步骤记录
		model.addAttribute("workstepList",workSingleDao.getWorkStepLogList(wcid,wjid));
		//发送对应工单信息
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);
		model.addAttribute("user_name", user_name);
		model.addAttribute("user_id", userBean.getUser_id());
		//获取当前时间 yyyy-mm-dd hh:mm:ss
		model.addAttribute("curDateTime",DateTs.currDateTime());
		//获取类型
		model.addAttribute("typeStr", typeStr);//type
		return "/module/service/worksingle/workClose";
	}

	/**
	 * 功能描述：更新工单关闭后绑定信息
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "workClose.ehtm")
	public String workClose(ModelMap model,HttpServletRequest request){
		//获取保存的部分信息
		String typeStr=			request.getParameter("type");//类型
		String wcid =			request.getParameter("id");//对应类型
		//获取当前工单信息
		String wjid =			request.getParameter("wjid");
		//更新工单关闭相关信息
		workSingleDao.workClose(request);		
		model.addAttribute("type", typeStr);
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);	
		model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		// No result from the DAO decides this text.
		return "/module/service/worksingle/succ";
	}	
	/**
	 * 功能描述：跳转的回访单据填写页面
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"gotoTalkBack.ehtm")
	public String gotoTalkBack(ModelMap model,HttpServletRequest request){
		
		String wcid = request.getParameter("id");//取出工单id
		String wjid = request.getParameter("wjid");
		
		//获取当前登录人
		UserCTIBean userBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		// The userinfo session attribute must be present; a missing one throws here.
		String user_name=userBean.getUser_name();
		//获取当前登录人部门
		String user_dept=userBean.getDept_id();
		
		model.addAttribute("wcid", wcid);
		model.addAttribute("wjid", wjid);
		
		//查询数据创建回访单据
		TalkBackOrderBean tboBean = new TalkBackOrderBean();
		tboBean.setWcid(wcid);
		tboBean.setWjid(wjid);
		String queryTab = "select wctable from wst_workcategory where wcid = "+sqlNumber(wcid);
		// Finds the table that holds orders of this category, so the next query can read from it.
		String tabName = udao.queryFoString(queryTab);
		
		
		//获取电话号码
		String queryWorksingle = "select mobile telno,clientname from "+ tabName +" where id = "+ sqlNumber(wjid);
		// The whole statement is lower-cased, table name included. mobile is aliased to telno, so
		// it fills HistoryWorkBean's telno.
		HistoryWorkBean historyWorkBean = (HistoryWorkBean)udao.getBeanBySql(queryWorksingle.toLowerCase(), HistoryWorkBean.class);
		
		tboBean.setCname(historyWorkBean.getClientname());
		tboBean.setCtel(historyWorkBean.getTelno());
		tboBean.setCtime(DateTs.currDateTime());
		// empid holds the user name, not the user id.
		tboBean.setEmpid(user_name);
		tboBean.setDeptid(user_dept);
		tboBean.setStatus("0");//0表示未审批，1表示已审批
		model.addAttribute("tboBean", tboBean);
		return "/module/service/worksingle/workTalkBackAdd";
	}
	/**
	 * 功能描述：保存回访单据
	 * @param tboBean
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"talkBackAdd.ehtm")
	public String talkBackAdd(@ModelAttribute("tboBean") TalkBackOrderBean tboBean,ModelMap model,HttpServletRequest request){
		
		// The order is saved first. The state update after it then decides which text is shown.
		udao.save("wst_talkbackorder", tboBean,"tboid");
		//更新回访记录
		int i = sjt.update("update wst_stateoperate set hfstat='2' where wcid=? and wjid=?", tboBean.getWcid(), tboBean.getWjid());
		// i counts the state rows matched by wcid and wjid. With no state row the save above is
		// kept but the failure text is shown.
		if(i > 0){
			request.setAttribute("type", "talkBack");
			model.addAttribute("errorStr", "\u64cd\u4f5c\u6210\u529f\uff01");
		}else{
			model.addAttribute("errorStr", "\u64cd\u4f5c\u5931\u8d25\uff01");
		}
		return "/module/service/worksingle/succ";
	}
	/**
	 * 功能描述：回访单据列表
	 * @param talkBackOrderBean
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"talkBackList.ehtm")
	public String talkBackList(@ModelAttribute("talkBackBean") TalkBackOrderBean talkBackOrderBean,ModelMap model,HttpServletRequest request){
		
		//取出回访状态参数
		String type = request.getParameter("type");
		if(type == null)
		{
			// A null type becomes "" so that the equals call below cannot throw.
			type="";
		}
		//默认查询所有记录
		String sqlString = "select tboid,cname,ctel,empid,ctime,wcid,wjid,caddress,case when status = 0 then '\u672a\u5ba1\u6279'  else '\u5df2\u5ba1\u6279' end status from wst_talkbackorder where 1=1 ";
		String condtionString = "";
		String tboid = talkBackOrderBean.getTboid();
		String cname = talkBackOrderBean.getCname();
		String cdatetime = talkBackOrderBean.getCtime();
		String ctel = talkBackOrderBean.getCtel();
		String cdatetime2 = request.getParameter("ctime2");
		String statuString = request.getParameter("status");
		String empid = talkBackOrderBean.getEmpid();
		
		// Each non-empty filter appends an escaped "and" clause. For example, cname "li" adds "
		// and cname like '%li%'".
		if(tboid != null &&  !"".equals(tboid)){
			condtionString += " and tboid = '"+sqlText(tboid)+"'";
		}
		if(cname != null &&  !"".equals(cname)){
			condtionString += " and cname like '%"+sqlText(cname)+"%'";
		}
		if(cdatetime != null &&  !"".equals(cdatetime)){
			// ctime from the form bean is the lower bound and the ctime2 parameter the upper
			// bound; both are compared as text.
			condtionString += " and ctime >= '"+sqlText(cdatetime)+"'";
		}
		if(cdatetime2 != null &&  !"".equals(cdatetime2)){
			condtionString += " and ctime <= '"+sqlText(cdatetime2)+"'";
		}
		if(ctel != null &&  !"".equals(ctel)){
			condtionString += " and ctel = '"+sqlText(ctel)+"'";
		}
		if(empid != null &&  !"".equals(empid)){
			condtionString += " and empid = '"+sqlText(empid)+"'";
		}
		if(statuString != null &&  !"".equals(statuString)){
			condtionString += " and status = '"+sqlText(statuString)+"'";
		}
		//没有任何条件时，如果从审批列表进入，只查询未审批的回访记录
		if(condtionString.equals("") && type.equals("audit"))
		{
			// Only when no filter at all was given and type is "audit" is the list limited to
			// status 0.
			condtionString += " and status = 0" ;
		}

		sqlString += condtionString;
		
		PageBean page = new PageBean();
		page.setRequest(request);
		System.out.println(sqlString);
		try {
			// An exception is printed and the page is left without rows.
			udao.addListToPage(page, sqlString, TalkBackOrderBean.class, "tboid", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("talkbackBean", talkBackOrderBean);
		//重新赋值发现时间的查询修改，不然在查询列表页面不会回显
		request.setAttribute("ctime2", cdatetime2);
		request.setAttribute("type", type);

		return "/module/service/worksingle/workTalkBackList";
	}
	
	/**
	 * 功能描述：回访管理跳转到查看（审批）回访单据
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(baseurl+"toApprovalTalk.ehtm")
	public String toApprovalTalkBackSheet(HttpServletRequest request,ModelMap modelMap)
	{
		String respUrlString = "talkBackApprovalView";
		//取出回访状态参数
		String type = request.getParameter("type");
		
		String wcid = request.getParameter("id");//取出工单id
		String wjid = request.getParameter("wjid");
		String tboid = request.getParameter("tboid");
		
		// tboid goes through sqlNumber, so a non-numeric tboid throws NumberFormatException here.
		String sqlString = "select * from wst_talkbackorder where tboid = "+sqlNumber(tboid);
		//获取当前登录人
		udao.getUserInfo(request);
		String user_name="1000";
		
		modelMap.addAttribute("wcid", wcid);
		modelMap.addAttribute("wjid", wjid);
		
		TalkBackOrderBean tboBean = new TalkBackOrderBean();
		tboBean.setWcid(wcid);
		tboBean.setWjid(wjid);
		tboBean.setCtime(DateTs.currDateTime());
		tboBean.setEmpid(user_name);
		
		// The bean built above is replaced by the stored row, so the values set on it do not reach
		// the view.
		tboBean = (TalkBackOrderBean)udao.getBeanBySql(sqlString, TalkBackOrderBean.class);
		modelMap.addAttribute("tboBean",tboBean);
		
		request.setAttribute("tboid", tboid);
		
		// Only type "audit" opens the approval view. Every other type, or none, opens the
		// read-only view.
		if(type != null  && !"".equals(type)){
			if(type.equals("audit"))
			{
				respUrlString = "talkBackApproval";
			}
			else {
				respUrlString = "talkBackApprovalView";
			}
		}

		return baseurl+respUrlString;
	}
	

	/**
	 * 功能描述：同步管理处理工单呼出管理
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "bsApproval.ehtm")
	public String bsApproval(HttpServletRequest request,ModelMap model) {
		String flag=request.getParameter("flag");//是否批量操作标注，
		String typeStr = request.getParameter("type");//类型
		
		Map<String, String> stateMap = new TreeMap<String, String>();
		//动态标题
		model.addAttribute("workTile", "\u5de5\u5355"+workSingleDao.getTitleByWType(typeStr)+"\u5217\u8868");//方法获取动态标题
		// The state filter codes are fixed here rather than depending on type.
		stateMap.put("0", "\u5373\u65f6\u56de\u590d");		
		stateMap.put("2", "\u5df2\u8f6c\u529e");
		stateMap.put("3", "\u5df2\u7b54\u590d(\u672a\u5b8c\u6210)");
		stateMap.put("4", "\u5df2\u7b54\u590d(\u5df2\u5b8c\u6210)");
		stateMap.put("6", "\u5df2\u56de\u590d");
		request.setAttribute("stateMap", stateMap);
		
		//获取查询SQL
		String sqlString=workSingleDao.getWorkSingleOptionSql(request);
		PageBean page = new PageBean();
		page.setRequest(request);
		
		
		try {
			// st_tid comes from the session here, but from a request parameter in csAproval.
			String st_tid = (String) request.getSession().getAttribute("st_tid");	
			
			request.setAttribute("approvals", workSingleDao.getApprovals(request, st_tid));
			
			udao.addListToPage(page, sqlString, WorkSingleOperateBean.class, "wcid", false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("typeStr", typeStr);//页面记载方法调用的类型标识
		// flag "1" selects the approval page under the module path. Otherwise the bsApproval list
		// view is used.
		if(flag !=null && "1".equals(flag)){
			return "/module/service/worksingle/approval";
		}
		
		return baseurl+"bsApproval";		
	}
	@RequestMapping(baseurl + "saApproval.ehtm")
	public String saApproval(HttpServletRequest request, HttpServletResponse response) {
		String st_tid = (String) request.getSession().getAttribute("st_tid");	
		try {
			// Writes the task content for the session's st_tid first, then reloads approvals for
			// the same id.
			businessdaoimpl.saTaskContent(request, st_tid, 270);
			request.setAttribute("approvals", workSingleDao.getApprovals(request, st_tid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The approvals list is set only when both calls succeed; an exception is printed and the
		// same view is still returned.
		return baseurl+"bsApproval";
	}
	@RequestMapping(baseurl + "csAproval.ehtm")
	public String csAproval(HttpServletRequest request, HttpServletResponse response) {
		// Reads st_tid from the request, unlike saApproval and bsApproval.
		String st_tid = request.getParameter("st_tid");	
		try {
			request.setAttribute("approvals", workSingleDao.getApprovals(request, st_tid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl+"csApproval";
	}

		
	/**
	 * 功能描述：工单活动情况列表
	 * @param model
	 * @param request
	 * @return
	 */	
	@RequestMapping(baseurl+"workList.ehtm")
	public String list(ModelMap model,HttpServletRequest request){		
		String returnStr = "worksingleList";
		try{	
			//  查询出已走办客户在  我的申请单据   中的信息  
			//(根据登录人和部门查询  工单类型+单据id
			String app_sqlString="select  to_number(wf_app_customertypeid), to_number(wf_app_customerid) from wft_flow_application where b.wcflowid = wf_app_flowid  and wf_app_donestate = '1'";
			UserBean userBean=udao.getUserInfo(request);
			String user_dept =userBean.getDept_id();
			// The inner select refers to b.wcflowid from the outer query, so it is evaluated for
			// each category. It keeps only applications whose donestate is '1'.
			String sqlString="select a.statid,a.wcid,a.wjid, a.empid,a.ctime wdate,b.wcName,b.wcFlowId " +
			" from wst_stateoperate a,wst_workcategory b  where a.wcid = b.wcid and (a.wcid, a.wjid) in " +
			"("+app_sqlString+") order by a.ctime desc"; 
			
			
			System.out.println("==========="+sqlString);
			
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			 // Exceptions in this loop skip setting itemlist, and the view is still returned.
			 List worksigleList= udao.addListToPage(pageBean, sqlString, WorkSingleOperateBean.class, " ", false);
			//  需要判断的字段：
			 //wf_apn_stepid  (业务当前步骤id)
			 //wf_apn_dept(所属部门)
			 List<WorkSingleOperateBean> workappList = new ArrayList<WorkSingleOperateBean>();
			 for(int i =0 ; i<worksigleList.size();i++)
			 {
				 WorkSingleOperateBean wsoBean = new WorkSingleOperateBean();
				wsoBean = (WorkSingleOperateBean) worksigleList.get(i);
				
				//  查询相关的步骤信息和 动作信息
				String wf_flow_id = wsoBean.getWcFlowId();
				String wf_app_customertypeid =wsoBean.getWcid(); //客户类型id
				String wf_app_customerid = wsoBean.getWjid(); //客户id
				
				// Looks up the application's step record for this order and the user's department.
				WorkflowApplicationBean workflowApplicationBean = 
					workflowAppDaoImpl.getStepByCustomerId(wf_flow_id, wf_app_customertypeid, wf_app_customerid, user_dept, "");
				
				String wf_app_stepfrom = workflowApplicationBean.getWf_app_fromstepid();
				String wf_app_stepto = workflowApplicationBean.getWf_app_tostepid();
				String wf_app_dept = workflowApplicationBean.getWf_app_userdept();
				
				
				// 根据步骤id查询 步骤名称值
				String stepName = workflowAppDaoImpl.getStepNameByStepId(wf_flow_id, wf_app_stepto);
				String wf_app_actionid = "";
				//先判断该业务是否结束了如果结束，动作的id就是本单据动作id
				
				boolean ifFlowEnd = workflowAppDaoImpl.ifFlowEnd(wf_flow_id, wf_app_stepto);
				
				//如果没结束，就查找上一步骤到这一步骤的动作；如果结束，查找这一步单据的动作id
				if(! ifFlowEnd)
				{
					// Before the flow ends, the action is the one leading from the previous step
					// to the current one. Once it has ended, it is the action recorded against
					// this customer at the last step.
					wf_app_actionid=
						workflowAppDaoImpl.getActionId(wf_flow_id, wf_app_stepfrom, wf_app_stepto);
				}else
				{
					wf_app_actionid=
						workflowAppDaoImpl.getActionByCustomerId(wf_flow_id, wf_app_stepto,wf_app_customertypeid , wf_app_customerid);
				}
				String actionName = workflowAppDaoImpl.getActionNameByActionId(wf_flow_id, wf_app_actionid);
				
				wsoBean.setStepId(wf_app_stepto);
				wsoBean.setStep(stepName);
				wsoBean.setActionId(wf_app_actionid);
				// zblimtime and zbremark are reused on the bean to carry the step time limit and
				// the step validity.
				wsoBean.setZblimtime(workflowApplicationBean.getWf_step_timelimit());//获取步骤时限
				wsoBean.setZbremark(workflowApplicationBean.getWf_app_tostepvalidity());//获取步骤有效期
				wsoBean.setAction(actionName);
				wsoBean.setIfFlowEnd(ifFlowEnd);
				
				// Only orders whose application department equals the user's department are
				// listed. A null department throws, and the catch leaves itemlist unset.
				if(wf_app_dept.equals(user_dept))
				{
					workappList.add(wsoBean);
				}
				
			 }
			 request.setAttribute("itemlist", workappList);
		}catch(Exception e){
			e.printStackTrace();
			
		}
		String matter = request.getParameter("matter");
		// Only the exact value "matter" selects the matter view.
		if(matter!=null && "matter".equals(matter)){
			return "/module/service/worksingle/matter";
		}
		return "/module/service/worksingle/worksingleList";
	}
	
	/**
	 * 待处理事宜
	 * @param request
	 * @param workappList
	 */
	private void getWorkMatter(HttpServletRequest request,List<WorkSingleOperateBean> workappList) {
		if(workappList == null || workappList.size()<=0){
			// Stores "0" as text when there is nothing to count, but the Integer size otherwise.
			request.setAttribute("matterCount", "0");
			return;
		}else{
			request.setAttribute("matterCount", workappList.size());
		}
		
	}
	/**
	 * 查询处理意见数据
	 * 功能描述：添加处理页面查询，点击下拉框后，会将改客户所有的处理过程列表出来
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"historyWorkList.ehtm")
	public String historyWorkList(ModelMap model, HttpServletRequest request){
		//从request获取参数
		String telno = request.getParameter("telno");//号码
		// rowSize is passed to the view as text.
		int size = 0;
		
		//调用业务逻辑方法
		List<HistoryWorkBean> hwList = workSingleDao.getHistoryWorkList(telno,request);//查询历史记录表
		
		//将电话号码返回到页面中
		request.setAttribute("telno", telno);
		
		//将信息返回页面
		model.addAttribute("historyWorkList", hwList);
		size = hwList.size();//查询信息大小
		model.addAttribute("rowSize", size+"");
		//判断人员类型
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		// The user type is set only when userinfo is in the session.
		if(userCTIBean!=null){request.setAttribute("userType", userCTIBean.getUser_type());}
		return baseurl+"historyWorkList";
	}
	/**
	 * 功能描述：记录录音url
	 * @param request
	 */
	@RequestMapping(baseurl+"recordFile.ehtm")
	public void getRecordFile(HttpServletRequest request, HttpServletResponse response)
	{
		System.out.println("recordFile");
		
		// The recording's details arrive as request parameters and are stored as they are.
		String FileName=request.getParameter("FileName");
		String Directory=request.getParameter("Directory");
		String BgnTime=request.getParameter("BgnTime");
		String EndTime=request.getParameter("EndTime");
		String UserNo=request.getParameter("UserNo");
		String SerialID=request.getParameter("SerialID");
		String ServiceDirect=request.getParameter("ServiceDirect");
		String CallID=request.getParameter("CallID");
		
	    //当前登录用户
	    UserBean ubean=udao.getUserInfo(request);
	    String userclient = ubean.getUser_name();
	    
	    DateTs dt =new DateTs();
	    String currdate = dt.currDateTime();
	    // "0" marks a recording downloaded through the web.
	    String recordType="0";//0表示通过web下载的录音
	    
	    // A row is inserted only when the user has a non-empty name; that name is stored as
	    // user_id. No response body is written.
	    if(userclient !=null && !"".equals(userclient)){
	    	//向录音表存入数据
	    	String sql="insert into pmt_recordfile (FileName,Directory,BgnTime,EndTime, UserNo,SerialID," +
	    			"ServiceDirect,CallID,user_id,recordtype) values (?,?,?,?,?,?,?,?,?,?)";
	    	System.out.println(sql);
	    	this.sjt.update(sql, FileName, Directory, BgnTime, EndTime, UserNo,
	    			SerialID, ServiceDirect, CallID, userclient, recordType);
	    }
	    	 
	    	
	}
	/**
	 * 功能描述：录音播放
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"playRecord.ehtm")
	public String playRecord(ModelMap model, HttpServletRequest request){
		String recid="";
		// With a wcid, the recording id comes from the order's recording link; otherwise it comes
		// from the recid parameter.
		if(request.getParameter("wcid")!=null){//从工单中查看录音
			recid=workSingleDao.getWorkRecid(request.getParameter("wcid"),request.getParameter("wjid"));
		}else{
			recid=request.getParameter("recid");
		}
		
		// The cti.code setting selects how the recording address is built. When no branch matches,
		// recPath stays "".
		String code=CtiUtil.getValue("cti.code");

		String recPath=""; 
		if("1000".equals(code)){

			// The password is sent as the MD5 text from StringUtils.md5s, together with the
			// company number.
			String pssword= StringUtils.md5s(CtiUtil.getValue("cti.password"));
			String companyno=CtiUtil.getValue("cti.companyno");
			String record_url=CtiUtil.getValue("cti.record_url");
			DataInputStream dis = null;
			  try {  

         URL url = null;
         // The recording id is URL-encoded as the cdrkey. String.valueOf turns a null recid into
         // the text null.
         String urlstr=record_url+"&usr="+companyno+"&pwd="+pssword+"&queryID=1234567&queryType=2&fn=GetCDRBySn&cdrkey="+URLEncoder.encode(String.valueOf(recid), "UTF-8");
       
         url = new URL(urlstr);
         
		dis = new DataInputStream(url.openStream());
		StringBuffer str = new StringBuffer();
        String line = null;  
        
		// Lines are joined without line breaks before parsing, which does not change the XML
		// structure.
		while ((line = dis.readLine()) != null) {
            str.append(line); 
		         }
		// recPath is null when the reply does not report success.
		recPath= xmlElements(str.toString());
		System.out.println(recPath);
			  
		} catch (IOException e) {
			  // On an I/O error recPath stays "" and the stream is closed in the finally block.
			  e.printStackTrace();
			  } finally {
				  if (dis != null) {
					  try {
						  dis.close();
					  } catch (IOException e) {
						  e.printStackTrace();
					  }
				  }
			  }
		} 
		else if("1001".endsWith(code)){	
			
			//1.获取录音名称recid.wav
			String RecTime = "2011-08-31 06:25:15.0"; //recid.wav
			// Keeps the first 19 characters, which drops the fractional seconds.
			RecTime = RecTime.substring(0, 19);
			String str = ""; 
			//01/01/
			String[] ta = RecTime.split(" ");
			str = ta[0].replace("-","/");
			//00/00/
			String[] tb = ta[1].split(":");
			// recid must be at least 14 characters long, or substring throws
			// StringIndexOutOfBoundsException.
			String OpNum = recid.substring(14);    //Recid第14位之后为OpNum,分机号
			// The path is the date with dashes turned into slashes, then the hour, then minutes
			// and seconds joined, then "_" and the extension, then ".wav".
			str = str+"/"+tb[0]+"/"+tb[1]+tb[2]+"_"+OpNum+".wav";
			
			//2.获取录音地址
			UserCTIBean cf=(UserCTIBean)request.getSession().getAttribute("userinfo");
			String strServer="";
			// With no userinfo in the session the host part stays empty.
			if(cf!=null){strServer=cf.getStrServer();}
			recPath = "http://"+strServer+":8090/zfile/Records/"+str;
		}
		
		else if("1002".endsWith(code)){	
			
			// The web-service helper returns the record, and its url becomes the play address.
			CtiRecordBean ctiRecordBean = GetRecordWebServiceUtil.getRecordElement(recid);
			recPath = ctiRecordBean.getUrl();
		}
		
		else if("1003".endsWith(code)){	
			
			recPath = "http://10.10.10.250:8080/ipcc/get_record.jsp?c_id="+recid;
		}
		// Both the id and the address go to the player view, including an empty or null address.
		model.addAttribute("recid", recid);	
		model.addAttribute("recPath", recPath);	
		return baseurl+"recordPlay";
	}
	/**
	 * 解析录音查询返回的xml，取出录音地址
	 */
	private String xmlElements(String xmlDoc){
		StringReader read = new StringReader(xmlDoc);
		InputSource source = new InputSource(read);
		SAXBuilder sb = new SAXBuilder();
		//禁止加载外部实体
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {
			Document doc = sb.build(source);
			Element root = doc.getRootElement();
			List channels = root.getChildren();
			// A missing msg element makes getChild return null, and the NullPointerException is
			// not caught here.
			String msg = root.getChild("msg").getText();
			String rec = null;
			// Any msg other than "Success", in any letter case, yields null.
			if("Success".equalsIgnoreCase(msg)){
				Element dataElement = root.getChild("data");
				Element recordElement = dataElement.getChild("record");
				List list = dataElement.getChildren("record");
				// With several record elements, the first rec attribute longer than one character
				// is returned. For example, "a" then "x.wav" yields "x.wav". If none is longer,
				// the last one's value is returned.
				if(list.size()>1){
					Iterator<Element> it = list.iterator();
					while(it.hasNext()){
						Element element = it.next();
						rec = element.getAttributeValue("rec");
						if(rec.length()>1){
							return rec;
						}
					}
					return rec;
				} else {
					// With one record element its rec attribute is returned directly. With no
					// record element, recordElement is null and this line throws.
					rec = recordElement.getAttributeValue("rec");
					return rec;
				}
			} else {
				rec = null;
				return rec;
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a parse or read error has been printed.
		return null;
	}
	/**
	 功能描述：用于下载服务器上的录音并保存在本地
	 */
	public boolean downLoadWav(String getpath,String inpath,String filaname){
		String ftpDocumentName =filaname;
		String path = "cin";
		boolean res = true;
		FTPClient fc = new FTPClient();		
		String in_path="";
		// An empty inpath selects the default folder. Any inpath is used as a prefix, so it needs
		// its trailing separator.
		if(inpath.length()==0){
			in_path="/home/infocrm/tomcat6.0/webapps/ROOT/readfile/";
		}
		else{
			in_path=inpath;
			}
		try {
				try {
					// Host, port, user and password come from the CTI settings. A non-numeric port
					// throws NumberFormatException, which this method does not catch.
					fc.connect(CtiUtil.getValue("cti.ftp_host"), Integer.parseInt(CtiUtil.getValue("cti.ftp_port")));
					fc.login(CtiUtil.getValue("cti.ftp_user"), CtiUtil.getValue("cti.ftp_password"));
					// Passive mode and binary type are set before any transfer, so the audio bytes
					// are not altered.
					fc.enterLocalPassiveMode();
					fc.setFileType(FTP.BINARY_FILE_TYPE);

					// Walks a fixed chain of directories, then into getpath when it is non-empty.
					if (path.length() != 0)
					   fc.changeWorkingDirectory(path);
					   path = "voxdst";
			        if (path.length() != 0)
					   fc.changeWorkingDirectory(path);
				       path = "ccrecord";
				    if (path.length() != 0)
			           fc.changeWorkingDirectory(path);
				       path = "100998"; 
				    if (path.length() != 0)
					   fc.changeWorkingDirectory(path);
					   path =getpath;
					if (path.length() != 0)
						fc.changeWorkingDirectory(path);
					   System.out.println(fc.printWorkingDirectory());
					   InputStream fget = fc.retrieveFileStream(ftpDocumentName);
					   // A null stream means the server refused the file. Its reply text becomes
					   // the IOException, so res turns false.
					   if (fget == null) throw new IOException(fc.getReplyString());
					   try {
					   // The local file is named like the remote one and overwritten if it exists.
					   FileOutputStream puts = new FileOutputStream(in_path + ftpDocumentName);
					   try {
					   int bufsize;
				       // Copies in chunks of up to 200 KB until read returns -1.
				       byte buf[] = new byte[200 * 1024];
					   while ((bufsize = fget.read(buf, 0, buf.length)) != -1) {
						   puts.write(buf, 0, bufsize);
					   }
					   } finally {
						   puts.close();
					   }
					   } finally {
						   fget.close();
					   }
						fc.disconnect();
					} catch (IOException ex) {
						// Any I/O failure during connect, login, directory change or transfer
						// returns false.
						res =false;
						ex.printStackTrace();
					}
				} finally {
					try {
						// Disconnects in every case, including after the transfer.
						fc.disconnect();
						fc=null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		// true only when the whole transfer finished without an IOException.
		return res;
	}
}
