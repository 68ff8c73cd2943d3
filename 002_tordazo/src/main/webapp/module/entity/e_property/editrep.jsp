<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增属性' : '修改属性'}</h3>
<form action="${ctx}/module/entity/e_property/saverep.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="p_cid" value="${dform.p_cid}"/>
  <input type="hidden" name="p_iskey" value="${dform.p_iskey}"/>
  名称 <input type="text" name="p_name" value="${dform.p_name}"/><br/>
  标签 <input type="text" name="p_label" value="${dform.p_label}"/><br/>
  类型 <select name="p_type"><option value="1">文本</option><option value="2" ${dform.p_type == '2' ? 'selected' : ''}>下拉</option>
    <option value="3" ${dform.p_type == '3' ? 'selected' : ''}>多行文本</option><option value="4" ${dform.p_type == '4' ? 'selected' : ''}>隐藏</option>
    <option value="6" ${dform.p_type == '6' ? 'selected' : ''}>日期</option></select><br/>
  字段 <select name="p_position"><c:if test="${not empty dform.p_position}"><option value="${dform.p_position}" selected>${dform.p_position}</option></c:if>
    <c:forEach items="${position}" var="m"><option value="${m.key}">${m.value}</option></c:forEach></select><br/>
  顺序 <input type="text" name="p_pc" value="${dform.p_pc}"/><br/>
  长度 <input type="text" name="p_length" value="${empty dform.p_length ? '20' : dform.p_length}"/><br/>
  下拉代码 <input type="text" name="p_selectcode" value="${dform.p_selectcode}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
