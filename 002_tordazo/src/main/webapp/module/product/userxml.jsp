<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择负责人</h3>
<pre><c:out value="${xmltree}"/></pre>
<form action="${ctx}/module/product/saveuser.ehtm" method="post"><input type="hidden" name="pro_tid" value="${pro_tid}"/><input type="hidden" name="type" value="${type}"/>用户编号(逗号分隔) <input type="text" name="users"/> <input type="submit" value="保存"/></form>
</body></html>
