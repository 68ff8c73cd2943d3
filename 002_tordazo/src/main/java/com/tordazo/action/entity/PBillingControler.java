/*
 * Two handlers that both render the billing index view with a PBillingBan list under the request
 * attribute pBillings, taken from the injected IPBillingDao: one only reads the list, the other
 * saves from the request and shows the list the DAO returns.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.entity.PBillingBan;
import com.tordazo.cdao.entity.IPBillingDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/*
 * 对象Controller
 */
@Controller
public class PBillingControler {

	private final String baseurl = "/module/entity/billing/";
	

	@Autowired
	private IPBillingDao iPBillingDao;

	
	@RequestMapping(value ="/module/entity/billing/index.ehtm")
	public String initPBilling(HttpServletRequest request,HttpServletResponse response) {
		List<PBillingBan> pBillings = null;
		try {
			pBillings = iPBillingDao.getPBilling(request,"0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the DAO call throws, the stack trace is printed and pBillings is still set, but as
		// null, so the view has to handle a missing list.
		request.setAttribute("pBillings", pBillings);

		return baseurl + "index";
	}
	
	
	@RequestMapping(value ="/module/entity/billing/saveBilling.ehtm")
	public String saveBilling(HttpServletRequest request,HttpServletResponse response) {
		try {
			List<PBillingBan> pBillings = iPBillingDao.saveBilling(request);
			// Here a failed save leaves the attribute unset rather than null.
			request.setAttribute("pBillings", pBillings);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "index";
	}
	
	
}
