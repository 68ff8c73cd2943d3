<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员信息编辑</h3>
<p><a href="${ctx}/module/client/member/list.ehtm">返回列表</a></p>
<iframe src="${ctx}/module/client/member/infoEdit.ehtm?cid=${cid}" width="100%" height="600"></iframe>
</body></html>
