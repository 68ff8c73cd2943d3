<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${editname}常用搜索</h3>
<form action="${ctx}/module/dailysales/setting/saveCollect.ehtm" method="post">
  <input type="hidden" name="treeid" value="${treeid}"/>
  <input type="hidden" name="lev" value="${lev}"/>
  <input type="hidden" name="isedit" value="${isedit}"/>
  <input type="hidden" name="clientid" value="${clientid}"/>
  <input type="hidden" name="tag" value="${tag}"/>
  名称 <input type="text" name="name" value="${treename}"/>
  <input type="submit" value="保存"/>
</form>
<p><a href="${ctx}/module/dailysales/setting/collectTree.ehtm?clientid=${clientid}&tag=${tag}">${rename}</a></p>
</body></html>
