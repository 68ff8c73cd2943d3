<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单 ${wjid}</h3>
<p><a href="${ctx}/module/service/worksingle/details.ehtm?workParams=${workParams}">工单信息</a>
   <a href="${ctx}/module/service/worksingle/workComment.ehtm?workParams=${workParams}">处理意见</a></p>
</body></html>
