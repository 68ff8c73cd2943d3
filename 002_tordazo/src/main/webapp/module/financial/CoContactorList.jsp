<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>同公司联系人</h3>
<table border="1"><tr><th>公司</th><th>姓名</th><th>电话</th><th>职务</th><th>地址</th></tr>
<c:forEach items="${list}" var="c"><tr><td>${c.theircompany}</td><td>${c.cname}</td><td>${c.telephone}</td><td>${c.unitsrole}</td><td>${c.chomeaddress}</td></tr></c:forEach>
</table>
</body></html>
