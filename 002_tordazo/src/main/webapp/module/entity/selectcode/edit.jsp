<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.id == 0 ? '新增代码' : '修改代码'}</h3>
<c:if test="${not empty reg1}"><p>${reg1}</p></c:if>
<form action="${ctx}/module/entity/selectcode/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="p_id" value="${dform.p_id}"/>
  <input type="hidden" name="sign" value="${dform.sign}"/>
  <input type="hidden" name="edit" value="${edit}"/>
  <input type="hidden" name="fc" value="${fc}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  值 <input type="text" name="value" value="${dform.value}"/><br/>
  顺序 <input type="text" name="pc" value="${dform.pc}"/><br/>
  说明 <input type="text" name="description" value="${dform.description}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
