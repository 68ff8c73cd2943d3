<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增工单</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>${cbean.cname} ${cbean.telephone}</p>
<form action="${ctx}/mobile/client/workSave.ehtm" method="post">
<input type="hidden" name="clientid" value="${cid}"/><input type="hidden" name="Etype" value="${Etype}"/>
类型 <select name="wttype"><c:forEach items="${wttypecode}" var="o"><option value="${o.key}">${o.value}</option></c:forEach></select><br/>
咨询内容 <textarea name="zxcontext" rows="3" cols="40"></textarea><br/>
答复内容 <textarea name="dfcontext" rows="3" cols="40"></textarea><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
