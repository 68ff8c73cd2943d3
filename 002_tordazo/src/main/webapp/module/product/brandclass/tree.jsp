<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品分类</h3>
<p><a href="${ctx}/module/product/brandclass/tree.ehtm">顶级</a></p>
<table border="1"><tr><th>编号</th><th>名称</th><th>末级</th><th>说明</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="c"><tr><td>${c.pcls_tid}</td><td>${c.pcls_name}</td><td>${c.pcls_islast == '1' ? '是' : '否'}</td><td>${c.pcls_remark}</td>
<td><c:if test="${c.pcls_islast != '1'}"><a href="${ctx}/module/product/brandclass/tree.ehtm?pcls_tid=${c.pcls_tid}">下级</a> <a href="${ctx}/module/product/brandclass/edit.ehtm?islast=1&clsid=${c.pcls_tid}">新增下级</a></c:if>
 <a href="${ctx}/module/product/brandclass/edit.ehtm?pcls_parentId=${c.pcls_tid}">修改</a>
 <a href="${ctx}/module/product/brandclass/checkClsCount.ehtm?clsid=${c.pcls_tid}">下级/产品数</a>
 <a href="${ctx}/module/product/brandclass/deleteCls.ehtm?clsid=${c.pcls_tid}">删除</a>
 <a href="${ctx}/module/product/brandclass/pro_class_sum.ehtm?pcls_tid=${c.pcls_tid}&pcls_parentId=${c.pcls_parentId}">汇总</a></td></tr></c:forEach>
</table>
</body></html>
