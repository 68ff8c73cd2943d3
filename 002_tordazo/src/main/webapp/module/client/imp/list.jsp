<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户导入任务</h3>
<form action="${ctx}/module/client/imp/list.ehtm" method="post">
  <input type="hidden" name="flag" value="1"/>
  任务名称 <input type="text" name="tname" value="${formBean.tname}"/>
  状态 <select name="state"><option value="">全部</option><option value="0" ${formBean.state == '0' ? 'selected' : ''}>启用</option><option value="1" ${formBean.state == '1' ? 'selected' : ''}>停用</option></select>
  创建人 <input type="text" name="empname" value="${param.empname}"/>
  创建时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/client/imp/edit.ehtm?id=0&type=add">新建任务</a>
   <a href="${ctx}/module/client/imp/executeGotoCSV.ehtm?id=0">CSV 导入</a>
   <a href="${ctx}/module/client/imp/batch_index.ehtm">导入批次</a>
   <a href="${ctx}/module/client/imp/showStencil.ehtm?type=1">CSV 模板</a>
   <a href="${ctx}/module/client/imp/showStencil.ehtm?type=2">TXT 模板</a>
   <a href="${ctx}/module/client/imp/impProject.ehtm">项目导入</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="tid" title="编号"/>
    <ec:column property="tname" title="任务名称"/>
    <ec:column property="state" title="状态">${row.state == '1' ? '停用' : '启用'}</ec:column>
    <ec:column property="stime" title="开始"/>
    <ec:column property="etime" title="结束"/>
    <ec:column property="exportNum" title="导入上限"/>
    <ec:column property="employeeId" title="创建人"/>
    <ec:column property="ctime" title="创建时间"/>
    <ec:column property="tname" title="操作">
      <a href="${ctx}/module/client/imp/executeinfo.ehtm?id=${row.tid}">详情</a>
      <a href="${ctx}/module/client/imp/edit.ehtm?id=${row.tid}&type=update">修改</a>
      <a href="${ctx}/module/client/imp/control.ehtm?id=${row.tid}&type=${row.state == '1' ? '0' : '1'}">${row.state == '1' ? '启用' : '停用'}</a>
      <a href="${ctx}/module/client/imp/executeIndex.ehtm?id=${row.tid}&falg=1">导入</a>
      <a href="${ctx}/module/client/imp/batchStatistics.ehtm?id=${row.tid}">批次统计</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
