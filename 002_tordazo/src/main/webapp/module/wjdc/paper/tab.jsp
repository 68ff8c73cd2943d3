<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/wjdc/paper/detail.ehtm">概况</a> <a href="${ctx}/module/wjdc/paper/question.ehtm">问卷问题</a>
   <a href="${ctx}/module/wjdc/question/group_list.ehtm">从题库选题</a> <a href="${ctx}/module/wjdc/paper/tongji.ehtm">问卷流程</a>
   <a href="${ctx}/module/wjdc/answer_client/showpaper.ehtm?sj_id=${sessionScope.sj_id}">答卷</a>
   <a href="${ctx}/module/wjdc/showpaper/start.ehtm?id=${sessionScope.sj_id}">逐题作答</a>
   <a href="${ctx}/module/wjdc/answer/statisticsresult.ehtm?sj_id=${sessionScope.sj_id}">统计</a>
   <a href="${ctx}/module/wjdc/answer/pieChart.ehtm?sj_id=${sessionScope.sj_id}">状态分布</a>
   <a href="${ctx}/module/wjdc/answer_client/paperList.ehtm?sj_id=${sessionScope.sj_id}">答卷审核</a></p>
</body></html>
