/*
 * Returns a value that persists in the session: a request parameter, when it is sent, replaces the
 * stored attribute, and otherwise the earlier value stays.
 */
package com.tordazo.util;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil {
	
	public static String getSessionString(HttpServletRequest request,String str){
		if(request.getParameter(str)!=null){			
			request.getSession().setAttribute(str, request.getParameter(str));
		}
		return (String) request.getSession().getAttribute(str);
	}
}
