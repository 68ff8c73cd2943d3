<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员卡补办</h3>
<p><a href="${ctx}/module/client/member/indexBb.ehtm">返回列表</a></p>
<iframe src="${ctx}/module/client/member/infoEditM.ehtm?mid=${mid}" width="100%" height="600"></iframe>
</body></html>
