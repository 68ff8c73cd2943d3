<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>交押金</h3>
<form action="${ctx}/module/client/member/saveprice.ehtm" method="post">
<input type="hidden" name="id" value="${formBean.id}"/>
<input type="hidden" name="orderuser" value="${formBean.orderuser}"/>
卡号 ${formBean.member_id}<br/>
押金 <input type="text" name="price" value="${formBean.price}"/>
<br/>
<input type="submit" value="保存"/>
</form>
</body></html>
