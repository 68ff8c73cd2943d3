<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单查询 (${wxaccount})</h3>
<form action="${ctx}/weixin/wxOrderList.ehtm" method="post">
  <input type="hidden" name="wxaccount" value="${wxaccount}"/>
  微信 openid <input type="text" name="wxid"/> 查询 <input type="text" name="wxquery"/> <input type="submit" value="查询"/>
</form>
</body></html>
