<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价单</h3>
<form action="${ctx}/module/zshopping/select.ehtm" method="post">客户 <input type="text" name="cname" value="${cname}"/> 状态 <select name="pay_state"><option value="-1">全部</option><option value="0" ${pay_state == '0' ? 'selected' : ''}>未支付</option><option value="1" ${pay_state == '1' ? 'selected' : ''}>已支付</option><option value="2" ${pay_state == '2' ? 'selected' : ''}>作废</option></select>
 创建 <input type="text" name="startdate1" value="${startdate1}" size="10"/>-<input type="text" name="startdate2" value="${startdate2}" size="10"/> 修改 <input type="text" name="enddate1" value="${enddate1}" size="10"/>-<input type="text" name="enddate2" value="${enddate2}" size="10"/> 报价人 <input type="text" name="uname" value="${uname}"/> <input type="submit" value="查询"/></form>
<p><a href="${ctx}/module/zshopping/bj.ehtm">新报价</a> <a href="${ctx}/module/zshopping/bjList.ehtm">报价产品明细</a></p>
<table border="1"><tr><th>编号</th><th>客户</th><th>状态</th><th>数量</th><th>总金额</th><th>创建</th><th>修改</th><th>报价人</th><th></th></tr>
<c:forEach items="${itemlist}" var="s"><tr><td>${s.sid}</td><td>${s.cname}</td><td>${s.pay_state == 0 ? '未支付' : s.pay_state == 1 ? '已支付' : '作废'}</td><td>${s.bj_count}</td><td>${s.bj_zje}</td><td>${s.create_time}</td><td>${s.edit_time}</td><td>${s.pay_rname}</td>
<td><a href="${ctx}/module/zshopping/selectMore.ehtm?sid=${s.sid}&cid=${s.cid}">明细</a> <a href="${ctx}/module/zshopping/bj.ehtm?clientid=${s.cid}">编辑</a> <a href="${ctx}/module/zshopping/deleteBj.ehtm?sid=${s.sid}">删除</a></td></tr></c:forEach>
</table>
</body></html>
