<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${titlename}</h3>
<p>项目: ${reflection[tbean.i_id]}${function[tbean.i_id]}${ultrasonic[tbean.i_id]}${diagnose[tbean.i_id]} 录入: ${tbean.user_id} ${tbean.in_time}</p>
<p>${tbean.content}</p>
</body></html>
