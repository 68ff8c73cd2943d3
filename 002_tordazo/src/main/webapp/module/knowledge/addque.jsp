<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${repbean.name}</h3>
<form action="${ctx}/module/knowledge/saveque.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="rtable" value="${repbean.rtable}"/>
  <input type="hidden" name="id" value="${sortid}"/>
  <input type="hidden" name="pid" value="${pid}"/>
  <input type="hidden" name="idname" value="${idname}"/>
  <input type="hidden" name="prostr" value="${prostr}"/>
  <input type="hidden" name="contenttag" value="${contenttag}"/>
  <input type="hidden" name="type" value="${type}"/>
  <input type="hidden" name="creattime" value="${curDateTime}"/>
  <input type="hidden" name="downloads" value="${downloads}"/>
  <table border="1">
  <c:forEach items="${chNameMap}" var="e"><tr><th>${e.value}</th><td>${htmlFormMap[e.key]}${customMap[e.key]}</td></tr></c:forEach>
  </table>
  ${tableHtmlStr}
  审核 <select name="examine_type"><option value="">未审核</option><option value="1">通过</option></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
