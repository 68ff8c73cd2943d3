<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${kntbean.name}</h3>
<div>${kntbean.textcontent}</div>
<p><a href="${ctx}/weixin/wxKntList.ehtm">返回</a></p>
</body></html>
