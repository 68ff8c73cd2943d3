<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库 ${titlename}</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<table border="1">
  <tr><th>分类</th><th>标题</th></tr>
  <c:forEach items="${kntList}" var="r">
  <tr><td>${r.kntid}</td><td><a href="${ctx}/mobile/client/detail_knt.ehtm?kntid=${r.id}">${r.name}</a></td></tr>
  </c:forEach>
</table>
</body></html>
