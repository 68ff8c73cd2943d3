<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关联查询服务单</h3>
<form action="${ctx}/module/client/maintain/listHf.ehtm" method="post">
  客户编号 <input type="text" name="id" value="${perform.id}"/>
  姓名 <input type="text" name="name" value="${perform.name}"/>
  联系方式 <input type="text" name="contact" value="${param.contact}"/>
  创建时间 <input type="text" name="c_time" value="${perform.c_time}" size="10"/> 至 <input type="text" name="c_time1" value="${param.c_time1}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/listHf.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"><a href="${ctx}/module/client/maintain/detail.ehtm?id=${row.cid}">${row.cid}</a></ec:column>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="homephone" title="电话"/>
    <ec:column property="email" title="邮箱"/>
    <ec:column property="chomeaddress" title="地址"/>
  </ec:row>
</ec:table>
</body></html>
