<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单查询</h3>
<form action="${ctx}/module/zworkorder/zworkorderselect.ehtm" method="post">
  编号 <input type="text" name="id" value="${id}"/> 客户 <input type="text" name="cname" value="${cname}"/> 处理人 <input type="text" name="uname" value="${uname}"/>
  状态 <select name="gdstatus"><c:forEach items="${stateMap}" var="s"><option value="${s.key}" ${s.key == gdstatus ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  处理日期 <input type="text" name="post_time1" value="${post_time1}"/> 至 <input type="text" name="post_time2" value="${post_time2}"/>
  关键字 <input type="text" name="queryparam" value="${param.queryparam}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/zworkorder/initzworkorderadd.ehtm?type=add">新建工单</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/zworkorder/zworkorderselect.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="clientname" title="客户"/>
    <ec:column property="ywtypename" title="业务类型"/>
    <ec:column property="zxcontext" title="咨询内容"/>
    <ec:column property="gdstatusname" title="状态"/>
    <ec:column property="real_name" title="创建人"/>
    <ec:column property="create_time" title="创建时间"/>
    <ec:column property="post_use" title="处理人"/>
    <ec:column property="address" title="操作">
      <a href="${ctx}/module/zworkorder/initzworkorderadd.ehtm?type=detail&amp;wjid=${row.id}">查看</a>
      <a href="${ctx}/module/zworkorder/initzworkorderadd.ehtm?type=update&amp;wjid=${row.id}">修改</a>
      <a href="${ctx}/module/zworkorder/initzworkorderadd.ehtm?type=post&amp;wjid=${row.id}">流转</a>
      <a href="${ctx}/module/zworkorder/edit.ehtm?type=del&amp;wjid=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
