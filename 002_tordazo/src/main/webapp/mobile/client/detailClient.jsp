<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户详情</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>星标: ${cbean.starflag == '1' ? '是' : '否'} <a href="${ctx}/mobile/client/updateStarflag.ehtm?cid=${cbean.cid}&sflag=${cbean.starflag}">切换星标</a> <a href="${ctx}/mobile/client/editClient.ehtm?cid=${cbean.cid}">编辑</a> <a href="${ctx}/mobile/client/addRecord.ehtm?cid=${cbean.cid}">联系记录</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&nexttype=0&contect_state=${contect_state}&Etype=${Etype}">上一个</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&nexttype=1&contect_state=${contect_state}&Etype=${Etype}">下一个</a></p>
<table border="1">
<tr><td>编号</td><td>${cbean.cid}</td></tr>
<tr><td>姓名</td><td>${cbean.cname}</td></tr>
<tr><td>性别</td><td>${cbean.csex}</td></tr>
<tr><td>手机</td><td>${cbean.telephone}</td></tr>
<tr><td>电话</td><td>${cbean.homephone}</td></tr>
<tr><td>单位</td><td>${cbean.theircompany}</td></tr>
<tr><td>地址</td><td>${cbean.chomeaddress}</td></tr>
<tr><td>邮箱</td><td>${cbean.email}</td></tr>
<tr><td>备注</td><td>${cbean.beizhu}</td></tr>
<tr><td>销售状态</td><td>${cbean.cstatename1}</td></tr>
<tr><td>最近联系</td><td>${cbean.check_date}</td></tr>
<tr><td>客户周期</td><td>${cstate1Map[cbean.contect_state]}</td></tr>
</table>
<form action="${ctx}/mobile/client/addbeizhu.ehtm" method="post"><input type="hidden" name="id" value="${cbean.cid}"/>备注 <input type="text" name="beizhu"/> <input type="submit" value="添加"/></form>
<form action="${ctx}/mobile/client/updatClientState.ehtm" method="post"><input type="hidden" name="cid" value="${cbean.cid}"/>销售状态 <select name="cstate2"><c:forEach items="${cstate2Map}" var="o"><option value="${o.name}">${o.name}</option></c:forEach></select> 客户周期 <select name="cstate1"><c:forEach items="${cstate1Map}" var="o"><option value="${o.key}" ${o.key == cbean.contect_state ? 'selected' : ''}>${o.value}</option></c:forEach></select> <input type="submit" value="修改"/></form>
<p><a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=1">联系记录 ${a1}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=2">关注 ${a2}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=3">报价 ${a3}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=4">订单 ${a4}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=5">服务 ${a5}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=6">备注 ${a6}</a> <a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}&listtag=7">财务 ${a7}</a></p>
<c:if test="${listtag == '1'}"><table border="1">
  <tr><th>时间</th><th>联系人</th><th>内容</th></tr>
  <c:forEach items="${recordlist}" var="r">
  <tr><td>${r.calltime}</td><td>${r.aname}</td><td>${r.crecordlog}</td></tr>
  </c:forEach>
</table>
</c:if>
<c:if test="${listtag == '6'}"><table border="1">
  <tr><th>时间</th><th>录入</th><th>备注</th></tr>
  <c:forEach items="${beizulist}" var="r">
  <tr><td>${r.createtime}</td><td>${r.real_name}</td><td>${r.remark}</td></tr>
  </c:forEach>
</table>
</c:if>
</body></html>
