<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>编辑产品</h3>
<p>${result} ${fileFail}</p>
<form action="${ctx}/module/product/saveProduct.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="pro_tid" value="${productBean.pro_tid}"/>
  <input type="hidden" name="pri_tid" value="${productBean.pri_tid}"/>
  分类 <input type="text" name="pro_clsId" value="${productBean.pro_clsId}"/> 品牌 <input type="text" name="pro_brandId" value="${productBean.pro_brandId}"/><br/>
  编号 <input type="text" name="pro_no" value="${productBean.pro_no}"/><br/>
  名称 <input type="text" name="pro_name" value="${productBean.pro_name}"/><br/>
  标题 <input type="text" name="pro_title" value="${productBean.pro_title}"/><br/>
  颜色 <input type="text" name="pro_color" value="${productBean.pro_color}"/><br/>
  单价 <input type="text" name="pro_unitprice" value="${productBean.pro_unitprice}"/><br/>
  规格 <input type="text" name="pro_standard" value="${productBean.pro_standard}"/><br/>
  重量 <input type="text" name="pro_weight" value="${productBean.pro_weight}"/><br/>
  保修 <input type="text" name="pro_warranty" value="${productBean.pro_warranty}"/><br/>
  供应商 <input type="text" name="pro_supplier" value="${productBean.pro_supplier}"/><br/>
  生产厂家 <input type="text" name="pro_makefirm" value="${productBean.pro_makefirm}"/><br/>
  产地 <input type="text" name="pro_madeOrigin" value="${productBean.pro_madeOrigin}"/><br/>
  销售方式 <input type="text" name="pro_saleMode" value="${productBean.pro_saleMode}"/><br/>
  上架日期 <input type="text" name="pro_putawaydate" value="${productBean.pro_putawaydate}"/><br/>
  简介 <input type="text" name="pro_summary" value="${productBean.pro_summary}"/><br/>
  状态 <select name="pro_state"><c:forEach items="${stStateMap}" var="s"><option value="${s.key}" ${s.key == productBean.pro_state ? 'selected' : ''}>${s.value}</option></c:forEach></select><br/>
  市场价 <input type="text" name="pri_market" value="${productBean.pri_market}"/> 批发价 <input type="text" name="pri_wholesale" value="${productBean.pri_wholesale}"/> 最低价 <input type="text" name="pri_lowest" value="${productBean.pri_lowest}"/><br/>
  图片 <input type="file" name="productImage"/> 附件 <input type="file" name="filePath"/> ${attachment}<br/>
  ${formHtmlStr}
  <input type="submit" value="保存"/>
</form>
<c:if test="${not empty productBean.pro_tid}"><p><a href="${ctx}/module/product/detailsPrice.ehtm?type=edit&pro_tid=${productBean.pro_tid}">价格</a></p></c:if>
</body></html>
