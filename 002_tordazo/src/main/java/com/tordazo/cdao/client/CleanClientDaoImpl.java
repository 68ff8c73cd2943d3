/*
 * Runs the cleaning steps for reserve clients through SimpleJdbcTemplate against an Oracle-style
 * database: it checks field formats of selected clients, checks them for duplicates within the
 * reserve table and against a second client table, and records each client's result in
 * cmt_p_cb_tempclient under an operation id. checkFormatClient produces a result map, and
 * runCheckedClient reads that map back to write each client's status. Status writes are updates
 * keyed by ID, so rows must first be inserted by batchInsertForTempClient under an opid from
 * insertCheckOperateLog. insertFromCbCopyToQzClient copies only rows that passed (chState 1) and
 * whose log reached opstep 6. ID arrays are always bound through placeholders built by
 * inPlaceholders.
 */
package com.tordazo.cdao.client;

import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.client.clean.CleanBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 清洗数据操作接口实现
 * @see com.tordazo.cdao.client.ICleanClientDao
 *
 */
@SuppressWarnings("unchecked")
@Service
public class CleanClientDaoImpl implements ICleanClientDao {

	private final Log logger = LogFactory.getLog(getClass());
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	private IUtilsDao uDao;
	
	/**
	 * Used only by updateCbClientChangeState, to set the client level by unique_id.
	 */
	@Autowired
	private IClientDao clientdao;

	@Override
	public List<PersonBean> getClientByIDArry(String[] arry) {
		// Passing the array as Object[] spreads it over varargs, so each ID binds to one
		// placeholder; columns map to PersonBean properties by name.
		return sjt.query("select * from "+StaticConstants.client_type[0][1] +" where ID in("+inPlaceholders(arry.length)+")", 
				ParameterizedBeanPropertyRowMapper.newInstance(PersonBean.class), (Object[]) arry);
	}

	/**
	 * Builds count comma-separated question marks, e.g. 3 gives "?,?,?" and 0 gives an empty
	 * string.
	 */
	private static String inPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Each trimmed name must start with a letter or underscore and go on with letters, digits, _,
	 * $ or #; e.g. "name, mobile" passes, "name;x" throws IllegalArgumentException. The list is
	 * concatenated into GROUP BY rather than bound, so it is checked here.
	 */
	private static void checkColumnNames(String columns) {
		for (String column : columns.split(",")) {
			if (!column.trim().matches("[A-Za-z_][A-Za-z0-9_$#]*")) {
				throw new IllegalArgumentException("Invalid column name: " + column);
			}
		}
	}

