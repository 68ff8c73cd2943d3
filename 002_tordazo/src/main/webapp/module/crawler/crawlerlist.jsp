<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取结果${typeName}</h3>
<form action="${ctx}/module/crawler/crawlerLogList.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  网址 <input type="text" name="linkurl" value="${crawlerBean.linkurl}"/> 标题 <input type="text" name="title" value="${crawlerBean.title}"/>
  关键字 <input type="text" name="keyword" value="${crawlerBean.keyword}"/> 电话 <input type="text" name="telephone" value="${crawlerBean.telephone}"/>
  手机 <input type="text" name="mobile" value="${crawlerBean.mobile}"/> 传真 <input type="text" name="fax" value="${crawlerBean.fax}"/>
  邮箱 <input type="text" name="mail" value="${crawlerBean.mail}"/>
  时间 <input type="text" name="linktime" value="${crawlerBean.linktime}"/>-<input type="text" name="linktime1" value="${crawlerBean.linktime1}"/>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>标题</th><th>网址</th><th>关键字</th><th>电话</th><th>手机</th><th>传真</th><th>邮箱</th><th>时间</th><c:if test="${type == '2'}"><th>操作</th></c:if></tr>
  <c:forEach items="${itemlist}" var="c">
  <tr><td>${c.title}</td><td>${c.linkurl}</td><td>${c.keyword}</td><td>${c.telephone}</td><td>${c.mobile}</td><td>${c.fax}</td><td>${c.mail}</td><td>${c.linktime}</td>
      <c:if test="${type == '2'}"><td><a href="${ctx}/module/crawler/crawlerGoto.ehtm?id=${c.linkid}">修改</a>
          <a href="${ctx}/module/crawler/crawlerDel.ehtm?id=${c.linkid}">删除</a></td></c:if></tr>
  </c:forEach>
</table>
</body></html>
