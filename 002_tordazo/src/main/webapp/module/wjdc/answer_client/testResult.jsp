<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1">
  <tr><th>问卷</th><th>试答人</th><th>时间</th><th>用时</th><th>结果</th><th>有问题</th><th>备注</th></tr>
  <c:forEach items="${testResultList}" var="t"><tr><td>${t.paper_name}</td><td>${t.testperson}</td><td>${t.testtime}</td><td>${t.testtimelength}</td><td>${t.teststate}</td><td>${t.isproblem}</td><td>${t.remark}</td></tr></c:forEach>
</table>
</body></html>
