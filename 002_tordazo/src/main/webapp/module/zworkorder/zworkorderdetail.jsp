<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单 ${zworkorder.id}</h3>
<p>客户 ${zworkorder.clientname}　电话 ${zworkorder.telno}　手机 ${zworkorder.mobile}　邮箱 ${zworkorder.email}</p>
<p>业务类型 <c:forEach items="${ywtypecode}" var="c"><c:if test="${c.value == zworkorder.ywtype}">${c.name}</c:if></c:forEach>　状态 ${zworkorder.gdstatus}</p>
<p>咨询内容 ${zworkorder.zxcontext}</p>
<p>答复内容 ${zworkorder.dfcontext}</p>
<p>收费 ${zworkorder.ffstat == '1' ? '是' : '否'} ${zworkorder.ffmonery}　实收 ${zworkorder.ssmonery}</p>
<c:forEach items="${workcustomMap}" var="f"><c:set var="fn" value="${f.key}"/><p>${f.value} ${zworkorder[fn]}</p></c:forEach>
<p>流转意见 <pre>${zworkorder.postyj}</pre></p>
<p>创建 ${zworkorder.create_use} ${zworkorder.create_time}　处理 ${zworkorder.post_use} ${zworkorder.post_time}</p>
</body></html>
