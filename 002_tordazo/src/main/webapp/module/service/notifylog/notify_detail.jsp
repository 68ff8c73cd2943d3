<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${saletaskForm.notifyTitle}</h3>
<p>发送人 ${saletaskForm.real_name} (${saletaskForm.agentName})　时间 ${saletaskForm.notifySendTime}　类型 ${noChannelMap[saletaskForm.notifyType]}</p>
<p>接收人 ${saletaskForm.toWho}</p>
<p>有效期 ${saletaskForm.notifyStartTime} 至 ${saletaskForm.notifyEndTime}</p>
<p>${saletaskForm.notifyContent}</p>
<c:if test="${not empty fileName}"><p>附件 <a href="${saletaskForm.path}">${fileName}</a></p></c:if>
<p><a href="${ctx}/module/service/notifylog/index_send.ehtm?notifyid=${saletaskForm.notifyID}">回复</a> <a href="${ctx}/module/service/notifylog/querySend.ehtm">返回</a></p>
</body></html>
