/*
 * Spring MVC controller that manages logo records in table pjt_logo: it lists them with an
 * optional name filter, shows add, edit and detail forms, stores an uploaded image under the
 * system upload folder and saves the new file name as the record's address. Each upload gets a
 * name built from the current formatted date plus the original extension, and the extension must
 * pass FileUtils.isImage before anything is written. The type column marks the active logo: enable
 * sets every row to '2' and then sets one id to '1', and disable sets one id back to '2'. The edit
 * and detail pages load their row through findById, and each write action redirects to the list.
 */
package com.tordazo.action.logo;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.logo.LogoBean;
import com.tordazo.cdao.fileimp.FileReaders;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;
import com.tordazo.util.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class LogoController {

	/**
	 * Prefix shared by every request mapping and view name here, so list.ehtm maps to
	 * /module/logo/list.ehtm and returns the view /module/logo/index.
	 */
	private final String baseurl = "/module/logo/";

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private FileReaders fReader;

	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * 列表
	 * 
	 * @param request
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request, LogoBean bean, ModelMap model) {
		// The page is bound to the request so udao.addListToPage can page the query that getsql
		// builds from the same request.
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			List<LogoBean> list = udao.addListToPage(page, this.getsql(request), LogoBean.class, "id", false);
			model.addAttribute("itemlist", list);
		} catch (Exception e) {
			// On a query failure the itemlist attribute stays unset and the index view still
			// renders with the form bean.
			e.printStackTrace();
		}
		model.addAttribute("dform", bean);
		return baseurl + "index";
	}

	/**
	 * 增加页面跳转
	 * 
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "add.ehtm")
	public String add(LogoBean bean, ModelMap model) {
		model.addAttribute("dform", bean);
		return baseurl + "add";
	}

	/**
	 * 保存
	 * 
	 * @param request
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "save")
	public String save(@RequestParam("bfile") @ModelAttribute("dform") MultipartFile bfile, LogoBean bean, ModelMap model, HttpServletRequest request) {
		String oldpath = "";
		String newpath = "";
		String bFilePath = "";
		MultipartFile stfile = bean.getBfile();//附件
		String nowdate = DateTs.currDateTime();
		String account = udao.getUserInfo(request).getUser_name();
		bean.setAccount(account);//操作人
		bean.setCatetime(nowdate);
		// New records start with type '2', the same value disable writes, so a logo only becomes
		// the active one through enable.
		bean.setType("2");
		//附件处理
		if (stfile != null) {
			oldpath = stfile.getOriginalFilename();
			// Example: for photo.PNG the dot is at index 5, newpath becomes the formatted current
			// date followed by .PNG, and filename_type is PNG; a name without a dot gives an empty
			// extension.
			int dot = oldpath.lastIndexOf(".");
			newpath = DateTs.getFormatCurrDate() + (dot >= 0 ? oldpath.substring(dot) : "");
			String wpath = (fReader.getSystem() + FileUtil.getMainPath() + "upload/" + newpath);
			String filename_type = dot >= 0 ? oldpath.substring(dot + 1) : "";
			// The extension is checked before any byte is written, so a rejected upload leaves no
			// file behind and returns to the add form with fileFail set.
			if (!FileUtils.isImage(filename_type)) {
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return baseurl + "add";
			}
			bFilePath = wpath;
			try {
				// The file is written before the row is inserted, so a write failure returns to
				// the add form without storing a record.
				SaveFileFromInputStream(stfile.getInputStream(), wpath);
				bean.setAddress(newpath);
				udao.save("pjt_logo", bean, "id");
			} catch (IOException e) {
				e.printStackTrace();
				request.setAttribute("fileFail", "上传失败");
				return baseurl + "add";
			}
		}
		return "redirect:/module/logo/list.ehtm";
	}

	/**
	 * 修改页面跳转
	 * 
	 * @param request
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "update.ehtm")
	public String upd(LogoBean bean, ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		bean = findById(id);
		model.addAttribute("dform", bean);
		return baseurl + "update";
	}

	/**
	 * 修改
	 * 
	 * @param request
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "updatek.ehtm")
	public String update(@ModelAttribute("dform") LogoBean bean, ModelMap model, HttpServletRequest request) {
		String oldpath = "";
		String newpath = "";
		String bFilePath = "";
		MultipartFile stfile = bean.getBfile();//附件
		// With no uploaded bytes the address is not set here, and the bean is saved as it was
		// bound from the form.
		if (stfile.getSize()>0) {
			oldpath = stfile.getOriginalFilename();
			int dot = oldpath.lastIndexOf(".");
			newpath = DateTs.getFormatCurrDate() + (dot >= 0 ? oldpath.substring(dot) : "");
			String wpath = (fReader.getSystem() + FileUtil.getMainPath() + "upload/" + newpath);
			String filename_type = dot >= 0 ? oldpath.substring(dot + 1) : "";
			if (!FileUtils.isImage(filename_type)) {
				request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				return baseurl + "update";
			}
			bFilePath = wpath;
			try {
				bean.setAddress(newpath);
				SaveFileFromInputStream(stfile.getInputStream(), wpath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		udao.save("pjt_logo", bean, "id");
		return "redirect:/module/logo/list.ehtm";
	}

	/**
	 * 详情
	 * 
	 * @param request
	 * @param bean
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurl + "detail.ehtm")
	public String detail(LogoBean bean, HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		bean = findById(id);
		model.addAttribute("dform", bean);
		return baseurl + "detail";
	}

	/**
	 * 删除
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "remove.ehtm")
	public String remove(HttpServletRequest request) {
		String id = request.getParameter("id");
		String del_sql = "delete from pjt_logo where id = ?";
		sjt.update(del_sql, id);
		return "redirect:/module/logo/list.ehtm";
	}

	/**
	 * 使可用
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "enable.ehtm")
	public String enable(HttpServletRequest request) {
		String id = request.getParameter("id");
		// Resetting every row to '2' first leaves only rows with the given id at type '1' after
		// the second update.
		sjt.update("update pjt_logo set type='2'");
		sjt.update("update pjt_logo set type='1' where id = ?", id);
		return "redirect:/module/logo/list.ehtm";
	}

	/**
	 * 使不可用
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "disable.ehtm")
	public String disable(HttpServletRequest request) {
		String id = request.getParameter("id");
		sjt.update("update pjt_logo set type='2' where id = ?", id);
		return "redirect:/module/logo/list.ehtm";
	}

	/**
	 * 获取列表查询语句
	 * 
	 * @param request
	 * @return
	 */
	public String getsql(HttpServletRequest request) {
		String name = request.getParameter("name");
		String sql = "select  * from  pjt_logo where 1=1";
		if (name != null && !"".equals(name)) {
			// escapeLiteral keeps the user text inside the quoted LIKE pattern; for the name
			// O'Neil the clause becomes name like '%O''Neil%'.
			sql = sql + " and name like '%" + escapeLiteral(name) + "%'";
		}
		return sql;
	}

	/**
	 * Returns the first row whose id matches, or null when none does; upd and detail put that
	 * result straight into the model.
	 */
	private LogoBean findById(String id) {
		List<LogoBean> rows = sjt.query("select  * from pjt_logo where id = ?", ParameterizedBeanPropertyRowMapper.newInstance(LogoBean.class), id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static String escapeLiteral(String value) {
		// Each backslash becomes two backslashes and each single quote becomes two quotes, so
		// a\b'c turns into a\\b''c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}


	/**
	 * 保存文件
	 * 
	 * @param stream
	 * @param wpath
	 *            文件存放路径
	 * @throws IOException
	 */
	private void SaveFileFromInputStream(InputStream stream, String wpath) throws IOException {
		FileOutputStream fs = new FileOutputStream(wpath);
		// Copies in 1 MB chunks, flushing after each write, and closes the output file and then
		// the input stream once read returns -1.
		byte[] buffer = new byte[1024 * 1024];
		int bytesum = 0;
		int byteread = 0;
		while ((byteread = stream.read(buffer)) != -1) {
			bytesum += byteread;
			fs.write(buffer, 0, byteread);
			fs.flush();
		}
		fs.close();
		stream.close();
	}

}
