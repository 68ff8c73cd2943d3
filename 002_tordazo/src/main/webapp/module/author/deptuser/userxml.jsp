<%@ page contentType="text/xml;charset=UTF-8" trimDirectiveWhitespaces="true"%><tree id="0">${xmlstr}</tree>
