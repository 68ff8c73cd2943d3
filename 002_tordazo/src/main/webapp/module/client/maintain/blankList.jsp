<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${str}</h3>
<form action="${ctx}/module/client/maintain/blankList.ehtm" method="post">
  <input type="hidden" name="clevel" value="${perform.clevel}"/>
  编号 <input type="text" name="cbid" value="${perform.cbid}"/>
  姓名 <input type="text" name="cname" value="${perform.cname}"/>
  电话 <input type="text" name="telephone" value="${perform.telephone}"/>
  加入时间 <input type="text" name="createtime" value="${perform.createtime}" size="10"/> 至 <input type="text" name="createtime1" value="${perform.createtime1}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/client/maintain/editBlankList.ehtm?clevel=${perform.clevel}">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/blankList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="clevel" value="${perform.clevel}"/>
  <ec:row>
    <ec:column property="cbid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="createtime" title="加入时间"/>
    <ec:column property="examinetype" title="审批">${row.examinetype == '1' ? '已审批' : '未审批'}</ec:column>
    <ec:column property="bid" title="操作">
      <a href="${ctx}/module/client/maintain/detailBlankList.ehtm?cbid=${row.bid}">详情</a>
      <a href="${ctx}/module/client/maintain/editBlankList.ehtm?bid=${row.bid}&clevel=${row.clevel}">修改</a>
      <c:if test="${row.examinetype != '1'}"><a href="${ctx}/module/client/maintain/examinetypeBlank.ehtm?bid=${row.bid}&clevel=${row.clevel}">审批</a></c:if>
      <a href="${ctx}/module/client/maintain/deleteBlankList.ehtm?bid=${row.bid}&clevel=${row.clevel}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
