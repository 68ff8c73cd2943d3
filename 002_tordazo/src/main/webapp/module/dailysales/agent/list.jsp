<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的客户</h3>
<c:set var="ag" value="${ctx}/module/dailysales/agent"/>
<p><a href="${ag}/assignAgentList.ehtm?flag=0">潜在</a> <a href="${ag}/assignAgentList.ehtm?flag=1">跟进</a>
   <a href="${ag}/assignAgentList.ehtm?flag=2">成功</a> <a href="${ag}/assignAgentList.ehtm?flag=3">待定</a>
   <a href="${ag}/assignAgentList.ehtm?flag=5">部门客户</a> <a href="${ag}/beizhulist.ehtm">备注</a></p>
<c:if test="${not empty info}"><p>共 ${info} 个</p></c:if>
<form action="${ag}/assignAgentList.ehtm" method="post">
  <input type="hidden" name="flag" value="${flag}"/>
  客户名称 <input type="text" name="client_name" value="${client_name}"/> 电话 <input type="text" name="client_phone" value="${client_phone}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ag}/assignAgentList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户名称"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="assign_date" title="分配时间"/>
    <ec:column property="check_date" title="最后联系"/>
    <ec:column property="cid" alias="op" title="操作">
      <a href="${ag}/initaddbeizhu.ehtm?id=${row.cid}&flag=${flag}">备注</a>
      <a href="${ctx}/module/dailysales/AssignClient.ehtm?cid=${row.cid}">分配记录</a>
      <a href="${ag}/setShare.ehtm?client_id=${row.cid}&client_name=${row.cname}">共享</a>
      <a href="${ag}/saveUserChance.ehtm?rowid=${row.cid}&flag=${flag}">放弃</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
