<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>消费记录查询</h3>
<form action="${ctx}/module/client/member/infoConsumptionlist.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${formBean.cid}"/>
姓名 <input type="text" name="cname" value="${formBean.cname}"/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
订单号 <input type="text" name="order_id" value="${formBean.order_id}"/>
消费类型 <input type="text" name="consume_type" value="${formBean.consume_type}"/>
消费金额不超过 <input type="text" name="consumemoney" value="${formBean.consumemoney}"/>
日期从 <input type="text" name="stattime" value="${formBean.stattime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/infoConsumptionlist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="member_type" title="会员类型">${member_type[row.member_type]}</ec:column>
    <ec:column property="order_id" title="订单号"/>
    <ec:column property="consume_type" title="消费类型"/>
    <ec:column property="consumemoney" title="消费金额"/>
    <ec:column property="consumepoints" title="积点"/>
    <ec:column property="in_time" title="时间"/>
  </ec:row>
</ec:table>
</body></html>
