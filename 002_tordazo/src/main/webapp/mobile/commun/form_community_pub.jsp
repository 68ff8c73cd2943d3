<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发表</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<c:if test="${not empty fileFail1}"><p>${fileFail1}</p></c:if><c:if test="${not empty fileFail2}"><p>${fileFail2}</p></c:if>
<form action="${ctx}/mobile/commun/communSave.ehtm" method="post" enctype="multipart/form-data">
<input type="hidden" name="ztid" value="${ztid}"/><input type="hidden" name="zttype" value="${zttype}"/><input type="hidden" name="ztname" value="${ztname}"/>
<c:if test="${not empty ztname}"><p>主题: ${ztname}</p></c:if>
<textarea name="coll_title" rows="4" cols="40"></textarea><br/>
表情: <c:forEach items="${falist}" var="f">${f.facial_name} </c:forEach><br/>
图片 <input type="file" name="imgfile"/> <input type="file" name="imgfile1"/> <input type="file" name="imgfile2"/> <input type="file" name="imgfile3"/><br/>
<input type="submit" value="发表"/>
</form>
</body></html>
