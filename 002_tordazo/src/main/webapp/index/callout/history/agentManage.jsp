<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>客户类型 ${ctype}；承接人 ${userBean.user_name}，承接时间 ${initTime}；本任务联系 ${countOnce} 次</p>
</body></html>
