<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员升级查询</h3>
<form action="${ctx}/module/client/member/pointslist.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
升级日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/pointslist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="oldlevel" title="原级别">${member_level[row.oldlevel]}</ec:column>
    <ec:column property="member_level" title="现级别">${member_level[row.member_level]}</ec:column>
    <ec:column property="times" title="升级时间"/>
  </ec:row>
</ec:table>
</body></html>
