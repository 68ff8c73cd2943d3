<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>价格: ${productPrice.pro_name}</h3>
<p>${result}</p>
<form action="${ctx}/module/product/saveProduct.ehtm" method="post">
  <input type="hidden" name="pri_tid" value="${productPrice.pri_tid}"/>
  <input type="hidden" name="pri_productid" value="${productPrice.pri_productid}"/>
  <input type="hidden" name="pro_tid" value="${productPrice.pri_productid}"/>
  市场价 <input type="text" name="pri_market" value="${productPrice.pri_market}"/><br/>
  批发价 <input type="text" name="pri_wholesale" value="${productPrice.pri_wholesale}"/><br/>
  最高零售价 <input type="text" name="pri_maxretail" value="${productPrice.pri_maxretail}"/><br/>
  最低零售价 <input type="text" name="pri_minretail" value="${productPrice.pri_minretail}"/><br/>
  最高批发价 <input type="text" name="pri_maxwholesale" value="${productPrice.pri_maxwholesale}"/><br/>
  最低批发价 <input type="text" name="pri_minwholesale" value="${productPrice.pri_minwholesale}"/><br/>
  最高价 <input type="text" name="pri_tiptop" value="${productPrice.pri_tiptop}"/><br/>
  最低价 <input type="text" name="pri_lowest" value="${productPrice.pri_lowest}"/><br/>
  分期 <input type="text" name="pri_bystages" value="${productPrice.pri_bystages}"/><br/>
  <h4>销售渠道</h4>
  <c:forEach items="${proChnanels}" var="c"><input type="hidden" name="chnanel_id" value="${c.chnanel_id}"/>渠道 <input type="text" name="channel" value="${c.channel}"/> 价格 <input type="text" name="channel_pice" value="${c.channel_pice}"/> 说明 <input type="text" name="channel_mark" value="${c.channel_mark}"/><br/></c:forEach>
  <input type="hidden" name="chnanel_id" value=""/>渠道 <input type="text" name="channel"/> 价格 <input type="text" name="channel_pice"/> 说明 <input type="text" name="channel_mark"/><br/>
  <h4>竞争对手</h4>
  <c:forEach items="${proCompetitors}" var="c"><input type="hidden" name="compet_id" value="${c.compet_id}"/>对手 <input type="text" name="competitors" value="${c.competitors}"/> 产品 <input type="text" name="comp_product" value="${c.comp_product}"/> 价格 <input type="text" name="comp_price" value="${c.comp_price}"/> 说明 <input type="text" name="comp_mark" value="${c.comp_mark}"/><br/></c:forEach>
  <input type="hidden" name="compet_id" value=""/>对手 <input type="text" name="competitors"/> 产品 <input type="text" name="comp_product"/> 价格 <input type="text" name="comp_price"/> 说明 <input type="text" name="comp_mark"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
