<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户查询</h3>
<form action="${ctx}/module/service/popupkiller/readlist.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
性别 <input type="text" name="csex" value="${formBean.csex}"/>
电话 <input type="text" name="type" value="${formBean.type}"/>
录入日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/popupkiller/readlist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="homephone" title="电话"/>
    <ec:column property="impdate" title="录入日期"/>
    <ec:column property="cid" title="操作"><a href="${ctx}/module/service/popupkiller/query.ehtm?id=${row.cid}&sign=1">查看</a> <a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=&clientid=${row.cid}">弹屏</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