	/**
	 * chType 1 validates the listed fields of each client; chType 2 runs the duplicate check in
	 * the mode given by mapVal "stype"[0]; any other value returns a map holding only chType.
	 * chType is stored as a String because runCheckedClient casts it back to String.
	 */
	@Override
	public Map<String, Object> checkFormatClient(int chType,String[] arry,String[] fieldArry,Map<String, String[]> mapVal) {
		Map<String, Object> retMap=new HashMap<String, Object>();
		if(chType==1){
		List<PersonBean> listPerBean=getClientByIDArry(arry);
		List<String> clientList = new ArrayList<String>();	//拼装正确的客户UniId集合
		List<String> clientErrorList = new ArrayList<String>(); //拼装不正确的客户UniId集合
		BeanInfo bi=null;
		try {
			for (PersonBean bean : listPerBean) {
				// Stopping introspection at Object keeps getClass out of the property list.
				bi = Introspector.getBeanInfo(bean.getClass(),Object.class);
				PropertyDescriptor[] props=bi.getPropertyDescriptors();		
				boolean bo=false;
				// sum counts passed checks over all fields and type codes of one client; null
				// codes are skipped.
				int sum=0;
				for(String fieldStr:fieldArry){
					String valType[]=mapVal.get(fieldStr);
					if(valType.length>0){
						for(int i=0;i<valType.length;i++){
							if(valType[i]==null){
								continue;
							}
							
							for(int k = 0; k < props.length; k++) {  
						        String propsName = props[k].getName(); 
						        //获取需要清洗字段
						        if(propsName.equalsIgnoreCase(fieldStr)){   
						        	String propsValue = (String)props[k].getReadMethod().invoke(bean);    //获取对应字段值
						        	
									// Codes 1 and 2 check a name, 3 digits, 4 an e-mail, and 5 to
									// 7 a date with "-", "/" or no separator; each passing code
									// adds one to sum.
									if("1".equals(valType[i])||"2".equals(valType[i])){ //验证昵称或是人名，开始方法验证
										bo=FormatUtil.isUserName(propsValue);
										if(bo){
											sum+=1;
										}
									}
									
									if("3".equals(valType[i])){							//验证手机号码
										bo=FormatUtil.isDight(propsValue);
										if(bo){
											sum+=1;
										}
									}
									if("4".equals(valType[i])){							//验证E-mail
										bo=FormatUtil.isEmail(propsValue);
										if(bo){
											sum+=1;
										}
									}
									if("5".equals(valType[i])||"6".equals(valType[i])||"7".equals(valType[i])){		//验证生日，格式为1992-10-10,1992/10/01或19921001
										bo=FormatUtil.isDate(propsValue,"-")||FormatUtil.isDate(propsValue,"/")||FormatUtil.isDate(propsValue,"");
										if(bo){
											sum+=1;
										}
									}

									// Stops the property scan at the first name that matches
									// case-insensitively, so each field is read from one property.
									break;
						        }

							}							
						}
					}
				}
	
				// A client passes when the passed-check count equals the number of fields; e.g.
				// fields {name, mobile} with codes {"1"} and {"3"}, both valid, give sum 2 = 2.
				if(sum==fieldArry.length){
					clientList.add(bean.getId());						//验证正确，添加到正确客户集合中
				}else{
					clientErrorList.add(bean.getId());					//验证不正确，添加到不正确客户集合中
				}
			}
			// These keys are only set when every bean was processed; on a reflection exception the
			// error is logged and the returned map holds only chType.
			retMap.put("allClientArry", arry);						//已选择验证客户UniId数组
			retMap.put("clientList", clientList);					//验证正确的客户UniId集合
			retMap.put("clientErrorList", clientErrorList);			//验证不正确的客户UniId集合
			retMap.put("listPerBean", listPerBean);					//JavaBean集合
			retMap.put("checkSuccCounts", clientList.size());		//验证正确的客户数量
			retMap.put("checkErrorCounts", clientErrorList.size());	//验证不正确的客户数量
			retMap.put("checkSumCounts", arry.length);				//验证总计数量
			
		} catch (IntrospectionException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		}else if(chType==2){
			String[] stype=mapVal.get("stype");
		    // The stype "1" mode groups on all fields at once; "2" groups on each field
		    // separately.
		    retMap=reiterationCheckCb(stype[0], arry, fieldArry);
		}
		retMap.put("chType", String.valueOf(chType));
		return retMap;
	}

	/**
	 * 储备客户查重
	 * @param type
	 * @param arryCb
	 * @param fieldArry 
	 * @return Map<String, Object>
	 */
	private Map<String, Object> reiterationCheckCb(String type,String[] arryCb, String[] fieldArry){
		// The selection is split into IDs also found in the second table (yesReClient) and the
		// rest; only the rest go on to the in-table duplicate check.
		Map<String, List<String>> reMap=reiterationCheckCbandQz(arryCb);
		String[] selectedCb=arryCb;
		List<String> allReClient=reMap.get("allReClient");
		List<String> noReClient=reMap.get("noReClient");
		List<String> yesReClient=reMap.get("yesReClient");
		// Snapshot of the remaining IDs taken before the removal below changes that list.
		arryCb = noReClient.toArray(new String[0]);
		int noReSum=noReClient.size();
		int yesReSum=yesReClient.size();
		String fieldVal="";
		String cbidVal="";
		// Each value gets a leading comma that substring(1) later strips, e.g. {name, mobile}
		// gives ",name,mobile" and then "name,mobile"; the ID string is only used behind the
		// arryCb.length>0 checks.
		for(String field:fieldArry){
			fieldVal=fieldVal+","+field;
		}
		for(String arryStr:arryCb){
			cbidVal=cbidVal+","+arryStr;
		}
		List<PersonBean> beanlist=null;
		Map<String,Object> beanMap=null;
		if(arryCb.length>0&&"1".equals(type)){
			beanMap=queryCbClientCheckList(type, fieldVal.substring(1), cbidVal.substring(1));
			beanlist=(List<PersonBean>) beanMap.get("beanList");
			// IDs marked as duplicates in the grouped query join the failures together with their
			// count.
			yesReSum+=Integer.parseInt(beanMap.get("loseCheckCount").toString());
			yesReClient.addAll((List<String>)beanMap.get("loseList"));
		}else if(arryCb.length>0&&"2".equals(type)){
	 		// One query per field; an ID marked "0" for any field is added once to the failures,
	 		// and the per-field flags are merged into the temp table afterwards.
	 		List<List<PersonBean>> list=new ArrayList<List<PersonBean>>();
			for(String field:fieldArry){
				beanMap=queryCbClientCheckList(type, field, cbidVal.substring(1));
				beanlist=(List<PersonBean>) beanMap.get("beanList");
				list.add(beanlist);
				for(PersonBean bean:beanlist){
					if("0".equals(bean.getName())&&!yesReClient.contains(bean.getId())){
						yesReClient.add(bean.getId());
					}
				}
		 	}
		 	runCheckAddTempClient(type,list);	
		}

		// allReClient is the same list as noReClient, so this removal leaves the clients that were
		// found nowhere and not flagged.
		allReClient.removeAll(yesReClient);		
		Map<String, Object> retMap=new HashMap<String, Object>();
		retMap.put("allClientArry", selectedCb);						//已选择验证客户UniId数组
		retMap.put("clientList", allReClient);					//验证正确的客户UniId集合
		retMap.put("clientErrorList", yesReClient);			//验证不正确的客户UniId集合
		retMap.put("listPerBean", beanlist);					//JavaBean集合
		retMap.put("checkSuccCounts", noReClient.size());		//验证正确的客户数量
		retMap.put("checkErrorCounts", yesReClient.size());	//验证不正确的客户数量
		retMap.put("checkSumCounts", selectedCb.length); 			//验证总计数量
		return retMap;
    }
	
	/**
	 * 储备客户验重
	 * @param type
	 * @param fieldVal
	 * @param cbidVal
	 * @return Map<String, Object>
	 */
	private Map<String, Object> queryCbClientCheckList(String type,String fieldVal, String cbidVal){
		checkColumnNames(fieldVal);
		String[] ids=cbidVal.split(",");
		String inList=inPlaceholders(ids.length);
		// The inner query groups the selected IDs by the given columns and yields each group's
		// highest id and size; the outer query returns one row per group for that id, with name 0
		// when the group has more than one member and otherwise the id itself. E.g. IDs 5 and 7
		// sharing name and mobile give one row: id 7, name 0.
		String sql="select a.id,case when b.sameSum>1 then 0 else b.name end name from cmt_p_cb_client a,(select max(id) name,count(id) sameSum from cmt_p_cb_client where id in("+inList+") group by "+fieldVal+") b where a.id(+)=b.name and a.id in("+inList+")";		
		// The IDs are bound twice, once for each IN list, so args holds 2n values.
		Object[] args=new Object[ids.length*2];
		System.arraycopy(ids, 0, args, 0, ids.length);
		System.arraycopy(ids, 0, args, ids.length, ids.length);
		int sum=0;
		Map<String,Object> beanMap=new HashMap<String,Object>();
		List<String> loseList=new ArrayList<String>();
		List<PersonBean> list=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(PersonBean.class), args);
		// Mode "1" writes its flags here (2 for a duplicate, 1 otherwise, chType "2"); mode "2"
		// writes nothing, because its caller merges the results of all fields first.
		if("1".equals(type)){
			List<Object[]> batchlist=new ArrayList<Object[]>();
			for(PersonBean bean:list){
				String flag="1";
				if("0".equals(bean.getName())){
					flag="2";
					sum++;
					loseList.add(bean.getId());
				}
				Object[] values={flag,"2",bean.getId()};
				batchlist.add(values);
			}
			batchUpdateForTempClient(batchlist);
		 }else if("2".equals(type)){
			
	    }
		beanMap.put("loseCheckCount", sum);
		beanMap.put("loseList", loseList);
		beanMap.put("beanList", list);
		return beanMap;
	}
	
