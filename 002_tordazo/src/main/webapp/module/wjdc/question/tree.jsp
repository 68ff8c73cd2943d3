<%@ include file="/commons/taglibs.jsp"%>
<html><body><ul><c:forEach items="${group_list}" var="g"><li><a href="${ctx}/module/wjdc/question/list.ehtm?group_id=${g.group_id}" target="list">${g.group_name}</a></li></c:forEach></ul></body></html>
