<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><body>
<h3>导入模板 (${type == '2' ? 'TXT' : 'CSV'})</h3>
<c:if test="${sign == '1'}"><p>已保存。</p></c:if>
<form action="${ctx}/module/client/imp/savaStencil.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  <table border="1">
    <tr><th>字段</th><th>名称</th><th>长度</th><th>文件列</th></tr>
    <c:forEach items="${tabelInfoList}" var="r" varStatus="s">
    <tr><td>${r.dbColumn}</td><td>${r.temp}</td><td>${r.dbLength}</td>
        <td><select name="col${s.index}">
          <c:forEach begin="0" end="${fn:length(tabelInfoList) - 1}" var="i"><option value="Column${i}" ${r.exlColumn == ('Column' += i) ? 'selected' : ''}>第 ${i + 1} 列</option></c:forEach>
        </select><input type="hidden" name="rid${s.index}" value="${r.id}"/></td></tr>
    </c:forEach>
  </table>
  <input type="hidden" name="colh"/><input type="hidden" name="idh"/>
  <input type="submit" value="保存" onclick="var c=[],d=[];for(var i=0;this.form['col'+i];i++){c.push(this.form['col'+i].value);d.push(this.form['rid'+i].value);}this.form.colh.value=c.join(',');this.form.idh.value=d.join(',');"/>
</form>
<p><a href="${ctx}/module/client/imp/downFiles.ehtm">下载模板文件</a>
   <a href="${ctx}/module/client/imp/forwordEditStencil.ehtm?type=1">编辑 CSV 模板字段</a>
   <a href="${ctx}/module/client/imp/forwordClientCustom.ehtm">选择客户字段</a></p>
</body></html>
