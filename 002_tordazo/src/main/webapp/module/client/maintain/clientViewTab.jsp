<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户 ${cid}</h3>
<p><a href="${ctx}/module/client/maintain/detailView.ehtm?id=${cid}">基本资料</a>
  <a href="${ctx}/module/client/maintain/client_detail.ehtm?cid=${cid}">概要</a>
  <a href="${ctx}/module/client/contact/index.ehtm?cid=${cid}">联系人</a>
  <a href="${ctx}/module/client/maintain/otherlist.ehtm?cid=${cid}">呼叫记录</a>
  <a href="${ctx}/module/client/maintain/logList.ehtm?cid=${cid}">分配日志</a>
  <a href="${ctx}/module/client/maintain/edit.ehtm?id=${cid}&temp2=11&ctype=edit">修改</a>
  <a href="${ctx}/module/client/maintain/client_edit.ehtm?id=${cid}&temp2=0">修改全部信息</a></p>
<iframe name="tab" src="${ctx}/module/client/maintain/detailView.ehtm?id=${cid}" width="100%" height="600"></iframe>
</body></html>
