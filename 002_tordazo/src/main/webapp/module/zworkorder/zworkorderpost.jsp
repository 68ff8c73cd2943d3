<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单流转 ${zworkorder.id}</h3>
<p>${zworkorder.clientname}：${zworkorder.zxcontext}</p>
<form action="${ctx}/module/zworkorder/zworkorderpost.ehtm" method="post">
  <input type="hidden" name="wjid" value="${zworkorder.id}"/>
  状态 <select name="gdstatus"><c:forEach items="${stateMap}" var="s"><option value="${s.key}" ${s.key == zworkorder.gdstatus ? 'selected' : ''}>${s.value}</option></c:forEach></select><br/>
  意见 <textarea name="postyj" rows="4" cols="60"></textarea><br/>
  <input type="submit" value="提交"/>
</form>
<p>以往意见 <pre>${zworkorder.postyj}</pre></p>
</body></html>
