<%@ include file="/commons/taglibs.jsp"%>
<html><head><title>InfoCRM</title></head><body>
<h2>${dictionaryInfoMap.logoName}</h2>
<p>系统尚未授权，请上传密钥文件。</p>
<c:if test="${not empty fileFail}"><p class="error">${fileFail}</p></c:if>
<form action="${ctx}/login/updateKey.ehtm" method="post" enctype="multipart/form-data">
  <input type="file" name="bfile"/> <input type="submit" value="上传密钥"/>
</form>
</body></html>