	/**
	 * Merges the per-field results: an id gets "2" if any field marked it as a duplicate, else
	 * "1", and then one update is issued per id in Hashtable key order.
	 */
	private void runCheckAddTempClient(String type, List<List<PersonBean>> list){
		List<Object[]> batchlist=new ArrayList<Object[]>();
		Hashtable<String,String> ht=new Hashtable<String,String>();
		for(List<PersonBean> listBean:list){
			for(PersonBean bean:listBean){
				String flag="1";
				if("0".equals(bean.getName())){
					flag="2";
				}
				// Keyed by id, so when an id comes back for several fields, a duplicate flag from
				// any field's list is kept.
				if(!"2".equals(ht.get(bean.getId()))){
					ht.put(bean.getId(), flag);
				}
			}
		}
		
		Iterator ite=ht.keySet().iterator();
		while(ite.hasNext()){
			String key=ite.next().toString();
			String value=ht.get(key);
			Object[] values={value,"2",key};
			batchlist.add(values);
		}
		batchUpdateForTempClient(batchlist);
	}
	/**
	 * 储备客户与潜在客户联合查重
	 * @param String[]
	 * @return Map<String, List<String>>
	 */
	private Map<String, List<String>> reiterationCheckCbandQz(String[] arryCb){
		List<PersonBean> cbList=getCbClientUniqueByIDArry(arryCb);
		Map<String, List<String>> map=new HashMap<String, List<String>>();
		List<String> list=new ArrayList<String>();
		// Guards against a null or empty result before collecting IDs.
		if(cbList!=null&&!cbList.isEmpty()&&cbList.size() > 0){
			for(int j=0;j<cbList.size();j++){
				list.add(cbList.get(j).getId());
			}		  		
		}
		List<String> listNo=new ArrayList<String>();
		for(String cbid:arryCb){
			listNo.add(cbid);
		}
		// Both keys get the same list object, so after removeAll allReClient also excludes the
		// matched IDs, and any later change through one key shows through the other.
		map.put("allReClient", listNo);
		listNo.removeAll(list);
		map.put("noReClient", listNo);
		map.put("yesReClient", list);
		return map;
	}
	
