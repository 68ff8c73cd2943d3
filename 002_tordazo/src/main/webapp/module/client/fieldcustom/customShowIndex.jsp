<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户字段布局</h3>
<p><a href="${ctx}/module/client/fieldcustom/customIndex.ehtm">字段定制</a></p>
<form action="${ctx}/module/client/fieldcustom/saveCustom.ehtm" method="post">
<input type="hidden" name="isshow" value="1"/>
<table border="1"><tr><th>字段</th><th>名称</th><th>行</th><th>列</th><th>跨列</th></tr>
<c:forEach items="${list}" var="f">
<tr><td><input type="hidden" name="id" value="${f.id}"/><input type="hidden" name="field_name" value="${f.field_name}"/>${f.field_name}</td><td>${f.now_cname}</td>
  <td><input type="text" name="tr_num" value="${f.tr_num}" size="3"/></td><td><input type="text" name="td_num" value="${f.td_num}" size="3"/></td>
  <td><input type="text" name="td_total" value="${f.td_total}" size="3"/></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
