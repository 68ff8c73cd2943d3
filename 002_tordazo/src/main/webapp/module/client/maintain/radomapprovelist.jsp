<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>随机申请到的客户（${totalRows}）</h3>
<table border="1"><tr><th>编号</th><th>姓名</th><th>性别</th><th>手机</th><th>创建时间</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td><a href="${ctx}/module/client/maintain/detail.ehtm?id=${r.cid}">${r.cid}</a></td><td>${r.cname}</td><td>${r.sex}</td><td>${r.telephone}</td><td>${r.impdate}</td></tr></c:forEach>
</table>
<p><a href="${ctx}/module/client/maintain/list.ehtm?type=query">返回客户列表</a></p>
</body></html>
