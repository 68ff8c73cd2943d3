<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>用户</h3>
<c:choose><c:when test="${empty dform}"><p>无此用户</p></c:when>
<c:otherwise><p>编号 ${dform.user_id}<br/>用户名 ${dform.user_name}<br/>姓名 ${dform.real_name}<br/>性别 ${dform.sex}<br/>部门 ${dform.dept_id}</p></c:otherwise></c:choose>
</body></html>
