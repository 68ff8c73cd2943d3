<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关注: ${pro_name}</h3>
<p>客户: ${cname} ${telephone} <c:if test="${not empty cid}"><a href="${ctx}/module/product/pro_attenSave.ehtm?cid=${cid}&pro_tid=${pro_tid}&cname=${cname}&telephone=${telephone}">关注此产品</a></c:if>
 <a href="${ctx}/module/product/clientchoose.ehtm?pro_tid=${pro_tid}">选择客户</a></p>
<h4>关注此产品的客户</h4>
<table border="1"><tr><th>客户</th><th>电话</th><th>坐席</th><th>时间</th><th></th></tr>
<c:forEach items="${itemlist}" var="c"><tr><td>${c.cname}</td><td>${c.telephone}</td><td>${c.assign_agent}</td><td>${c.in_time}</td><td><a href="${ctx}/module/product/deleteProAtten.ehtm?atten_id=${c.id}&cid=${c.cid}&pro_tid=${pro_tid}&pro_name=${pro_name}">取消</a></td></tr></c:forEach>
</table>
<h4>该客户关注的产品</h4>
<table border="1"><tr><th>产品</th><th>市场价</th><th>时间</th></tr>
<c:forEach items="${listpro}" var="p"><tr><td>${p.pro_name}</td><td>${p.pri_market}</td><td>${p.createtime}</td></tr></c:forEach>
</table>
</body></html>
