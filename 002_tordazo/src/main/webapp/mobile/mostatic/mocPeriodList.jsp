<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户周期统计</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/mostatic/mocPeriodList.ehtm" method="get"><input type="hidden" name="user_id" value="${user_id}"/>从 <input type="text" name="c_time" value="${c_time}"/> 至 <input type="text" name="c_time1" value="${c_time1}"/> 人员 ${real_name} <a href="${ctx}/mobile/mostatic/selectUser.ehtm?tag=mocPeriodList">选择人员</a> <a href="${ctx}/mobile/mostatic/selectDept.ehtm?tag=mocPeriodList">选择部门</a> <input type="submit" value="统计"/></form>
<p>共 ${listcount} 行</p>
<table border="1">
  <tr><th>人员</th><th>未联系</th><th>跟进</th><th>成交</th><th>无效</th><th>公共</th><th>合计</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.real_name}</td><td>${r.n2}</td><td>${r.n3}</td><td>${r.n4}</td><td>${r.n5}</td><td>${r.n6}</td><td>${r.n13}</td></tr>
  </c:forEach>
</table>
</body></html>
