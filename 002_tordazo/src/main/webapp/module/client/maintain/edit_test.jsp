<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty perform.cid ? '新增客户' : '修改客户'}</h3>
<form action="${ctx}/module/client/maintain/saveClient.ehtm" method="post">
  <input type="hidden" name="ceid" value="${perform.ceid}"/>
  <input type="hidden" name="id" value="${perform.id}"/>
  <input type="hidden" name="temp1" value="${perform.temp1}"/>
  <input type="hidden" name="temp2" value="${perform.temp2}"/>
  <input type="hidden" name="ctype" value="${perform.ctype}"/>
  <input type="hidden" name="isFlag" value="${isFlag}"/>
  <input type="hidden" name="set_assign_agent" value="${set_assign_agent}"/>
  ${htmlCode}
  <p>客户状态 <select name="contect_state"><option value="">--请选择--</option>
    <c:forEach items="${cstate1Map}" var="s"><option value="${s.key}" ${s.key == perform.contect_state ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  状态说明 <select name="cstatename1"><option value="">请选择</option>
    <c:forEach items="${cstate2Map}" var="s"><option value="${s.value}" ${s.value == perform.cstatename1 ? 'selected' : ''}>${s.value}</option></c:forEach></select></p>
  <p>分配 <label><input type="radio" name="fprsel" value="" checked="checked"/>不分配</label>
    <label><input type="radio" name="fprsel" value="1"/>分配给我</label></p>
  <input type="submit" value="保存"/>
</form>
</body></html>
