<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单 ${wjid}</h3>
<p><a href="${ctx}/module/service/worksingle/details.ehtm?id=${id}&amp;wjid=${wjid}&amp;type=${type}">工单信息</a>
   <a href="${ctx}/module/service/worksingle/gotoOption.ehtm?id=${id}&amp;wjid=${wjid}&amp;type=${type}&amp;wstate=${wstate}">处理</a></p>
</body></html>
