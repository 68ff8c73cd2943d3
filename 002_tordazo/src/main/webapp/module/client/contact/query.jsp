<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系人</h3>
<form action="${ctx}/module/client/contact/query.ehtm" method="post">
  客户编号 <input type="text" name="cid" value="${cid}"/>
  联系人 <input type="text" name="contact" value="${formBean.contact}"/>
  电话 <input type="text" name="tel" value="${formBean.tel}"/>
  性别 <input type="text" name="sex" value="${formBean.sex}" size="4"/>
  职业 <select name="professional"><option value="">--请选择--</option>
    <c:forEach items="${professional}" var="p"><option value="${p.key}" ${p.key == formBean.professional ? 'selected' : ''}>${p.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<c:if test="${not empty sessionScope.clientid}"><p><a href="${ctx}/module/client/contact/infoEdit.ehtm">新增联系人</a></p></c:if>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/contact/query.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="contact" title="联系人"/>
    <ec:column property="sex" title="性别"/>
    <ec:column property="tel" title="电话"/>
    <ec:column property="professional" title="职业">${professional[row.professional]}</ec:column>
    <ec:column property="in_time" title="时间"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/client/contact/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/client/contact/delete.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
