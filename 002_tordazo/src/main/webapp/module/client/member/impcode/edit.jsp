<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>领卡</h3>
<c:if test="${not empty description}"><p>${description}</p></c:if>
<form action="${ctx}/module/client/member/savecode.ehtm" method="post">
卡号 <input type="text" name="member_id" value="${formBean.member_id}"/>
<br/>
领卡人 <input type="text" name="people" value="${formBean.people}"/>
<br/>
备注 <input type="text" name="other" value="${formBean.other}"/>
<br/>
<input type="hidden" name="people_time" value="${formBean.people_time}"/>
<input type="hidden" name="people_user_id" value="${formBean.people_user_id}"/>
<input type="submit" value="保存"/>
</form>
</body></html>
