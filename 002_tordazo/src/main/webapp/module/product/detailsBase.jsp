<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品基本信息</h3>
<table border="1">
  <tr><th>ID</th><td>${productBean.pro_tid}</td></tr>
  <tr><th>分类</th><td>${productBean.pro_brandName} / ${productBean.pro_clsName}</td></tr>
  <tr><th>编号</th><td>${productBean.pro_no}</td></tr>
  <tr><th>名称</th><td>${productBean.pro_name}</td></tr>
  <tr><th>标题</th><td>${productBean.pro_title}</td></tr>
  <tr><th>颜色</th><td>${productBean.pro_color}</td></tr>
  <tr><th>单价</th><td>${productBean.pro_unitprice}</td></tr>
  <tr><th>规格</th><td>${productBean.pro_standard}</td></tr>
  <tr><th>重量</th><td>${productBean.pro_weight}</td></tr>
  <tr><th>保修</th><td>${productBean.pro_warranty}</td></tr>
  <tr><th>供应商</th><td>${productBean.pro_supplier}</td></tr>
  <tr><th>生产厂家</th><td>${productBean.pro_makefirm}</td></tr>
  <tr><th>产地</th><td>${productBean.pro_madeOrigin}</td></tr>
  <tr><th>销售方式</th><td>${productBean.pro_saleMode}</td></tr>
  <tr><th>上架日期</th><td>${productBean.pro_putawaydate}</td></tr>
  <tr><th>简介</th><td>${productBean.pro_summary}</td></tr>
  <tr><th>状态</th><td>${stStateMap[productBean.pro_state]}</td></tr>
  <tr><th>库存</th><td>${productBean.pro_quantity}</td></tr>
  <tr><th>附件</th><td><c:if test="${not empty attachment}"><a href="${ctx}/module/product/downFiles.ehtm?filename=${productBean.pro_filepath}">${attachment}</a></c:if></td></tr>
</table>
${formHtmlStr}
</body></html>
