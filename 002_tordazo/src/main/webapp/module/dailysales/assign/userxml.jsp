<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择坐席</h3>
<pre><c:out value="${xmltree}"/></pre>
<form action="${ctx}/module/dailysales/getAgentList.ehtm" method="post">
  坐席编号（逗号分隔） <input type="text" name="agents"/> <input type="submit" value="确定"/>
</form>
</body></html>
