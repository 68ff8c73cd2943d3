/*
 * Declares ten mobile list operations. Each one receives only the servlet request and returns
 * void, so anything it produces has to reach the caller through side effects such as request or
 * session attributes.
 */
package com.tordazo.cdao.mobile;

import javax.servlet.http.HttpServletRequest;

public interface MoClientDao
{
	public void recordList(HttpServletRequest request);
	
	public void attenList(HttpServletRequest request);
	
	public void probjList(HttpServletRequest request);

	public void orderList(HttpServletRequest request);
	
	public void serviceList(HttpServletRequest request);

	public void beizuList(HttpServletRequest request);

	public void notifyList(HttpServletRequest request);
	
	public void kntList(HttpServletRequest request);
	
	public void financialList(HttpServletRequest request);

	public void saleProList(HttpServletRequest request);

}
