<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:forEach items="${lab}" var="a"><p>文件 <a href="${a.fadd}">${a.fadd}</a><br/>上传时间 ${a.ultime}<br/>上传人 ${a.userid}<br/>客户 ${a.cid}</p></c:forEach>
</body></html>
