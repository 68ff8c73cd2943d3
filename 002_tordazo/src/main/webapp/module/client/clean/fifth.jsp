<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第五步：入库比对</h3>
<c:if test="${info != '1'}">
<form action="${ctx}/module/client/clean/fifth.ehtm" method="post">
  <input type="hidden" name="bid" value="${formBean.bid}"/><input type="hidden" name="num" value="${formBean.num}"/>
  <p>批次 ${formBean.bid}，待比对 ${formBean.num} 条。与已有客户比对：</p>
  <label><input type="checkbox" name="telephone" value="1"/>手机</label>
  <label><input type="checkbox" name="cname" value="1"/>姓名</label>
  <label><input type="checkbox" name="homephone" value="1"/>电话</label>
  <label><input type="checkbox" name="email" value="1"/>邮箱</label>
  <label><input type="checkbox" name="cidcardno" value="1"/>身份证</label>
  <br/><input type="submit" value="比对"/>
</form>
</c:if>
<c:if test="${info == '1'}">
<p>共 ${allNum} 条，与已有客户重复 ${failNum} 条，<a href="${ctx}/module/client/clean/failSixList.ehtm">重复的数据</a></p>
<form action="${ctx}/module/client/clean/sixth.ehtm" method="post">
  <input type="hidden" name="taskId_notNull" value="${taskId_NotNull}"/><input type="hidden" name="type" value="1"/>
  <label><input type="radio" name="falg" value="1" checked="checked"/>重复的不入库</label>
  <label><input type="radio" name="falg" value="0"/>全部入库</label>
  <input type="submit" value="入库"/>
</form>
</c:if>
</body></html>
