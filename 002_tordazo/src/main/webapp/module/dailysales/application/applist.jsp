<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>申请审核</h3>
<c:if test="${not empty errors}"><p>${errors}</p></c:if>
<form action="${ctx}/module/dailysales/application/applist.ehtm" method="post">
  申请时间 <input type="text" name="atime" value="${dform.atime}"/> 至 <input type="text" name="atimex" value="${dform.atimex}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/application/applist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="aid" title="编号"/>
    <ec:column property="user_name" title="申请人"/>
    <ec:column property="anum" title="申请数量"/>
    <ec:column property="atime" title="申请时间"/>
    <ec:column property="astate" title="操作">
      <c:choose>
        <c:when test="${row.astate == '1'}">已通过</c:when>
        <c:otherwise><a href="${ctx}/module/dailysales/application/appPass.ehtm?id=${row.aid}&agent_id=${row.agent_id}&num=${row.anum}">审核通过</a></c:otherwise>
      </c:choose>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
