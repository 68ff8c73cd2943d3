<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第四步：重复过滤</h3>
<c:if test="${info != '1'}">
<form action="${ctx}/module/client/clean/fourth.ehtm" method="post">
  <input type="hidden" name="bid" value="${formBean.bid}"/><input type="hidden" name="num" value="${formBean.num}"/>
  <p>批次 ${formBean.bid}，待清洗 ${formBean.num} 条。按以下条件：</p>
  <label><input type="checkbox" name="cname" value="1" ${not empty formBean.cname ? 'checked' : ''}/>姓名相同</label>
  <label><input type="checkbox" name="telephone" value="1" ${not empty formBean.telephone ? 'checked' : ''}/>手机相同</label>
  <label><input type="checkbox" name="cidcardno" value="1" ${not empty formBean.cidcardno ? 'checked' : ''}/>身份证相同</label>
  <label><input type="checkbox" name="homephone" value="1" ${not empty formBean.homephone ? 'checked' : ''}/>电话相同</label>
  <label><input type="checkbox" name="email" value="1" ${not empty formBean.email ? 'checked' : ''}/>邮箱相同</label>
  <br/><input type="submit" value="检查"/>
</form>
</c:if>
<c:if test="${info == '1'}">
<p>共 ${allNum} 条，通过 ${succNum} 条，<a href="${ctx}/module/client/clean/repeatList.ehtm">未通过的数据</a></p>
<form action="${ctx}/module/client/clean/toFifth.ehtm" method="post">
  <input type="hidden" name="succNum" value="${succNum}"/><input type="hidden" name="failNum" value="${allNum - succNum}"/>
  <input type="hidden" name="taskId_notNull" value="${taskId_NotNull}"/><input type="submit" value="下一步"/>
</form>
</c:if>
</body></html>
