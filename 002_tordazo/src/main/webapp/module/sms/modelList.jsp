<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>类型 ${modeltype} 的短信模板</h3>
<p><a href="${ctx}/module/sms/initModel.ehtm?modeltype=${modeltype}">新增模板</a> <a href="${ctx}/module/sms/list.ehtm">短信类型</a></p>
<table border="1">
  <tr><th>编号</th><th>名称</th><th>内容</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${smModel}" var="m">
  <tr><td>${m.id}</td><td>${m.model_name}</td><td>${m.model_content}</td><td>${m.is_stop == '1' ? '使用中' : '未使用'}</td>
      <td><a href="${ctx}/module/sms/initModel.ehtm?id=${m.id}&modeltype=${modeltype}&type=detail">详情</a>
          <a href="${ctx}/module/sms/initModel.ehtm?id=${m.id}&modeltype=${modeltype}">修改</a>
          <a href="${ctx}/module/sms/changeStop.ehtm?id=${m.id}&modeltype=${modeltype}&is_stop=${m.is_stop == '1' ? '1' : '0'}">${m.is_stop == '1' ? '停用' : '使用'}</a>
          <a href="${ctx}/module/sms/modelDelete.ehtm?id=${m.id}&modeltype=${modeltype}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
