/*
 * Contract for the class tree XML, custom field HTML in edit and view form, and saving or deleting
 * a record's custom values.
 */
package com.tordazo.cdao.entity;

import javax.servlet.http.HttpServletRequest;

public interface IEntityDao {
	
	public void getXmlStr(String id, String name,String type,StringBuffer sb);
	
	public String getHtmlByClassID(String cid,String rid);
	
	public String getHtmlByClassID_view(String cid,String rid);
	
	public void editEntity(HttpServletRequest request,String cid, String rid);
	
	public void deleteEntity(String cid, String rid);
	
}
