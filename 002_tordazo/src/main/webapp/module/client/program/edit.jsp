<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划</h3>
<c:if test="${not empty hBean.id}"><p>上次计划 (${hBean.in_time}, ${health[hBean.type]}): ${hBean.content}</p></c:if>
<c:choose><c:when test="${sign == '2'}"><p>本次计划 (${formBean.in_time}, ${health[formBean.type]}): ${formBean.content}</p></c:when>
<c:when test="${sign == '1'}"><p>本预约单的健康计划已制定。</p><p><a href="${ctx}/module/client/program/program.ehtm">健康计划历史</a></p></c:when>
<c:otherwise>
<form action="${ctx}/module/client/program/save.ehtm" method="post">
计划类型 <select name="type"><option value=""></option><c:forEach items="${health}" var="o"><option value="${o.key}" ${o.key == formBean.type ? 'selected' : ''}>${o.value}</option></c:forEach></select>
 模板: <c:forEach items="${health}" var="h"><a href="${ctx}/module/client/program/temp.ehtm?type=${h.key}" target="_blank">${h.value}</a> </c:forEach><br/>
<textarea name="content" rows="8" cols="80">${formBean.content}</textarea><br/>
<input type="submit" value="保存"/>
</form>
</c:otherwise></c:choose>
</body></html>
