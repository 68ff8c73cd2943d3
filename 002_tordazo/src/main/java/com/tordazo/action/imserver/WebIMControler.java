/*
 * Manages IM server user accounts and the web chat page. Add, update and delete go through
 * ImServerDao.handlerImUser with an operation type and server settings, which
 * ReadResource.readResource loads anew on each request. Listing and state changes call the DAO
 * directly, and state changes and deletes redirect back to selIMUser. selectUser builds a
 * selection tree through IClientDao, saveIMUser fills the real name from pmt_user, and
 * selImUserById finds the IM account of the session user for the chat view.
 */
package com.tordazo.action.imserver;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.bean.imserver.ImUserBean;
import com.tordazo.bean.imserver.ImWebChatBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.imserver.ImServerDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.ReadResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class WebIMControler {
	private final String baseurl = "/module/imserver/";
	
	@Autowired
	private ImServerDao imdao;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private IClientDao clientDaoImpl;
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@RequestMapping(baseurl + "selectUser.ehtm")
	public String selectUser(HttpServletRequest request) {
		try {					
			// Passes cid, type and a fixed empty fourth argument; any failure is rethrown rather
			// than rendering an empty tree.
			List<TreeBean> items = clientDaoImpl.getXmlTree(request,request.getParameter("cid"), request.getParameter("type"), "");
			request.setAttribute("items", items);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return baseurl + "selectUser";
	}
	
	@RequestMapping(baseurl + "inintAddIMUser.ehtm")
	public String inintAddIMUser(@ModelAttribute("imuser") ImUserBean imuser,HttpServletRequest request) {
		String reurl="/module/imserver/edit";
		ImUserBean im=new ImUserBean();
		// With an id, the stored account is exposed as imuser1 and the update view is returned;
		// otherwise the edit view is used for adding.
		if(request.getParameter("id") != null && !"".equals(request.getParameter("id"))){
			im=imdao.selImUserById(request.getParameter("id"));
			System.out.println(im.getEmail()+im.getName()+im.getUsername());
			request.setAttribute("imuser1", im);
			reurl="/module/imserver/update";
		}
		return reurl;
	}
	@RequestMapping(baseurl + "saveIMUser.ehtm")
	public String saveIMUser(@ModelAttribute("imuser") ImUserBean imuser,HttpServletRequest request){
		String type="";
		// The presence of id chooses "update" or "add" for the DAO, and "can" (1 or 0) tells the
		// success view which one happened.
		if(imuser.getId() != null && !"".equals(imuser.getId())){
			type="update"	;	
			request.setAttribute("can", "1");
		}else{
			type="add";
			request.setAttribute("can", "0");
		}
		ReadResource rr=new ReadResource();
		ImServerBean ib=rr.readResource();
		// The "name" parameter carries a pmt_user user_id; when a row matches, its real_name
		// replaces the bound name, otherwise the bound name is kept.
		String user_id=request.getParameter("name");
		//根据user_id查询realname
		String sql="select * from pmt_user where user_id=?";
		List<UserCTIBean> users = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), user_id);
		UserCTIBean cb = (users == null || users.isEmpty()) ? null : users.get(0);
		if(cb !=null){
			imuser.setName(cb.getReal_name());
		}
		// The DAO's result string is handed to the success view as flag.
		String i=imdao.handlerImUser(imuser, type, ib);
		request.setAttribute("flag", i);
		return baseurl + "success";
	}
	@RequestMapping(baseurl + "delIMUser.ehtm")
	public String delIMUser(HttpServletRequest request){
		ImUserBean imuser=new ImUserBean();
		String id=request.getParameter("id");
		imuser.setId(id);
		ReadResource rr=new ReadResource();
		ImServerBean ib=rr.readResource();
		// The stored record is reloaded by id and that record is what gets passed with "delete".
		ImUserBean imb=imdao.selImUserById(id);
		imdao.handlerImUser(imb, "delete", ib);
		return "redirect:" + baseurl + "selIMUser.ehtm";
	}
	@RequestMapping(baseurl + "selImUserById.ehtm")
	public String selImUserById(HttpServletRequest request){
		ReadResource rr=new ReadResource();
	    ImWebChatBean webchat=rr.readwechatResource();
		// The logged-in user comes from the "userinfo" session attribute, and the IM account is
		// matched by its user_name.
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		System.out.println(userCTIBean.getUser_name());
		ImUserBean ib = imdao.selImUserByUsername(userCTIBean.getUser_name());
		if(ib != null){
			// The password is Base64-encoded, using the platform default charset, before going to
			// the view together with the webchat settings; when no account exists, "ib" is set to
			// the string "no" instead.
			byte[] b=Base64.encodeBase64(ib.getPassword().getBytes());
			String str=new String(b);
			ib.setPassword(str);
			request.setAttribute("ib", ib);	
			request.setAttribute("webchat", webchat);		
		}else{
			//用户不存在
			request.setAttribute("ib", "no");
		}
		return baseurl + "imServer";
	}
	@RequestMapping(baseurl + "selIMUser.ehtm")
	public String selIMUser(@ModelAttribute("imuser") ImUserBean imuser,HttpServletRequest request){
		List<ImUserBean> ib = imdao.selImUser();
		request.setAttribute("itemlist", ib);
 		return baseurl + "list";
	}
	@RequestMapping(baseurl + "StateIMUser.ehtm")
	public String StateIMUser(@ModelAttribute("imuser") ImUserBean imuser,HttpServletRequest request){
		String id=request.getParameter("id");
		String state=request.getParameter("state");
		// id and state are passed to the DAO as raw request strings.
		imdao.updateState(id,state);				
		return "redirect:" + baseurl + "selIMUser.ehtm";
	}
}
