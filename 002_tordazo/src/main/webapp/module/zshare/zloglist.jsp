<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户日志</h3>
<form action="${ctx}/module/zshare/zloglist.ehtm" method="post">
  客户编号 <input type="text" name="cid" value="${cid}"/> 客户名称 <input type="text" name="cname" value="${cname}"/>
  用户名 <input type="text" name="uname" value="${uname}"/> 从 <input type="text" name="ltime1" value="${ltime1}"/> 到 <input type="text" name="ltime2" value="${ltime2}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/zshare/zloglist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="ltime" title="时间"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="uname" title="用户"/>
    <ec:column property="content" title="内容"/>
  </ec:row>
</ec:table>
</body></html>
