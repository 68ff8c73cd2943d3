<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员卡操作记录</h3>
<form action="${ctx}/module/client/member/listOp.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
原状态 <select name="member_staut"><option value=""></option><c:forEach items="${state}" var="o"><option value="${o.key}" ${o.key == formBean.member_staut ? 'selected' : ''}>${o.value}</option></c:forEach></select>
日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/listOp.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="member_staut" title="原状态">${state[row.member_staut]}</ec:column>
    <ec:column property="work_staut" title="新状态">${state[row.work_staut]}</ec:column>
    <ec:column property="in_time" title="时间"/>
    <ec:column property="user_id" title="操作人"/>
  </ec:row>
</ec:table>
</body></html>
