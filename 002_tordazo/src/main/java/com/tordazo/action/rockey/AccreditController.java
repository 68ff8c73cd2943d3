/*
 * Handles license activation. accredit shows the stored license and its length in days. index
 * decrypts a submitted key with EnDecryptionUtils and previews its fields. tolicense checks the
 * key the same way, writes the key to license.iaa under WEB-INF, and then records the disk serial
 * and state 1. Both index and tolicense redirect to accredit with type=1 once the state is already
 * 1.
 */
package com.tordazo.action.rockey;

import com.tordazo.bean.rockey.RockeyinfoBean;
import com.tordazo.cdao.rockey.RockeyDaoImpl;
import com.tordazo.constant.Constant;
import com.tordazo.rockey.EnDecryptionUtils;
import com.tordazo.rockey.HDUtil;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AccreditController {
	private final String baseurl = "/module/accredit/";
	private final String baseurlno = "/module/author/deptuser/";
	
	@Autowired
	private RockeyDaoImpl rockeydao;

	/**
	 * 有授权信息则显示详情页面，没有则跳转到无授权提示页面
	 */
	@RequestMapping(baseurl + "accredit.ehtm")
	public String accredit(HttpServletRequest request) {
		RockeyinfoBean bean = rockeydao.getRockeybean(request);
		if (bean == null) {
			request.setAttribute("title", "对不起，没有授权文件！请与系统商联系！");
			return baseurlno + "no";
		}
		long day = 0;
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		Date begin = new Date();
		Date end = new Date();
		try {
			begin = fmt.parse(bean.getAccreditdate());
			end = fmt.parse(bean.getEaccreditdate());
			// Inclusive day count from whole-day differences. Equal dates give 0 + 1 = 1 day, and
			// dates ten days apart give 11.
			day = (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000) + 1;
			request.setAttribute("day", "（授权共" + day + "天！）");

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String type = request.getParameter("type");
		// type=1 arrives through the redirects in index and tolicense when the license is already
		// active.
		if ("1".equals(type)) {
			request.setAttribute("error", "<font color='red'>(已授权!)</font>");
		}

		return baseurl + "accredit";
	}

	/**
	 * 取授权密钥值，不为空时解密并显示授权信息。
	 */
	@RequestMapping(baseurl + "accreditindex.ehtm")
	public String index(HttpServletRequest request) {
		String port = request.getServerPort() + "";
		request.setAttribute("port", port);
		EnDecryptionUtils cryption = new EnDecryptionUtils();
		// State 1 means activation has already been done, so the form is skipped.
		if ("1".equals(cryption.getState() + ""))
			return "redirect:/module/accredit/accredit.ehtm?type=1";
		String accreditkey = request.getParameter("accreditkey");
		if (accreditkey != null && !"".equals(accreditkey)) {
			cryption.setKeyStr(accreditkey);
			// A null or empty result is treated as a wrong key.
			String strkeys = cryption.readBySecurityKey(1024, false);
			if (strkeys != null && !"".equals(strkeys)) {
				// The decrypted text must contain at least eleven ';'-separated fields, since
				// indexes 0 to 10 are read without a length check.
				String[] infos = strkeys.split(";");
				RockeyinfoBean bean = new RockeyinfoBean();
				bean.setAccreditkey(accreditkey);
				bean.setClientname(infos[0]);
				bean.setClientid(infos[1]);
				bean.setAgentsum(infos[2]);
				bean.setBacksum(infos[3]);
				bean.setMonitorsum(infos[4]);
				bean.setProject(infos[5]);
				bean.setAccreditdate(infos[6]);
				bean.setEaccreditdate(infos[7]);
				bean.setServerport(infos[8]);
				bean.setHdsno(infos[9]);
				bean.setStatus(infos[10]);
				request.setAttribute("bean", bean);
				long day = 0;
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				Date begin = new Date();
				Date end = new Date();
				try {
					begin = fmt.parse(bean.getAccreditdate());
					end = fmt.parse(bean.getEaccreditdate());
					day = (end.getTime() - begin.getTime()) / (24 * 60 * 60 * 1000) + 1;
					request.setAttribute("day", "（授权共" + day + "天！）");

				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				request.setAttribute("err", "密钥不正确，请重新输入！");
			}
		}
		// 以下呈现数据
		String date = DateTs.currDate() + "";
		request.setAttribute("date", date);
		return baseurl + "index";
	}

	/**
	 * 创建license.iaa文件
	 */
	@RequestMapping(baseurl + "license.ehtm")
	public String tolicense(HttpServletRequest request) {
		String keyid = request.getParameter("accreditkey");
		String fileName = "license.iaa";
		String path = FileUtil.getWEB_INFPath() + fileName;
		EnDecryptionUtils cryption = new EnDecryptionUtils();
		if ("1".equals(cryption.getState() + ""))
			return "redirect:/module/accredit/accredit.ehtm?type=1";
		String strkeys = null;
		if (keyid != null && !"".equals(keyid)) {
			cryption.setKeyStr(keyid);
			strkeys = cryption.readBySecurityKey(1024, false);
		}
		// A bad or missing key re-renders the index view with the same port, err and date
		// attributes that index sets.
		if (strkeys == null || "".equals(strkeys)) {
			request.setAttribute("port", request.getServerPort() + "");
			request.setAttribute("err", "密钥不正确，请重新输入！");
			request.setAttribute("date", DateTs.currDate() + "");
			return baseurl + "index";
		}
		// The file stores the submitted key string itself, encoded with the platform default
		// charset, not the decrypted fields.
		byte[] bytOut = keyid.getBytes();
		File file = new File(path);
		// An existing license file is deleted and rewritten. On success its "title" is replaced by
		// the success message.
		if (file.exists()) {
			System.out.println("已经创建");
			file.delete();
			request.setAttribute("title", "已经创建！");
		} else
			System.out.println("创建");
		try {
			FileOutputStream fs = new FileOutputStream(path);
			for (int i = 0; i < bytOut.length; i++) {
				fs.write(bytOut[i]);
			}
			fs.close();
			request.setAttribute("title", "授权成功！");

			// The disk serial and state are recorded only after the file is written. Setting
			// Constant.KEY_STATE makes later requests see the license as active.
			String hdid = HDUtil.getHDSerialNo();
			cryption.writeDiskSerialNo(hdid);
			cryption.writeState(1);
			Constant.KEY_STATE = 1;
		} catch (FileNotFoundException e) {
			request.setAttribute("title", "error！");
			e.printStackTrace();
		} catch (IOException e) {
			request.setAttribute("title", "error！");
			e.printStackTrace();
		}
		return baseurl + "returnlogin";
	}

}
