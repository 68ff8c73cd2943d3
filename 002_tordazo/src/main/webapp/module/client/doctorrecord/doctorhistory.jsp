<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>就诊历史</h3>
<p><a href="${ctx}/module/client/doctorrecord/infoEdit.ehtm">新增就诊记录</a> <a href="${ctx}/module/client/doctorrecord/infoQuery.ehtm">查询</a> <a href="${ctx}/module/client/doctorrecord/infoDetail.ehtm?id=">最近一次</a></p>
<table border="1">
  <tr><th>就诊日期</th><th>医院</th><th>医生</th><th>录入</th><th>录入时间</th><th>操作</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.physician_time}</td><td>${r.hospital_doctor}</td><td>${r.physician}</td><td>${r.user_id}</td><td>${r.in_time}</td><td><a href="${ctx}/module/client/doctorrecord/infoDetail.ehtm?id=${r.id}">详细</a></td></tr>
  </c:forEach>
</table>
</body></html>
