/*
 * Manages SMS message types in sm_type and their templates in sm_model, with list, edit or detail,
 * save, delete, a type tree and a stop or start switch. Reads and the stop update go through
 * SMDao, while saves and deletes go through IUtilsDao, which takes a table name and key column.
 * Every save and delete renders success1 with a flag message. Template save and delete also pass
 * the template type back so the page can return to that type's list.
 */
package com.tordazo.action.sms;

import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.sms.SMModelBean;
import com.tordazo.bean.sms.SMTypeBean;
import com.tordazo.cdao.sms.SMDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SMController {
	private final String baseurl="/module/sms/";
	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SMDao SMDaoImpl;
    private Pattern intPattern = Pattern.compile("[0-9]*"); 
	/**
	 * 查询类型列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"list.ehtm")
	public String list(HttpServletRequest request){
		// Errors are logged and rethrown unchecked, so the list page is not rendered.
		try{
			List<SMTypeBean> smtypelist= SMDaoImpl.getSmTypeList();
			request.setAttribute("smtypelist", smtypelist);
			}
			catch (Exception e) {
				logger.error("load sm type list failed", e);
				throw new RuntimeException(e);
				}
			return baseurl+"list";
	}
	/**
	 * 初始化，编辑，详细页面
	 * @param dform
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"updateType.ehtm")
	public String updateType(@ModelAttribute(value = "dform") SMTypeBean dform ,ModelMap model,HttpServletRequest request) {
		// Opens the edit view unless type is exactly detail.
		String retstr=baseurl+"edit";
		//edit页面还是detail页面
		if (request.getParameter("type") != null
				&& "detail".equals(request.getParameter("type"))) {
			retstr=baseurl+"detail";
		}
		// id stays empty when the parameter is missing or blank, and the catch below treats that
		// as a new record.
		String id="";
		if(request.getParameter("id") != null
				&& !"".equals(request.getParameter("id"))){
			//获取类型的id
			id = request.getParameter("id");
		}
		try {
			//通过id获取对象实体
			SMTypeBean smtype = SMDaoImpl.getSmById(id);
			// The loaded bean replaces the request-bound dform and is also set as the request
			// attribute dform1.
			model.remove("dform");
			//将实体传回到页面中
			model.addAttribute("dform", smtype);
			request.setAttribute("dform1", smtype);
		} catch (Exception e) {
			logger.error("load sm type by id failed", e);
			//无id时为新增初始化，保持空表单
			if (!"".equals(id)) {
				// Only a failed lookup for a non-empty id is rethrown.
				throw new RuntimeException(e);
			}
		}
		return retstr;
	}
	/**
	 * 保存
	 * @param dform
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"save.ehtm")
	public String save(@ModelAttribute(value = "dform") SMTypeBean dform,HttpServletRequest request){
		//保存操作
		int i=udao.save("sm_type", dform, "id");
		//判断是否保存成功
		if(i<1){
			// udao.save returns a count, and anything below 1 is reported as failure.
			request.setAttribute("flag", "保存失败");
		}else{
			request.setAttribute("flag", "保存成功");
		}
		return baseurl+"success1";
	}
	/**
	 * 删除类型
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"delete.ehtm")
	public String delete(HttpServletRequest request){
		// Without an id, -1 goes to delByID; a non-numeric id makes parseInt throw
		// NumberFormatException.
		int intid=-1;
		if (request.getParameter("id") != null
				&& !"".equals(request.getParameter("id"))) {
			//获取类型id
			intid = Integer.parseInt(request.getParameter("id"));

		}
		//删除操作
		int i=udao.delByID("sm_type", "id", intid);
		//判断是否删除成功
		if (i < 1) {
			request.setAttribute("flag", "删除失败");
		} else {
			request.setAttribute("flag", "删除成功");
		}
		return baseurl+"success1";
	}
	/**
	 * 下拉框树
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"tree.ehtm")
	public String tree(HttpServletRequest request){
		//加载下拉树
		TreeMap tm = udao.getTypeByECode("1882",true);
		request.setAttribute("tm", tm);
		return baseurl+"tree";
	} 
	/**
	 * 模板列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"modelList.ehtm")
	public String modelList(HttpServletRequest request){
		String id = "";
		// Starts empty so the view always receives a list; without an id no lookup is made and
		// modeltype is not set.
		List<SMModelBean> smb=new ArrayList<SMModelBean>();
		if (request.getParameter("id") != null
				&& !"".equals(request.getParameter("id"))) {
			id = request.getParameter("id");
			//获得指定类型的模板列表
			smb = SMDaoImpl.getModelList(id);
			//记录类型id
			request.setAttribute("modeltype", id);
		}
		//记录列表
		request.setAttribute("smModel", smb);

		return baseurl+"modelList";
	}
	/**
	 * 模板初始化，edit或detail
	 * @param dform
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"initModel.ehtm")
	public String initModel(@ModelAttribute(value = "dform") SMModelBean dform ,ModelMap model,HttpServletRequest request) {
		String id="";
		String modeltype="";
		//获取通用，接口的参数名称
		List<CmtClientCustomBean> cb=new ArrayList<CmtClientCustomBean>(); 
		// cb is filled for modeltype 1 and ccb for 2, both from selCommon; any other value leaves
		// both lists empty.
		List<CmtClientCustomBean> ccb=new ArrayList<CmtClientCustomBean>();
		String retstr=baseurl+"modelEdit";
		if (request.getParameter("type") != null
				&& "detail".equals(request.getParameter("type"))) {
			retstr=baseurl+"modelDetail";
		}
		//选择类型，通用或者接口
		if (request.getParameter("modeltype") != null
				&& !"".equals(request.getParameter("modeltype"))) {
			// The chosen modeltype is echoed back to the page whenever it is non-empty.
			request.setAttribute("modeltype", request.getParameter("modeltype"));
			modeltype=request.getParameter("modeltype");
			//通用类型
			if(modeltype.equals("1")){
				cb=SMDaoImpl.selCommon();
			}else if(modeltype.equals("2")){
				//接口类型
				ccb=SMDaoImpl.selCommon();
			}
			
		}
		//获取id
		if (request.getParameter("id") != null
				&& !"".equals(request.getParameter("id"))) {
			// If id is absent it stays empty, and getModelById below is still called with it.
			id = request.getParameter("id");

		}
		request.setAttribute("commonbean", cb);
		request.setAttribute("ccb", ccb);
		//通过id获取模板实体
		SMModelBean smbean=SMDaoImpl.getModelById(id);
		
		request.setAttribute("smbean", smbean);
		
		return retstr;
	}
	/**
	 * 保存模板
	 * @param dform
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"modelSave.ehtm")
	public String modelSave(@ModelAttribute(value = "dform") SMModelBean dform,HttpServletRequest request){
		int i=udao.save("sm_model", dform, "id");
		// Same success test as the type save: a count below 1 is failure.
		if (i < 1) {
			request.setAttribute("flag", "保存失败");
		} else {
			request.setAttribute("flag", "保存成功");
		}
		// The saved template's own type goes back to the result page alongside the flag.
		request.setAttribute("model_type", dform.getModel_type());
		return baseurl+"success1";
	}
	/**
	 * 模板删除
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"modelDelete.ehtm")
	public String modelDelete(HttpServletRequest request){
		// Same id handling as the type delete: an absent id gives -1, a non-numeric one throws.
		int intid=-1;
		if (request.getParameter("id") != null
				&& !"".equals(request.getParameter("id"))) {
			intid = Integer.parseInt(request.getParameter("id"));

		}
		int i=udao.delByID("sm_model", "id", intid);
		if (i < 1) {
			request.setAttribute("flag", "删除失败");
		} else {
			request.setAttribute("flag", "删除成功");
		}
		// Here the type comes from the request parameter, not from the deleted record.
		request.setAttribute("model_type", request.getParameter("modeltype"));
		return baseurl+"success1";
	}
	/**
	 * 停用，启用
	 * @param dform
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"changeStop.ehtm")
	public String changeStop(@ModelAttribute(value = "dform") SMTypeBean dform ,ModelMap model,HttpServletRequest request) {
		//模板id
		String id=request.getParameter("id");
		//模板类型
		String modeltype=request.getParameter("modeltype");
		//是否停用
		String is_stop=request.getParameter("is_stop");
		//更新操作
		SMDaoImpl.updateStop(modeltype,id,is_stop);
		// Redirects to the template list of the same type, with modeltype used as that list's id
		// parameter.
		return "redirect:/module/sms/modelList.ehtm?id="+modeltype;
	}
}
