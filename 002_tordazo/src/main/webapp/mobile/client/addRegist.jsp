<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>签到</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>${real_name} ${nowtime}</p>
<form action="${ctx}/mobile/client/saveRegist.ehtm" method="post" enctype="multipart/form-data">
<input type="hidden" name="longitude" value="${longitude}"/><input type="hidden" name="latitude" value="${latitude}"/>
地点 <input type="text" name="address" value="${cre_address}"/><br/>
客户 <input type="text" name="cname" value="${cname}"/><br/>
说明 <input type="text" name="remark"/><br/>
图片 <input type="file" name="imgfile"/><br/>
<input type="submit" value="签到"/>
</form>
</body></html>
