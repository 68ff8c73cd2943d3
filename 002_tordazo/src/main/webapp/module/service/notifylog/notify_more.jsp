<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${saletaskForm.notifyTitle}</h3>
<p>${nst}　${saletaskForm.agentName}</p>
<p>${saletaskForm.notifyContent}</p>
<c:if test="${not empty fileName}"><p>附件 <a href="${saletaskForm.path}">${fileName}</a></p></c:if>
</body></html>
