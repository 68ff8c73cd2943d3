<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile} ${wjid}</h3>
<%@ include file="steps_part.jspf"%>
<form action="${ctx}/module/service/worksingle/workClose.ehtm" method="post">
  <input type="hidden" name="id" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/><input type="hidden" name="type" value="${typeStr}"/>
  结束说明 <textarea name="zbremark" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="结束工单"/>
</form>
</body></html>
