<%@ include file="/commons/taglibs.jsp"%>
<%-- the view showIXCsList.ehtm returns ("/module/author/deptuser/" + .jsp) --%>
<html><body>
<h3>IXCs ${param.d_id}</h3>
<p><a href="${ctx}/module/author/deptuser/list.ehtm?d_id=${param.d_id}&dept_lv=4">部门与用户</a>
  <a href="${ctx}/module/author/deptuser/getIXCsTree.ehtm">IXCs</a></p>
</body></html>
