<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信类型详情</h3>
<p>编号 ${dform1.id}，类型 ${dform1.smtemtype}，说明 ${dform1.content}</p>
<p><a href="${ctx}/module/sms/list.ehtm">返回</a></p>
</body></html>
