<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>未分配客户查询</h3>
<form action="${ctx}/module/client/maintain/list.ehtm" method="post">
  <input type="hidden" name="type" value="query"/>
  <input type="hidden" name="assigntype" value="${assigntype}"/>
  <input type="hidden" name="assign_agent" value="0"/>
  客户编号 <input type="text" name="id"/> 姓名/单位 <input type="text" name="name"/> 联系方式 <input type="text" name="contact"/>
  创建时间 <input type="text" name="c_time" size="10"/> 至 <input type="text" name="c_time1" size="10"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
</body></html>
