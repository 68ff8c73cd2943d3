<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次统计 ${formBean.bid} ${formBean.bname}</h3>
<table border="1">
<tr><td>导入时间</td><td>${formBean.imptime}</td><td>导入成功/失败</td><td>${formBean.impsucc} / ${formBean.impfail}</td></tr>
<tr><td>非空过滤通过/未通过</td><td>${formBean.notnullsuc} / ${formBean.notnullfal}</td><td>格式过滤通过/未通过</td><td>${formBean.datafmsucc} / ${formBean.datafmfail}</td></tr>
<tr><td>重复过滤通过/未通过</td><td>${formBean.repeatchksucc} / ${formBean.repeatchkfail}</td><td>入库成功/重复</td><td>${formBean.impfinsucc} / ${formBean.impfinfail}</td></tr>
<tr><td>未分配</td><td>${appBean.notapp}</td><td>未联系/成功/失败</td><td>${appBean.notcontect} / ${appBean.succcontect} / ${appBean.failcontect}</td></tr>
</table>
</body></html>
