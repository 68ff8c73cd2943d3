<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>常用搜索</h3>
<p><a href="${ctx}/module/dailysales/setting/addCollect.ehtm?treeid=0&lev=0&clientid=${clientid}&tag=${tag}">新增分类</a></p>
<ul>
<c:forEach items="${list}" var="n">
  <li>${n.name} (第${n.lev}级)
    <a href="${ctx}/module/dailysales/setting/addCollect.ehtm?treeid=${n.id}&lev=${n.lev}&clientid=${clientid}&tag=${tag}">新增下级</a>
    <a href="${ctx}/module/dailysales/setting/addCollect.ehtm?treeid=${n.id}&lev=${n.lev}&treename=${n.name}&isedit=1&clientid=${clientid}&tag=${tag}">修改</a>
    <a href="${ctx}/module/dailysales/setting/delCollect.ehtm?treeid=${n.id}">删除</a>
    <c:if test="${not empty clientid}"><a href="${ctx}/module/dailysales/setting/saveClientCollect.ehtm?treeid=${n.id}&clientid=${clientid}">客户加入此类</a></c:if>
  </li>
</c:forEach>
</ul>
</body></html>
