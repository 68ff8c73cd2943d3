/*
 * Declares questionnaire data operations; most methods take only the HttpServletRequest and return
 * nothing, while getAnswerListByPIdAndQId and savePaperQuestion take no request and work from
 * string arguments alone.
 */
package com.tordazo.cdao.wjdc;

import com.tordazo.bean.wjdc.PQAnswerBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IWjdcDao {

	/**
	 * saveAnswer, saveHS and saveCT share one signature, the request plus a grid row count, and
	 * none of them declares a checked exception.
	 */
	public void saveAnswer(HttpServletRequest request ,int gridrowCount);
	
	public void saveHS(HttpServletRequest request ,int gridrowCount);
	
	public void saveCT(HttpServletRequest request ,int gridrowCount);
	
	public void addListToPaper(HttpServletRequest request)throws Exception;
	
	public String papersubmitHandle(HttpServletRequest request)throws Exception;
	
	public void addstatisticsListToPaper(HttpServletRequest request , String sjIds)throws Exception;
	
	public String getSj_id (HttpServletRequest request);
	
	public void addPaperResult(String paper,HttpServletRequest request)throws Exception;
	
	public void getWjCodeStatus (HttpServletRequest request);
	
	public void getPieChartValue(HttpServletRequest request);
	
	public void addanswerCList (HttpServletRequest request);
	
	public void addStatusList (HttpServletRequest request);
	
	public	List<PQAnswerBean> getAnswerListByPIdAndQId(String pId,String qId);
	
	public boolean savePaperQuestion(String voteContent,String VoteRemark);
	
}
