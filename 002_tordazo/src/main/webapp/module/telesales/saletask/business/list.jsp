<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商机</h3>
<c:set var="biz" value="${ctx}/module/telesales/saletask/business"/>
<form action="${biz}/list.ehtm" method="post">
  <input type="hidden" name="isBusFlag" value="${isBusFlag}"/>
  名称 <input type="text" name="bus_name" value="${bus_name}"/>
  电话 <input type="text" name="bus_telphone" value="${bus_telphone}"/>
  关键字 <input type="text" name="bus_keyword" value="${bus_keyword}"/>
  状态 <select name="bus_cstate"><option value="">全部</option>
    <c:forEach items="${cstates}" var="s"><option value="${s.key}" ${s.key == bus_cstate ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  创建 <input type="text" name="creattime1" value="${creattime1}"/> 至 <input type="text" name="creattime2" value="${creattime2}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${biz}/editBussines.ehtm?busFlag=1&soucreFlag=1&isBusFlag=${isBusFlag}">新增商机</a>
   <a href="${biz}/getBusStateSum.ehtm">商机统计</a></p>
<ec:table items="itemlist" var="row" action="${biz}/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="buname" title="商机名称"/>
    <ec:column property="clientname" title="客户"/>
    <ec:column property="telphone" title="电话"/>
    <ec:column property="keyword" title="关键字"/>
    <ec:column property="cstatename" title="状态">${empty row.cstatename ? row.cstate : row.cstatename}</ec:column>
    <ec:column property="conpersonname" title="创建人"/>
    <ec:column property="username" title="负责人"/>
    <ec:column property="creattim" title="创建时间"/>
    <ec:column property="id" title="操作">
      <a href="${biz}/editBussines.ehtm?isFlagId=${row.id}&isBusFlag=${isBusFlag}">修改</a>
      <a href="${biz}/selectUser.ehtm?cid=${row.id}">分配</a>
      <a href="${biz}/deleteBusiness.ehtm?isFlagId=${row.id}">查看/删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
