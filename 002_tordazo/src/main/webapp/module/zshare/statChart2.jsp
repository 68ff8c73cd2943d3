<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>柱状图</h3>
<c:if test="${isshow == '0'}"><p>没有数据</p></c:if>
<p>纵轴 0 - ${max}，${count} 柱</p>
<p>${name}</p><p>${num}</p>
</body></html>
