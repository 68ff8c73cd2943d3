<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${wSBean.wcName}</h3>
<form action="${ctx}/module/service/worksingle/edit.ehtm" method="post">
  <input type="hidden" name="type" value="add"/><input type="hidden" name="wcId" value="${wSBean.wcId}"/>
  <input type="hidden" name="wcClassId" value="${classId}"/><input type="hidden" name="wcTable" value="${wSBean.wcTable}"/>
  <input type="hidden" name="tclid" value="${tclid}"/><input type="hidden" name="pro_tid" value="${pro_tid}"/>
  <input type="hidden" name="callno" value="${callno}"/><input type="hidden" name="isclose" value="${isclose}"/>
  ${tableHtmlStr}
  <p>状态 <select name="wstate"><option value="1">受理</option><option value="0">暂存</option></select></p>
  <p>转办 <input type="checkbox" name="zbstat" value="1"/> 部门 <select name="zbdeptid"><c:forEach items="${deptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
     时限 <input type="text" name="zblimtime" value="${zblimtime}"/> 说明 <input type="text" name="zbcontext"/></p>
  <p>回复 <select name="hfstat"><option value="0">不需回复</option><option value="1">需回复</option></select>
     部门 <select name="hfdeptid"><c:forEach items="${deptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
     时限 <input type="text" name="hflimtime" value="${hflimtime}"/></p>
  <input type="submit" value="保存"/>
</form>
</body></html>
