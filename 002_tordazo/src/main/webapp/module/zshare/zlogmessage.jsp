<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>消息提醒</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/zshare/zlogmessage.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="ltime" title="时间"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="uname" title="用户"/>
    <ec:column property="content" title="内容"/>
  </ec:row>
</ec:table>
</body></html>
