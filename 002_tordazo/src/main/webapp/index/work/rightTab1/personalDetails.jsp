<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${dform.name} ${dform.sex} ${dform.identify_id}<br/>手机 ${dform.mobile}，电话 ${dform.home_tel} ${dform.com_tel}，邮箱 ${dform.email}<br/>
单位 ${dform.com_name} ${dform.position}，地址 ${dform.home_address}<br/>${dform.ctype} ${dform.remark}</p>
<c:if test="${not empty param.iframeId and not empty dform}">
<form action="${ctx}/module/callout/saveRecord.ehtm" method="post">
  <input type="hidden" name="iframeId" value="${param.iframeId}"/>
  <input type="hidden" name="unique_id" value="${dform.unique_id}"/>
  意向 <input type="text" name="astate" value="1"/> 结果 <input type="text" name="cstate1" value="1"/> <input type="text" name="cstate2"/><br/>
  记录 <textarea name="crecordlog" rows="3" cols="60"></textarea><br/>
  <label><input type="checkbox" name="wstate" value="9"/> 完成（不再跟进）</label>
  <input type="submit" value="保存通话结果"/>
</form>
</c:if>
</body></html>
