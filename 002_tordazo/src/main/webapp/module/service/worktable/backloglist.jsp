<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>待办事项</h3>
<p>待回复工单 ${needToReply}　待回访 ${needTalkBack}　已回访 ${doTalkBack}　回访合计 ${SumCount}　未读通知 ${noreadcount}　今日日程 ${dateremindcount}</p>
<p>今日跟进 ${gjday}　今日成功 ${cgday}　今日失败 ${sbday}　今日接通 ${jtnum}　呼叫合计 ${allnum}</p>
<h4>部门公告</h4>
<table border="1">
  <tr><th>标题</th><th>生效日期</th><th>发布者</th></tr>
  <c:forEach items="${noteList}" var="n">
  <tr><td><a href="${ctx}/module/service/worktable/viewDeptNote.ehtm?dp_id=${n.dp_id}">${n.note_title}</a></td><td>${n.indate_start} 至 ${n.indate_end}</td><td>${n.publisher}</td></tr>
  </c:forEach>
</table>
<h4>工单</h4>
<table border="1">
  <tr><th>工单号</th><th>类型</th><th>状态</th><th>时间</th></tr>
  <c:forEach items="${wsoList}" var="w">
  <tr><td>${w.wjid}</td><td>${w.wcName}</td><td>${w.wstate}</td><td>${w.wdate}</td></tr>
  </c:forEach>
</table>
</body></html>
