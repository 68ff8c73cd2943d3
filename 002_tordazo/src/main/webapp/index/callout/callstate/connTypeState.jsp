<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系登记</h3>
<c:if test="${issave == '1'}"><p>保存成功</p></c:if>
<p>客户 ${formBean.cname} ${empty cmedia ? cmedia1 : cmedia}；${fjname} ${ubean.strExtNum}</p>
<p>联系 ${callcount} 次；首次 ${calltime_first} ${callman_first}；最近 ${calltime_last} ${callman_last}；下次 ${calltime_next}</p>
<form action="${ctx}/index/callout/callDaily/saveTypeRecord.ehtm" method="post">
  <input type="hidden" name="unique_id" value="${unique_id}"/>
  <input type="hidden" name="calloutlogflag" value="${calloutlogflag}"/>
  <input type="hidden" name="callid" value="${dfrom.callid}"/>
  <input type="hidden" name="flag" value="${flag}"/>
  <input type="hidden" name="yyTag" value="${yyTag}"/>
  <input type="hidden" name="cname" value="${formBean.cname}"/>
  联系方式 <select name="astate"><option value="1">电话</option><option value="2">短信</option><option value="3">邮件</option><option value="4">QQ</option></select>
  号码 <input type="text" name="cmedia" value="${cmedia}"/><br/>
  联系结果 <select name="cstate2"><c:forEach items="${cstatetwoMap}" var="s"><option value="${s.key}">${s.value}</option></c:forEach></select>
  <input type="hidden" name="cstatename1" value=""/><br/>
  记录 <textarea name="crecordlog" rows="3" cols="60"></textarea><br/>
  预约日期 <input type="text" name="reservedate"/> 时间 <input type="text" name="reservetime"/><br/>
  <input type="submit" value="保存"/>
</form>
<p><a href="${ctx}/module/callout/historyCallRecords.ehtm?clientId=${unique_id}">联系历史</a></p>
</body></html>
