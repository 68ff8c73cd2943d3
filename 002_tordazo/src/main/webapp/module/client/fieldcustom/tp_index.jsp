<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>弹屏字段</h3>
<form action="${ctx}/module/client/fieldcustom/saveTpIndex.ehtm" method="post">
<c:forEach begin="1" end="6" var="i">
  <c:set var="prop" value="tpindex${i}"/>
  第${i}项 <select name="tpindex${i}"><option value="">--请选择--</option>
    <c:forEach items="${userTypeMap}" var="u"><option value="${u.key}" ${u.key == dform[prop] ? 'selected' : ''}>${u.value}</option></c:forEach></select><br/>
</c:forEach>
<input type="submit" value="保存"/>
</form>
</body></html>
