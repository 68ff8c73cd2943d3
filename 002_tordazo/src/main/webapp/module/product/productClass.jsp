<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品分类</h3>
<ul>
<c:forEach items="${itemlist}" var="c">
  <li>${c.pcls_name}
    <c:choose><c:when test="${c.pcls_islast == '1'}"><a href="${ctx}/module/product/mProductIndex.ehtm?isFlag=${isFlag}&pcls_tid=${c.pcls_tid}&pcls_parentId=${c.pcls_parentId}">产品</a></c:when>
    <c:otherwise><a href="${ctx}/module/product/productClass.ehtm?pcls_tid=${c.pcls_tid}&isFlag=${isFlag}&type=${type}">下级</a> <a href="${ctx}/module/product/mProductIndex.ehtm?isFlag=${isFlag}&pcls_parentId=${c.pcls_tid}&pcls_tid=">产品</a></c:otherwise></c:choose>
  </li>
</c:forEach>
</ul>
</body></html>
