<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>折线图</h3>
<c:if test="${isshow == '0'}"><p>没有数据</p></c:if>
<p>纵轴 0 - ${max}，${count} 点</p>
<table border="1"><c:forEach items="${nameList}" var="n" varStatus="s"><tr><td>${n}</td><td>${numList[s.index]}</td></tr></c:forEach></table>
</body></html>
