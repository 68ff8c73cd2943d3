<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>续费、退费历史</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/member/resultinfo.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="member_id" title="会员号"/>
    <ec:column property="r_type" title="类型">${row.r_type == '1' ? '续费' : '退费'}</ec:column>
    <ec:column property="curr_money" title="当时余额"/>
    <ec:column property="result" title="金额"/>
    <ec:column property="result_time" title="日期"/>
    <ec:column property="content" title="说明"/>
    <ec:column property="user_id" title="操作人"/>
  </ec:row>
</ec:table>
</body></html>
