<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>购物车</h3>
<p>客户: <c:forEach items="${lcb}" var="c">${c.cname} ${c.telephone}</c:forEach> (${clientid})</p>
<form action="${ctx}/module/product/shopping.ehtm" method="post">客户编号 <input type="text" name="clientid" value="${clientid}"/> 产品编号 <input type="text" name="pro_tid" value="${pro_tid}"/> <input type="hidden" name="isadd" value="1"/><input type="submit" value="加入购物车"/></form>
<table border="1"><tr><th>产品</th><th>单价</th><th>数量</th><th>金额</th><th></th></tr>
<c:forEach items="${shopedProdList}" var="s"><tr><td>${s.pro_name}</td><td>${s.pri_market}</td>
<td><form action="${ctx}/module/product/editShopping.ehtm" method="post"><input type="hidden" name="proid" value="${s.pro_tid}"/><input type="text" name="shCount" value="${s.pro_shoppedCount}" size="4"/><input type="submit" value="修改数量"/></form></td>
<td>${s.pro_unitprice}</td>
<td><a href="${ctx}/module/product/removeProFromCart.ehtm?pro_tid=${s.pro_tid}">移除</a></td></tr></c:forEach>
</table>
<p><a href="${ctx}/module/product/clearShoppingCart.ehtm">清空购物车</a> <a href="${ctx}/module/product/showShoppingCart.ehtm">刷新</a></p>
<h4>本产品加入记录</h4>
<table border="1"><tr><th>时间</th><th>操作人</th></tr><c:forEach items="${listlog}" var="l"><tr><td>${l.sh_time}</td><td>${l.create_user}</td></tr></c:forEach></table>
</body></html>
