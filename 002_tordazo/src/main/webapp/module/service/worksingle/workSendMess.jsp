<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile}督办 ${wjid}</h3>
<%@ include file="steps_part.jspf"%>
<form action="${ctx}/module/service/worksingle/workMonitor.ehtm" method="post">
  <input type="hidden" name="id" value="${wcid}"/><input type="hidden" name="wjid" value="${wjid}"/><input type="hidden" name="type" value="${typeStr}"/>
  <input type="hidden" name="user_id" value="${user_id}"/><input type="hidden" name="user_name" value="${user_name}"/>
  标题 <input type="text" name="notifytitle" size="40" value="工单督办"/><br/>
  内容 <textarea name="notifycontent" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="发送督办"/>
</form>
</body></html>
