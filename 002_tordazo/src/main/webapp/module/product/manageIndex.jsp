<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品管理</h3>
<p><a href="${ctx}/module/product/getTree.ehtm?isFlag=${isFlag}">产品分类</a> <a href="${ctx}/module/product/mProductIndex.ehtm?isFlag=${isFlag}&isquery=${isquery}&pro_name=${pro_name}">产品列表</a></p>
</body></html>
