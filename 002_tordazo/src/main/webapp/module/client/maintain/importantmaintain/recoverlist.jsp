<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回收站客户</h3>
<form action="${ctx}/ImportantMaintainController.ehtm" method="post">
  <input type="hidden" name="ehtm_page" value="/module/client/maintain/importantmaintain/recover"/>
  联系状态 <select name="cstate1"><option value="">全部</option><option value="1" ${cstate1 == '1' ? 'selected' : ''}>跟进中</option><option value="2" ${cstate1 == '2' ? 'selected' : ''}>成功</option><option value="3" ${cstate1 == '3' ? 'selected' : ''}>失败</option></select>
  状态原因 <select name="cstate2"><option value="">全部</option><c:forEach items="${opTypeMap}" var="o"><option value="${o.key}" ${o.key == cstate2 ? 'selected' : ''}>${o.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
  <label><input type="checkbox" name="deltype" value="1"/>清除这些客户</label>
</form>
<c:if test="${not empty totalRows}">
<ec:table items="itemlist" var="row" action="${ctx}/ImportantMaintainController.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="ehtm_page" value="/module/client/maintain/importantmaintain/recover"/>
  <ec:parameter name="cstate1" value="${cstate1}"/>
  <ec:parameter name="cstate2" value="${cstate2}"/>
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="contect_state" title="联系状态"/>
  </ec:row>
</ec:table>
</c:if>
</body></html>
