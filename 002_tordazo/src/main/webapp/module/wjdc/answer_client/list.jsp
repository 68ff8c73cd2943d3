<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>答卷</h3>
<table border="1">
  <tr><th>问卷</th><th>说明</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="p">
  <tr><td>${p.paper_name}</td><td>${p.remark}</td>
      <td><a href="${ctx}/module/wjdc/answer_client/showpaper.ehtm?sj_id=${p.paper_id}">答卷</a>
          <a href="${ctx}/module/wjdc/answer_client/showpaper.ehtm?sj_id=${p.paper_id}&sign=view">查看</a>
          <a href="${ctx}/module/wjdc/answer_client/paperList.ehtm?sj_id=${p.paper_id}">答卷审核</a></td></tr>
  </c:forEach>
</table>
</body></html>
