<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员有效期查询</h3>
<form action="${ctx}/module/client/member/readlist.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
卡状态 <select name="state"><option value=""></option><c:forEach items="${state}" var="o"><option value="${o.key}" ${o.key == formBean.state ? 'selected' : ''}>${o.value}</option></c:forEach></select>
余额 <input type="text" name="balance" value="${formBean.balance}"/>
积分 <input type="text" name="now_points" value="${formBean.now_points}"/>
电话 <input type="text" name="type" value="${formBean.type}"/>
录入日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/readlist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="member_type" title="类型">${member_type[row.member_type]}</ec:column>
    <ec:column property="member_level" title="级别">${member_level[row.member_level]}</ec:column>
    <ec:column property="balance" title="余额"/>
    <ec:column property="now_points" title="积分"/>
    <ec:column property="member_time" title="开始日期"/>
    <ec:column property="state" title="状态">${state[row.state]}</ec:column>
    <ec:column property="cid" title="操作"><a href="${ctx}/module/client/member/memberDetail.ehtm?unique_id=${row.cid}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
