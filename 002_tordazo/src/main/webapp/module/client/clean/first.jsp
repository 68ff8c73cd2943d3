<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第一步：选择导入批次</h3>
<form action="${ctx}/module/client/clean/first.ehtm" method="post">批次号 <input type="text" name="bid" value="${formBean.bid}"/> <input type="submit" value="选择"/>
  <a href="${ctx}/module/client/clean/chooseList.ehtm?type=2">查找批次</a></form>
<c:if test="${info == '1'}">
<p>批次 ${sBean.bid} ${sBean.bname}，导入人 ${username[sBean.impempid]}，导入 ${sBean.sumnum} 条，成功 ${sBean.sucnum} 条，失败 ${sBean.impfail} 条；下一步：${buName}</p>
<form action="${ctx}/module/client/clean/toSecond.ehtm" method="post">
  <input type="hidden" name="bid" value="${sBean.bid}"/><input type="hidden" name="num" value="${sBean.sucnum}"/>
  <input type="hidden" name="state" value="${sBean.filterstate}"/><input type="submit" value="继续清洗"/>
</form>
<form action="${ctx}/module/client/clean/toSecond.ehtm" method="post">
  <input type="hidden" name="bid" value="${sBean.bid}"/><input type="hidden" name="num" value="${sBean.sucnum}"/>
  <input type="hidden" name="state" value="0"/><input type="submit" value="重新清洗"/>
</form>
<p><a href="${ctx}/module/client/clean/tongji.ehtm?bid=${sBean.bid}">批次统计</a></p>
</c:if>
</body></html>
