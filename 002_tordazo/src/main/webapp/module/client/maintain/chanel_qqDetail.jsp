<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>QQ接触明细</h3>
<p>编号 ${cbean.id}<br/>
QQ ${cbean.qq}<br/>内容 ${cbean.content}<br/>
时间 ${cbean.creattime}</p>
</body></html>
