<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>授权</h3>
<c:if test="${not empty err}"><p class="error">${err}</p></c:if>
<c:if test="${not empty bean}"><p>${bean.clientname} ${bean.project} ${bean.accreditdate} ~ ${bean.eaccreditdate} ${day}</p></c:if>
<form action="${ctx}/module/accredit/accreditindex.ehtm" method="post">
  密钥 <input type="text" name="accreditkey" value="${param.accreditkey}"/> <input type="submit" value="查看"/>
</form>
<form action="${ctx}/module/accredit/license.ehtm" method="post">
  <input type="hidden" name="accreditkey" value="${param.accreditkey}"/> <input type="submit" value="授权"/>
</form>
<p>端口 ${port}，日期 ${date}</p>
</body></html>
