<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员停卡</h3>
<form action="${ctx}/module/client/member/listTy.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
级别 <select name="member_level"><option value=""></option><c:forEach items="${member_level}" var="o"><option value="${o.key}" ${o.key == formBean.member_level ? 'selected' : ''}>${o.value}</option></c:forEach></select>
电话 <input type="text" name="type" value="${formBean.type}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/listTy.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="member_type" title="类型">${member_type[row.member_type]}</ec:column>
    <ec:column property="member_level" title="级别">${member_level[row.member_level]}</ec:column>
    <ec:column property="state" title="卡状态">${state[row.state]}</ec:column>
    <ec:column property="cid" title="操作"><a href="${ctx}/module/client/member/editTy.ehtm?unique_id=${row.cid}">停卡</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
