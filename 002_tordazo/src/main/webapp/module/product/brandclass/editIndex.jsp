<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品分类</h3>
<c:if test="${issave == '1'}"><p>保存成功</p></c:if>
<form action="${ctx}/module/product/brandclass/save.ehtm" method="post">
  <input type="hidden" name="pcls_tid" value="${productClassBean.pcls_tid}"/>
  <input type="hidden" name="islast_in" value="${islast}"/>
  上级 <input type="text" name="pcls_parentId" value="${productClassBean.pcls_parentId}"/><br/>
  名称 <input type="text" name="pcls_name" value="${productClassBean.pcls_name}"/><br/>
  <c:if test="${empty islast}">末级 <select name="pcls_islast"><option value="0">否</option><option value="1" ${productClassBean.pcls_islast == '1' ? 'selected' : ''}>是</option></select><br/></c:if>
  说明 <textarea name="pcls_remark">${productClassBean.pcls_remark}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
<c:if test="${not empty productClassBean.pcls_tid}"><form action="${ctx}/module/product/brandclass/remove.ehtm" method="post"><input type="hidden" name="pcls_tid" value="${productClassBean.pcls_tid}"/><input type="submit" value="删除分类及其产品"/></form></c:if>
<p><a href="${ctx}/module/product/brandclass/tree.ehtm">分类</a></p>
</body></html>
