<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入完成</h3>
<table border="1">
  <tr><th>批次编号</th><td>${bid}</td></tr>
  <tr><th>批次名称</th><td>${batchBean.bname}</td></tr>
  <tr><th>有效行数</th><td>${batchBean.sumNum}</td></tr>
  <tr><th>成功行数</th><td>${batchBean.sucNum}</td></tr>
  <tr><th>不合格行数</th><td>${failureRowCount}</td></tr>
  <tr><th>空行数</th><td>${blanklineRowCount}</td></tr>
</table>
<c:if test="${not empty batchBean.bfailfilepath}"><p>不合格记录文件: ${batchBean.bfailfilepath}</p></c:if>
<p><a href="${ctx}/module/client/imp/bclientList.ehtm?bid=${bid}">客户列表</a> <a href="${ctx}/module/client/imp/impProject.ehtm?sign=${sign}">返回</a></p>
</body></html>
