<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增客户</h3>
<form action="${ctx}/module/client/maintain/saveClient.ehtm" method="post">
  <input type="hidden" name="temp2" value="11"/>
  <input type="hidden" name="ctype" value="1"/>
  姓名 <input type="text" name="cname" value="${perform.cname}"/><br/>
  性别 <select name="csex"><option value="">--请选择--</option>
    <c:forEach items="${sex}" var="s"><option value="${s.key}">${s.value}</option></c:forEach></select><br/>
  手机 <input type="text" name="telephone" value="${perform.telephone}"/><br/>
  单位 <input type="text" name="theircompany" value="${perform.theircompany}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
