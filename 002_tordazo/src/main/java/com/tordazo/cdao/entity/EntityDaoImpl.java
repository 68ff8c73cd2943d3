/*
 * Builds and stores custom records for classes: tot_e_property defines each class's fields, and a
 * record's values sit in a tot_e_value row keyed by record_id and class_id, with each property's
 * p_position naming the column. getXmlStr walks the tot_e_class tree recursively into nested item
 * elements. editEntity rewrites a record by deleting and then inserting it. getHtmlByClassID and
 * getHtmlByClassID_view load the record through getValueById and lay its properties out as table
 * rows, one as form controls and one as escaped text. The str field is indentation state shared
 * across the recursion, which is why getXmlStr is synchronized.
 */
package com.tordazo.cdao.entity;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.entity.ClassBean;
import com.tordazo.bean.entity.PropertyBean;
import com.tordazo.bean.entity.ValueBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class EntityDaoImpl implements IEntityDao {
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Indentation prefix of tabs, one tab added per recursion level in getXmlStr; the finally
	 * block takes it back off even when a query throws, so it ends where it started.
	 */
	private String str = "";
	
	/**
	 * Appends an item for this node, then recursively one nested item per child row with c_pid
	 * equal to id and c_sign 0. Example: node 1 with children 2 and 3 gives item 1 at one tab,
	 * items 2 and 3 at two tabs, then the closing tag of item 1.
	 */
	@Override
	public synchronized void getXmlStr(String id, String name,String type,StringBuffer sb){
		str += "\t";
		try {
		sb.append(str+"<item id=\""+id+"\" text=\""+name+"\">\n");
		String sql = "select id, c_name,c_sign from tot_e_class where c_pid=? and c_sign=0 order by c_sign,id";
		
		List rs=null;
			try {
				rs = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClassBean.class), id);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		for(Iterator iter=rs.iterator();iter.hasNext();){
			ClassBean bean=(ClassBean)iter.next();
			getXmlStr(bean.getId(), bean.getC_name(), bean.getC_sign(), sb);
		}
		sb.append(str+"</item>\n");
		} finally {
			// str holds only tabs, so removing the first tab exactly undoes the increment at the
			// top of this call.
			str=str.replaceFirst("\t", "");
		}
	}

	
	/**
	 * Replaces a record by deleting any existing row when rid is non-empty, then inserting a new
	 * row that holds only the properties whose request parameter is non-empty.
	 */
	@Override
	public void editEntity(HttpServletRequest request,String cid, String rid){
		if(rid!=null&&!rid.equals("")){
			deleteEntity(cid, rid);
		}
		String psql = "select id,p_name,p_position from tot_e_property where p_cid=?";
		List res=null;
		try {
			res = sjt.query(psql, ParameterizedBeanPropertyRowMapper.newInstance(PropertyBean.class), cid);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		String p_names="";
		String p_values="";
		// The order must match the placeholders: record_id, class_id, then one value per column
		// appended below.
		List<Object> args = new ArrayList<Object>();
		args.add(rid);
		args.add(cid);
		for(Object o:res){
			PropertyBean bean=(PropertyBean)o;
			// The request parameter is looked up by p_name, but the column written is p_position.
			// Example: properties age→col3 and note→col4 with only age sent give "INSERT INTO
			// tot_e_value(record_id, class_id ,col3) VALUES (?,?,?)" with args rid, cid, the age
			// value.
			String p_value = request.getParameter(bean.getP_name());
			String p_name = bean.getP_position();
			if(p_value!=null &&!p_value.equals("")){
				p_names = p_names +","+ p_name;
				p_values = p_values + ",?";
				args.add(p_value);
			}
		}
		
		String str="INSERT INTO tot_e_value(record_id, class_id "+p_names+") VALUES (?,?"+p_values+")";
		
		logger.info("插入自定义数据: "+str);
		sjt.update(str, args.toArray());
	}
	
	/**
	 * Emits labelled form cells ordered by p_pc. Type 4 is skipped, 1 is a text input, 6 is a text
	 * input calling setday on click, 2 is a select filled from tot_e_code, and any other type is a
	 * textarea.
	 */
	@Override
	public String getHtmlByClassID(String cid,String rid){
		StringBuffer sb=new StringBuffer();
		
		ValueBean v_bean = getValueById(cid, rid);
		
		
		String sql = "select t.id,t.p_name,t.p_position,t.p_type,t.p_pc,t.p_label,t.p_selectcode,t.p_length  from tot_e_property t where t.p_cid=? order by t.p_pc";
		List<PropertyBean> rs=null;
		try {
			rs = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(PropertyBean.class), cid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// isTR means the current row is open and can take another cell, and intTr counts short
		// cells in it. Example: lengths 10, 10, 30 give one row closed when intTr reaches 2, then
		// a row with one colspan-3 cell.
		boolean isTR=false;
		int intTr=0;
		for(PropertyBean bean:rs){
			if(bean.getP_type().equals("4")){
				continue;
			}
			try{
				// Reads the ValueBean property named by p_position; any failure yields an empty
				// value.
				String value=BeanUtils.getProperty(v_bean, bean.getP_position());
				bean.setP_value((value!=null)?value:"");
			}catch(Exception e){
				bean.setP_value("");
			}
			if(!isTR){
				sb.append("<tr>\n");
			}
			sb.append("\t<td class=\"table-TitleBG\" width=\"15%\" align='right' >\n\t\t"+bean.getP_label()+"：");
			sb.append("\t</td>\n");
			// A null length defaults to 20, which is a short cell; a non-numeric length makes
			// parseInt throw NumberFormatException.
			String len=(bean.getP_length()==null)?"20":bean.getP_length();
			if(Integer.parseInt(len)>20){
				sb.append("\t<TD class=\"table-Sbg\" colspan=\"3\" width=\"35%\">\n");
				isTR=false;
			}else{
				sb.append("\t<TD class=\"table-Sbg\" width=\"35%\">\n");
				isTR=true;
			}
			if(bean.getP_type().equals("1")){
				sb.append("\t\t<input type=\"text\" name=\""+bean.getP_name()+"\" value=\""+escapeHtml(bean.getP_value())+"\" size='"+len+"'>\n");
			}else
			if(bean.getP_type().equals("6")){
				sb.append("\t\t<input type=\"text\" name=\""+bean.getP_name()+"\" value=\""+escapeHtml(bean.getP_value())+"\" onclick=\"javascript:setday(this)\" size='"+len+"' >\n");
			}else
			if(bean.getP_type().equals("2")){
				sb.append("\t\t<select name=\""+bean.getP_name()+"\">\n");
				
				String codeSql = "select * from tot_e_code where p_id=? and sign=1 order by pc";
				List<SelectCodeBean> selist=null;
				try {
					selist = sjt.query(codeSql, ParameterizedBeanPropertyRowMapper.newInstance(SelectCodeBean.class), bean.getP_selectcode());
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
				
				for(SelectCodeBean codeBean:selist){
					sb.append("\t\t\t<option value=\""+codeBean.getValue()+"\" ");
					// p_value was set to a non-null string above, so equals is called on a
					// non-null value.
					sb.append(((bean.getP_value().equals(codeBean.getValue()))?"selected='selected'":"") +">");
					sb.append(codeBean.getName());
					sb.append("</option>\n");
				}
				sb.append("\t\t</select>\n");
			}else{
				// A textarea always closes its row, whatever its length.
				sb.append("\t\t<textarea rows=\"5\" style=\"width:90%\" name=\""+bean.getP_name()+"\">"+escapeHtml(bean.getP_value())+"</textarea>\n");
				isTR=false;
			}
			sb.append("\t</td>\n");
			
			if(isTR){
				intTr+=1;
			}
			if(!isTR ||intTr==2){
				sb.append("</tr>\n");
				intTr=0;
				isTR=false;
			}
				
			
		}
		
		
		
		return sb.toString();
		
	}
	/**
	 * Returns an empty ValueBean when rid is blank, when the count is not exactly 1, or when the
	 * query fails, so the form renders empty fields.
	 */
	public ValueBean getValueById(String cid, String rid){
		ValueBean bean = new ValueBean();
		if(rid==null||rid.trim().equals("")){
			return bean;
		}
		int count = sjt.queryForInt("select count(*) from tot_e_value where record_id=? and class_id=?", rid, cid);
		if(count==1){
			try {
				bean=sjt.queryForObject("select * from tot_e_value where record_id=? and class_id=?", ParameterizedBeanPropertyRowMapper.newInstance(ValueBean.class), rid, cid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	
	/**
	 * Null becomes an empty string; & is replaced first so the entities added by later
	 * replacements are not escaped again.
	 */
	private static String escapeHtml(String s){
		if(s==null){
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * Deletes every row for the rid and cid pair; failures are logged and rethrown unchecked.
	 */
	@Override
	public void deleteEntity(String cid, String rid){
		try {
			sjt.update("delete from tot_e_value where  record_id=? and class_id =?", rid, cid);
		} catch (Exception e) {
			logger.error("删除记录失败！", e);
			throw new RuntimeException(e);
		}
		
	}
	
	
	
	
	/**
	 * Same row layout as getHtmlByClassID, but each cell shows the escaped stored value; for type
	 * 2 this is the stored code value, not the option name.
	 */
	@Override
	public String getHtmlByClassID_view(String cid,String rid){
		StringBuffer sb=new StringBuffer();
		
		ValueBean v_bean = getValueById(cid, rid);
		
		
		String sql = "select t.id,t.p_name,t.p_position,t.p_type,t.p_pc,t.p_label,t.p_selectcode,t.p_length  from tot_e_property t where t.p_cid=? order by t.p_pc";
		List<PropertyBean> rs=null;
		try {
			rs = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(PropertyBean.class), cid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		boolean isTR=false;
		int intTr=0;
		for(PropertyBean bean:rs){
			if(bean.getP_type().equals("4")){
				continue;
			}
			try{
				String value=BeanUtils.getProperty(v_bean, bean.getP_position());
				bean.setP_value((value!=null)?value:"");
			}catch(Exception e){
				bean.setP_value("");
			}
			if(!isTR){
				sb.append("<tr>\n");
			}
			sb.append("\t<td class=\"table-TitleBG\" width=\"15%\" align='right' >\n\t\t"+bean.getP_label()+"：");
			sb.append("\t</td>\n");
			String len=(bean.getP_length()==null)?"20":bean.getP_length();
			if(Integer.parseInt(len)>20){
				sb.append("\t<TD class=\"table-Sbg\" colspan=\"3\" width=\"35%\">\n");
				isTR=false;
			}else{
				sb.append("\t<TD class=\"table-Sbg\" width=\"35%\">\n");
				isTR=true;
			}
			if(bean.getP_type().equals("1")){
				sb.append("\t\t"+escapeHtml(bean.getP_value())+"\n");
			}else
			if(bean.getP_type().equals("6")){
				sb.append("\t\t"+escapeHtml(bean.getP_value())+"\n");
			}else
			if(bean.getP_type().equals("2")){
				sb.append("\t\t"+escapeHtml(bean.getP_value())+"\n");
			}else{
				sb.append("\t\t"+escapeHtml(bean.getP_value())+"\n");
				isTR=false;
			}
			sb.append("\t</td>\n");
			
			if(isTR){
				intTr+=1;
			}
			if(!isTR ||intTr==2){
				sb.append("</tr>\n");
				intTr=0;
				isTR=false;
			}
				
			
		}
		
		
		
		return sb.toString();
		
	}
}
