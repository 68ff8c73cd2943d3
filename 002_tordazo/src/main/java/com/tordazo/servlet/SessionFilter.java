/*
 * Logs requests to visit tables and tags each with the client's region, looked up from an IPv4
 * range table. doFilter takes the username from the session or a request parameter and picks the
 * client address from proxy headers or the socket. It then turns the first address into a number
 * with ipCalc and finds its region. The login URI always recomputes the region and writes to
 * visiturl. Other URIs whose last five characters equal includeStrings reuse the session's "paths"
 * value and write to visitsource. init must run before doFilter, because doFilter reads config.
 */
package com.tordazo.servlet;

import com.tordazo.service.SqldbDao;
import com.tordazo.util.DateTs;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class SessionFilter implements Filter {

    public FilterConfig config;

    public void setFilterConfig(FilterConfig config) {
		this.config = config;
	}

	public FilterConfig getFilterConfig() {
		return config;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)

            throws IOException, ServletException{
		HttpServletRequest httpreq=(HttpServletRequest)request;
		// Compared with the last five characters of the URI, so it can only match if it is five
		// characters long.
		String includeStrings=config.getInitParameter("includeStrings");	
		String username = (String) httpreq.getSession().getAttribute("username");
		if(username==null || "".equals(username)){
			username=request.getParameter("username");
		}
    	String url=httpreq.getRequestURI();; //获取访问路径
    	// Tried in order: x-forwarded-for, Proxy-Client-IP, WL-Proxy-Client-IP, then the socket
    	// address; each header is skipped when it is null, empty or "unknown".
    	String addrip =httpreq.getHeader("x-forwarded-for"); //获取IP地址
    	if (addrip == null || addrip.length() == 0 || "unknown".equalsIgnoreCase(addrip)) {   
	     
    		addrip =httpreq.getHeader("Proxy-Client-IP"); 
    	    } 
    	    if (addrip == null || addrip.length() == 0 || "unknown".equalsIgnoreCase(addrip)) {   
	      
    	    	addrip =httpreq.getHeader("WL-Proxy-Client-IP"); 
    	    } 
    	    if (addrip == null || addrip.length() == 0 || "unknown".equalsIgnoreCase(addrip)) {   
    	      
    	    	addrip =httpreq.getRemoteAddr(); 
     	    } 
    	int port=request.getServerPort();; //获取端口号
    	String date=DateTs.currDateTime(); //获取系统当前时间 
    	String[] pram=addrip.split(",")[0].trim().split("\\."); 
    	String paths="";//获取IP所在地址
    	try {
    		long ip_calc=0;
    		if(url.equals("/InfoCRM-SM/login/login.ehtm")){
        		httpreq.getSession().removeAttribute("ip_area");
        		if(pram.length>0) {
        			ip_calc=ipCalc(pram);
        			}	
        		// If several ranges contain ip_calc, the loop keeps the last row read.
        		ResultSet rs=SqldbDao.executeSQL("select Country,Local from ip where StartIPNum <= '"+ip_calc+"' and EndIPNum >='"+ip_calc+"';");
        		while(rs.next()){
        			String Country=rs.getString("Country");
        			String Local=rs.getString("Local");
        			paths=Country+Local;
        			}
        		rs.close();		
        		// An unmatched or zero address, where ipCalc failed, falls back to the fixed
        		// label.
        		if(paths==null || "".equals(paths)){
        			paths="局域网";
        		}
        		httpreq.getSession().setAttribute("paths", paths);
        		// A null username is concatenated as the text null.
        		SqldbDao.insertSQL("insert into visiturl (ip,visittime,visitport,urlpath,urlid,ip_calc) values('"+escapeSql(addrip)+"','"+date+"', '"+port+"', '"+escapeSql(url)+"', '"+escapeSql(username)+"','"+escapeSql(paths)+"')");
    		}else {    	
    			//获取登陆时的IP所在地区
	    		if(url.substring(url.length()-5, url.length()).equals(includeStrings)) {
	    			// The region cached at login is reused, so the range query runs here only when
	    			// the session lacks it.
	    			paths=(String)httpreq.getSession().getAttribute("paths");
	    			if(paths==null || "".equals(paths)){
		    			if(pram.length>0) {
		        			ip_calc=ipCalc(pram);
		        			}	
		        		ResultSet rs=SqldbDao.executeSQL("select Country,Local from ip where StartIPNum <= '"+ip_calc+"' and EndIPNum >='"+ip_calc+"';");
		        		while(rs.next()){
		        			String Country=rs.getString("Country");
		        			String Local=rs.getString("Local");
		        			paths=Country+Local;
		        			}
		        		rs.close();	
		        		if(paths==null || "".equals(paths)){
		        			paths="局域网";
		        			}
		        		httpreq.getSession().setAttribute("paths", paths);
	    			}
	    			SqldbDao.insertSQL("insert into visitsource (ip,visittime,ipaddress,visitport,ip_calc) values('"+escapeSql(addrip)+"', '"+date+"', '"+escapeSql(url)+"', '"+port+"','"+escapeSql(paths)+"')");
	    	} }	
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached whether or not an SQLException is thrown, so the request is always passed
		// down the chain.
		chain.doFilter(request, response);
    }


	public void destroy() {
		this.config = null;

	}
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		config = filterConfig;
	}
	//乘法运算
	public static long mult(long x,long y) {
		return x*y;
	}

	//Dotted IPv4 value as a number; 0 when the address is not four numeric parts
	private static long ipCalc(String[] pram) {
		if (pram.length != 4) {
			return 0;
		}
		try {
			return mult(Integer.parseInt(pram[0]),16777216)+mult(Integer.parseInt(pram[1]),65536)+mult(Integer.parseInt(pram[2]),256)+Integer.parseInt(pram[3]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	//转义拼入SQL字符串字面量的值
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes, so the quote escapes are not doubled again:
		// O'Brien becomes O''Brien.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
