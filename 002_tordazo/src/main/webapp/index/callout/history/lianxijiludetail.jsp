<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系记录</h3>
<p>客户 ${cbean.cname} (${cbean.cid})，电话 ${cbean.telephone}<br/>坐席 ${cbean.user_name}，时间 ${cbean.calltime}，任务 ${cbean.tid}<br/>
方式 ${cbean.astate_name}，结果 ${cbean.cstate1_name} ${cbean.cstate2_name}<br/>记录 ${cbean.crecordlog}<br/>呼叫编号 ${cbean.callid}</p>
</body></html>
