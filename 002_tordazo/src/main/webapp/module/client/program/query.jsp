<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划查询</h3>
<form action="${ctx}/module/client/program/query.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${cid}"/>
专家编号 <input type="text" name="exp_id" value="${formBean.exp_id}"/>
专家 <input type="text" name="exp_name" value="${formBean.exp_name}"/>
日期从 <input type="text" name="stime" value="${formBean.stime}"/>
至 <input type="text" name="etime" value="${formBean.etime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/program/query.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="exp_name" title="专家"/>
    <ec:column property="user_id" title="录入"/>
    <ec:column property="in_time" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/client/program/detailPro.ehtm?id=${row.id}&bid=">详细</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
