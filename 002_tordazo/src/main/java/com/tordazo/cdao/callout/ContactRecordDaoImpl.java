/*
 * Records one contact detail for a callout in mit_task_calloutlogextend. It either appends a
 * comma-terminated value to an existing row's column, or inserts a new row and increments the
 * client's readcount in cmt_client.
 */
package com.tordazo.cdao.callout;

import com.tordazo.dao.IUtilsDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ContactRecordDaoImpl implements IContactRecordDao 
{
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * 联系情况
	 */
	@Override
	public int saveRecord(String calloutlogflag, String tclid, String keyname, String keyvalue, String cid, String userid) 
	{
		int i = 0;
		// The column name is spliced into the SQL text, so it is backtick-quoted here, while the
		// values stay bound parameters.
		keyname = quoteColumn(keyname);
		if(calloutlogflag!=null&&!"".equals(calloutlogflag)){
			int count = sjt.queryForInt("select count(1) from mit_task_calloutlogextend where calloutlogflag=?", tclid);
			// Only this branch adds the trailing comma, so repeated appends read like "a,b,".
			keyvalue=keyvalue+",";
			if(count>0){
				// append the value to the existing column content
				i=sjt.update("update mit_task_calloutlogextend set "+keyname+"=concat(ifnull("+keyname+",''),?) where calloutlogflag=?", keyvalue, tclid);
			}else{
				i=sjt.update("insert into  mit_task_calloutlogextend (cid,aid,calltime,"+keyname+",calloutlogflag)" +
						" values (?,?,now(),?,?)", cid, userid, keyvalue, tclid);
				// The readcount bump runs only with an insert, never with an append.
				sjt.update("update cmt_client set readcount=readcount+1,check_date=now() where cid=?", cid);
			}
		}else{
			i=sjt.update("insert into  mit_task_calloutlogextend (cid,aid,calltime,"+keyname+",calloutlogflag) " +
					" values (?,?,now(),?,?)", cid, userid, keyvalue, tclid);
			sjt.update("update cmt_client set readcount=readcount+1,check_date=now() where cid=?", cid);
		}
		return i;
	}

	private static String quoteColumn(String name)
	{
		// Embedded backticks are doubled, so a`b becomes `a``b`, and a null name becomes `null`.
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}
}
