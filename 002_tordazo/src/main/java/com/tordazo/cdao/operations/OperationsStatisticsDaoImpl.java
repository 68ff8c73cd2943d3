/*
 * Builds ImportMonitoringBean figures. getImportBean counts the imported, used, connected, ordered
 * and quality-checked clients of one import batch, and getTodayBean counts the same outcomes for
 * today's date. Each method runs its count queries and stores the counts as strings on the bean.
 * It then reads those strings back to derive percentage rates, and subtracts the int counts to get
 * the unreached remainders. Batch queries bind the batch id through the private queryForInt helper
 * on sjt, while the daily queries concatenate DateTs.currDate() into the SQL given to
 * udao.queryFoInt.
 */
package com.tordazo.cdao.operations;

import com.tordazo.bean.operations.ImportMonitoringBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 导入批次 统计   和统计当天数据
 *
 */
@Service
public class OperationsStatisticsDaoImpl implements OperationsStatisticsDao {
	
	/**
	 * Runs the daily count queries in getTodayBean.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Backs queryForInt, which passes its arguments as positional bind values.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	
	/**
	 *统计页面
	 * @param ipbatch
	 * @return
	 */
	@Override
	public ImportMonitoringBean getImportBean(String ipbatch){
		// The rate block below reads counts back from this bean, so every count setter must run
		// before it.
		ImportMonitoringBean importMonitoringBean = new ImportMonitoringBean();
		//导入客户总数
		int clienttotal=queryForInt("select sucNum  from cmt_batch where bid=? ", ipbatch);
		// clienttotal is the batch's sucNum; if no cmt_batch row matches, the helper yields 0.
		importMonitoringBean.setClienttotal(String.valueOf(clienttotal));
		//被使用总数
		int usetotal =queryForInt("select count(1) from cmt_client where cimpbatch=? ", ipbatch);
		importMonitoringBean.setUsetotal(String.valueOf(usetotal));
	
		//使用接通量
		int answer_sum =queryForInt("select count(1) from cmt_client where cimpbatch=? and wstate ='1' ", ipbatch);
		importMonitoringBean.setAnswer_sum(String.valueOf(answer_sum));
		
		//接通订单量
		int ordersum =queryForInt("select count(1) from cmt_client where cimpbatch=? and contect_state='2' ", ipbatch);
		importMonitoringBean.setOrdersum(String.valueOf(ordersum));

		//质检量
		int qualitysum =queryForInt("select  count(1)  from mit_task_calloutlogextend a,cmt_client b where a.cid=b.cid and a.qualitytype !='1' and  b.cimpbatch=?  ", ipbatch);
		importMonitoringBean.setQualitysum(String.valueOf(qualitysum));
		//质检订单量
		int qualityordersum =queryForInt("select  count(1)  from mit_task_calloutlogextend a,cmt_client b where a.cid=b.cid and a.qualitytype ='2' and  b.cimpbatch=? ", ipbatch);
		importMonitoringBean.setQualityordersum(String.valueOf(qualityordersum));
		
		// The pattern drops a zero integer part, so a zero rate prints as ".00" and 37.5 prints as
		// "37.50".
		DecimalFormat df = new DecimalFormat( "#.00"); 
		//使用率
		float answer_sumrate   =0;
       // Use rate is used over imported times 100, for example 40 of 160 gives 25.00. The "0"
       // check skips it when nothing was imported, because a float division by zero would give
       // Infinity or NaN instead of throwing.
       if(importMonitoringBean.getClienttotal()!=null&&!"".equals(importMonitoringBean.getClienttotal())&&!"0".equals(importMonitoringBean.getClienttotal())&&importMonitoringBean.getUsetotal()!=null){				
    	   answer_sumrate   = (Float.parseFloat(importMonitoringBean.getUsetotal())*100)/Integer.parseInt(importMonitoringBean.getClienttotal());
        }
      
       //接通率
		float commagentsumrate   =0;
       // Connection rate divides by the used count, not the imported count: 30 connected of 40
       // used gives 75.00.
       if(importMonitoringBean.getUsetotal()!=null&&!"".equals(importMonitoringBean.getUsetotal())&&!"0".equals(importMonitoringBean.getUsetotal())&&importMonitoringBean.getAnswer_sum()!=null){				
    	 
    	   commagentsumrate   = (Float.parseFloat(importMonitoringBean.getAnswer_sum())*100)/Integer.parseInt(importMonitoringBean.getUsetotal());
      }
       //订单率
		float ordersumrate   =0;
       // Order rate also divides by the used count: 10 orders of 40 used gives 25.00.
       if(importMonitoringBean.getUsetotal()!=null&&!"".equals(importMonitoringBean.getUsetotal())&&!"0".equals(importMonitoringBean.getUsetotal())&&importMonitoringBean.getOrdersum()!=null){				
    	 
    	   ordersumrate   = (Float.parseFloat(importMonitoringBean.getOrdersum())*100)/Integer.parseInt(importMonitoringBean.getUsetotal());
      }  
       //质检订单率
		float upordersumrate   =0;
       // Quality order rate divides by the quality-check count: 3 of 12 gives 25.00.
       if(importMonitoringBean.getQualitysum()!=null&&!"".equals(importMonitoringBean.getQualitysum())&&!"0".equals(importMonitoringBean.getQualitysum())&&importMonitoringBean.getQualityordersum()!=null){				
    	 
    	   upordersumrate   = (Float.parseFloat(importMonitoringBean.getQualityordersum())*100)/Integer.parseInt(importMonitoringBean.getQualitysum());
      }  
        
		// answer_sumrate receives the use rate (used over imported); the connection rate goes to
		// commagentsumrate.
		importMonitoringBean.setAnswer_sumrate(df.format(answer_sumrate));
		importMonitoringBean.setCommagentsumrate(df.format(commagentsumrate));
		importMonitoringBean.setOrdersumrate(df.format(ordersumrate));
		importMonitoringBean.setUpordersumrate(df.format(upordersumrate));
		        
		//未被使用量
		int nousesum=0;
		int noanswersum=0;
		int noordersum=0;
		int noupordersum=0;
		//未被使用
		nousesum=clienttotal-usetotal;
		//呼通未接通
		noanswersum=usetotal-answer_sum;
		//呼通未下订单
        noordersum=usetotal-ordersum;
        //质检未下单
        noupordersum=qualitysum-qualityordersum;
        // Each remainder is a plain difference of the int counts, for example 40 used minus 30
        // connected leaves 10 not connected.
        importMonitoringBean.setNoanswersum(String.valueOf(noanswersum));
        importMonitoringBean.setNoordersum(String.valueOf(noordersum));
        importMonitoringBean.setNoupordersum(String.valueOf(noupordersum));		
        // nousesum is the imported total minus the used count.
        importMonitoringBean.setNousesum(String.valueOf(nousesum));
	
		return importMonitoringBean;
	}
	
	
	/**
	 * 统计当天页面
	 * @return
	 */
	@Override
	public ImportMonitoringBean getTodayBean(){
		
		// Follows the batch method but has no imported total, so no use rate or unused count is
		// set. Client counts match call_date and quality counts match calltime, each formatted
		// with '%Y-%m-%d' and compared to DateTs.currDate().
		ImportMonitoringBean importMonitoringBean = new ImportMonitoringBean();
		//被使用总数
		int usetotal =udao.queryFoInt("select count(1) from cmt_client where   date_format(call_date,'%Y-%m-%d') ='"+DateTs.currDate()+"'");
		importMonitoringBean.setUsetotal(String.valueOf(usetotal));
		//使用接通量
		int answer_sum =udao.queryFoInt("select count(1) from cmt_client where date_format(call_date,'%Y-%m-%d') ='"+DateTs.currDate()+"' and wstate ='1' ");
		importMonitoringBean.setAnswer_sum(String.valueOf(answer_sum));
		//接通订单量
		int ordersum =udao.queryFoInt("select count(1) from cmt_client where date_format(call_date,'%Y-%m-%d') ='"+DateTs.currDate()+"' and contect_state='2' ");
		importMonitoringBean.setOrdersum(String.valueOf(ordersum));
		//质检量
		int qualitysum =udao.queryFoInt("select  count(1)  from mit_task_calloutlogextend  where  qualitytype !='1'  and  date_format(calltime,'%Y-%m-%d') ='"+DateTs.currDate()+"' ");
		importMonitoringBean.setQualitysum(String.valueOf(qualitysum));
		//质检订单量
		int qualityordersum =udao.queryFoInt("select  count(1)  from mit_task_calloutlogextend  where  qualitytype ='2' and  date_format(calltime,'%Y-%m-%d') ='"+DateTs.currDate()+"' ");
		importMonitoringBean.setQualityordersum(String.valueOf(qualityordersum));
		// Rates here follow the same formulas and zero guards as getImportBean.
		DecimalFormat df = new DecimalFormat( "#.00"); 
		//接通率
		float commagentsumrate   =0;
       if(importMonitoringBean.getUsetotal()!=null&&!"".equals(importMonitoringBean.getUsetotal())&&!"0".equals(importMonitoringBean.getUsetotal())&&importMonitoringBean.getAnswer_sum()!=null){				
    	 
    	   commagentsumrate   = (Float.parseFloat(importMonitoringBean.getAnswer_sum())*100)/Integer.parseInt(importMonitoringBean.getUsetotal());
      }
       //订单率
		float ordersumrate   =0;
       if(importMonitoringBean.getUsetotal()!=null&&!"".equals(importMonitoringBean.getUsetotal())&&!"0".equals(importMonitoringBean.getUsetotal())&&importMonitoringBean.getOrdersum()!=null){				
    	 
    	   ordersumrate   = (Float.parseFloat(importMonitoringBean.getOrdersum())*100)/Integer.parseInt(importMonitoringBean.getUsetotal());
      }  
       //质检订单率
		float upordersumrate   =0;
       if(importMonitoringBean.getQualitysum()!=null&&!"".equals(importMonitoringBean.getQualitysum())&&!"0".equals(importMonitoringBean.getQualitysum())&&importMonitoringBean.getQualityordersum()!=null){				
    	 
    	   upordersumrate   = (Float.parseFloat(importMonitoringBean.getQualityordersum())*100)/Integer.parseInt(importMonitoringBean.getQualitysum());
      }  
        
		// Only three rates are set; the answer_sumrate field stays unset on this bean.
		importMonitoringBean.setCommagentsumrate(df.format(commagentsumrate));
		importMonitoringBean.setOrdersumrate(df.format(ordersumrate));
		importMonitoringBean.setUpordersumrate(df.format(upordersumrate));
		        
		        int noanswersum=0;
				int noordersum=0;
				int noupordersum=0;
				//呼通未接通
				noanswersum=usetotal-answer_sum;
				//呼通未下订单
		        noordersum=usetotal-ordersum;
		        //质检未下单
		        noupordersum=qualitysum-qualityordersum;
		        // The remainders are computed as in getImportBean, without nousesum.
		        importMonitoringBean.setNoanswersum(String.valueOf(noanswersum));
		        importMonitoringBean.setNoordersum(String.valueOf(noordersum));
		        importMonitoringBean.setNoupordersum(String.valueOf(noupordersum));		

		return importMonitoringBean;
	}

	/**
	 * Returns the first value of the first result row as an int. It returns 0 when there are no
	 * rows, no columns or a NULL value.
	 */
	private int queryForInt(String sql, Object... args) {
		List<Map<String, Object>> rows = sjt.queryForList(sql, args);
		// Covers queries that match nothing, such as an unknown batch id in the sucNum lookup.
		if (rows.isEmpty() || rows.get(0).isEmpty()) {
			return 0;
		}
		Object value = rows.get(0).values().iterator().next();
		if (value == null) {
			return 0;
		}
		// Numeric results such as a COUNT's Long are narrowed with intValue. Any other value is
		// parsed from its trimmed text, and non-numeric text throws NumberFormatException.
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
	}


	    	
}
