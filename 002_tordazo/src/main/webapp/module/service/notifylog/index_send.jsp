<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回复通知</h3>
<p>来自 ${re_real_name} (${re_agnetname})：${re_title}</p>
<p>${re_content}</p>
<p><a href="${ctx}/module/service/notifylog/returnsend.ehtm?id=${param.notifyid}">回复</a></p>
</body></html>
