<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>个人签名</h3>
<form action="${ctx}/module/author/deptuser/saveUserSignature.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="resource" value="${param.resource}"/>
  <input type="hidden" name="signature_image" value="${dform.signature_image}"/><input type="hidden" name="signature_bgcolor" value="${dform.signature_bgcolor}"/><input type="hidden" name="signature_mobile" value="${dform.signature_mobile}"/>
  名称 <input type="text" name="signature_username" value="${dform.signature_username}"/><br/>
  签名 <input type="text" name="signature_slogan" value="${dform.signature_slogan}"/><br/>
  头像（300KB以内） <input type="file" name="imgfile"/> ${dform.signature_image} ${fileFail1}
  <c:if test="${not empty dform.signature_image}"><a href="${ctx}/module/author/deptuser/delImgsignature.ehtm?user_id=${dform.user_id}&imgtype=0">删除</a></c:if><br/>
  背景图（1MB以内） <input type="file" name="imgfile1"/> ${dform.signature_bgcolor} ${fileFail2}
  <c:if test="${not empty dform.signature_bgcolor}"><a href="${ctx}/module/author/deptuser/delImgsignature.ehtm?user_id=${dform.user_id}&imgtype=1">删除</a></c:if><br/>
  手机背景图（1MB以内） <input type="file" name="imgfile2"/> ${dform.signature_mobile} ${fileFail3}
  <c:if test="${not empty dform.signature_mobile}"><a href="${ctx}/module/author/deptuser/delImgsignature.ehtm?user_id=${dform.user_id}&imgtype=2">删除</a></c:if><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
