<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增提醒' : '修改提醒'}</h3>
<form action="${ctx}/module/entity/remind/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="create_time" value="${dform.create_time}"/>
  <input type="hidden" name="status" value="${empty dform.status ? '0' : dform.status}"/>
  标题 <input type="text" name="title" value="${dform.title}"/><br/>
  提醒时间（yyyy-MM-dd HH:mm） <input type="text" name="receive_time" value="${dform.receive_time}"/><br/>
  内容 <textarea name="content" rows="4" cols="50">${dform.content}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
