<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员卡补办</h3>
<c:if test="${sign == '1'}"><p>保存成功!</p></c:if>
<form action="${ctx}/module/client/member/saveM.ehtm" method="post">
<input type="hidden" name="mid" value="${formBean.mid}"/>
<input type="hidden" name="cid" value="${formBean.cid}"/>
<input type="hidden" name="cname" value="${formBean.cname}"/>
客户 ${formBean.cid} ${formBean.cname}<br/>
卡种别 <select name="card_type"><option value=""></option><c:forEach items="${card_type}" var="o"><option value="${o.key}" ${o.key == formBean.card_type ? 'selected' : ''}>${o.value}</option></c:forEach></select>
卡编号 <input type="text" name="card_no" value="${formBean.card_no}"/>
<br/>
会员号 <input type="text" name="member_id" value="${formBean.member_id}"/>
密码 <input type="password" name="member_pwd" value="${formBean.member_pwd}"/>
<br/>
会员类型 <select name="member_type"><option value=""></option><c:forEach items="${member_type}" var="o"><option value="${o.key}" ${o.key == formBean.member_type ? 'selected' : ''}>${o.value}</option></c:forEach></select>
会员级别 <select name="member_level"><option value=""></option><c:forEach items="${member_level}" var="o"><option value="${o.key}" ${o.key == formBean.member_level ? 'selected' : ''}>${o.value}</option></c:forEach></select>
卡状态 <select name="state"><option value=""></option><c:forEach items="${state}" var="o"><option value="${o.key}" ${o.key == formBean.state ? 'selected' : ''}>${o.value}</option></c:forEach></select>
<br/>
开始日期 <input type="text" name="member_time" value="${formBean.member_time}"/>
截止日期 <input type="text" name="member_etime" value="${formBean.member_etime}"/>
<br/>
折扣方案 <select name="member_dis"><option value=""></option><c:forEach items="${member_dis}" var="o"><option value="${o.key}" ${o.key == formBean.member_dis ? 'selected' : ''}>${o.value}</option></c:forEach></select>
申请人 <select name="member_userid"><option value=""></option><c:forEach items="${member_userid}" var="o"><option value="${o.key}" ${o.key == formBean.member_userid ? 'selected' : ''}>${o.value}</option></c:forEach></select>
推荐人 <input type="text" name="member_berid" value="${formBean.member_berid}"/>
<br/>
押金 <input type="text" name="deposit" value="${formBean.deposit}"/>
消费额 <input type="text" name="consumable" value="${formBean.consumable}"/>
 余额 ${formBean.balance} 积分 ${formBean.now_points}<br/>
备注 <input type="text" name="member_his" value="${formBean.member_his}"/>
<br/>
<input type="submit" value="保存"/>
</form>
</body></html>
