<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>同事圈</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p><c:out value="${userbean.signature_username}"/> <c:out value="${userbean.signature_slogan}"/> <a href="${ctx}/mobile/commun/form_community_pub.ehtm">发表</a> <a href="${ctx}/mobile/commun/updateUserSignature.ehtm">签名</a> <a href="${ctx}/mobile/commun/list_friend.ehtm?pltag=1">与我有关 (${recount})</a></p>
<c:forEach items="${communlist}" var="r">
<div><p><b><c:out value="${r.signature_username}"/></b> ${r.createtime}</p>
<p>${r.coll_title}</p>
<c:if test="${not empty r.coll_img1 and r.coll_img1 != 'null'}"><img src="${r.coll_img1}" height="80"/> </c:if><c:if test="${not empty r.coll_img2 and r.coll_img2 != 'null'}"><img src="${r.coll_img2}" height="80"/> </c:if><c:if test="${not empty r.coll_img3 and r.coll_img3 != 'null'}"><img src="${r.coll_img3}" height="80"/> </c:if><c:if test="${not empty r.coll_img4 and r.coll_img4 != 'null'}"><img src="${r.coll_img4}" height="80"/> </c:if>
<c:if test="${not empty r.review_dz}"><p>赞: <c:out value="${r.review_dz}"/></p></c:if>
<c:forEach items="${r.reviewlist}" var="v"><p><c:out value="${v.signature_username}"/>: <c:out value="${v.review_content}"/></p></c:forEach>
</div><hr/>
</c:forEach>
<p><a href="${ctx}/mobile/commun/list_friend.ehtm?pagecount=${pagecount}&pltag=${pltag}&tag=${tag}&user_id=${user_id}">更多</a></p>
</body></html>
