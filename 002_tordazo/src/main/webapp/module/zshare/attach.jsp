<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户 ${cid} 的附件</h3>
<p>${fileFail}</p>
<table border="1"><tr><th>文件</th><th>上传时间</th><th>上传人</th><th>操作</th></tr>
<c:forEach items="${lab}" var="a"><tr><td><a href="${a.fadd}">${a.fname}</a></td><td>${a.ultime}</td><td>${a.userid}</td>
  <td><a href="${ctx}/module/zshare/attachfile.ehtm?id=${a.id}">详情</a>
  <c:if test="${readonly != '1'}"><a href="${ctx}/module/zshare/dodel.ehtm?aid=${a.id}&tclid=${tclid}&cid=${cid}" onclick="return confirm('删除？')">删除</a></c:if></td></tr></c:forEach>
</table>
<c:if test="${readonly != '1'}">
<form action="${ctx}/module/zshare/doupload.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="cid" value="${cid}"/><input type="hidden" name="tclid" value="${tclid}"/>
  <input type="file" name="attach"/> <input type="submit" value="上传"/>
</form>
</c:if>
</body></html>
