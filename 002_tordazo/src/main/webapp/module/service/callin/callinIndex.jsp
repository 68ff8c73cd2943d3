<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>呼入</h3>
<form action="${ctx}/module/service/callin/callinIndex.ehtm" method="get">来电号码 <input type="text" name="telephone" value="${telephone}"/> 单号 <input type="text" name="callid" value="${callid}"/> <input type="submit" value="查找"/></form>
<c:if test="${not empty telephone}"><p>来电 ${telephone} 时间 ${calltime} 匹配客户 ${clientcount} 个</p>
<c:if test="${clientcount == 1}"><p><a href="${ctx}/module/service/callin/clientdetail.ehtm?cid=${cbean.cid}">${cbean.cid} ${cbean.cname} ${cbean.theircompany}</a></p></c:if>
<c:if test="${clientcount > 1}"><ul><c:forEach items="${clist}" var="c"><li><a href="${ctx}/module/service/callin/clientdetail.ehtm?cid=${c.cid}">${c.cid} ${c.cname} ${c.theircompany}</a></li></c:forEach></ul></c:if>
<c:if test="${clientcount == 0}"><p><a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=${telephone}&callType=0">新客户</a></p></c:if>
<c:if test="${not empty callid}"><p><a href="${ctx}/module/service/callin/setCallidSession.ehtm?callid=${callid}">记录单号</a></p></c:if>
</c:if>
<p><a href="${ctx}/module/service/callin/clientchoose.ehtm">选择客户</a></p>
</body></html>
