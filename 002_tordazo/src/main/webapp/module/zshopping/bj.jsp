<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价单 ${sid}</h3>
<p>客户: ${cbean.cname} ${cbean.telephone} (${clientid}) 报价单数 ${bjcount} 折扣 ${bj_zk} 说明 ${bj_sj} 时间 ${now}</p>
<form action="${ctx}/module/zshopping/bj.ehtm" method="post">客户编号 <input type="text" name="clientid" value="${clientid}"/> 产品编号 <input type="text" name="pro_tid"/> <input type="hidden" name="isadd" value="1"/><input type="submit" value="加入报价单"/></form>
<form action="${ctx}/module/zshopping/much_bj.ehtm" method="post">批量加入 产品编号(逗号分隔) <input type="text" name="pro_tid"/> <input type="hidden" name="isadd" value="1"/><input type="submit" value="批量加入"/></form>
<table border="1"><tr><th>产品</th><th>单价</th><th>数量</th><th>金额</th><th>时间</th><th></th></tr>
<c:forEach items="${lsb}" var="m"><tr><td>${m.pro_name}</td><td>${m.price}</td>
<td><form action="${ctx}/module/zshopping/doEditCount.ehtm" method="post"><input type="hidden" name="sid" value="${sid}"/><input type="hidden" name="mid" value="${m.mid}"/><input type="text" name="count" value="${m.count}" size="4"/> 金额 <input type="text" name="pro_sum" value="${m.pro_sum}" size="8"/><input type="submit" value="修改"/></form></td>
<td>${m.pro_sum}</td><td>${m.edit_more_time}</td>
<td><a href="${ctx}/module/zshopping/bj.ehtm?pro_tid=${m.pro_tid}&isadd=1">加一</a> <a href="${ctx}/module/zshopping/doDelPro.ehtm?sid=${sid}&mid=${m.mid}">删除</a></td></tr></c:forEach>
</table>
<form action="${ctx}/module/zshopping/doPay.ehtm" method="post"><input type="hidden" name="sid" value="${sid}"/>
 折扣 <input type="text" name="bj_zk" value="${bj_zk}" size="4"/> 数量 <input type="text" name="bj_count" size="4"/> 报价金额 <input type="text" name="bj_je" size="8"/> 总金额 <input type="text" name="bj_zje" size="8"/> 说明 <input type="text" name="bj_sj" value="${bj_sj}"/> <input type="submit" value="提交报价"/></form>
<p><a href="${ctx}/module/zshopping/doTruncate.ehtm?sid=${sid}">作废</a> <a href="${ctx}/module/zshopping/bj.ehtm?todd=1">转订单</a> <a href="${ctx}/module/zshopping/select.ehtm?cid=${clientid}">报价单列表</a></p>
<h4>历史报价</h4>
<table border="1"><tr><th>编号</th><th>状态</th><th>创建</th><th>修改</th><th>报价人</th></tr>
<c:forEach items="${lsbh}" var="h"><tr><td><a href="${ctx}/module/zshopping/bj_detail.ehtm?sid=${h.sid}">${h.sid}</a></td><td>${h.pay_state}</td><td>${h.create_time}</td><td>${h.edit_time}</td><td>${h.pay_uname}</td></tr></c:forEach>
</table>
</body></html>
