<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${type == 1 ? '导入任务' : '导入批次'}</h3>
<form action="${ctx}/module/client/clean/chooseList.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/><input type="hidden" name="sign" value="${sign}"/>
  名称 <input type="text" name="tname" value="${conMap.tname}"/> 时间 <input type="text" name="stime" value="${conMap.stime}" size="10"/> 至 <input type="text" name="etime" value="${conMap.etime}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<table border="1"><tr><th>编号</th><th>名称</th><th>时间</th><th>数量</th><th></th></tr>
<c:forEach items="${itemlist}" var="r">
<c:choose><c:when test="${type == 1}"><tr><td>${r.tid}</td><td>${r.tname}</td><td>${r.ctime}</td><td>${r.tsum}</td><td><a href="${ctx}/module/client/clean/tongjitask.ehtm?tid=${r.tid}">统计</a> <a href="${ctx}/module/client/clean/clientList.ehtm?tid=${r.tid}">客户</a></td></tr></c:when>
<c:otherwise><tr><td>${r.bid}</td><td>${r.bname}</td><td>${r.ctime}</td><td>${r.sucnum}</td><td><a href="${ctx}/module/client/clean/first.ehtm?bid=${r.bid}">选择</a></td></tr></c:otherwise></c:choose>
</c:forEach></table>
</body></html>
