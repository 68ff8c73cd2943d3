/*
 * Registers a phone number as a new individual client when keyValue is "1" and no stored record
 * already holds that number. It counts matching cmt_client_expend rows first, then saves a
 * cmt_client row and a cmt_client_expend row that reuses the generated cid.
 */
package com.tordazo.action.client.maintain;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ClientImpController {
	private final String baseurl = "/module/client/impclient/";//电话导入客户模块
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@RequestMapping(value = baseurl + "impWebClient.ehtm")
	public String impWebClient(HttpServletRequest request,HttpServletResponse response) {
		String phone = request.getParameter("phone");//公司电话
		String keyValue = request.getParameter("keyValue");//是否需要导入公司电话,值为1时导入
		if(keyValue != null && !"".equals(keyValue)){
			if(phone != null && !"".equals(phone)){
				if("1".equals(keyValue)){
					// homephone and phone match by suffix, while telephone and fax must match
					// exactly; any match means the number is known and nothing is saved.
					int clientCount = sjt.queryForInt("select count(-1) from cmt_client_expend where homephone like ? or phone like ? or telephone=? or fax=?", "%"+phone, "%"+phone, phone, phone);
					if(clientCount <= 0){//新客户可以导入
						ClientBean cbean = new ClientBean();
						cbean.setCtype("1");//个人
						// An 11 or 12 character value with no hyphen is stored as a mobile number;
						// anything else, such as 010-1234, goes to homephone.
						if(phone.indexOf("-") == -1 && (phone.length() == 11 || phone.length() == 12)){
							cbean.setTelephone(phone);//手机
						}else{
							cbean.setHomephone(phone);//电话
						}
						String date = DateTs.currDateTime();
						cbean.setAssign_agent("0");
						cbean.setContect_state("0");
						cbean.setAssign_date(date);
						cbean.setAssingstate("1");//内勤分配
						// The cmt_client insert must come first because its generated cid links
						// the expend row saved below.
						int cid = udao.save("cmt_client", cbean, "cid");
						cbean.setCid(String.valueOf(cid));
						cbean.setUser_id("1003");
						cbean.setIn_time(date);
						udao.save("cmt_client_expend", cbean, "ceid");
					}
				}
			}
		}
		// Returns no view name in every case.
		return null;
	}
}
