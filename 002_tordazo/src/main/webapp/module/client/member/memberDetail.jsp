<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>会员信息</h3>
<table border="1">
<tr><td>会员号</td><td>${formBean.member_id}</td><td>卡种别</td><td>${card_type[formBean.card_type]}</td></tr>
<tr><td>会员类型</td><td>${member_type[formBean.member_type]}</td><td>会员级别</td><td>${member_level[formBean.member_level]}</td></tr>
<tr><td>状态</td><td>${state[formBean.state]}</td><td>余额</td><td>${formBean.balance}</td></tr>
<tr><td>开始日期</td><td>${formBean.member_time}</td><td>截止日期</td><td>${formBean.member_etime}</td></tr>
<tr><td>积分</td><td>${formBean.now_points}</td><td>押金</td><td>${formBean.deposit}</td></tr>
</table>
</body></html>
