<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>客户 ${logBean.n1}，成功 ${logBean.n4}，跟进 ${logBean.n3}，待拨打 ${logBean.notOnSum}</p>
</body></html>
