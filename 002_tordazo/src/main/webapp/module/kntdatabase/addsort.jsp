<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识分类</h3>
<form action="${ctx}/module/kntdatabase/saveSort.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="pid" value="${dform.pid}"/>
  <c:if test="${tag == '1'}">上级 <input type="text" name="fatherid" value="${fatherid}"/> (${fathername}) <a href="${ctx}/module/kntdatabase/selectTree.ehtm?parentId=${dform.id}">选择</a><br/></c:if>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  排序 <input type="text" name="knt_grada" value="${dform.knt_grada}"/><br/>
  说明 <textarea name="depict">${dform.depict}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
