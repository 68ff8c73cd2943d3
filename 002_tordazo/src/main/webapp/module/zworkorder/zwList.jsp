<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单</h3>
<table border="1">
  <tr><th>编号</th><th>客户</th><th>业务类型</th><th>咨询内容</th><th>状态</th><th>创建时间</th></tr>
  <c:forEach items="${itemlist}" var="w">
  <tr><td><a href="${ctx}/module/zworkorder/initzworkorderadd.ehtm?type=detail&amp;wjid=${w.id}">${w.id}</a></td><td>${w.clientname}</td><td>${w.ywtypename}</td>
      <td>${w.zxcontext}</td><td>${w.gdstatusname}</td><td>${w.create_time}</td></tr>
  </c:forEach>
</table>
</body></html>