	/**
	 * 储备客户与潜在客户联合查重
	 * @param String[]
	 * @return List<PersonBean>
	 */
	private List<PersonBean> getCbClientUniqueByIDArry(String[] arry){
		// Joins the tables at client_type[0][1] and client_type[1][1] on id; the selected IDs
		// present in both are returned.
		return sjt.query("select a.ID,a.unique_id from "+StaticConstants.client_type[0][1] +" a,"+StaticConstants.client_type[1][1] 
		                                    +" b where a.id=b.id and a.ID in("+inPlaceholders(arry.length)+")", 
				ParameterizedBeanPropertyRowMapper.newInstance(PersonBean.class), (Object[]) arry);
	}

	/**
	 * The map must come from checkFormatClient: IDs in clientList get chState 1, IDs in
	 * clientErrorList get 2, and both lists carry chType as the check type.
	 */
	@Override
	public int[] runCheckedClient(Map<String, Object> clientMap) {
		List<String> listSucc=(List<String>) clientMap.get("clientList");
		List<String> clientErrorList=(List<String>) clientMap.get("clientErrorList");
		String chType=(String) clientMap.get("chType");
		List<Object[]> batchSucc=new ArrayList<Object[]>();
		for(String succCl:listSucc){
			Object[] values={1,chType,succCl};
			batchSucc.add(values);
		}
		for(String errorCl:clientErrorList){
			Object[] values={2,chType,errorCl};
			batchSucc.add(values);
		}
		return batchUpdateForTempClient(batchSucc);
	}

