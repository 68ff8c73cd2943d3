/*
 * Declares sales-record operations: listing, saving and loading single sales entries, saving
 * weekly figures, computing per-record and weekly sums, and listing users as a tree built from the
 * author package's TreeBean.
 */
package com.tordazo.cdao.dailysales;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.dailysales.SellBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface SellDao {
	
	List<SellBean> init(HttpServletRequest request)throws Exception;
	
	boolean saveSell(SellBean sellBean, HttpServletRequest request)throws Exception;
	
	SellBean selectSellById(String sellId, HttpServletRequest request)throws Exception;
	
	List<TreeBean> selectUser()throws Exception;
	
	boolean saveWeek(HttpServletRequest request, SellBean sellBean)throws Exception;
	
	List<SellBean> setSellSums(HttpServletRequest request)throws Exception;
	
	List<SellBean> sellWeekSums(HttpServletRequest request)throws Exception;
	
	

}
