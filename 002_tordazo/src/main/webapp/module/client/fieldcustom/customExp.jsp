<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户导出字段</h3>
<form action="${ctx}/module/client/fieldcustom/savecustomExp.ehtm" method="post"
      onsubmit="var a=[];for(var i=0;i<this.elements.length;i++){var e=this.elements[i];if(e.name=='exp'&&e.checked)a.push(e.value);}this.fieldArray.value=a.join(',');">
<input type="hidden" name="fieldArray" value=""/>
<c:forEach items="${itemlist}" var="f">
  <label><input type="checkbox" name="exp" value="${f.field_name}" ${f.if_exp == '1' ? 'checked' : ''}/>${f.now_cname}</label><br/>
</c:forEach>
<input type="submit" value="保存"/>
</form>
</body></html>
