<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>目录</h3>
<form action="${ctx}/module/knowledge/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="pid" value="${dform.pid}"/>
  <input type="hidden" name="sort_id" value="${empty dform.sort_id ? sort_id : dform.sort_id}"/>
  <input type="hidden" name="sign" value="${empty dform.sign ? '0' : dform.sign}"/>
  <input type="hidden" name="contenttag" value="${empty dform.contenttag ? '0' : dform.contenttag}"/>
  <input type="hidden" name="rtable" value="${rtable}"/>
  <c:if test="${tag == '1'}">上级 <input type="text" name="fatherid" value="${fatherid}"/> (${fathername})<br/></c:if>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  排序 <input type="text" name="knt_grada" value="${dform.knt_grada}"/><br/>
  说明 <textarea name="depict">${dform.depict}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
