/*
 * Looks up where the caller's IPv4 address is located and stores that place in the session. getUrl
 * turns the dotted address into one number and finds the ip row whose StartIPNum to EndIPNum range
 * holds it. It joins Country and Local, falls back to "局域网" when nothing matched, and replaces the
 * session attribute "paths" with the result.
 */
package com.tordazo.action.login;

import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.SqldbDao;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class UrlgetController {
	private final String baseurl = "/login/";

	@Autowired
	private IUtilsDao udao;

	/**
	 * 根据客户端IP查询所在地并存入会话
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = baseurl + "getUrl.ehtm")
	public void getUrl(HttpServletRequest request, HttpServletResponse response) {
		String addrip = request.getRemoteAddr();
		String[] pram = addrip.split("\\.");
		long ip_calc = 0;

		String paths = "";

		// 仅IPv4地址（四段）可换算为数值
		if (pram.length > 3) {
			ip_calc = mult(Integer.parseInt(pram[0]), 16777216L) + mult(Integer.parseInt(pram[1]), 65536L) + mult(Integer.parseInt(pram[2]), 256L) + Integer.parseInt(pram[3]);
		}

		try {
			ResultSet rs;
			rs = SqldbDao.executeSQL("select Country,Local from ip where StartIPNum <= '" + ip_calc + "' and EndIPNum >='" + ip_calc + "';");
			// When several ranges match, the last row read wins.
			while (rs.next()) {
				String Country = rs.getString("Country");
				String Local = rs.getString("Local");
				paths = Country + Local;
			}
			rs.close();
			if (paths == null || "".equals(paths))
				paths = "局域网";

			request.getSession().removeAttribute("paths");
			request.getSession().setAttribute("paths", paths);

		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}

	public static long mult(long x, long y) {
		return x * y;
	}

}
