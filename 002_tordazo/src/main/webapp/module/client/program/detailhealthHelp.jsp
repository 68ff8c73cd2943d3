<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>饮食起居</h3>
<p>类型: ${hgbean.type} 录入: ${hgbean.user_id} ${hgbean.in_time}</p>
<p>${hgbean.content}</p>
<p><a href="${ctx}/module/client/program/healthHelp.ehtm">返回</a></p>
</body></html>