	/**
	 * Marks the selected rows with state '1' and creates their temp rows with chState 0 and chType
	 * "0" under opid, both in one transaction.
	 */
	@Override
	@Transactional
	public int[] batchInsertForTempClient(String[] chbid, int opid) {
		List<Object[]> list=new ArrayList<Object[]>();
		for(String bid:chbid){
			Object[] values={0,"0",bid,opid};
			list.add(values);
		}
		sjt.update("update "+StaticConstants.client_type[0][1] +" set state='1' where id in("+inPlaceholders(chbid.length)+")", (Object[]) chbid);
		return sjt.batchUpdate("insert into cmt_p_cb_tempclient(chState,chType,ID,opid) values (?,?,?,?)", list);
	}

	/**
	 * 批量更新客户临时表健康状态
	 * @param List<Object[]> list
	 * @return int[]
	 */
	public int[] batchUpdateForTempClient(List<Object[]> list) {
		// Updates by ID only, so an ID without a temp row gives a count of 0 in the result array.
		return sjt.batchUpdate("update cmt_p_cb_tempclient set chState=?,chType=? where ID=? ", list);
	}

	@Override
	public int insertCheckOperateLog(int userid,int step) {
		// The next value of the sequence becomes the opid, is logged with the user, date and step,
		// and is returned so later steps can use it.
		int opid=sjt.queryForInt("select SEQ_CMT_CHECKOPRLOG.nextval from dual");
		sjt.update("insert into CMT_CheckOperateLog(opid,opuid,optime,opstep) values("+opid+","+userid
				+",to_date('"+DateTs.currDate()+"','yyyy-MM-dd'),"+step+")");
		return opid;
	}
	
	/**
	 * 更新操作日志的步骤
	 * @param opid
	 * @return int
	 */
	@Override
	public int updateCheckOperateLog(int opid,int step){
		return sjt.update("update CMT_CheckOperateLog set opstep="+step
				+",optime=to_date('"+DateTs.currDateTime()+"','yyyy-mm-dd hh24:mi:ss') where opid="+opid);
	}

	/**
	 * In one transaction it sets state '2' and copies into CMT_p_qz_client with new ids from
	 * seq_qzclient, taking only IDs whose temp row has chState 1 and whose log has opstep 6; the
	 * result is the number of copied rows.
	 */
	@Override
	@Transactional
	public int insertFromCbCopyToQzClient(String[] arry) {
		String inList=inPlaceholders(arry.length);
		sjt.update("update "+StaticConstants.client_type[0][1] +" set state='2' where id in("+inList+")", (Object[]) arry);
		String sql="insert into CMT_p_qz_client select seq_qzclient.nextval,unique_id,Name,Sex,Identify_id," +
				"Home_address ,Register_address,Native_address,Birthday,Nation,Remark,Mobile,Home_tel,Com_tel," +
				"Com_fax,Website,MSN,QQ,Email,Com_name,Job,Com_address,Com_role,city,province,Com_duty,temp1," +
				"temp2,temp3,temp4,temp5,state from cmt_p_cb_client a,CMT_p_cb_tempclient b,CMT_CheckOperateLog c" +
				" where a.id=b.id and b.opid=c.opid and c.opstep = 6 and b.chState = 1 and a.id in("+inList+")";
		
		return sjt.update(sql, (Object[]) arry);
	}

	@Override
	public int updateCbClientChangeState(String[] arry) {
		String inList=inPlaceholders(arry.length);
		// Looks up the unique_id of each selected row so that clientdao can set their level to "2"
		// before the state is changed.
		List<String> uidList=sjt.getJdbcOperations().queryForList("select unique_id from cmt_p_cb_client where id in ("+inList+")", (Object[]) arry, String.class);
		String[] u_id=uidList.toArray(new String[0]);
		clientdao.batchUpdateClientLevel(u_id, "2");
		return sjt.update("update "+StaticConstants.client_type[0][1] +" set state='2' where id in("+inList+")", (Object[]) arry);
	}
	
