<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次 ${bid}</h3>
<p><a href="${ctx}/module/client/imp/detailsGoto.ehtm?bid=${bid}">详情</a>
   <a href="${ctx}/module/client/imp/bclientList.ehtm?bid=${bid}">客户列表</a>
   <a href="${ctx}/module/client/imp/bclientFailList.ehtm?bid=${bid}">重复客户</a>
   <a href="${ctx}/module/client/imp/batchStatistics.ehtm?id=${tid}">返回</a></p>
</body></html>
