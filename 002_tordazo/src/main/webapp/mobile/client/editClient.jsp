<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>编辑客户</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/myClientSave.ehtm" method="post">
<input type="hidden" name="cid" value="${cbean.cid}"/>
姓名 <input type="text" name="cname" value="${cbean.cname}"/><br/>
性别 <input type="text" name="csex" value="${cbean.csex}"/><br/>
手机 <input type="text" name="telephone" value="${cbean.telephone}"/><br/>
电话 <input type="text" name="homephone" value="${cbean.homephone}"/><br/>
办公电话 <input type="text" name="phone" value="${cbean.phone}"/><br/>
单位 <input type="text" name="theircompany" value="${cbean.theircompany}"/><br/>
地址 <input type="text" name="chomeaddress" value="${cbean.chomeaddress}"/><br/>
邮箱 <input type="text" name="email" value="${cbean.email}"/><br/>
网址 <input type="text" name="website" value="${cbean.website}"/><br/>
生日 <input type="text" name="birthdate" value="${cbean.birthdate}"/><br/>
说明 <input type="text" name="cremark" value="${cbean.cremark}"/><br/>
省 <select name="province"><option value=""></option><c:forEach items="${provinceList}" var="p"><option value="${p.id}" ${p.id == cbean.province ? 'selected' : ''}>${p.name}</option></c:forEach></select>
市 <select name="city"><option value=""></option><c:forEach items="${cityList}" var="p"><option value="${p.id}" ${p.id == cbean.city ? 'selected' : ''}>${p.name}</option></c:forEach></select><br/>
<input type="submit" value="保存"/>
</form>
<p><a href="${ctx}/mobile/client/detailClient.ehtm?cid=${cbean.cid}">返回客户</a></p>
</body></html>