	/**
	 * The state is reset while the temp rows still exist, because the subquery reads them; the
	 * temp rows and then the log row are deleted, and the count of deleted temp rows is returned.
	 */
	@Override
	@Transactional
	public int deleteCbTempAndLogClient(int opid) {
		int i=0;		
		sjt.update("update "+StaticConstants.client_type[0][1]+" set state='' where id in(select id from CMT_p_cb_tempclient where opid=?)",opid);
		i=sjt.update("delete from CMT_p_cb_tempclient where opid=?",opid);
		sjt.update("delete from CMT_CheckOperateLog where opid=?",opid);
		return i ;
	}

	@Override
	public int updateBatchGlSum(String bid, int sucSum, int failSum) {
		String sql="update cmt_batch set sucGlsum=?,failGlsum=? where bid=?";
		return sjt.update(sql, sucSum, failSum, bid);
	}

	/**
	 * @description 	更新清洗临时表信息,判断清洗的那张表
	 * @param   	 	succsql,failsql,sucstate,failstate,sign,排重的标志
	 */
	@Override
	public void cleanUpdate(String succsql, String failsql,String sucstate,String failstate,boolean sign) {
		// With sign set, the success rows get sucstate in both state columns and the failure rows
		// get failstate in ctempstate; without it, the failure rows get their than_cid written.
		// The caller supplies both SQL strings whole.
		if(sign){
			List<CleanBean> succlist=sjt.query(succsql,ParameterizedBeanPropertyRowMapper.newInstance(CleanBean.class));
			updatestate(succlist,0,2000,sucstate);
			List<CleanBean> faillist=sjt.query(failsql,ParameterizedBeanPropertyRowMapper.newInstance(CleanBean.class));
			updatestate(faillist,1,2000,failstate);
		}else{
			List<CleanBean> faillist=sjt.query(failsql,ParameterizedBeanPropertyRowMapper.newInstance(CleanBean.class));
			updatestate(faillist,2,2000,"");
		}
		
	}
	/**
	 * @description 	更新清洗临时表信息
	 * @param   	 	list,type,num,falg排重的标志
	 */
	public void updatestate(List<CleanBean> list,int type,int num,String falg) {
		// Writes in pages of num rows; e.g. 4500 rows with num 2000 give 3 pages: 0-2000,
		// 2000-4000 and 4000-4500. An empty list gives one page with an empty batch, and a type
		// other than 0 to 2 writes nothing.
		int rowNum=list.size(); 
        int rnum=num; 
        int pageNum=rowNum/rnum+(rowNum%rnum==0?0:1); 
        if(rowNum<rnum){
        	pageNum=1;
        }
       for(int q=0;q<pageNum;q++) { 
            int starnum=q*rnum; 
            int endnum=starnum+rnum; 
            if(starnum==0){
            	starnum=0;
            }
            // Clamps the last page to the list size.
            if(endnum>=rowNum){
            	endnum=rowNum;
            }
           List<Object[]> batch=new ArrayList<Object[]>(); 
           if(type==0){
        	   for(int w=starnum;w<endnum;w++){
                   Object[] values={falg,falg,list.get(w).getCid()};
                   batch.add(values);
               }
        	 sjt.batchUpdate("update cmt_client_temp set ctempstate=?,cstate=? where cid=?",batch);     
            }else if(type==1){
            	for(int w=starnum;w<endnum;w++){
            		Object[] values={falg,list.get(w).getCid()};
                    batch.add(values);
            	}
            	sjt.batchUpdate("update cmt_client_temp set ctempstate=? where cid=?",batch); 
            }else if(type==2){
            	for(int w=starnum;w<endnum;w++){
                   Object[] values={list.get(w).getThan_cid(),list.get(w).getCid()};
                   batch.add(values);
                }
            	sjt.batchUpdate("update cmt_client_temp set than_cid=? where cid=?",batch);
            }
        }
	}

}
