<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>CSV 文件导入 - 任务 ${taskBean.tname}</h3>
<form action="${ctx}/module/client/imp/executeBatchProject.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="tid" value="${formBean.tid}"/>
  <input type="hidden" name="btype" value="${formBean.btype}"/>
  <input type="hidden" name="sign" value="${sign}"/>
  批次名称 <input type="text" name="bname" value="${formBean.bname}"/><br/>
  起始行 <input type="text" name="startRowId" value="${formBean.startRowId}"/><br/>
  来源 <select name="origin"><c:forEach items="${origin}" var="o"><option value="${o.key}">${o.value}</option></c:forEach></select><br/>
  文件 <input type="file" name="bfile"/> (GBK 编码, 逗号分隔)<br/>
  <input type="submit" value="导入"/>
</form>
</body></html>
