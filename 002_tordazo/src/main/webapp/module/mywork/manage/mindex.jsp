<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>全部工作统计</h3>
<p><a href="${ctx}/module/mywork/manage/manageWorkStat.ehtm?day=0">全部：今天</a></p>
<ul><c:forEach items="${deptMap}" var="d"><li><a href="${ctx}/module/mywork/group/mIndex.ehtm?groupid=${d.key}">${d.value}</a></li></c:forEach></ul>
</body></html>
