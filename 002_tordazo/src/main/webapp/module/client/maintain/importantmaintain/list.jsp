<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>重点客户</h3>
<form action="${ctx}/ImportantMaintainController.ehtm" method="post">
  <input type="hidden" name="ehtm_page" value="/module/client/maintain/importantmaintain/list"/>
  编号 <input type="text" name="id" value="${perform.id}"/>
  姓名 <input type="text" name="name" value="${perform.name}"/>
  联系方式 <input type="text" name="contact" value="${param.contact}"/>
  导入时间 <input type="text" name="c_time" value="${perform.c_time}" size="10"/> 至 <input type="text" name="c_time1" value="${param.c_time1}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<form action="${ctx}/ImportantMaintainController.ehtm" method="post">
  <input type="hidden" name="ehtm_page" value="/module/client/maintain/importantmaintain/radomAppliClient"/>
  随机申请 <input type="text" name="radomlimits" value="10" size="3"/> 个 <input type="submit" value="申请"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/ImportantMaintainController.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="ehtm_page" value="/module/client/maintain/importantmaintain/list"/>
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="sex" title="性别"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="impdate" title="导入时间"/>
    <ec:column property="cid" title="操作"><a href="${ctx}/module/client/maintain/detail.ehtm?id=${row.cid}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
