/*
 * Reads and writes the SMS tables: it loads template and type tables into id-to-name maps, looks
 * up client phone numbers for a comma-separated id list, reads smsconfig.properties, batch-inserts
 * send-log rows, and pages through received messages joined to clients and users. Bean-list and
 * count queries go through udao, while row lists and batch inserts go through sjt. smsSearch runs
 * nothing itself: it turns request parameters into a row query and a count query for the caller to
 * execute, and it copies the filter values back onto the request as attributes.
 */
package com.tordazo.cdao.sms;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.sms.SMModelBean;
import com.tordazo.bean.sms.SMSBean;
import com.tordazo.bean.sms.SMTypeBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.FileUtil;
import com.tordazo.util.FormatUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 短信
 */
@Service
public class SMSDaoImpl implements ISMSDao {
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * 查询短信模版类别(pkid,类别)
	 * @return
	 */
	public TreeMap getSmTypeMap(String modeltype) {
		TreeMap smMap = new TreeMap();
		List<SMModelBean> list = new ArrayList<SMModelBean>();
		String sql = "select * from sm_model ";
		// A null or empty modeltype leaves out the WHERE clause, so every template row is read.
		if (null != modeltype && !"".equals(modeltype)) {
			sql += " where model_type='" + modeltype + "'";
		}
		try {
			list = udao.getListBySql(sql, SMModelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < list.size(); i++) {
			SMModelBean smbean = list.get(i);
			// TreeMap keeps the entries ordered by id; if an id repeats, the last row's name wins.
			smMap.put(smbean.getId(), smbean.getModel_name());
		}
		return smMap;
	}
	/**
	 * 查询短信模版类别(pkid,类别)
	 * @return
	 */
	public TreeMap getSmType(String modeltype) {
		TreeMap smMap = new TreeMap();
		List<SMTypeBean> list = new ArrayList<SMTypeBean>();
		String sql = "select * from sm_type ";
		if (null != modeltype && !"".equals(modeltype)) {
			sql += " where modeltype='" + modeltype + "'";
		}
		
		try {
			list = udao.getListBySql(sql,SMTypeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < list.size(); i++) {
			SMTypeBean smbean = list.get(i);
			smMap.put(smbean.getId(), smbean.getSmtemtype());
		}
		return smMap;
	}
	/**
	 * 通过ID获取手机号码
	 * @param cid
	 * @return
	 */
	public List<ClientBean> getClientByCid(String cid) {
		List<ClientBean> list = new ArrayList<ClientBean>();
		if(cid!=null&& ((!"".equals(cid)))){
			// Strips one trailing comma so the IN list stays valid, e.g. "3,7," has its last comma
			// at index 3, the rest is "", so cid becomes "3,7"; "3,7" is left as it is.
			if(cid.substring(cid.lastIndexOf(",")+1)==null||"".equals(cid.substring(cid.lastIndexOf(",")+1))){//防止,在倒数第一位
				cid=cid.substring(0,cid.lastIndexOf(","));
			}
			// The count runs first so the select runs only when rows exist; with no match the
			// empty list is returned.
			String scount = "select count(-1) from cmt_client_expend where cid in("+cid+")";
			int lc = 0;
			lc = udao.queryFoInt(scount);
			if (lc > 0) {
				String sql = "select cid,telephone from cmt_client_expend where cid in("+cid+")";
				// Only cid and telephone are selected, and they are mapped onto ClientBean
				// properties of the same names.
				list = sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));
			}
		}
		return list;
	}

