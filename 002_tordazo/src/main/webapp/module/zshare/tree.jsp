<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul><c:forEach items="${dept_list}" var="d">
  <li>${d.dept_level}级 <a href="${ctx}/module/zshare/list.ehtm?d_id=${d.dept_id}&dept_lv=${d.dept_level}" target="zlist">${d.dept_name}</a></li>
</c:forEach></ul>
</body></html>
