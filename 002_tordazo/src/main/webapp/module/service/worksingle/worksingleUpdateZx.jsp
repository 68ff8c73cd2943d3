<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改 ${wSBean.wcName} ${wjid}</h3>
<form action="${ctx}/module/service/worksingle/edit.ehtm" method="post">
  <input type="hidden" name="type" value="update"/><input type="hidden" name="wcId" value="${wSBean.wcId}"/>
  <input type="hidden" name="wcTable" value="${wSBean.wcTable}"/><input type="hidden" name="wjid" value="${wjid}"/>
  <input type="hidden" name="pro_tid" value="${askBean.pro_tid}"/>
  ${tableHtmlStr}
  <input type="submit" value="保存"/>
</form>
</body></html>
