<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工作台</h3>
<p>未分配商机 ${undistributed}，未分配线索 ${undistributed1}<br/>
待审申请 ${appTotal.singleApp} 个（共 ${empty appTotal.batchApp ? 0 : appTotal.batchApp} 客户）<br/>
客户量达上限坐席 ${satAgent}，低于下限坐席 ${noSatAgent}<br/>
工单：待审 ${worksingleState.noAudit}，待复审 ${worksingleState.noSecondAudit}，待回复 ${worksingleState.noReplay}，待回访 ${worksingleState.noTalkback}</p>
</body></html>
