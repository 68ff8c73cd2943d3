<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${drbean.title}</h3>
<p>提醒时间 ${drbean.receive_time}<br/>创建 ${drbean.create_user} ${drbean.create_time}</p>
<p>${drbean.content}</p>
<p><a href="${ctx}/module/entity/remind/list.ehtm">返回</a></p>
</body></html>
