<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新建工单模板</h3>
<form action="${ctx}/module/service/worksingle/singleSave.ehtm" method="post">
  <input type="hidden" name="wcTemplate" value="${formBean.wcTemplate}"/><input type="hidden" name="wcDate" value="${formBean.wcDate}"/>
  <input type="hidden" name="wcEmpId" value="${formBean.wcEmpId}"/>
  名称 <input type="text" name="wcName"/> 类型 <select name="wcType"><c:forEach items="${typeMap}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  表名 <input type="text" name="tabName"/><br/>
  说明 <input type="text" name="wcDesc" size="60"/><br/>
  <table border="1"><tr><th>区域</th><th>中文名</th><th>字段</th><th>类型</th><th>长度</th><th>非空</th><th>主键</th><th>表单</th><th>代码</th></tr>
  <c:forEach items="${tableHtmlCodeMap}" var="h">
  <tr><td><input type="text" name="fieldArea" value="${h.key}" size="3"/></td><td><input type="text" name="fieldChName" value="${h.value}"/></td>
      <td><input type="text" name="fieldEnName"/></td>
      <td><select name="fieldType"><option value="1">varchar</option><option value="2">number</option><option value="3">date</option></select></td>
      <td><input type="text" name="fieldLen" value="50" size="4"/></td>
      <td><select name="fieldNull"><option value="">可空</option><option value="not null">非空</option></select></td>
      <td><select name="fieldPrimaryKey"><option value="0">否</option><option value="1">是</option></select></td>
      <td><select name="formType"><option value="1">文本</option><option value="2">多行文本</option><option value="5">列表</option></select></td>
      <td><input type="text" name="fTypeVal" value="0" size="5"/></td></tr>
  </c:forEach></table>
  <input type="submit" value="保存"/>
</form>
</body></html>
