<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户信息</h3>
<c:if test="${issave == '1'}"><p>保存成功!</p></c:if>
<c:if test="${not empty remind}"><p>${remind}</p></c:if>
<c:if test="${not empty yysj}"><p>预约: ${yysj}</p></c:if>
<p>来电 ${sessionScope.callnum} 客户 ${sessionScope.formBean.cid} ${sessionScope.formBean.cname} 手机 ${sessionScope.formBean.hidetel} 年龄 ${sessionScope.formBean.age} 分配 ${dayCount} 天 会员 ${sessionScope.formBean.member_id}</p>
<c:if test="${not empty sessionScope.formBean.cid}"><p>星标: ${sessionScope.formBean.starflag == '1' ? '是' : '否'} <a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=&clientid=${sessionScope.formBean.cid}&starflag=1">加星标</a> <a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=&clientid=${sessionScope.formBean.cid}&starflag=0">取消星标</a>
 <a href="${ctx}/module/service/popupkiller/program.ehtm">服务历史</a> <a href="${ctx}/module/service/popupkiller/getsq.ehtm?clientid=${sessionScope.formBean.cid}">申请人</a> <a href="${ctx}/module/service/popupkiller/getgx.ehtm?clientid=${sessionScope.formBean.cid}">共享人</a> <a href="${ctx}/module/service/popupkiller/getyysj.ehtm?clientid=${sessionScope.formBean.cid}">预约时间</a></p>
<form action="${ctx}/module/service/popupkiller/changecs1.ehtm" method="get"><input type="hidden" name="cid" value="${sessionScope.formBean.cid}"/>客户周期 <select name="cstate"><c:forEach items="${cstate1Map}" var="o"><option value="${o.key}" ${o.key == sessionScope.formBean.contect_state ? 'selected' : ''}>${o.value}</option></c:forEach></select> <input type="submit" value="修改"/></form>
<form action="${ctx}/module/service/popupkiller/changecs2.ehtm" method="get"><input type="hidden" name="cid" value="${sessionScope.formBean.cid}"/>销售状态 (${sessionScope.formBean.cstatename1}) <select name="cstate"><c:forEach items="${cstate2Map}" var="o"><option value="${o.name}">${o.name}</option></c:forEach></select> <input type="submit" value="修改"/></form>
</c:if>
<form action="${ctx}/module/service/popupkiller/customer.ehtm" method="post">
<input type="hidden" name="cid" value="${sessionScope.formBean.cid}"/><input type="hidden" name="highbp" value="${sessionScope.formBean.beizhu}"/><input type="hidden" name="flag" value="${flag}"/>
生日 <input type="text" name="birthdate" value="${sessionScope.formBean.birthdate}"/> 地址 <input type="text" name="chomeaddress" value="${sessionScope.formBean.chomeaddress}"/><br/>
<c:if test="${not empty ccb1.now_cname}">${ccb1.now_cname} <c:choose><c:when test="${ccb1.show_type == '1'}"><select name="ccb1"><c:forEach items="${ccbtreeMap1}" var="o"><option value="${o.key}" ${o.key == ccb1.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb1" value="${ccb1.be_cname}"/></c:otherwise></c:choose> </c:if>
<c:if test="${not empty ccb2.now_cname}">${ccb2.now_cname} <c:choose><c:when test="${ccb2.show_type == '1'}"><select name="ccb2"><c:forEach items="${ccbtreeMap2}" var="o"><option value="${o.key}" ${o.key == ccb2.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb2" value="${ccb2.be_cname}"/></c:otherwise></c:choose> </c:if>
<c:if test="${not empty ccb3.now_cname}">${ccb3.now_cname} <c:choose><c:when test="${ccb3.show_type == '1'}"><select name="ccb3"><c:forEach items="${ccbtreeMap3}" var="o"><option value="${o.key}" ${o.key == ccb3.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb3" value="${ccb3.be_cname}"/></c:otherwise></c:choose> </c:if>
<c:if test="${not empty ccb4.now_cname}">${ccb4.now_cname} <c:choose><c:when test="${ccb4.show_type == '1'}"><select name="ccb4"><c:forEach items="${ccbtreeMap4}" var="o"><option value="${o.key}" ${o.key == ccb4.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb4" value="${ccb4.be_cname}"/></c:otherwise></c:choose> </c:if>
<c:if test="${not empty ccb5.now_cname}">${ccb5.now_cname} <c:choose><c:when test="${ccb5.show_type == '1'}"><select name="ccb5"><c:forEach items="${ccbtreeMap5}" var="o"><option value="${o.key}" ${o.key == ccb5.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb5" value="${ccb5.be_cname}"/></c:otherwise></c:choose> </c:if>
<c:if test="${not empty ccb6.now_cname}">${ccb6.now_cname} <c:choose><c:when test="${ccb6.show_type == '1'}"><select name="ccb6"><c:forEach items="${ccbtreeMap6}" var="o"><option value="${o.key}" ${o.key == ccb6.be_cname ? 'selected' : ''}>${o.value}</option></c:forEach></select></c:when><c:otherwise><input type="text" name="ccb6" value="${ccb6.be_cname}"/></c:otherwise></c:choose> </c:if>
<br/>
备注 <textarea name="beizhu" rows="3" cols="60">${sessionScope.formBean.beizhu}</textarea><br/>
<c:if test="${not empty sessionScope.formBean.cid}"><input type="submit" value="保存"/></c:if>
</form>
</body></html>
