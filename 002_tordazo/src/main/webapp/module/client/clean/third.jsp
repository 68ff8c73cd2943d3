<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第三步：格式过滤</h3>
<c:if test="${info != '1'}">
<form action="${ctx}/module/client/clean/third.ehtm" method="post">
  <input type="hidden" name="bid" value="${formBean.bid}"/><input type="hidden" name="num" value="${formBean.num}"/>
  <p>批次 ${formBean.bid}，待清洗 ${formBean.num} 条。按以下条件：</p>
  <label><input type="checkbox" name="tel_num" value="1" ${not empty formBean.tel_num ? 'checked' : ''}/>手机为数字</label>
  <label><input type="checkbox" name="tel_length" value="1" ${not empty formBean.tel_length ? 'checked' : ''}/>手机11位</label>
  <label><input type="checkbox" name="cidcardnoo" value="1" ${not empty formBean.cidcardnoo ? 'checked' : ''}/>身份证18位</label>
  <label><input type="checkbox" name="homephone" value="1" ${not empty formBean.homephone ? 'checked' : ''}/>电话为数字</label>
  <label><input type="checkbox" name="homephonet" value="1" ${not empty formBean.homephonet ? 'checked' : ''}/>电话11位</label>
  <label><input type="checkbox" name="cname" value="1" ${not empty formBean.cname ? 'checked' : ''}/>姓名非纯字母</label>
  <label><input type="checkbox" name="fax" value="1" ${not empty formBean.fax ? 'checked' : ''}/>传真为数字</label>
  <label><input type="checkbox" name="email" value="1" ${not empty formBean.email ? 'checked' : ''}/>邮箱格式</label>
  <br/><input type="submit" value="检查"/>
</form>
</c:if>
<c:if test="${info == '1'}">
<p>共 ${allNum} 条，通过 ${succNum} 条，<a href="${ctx}/module/client/clean/noFormatList.ehtm">未通过的数据</a></p>
<form action="${ctx}/module/client/clean/toFourth.ehtm" method="post">
  <input type="hidden" name="succNum" value="${succNum}"/><input type="hidden" name="failNum" value="${allNum - succNum}"/>
  <input type="hidden" name="taskId_notNull" value="${taskId_NotNull}"/><input type="submit" value="下一步"/>
</form>
</c:if>
</body></html>
