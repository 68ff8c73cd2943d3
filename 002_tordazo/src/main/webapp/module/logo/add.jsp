<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增 Logo</h3>
<c:if test="${not empty fileFail}"><p class="error">${fileFail}</p></c:if>
<form action="${ctx}/module/logo/save.ehtm" method="post" enctype="multipart/form-data">
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  图片 <input type="file" name="bfile"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
