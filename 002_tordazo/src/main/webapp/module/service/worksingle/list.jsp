<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${formBean.wcName}</h3>
<p>${formBean.wcDesc}　表 ${formBean.wcTable}</p>
<p><a href="${ctx}/module/service/worksingle/singleGoto.ehtm?id=${nodeId}" target="_top">修改</a>
   <a href="${ctx}/module/service/worksingle/singleEdit.ehtm?type=del&amp;id=${nodeId}" target="_top">删除</a>
   <a href="${ctx}/module/service/worksingle/preview.ehtm?id=${nodeId}&amp;type=preview">预览</a>
   <a href="${ctx}/module/service/worksingle/preview.ehtm?id=${nodeId}&amp;type=edit">新建工单</a></p>
<table border="1"><tr><th>中文名</th><th>字段</th><th>类型</th><th>长度</th><th>主键</th><th>表单</th><th>区域</th></tr>
<c:forEach items="${itemlist}" var="f"><tr><td>${f.fieldChName}</td><td>${f.fieldEnName}</td><td>${f.fieldType}</td><td>${f.fieldLen}</td><td>${f.fieldPrimaryKey}</td><td>${f.formType}</td><td>${f.fieldArea}</td></tr></c:forEach>
</table>
</body></html>
