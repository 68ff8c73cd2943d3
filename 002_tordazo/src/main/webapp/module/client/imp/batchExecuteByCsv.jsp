<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>CSV 文件导入</h3>
<form action="${ctx}/module/client/imp/executeBatchCSV.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="tid" value="${formBean.tid}"/>
  <input type="hidden" name="btype" value="${formBean.btype}"/>
  批次名称 <input type="text" name="bname" value="${formBean.bname}"/><br/>
  起始行 <input type="text" name="startRowId" value="${formBean.startRowId}"/><br/>
  导出数 <input type="text" name="bexportNum" value="${formBean.bexportNum}"/><br/>
  来源 <select name="origin"><c:forEach items="${origin}" var="o"><option value="${o.key}">${o.value}</option></c:forEach></select><br/>
  录入类型 <input type="text" name="phone_type" value="${formBean.phone_type}"/><br/>
  重复号码 <select name="falg"><option value="0">过滤重复号码</option><option value="1">直接导入</option></select><br/>
  客户分组编号 <input type="text" name="typeid" value=""/><br/>
  文件 <input type="file" name="bfile"/> (GBK 编码, 逗号分隔)<br/>
  <input type="submit" value="导入"/>
</form>
<p><a href="${ctx}/module/client/imp/downFiles.ehtm">下载导入模板</a> (先打开 <a href="${ctx}/module/client/imp/showStencil.ehtm?type=1">导入模板</a>)</p>
</body></html>
