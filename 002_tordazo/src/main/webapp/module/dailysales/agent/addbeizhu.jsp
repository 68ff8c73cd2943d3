<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>备注 ${newClientBean.cname}</h3>
<form action="${ctx}/module/dailysales/agent/addbeizhu.ehtm" method="post">
  <input type="hidden" name="id" value="${id}"/>
  备注 <input type="text" name="beizhu" value="${beizu}"/> 提醒时间 <input type="text" name="yuyuetime"/>
  <input type="submit" value="保存"/>
</form>
<p><a href="${ctx}/module/dailysales/agent/initaddbeizhu.ehtm?id=${id}&flag=${flag}">刷新</a></p>
<ul>
<c:forEach items="${list}" var="r">
  <li>${r.createtime} ${r.username}：${r.remark}
    <a href="${ctx}/module/dailysales/agent/delbeizhu.ehtm?id=${id}&rid=${r.id}&flag=${flag}">删除</a></li>
</c:forEach>
</ul>
</body></html>
