<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的签名</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/module/author/deptuser/saveUserSignature.ehtm" method="post" enctype="multipart/form-data">
<input type="hidden" name="user_id" value="${dform.user_id}"/>
名称 <input type="text" name="signature_username" value="${dform.signature_username}"/><br/>
签名 <input type="text" name="signature_slogan" value="${dform.signature_slogan}"/><br/>
手机 <input type="text" name="signature_mobile" value="${dform.signature_mobile}"/><br/>
背景色 <input type="text" name="signature_bgcolor" value="${dform.signature_bgcolor}"/><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
