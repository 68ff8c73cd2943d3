<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>预约 ${cname}</h3>
<c:if test="${tag == '0'}"><p>成功</p></c:if><c:if test="${tag == '1'}"><p>失败：没有这个客户</p></c:if>
<c:if test="${not empty reservedate}"><p>已预约 ${reservedate} ${reservetime}
  <a href="${ctx}/module/zshare/${param.p}yysj.ehtm?cid=${cid}&cname=${cname}&flag=${flag}&yytime=${reservedate}">修改</a></p></c:if>
<form action="${ctx}/module/zshare/${param.p}doyysj.ehtm" method="post">
  <input type="hidden" name="cid" value="${cid}"/><input type="hidden" name="cname" value="${empty cname ? param.cname : cname}"/><input type="hidden" name="flag" value="${flag}"/>
  日期 <input type="text" name="reservedate" value="${empty reservedate ? param.reservedate : reservedate}"/> 时间 <input type="text" name="reservetime" value="${empty reservetime ? param.reservetime : reservetime}"/>
  <input type="submit" value="预约"/>
</form>
</body></html>
