<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第六步：客户分类</h3>
<p>批次 ${formBean.bid} 已入库。把本批次客户归入分类：</p>
<form action="${ctx}/module/client/clean/seventh.ehtm" method="post">
  <input type="hidden" name="bid" value="${formBean.bid}"/><input type="hidden" name="type" value="0"/><input type="hidden" name="falg" value="${falg}"/>
  上级分类 <select name="stype"><c:forEach items="${stype}" var="s"><option value="${s.key}">${s.value}</option></c:forEach></select>
  或新建上级分类 <input type="text" name="cname" value=""/><br/>
  分类名称 <input type="text" name="tname" value="${formBean.tname}"/><br/>
  <input type="submit" value="完成"/>
</form>
<form action="${ctx}/module/client/clean/seventh.ehtm" method="post">
  <input type="hidden" name="bid" value="${formBean.bid}"/><input type="hidden" name="type" value="1"/><input type="hidden" name="falg" value="${falg}"/>
  <input type="submit" value="不分类，完成"/>
</form>
</body></html>
