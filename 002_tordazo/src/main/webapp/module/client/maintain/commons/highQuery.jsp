<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>高级查询</h3>
<form action="${ctx}/module/client/maintain/list.ehtm" method="post">
  <input type="hidden" name="type" value="query"/>
  客户编号 <input type="text" name="id"/> 姓名/单位 <input type="text" name="name"/> 联系方式 <input type="text" name="contact"/><br/>
  性别 <select name="sex"><option value="">--请选择--</option><c:forEach items="${sex}" var="s"><option value="${s.key}">${s.value}</option></c:forEach></select>
  分配 <select name="isassign"><option value="">全部</option><option value="1">已分配</option><option value="0">未分配</option></select><br/>
  创建时间 <input type="text" name="c_time" size="10"/> 至 <input type="text" name="c_time1" size="10"/>
  生日 <input type="text" name="birthdate" size="10"/> 至 <input type="text" name="birthdate1" size="10"/> (yyyy-MM-dd)<br/>
  <input type="submit" value="查询"/>
</form>
</body></html>
