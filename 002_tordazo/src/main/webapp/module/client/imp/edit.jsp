<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><body>
<h3>导入任务</h3>
<form action="${ctx}/module/client/imp/save.ehtm" method="post">
  <input type="hidden" name="tid" value="${formBean.tid}"/>
  <input type="hidden" name="ctime" value="${formBean.ctime}"/>
  任务名称 <input type="text" name="tname" value="${formBean.tname}"/><br/>
  级别 <input type="text" name="tlevel" value="${formBean.tlevel}"/><br/>
  导入上限 <input type="text" name="exportNum" value="${formBean.exportNum}"/><br/>
  开始日期 <input type="text" name="stime" value="${fn:substring(formBean.stime, 0, 10)}"/><br/>
  结束日期 <input type="text" name="etime" value="${fn:substring(formBean.etime, 0, 10)}"/><br/>
  说明 <input type="text" name="explains" value="${formBean.explains}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
