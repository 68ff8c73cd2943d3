<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>已联系 ${logBean.connSum}，订单 ${logBean.orderSum}，跟进 ${logBean.followupSum}，待拨打 ${logBean.notOnSum}</p>
</body></html>
