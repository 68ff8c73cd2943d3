<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择客户</h3>
<form action="${ctx}/module/service/callin/clientchoose.ehtm" method="post"><input type="hidden" name="pro_tid" value="${pro_tid}"/>姓名 <input type="text" name="name" value="${perform.name}"/> 手机 <input type="text" name="mobile" value="${perform.mobile}"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>编号</th><th>姓名</th><th>手机</th><th>操作</th></tr>
  <c:forEach items="${lcb}" var="r">
  <tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td><td><a href="${ctx}/module/service/callin/clientdetail.ehtm?cid=${r.cid}">选择</a></td></tr>
  </c:forEach>
</table>
</body></html>
