<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>开关灯</h3>
<p>当前：${subButton}</p>
<form action="${ctx}/module/turn/turn_lights/editTurnLights.ehtm" method="post">
  <input type="hidden" name="id" value="${trunLishts.id}"/>
  <label><input type="radio" name="turn_lights" value="6" ${trunLishts.value == '6' ? 'checked' : ''}/>关灯</label>
  <label><input type="radio" name="turn_lights" value="1" ${trunLishts.value != '6' ? 'checked' : ''}/>开灯</label><br/>
  <label><input type="checkbox" name="userRole" value="0"/>员工</label>
  <label><input type="checkbox" name="userRole" value="1"/>管理员</label><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
