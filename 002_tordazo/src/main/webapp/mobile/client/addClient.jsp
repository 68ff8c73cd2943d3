<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增客户</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/myClientSave.ehtm" method="post">
姓名 <input type="text" name="cname"/><br/>
性别 <input type="text" name="csex"/><br/>
手机 <input type="text" name="telephone"/><br/>
电话 <input type="text" name="homephone"/><br/>
办公电话 <input type="text" name="phone"/><br/>
单位 <input type="text" name="theircompany"/><br/>
地址 <input type="text" name="chomeaddress"/><br/>
邮箱 <input type="text" name="email"/><br/>
网址 <input type="text" name="website"/><br/>
生日 <input type="text" name="birthdate"/><br/>
说明 <input type="text" name="cremark"/><br/>
省 <select name="province"><option value=""></option><c:forEach items="${provinceList}" var="p"><option value="${p.id}" ${p.id == cbean.province ? 'selected' : ''}>${p.name}</option></c:forEach></select>
市 <select name="city"><option value=""></option><c:forEach items="${cityList}" var="p"><option value="${p.id}" ${p.id == cbean.city ? 'selected' : ''}>${p.name}</option></c:forEach></select><br/>
<label><input type="checkbox" name="ispub" value="1"/>公共客户</label><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
