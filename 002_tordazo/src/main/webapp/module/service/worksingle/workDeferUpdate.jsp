<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile} ${wjid}</h3>
<%@ include file="steps_part.jspf"%>
<form action="${ctx}/module/service/worksingle/workDeferUpdate.ehtm" method="post">
  <input type="hidden" name="id" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/><input type="hidden" name="type" value="${typeStr}"/>
  延期至 <input type="text" name="dhtime" value="${curDateTime}"/>
  <input type="submit" value="延期"/>
</form>
</body></html>
