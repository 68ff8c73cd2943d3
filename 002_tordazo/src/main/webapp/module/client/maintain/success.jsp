<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>客户 ${param.cid} 保存成功。</p>
<p><a href="${ctx}/module/client/maintain/detail.ehtm?id=${param.cid}">查看客户</a>
  <a href="${ctx}/module/client/maintain/list.ehtm?type=query">返回列表</a></p>
</body></html>
