<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户管理</h3>
<c:if test="${not empty tag}"><p class="error">${tag}</p></c:if>
<form action="${ctx}/module/client/maintain/list.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  <input type="hidden" name="assingstate" value="${assingstate}"/>
  <input type="hidden" name="is_recover" value="${is_recover}"/>
  客户编号 <input type="text" name="id" value="${perform.id}"/>
  姓名 <input type="text" name="name" value="${perform.name}"/>
  联系方式 <input type="text" name="contact" value="${param.contact}"/>
  状态 <select name="state"><option value="">--请选择--</option>
    <c:forEach items="${cstate1Map}" var="s"><option value="${s.key}" ${s.key == perform.state ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  分配 <select name="isassign"><option value="">全部</option><option value="1" ${isassign == '1' ? 'selected' : ''}>已分配</option><option value="0" ${isassign == '0' ? 'selected' : ''}>未分配</option></select>
  <input type="submit" value="查询"/>
</form>
<p>客户总数 ${sumnum}，已分配 ${assignnum}，未分配 ${noassignnum}；我的客户 ${myNum}</p>
<p><a href="${ctx}/module/client/maintain/add.ehtm?ctype=1&temp1=edit&temp2=11">新增客户</a>
  <a href="${ctx}/module/client/maintain/jumpadd.ehtm">快速新增</a>
  <c:if test="${is_recover == 'y' || rectype == 'query_rec'}"><a href="${ctx}/module/client/maintain/delAllUsers.ehtm">清除回收站客户</a></c:if></p>
<p><a href="${ctx}/module/client/maintain/highQuery.ehtm">高级查询</a> <a href="${ctx}/module/client/maintain/dailyQuery.ehtm">未分配客户查询</a>
  <a href="${ctx}/module/client/maintain/custom.ehtm?flag=query">自定义查询</a> <a href="${ctx}/module/client/maintain/listHf.ehtm">关联查询服务单</a>
  <a href="${ctx}/module/client/maintain/listTableAll.ehtm">关联查询电销工单</a></p>
<form action="${ctx}/module/client/maintain/radomAppliClient.ehtm" method="post">随机申请 <input type="text" name="radomlimits" value="10" size="3"/> 个未分配客户 <input type="submit" value="申请"/></form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="sex" title="性别"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="theircompany" title="单位"/>
    <ec:column property="contect_state" title="状态">${cstate1Map[row.contect_state]}</ec:column>
    <ec:column property="assign_agent_name" title="负责人"/>
    <ec:column property="impdate" title="创建时间"/>
    <ec:column property="user_name" title="创建人"/>
    <ec:column property="cid" title="操作">
      <a href="${ctx}/module/client/maintain/detail.ehtm?id=${row.cid}">查看</a>
      <a href="${ctx}/module/client/maintain/edit.ehtm?id=${row.cid}&temp2=11&ctype=edit">修改</a>
      <a href="${ctx}/module/client/maintain/appClient.ehtm?rowid=${row.cid}">申请</a>
      <a href="${ctx}/module/client/maintain/selectUser.ehtm?cid=${row.cid}&assignAgentList=0">分配</a>
      <a href="${ctx}/module/client/maintain/deleteClient.ehtm?id=${row.cid}">删除</a>
      <a href="${ctx}/module/zshare/index.ehtm?cid=${row.cid}">共享</a>
      <a href="${ctx}/module/zshare/attach.ehtm?cid=${row.cid}&tclid=">附件</a>
      <a href="${ctx}/module/zshare/yysj.ehtm?cid=${row.cid}&cname=${row.cname}&yytime=${row.retime}">预约</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
