<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>编号 ${cbean.cid}　姓名 ${cbean.cname}　单位 ${cbean.theircompany}　手机 ${cbean.telephone}</p>
<p>统计：<a href="${ctx}/module/client/maintain/clientStaticNum.ehtm?cid=${cbean.cid}&type=1">备注/附件/日志</a>
  <a href="${ctx}/module/client/maintain/clientStaticNum.ehtm?cid=${cbean.cid}&type=2">订单/收款</a>
  <a href="${ctx}/module/client/maintain/clientStaticNum.ehtm?cid=${cbean.cid}&type=3">呼叫/工单</a></p>
</body></html>
