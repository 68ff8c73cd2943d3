<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
  <li><a href="${ctx}/module/mywork/agent/agentIndex.ehtm">我的工作统计</a></li>
  <c:if test="${userType != '0'}"><li><a href="${ctx}/module/mywork/group/mIndex.ehtm">组工作统计</a></li>
  <li><a href="${ctx}/module/mywork/manage/mIndex.ehtm">全部工作统计</a></li>
  <li><a href="${ctx}/module/mywork/working/manageWork.ehtm">工作台</a></li></c:if>
</ul>
</body></html>
