<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增号码归属地</h3>
<form action="${ctx}/module/phonearea/save.ehtm" method="post">
  号段 <input type="text" name="num" value="${dform.num}"/><br/>
  归属地 <input type="text" name="area" value="${dform.area}"/><br/>
  类型 <input type="text" name="t" value="${dform.t}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
