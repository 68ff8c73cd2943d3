<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取地址</h3>
<form action="${ctx}/module/crawler/crawlerAddrList.ehtm" method="post">
  名称 <input type="text" name="addrtitle" value="${paramMap.addrtitle}"/> 地址 <input type="text" name="addrurl" value="${paramMap.addrurl}"/>
  <input type="submit" value="查询"/> <a href="${ctx}/module/crawler/crawlerAddrEdit.ehtm">新增</a>
</form>
<table border="1">
  <tr><th>名称</th><th>地址</th><th>创建人</th><th>时间</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="a">
  <tr><td>${a.addrtitle}</td><td>${a.addrurl}</td><td>${a.creater}</td><td>${a.ctime}</td><td>${a.state == '0' ? '启用' : '停用'}</td>
      <td><a href="${ctx}/module/crawler/crawlerAddrEdit.ehtm?id=${a.id}">修改</a>
          <a href="${ctx}/module/crawler/crawlerAddrDelStop.ehtm?type=${a.state == '0' ? 'stop' : 'start'}&id=${a.id}">${a.state == '0' ? '停用' : '启用'}</a>
          <a href="${ctx}/module/crawler/crawlerAddrDelStop.ehtm?type=del&id=${a.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
