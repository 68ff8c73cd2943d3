<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.name}</h3>
<p>电话 ${dform.telephone}<br/>手机 ${dform.mobile}<br/>单位 ${dform.company}<br/>邮箱 ${dform.email}<br/>创建人 ${dform.create_person}</p>
<p><a href="${ctx}/module/entity/e_tele/index.ehtm">返回</a></p>
</body></html>
