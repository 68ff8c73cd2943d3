<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商机编辑</h3>
<c:set var="biz" value="${ctx}/module/telesales/saletask/business"/>
<form action="${biz}/saveBusinsess.ehtm" method="post">
  <input type="hidden" name="id" value="${business.id}"/>
  <input type="hidden" name="isFlagId" value="${isFlagId}"/>
  <input type="hidden" name="isBusFlag" value="${isBusFlag}"/>
  <input type="hidden" name="busFlag" value="${busFlag}"/>
  <input type="hidden" name="soucreFlag" value="${soucreFlag}"/>
  <input type="hidden" name="sessionTaskId" value="${sessionTaskId}"/>
  <input type="hidden" name="cstate" value="${business.cstate}"/>
  <input type="hidden" name="type" value="${business.type}"/>
  <input type="hidden" name="sourceid" value="${business.sourceid}"/>
  <input type="hidden" name="sourceidtype" value="${business.sourceidtype}"/>
  <input type="hidden" name="conperson" value="${business.conperson}"/>
  <input type="hidden" name="creattim" value="${business.creattim}"/>
  商机名称 <input type="text" name="buname" value="${business.buname}"/><br/>
  客户编号 <input type="text" name="clientid" value="${business.clientid}"/> 客户名称 <input type="text" name="clientname" value="${business.clientname}"/><br/>
  电话 <input type="text" name="telphone" value="${business.telphone}"/> 邮箱 <input type="text" name="email" value="${business.email}"/><br/>
  关键字 <input type="text" name="keyword" value="${business.keyword}"/><br/>
  内容 <textarea name="content" rows="4" cols="60">${business.content}</textarea><br/>
  预计成交时间 <input type="text" name="abtime" value="${business.abtime}"/> 预计金额 <input type="text" name="conbusiness" value="${business.conbusiness}"/><br/>
  回访时间 <input type="text" name="visittime" value="${business.visittime}"/> 产品编号 <input type="text" name="productid" value="${business.productid}"/><br/>
  可能性 <input type="text" name="possbusiness" value="${business.possbusiness}"/><br/>
  备注 <input type="text" name="remark" value="${business.remark}"/><br/>
  创建人 ${business.conpersonname}，创建时间 ${business.creattim}，状态 ${business.cstatename}<br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
