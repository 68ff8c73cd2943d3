<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次详情</h3>
<table border="1">
  <tr><th>批次编号</th><td>${batchBean.bid}</td></tr>
  <tr><th>批次名称</th><td>${batchBean.bname}</td></tr>
  <tr><th>文件</th><td>${batchBean.oldpath}</td></tr>
  <tr><th>导入时间</th><td>${batchBean.imptime}</td></tr>
  <tr><th>导入人</th><td>${userbean.real_name} (${userbean.user_name}, ${userbean.dept_name})</td></tr>
  <tr><th>有效行数</th><td>${batchBean.sumNum}</td></tr>
  <tr><th>成功</th><td>${batchBean.sucNum}</td></tr>
  <tr><th>不合格</th><td>${batchBean.bfiletotal}</td></tr>
  <tr><th>已分配</th><td>${assignsum}</td></tr>
</table>
<script>window.print();</script>
</body></html>
