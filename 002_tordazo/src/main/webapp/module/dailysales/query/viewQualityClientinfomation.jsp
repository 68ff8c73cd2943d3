<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检查看</h3>
<p>客户：${formBeanQuality.cname} 电话 ${formBeanQuality.telephone}</p>
<p>通话：${stateQuality.calltime} 坐席 ${stateQuality.account} 坐席状态 ${stateQuality.astate} 客户状态 ${stateQuality.cstate1} 跟踪意向 ${stateQuality.cstate2}<br/>记录：${stateQuality.crecordlog}</p>
<p>质检人 ${qualityInfoBean.qualityer}，结果 ${qualityInfoBean.qualitytype}，时间 ${qualityInfoBean.qualitytime}<br/>意见：${qualityInfoBean.qualitylog}</p>
</body></html>
