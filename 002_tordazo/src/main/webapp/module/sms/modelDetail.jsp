<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信模板详情</h3>
<p>名称 ${smbean.model_name}</p><p>内容 ${smbean.model_content}</p><p>${smbean.is_stop == '1' ? '使用中' : '未使用'}</p>
<p><a href="${ctx}/module/sms/modelList.ehtm?id=${modeltype}">返回</a></p>
</body></html>
