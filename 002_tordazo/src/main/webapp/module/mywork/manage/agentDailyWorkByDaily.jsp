<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>日常工作</h3>
<p><a href="${ctx}/module/dailysales/query/myWorkInfo.ehtm?day=0&workType=${param.workType}">今天</a> | <a href="${ctx}/module/dailysales/query/myWorkInfo.ehtm?day=1&workType=${param.workType}">昨天</a> | <a href="${ctx}/module/dailysales/query/myWorkInfo.ehtm?day=2&workType=${param.workType}">本周</a> | <a href="${ctx}/module/dailysales/query/myWorkInfo.ehtm?day=3&workType=${param.workType}">本月</a> | <a href="${ctx}/module/dailysales/query/myWorkInfo.ehtm?day=4&workType=${param.workType}">本年</a>（${queryTime}）</p>
<p>商机：共 ${businessBean.bssum}，待分配 ${undistributed}，未联系 ${businessBean.nocontact}，跟进 ${businessBean.followupof}，成交 ${businessBean.transaction}，拒绝 ${businessBean.refusal}，结束 ${businessBean.endSum}</p>
<p>网络营销：共 ${crawLerLogStais.cssum}，待分配 ${undistributed1}，未联系 ${crawLerLogStais.nocontact}，跟进 ${crawLerLogStais.followupof}，成交 ${crawLerLogStais.transaction}，拒绝 ${crawLerLogStais.refusal}，结束 ${crawLerLogStais.endSum}</p>
<p>网电营销：${myWorkInfo.agent_name} 客户 ${myWorkInfo.allnum}，新 ${myWorkInfo.newnum}，跟进 ${myWorkInfo.follow_num}，成功 ${myWorkInfo.succ_num}，失败 ${myWorkInfo.fail_num}，联系 ${myWorkInfo.contactCount}</p>
<p>事务：待审核 ${worksingleState.noAudit}，待二审 ${worksingleState.noSecondAudit}，待回复 ${worksingleState.noReplay}，待回访 ${worksingleState.noTalkback}，咨询单 ${worksingleState.asksingleCount}，投诉单 ${worksingleState.complaintCount}</p>
<p>订单：01 ${myOrderBean.fail_num}，02 ${myOrderBean.assign_num}，12 ${myOrderBean.succ_num}</p>
</body></html>
