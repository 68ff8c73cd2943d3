<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户转让记录</h3>
<p>当前销售 ${appBean.user_id} ${appBean.user_name}，有效期 ${appBean.assign_usefullifes} 至 ${appBean.assign_usefullifee}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/application/clientdeputy.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="user_id" title="帐号"/>
    <ec:column property="user_name" title="姓名"/>
    <ec:column property="assign_usefullifes" title="开始"/>
    <ec:column property="assign_usefullifee" title="结束"/>
  </ec:row>
</ec:table>
</body></html>
