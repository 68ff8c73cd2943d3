<table border="1">
  <tr><th>标题</th><th>关键字</th><th>电话</th><th>手机</th><th>邮箱</th><th>状态</th><th>坐席</th><th>分配时间</th><th>操作</th></tr>
  <c:forEach items="${crawlerlog}" var="c">
  <tr><td>${c.title}</td><td>${c.keyword}</td><td>${c.telephone}</td><td>${c.mobile}</td><td>${c.mail}</td><td>${c.wsname}${empty c.wsname ? c.wstaet : ''}</td>
      <td>${c.user_name}</td><td>${c.thealltime}</td>
      <td><a href="${ctx}/module/crawler/detailedCrawler.ehtm?isFlagId=${c.linkid}">详细</a>
          <a href="${ctx}/module/crawler/selectUser.ehtm?linkid=${c.linkid}">分配</a>
          <a href="${ctx}/module/crawler/deleteCrawler.ehtm?crawLinkid=${c.linkid}">标记删除</a>
          <a href="${ctx}/module/crawler/delete.ehtm?linkid=${c.linkid}&type=${flag}&queryTime=${queryTime}">删除</a></td></tr>
  </c:forEach>
</table>
