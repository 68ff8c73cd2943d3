<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系人 — 客户 ${clientBean.cname} (${clientBean.cid})</h3>
<form action="${ctx}/module/client/contact/save.ehtm" method="post">
  <input type="hidden" name="id" value="${formBean.id}"/>
  联系人 <input type="text" name="contact" value="${formBean.contact}"/><br/>
  性别 <select name="sex"><option value="男" ${formBean.sex == '男' ? 'selected' : ''}>男</option><option value="女" ${formBean.sex == '女' ? 'selected' : ''}>女</option></select><br/>
  电话 <input type="text" name="tel" value="${formBean.tel}"/><br/>
  职业 <select name="professional"><option value="">--请选择--</option>
    <c:forEach items="${professional}" var="p"><option value="${p.key}" ${p.key == formBean.professional ? 'selected' : ''}>${p.value}</option></c:forEach></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
