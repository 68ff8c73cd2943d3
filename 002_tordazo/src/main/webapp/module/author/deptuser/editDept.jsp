<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.dept_id ? '新增部门' : '修改部门'}</h3>
<form action="${ctx}/module/author/deptuser/saveDept.ehtm" method="post">
  <input type="hidden" name="dept_id" value="${dform.dept_id}"/>
  <input type="hidden" name="parent_id" value="${dform.parent_id}"/>
  <input type="hidden" name="dept_type" value="${dform.dept_type}"/>
  <input type="hidden" name="dept_lv" value="${empty dform.dept_id ? dform.dept_level - 1 : dform.dept_level}"/>
  级别 <select name="dept_level"><c:forEach items="${deptLevelMap}" var="m"><option value="${m.key}" ${m.key == dform.dept_level ? 'selected' : ''}>${m.value}</option></c:forEach>
    <c:if test="${empty deptLevelMap[dform.dept_level]}"><option value="${dform.dept_level}" selected>${dform.dept_level}</option></c:if></select><br/>
  名称 <input type="text" name="dept_name" value="${dform.dept_name}"/><br/>
  标识 <input type="text" name="dept_identify" value="${dform.dept_identify}"/><br/>
  编号 <input type="text" name="dept_no" value="${dform.dept_no}"/><br/>
  电话 <input type="text" name="dept_phone" value="${dform.dept_phone}"/><br/>
  状态 <select name="dept_state"><c:forEach items="${deptStateMap}" var="m"><option value="${m.key}" ${m.key == dform.dept_state ? 'selected' : ''}>${m.value}</option></c:forEach></select><br/>
  区号 <input type="text" name="dept_areacode" value="${dform.dept_areacode}"/><br/>
  地区 <input type="text" name="dept_area" value="${dform.dept_area}"/><br/>
  分机号长度 <input type="text" name="dept_extlen" value="${dform.dept_extlen}"/><br/>
  CTI服务器 <input type="text" name="cti_server" value="${dform.cti_server}"/><br/>
  SIP服务器 <input type="text" name="sip_server" value="${dform.sip_server}"/><br/>
  最大分机数 <input type="text" name="maxExtCount" value="${dform.maxExtCount}"/><br/>
  备注 <input type="text" name="remark" value="${dform.remark}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
