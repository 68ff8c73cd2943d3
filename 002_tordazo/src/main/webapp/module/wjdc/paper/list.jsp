<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷</h3>
<p><a href="${ctx}/module/wjdc/paper/add.ehtm">新增问卷</a></p>
<table border="1">
  <tr><th>编号</th><th>问卷</th><th>说明</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="p">
  <tr><td>${p.paper_id}</td><td><a href="${ctx}/module/wjdc/paper/tab.ehtm?sj_id=${p.paper_id}">${p.paper_name}</a></td><td>${p.remark}</td>
      <td>${p.state == '1' ? '已启用' : '未启用'}</td>
      <td><a href="${ctx}/module/wjdc/paper/edit.ehtm?id=${p.paper_id}">修改</a>
          <a href="${ctx}/module/wjdc/paper/changeState.ehtm?paperId=${p.paper_id}&state=${p.state == '1' ? '0' : '1'}">${p.state == '1' ? '停用' : '启用'}</a>
          <a href="${ctx}/module/wjdc/paper/copyPaperNew.ehtm?paperId=${p.paper_id}">复制</a>
          <a href="${ctx}/module/wjdc/paper/delete.ehtm?id=${p.paper_id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
