<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的签名</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/module/author/deptuser/saveUserSignature.ehtm" method="post" enctype="multipart/form-data">
<input type="hidden" name="user_id" value="${dform.user_id}"/><input type="hidden" name="resource" value="1"/>
<input type="hidden" name="signature_image" value="${dform.signature_image}"/><input type="hidden" name="signature_bgcolor" value="${dform.signature_bgcolor}"/><input type="hidden" name="signature_mobile" value="${dform.signature_mobile}"/>
名称 <input type="text" name="signature_username" value="${dform.signature_username}"/><br/>
签名 <input type="text" name="signature_slogan" value="${dform.signature_slogan}"/><br/>
头像（300KB以内） <input type="file" name="imgfile"/> ${dform.signature_image} ${fileFail1}<br/>
背景图（1MB以内） <input type="file" name="imgfile1"/> ${dform.signature_bgcolor} ${fileFail2}<br/>
手机背景图（1MB以内） <input type="file" name="imgfile2"/> ${dform.signature_mobile} ${fileFail3}<br/>
<input type="submit" value="保存"/>
</form>
</body></html>
