<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入完成</h3>
<table border="1">
  <tr><th>批次编号</th><td>${bid}</td></tr>
  <tr><th>有效行数</th><td>${batchBean.sumNum}</td></tr>
  <tr><th>成功行数</th><td>${batchBean.sucNum}</td></tr>
  <tr><th>不合格行数</th><td>${failureRowCount}</td></tr>
  <tr><th>空行数</th><td>${blanklineRowCount}</td></tr>
  <c:if test="${falg == '0'}">
  <tr><th>与已有客户重复</th><td>${glcount}</td></tr>
  <tr><th>可导入</th><td>${succount}</td></tr>
  </c:if>
</table>
<c:if test="${not empty batchBean.bfailfilepath}"><p>不合格记录文件: ${batchBean.bfailfilepath}</p></c:if>
<c:if test="${falg == '0'}">
<p><a href="${ctx}/module/client/imp/saveGl.ehtm?bid=${bid}&failcount=${glcount}&typeid=${typeid}">导入不重复的客户</a>
   <a href="${ctx}/module/client/imp/glFailList.ehtm?bid=${bid}">重复客户列表</a></p>
</c:if>
<p><a href="${ctx}/module/client/imp/batch_index.ehtm">导入批次</a> <a href="${ctx}/module/client/imp/index.ehtm">导入任务</a></p>
</body></html>
