<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>话费计费</h3>
<c:set var="b0" value="${null}"/><c:set var="b1" value="${null}"/>
<c:forEach items="${pBillings}" var="b"><c:if test="${b.flag == '0'}"><c:set var="b0" value="${b}"/></c:if><c:if test="${b.flag == '1'}"><c:set var="b1" value="${b}"/></c:if></c:forEach>
<form action="${ctx}/module/entity/billing/saveBilling.ehtm" method="post">
  <h4>市话</h4>
  <input type="hidden" name="id_0" value="${b0.id}"/><input type="hidden" name="flag_0" value="0"/>
  <label><input type="radio" name="type_0" value="0" ${b0.type == '0' ? 'checked' : ''}/> 按分钟 <input type="text" name="bill_value1" value="${b0.type == '0' ? b0.bill_value1 : ''}"/></label><br/>
  <label><input type="radio" name="type_0" value="1" ${b0.type == '1' ? 'checked' : ''}/> 按次 <input type="text" name="bill_value1" value="${b0.type == '1' ? b0.bill_value1 : ''}"/></label><br/>
  <label><input type="radio" name="type_0" value="2" ${b0.type == '2' ? 'checked' : ''}/> 首段 <input type="text" name="bill_value1" value="${b0.type == '2' ? b0.bill_value1 : ''}"/></label>
  之后 <input type="text" name="bill_value2" value="${b0.bill_value2}"/><br/>
  <h4>长途</h4>
  <input type="hidden" name="id_1" value="${b1.id}"/><input type="hidden" name="flag_1" value="1"/>
  <label><input type="radio" name="type_1" value="0" ${b1.type == '0' ? 'checked' : ''}/> 按分钟 <input type="text" name="bill_value1_1" value="${b1.type == '0' ? b1.bill_value1 : ''}"/></label><br/>
  <label><input type="radio" name="type_1" value="1" ${b1.type == '1' ? 'checked' : ''}/> 按次 <input type="text" name="bill_value1_1" value="${b1.type == '1' ? b1.bill_value1 : ''}"/></label><br/>
  <label><input type="radio" name="type_1" value="2" ${b1.type == '2' ? 'checked' : ''}/> 首段 <input type="text" name="bill_value1_1" value="${b1.type == '2' ? b1.bill_value1 : ''}"/></label>
  之后 <input type="text" name="bill_value2_1" value="${b1.bill_value2}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
