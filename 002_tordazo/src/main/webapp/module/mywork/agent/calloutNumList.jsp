<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${title}</h3>
<ec:table items="itemlist" var="row" action="${ctx}${requestScope['javax.servlet.forward.servlet_path']}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="calltime" title="时间"/>
    <ec:column property="tname" title="任务"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="aname" title="坐席"/>
    <ec:column property="astate" title="方式"/>
    <ec:column property="cstate2" title="结果"/>
    <ec:column property="crecordlog" title="记录"/>
  </ec:row>
</ec:table>
</body></html>
