/*
 * Thin controller that hands labour requests to ILaborcDao and returns its views. ruleIndex binds
 * request parameters into a LaborcBean under "laborcForm", asks the DAO for the matching list, and
 * stores it as "laborcList". laborIndex gives only the request to the DAO, so whatever that view
 * reads must come from the DAO. In both handlers an exception is printed and the view still
 * renders.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.entity.LaborcBean;
import com.tordazo.cdao.entity.ILaborcDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 劳动者
 */
@Controller
public class LaborcControler {

		private final String baseurl = "/module/entity/laborc/";
		
		@Autowired
		private ILaborcDao iLaborcDao;
	
		@RequestMapping(value=baseurl+"ruleIndex.ehtm")
		public String ruleIndex(@ModelAttribute("laborcForm")LaborcBean laborcForm,HttpServletRequest request,HttpServletResponse response){
			try {
				// The bound form and the request are both passed in, so the DAO can filter by form
				// fields and read other parameters.
				List<LaborcBean> laborcList =iLaborcDao.ruleIndex(laborcForm,request);
				request.setAttribute("laborcList", laborcList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return baseurl+"ruleIndex";
		}
		
		
		@RequestMapping(value=baseurl+"laborIndex.ehtm")
		public String laborIndex(HttpServletRequest request,HttpServletResponse response){
			try {
				// No result is returned; any data the laborIndex view needs has to be set by this
				// call.
				iLaborcDao.laborIndex(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return baseurl+"laborIndex";
		}
		
}
