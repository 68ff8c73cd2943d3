<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile} ${wjid}</h3>
<%@ include file="steps_part.jspf"%>
<form action="${ctx}/module/service/worksingle/workCallback.ehtm" method="post">
  <input type="hidden" name="id" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/><input type="hidden" name="type" value="${typeStr}"/>
  <input type="submit" value="回收工单"/>
</form>
</body></html>
