/*
 * Stores and reads rows of the tot_notifylog message table through Spring's SimpleJdbcTemplate,
 * with IUtilsDao supplying ids, code lookups, the current user and generic bean queries. Messages
 * are inserted unread (flag 0 or the bean's flag) and marked read either per message together with
 * a per-user row in tot_notify_status, or in bulk by option id and type. Readers either filter on
 * flag or check tot_notify_status for the user, and queryStr only builds the inbox or outbox SQL
 * for a caller to run.
 */
package com.tordazo.cdao.service.notify;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.entity.CodeBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class NotifyDaoImpl implements INotifyDao{
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	private IUtilsDao udao;
	
	
	/**
	 * Recipients are matched by substring, so username "li" also matches a towho holding "lin";
	 * unread rows whose title matches any of the three excluded patterns are skipped.
	 */
	public List<NotifyBean> getNewMessages(String username) {
		String sql = "select * from tot_notifylog where flag = 0 and notifytitle not like '%你有一个待分配的任务%' and  notifytitle not like '%你有一个待计划的项目%' and  notifytitle not like '%任务结束%'  and  towho like ?";
		List<NotifyBean> notifyBeans=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(NotifyBean.class), "%"+username+"%");
		
		return notifyBeans;
		
	}


	/**
	 * Any failure, including a type with no matching code row (cb is then null or the lookup
	 * throws), is swallowed and reported as false, so the caller cannot tell which step failed.
	 */
	public boolean insertNewMessages(UserBean userBean, String type,
			String acceptUser, String optionType,String optionID) {
		
		try {
			//查出消息的类型及描述；
			String sql="select name,description from tot_e_code where p_id=1064 and value='"+escapeLiteral(type)+"'";
			CodeBean cb=(CodeBean) udao.getBeanBySql(sql, CodeBean.class);
			//取得系消息通知表的最大值；
			int seq=udao.getNextValueByName("tot_notifylog");
			//插入数据
			sql="insert into tot_notifylog(notifyid,notifytype,notifytitle,notifycontent,agentid,agentname,towho,flag,notifysendtime,optionid,optiontype) values(?,?,?,?,?,?,?,?,?,?,?)";
			sjt.update(sql, seq,type,cb.getName(),cb.getDescription(),userBean.getUser_id(),userBean.getUser_name(),acceptUser,0,DateTs.currDateTime(),optionType,optionID);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Type "0" builds an inbox query keyed on towho and adds the per-user read marker nid; any
	 * other non-null type builds an outbox query keyed on agentname, and a null type throws.
	 */
	public String queryStr(HttpServletRequest request,String person,String type) {
		String sql="";
		if (type.equals("0")) {
			//收件箱内容查询
			sql="select *,DATE_FORMAT(notifySendTime,'%m-%d %H:%i') shownotifySendTime,DATE_FORMAT(NOTIFYSTARTTIME,'%Y年%m月%d日') showstartime,DATE_FORMAT(NOTIFYENDTIME,'%Y年%m月%d日') showendtime,(select real_name from pmt_user where user_id=agentid) real_name,(select nid from tot_notify_status where nid=notifyid and username='"+escapeLiteral(person)+"') nid " +
					" from tot_notifylog where towho like '%"+escapeLiteral(person)+"%'";
			String flag=request.getParameter("flag");
			if (flag!=null&&!"".equals(flag)) {
				sql+=" and flag='"+escapeLiteral(flag)+"'";
			}
		}else {
			//发件箱内容查询			
			sql="select *,DATE_FORMAT(notifySendTime,'%m-%d %H:%i') shownotifySendTime,DATE_FORMAT(NOTIFYSTARTTIME,'%Y年%m月%d日') showstartime,DATE_FORMAT(NOTIFYENDTIME,'%Y年%m月%d日') showendtime,(select real_name from pmt_user where user_id=agentid) real_name " +
					" from tot_notifylog where  agentname like '%"+escapeLiteral(person)+"%'";
		}
		// Each filter is copied into a request attribute even when absent, so the page can
		// redisplay the form values.
		String notifyTitle=request.getParameter("notifyTitle");
		request.setAttribute("notifyTitle", notifyTitle);
		String notifyBeginDateTime=request.getParameter("notifyBeginDateTime");
		request.setAttribute("notifyBeginDateTime", notifyBeginDateTime);
		String notifyEndDateTime=request.getParameter("notifyEndDateTime");
		request.setAttribute("notifyEndDateTime", notifyEndDateTime);
		String notifyType=request.getParameter("notifyType");
		request.setAttribute("notifyType", notifyType);
		if (notifyTitle!=null&&!"".equals(notifyTitle)) {
			sql+=" and notifyTitle like '%"+escapeLiteral(notifyTitle)+"%'";
		}
		if (notifyBeginDateTime!=null&&!"".equals(notifyBeginDateTime)) {
			// Date filters widen a bare day to its full range, e.g. "D" becomes notifySendTime >=
			// 'D 00:00:00' and, for the end date, <= 'D 23:59:59'.
			sql+=" and notifySendTime>='"+escapeLiteral(notifyBeginDateTime)+" 00:00:00' ";
		}
		if (notifyEndDateTime!=null&&!"".equals(notifyEndDateTime)) {
			sql+=" and notifySendTime<='"+escapeLiteral(notifyEndDateTime)+" 23:59:59' ";
		}
		if (notifyType!=null&&!"".equals(notifyType)) {
			sql+=" and notifyType='"+escapeLiteral(notifyType)+"'";
		}
		// Groups by type first, then newest first within each type.
		sql+=" order by notifyType,notifySendTime desc";
		return sql;
	}

	/**
	 * Doubles backslashes and single quotes so a value stays inside a quoted SQL literal, e.g.
	 * O'Neil becomes O''Neil and a\b becomes a\\b; null passes through.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	/**
	 * 记录该用户已读此消息，并将消息的flag置为1
	 */
	@Override
	public int updateMessageState(String nid, String username) {
		// The existence check keeps one status row per message and user, while the flag update
		// always runs and its row count is returned.
		int count = sjt.queryForInt("select count(1) from tot_notify_status where nid=? and username=?", nid, username);
		String sql = "update tot_notifylog set FLAG = 1 where notifyid=?";
		if (count == 0) {
			String status="insert into tot_notify_status (nid,username) values (?,?)";
			sjt.update(status, nid, username);
		}
		return sjt.update(sql, nid);
	}
	
	/**
	 * Marks every message tied to the given option id and type as read, returning how many rows
	 * changed.
	 */
	public int updateOptionMessage(String optionID,String optionType){
		String sql = "update tot_notifylog set flag = 1 where  optionid=? and optiontype = ?";
		return sjt.update(sql, optionID, optionType);
	}
	/**
	 * 查出当前登录用户尚未读过的消息
	 */
		@Override
		public List getNewMessagesByEmpid(HttpServletRequest request,String empid) {
			// The recipient is the user held by the request; a message counts as unread when that
			// user has no tot_notify_status row, regardless of flag. Query errors are printed and
			// an empty list is returned.
			UserBean uBean	= udao.getUserInfo(request);
			String sqlString="select * from (select notifyid,notifytitle,towho,notifytype,notifySendTime,(select real_name from pmt_user where user_id=agentid) real_name,(select nid from tot_notify_status where nid=notifyid and username='"+escapeLiteral(uBean.getUser_name())+"') nid " +
					" from tot_notifylog where   towho like'%"+escapeLiteral(uBean.getUser_name())+"%' ) a where nid is null ";
			
			List list = new ArrayList();
			try {
				list = udao.getListBySql(sqlString, com.tordazo.bean.notify.NotifyBean.class);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return list;
		}
	@Override
	public int insert(NotifyBean notifyBean) {
		//取得系消息通知表的最大值；
		int id=udao.getNextValueByName("tot_notifylog");
		// Option id and option type are always stored as null here, unlike insertNewMessages.
		String sql = "insert into tot_notifylog(notifyid,notifystarttime,notifytype,notifytitle,notifycontent,notifyenclosure,agentid,agentname,remark,notifyendtime,notifysendtime,towho,flag,optionid,optiontype,path)" +
				" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int count;
		count = sjt.update(sql,new Object[]{id,notifyBean.getNotifyStartTime(),notifyBean.getNotifyType(),notifyBean.getNotifyTitle(),notifyBean.getNotifyContent(),
				notifyBean.getNotifyEnclosure(),notifyBean.getAgentID(),notifyBean.getAgentName(),notifyBean.getRemark(),notifyBean.getNotifyEndTime(),notifyBean.getNotifySendTime(),notifyBean.getToWho(),notifyBean.getFlag()
				,null,null,notifyBean.getPath()});
		
		return count;
	}

}
