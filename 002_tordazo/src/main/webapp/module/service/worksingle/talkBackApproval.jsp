<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回访单 ${tboid}</h3>
<p>工单 ${wcid}-${wjid}　客户 ${tboBean.cname}　电话 ${tboBean.ctel}　时间 ${tboBean.ctime}　状态 ${tboBean.status}</p>
</body></html>
