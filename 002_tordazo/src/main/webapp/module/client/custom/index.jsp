<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>自定义查询</h3>
<c:if test="${isclose == '1'}"><p>保存成功</p></c:if>
<p>已保存的条件值：<c:forEach items="${customlist}" var="c"> ${c.content}</c:forEach></p>
<form action="${ctx}/module/client/maintain/customsave.ehtm" method="post"
      onsubmit="var r=this.querySelectorAll('tr.c'),t=[],w=[],v=[],l=[];for(var i=0;i<r.length;i++){var s=r[i].getElementsByTagName('select'),x=r[i].getElementsByTagName('input')[0];if(s[0].value){t.push(s[0].value);w.push(s[1].value);v.push(x.value);l.push(s[2].value);}}this.title.value=t.join(',');this.work.value=w.join(',');this.content.value=v.join(',');this.relation.value=l.join(',');return t.length>0;">
  <input type="hidden" name="flag" value="${type}"/>
  <input type="hidden" name="showtype" value="${showtype}"/>
  <input type="hidden" name="title"/><input type="hidden" name="work"/><input type="hidden" name="content"/><input type="hidden" name="relation"/>
  <table border="1"><tr><th>指标</th><th>运算</th><th>值</th><th>关系</th></tr>
  <c:forEach begin="1" end="3">
  <tr class="c"><td><select><option value=""></option><c:forEach items="${targetlist}" var="t"><option value="${t.name}">${t.name}</option></c:forEach></select></td>
    <td><select><c:forEach items="=,<>,>,<,like" var="o"><option value="${o}"><c:out value="${o}"/></option></c:forEach></select></td>
    <td><input type="text"/></td><td><select><option>and</option><option>or</option></select></td></tr>
  </c:forEach>
  </table>
  <input type="submit" value="保存"/>
</form>
</body></html>
