/*
 * Shows and records a lights on/off state kept as rows of the turn_lights table. The display
 * handler reads the row with the largest id and puts it, with a button label, into request
 * attributes for the turn_lights view. When the table is empty it uses value "6" instead. The edit
 * handler updates the row named by id, or inserts a new one, storing a single role code. It then
 * calls the display handler, so the page shows the state just saved.
 */
package com.tordazo.action.turn;

import com.tordazo.bean.turn.TurnLightsBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class TurnLightsController {
	private final String trun_lights = "/module/turn/turn_lights/";
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * 查询当前开关灯状态
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(trun_lights + "turn_lights.ehtm")
	public String trunLights(HttpServletRequest request,
			HttpServletResponse response) {
		//是否有数据
		int count = sjt.queryForInt("select count(-1) from turn_lights",new Object[]{});
		// The bean starts empty so the empty-table branch has an object to set the default "6" on.
		TurnLightsBean trunLishts = new TurnLightsBean();
		if (count > 0 ) {
		// The max(id) subquery picks the most recently inserted row, assuming ids only grow.
		trunLishts = sjt.queryForObject("select * from turn_lights where id = (select max(id) from turn_lights)",
					ParameterizedBeanPropertyRowMapper
							.newInstance(TurnLightsBean.class),new Object[]{});
		}else {
			trunLishts.setValue("6");
		}
		//当数据值为6时,按钮显示为已关灯,否则显示为已开灯
		if (trunLishts != null){
			// Only the exact value "6" gives the off label; any other value, including null, gives
			// the on label.
			if ("6".equals(trunLishts.getValue())) {
				request.setAttribute("subButton", "已关灯");
			}else{
				request.setAttribute("subButton", "已开灯");
			}
		}
		request.setAttribute("trunLishts", trunLishts);
		return trun_lights + "turn_lights";
	}
	
	/**
	 * 添加或更新开关灯信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(trun_lights + "editTurnLights.ehtm")
	public String editTurnLights(HttpServletRequest request,
			HttpServletResponse response) {
		String id = request.getParameter("id");
		String value = request.getParameter("turn_lights");
		// Role code example: ["1"] stores "1", ["1","4"] stores "2", and no roles or three or more
		// store "3".
		String[] userRoles=request.getParameterValues("userRole");
		//只选一个角色时取该角色,选两个为2,其余情况为3
		String userRole = "";
		if (userRoles != null) {
			if (userRoles.length == 1) {
				userRole = userRoles[0];
			}else if (userRoles.length == 2) {
				userRole = "2";
			}else {
				userRole = "3";
			}
		}else {
			userRole = "3";
		}
		// An empty or missing id means no row exists yet, so a new one is inserted.
		if (id != null && !"".equals(id)) {//更新
			sjt.update("update turn_lights set value=?,userRole=? where id=?",value,userRole,id);
		}else {//新增记录
			sjt.update("insert into turn_lights (value,userRole) values (?,?)",value,userRole);
		}
		return trunLights(request, response);
	}
}
