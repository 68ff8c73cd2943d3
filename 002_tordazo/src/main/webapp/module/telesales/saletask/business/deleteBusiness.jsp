<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商机详情</h3>
<c:set var="biz" value="${ctx}/module/telesales/saletask/business"/>
<p>名称 ${business.buname}<br/>客户 ${business.clientname} (${business.clientid})<br/>电话 ${business.telphone}，邮箱 ${business.email}<br/>
关键字 ${business.keyword}<br/>内容 ${business.content}<br/>状态 ${business.cstatename}，负责人 ${business.username}<br/>
创建人 ${business.conpersonname}，创建时间 ${business.creattim}，联系次数 ${business.contactnumber}，订单 ${business.orders}</p>
<p><a href="${biz}/delBussines.ehtm?isFlagId=${business.id}">删除</a>
   <a href="${biz}/updateBusiness.ehtm?isFlagId=${business.id}">结束商机</a>
   <a href="${biz}/list.ehtm">返回</a></p>
</body></html>
