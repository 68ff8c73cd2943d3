<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改 Logo</h3>
<c:if test="${not empty fileFail}"><p class="error">${fileFail}</p></c:if>
<form action="${ctx}/module/logo/updatek.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="id" value="${dform.id}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  图片 <input type="file" name="bfile"/> （${dform.address}）<br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
