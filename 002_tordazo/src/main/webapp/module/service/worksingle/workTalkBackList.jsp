<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回访单</h3>
<form action="${ctx}/module/service/worksingle/talkBackList.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  客户 <input type="text" name="cname" value="${talkbackBean.cname}"/> 时间 <input type="text" name="ctime" value="${talkbackBean.ctime}"/> 至 <input type="text" name="ctime2" value="${ctime2}"/>
  状态 <select name="status"><option value=""></option><option value="0">未审批</option><option value="1">已审批</option></select> <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/worksingle/talkBackList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="tboid" title="编号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="ctel" title="电话"/>
    <ec:column property="ctime" title="时间"/>
    <ec:column property="status" title="状态"/>
    <ec:column property="wjid" title="操作"><a href="${ctx}/module/service/worksingle/toApprovalTalk.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;tboid=${row.tboid}&amp;type=${type}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