	/**
	 * 得到SMSConfig配置文件
	 * @return
	 */
	public Properties getSMSConfig() {
		String path = FileUtil.getWEB_INFPath() + "classes/config/smsconfig.properties";
		Properties prop = new Properties();
		try {
			// A leading "/" is added to the WEB-INF path. A missing or unreadable file prints a
			// trace, and the empty or partly loaded Properties is still returned.
			FileInputStream fis = new FileInputStream("/" + path);
			try {
				prop.load(fis);
			} finally {
				// The finally block closes the stream even when load throws.
				fis.close();
			}
		} catch (FileNotFoundException e) {
			 e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prop;
	}

	public List<SelectCodeBean> selectCodeList(String pid, boolean flag) {
		return null;
	}

	/**
	 * 保存短信记录
	 * @param smsBean
	 * @return
	 */
	public boolean saveSMS(SMSBean smsBean,List<Object[]> arrayList) {
		boolean bflag = false;
		// Values shared by every row come from smsBean and are written into the SQL text; each
		// Object[] in arrayList fills the three placeholders in order: cid, telephone, text.
		String insertSql = "insert into tot_smslog (ctime,userid,cid,telephone,text,recode,result,modeid) values ('" +
			smsBean.getCtime() + "','" + 
			smsBean.getUserid() + "',?,?,?,'" + 
			smsBean.getRecode() + "','" + 
			smsBean.getResult() + "'," + 
			smsBean.getModeid() + ")";
		int result[] = null;
		if (arrayList != null && arrayList.size() > 0) {
			result  = sjt.batchUpdate(insertSql, arrayList);
			// Spring's batchUpdate returns one count per argument array, so any non-empty list
			// gives true whatever the affected counts; a null or empty list returns false without
			// touching the database.
			if (result.length > 0) {
				bflag = true;
			}
		}
		return bflag;
	}
	/**
	 * 保存短信记录
	 * @param smsBean
	 * @param arrayList
	 * @return
	 */
	public boolean saveSMSes(SMSBean smsBean,List<Object[]> arrayList) {
		boolean bflag = false;
		String dxtd = smsBean.getDxtd();
		// Null is replaced with "" because concatenating null would insert the literal text
		// 'null'.
		if (dxtd == null) {
			dxtd = "";
		}
		String msgid = smsBean.getMsgid();
		if (msgid == null) {
			msgid = "";
		}
		// Unlike saveSMS, cid here comes from smsBean, so each Object[] supplies only telephone
		// and text.
		String insertSql = "insert into tot_smslog(ctime,userid,cid,telephone,text,recode,result,modeid,dxtd,msgid,tclid) values ('" + 
			smsBean.getCtime() + "','" + 
			smsBean.getUserid() + "','" + 
			smsBean.getCid() + "',?,?,'" + 
			smsBean.getRecode() + "','" + 
			smsBean.getResult() + "'," + 
			smsBean.getModeid() + ",'" + 
			dxtd + "','" + 
			msgid + "'," + 
			smsBean.getTclid() + ")";
		int result[] = null;
		if (arrayList != null && arrayList.size() > 0) {
			result  = sjt.batchUpdate(insertSql, arrayList);
			if (result.length > 0) {
				bflag = true;
			}
		}
		return bflag;
	}
	public List<Map<String, Object>> reciveSMSList(int start, int end, String filterString, String orderString) {
		// The LIKE join matches clients whose telephone ends with the caller number, e.g. caller
		// 13800001111 matches +8613800001111; one message can yield several rows when several
		// clients match.
		StringBuffer sql = new StringBuffer("SELECT recivesms.id,recivesms.caller,recivesms.cont,recivesms.decodecont,recivesms.time,recivesms.ucnum,"
				+"ce.cid,ce.cname,ce.user_id cuserid,pu.real_name,pu.user_id puserid,pu.user_name "
				+"FROM TOT_SMSRECIVE recivesms "
				+"left join cmt_client_expend ce on ce.telephone like concat('%',recivesms.caller) "
				+"left join pmt_user pu on ce.user_id = pu.user_name");
		// The filter is appended only when FormatUtil.isPlainFilter accepts it; otherwise no WHERE
		// clause is added.
		if (filterString != null && !"".equals(filterString) && FormatUtil.isPlainFilter(filterString)) {
			sql.append(" WHERE ");
			sql.append(filterString);
			sql.append(" ");
		}
		// An empty order, or one that isPlainOrder rejects, falls back to newest id first.
		if("".equals(orderString) || !FormatUtil.isPlainOrder(orderString)){
			orderString=" recivesms.id DESC ";
		}
		sql.append(" ORDER BY  "+orderString);
		// end is exclusive: start 20 and end 40 give "limit 20,20", i.e. rows 21 to 40.
		sql.append(" limit "+start+","+(end-start));
		return sjt.queryForList(sql.toString(), new HashMap<String,Object>());
	}
	
	/**
	 * Uses the same joins and filter test as reciveSMSList, so the total agrees with the pages and
	 * counts one row per matching client.
	 */
	public long reciveSMSCount(String filterString) {
		StringBuffer sql = new StringBuffer("SELECT count(*) "
				+" FROM TOT_SMSRECIVE recivesms "
				+"left join cmt_client_expend ce on ce.telephone like concat('%',recivesms.caller) "
				+"left join pmt_user pu on ce.user_id = pu.user_name");
		if (filterString != null && !"".equals(filterString) && FormatUtil.isPlainFilter(filterString)) {
			sql.append(" WHERE ");
			sql.append(filterString);
			sql.append(" ");
		}
		return sjt.queryForLong(sql.toString(), new HashMap<String,Object>());
	}
	
	/**
	 * 短信搜索
	 * 
	 * @param request
	 * @return
	 */
	public String[] smsSearch(HttpServletRequest request) {
		// Element 0 of the result is the row query and element 1 the count query; the if() shows
		// recode '00' as 成功 and any other value as 失败.
		StringBuffer querySql = new StringBuffer("select t.*,if(t.recode='00','成功','失败') sresult,ce.cname from tot_smslog t,cmt_client_expend ce where ce.cid = t.cid ");
		StringBuffer strSql = new StringBuffer("select count(-1) from tot_smslog t,cmt_client_expend ce where ce.cid = t.cid ");
		
		String creattime1 = request.getParameter("creattime1");
		if (creattime1 != null && !"".equals(creattime1)) {
			// Only the day part is compared, so both bounds include the whole day whatever the
			// time of day.
			querySql.append(" and date_format(t.ctime,'%Y-%m-%d')>=date_format('" + esc(creattime1) + "','%Y-%m-%d')");
			strSql.append(" and date_format(t.ctime,'%Y-%m-%d')>=date_format('" + esc(creattime1) + "','%Y-%m-%d')");
			// Filter values are set as request attributes so the search form can show them again.
			request.setAttribute("creattime1", creattime1);
		}
		String creattime2 = request.getParameter("creattime2");
		if (creattime2 != null && !"".equals(creattime2)) {
			querySql.append(" and date_format(t.ctime,'%Y-%m-%d')<=date_format('" + esc(creattime2) + "','%Y-%m-%d')");
			strSql.append(" and date_format(t.ctime,'%Y-%m-%d')<=date_format('" + esc(creattime2) + "','%Y-%m-%d')");
			request.setAttribute("creattime2", creattime2);
		}
		
		String create_person = request.getParameter("create_person");
		
		if (create_person != null && !"".equals(create_person)) {
			querySql.append(" and t.userid='" + esc(create_person) + "'");
			strSql.append(" and t.userid='" + esc(create_person) + "'");
			request.setAttribute("create_person", create_person);
		}else{
			// Without create_person, a session user whose user_type is "0" sees only their own
			// rows; other types see every user's rows.
			UserCTIBean  userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			if(userCTIBean.getUser_type().equals("0")){
				strSql.append(" and t.userid='" + userCTIBean.getUser_name() + "'");
				querySql.append(" and t.userid='" + userCTIBean.getUser_name() + "'");
			}
		}
		
		String rstate = request.getParameter("recode");
		if (rstate != null && !"".equals(rstate)) {
			// "00" selects successes; any other value selects failures, which include a null
			// recode.
			if("00".equals(rstate)){
				querySql.append(" and t.recode='" + esc(rstate) + "'");
				strSql.append(" and t.recode='" + esc(rstate) + "'");
			}else{
				querySql.append(" and (t.recode !='00' or t.recode is null)");
			} 
			request.setAttribute("recode", rstate);
		}
		strSql.append(" and t.recode='00'");
		
		String cname = request.getParameter("cname");
		if (cname != null && !"".equals(cname)) {
			querySql.append(" and ce.cname like '%" + esc(cname) + "%'");
			strSql.append(" and ce.cname like '%" + esc(cname) + "%'");
			request.setAttribute("cname", cname);
		}  
		String[] strArray = new String[2];
		strArray[0] = querySql.toString();
		strArray[1] = strSql.toString();
		return strArray;
	}

	/**
	 * Backslashes are doubled, then single quotes, e.g. O'Neil becomes O''Neil.
	 */
	private static String esc(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}
}
