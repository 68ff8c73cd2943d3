/*
 * Declares one call that builds a MoPageBean from the request and a count query.
 */
package com.tordazo.cdao.mobile;

import com.tordazo.bean.mobile.MoPageBean;

import javax.servlet.http.HttpServletRequest;

public interface MoLoginDao
{
	public MoPageBean getMopagebean(HttpServletRequest request,String countsql);
}
