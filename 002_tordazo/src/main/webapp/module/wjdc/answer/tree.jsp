<%@ include file="/commons/taglibs.jsp"%>
<html><body><ul><c:forEach items="${pape_list}" var="p"><li><a href="${ctx}/module/wjdc/answer/statisticsresult.ehtm?sj_id=${p.paper_id}" target="list">${p.paper_name}</a></li></c:forEach></ul></body></html>
