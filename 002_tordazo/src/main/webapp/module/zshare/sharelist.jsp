<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>共享给我的客户</h3>
<table border="1"><tr><th>编号</th><th>名称</th><th>电话</th><th>操作</th></tr>
<c:forEach items="${lcb}" var="c"><tr><td>${c.cid}</td><td>${c.cname}</td><td>${c.telephone}</td>
  <td><a href="${ctx}/module/zshare/attach.ehtm?cid=${c.cid}&readonly=1">附件</a> <a href="${ctx}/module/zshare/zlog_querylist.ehtm?cid=${c.cid}">日志</a></td></tr></c:forEach>
</table>
</body></html>
