<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile} ${wjid}</h3>
<table border="1"><tr><th>时间</th><th>处理人</th><th>状态</th><th>意见</th></tr>
<c:forEach items="${workstepList}" var="s"><tr><td>${s.wdate}</td><td>${s.empid}</td><td>${s.wstate}</td><td>${s.zbremark}</td></tr></c:forEach>
</table>
<form action="${ctx}/module/service/worksingle/workClose.ehtm" method="post">
  <input type="hidden" name="id" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/><input type="hidden" name="type" value="${typeStr}"/>
  结束说明 <textarea name="zbremark" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="结束工单"/>
</form>
</body></html>
