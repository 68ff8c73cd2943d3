<%@ include file="/commons/taglibs.jsp"%>
<html><head><title>InfoCRM</title></head><body>
<c:if test="${not empty errors}"><p class="error">${errors}</p></c:if>
<p>没有秘钥文件，请上传秘钥文件。</p>
<form action="${ctx}/login/updateKey.ehtm" method="post" enctype="multipart/form-data">
  <input type="file" name="bfile"/> <input type="submit" value="上传密钥"/>
</form>
</body></html>
