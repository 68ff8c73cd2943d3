<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${dform.name} ${dform.sex} ${dform.identify_id}<br/>手机 ${dform.mobile}，电话 ${dform.home_tel} ${dform.com_tel}，邮箱 ${dform.email}<br/>
单位 ${dform.com_name} ${dform.position}，地址 ${dform.home_address}<br/>${dform.ctype} ${dform.remark}</p>
</body></html>
