<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户状态查询</h3>
<form action="${ctx}/module/dailysales/query/clientStateQuery.ehtm" method="post">
astate <select name="astate"><option value="">全部</option><c:forEach items="${astateMap}" var="o"><option value="${o.key}" ${o.key == formBean.astate ? 'selected' : ''}>${o.value}</option></c:forEach></select>
cstate2 <select name="cstate2"><option value="">全部</option><c:forEach items="${cstateMap}" var="o"><option value="${o.key}" ${o.key == formBean.cstate2 ? 'selected' : ''}>${o.value}</option></c:forEach></select>
坐席编号 <input type="text" name="aid" value="${formBean.aid}"/>
电话 <input type="text" name="telephone" value="${formBean.telephone}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/clientStateQuery.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="aname" title="坐席"/>
    <ec:column property="astate" title="坐席状态"/>
    <ec:column property="cstate2" title="客户状态"/>
    <ec:column property="wstate" title="联系状态"/>
    <ec:column property="impdate" title="导入时间"/>
  </ec:row>
</ec:table>
</body></html>
