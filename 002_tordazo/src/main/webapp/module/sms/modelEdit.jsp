<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信模板</h3>
<form action="${ctx}/module/sms/modelSave.ehtm" method="post">
  <input type="hidden" name="id" value="${smbean.id}"/>
  <input type="hidden" name="model_type" value="${modeltype}"/>
  名称 <input type="text" name="model_name" value="${smbean.model_name}"/><br/>
  内容 <textarea name="model_content" rows="4" cols="60">${smbean.model_content}</textarea><br/>
  可用参数: <c:forEach items="${commonbean}" var="f">[${f.now_cname}] </c:forEach><c:forEach items="${ccb}" var="f">[${f.now_cname}] </c:forEach><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
