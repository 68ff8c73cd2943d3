<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>号码对应的客户</h3>
<table border="1"><tr><th>客户编号</th><th>姓名</th><th>电话</th><th>记录</th></tr>
<c:forEach items="${list}" var="c"><tr><td>${c.cid}</td><td>${c.cname}</td><td>${c.telephone}</td><td>${c.id}</td></tr></c:forEach>
</table>
</body></html>
