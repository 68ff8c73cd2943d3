<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>IM 用户</h3>
<p>${empty flag ? 'IM操作失败' : flag}</p>
<p><a href="${ctx}/module/imserver/selIMUser.ehtm">返回列表</a></p>
</body></html>
