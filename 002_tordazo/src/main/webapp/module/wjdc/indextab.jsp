<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/wjdc/question/group_list.ehtm">题库</a> <a href="${ctx}/module/wjdc/paper/list.ehtm">问卷管理</a>
   <a href="${ctx}/module/wjdc/answer_client/list.ehtm">答卷</a> <a href="${ctx}/module/wjdc/answer/statisticslist.ehtm">问卷统计</a></p>
</body></html>
