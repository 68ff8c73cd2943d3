/*
 * Servlet filter that passes every request straight down the chain without inspecting it, plus a
 * helper that tests a request URI against a fixed set of login and submit page paths under the
 * context path.
 */
package com.tordazo.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeskTopFilter implements Filter {

	public void init(FilterConfig filterConfig) throws ServletException {

	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;

		filterChain.doFilter(request, response);
	}

	public void destroy() {
	}

	/**
	 * Returns true when one of the five listed paths starts with the request URI, so with context
	 * "/app" both "/app/login/login.ehtm" and a shorter prefix such as "/app/login" match;
	 * doFilter does not call it.
	 */
	public boolean isExist(HttpServletRequest request) {
		String[] urls = { request.getContextPath() + "/module/dx_index/login.ehtm", request.getContextPath()+ "/module/dx_index/submit.ehtm",
				request.getContextPath() + "/login/login.ehtm", request.getContextPath() + "/login/rlogin.ehtm",
				request.getContextPath() + "/login/index.ehtm" };
		for (int i = 0; i < urls.length; i++) {
			if (urls[i].startsWith(request.getRequestURI())) {
				return true;
			}
		}
		return false;
	}
}
