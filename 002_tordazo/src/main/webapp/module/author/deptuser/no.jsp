<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${title}</p>
<p><a href="${ctx}/module/accredit/accreditindex.ehtm">输入授权密钥</a></p>
</body></html>
