/*
 * Saves labor cost settings from parallel request arrays and returns the reloaded list. ruleIndex
 * stores each role's working days and multiple in mit_laborc_rule and reloads with flag 0.
 * laborIndex stores each user's monthly amount in mit_laborc_set and reloads with flag 1, which
 * also computes monthly and daily cost and puts a department grouping on the request. In both
 * methods, index i pairs the i-th value of every array, so each array must have at least as many
 * entries as id or user_id.
 */
package com.tordazo.cdao.entity;

import com.tordazo.bean.entity.LaborcBean;
import com.tordazo.dao.IUtilsDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class LaborcDaoImpl implements ILaborcDao {
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Override
	public List<LaborcBean> ruleIndex(LaborcBean laborcForm,
			HttpServletRequest request) throws Exception {
		
		List<LaborcBean> laborcList =  new ArrayList<LaborcBean>();
		
		String[]  id = request.getParameterValues("id");
		
		String[]  roleid = request.getParameterValues("roleid");
		String[]  working_day = request.getParameterValues("working_day");
		String[]  mnultiple = request.getParameterValues("mnultiple");
		
		// The timestamp string is taken once before the loop, so every row saved in this call gets
		// the same create and last-change time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String time = sdf.format(new Date());
		
		if(null != id && !"".equals(id)) {
			int j = id.length;
			for(int i = 0; i < j; i++) {
				
				// A blank id means the role has no rule row yet, so one is inserted with a
				// sequence id and the current user as creator; otherwise the row is updated by id
				// and roleid.
				if("".equals(id[i])) {
					sjt.update("insert into mit_laborc_rule(id, roleid, working_day, mnultiple, create_time, create_user,create_last_time) values (seq_mit_laborc_rule.nextval, ?, ?, ?, ?, ?, ?)",
							roleid[i], working_day[i], mnultiple[i], time, udao.getUserInfo(request).getUser_id(), time);
				} else {
					sjt.update("update mit_laborc_rule set working_day = ?,mnultiple = ?,create_last_time = ? where id =? and roleid=?",
							working_day[i], mnultiple[i], time, id[i], roleid[i]);
					
				}
			}
		}
		
		laborcList = getLaborcRule(request, "0");
		
		return laborcList;
	}

	public List<LaborcBean> getLaborcRule(HttpServletRequest requst, String isFlag) {
		
		List<LaborcBean> laborcList =  new ArrayList<LaborcBean>();
		
		StringBuffer querySql = new StringBuffer();
		
		if("0".equals(isFlag)) {
			// Every role is listed, left-joined to its rule, so roles without a rule come back
			// with null id and values.
			querySql.append("select r.role_id roleid, r.role_name rolename,m.id,m.working_day,m.mnultiple from pmt_role r left join mit_laborc_rule m on m.roleid = r.role_id order by r.role_identify desc");
		} else if("1".equals(isFlag)) {
			// Per user, laborc_month is month_moery times mnultiple. loborc_day is that amount
			// divided by working_day, rounded to four places and multiplied by 100 before format.
			// Nulls count as 0, and the result is 0 when working_day is 0 or less. row_flag keeps
			// one row per user when the joins repeat it. Example: 3000 × 2 = 6000, and 6000 / 21
			// rounds to 285.7143, giving 28571.43.
			querySql.append("select t.* from (select u.user_id, u.user_name, u.real_name, p.dept_name,p.dept_id, r.role_id roleid, r.role_name rolename, m.working_day, m.mnultiple,s.user_id suerid, s.id, s.month_moery, decode(s.month_moery,null,0,s.month_moery)*decode(m.mnultiple,null,0,m.mnultiple) laborc_month, format(round(case when decode(m.working_day,null,0,m.working_day) <= 0 then 0 else decode(s.month_moery,null,0,s.month_moery)*decode(m.mnultiple,null,0,m.mnultiple)/decode(m.working_day,null,0,m.working_day) end,4) * 100,2)  loborc_day,row_number() over(partition by u.user_id order by u.user_id) row_flag from pmt_user u left join pmt_dept p on p.dept_id = u.dept_id  left join pmt_role r on r.role_identify = u.user_type  left join mit_laborc_rule m on m.roleid = r.role_id  left join mit_laborc_set s on s.user_id = u.user_id order by p.dept_id) t  where t.row_flag = 1");
		
		} 
		
		laborcList = sjt.query(querySql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(LaborcBean.class));
		
		if("1".equals(isFlag)) {
			// Rows are grouped by dept_name in query order and exposed as the request attribute
			// hashMap; the same list is also returned.
			Map<String,List<LaborcBean>> hashMap = new HashMap<String, List<LaborcBean>>();
			for(LaborcBean laborcBean: laborcList){
				if(null == hashMap.get(laborcBean.getDept_name())) {
					 List<LaborcBean> listCode = new ArrayList<LaborcBean>();
					 listCode.add(laborcBean);
					 hashMap.put(laborcBean.getDept_name(), listCode);
				 } else {
					 hashMap.get(laborcBean.getDept_name()).add(laborcBean);
					 hashMap.put(laborcBean.getDept_name(), hashMap.get(laborcBean.getDept_name()));
				 }
		    }
			 requst.setAttribute("hashMap", hashMap);
			return laborcList;
		} else {
			return laborcList;
		}
		
	}
	
	@Override
	public List<LaborcBean> laborIndex(HttpServletRequest request) throws Exception {
		List<LaborcBean> laborcList =  new ArrayList<LaborcBean>();
		
		String[]  user_id = request.getParameterValues("user_id");
		
		String[]  month_moery = request.getParameterValues("month_moery");
		
		String[]  suerid = request.getParameterValues("suerid");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String time = sdf.format(new Date());
		
		if(null != user_id && !"".equals(user_id)) {
			
			int j = user_id.length;	
			for(int i = 0; i < j ; i++) {
				// suerid is the user_id from the joined mit_laborc_set row, so a blank value means
				// no amount is stored yet and one is inserted; otherwise that user's row is
				// updated.
				if("".equals(suerid[i])) {
					sjt.update("insert into mit_laborc_set (id, user_id, month_moery, create_user, create_time,create_last_time) values (seq_mit_laborc_set.nextval, ?, ?, ?, ?, ?)",
							user_id[i], month_moery[i], udao.getUserInfo(request).getUser_id(), time, time);
				} else {
					
					sjt.update(" update mit_laborc_set set  month_moery =?,create_last_time = ? where user_id =?",
							month_moery[i], time, suerid[i]);
				}
			}
		}
		
		laborcList = getLaborcRule(request, "1");
		
		return laborcList;
	}
	
	

		
}
