<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.real_name} 的头像</h3>
<c:if test="${not empty fileFail}"><p>${fileFail}</p></c:if>
<c:if test="${not empty dform.imageurl}"><p><img src="${dform.imageurl}" alt="头像"/>
  <a href="${ctx}/module/author/deptuser/delImg.ehtm?id=${dform.user_id}&editflag=2">删除头像</a></p></c:if>
<form action="${ctx}/module/author/deptuser/saveUser.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="editflag" value="2"/>
  <input type="hidden" name="tags" value="${tags}"/>
  <input type="hidden" name="user_id" value="${dform.user_id}"/>
  <input type="hidden" name="dept_id" value="${dform.dept_id}"/>
  <input type="hidden" name="user_type" value="${dform.user_type}"/>
  <input type="hidden" name="strServer" value="${dform.strServer}"/>
  <input type="hidden" name="strExtNum" value="${dform.strExtNum}"/>
  <input type="hidden" name="strExtPswd" value="${dform.strExtPswd}"/>
  <input type="hidden" name="strWgpsNum" value="${dform.strWgpsNum}"/>
  <input type="hidden" name="strWgpsPswd" value="${dform.strWgpsPswd}"/>
  头像（30KB以内） <input type="file" name="imgfile"/>
  <input type="submit" value="上传"/>
</form>
</body></html>
