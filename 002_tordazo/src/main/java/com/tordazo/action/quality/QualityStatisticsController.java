/*
 * Builds two quality-inspection reports, one row per day and one row per inspected account. Each
 * handler runs two grouped SQL queries, one over inspection records and one over complaint
 * records. It then copies the complaint counts onto the inspection row that has the same key, the
 * day or the account. Rows with no matching complaint group keep appealnum and appealordernum at
 * "0" and get a 1-based number before the list is put in the model as "itemlist". If an exception
 * occurs, it is printed and the same view is returned without "itemlist".
 */
package com.tordazo.action.quality;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.quality.QualityReportBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.quality.QualityStatisticsDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class QualityStatisticsController {
	/**
	 * Final with a literal initializer, so it is a compile-time constant that the mapping
	 * annotations below can concatenate.
	 */
	private final String baseurl="/module/quality/";
	/**
	 * Row type that udao maps results into in the per-account report.
	 */
	private Class beanClass = QualityReportBean.class;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
    private AuthorDao authorDaoImpl;
	@Autowired
	private QualityStatisticsDao QualityStatisticsDaoImpl;
	
	
	@RequestMapping(baseurl+"qualitybyday.ehtm")
		   public String qualitybyday(@ModelAttribute("formBean") QualityReportBean  sBean, HttpServletRequest request,ModelMap model){
		       	PageBean pageBean = new PageBean();
		     	pageBean.setRequest(request);
		     	List<QualityReportBean> itemList = new ArrayList<QualityReportBean>();
		     	try {
		     		// Both queries go straight through the JDBC template without paging, and
		     		// columns map onto QualityReportBean properties by alias.
		     		List<QualityReportBean> list=sjt.query(getSql(sBean), ParameterizedBeanPropertyRowMapper.newInstance(QualityReportBean.class));
		     		List<QualityReportBean> complaintCounts=sjt.query(getSqlc(sBean), ParameterizedBeanPropertyRowMapper.newInstance(QualityReportBean.class));
            		QualityReportBean qualityReportBean=new QualityReportBean();
                    QualityReportBean qualityReportBeans=new QualityReportBean();
		     		for(int i=0;i<list.size();i++){
		     			qualityReportBean=list.get(i);
		     			// Defaults to "0" so a day with inspections but no complaints still shows
		     			// zero counts.
		     			qualityReportBean.setAppealnum("0");
		     			qualityReportBean.setAppealordernum("0");
		     			// Nested scan over every complaint group; since getSqlc groups by day, at
		     			// most one group matches each inspection day.
		     			for(int j=0;j<complaintCounts.size();j++){
		     				qualityReportBeans=complaintCounts.get(j);
		     				// The null check is on the complaint row because equals is called on
		     				// it; an inspection row whose day is null never matches.
		     				if(qualityReportBeans.getQualitytime()!=null&&qualityReportBeans.getQualitytime().equals(qualityReportBean.getQualitytime())){
		     					qualityReportBean.setAppealnum(qualityReportBeans.getAppealnum());
		     					qualityReportBean.setAppealordernum(qualityReportBeans.getAppealordernum());
		     				}
		     			}
		     			// Number is the row's 1-based position in query order, so the third row
		     			// gets "3".
		     			qualityReportBean.setNumber(String.valueOf(i+1));
		     			itemList.add(qualityReportBean);
		     		}
		     		model.addAttribute("itemlist",itemList);
	     			return "/module/quality/qualityday";
		         } catch (Exception e) {
		             e.printStackTrace();
		         }
		         return "/module/quality/qualityday";
		   }
		   // 转义字符串中的引号和反斜杠，防止拼接SQL时被注入
		   private static String escapeSql(String value){
			   // Doubles backslashes and single quotes so the value stays inside its quoted
			   // literal, e.g. a\'b becomes a\\''b.
			   return value.replace("\\", "\\\\").replace("'", "''");
		   }
		   /**
		    * Counts every inspection per day as qualitynum, and type '2' and type '3' rows
		    * separately. The 1=1 lets each filter begin with "and", and a null bean adds 1=2 so no
		    * rows return. Date bounds compare the first ten characters as strings and include both
		    * ends.
		    */
		   public String getSql(QualityReportBean sBean){
			   String sql="select left(qualitytime,10) as qualitytime,count(1) AS qualitynum,";
			   sql+="sum(if(qualitytype='2',1,0)) AS ordernum,sum(if(qualitytype='3',1,0)) AS unordernum" ;
		       sql+=" from mit_quality_info  ";
		       sql+=" where 1=1 ";
		       
		       if(sBean==null){
		    	   sql+=" and 1=2";
		       }else{
		    	    if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
		    	    	sql+=" and  left(qualitytime,10)>='"+escapeSql(sBean.getStattime())+"'";
		    	    }
		    	    if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
		    	    	sql+=" and  left(qualitytime,10)<='"+escapeSql(sBean.getEndtime())+"'";
		    	    } 
		    	    // In the daily report the employee filter matches the qualityer column.
		    	    if(sBean.getEmp_id()!=null&&!"".equals(sBean.getEmp_id())){
			    	    sql+=" and qualityer='"+escapeSql(sBean.getEmp_id())+"'";
			    	}
		       }
		   	   sql+=" group by left(qualitytime,10)" ;
		       System.out.println(sql);
		 	   return sql;
		   }
		   public String getSqlc(QualityReportBean sBean){
			   // The day is aliased as qualitytime so the merge in qualitybyday can compare it
			   // with the inspection rows' property.
			   String complaintSql="select left(complaintime,10) as qualitytime, count(1) AS  appealnum, sum(if(iscomplainsuccess ='1',1,0)) AS  appealordernum   from mit_quality_complain where 1=1 ";
			   if(sBean==null){
				   complaintSql+=" and 1=2";
			   }else{
				    // Only the date bounds are applied to complaints here.
				    if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				    	complaintSql+="  and  left(complaintime,10)>='"+escapeSql(sBean.getStattime())+"'";
				    }
				    if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				    	complaintSql+=" and  left(complaintime,10)<='"+escapeSql(sBean.getEndtime())+"'";
				    }
			   }
			   complaintSql+=" group by left(complaintime,10)" ;
			   System.out.println(complaintSql);
			   return complaintSql;
			   
		   }
		   //按帐号统计
		   @RequestMapping(baseurl+"qualityaccount.ehtm")
		   public String qualityaccount(@ModelAttribute("formBean") QualityReportBean  sBean, HttpServletRequest request,ModelMap model){
			   PageBean pageBean = new PageBean();
		     	pageBean.setRequest(request);
		     	try {
		     		// Both lists come from udao.addListToPage with the same pageBean and row
		     		// class.
		     		List<QualityReportBean> list=udao.addListToPage(pageBean, getSqls(sBean), beanClass, "", false);
		     		List<QualityReportBean> complaintCounts=udao.addListToPage(pageBean, getSqld(sBean), beanClass, "", false);
		     		List<QualityReportBean> itemList = new ArrayList<QualityReportBean>();
		     		for(int i=0;i<list.size();i++){
		     			QualityReportBean qualityReportBean=list.get(i);
		     			qualityReportBean.setAppealnum("0");
		     			qualityReportBean.setAppealordernum("0");
		     			for(int j=0;j<complaintCounts.size();j++){
		     				QualityReportBean qualityReportBeand=complaintCounts.get(j);
		     				// Matches on aid, which is user_name from the inspection query and
		     				// complainname from the complaint query. An inspection row with a null
		     				// aid never matches.
		     				if(qualityReportBeand.getAid()!=null&&qualityReportBeand.getAid().equals(qualityReportBean.getAid())){
		     					qualityReportBean.setAppealnum(qualityReportBeand.getAppealnum());
		     					qualityReportBean.setAppealordernum(qualityReportBeand.getAppealordernum());
		     				}
		     			}
		     			qualityReportBean.setNumber(String.valueOf(i+1));
		     			itemList.add(qualityReportBean);
		     		}
		     		model.addAttribute("itemlist",itemList);
	     			return "/module/quality/qualityaccount";
		         } catch (Exception e) {
		             e.printStackTrace();
		         }
		         return "/module/quality/qualityaccount";
		   }
		   public String getSqls(QualityReportBean sBean){
			   // Unlike the daily report, qualitynum counts only types '2' and '3'. Because of the
			   // left join, aid is null when no pmt_user row matches byqualityer.
			   String sql="select d.user_name  as aid,sum(if(b.qualitytype='2' or b.qualitytype='3' ,1,0)) AS qualitynum,";
		       sql+=" sum(if(b.qualitytype='2',1,0)) AS ordernum,sum(if(b.qualitytype='3',1,0)) AS unordernum " ;
		       sql+=" from  mit_quality_info b  ";
		       sql+="  left join pmt_user d on b.byqualityer=d.user_name  where 1=1 ";
		       if(sBean==null){
		    	   sql+=" and 1=2";
		       }else{
		    	   if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
		    	    	sql+=" and  left(b.qualitytime,10)>='"+escapeSql(sBean.getStattime())+"'";
		    	    }
		    	    if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
		    	    	sql+=" and  left(b.qualitytime,10)<='"+escapeSql(sBean.getEndtime())+"'";
		    	    }
		    	    if(sBean.getEmp_id()!=null&&!"".equals(sBean.getEmp_id())){
		    		    // Here the employee filter matches the inspected person, byqualityer.
		    		    sql+=" and b.byqualityer='"+escapeSql(sBean.getEmp_id())+"'";
		    		}
		    	   
		       }
		   	   // Groups by byqualityer, the join key, so each selected user_name has a single
		   	   // value per group.
		   	   sql+=" group by b.byqualityer " ;
		   	   System.out.println(sql);
			   return sql;
		   }
		   public String getSqld(QualityReportBean sBean){
			   // complainname is aliased as aid so each row can be paired with the inspection row
			   // of the same account.
			   String sql="select complainname as aid, count(1) AS  appealnum,sum(if(iscomplainsuccess ='1',1,0)) AS  appealordernum ";
		   	   sql+=" from  mit_quality_complain    where 1=1" ;
		   	   if(sBean==null){
				   sql+=" and 1=2";
			   }else{
				    if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				    	sql+=" and  left(complaintime,10)>='"+escapeSql(sBean.getStattime())+"'";
				    }
				    if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				    	sql+=" and  left(complaintime,10)<='"+escapeSql(sBean.getEndtime())+"'";
				    }
			   }
		   	   sql+=" group by complainname" ;
		   	   System.out.println(sql);
		 	   return sql;
		  }
		   
}
