<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>预约 ${cname}</h3>
<c:if test="${tag == '0'}"><p>成功</p></c:if><c:if test="${tag == '1'}"><p>失败：没有这个客户</p></c:if>
<form action="${ctx}/module/zshare/${param.p}updateyysj.ehtm" method="post">
  <input type="hidden" name="cid" value="${cid}"/><input type="hidden" name="cname" value="${empty cname ? param.cname : cname}"/><input type="hidden" name="flag" value="${flag}"/>
  日期 <input type="text" name="reservedate" value="${empty reservedate ? param.reservedate : reservedate}"/> 时间 <input type="text" name="reservetime" value="${empty reservetime ? param.reservetime : reservetime}"/>
  <input type="submit" value="修改"/>
</form>
<p><a href="${ctx}/module/zshare/${param.p}delyysj.ehtm?cid=${cid}&cname=${empty cname ? param.cname : cname}&flag=${flag}" onclick="return confirm('取消预约？')">取消预约</a></p>
</body></html>
