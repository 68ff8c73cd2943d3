<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识</h3>
<p>${fileFail}</p>
<form action="${ctx}/module/kntdatabase/saveQue.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="id" value="${datasForm.id}"/>
  <input type="hidden" name="toPid" value="${toPid}"/>
  <input type="hidden" name="knt_tag" value="${knt_tag}"/>
  <input type="hidden" name="creatperson" value="${datasForm.creatperson}"/>
  <input type="hidden" name="creattime" value="${datasForm.creattime}"/>
  <input type="hidden" name="readcount" value="${datasForm.readcount}"/>
  <input type="hidden" name="knt_prime" value="${datasForm.knt_prime}"/>
  分类 <input type="text" name="treeid" value="${datasForm.treeid}"/><br/>
  标题 <input type="text" name="name" value="${datasForm.name}"/><br/>
  关键词 <input type="text" name="keywords" value="${datasForm.keywords}"/> (逗号分隔)<br/>
  有效期至 <input type="text" name="availabletime" value="${datasForm.availabletime}"/> (yyyy-MM-dd)<br/>
  审核 <select name="examine_type"><option value="0">未审核</option><option value="1" ${datasForm.examine_type == '1' ? 'selected' : ''}>通过</option></select><br/>
  摘要 <textarea name="depict">${datasForm.depict}</textarea><br/>
  内容 <textarea name="content" rows="8" cols="60">${datasForm.content}</textarea><br/>
  纯文本 <textarea name="textcontent" rows="4" cols="60">${datasForm.textcontent}</textarea><br/>
  附件 <input type="file" name="namefile"/> ${datasForm.adjunct} <c:if test="${not empty datasForm.adjunct}"><input type="checkbox" name="is_delfile" value="1"/>删除附件</c:if><br/>
  关联知识编号(逗号分隔) <input type="text" name="urlid"/><br/>
  <input type="submit" value="保存"/>
</form>
<c:if test="${not empty urllist}"><h4>关联知识</h4><ul><c:forEach items="${urllist}" var="u"><li>${u.name} <a href="${ctx}/module/kntdatabase/delURL.ehtm?knt_grada=${u.knt_grada}">取消关联</a></li></c:forEach></ul></c:if>
</body></html>
