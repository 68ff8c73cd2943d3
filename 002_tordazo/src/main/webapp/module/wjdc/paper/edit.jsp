<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷</h3>
<form action="${ctx}/module/wjdc/paper/save.ehtm" method="post">
  <input type="hidden" name="paper_id" value="${dform.paper_id}"/><input type="hidden" name="state" value="${dform.state}"/>
  名称 <input type="text" name="paper_name" value="${dform.paper_name}"/><br/>
  说明 <input type="text" name="remark" size="60" value="${dform.remark}"/><br/>
  核实方式 <select name="check_type"><c:forEach items="${check_type}" var="o"><option value="${o.key}" ${o.key == dform.check_type ? 'selected' : ''}>${o.value}</option></c:forEach></select><br/>
  话术<br/>
  <c:forEach items="${hss}" var="h"><textarea name="result" rows="2" cols="60">${h.remark}</textarea><br/></c:forEach>
  <textarea name="result" rows="2" cols="60"></textarea><br/>
  核实方式说明<br/>
  <c:forEach items="${clist}" var="c"><select name="result_2"><c:forEach items="${check_type}" var="o"><option value="${o.key}" ${o.key == c.check_type ? 'selected' : ''}>${o.value}</option></c:forEach></select>
    <input type="text" name="result_1" value="${c.remark}"/><br/></c:forEach>
  <input type="submit" value="保存"/>
</form>
</body></html>
