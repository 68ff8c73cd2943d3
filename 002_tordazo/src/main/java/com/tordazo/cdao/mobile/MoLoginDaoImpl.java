/*
 * Builds paging data for a mobile list. It counts rows with the given SQL, reads the page number
 * and link window from request parameters with defaults, and takes the page size from the session
 * (5 if unset or not positive). It computes the total pages, publishes these values as request
 * attributes, and returns the row offset and page size.
 */
package com.tordazo.cdao.mobile;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MoLoginDaoImpl implements MoLoginDao
{
	@Autowired
	private IUtilsDao udao;
	
	@Override
	public MoPageBean getMopagebean(HttpServletRequest request,String countsql)
	{
		int count = udao.queryFoInt(countsql);//记录总条数
		
		String pagesize = request.getParameter("pagesize");//第几页
		String startpage = request.getParameter("startpage");//左侧起始尾码  最小为0
		String endpage = request.getParameter("endpage");//左侧截止尾码
		if(pagesize == null || "".equals(pagesize))
		{
			pagesize = "1";
		}
		if(startpage == null || "".equals(startpage))
		{
			startpage = "0";
		}
		if(endpage == null || "".equals(endpage))
		{
			endpage = "5";
		}
		int pagecount = 0;//总页数
		int pageRemainder = 0;//总页数余数
		String mobilenumSession = (String)request.getSession().getAttribute("mobilenumSession");
		// A non-numeric session value makes parseInt throw NumberFormatException.
		if(mobilenumSession != null && !"".equals(mobilenumSession) 
				&& Integer.parseInt(mobilenumSession) > 0)
		{
			pagecount = count / Integer.parseInt(mobilenumSession);
			pageRemainder = count % Integer.parseInt(mobilenumSession);
		}
		else
		{
			mobilenumSession = "5";
			pagecount = count / 5;
			pageRemainder = count % 5;
		}
		// Rounds up: 12 rows at 5 per page gives 2 remainder 2, so 3 pages.
		if(pageRemainder > 0)
		{
			pagecount++;
		}
		// With fewer than 5 pages the link window ends at the last page.
		if(pagecount < 5)
		{
			endpage = String.valueOf(pagecount);
		}
		List<PageBean> pagelist = new ArrayList<PageBean>();
		PageBean pbean = null;
		// Links are 1-based, so startpage 0 and endpage 3 give pages 1, 2 and 3.
		for(int i=Integer.parseInt(startpage);i<Integer.parseInt(endpage);i++)
		{
			pbean = new PageBean();
			pbean.setPage(i+1);
			pagelist.add(pbean);
		}
		// Row offset of the requested page: page 3 at size 5 gives 10.
		int scount = (Integer.parseInt(mobilenumSession)*(Integer.parseInt(pagesize)-1));
		request.setAttribute("pagesize",pagesize);				//第几页
		request.setAttribute("pagecount",pagecount);			//总页数
		request.setAttribute("pagelist",pagelist);
		request.setAttribute("startpage",startpage);			//左侧起始尾码
		request.setAttribute("endpage",endpage);				//左侧截止尾码
		request.setAttribute("count",count);					//记录总条数
		MoPageBean bean = new MoPageBean();
		bean.setStartpage(scount);
		// Holds the page size, which is a row count, not an end index.
		bean.setEndpage(Integer.parseInt(mobilenumSession));
		return bean;
	}

}
