<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系记录</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>${cname} ${telephone} ${theircompany} ${nowtime}</p>
<form action="${ctx}/mobile/client/recordSave.ehtm" method="post" enctype="multipart/form-data">
<input type="hidden" name="cid" value="${cid}"/><input type="hidden" name="Etype" value="${Etype}"/><input type="hidden" name="cre_longitude" value="${longitude}"/><input type="hidden" name="cre_latitude" value="${latitude}"/><input type="hidden" name="cre_address" value="${cre_address}"/>
联系结果 <select name="cstate2"><c:forEach items="${cstatetwoMap}" var="o"><option value="${o.key}">${o.value}</option></c:forEach></select><br/>
内容 <textarea name="crecordlog" rows="3" cols="40"></textarea><br/>
预约日期 <input type="text" name="reservedate"/> 时间 <input type="text" name="reservetime"/><br/>
图片 <input type="file" name="imgfile"/><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
