<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改工单 ${zworkorder.id}</h3>
<form action="${ctx}/module/zworkorder/edit.ehtm?type=update&amp;wjid=${zworkorder.id}" method="post">
<%@ include file="form_part.jspf"%>
  <input type="submit" value="保存"/>
</form>
</body></html>
