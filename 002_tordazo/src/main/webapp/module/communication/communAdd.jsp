<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发表</h3>
<p>${fileFail1} ${fileFail2}</p>
<form action="${ctx}/module/communication/communSave.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="ztid" value="${ztid}"/><input type="hidden" name="zttype" value="${zttype}"/>
  <input type="hidden" name="ztname" value="<c:out value='${ztname}'/>"/>
  <textarea name="coll_title" rows="4" cols="60"></textarea><br/>
  表情: <c:forEach items="${falist}" var="f">${f.facial_name} </c:forEach><br/>
  图片 <input type="file" name="imgfile"/> <input type="file" name="imgfile1"/> <input type="file" name="imgfile2"/> <input type="file" name="imgfile3"/><br/>
  网址 <input type="text" name="urlname"/><br/>
  <input type="submit" value="发表"/>
</form>
</body></html>
