<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:if test="${sign == '0'}"><script>if (parent.dtree) parent.dtree.location.reload();</script></c:if>
<p>删除成功</p>
</body></html>
