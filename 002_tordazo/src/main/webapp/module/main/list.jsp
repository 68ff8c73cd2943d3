<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>部门 ${d_id}</p></body></html>
