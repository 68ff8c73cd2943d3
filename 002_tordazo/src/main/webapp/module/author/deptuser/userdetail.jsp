<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>用户详情</h3>
<p>用户名 ${dform.user_name}<br/>姓名 ${dform.real_name}<br/>工号 ${dform.user_no}<br/>性别 ${sexMap[dform.sex]}<br/>
用户类型 ${userTypeMap[dform.user_type]}<br/>分机号 ${dform.strExtNum}<br/>电话 ${dform.strWgpsNum}<br/>手机 ${dform.telephone}<br/>
QQ ${dform.qq}<br/>邮箱 ${dform.email}<br/>生日 ${dform.birthday}<br/>民族 ${dform.nation}<br/>爱好 ${dform.hobby}<br/>备注 ${dform.remark}<br/>
状态 ${dform.status == '0' ? '启用' : '停用'}<br/>
<c:if test="${not empty dform.imageurl}"><img src="${dform.imageurl}" alt="头像"/></c:if></p>
</body></html>
