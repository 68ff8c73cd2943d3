<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改号码归属地</h3>
<form action="${ctx}/module/phonearea/updatek.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  号段 <input type="text" name="num" value="${dform.num}"/><br/>
  归属地 <input type="text" name="area" value="${dform.area}"/><br/>
  类型 <input type="text" name="t" value="${dform.t}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
