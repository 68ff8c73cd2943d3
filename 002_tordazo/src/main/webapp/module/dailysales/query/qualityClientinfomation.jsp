<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检</h3>
<p>客户：${formBeanQuality.cname} 电话 ${formBeanQuality.telephone}</p>
<p>通话：${stateQuality.calltime} 坐席 ${stateQuality.account} 坐席状态 ${stateQuality.astate} 客户状态 ${stateQuality.cstate1} 跟踪意向 ${stateQuality.cstate2}<br/>记录：${stateQuality.crecordlog}</p>
<form action="${ctx}/module/dailysales/query/saveQualityInfo.ehtm" method="post">
<input type="hidden" name="tclid" value="${stateQuality.tclid}"/>
<input type="hidden" name="cid" value="${stateQuality.cid}"/>
<input type="hidden" name="byqualityer" value="${stateQuality.account}"/>
<input type="hidden" name="typeFlag" value="${typeFlag}"/>
<input type="hidden" name="compid" value="${compid}"/>
结果 <select name="qualitytype"><option value="2">质检有误</option><option value="3">质检无误</option></select>
意见 <textarea name="qualitylog"></textarea>
<input type="submit" value="保存"/>
</form>
</body></html>
