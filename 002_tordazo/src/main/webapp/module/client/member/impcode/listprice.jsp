<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>交押金管理</h3>
<form action="${ctx}/module/client/member/listprice.ehtm" method="post">
卡号 <input type="text" name="member_id" value="${formBean.member_id}"/>
入库日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
领卡日期从 <input type="text" name="stime" value="${formBean.stime}"/>
至 <input type="text" name="etime" value="${formBean.etime}"/>
状态 <input type="text" name="state" value="${formBean.state}"/>
<input type="hidden" name="sign" value="0"/>
<input type="submit" value="查询"/>
</form>
<p>押金合计: ${NumCount}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/listprice.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="member_id" title="卡号"/>
    <ec:column property="price" title="押金"/>
    <ec:column property="state" title="状态"/>
    <ec:column property="people" title="领卡人"/>
    <ec:column property="orderuser" title="收款人"/>
    <ec:column property="pricetime" title="交押金时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/client/member/infoprice.ehtm?id=${row.id}">交押金</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
