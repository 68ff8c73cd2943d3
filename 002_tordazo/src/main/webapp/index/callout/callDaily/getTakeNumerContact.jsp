<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商机来电</h3>
<c:if test="${not empty bussiness}"><p>商机 ${bussiness.buname}，状态 ${bussiness.cstatename}，电话 ${bussiness.telphone}，负责人 ${bussiness.username}</p></c:if>
<c:if test="${not empty person}"><p>客户 ${person.name}，${person.sex}，手机 ${person.mobile}，电话 ${person.home_tel}，${person.ctype}</p></c:if>
<form action="${ctx}/index/callout/callDaily/saveTypeRecord.ehtm" method="post">
  <input type="hidden" name="unique_id" value="${person.unique_id}"/>
  <input type="hidden" name="callid" value="${dfrom.callid}"/>
  意向 <select name="astate"><c:forEach items="${astateMap}" var="s"><option value="${s.key}" ${s.key == dfrom.astate ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  联系结果 <select name="cstate1"><c:forEach items="${cstateoneMap}" var="s"><option value="${s.key}" ${s.key == dfrom.cstate1 ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  <select name="cstate2"><c:forEach items="${cstatetwoMap}" var="s"><option value="${s.key}" ${s.key == dfrom.cstate2 ? 'selected' : ''}>${s.value}</option></c:forEach></select><br/>
  记录 <textarea name="crecordlog" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
