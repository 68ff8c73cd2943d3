<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${statTitle}</h3>
<form action="" method="get">
  <c:if test="${not empty param.statContent}"><select name="statContent"><c:forTokens items="客户总数,新增客户,已分配客户,成功客户,订单总数,订单金额,${clientStateSession['0']},${clientStateSession['1']},${clientStateSession['3']},公共客户,私有客户,共享客户,联系记录" delims="," var="t" varStatus="s">
    <option value="${s.count}" ${param.statContent == s.count ? 'selected' : ''}>${t}</option></c:forTokens></select></c:if>
  <select name="statType"><option value="1">按日</option><option value="2" ${param.statType == '2' ? 'selected' : ''}>按周</option>
  <option value="3" ${param.statType == '3' ? 'selected' : ''}>按月</option><option value="4" ${param.statType == '4' ? 'selected' : ''}>按季</option>
  <option value="5" ${param.statType == '5' ? 'selected' : ''}>按年</option></select> <input type="submit" value="统计"/>
</form>
<table border="1">
  <tr><th>时间</th><c:forTokens items="${name}" delims="," var="n"><td>${n}</td></c:forTokens></tr>
  <tr><th>数量</th><c:forTokens items="${num}" delims="," var="n"><td>${n}</td></c:forTokens></tr>
</table>
<p>最大 ${max}　共 ${count} 段</p>
<c:forTokens items="1,2,3" delims="," var="k"><c:url var="chart" value="/module/zshare/statChart${k}.ehtm"><c:param name="name" value="${name}"/>
  <c:param name="num" value="${num}"/><c:param name="max" value="${max}"/><c:param name="count" value="${count}"/>
  <c:param name="nameList" value="${name}"/><c:param name="numList" value="${num}"/></c:url><a href="${chart}">图${k}</a> </c:forTokens>
</body></html>
